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
 * Adapter for CompanyUnitEntity rows, stored in `work_s_unit`. The getters getName and getCompany
 * map to the columns unit_name and unit_companyid.
 */
public final class CompanyUnitEntity_Table extends g_2<CompanyUnitEntity> {
  public static final b_2<Integer> id =
    new b_2<Integer>(CompanyUnitEntity.class, "id");

  public static final b_2<String> unit_name =
    new b_2<String>(CompanyUnitEntity.class, "unit_name");

  public static final b_2<Integer> unit_companyid =
    new b_2<Integer>(CompanyUnitEntity.class, "unit_companyid");

  public static final a[] ALL_COLUMN_PROPERTIES = new a[]{id, unit_name, unit_companyid};

  public CompanyUnitEntity_Table(c_2 databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<CompanyUnitEntity> getModelClass() {
    return CompanyUnitEntity.class;
  }

  @Override
  public final String getTableName() {
    return "`work_s_unit`";
  }

  @Override
  public final CompanyUnitEntity newInstance() {
    return new CompanyUnitEntity();
  }

  @Override
  public final a[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final b_2 getProperty(String columnName) {
    columnName = e.m.a.a.f.c_2.p(columnName);
    switch(columnName) {
      case "`id`": {
        return id;
      }
      case "`unit_name`": {
        return unit_name;
      }
      case "`unit_companyid`": {
        return unit_companyid;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final String getCreationQuery() {
    // id is a plain INTEGER PRIMARY KEY without AUTOINCREMENT. The model's id is bound on every
    // insert.
    return "CREATE TABLE IF NOT EXISTS `work_s_unit`(`id` INTEGER, `unit_name` TEXT, `unit_companyid` INTEGER, PRIMARY KEY(`id`))";
  }

  @Override
  public final void bindToDeleteStatement(e.m.a.a.g.l.g_2 statement, CompanyUnitEntity model) {
    statement.d(1, model.getId());
  }

  @Override
  public final void bindToInsertStatement(e.m.a.a.g.l.g_2 statement, CompanyUnitEntity model, int start) {
    statement.d(start + 1, model.getId());
    statement.f(start + 2, model.getName());
    statement.d(start + 3, model.getCompany());
  }

  @Override
  public final void bindToInsertValues(ContentValues values, CompanyUnitEntity model) {
    values.put("`id`", model.getId());
    values.put("`unit_name`", model.getName());
    values.put("`unit_companyid`", model.getCompany());
  }

  @Override
  public final void bindToUpdateStatement(e.m.a.a.g.l.g_2 statement, CompanyUnitEntity model) {
    statement.d(1, model.getId());
    statement.f(2, model.getName());
    statement.d(3, model.getCompany());
    statement.d(4, model.getId());
  }

  @Override
  public final boolean exists(CompanyUnitEntity model, i_2 wrapper) {
    return o.d().b(CompanyUnitEntity.class).x(getPrimaryConditionClause(model)).h(wrapper);
  }

  @Override
  public final l_2 getPrimaryConditionClause(CompanyUnitEntity model) {
    l_2 clause = l_2.w();
    clause.u(id.d(model.getId()));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `work_s_unit`(`id`,`unit_name`,`unit_companyid`) VALUES (?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `work_s_unit` SET `id`=?,`unit_name`=?,`unit_companyid`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `work_s_unit` WHERE `id`=?";
  }

  @Override
  public final void loadFromCursor(j_2 cursor, CompanyUnitEntity model) {
    model.setId(cursor.f("id"));
    model.setName(cursor.k("unit_name"));
    model.setCompany(cursor.f("unit_companyid"));
  }
}
