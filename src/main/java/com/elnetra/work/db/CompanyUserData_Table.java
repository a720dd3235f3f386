/*
 * Maps `CompanyUserData` objects to rows of the SQLite table `work_u_user` for the DBFlow library,
 * one column per model field, with `id` as the primary key. Static `Property` fields name the
 * sixteen columns for building queries. The bind methods copy model fields into prepared INSERT,
 * UPDATE and DELETE statements or into `ContentValues`. `loadFromCursor` copies a result row back
 * into a model made by `newInstance`. Each bind method uses the same positional order as the SQL
 * strings it fills, so adding or moving a column means changing all of them together.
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

/**
 * Reads and writes the model's fields directly rather than through accessors, so those fields must
 * stay visible to this package. Several fields have names unlike their columns, for example `duty`
 * is stored in `user_position`, `idencode` in `user_identitycode`, `learn2` in `user_learning` and
 * `photo` in `user_picture`.
 */
public final class CompanyUserData_Table extends ModelAdapter<CompanyUserData> {
  /**
   * The primary-key column; `getPrimaryConditionClause` and the UPDATE and DELETE statements match
   * rows on it.
   */
  public static final Property<Integer> id = new Property<Integer>(CompanyUserData.class, "id");

  public static final Property<Integer> user_company = new Property<Integer>(CompanyUserData.class, "user_company");

  public static final Property<String> user_account = new Property<String>(CompanyUserData.class, "user_account");

  public static final Property<String> user_name = new Property<String>(CompanyUserData.class, "user_name");

  public static final Property<String> user_sex = new Property<String>(CompanyUserData.class, "user_sex");

  public static final Property<String> user_identitycode = new Property<String>(CompanyUserData.class, "user_identitycode");

  public static final Property<String> user_position = new Property<String>(CompanyUserData.class, "user_position");

  public static final Property<String> user_worktype = new Property<String>(CompanyUserData.class, "user_worktype");

  public static final Property<String> user_unit = new Property<String>(CompanyUserData.class, "user_unit");

  public static final Property<String> user_learn = new Property<String>(CompanyUserData.class, "user_learn");

  public static final Property<String> user_learning = new Property<String>(CompanyUserData.class, "user_learning");

  public static final Property<String> user_health = new Property<String>(CompanyUserData.class, "user_health");

  public static final Property<Integer> user_onjob = new Property<Integer>(CompanyUserData.class, "user_onjob");

  public static final Property<String> user_picture = new Property<String>(CompanyUserData.class, "user_picture");

  public static final Property<String> user_insure = new Property<String>(CompanyUserData.class, "user_insure");

  public static final Property<String> user_workerteam = new Property<String>(CompanyUserData.class, "user_workerteam");

  /**
   * Same order as the column list in the INSERT and CREATE strings; `getAllColumnProperties`
   * returns this array itself, not a copy.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,user_company,user_account,user_name,user_sex,user_identitycode,user_position,user_worktype,user_unit,user_learn,user_learning,user_health,user_onjob,user_picture,user_insure,user_workerteam};

  public CompanyUserData_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  /**
   * `start` shifts every parameter index, so with `start` 0 the sixteen values go to placeholders
   * 1 to 16 in the order of `getCompiledStatementQuery`.
   */
  @Override
  public final void bindToInsertStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement,
      CompanyUserData model, int start) {
    // Integer fields are bound with `bindLong`; string fields use `bindStringOrNull`, which binds
    // SQL NULL when the field is null.
    statement.bindLong(1 + start, model.id);
    statement.bindLong(2 + start, model.company);
    statement.bindStringOrNull(3 + start, model.userAccount);
    statement.bindStringOrNull(4 + start, model.name);
    statement.bindStringOrNull(5 + start, model.sex);
    statement.bindStringOrNull(6 + start, model.idencode);
    statement.bindStringOrNull(7 + start, model.duty);
    statement.bindStringOrNull(8 + start, model.worktype);
    statement.bindStringOrNull(9 + start, model.unit);
    statement.bindStringOrNull(10 + start, model.learn);
    statement.bindStringOrNull(11 + start, model.learn2);
    statement.bindStringOrNull(12 + start, model.health);
    statement.bindLong(13 + start, model.onjob);
    statement.bindStringOrNull(14 + start, model.photo);
    statement.bindStringOrNull(15 + start, model.insure);
    statement.bindStringOrNull(16 + start, model.workteam);
  }

  /**
   * Counts rows whose `id` equals the model's `id`, using the clause from
   * `getPrimaryConditionClause`; the other fields play no part.
   */
  @Override
  public final boolean exists(CompanyUserData model, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf().from(CompanyUserData.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final IProperty[] getAllColumnProperties(
      ) {
    return ALL_COLUMN_PROPERTIES;
  }

  /**
   * The DELETE string has a single placeholder, the row's `id`.
   */
  @Override
  public final void bindToDeleteStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, CompanyUserData model) {
    statement.bindLong(1, model.id);
  }

  @Override
  public final String getCompiledStatementQuery(
      ) {
    // The sixteen placeholders line up with the indexes bound in `bindToInsertStatement`.
    return "INSERT INTO `work_u_user`(`id`,`user_company`,`user_account`,`user_name`,`user_sex`,`user_identitycode`,`user_position`,`user_worktype`,`user_unit`,`user_learn`,`user_learning`,`user_health`,`user_onjob`,`user_picture`,`user_insure`,`user_workerteam`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery(
      ) {
    // `IF NOT EXISTS` makes this a no-op when the table is already there; it does not change the
    // columns of an existing table.
    return "CREATE TABLE IF NOT EXISTS `work_u_user`(`id` INTEGER, `user_company` INTEGER, `user_account` TEXT, `user_name` TEXT, `user_sex` TEXT, `user_identitycode` TEXT, `user_position` TEXT, `user_worktype` TEXT, `user_unit` TEXT, `user_learn` TEXT, `user_learning` TEXT, `user_health` TEXT, `user_onjob` INTEGER, `user_picture` TEXT, `user_insure` TEXT, `user_workerteam` TEXT, PRIMARY KEY(`id`))";
  }

  /**
   * Fills seventeen placeholders: the first sixteen are the SET values in column order, and the
   * seventeenth is the `id` in the WHERE clause.
   */
  @Override
  public final void bindToUpdateStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, CompanyUserData model) {
    statement.bindLong(1, model.id);
    statement.bindLong(2, model.company);
    statement.bindStringOrNull(3, model.userAccount);
    statement.bindStringOrNull(4, model.name);
    statement.bindStringOrNull(5, model.sex);
    statement.bindStringOrNull(6, model.idencode);
    statement.bindStringOrNull(7, model.duty);
    statement.bindStringOrNull(8, model.worktype);
    statement.bindStringOrNull(9, model.unit);
    statement.bindStringOrNull(10, model.learn);
    statement.bindStringOrNull(11, model.learn2);
    statement.bindStringOrNull(12, model.health);
    statement.bindLong(13, model.onjob);
    statement.bindStringOrNull(14, model.photo);
    statement.bindStringOrNull(15, model.insure);
    statement.bindStringOrNull(16, model.workteam);
    // The model's current `id` selects the row. Because `id` is also written at index 1, the
    // UPDATE leaves the key unchanged.
    statement.bindLong(17, model.id);
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `work_u_user` SET `id`=?,`user_company`=?,`user_account`=?,`user_name`=?,`user_sex`=?,`user_identitycode`=?,`user_position`=?,`user_worktype`=?,`user_unit`=?,`user_learn`=?,`user_learning`=?,`user_health`=?,`user_onjob`=?,`user_picture`=?,`user_insure`=?,`user_workerteam`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `work_u_user` WHERE `id`=?";
  }

  @Override
  public final void bindToInsertValues(ContentValues values, CompanyUserData model) {
    // Keys are column names wrapped in backticks, matching the quoted names in the SQL strings.
    // Null string fields are stored as nulls in `ContentValues`.
    values.put("`id`", model.id);
    values.put("`user_company`", model.company);
    values.put("`user_account`", model.userAccount);
    values.put("`user_name`", model.name);
    values.put("`user_sex`", model.sex);
    values.put("`user_identitycode`", model.idencode);
    values.put("`user_position`", model.duty);
    values.put("`user_worktype`", model.worktype);
    values.put("`user_unit`", model.unit);
    values.put("`user_learn`", model.learn);
    values.put("`user_learning`", model.learn2);
    values.put("`user_health`", model.health);
    values.put("`user_onjob`", model.onjob);
    values.put("`user_picture`", model.photo);
    values.put("`user_insure`", model.insure);
    values.put("`user_workerteam`", model.workteam);
  }

  /**
   * Columns are looked up by name, so the cursor's column order does not matter. `getIntOrDefault`
   * gives 0 and `getStringOrDefault` gives null when a column is missing or NULL.
   */
  @Override
  public final void loadFromCursor(FlowCursor cursor,
      CompanyUserData model) {
    model.id = cursor.getIntOrDefault("id");
    model.company = cursor.getIntOrDefault("user_company");
    model.userAccount = cursor.getStringOrDefault("user_account");
    model.name = cursor.getStringOrDefault("user_name");
    model.sex = cursor.getStringOrDefault("user_sex");
    model.idencode = cursor.getStringOrDefault("user_identitycode");
    model.duty = cursor.getStringOrDefault("user_position");
    model.worktype = cursor.getStringOrDefault("user_worktype");
    model.unit = cursor.getStringOrDefault("user_unit");
    model.learn = cursor.getStringOrDefault("user_learn");
    model.learn2 = cursor.getStringOrDefault("user_learning");
    model.health = cursor.getStringOrDefault("user_health");
    model.onjob = cursor.getIntOrDefault("user_onjob");
    model.photo = cursor.getStringOrDefault("user_picture");
    model.insure = cursor.getStringOrDefault("user_insure");
    model.workteam = cursor.getStringOrDefault("user_workerteam");
  }

  @Override
  public final CompanyUserData newInstance() {
    return new CompanyUserData();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Adds backticks only if they are missing, so both `user_name` and an already quoted
    // `user_name` reach the same case and return `user_name`.
    columnName = com.raizlabs.android.dbflow.sql.QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`user_company`": {
        return user_company;
      }
      case "`user_account`": {
        return user_account;
      }
      case "`user_name`": {
        return user_name;
      }
      case "`user_sex`": {
        return user_sex;
      }
      case "`user_identitycode`": {
        return user_identitycode;
      }
      case "`user_position`": {
        return user_position;
      }
      case "`user_worktype`": {
        return user_worktype;
      }
      case "`user_unit`": {
        return user_unit;
      }
      case "`user_learn`": {
        return user_learn;
      }
      case "`user_learning`": {
        return user_learning;
      }
      case "`user_health`": {
        return user_health;
      }
      case "`user_onjob`": {
        return user_onjob;
      }
      case "`user_picture`": {
        return user_picture;
      }
      case "`user_insure`": {
        return user_insure;
      }
      case "`user_workerteam`": {
        return user_workerteam;
      }
      default:
        // Any name that is not one of this table's sixteen columns ends here, for example a column
        // from `work_u_usergroup`.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final String getTableName() {
    return "`work_u_user`";
  }

  @Override
  public final Class<CompanyUserData> getModelClass() {
    return CompanyUserData.class;
  }

  /**
   * Builds a single `id = ?` condition from the model's `id`; `exists` relies on it to find the
   * row.
   */
  @Override
  public final OperatorGroup getPrimaryConditionClause(
      CompanyUserData model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }
}
