// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow), which is not served: a typed column that
// makes conditions (`col` = ?, `col` IS NULL ...) for queries.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Operator;

public class Property<T> implements IProperty<Property<T>> {
    private final String columnName;

    /**
     * The table argument is dropped here; DBFlow keeps it on the property.
     */
    public Property(Class<?> table, String columnName) {
        this.columnName = QueryBuilder.quoteIfNeeded(columnName);
    }

    @Override
    public String getQuery() {
        return columnName;
    }

    @Override
    public String toString() {
        return columnName;
    }

    public Operator<T> is(T value) {
        return Operator.<T>op(columnName).is(value);
    }

    public Operator<T> eq(T value) {
        return Operator.<T>op(columnName).eq(value);
    }

    public Operator<T> notEq(T value) {
        return Operator.<T>op(columnName).notEq(value);
    }

    public Operator<T> lessThan(T value) {
        return Operator.<T>op(columnName).lessThan(value);
    }

    public Operator<T> lessThanOrEq(T value) {
        return Operator.<T>op(columnName).lessThanOrEq(value);
    }

    public Operator<T> isNull() {
        return Operator.<T>op(columnName).isNull();
    }

    public Operator<T> isNotNull() {
        return Operator.<T>op(columnName).isNotNull();
    }
}
