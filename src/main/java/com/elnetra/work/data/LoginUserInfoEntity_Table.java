/*
 * Maps LoginUserInfoEntity objects to rows of the SQLite table login_user_info_table for the
 * DBFlow library, using the id text column as the key. The static Property fields name each column
 * for building queries. getPrimaryConditionClause turns a model's id into the WHERE condition that
 * exists reuses. The insert, update and delete SQL strings hold positional placeholders, and the
 * bindTo methods fill them in the same column order, so a column added to one must be added to the
 * others at the matching position. loadFromCursor reads columns by name, so it does not depend on
 * that order.
 */
package com.elnetra.work.data;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;

import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class LoginUserInfoEntity_Table extends ModelAdapter<LoginUserInfoEntity> {
  /**
   * Each Property is a shared constant naming one column with its Java type, so conditions such as
   * id.eq(...) can be built without repeating the column string.
   */
  public static final Property<String> id =
      new Property<String>(LoginUserInfoEntity.class, "id");

  public static final Property<String> name =
      new Property<String>(LoginUserInfoEntity.class, "name");

  public static final Property<Integer> company =
      new Property<Integer>(LoginUserInfoEntity.class, "company");

  public static final Property<String> companyname =
      new Property<String>(LoginUserInfoEntity.class, "companyname");

  public static final Property<String> account =
      new Property<String>(LoginUserInfoEntity.class, "account");

  public static final Property<String> sex =
      new Property<String>(LoginUserInfoEntity.class, "sex");

  public static final Property<String> identity =
      new Property<String>(LoginUserInfoEntity.class, "identity");

  public static final Property<String> picture =
      new Property<String>(LoginUserInfoEntity.class, "picture");

  public static final Property<String> duty =
      new Property<String>(LoginUserInfoEntity.class, "duty");

  public static final Property<String> worktype =
      new Property<String>(LoginUserInfoEntity.class, "worktype");

  public static final Property<String> sign =
      new Property<String>(LoginUserInfoEntity.class, "sign");

  public static final Property<Boolean> isleader =
      new Property<Boolean>(LoginUserInfoEntity.class, "isleader");

  /**
   * Kept in the same order as the column lists of the insert and update queries.
   * getAllColumnProperties returns this array itself, not a copy, so writing into it changes it
   * for every caller.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, name, company, companyname, account, sex, identity, picture, duty, worktype, sign, isleader};

  public LoginUserInfoEntity_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<LoginUserInfoEntity> getModelClass() {
    return LoginUserInfoEntity.class;
  }

  @Override
  public final String getTableName() {
    return "`login_user_info_table`";
  }

  @Override
  public final LoginUserInfoEntity newInstance() {
    return new LoginUserInfoEntity();
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(LoginUserInfoEntity model) {
    // Only id forms the key, so two models with the same id refer to the same row; a model whose
    // id is "7" yields a condition that matches the row whose id is 7.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final Property getProperty(String columnName) {
    // quoteIfNeeded adds backticks when they are missing, so both "name" and "`name`" reach the
    // same case. Any name not listed here, including a column of another table, ends in the
    // exception below.
    columnName = com.raizlabs.android.dbflow.sql.QueryBuilder.quoteIfNeeded(columnName);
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
  public final void bindToInsertStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, LoginUserInfoEntity model,
      int start) {
    // Positions run from start+1 to start+12, so this model's values can begin after earlier
    // placeholders. With start 0, id goes to placeholder 1 and isleader to placeholder 12.
    statement.bindStringOrNull(1 + start, model.id);
    statement.bindStringOrNull(2 + start, model.name);
    // company is bound as a number, while the text columns use bindStringOrNull, which binds SQL
    // NULL for a null string.
    statement.bindLong(3 + start, model.company);
    statement.bindStringOrNull(4 + start, model.companyname);
    statement.bindStringOrNull(5 + start, model.account);
    statement.bindStringOrNull(6 + start, model.sex);
    statement.bindStringOrNull(7 + start, model.identity);
    statement.bindStringOrNull(8 + start, model.picture);
    statement.bindStringOrNull(9 + start, model.duty);
    statement.bindStringOrNull(10 + start, model.worktype);
    statement.bindStringOrNull(11 + start, model.sign);
    // The boolean is stored in the INTEGER column as 1 for true and 0 for false.
    statement.bindLong(12 + start, model.isleader ? 1L : 0L);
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
    // The keys carry the same backticks as the queries, and isleader is again turned into 1 or 0.
    values.put("`isleader`", model.isleader ? 1 : 0);
  }

  @Override
  public final void bindToUpdateStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement,
      LoginUserInfoEntity model) {
    statement.bindStringOrNull(1, model.id);
    statement.bindStringOrNull(2, model.name);
    statement.bindLong(3, model.company);
    statement.bindStringOrNull(4, model.companyname);
    statement.bindStringOrNull(5, model.account);
    statement.bindStringOrNull(6, model.sex);
    statement.bindStringOrNull(7, model.identity);
    statement.bindStringOrNull(8, model.picture);
    statement.bindStringOrNull(9, model.duty);
    statement.bindStringOrNull(10, model.worktype);
    statement.bindStringOrNull(11, model.sign);
    statement.bindLong(12, model.isleader ? 1L : 0L);
    // Placeholder 13 is the WHERE id=? of the update query. Both it and placeholder 1 take
    // model.id, so the row updated is the one whose stored id equals the model's current id.
    statement.bindStringOrNull(13, model.id);
  }

  @Override
  public final void bindToDeleteStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement,
      LoginUserInfoEntity model) {
    statement.bindStringOrNull(1, model.id);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor,
      LoginUserInfoEntity model) {
    // The index is looked up once because it is needed both for the null test and for the read.
    // The other columns use the name-based OrDefault readers, which fall back to a default when
    // the column is absent or NULL.
    int indexisleader = cursor.getColumnIndex("isleader");
    model.id = cursor.getStringOrDefault("id");
    model.name = cursor.getStringOrDefault("name");
    model.company = cursor.getIntOrDefault("company");
    model.companyname = cursor.getStringOrDefault("companyname");
    model.account = cursor.getStringOrDefault("account");
    model.sex = cursor.getStringOrDefault("sex");
    model.identity = cursor.getStringOrDefault("identity");
    model.picture = cursor.getStringOrDefault("picture");
    model.duty = cursor.getStringOrDefault("duty");
    model.worktype = cursor.getStringOrDefault("worktype");
    model.sign = cursor.getStringOrDefault("sign");
    // A missing isleader column (index -1) or a NULL value gives false instead of an error.
    model.isleader = indexisleader != -1 && !cursor.isNull(indexisleader) ? cursor.getBoolean(indexisleader) : false;
  }

  @Override
  public final boolean exists(LoginUserInfoEntity model, DatabaseWrapper wrapper) {
    // Counts the rows that match the primary key clause, so a model counts as present only when a
    // row with its id is stored.
    return SQLite.selectCountOf().from(LoginUserInfoEntity.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final String getCreationQuery() {
    // Because of IF NOT EXISTS, running this on an existing table leaves that table and its rows
    // as they are, and no new columns are added.
    return "CREATE TABLE IF NOT EXISTS `login_user_info_table`(`id` TEXT, `name` TEXT, `company` INTEGER, `companyname` TEXT, `account` TEXT, `sex` TEXT, `identity` TEXT, `picture` TEXT, `duty` TEXT, `worktype` TEXT, `sign` TEXT, `isleader` INTEGER, PRIMARY KEY(`id`))";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `login_user_info_table`(`id`,`name`,`company`,`companyname`,`account`,`sex`,`identity`,`picture`,`duty`,`worktype`,`sign`,`isleader`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Twelve SET placeholders are followed by the WHERE id placeholder, matching the thirteen
    // bindings in bindToUpdateStatement.
    return "UPDATE `login_user_info_table` SET `id`=?,`name`=?,`company`=?,`companyname`=?,`account`=?,`sex`=?,`identity`=?,`picture`=?,`duty`=?,`worktype`=?,`sign`=?,`isleader`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `login_user_info_table` WHERE `id`=?";
  }
}
