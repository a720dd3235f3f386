/*
 * Stand-in for DBFlow 4.2.4 (com.raizlabs.android.dbflow), which no Maven registry serves.
 * Operator: one condition on a column ("=", LIKE, IN).
 */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.Property;

import java.util.Collection;
import java.util.List;

public class Operator<T> implements SQLOperator {

    private final Property<T> property;

    private final String operation;

    private final Object value;

    public Operator(Property<T> property, String operation, Object value) {
        this.property = property;
        this.operation = operation;
        this.value = value;
    }

    protected Property<T> property() {
        return property;
    }

    /**
     * Unlike DBFlow, which writes the converted value into the SQL text, this stub appends a ?
     * placeholder and adds the value to args. A null value with "=" becomes IS NULL instead of
     * =NULL.
     */
    @Override
    public void appendConditionToQuery(StringBuilder query, List<Object> args) {
        Object dbValue = property.toDatabaseValue(value);
        if (dbValue == null) {
            query.append(property.getQuery()).append("=".equals(operation) ? " IS NULL" : operation + "NULL");
        } else {
            query.append(property.getQuery()).append(operation).append('?');
            args.add(dbValue);
        }
    }

    public static class In<T> extends Operator<T> {

        private final Collection<T> values;

        public In(Property<T> property, Collection<T> values) {
            super(property, " IN ", null);
            this.values = values;
        }

        @Override
        public void appendConditionToQuery(StringBuilder query, List<Object> args) {
            query.append(property().getQuery()).append(" IN (");
            int i = 0;
            for (T value : values) {
                query.append(i++ > 0 ? "," : "").append('?');
                args.add(property().toDatabaseValue(value));
            }
            query.append(')');
        }
    }
}
