package com.elnetra.work.data;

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
 * Column bindings for the login_user_info_table row of LoginUserInfoEntity. Every list of columns
 * below must keep the same order: id, name, company, companyname, account, sex, identity, picture,
 * duty, worktype, sign, isleader.
 */
public final class LoginUserInfoEntity_Table extends g_2<LoginUserInfoEntity> {
  public static final b_2<String> id =
      new b_2<String>(LoginUserInfoEntity.class, "id");

  public static final b_2<String> name =
      new b_2<String>(LoginUserInfoEntity.class, "name");

  public static final b_2<Integer> company =
      new b_2<Integer>(LoginUserInfoEntity.class, "company");

  public static final b_2<String> companyname =
      new b_2<String>(LoginUserInfoEntity.class, "companyname");

  public static final b_2<String> account =
      new b_2<String>(LoginUserInfoEntity.class, "account");

  public static final b_2<String> sex =
      new b_2<String>(LoginUserInfoEntity.class, "sex");

  public static final b_2<String> identity =
      new b_2<String>(LoginUserInfoEntity.class, "identity");

  public static final b_2<String> picture =
      new b_2<String>(LoginUserInfoEntity.class, "picture");

  public static final b_2<String> duty =
      new b_2<String>(LoginUserInfoEntity.class, "duty");

  public static final b_2<String> worktype =
      new b_2<String>(LoginUserInfoEntity.class, "worktype");

  public static final b_2<String> sign =
      new b_2<String>(LoginUserInfoEntity.class, "sign");

  public static final b_2<Boolean> isleader =
      new b_2<Boolean>(LoginUserInfoEntity.class, "isleader");

  /**
   * Order matches the creation and insert queries; reordering here without reordering them breaks
   * anything that relies on position.
   */
  public static final a[] ALL_COLUMN_PROPERTIES = new a[]{id, name, company, companyname, account, sex, identity, picture, duty, worktype, sign, isleader};

  public LoginUserInfoEntity_Table(c_2 databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<LoginUserInfoEntity> getModelClass() {
    return LoginUserInfoEntity.class;
  }

  @Override
  public final String getTableName() {
    // The name is returned with its backticks, so callers get the quoted form.
    return "`login_user_info_table`";
  }

  @Override
  public final LoginUserInfoEntity newInstance() {
    return new LoginUserInfoEntity();
  }

  @Override
  public final l_2 getPrimaryConditionClause(LoginUserInfoEntity model) {
    // Rows are matched on id alone, the table's only primary key column.
    l_2 clause = l_2.w();
    clause.u(id.d(model.id));
    return clause;
  }

  @Override
  public final a[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final b_2 getProperty(String columnName) {
    // The cases match only backtick-quoted names, so the lookup depends on this call first. Any
    // unknown column throws IllegalArgumentException rather than returning null.
    columnName = e.m.a.a.f.c_2.p(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`name`": {
        return name;
      }
      case "`company`": {
        return company;
      }
      case "`companyname`": {
        return companyname;
      }
      case "`account`": {
        return account;
      }
      case "`sex`": {
        return sex;
      }
      case "`identity`": {
        return identity;
      }
      case "`picture`": {
        return picture;
      }
      case "`duty`": {
        return duty;
      }
      case "`worktype`": {
        return worktype;
      }
      case "`sign`": {
        return sign;
      }
      case "`isleader`": {
        return isleader;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void bindToInsertStatement(e.m.a.a.g.l.g_2 statement, LoginUserInfoEntity model,
      int start) {
    // Positions 1 to 12 follow the placeholders of getCompiledStatementQuery. With start = 0, id
    // goes to 1 and isleader to 12; a nonzero start shifts all twelve.
    statement.f(1 + start, model.id);
    statement.f(2 + start, model.name);
    statement.d(3 + start, model.company);
    statement.f(4 + start, model.companyname);
    statement.f(5 + start, model.account);
    statement.f(6 + start, model.sex);
    statement.f(7 + start, model.identity);
    statement.f(8 + start, model.picture);
    statement.f(9 + start, model.duty);
    statement.f(10 + start, model.worktype);
    statement.f(11 + start, model.sign);
    // isleader is written as 1 or 0 because its column is INTEGER.
    statement.d(12 + start, model.isleader ? 1L : 0L);
  }

  @Override
  public final void bindToInsertValues(ContentValues values, LoginUserInfoEntity model) {
    values.put("`id`", model.id);
    values.put("`name`", model.name);
    values.put("`company`", model.company);
    values.put("`companyname`", model.companyname);
    values.put("`account`", model.account);
    values.put("`sex`", model.sex);
    values.put("`identity`", model.identity);
    values.put("`picture`", model.picture);
    values.put("`duty`", model.duty);
    values.put("`worktype`", model.worktype);
    values.put("`sign`", model.sign);
    // Same 1/0 encoding as the statement binding, so both insert paths store identical values.
    values.put("`isleader`", model.isleader ? 1 : 0);
  }

  @Override
  public final void bindToUpdateStatement(e.m.a.a.g.l.g_2 statement,
      LoginUserInfoEntity model) {
    // Slots 1 to 12 fill the SET list and slot 13 fills WHERE `id`=?. Both take model.id, so an
    // update never moves a row to a new id.
    statement.f(1, model.id);
    statement.f(2, model.name);
    statement.d(3, model.company);
    statement.f(4, model.companyname);
    statement.f(5, model.account);
    statement.f(6, model.sex);
    statement.f(7, model.identity);
    statement.f(8, model.picture);
    statement.f(9, model.duty);
    statement.f(10, model.worktype);
    statement.f(11, model.sign);
    statement.d(12, model.isleader ? 1L : 0L);
    statement.f(13, model.id);
  }

  @Override
  public final void bindToDeleteStatement(e.m.a.a.g.l.g_2 statement,
      LoginUserInfoEntity model) {
    // The only placeholder is the id in the WHERE clause.
    statement.f(1, model.id);
  }

  @Override
  public final void loadFromCursor(j_2 cursor,
      LoginUserInfoEntity model) {
    // isleader's index is looked up first so that a missing column (-1) or a NULL value reads as
    // false instead of failing.
    int indexisleader = cursor.getColumnIndex("isleader");
    model.id = cursor.k("id");
    model.name = cursor.k("name");
    model.company = cursor.f("company");
    model.companyname = cursor.k("companyname");
    model.account = cursor.k("account");
    model.sex = cursor.k("sex");
    model.identity = cursor.k("identity");
    model.picture = cursor.k("picture");
    model.duty = cursor.k("duty");
    model.worktype = cursor.k("worktype");
    model.sign = cursor.k("sign");
    model.isleader = indexisleader != -1 && !cursor.isNull(indexisleader) ? cursor.b(indexisleader) : false;
  }

  @Override
  public final boolean exists(LoginUserInfoEntity model, i_2 wrapper) {
    // Existence is decided by the same id clause used for update and delete.
    return o.d().b(LoginUserInfoEntity.class).x(getPrimaryConditionClause(model)).h(wrapper);
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes repeated calls harmless, but it also means column changes are not
    // applied to a table that already exists. id has no NOT NULL constraint.
    return "CREATE TABLE IF NOT EXISTS `login_user_info_table`(`id` TEXT, `name` TEXT, `company` INTEGER, `companyname` TEXT, `account` TEXT, `sex` TEXT, `identity` TEXT, `picture` TEXT, `duty` TEXT, `worktype` TEXT, `sign` TEXT, `isleader` INTEGER, PRIMARY KEY(`id`))";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Twelve placeholders in column order; bindToInsertStatement must bind exactly these.
    return "INSERT INTO `login_user_info_table`(`id`,`name`,`company`,`companyname`,`account`,`sex`,`identity`,`picture`,`duty`,`worktype`,`sign`,`isleader`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Thirteen placeholders: twelve SET values, then the id for WHERE.
    return "UPDATE `login_user_info_table` SET `id`=?,`name`=?,`company`=?,`companyname`=?,`account`=?,`sex`=?,`identity`=?,`picture`=?,`duty`=?,`worktype`=?,`sign`=?,`isleader`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `login_user_info_table` WHERE `id`=?";
  }
}
