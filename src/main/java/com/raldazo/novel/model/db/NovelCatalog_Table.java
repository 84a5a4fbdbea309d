/*
 * A DBFlow ModelAdapter that maps NovelCatalog fields to columns of the NovelCatalogTable table.
 * The Property constants are used to build queries. The bind methods copy model fields into
 * compiled statements in the exact placeholder order of the SQL strings at the end, and
 * loadFromCursor reads them back by column name. Rows are identified by pageBeginIndex alone, and
 * inserts use INSERT OR REPLACE, so saving a model whose key already exists overwrites that row.
 * Any column added here must be added in step to ALL_COLUMN_PROPERTIES, getProperty, every bind
 * method, loadFromCursor and all the SQL strings.
 */
package com.raldazo.novel.model.db;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.annotation.ConflictAction;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLOperator;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * Maps NovelCatalog to the `NovelCatalogTable` table. pageBeginIndex is the key the caller supplies.
 */
public final class NovelCatalog_Table extends ModelAdapter<NovelCatalog> {
    /**
     * The primary key, with no auto-increment: the value set on the model decides which row a
     * save, update or delete affects.
     */
    public static final Property<Long> pageBeginIndex = new Property<>(NovelCatalog.class, "pageBeginIndex");

    /**
     * TEXT column that may be null; it is bound with bindStringOrNull so a null field is stored as
     * SQL NULL.
     */
    public static final Property<String> download = new Property<>(NovelCatalog.class, "download");

    public static final Property<Long> readingChapterId = new Property<>(NovelCatalog.class, "readingChapterId");

    public static final Property<Integer> novelId = new Property<>(NovelCatalog.class, "novelId");

    public static final Property<Integer> Uid = new Property<>(NovelCatalog.class, "Uid");

    /**
     * Same order as the columns in the creation and insert queries.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{pageBeginIndex, download, readingChapterId, novelId, Uid};

    public NovelCatalog_Table(com.raizlabs.android.dbflow.config.DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    public final Class<NovelCatalog> getModelClass() {
        return NovelCatalog.class;
    }

    public final NovelCatalog newInstance() {
        return new NovelCatalog();
    }

    public final ConflictAction getInsertOnConflictAction() {
        // An insert whose pageBeginIndex already exists replaces the old row instead of failing.
        return ConflictAction.REPLACE;
    }

    public final Property getProperty(String columnName) {
        // quoteIfNeeded brings the name to its backticked form, so "novelId" and "`novelId`" both
        // match; any other name throws IllegalArgumentException.
        switch (QueryBuilder.quoteIfNeeded(columnName)) {
            case "`pageBeginIndex`":
                return pageBeginIndex;
            case "`download`":
                return download;
            case "`readingChapterId`":
                return readingChapterId;
            case "`novelId`":
                return novelId;
            case "`Uid`":
                return Uid;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    public final void bindToInsertValues(ContentValues values, NovelCatalog model) {
        values.put("`pageBeginIndex`", model.pageBeginIndex);
        values.put("`download`", model.download);
        values.put("`readingChapterId`", model.readingChapterId);
        values.put("`novelId`", model.novelId);
        values.put("`Uid`", model.Uid);
    }

    /**
     * Indices 1 to 5 follow the column list of getCompiledStatementQuery; start shifts them when
     * the statement has placeholders before these.
     */
    public final void bindToInsertStatement(DatabaseStatement statement, NovelCatalog model, int start) {
        statement.bindLong(1 + start, model.pageBeginIndex);
        statement.bindStringOrNull(2 + start, model.download);
        statement.bindLong(3 + start, model.readingChapterId);
        statement.bindLong(4 + start, model.novelId);
        statement.bindLong(5 + start, model.Uid);
    }

    public final void bindToUpdateStatement(DatabaseStatement statement, NovelCatalog model) {
        // SET values take indices 1 to 5 and the WHERE key takes index 6, as in
        // getUpdateStatementQuery; the key is written back to itself.
        statement.bindLong(1, model.pageBeginIndex);
        statement.bindStringOrNull(2, model.download);
        statement.bindLong(3, model.readingChapterId);
        statement.bindLong(4, model.novelId);
        statement.bindLong(5, model.Uid);
        statement.bindLong(6, model.pageBeginIndex);
    }

    public final void bindToDeleteStatement(DatabaseStatement statement, NovelCatalog model) {
        statement.bindLong(1, model.pageBeginIndex);
    }

    public final void loadFromCursor(FlowCursor cursor, NovelCatalog model) {
        // The OrDefault getters fall back to a default value instead of failing when a column is
        // absent or null.
        model.pageBeginIndex = cursor.getLongOrDefault("pageBeginIndex");
        model.download = cursor.getStringOrDefault("download");
        model.readingChapterId = cursor.getLongOrDefault("readingChapterId");
        model.novelId = cursor.getIntOrDefault("novelId");
        model.Uid = cursor.getIntOrDefault("Uid");
    }

    public final boolean exists(NovelCatalog model, DatabaseWrapper wrapper) {
        // Counts rows that match the key clause. Unlike auto-increment tables there is no guard on
        // the key value, so a key of 0 is looked up like any other.
        return SQLite.selectCountOf().from(NovelCatalog.class).where(new SQLOperator[]{getPrimaryConditionClause(model)}).hasData(wrapper);
    }

    public final OperatorGroup getPrimaryConditionClause(NovelCatalog model) {
        OperatorGroup clause = OperatorGroup.clause();
        // Only pageBeginIndex identifies a row; novelId and Uid are ordinary columns, so two rows
        // may share them.
        clause.and(pageBeginIndex.eq(model.pageBeginIndex));
        return clause;
    }

    public final String getCompiledStatementQuery() {
        return "INSERT OR REPLACE INTO `NovelCatalogTable`(`pageBeginIndex`,`download`,`readingChapterId`,`novelId`,`Uid`) VALUES (?,?,?,?,?)";
    }

    public final String getCreationQuery() {
        // IF NOT EXISTS keeps an existing table and its rows when the definition is opened again.
        return "CREATE TABLE IF NOT EXISTS `NovelCatalogTable`(`pageBeginIndex` INTEGER, `download` TEXT, `readingChapterId` INTEGER, `novelId` INTEGER, `Uid` INTEGER, PRIMARY KEY(`pageBeginIndex`))";
    }

    public final String getDeleteStatementQuery() {
        return "DELETE FROM `NovelCatalogTable` WHERE `pageBeginIndex`=?";
    }

    public final String getTableName() {
        return "`NovelCatalogTable`";
    }

    public final String getUpdateStatementQuery() {
        return "UPDATE `NovelCatalogTable` SET `pageBeginIndex`=?,`download`=?,`readingChapterId`=?,`novelId`=?,`Uid`=? WHERE `pageBeginIndex`=?";
    }
}
