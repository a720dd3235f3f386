/*
 * Maps `CompanyUserWrongTable` objects to rows of the SQLite table `work_u_wrong` for DBFlow. Each
 * row holds an `id` as the primary key, a user id, a detail text, a time kept as text, and a
 * second user id. Values move through the model's getters when binding statements and its setters
 * when loading from a cursor. The positional bind order must match the column order in the INSERT
 * and UPDATE strings.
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
 * The accessors have names unlike their columns: `getContent` feeds `wrong_detail` and `getById`
 * feeds `wrong_byid`.
 */
public final class CompanyUserWrongTable_Table extends ModelAdapter<CompanyUserWrongTable> {
  public static final Property<Integer> id = new Property<Integer>(CompanyUserWrongTable.class, "id");

  public static final Property<Integer> wrong_userid = new Property<Integer>(CompanyUserWrongTable.class, "wrong_userid");

  public static final Property<String> wrong_detail = new Property<String>(CompanyUserWrongTable.class, "wrong_detail");

  /**
   * The time is stored as TEXT exactly as the model's string holds it; it is not parsed or
   * converted here.
   */
  public static final Property<String> wrong_time = new Property<String>(CompanyUserWrongTable.class, "wrong_time");

  public static final Property<Integer> wrong_byid = new Property<Integer>(CompanyUserWrongTable.class, "wrong_byid");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,wrong_userid,wrong_detail,wrong_time,wrong_byid};

  public CompanyUserWrongTable_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  /**
   * With `start` 0, the five values go to placeholders 1 to 5 in the order `id`, user id, detail,
   * time, by-id.
   */
  @Override
  public final void bindToInsertStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement,
      CompanyUserWrongTable model, int start) {
    statement.bindLong(1 + start, model.getId());
    statement.bindLong(2 + start, model.getUserId());
    // A null detail or time is bound as SQL NULL.
    statement.bindStringOrNull(3 + start, model.getContent());
    statement.bindStringOrNull(4 + start, model.getTime());
    statement.bindLong(5 + start, model.getById());
  }

  @Override
  public final boolean exists(CompanyUserWrongTable model, DatabaseWrapper wrapper) {
    // Counts rows whose `id` equals the model's `id`.
    return SQLite.selectCountOf().from(CompanyUserWrongTable.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final IProperty[] getAllColumnProperties(
      ) {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToDeleteStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement,
      CompanyUserWrongTable model) {
    statement.bindLong(1, model.getId());
  }

  @Override
  public final String getCompiledStatementQuery(
      ) {
    return "INSERT INTO `work_u_wrong`(`id`,`wrong_userid`,`wrong_detail`,`wrong_time`,`wrong_byid`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery(
      ) {
    // `IF NOT EXISTS` leaves an existing table as it is.
    return "CREATE TABLE IF NOT EXISTS `work_u_wrong`(`id` INTEGER, `wrong_userid` INTEGER, `wrong_detail` TEXT, `wrong_time` TEXT, `wrong_byid` INTEGER, PRIMARY KEY(`id`))";
  }

  /**
   * Binds six placeholders: five SET values, then the model's `id` again for the WHERE clause, so
   * the key stays the same.
   */
  @Override
  public final void bindToUpdateStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement,
      CompanyUserWrongTable model) {
    statement.bindLong(1, model.getId());
    statement.bindLong(2, model.getUserId());
    statement.bindStringOrNull(3, model.getContent());
    statement.bindStringOrNull(4, model.getTime());
    statement.bindLong(5, model.getById());
    statement.bindLong(6, model.getId());
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `work_u_wrong` WHERE `id`=?";
  }

  @Override
  public final void bindToInsertValues(ContentValues values,
      CompanyUserWrongTable model) {
    // Keys are backtick-quoted column names, matching the SQL strings.
    values.put("`id`", model.getId());
    values.put("`wrong_userid`", model.getUserId());
    values.put("`wrong_detail`", model.getContent());
    values.put("`wrong_time`", model.getTime());
    values.put("`wrong_byid`", model.getById());
  }

  /**
   * A missing or NULL column gives 0 for the integer fields and null for the text fields.
   */
  @Override
  public final void loadFromCursor(FlowCursor cursor,
      CompanyUserWrongTable model) {
    model.setId(cursor.getIntOrDefault("id"));
    model.setUserId(cursor.getIntOrDefault("wrong_userid"));
    model.setContent(cursor.getStringOrDefault("wrong_detail"));
    model.setTime(cursor.getStringOrDefault("wrong_time"));
    model.setById(cursor.getIntOrDefault("wrong_byid"));
  }

  @Override
  public final CompanyUserWrongTable newInstance() {
    return new CompanyUserWrongTable();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Wraps the name in backticks if needed, so quoted and unquoted names both match.
    columnName = com.raizlabs.android.dbflow.sql.QueryBuilder.quoteIfNeeded(columnName);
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
        // Any name that is not one of this table's five columns is rejected.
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
  public final OperatorGroup getPrimaryConditionClause(
      CompanyUserWrongTable model) {
    // A single `id = ?` condition, shared by `exists`.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }
}
