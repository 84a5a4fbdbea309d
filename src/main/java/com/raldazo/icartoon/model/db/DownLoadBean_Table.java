/*
 * Maps DownLoadBean objects to the DownLoadBean SQLite table through DBFlow's ModelAdapter. Static
 * Property fields name the eight columns for queries, the bind methods copy bean fields into
 * ContentValues or statement parameters, and loadFromCursor fills a bean from a row. All writes
 * are keyed on the auto-increment id: inserts omit it so SQLite assigns it, and updates and
 * deletes match it in their WHERE clause. Column order in the SQL strings and in the bind methods
 * must agree, because parameters are matched by position.
 */
package com.raldazo.icartoon.model.db;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.annotation.ConflictAction;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLOperator;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class DownLoadBean_Table extends ModelAdapter<DownLoadBean> {
    /**
     * Primary key; exists treats a value of 0 or less as a bean that was never saved.
     */
    public static final Property<Long> id = new Property<>(DownLoadBean.class, "id");

    public static final Property<String> comic_name = new Property<>(DownLoadBean.class, "comic_name");

    public static final Property<String> comic_id = new Property<>(DownLoadBean.class, "comic_id");

    public static final Property<Long> comic_down_count = new Property<>(DownLoadBean.class, "comic_down_count");

    public static final Property<Long> comic_size = new Property<>(DownLoadBean.class, "comic_size");

    public static final Property<Long> download_time = new Property<>(DownLoadBean.class, "download_time");

    public static final Property<String> json = new Property<>(DownLoadBean.class, "json");

    public static final Property<Integer> status = new Property<>(DownLoadBean.class, "status");

    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, comic_name, comic_id, comic_down_count, comic_size, download_time, json, status};

    public DownLoadBean_Table(com.raizlabs.android.dbflow.config.DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    public final Class<DownLoadBean> getModelClass() {
        return DownLoadBean.class;
    }

    public final DownLoadBean newInstance() {
        return new DownLoadBean();
    }

    /**
     * Both INSERT queries use OR REPLACE, so a write that reuses an existing id overwrites that
     * row rather than raising a constraint error.
     */
    public final ConflictAction getInsertOnConflictAction() {
        return ConflictAction.REPLACE;
    }

    /**
     * Unquoted names are wrapped in backticks before matching, so "status" and "`status`" give the
     * same property. Unknown names throw IllegalArgumentException.
     */
    public final Property getProperty(String columnName) {
        switch (QueryBuilder.quoteIfNeeded(columnName)) {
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

    /**
     * Stores the row id SQLite chose after an insert, so later updates and deletes of this bean
     * reach the new row.
     */
    public final void updateAutoIncrement(DownLoadBean downLoadBean, Number number) {
        downLoadBean.id = number.longValue();
    }

    public final Number getAutoIncrementingId(DownLoadBean downLoadBean) {
        return Long.valueOf(downLoadBean.id);
    }

    /**
     * The auto-increment saver inserts without id and then calls updateAutoIncrement with the
     * assigned key.
     */
    public final ModelSaver<DownLoadBean> createSingleModelSaver() {
        return new com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver<>();
    }

    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    /**
     * Puts all columns except id, so SQLite assigns the key; null strings are stored as SQL NULL.
     */
    public final void bindToInsertValues(ContentValues contentValues, DownLoadBean downLoadBean) {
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
     * Binds seven values after offset. Offset 0 puts comic_name at 1 and status at 7 for
     * getInsertStatementQuery; offset 1 moves them to 2 and 8 for getCompiledStatementQuery.
     */
    public final void bindToInsertStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, DownLoadBean downLoadBean, int offset) {
        statement.bindStringOrNull(offset + 1, downLoadBean.comic_name);
        statement.bindStringOrNull(offset + 2, downLoadBean.comic_id);
        statement.bindLong(offset + 3, downLoadBean.comic_down_count);
        statement.bindLong(offset + 4, downLoadBean.comic_size);
        statement.bindLong(offset + 5, downLoadBean.download_time);
        statement.bindStringOrNull(offset + 6, downLoadBean.json);
        statement.bindLong(offset + 7, (long) downLoadBean.status);
    }

    /**
     * id takes parameter 1, so the other columns start at 2, matching the eight placeholders of
     * getCompiledStatementQuery.
     */
    public final void bindToStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, DownLoadBean downLoadBean) {
        statement.bindLong(1, downLoadBean.id);
        bindToInsertStatement(statement, downLoadBean, 1);
    }

    /**
     * Parameters 1 to 8 fill the SET list and parameter 9 fills the WHERE clause of
     * getUpdateStatementQuery.
     */
    public final void bindToUpdateStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, DownLoadBean downLoadBean) {
        statement.bindLong(1, downLoadBean.id);
        statement.bindStringOrNull(2, downLoadBean.comic_name);
        statement.bindStringOrNull(3, downLoadBean.comic_id);
        statement.bindLong(4, downLoadBean.comic_down_count);
        statement.bindLong(5, downLoadBean.comic_size);
        statement.bindLong(6, downLoadBean.download_time);
        statement.bindStringOrNull(7, downLoadBean.json);
        statement.bindLong(8, (long) downLoadBean.status);
        // Binding id a second time selects the row to change; the SET id gets the same value, so
        // the key does not move.
        statement.bindLong(9, downLoadBean.id);
    }

    public final void bindToDeleteStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, DownLoadBean downLoadBean) {
        statement.bindLong(1, downLoadBean.id);
    }

    /**
     * Columns are found by name, so their order in the cursor does not matter. A missing or NULL
     * column leaves 0 for numbers and null for strings.
     */
    public final void loadFromCursor(FlowCursor cursor, DownLoadBean downLoadBean) {
        downLoadBean.id = cursor.getLongOrDefault("id");
        downLoadBean.comic_name = cursor.getStringOrDefault("comic_name");
        downLoadBean.comic_id = cursor.getStringOrDefault("comic_id");
        downLoadBean.comic_down_count = cursor.getLongOrDefault("comic_down_count");
        downLoadBean.comic_size = cursor.getLongOrDefault("comic_size");
        downLoadBean.download_time = cursor.getLongOrDefault("download_time");
        downLoadBean.json = cursor.getStringOrDefault("json");
        downLoadBean.status = cursor.getIntOrDefault("status");
    }

    /**
     * Skips the query for an id of 0 or less; otherwise it asks whether a row with this id exists.
     */
    public final boolean exists(DownLoadBean downLoadBean, DatabaseWrapper databaseWrapper) {
        return downLoadBean.id > 0 && SQLite.selectCountOf().from(DownLoadBean.class).where(new SQLOperator[]{getPrimaryConditionClause(downLoadBean)}).hasData(databaseWrapper);
    }

    public final OperatorGroup getPrimaryConditionClause(DownLoadBean downLoadBean) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(Long.valueOf(downLoadBean.id)));
        return clause;
    }

    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    public final String getCompiledStatementQuery() {
        return "INSERT OR REPLACE INTO `DownLoadBean`(`id`,`comic_name`,`comic_id`,`comic_down_count`,`comic_size`,`download_time`,`json`,`status`) VALUES (?,?,?,?,?,?,?,?)";
    }

    /**
     * IF NOT EXISTS makes the statement harmless when the table is already there; AUTOINCREMENT
     * keeps ids of deleted rows from being reused.
     */
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `DownLoadBean`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `comic_name` TEXT, `comic_id` TEXT, `comic_down_count` INTEGER, `comic_size` INTEGER, `download_time` INTEGER, `json` TEXT, `status` INTEGER)";
    }

    public final String getDeleteStatementQuery() {
        return "DELETE FROM `DownLoadBean` WHERE `id`=?";
    }

    public final String getInsertStatementQuery() {
        return "INSERT OR REPLACE INTO `DownLoadBean`(`comic_name`,`comic_id`,`comic_down_count`,`comic_size`,`download_time`,`json`,`status`) VALUES (?,?,?,?,?,?,?)";
    }

    public final String getTableName() {
        return "`DownLoadBean`";
    }

    /**
     * Writes every column back, so the bean must hold the full row and not just changed fields, or
     * the other columns are overwritten.
     */
    public final String getUpdateStatementQuery() {
        return "UPDATE `DownLoadBean` SET `id`=?,`comic_name`=?,`comic_id`=?,`comic_down_count`=?,`comic_size`=?,`download_time`=?,`json`=?,`status`=? WHERE `id`=?";
    }
}
