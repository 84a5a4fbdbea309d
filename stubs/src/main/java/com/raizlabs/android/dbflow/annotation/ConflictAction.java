// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow), which is not served: SQLite conflict actions.
package com.raizlabs.android.dbflow.annotation;

public enum ConflictAction {
    NONE, ROLLBACK, ABORT, FAIL, IGNORE, REPLACE
}
