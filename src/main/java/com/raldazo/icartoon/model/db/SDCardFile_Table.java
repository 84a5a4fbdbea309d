/*
 * Maps SDCardFile objects to and from the `SDCardFile` SQLite table for DBFlow, with the same
 * layout as the recent-read adapter: column properties, SQL strings, and bind methods that fill
 * placeholders in table column order. The three boolean fields are stored as 1 or 0 in INTEGER
 * columns and read back with explicit null and missing-column checks that fall back to false. Rows
 * are keyed by the auto-increment id, which the primary-key clause, exists, update and delete all
 * match on, and inserts replace on conflict.
 */
package com.raldazo.icartoon.model.db;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.annotation.ConflictAction;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class SDCardFile_Table extends ModelAdapter<SDCardFile> {
    public static final Property<Long> id;
    public static final Property<String> filePath;
    public static final Property<String> imageType;
    public static final Property<Integer> fileType;
    public static final Property<String> fileName;
    public static final Property<Boolean> isResize;
    public static final Property<Integer> w;
    public static final Property<Integer> h;
    public static final Property<Boolean> isDirectory;
    public static final Property<Boolean> isDisabled;
    /**
     * Array order matches the table's column order from getCreationQuery; built in the static
     * block after each property is assigned.
     */
    public final static IProperty[] ALL_COLUMN_PROPERTIES;

    static {
        id = new Property(SDCardFile.class, "id");
        filePath = new Property(SDCardFile.class, "filePath");
        imageType = new Property(SDCardFile.class, "imageType");
        fileType = new Property(SDCardFile.class, "fileType");
        fileName = new Property(SDCardFile.class, "fileName");
        isResize = new Property(SDCardFile.class, "isResize");
        w = new Property(SDCardFile.class, "w");
        h = new Property(SDCardFile.class, "h");
        isDirectory = new Property(SDCardFile.class, "isDirectory");
        isDisabled = new Property(SDCardFile.class, "isDisabled");

        ALL_COLUMN_PROPERTIES = new IProperty[]{id,filePath,imageType,fileType,fileName,isResize,
                w,h,isDirectory,isDisabled};
    }

    @Override
    public final Class<SDCardFile> getModelClass() {
        return SDCardFile.class;
    }

    public SDCardFile_Table(com.raizlabs.android.dbflow.config.DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final SDCardFile newInstance() {
        return new SDCardFile();
    }

    @Override
    public final ConflictAction getInsertOnConflictAction() {
        // Matches the INSERT OR REPLACE of both insert queries: inserting with an id that is
        // already stored overwrites that row.
        return ConflictAction.REPLACE;
    }

    @Override
    public final Property getProperty(String quoted) {
        // Accepts a column name with or without backticks; the match is case-sensitive, so
        // "filepath" does not match "`filePath`" and throws.
        switch (QueryBuilder.quoteIfNeeded(quoted)) {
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

    @Override
    public final void updateAutoIncrement(SDCardFile model, Number newId) {
        // Stores the generated row id in the model, so later id-based update, delete and exists
        // calls find the row.
        model.id = newId.longValue();
    }

    @Override
    public final Number getAutoIncrementingId(SDCardFile model) {
        return model.id;
    }

    @Override
    public final ModelSaver<SDCardFile> createSingleModelSaver() {
        return new com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver<>();
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues values, SDCardFile model) {
        // Omits id so SQLite assigns one; the 9 keys match the columns of getInsertStatementQuery.
        values.put("`filePath`", model.filePath);
        values.put("`imageType`", model.imageType);
        values.put("`fileType`", model.fileType);
        values.put("`fileName`", model.fileName);
        // Booleans go in as 1 or 0, since the column is INTEGER.
        values.put("`isResize`", model.isResize ? 1 : 0);
        values.put("`w`", model.w);
        values.put("`h`", model.h);
        values.put("`isDirectory`", model.isDirectory ? 1 : 0);
        values.put("`isDisabled`", model.isDisabled ? 1 : 0);
    }

    @Override
    public final void bindToContentValues(ContentValues values, SDCardFile model) {
        // Puts id ahead of the 9 insert values, covering all 10 columns.
        values.put("`id`", model.id);
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement sqLiteStatement, SDCardFile model) {
        // Id takes position 1, so start 1 pushes the other 9 columns to positions 2 to 10 of
        // getCompiledStatementQuery.
        sqLiteStatement.bindLong(1, model.id);
        bindToInsertStatement(sqLiteStatement, model, 1);
    }

    @Override
    public final void bindToInsertStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement sqLiteStatement, SDCardFile model, int start) {
        // With start 0, positions 1 to 9 match getInsertStatementQuery; strings bind NULL when
        // null, and booleans bind 1 or 0, so a stored true reads back as true through getBoolean.
        sqLiteStatement.bindStringOrNull(1+start, model.filePath);
        sqLiteStatement.bindStringOrNull(2+start, model.imageType);
        sqLiteStatement.bindLong(3+start, model.fileType);
        sqLiteStatement.bindStringOrNull(4+start, model.fileName);
        sqLiteStatement.bindLong(5+start, model.isResize ? 1 : 0);
        sqLiteStatement.bindLong(6+start, model.w);
        sqLiteStatement.bindLong(7+start, model.h);
        sqLiteStatement.bindLong(8+start, model.isDirectory ? 1 : 0);
        sqLiteStatement.bindLong(9 + start, model.isDisabled ? 1 : 0);
    }

    @Override
    public final void bindToUpdateStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement sqLiteStatement, SDCardFile model) {
        // SET takes positions 1 to 10 in table order and position 11 is the WHERE id, so id is
        // bound at both ends.
        sqLiteStatement.bindLong(1, model.id);
        sqLiteStatement.bindStringOrNull(2, model.filePath);
        sqLiteStatement.bindStringOrNull(3, model.imageType);
        sqLiteStatement.bindLong(4, model.fileType);
        sqLiteStatement.bindStringOrNull(5, model.fileName);
        sqLiteStatement.bindLong(6, model.isResize ? 1 : 0);
        sqLiteStatement.bindLong(7, model.w);
        sqLiteStatement.bindLong(8, model.h);
        sqLiteStatement.bindLong(9, model.isDirectory ? 1 : 0);
        sqLiteStatement.bindLong(10, model.isDisabled ? 1 : 0);
        sqLiteStatement.bindLong(11, model.id);
    }

    @Override
    public final void bindToDeleteStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement sqLiteStatement, SDCardFile model) {
        // Sole placeholder of the delete query.
        sqLiteStatement.bindLong(1, model.id);
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, SDCardFile model) {
        // Missing or NULL numeric columns read as 0, and string columns as null, through the
        // OrDefault getters.
        model.id = cursor.getLongOrDefault("id");
        model.filePath = cursor.getStringOrDefault("filePath");
        model.imageType = cursor.getStringOrDefault("imageType");
        model.fileType = cursor.getIntOrDefault("fileType");
        model.fileName = cursor.getStringOrDefault("fileName");
        // getColumnIndex returns -1 when the cursor lacks the column; in that case or on NULL the
        // field is set to false, so a reused model never keeps its earlier value.
        int index_isResize = cursor.getColumnIndex("isResize");
        if(index_isResize != -1 && !cursor.isNull(index_isResize)) {
            model.isResize = cursor.getBoolean(index_isResize);
        } else {
            model.isResize = false;
        }
        model.w = cursor.getIntOrDefault("w");
        model.h = cursor.getIntOrDefault("h");

        int index_isDirectory = cursor.getColumnIndex("isDirectory");
        if(index_isDirectory != -1 && !cursor.isNull(index_isDirectory)) {
            model.isDirectory = cursor.getBoolean(index_isDirectory);
        } else {
            model.isDirectory = false;
        }
        int index_isDisabled = cursor.getColumnIndex("isDisabled");
        if(index_isDisabled != -1 && !cursor.isNull(index_isDisabled)) {
            model.isDisabled = cursor.getBoolean(index_isDisabled);
        } else {
            model.isDisabled = false;
        }
    }

    @Override
    public final boolean exists(SDCardFile model, DatabaseWrapper wrapper) {
        // Models with an id of 0 or below are absent without running a query; otherwise one count
        // query on id decides.
        return model.id > 0 && SQLite.selectCountOf().from(SDCardFile.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(SDCardFile model) {
        OperatorGroup clause = OperatorGroup.clause();
        // The id alone identifies a row.
        clause.and(id.eq(model.id));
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
        // Column order here governs every bind method; IF NOT EXISTS means an already-created
        // table keeps its old columns.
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

    @Override
    public final String getInsertStatementQuery() {
        // Nine placeholders and no id, so SQLite assigns the AUTOINCREMENT key.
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
        // Id appears both in SET and in WHERE, giving 11 placeholders.
        return "UPDATE `SDCardFile` SET `id`=?,`filePath`=?,`imageType`=?,`fileType`=?,`fileName`=?,`isResize`=?,`w`=?,`h`=?,`isDirectory`=?,`isDisabled`=? WHERE `id`=?";
    }

}
