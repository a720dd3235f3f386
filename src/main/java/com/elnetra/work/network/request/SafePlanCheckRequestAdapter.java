/*
 * Maps SafePlanCheckRequest objects to and from rows of the SQLite table
 * offline_safe_plan_check_task_table through DBFlow's ModelAdapter contract. Static Property
 * objects name each column for building queries, and getProperty resolves a column name back to
 * one of them. The bind methods write model fields into ContentValues or prepared statements, and
 * each must use the column order of the SQL string it fills. loadFromCursor reads a row back into
 * a model. Six list-valued fields pass through one shared ListImgTypeConverter in both directions,
 * and the auto-incremented integer id is the primary key that exists, update and delete use.
 */
package com.elnetra.work.network.request;

import com.elnetra.work.db.conver.ListImgTypeConverter;

import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * Reached through FlowManager.getInstanceAdapter, which the type-converted properties below also
 * rely on to get at typeConverter.
 */
public final class SafePlanCheckRequestAdapter extends ModelAdapter<SafePlanCheckRequest> {
  // region Fields
  public static final com.raizlabs.android.dbflow.sql.language.property.Property<Integer> idProperty =
      new com.raizlabs.android.dbflow.sql.language.property.Property<Integer>((Class<?>) SafePlanCheckRequest.class, "id");

  /**
   * On every insert and update path a null sId is written as an empty string, and loadFromCursor
   * reads it back with an empty-string default, so rows saved through this adapter never hold NULL
   * here.
   */
  public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> sIdProperty =
      new com.raizlabs.android.dbflow.sql.language.property.Property<String>((Class<?>) SafePlanCheckRequest.class, "sId");

  public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> sUnitIdProperty =
      new com.raizlabs.android.dbflow.sql.language.property.Property<String>((Class<?>) SafePlanCheckRequest.class, "sUnitId");

  public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> sSerialnumberProperty =
      new com.raizlabs.android.dbflow.sql.language.property.Property<String>(
          (Class<?>) SafePlanCheckRequest.class, "sSerialnumber");

  public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> sOrgidProperty =
      new com.raizlabs.android.dbflow.sql.language.property.Property<String>((Class<?>) SafePlanCheckRequest.class, "sOrgid");

  /**
   * TEXT in the database and List<String> in the model. The getter looks up the converter lazily
   * through FlowManager, so this adapter must be registered before the property converts a value
   * in a query.
   */
  public static final TypeConvertedProperty<String, java.util.List<String>> sConstructionProjectIdProperty =
      new TypeConvertedProperty<String, java.util.List<String>>((Class<?>) SafePlanCheckRequest.class, "sConstructionProjectId", true, new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter<?, ?> getTypeConverter(
            Class<?> modelClass) {
          // The cast holds only because FlowManager returns this adapter class for
          // SafePlanCheckRequest. The anonymous class may read the private typeConverter field
          // because it is nested in this adapter.
          return ((SafePlanCheckRequestAdapter) com.raizlabs.android.dbflow.config.FlowManager
              .getInstanceAdapter(modelClass)).typeConverter;
        }
      });

  public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> sInspectedProjectNameProperty =
      new com.raizlabs.android.dbflow.sql.language.property.Property<String>(
          (Class<?>) SafePlanCheckRequest.class, "sInspectedProjectName");

  public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> sCheckTimeStartProperty =
      new com.raizlabs.android.dbflow.sql.language.property.Property<String>(
          (Class<?>) SafePlanCheckRequest.class, "sCheckTimeStart");

  public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> sCheckTimeEndProperty =
      new com.raizlabs.android.dbflow.sql.language.property.Property<String>((Class<?>) SafePlanCheckRequest.class, "sCheckTimeEnd");

  public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> sLocationProperty =
      new com.raizlabs.android.dbflow.sql.language.property.Property<String>((Class<?>) SafePlanCheckRequest.class, "sLocation");

  public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> sAreaProperty =
      new com.raizlabs.android.dbflow.sql.language.property.Property<String>((Class<?>) SafePlanCheckRequest.class, "sArea");

  public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> sBasisProperty =
      new com.raizlabs.android.dbflow.sql.language.property.Property<String>((Class<?>) SafePlanCheckRequest.class, "sBasis");

  public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> sMethodProperty =
      new com.raizlabs.android.dbflow.sql.language.property.Property<String>((Class<?>) SafePlanCheckRequest.class, "sMethod");

  public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> sContentProperty =
      new com.raizlabs.android.dbflow.sql.language.property.Property<String>((Class<?>) SafePlanCheckRequest.class, "sContent");

  /**
   * Same lazy converter lookup as sConstructionProjectIdProperty, resolving to the same single
   * typeConverter instance.
   */
  public static final TypeConvertedProperty<String, java.util.List<String>> aCheckerProperty =
      new TypeConvertedProperty<String, java.util.List<String>>((Class<?>) SafePlanCheckRequest.class, "aChecker", true, new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter<?, ?> getTypeConverter(
            Class<?> modelClass) {
          return ((SafePlanCheckRequestAdapter) com.raizlabs.android.dbflow.config.FlowManager
              .getInstanceAdapter(modelClass)).typeConverter;
        }
      });

  public static final TypeConvertedProperty<String, java.util.List<String>> aLeaderProperty =
      new TypeConvertedProperty<String, java.util.List<String>>((Class<?>) SafePlanCheckRequest.class, "aLeader", true, new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter<?, ?> getTypeConverter(
            Class<?> modelClass) {
          return ((SafePlanCheckRequestAdapter) com.raizlabs.android.dbflow.config.FlowManager
              .getInstanceAdapter(modelClass)).typeConverter;
        }
      });

  public static final TypeConvertedProperty<String, java.util.List<String>> aEditorProperty =
      new TypeConvertedProperty<String, java.util.List<String>>((Class<?>) SafePlanCheckRequest.class, "aEditor", true, new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter<?, ?> getTypeConverter(
            Class<?> modelClass) {
          return ((SafePlanCheckRequestAdapter) com.raizlabs.android.dbflow.config.FlowManager
              .getInstanceAdapter(modelClass)).typeConverter;
        }
      });

  public static final TypeConvertedProperty<String, java.util.List<String>> aApproverProperty =
      new TypeConvertedProperty<String, java.util.List<String>>((Class<?>) SafePlanCheckRequest.class, "aApprover", true, new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter<?, ?> getTypeConverter(
            Class<?> modelClass) {
          return ((SafePlanCheckRequestAdapter) com.raizlabs.android.dbflow.config.FlowManager
              .getInstanceAdapter(modelClass)).typeConverter;
        }
      });

  /**
   * Last of the five person-list columns, all of which share the lookup and converter above.
   */
  public static final TypeConvertedProperty<String, java.util.List<String>> aReviewerProperty =
      new TypeConvertedProperty<String, java.util.List<String>>((Class<?>) SafePlanCheckRequest.class, "aReviewer", true, new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter<?, ?> getTypeConverter(
            Class<?> modelClass) {
          return ((SafePlanCheckRequestAdapter) com.raizlabs.android.dbflow.config.FlowManager
              .getInstanceAdapter(modelClass)).typeConverter;
        }
      });

  public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> sTimeProperty =
      new com.raizlabs.android.dbflow.sql.language.property.Property<String>((Class<?>) SafePlanCheckRequest.class, "sTime");

  /**
   * Boolean in the model but an INTEGER column: the bind methods store 1 or 0, and loadFromCursor
   * turns the value back with getBoolean.
   */
  public static final com.raizlabs.android.dbflow.sql.language.property.Property<Boolean> isUploadProperty =
      new com.raizlabs.android.dbflow.sql.language.property.Property<Boolean>(
          (Class<?>) SafePlanCheckRequest.class, "isUpload");

  public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> unitIdProperty =
      new com.raizlabs.android.dbflow.sql.language.property.Property<String>((Class<?>) SafePlanCheckRequest.class, "unitId");

  /**
   * INTEGER column, bound with bindLong, so the model's value is widened to long.
   */
  public static final com.raizlabs.android.dbflow.sql.language.property.Property<Integer> userIdProperty =
      new com.raizlabs.android.dbflow.sql.language.property.Property<Integer>((Class<?>) SafePlanCheckRequest.class, "userId");

  /**
   * Order matches the column order of getCreationQuery and getCompiledStatementQuery. Keep the
   * array, the SQL strings and the bind positions in step when adding or removing a column.
   */
  public static final com.raizlabs.android.dbflow.sql.language.property.IProperty[] allColumnProperties =
      new com.raizlabs.android.dbflow.sql.language.property.IProperty[] {idProperty, sIdProperty, sUnitIdProperty, sSerialnumberProperty,
          sOrgidProperty, sConstructionProjectIdProperty, sInspectedProjectNameProperty,
          sCheckTimeStartProperty, sCheckTimeEndProperty, sLocationProperty, sAreaProperty,
          sBasisProperty, sMethodProperty, sContentProperty, aCheckerProperty, aLeaderProperty,
          aEditorProperty, aApproverProperty, aReviewerProperty, sTimeProperty, isUploadProperty,
          unitIdProperty, userIdProperty};

  /**
   * One converter for all six list columns and for the property getters above. It turns a
   * List<String> into the stored String and back again.
   */
  private final ListImgTypeConverter typeConverter = new ListImgTypeConverter();

  // endregion
  public SafePlanCheckRequestAdapter(
      com.raizlabs.android.dbflow.config.DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<SafePlanCheckRequest> getModelClass() {
    // Tells the library which model class rows are loaded into and which class the properties
    // above belong to.
    return SafePlanCheckRequest.class;
  }

  @Override
  public final String getTableName() {
    // The backticks are part of the returned name so it can go straight into SQL. The same quoted
    // name also appears in every query string below, and those strings must change together with
    // it.
    return "`offline_safe_plan_check_task_table`";
  }

  @Override
  public final void updateAutoIncrement(SafePlanCheckRequest model,
      Number id) {
    // Called with the row id SQLite assigned on insert. intValue narrows it, so the model keeps
    // only the low 32 bits of an id larger than an int.
    model.setId(id.intValue());
  }

  @Override
  public final Number getAutoIncrementingId(SafePlanCheckRequest model) {
    // exists treats an id of 0 or less as a row not yet stored.
    return model.getId();
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    // Must match the INTEGER PRIMARY KEY AUTOINCREMENT column in getCreationQuery.
    return "id";
  }

  @Override
  public final com.raizlabs.android.dbflow.sql.language.property.IProperty[] getAllColumnProperties() {
    return allColumnProperties;
  }

  /**
   * Fills every column except id, so a ContentValues insert lets SQLite assign the key. The keys
   * carry backticks, like the column names in the SQL strings.
   */
  @Override
  public final void bindToInsertValues(
      android.content.ContentValues values,
      SafePlanCheckRequest model) {
    values.put("`sId`", model.getSId() != null ? model.getSId() : "");

    values.put("`sUnitId`", model.getSUnitId());

    values.put("`sSerialnumber`", model.getSSerialnumber());

    values.put("`sOrgid`", model.getSOrgid());

    // A list column is converted only when it is non-null. A null list is stored as SQL NULL and
    // is never passed to the converter.
    values.put("`sConstructionProjectId`",
        model.getSConstructionProjectId() != null
            ? typeConverter.getDBValue(model.getSConstructionProjectId())
            : null);

    values.put("`sInspectedProjectName`", model.getSInspectedProjectName());

    values.put("`sCheckTimeStart`", model.getSCheckTimeStart());

    values.put("`sCheckTimeEnd`", model.getSCheckTimeEnd());

    values.put("`sLocation`", model.getSLocation());

    values.put("`sArea`", model.getSArea());

    values.put("`sBasis`", model.getSBasis());

    values.put("`sMethod`", model.getSMethod());

    values.put("`sContent`", model.getSContent());

    // The five person-list columns follow the same converter and null rule as
    // sConstructionProjectId.
    values.put("`aChecker`",
        model.getAChecker() != null ? typeConverter.getDBValue(model.getAChecker()) : null);

    values.put("`aLeader`",
        model.getALeader() != null ? typeConverter.getDBValue(model.getALeader()) : null);

    values.put("`aEditor`",
        model.getAEditor() != null ? typeConverter.getDBValue(model.getAEditor()) : null);

    values.put("`aApprover`",
        model.getAApprover() != null ? typeConverter.getDBValue(model.getAApprover()) : null);

    values.put("`aReviewer`",
        model.getAReviewer() != null ? typeConverter.getDBValue(model.getAReviewer()) : null);

    values.put("`sTime`", model.getSTime());

    // Stored as 1 or 0 because the column is INTEGER.
    values.put("`isUpload`", model.isUpload() ? 1 : 0);

    values.put("`unitId`", model.getUnitId());

    values.put("`userId`", model.getUserId());
  }

  @Override
  public final void bindToStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement,
      SafePlanCheckRequest model) {
    // Position 1 takes the id, so bindToInsertStatement gets start 1 and binds the other 22 fields
    // at positions 2 to 23. That matches the 23 placeholders of getCompiledStatementQuery.
    statement.bindLong(1, model.getId());

    bindToInsertStatement(statement, model, 1);
  }

  /**
   * Binds positions start + 1 to start + 22 in the column order of getInsertStatementQuery. With
   * start 0 they fill its 22 placeholders. With start 1 they follow the id that bindToStatement
   * bound first.
   */
  @Override
  public final void bindToInsertStatement(
      com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement,
      SafePlanCheckRequest model, int start) {
    // bindString, unlike the bindStringOrNull calls, always gets a non-null value here because a
    // null sId is replaced with an empty string.
    statement.bindString(start + 1,model.getSId() != null ? model.getSId() : "");

    statement.bindStringOrNull(start + 2, model.getSUnitId());

    statement.bindStringOrNull(start + 3, model.getSSerialnumber());

    statement.bindStringOrNull(start + 4, model.getSOrgid());

    statement.bindStringOrNull(start + 5,
        model.getSConstructionProjectId() != null
            ? typeConverter.getDBValue(model.getSConstructionProjectId())
            : null);

    statement.bindStringOrNull(start + 6, model.getSInspectedProjectName());

    statement.bindStringOrNull(start + 7, model.getSCheckTimeStart());

    statement.bindStringOrNull(start + 8, model.getSCheckTimeEnd());

    statement.bindStringOrNull(start + 9, model.getSLocation());

    statement.bindStringOrNull(start + 10, model.getSArea());

    statement.bindStringOrNull(start + 11, model.getSBasis());

    statement.bindStringOrNull(start + 12, model.getSMethod());

    statement.bindStringOrNull(start + 13, model.getSContent());

    // Same rule as the ContentValues path: a null list becomes SQL NULL, and a non-null list
    // becomes the converter's String.
    statement.bindStringOrNull(start + 14, model.getAChecker() != null
        ? typeConverter.getDBValue(model.getAChecker())
        : null);

    statement.bindStringOrNull(start + 15,
        model.getALeader() != null ? typeConverter.getDBValue(model.getALeader())
            : null);

    statement.bindStringOrNull(start + 16,
        model.getAEditor() != null ? typeConverter.getDBValue(model.getAEditor())
            : null);

    statement.bindStringOrNull(start + 17, model.getAApprover() != null
        ? typeConverter.getDBValue(model.getAApprover())
        : null);

    statement.bindStringOrNull(start + 18, model.getAReviewer() != null
        ? typeConverter.getDBValue(model.getAReviewer())
        : null);

    statement.bindStringOrNull(start + 19, model.getSTime());

    // Same 1/0 encoding as bindToInsertValues.
    statement.bindLong(start + 20, model.isUpload() ? 1 : 0);

    statement.bindStringOrNull(start + 21, model.getUnitId());

    statement.bindLong(start + 22, model.getUserId());
  }

  /**
   * Binds 24 values: 23 for the SET list of getUpdateStatementQuery, which sets id to its current
   * value again, and a 24th for WHERE id=?. For example, a model with id 7 binds 7 at position 1
   * and at position 24, so the row with id 7 is rewritten in place.
   */
  @Override
  public final void bindToUpdateStatement(
      com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement,
      SafePlanCheckRequest model) {
    statement.bindLong(1, model.getId());

    statement.bindString(2, model.getSId() != null ? model.getSId() : "");

    statement.bindStringOrNull(3, model.getSUnitId());

    statement.bindStringOrNull(4, model.getSSerialnumber());

    statement.bindStringOrNull(5, model.getSOrgid());

    statement.bindStringOrNull(6,
        model.getSConstructionProjectId() != null
            ? typeConverter.getDBValue(model.getSConstructionProjectId())
            : null);

    statement.bindStringOrNull(7, model.getSInspectedProjectName());

    statement.bindStringOrNull(8, model.getSCheckTimeStart());

    statement.bindStringOrNull(9, model.getSCheckTimeEnd());

    statement.bindStringOrNull(10, model.getSLocation());

    statement.bindStringOrNull(11, model.getSArea());

    statement.bindStringOrNull(12, model.getSBasis());

    statement.bindStringOrNull(13, model.getSMethod());

    statement.bindStringOrNull(14, model.getSContent());

    // Positions 15 to 19 must follow the column order of the SET list: aChecker, aLeader, aEditor,
    // aApprover, aReviewer.
    statement.bindStringOrNull(15,model.getAChecker() != null? typeConverter.getDBValue(model.getAChecker()): null);

    statement.bindStringOrNull(16,model.getALeader() != null? typeConverter.getDBValue(model.getALeader()): null);

    statement.bindStringOrNull(17,model.getAEditor() != null? typeConverter.getDBValue(model.getAEditor()): null);

    statement.bindStringOrNull(18,model.getAApprover() != null? typeConverter.getDBValue(model.getAApprover()): null);

    statement.bindStringOrNull(19,model.getAReviewer() != null? typeConverter.getDBValue(model.getAReviewer()): null);

    statement.bindStringOrNull(20, model.getSTime());

    statement.bindLong(21, model.isUpload() ? 1 : 0);

    statement.bindStringOrNull(22, model.getUnitId());

    statement.bindLong(23, model.getUserId());
    // value for the WHERE `id`=? clause
    statement.bindLong(24, model.getId());
  }

  @Override
  public final boolean exists(SafePlanCheckRequest model,
      DatabaseWrapper databaseWrapper) {
    // An id of 0 or less returns false without running a query. Otherwise the method counts rows
    // matching id = model id and returns whether any exist.
    return model.getId() > 0
        && com.raizlabs.android.dbflow.sql.language.SQLite.selectCountOf().from(SafePlanCheckRequest.class)
            .where(getPrimaryConditionClause(model))
            .hasData(databaseWrapper);
  }

  @Override
  public final com.raizlabs.android.dbflow.sql.language.property.Property getProperty(String columnName) {
    // quoteIfNeeded adds backticks when they are missing, so both id and `id` return idProperty.
    // Any name that is not a column of this table falls to the exception.
    switch (com.raizlabs.android.dbflow.sql.QueryBuilder.quoteIfNeeded(columnName)) {
      case "`id`":
        return idProperty;
      case "`sId`":
        return sIdProperty;
      case "`sUnitId`":
        return sUnitIdProperty;
      case "`sSerialnumber`":
        return sSerialnumberProperty;
      case "`sOrgid`":
        return sOrgidProperty;
      case "`sConstructionProjectId`":
        return sConstructionProjectIdProperty;
      case "`sInspectedProjectName`":
        return sInspectedProjectNameProperty;
      case "`sCheckTimeStart`":
        return sCheckTimeStartProperty;
      case "`sCheckTimeEnd`":
        return sCheckTimeEndProperty;
      case "`sLocation`":
        return sLocationProperty;
      case "`sArea`":
        return sAreaProperty;
      case "`sBasis`":
        return sBasisProperty;
      case "`sMethod`":
        return sMethodProperty;
      case "`sContent`":
        return sContentProperty;
      case "`aChecker`":
        return aCheckerProperty;
      case "`aLeader`":
        return aLeaderProperty;
      case "`aEditor`":
        return aEditorProperty;
      case "`aApprover`":
        return aApproverProperty;
      case "`aReviewer`":
        return aReviewerProperty;
      case "`sTime`":
        return sTimeProperty;
      case "`isUpload`":
        return isUploadProperty;
      case "`unitId`":
        return unitIdProperty;
      case "`userId`":
        return userIdProperty;
      default:
        throw new IllegalArgumentException(
            "Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final String getCreationQuery() {
    // Column types must agree with the bind methods: list fields are TEXT produced by the
    // converter, and isUpload is INTEGER 0 or 1. IF NOT EXISTS leaves an existing table as it is,
    // so a column added here does not reach a table that was already created.
    return "CREATE TABLE IF NOT EXISTS `offline_safe_plan_check_task_table`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `sId` TEXT, `sUnitId` TEXT, `sSerialnumber` TEXT, `sOrgid` TEXT, `sConstructionProjectId` TEXT, `sInspectedProjectName` TEXT, `sCheckTimeStart` TEXT, `sCheckTimeEnd` TEXT, `sLocation` TEXT, `sArea` TEXT, `sBasis` TEXT, `sMethod` TEXT, `sContent` TEXT, `aChecker` TEXT, `aLeader` TEXT, `aEditor` TEXT, `aApprover` TEXT, `aReviewer` TEXT, `sTime` TEXT, `isUpload` INTEGER, `unitId` TEXT, `userId` INTEGER)";
  }

  @Override
  public final SafePlanCheckRequest newInstance() {
    // Gives an empty model that loadFromCursor can then fill from a row.
    return new SafePlanCheckRequest();
  }

  @Override
  public final String getInsertStatementQuery() {
    // Leaves out id so SQLite assigns the next auto-increment value. Its 22 placeholders are
    // filled by bindToInsertStatement with start 0.
    return "INSERT INTO `offline_safe_plan_check_task_table`(`sId`,`sUnitId`,`sSerialnumber`,`sOrgid`,`sConstructionProjectId`,`sInspectedProjectName`,`sCheckTimeStart`,`sCheckTimeEnd`,`sLocation`,`sArea`,`sBasis`,`sMethod`,`sContent`,`aChecker`,`aLeader`,`aEditor`,`aApprover`,`aReviewer`,`sTime`,`isUpload`,`unitId`,`userId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Lists id first, for bindToStatement, which binds the model's own id at position 1 before the
    // other 22 columns.
    return "INSERT INTO `offline_safe_plan_check_task_table`(`id`,`sId`,`sUnitId`,`sSerialnumber`,`sOrgid`,`sConstructionProjectId`,`sInspectedProjectName`,`sCheckTimeStart`,`sCheckTimeEnd`,`sLocation`,`sArea`,`sBasis`,`sMethod`,`sContent`,`aChecker`,`aLeader`,`aEditor`,`aApprover`,`aReviewer`,`sTime`,`isUpload`,`unitId`,`userId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Placeholder order must match bindToUpdateStatement exactly: positions 1 to 23 for SET, then
    // 24 for the WHERE id.
    return "UPDATE `offline_safe_plan_check_task_table` SET `id`=?,`sId`=?,`sUnitId`=?,`sSerialnumber`=?,`sOrgid`=?,`sConstructionProjectId`=?,`sInspectedProjectName`=?,`sCheckTimeStart`=?,`sCheckTimeEnd`=?,`sLocation`=?,`sArea`=?,`sBasis`=?,`sMethod`=?,`sContent`=?,`aChecker`=?,`aLeader`=?,`aEditor`=?,`aApprover`=?,`aReviewer`=?,`sTime`=?,`isUpload`=?,`unitId`=?,`userId`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    // Its single placeholder is filled by bindToDeleteStatement with the model id.
    return "DELETE FROM `offline_safe_plan_check_task_table` WHERE `id`=?";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor,
      SafePlanCheckRequest model) {
    // Values are read by column name, so the cursor's column order does not matter. A column that
    // is absent or NULL gets the cursor's default instead.
    model.setId(cursor.getIntOrDefault("id"));

    // The empty-string default matches the insert and update paths, which never store a null sId.
    model.setSId(cursor.getStringOrDefault("sId", ""));

    model.setSUnitId(cursor.getStringOrDefault("sUnitId"));

    model.setSSerialnumber(cursor.getStringOrDefault("sSerialnumber"));

    model.setSOrgid(cursor.getStringOrDefault("sOrgid"));

    // An index of -1 means the cursor has no such column. In that case, as for SQL NULL, the
    // converter is asked for the model value of null, so ListImgTypeConverter decides what the
    // model receives.
    int columnIndexSConstructionProjectId = cursor.getColumnIndex("sConstructionProjectId");

    model.setSConstructionProjectId(
        (columnIndexSConstructionProjectId != -1
                && !cursor.isNull(columnIndexSConstructionProjectId))
                ? typeConverter.getModelValue(cursor.getString(columnIndexSConstructionProjectId))
                : typeConverter.getModelValue(null));

    model.setSInspectedProjectName(cursor.getStringOrDefault("sInspectedProjectName"));

    model.setSCheckTimeStart(cursor.getStringOrDefault("sCheckTimeStart"));

    model.setSCheckTimeEnd(cursor.getStringOrDefault("sCheckTimeEnd"));

    model.setSLocation(cursor.getStringOrDefault("sLocation"));

    model.setSArea(cursor.getStringOrDefault("sArea"));

    model.setSBasis(cursor.getStringOrDefault("sBasis"));

    model.setSMethod(cursor.getStringOrDefault("sMethod"));

    model.setSContent(cursor.getStringOrDefault("sContent"));

    // Same absent-or-NULL handling as sConstructionProjectId, here and for the next four list
    // columns.
    int columnIndexAChecker = cursor.getColumnIndex("aChecker");

    model.setAChecker(
        (columnIndexAChecker != -1 && !cursor.isNull(columnIndexAChecker))
            ? typeConverter.getModelValue(cursor.getString(columnIndexAChecker))
            : typeConverter.getModelValue(null));

    int columnIndexALeader = cursor.getColumnIndex("aLeader");

    model.setALeader(
        (columnIndexALeader != -1 && !cursor.isNull(columnIndexALeader))
            ? typeConverter.getModelValue(cursor.getString(columnIndexALeader))
            : typeConverter.getModelValue(null));

    int columnIndexAEditor = cursor.getColumnIndex("aEditor");

    model.setAEditor(
        (columnIndexAEditor != -1 && !cursor.isNull(columnIndexAEditor))
            ? typeConverter.getModelValue(cursor.getString(columnIndexAEditor))
            : typeConverter.getModelValue(null));

    int columnIndexAApprover = cursor.getColumnIndex("aApprover");

    model.setAApprover(
        (columnIndexAApprover != -1 && !cursor.isNull(columnIndexAApprover))
            ? typeConverter.getModelValue(cursor.getString(columnIndexAApprover))
            : typeConverter.getModelValue(null));

    int columnIndexAReviewer = cursor.getColumnIndex("aReviewer");

    model.setAReviewer(
        (columnIndexAReviewer != -1 && !cursor.isNull(columnIndexAReviewer))
            ? typeConverter.getModelValue(cursor.getString(columnIndexAReviewer))
            : typeConverter.getModelValue(null));

    model.setSTime(cursor.getStringOrDefault("sTime"));

    // An absent or NULL isUpload reads as false. Any stored value is turned into a boolean by
    // getBoolean.
    int columnIndexIsUpload = cursor.getColumnIndex("isUpload");

    model.setUpload(
        (columnIndexIsUpload != -1 && !cursor.isNull(columnIndexIsUpload)) ? cursor.getBoolean(
            columnIndexIsUpload) : false);

    model.setUnitId(cursor.getStringOrDefault("unitId"));

    model.setUserId(cursor.getIntOrDefault("userId"));
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(
      SafePlanCheckRequest model) {
    // Builds the single condition id = model id, which exists passes to its count query.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(idProperty.eq(model.getId()));
    return clause;
  }

  @Override
  public final com.raizlabs.android.dbflow.sql.saveable.ModelSaver<SafePlanCheckRequest> createSingleModelSaver() {
    // An auto-increment saver fits the AUTOINCREMENT id. After an insert, the assigned row id
    // reaches the model through updateAutoIncrement.
    return new com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver<SafePlanCheckRequest>();
  }

  @Override
  public final void bindToDeleteStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement,
      SafePlanCheckRequest model) {
    // Binds the only placeholder of getDeleteStatementQuery.
    statement.bindLong(1, model.getId());

  }

  @Override
  public final void bindToContentValues(android.content.ContentValues contentValues,
                                        SafePlanCheckRequest model) {
    // Puts id first and then adds the other 22 columns through bindToInsertValues, so this path
    // writes all 23 columns, while bindToInsertValues alone leaves id out.
    contentValues.put("`id`", model.getId());
    bindToInsertValues(contentValues, model);
  }

}
