package com.elnetra.work.db;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.c_2;

import e.m.a.a.f.f.l_2;
import e.m.a.a.f.f.o;
import e.m.a.a.f.f.u.a;
import e.m.a.a.f.f.u.b_2;
import e.m.a.a.g.g_2;
import e.m.a.a.g.l.i_2;
import e.m.a.a.g.l.j_2;

/**
 * Maps CacheAddWrongTable rows to `cache_user_wrong_table`. The table name differs from the class
 * name, so queries must use getTableName() rather than the class name.
 */
public final class CacheAddWrongTable_Table extends g_2<CacheAddWrongTable> {
  public static final b_2<Integer> id = new b_2<Integer>(CacheAddWrongTable.class, "id");

  public static final b_2<Integer> userId = new b_2<Integer>(CacheAddWrongTable.class, "userId");

  public static final b_2<Integer> byUserId = new b_2<Integer>(CacheAddWrongTable.class, "byUserId");

  public static final b_2<String> content = new b_2<String>(CacheAddWrongTable.class, "content");

  public static final b_2<String> time = new b_2<String>(CacheAddWrongTable.class, "time");

  public static final b_2<Integer> addWrongId = new b_2<Integer>(CacheAddWrongTable.class, "addWrongId");

  public static final b_2<Integer> status = new b_2<Integer>(CacheAddWrongTable.class, "status");

  /**
   * The order here matches the column order in the creation and compiled insert queries. Keep them
   * in step when adding a column.
   */
  public static final a[] ALL_COLUMN_PROPERTIES = new a[]{id,userId,byUserId,content,time,addWrongId,status};

  public CacheAddWrongTable_Table(c_2 databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<CacheAddWrongTable> getModelClass() {
    return CacheAddWrongTable.class;
  }

  @Override
  public final String getTableName() {
    return "`cache_user_wrong_table`";
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final void updateAutoIncrement(CacheAddWrongTable model, Number id) {
    // intValue() narrows the number, so an id beyond the int range would wrap. The model field is
    // an int.
    model.setId(id.intValue());
  }

  @Override
  public final Number getAutoIncrementingId(CacheAddWrongTable model) {
    return model.getId();
  }

  @Override
  public final b_2 getProperty(String columnName) {
    // The cases below compare against backtick-quoted names, so the incoming name is resolved
    // first. Any name not in this table throws.
    String resolvedColumnName = e.m.a.a.f.c_2.p(columnName);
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
      throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
    }
  }

  @Override
  public final a[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertStatement(e.m.a.a.g.l.g_2 statement, CacheAddWrongTable model, int start) {
    // Positions are offset by start. With start 0 this fills placeholders 1 to 6 of
    // getInsertStatementQuery, which leaves id out.
    statement.d(1 + start, model.getUserId());
    statement.d(2 + start, model.getByUserId());
    statement.f(3 + start, model.getContent());
    statement.f(4 + start, model.getTime());
    statement.d(5 + start, model.getAddWrongId());
    statement.d(6 + start, model.getStatus());
  }

  @Override
  public final void bindToStatement(e.m.a.a.g.l.g_2 statement, CacheAddWrongTable model) {
    // id takes placeholder 1, then start 1 shifts the rest to 2 to 7. This matches the seven
    // columns of getCompiledStatementQuery.
    statement.d(1, model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(e.m.a.a.g.l.g_2 statement, CacheAddWrongTable model) {
    // The update query has eight placeholders. Position 1 sets id and position 8 is the WHERE id,
    // so id is bound twice.
    statement.d(1, model.getId());
    statement.d(2, model.getUserId());
    statement.d(3, model.getByUserId());
    statement.f(4, model.getContent());
    statement.f(5, model.getTime());
    statement.d(6, model.getAddWrongId());
    statement.d(7, model.getStatus());
    statement.d(8, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(e.m.a.a.g.l.g_2 statement, CacheAddWrongTable model) {
    statement.d(1, model.getId());
  }

  @Override
  public final e.m.a.a.f.i.c_2<CacheAddWrongTable> createSingleModelSaver() {
    return new e.m.a.a.f.i.a<CacheAddWrongTable>();
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues,
      CacheAddWrongTable model) {
    // id is only added here. bindToInsertValues leaves it out so the database can assign it.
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
  public final boolean exists(CacheAddWrongTable model, i_2 wrapper) {
    // An id of 0 or less means the row was never saved, so no query runs. A new model, whose int
    // id starts at 0, reports false.
    return model.getId() > 0 && o.d().b(CacheAddWrongTable.class).x(getPrimaryConditionClause(model)).h(wrapper);
  }

  @Override
  public final l_2 getPrimaryConditionClause(
      CacheAddWrongTable model) {
    l_2 clause = l_2.w();
    clause.u(CacheAddWrongTable_Table.id.d(model.getId()));
    return clause;
  }

  @Override
  public final String getInsertStatementQuery() {
    // id is omitted so AUTOINCREMENT assigns it. The column order must match
    // bindToInsertStatement.
    return "INSERT INTO `cache_user_wrong_table`(`userId`,`byUserId`,`content`,`time`,`addWrongId`,`status`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Same as the insert query but with id first, matching bindToStatement.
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
  public final void loadFromCursor(j_2 cursor,
      CacheAddWrongTable model) {
    // Cursor lookups use bare column names, not the backtick-quoted ones.
    model.setId(cursor.f("id"));
    model.setUserId(cursor.f("userId"));
    model.setByUserId(cursor.f("byUserId"));
    model.setContent(cursor.k("content"));
    model.setTime(cursor.k("time"));
    model.setAddWrongId(cursor.f("addWrongId"));
    model.setStatus(cursor.f("status"));
  }

  @Override
  public final CacheAddWrongTable newInstance() {
    return new CacheAddWrongTable();
  }
}
