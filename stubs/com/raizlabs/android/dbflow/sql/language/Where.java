/*
 * Stand-in for DBFlow 4.2.4 (com.raizlabs.android.dbflow), which no Maven registry serves.
 * Where: the conditions, order and limit of a query, and its execution on the table's database.
 * Values go in as bind args.
 */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

public class Where<T> {

    private final From<T> from;

    private final OperatorGroup operatorGroup = OperatorGroup.nonGroupingClause();

    private final List<OrderBy> orderBys = new ArrayList<>();

    private int limit = -1;

    Where(From<T> from) {
        this.from = from;
    }

    public Where<T> and(SQLOperator condition) {
        operatorGroup.and(condition);
        return this;
    }

    public Where<T> or(SQLOperator condition) {
        operatorGroup.or(condition);
        return this;
    }

    public Where<T> orderBy(OrderBy orderBy) {
        orderBys.add(orderBy);
        return this;
    }

    public Where<T> orderBy(IProperty property, boolean ascending) {
        return orderBy(new OrderBy(property, ascending));
    }

    public Where<T> limit(int count) {
        limit = count;
        return this;
    }

    private String getQuery(String statement, List<Object> args, int rowLimit) {
        StringBuilder query = new StringBuilder(statement).append(" FROM ").append(FlowManager.getTableName(from.getTable()));
        if (operatorGroup.size() > 0) {
            query.append(" WHERE ");
            operatorGroup.appendConditionToQuery(query, args);
        }
        for (int i = 0; i < orderBys.size(); i++) {
            query.append(i == 0 ? " ORDER BY " : ",").append(orderBys.get(i).getQuery());
        }
        if (rowLimit >= 0) {
            query.append(" LIMIT ").append(rowLimit);
        }
        return query.toString();
    }

    private static Object bindValue(Object value) {
        return value instanceof Boolean ? ((Boolean) value ? 1L : 0L) : value;
    }

    private static void bind(DatabaseStatement statement, List<Object> args) {
        for (int i = 0; i < args.size(); i++) {
            Object value = bindValue(args.get(i));
            if (value == null) {
                statement.bindNull(i + 1);
            } else if (value instanceof Number) {
                statement.bindLong(i + 1, ((Number) value).longValue());
            } else {
                statement.bindString(i + 1, value.toString());
            }
        }
    }

    private DatabaseWrapper database() {
        return FlowManager.getWritableDatabaseForTable(from.getTable());
    }

    private List<T> query(int rowLimit) {
        List<Object> args = new ArrayList<>();
        String query = getQuery(from.getStatement(), args, rowLimit);
        String[] selectionArgs = new String[args.size()];
        for (int i = 0; i < selectionArgs.length; i++) {
            selectionArgs[i] = String.valueOf(bindValue(args.get(i)));
        }
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(from.getTable());
        ArrayList<T> list = new ArrayList<>();
        FlowCursor cursor = database().rawQuery(query, selectionArgs);
        try {
            while (cursor.moveToNext()) {
                T model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                list.add(model);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    public List<T> queryList() {
        return query(limit);
    }

    /**
     * Unlike DBFlow, whose Where.querySingle calls limit(1) on the query itself so that a later
     * queryList on the same Where also returns at most one row, this stub passes 1 only for this
     * run and leaves the stored limit as it was.
     */
    public T querySingle() {
        List<T> list = query(1);
        return list.isEmpty() ? null : list.get(0);
    }

    public long count(DatabaseWrapper databaseWrapper) {
        List<Object> args = new ArrayList<>();
        DatabaseStatement statement = databaseWrapper.compileStatement(getQuery("SELECT COUNT(*)", args, limit));
        try {
            bind(statement, args);
            return statement.simpleQueryForLong();
        } finally {
            statement.close();
        }
    }

    public long count() {
        return count(database());
    }

    public boolean hasData(DatabaseWrapper databaseWrapper) {
        return count(databaseWrapper) > 0;
    }

    /** Runs the statement (a DELETE) without reading rows. */
    public void execute() {
        List<Object> args = new ArrayList<>();
        DatabaseStatement statement = database().compileStatement(getQuery(from.getStatement(), args, limit));
        try {
            bind(statement, args);
            statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }
}
