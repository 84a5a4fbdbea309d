// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow), which is not served: the database handle
// that adapters, queries, migrations and transactions work on.
package com.raizlabs.android.dbflow.structure.database;

public interface DatabaseWrapper {
    void execSQL(String query);

    void beginTransaction();

    void setTransactionSuccessful();

    void endTransaction();

    DatabaseStatement compileStatement(String rawQuery);

    FlowCursor rawQuery(String query, String[] selectionArgs);
}
