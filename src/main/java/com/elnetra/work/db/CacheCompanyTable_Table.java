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
 * Maps CacheCompanyTable to `company_list_table`. id comes from the model, not the database, so
 * there is no auto-increment handling here.
 */
public final class CacheCompanyTable_Table extends g_2<CacheCompanyTable> {
  public static final b_2<Integer> id = new b_2<Integer>(CacheCompanyTable.class, "id");

  public static final b_2<String> name = new b_2<String>(CacheCompanyTable.class, "name");

  public static final b_2<Integer> sign = new b_2<Integer>(CacheCompanyTable.class, "sign");

  public static final b_2<Integer> fatherid = new b_2<Integer>(CacheCompanyTable.class, "fatherid");

  public static final b_2<String> dbupdatetime = new b_2<String>(CacheCompanyTable.class, "dbupdatetime");

  public static final b_2<String> dburl = new b_2<String>(CacheCompanyTable.class, "dburl");

  /**
   * The order matches the creation and insert queries. Keep them in step when adding a column.
   */
  public static final a[] ALL_COLUMN_PROPERTIES = new a[]{id,name,sign,fatherid,dbupdatetime,dburl};

  public CacheCompanyTable_Table(c_2 databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<CacheCompanyTable> getModelClass() {
    return CacheCompanyTable.class;
  }

  @Override
  public final String getTableName() {
    return "`company_list_table`";
  }

  @Override
  public final b_2 getProperty(String columnName) {
    String resolvedColumnName = e.m.a.a.f.c_2.p(columnName);
    switch (resolvedColumnName) {
    case "`id`": {
      return id;
    }
    case "`name`": {
      return name;
    }
    case "`sign`": {
      return sign;
    }
    case "`fatherid`": {
      return fatherid;
    }
    case "`dbupdatetime`": {
      return dbupdatetime;
    }
    case "`dburl`": {
      return dburl;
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
  public final void bindToInsertStatement(e.m.a.a.g.l.g_2 statement, CacheCompanyTable model, int start) {
    // id is bound first because the insert writes it explicitly. Positions 1+start to 6+start
    // match the six placeholders of getCompiledStatementQuery.
    statement.d(1 + start, model.id);
    statement.f(2 + start, model.name);
    statement.d(3 + start, model.sign);
    statement.d(4 + start, model.fatherid);
    statement.f(5 + start, model.dbupdatetime);
    statement.f(6 + start, model.dburl);
  }

  @Override
  public final void bindToUpdateStatement(e.m.a.a.g.l.g_2 statement, CacheCompanyTable model) {
    // Position 1 sets id and position 7 is the WHERE id, so id is bound twice.
    statement.d(1, model.id);
    statement.f(2, model.name);
    statement.d(3, model.sign);
    statement.d(4, model.fatherid);
    statement.f(5, model.dbupdatetime);
    statement.f(6, model.dburl);
    statement.d(7, model.id);
  }

  @Override
  public final void bindToDeleteStatement(e.m.a.a.g.l.g_2 statement, CacheCompanyTable model) {
    statement.d(1, model.id);
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues,
      CacheCompanyTable model) {
    // id is included because nothing else assigns it for this table.
    contentValues.put("`id`", model.id);
    contentValues.put("`name`", model.name);
    contentValues.put("`sign`", model.sign);
    contentValues.put("`fatherid`", model.fatherid);
    contentValues.put("`dbupdatetime`", model.dbupdatetime);
    contentValues.put("`dburl`", model.dburl);
  }

  @Override
  public final boolean exists(CacheCompanyTable model, i_2 wrapper) {
    // There is no id > 0 check here, so every model is looked up, and an id of 0 is an ordinary
    // key.
    return o.d().b(CacheCompanyTable.class).x(getPrimaryConditionClause(model)).h(wrapper);
  }

  @Override
  public final l_2 getPrimaryConditionClause(
      CacheCompanyTable model) {
    l_2 clause = l_2.w();
    clause.u(CacheCompanyTable_Table.id.d(model.id));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `company_list_table`(`id`,`name`,`sign`,`fatherid`,`dbupdatetime`,`dburl`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `company_list_table` SET `id`=?,`name`=?,`sign`=?,`fatherid`=?,`dbupdatetime`=?,`dburl`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `company_list_table` WHERE `id`=?";
  }

  @Override
  public final String getCreationQuery() {
    // PRIMARY KEY without AUTOINCREMENT, so inserting a duplicate id conflicts instead of getting
    // a new number.
    return "CREATE TABLE IF NOT EXISTS `company_list_table`(`id` INTEGER, `name` TEXT, `sign` INTEGER, `fatherid` INTEGER, `dbupdatetime` TEXT, `dburl` TEXT, PRIMARY KEY(`id`))";
  }

  @Override
  public final void loadFromCursor(j_2 cursor, CacheCompanyTable model) {
    // Cursor lookups use bare column names, not backtick-quoted ones.
    model.id = cursor.f("id");
    model.name = cursor.k("name");
    model.sign = cursor.f("sign");
    model.fatherid = cursor.f("fatherid");
    model.dbupdatetime = cursor.k("dbupdatetime");
    model.dburl = cursor.k("dburl");
  }

  @Override
  public final CacheCompanyTable newInstance() {
    return new CacheCompanyTable();
  }
}
