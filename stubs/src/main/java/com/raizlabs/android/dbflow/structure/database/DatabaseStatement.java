// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow), which is not served: a compiled statement
// with bound values.
package com.raizlabs.android.dbflow.structure.database;

public interface DatabaseStatement {
    long executeUpdateDelete();

    void close();

    long simpleQueryForLong();

    long executeInsert();

    void bindString(int index, String s);

    void bindStringOrNull(int index, String s);

    void bindNull(int index);

    void bindLong(int index, long aLong);

    void bindDouble(int index, double aDouble);
}
