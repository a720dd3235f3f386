/*
 * Stand-in for DBFlow 4.2.4 (com.raizlabs.android.dbflow), which no Maven registry serves.
 * OperatorGroup: conditions joined with AND / OR, in parentheses when nested.
 */
package com.raizlabs.android.dbflow.sql.language;

import java.util.ArrayList;
import java.util.List;

public class OperatorGroup implements SQLOperator {

    public static OperatorGroup clause() {
        return new OperatorGroup(true);
    }

    public static OperatorGroup nonGroupingClause() {
        return new OperatorGroup(false);
    }

    private final boolean useParenthesis;

    private final List<SQLOperator> conditions = new ArrayList<>();

    private final List<String> separators = new ArrayList<>();

    protected OperatorGroup(boolean useParenthesis) {
        this.useParenthesis = useParenthesis;
    }

    public OperatorGroup and(SQLOperator sqlOperator) {
        return operator("AND", sqlOperator);
    }

    public OperatorGroup or(SQLOperator sqlOperator) {
        return operator("OR", sqlOperator);
    }

    private OperatorGroup operator(String separator, SQLOperator sqlOperator) {
        if (sqlOperator != null) {
            separators.add(separator);
            conditions.add(sqlOperator);
        }
        return this;
    }

    public int size() {
        return conditions.size();
    }

    @Override
    public void appendConditionToQuery(StringBuilder query, List<Object> args) {
        // An empty clause() writes "()" in this stub, whereas DBFlow writes no parentheses for a
        // group with no conditions.
        if (useParenthesis) {
            query.append('(');
        }
        for (int i = 0; i < conditions.size(); i++) {
            if (i > 0) {
                query.append(' ').append(separators.get(i)).append(' ');
            }
            conditions.get(i).appendConditionToQuery(query, args);
        }
        if (useParenthesis) {
            query.append(')');
        }
    }
}
