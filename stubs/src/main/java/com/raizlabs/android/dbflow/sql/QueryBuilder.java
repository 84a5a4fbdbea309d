// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow), which is not served: builds query text and
// collects the values that the query binds to its ? placeholders.
package com.raizlabs.android.dbflow.sql;

import java.util.ArrayList;
import java.util.List;

public class QueryBuilder {
    private final StringBuilder query = new StringBuilder();
    private final List<Object> args = new ArrayList<>();

    public QueryBuilder append(Object object) {
        query.append(object);
        return this;
    }

    /**
     * Appends a ? placeholder and remembers the value bound to it.
     */
    public QueryBuilder appendArg(Object value) {
        query.append('?');
        args.add(value);
        return this;
    }

    public String getQuery() {
        return query.toString();
    }

    public List<Object> getArgs() {
        return args;
    }

    @Override
    public String toString() {
        return getQuery();
    }

    public static String quoteIfNeeded(String name) {
        if (name != null && !(name.startsWith("`") && name.endsWith("`") && name.length() > 1)) {
            return "`" + name + "`";
        }
        return name;
    }
}
