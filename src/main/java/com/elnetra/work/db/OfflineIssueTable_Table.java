/*
 * Lets DBFlow store OfflineIssueTable objects in the offline_issue_list_table SQLite table, whose
 * three columns id, name and unitId are all TEXT. getProperty resolves a column name to one of the
 * static Property fields. Each SQL string from the get...Query methods is paired with a bindTo...
 * method that fills its ? placeholders in column order, and loadFromCursor copies a row back into
 * a model. The primary key is the string id, and exists, delete and update all locate the row
 * through it.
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

public final class OfflineIssueTable_Table extends ModelAdapter<OfflineIssueTable> {
    public static final Property<String> id = new Property(OfflineIssueTable.class, "id");
    public static final Property<String> name = new Property(OfflineIssueTable.class, "name");
    public static final Property<String> unitId = new Property(OfflineIssueTable.class, "unitId");
    /**
     * Same column order as the SQL below; every caller of getAllColumnProperties receives this one
     * shared array.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, name, unitId};

    public OfflineIssueTable_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    public final Class<OfflineIssueTable> getModelClass() {
        return OfflineIssueTable.class;
    }

    public final String getTableName() {
        return "`offline_issue_list_table`";
    }

    public final OfflineIssueTable newInstance() {
        return new OfflineIssueTable();
    }

    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    public final Property getProperty(String columnName) {
        // After quoting, name and `name` are treated alike, so callers may pass either form.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        // 65535 is a value none of the cases 0 to 2 below accept, so an unrecognised name ends in
        // the exception.
        char c = 65535;
        // Each label must be the hashCode of the quoted literal tested just after it, and equals
        // then confirms the match. Renaming a column means changing both.
        switch (columnName.hashCode()) {
            case -1441983787:
                if (columnName.equals("`name`")) {
                    c = (char) 1;
                    break;
                }
                break;
            case -480478687:
                if (columnName.equals("`unitId`")) {
                    c = (char) 2;
                    break;
                }
                break;
            case 2964037:
                if (columnName.equals("`id`")) {
                    c = (char) 0;
                    break;
                }
                break;
        }
        switch (c) {
            case 0:
                return id;
            case 1:
                return name;
            case 2:
                return unitId;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    public final String getCreationQuery() {
        // Every column is TEXT, so the key is compared as a string: an id of "7" and one of "07"
        // are two different rows.
        return "CREATE TABLE IF NOT EXISTS `offline_issue_list_table`(`id` TEXT, `name` TEXT, `unitId` TEXT, PRIMARY KEY(`id`))";
    }

    /**
     * With start 0, id, name and unitId land on positions 1 to 3. Any of them that is null is
     * bound as SQL NULL, the key included.
     */
    public final void bindToInsertStatement(DatabaseStatement statement, OfflineIssueTable model, int start) {
        statement.bindStringOrNull(start + 1, model.getId());
        statement.bindStringOrNull(start + 2, model.getName());
        statement.bindStringOrNull(start + 3, model.getUnitId());
    }

    public final void bindToInsertValues(ContentValues values, OfflineIssueTable model) {
        values.put("`id`", model.getId());
        values.put("`name`", model.getName());
        values.put("`unitId`", model.getUnitId());
    }

    /**
     * Positions 1 to 3 are the SET values and position 4 is the WHERE key; both sides take getId,
     * so the row keeps the id it is found by.
     */
    public final void bindToUpdateStatement(DatabaseStatement statement, OfflineIssueTable model) {
        statement.bindStringOrNull(1, model.getId());
        statement.bindStringOrNull(2, model.getName());
        statement.bindStringOrNull(3, model.getUnitId());
        statement.bindStringOrNull(4, model.getId());
    }

    public final void bindToDeleteStatement(DatabaseStatement statement, OfflineIssueTable model) {
        statement.bindStringOrNull(1, model.getId());
    }

    public final String getCompiledStatementQuery() {
        return "INSERT INTO `offline_issue_list_table`(`id`,`name`,`unitId`) VALUES (?,?,?)";
    }

    public final String getUpdateStatementQuery() {
        return "UPDATE `offline_issue_list_table` SET `id`=?,`name`=?,`unitId`=? WHERE `id`=?";
    }

    public final String getDeleteStatementQuery() {
        return "DELETE FROM `offline_issue_list_table` WHERE `id`=?";
    }

    /**
     * Each getter gives null when the column is missing or NULL, so a partial cursor leaves those
     * fields null instead of failing.
     */
    public final void loadFromCursor(FlowCursor cursor, OfflineIssueTable model) {
        model.setId(cursor.getStringOrDefault("id"));
        model.setName(cursor.getStringOrDefault("name"));
        model.setUnitId(cursor.getStringOrDefault("unitId"));
    }

    public final boolean exists(OfflineIssueTable model, DatabaseWrapper databaseWrapper) {
        return SQLite.selectCountOf().from(OfflineIssueTable.class).where(getPrimaryConditionClause(model)).hasData(databaseWrapper);
    }

    /**
     * This is the WHERE clause exists counts against, and it compares only id with the model's
     * string id.
     */
    public final OperatorGroup getPrimaryConditionClause(OfflineIssueTable model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(model.getId()));
        return clause;
    }
}
