/*
 * Maps GameDownLoadBean objects to and from the SQLite table `GameDownLoadBean` for DBFlow. Nine
 * columns in a fixed order (id, url, name, icon, bytesRead, contentLength, type, path,
 * packageName) are shared by the Property fields, getProperty, the bind methods, loadFromCursor
 * and every SQL string, so changing a column means changing all of them together. Inserts leave
 * out id so that SQLite generates it, and updateAutoIncrement copies it back to the object.
 * Updates, deletes and exists checks all select the row by that id.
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

public final class GameDownLoadBean_Table extends ModelAdapter<GameDownLoadBean> {
    /**
     * Typed column handles for where clauses, such as the id condition in
     * getPrimaryConditionClause; the static block creates each one from the model class and its
     * unquoted column name.
     */
    public static final Property<Long> id;
    public static final Property<String> url;
    public static final Property<String> name;
    public static final Property<String> icon;
    public static final Property<Long> bytesRead;
    public static final Property<Long> contentLength;
    public static final Property<Integer> type;
    public static final Property<String> path;
    public static final Property<String> packageName;
    /**
     * Holds the nine properties in the same order as the columns of getCreationQuery;
     * getAllColumnProperties hands out this shared array.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES;
    
    static {
        id = new Property<>(GameDownLoadBean.class, "id");
        url = new Property<>(GameDownLoadBean.class, "url");
        name = new Property<>(GameDownLoadBean.class, "name");
        icon = new Property<>(GameDownLoadBean.class, "icon");
        bytesRead = new Property<>(GameDownLoadBean.class, "bytesRead");
        contentLength = new Property<>(GameDownLoadBean.class, "contentLength");
        type = new Property<>(GameDownLoadBean.class, "type");
        path = new Property<>(GameDownLoadBean.class, "path");
        packageName = new Property<>(GameDownLoadBean.class, "packageName");
        ALL_COLUMN_PROPERTIES = new IProperty[]{GameDownLoadBean_Table.id, GameDownLoadBean_Table.url, GameDownLoadBean_Table.name, GameDownLoadBean_Table.icon, GameDownLoadBean_Table.bytesRead, GameDownLoadBean_Table.contentLength, GameDownLoadBean_Table.type, GameDownLoadBean_Table.path, GameDownLoadBean_Table.packageName};
    }
    
    public GameDownLoadBean_Table(final com.raizlabs.android.dbflow.config.DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }
    
    @Override
    public final Class<GameDownLoadBean> getModelClass() {
        return GameDownLoadBean.class;
    }
    
    @Override
    public final GameDownLoadBean newInstance() {
        return new GameDownLoadBean();
    }
    
    @Override
    public final com.raizlabs.android.dbflow.annotation.ConflictAction getInsertOnConflictAction() {
        // REPLACE agrees with the INSERT OR REPLACE queries: inserting a row with an id that
        // already exists overwrites that row.
        return ConflictAction.REPLACE;
    }
    
    @Override
    public final Property getProperty(final String columnName) {
        // Bare names are wrapped in backticks first, so "url" and "`url`" both reach the "`url`"
        // case. An unknown name, or one in different letter case, throws IllegalArgumentException.
        switch (QueryBuilder.quoteIfNeeded(columnName)) {
            default: {
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
            }
            case "`id`": {
                return GameDownLoadBean_Table.id;
            }
            case "`url`": {
                return GameDownLoadBean_Table.url;
            }
            case "`name`": {
                return GameDownLoadBean_Table.name;
            }
            case "`type`": {
                return GameDownLoadBean_Table.type;
            }
            case "`path`": {
                return GameDownLoadBean_Table.path;
            }
            case "`icon`": {
                return GameDownLoadBean_Table.icon;
            }
            case "`bytesRead`": {
                return GameDownLoadBean_Table.bytesRead;
            }
            case "`packageName`": {
                return GameDownLoadBean_Table.packageName;
            }
            case "`contentLength`": {
                return GameDownLoadBean_Table.contentLength;
            }
        }
    }
    
    @Override
    public final void updateAutoIncrement(final GameDownLoadBean gameDownLoadBean, final Number number) {
        // Stores the key SQLite generated after an insert, so later update and delete calls bind
        // the real row id instead of 0.
        gameDownLoadBean.id = number.longValue();
    }
    
    @Override
    public final Number getAutoIncrementingId(final GameDownLoadBean gameDownLoadBean) {
        return gameDownLoadBean.id;
    }
    
    @Override
    public final ModelSaver<GameDownLoadBean> createSingleModelSaver() {
        // The auto-increment saver pairs with getInsertStatementQuery, which has no id column, so
        // the database picks the key.
        return new com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver<GameDownLoadBean>();
    }
    
    @Override
    public final IProperty[] getAllColumnProperties() {
        return GameDownLoadBean_Table.ALL_COLUMN_PROPERTIES;
    }
    
    @Override
    public final void bindToInsertValues(final ContentValues contentValues, final GameDownLoadBean gameDownLoadBean) {
        // id is skipped so that AUTOINCREMENT assigns it; bindToContentValues adds it when all
        // nine columns are needed.
        contentValues.put("`url`", gameDownLoadBean.url);
        contentValues.put("`name`", gameDownLoadBean.name);
        contentValues.put("`icon`", gameDownLoadBean.icon);
        contentValues.put("`bytesRead`", gameDownLoadBean.bytesRead);
        contentValues.put("`contentLength`", gameDownLoadBean.contentLength);
        contentValues.put("`type`", gameDownLoadBean.type);
        contentValues.put("`path`", gameDownLoadBean.path);
        contentValues.put("`packageName`", gameDownLoadBean.packageName);
    }
    
    @Override
    public final void bindToContentValues(final ContentValues contentValues, final GameDownLoadBean gameDownLoadBean) {
        // Puts id first, then the eight non-key columns, for nine values in all.
        contentValues.put("`id`", gameDownLoadBean.id);
        this.bindToInsertValues(contentValues, gameDownLoadBean);
    }
    
    @Override
    public final void bindToInsertStatement(final com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, final GameDownLoadBean gameDownLoadBean, final int start) {
        // start offsets each index. start 0 fills placeholders 1 to 8 of getInsertStatementQuery.
        // start 1, passed by bindToStatement, fills 2 to 9 of getCompiledStatementQuery after id
        // at 1.
        statement.bindStringOrNull(1 + start, gameDownLoadBean.url);
        statement.bindStringOrNull(start + 2, gameDownLoadBean.name);
        statement.bindStringOrNull(start + 3, gameDownLoadBean.icon);
        statement.bindLong(start + 4, gameDownLoadBean.bytesRead);
        statement.bindLong(start + 5, gameDownLoadBean.contentLength);
        statement.bindLong(start + 6, gameDownLoadBean.type);
        statement.bindStringOrNull(start + 7, gameDownLoadBean.path);
        statement.bindStringOrNull(start + 8, gameDownLoadBean.packageName);
    }
    
    @Override
    public final void bindToStatement(final com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, final GameDownLoadBean gameDownLoadBean) {
        // id occupies placeholder 1 of the compiled query, so the other fields follow with offset
        // 1.
        statement.bindLong(1, gameDownLoadBean.id);
        this.bindToInsertStatement(statement, gameDownLoadBean, 1);
    }
    
    @Override
    public final void bindToUpdateStatement(final com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, final GameDownLoadBean gameDownLoadBean) {
        // Placeholders 1 to 9 fill the SET list in column order and 10 fills WHERE `id`=?. Both
        // get the same id, so the row keeps its key; for id 3 it sets `id`=3 and the other fields
        // WHERE `id`=3.
        statement.bindLong(1, gameDownLoadBean.id);
        statement.bindStringOrNull(2, gameDownLoadBean.url);
        statement.bindStringOrNull(3, gameDownLoadBean.name);
        statement.bindStringOrNull(4, gameDownLoadBean.icon);
        statement.bindLong(5, gameDownLoadBean.bytesRead);
        statement.bindLong(6, gameDownLoadBean.contentLength);
        statement.bindLong(7, gameDownLoadBean.type);
        statement.bindStringOrNull(8, gameDownLoadBean.path);
        statement.bindStringOrNull(9, gameDownLoadBean.packageName);
        statement.bindLong(10, gameDownLoadBean.id);
    }
    
    @Override
    public final void bindToDeleteStatement(final com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, final GameDownLoadBean gameDownLoadBean) {
        // Fills the single placeholder of getDeleteStatementQuery.
        statement.bindLong(1, gameDownLoadBean.id);
    }
    
    @Override
    public final void loadFromCursor(final FlowCursor cursor, final GameDownLoadBean gameDownLoadBean) {
        // A column that is absent from the cursor or NULL leaves null in string fields and 0 in
        // numeric fields instead of throwing.
        gameDownLoadBean.id = cursor.getLongOrDefault("id");
        gameDownLoadBean.url = cursor.getStringOrDefault("url");
        gameDownLoadBean.name = cursor.getStringOrDefault("name");
        gameDownLoadBean.icon = cursor.getStringOrDefault("icon");
        gameDownLoadBean.bytesRead = cursor.getLongOrDefault("bytesRead");
        gameDownLoadBean.contentLength = cursor.getLongOrDefault("contentLength");
        gameDownLoadBean.type = cursor.getIntOrDefault("type");
        gameDownLoadBean.path = cursor.getStringOrDefault("path");
        gameDownLoadBean.packageName = cursor.getStringOrDefault("packageName");
    }
    
    @Override
    public final boolean exists(final GameDownLoadBean gameDownLoadBean, final DatabaseWrapper databaseWrapper) {
        // An id of 0 or less returns false at once without a query. Otherwise it returns true when
        // at least one row has this id.
        return gameDownLoadBean.id > 0L && SQLite.selectCountOf().from(GameDownLoadBean.class).where(new SQLOperator[]{this.getPrimaryConditionClause(gameDownLoadBean)}).hasData(databaseWrapper);
    }
    
    @Override
    public final OperatorGroup getPrimaryConditionClause(final GameDownLoadBean gameDownLoadBean) {
        final OperatorGroup conditionGroup = OperatorGroup.clause();
        // id is the only condition, boxed for the Property operator.
        conditionGroup.and(GameDownLoadBean_Table.id.eq(Long.valueOf(gameDownLoadBean.id)));
        return conditionGroup;
    }
    
    @Override
    public final String getAutoIncrementingColumnName() {
        // Unquoted, unlike getTableName.
        return "id";
    }
    
    @Override
    public final String getCompiledStatementQuery() {
        // Includes id, with nine placeholders in column order, for bindToStatement.
        return "INSERT OR REPLACE INTO `GameDownLoadBean`(`id`,`url`,`name`,`icon`,`bytesRead`,`contentLength`,`type`,`path`,`packageName`) VALUES (?,?,?,?,?,?,?,?,?)";
    }
    
    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS leaves an existing table and its rows alone; AUTOINCREMENT on id supplies
        // the keys that updateAutoIncrement receives.
        return "CREATE TABLE IF NOT EXISTS `GameDownLoadBean`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `url` TEXT, `name` TEXT, `icon` TEXT, `bytesRead` INTEGER, `contentLength` INTEGER, `type` INTEGER, `path` TEXT, `packageName` TEXT)";
    }
    
    @Override
    public final String getDeleteStatementQuery() {
        // Filled by bindToDeleteStatement.
        return "DELETE FROM `GameDownLoadBean` WHERE `id`=?";
    }
    
    @Override
    public final String getInsertStatementQuery() {
        // Leaves out id, so its eight placeholders are filled by bindToInsertStatement with start
        // 0.
        return "INSERT OR REPLACE INTO `GameDownLoadBean`(`url`,`name`,`icon`,`bytesRead`,`contentLength`,`type`,`path`,`packageName`) VALUES (?,?,?,?,?,?,?,?)";
    }
    
    @Override
    public final String getTableName() {
        // Backtick-quoted so it can be placed directly into SQL.
        return "`GameDownLoadBean`";
    }
    
    @Override
    public final String getUpdateStatementQuery() {
        // Ten placeholders, with id both in SET and in WHERE, filled in that order by
        // bindToUpdateStatement.
        return "UPDATE `GameDownLoadBean` SET `id`=?,`url`=?,`name`=?,`icon`=?,`bytesRead`=?,`contentLength`=?,`type`=?,`path`=?,`packageName`=? WHERE `id`=?";
    }
}
