/*
 * Maps VCRecordModel objects to and from rows of the `VideoRecordTable` SQLite table through
 * DBFlow's ModelAdapter contract. Static Property fields name each column for query building. The
 * SQL strings define the table and its insert, update and delete statements, and the bind methods
 * fill those statements' placeholders positionally, so each bind order must match its SQL column
 * order. The insert path leaves out `id` so SQLite assigns it, and the new key is written back
 * through updateAutoIncrement. Update, delete and exists all key on `id`, and loadFromCursor reads
 * rows back by column name.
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

public final class VCRecordModel_Table extends ModelAdapter<VCRecordModel> {
    /**
     * Each Property names one column of VCRecordModel, so queries can be written as, for example,
     * VCRecordModel_Table.recordTime.eq(value); getProperty and ALL_COLUMN_PROPERTIES hand out
     * these same instances.
     */
    public static final Property<Integer> id = new Property<Integer>((Class<?>) VCRecordModel.class, "id");
    public static final Property<String> Uid = new Property<String>((Class<?>) VCRecordModel.class, "Uid");
    public static final Property<Integer> type = new Property<Integer>((Class<?>) VCRecordModel.class, "type");
    public static final Property<Integer> comicId = new Property<Integer>((Class<?>) VCRecordModel.class, "comicId");
    public static final Property<String> comicName = new Property<String>((Class<?>) VCRecordModel.class, "comicName");
    public static final Property<Long> childId = new Property<Long>((Class<?>) VCRecordModel.class, "childId");
    public static final Property<Long> watchDuration = new Property<Long>((Class<?>) VCRecordModel.class, "watchDuration");
    public static final Property<Long> totalDuration = new Property<Long>((Class<?>) VCRecordModel.class, "totalDuration");
    public static final Property<String> cover = new Property<String>((Class<?>) VCRecordModel.class, "cover");
    public static final Property<Long> recordTime = new Property<Long>((Class<?>) VCRecordModel.class, "recordTime");
    public static final Property<String> chapterName = new Property<String>((Class<?>) VCRecordModel.class, "chapterName");
    public static final Property<String> chapterTitle = new Property<String>((Class<?>) VCRecordModel.class, "chapterTitle");
    /**
     * Twelve entries in the same order as the columns of getCreationQuery and
     * getCompiledStatementQuery.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, Uid, type, comicId, comicName, childId, watchDuration, totalDuration, cover, recordTime, chapterName, chapterTitle};

    public VCRecordModel_Table(com.raizlabs.android.dbflow.config.DatabaseDefinition holder) {
        super(holder);
    }

    public final Class<VCRecordModel> getModelClass() {
        return VCRecordModel.class;
    }

    public final String getTableName() {
        // The backticks are part of the returned name, so it can be placed straight into SQL text.
        return "`VideoRecordTable`";
    }

    public final VCRecordModel newInstance() {
        return new VCRecordModel();
    }

    public final ConflictAction getInsertOnConflictAction() {
        // REPLACE means an insert whose id matches an existing row overwrites that row instead of
        // failing, matching the INSERT OR REPLACE in both insert queries.
        return ConflictAction.REPLACE;
    }

    /**
     * Because the name is passed through quoteIfNeeded first, a plain "recordTime" and a quoted
     * "`recordTime`" both resolve to the recordTime property.
     */
    public final Property getProperty(String columnName) {
        // The cases are compared against the value returned by QueryBuilder.quoteIfNeeded, so they carry backticks. Any
        // column that is not listed throws IllegalArgumentException.
        switch (QueryBuilder.quoteIfNeeded(columnName)) {
            case "`id`":
                return id;
            case "`Uid`":
                return Uid;
            case "`type`":
                return type;
            case "`comicId`":
                return comicId;
            case "`comicName`":
                return comicName;
            case "`childId`":
                return childId;
            case "`watchDuration`":
                return watchDuration;
            case "`totalDuration`":
                return totalDuration;
            case "`cover`":
                return cover;
            case "`recordTime`":
                return recordTime;
            case "`chapterName`":
                return chapterName;
            case "`chapterTitle`":
                return chapterTitle;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    public final void updateAutoIncrement(VCRecordModel vCRecordModel, Number number) {
        // Receives the key SQLite generated for an insert; intValue keeps only the low 32 bits if
        // the Number is outside int range.
        vCRecordModel.id = number.intValue();
    }

    public final Number getAutoIncrementingId(VCRecordModel vCRecordModel) {
        return Integer.valueOf(vCRecordModel.id);
    }

    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    public final IProperty[] getAllColumnProperties() {
        // Returns the shared static array itself, not a copy.
        return ALL_COLUMN_PROPERTIES;
    }

    public final ModelSaver<VCRecordModel> createSingleModelSaver() {
        return new com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver<>();
    }

    public final void bindToInsertValues(ContentValues contentValues, VCRecordModel vCRecordModel) {
        // `id` is left out so the autoincrement column picks the key; primitive fields are boxed,
        // and null strings go in as SQL NULL.
        contentValues.put("`Uid`", vCRecordModel.Uid);
        contentValues.put("`type`", Integer.valueOf(vCRecordModel.type));
        contentValues.put("`comicId`", Integer.valueOf(vCRecordModel.comicId));
        contentValues.put("`comicName`", vCRecordModel.comicName);
        contentValues.put("`childId`", Long.valueOf(vCRecordModel.childId));
        contentValues.put("`watchDuration`", Long.valueOf(vCRecordModel.watchDuration));
        contentValues.put("`totalDuration`", Long.valueOf(vCRecordModel.totalDuration));
        contentValues.put("`cover`", vCRecordModel.cover);
        contentValues.put("`recordTime`", Long.valueOf(vCRecordModel.recordTime));
        contentValues.put("`chapterName`", vCRecordModel.chapterName);
        contentValues.put("`chapterTitle`", vCRecordModel.chapterTitle);
    }

    public final void bindToContentValues(ContentValues contentValues, VCRecordModel vCRecordModel) {
        // The full-row variant: `id` first, then the same eleven columns that bindToInsertValues
        // writes.
        contentValues.put("`id`", Integer.valueOf(vCRecordModel.id));
        bindToInsertValues(contentValues, vCRecordModel);
    }

    public final void bindToInsertStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, VCRecordModel vCRecordModel, int i) {
        // Offset i shifts every index: with i = 0 these fill placeholders 1 to 11 of
        // getInsertStatementQuery in its column order, and bindStringOrNull binds NULL for a null
        // string.
        statement.bindStringOrNull(i + 1, vCRecordModel.Uid);
        statement.bindLong(i + 2, vCRecordModel.type);
        statement.bindLong(i + 3, vCRecordModel.comicId);
        statement.bindStringOrNull(i + 4, vCRecordModel.comicName);
        statement.bindLong(i + 5, vCRecordModel.childId);
        statement.bindLong(i + 6, vCRecordModel.watchDuration);
        statement.bindLong(i + 7, vCRecordModel.totalDuration);
        statement.bindStringOrNull(i + 8, vCRecordModel.cover);
        statement.bindLong(i + 9, vCRecordModel.recordTime);
        statement.bindStringOrNull(i + 10, vCRecordModel.chapterName);
        statement.bindStringOrNull(i + 11, vCRecordModel.chapterTitle);
    }

    public final void bindToStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, VCRecordModel vCRecordModel) {
        // `id` takes placeholder 1 and the offset of 1 moves the other eleven columns to 2 to 12,
        // matching the twelve placeholders of getCompiledStatementQuery.
        statement.bindLong(1, vCRecordModel.id);
        bindToInsertStatement(statement, vCRecordModel, 1);
    }

    public final void bindToUpdateStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, VCRecordModel vCRecordModel) {
        // Thirteen placeholders: 1 to 12 are the SET values in getUpdateStatementQuery's column
        // order, and 13 is the WHERE `id`. Both `id` bindings use the same value, so the row keeps
        // its key.
        statement.bindLong(1, vCRecordModel.id);
        statement.bindStringOrNull(2, vCRecordModel.Uid);
        statement.bindLong(3, vCRecordModel.type);
        statement.bindLong(4, vCRecordModel.comicId);
        statement.bindStringOrNull(5, vCRecordModel.comicName);
        statement.bindLong(6, vCRecordModel.childId);
        statement.bindLong(7, vCRecordModel.watchDuration);
        statement.bindLong(8, vCRecordModel.totalDuration);
        statement.bindStringOrNull(9, vCRecordModel.cover);
        statement.bindLong(10, vCRecordModel.recordTime);
        statement.bindStringOrNull(11, vCRecordModel.chapterName);
        statement.bindStringOrNull(12, vCRecordModel.chapterTitle);
        statement.bindLong(13, vCRecordModel.id);
    }

    public final void bindToDeleteStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, VCRecordModel vCRecordModel) {
        // Fills the single WHERE `id`=? placeholder of getDeleteStatementQuery.
        statement.bindLong(1, vCRecordModel.id);
    }

    public final void loadFromCursor(FlowCursor cursor, VCRecordModel vCRecordModel) {
        // Columns are read by name, so the cursor's column order does not matter. A column that is
        // absent or NULL yields the OrDefault value: 0 for the numeric getters and null for
        // strings.
        vCRecordModel.id = cursor.getIntOrDefault("id");
        vCRecordModel.Uid = cursor.getStringOrDefault("Uid");
        vCRecordModel.type = cursor.getIntOrDefault("type");
        vCRecordModel.comicId = cursor.getIntOrDefault("comicId");
        vCRecordModel.comicName = cursor.getStringOrDefault("comicName");
        vCRecordModel.childId = cursor.getLongOrDefault("childId");
        vCRecordModel.watchDuration = cursor.getLongOrDefault("watchDuration");
        vCRecordModel.totalDuration = cursor.getLongOrDefault("totalDuration");
        vCRecordModel.cover = cursor.getStringOrDefault("cover");
        vCRecordModel.recordTime = cursor.getLongOrDefault("recordTime");
        vCRecordModel.chapterName = cursor.getStringOrDefault("chapterName");
        vCRecordModel.chapterTitle = cursor.getStringOrDefault("chapterTitle");
    }

    public final boolean exists(VCRecordModel vCRecordModel, DatabaseWrapper wrapper) {
        // An id of 0 or below counts as never saved and returns false without a query. Otherwise
        // the database is asked whether a row with that id is present.
        return vCRecordModel.id > 0 && SQLite.selectCountOf().from(VCRecordModel.class).where(new SQLOperator[]{getPrimaryConditionClause(vCRecordModel)}).hasData(wrapper);
    }

    public final OperatorGroup getPrimaryConditionClause(VCRecordModel vCRecordModel) {
        OperatorGroup clause = OperatorGroup.clause();
        // A single `id` = model.id condition, which exists also uses.
        clause.and(id.eq(Integer.valueOf(vCRecordModel.id)));
        return clause;
    }

    public final String getCreationQuery() {
        // IF NOT EXISTS makes repeated runs harmless. Only `id` has a constraint; every other
        // column accepts NULL.
        return "CREATE TABLE IF NOT EXISTS `VideoRecordTable`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `Uid` TEXT, `type` INTEGER, `comicId` INTEGER, `comicName` TEXT, `childId` INTEGER, `watchDuration` INTEGER, `totalDuration` INTEGER, `cover` TEXT, `recordTime` INTEGER, `chapterName` TEXT, `chapterTitle` TEXT)";
    }

    public final String getInsertStatementQuery() {
        // Eleven placeholders and no `id`, filled by bindToInsertStatement with offset 0.
        return "INSERT OR REPLACE INTO `VideoRecordTable`(`Uid`,`type`,`comicId`,`comicName`,`childId`,`watchDuration`,`totalDuration`,`cover`,`recordTime`,`chapterName`,`chapterTitle`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
    }

    public final String getCompiledStatementQuery() {
        // Twelve placeholders including `id`, filled by bindToStatement.
        return "INSERT OR REPLACE INTO `VideoRecordTable`(`id`,`Uid`,`type`,`comicId`,`comicName`,`childId`,`watchDuration`,`totalDuration`,`cover`,`recordTime`,`chapterName`,`chapterTitle`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    public final String getUpdateStatementQuery() {
        // The SET list rewrites every column, including `id`, for the row matched by the trailing
        // `id` placeholder.
        return "UPDATE `VideoRecordTable` SET `id`=?,`Uid`=?,`type`=?,`comicId`=?,`comicName`=?,`childId`=?,`watchDuration`=?,`totalDuration`=?,`cover`=?,`recordTime`=?,`chapterName`=?,`chapterTitle`=? WHERE `id`=?";
    }

    public final String getDeleteStatementQuery() {
        return "DELETE FROM `VideoRecordTable` WHERE `id`=?";
    }
}
