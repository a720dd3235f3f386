/*
 * Maps CacheSafeEventTable objects to and from the SQLite table cache_create_event_table as a
 * DBFlow ModelAdapter. Static Property fields name each of the twenty columns for building
 * queries. The SQL strings below fix the column order that every bind method must follow. Writes
 * go through bindToInsertStatement, bindToStatement, bindToUpdateStatement or the ContentValues
 * methods, and reads go through loadFromCursor. The integer id is an autoincrement key: the insert
 * query leaves it out so SQLite assigns it, and exists treats any id of zero or less as a row not
 * yet saved, while the image list is stored as one TEXT value through a ListImgTypeConverter held
 * by the adapter instance.
 */
package com.elnetra.work.db;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.elnetra.work.db.conver.ListImgTypeConverter;

import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.List;

public final class CacheSafeEventTable_Table extends ModelAdapter<CacheSafeEventTable> {
  /**
   * Primary key assigned by SQLite on insert; while it is zero or less, exists returns false
   * without querying.
   */
  public static final Property<Integer> id =
    new Property<Integer>(CacheSafeEventTable.class, "id");

  public static final Property<Integer> eventId =
    new Property<Integer>(CacheSafeEventTable.class, "eventId");

  public static final Property<Integer> userid =
    new Property<Integer>(CacheSafeEventTable.class, "userid");

  public static final Property<Integer> company =
    new Property<Integer>(CacheSafeEventTable.class, "company");

  public static final Property<String> time =
    new Property<String>(CacheSafeEventTable.class, "time");

  public static final Property<String> local =
    new Property<String>(CacheSafeEventTable.class, "local");

  public static final Property<String> unit =
    new Property<String>(CacheSafeEventTable.class, "unit");

  public static final Property<String> troubletype =
    new Property<String>(CacheSafeEventTable.class, "troubletype");

  public static final Property<String> workerteam =
    new Property<String>(CacheSafeEventTable.class, "workerteam");

  public static final Property<String> detail =
    new Property<String>(CacheSafeEventTable.class, "detail");

  public static final Property<String> changemust =
    new Property<String>(CacheSafeEventTable.class, "changemust");

  public static final Property<String> pic =
    new Property<String>(CacheSafeEventTable.class, "pic");

  public static final Property<String> checker =
    new Property<String>(CacheSafeEventTable.class, "checker");

  public static final Property<String> review =
    new Property<String>(CacheSafeEventTable.class, "review");

  public static final Property<String> related =
    new Property<String>(CacheSafeEventTable.class, "related");

  public static final Property<String> at =
    new Property<String>(CacheSafeEventTable.class, "at");

  public static final Property<String> read =
    new Property<String>(CacheSafeEventTable.class, "read");

  public static final Property<String> overTime =
    new Property<String>(CacheSafeEventTable.class, "overTime");

  /**
   * Unlike the other columns, this one needs a converter between List<String> and its TEXT form.
   * The getter fetches the registered adapter for the model class and returns its converter field,
   * so queries on this property convert values with the same typeConverterListImgTypeConverter the
   * bind methods and loadFromCursor use.
   */
  public static final TypeConvertedProperty<String, List<String>> imageList =
    new TypeConvertedProperty<>(CacheSafeEventTable.class, "imageList", true, new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(
        Class<?> modelClass) {
      return ((CacheSafeEventTable_Table) FlowManager.getInstanceAdapter(modelClass)).typeConverterListImgTypeConverter;
    }
    });

  public static final Property<Integer> uploadStatus =
    new Property<Integer>(CacheSafeEventTable.class, "uploadStatus");

  /**
   * Ordered like the columns in getCreationQuery and getCompiledStatementQuery; keep all three in
   * step when a column is added or moved.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, eventId, userid, company, time, local, unit, troubletype, workerteam, detail, changemust, pic, checker, review, related, at, read, overTime, imageList, uploadStatus};

  /**
   * One converter per adapter instance, shared by every bind method, loadFromCursor and the
   * imageList property getter.
   */
  private final ListImgTypeConverter typeConverterListImgTypeConverter = new ListImgTypeConverter();

  public CacheSafeEventTable_Table(com.raizlabs.android.dbflow.config.DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<CacheSafeEventTable> getModelClass() {
    return CacheSafeEventTable.class;
  }

  @Override
  public final String getTableName() {
    return "`cache_create_event_table`";
  }

  @Override
  public final CacheSafeEventTable newInstance() {
    return new CacheSafeEventTable();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final Property getProperty(String columnName) {
    // quoteIfNeeded wraps a bare name in backticks, so "id" and "`id`" both resolve to the id
    // property; the switch is case-sensitive, so a name with different case, or one from another
    // table, reaches the default and throws IllegalArgumentException.
    columnName = com.raizlabs.android.dbflow.sql.QueryBuilder.quoteIfNeeded(columnName);
    switch(columnName) {
      case "`id`": {
        return id;
      }
      case "`eventId`": {
        return eventId;
      }
      case "`userid`": {
        return userid;
      }
      case "`company`": {
        return company;
      }
      case "`time`": {
        return time;
      }
      case "`local`": {
        return local;
      }
      case "`unit`": {
        return unit;
      }
      case "`troubletype`": {
        return troubletype;
      }
      case "`workerteam`": {
        return workerteam;
      }
      case "`detail`": {
        return detail;
      }
      case "`changemust`": {
        return changemust;
      }
      case "`pic`": {
        return pic;
      }
      case "`checker`": {
        return checker;
      }
      case "`review`": {
        return review;
      }
      case "`related`": {
        return related;
      }
      case "`at`": {
        return at;
      }
      case "`read`": {
        return read;
      }
      case "`overTime`": {
        return overTime;
      }
      case "`imageList`": {
        return imageList;
      }
      case "`uploadStatus`": {
        return uploadStatus;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  @SuppressWarnings("unchecked")
  public final void updateAutoIncrement(CacheSafeEventTable model, Number id) {
    // Stores the generated key back on the model; intValue narrows the Number to int, so a key
    // above Integer.MAX_VALUE would wrap to a negative value rather than fail.
    model.setId(id.intValue());
  }

  @Override
  public final Number getAutoIncrementingId(CacheSafeEventTable model) {
    // The int key is boxed as a Number; zero or less means no key yet, as exists also assumes.
    return model.getId();
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    // Names the column whose value updateAutoIncrement fills and getAutoIncrementingId reads.
    return "id";
  }

  @Override
  public final String getCreationQuery() {
    // id is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite picks ids and does not reuse those of
    // deleted rows; IF NOT EXISTS leaves an existing table, and its columns, unchanged, so a new
    // column here does not reach a table created earlier.
    return "CREATE TABLE IF NOT EXISTS `cache_create_event_table`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `eventId` INTEGER, `userid` INTEGER, `company` INTEGER, `time` TEXT, `local` TEXT, `unit` TEXT, `troubletype` TEXT, `workerteam` TEXT, `detail` TEXT, `changemust` TEXT, `pic` TEXT, `checker` TEXT, `review` TEXT, `related` TEXT, `at` TEXT, `read` TEXT, `overTime` TEXT, `imageList` TEXT, `uploadStatus` INTEGER)";
  }

  @Override
  public final void bindToContentValues(ContentValues values, CacheSafeEventTable model) {
    // Puts id first and then the other nineteen columns through bindToInsertValues, so together
    // the two methods cover every column.
    values.put("`id`", model.getId());
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToDeleteStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, CacheSafeEventTable model) {
    // Index 1 is the single placeholder in getDeleteStatementQuery.
    statement.bindLong(1, model.getId());
  }

  @Override
  public final void bindToInsertStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, CacheSafeEventTable model, int start) {
    // start shifts every index: with start 0 the nineteen values fill the placeholders of
    // getInsertStatementQuery, eventId at 1 through uploadStatus at 19; bindToStatement binds id
    // first and passes 1, so the same values land at 2 to 20 of getCompiledStatementQuery.
    statement.bindLong(start + 1, model.getEventId());
    statement.bindLong(start + 2, model.getUserid());
    statement.bindLong(start + 3, model.getCompany());
    statement.bindStringOrNull(start + 4, model.getTime());
    statement.bindStringOrNull(start + 5, model.getLocal());
    statement.bindStringOrNull(start + 6, model.getUnit());
    statement.bindStringOrNull(start + 7, model.getTroubletype());
    statement.bindStringOrNull(start + 8, model.getWorkerteam());
    statement.bindStringOrNull(start + 9, model.getDetail());
    statement.bindStringOrNull(start + 10, model.getChangemust());
    statement.bindStringOrNull(start + 11, model.getPic());
    statement.bindStringOrNull(start + 12, model.getChecker());
    statement.bindStringOrNull(start + 13, model.getReview());
    statement.bindStringOrNull(start + 14, model.getRelated());
    statement.bindStringOrNull(start + 15, model.getAt());
    statement.bindStringOrNull(start + 16, model.getRead());
    statement.bindStringOrNull(start + 17, model.getOverTime());
    // A null list is bound as SQL NULL without calling the converter; otherwise the converter's
    // TEXT form is stored.
    statement.bindStringOrNull(start + 18, model.getImageList() != null ? typeConverterListImgTypeConverter.getDBValue(model.getImageList()) : null);
    statement.bindLong(start + 19, model.getUploadStatus());
  }

  @Override
  public final void bindToInsertValues(ContentValues values, CacheSafeEventTable model) {
    // Same columns and null handling for imageList as bindToInsertStatement, keyed by quoted
    // column name instead of by position; id is left out so SQLite can assign it.
    values.put("`eventId`", model.getEventId());
    values.put("`userid`", model.getUserid());
    values.put("`company`", model.getCompany());
    values.put("`time`", model.getTime());
    values.put("`local`", model.getLocal());
    values.put("`unit`", model.getUnit());
    values.put("`troubletype`", model.getTroubletype());
    values.put("`workerteam`", model.getWorkerteam());
    values.put("`detail`", model.getDetail());
    values.put("`changemust`", model.getChangemust());
    values.put("`pic`", model.getPic());
    values.put("`checker`", model.getChecker());
    values.put("`review`", model.getReview());
    values.put("`related`", model.getRelated());
    values.put("`at`", model.getAt());
    values.put("`read`", model.getRead());
    values.put("`overTime`", model.getOverTime());
    values.put("`imageList`", model.getImageList() != null ? typeConverterListImgTypeConverter.getDBValue(model.getImageList()) : null);
    values.put("`uploadStatus`", model.getUploadStatus());
  }

  @Override
  public final void bindToStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, CacheSafeEventTable model) {
    // id takes placeholder 1 of the twenty-column compiled insert, which writes the model's own
    // key instead of letting SQLite choose one.
    statement.bindLong(1, model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, CacheSafeEventTable model) {
    // Indexes 1 to 20 fill the SET list in column order, id included, and 21 fills WHERE `id`=?;
    // id is bound at both ends, so the matched row keeps the same key.
    statement.bindLong(1, model.getId());
    statement.bindLong(2, model.getEventId());
    statement.bindLong(3, model.getUserid());
    statement.bindLong(4, model.getCompany());
    statement.bindStringOrNull(5, model.getTime());
    statement.bindStringOrNull(6, model.getLocal());
    statement.bindStringOrNull(7, model.getUnit());
    statement.bindStringOrNull(8, model.getTroubletype());
    statement.bindStringOrNull(9, model.getWorkerteam());
    statement.bindStringOrNull(10, model.getDetail());
    statement.bindStringOrNull(11, model.getChangemust());
    statement.bindStringOrNull(12, model.getPic());
    statement.bindStringOrNull(13, model.getChecker());
    statement.bindStringOrNull(14, model.getReview());
    statement.bindStringOrNull(15, model.getRelated());
    statement.bindStringOrNull(16, model.getAt());
    statement.bindStringOrNull(17, model.getRead());
    statement.bindStringOrNull(18, model.getOverTime());
    statement.bindStringOrNull(19, model.getImageList() != null ? typeConverterListImgTypeConverter.getDBValue(model.getImageList()) : null);
    statement.bindLong(20, model.getUploadStatus());
    statement.bindLong(21, model.getId());
  }

  @Override
  public final com.raizlabs.android.dbflow.sql.saveable.ModelSaver<CacheSafeEventTable> createSingleModelSaver() {
    // Pairs with the autoincrement key: the id-less insert query lets SQLite assign id, which
    // updateAutoIncrement then writes onto the model.
    return new com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver<CacheSafeEventTable>();
  }

  @Override
  public final boolean exists(CacheSafeEventTable model, DatabaseWrapper wrapper) {
    // The id check short-circuits, so a model with id 0 or below returns false without running the
    // count query; only a positive id is looked up by its primary key.
    return model.getId() > 0 && SQLite.selectCountOf().from(CacheSafeEventTable.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(CacheSafeEventTable model) {
    // Matches rows by id alone, the table's only key column.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getInsertStatementQuery() {
    // Leaves out id so SQLite assigns the next autoincrement value; its nineteen placeholders
    // follow bindToInsertStatement with start 0.
    return "INSERT INTO `cache_create_event_table`(`eventId`,`userid`,`company`,`time`,`local`,`unit`,`troubletype`,`workerteam`,`detail`,`changemust`,`pic`,`checker`,`review`,`related`,`at`,`read`,`overTime`,`imageList`,`uploadStatus`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `cache_create_event_table`(`id`,`eventId`,`userid`,`company`,`time`,`local`,`unit`,`troubletype`,`workerteam`,`detail`,`changemust`,`pic`,`checker`,`review`,`related`,`at`,`read`,`overTime`,`imageList`,`uploadStatus`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Twenty SET placeholders plus one WHERE placeholder, in the order bindToUpdateStatement binds
    // them.
    return "UPDATE `cache_create_event_table` SET `id`=?,`eventId`=?,`userid`=?,`company`=?,`time`=?,`local`=?,`unit`=?,`troubletype`=?,`workerteam`=?,`detail`=?,`changemust`=?,`pic`=?,`checker`=?,`review`=?,`related`=?,`at`=?,`read`=?,`overTime`=?,`imageList`=?,`uploadStatus`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `cache_create_event_table` WHERE `id`=?";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, CacheSafeEventTable model) {
    // Columns are read by name, so the cursor may come from a query that selects only some of
    // them; getIntOrDefault and getStringOrDefault fall back to a default, 0 for ints and null for
    // strings, when a column is absent or NULL.
    model.setId(cursor.getIntOrDefault("id"));
    model.setEventId(cursor.getIntOrDefault("eventId"));
    model.setUserid(cursor.getIntOrDefault("userid"));
    model.setCompany(cursor.getIntOrDefault("company"));
    model.setTime(cursor.getStringOrDefault("time"));
    model.setLocal(cursor.getStringOrDefault("local"));
    model.setUnit(cursor.getStringOrDefault("unit"));
    model.setTroubletype(cursor.getStringOrDefault("troubletype"));
    model.setWorkerteam(cursor.getStringOrDefault("workerteam"));
    model.setDetail(cursor.getStringOrDefault("detail"));
    model.setChangemust(cursor.getStringOrDefault("changemust"));
    model.setPic(cursor.getStringOrDefault("pic"));
    model.setChecker(cursor.getStringOrDefault("checker"));
    model.setReview(cursor.getStringOrDefault("review"));
    model.setRelated(cursor.getStringOrDefault("related"));
    model.setAt(cursor.getStringOrDefault("at"));
    model.setRead(cursor.getStringOrDefault("read"));
    model.setOverTime(cursor.getStringOrDefault("overTime"));
    // getColumnIndex gives -1 when the cursor lacks the column; in that case, or for SQL NULL, the
    // converter is still called, with null, so its getModelValue decides what an absent list
    // becomes.
    final int indeximageList = cursor.getColumnIndex("imageList");
    model.setImageList(indeximageList != -1 && !cursor.isNull(indeximageList) ? typeConverterListImgTypeConverter.getModelValue(cursor.getString(indeximageList)) : typeConverterListImgTypeConverter.getModelValue(null));
    model.setUploadStatus(cursor.getIntOrDefault("uploadStatus"));
  }
}
