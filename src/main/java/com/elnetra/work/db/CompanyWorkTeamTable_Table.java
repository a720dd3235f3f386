/*
 * Maps CompanyWorkTeamTable objects to rows of the work_s_workerteam SQLite table for DBFlow's
 * ModelAdapter. The static Property fields name the three columns, and getProperty turns a column
 * name string back into one of them. Insert, update and delete each work in two halves. A
 * get...Query method supplies SQL with ? placeholders, and the matching bindTo... method fills
 * them from the model in the same column order, so the two must change together. loadFromCursor is
 * the reverse path, copying a row back into a model, and exists reuses getPrimaryConditionClause
 * to look for the row by id.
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

public final class CompanyWorkTeamTable_Table extends ModelAdapter<CompanyWorkTeamTable> {
    public static final Property<Integer> id = new Property(CompanyWorkTeamTable.class, "id");
    public static final Property<String> workerteam_name = new Property(CompanyWorkTeamTable.class, "workerteam_name");
    public static final Property<Integer> workerteam_companyid = new Property(CompanyWorkTeamTable.class, "workerteam_companyid");
    /**
     * The order here matches the column lists in the CREATE, INSERT and UPDATE statements.
     * getAllColumnProperties returns this shared static array itself.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, workerteam_name, workerteam_companyid};

    public CompanyWorkTeamTable_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    public final Class<CompanyWorkTeamTable> getModelClass() {
        return CompanyWorkTeamTable.class;
    }

    public final String getTableName() {
        return "`work_s_workerteam`";
    }

    public final CompanyWorkTeamTable newInstance() {
        return new CompanyWorkTeamTable();
    }

    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    public final Property getProperty(String columnName) {
        // Quoting first lets callers pass either id or `id`; both end up as `id` and match the
        // literals below.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        // 65535 matches none of the cases 0 to 2 in the second switch, so any name not recognised
        // below falls through to the exception.
        char c = 65535;
        // Each case label must equal the hashCode of the quoted string that the case then checks
        // with equals. The equals check rejects any other name that happens to share that hash. If
        // a column is renamed, both the label and the literal must change.
        switch (columnName.hashCode()) {
            case 1238110348:
                if (columnName.equals("`workerteam_companyid`")) {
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
            case 1746030897:
                if (columnName.equals("`workerteam_name`")) {
                    c = (char) 1;
                    break;
                }
                break;
        }
        switch (c) {
            case 0:
                return id;
            case 1:
                return workerteam_name;
            case 2:
                return workerteam_companyid;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    /**
     * IF NOT EXISTS makes the statement harmless to run again on a database that already has the
     * table. It does not alter an existing table whose columns differ.
     */
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `work_s_workerteam`(`id` INTEGER, `workerteam_name` TEXT, `workerteam_companyid` INTEGER, PRIMARY KEY(`id`))";
    }

    /**
     * start shifts every placeholder index, so with start 0 the id, name and company id go to
     * positions 1, 2 and 3 of the INSERT from getCompiledStatementQuery. The int values widen to
     * long for bindLong, and a null name is bound as SQL NULL.
     */
    public final void bindToInsertStatement(DatabaseStatement statement, CompanyWorkTeamTable model, int start) {
        statement.bindLong(start + 1, model.getId());
        statement.bindStringOrNull(start + 2, model.getName());
        statement.bindLong(start + 3, model.getCompany());
    }

    public final void bindToInsertValues(ContentValues values, CompanyWorkTeamTable model) {
        values.put("`id`", Integer.valueOf(model.getId()));
        values.put("`workerteam_name`", model.getName());
        values.put("`workerteam_companyid`", Integer.valueOf(model.getCompany()));
    }

    /**
     * Positions 1 to 3 fill the SET list and position 4 fills WHERE `id`=?. Both come from the
     * model's current id, so the update can only reach the row that already carries that id.
     */
    public final void bindToUpdateStatement(DatabaseStatement statement, CompanyWorkTeamTable model) {
        statement.bindLong(1, model.getId());
        statement.bindStringOrNull(2, model.getName());
        statement.bindLong(3, model.getCompany());
        statement.bindLong(4, model.getId());
    }

    public final void bindToDeleteStatement(DatabaseStatement statement, CompanyWorkTeamTable model) {
        statement.bindLong(1, model.getId());
    }

    public final String getCompiledStatementQuery() {
        return "INSERT INTO `work_s_workerteam`(`id`,`workerteam_name`,`workerteam_companyid`) VALUES (?,?,?)";
    }

    public final String getUpdateStatementQuery() {
        return "UPDATE `work_s_workerteam` SET `id`=?,`workerteam_name`=?,`workerteam_companyid`=? WHERE `id`=?";
    }

    public final String getDeleteStatementQuery() {
        return "DELETE FROM `work_s_workerteam` WHERE `id`=?";
    }

    /**
     * Columns are read by name, so their order in the cursor does not matter. A missing or NULL
     * column gives 0 for the int getters and null for the name, instead of throwing.
     */
    public final void loadFromCursor(FlowCursor cursor, CompanyWorkTeamTable model) {
        model.setId(cursor.getIntOrDefault("id"));
        model.setName(cursor.getStringOrDefault("workerteam_name"));
        model.setCompany(cursor.getIntOrDefault("workerteam_companyid"));
    }

    /**
     * Runs a count query filtered by the model's id and reports whether it has data. Name and
     * company id play no part in the match.
     */
    public final boolean exists(CompanyWorkTeamTable model, DatabaseWrapper databaseWrapper) {
        return SQLite.selectCountOf().from(CompanyWorkTeamTable.class).where(getPrimaryConditionClause(model)).hasData(databaseWrapper);
    }

    public final OperatorGroup getPrimaryConditionClause(CompanyWorkTeamTable model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(Integer.valueOf(model.getId())));
        return clause;
    }
}
