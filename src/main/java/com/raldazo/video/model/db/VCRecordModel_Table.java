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
 * Maps VCRecordModel fields to the columns of `VideoRecordTable`. Column names, their order and
 * the SQL strings below must all stay in step with each other.
 */
public final class VCRecordModel_Table extends g<VCRecordModel> {
    public static final c<Integer> id = new c<Integer>((Class<?>) VCRecordModel.class, "id");
    public static final c<String> Uid = new c<String>((Class<?>) VCRecordModel.class, "Uid");
    public static final c<Integer> type = new c<Integer>((Class<?>) VCRecordModel.class, "type");
    public static final c<Integer> comicId = new c<Integer>((Class<?>) VCRecordModel.class, "comicId");
    public static final c<String> comicName = new c<String>((Class<?>) VCRecordModel.class, "comicName");
    public static final c<Long> childId = new c<Long>((Class<?>) VCRecordModel.class, "childId");
    public static final c<Long> watchDuration = new c<Long>((Class<?>) VCRecordModel.class, "watchDuration");
    public static final c<Long> totalDuration = new c<Long>((Class<?>) VCRecordModel.class, "totalDuration");
    public static final c<String> cover = new c<String>((Class<?>) VCRecordModel.class, "cover");
    public static final c<Long> recordTime = new c<Long>((Class<?>) VCRecordModel.class, "recordTime");
    public static final c<String> chapterName = new c<String>((Class<?>) VCRecordModel.class, "chapterName");
    public static final c<String> chapterTitle = new c<String>((Class<?>) VCRecordModel.class, "chapterTitle");
    /**
     * This order matches the column order in getCreationQuery and getCompiledStatementQuery.
     */
    public static final a_2[] ALL_COLUMN_PROPERTIES = new a_2[]{id, Uid, type, comicId, comicName, childId, watchDuration, totalDuration, cover, recordTime, chapterName, chapterTitle};

    public VCRecordModel_Table(com.raizlabs.android.dbflow.config.c holder) {
        super(holder);
    }

    public final Class<VCRecordModel> getModelClass() {
        return VCRecordModel.class;
    }

    public final String getTableName() {
        return "`VideoRecordTable`";
    }

    public final VCRecordModel newInstance() {
        return new VCRecordModel();
    }

    /**
     * Inserts replace any row that has the same id instead of failing. This matches the "INSERT OR
     * REPLACE" queries.
     */
    public final ConflictAction getInsertOnConflictAction() {
        return ConflictAction.REPLACE;
    }

    public final c getProperty(String columnName) {
        // The cases are compared against the value returned by c_2.f, so they carry backticks. Any
        // column that is not listed throws IllegalArgumentException.
        switch (c_2.f(columnName)) {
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

    /**
     * Writes the row id assigned on insert back into the model. intValue() truncates, so an id
     * beyond the int range would wrap.
     */
    public final void updateAutoIncrement(VCRecordModel vCRecordModel, Number number) {
        vCRecordModel.id = number.intValue();
    }

    public final Number getAutoIncrementingId(VCRecordModel vCRecordModel) {
        return Integer.valueOf(vCRecordModel.id);
    }

    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    public final a_2[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    public final d<VCRecordModel> createSingleModelSaver() {
        return new com.raizlabs.android.dbflow.sql.c.a_2<>();
    }

    /**
     * Leaves out `id` so SQLite AUTOINCREMENT assigns it. bindToContentValues adds it.
     */
    public final void bindToInsertValues(ContentValues contentValues, VCRecordModel vCRecordModel) {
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
        contentValues.put("`id`", Integer.valueOf(vCRecordModel.id));
        bindToInsertValues(contentValues, vCRecordModel);
    }

    /**
     * Binds indices i+1 to i+11. With i = 0 these fill the 11 placeholders of
     * getInsertStatementQuery. bindToStatement passes 1, so id takes index 1 and the rest take 2
     * to 12.
     */
    public final void bindToInsertStatement(com.raizlabs.android.dbflow.structure.database.g statement, VCRecordModel vCRecordModel, int i) {
        statement.b(i + 1, vCRecordModel.Uid);
        statement.a(i + 2, vCRecordModel.type);
        statement.a(i + 3, vCRecordModel.comicId);
        statement.b(i + 4, vCRecordModel.comicName);
        statement.a(i + 5, vCRecordModel.childId);
        statement.a(i + 6, vCRecordModel.watchDuration);
        statement.a(i + 7, vCRecordModel.totalDuration);
        statement.b(i + 8, vCRecordModel.cover);
        statement.a(i + 9, vCRecordModel.recordTime);
        statement.b(i + 10, vCRecordModel.chapterName);
        statement.b(i + 11, vCRecordModel.chapterTitle);
    }

    public final void bindToStatement(com.raizlabs.android.dbflow.structure.database.g statement, VCRecordModel vCRecordModel) {
        statement.a(1, vCRecordModel.id);
        bindToInsertStatement(statement, vCRecordModel, 1);
    }

    /**
     * Takes 13 parameters. Indices 1 to 12 fill the SET list and 13 fills the WHERE clause, so id
     * is bound twice.
     */
    public final void bindToUpdateStatement(com.raizlabs.android.dbflow.structure.database.g statement, VCRecordModel vCRecordModel) {
        statement.a(1, vCRecordModel.id);
        statement.b(2, vCRecordModel.Uid);
        statement.a(3, vCRecordModel.type);
        statement.a(4, vCRecordModel.comicId);
        statement.b(5, vCRecordModel.comicName);
        statement.a(6, vCRecordModel.childId);
        statement.a(7, vCRecordModel.watchDuration);
        statement.a(8, vCRecordModel.totalDuration);
        statement.b(9, vCRecordModel.cover);
        statement.a(10, vCRecordModel.recordTime);
        statement.b(11, vCRecordModel.chapterName);
        statement.b(12, vCRecordModel.chapterTitle);
        statement.a(13, vCRecordModel.id);
    }

    public final void bindToDeleteStatement(com.raizlabs.android.dbflow.structure.database.g statement, VCRecordModel vCRecordModel) {
        statement.a(1, vCRecordModel.id);
    }

    /**
     * Reads each column by name, so the column order in the cursor does not matter.
     */
    public final void loadFromCursor(j cursor, VCRecordModel vCRecordModel) {
        vCRecordModel.id = cursor.b("id");
        vCRecordModel.Uid = cursor.a("Uid");
        vCRecordModel.type = cursor.b("type");
        vCRecordModel.comicId = cursor.b("comicId");
        vCRecordModel.comicName = cursor.a("comicName");
        vCRecordModel.childId = cursor.e("childId");
        vCRecordModel.watchDuration = cursor.e("watchDuration");
        vCRecordModel.totalDuration = cursor.e("totalDuration");
        vCRecordModel.cover = cursor.a("cover");
        vCRecordModel.recordTime = cursor.e("recordTime");
        vCRecordModel.chapterName = cursor.a("chapterName");
        vCRecordModel.chapterTitle = cursor.a("chapterTitle");
    }

    /**
     * An id of 0 or less counts as not stored and returns false without running a query. Otherwise
     * it selects by primary key.
     */
    public final boolean exists(VCRecordModel vCRecordModel, i wrapper) {
        return vCRecordModel.id > 0 && x.b().a(VCRecordModel.class).a(new w[]{getPrimaryConditionClause(vCRecordModel)}).f(wrapper);
    }

    /**
     * The condition is `id` = the model's id, which is the key used by update and delete.
     */
    public final u getPrimaryConditionClause(VCRecordModel vCRecordModel) {
        u clause = u.i();
        clause.b(id.b(Integer.valueOf(vCRecordModel.id)));
        return clause;
    }

    public final String getCreationQuery() {
        // Changing a column here needs matching changes to the properties, the bind methods and
        // loadFromCursor.
        return "CREATE TABLE IF NOT EXISTS `VideoRecordTable`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `Uid` TEXT, `type` INTEGER, `comicId` INTEGER, `comicName` TEXT, `childId` INTEGER, `watchDuration` INTEGER, `totalDuration` INTEGER, `cover` TEXT, `recordTime` INTEGER, `chapterName` TEXT, `chapterTitle` TEXT)";
    }

    /**
     * `id` is left out so SQLite generates it, which gives 11 placeholders against 12 in the
     * compiled query.
     */
    public final String getInsertStatementQuery() {
        return "INSERT OR REPLACE INTO `VideoRecordTable`(`Uid`,`type`,`comicId`,`comicName`,`childId`,`watchDuration`,`totalDuration`,`cover`,`recordTime`,`chapterName`,`chapterTitle`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
    }

    public final String getCompiledStatementQuery() {
        return "INSERT OR REPLACE INTO `VideoRecordTable`(`id`,`Uid`,`type`,`comicId`,`comicName`,`childId`,`watchDuration`,`totalDuration`,`cover`,`recordTime`,`chapterName`,`chapterTitle`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    public final String getUpdateStatementQuery() {
        return "UPDATE `VideoRecordTable` SET `id`=?,`Uid`=?,`type`=?,`comicId`=?,`comicName`=?,`childId`=?,`watchDuration`=?,`totalDuration`=?,`cover`=?,`recordTime`=?,`chapterName`=?,`chapterTitle`=? WHERE `id`=?";
    }

    public final String getDeleteStatementQuery() {
        return "DELETE FROM `VideoRecordTable` WHERE `id`=?";
    }
}
