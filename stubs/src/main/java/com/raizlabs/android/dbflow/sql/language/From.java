// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow), which is not served: the table of a query;
// each call starts the Where that runs it.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

import java.util.List;

public class From<T> {
    static final int SELECT = 0;
    static final int COUNT = 1;
    static final int DELETE = 2;

    final int kind;
    final Class<T> table;

    From(int kind, Class<T> table) {
        this.kind = kind;
        this.table = table;
    }

    public Where<T> where(SQLOperator... conditions) {
        return new Where<>(this).andAll(conditions);
    }

    public Where<T> orderBy(IProperty property, boolean ascending) {
        return new Where<>(this).orderBy(property, ascending);
    }

    public Where<T> limit(int count) {
        return new Where<>(this).limit(count);
    }

    public List<T> queryList() {
        return new Where<>(this).queryList();
    }

    public T querySingle() {
        return new Where<>(this).querySingle();
    }

    public long count() {
        return new Where<>(this).count();
    }

    public void execute() {
        new Where<>(this).execute();
    }
}
