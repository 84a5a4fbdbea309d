package com.raldazo.icartoon.model.db;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.annotation.ConflictAction;
import com.raizlabs.android.dbflow.sql.c.d;
import com.raizlabs.android.dbflow.sql.c_2;
import com.raizlabs.android.dbflow.sql.language.a.a_2;
import com.raizlabs.android.dbflow.sql.language.a.c;
import com.raizlabs.android.dbflow.sql.language.u;
import com.raizlabs.android.dbflow.sql.language.x;
import com.raizlabs.android.dbflow.structure.database.i;
import com.raizlabs.android.dbflow.structure.database.j;
import com.raizlabs.android.dbflow.structure.g;

/**
 * Row mapping for SDCardFile. The SQL strings and bind methods list the ten columns in one fixed
 * order, with id first, and must change together.
 */
public final class SDCardFile_Table extends g<SDCardFile> {
    public static final c<Long> id;
    public static final c<String> filePath;
    public static final c<String> imageType;
    public static final c<Integer> fileType;
    public static final c<String> fileName;
    public static final c<Boolean> isResize;
    public static final c<Integer> w;
    public static final c<Integer> h;
    public static final c<Boolean> isDirectory;
    public static final c<Boolean> isDisabled;
    public final static a_2[] ALL_COLUMN_PROPERTIES;

    static {
        id = new c(SDCardFile.class, "id");
        filePath = new c(SDCardFile.class, "filePath");
        imageType = new c(SDCardFile.class, "imageType");
        fileType = new c(SDCardFile.class, "fileType");
        fileName = new c(SDCardFile.class, "fileName");
        isResize = new c(SDCardFile.class, "isResize");
        w = new c(SDCardFile.class, "w");
        h = new c(SDCardFile.class, "h");
        isDirectory = new c(SDCardFile.class, "isDirectory");
        isDisabled = new c(SDCardFile.class, "isDisabled");

        // Same order as the columns of the creation query.
        ALL_COLUMN_PROPERTIES = new a_2[]{id,filePath,imageType,fileType,fileName,isResize,
                w,h,isDirectory,isDisabled};
    }

    @Override
    public final Class<SDCardFile> getModelClass() {
        return SDCardFile.class;
    }

    public SDCardFile_Table(com.raizlabs.android.dbflow.config.c databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final SDCardFile newInstance() {
        return new SDCardFile();
    }

    /**
     * REPLACE matches the "INSERT OR REPLACE" queries, so inserting an existing id overwrites that
     * row.
     */
    @Override
    public final ConflictAction getInsertOnConflictAction() {
        return ConflictAction.REPLACE;
    }

    /**
     * Keys carry backticks, as in "`filePath`". An unknown name throws IllegalArgumentException.
     */
    @Override
    public final c getProperty(String quoted) {
        switch (c_2.f(quoted)) {
            case "`id`":
                return id;
            case "`filePath`":
                return filePath;
            case "`imageType`":
                return imageType;
            case "`fileType`":
                return fileType;
            case "`fileName`":
                return fileName;
            case "`isResize`":
                return isResize;
            case "`w`":
                return w;
            case "`h`":
                return h;
            case "`isDirectory`":
                return isDirectory;
            case "`isDisabled`":
                return isDisabled;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    /**
     * Writes the database-assigned id back into the model after an insert that left id out.
     */
    @Override
    public final void updateAutoIncrement(SDCardFile model, Number newId) {
        model.id = newId.longValue();
    }

    @Override
    public final Number getAutoIncrementingId(SDCardFile model) {
        return model.id;
    }

    @Override
    public final d<SDCardFile> createSingleModelSaver() {
        return new com.raizlabs.android.dbflow.sql.c.a_2<>();
    }

    @Override
    public final a_2[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    /**
     * id is omitted so AUTOINCREMENT assigns it. The three booleans are stored as 1 or 0 because
     * the creation query declares them as INTEGER columns.
     */
    @Override
    public final void bindToInsertValues(ContentValues values, SDCardFile model) {
        values.put("`filePath`", model.filePath);
        values.put("`imageType`", model.imageType);
        values.put("`fileType`", model.fileType);
        values.put("`fileName`", model.fileName);
        values.put("`isResize`", model.isResize ? 1 : 0);
        values.put("`w`", model.w);
        values.put("`h`", model.h);
        values.put("`isDirectory`", model.isDirectory ? 1 : 0);
        values.put("`isDisabled`", model.isDisabled ? 1 : 0);
    }

    @Override
    public final void bindToContentValues(ContentValues values, SDCardFile model) {
        values.put("`id`", model.id);
        bindToInsertValues(values, model);
    }

    /**
     * Fills the ten placeholders of getCompiledStatementQuery. id goes at position 1 and the rest
     * shift by start = 1, so filePath lands at 2 and isDisabled at 10.
     */
    @Override
    public final void bindToStatement(com.raizlabs.android.dbflow.structure.database.g sqLiteStatement, SDCardFile model) {
        sqLiteStatement.a(1, model.id);
        bindToInsertStatement(sqLiteStatement, model, 1);
    }

    /**
     * With start 0 the nine values fill getInsertStatementQuery exactly, filePath at 1 and
     * isDisabled at 9. Booleans go in as 1 or 0, matching bindToInsertValues.
     */
    @Override
    public final void bindToInsertStatement(com.raizlabs.android.dbflow.structure.database.g sqLiteStatement, SDCardFile model, int start) {
        sqLiteStatement.b(1+start, model.filePath);
        sqLiteStatement.b(2+start, model.imageType);
        sqLiteStatement.a(3+start, model.fileType);
        sqLiteStatement.b(4+start, model.fileName);
        sqLiteStatement.a(5+start, model.isResize ? 1 : 0);
        sqLiteStatement.a(6+start, model.w);
        sqLiteStatement.a(7+start, model.h);
        sqLiteStatement.a(8+start, model.isDirectory ? 1 : 0);
        sqLiteStatement.a(9 + start, model.isDisabled ? 1 : 0);
    }

    /**
     * Eleven placeholders: positions 1 to 10 are the SET list in column order and 11 is the WHERE
     * id, so id is bound twice.
     */
    @Override
    public final void bindToUpdateStatement(com.raizlabs.android.dbflow.structure.database.g sqLiteStatement, SDCardFile model) {
        sqLiteStatement.a(1, model.id);
        sqLiteStatement.b(2, model.filePath);
        sqLiteStatement.b(3, model.imageType);
        sqLiteStatement.a(4, model.fileType);
        sqLiteStatement.b(5, model.fileName);
        sqLiteStatement.a(6, model.isResize ? 1 : 0);
        sqLiteStatement.a(7, model.w);
        sqLiteStatement.a(8, model.h);
        sqLiteStatement.a(9, model.isDirectory ? 1 : 0);
        sqLiteStatement.a(10, model.isDisabled ? 1 : 0);
        sqLiteStatement.a(11, model.id);
    }

    @Override
    public final void bindToDeleteStatement(com.raizlabs.android.dbflow.structure.database.g sqLiteStatement, SDCardFile model) {
        sqLiteStatement.a(1, model.id);
    }

    @Override
    public final void loadFromCursor(j cursor, SDCardFile model) {
        model.id = cursor.e("id");
        model.filePath = cursor.a("filePath");
        model.imageType = cursor.a("imageType");
        model.fileType = cursor.b("fileType");
        model.fileName = cursor.a("fileName");
        // A column absent from the cursor gives index -1. That case and SQL NULL both leave the
        // flag false instead of failing.
        int index_isResize = cursor.getColumnIndex("isResize");
        if(index_isResize != -1 && !cursor.isNull(index_isResize)) {
            model.isResize = cursor.i(index_isResize);
        } else {
            model.isResize = false;
        }
        model.w = cursor.b("w");
        model.h = cursor.b("h");

        int index_isDirectory = cursor.getColumnIndex("isDirectory");
        if(index_isDirectory != -1 && !cursor.isNull(index_isDirectory)) {
            model.isDirectory = cursor.i(index_isDirectory);
        } else {
            model.isDirectory = false;
        }
        int index_isDisabled = cursor.getColumnIndex("isDisabled");
        if(index_isDisabled != -1 && !cursor.isNull(index_isDisabled)) {
            model.isDisabled = cursor.i(index_isDisabled);
        } else {
            model.isDisabled = false;
        }
    }

    /**
     * An id of 0 or below counts as not stored, and no query runs for it.
     */
    @Override
    public final boolean exists(SDCardFile model, i wrapper) {
        return model.id > 0 && x.b().a(SDCardFile.class).a(getPrimaryConditionClause(model)).f(wrapper);
    }

    @Override
    public final u getPrimaryConditionClause(SDCardFile model) {
        u clause = u.i();
        clause.b(id.b(model.id));
        return clause;
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT OR REPLACE INTO `SDCardFile`(`id`,`filePath`,`imageType`,`fileType`,`fileName`,`isResize`,`w`,`h`,`isDirectory`,`isDisabled`)" +
                " VALUES (?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `SDCardFile`(`id` INTEGER PRIMARY KEY AUTOINCREMENT," +
                " `filePath` TEXT," +
                " `imageType` TEXT," +
                " `fileType` INTEGER," +
                " `fileName` TEXT," +
                " `isResize` INTEGER," +
                " `w` INTEGER," +
                " `h` INTEGER," +
                " `isDirectory` INTEGER," +
                " `isDisabled` INTEGER)";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `SDCardFile` WHERE `id`=?";
    }

    /**
     * Omits id, so each insert through this query gets a fresh AUTOINCREMENT id.
     */
    @Override
    public final String getInsertStatementQuery() {
        return "INSERT OR REPLACE INTO `SDCardFile`(`filePath`,`imageType`,`fileType`," +
                "`fileName`,`isResize`,`w`,`h`,`isDirectory`,`isDisabled`)" +
                " VALUES (?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getTableName() {
        return "`SDCardFile`";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `SDCardFile` SET `id`=?,`filePath`=?,`imageType`=?,`fileType`=?,`fileName`=?,`isResize`=?,`w`=?,`h`=?,`isDirectory`=?,`isDisabled`=? WHERE `id`=?";
    }

}
