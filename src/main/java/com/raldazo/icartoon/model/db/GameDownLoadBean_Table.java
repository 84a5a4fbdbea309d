package com.raldazo.icartoon.model.db;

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
 * Maps GameDownLoadBean to the `GameDownLoadBean` table. Bind positions follow the column order of
 * the SQL strings below. A column change has to reach the field list, every bind method,
 * loadFromCursor and all query strings.
 */
public final class GameDownLoadBean_Table extends g<GameDownLoadBean> {
    public static final c<Long> id;
    public static final c<String> url;
    public static final c<String> name;
    public static final c<String> icon;
    public static final c<Long> bytesRead;
    public static final c<Long> contentLength;
    public static final c<Integer> type;
    public static final c<String> path;
    public static final c<String> packageName;
    public static final a_2[] ALL_COLUMN_PROPERTIES;
    
    static {
        id = new c<>(GameDownLoadBean.class, "id");
        url = new c<>(GameDownLoadBean.class, "url");
        name = new c<>(GameDownLoadBean.class, "name");
        icon = new c<>(GameDownLoadBean.class, "icon");
        bytesRead = new c<>(GameDownLoadBean.class, "bytesRead");
        contentLength = new c<>(GameDownLoadBean.class, "contentLength");
        type = new c<>(GameDownLoadBean.class, "type");
        path = new c<>(GameDownLoadBean.class, "path");
        packageName = new c<>(GameDownLoadBean.class, "packageName");
        // Same order as getCreationQuery, with id first.
        ALL_COLUMN_PROPERTIES = new a_2[]{GameDownLoadBean_Table.id, GameDownLoadBean_Table.url, GameDownLoadBean_Table.name, GameDownLoadBean_Table.icon, GameDownLoadBean_Table.bytesRead, GameDownLoadBean_Table.contentLength, GameDownLoadBean_Table.type, GameDownLoadBean_Table.path, GameDownLoadBean_Table.packageName};
    }
    
    public GameDownLoadBean_Table(final com.raizlabs.android.dbflow.config.c databaseDefinition) {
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
        // This matches the INSERT OR REPLACE in the insert queries. Inserting a bean with an
        // existing id overwrites that row.
        return ConflictAction.REPLACE;
    }
    
    @Override
    public final c getProperty(final String columnName) {
        // The labels are backtick-quoted column names. Any other name throws.
        switch (c_2.f(columnName)) {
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
        // Stores the id SQLite assigned on insert, narrowed to long.
        gameDownLoadBean.id = number.longValue();
    }
    
    @Override
    public final Number getAutoIncrementingId(final GameDownLoadBean gameDownLoadBean) {
        return gameDownLoadBean.id;
    }
    
    @Override
    public final d<GameDownLoadBean> createSingleModelSaver() {
        return new com.raizlabs.android.dbflow.sql.c.a_2<GameDownLoadBean>();
    }
    
    @Override
    public final a_2[] getAllColumnProperties() {
        return GameDownLoadBean_Table.ALL_COLUMN_PROPERTIES;
    }
    
    @Override
    public final void bindToInsertValues(final ContentValues contentValues, final GameDownLoadBean gameDownLoadBean) {
        // id is omitted so AUTOINCREMENT assigns it.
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
        // id goes first, then the insert fields.
        contentValues.put("`id`", gameDownLoadBean.id);
        this.bindToInsertValues(contentValues, gameDownLoadBean);
    }
    
    @Override
    public final void bindToInsertStatement(final com.raizlabs.android.dbflow.structure.database.g statement, final GameDownLoadBean gameDownLoadBean, final int start) {
        // With start 0 these fill the 8 placeholders of getInsertStatementQuery, from url at 1 to
        // packageName at 8.
        statement.b(1 + start, gameDownLoadBean.url);
        statement.b(start + 2, gameDownLoadBean.name);
        statement.b(start + 3, gameDownLoadBean.icon);
        statement.a(start + 4, gameDownLoadBean.bytesRead);
        statement.a(start + 5, gameDownLoadBean.contentLength);
        statement.a(start + 6, gameDownLoadBean.type);
        statement.b(start + 7, gameDownLoadBean.path);
        statement.b(start + 8, gameDownLoadBean.packageName);
    }
    
    @Override
    public final void bindToStatement(final com.raizlabs.android.dbflow.structure.database.g statement, final GameDownLoadBean gameDownLoadBean) {
        // id at 1 with the rest shifted by one fills the 9 placeholders of
        // getCompiledStatementQuery, ending with packageName at 9.
        statement.a(1, gameDownLoadBean.id);
        this.bindToInsertStatement(statement, gameDownLoadBean, 1);
    }
    
    @Override
    public final void bindToUpdateStatement(final com.raizlabs.android.dbflow.structure.database.g statement, final GameDownLoadBean gameDownLoadBean) {
        // Positions 1 to 9 follow the SET list. id is bound again at 10 for the WHERE clause.
        statement.a(1, gameDownLoadBean.id);
        statement.b(2, gameDownLoadBean.url);
        statement.b(3, gameDownLoadBean.name);
        statement.b(4, gameDownLoadBean.icon);
        statement.a(5, gameDownLoadBean.bytesRead);
        statement.a(6, gameDownLoadBean.contentLength);
        statement.a(7, gameDownLoadBean.type);
        statement.b(8, gameDownLoadBean.path);
        statement.b(9, gameDownLoadBean.packageName);
        statement.a(10, gameDownLoadBean.id);
    }
    
    @Override
    public final void bindToDeleteStatement(final com.raizlabs.android.dbflow.structure.database.g statement, final GameDownLoadBean gameDownLoadBean) {
        statement.a(1, gameDownLoadBean.id);
    }
    
    @Override
    public final void loadFromCursor(final j cursor, final GameDownLoadBean gameDownLoadBean) {
        // isAppInstalled is not read here, so it keeps whatever value the bean already had.
        gameDownLoadBean.id = cursor.e("id");
        gameDownLoadBean.url = cursor.a("url");
        gameDownLoadBean.name = cursor.a("name");
        gameDownLoadBean.icon = cursor.a("icon");
        gameDownLoadBean.bytesRead = cursor.e("bytesRead");
        gameDownLoadBean.contentLength = cursor.e("contentLength");
        gameDownLoadBean.type = cursor.b("type");
        gameDownLoadBean.path = cursor.a("path");
        gameDownLoadBean.packageName = cursor.a("packageName");
    }
    
    @Override
    public final boolean exists(final GameDownLoadBean gameDownLoadBean, final i databaseWrapper) {
        // An id of 0 or below is reported as absent without running a query.
        return gameDownLoadBean.id > 0L && x.b().a(GameDownLoadBean.class).a(new w[]{this.getPrimaryConditionClause(gameDownLoadBean)}).f(databaseWrapper);
    }
    
    @Override
    public final u getPrimaryConditionClause(final GameDownLoadBean gameDownLoadBean) {
        final u conditionGroup = u.i();
        conditionGroup.b(GameDownLoadBean_Table.id.b(Long.valueOf(gameDownLoadBean.id)));
        return conditionGroup;
    }
    
    @Override
    public final String getAutoIncrementingColumnName() {
        return "id";
    }
    
    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT OR REPLACE INTO `GameDownLoadBean`(`id`,`url`,`name`,`icon`,`bytesRead`,`contentLength`,`type`,`path`,`packageName`) VALUES (?,?,?,?,?,?,?,?,?)";
    }
    
    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS keeps an existing table as it is. New columns here do not reach older
        // databases.
        return "CREATE TABLE IF NOT EXISTS `GameDownLoadBean`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `url` TEXT, `name` TEXT, `icon` TEXT, `bytesRead` INTEGER, `contentLength` INTEGER, `type` INTEGER, `path` TEXT, `packageName` TEXT)";
    }
    
    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `GameDownLoadBean` WHERE `id`=?";
    }
    
    @Override
    public final String getInsertStatementQuery() {
        return "INSERT OR REPLACE INTO `GameDownLoadBean`(`url`,`name`,`icon`,`bytesRead`,`contentLength`,`type`,`path`,`packageName`) VALUES (?,?,?,?,?,?,?,?)";
    }
    
    @Override
    public final String getTableName() {
        return "`GameDownLoadBean`";
    }
    
    @Override
    public final String getUpdateStatementQuery() {
        // id is set and matched in WHERE, so the bean updates its own row.
        return "UPDATE `GameDownLoadBean` SET `id`=?,`url`=?,`name`=?,`icon`=?,`bytesRead`=?,`contentLength`=?,`type`=?,`path`=?,`packageName`=? WHERE `id`=?";
    }
}
