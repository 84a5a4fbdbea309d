/*
 * A DBFlow ModelAdapter for NovelCollectionDelete records, stored in a table of the same name. The
 * _id column is an AUTOINCREMENT key. Inserts leave _id out so that SQLite assigns it, and the new
 * id is written back to the model through updateAutoIncrement. The saver from
 * createSingleModelSaver handles that insert-or-update choice, and exists() skips the query for
 * models that were never saved. The other bind methods include _id: bindToContentValues and
 * bindToStatement put it in front of the insert columns, and bindToUpdateStatement sets it and
 * matches on it.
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
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * Maps NovelCollectionDelete to the NovelCollectionDelete table. _id is the AUTOINCREMENT key, so each delete adds a row.
 */
public final class NovelCollectionDelete_Table extends ModelAdapter<NovelCollectionDelete> {
    /**
     * Assigned by SQLite; 0 on a model that has not been inserted yet.
     */
    public static final Property<Integer> _id = new Property<>(NovelCollectionDelete.class, "_id");

    public static final Property<Integer> novelId = new Property<>(NovelCollectionDelete.class, "novelId");

    public static final Property<Long> deleteTime = new Property<>(NovelCollectionDelete.class, "deleteTime");

    public static final Property<Long> recommendBatch = new Property<>(NovelCollectionDelete.class, "recommendBatch");

    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{_id, novelId, deleteTime, recommendBatch};

    public NovelCollectionDelete_Table(com.raizlabs.android.dbflow.config.DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    public final Class<NovelCollectionDelete> getModelClass() {
        return NovelCollectionDelete.class;
    }

    public final NovelCollectionDelete newInstance() {
        return new NovelCollectionDelete();
    }

    public final ConflictAction getInsertOnConflictAction() {
        // Applies to the insert SQL. Since _id is omitted there, each insert creates a new row
        // rather than replacing one.
        return ConflictAction.REPLACE;
    }

    public final Property getProperty(String columnName) {
        switch (QueryBuilder.quoteIfNeeded(columnName)) {
            case "`_id`":
                return _id;
            case "`novelId`":
                return novelId;
            case "`deleteTime`":
                return deleteTime;
            case "`recommendBatch`":
                return recommendBatch;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    /**
     * Receives the row id SQLite produced for an insert; intValue narrows it to the int field.
     */
    public final void updateAutoIncrement(NovelCollectionDelete model, Number id) {
        model._id = id.intValue();
    }

    public final Number getAutoIncrementingId(NovelCollectionDelete model) {
        return model._id;
    }

    public final String getAutoIncrementingColumnName() {
        return "_id";
    }

    public final ModelSaver<NovelCollectionDelete> createSingleModelSaver() {
        // The auto-increment saver lets inserts go through the statement without _id, so the
        // database picks the key.
        return new com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver<>();
    }

    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    /**
     * _id is left out here, unlike bindToContentValues, so ContentValues inserts let the database
     * assign the key.
     */
    public final void bindToInsertValues(ContentValues values, NovelCollectionDelete model) {
        values.put("`novelId`", model.novelId);
        values.put("`deleteTime`", model.deleteTime);
        values.put("`recommendBatch`", model.recommendBatch);
    }

    /**
     * Puts _id first, then reuses the insert columns, giving the full row for updates.
     */
    public final void bindToContentValues(ContentValues values, NovelCollectionDelete model) {
        values.put("`_id`", model._id);
        bindToInsertValues(values, model);
    }

    public final void bindToInsertStatement(DatabaseStatement statement, NovelCollectionDelete model, int start) {
        statement.bindLong(1 + start, model.novelId);
        statement.bindLong(2 + start, model.deleteTime);
        statement.bindLong(3 + start, model.recommendBatch);
    }

    /**
     * _id is bound at index 1, then the insert columns follow from index 2 because start is 1,
     * matching getCompiledStatementQuery.
     */
    public final void bindToStatement(DatabaseStatement statement, NovelCollectionDelete model) {
        statement.bindLong(1, model._id);
        bindToInsertStatement(statement, model, 1);
    }

    public final void bindToUpdateStatement(DatabaseStatement statement, NovelCollectionDelete model) {
        // Four SET values at indices 1 to 4, then the WHERE key at index 5.
        statement.bindLong(1, model._id);
        statement.bindLong(2, model.novelId);
        statement.bindLong(3, model.deleteTime);
        statement.bindLong(4, model.recommendBatch);
        statement.bindLong(5, model._id);
    }

    public final void bindToDeleteStatement(DatabaseStatement statement, NovelCollectionDelete model) {
        statement.bindLong(1, model._id);
    }

    public final void loadFromCursor(FlowCursor cursor, NovelCollectionDelete model) {
        model._id = cursor.getIntOrDefault("_id");
        model.novelId = cursor.getIntOrDefault("novelId");
        model.deleteTime = cursor.getLongOrDefault("deleteTime");
        model.recommendBatch = cursor.getLongOrDefault("recommendBatch");
    }

    public final boolean exists(NovelCollectionDelete model, DatabaseWrapper wrapper) {
        // An _id of 0 or less marks an unsaved model, so the short circuit returns false without
        // querying.
        return model._id > 0 && SQLite.selectCountOf().from(NovelCollectionDelete.class).where(new SQLOperator[]{getPrimaryConditionClause(model)}).hasData(wrapper);
    }

    public final OperatorGroup getPrimaryConditionClause(NovelCollectionDelete model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(_id.eq(model._id));
        return clause;
    }

    public final String getCompiledStatementQuery() {
        // The full-row form, with _id given explicitly; used with bindToStatement.
        return "INSERT OR REPLACE INTO `NovelCollectionDelete`(`_id`,`novelId`,`deleteTime`,`recommendBatch`) VALUES (?,?,?,?)";
    }

    public final String getInsertStatementQuery() {
        // The form without _id, used with bindToInsertStatement so SQLite generates the key.
        return "INSERT OR REPLACE INTO `NovelCollectionDelete`(`novelId`,`deleteTime`,`recommendBatch`) VALUES (?,?,?)";
    }

    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `NovelCollectionDelete`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `novelId` INTEGER, `deleteTime` INTEGER, `recommendBatch` INTEGER)";
    }

    public final String getDeleteStatementQuery() {
        return "DELETE FROM `NovelCollectionDelete` WHERE `_id`=?";
    }

    public final String getTableName() {
        return "`NovelCollectionDelete`";
    }

    public final String getUpdateStatementQuery() {
        return "UPDATE `NovelCollectionDelete` SET `_id`=?,`novelId`=?,`deleteTime`=?,`recommendBatch`=? WHERE `_id`=?";
    }
}
