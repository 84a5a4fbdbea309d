/*
 * Maps DownLoadItemBean objects to and from the SQLite table `DownLoadItemBean` for DBFlow. Static
 * Property objects describe the sixteen columns for building queries. The bind methods copy model
 * fields into ContentValues or statement placeholders, and loadFromCursor copies a result row back
 * into a model. One column order is shared by every SQL string and bind method: id, comic_name,
 * comic_id, download_time, download_size, chapter_name, chapter_id, urls, paths, json, status,
 * position, sum, isSelected, appVersion, downFolder. Adding or moving a column means changing the
 * properties, getProperty, every bind method, loadFromCursor and every query string together.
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

/**
 * DBFlow builds this adapter with the database definition and calls its overrides to create the
 * table and to save, update, delete, check and load DownLoadItemBean rows.
 */
public final class DownLoadItemBean_Table extends ModelAdapter<DownLoadItemBean> {
    /**
     * Typed column handles for building where clauses, as getPrimaryConditionClause does with id;
     * each is created in the static block from the model class and its unquoted column name.
     */
    public static final Property<Long> id;
    public static final Property<String> comic_name;
    public static final Property<String> comic_id;
    public static final Property<Long> download_time;
    public static final Property<Long> download_size;
    public static final Property<String> chapter_name;
    public static final Property<String> chapter_id;
    public static final Property<String> urls;
    public static final Property<String> paths;
    public static final Property<String> json;
    public static final Property<Integer> status;
    public static final Property<Integer> position;
    public static final Property<Integer> sum;
    public static final Property<Boolean> isSelected;
    public static final Property<String> appVersion;
    public static final Property<String> downFolder;
    /**
     * Holds the same sixteen properties in the column order of getCreationQuery;
     * getAllColumnProperties returns this shared array.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES;
    
    static {
        id = new Property<>(DownLoadItemBean.class, "id");
        comic_name = new Property<>(DownLoadItemBean.class, "comic_name");
        comic_id = new Property<>(DownLoadItemBean.class, "comic_id");
        download_time = new Property<>(DownLoadItemBean.class, "download_time");
        download_size = new Property<>(DownLoadItemBean.class, "download_size");
        chapter_name = new Property<>(DownLoadItemBean.class, "chapter_name");
        chapter_id = new Property<>(DownLoadItemBean.class, "chapter_id");
        urls = new Property<>(DownLoadItemBean.class, "urls");
        paths = new Property<>(DownLoadItemBean.class, "paths");
        json = new Property<>(DownLoadItemBean.class, "json");
        status = new Property<>(DownLoadItemBean.class, "status");
        position = new Property<>(DownLoadItemBean.class, "position");
        sum = new Property<>(DownLoadItemBean.class, "sum");
        isSelected = new Property<>(DownLoadItemBean.class, "isSelected");
        appVersion = new Property<>(DownLoadItemBean.class, "appVersion");
        downFolder = new Property<>(DownLoadItemBean.class, "downFolder");
        ALL_COLUMN_PROPERTIES = new IProperty[]{DownLoadItemBean_Table.id, DownLoadItemBean_Table.comic_name, DownLoadItemBean_Table.comic_id, DownLoadItemBean_Table.download_time, DownLoadItemBean_Table.download_size, DownLoadItemBean_Table.chapter_name, DownLoadItemBean_Table.chapter_id, DownLoadItemBean_Table.urls, DownLoadItemBean_Table.paths, DownLoadItemBean_Table.json, DownLoadItemBean_Table.status, DownLoadItemBean_Table.position, DownLoadItemBean_Table.sum, DownLoadItemBean_Table.isSelected, DownLoadItemBean_Table.appVersion, DownLoadItemBean_Table.downFolder};
    }
    
    public DownLoadItemBean_Table(final com.raizlabs.android.dbflow.config.DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }
    
    @Override
    public final Class<DownLoadItemBean> getModelClass() {
        return DownLoadItemBean.class;
    }
    
    @Override
    public final DownLoadItemBean newInstance() {
        return new DownLoadItemBean();
    }
    
    @Override
    public final com.raizlabs.android.dbflow.annotation.ConflictAction getInsertOnConflictAction() {
        // REPLACE agrees with the INSERT OR REPLACE prefix of both insert queries, so inserting a
        // row whose id already exists overwrites that row instead of failing.
        return ConflictAction.REPLACE;
    }
    
    @Override
    public final Property getProperty(final String columnName) {
        // quoteIfNeeded wraps a bare name in backticks, so both "status" and "`status`" reach the
        // "`status`" case. A string switch matches exactly, so a name in different letter case,
        // such as "Status", falls to default and throws IllegalArgumentException.
        switch (QueryBuilder.quoteIfNeeded(columnName)) {
            default: {
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
            }
            case "`id`": {
                return DownLoadItemBean_Table.id;
            }
            case "`sum`": {
                return DownLoadItemBean_Table.sum;
            }
            case "`urls`": {
                return DownLoadItemBean_Table.urls;
            }
            case "`json`": {
                return DownLoadItemBean_Table.json;
            }
            case "`paths`": {
                return DownLoadItemBean_Table.paths;
            }
            case "`status`": {
                return DownLoadItemBean_Table.status;
            }
            case "`comic_id`": {
                return DownLoadItemBean_Table.comic_id;
            }
            case "`position`": {
                return DownLoadItemBean_Table.position;
            }
            case "`appVersion`": {
                return DownLoadItemBean_Table.appVersion;
            }
            case "`downFolder`": {
                return DownLoadItemBean_Table.downFolder;
            }
            case "`isSelected`": {
                return DownLoadItemBean_Table.isSelected;
            }
            case "`chapter_id`": {
                return DownLoadItemBean_Table.chapter_id;
            }
            case "`comic_name`": {
                return DownLoadItemBean_Table.comic_name;
            }
            case "`chapter_name`": {
                return DownLoadItemBean_Table.chapter_name;
            }
            case "`download_time`": {
                return DownLoadItemBean_Table.download_time;
            }
            case "`download_size`": {
                return DownLoadItemBean_Table.download_size;
            }
        }
    }
    
    @Override
    public final void updateAutoIncrement(final DownLoadItemBean downLoadItemBean, final Number number) {
        // Receives the key SQLite generated for a new row, so the object then carries the id that
        // later updates, deletes and exists checks bind; for example, after the table's 42nd
        // insert id becomes 42.
        downLoadItemBean.id = number.longValue();
    }
    
    @Override
    public final Number getAutoIncrementingId(final DownLoadItemBean downLoadItemBean) {
        return downLoadItemBean.id;
    }
    
    @Override
    public final ModelSaver<DownLoadItemBean> createSingleModelSaver() {
        // The auto-increment saver pairs with getInsertStatementQuery, which leaves id out so
        // SQLite picks the key that updateAutoIncrement then stores.
        return new com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver<DownLoadItemBean>();
    }
    
    @Override
    public final IProperty[] getAllColumnProperties() {
        return DownLoadItemBean_Table.ALL_COLUMN_PROPERTIES;
    }
    
    @Override
    public final void bindToInsertValues(final ContentValues contentValues, final DownLoadItemBean downLoadItemBean) {
        // id is left out so that AUTOINCREMENT can assign it on insert; bindToContentValues adds
        // it when the key itself has to be written.
        contentValues.put("`comic_name`", downLoadItemBean.comic_name);
        contentValues.put("`comic_id`", downLoadItemBean.comic_id);
        contentValues.put("`download_time`", downLoadItemBean.download_time);
        contentValues.put("`download_size`", downLoadItemBean.download_size);
        contentValues.put("`chapter_name`", downLoadItemBean.chapter_name);
        contentValues.put("`chapter_id`", downLoadItemBean.chapter_id);
        contentValues.put("`urls`", downLoadItemBean.urls);
        contentValues.put("`paths`", downLoadItemBean.paths);
        contentValues.put("`json`", downLoadItemBean.json);
        contentValues.put("`status`", downLoadItemBean.status);
        contentValues.put("`position`", downLoadItemBean.position);
        contentValues.put("`sum`", downLoadItemBean.sum);
        // The boolean is stored as INTEGER 1 or 0, which loadFromCursor turns back into true or
        // false.
        contentValues.put("`isSelected`", downLoadItemBean.isSelected ? 1 : 0);
        contentValues.put("`appVersion`", downLoadItemBean.appVersion);
        contentValues.put("`downFolder`", downLoadItemBean.downFolder);
    }
    
    @Override
    public final void bindToContentValues(final ContentValues contentValues, final DownLoadItemBean downLoadItemBean) {
        // Writing id first and then the fifteen other columns gives all sixteen values, with no
        // duplicate keys.
        contentValues.put("`id`", downLoadItemBean.id);
        this.bindToInsertValues(contentValues, downLoadItemBean);
    }
    
    @Override
    public final void bindToInsertStatement(final com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, final DownLoadItemBean downLoadItemBean, final int start) {
        // start shifts every placeholder index. With start 0 this fills indexes 1 to 15 of the
        // fifteen placeholders in getInsertStatementQuery. With start 1, as bindToStatement
        // passes, it fills 2 to 16, after id at 1, matching the sixteen placeholders of
        // getCompiledStatementQuery.
        statement.bindStringOrNull(1 + start, downLoadItemBean.comic_name);
        statement.bindStringOrNull(start + 2, downLoadItemBean.comic_id);
        statement.bindLong(start + 3, downLoadItemBean.download_time);
        statement.bindLong(start + 4, downLoadItemBean.download_size);
        statement.bindStringOrNull(start + 5, downLoadItemBean.chapter_name);
        statement.bindStringOrNull(start + 6, downLoadItemBean.chapter_id);
        statement.bindStringOrNull(start + 7, downLoadItemBean.urls);
        statement.bindStringOrNull(start + 8, downLoadItemBean.paths);
        statement.bindStringOrNull(start + 9, downLoadItemBean.json);
        statement.bindLong(start + 10, downLoadItemBean.status);
        statement.bindLong(start + 11, downLoadItemBean.position);
        statement.bindLong(start + 12, downLoadItemBean.sum);
        statement.bindLong(start + 13, downLoadItemBean.isSelected ? 1L : 0L);
        statement.bindStringOrNull(start + 14, downLoadItemBean.appVersion);
        statement.bindStringOrNull(start + 15, downLoadItemBean.downFolder);
    }
    
    @Override
    public final void bindToStatement(final com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, final DownLoadItemBean downLoadItemBean) {
        // id takes placeholder 1 of getCompiledStatementQuery, which is why the remaining fields
        // are bound with offset 1.
        statement.bindLong(1, downLoadItemBean.id);
        this.bindToInsertStatement(statement, downLoadItemBean, 1);
    }
    
    @Override
    public final void bindToUpdateStatement(final com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, final DownLoadItemBean downLoadItemBean) {
        // Indexes 1 to 16 fill the SET list in column order and 17 fills WHERE `id`=?. Both get
        // the same id, so the row is rewritten in place; for id 7 the statement sets `id`=7 along
        // with the other fields, WHERE `id`=7.
        statement.bindLong(1, downLoadItemBean.id);
        statement.bindStringOrNull(2, downLoadItemBean.comic_name);
        statement.bindStringOrNull(3, downLoadItemBean.comic_id);
        statement.bindLong(4, downLoadItemBean.download_time);
        statement.bindLong(5, downLoadItemBean.download_size);
        statement.bindStringOrNull(6, downLoadItemBean.chapter_name);
        statement.bindStringOrNull(7, downLoadItemBean.chapter_id);
        statement.bindStringOrNull(8, downLoadItemBean.urls);
        statement.bindStringOrNull(9, downLoadItemBean.paths);
        statement.bindStringOrNull(10, downLoadItemBean.json);
        statement.bindLong(11, downLoadItemBean.status);
        statement.bindLong(12, downLoadItemBean.position);
        statement.bindLong(13, downLoadItemBean.sum);
        statement.bindLong(14, downLoadItemBean.isSelected ? 1L : 0L);
        statement.bindStringOrNull(15, downLoadItemBean.appVersion);
        statement.bindStringOrNull(16, downLoadItemBean.downFolder);
        statement.bindLong(17, downLoadItemBean.id);
    }
    
    @Override
    public final void bindToDeleteStatement(final com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, final DownLoadItemBean downLoadItemBean) {
        // Fills the only placeholder of getDeleteStatementQuery, so exactly the row with this id
        // is removed.
        statement.bindLong(1, downLoadItemBean.id);
    }
    
    @Override
    public final void loadFromCursor(final FlowCursor cursor, final DownLoadItemBean downLoadItemBean) {
        // The OrDefault getters give null for strings and 0 for numbers when a column is absent
        // from the cursor or holds NULL. A cursor over only some columns therefore leaves the
        // other fields at those defaults instead of throwing.
        downLoadItemBean.id = cursor.getLongOrDefault("id");
        downLoadItemBean.comic_name = cursor.getStringOrDefault("comic_name");
        downLoadItemBean.comic_id = cursor.getStringOrDefault("comic_id");
        downLoadItemBean.download_time = cursor.getLongOrDefault("download_time");
        downLoadItemBean.download_size = cursor.getLongOrDefault("download_size");
        downLoadItemBean.chapter_name = cursor.getStringOrDefault("chapter_name");
        downLoadItemBean.chapter_id = cursor.getStringOrDefault("chapter_id");
        downLoadItemBean.urls = cursor.getStringOrDefault("urls");
        downLoadItemBean.paths = cursor.getStringOrDefault("paths");
        downLoadItemBean.json = cursor.getStringOrDefault("json");
        downLoadItemBean.status = cursor.getIntOrDefault("status");
        downLoadItemBean.position = cursor.getIntOrDefault("position");
        downLoadItemBean.sum = cursor.getIntOrDefault("sum");
        // Spells out the same rule for the boolean: a column that is absent (index -1) or NULL
        // gives false; otherwise the stored 1 or 0 is read as true or false.
        if (cursor.getColumnIndex("isSelected") != -1 && !cursor.isNull(cursor.getColumnIndex("isSelected"))) {
            downLoadItemBean.isSelected = cursor.getBoolean(cursor.getColumnIndex("isSelected"));
        }
        else {
            downLoadItemBean.isSelected = false;
        }
        downLoadItemBean.appVersion = cursor.getStringOrDefault("appVersion");
        downLoadItemBean.downFolder = cursor.getStringOrDefault("downFolder");
    }
    
    @Override
    public final boolean exists(final DownLoadItemBean downLoadItemBean, final DatabaseWrapper databaseWrapper) {
        // The id > 0 test short-circuits, so an unsaved object with id 0 reports false without
        // touching the database. Otherwise it counts the rows matching `id` = this id and returns
        // true if there is at least one.
        return downLoadItemBean.id > 0L && SQLite.selectCountOf().from(DownLoadItemBean.class).where(new SQLOperator[]{this.getPrimaryConditionClause(downLoadItemBean)}).hasData(databaseWrapper);
    }
    
    @Override
    public final OperatorGroup getPrimaryConditionClause(final DownLoadItemBean downLoadItemBean) {
        final OperatorGroup conditionGroup = OperatorGroup.clause();
        // The primary key is the single condition, with the primitive id boxed for the Property
        // operator.
        conditionGroup.and(DownLoadItemBean_Table.id.eq(Long.valueOf(downLoadItemBean.id)));
        return conditionGroup;
    }
    
    @Override
    public final String getAutoIncrementingColumnName() {
        // Returned without backticks, unlike getTableName.
        return "id";
    }
    
    @Override
    public final String getCompiledStatementQuery() {
        // Names id explicitly, with sixteen placeholders in column order; bindToStatement fills
        // them.
        return "INSERT OR REPLACE INTO `DownLoadItemBean`(`id`,`comic_name`,`comic_id`,`download_time`,`download_size`,`chapter_name`,`chapter_id`,`urls`,`paths`,`json`,`status`,`position`,`sum`,`isSelected`,`appVersion`,`downFolder`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }
    
    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS lets this run against a database that already has the table without
        // touching its rows; AUTOINCREMENT on id is what feeds updateAutoIncrement.
        return "CREATE TABLE IF NOT EXISTS `DownLoadItemBean`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `comic_name` TEXT, `comic_id` TEXT, `download_time` INTEGER, `download_size` INTEGER, `chapter_name` TEXT, `chapter_id` TEXT, `urls` TEXT, `paths` TEXT, `json` TEXT, `status` INTEGER, `position` INTEGER, `sum` INTEGER, `isSelected` INTEGER, `appVersion` TEXT, `downFolder` TEXT)";
    }
    
    @Override
    public final String getDeleteStatementQuery() {
        // Its one placeholder is filled by bindToDeleteStatement.
        return "DELETE FROM `DownLoadItemBean` WHERE `id`=?";
    }
    
    @Override
    public final String getInsertStatementQuery() {
        // Leaves out id, so its fifteen placeholders are filled by bindToInsertStatement with
        // start 0 and SQLite generates the key.
        return "INSERT OR REPLACE INTO `DownLoadItemBean`(`comic_name`,`comic_id`,`download_time`,`download_size`,`chapter_name`,`chapter_id`,`urls`,`paths`,`json`,`status`,`position`,`sum`,`isSelected`,`appVersion`,`downFolder`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }
    
    @Override
    public final String getTableName() {
        // Returned backtick-quoted so it can be placed straight into SQL text.
        return "`DownLoadItemBean`";
    }
    
    @Override
    public final String getUpdateStatementQuery() {
        // Seventeen placeholders, with id both in SET and in WHERE, filled in that order by
        // bindToUpdateStatement.
        return "UPDATE `DownLoadItemBean` SET `id`=?,`comic_name`=?,`comic_id`=?,`download_time`=?,`download_size`=?,`chapter_name`=?,`chapter_id`=?,`urls`=?,`paths`=?,`json`=?,`status`=?,`position`=?,`sum`=?,`isSelected`=?,`appVersion`=?,`downFolder`=? WHERE `id`=?";
    }
}
