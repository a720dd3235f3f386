package com.elnetra.work.db;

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
 * One row per company, because companyID alone is the primary key.
 */
public final class SyncCompanyTimeTable_Table extends g_2<SyncCompanyTimeTable> {

    public static final b_2<Integer> companyID = new b_2<>(SyncCompanyTimeTable.class, "companyID");

    public static final b_2<Long> synTime = new b_2<>(SyncCompanyTimeTable.class, "synTime");

    public static final a[] ALL_COLUMN_PROPERTIES = new a[]{companyID, synTime};

    public SyncCompanyTimeTable_Table(c_2 databaseDefinition) {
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
    public final a[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final b_2 getProperty(String columnName) {
        String quotedName = e.m.a.a.f.c_2.p(columnName);
        char index = 65535;
        // The switch checks the hash first, and the equals calls guard against another name with
        // the same hash. Unmatched names keep 65535 and reach the exception.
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
    public final void bindToInsertStatement(e.m.a.a.g.l.g_2 sqLiteStatement, SyncCompanyTimeTable model, int start) {
        sqLiteStatement.d(start + 1, model.getCompanyID());
        sqLiteStatement.d(start + 2, model.getSynTime());
    }

    @Override
    public final void bindToInsertValues(ContentValues values, SyncCompanyTimeTable model) {
        values.put("`companyID`", model.getCompanyID());
        values.put("`synTime`", model.getSynTime());
    }

    @Override
    public final void bindToUpdateStatement(e.m.a.a.g.l.g_2 sqLiteStatement, SyncCompanyTimeTable model) {
        // Position 3 binds the model's current companyID for the WHERE clause. Changing companyID
        // before an update therefore targets the new ID's row.
        sqLiteStatement.d(1, model.getCompanyID());
        sqLiteStatement.d(2, model.getSynTime());
        sqLiteStatement.d(3, model.getCompanyID());
    }

    @Override
    public final void bindToDeleteStatement(e.m.a.a.g.l.g_2 sqLiteStatement, SyncCompanyTimeTable model) {
        sqLiteStatement.d(1, model.getCompanyID());
    }

    @Override
    public final boolean exists(SyncCompanyTimeTable model, i_2 databaseWrapper) {
        return o.d().b(SyncCompanyTimeTable.class).x(getPrimaryConditionClause(model)).h(databaseWrapper);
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
        // IF NOT EXISTS leaves an existing table as it is, so later schema changes need a
        // migration.
        return "CREATE TABLE IF NOT EXISTS `company_syn_time_table`(`companyID` INTEGER, `synTime` INTEGER, PRIMARY KEY(`companyID`))";
    }

    @Override
    public final void loadFromCursor(j_2 cursor, SyncCompanyTimeTable model) {
        model.setCompanyID(cursor.f("companyID"));
        model.setSynTime(cursor.h("synTime"));
    }

    @Override
    public final l_2 getPrimaryConditionClause(SyncCompanyTimeTable model) {
        l_2 clause = l_2.w();
        // The key holds only companyID, so exists() is true whenever that company already has a
        // row, whatever its synTime.
        clause.u(companyID.d(model.getCompanyID()));
        return clause;
    }
}
