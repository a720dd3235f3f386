/*
 * Maps one model type to the SQLite table `cache_user_wrong_table` for DBFlow, whose ModelAdapter
 * calls these hooks to build SQL, bind values and read rows. Static Property objects name the
 * seven columns for queries and lookups. The binding methods fill prepared statements whose
 * placeholder order must match the SQL strings returned further down. The integer `id` column is
 * an AUTOINCREMENT primary key: inserts can leave it out so SQLite assigns it, the new key is
 * written back through updateAutoIncrement, and update, delete and exists all select the row by
 * it.
 */
package com.elnetra.work.db;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;

import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class CacheAddWrongTable_Table extends ModelAdapter<CacheAddWrongTable> {
  /**
   * Primary-key column; getPrimaryConditionClause builds its equality test from this property, so
   * every update, delete and exists check goes through it.
   */
  public static final Property<Integer> id = new Property<Integer>(CacheAddWrongTable.class, "id");

  public static final Property<Integer> userId = new Property<Integer>(CacheAddWrongTable.class, "userId");

  public static final Property<Integer> byUserId = new Property<Integer>(CacheAddWrongTable.class, "byUserId");

  public static final Property<String> content = new Property<String>(CacheAddWrongTable.class, "content");

  public static final Property<String> time = new Property<String>(CacheAddWrongTable.class, "time");

  public static final Property<Integer> addWrongId = new Property<Integer>(CacheAddWrongTable.class, "addWrongId");

  public static final Property<Integer> status = new Property<Integer>(CacheAddWrongTable.class, "status");

  /**
   * Listed in the same column order as the CREATE TABLE and compiled INSERT strings;
   * getAllColumnProperties hands out this same array rather than a copy.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,userId,byUserId,content,time,addWrongId,status};

  public CacheAddWrongTable_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<CacheAddWrongTable> getModelClass() {
    return CacheAddWrongTable.class;
  }

  @Override
  public final String getTableName() {
    // The backtick-quoted table name is repeated literally in every SQL string below, so a rename
    // must change all of them together.
    return "`cache_user_wrong_table`";
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final void updateAutoIncrement(CacheAddWrongTable model, Number id) {
    // Called with the key SQLite generated for a new row, which is converted to int with intValue
    // before it is stored on the model.
    model.setId(id.intValue());
  }

  @Override
  public final Number getAutoIncrementingId(CacheAddWrongTable model) {
    return model.getId();
  }

  @Override
  public final Property getProperty(String columnName) {
    // quoteIfNeeded wraps a bare name in backticks, so both userId and `userId` reach the `userId`
    // case; matching stays case-sensitive, so userid does not.
    String resolvedColumnName = com.raizlabs.android.dbflow.sql.QueryBuilder.quoteIfNeeded(columnName);
    switch (resolvedColumnName) {
    case "`id`": {
      return id;
    }
    case "`userId`": {
      return userId;
    }
    case "`byUserId`": {
      return byUserId;
    }
    case "`content`": {
      return content;
    }
    case "`time`": {
      return time;
    }
    case "`addWrongId`": {
      return addWrongId;
    }
    case "`status`": {
      return status;
    }
    default: {
      // Any name outside the seven columns, including one meant for another table's adapter, fails
      // here instead of returning null.
      throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, CacheAddWrongTable model, int start) {
    // Positions are offset by start: with start 0 the six values fill placeholders 1 to 6 of the
    // insert query that omits id, and with start 1 they fill 2 to 7 after id.
    statement.bindLong(1 + start, model.getUserId());
    statement.bindLong(2 + start, model.getByUserId());
    statement.bindStringOrNull(3 + start, model.getContent());
    statement.bindStringOrNull(4 + start, model.getTime());
    statement.bindLong(5 + start, model.getAddWrongId());
    statement.bindLong(6 + start, model.getStatus());
  }

  @Override
  public final void bindToStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, CacheAddWrongTable model) {
    // Id goes in slot 1 and the other six follow from slot 2, matching the seven placeholders of
    // the compiled INSERT that lists id first.
    statement.bindLong(1, model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, CacheAddWrongTable model) {
    // The update SQL sets all seven columns and then filters by id, so id is bound twice: slot 1
    // for SET and slot 8 for WHERE.
    statement.bindLong(1, model.getId());
    statement.bindLong(2, model.getUserId());
    statement.bindLong(3, model.getByUserId());
    statement.bindStringOrNull(4, model.getContent());
    statement.bindStringOrNull(5, model.getTime());
    statement.bindLong(6, model.getAddWrongId());
    statement.bindLong(7, model.getStatus());
    statement.bindLong(8, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, CacheAddWrongTable model) {
    statement.bindLong(1, model.getId());
  }

  @Override
  public final com.raizlabs.android.dbflow.sql.saveable.ModelSaver<CacheAddWrongTable> createSingleModelSaver() {
    return new com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver<CacheAddWrongTable>();
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues,
      CacheAddWrongTable model) {
    // Adds the id on top of the six non-key columns that bindToInsertValues writes, giving a full
    // row of seven values.
    contentValues.put("`id`", model.getId());
    this.bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues,
      CacheAddWrongTable model) {
    contentValues.put("`userId`", model.getUserId());
    contentValues.put("`byUserId`", model.getByUserId());
    contentValues.put("`content`", model.getContent());
    contentValues.put("`time`", model.getTime());
    contentValues.put("`addWrongId`", model.getAddWrongId());
    contentValues.put("`status`", model.getStatus());
  }

  @Override
  public final boolean exists(CacheAddWrongTable model, DatabaseWrapper wrapper) {
    // A model whose id is 0 or negative is reported absent without querying, since keys SQLite
    // generates for this column start at 1; otherwise a count query by primary key decides.
    return model.getId() > 0 && SQLite.selectCountOf().from(CacheAddWrongTable.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(
      CacheAddWrongTable model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(CacheAddWrongTable_Table.id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `cache_user_wrong_table`(`userId`,`byUserId`,`content`,`time`,`addWrongId`,`status`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `cache_user_wrong_table`(`id`,`userId`,`byUserId`,`content`,`time`,`addWrongId`,`status`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `cache_user_wrong_table` SET `id`=?,`userId`=?,`byUserId`=?,`content`=?,`time`=?,`addWrongId`=?,`status`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `cache_user_wrong_table` WHERE `id`=?";
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `cache_user_wrong_table`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `userId` INTEGER, `byUserId` INTEGER, `content` TEXT, `time` TEXT, `addWrongId` INTEGER, `status` INTEGER)";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor,
      CacheAddWrongTable model) {
    model.setId(cursor.getIntOrDefault("id"));
    model.setUserId(cursor.getIntOrDefault("userId"));
    model.setByUserId(cursor.getIntOrDefault("byUserId"));
    model.setContent(cursor.getStringOrDefault("content"));
    model.setTime(cursor.getStringOrDefault("time"));
    model.setAddWrongId(cursor.getIntOrDefault("addWrongId"));
    model.setStatus(cursor.getIntOrDefault("status"));
  }

  @Override
  public final CacheAddWrongTable newInstance() {
    return new CacheAddWrongTable();
  }
}
