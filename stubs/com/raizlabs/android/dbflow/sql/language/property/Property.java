/*
 * Stand-in for DBFlow 4.2.4 (com.raizlabs.android.dbflow), which no Maven registry serves.
 * Property: a column of a table and the conditions and orderings built on it.
 */
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Operator;
import com.raizlabs.android.dbflow.sql.language.OrderBy;

import java.util.Collection;

public class Property<T> implements IProperty {

    private final Class<?> table;

    private final String columnName;

    public Property(Class<?> table, String columnName) {
        this.table = table;
        this.columnName = columnName;
    }

    @Override
    public Class<?> getTable() {
        return table;
    }

    @Override
    public String getQuery() {
        return QueryBuilder.quoteIfNeeded(columnName);
    }

    /** The value as it is stored in the column. */
    public Object toDatabaseValue(Object value) {
        return value;
    }

    public Operator<T> eq(T value) {
        return new Operator<>(this, "=", value);
    }

    public Operator<T> like(String value) {
        return new Operator<>(this, " LIKE ", value);
    }

    public Operator.In<T> in(Collection<T> values) {
        return new Operator.In<>(this, values);
    }

    public OrderBy desc() {
        return new OrderBy(this, false);
    }

    @Override
    public String toString() {
        return getQuery();
    }
}
