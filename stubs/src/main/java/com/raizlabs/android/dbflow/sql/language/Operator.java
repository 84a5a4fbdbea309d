// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow), which is not served: one comparison of a
// column with a value, which is bound as a parameter.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.QueryBuilder;

public class Operator<T> implements SQLOperator {
    private final String columnName;
    private String operation;
    private Object value;
    private boolean hasValue;

    public static <T> Operator<T> op(String columnName) {
        return new Operator<>(columnName);
    }

    Operator(String columnName) {
        this.columnName = columnName;
    }

    private Operator<T> assign(String operation, Object value) {
        this.operation = operation;
        this.value = value;
        this.hasValue = true;
        return this;
    }

    public Operator<T> is(T value) {
        return eq(value);
    }

    public Operator<T> eq(T value) {
        return value == null ? isNull() : assign("=", value);
    }

    public Operator<T> notEq(T value) {
        return value == null ? isNotNull() : assign("!=", value);
    }

    public Operator<T> lessThan(T value) {
        return assign("<", value);
    }

    public Operator<T> lessThanOrEq(T value) {
        return assign("<=", value);
    }

    public Operator<T> isNull() {
        operation = "IS NULL";
        hasValue = false;
        return this;
    }

    public Operator<T> isNotNull() {
        operation = "IS NOT NULL";
        hasValue = false;
        return this;
    }

    @Override
    public void appendConditionToQuery(QueryBuilder queryBuilder) {
        queryBuilder.append(columnName).append(' ').append(operation);
        if (hasValue) {
            // The value is bound as a ? argument here, while DBFlow writes it, escaped, straight
            // into the SQL text.
            queryBuilder.append(' ').appendArg(value);
        }
    }
}
