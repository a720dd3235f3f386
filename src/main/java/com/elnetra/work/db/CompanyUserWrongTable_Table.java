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
 * Column binding for CompanyUserWrongTable in work_u_wrong. The model's accessor names differ from
 * the columns: getContent maps to wrong_detail, getById to wrong_byid, getTime to wrong_time.
 */
public final class CompanyUserWrongTable_Table extends g_2<CompanyUserWrongTable> {
  public static final b_2<Integer> id = new b_2<Integer>(CompanyUserWrongTable.class, "id");

  public static final b_2<Integer> wrong_userid = new b_2<Integer>(CompanyUserWrongTable.class, "wrong_userid");

  public static final b_2<String> wrong_detail = new b_2<String>(CompanyUserWrongTable.class, "wrong_detail");

  public static final b_2<String> wrong_time = new b_2<String>(CompanyUserWrongTable.class, "wrong_time");

  public static final b_2<Integer> wrong_byid = new b_2<Integer>(CompanyUserWrongTable.class, "wrong_byid");

  public static final a[] ALL_COLUMN_PROPERTIES = new a[]{id,wrong_userid,wrong_detail,wrong_time,wrong_byid};

  public CompanyUserWrongTable_Table(c_2 databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final void bindToInsertStatement(e.m.a.a.g.l.g_2 statement,
      CompanyUserWrongTable model, int start) {
    // The five positions follow the column order of the INSERT text, all shifted by start.
    statement.d(1 + start, model.getId());
    statement.d(2 + start, model.getUserId());
    statement.f(3 + start, model.getContent());
    statement.f(4 + start, model.getTime());
    statement.d(5 + start, model.getById());
  }

  @Override
  public final boolean exists(CompanyUserWrongTable model, i_2 wrapper) {
    return o.d().b(CompanyUserWrongTable.class).x(getPrimaryConditionClause(model)).h(wrapper);
  }

  @Override
  public final a[] getAllColumnProperties(
      ) {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToDeleteStatement(e.m.a.a.g.l.g_2 statement,
      CompanyUserWrongTable model) {
    statement.d(1, model.getId());
  }

  @Override
  public final String getCompiledStatementQuery(
      ) {
    // This is a plain INSERT, so reusing an existing id conflicts with PRIMARY KEY(`id`).
    return "INSERT INTO `work_u_wrong`(`id`,`wrong_userid`,`wrong_detail`,`wrong_time`,`wrong_byid`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery(
      ) {
    // wrong_time is TEXT, so sorting or comparing on it compares strings, not times. IF NOT EXISTS
    // leaves an existing table unchanged.
    return "CREATE TABLE IF NOT EXISTS `work_u_wrong`(`id` INTEGER, `wrong_userid` INTEGER, `wrong_detail` TEXT, `wrong_time` TEXT, `wrong_byid` INTEGER, PRIMARY KEY(`id`))";
  }

  @Override
  public final void bindToUpdateStatement(e.m.a.a.g.l.g_2 statement,
      CompanyUserWrongTable model) {
    statement.d(1, model.getId());
    statement.d(2, model.getUserId());
    statement.f(3, model.getContent());
    statement.f(4, model.getTime());
    statement.d(5, model.getById());
    // id is bound twice: at 1 as a column value and again at 6, after the five columns.
    statement.d(6, model.getId());
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `work_u_wrong` WHERE `id`=?";
  }

  @Override
  public final void bindToInsertValues(ContentValues values,
      CompanyUserWrongTable model) {
    values.put("`id`", model.getId());
    values.put("`wrong_userid`", model.getUserId());
    values.put("`wrong_detail`", model.getContent());
    values.put("`wrong_time`", model.getTime());
    values.put("`wrong_byid`", model.getById());
  }

  @Override
  public final void loadFromCursor(j_2 cursor,
      CompanyUserWrongTable model) {
    model.setId(cursor.f("id"));
    model.setUserId(cursor.f("wrong_userid"));
    model.setContent(cursor.k("wrong_detail"));
    model.setTime(cursor.k("wrong_time"));
    model.setById(cursor.f("wrong_byid"));
  }

  @Override
  public final CompanyUserWrongTable newInstance() {
    return new CompanyUserWrongTable();
  }

  @Override
  public final b_2 getProperty(String columnName) {
    // A name that is not one of the five backquoted columns after this call throws
    // IllegalArgumentException.
    columnName = e.m.a.a.f.c_2.p(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`wrong_userid`": {
        return wrong_userid;
      }
      case "`wrong_detail`": {
        return wrong_detail;
      }
      case "`wrong_time`": {
        return wrong_time;
      }
      case "`wrong_byid`": {
        return wrong_byid;
      }
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final String getTableName() {
    return "`work_u_wrong`";
  }

  @Override
  public final Class<CompanyUserWrongTable> getModelClass() {
    return CompanyUserWrongTable.class;
  }

  @Override
  public final l_2 getPrimaryConditionClause(
      CompanyUserWrongTable model) {
    l_2 clause = l_2.w();
    clause.u(id.d(model.getId()));
    return clause;
  }
}
