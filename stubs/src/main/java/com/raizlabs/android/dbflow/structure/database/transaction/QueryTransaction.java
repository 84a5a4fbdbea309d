// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow), which is not served: runs a query inside a
// transaction and posts its result to the main thread.
package com.raizlabs.android.dbflow.structure.database.transaction;

import com.raizlabs.android.dbflow.sql.language.Where;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.List;

public class QueryTransaction<TResult> implements ITransaction {

    public interface QueryResultListCallback<TResult> {
        void onListQueryResult(QueryTransaction transaction, List<TResult> tResult);
    }

    public interface QueryResultSingleCallback<TResult> {
        void onSingleQueryResult(QueryTransaction transaction, TResult tResult);
    }

    private final Where<TResult> where;
    private final QueryResultListCallback<TResult> listCallback;
    private final QueryResultSingleCallback<TResult> singleCallback;

    public QueryTransaction(Where<TResult> where, QueryResultListCallback<TResult> listCallback,
                            QueryResultSingleCallback<TResult> singleCallback) {
        this.where = where;
        this.listCallback = listCallback;
        this.singleCallback = singleCallback;
    }

    @Override
    public void execute(DatabaseWrapper databaseWrapper) {
        if (listCallback != null) {
            final List<TResult> list = where.queryList();
            Transaction.postToMain(() -> listCallback.onListQueryResult(this, list));
        }
        if (singleCallback != null) {
            final TResult single = where.querySingle();
            Transaction.postToMain(() -> singleCallback.onSingleQueryResult(this, single));
        }
    }
}
