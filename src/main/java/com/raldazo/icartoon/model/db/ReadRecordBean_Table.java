/*
 * Maps ReadRecordBean objects to and from the `ReadRecordBean` SQLite table under DBFlow's
 * ModelAdapter contract. It provides one typed Property per column, the SQL text for create,
 * insert, update and delete, and binders that copy model fields into statements or ContentValues
 * and read them back from a cursor. The id column is an autoincrement primary key, so the insert
 * binders leave it out and the save path writes the new row id back into the model, while update,
 * delete and existence checks all key on id. The placeholder order in each SQL string must match
 * the bind indexes in its paired method. A column that is added or moved therefore has to change
 * in the Property list, the SQL strings, every binder and loadFromCursor together.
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
 * 阅读记录
 */
public final class ReadRecordBean_Table extends ModelAdapter<ReadRecordBean> {


    /**
     * Autoincrement primary key; exists() treats any id of 0 or below as a row that is not stored,
     * and every update and delete locates the row by this column.
     */
    public static final Property<Long> id = new Property<Long>((Class<?>) ReadRecordBean.class, "id");

    public static final Property<String> comic_name = new Property<String>((Class<?>) ReadRecordBean.class, "comic_name");

    public static final Property<String> comic_id = new Property<String>((Class<?>) ReadRecordBean.class, "comic_id");

    public static final Property<Long> collection_time = new Property<Long>((Class<?>) ReadRecordBean.class, "collection_time");

    public static final Property<String> newest_chapter_name = new Property<String>((Class<?>) ReadRecordBean.class, "newest_chapter_name");

    public static final Property<String> newest_chapter_id = new Property<String>((Class<?>) ReadRecordBean.class, "newest_chapter_id");

    public static final Property<Long> newest_create_date = new Property<Long>((Class<?>) ReadRecordBean.class, "newest_create_date");

    public static final Property<String> chapter_name = new Property<String>((Class<?>) ReadRecordBean.class, "chapter_name");

    public static final Property<String> chapter_id = new Property<String>((Class<?>) ReadRecordBean.class, "chapter_id");

    public static final Property<String> chapter_topic_id = new Property<String>((Class<?>) ReadRecordBean.class, "chapter_topic_id");

    /**
     * readPages, chapterPages and readProgress are read back with getIntOrDefault, so a NULL cell
     * loads as a default value instead of failing.
     */
    public static final Property<Integer> readPages = new Property<Integer>((Class<?>) ReadRecordBean.class, "readPages");

    public static final Property<Integer> chapterPages = new Property<Integer>((Class<?>) ReadRecordBean.class, "chapterPages");

    public static final Property<Integer> readProgress = new Property<Integer>((Class<?>) ReadRecordBean.class, "readProgress");

    /**
     * Boolean column stored as INTEGER 1 or 0 in SQLite; every binder converts true/false to 1/0,
     * and loadFromCursor converts it back.
     */
    public static final Property<Boolean> isUpdate = new Property<Boolean>((Class<?>) ReadRecordBean.class, "isUpdate");

    /**
     * Same order as the columns in the creation query; getAllColumnProperties returns this array,
     * for example when every column is selected.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, comic_name, comic_id, collection_time, newest_chapter_name, newest_chapter_id, newest_create_date, chapter_name, chapter_id, chapter_topic_id, readPages, chapterPages, readProgress, isUpdate};

    /**
     * The database definition ties this adapter to the database that holds the table.
     */
    public ReadRecordBean_Table(com.raizlabs.android.dbflow.config.DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<ReadRecordBean> getModelClass() {
        return ReadRecordBean.class;
    }

    @Override
    public final String getTableName() {
        return "`ReadRecordBean`";
    }

    @Override
    public final ReadRecordBean newInstance() {
        return new ReadRecordBean();
    }

    /**
     * REPLACE matches the INSERT OR REPLACE in both insert queries, so a save that carries an id
     * already in the table overwrites that row instead of failing.
     */
    @Override
    public final com.raizlabs.android.dbflow.annotation.ConflictAction getInsertOnConflictAction() {
        return com.raizlabs.android.dbflow.annotation.ConflictAction.REPLACE;
    }

    /**
     * The cases are written in backtick-quoted form, so the name first goes through quoteIfNeeded;
     * for example, both id and `id` return the id Property. A name that matches no column falls
     * through to the IllegalArgumentException below.
     */
    @Override
    public final Property getProperty(String columnName) {
        switch (QueryBuilder.quoteIfNeeded(columnName)) {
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

            case "`chapter_name`":
                return chapter_name;

            case "`chapter_id`":
                return chapter_id;

            case "`chapter_topic_id`":
                return chapter_topic_id;

            case "`readPages`":
                return readPages;

            case "`chapterPages`":
                return chapterPages;

            case "`readProgress`":
                return readProgress;

            case "`isUpdate`":
                return isUpdate;

            default:
                break;
        }
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }

    /**
     * Receives the row id the database assigned on insert and stores it with longValue(), so later
     * updates and deletes target that row.
     */
    @Override
    public final void updateAutoIncrement(ReadRecordBean model, Number id) {
        model.id = id.longValue();
    }

    @Override
    public final Number getAutoIncrementingId(ReadRecordBean model) {
        return model.id;
    }

    /**
     * Names the column that the insert binders and getInsertStatementQuery leave out, so the
     * database can assign its value.
     */
    @Override
    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    /**
     * Fills every column except id, so an insert through ContentValues lets SQLite choose the next
     * id; isUpdate is put as 1 or 0 to match its INTEGER column.
     */
    @Override
    public final void bindToInsertValues(ContentValues values, ReadRecordBean model) {

        values.put("`comic_name`", model.comic_name);

        values.put("`comic_id`", model.comic_id);

        values.put("`collection_time`", model.collection_time);

        values.put("`newest_chapter_name`", model.newest_chapter_name);

        values.put("`newest_chapter_id`", model.newest_chapter_id);

        values.put("`newest_create_date`", model.newest_create_date);

        values.put("`chapter_name`", model.chapter_name);

        values.put("`chapter_id`", model.chapter_id);

        values.put("`chapter_topic_id`", model.chapter_topic_id);

        values.put("`readPages`", model.readPages);

        values.put("`chapterPages`", model.chapterPages);

        values.put("`readProgress`", model.readProgress);

        values.put("`isUpdate`", model.isUpdate ? 1 : 0);
    }

    /**
     * Puts id first and then reuses bindToInsertValues for the other thirteen columns, which gives
     * the full fourteen-column set.
     */
    @Override
    public final void bindToContentValues(ContentValues values, ReadRecordBean model) {
        values.put("`id`", model.id);

        bindToInsertValues(values, model);
    }

    /**
     * Binds the thirteen non-id columns at indexes 1 + start through 13 + start. With start 0,
     * indexes 1 to 13 fill the placeholders of getInsertStatementQuery; with start 1 they become 2
     * to 14, after the id that bindToStatement binds. Strings go through bindStringOrNull, so a
     * null field is bound as SQL NULL.
     */
    @Override
    public final void bindToInsertStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, ReadRecordBean model, int start) {

        statement.bindStringOrNull(1 + start, model.comic_name);

        statement.bindStringOrNull(2 + start, model.comic_id);

        statement.bindLong(3 + start, model.collection_time);

        statement.bindStringOrNull(4 + start, model.newest_chapter_name);

        statement.bindStringOrNull(5 + start, model.newest_chapter_id);

        statement.bindLong(6 + start, model.newest_create_date);

        statement.bindStringOrNull(7 + start, model.chapter_name);

        statement.bindStringOrNull(8 + start, model.chapter_id);

        statement.bindStringOrNull(9 + start, model.chapter_topic_id);

        statement.bindLong(10 + start, model.readPages);

        statement.bindLong(11 + start, model.chapterPages);

        statement.bindLong(12 + start, model.readProgress);

        statement.bindLong(13 + start, model.isUpdate ? 1L : 0L);
    }

    /**
     * Pairs with getCompiledStatementQuery, whose fourteen placeholders begin with id: id takes
     * index 1, and the offset of 1 shifts the remaining columns to indexes 2 through 14.
     */
    @Override
    public final void bindToStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, ReadRecordBean model) {
        statement.bindLong(1, model.id);

        bindToInsertStatement(statement, model, 1);
    }

    /**
     * Indexes 1 to 14 follow the SET list of getUpdateStatementQuery, id included, and index 15 is
     * the WHERE id, so the row is found by the same id it is rewritten with.
     */
    @Override
    public final void bindToUpdateStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, ReadRecordBean model) {
        statement.bindLong(1, model.id);

        statement.bindStringOrNull(2, model.comic_name);

        statement.bindStringOrNull(3, model.comic_id);

        statement.bindLong(4, model.collection_time);

        statement.bindStringOrNull(5, model.newest_chapter_name);

        statement.bindStringOrNull(6, model.newest_chapter_id);

        statement.bindLong(7, model.newest_create_date);

        statement.bindStringOrNull(8, model.chapter_name);

        statement.bindStringOrNull(9, model.chapter_id);

        statement.bindStringOrNull(10, model.chapter_topic_id);

        statement.bindLong(11, model.readPages);

        statement.bindLong(12, model.chapterPages);

        statement.bindLong(13, model.readProgress);

        statement.bindLong(14, model.isUpdate ? 1L : 0L);


        statement.bindLong(15, model.id);
    }

    /**
     * Only the single WHERE id placeholder of getDeleteStatementQuery needs a value.
     */
    @Override
    public final void bindToDeleteStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, ReadRecordBean model) {
        statement.bindLong(1, model.id);
    }

    /**
     * Reads each column by name, not position, so the cursor may hold the columns in any order;
     * the OrDefault getters give a default when a column is NULL or absent.
     */
    @Override
    public final void loadFromCursor(FlowCursor cursor, ReadRecordBean model) {
        model.id = cursor.getLongOrDefault("id");
        model.comic_name = cursor.getStringOrDefault("comic_name");
        model.comic_id = cursor.getStringOrDefault("comic_id");
        model.collection_time = cursor.getLongOrDefault("collection_time");
        model.newest_chapter_name = cursor.getStringOrDefault("newest_chapter_name");
        model.newest_chapter_id = cursor.getStringOrDefault("newest_chapter_id");
        model.newest_create_date = cursor.getLongOrDefault("newest_create_date");
        model.chapter_name = cursor.getStringOrDefault("chapter_name");
        model.chapter_id = cursor.getStringOrDefault("chapter_id");
        model.chapter_topic_id = cursor.getStringOrDefault("chapter_topic_id");
        model.readPages = cursor.getIntOrDefault("readPages");
        model.chapterPages = cursor.getIntOrDefault("chapterPages");
        model.readProgress = cursor.getIntOrDefault("readProgress");
        // isUpdate has no OrDefault getter here, so its index is looked up by hand: -1 means the
        // cursor lacks the column, and both that case and a NULL cell leave the flag false.
        int indexisUpdate = cursor.getColumnIndex("isUpdate");
        if (indexisUpdate != -1 && !cursor.isNull(indexisUpdate)) {
            model.isUpdate = cursor.getBoolean(indexisUpdate);
        } else {
            model.isUpdate = false;
        }
    }

    /**
     * The id > 0 test short-circuits, so a model with an id of 0 or below is reported absent
     * without running the count query. Otherwise the method counts rows matching
     * getPrimaryConditionClause and returns whether any exist.
     */
    @Override
    public final boolean exists(ReadRecordBean model, DatabaseWrapper wrapper) {
        return model.id > 0 && SQLite.selectCountOf().from(ReadRecordBean.class).where(new SQLOperator[]{getPrimaryConditionClause(model)}).hasData(wrapper);
    }

    /**
     * Builds the condition id = model.id that exists() uses; for an id of 7 the clause compares
     * `id` with 7.
     */
    @Override
    public final OperatorGroup getPrimaryConditionClause(ReadRecordBean model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(Long.valueOf(model.id)));
        return clause;
    }

    /**
     * IF NOT EXISTS lets this statement run on a database that already has the table without
     * raising an error; the boolean and time fields are stored as INTEGER.
     */
    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `ReadRecordBean`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `comic_name` TEXT, `comic_id` TEXT, `collection_time` INTEGER, `newest_chapter_name` TEXT, `newest_chapter_id` TEXT, `newest_create_date` INTEGER, `chapter_name` TEXT, `chapter_id` TEXT, `chapter_topic_id` TEXT, `readPages` INTEGER, `chapterPages` INTEGER, `readProgress` INTEGER, `isUpdate` INTEGER)";
    }

    /**
     * Lists the thirteen columns without id, so SQLite assigns the id; this query pairs with
     * bindToInsertStatement called with start 0.
     */
    @Override
    public final String getInsertStatementQuery() {
        return "INSERT OR REPLACE INTO `ReadRecordBean`(`comic_name`,`comic_id`,`collection_time`,`newest_chapter_name`,`newest_chapter_id`,`newest_create_date`,`chapter_name`,`chapter_id`,`chapter_topic_id`,`readPages`,`chapterPages`,`readProgress`,`isUpdate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `ReadRecordBean` SET `id`=?,`comic_name`=?,`comic_id`=?,`collection_time`=?,`newest_chapter_name`=?,`newest_chapter_id`=?,`newest_create_date`=?,`chapter_name`=?,`chapter_id`=?,`chapter_topic_id`=?,`readPages`=?,`chapterPages`=?,`readProgress`=?,`isUpdate`=? WHERE `id`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `ReadRecordBean` WHERE `id`=?";
    }

    /**
     * Same as the insert query, but with id as the first of fourteen columns; it pairs with
     * bindToStatement, and OR REPLACE makes an existing id overwrite its row.
     */
    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT OR REPLACE INTO `ReadRecordBean`(`id`,`comic_name`,`comic_id`,`collection_time`,`newest_chapter_name`,`newest_chapter_id`,`newest_create_date`,`chapter_name`,`chapter_id`,`chapter_topic_id`,`readPages`,`chapterPages`,`readProgress`,`isUpdate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * The autoincrement saver works with the id hooks above to assign and read back the row id.
     */
    @Override
    public final ModelSaver<ReadRecordBean> createSingleModelSaver() {
        return new com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver<>();
    }
}
