package com.elnetra.work.db;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.elnetra.work.db.conver.ListStringTypeConverter;

import e.m.a.a.c.h_2;
import e.m.a.a.f.f.l_2;
import e.m.a.a.f.f.o;
import e.m.a.a.f.f.u.a;
import e.m.a.a.f.f.u.b_2;
import e.m.a.a.f.f.u.c_2;
import e.m.a.a.g.g_2;
import e.m.a.a.g.l.i_2;
import e.m.a.a.g.l.j_2;

import java.util.List;

public final class CompanyUserGroupTable_Table extends g_2<CompanyUserGroupTable> {
  public static final b_2<Integer> id = new b_2<Integer>(CompanyUserGroupTable.class, "id");

  public static final b_2<String> usergroup_name = new b_2<String>(CompanyUserGroupTable.class, "usergroup_name");

  /**
   * usergroup_userid is TEXT in the table but List<Integer> on the model. The converter is an
   * instance field of this adapter, so this static column reaches it by casting the adapter looked
   * up for modelClass.
   */
  public static final c_2<String, List<Integer>> usergroup_userid = new c_2<String, List<Integer>>(CompanyUserGroupTable.class, "usergroup_userid", true,
    new c_2.a() {
      @Override
      public h_2 getTypeConverter(
          Class<?> modelClass) {
        return ((CompanyUserGroupTable_Table)FlowManager.g(modelClass)).typeConverterListStringTypeConverter;
      }
    });

  public static final b_2<Integer> usergroup_indexid = new b_2<Integer>(CompanyUserGroupTable.class, "usergroup_indexid");

  public static final b_2<Integer> usergroup_company = new b_2<Integer>(CompanyUserGroupTable.class, "usergroup_company");

  public static final b_2<Integer> usergroup_leaderflag = new b_2<Integer>(CompanyUserGroupTable.class, "usergroup_leaderflag");

  public static final a[] ALL_COLUMN_PROPERTIES = new a[]{id,usergroup_name,usergroup_userid,usergroup_indexid,usergroup_company,usergroup_leaderflag};

  /**
   * There is one converter per adapter. Every bind and load below goes through this field, so the
   * stored text is whatever this converter produces.
   */
  private final ListStringTypeConverter typeConverterListStringTypeConverter = new ListStringTypeConverter();

  public CompanyUserGroupTable_Table(com.raizlabs.android.dbflow.config.c_2 databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final void bindToInsertStatement(e.m.a.a.g.l.g_2 statement,
      CompanyUserGroupTable model, int start) {
    statement.d(1 + start, model.getId());
    statement.f(2 + start, model.getGroupName());
    // A null list binds null without reaching the converter. The same check appears in
    // bindToUpdateStatement and bindToInsertValues and must change together with this one.
    statement.f(3 + start, model.getUserList() != null ? typeConverterListStringTypeConverter.getDBValue(model.getUserList()) : null);
    statement.d(4 + start, model.getIndexid());
    statement.d(5 + start, model.getCompany());
    statement.d(6 + start, model.getLeaderflag());
  }

  @Override
  public final boolean exists(CompanyUserGroupTable model, i_2 wrapper) {
    return o.d().b(CompanyUserGroupTable.class).x(getPrimaryConditionClause(model)).h(wrapper);
  }

  @Override
  public final a[] getAllColumnProperties(
      ) {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToDeleteStatement(e.m.a.a.g.l.g_2 statement,
      CompanyUserGroupTable model) {
    statement.d(1, model.getId());
  }

  @Override
  public final String getCompiledStatementQuery(
      ) {
    return "INSERT INTO `work_u_usergroup`(`id`,`usergroup_name`,`usergroup_userid`,`usergroup_indexid`,`usergroup_company`,`usergroup_leaderflag`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery(
      ) {
    // usergroup_userid is TEXT because it holds the converter's string form of the id list.
    return "CREATE TABLE IF NOT EXISTS `work_u_usergroup`(`id` INTEGER, `usergroup_name` TEXT, `usergroup_userid` TEXT, `usergroup_indexid` INTEGER, `usergroup_company` INTEGER, `usergroup_leaderflag` INTEGER, PRIMARY KEY(`id`))";
  }

  @Override
  public final void bindToUpdateStatement(e.m.a.a.g.l.g_2 statement,
      CompanyUserGroupTable model) {
    statement.d(1, model.getId());
    statement.f(2, model.getGroupName());
    statement.f(3, model.getUserList() != null ? typeConverterListStringTypeConverter.getDBValue(model.getUserList()) : null);
    statement.d(4, model.getIndexid());
    statement.d(5, model.getCompany());
    statement.d(6, model.getLeaderflag());
    // Seven positions: the six columns in INSERT order, then id again at 7.
    statement.d(7, model.getId());
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `work_u_usergroup` WHERE `id`=?";
  }

  @Override
  public final void bindToInsertValues(ContentValues values,
      CompanyUserGroupTable model) {
    values.put("`id`", model.getId());
    values.put("`usergroup_name`", model.getGroupName());
    values.put("`usergroup_userid`", model.getUserList() != null ? typeConverterListStringTypeConverter.getDBValue(model.getUserList()) : null);
    values.put("`usergroup_indexid`", model.getIndexid());
    values.put("`usergroup_company`", model.getCompany());
    values.put("`usergroup_leaderflag`", model.getLeaderflag());
  }

  @Override
  public final void loadFromCursor(j_2 cursor,
      CompanyUserGroupTable model) {
    model.setId(cursor.f("id"));
    model.setGroupName(cursor.k("usergroup_name"));
    {
      // When the column is absent from the cursor (-1) or holds NULL, getModelValue(null) still
      // runs. The converter alone then decides what the model receives.
      int index = cursor.getColumnIndex("usergroup_userid");
      model.setUserList(index != -1 && !cursor.isNull(index) ? typeConverterListStringTypeConverter.getModelValue(cursor.getString(index)) : typeConverterListStringTypeConverter.getModelValue(null));
    }
    model.setIndexid(cursor.f("usergroup_indexid"));
    model.setCompany(cursor.f("usergroup_company"));
    model.setLeaderflag(cursor.f("usergroup_leaderflag"));
  }

  @Override
  public final CompanyUserGroupTable newInstance() {
    return new CompanyUserGroupTable();
  }

  @Override
  public final b_2 getProperty(String columnName) {
    columnName = e.m.a.a.f.c_2.p(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`usergroup_name`": {
        return usergroup_name;
      }
      case "`usergroup_userid`": {
        return usergroup_userid;
      }
      case "`usergroup_indexid`": {
        return usergroup_indexid;
      }
      case "`usergroup_company`": {
        return usergroup_company;
      }
      case "`usergroup_leaderflag`": {
        return usergroup_leaderflag;
      }
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final String getTableName() {
    return "`work_u_usergroup`";
  }

  @Override
  public final Class<CompanyUserGroupTable> getModelClass() {
    return CompanyUserGroupTable.class;
  }

  @Override
  public final l_2 getPrimaryConditionClause(
      CompanyUserGroupTable model) {
    l_2 clause = l_2.w();
    // Rows are matched on id alone; the other columns play no part in exists().
    clause.u(id.d(model.getId()));
    return clause;
  }
}
