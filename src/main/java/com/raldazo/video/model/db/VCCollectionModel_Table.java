/*
 * Maps VCCollectionModel objects to and from the `VCCollectionTable` SQLite table for DBFlow's
 * ModelAdapter. The static Property constants name each column for queries, and getProperty turns
 * a column name back into one of them. Writes copy model fields either into ContentValues or into
 * numbered statement parameters, and that order must match the SQL strings at the bottom;
 * loadFromCursor reads a row back into a model. The row key is the auto-increment id: inserts
 * leave it out so SQLite picks it, updateAutoIncrement stores it back on the model, and exists,
 * delete and update all match on it.
 */
package com.raldazo.video.model.db;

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
 * 追漫Table
 */
public final class VCCollectionModel_Table extends ModelAdapter<VCCollectionModel> {


    /**
     * Column handles for building typed queries against this table; each name must match the
     * column as spelled in the SQL strings below.
     */
    public static final Property<Long> id = new Property<>(VCCollectionModel.class, "id");
    public static final Property<String> anim_name = new Property<>(VCCollectionModel.class, "anim_name");
    public static final Property<String> anim_id = new Property<>(VCCollectionModel.class, "anim_id");
    public static final Property<Long> collection_time = new Property<>(VCCollectionModel.class, "collection_time");
    public static final Property<String> newest_chapter_name = new Property<>(VCCollectionModel.class, "newest_chapter_name");
    public static final Property<String> newest_chapter_id = new Property<>(VCCollectionModel.class, "newest_chapter_id");
    public static final Property<Long> newest_create_date = new Property<>(VCCollectionModel.class, "newest_create_date");
    public static final Property<String> read_chapter_name = new Property<>(VCCollectionModel.class, "read_chapter_name");
    public static final Property<String> read_chapter_id = new Property<>(VCCollectionModel.class, "read_chapter_id");
    public static final Property<String> img_url = new Property<>(VCCollectionModel.class, "img_url");
    public static final Property<Integer> type = new Property<>(VCCollectionModel.class, "type");
    public static final Property<Boolean> isUpdate = new Property<>(VCCollectionModel.class, "isUpdate");
    public static final Property<Integer> status = new Property<>(VCCollectionModel.class, "status");
    /**
     * Kept in the column order of getCompiledStatementQuery, with id first, so positional use
     * lines up with the full-row statement.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, anim_name, anim_id, collection_time, newest_chapter_name, newest_chapter_id, newest_create_date, read_chapter_name, read_chapter_id, img_url, type, isUpdate, status};

    public VCCollectionModel_Table(com.raizlabs.android.dbflow.config.DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    public final Class<VCCollectionModel> getModelClass() {
        return VCCollectionModel.class;
    }

    public final VCCollectionModel newInstance() {
        return new VCCollectionModel();
    }


    /**
     * REPLACE agrees with the INSERT OR REPLACE text of both insert queries, so a row that clashes
     * on id is overwritten instead of failing.
     */
    public final ConflictAction getInsertOnConflictAction() {
        return ConflictAction.REPLACE;
    }

    public final Property getProperty(String columnName) {
        // quoteIfNeeded wraps a bare name in backticks, so both "anim_id" and "`anim_id`" reach
        // the same case; a name that is not in this table throws IllegalArgumentException instead
        // of returning null.
        switch (QueryBuilder.quoteIfNeeded(columnName)) {
            case "`id`":
                return id;
            case "`anim_name`":
                return anim_name;
            case "`anim_id`":
                return anim_id;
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
            case "`img_url`":
                return img_url;
            case "`type`":
                return type;
            case "`isUpdate`":
                return isUpdate;
            case "`status`":
                return status;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    /**
     * Writes the id that SQLite assigned after an insert back onto the model; longValue keeps the
     * full range of the long id.
     */
    public final void updateAutoIncrement(VCCollectionModel model, Number id) {
        model.id = id.longValue();
    }

    public final Number getAutoIncrementingId(VCCollectionModel model) {
        return model.id;
    }

    /**
     * Pairs with updateAutoIncrement and getAutoIncrementingId, the two hooks an auto-increment
     * saver uses to read and record the row id.
     */
    public final ModelSaver<VCCollectionModel> createSingleModelSaver() {
        return new com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver<>();
    }


    public final IProperty[] getAllColumnProperties() {
        return this.ALL_COLUMN_PROPERTIES;
    }

    /**
     * Fills every column except id, so an insert built from these values lets AUTOINCREMENT choose
     * the key; null strings are put as they are.
     */
    public final void bindToInsertValues(ContentValues values, VCCollectionModel model) {

        values.put("`anim_name`", model.anim_name);

        values.put("`anim_id`", model.anim_id);

        values.put("`collection_time`", model.collection_time);

        values.put("`newest_chapter_name`", model.newest_chapter_name);

        values.put("`newest_chapter_id`", model.newest_chapter_id);

        values.put("`newest_create_date`", model.newest_create_date);

        values.put("`read_chapter_name`", model.read_chapter_name);

        values.put("`read_chapter_id`", model.read_chapter_id);

        values.put("`img_url`", model.img_url);

        values.put("`type`", model.type);

        // The flag is stored as 1 for true and 0 for false, to match the INTEGER column in
        // getCreationQuery and the read in loadFromCursor.
        values.put("`isUpdate`", model.isUpdate ? 1 : 0);

        values.put("`status`", model.status);
    }

    /**
     * Full-row variant: puts id first and then the insert values, for writes that must keep an
     * existing key.
     */
    public final void bindToContentValues(ContentValues values, VCCollectionModel model) {
        values.put("`id`", model.id);
        bindToInsertValues(values, model);
    }

    /**
     * Binds the twelve non-id columns at positions start+1 to start+12. With start 0 they fill the
     * twelve placeholders of getInsertStatementQuery; with start 1, which bindToStatement passes,
     * they land on positions 2 to 13 after id.
     */
    public final void bindToInsertStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, VCCollectionModel model, int start) {
        statement.bindStringOrNull(start + 1, model.anim_name);

        statement.bindStringOrNull(start + 2, model.anim_id);

        statement.bindLong(start + 3, model.collection_time);

        statement.bindStringOrNull(start + 4, model.newest_chapter_name);

        statement.bindStringOrNull(start + 5, model.newest_chapter_id);

        statement.bindLong(start + 6, model.newest_create_date);

        statement.bindStringOrNull(start + 7, model.read_chapter_name);

        statement.bindStringOrNull(start + 8, model.read_chapter_id);

        statement.bindStringOrNull(start + 9, model.img_url);

        statement.bindLong(start + 10, model.type);

        statement.bindLong(start + 11, model.isUpdate ? (long) 1 : (long) 0);

        statement.bindLong(start + 12, model.status);
    }

    /**
     * Binding id at 1 and shifting the rest by one gives 13 values for the 13 placeholders of
     * getCompiledStatementQuery.
     */
    public final void bindToStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, VCCollectionModel model) {
        statement.bindLong(1, model.id);
        bindToInsertStatement(statement, model, 1);
    }

    /**
     * Fourteen parameters for getUpdateStatementQuery: position 1 is the SET value for id,
     * positions 2 to 13 are the other columns in table order, and position 14 is the WHERE id.
     * Both id positions get the same value, so the row is rewritten in place under its current
     * key.
     */
    public final void bindToUpdateStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, VCCollectionModel model) {
        statement.bindLong(1, model.id);
        statement.bindStringOrNull(2, model.anim_name);
        statement.bindStringOrNull(3, model.anim_id);
        statement.bindLong(4, model.collection_time);
        statement.bindStringOrNull(5, model.newest_chapter_name);
        statement.bindStringOrNull(6, model.newest_chapter_id);
        statement.bindLong(7, model.newest_create_date);
        statement.bindStringOrNull(8, model.read_chapter_name);
        statement.bindStringOrNull(9, model.read_chapter_id);
        statement.bindStringOrNull(10, model.img_url);
        statement.bindLong(11, model.type);
        statement.bindLong(12, model.isUpdate ? (long) 1 : (long) 0);
        statement.bindLong(13, model.status);
        statement.bindLong(14, model.id);
    }

    public final void bindToDeleteStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, VCCollectionModel model) {
        statement.bindLong(1, model.id);
    }

    /**
     * Columns are read by name rather than by position, so the order of the cursor's columns does
     * not matter.
     */
    public final void loadFromCursor(FlowCursor cursor, VCCollectionModel model) {
        model.id = cursor.getLongOrDefault("id");
        model.anim_name = cursor.getStringOrDefault("anim_name");
        model.anim_id = cursor.getStringOrDefault("anim_id");
        model.collection_time = cursor.getLongOrDefault("collection_time");
        model.newest_chapter_name = cursor.getStringOrDefault("newest_chapter_name");
        model.newest_chapter_id = cursor.getStringOrDefault("newest_chapter_id");
        model.newest_create_date = cursor.getLongOrDefault("newest_create_date");
        model.read_chapter_name = cursor.getStringOrDefault("read_chapter_name");
        model.read_chapter_id = cursor.getStringOrDefault("read_chapter_id");
        model.img_url = cursor.getStringOrDefault("img_url");
        model.type = cursor.getIntOrDefault("type");

        // A column missing from the cursor gives index -1, and SQL NULL is checked separately;
        // either case leaves the flag false instead of reading an invalid index.
        int index_isUpdate = cursor.getColumnIndex("isUpdate");
        if (index_isUpdate != -1 && !cursor.isNull(index_isUpdate)) {
            model.isUpdate = cursor.getBoolean(index_isUpdate);
        } else {
            model.isUpdate = false;
        }

        model.status = cursor.getIntOrDefault("status");
    }

    public final boolean exists(VCCollectionModel model, DatabaseWrapper databaseWrapper) {
        // The id check short-circuits: a model with id 0 or below, such as a fresh one not yet
        // inserted, is reported as absent without running the COUNT query. Otherwise the query
        // looks for a row with this id.
        return model.id > 0 &&
                SQLite.selectCountOf()
                        .from(VCCollectionModel.class)
                        .where(new SQLOperator[]{getPrimaryConditionClause(model)})
                        .hasData(databaseWrapper);
    }

    public final OperatorGroup getPrimaryConditionClause(VCCollectionModel model) {
        OperatorGroup conditionClause = OperatorGroup.clause();
        // A single condition, id = model.id; the row is identified by this key alone.
        conditionClause.and(id.eq(model.id));
        return conditionClause;
    }

    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    public final String getCompiledStatementQuery() {
        return "INSERT OR REPLACE INTO `VCCollectionTable`(`id`,`anim_name`,`anim_id`,`collection_time`,`newest_chapter_name`,`newest_chapter_id`,`newest_create_date`,`read_chapter_name`,`read_chapter_id`,`img_url`,`type`,`isUpdate`,`status`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    public final String getCreationQuery() {
        // Boolean flags are kept in INTEGER columns, and AUTOINCREMENT stops SQLite from reusing
        // the ids of deleted rows.
        return "CREATE TABLE IF NOT EXISTS `VCCollectionTable`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `anim_name` TEXT, `anim_id` TEXT, `collection_time` INTEGER, `newest_chapter_name` TEXT, `newest_chapter_id` TEXT, `newest_create_date` INTEGER, `read_chapter_name` TEXT, `read_chapter_id` TEXT, `img_url` TEXT, `type` INTEGER, `isUpdate` INTEGER, `status` INTEGER)";
    }

    public final String getDeleteStatementQuery() {
        return "DELETE FROM `VCCollectionTable` WHERE `id`=?";
    }

    public final String getInsertStatementQuery() {
        // Leaves out id, so its 12 placeholders are filled by bindToInsertStatement with start 0
        // and SQLite assigns the key.
        return "INSERT OR REPLACE INTO `VCCollectionTable`(`anim_name`,`anim_id`,`collection_time`,`newest_chapter_name`,`newest_chapter_id`,`newest_create_date`,`read_chapter_name`,`read_chapter_id`,`img_url`,`type`,`isUpdate`,`status`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    public final String getTableName() {
        return "`VCCollectionTable`";
    }

    public final String getUpdateStatementQuery() {
        // SET includes id itself, bound to the model's current id, so the key stays unchanged.
        return "UPDATE `VCCollectionTable` SET `id`=?,`anim_name`=?,`anim_id`=?,`collection_time`=?,`newest_chapter_name`=?,`newest_chapter_id`=?,`newest_create_date`=?,`read_chapter_name`=?,`read_chapter_id`=?,`img_url`=?,`type`=?,`isUpdate`=?,`status`=? WHERE `id`=?";
    }
}
