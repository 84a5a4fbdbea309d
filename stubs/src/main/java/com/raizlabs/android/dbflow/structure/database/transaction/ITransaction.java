// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow), which is not served: work done inside one
// database transaction.
package com.raizlabs.android.dbflow.structure.database.transaction;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public interface ITransaction {
    void execute(DatabaseWrapper databaseWrapper);
}
