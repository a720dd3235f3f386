/*
 * Maps CompanyUnitEntity objects to the SQLite table work_s_unit, whose three columns are id,
 * unit_name and unit_companyid. The Property fields serve query building, and the fixed SQL
 * strings set the placeholder order the bind methods fill. Here id is a plain primary key that the
 * model must already carry: every insert writes it, and it alone matches rows for update, delete
 * and exists. The model's accessors differ from the column names, with getName feeding unit_name
 * and getCompany feeding unit_companyid.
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

public final class CompanyUnitEntity_Table extends ModelAdapter<CompanyUnitEntity> {
  public static final Property<Integer> id =
    new Property<Integer>(CompanyUnitEntity.class, "id");

  public static final Property<String> unit_name =
    new Property<String>(CompanyUnitEntity.class, "unit_name");

  public static final Property<Integer> unit_companyid =
    new Property<Integer>(CompanyUnitEntity.class, "unit_companyid");

  /**
   * Same order as the columns in getCreationQuery and getCompiledStatementQuery.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, unit_name, unit_companyid};

  public CompanyUnitEntity_Table(DatabaseDefinition databaseDefinition) {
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
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final Property getProperty(String columnName) {
    // quoteIfNeeded adds backticks to a bare name, so "unit_name" and "`unit_name`" both match;
    // any other name throws IllegalArgumentException.
    columnName = com.raizlabs.android.dbflow.sql.QueryBuilder.quoteIfNeeded(columnName);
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
    // There is no AUTOINCREMENT, so a row keeps whatever id the model held when saved, and two
    // models with the same id refer to the same row.
    return "CREATE TABLE IF NOT EXISTS `work_s_unit`(`id` INTEGER, `unit_name` TEXT, `unit_companyid` INTEGER, PRIMARY KEY(`id`))";
  }

  @Override
  public final void bindToDeleteStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, CompanyUnitEntity model) {
    statement.bindLong(1, model.getId());
  }

  @Override
  public final void bindToInsertStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, CompanyUnitEntity model, int start) {
    // With start 0 this fills the three placeholders of getCompiledStatementQuery: id at 1, name
    // at 2 and company at 3.
    statement.bindLong(start + 1, model.getId());
    statement.bindStringOrNull(start + 2, model.getName());
    statement.bindLong(start + 3, model.getCompany());
  }

  @Override
  public final void bindToInsertValues(ContentValues values, CompanyUnitEntity model) {
    values.put("`id`", model.getId());
    values.put("`unit_name`", model.getName());
    values.put("`unit_companyid`", model.getCompany());
  }

  @Override
  public final void bindToUpdateStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, CompanyUnitEntity model) {
    // Indexes 1 to 3 fill the SET list and 4 fills WHERE `id`=?; id is bound twice, so the row
    // keeps its key.
    statement.bindLong(1, model.getId());
    statement.bindStringOrNull(2, model.getName());
    statement.bindLong(3, model.getCompany());
    statement.bindLong(4, model.getId());
  }

  @Override
  public final boolean exists(CompanyUnitEntity model, DatabaseWrapper wrapper) {
    // There is no id check here, unlike an autoincrement adapter: even an id of 0 runs the count
    // query, since any value can be a real key.
    return SQLite.selectCountOf().from(CompanyUnitEntity.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(CompanyUnitEntity model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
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
  public final void loadFromCursor(FlowCursor cursor, CompanyUnitEntity model) {
    // Read by column name; a missing or NULL column gives the default, 0 for the ints and null for
    // the name.
    model.setId(cursor.getIntOrDefault("id"));
    model.setName(cursor.getStringOrDefault("unit_name"));
    model.setCompany(cursor.getIntOrDefault("unit_companyid"));
  }
}
