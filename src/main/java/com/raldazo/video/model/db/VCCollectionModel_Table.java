package com.raldazo.video.model.db;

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
 * 追漫Table
 */
public final class VCCollectionModel_Table extends g<VCCollectionModel> {


    public static final c<Long> id = new c<>(VCCollectionModel.class, "id");
    public static final c<String> anim_name = new c<>(VCCollectionModel.class, "anim_name");
    public static final c<String> anim_id = new c<>(VCCollectionModel.class, "anim_id");
    public static final c<Long> collection_time = new c<>(VCCollectionModel.class, "collection_time");
    public static final c<String> newest_chapter_name = new c<>(VCCollectionModel.class, "newest_chapter_name");
    public static final c<String> newest_chapter_id = new c<>(VCCollectionModel.class, "newest_chapter_id");
    public static final c<Long> newest_create_date = new c<>(VCCollectionModel.class, "newest_create_date");
    public static final c<String> read_chapter_name = new c<>(VCCollectionModel.class, "read_chapter_name");
    public static final c<String> read_chapter_id = new c<>(VCCollectionModel.class, "read_chapter_id");
    public static final c<String> img_url = new c<>(VCCollectionModel.class, "img_url");
    public static final c<Integer> type = new c<>(VCCollectionModel.class, "type");
    public static final c<Boolean> isUpdate = new c<>(VCCollectionModel.class, "isUpdate");
    public static final c<Integer> status = new c<>(VCCollectionModel.class, "status");
    /**
     * Order matches the column order of getCreationQuery and getCompiledStatementQuery; keep all
     * three in step when a column is added.
     */
    public static final a_2[] ALL_COLUMN_PROPERTIES = new a_2[]{id, anim_name, anim_id, collection_time, newest_chapter_name, newest_chapter_id, newest_create_date, read_chapter_name, read_chapter_id, img_url, type, isUpdate, status};

    public VCCollectionModel_Table(com.raizlabs.android.dbflow.config.c databaseDefinition) {
        super(databaseDefinition);
    }

    public final Class<VCCollectionModel> getModelClass() {
        return VCCollectionModel.class;
    }

    public final VCCollectionModel newInstance() {
        return new VCCollectionModel();
    }


    /**
     * Inserts run as INSERT OR REPLACE, so a row whose id already exists is overwritten instead of
     * rejected.
     */
    public final ConflictAction getInsertOnConflictAction() {
        return ConflictAction.REPLACE;
    }

    /**
     * Only backtick-quoted names match the cases; a bare or unknown name throws
     * IllegalArgumentException.
     */
    public final c getProperty(String columnName) {
        switch (c_2.f(columnName)) {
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
     * The generated row id is stored back on the model so later updates and deletes target this
     * row.
     */
    public final void updateAutoIncrement(VCCollectionModel model, Number id) {
        model.id = id.longValue();
    }

    public final Number getAutoIncrementingId(VCCollectionModel model) {
        return model.id;
    }

    public final d<VCCollectionModel> createSingleModelSaver() {
        return new com.raizlabs.android.dbflow.sql.c.a_2<>();
    }


    public final a_2[] getAllColumnProperties() {
        return this.ALL_COLUMN_PROPERTIES;
    }

    /**
     * Every column except id is written, so SQLite assigns the key through AUTOINCREMENT.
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

        // The boolean is stored as 1 or 0 in an INTEGER column.
        values.put("`isUpdate`", model.isUpdate ? 1 : 0);

        values.put("`status`", model.status);
    }

    /**
     * id is added first; the remaining columns come from bindToInsertValues.
     */
    public final void bindToContentValues(ContentValues values, VCCollectionModel model) {
        values.put("`id`", model.id);
        bindToInsertValues(values, model);
    }

    /**
     * Positions run from start + 1 to start + 12 in the column order of getInsertStatementQuery;
     * with start 0 they fill its 12 placeholders.
     */
    public final void bindToInsertStatement(com.raizlabs.android.dbflow.structure.database.g statement, VCCollectionModel model, int start) {
        statement.b(start + 1, model.anim_name);

        statement.b(start + 2, model.anim_id);

        statement.a(start + 3, model.collection_time);

        statement.b(start + 4, model.newest_chapter_name);

        statement.b(start + 5, model.newest_chapter_id);

        statement.a(start + 6, model.newest_create_date);

        statement.b(start + 7, model.read_chapter_name);

        statement.b(start + 8, model.read_chapter_id);

        statement.b(start + 9, model.img_url);

        statement.a(start + 10, model.type);

        statement.a(start + 11, model.isUpdate ? (long) 1 : (long) 0);

        statement.a(start + 12, model.status);
    }

    /**
     * id takes position 1 and the rest shift by start = 1, so anim_name lands at 2 and status at
     * 13, matching the 13 placeholders of getCompiledStatementQuery.
     */
    public final void bindToStatement(com.raizlabs.android.dbflow.structure.database.g statement, VCCollectionModel model) {
        statement.a(1, model.id);
        bindToInsertStatement(statement, model, 1);
    }

    /**
     * There are 14 placeholders: 1 to 13 follow the SET list and 14 repeats id for the WHERE
     * clause.
     */
    public final void bindToUpdateStatement(com.raizlabs.android.dbflow.structure.database.g statement, VCCollectionModel model) {
        statement.a(1, model.id);
        statement.b(2, model.anim_name);
        statement.b(3, model.anim_id);
        statement.a(4, model.collection_time);
        statement.b(5, model.newest_chapter_name);
        statement.b(6, model.newest_chapter_id);
        statement.a(7, model.newest_create_date);
        statement.b(8, model.read_chapter_name);
        statement.b(9, model.read_chapter_id);
        statement.b(10, model.img_url);
        statement.a(11, model.type);
        statement.a(12, model.isUpdate ? (long) 1 : (long) 0);
        statement.a(13, model.status);
        statement.a(14, model.id);
    }

    public final void bindToDeleteStatement(com.raizlabs.android.dbflow.structure.database.g statement, VCCollectionModel model) {
        statement.a(1, model.id);
    }

    /**
     * Columns are read by name, so their order in the cursor does not matter.
     */
    public final void loadFromCursor(j cursor, VCCollectionModel model) {
        model.id = cursor.e("id");
        model.anim_name = cursor.a("anim_name");
        model.anim_id = cursor.a("anim_id");
        model.collection_time = cursor.e("collection_time");
        model.newest_chapter_name = cursor.a("newest_chapter_name");
        model.newest_chapter_id = cursor.a("newest_chapter_id");
        model.newest_create_date = cursor.e("newest_create_date");
        model.read_chapter_name = cursor.a("read_chapter_name");
        model.read_chapter_id = cursor.a("read_chapter_id");
        model.img_url = cursor.a("img_url");
        model.type = cursor.b("type");

        // A missing column (index -1) or a NULL value loads as false instead of failing.
        int index_isUpdate = cursor.getColumnIndex("isUpdate");
        if (index_isUpdate != -1 && !cursor.isNull(index_isUpdate)) {
            model.isUpdate = cursor.i(index_isUpdate);
        } else {
            model.isUpdate = false;
        }

        model.status = cursor.b("status");
    }

    /**
     * An id of 0 or below counts as unsaved and returns false without querying the table.
     */
    public final boolean exists(VCCollectionModel model, i databaseWrapper) {
        return model.id > 0 &&
                x.b()
                        .a(VCCollectionModel.class)
                        .a(new w[]{getPrimaryConditionClause(model)})
                        .f(databaseWrapper);
    }

    /**
     * Rows are identified by id alone.
     */
    public final u getPrimaryConditionClause(VCCollectionModel model) {
        u conditionClause = u.i();
        conditionClause.b(id.b(model.id));
        return conditionClause;
    }

    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    public final String getCompiledStatementQuery() {
        // Same columns as the insert query with id first, used when the row id is already known.
        return "INSERT OR REPLACE INTO `VCCollectionTable`(`id`,`anim_name`,`anim_id`,`collection_time`,`newest_chapter_name`,`newest_chapter_id`,`newest_create_date`,`read_chapter_name`,`read_chapter_id`,`img_url`,`type`,`isUpdate`,`status`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    public final String getCreationQuery() {
        // IF NOT EXISTS leaves an existing table unchanged, so columns added here do not reach
        // older databases through this query.
        return "CREATE TABLE IF NOT EXISTS `VCCollectionTable`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `anim_name` TEXT, `anim_id` TEXT, `collection_time` INTEGER, `newest_chapter_name` TEXT, `newest_chapter_id` TEXT, `newest_create_date` INTEGER, `read_chapter_name` TEXT, `read_chapter_id` TEXT, `img_url` TEXT, `type` INTEGER, `isUpdate` INTEGER, `status` INTEGER)";
    }

    public final String getDeleteStatementQuery() {
        return "DELETE FROM `VCCollectionTable` WHERE `id`=?";
    }

    public final String getInsertStatementQuery() {
        return "INSERT OR REPLACE INTO `VCCollectionTable`(`anim_name`,`anim_id`,`collection_time`,`newest_chapter_name`,`newest_chapter_id`,`newest_create_date`,`read_chapter_name`,`read_chapter_id`,`img_url`,`type`,`isUpdate`,`status`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    public final String getTableName() {
        return "`VCCollectionTable`";
    }

    public final String getUpdateStatementQuery() {
        // id is also in the SET list and gets the same value that is bound to the WHERE clause.
        return "UPDATE `VCCollectionTable` SET `id`=?,`anim_name`=?,`anim_id`=?,`collection_time`=?,`newest_chapter_name`=?,`newest_chapter_id`=?,`newest_create_date`=?,`read_chapter_name`=?,`read_chapter_id`=?,`img_url`=?,`type`=?,`isUpdate`=?,`status`=? WHERE `id`=?";
    }
}
