/*
 * Wraps DBFlow in two layers: a per-query builder and static whole-table and per-model operations.
 * A builder fixes its table and mode at creation, is/orderBy/limit/offset grow its where clause,
 * and list/one/execute run it. Queued writes run in order on one background thread. Builder
 * terminals, findAll, count, deleteAll and deleteList first wait until those writes have finished.
 * Builders keep mutable state, so each query should use its own instance.
 */
package com.raldazo.icartoon.helper;

import com.raizlabs.android.dbflow.sql.language.From;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.SQLOperator;
import com.raizlabs.android.dbflow.sql.language.Where;
import com.raizlabs.android.dbflow.structure.Model;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 数据库操作（DBFlow）。
 * <p>
 * 查询：getInstance(false, 表) 为查询，getInstance(true, 表) 为删除；is(isOr, 条件) 追加条件，
 * 再用 list()/one()/execute() 结束。
 * <p>
 * 写入：xxxSynchronousItem 在当前线程执行；xxxItem(bean) 放到数据库线程按顺序执行（之后的查询会先等它完成）；
 * xxxItem(bean, isAsync) 由调用方决定。
 */
public class DBHelper {

    /**
     * Set by the thread factory when the single-thread executor creates its worker. awaitWrites
     * uses it to tell whether it is already on that thread.
     */
    private static Thread dbThread;
    private static final ExecutorService DB_EXECUTOR = Executors.newSingleThreadExecutor(r -> dbThread = new Thread(r, "DBHelper"));

    private final boolean isDelete;
    private final Class<?> table;
    private From<?> from;
    private Where<?> where;

    private DBHelper(boolean isDelete, Class<?> table) {
        this.isDelete = isDelete;
        this.table = table;
        this.from = isDelete ? SQLite.delete(table) : SQLite.select().from(table);
    }

    /**
     * @param isDelete true 为删除，false 为查询
     */
    public static DBHelper getInstance(boolean isDelete, Class<?> table) {
        return new DBHelper(isDelete, table);
    }

    /**
     * 追加条件
     *
     * @param isOr true 以 OR 连接，false 以 AND 连接
     */
    public DBHelper is(boolean isOr, SQLOperator condition) {
        // The first condition starts the where clause, and later ones are chained in call order.
        // For example, is(false,a).is(true,b).is(false,c) builds where(a).or(b).and(c).
        if (where == null) {
            where = from.where(condition);
        } else if (isOr) {
            where = where.or(condition);
        } else {
            where = where.and(condition);
        }
        return this;
    }

    public DBHelper orderBy(IProperty property, boolean ascending) {
        // Without conditions the ordering is taken from the base From clause.
        if (where == null) {
            where = from.orderBy(property, ascending);
        } else {
            where = where.orderBy(property, ascending);
        }
        return this;
    }

    public DBHelper limit(int count) {
        where = where != null ? where.limit(count) : from.limit(count);
        return this;
    }

    public DBHelper offset(int offset) {
        // Creates an empty where clause so the offset has something to attach to.
        if (where == null) {
            where = from.where();
        }
        where = where.offset(offset);
        return this;
    }

    /**
     * 读之前等数据库线程上已排队的写入完成，读到的总含先前的 saveItem 等
     */
    private static void awaitWrites() {
        // On the worker itself, waiting on a task queued behind the current one would deadlock, so
        // it returns at once.
        if (Thread.currentThread() == dbThread) {
            return;
        }
        try {
            // The single thread runs tasks first in, first out, so this empty task finishes only
            // after every earlier write. An interruption or failure is printed, and the read goes
            // ahead anyway.
            DB_EXECUTOR.submit(() -> { }).get();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings("rawtypes")
    public List list() {
        awaitWrites();
        return where != null ? where.queryList() : from.queryList();
    }

    @SuppressWarnings("unchecked")
    public <T> T one() {
        awaitWrites();
        return (T) (where != null ? where.querySingle() : from.querySingle());
    }

    /**
     * 执行删除
     */
    public void execute() {
        awaitWrites();
        if (where != null) {
            where.execute();
        } else {
            from.execute();
        }
    }

    /* ---------- 整表 ---------- */

    public static <T> List<T> findAll(Class<T> table) {
        awaitWrites();
        return SQLite.select().from(table).queryList();
    }

    public static long count(Class<?> table) {
        awaitWrites();
        return SQLite.selectCountOf().from(table).count();
    }

    public static void deleteAll(Class<?> table) {
        awaitWrites();
        SQLite.delete(table).execute();
    }

    /**
     * 删除满足全部条件的行
     */
    public static void deleteList(Class<?> table, SQLOperator... conditions) {
        // All conditions must hold, since they are joined with AND.
        awaitWrites();
        SQLite.delete(table).where(conditions).execute();
    }

    /* ---------- 单条写入 ---------- */

    private static void run(boolean isAsync, Runnable runnable) {
        // Queued tasks have their exceptions caught and printed. Synchronous runs use the caller's
        // thread, and exceptions reach the caller.
        if (isAsync) {
            DB_EXECUTOR.execute(() -> {
                try {
                    runnable.run();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            });
        } else {
            runnable.run();
        }
    }

    public static void saveItem(Model model) {
        // Defaults to queueing the save.
        saveItem(model, true);
    }

    public static void saveItem(Model model, boolean isAsync) {
        if (model != null) {
            run(isAsync, model::save);
        }
    }

    public static void saveSynchronousItem(Model model) {
        saveItem(model, false);
    }

    /**
     * insert and saveAll run on the caller's thread and do not wait for queued writes, so they may
     * finish before earlier async saves.
     */
    public static void insert(Model model) {
        if (model != null) {
            model.insert();
        }
    }

    public static void saveAll(List<? extends Model> models) {
        if (models == null) {
            return;
        }
        for (Model model : models) {
            if (model != null) {
                model.save();
            }
        }
    }

    public static void updateItem(Model model) {
        updateItem(model, true);
    }

    public static void updateItem(Model model, boolean isAsync) {
        if (model != null) {
            run(isAsync, model::update);
        }
    }

    public static void updateSynchronousItem(Model model) {
        updateItem(model, false);
    }

    public static void deleteItem(Model model) {
        deleteItem(model, true);
    }

    public static void deleteItem(Model model, boolean isAsync) {
        if (model != null) {
            run(isAsync, model::delete);
        }
    }

    public static void deleteSynchronousItem(Model model) {
        deleteItem(model, false);
    }
}
