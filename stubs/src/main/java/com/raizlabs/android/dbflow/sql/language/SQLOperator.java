// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow), which is not served: a condition of a
// WHERE clause.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.QueryBuilder;

public interface SQLOperator {
    /**
     * Appends the condition with ? placeholders; the values go to the builder's args.
     */
    void appendConditionToQuery(QueryBuilder queryBuilder);
}
