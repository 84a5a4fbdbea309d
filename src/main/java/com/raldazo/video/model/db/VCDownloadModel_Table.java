/*
 * Maps VCDownloadModel objects to and from the `VideoDownloadTable` SQLite table for DBFlow's
 * ModelAdapter. Property constants name the columns for queries. The bind methods copy model
 * fields into ContentValues or into numbered statement parameters, in the exact order of the SQL
 * strings at the end, and loadFromCursor copies a row back. The int id is the key: inserts leave
 * it for SQLite to assign, updateAutoIncrement writes it back, and exists, update and delete match
 * on it alone.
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

public final class VCDownloadModel_Table extends ModelAdapter<VCDownloadModel> {


    /**
     * Each constant names one column for building queries; ALL_COLUMN_PROPERTIES keeps them in the
     * column order of the full-row insert.
     */
    public static final Property<Integer> id = new Property<>(VCDownloadModel.class, "id");
    public static final Property<String> Uid = new Property<>(VCDownloadModel.class, "Uid");
    public static final Property<Integer> anim_id = new Property<>(VCDownloadModel.class, "anim_id");
    public static final Property<String> anim_name = new Property<>(VCDownloadModel.class, "anim_name");
    public static final Property<Long> down_count = new Property<>(VCDownloadModel.class, "down_count");
    public static final Property<Long> size = new Property<>(VCDownloadModel.class, "size");
    public static final Property<Long> download_time = new Property<>(VCDownloadModel.class, "download_time");
    public static final Property<Integer> status = new Property<>(VCDownloadModel.class, "status");
    public static final Property<Boolean> downloading = new Property<>(VCDownloadModel.class, "downloading");
    public static final Property<Boolean> downloaded = new Property<>(VCDownloadModel.class, "downloaded");
    public static final Property<String> cover = new Property<>(VCDownloadModel.class, "cover");
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, Uid, anim_id, anim_name, down_count, size, download_time, status, downloading, downloaded, cover};

    public VCDownloadModel_Table(com.raizlabs.android.dbflow.config.DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    public final Class<VCDownloadModel> getModelClass() {
        return VCDownloadModel.class;
    }

    public final VCDownloadModel newInstance() {
        return new VCDownloadModel();
    }


    public final ConflictAction getInsertOnConflictAction() {
        // REPLACE matches the INSERT OR REPLACE queries below, so a clashing id overwrites the old
        // row.
        return ConflictAction.REPLACE;
    }

    public final Property getProperty(String columnName) {
        // Names are wrapped in backticks first, so "Uid" and "`Uid`" both match; the match is
        // case-sensitive, so "uid" falls through and throws.
        switch (QueryBuilder.quoteIfNeeded(columnName)) {
            case "`id`":
                return id;
            case "`Uid`":
                return Uid;
            case "`anim_id`":
                return anim_id;
            case "`anim_name`":
                return anim_name;
            case "`down_count`":
                return down_count;
            case "`size`":
                return size;
            case "`download_time`":
                return download_time;
            case "`status`":
                return status;
            case "`downloading`":
                return downloading;
            case "`downloaded`":
                return downloaded;
            case "`cover`":
                return cover;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    public final void updateAutoIncrement(VCDownloadModel model, Number id) {
        // intValue narrows the Number to the int id field, so an id above Integer.MAX_VALUE wraps
        // around; for example, 2147483648 becomes -2147483648.
        model.id = id.intValue();
    }

    public final Number getAutoIncrementingId(VCDownloadModel model) {
        return model.id;
    }

    public final ModelSaver<VCDownloadModel> createSingleModelSaver() {
        return new com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver<>();
    }


    public final IProperty[] getAllColumnProperties() {
        return this.ALL_COLUMN_PROPERTIES;
    }

    /**
     * Leaves out id so that an insert from these values gets its key from AUTOINCREMENT; anim_id
     * is an integer column here.
     */
    public final void bindToInsertValues(ContentValues values, VCDownloadModel model) {

        values.put("`Uid`", model.Uid);

        values.put("`anim_id`", model.anim_id);

        values.put("`anim_name`", model.anim_name);

        values.put("`down_count`", model.down_count);

        values.put("`size`", model.size);

        values.put("`download_time`", model.download_time);

        values.put("`status`", model.status);

        // Both flags become 1 or 0 for their INTEGER columns, and loadFromCursor turns them back
        // into booleans.
        values.put("`downloading`", model.downloading ? 1 : 0);

        values.put("`downloaded`", model.downloaded ? 1 : 0);

        values.put("`cover`", model.cover);
    }

    /**
     * Puts id first and then the insert columns, for writes that keep the row's existing key.
     */
    public final void bindToContentValues(ContentValues values, VCDownloadModel model) {
        values.put("`id`", model.id);
        bindToInsertValues(values, model);
    }

    /**
     * Binds the ten non-id columns at start+1 to start+10: with start 0 they fill the ten
     * placeholders of getInsertStatementQuery, and with start 1 they shift to positions 2 to 11,
     * behind id.
     */
    public final void bindToInsertStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, VCDownloadModel model, int start) {
        statement.bindStringOrNull(start + 1, model.Uid);

        statement.bindLong(start + 2, model.anim_id);

        statement.bindStringOrNull(start + 3, model.anim_name);

        statement.bindLong(start + 4, model.down_count);

        statement.bindLong(start + 5, model.size);

        statement.bindLong(start + 6, model.download_time);

        statement.bindLong(start + 7, model.status);

        statement.bindLong(start + 8, model.downloading ? (long) 1 : (long) 0);

        statement.bindLong(start + 9, model.downloaded ? (long) 1 : (long) 0);

        statement.bindStringOrNull(start + 10, model.cover);
    }

    /**
     * id at position 1 plus the shifted columns makes 11 values for the 11 placeholders of
     * getCompiledStatementQuery.
     */
    public final void bindToStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, VCDownloadModel model) {
        statement.bindLong(1, model.id);
        bindToInsertStatement(statement, model, 1);
    }

    /**
     * Twelve positions for getUpdateStatementQuery: 1 sets id, 2 to 11 are the other columns, and
     * 12 is the WHERE id. Both id positions get the same value, so the key does not change.
     */
    public final void bindToUpdateStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, VCDownloadModel model) {
        statement.bindLong(1, model.id);
        statement.bindStringOrNull(2, model.Uid);
        statement.bindLong(3, model.anim_id);
        statement.bindStringOrNull(4, model.anim_name);
        statement.bindLong(5, model.down_count);
        statement.bindLong(6, model.size);
        statement.bindLong(7, model.download_time);
        statement.bindLong(8, model.status);
        statement.bindLong(9, model.downloading ? (long) 1 : (long) 0);
        statement.bindLong(10, model.downloaded ? (long) 1 : (long) 0);
        statement.bindStringOrNull(11, model.cover);
        statement.bindLong(12, model.id);
    }

    public final void bindToDeleteStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, VCDownloadModel model) {
        statement.bindLong(1, model.id);
    }

    /**
     * Columns are looked up by name, so the cursor may order them in any way.
     */
    public final void loadFromCursor(FlowCursor cursor, VCDownloadModel model) {
        model.id = cursor.getIntOrDefault("id");
        model.Uid = cursor.getStringOrDefault("Uid");
        model.anim_id = cursor.getIntOrDefault("anim_id");
        model.anim_name = cursor.getStringOrDefault("anim_name");
        model.down_count = cursor.getLongOrDefault("down_count");
        model.size = cursor.getLongOrDefault("size");
        model.download_time = cursor.getLongOrDefault("download_time");
        model.status = cursor.getIntOrDefault("status");

        // Each flag checks for a missing column (index -1) and for SQL NULL before reading, and
        // falls back to false in either case.
        int index_downloading = cursor.getColumnIndex("downloading");
        if (index_downloading != -1 && !cursor.isNull(index_downloading)) {
            model.downloading = cursor.getBoolean(index_downloading);
        } else {
            model.downloading = false;
        }

        int index_downloaded = cursor.getColumnIndex("downloaded");
        if (index_downloaded != -1 && !cursor.isNull(index_downloaded)) {
            model.downloaded = cursor.getBoolean(index_downloaded);
        } else {
            model.downloaded = false;
        }

        model.cover = cursor.getStringOrDefault("cover");
    }

    public final boolean exists(VCDownloadModel model, DatabaseWrapper databaseWrapper) {
        // An id of 0 or less makes the result false before any query runs; otherwise a COUNT on
        // the id decides.
        return model.id > 0 &&
                SQLite.selectCountOf()
                        .from(VCDownloadModel.class)
                        .where(new SQLOperator[]{getPrimaryConditionClause(model)})
                        .hasData(databaseWrapper);
    }

    /**
     * Matches on id alone; exists builds its WHERE clause from this condition.
     */
    public final OperatorGroup getPrimaryConditionClause(VCDownloadModel model) {
        OperatorGroup conditionClause = OperatorGroup.clause();
        conditionClause.and(id.eq(model.id));
        return conditionClause;
    }

    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    public final String getCompiledStatementQuery() {
        // Full-row insert that includes id, with 11 placeholders bound by bindToStatement.
        return "INSERT OR REPLACE INTO `VideoDownloadTable`(`id`,`Uid`,`anim_id`,`anim_name`,`down_count`,`size`,`download_time`,`status`,`downloading`,`downloaded`,`cover`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
    }

    public final String getCreationQuery() {
        // downloading and downloaded are INTEGER columns that hold 1 or 0; AUTOINCREMENT stops
        // SQLite from reusing the ids of deleted rows.
        return "CREATE TABLE IF NOT EXISTS `VideoDownloadTable`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `Uid` TEXT, `anim_id` INTEGER, `anim_name` TEXT, `down_count` INTEGER, `size` INTEGER, `download_time` INTEGER, `status` INTEGER, `downloading` INTEGER, `downloaded` INTEGER, `cover` TEXT)";
    }

    public final String getDeleteStatementQuery() {
        return "DELETE FROM `VideoDownloadTable` WHERE `id`=?";
    }

    public final String getInsertStatementQuery() {
        // Has no id column, so SQLite assigns the key; its 10 placeholders are bound by
        // bindToInsertStatement from start 0.
        return "INSERT OR REPLACE INTO `VideoDownloadTable`(`Uid`,`anim_id`,`anim_name`,`down_count`,`size`,`download_time`,`status`,`downloading`,`downloaded`,`cover`) VALUES (?,?,?,?,?,?,?,?,?,?)";
    }

    public final String getTableName() {
        return "`VideoDownloadTable`";
    }

    public final String getUpdateStatementQuery() {
        // id appears in both SET and WHERE, and bindToUpdateStatement fills both with the same
        // model id.
        return "UPDATE `VideoDownloadTable` SET `id`=?,`Uid`=?,`anim_id`=?,`anim_name`=?,`down_count`=?,`size`=?,`download_time`=?,`status`=?,`downloading`=?,`downloaded`=?,`cover`=? WHERE `id`=?";
    }
}
