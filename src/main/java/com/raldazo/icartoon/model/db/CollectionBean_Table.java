/*
 * Maps CollectionBean objects to the SQLite table `CollectionBean` for DBFlow. It supplies column
 * properties for building queries, SQL text for create, insert, update and delete, and binders
 * from bean fields to statement slots or ContentValues, with loadFromCursor for the way back. id
 * is an autoincrement primary key that inserts omit; updateAutoIncrement copies it back once the
 * database assigns it. Only id and the fourteen fields from comic_name to clockDays are columns,
 * so isBook, isLast and bookBean are never written or read here. All binders and SQL strings share
 * one column order, so a schema change must touch each of them.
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

public final class CollectionBean_Table extends ModelAdapter<CollectionBean> {
    /**
     * Typed column handles for DBFlow queries, as in CollectionBean_Table.comic_id.eq(x); each
     * name string must equal its column name in getCreationQuery.
     */
    public static final Property<Long> id = new Property<>(CollectionBean.class, "id");

    public static final Property<String> comic_name = new Property<>(CollectionBean.class, "comic_name");
    public static final Property<String> comic_id = new Property<>(CollectionBean.class, "comic_id");
    public static final Property<Long> collection_time = new Property<>(CollectionBean.class, "collection_time");
    public static final Property<String> newest_chapter_name = new Property<>(CollectionBean.class, "newest_chapter_name");
    public static final Property<String> newest_chapter_id = new Property<>(CollectionBean.class, "newest_chapter_id");
    public static final Property<Long> newest_create_date = new Property<>(CollectionBean.class, "newest_create_date");
    public static final Property<String> read_chapter_name = new Property<>(CollectionBean.class, "read_chapter_name");
    public static final Property<String> read_chapter_id = new Property<>(CollectionBean.class, "read_chapter_id");
    public static final Property<Integer> type = new Property<>(CollectionBean.class, "type");
    public static final Property<Integer> readPage = new Property<>(CollectionBean.class, "readPage");
    /**
     * Typed as Boolean, though the column is INTEGER and the binders write 1 or 0.
     */
    public static final Property<Boolean> isUpdate = new Property<>(CollectionBean.class, "isUpdate");
    public static final Property<Integer> status = new Property<>(CollectionBean.class, "status");
    public static final Property<Long> clockTime = new Property<>(CollectionBean.class, "clockTime");
    public static final Property<Integer> clockDays = new Property<>(CollectionBean.class, "clockDays");

    /**
     * Fifteen entries, id first, in table column order; getAllColumnProperties returns this array,
     * so a new column needs an entry here as well.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, comic_name, comic_id, collection_time, newest_chapter_name, newest_chapter_id, newest_create_date, read_chapter_name, read_chapter_id, type, readPage, isUpdate, status, clockTime, clockDays};

    public CollectionBean_Table(com.raizlabs.android.dbflow.config.DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<CollectionBean> getModelClass() {
        return CollectionBean.class;
    }

    @Override
    public final CollectionBean newInstance() {
        return new CollectionBean();
    }

    @Override
    public final ConflictAction getInsertOnConflictAction() {
        // REPLACE makes an insert that collides with an existing id overwrite that row instead of
        // failing, as the INSERT OR REPLACE query text also does.
        return ConflictAction.REPLACE;
    }

    @Override
    public final Property getProperty(String str) {
        // quoteIfNeeded adds backticks to a bare name, so "clockDays" and "`clockDays`" hit the
        // same case; a name not in this table throws.
        switch (QueryBuilder.quoteIfNeeded(str)) {
            case "`id`":
                return id;
            case "`comic_name`":
                return comic_name;
            case "`comic_id`":
                return comic_id;
            case "`collection_time`":
                return collection_time;
            case "`newest_chapter_name`":
                return newest_chapter_name;
            case "`newest_chapter_id`":
                return newest_chapter_id;
            case "`newest_create_date`":
                return newest_create_date;
            case "`read_chapter_name`":
                return read_chapter_name;
            case "`read_chapter_id`":
                return read_chapter_id;
            case "`type`":
                return type;
            case "`readPage`":
                return readPage;
            case "`isUpdate`":
                return isUpdate;
            case "`status`":
                return status;
            case "`clockTime`":
                return clockTime;
            case "`clockDays`":
                return clockDays;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final void updateAutoIncrement(CollectionBean collectionBean, Number number) {
        // Called once a row is inserted to store the generated id in the bean, so later update,
        // delete and exists calls find the row.
        collectionBean.id = number.longValue();
    }

    @Override
    public final Number getAutoIncrementingId(CollectionBean collectionBean) {
        return collectionBean.id;
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    @Override
    public final ModelSaver<CollectionBean> createSingleModelSaver() {
        // An autoincrement saver fits because id is an AUTOINCREMENT key filled by the database
        // and copied back through updateAutoIncrement.
        return new com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver<>();
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues contentValues, CollectionBean collectionBean) {
        // id is left out so the database assigns it; primitives are boxed for ContentValues.put,
        // and null strings are stored as NULL.
        contentValues.put("`comic_name`", collectionBean.comic_name);
        contentValues.put("`comic_id`", collectionBean.comic_id);
        contentValues.put("`collection_time`", Long.valueOf(collectionBean.collection_time));
        contentValues.put("`newest_chapter_name`", collectionBean.newest_chapter_name);
        contentValues.put("`newest_chapter_id`", collectionBean.newest_chapter_id);
        contentValues.put("`newest_create_date`", Long.valueOf(collectionBean.newest_create_date));
        contentValues.put("`read_chapter_name`", collectionBean.read_chapter_name);
        contentValues.put("`read_chapter_id`", collectionBean.read_chapter_id);
        contentValues.put("`type`", Integer.valueOf(collectionBean.type));
        contentValues.put("`readPage`", Integer.valueOf(collectionBean.readPage));
        // SQLite has no boolean type, so true is stored as 1 and false as 0; loadFromCursor turns
        // it back with getBoolean.
        contentValues.put("`isUpdate`", Integer.valueOf(collectionBean.isUpdate ? 1 : 0));
        contentValues.put("`status`", Integer.valueOf(collectionBean.status));
        contentValues.put("`clockTime`", Long.valueOf(collectionBean.clockTime));
        contentValues.put("`clockDays`", Integer.valueOf(collectionBean.clockDays));
    }

    @Override
    public final void bindToContentValues(ContentValues contentValues, CollectionBean collectionBean) {
        // id goes in first, then bindToInsertValues adds the other fourteen columns.
        contentValues.put("`id`", Long.valueOf(collectionBean.id));
        bindToInsertValues(contentValues, collectionBean);
    }

    @Override
    public final void bindToInsertStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, CollectionBean collectionBean, int i) {
        // Slots are offset by i: with i = 0, comic_name fills placeholder 1 and clockDays
        // placeholder 14 of getInsertStatementQuery; bindToStatement passes i = 1, so they move to
        // 2 and 15 behind id.
        statement.bindStringOrNull(i + 1, collectionBean.comic_name);
        statement.bindStringOrNull(i + 2, collectionBean.comic_id);
        statement.bindLong(i + 3, collectionBean.collection_time);
        statement.bindStringOrNull(i + 4, collectionBean.newest_chapter_name);
        statement.bindStringOrNull(i + 5, collectionBean.newest_chapter_id);
        statement.bindLong(i + 6, collectionBean.newest_create_date);
        statement.bindStringOrNull(i + 7, collectionBean.read_chapter_name);
        statement.bindStringOrNull(i + 8, collectionBean.read_chapter_id);
        statement.bindLong(i + 9, collectionBean.type);
        statement.bindLong(i + 10, collectionBean.readPage);
        // Same 1 or 0 encoding as bindToInsertValues, so both write paths store identical values.
        statement.bindLong(i + 11, collectionBean.isUpdate ? 1L : 0L);
        statement.bindLong(i + 12, collectionBean.status);
        statement.bindLong(i + 13, collectionBean.clockTime);
        statement.bindLong(i + 14, collectionBean.clockDays);
    }

    @Override
    public final void bindToStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, CollectionBean collectionBean) {
        // id takes slot 1 of getCompiledStatementQuery, so the remaining fields start at slot 2.
        statement.bindLong(1, collectionBean.id);
        bindToInsertStatement(statement, collectionBean, 1);
    }

    @Override
    public final void bindToUpdateStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, CollectionBean collectionBean) {
        // Slots 1 to 15 fill the SET list of getUpdateStatementQuery in column order and slot 16
        // is the WHERE id, so id is bound twice and the row keeps its key.
        statement.bindLong(1, collectionBean.id);
        statement.bindStringOrNull(2, collectionBean.comic_name);
        statement.bindStringOrNull(3, collectionBean.comic_id);
        statement.bindLong(4, collectionBean.collection_time);
        statement.bindStringOrNull(5, collectionBean.newest_chapter_name);
        statement.bindStringOrNull(6, collectionBean.newest_chapter_id);
        statement.bindLong(7, collectionBean.newest_create_date);
        statement.bindStringOrNull(8, collectionBean.read_chapter_name);
        statement.bindStringOrNull(9, collectionBean.read_chapter_id);
        statement.bindLong(10, collectionBean.type);
        statement.bindLong(11, collectionBean.readPage);
        statement.bindLong(12, collectionBean.isUpdate ? 1L : 0L);
        statement.bindLong(13, collectionBean.status);
        statement.bindLong(14, collectionBean.clockTime);
        statement.bindLong(15, collectionBean.clockDays);
        statement.bindLong(16, collectionBean.id);
    }

    @Override
    public final void bindToDeleteStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, CollectionBean collectionBean) {
        // Fills the single placeholder of getDeleteStatementQuery.
        statement.bindLong(1, collectionBean.id);
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, CollectionBean collectionBean) {
        // Reads by column name, so cursor column order does not matter; the OrDefault getters give
        // 0 or null when a column is missing or NULL.
        collectionBean.id = cursor.getLongOrDefault("id");
        collectionBean.comic_name = cursor.getStringOrDefault("comic_name");
        collectionBean.comic_id = cursor.getStringOrDefault("comic_id");
        collectionBean.collection_time = cursor.getLongOrDefault("collection_time");
        collectionBean.newest_chapter_name = cursor.getStringOrDefault("newest_chapter_name");
        collectionBean.newest_chapter_id = cursor.getStringOrDefault("newest_chapter_id");
        collectionBean.newest_create_date = cursor.getLongOrDefault("newest_create_date");
        collectionBean.read_chapter_name = cursor.getStringOrDefault("read_chapter_name");
        collectionBean.read_chapter_id = cursor.getStringOrDefault("read_chapter_id");
        collectionBean.type = cursor.getIntOrDefault("type");
        collectionBean.readPage = cursor.getIntOrDefault("readPage");
        // isUpdate is read by hand: a missing column (index -1) or a NULL value gives false, and
        // any other value goes through getBoolean, which turns a stored 1 into true.
        int columnIndex = cursor.getColumnIndex("isUpdate");
        if (columnIndex == -1 || cursor.isNull(columnIndex)) {
            collectionBean.isUpdate = false;
        } else {
            collectionBean.isUpdate = cursor.getBoolean(columnIndex);
        }
        collectionBean.status = cursor.getIntOrDefault("status");
        collectionBean.clockTime = cursor.getLongOrDefault("clockTime");
        collectionBean.clockDays = cursor.getIntOrDefault("clockDays");
    }

    @Override
    public final boolean exists(CollectionBean collectionBean, DatabaseWrapper databaseWrapper) {
        // An id of 0 or less means the bean was never inserted, so this returns false without
        // querying; otherwise it checks for a row matching getPrimaryConditionClause.
        return collectionBean.id > 0 && SQLite.selectCountOf().from(CollectionBean.class).where(new SQLOperator[]{getPrimaryConditionClause(collectionBean)}).hasData(databaseWrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(CollectionBean collectionBean) {
        OperatorGroup clause = OperatorGroup.clause();
        // id is the only primary key column, so this single condition picks out the row.
        clause.and(id.eq(Long.valueOf(collectionBean.id)));
        return clause;
    }

    @Override
    public final String getTableName() {
        return "`CollectionBean`";
    }

    @Override
    public final String getInsertStatementQuery() {
        // Fourteen placeholders and no id, filled by bindToInsertStatement with offset 0.
        return "INSERT OR REPLACE INTO `CollectionBean`(`comic_name`,`comic_id`,`collection_time`,`newest_chapter_name`,`newest_chapter_id`,`newest_create_date`,`read_chapter_name`,`read_chapter_id`,`type`,`readPage`,`isUpdate`,`status`,`clockTime`,`clockDays`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // Sixteen placeholders: fifteen SET values plus the WHERE id, in the order
        // bindToUpdateStatement binds them.
        return "UPDATE `CollectionBean` SET `id`=?,`comic_name`=?,`comic_id`=?,`collection_time`=?,`newest_chapter_name`=?,`newest_chapter_id`=?,`newest_create_date`=?,`read_chapter_name`=?,`read_chapter_id`=?,`type`=?,`readPage`=?,`isUpdate`=?,`status`=?,`clockTime`=?,`clockDays`=? WHERE `id`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `CollectionBean` WHERE `id`=?";
    }

    @Override
    public final String getCreationQuery() {
        // newest_chapter_id and read_chapter_id are TEXT here to match their String fields; IF NOT
        // EXISTS leaves an existing table unchanged.
        return "CREATE TABLE IF NOT EXISTS `CollectionBean`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `comic_name` TEXT, `comic_id` TEXT, `collection_time` INTEGER, `newest_chapter_name` TEXT, `newest_chapter_id` TEXT, `newest_create_date` INTEGER, `read_chapter_name` TEXT, `read_chapter_id` TEXT, `type` INTEGER, `readPage` INTEGER, `isUpdate` INTEGER, `status` INTEGER, `clockTime` INTEGER, `clockDays` INTEGER)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Like the insert query with id first and fifteen placeholders, filled by bindToStatement.
        return "INSERT OR REPLACE INTO `CollectionBean`(`id`,`comic_name`,`comic_id`,`collection_time`,`newest_chapter_name`,`newest_chapter_id`,`newest_create_date`,`read_chapter_name`,`read_chapter_id`,`type`,`readPage`,`isUpdate`,`status`,`clockTime`,`clockDays`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }
}
