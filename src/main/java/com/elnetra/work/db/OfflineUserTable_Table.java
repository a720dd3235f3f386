/*
 * Maps OfflineUserTable objects to rows of the offline_work_user_list_table SQLite table for
 * DBFlow, with sixteen columns keyed by id. Static Property objects name each column for query
 * building. The bind methods copy model getters into statement slots, and those slots must follow
 * the order of the SQL strings returned by the query methods. Five list-valued fields are stored
 * as TEXT through two converter instances held by the adapter, which the typed properties reach
 * through FlowManager. loadFromCursor runs the reverse path, reading each column by name and
 * passing list columns back through the same converters.
 */
package com.elnetra.work.db;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;
import com.elnetra.work.db.conver.ListImgTypeConverter;
import com.elnetra.work.db.conver.ListLongConverter;

import java.util.List;

public final class OfflineUserTable_Table extends ModelAdapter<OfflineUserTable> {
  /**
   * Key column: getPrimaryConditionClause, exists, and the WHERE parts of the update and delete
   * statements all match rows on this property alone.
   */
  public static final Property<Long> id = new Property<>(OfflineUserTable.class, "id");

  public static final Property<String> guid = new Property<>(OfflineUserTable.class, "guid");

  public static final Property<String> name = new Property<>(OfflineUserTable.class, "name");

  public static final Property<Long> sex = new Property<>(OfflineUserTable.class, "sex");

  public static final Property<String> identitycode = new Property<>(OfflineUserTable.class, "identitycode");

  public static final Property<String> position = new Property<>(OfflineUserTable.class, "position");

  public static final Property<String> workType = new Property<>(OfflineUserTable.class, "workType");

  public static final Property<String> companyName = new Property<>(OfflineUserTable.class, "companyName");

  public static final Property<Long> stopFlag = new Property<>(OfflineUserTable.class, "stopFlag");

  public static final Property<Long> onJob = new Property<>(OfflineUserTable.class, "onJob");

  /**
   * The getter asks FlowManager for the adapter registered for the model class and casts it to
   * this class to borrow its converter instance. The property can only resolve a converter once
   * that adapter exists and is an OfflineUserTable_Table. unitName and unitCode below use the same
   * converter.
   */
  public static final TypeConvertedProperty<String, List<String>> unitId = new TypeConvertedProperty(OfflineUserTable.class, "unitId", true, new TypeConvertedProperty.TypeConverterGetter() {
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      return ((OfflineUserTable_Table)FlowManager.getInstanceAdapter(modelClass)).typeConverterListImgTypeConverter;
    }
  });

  public static final TypeConvertedProperty<String, List<String>> unitName = new TypeConvertedProperty(OfflineUserTable.class, "unitName", true, new TypeConvertedProperty.TypeConverterGetter() {
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      return ((OfflineUserTable_Table)FlowManager.getInstanceAdapter(modelClass)).typeConverterListImgTypeConverter;
    }
  });

  public static final TypeConvertedProperty<String, List<String>> unitCode = new TypeConvertedProperty(OfflineUserTable.class, "unitCode", true, new TypeConvertedProperty.TypeConverterGetter() {
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      return ((OfflineUserTable_Table)FlowManager.getInstanceAdapter(modelClass)).typeConverterListImgTypeConverter;
    }
  });

  /**
   * unitlevel and unitgrade hold lists of Long rather than String and go through the other
   * converter, yet the creation query still declares them TEXT.
   */
  public static final TypeConvertedProperty<String, List<Long>> unitlevel = new TypeConvertedProperty(OfflineUserTable.class, "unitlevel", true, new TypeConvertedProperty.TypeConverterGetter() {
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      return ((OfflineUserTable_Table)FlowManager.getInstanceAdapter(modelClass)).typeConverterListLongConverter;
    }
  });

  public static final TypeConvertedProperty<String, List<Long>> unitgrade = new TypeConvertedProperty(OfflineUserTable.class, "unitgrade", true, new TypeConvertedProperty.TypeConverterGetter() {
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      return ((OfflineUserTable_Table)FlowManager.getInstanceAdapter(modelClass)).typeConverterListLongConverter;
    }
  });

  public static final Property<String> remark = new Property<>(OfflineUserTable.class, "remark");

  /**
   * Lists all sixteen properties in the same order as the columns in the creation, insert and
   * update queries.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, guid, name, sex, identitycode, position, workType, companyName, stopFlag, onJob, unitId, unitName, unitCode, unitlevel, unitgrade, remark};

  /**
   * There is one converter instance per adapter: unitlevel and unitgrade share this one, while
   * unitId, unitName and unitCode share the one below.
   */
  private final ListLongConverter typeConverterListLongConverter = new ListLongConverter();

  private final ListImgTypeConverter typeConverterListImgTypeConverter = new ListImgTypeConverter();

  public OfflineUserTable_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  /**
   * Fills the sixteen insert placeholders in column order, shifting each index by start. With
   * start 0, id goes to slot 1 and remark to slot 16; with start 3 they go to 4 and 19.
   */
  public final void bindToInsertStatement(DatabaseStatement statement,
      OfflineUserTable model, int start) {
    statement.bindLong(1 + start, model.getId());
    statement.bindStringOrNull(2 + start, model.getGuid());
    statement.bindStringOrNull(3 + start, model.getName());
    // Numeric columns such as sex, stopFlag and onJob are bound with bindLong, while the text
    // columns go through bindStringOrNull so they can take null.
    statement.bindLong(4 + start, model.getSex());
    statement.bindStringOrNull(5 + start, model.getIdentitycode());
    statement.bindStringOrNull(6 + start, model.getPosition());
    statement.bindStringOrNull(7 + start, model.getWorkType());
    statement.bindStringOrNull(8 + start, model.getCompanyName());
    statement.bindLong(9 + start, model.getStopFlag());
    statement.bindLong(10 + start, model.getOnJob());
    // A null list binds SQL NULL without calling the converter; a non-null list is stored as
    // whatever text the converter returns.
    statement.bindStringOrNull(11 + start, model.getUnitId() != null ? typeConverterListImgTypeConverter.getDBValue(model.getUnitId()) : null);
    statement.bindStringOrNull(12 + start, model.getUnitName() != null ? typeConverterListImgTypeConverter.getDBValue(model.getUnitName()) : null);
    statement.bindStringOrNull(13 + start, model.getUnitCode() != null ? typeConverterListImgTypeConverter.getDBValue(model.getUnitCode()) : null);
    statement.bindStringOrNull(14 + start, model.getUnitlevel() != null ? typeConverterListLongConverter.getDBValue(model.getUnitlevel()) : null);
    statement.bindStringOrNull(15 + start, model.getUnitgrade() != null ? typeConverterListLongConverter.getDBValue(model.getUnitgrade()) : null);
    statement.bindStringOrNull(16 + start, model.getRemark());
  }

  /**
   * Binds the same sixteen values as the insert in slots 1 to 16 for the SET part, with no offset,
   * plus the id again for the WHERE part.
   */
  public final void bindToUpdateStatement(DatabaseStatement statement,
      OfflineUserTable model) {
    statement.bindLong(1, model.getId());
    statement.bindStringOrNull(2, model.getGuid());
    statement.bindStringOrNull(3, model.getName());
    statement.bindLong(4, model.getSex());
    statement.bindStringOrNull(5, model.getIdentitycode());
    statement.bindStringOrNull(6, model.getPosition());
    statement.bindStringOrNull(7, model.getWorkType());
    statement.bindStringOrNull(8, model.getCompanyName());
    statement.bindLong(9, model.getStopFlag());
    statement.bindLong(10, model.getOnJob());
    statement.bindStringOrNull(11, model.getUnitId() != null ? typeConverterListImgTypeConverter.getDBValue(model.getUnitId()) : null);
    statement.bindStringOrNull(12, model.getUnitName() != null ? typeConverterListImgTypeConverter.getDBValue(model.getUnitName()) : null);
    statement.bindStringOrNull(13, model.getUnitCode() != null ? typeConverterListImgTypeConverter.getDBValue(model.getUnitCode()) : null);
    statement.bindStringOrNull(14, model.getUnitlevel() != null ? typeConverterListLongConverter.getDBValue(model.getUnitlevel()) : null);
    statement.bindStringOrNull(15, model.getUnitgrade() != null ? typeConverterListLongConverter.getDBValue(model.getUnitgrade()) : null);
    statement.bindStringOrNull(16, model.getRemark());
    // The WHERE slot uses the model's current id, which is also written into the SET part. An
    // update therefore matches the row whose id equals the model's id and cannot move a row to a
    // new id.
    statement.bindLong(17, model.getId());
  }

  /**
   * Only the id is bound, matching the single placeholder in the delete query.
   */
  public final void bindToDeleteStatement(DatabaseStatement statement,
      OfflineUserTable model) {
    statement.bindLong(1, model.getId());
  }

  /**
   * Keys carry the same backticks as the table definition, and list fields pass through the
   * converters with the same null rule as the statement binding.
   */
  public final void bindToInsertValues(ContentValues values,
      OfflineUserTable model) {
    values.put("`id`", model.getId());
    values.put("`guid`", model.getGuid());
    values.put("`name`", model.getName());
    values.put("`sex`", model.getSex());
    values.put("`identitycode`", model.getIdentitycode());
    values.put("`position`", model.getPosition());
    values.put("`workType`", model.getWorkType());
    values.put("`companyName`", model.getCompanyName());
    values.put("`stopFlag`", model.getStopFlag());
    values.put("`onJob`", model.getOnJob());
    values.put("`unitId`", model.getUnitId() != null ? typeConverterListImgTypeConverter.getDBValue(model.getUnitId()) : null);
    values.put("`unitName`", model.getUnitName() != null ? typeConverterListImgTypeConverter.getDBValue(model.getUnitName()) : null);
    values.put("`unitCode`", model.getUnitCode() != null ? typeConverterListImgTypeConverter.getDBValue(model.getUnitCode()) : null);
    values.put("`unitlevel`", model.getUnitlevel() != null ? typeConverterListLongConverter.getDBValue(model.getUnitlevel()) : null);
    values.put("`unitgrade`", model.getUnitgrade() != null ? typeConverterListLongConverter.getDBValue(model.getUnitgrade()) : null);
    values.put("`remark`", model.getRemark());
  }

  /**
   * Builds a count query over this table filtered by the id clause below, so a row is found or not
   * purely by id, whatever the other columns hold.
   */
  public final boolean exists(OfflineUserTable model, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf().from(OfflineUserTable.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  /**
   * The clause holds a single equality on id, since id is the only primary key column.
   */
  public final OperatorGroup getPrimaryConditionClause(
      OfflineUserTable model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  /**
   * Resolves a column name to its static Property. Names are compared in backticked form, so the
   * match is case-sensitive and must use the exact spelling of the field.
   */
  public final Property getProperty(String columnName) {
    // Adds backticks when they are missing, so unitId becomes `unitId` and hits that case, while
    // an already quoted `unitId` matches as given.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`guid`": {
        return guid;
      }
      case "`name`": {
        return name;
      }
      case "`sex`": {
        return sex;
      }
      case "`identitycode`": {
        return identitycode;
      }
      case "`position`": {
        return position;
      }
      case "`workType`": {
        return workType;
      }
      case "`companyName`": {
        return companyName;
      }
      case "`stopFlag`": {
        return stopFlag;
      }
      case "`onJob`": {
        return onJob;
      }
      case "`unitId`": {
        return unitId;
      }
      case "`unitName`": {
        return unitName;
      }
      case "`unitCode`": {
        return unitCode;
      }
      case "`unitlevel`": {
        return unitlevel;
      }
      case "`unitgrade`": {
        return unitgrade;
      }
      case "`remark`": {
        return remark;
      }
      // Any name outside the sixteen columns, including one from another table, ends here with an
      // IllegalArgumentException.
      default: {
      throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }}
  }

  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  public final OfflineUserTable newInstance() {
    return new OfflineUserTable();
  }

  public final String getTableName() {
    return "`offline_work_user_list_table`";
  }

  /**
   * IF NOT EXISTS leaves an existing table as it is, so adding or changing a column here does not
   * alter a table already on disk.
   */
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `offline_work_user_list_table`(`id` INTEGER, `guid` TEXT, `name` TEXT, `sex` INTEGER, `identitycode` TEXT, `position` TEXT, `workType` TEXT, `companyName` TEXT, `stopFlag` INTEGER, `onJob` INTEGER, `unitId` TEXT, `unitName` TEXT, `unitCode` TEXT, `unitlevel` TEXT, `unitgrade` TEXT, `remark` TEXT, PRIMARY KEY(`id`))";
  }

  /**
   * The column list and the sixteen placeholders here fix the slot numbers that
   * bindToInsertStatement fills.
   */
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `offline_work_user_list_table`(`id`,`guid`,`name`,`sex`,`identitycode`,`position`,`workType`,`companyName`,`stopFlag`,`onJob`,`unitId`,`unitName`,`unitCode`,`unitlevel`,`unitgrade`,`remark`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  public final String getUpdateStatementQuery() {
    return "UPDATE `offline_work_user_list_table` SET `id`=?,`guid`=?,`name`=?,`sex`=?,`identitycode`=?,`position`=?,`workType`=?,`companyName`=?,`stopFlag`=?,`onJob`=?,`unitId`=?,`unitName`=?,`unitCode`=?,`unitlevel`=?,`unitgrade`=?,`remark`=? WHERE `id`=?";
  }

  public final String getDeleteStatementQuery() {
    return "DELETE FROM `offline_work_user_list_table` WHERE `id`=?";
  }

  public final Class<OfflineUserTable> getModelClass() {
    return OfflineUserTable.class;
  }

  /**
   * Fills an existing model from the current cursor row. Plain columns are read by name, with the
   * cursor's default for missing values, and each list column is handled separately below.
   */
  public final void loadFromCursor(FlowCursor cursor,
      OfflineUserTable model) {
    model.setId(cursor.getLongOrDefault("id"));
    model.setGuid(cursor.getStringOrDefault("guid"));
    model.setName(cursor.getStringOrDefault("name"));
    model.setSex(cursor.getLongOrDefault("sex"));
    model.setIdentitycode(cursor.getStringOrDefault("identitycode"));
    model.setPosition(cursor.getStringOrDefault("position"));
    model.setWorkType(cursor.getStringOrDefault("workType"));
    model.setCompanyName(cursor.getStringOrDefault("companyName"));
    model.setStopFlag(cursor.getLongOrDefault("stopFlag"));
    model.setOnJob(cursor.getLongOrDefault("onJob"));
    // An index of -1 means the column is absent from the cursor's projection; that case and a NULL
    // value both take the else branch.
    int index_unitId = cursor.getColumnIndex("unitId");
    if (index_unitId != -1 && !cursor.isNull(index_unitId)) {
      java.util.List<java.lang.String> value = this.typeConverterListImgTypeConverter.getModelValue(cursor.getString(index_unitId));

      model.setUnitId(value);
    } else {
      // Unlike the write path, which binds NULL without the converter, the read path hands null to
      // the converter and stores whatever list it returns. What the model holds for a NULL column
      // is therefore decided by the converter.
      java.util.List<java.lang.String> value = this.typeConverterListImgTypeConverter.getModelValue(null);

      model.setUnitId(value);
    }
    int index_unitName = cursor.getColumnIndex("unitName");
    if (index_unitName != -1 && !cursor.isNull(index_unitName)) {
      java.util.List<java.lang.String> value = this.typeConverterListImgTypeConverter.getModelValue(cursor.getString(index_unitName));

      model.setUnitName(value);
    } else {
      java.util.List<java.lang.String> value = this.typeConverterListImgTypeConverter.getModelValue(null);

      model.setUnitName(value);
    }
    int index_unitCode = cursor.getColumnIndex("unitCode");
    if (index_unitCode != -1 && !cursor.isNull(index_unitCode)) {
      java.util.List<java.lang.String> value = this.typeConverterListImgTypeConverter.getModelValue(cursor.getString(index_unitCode));

      model.setUnitCode(value);
    } else {
      java.util.List<java.lang.String> value = this.typeConverterListImgTypeConverter.getModelValue(null);

      model.setUnitCode(value);
    }
    int index_unitlevel = cursor.getColumnIndex("unitlevel");
    if (index_unitlevel != -1 && !cursor.isNull(index_unitlevel)) {
      java.util.List<java.lang.Long> value = typeConverterListLongConverter.getModelValue(cursor.getString(index_unitlevel));

      model.setUnitlevel(value);
    } else {
      java.util.List<java.lang.Long> value = typeConverterListLongConverter.getModelValue(null);

      model.setUnitlevel(value);
    }
    int index_unitgrade = cursor.getColumnIndex("unitgrade");
    if (index_unitgrade != -1 && !cursor.isNull(index_unitgrade)) {
      java.util.List<java.lang.Long> value = typeConverterListLongConverter.getModelValue(cursor.getString(index_unitgrade));

      model.setUnitgrade(value);
    } else {
      java.util.List<java.lang.Long> value = typeConverterListLongConverter.getModelValue(null);

      model.setUnitgrade(value);
    }
    model.setRemark(cursor.getStringOrDefault("remark"));
  }
}
