// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow), which is not served: WHERE / ORDER BY /
// LIMIT of a query and the calls that run it on SQLite, all values bound as parameters.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

public class Where<T> {
    private final From<T> from;
    private final OperatorGroup group = OperatorGroup.nonGroupingClause();
    private final List<String> orderBy = new ArrayList<>();
    private int limit = -1;
    private int offset = -1;

    Where(From<T> from) {
        this.from = from;
    }

    public Where<T> and(SQLOperator condition) {
        group.and(condition);
        return this;
    }

    public Where<T> or(SQLOperator condition) {
        group.or(condition);
        return this;
    }

    public Where<T> andAll(SQLOperator... conditions) {
        group.andAll(conditions);
        return this;
    }

    public Where<T> orderBy(IProperty property, boolean ascending) {
        orderBy.add(property.getQuery() + (ascending ? " ASC" : " DESC"));
        return this;
    }

    public Where<T> limit(int count) {
        limit = count;
        return this;
    }

    public Where<T> offset(int offset) {
        this.offset = offset;
        return this;
    }

    private QueryBuilder build(int kind, int limit) {
        QueryBuilder query = new QueryBuilder();
        if (kind == From.DELETE) {
            query.append("DELETE FROM ");
        } else if (kind == From.COUNT) {
            // Every count is COUNT(*): the columns given to SQLite.selectCountOf are ignored here,
            // whereas DBFlow counts COUNT(column), which skips NULL values.
            query.append("SELECT COUNT(*) FROM ");
        } else {
            // Every select reads all columns: the properties given to SQLite.select are ignored
            // here, whereas DBFlow selects only the named columns.
            query.append("SELECT * FROM ");
        }
        query.append(FlowManager.getTableName(from.table));
        if (group.size() > 0) {
            query.append(" WHERE ");
            group.appendConditionToQuery(query);
        }
        if (kind == From.SELECT) {
            if (!orderBy.isEmpty()) {
                query.append(" ORDER BY ").append(String.join(",", orderBy));
            }
            if (limit >= 0 || offset >= 0) {
                // LIMIT -1 is no limit; SQLite takes OFFSET only after a LIMIT.
                query.append(" LIMIT ").appendArg(limit);
                if (offset >= 0) {
                    query.append(" OFFSET ").appendArg(offset);
                }
            }
        }
        return query;
    }

    private DatabaseWrapper database() {
        return FlowManager.getWritableDatabaseForTable(from.table);
    }

    private static void bind(DatabaseStatement statement, List<Object> args) {
        for (int i = 0; i < args.size(); i++) {
            Object value = args.get(i);
            if (value == null) {
                statement.bindNull(i + 1);
            } else if (value instanceof Double || value instanceof Float) {
                statement.bindDouble(i + 1, ((Number) value).doubleValue());
            } else if (value instanceof Number) {
                statement.bindLong(i + 1, ((Number) value).longValue());
            } else if (value instanceof Boolean) {
                statement.bindLong(i + 1, (Boolean) value ? 1 : 0);
            } else {
                statement.bindString(i + 1, value.toString());
            }
        }
    }

    private static String[] toStrings(List<Object> args) {
        String[] strings = new String[args.size()];
        for (int i = 0; i < strings.length; i++) {
            Object value = args.get(i);
            strings[i] = value instanceof Boolean ? ((Boolean) value ? "1" : "0") : String.valueOf(value);
        }
        return strings;
    }

    private List<T> query(int limit) {
        QueryBuilder query = build(From.SELECT, limit);
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(from.table);
        List<T> list = new ArrayList<>();
        FlowCursor cursor = database().rawQuery(query.getQuery(), toStrings(query.getArgs()));
        try {
            while (cursor.moveToNext()) {
                T model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                list.add(model);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    public List<T> queryList() {
        return query(limit);
    }

    public T querySingle() {
        List<T> list = query(1);
        return list.isEmpty() ? null : list.get(0);
    }

    public long count() {
        return count(database());
    }

    public long count(DatabaseWrapper wrapper) {
        QueryBuilder query = build(From.COUNT, -1);
        DatabaseStatement statement = wrapper.compileStatement(query.getQuery());
        try {
            bind(statement, query.getArgs());
            return statement.simpleQueryForLong();
        } finally {
            statement.close();
        }
    }

    public boolean hasData(DatabaseWrapper wrapper) {
        return count(wrapper) > 0;
    }

    /**
     * Runs a delete; a select is run and its rows dropped.
     */
    public void execute() {
        if (from.kind != From.DELETE) {
            queryList();
            return;
        }
        QueryBuilder query = build(From.DELETE, -1);
        DatabaseStatement statement = database().compileStatement(query.getQuery());
        try {
            bind(statement, query.getArgs());
            statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }
}
