// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow), which is not served: runs a query on the
// transaction thread and hands the result to callbacks on the main thread.
package com.raizlabs.android.dbflow.sql.queriable;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.Where;
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction;
import com.raizlabs.android.dbflow.structure.database.transaction.Transaction;

public class AsyncQuery<T> {
    private final Where<T> where;
    private QueryTransaction.QueryResultListCallback<T> listCallback;
    private QueryTransaction.QueryResultSingleCallback<T> singleCallback;
    private Transaction.Error error;

    public AsyncQuery(Where<T> where) {
        this.where = where;
    }

    public AsyncQuery<T> queryListResultCallback(QueryTransaction.QueryResultListCallback<T> callback) {
        listCallback = callback;
        return this;
    }

    public AsyncQuery<T> querySingleResultCallback(QueryTransaction.QueryResultSingleCallback<T> callback) {
        singleCallback = callback;
        return this;
    }

    public AsyncQuery<T> error(Transaction.Error error) {
        this.error = error;
        return this;
    }

    public void execute() {
        FlowManager.getDatabaseForTable(where.getTable())
                .beginTransactionAsync(new QueryTransaction<>(where, listCallback, singleCallback))
                .error(error)
                .build()
                .execute();
    }
}
