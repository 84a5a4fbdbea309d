package com.raldazo.icartoon.model.db;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.annotation.ConflictAction;
import com.raizlabs.android.dbflow.sql.c.d;
import com.raizlabs.android.dbflow.sql.c_2;
import com.raizlabs.android.dbflow.sql.language.a.a_2;
import com.raizlabs.android.dbflow.sql.language.a.c;
import com.raizlabs.android.dbflow.sql.language.u;
import com.raizlabs.android.dbflow.sql.language.w;
import com.raizlabs.android.dbflow.sql.language.x;
import com.raizlabs.android.dbflow.structure.database.i;
import com.raizlabs.android.dbflow.structure.database.j;
import com.raizlabs.android.dbflow.structure.g;

/**
 * Maps DownLoadBean to the DownLoadBean SQLite table. The column order in ALL_COLUMN_PROPERTIES,
 * the SQL strings and the bind methods must match, or values land in the wrong columns.
 */
public final class DownLoadBean_Table extends g<DownLoadBean> {
    public static final c<Long> id = new c<>(DownLoadBean.class, "id");

    public static final c<String> comic_name = new c<>(DownLoadBean.class, "comic_name");

    public static final c<String> comic_id = new c<>(DownLoadBean.class, "comic_id");

    public static final c<Long> comic_down_count = new c<>(DownLoadBean.class, "comic_down_count");

    public static final c<Long> comic_size = new c<>(DownLoadBean.class, "comic_size");

    public static final c<Long> download_time = new c<>(DownLoadBean.class, "download_time");

    public static final c<String> json = new c<>(DownLoadBean.class, "json");

    public static final c<Integer> status = new c<>(DownLoadBean.class, "status");

    public static final a_2[] ALL_COLUMN_PROPERTIES = new a_2[]{id, comic_name, comic_id, comic_down_count, comic_size, download_time, json, status};

    public DownLoadBean_Table(com.raizlabs.android.dbflow.config.c databaseDefinition) {
        super(databaseDefinition);
    }

    public final Class<DownLoadBean> getModelClass() {
        return DownLoadBean.class;
    }

    public final DownLoadBean newInstance() {
        return new DownLoadBean();
    }

    public final ConflictAction getInsertOnConflictAction() {
        // When an insert binds an existing id, the stored row is replaced instead of the insert
        // failing.
        return ConflictAction.REPLACE;
    }

    public final c getProperty(String columnName) {
        // An unknown column name throws IllegalArgumentException rather than returning null.
        switch (c_2.f(columnName)) {
            case "`id`":
                return id;
            case "`comic_name`":
                return comic_name;
            case "`comic_id`":
                return comic_id;
            case "`comic_down_count`":
                return comic_down_count;
            case "`comic_size`":
                return comic_size;
            case "`download_time`":
                return download_time;
            case "`json`":
                return json;
            case "`status`":
                return status;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    public final void updateAutoIncrement(DownLoadBean downLoadBean, Number number) {
        // number must be non-null.
        downLoadBean.id = number.longValue();
    }

    public final Number getAutoIncrementingId(DownLoadBean downLoadBean) {
        return Long.valueOf(downLoadBean.id);
    }

    public final d<DownLoadBean> createSingleModelSaver() {
        return new com.raizlabs.android.dbflow.sql.c.a_2<>();
    }

    public final a_2[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    public final void bindToInsertValues(ContentValues contentValues, DownLoadBean downLoadBean) {
        // id is left out so AUTOINCREMENT assigns it. bindToContentValues adds it for rows that
        // already have a key.
        contentValues.put("`comic_name`", downLoadBean.comic_name);
        contentValues.put("`comic_id`", downLoadBean.comic_id);
        contentValues.put("`comic_down_count`", Long.valueOf(downLoadBean.comic_down_count));
        contentValues.put("`comic_size`", Long.valueOf(downLoadBean.comic_size));
        contentValues.put("`download_time`", Long.valueOf(downLoadBean.download_time));
        contentValues.put("`json`", downLoadBean.json);
        contentValues.put("`status`", Integer.valueOf(downLoadBean.status));
    }

    public final void bindToContentValues(ContentValues contentValues, DownLoadBean downLoadBean) {
        contentValues.put("`id`", Long.valueOf(downLoadBean.id));
        bindToInsertValues(contentValues, downLoadBean);
    }

    /**
     * Placeholder n is offset + n. Offset 0 fills the 7 slots of getInsertStatementQuery. Offset 1
     * puts comic_name at 2 and status at 8, after id in getCompiledStatementQuery.
     */
    public final void bindToInsertStatement(com.raizlabs.android.dbflow.structure.database.g statement, DownLoadBean downLoadBean, int offset) {
        statement.b(offset + 1, downLoadBean.comic_name);
        statement.b(offset + 2, downLoadBean.comic_id);
        statement.a(offset + 3, downLoadBean.comic_down_count);
        statement.a(offset + 4, downLoadBean.comic_size);
        statement.a(offset + 5, downLoadBean.download_time);
        statement.b(offset + 6, downLoadBean.json);
        // status is widened from int to long, which never loses a value.
        statement.a(offset + 7, (long) downLoadBean.status);
    }

    public final void bindToStatement(com.raizlabs.android.dbflow.structure.database.g statement, DownLoadBean downLoadBean) {
        statement.a(1, downLoadBean.id);
        bindToInsertStatement(statement, downLoadBean, 1);
    }

    public final void bindToUpdateStatement(com.raizlabs.android.dbflow.structure.database.g statement, DownLoadBean downLoadBean) {
        // Slots 1 to 8 follow the SET list, which rewrites id with its own value. Slot 9 is the
        // WHERE key.
        statement.a(1, downLoadBean.id);
        statement.b(2, downLoadBean.comic_name);
        statement.b(3, downLoadBean.comic_id);
        statement.a(4, downLoadBean.comic_down_count);
        statement.a(5, downLoadBean.comic_size);
        statement.a(6, downLoadBean.download_time);
        statement.b(7, downLoadBean.json);
        statement.a(8, (long) downLoadBean.status);
        statement.a(9, downLoadBean.id);
    }

    public final void bindToDeleteStatement(com.raizlabs.android.dbflow.structure.database.g statement, DownLoadBean downLoadBean) {
        statement.a(1, downLoadBean.id);
    }

    public final void loadFromCursor(j cursor, DownLoadBean downLoadBean) {
        downLoadBean.id = cursor.e("id");
        downLoadBean.comic_name = cursor.a("comic_name");
        downLoadBean.comic_id = cursor.a("comic_id");
        downLoadBean.comic_down_count = cursor.e("comic_down_count");
        downLoadBean.comic_size = cursor.e("comic_size");
        downLoadBean.download_time = cursor.e("download_time");
        downLoadBean.json = cursor.a("json");
        downLoadBean.status = cursor.b("status");
    }

    public final boolean exists(DownLoadBean downLoadBean, i databaseWrapper) {
        // Returns false for id <= 0 without a query. AUTOINCREMENT keys start at 1, so such a bean
        // was never stored.
        return downLoadBean.id > 0 && x.b().a(DownLoadBean.class).a(new w[]{getPrimaryConditionClause(downLoadBean)}).f(databaseWrapper);
    }

    public final u getPrimaryConditionClause(DownLoadBean downLoadBean) {
        u clause = u.i();
        clause.b(id.b(Long.valueOf(downLoadBean.id)));
        return clause;
    }

    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    public final String getCompiledStatementQuery() {
        return "INSERT OR REPLACE INTO `DownLoadBean`(`id`,`comic_name`,`comic_id`,`comic_down_count`,`comic_size`,`download_time`,`json`,`status`) VALUES (?,?,?,?,?,?,?,?)";
    }

    public final String getCreationQuery() {
        // IF NOT EXISTS leaves an existing table as it is. Columns added here do not reach an
        // existing database.
        return "CREATE TABLE IF NOT EXISTS `DownLoadBean`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `comic_name` TEXT, `comic_id` TEXT, `comic_down_count` INTEGER, `comic_size` INTEGER, `download_time` INTEGER, `json` TEXT, `status` INTEGER)";
    }

    public final String getDeleteStatementQuery() {
        return "DELETE FROM `DownLoadBean` WHERE `id`=?";
    }

    public final String getInsertStatementQuery() {
        // Without id, each insert gets a fresh key and REPLACE never triggers.
        return "INSERT OR REPLACE INTO `DownLoadBean`(`comic_name`,`comic_id`,`comic_down_count`,`comic_size`,`download_time`,`json`,`status`) VALUES (?,?,?,?,?,?,?)";
    }

    public final String getTableName() {
        return "`DownLoadBean`";
    }

    public final String getUpdateStatementQuery() {
        return "UPDATE `DownLoadBean` SET `id`=?,`comic_name`=?,`comic_id`=?,`comic_down_count`=?,`comic_size`=?,`download_time`=?,`json`=?,`status`=? WHERE `id`=?";
    }
}
