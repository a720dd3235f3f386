/*
 * Maps OfflineWorkCompanyTable objects to the offline_work_company_list_table SQLite table for
 * DBFlow, with three columns keyed by id. The bind methods copy the model's public fields straight
 * into statement slots whose order follows the SQL strings below. loadFromCursor copies columns
 * back into those fields by name. getPrimaryConditionClause supplies the id filter used by exists.
 */
package com.elnetra.work.db;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class OfflineWorkCompanyTable_Table extends ModelAdapter<OfflineWorkCompanyTable> {
  /**
   * Integer key property; the int field is widened to long when bound and read back with
   * getIntOrDefault.
   */
  public static final Property<Integer> id = new Property<>(OfflineWorkCompanyTable.class, "id");

  public static final Property<String> workerTeamName = new Property<>(OfflineWorkCompanyTable.class, "workerTeamName");

  public static final Property<String> unitId = new Property<>(OfflineWorkCompanyTable.class, "unitId");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, workerTeamName, unitId};

  public OfflineWorkCompanyTable_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  public final void bindToInsertStatement(DatabaseStatement statement,
      OfflineWorkCompanyTable model, int start) {
    // Slots follow the insert column order shifted by start: with start 0, id, workerTeamName and
    // unitId fill slots 1, 2 and 3.
    statement.bindLong(1 + start, model.id);
    statement.bindStringOrNull(2 + start, model.workerTeamName);
    statement.bindStringOrNull(3 + start, model.unitId);
  }

  public final void bindToUpdateStatement(DatabaseStatement statement,
      OfflineWorkCompanyTable model) {
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.workerTeamName);
    statement.bindStringOrNull(3, model.unitId);
    // The fourth slot is the WHERE id, taken from the same field as the SET id, so the update
    // targets the row with the model's current id.
    statement.bindLong(4, model.id);
  }

  public final void bindToDeleteStatement(DatabaseStatement statement,
      OfflineWorkCompanyTable model) {
    statement.bindLong(1, model.id);
  }

  public final void bindToInsertValues(ContentValues values,
      OfflineWorkCompanyTable model) {
    values.put("`id`", model.id);
    values.put("`workerTeamName`", model.workerTeamName);
    values.put("`unitId`", model.unitId);
  }

  /**
   * Counts rows with the model's id through the clause below, so only the id decides whether a row
   * is found.
   */
  public final boolean exists(OfflineWorkCompanyTable model, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf().from(OfflineWorkCompanyTable.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  public final OperatorGroup getPrimaryConditionClause(
      OfflineWorkCompanyTable model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }

  /**
   * Quotes the name first, so workerTeamName and `workerTeamName` both return the same property;
   * any other name throws IllegalArgumentException.
   */
  public final Property getProperty(String columnName) {
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`workerTeamName`": {
        return workerTeamName;
      }
      case "`unitId`": {
        return unitId;
      }
      default: {
      throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }}
  }

  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  public final OfflineWorkCompanyTable newInstance() {
    return new OfflineWorkCompanyTable();
  }

  public final String getTableName() {
    return "`offline_work_company_list_table`";
  }

  public final String getCreationQuery() {
    // IF NOT EXISTS leaves an existing table as it is, so column changes here do not reach a table
    // already on disk.
    return "CREATE TABLE IF NOT EXISTS `offline_work_company_list_table`(`id` INTEGER, `workerTeamName` TEXT, `unitId` TEXT, PRIMARY KEY(`id`))";
  }

  public final String getCompiledStatementQuery() {
    return "INSERT INTO `offline_work_company_list_table`(`id`,`workerTeamName`,`unitId`) VALUES (?,?,?)";
  }

  public final String getUpdateStatementQuery() {
    return "UPDATE `offline_work_company_list_table` SET `id`=?,`workerTeamName`=?,`unitId`=? WHERE `id`=?";
  }

  public final String getDeleteStatementQuery() {
    return "DELETE FROM `offline_work_company_list_table` WHERE `id`=?";
  }

  public final Class<OfflineWorkCompanyTable> getModelClass() {
    return OfflineWorkCompanyTable.class;
  }

  public final void loadFromCursor(FlowCursor cursor,
      OfflineWorkCompanyTable model) {
    // Reads by column name, so the order of columns in the cursor does not matter; missing or NULL
    // values take the cursor's default.
    model.id = cursor.getIntOrDefault("id");
    model.workerTeamName = cursor.getStringOrDefault("workerTeamName");
    model.unitId = cursor.getStringOrDefault("unitId");
  }
}
