/*
 * Maps SyncCompanyTimeTable objects to rows of company_syn_time_table for DBFlow, with companyID
 * as the single primary key. Values move through the model's getters and setters. The bind methods
 * fill the placeholders of the insert, update and delete SQL defined below, in that order, and
 * loadFromCursor rebuilds a model from one row. Because companyID is the key, each company has at
 * most one stored sync time.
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

public final class SyncCompanyTimeTable_Table extends ModelAdapter<SyncCompanyTimeTable> {

    public static final Property<Integer> companyID = new Property<>(SyncCompanyTimeTable.class, "companyID");

    public static final Property<Long> synTime = new Property<>(SyncCompanyTimeTable.class, "synTime");

    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{companyID, synTime};

    public SyncCompanyTimeTable_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<SyncCompanyTimeTable> getModelClass() {
        return SyncCompanyTimeTable.class;
    }

    @Override
    public final String getTableName() {
        return "`company_syn_time_table`";
    }

    @Override
    public final SyncCompanyTimeTable newInstance() {
        return new SyncCompanyTimeTable();
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final Property getProperty(String columnName) {
        // Quoting first turns companyID and `companyID` into the same backticked key.
        String quotedName = com.raizlabs.android.dbflow.sql.QueryBuilder.quoteIfNeeded(columnName);
        char index = 65535;
        // The switch branches on the string's hash, but each case still checks equals, so a
        // different name with a colliding hash leaves index at 65535 and reaches the exception.
        switch (quotedName.hashCode()) {
            case -1556334232:
                if (quotedName.equals("`companyID`")) {
                    index = 0;
                    break;
                }
                break;
            case 86570411:
                if (quotedName.equals("`synTime`")) {
                    index = 1;
                    break;
                }
                break;
        }
        if (index == 0) {
            return companyID;
        } else if (index == 1) {
            return synTime;
        } else {
            throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final void bindToInsertStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement sqLiteStatement, SyncCompanyTimeTable model, int start) {
        // With start 0, the id fills placeholder 1 and the timestamp fills placeholder 2, which is
        // the order of the insert's column list.
        sqLiteStatement.bindLong(start + 1, model.getCompanyID());
        sqLiteStatement.bindLong(start + 2, model.getSynTime());
    }

    @Override
    public final void bindToInsertValues(ContentValues values, SyncCompanyTimeTable model) {
        values.put("`companyID`", model.getCompanyID());
        values.put("`synTime`", model.getSynTime());
    }

    @Override
    public final void bindToUpdateStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement sqLiteStatement, SyncCompanyTimeTable model) {
        // The third value is the WHERE key; because it comes from the same model as the SET value,
        // an update rewrites synTime for that company without changing its id.
        sqLiteStatement.bindLong(1, model.getCompanyID());
        sqLiteStatement.bindLong(2, model.getSynTime());
        sqLiteStatement.bindLong(3, model.getCompanyID());
    }

    @Override
    public final void bindToDeleteStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement sqLiteStatement, SyncCompanyTimeTable model) {
        sqLiteStatement.bindLong(1, model.getCompanyID());
    }

    @Override
    public final boolean exists(SyncCompanyTimeTable model, DatabaseWrapper databaseWrapper) {
        return SQLite.selectCountOf().from(SyncCompanyTimeTable.class).where(getPrimaryConditionClause(model)).hasData(databaseWrapper);
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `company_syn_time_table`(`companyID`,`synTime`) VALUES (?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `company_syn_time_table` SET `companyID`=?,`synTime`=? WHERE `companyID`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `company_syn_time_table` WHERE `companyID`=?";
    }

    @Override
    public final String getCreationQuery() {
        // synTime is declared INTEGER, which in SQLite holds the full 64-bit long bound above.
        return "CREATE TABLE IF NOT EXISTS `company_syn_time_table`(`companyID` INTEGER, `synTime` INTEGER, PRIMARY KEY(`companyID`))";
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, SyncCompanyTimeTable model) {
        model.setCompanyID(cursor.getIntOrDefault("companyID"));
        // Uses the long reader so that large timestamps are not cut down to int.
        model.setSynTime(cursor.getLongOrDefault("synTime"));
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(SyncCompanyTimeTable model) {
        OperatorGroup clause = OperatorGroup.clause();
        // Only companyID is matched, so exists, update and delete all work per company.
        clause.and(companyID.eq(model.getCompanyID()));
        return clause;
    }
}
