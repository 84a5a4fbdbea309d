// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow), which is not served: SELECT ... FROM.
package com.raizlabs.android.dbflow.sql.language;

public class Select {
    private final int kind;

    Select(int kind) {
        this.kind = kind;
    }

    public <T> From<T> from(Class<T> table) {
        return new From<>(kind, table);
    }
}
