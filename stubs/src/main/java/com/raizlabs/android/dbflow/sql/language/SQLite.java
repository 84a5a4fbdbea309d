// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow), which is not served: entry to the query
// builder (select, count, delete).
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

public class SQLite {

    public static Select select(IProperty... properties) {
        return new Select(From.SELECT);
    }

    public static Select selectCountOf(IProperty... properties) {
        return new Select(From.COUNT);
    }

    public static <T> From<T> delete(Class<T> table) {
        return new From<>(From.DELETE, table);
    }
}
