/*
 * Stand-in for DBFlow 4.2.4 (com.raizlabs.android.dbflow), which no Maven registry serves.
 * From: the table of a SELECT or DELETE.
 */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.List;

public class From<T> {

    private final String statement;

    private final Class<T> table;

    From(String statement, Class<T> table) {
        this.statement = statement;
        this.table = table;
    }

    String getStatement() {
        return statement;
    }

    public Class<T> getTable() {
        return table;
    }

    String getQuery() {
        return statement + " FROM " + FlowManager.getTableName(table);
    }

    public Where<T> where(SQLOperator... conditions) {
        Where<T> where = new Where<>(this);
        for (SQLOperator condition : conditions) {
            where.and(condition);
        }
        return where;
    }

    public List<T> queryList() {
        return where().queryList();
    }

    /** Runs the DELETE of the whole table. */
    public void execute() {
        where().execute();
    }
}
