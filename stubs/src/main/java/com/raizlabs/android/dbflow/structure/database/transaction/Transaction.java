// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow), which is not served: runs an ITransaction
// on a background thread and reports success or error on the main thread.
package com.raizlabs.android.dbflow.structure.database.transaction;

import android.os.Handler;
import android.os.Looper;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Transaction {

    public interface Error {
        void onError(Transaction transaction, Throwable error);
    }

    public interface Success {
        void onSuccess(Transaction transaction);
    }

    private static final ExecutorService QUEUE = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "DBFlow Transaction Queue");
        thread.setDaemon(true);
        return thread;
    });
    private static Handler mainHandler;

    private final ITransaction transaction;
    private final DatabaseDefinition databaseDefinition;
    private final Error error;
    private final Success success;

    Transaction(Builder builder) {
        transaction = builder.transaction;
        databaseDefinition = builder.databaseDefinition;
        error = builder.error;
        success = builder.success;
    }

    static synchronized void postToMain(Runnable runnable) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(runnable);
    }

    public ITransaction transaction() {
        return transaction;
    }

    /**
     * Here the work goes to one static daemon single-thread executor shared by every Transaction,
     * whereas DBFlow 4 adds it to the database's own transaction manager queue.
     */
    public void execute() {
        QUEUE.execute(this::executeSync);
    }

    public void executeSync() {
        try {
            databaseDefinition.executeTransaction(transaction);
            // The success and error callbacks always reach the main thread in this stub, while
            // DBFlow 4's builder can also have them run on the calling thread.
            if (success != null) {
                postToMain(() -> success.onSuccess(this));
            }
        } catch (Throwable throwable) {
            if (error != null) {
                postToMain(() -> error.onError(this, throwable));
            } else {
                throw new RuntimeException("An exception occurred while executing a transaction", throwable);
            }
        }
    }

    public static final class Builder {
        private final ITransaction transaction;
        private final DatabaseDefinition databaseDefinition;
        private Error error;
        private Success success;

        public Builder(ITransaction transaction, DatabaseDefinition databaseDefinition) {
            this.transaction = transaction;
            this.databaseDefinition = databaseDefinition;
        }

        public Builder error(Error error) {
            this.error = error;
            return this;
        }

        public Builder success(Success success) {
            this.success = success;
            return this;
        }

        public Transaction build() {
            return new Transaction(this);
        }
    }
}
