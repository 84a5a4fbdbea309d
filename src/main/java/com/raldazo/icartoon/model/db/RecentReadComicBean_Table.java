/*
 * Maps RecentReadComicBean objects to and from the `RecentReadComicBean` SQLite table for DBFlow.
 * The static Property objects name each column, and the SQL strings define the table and its
 * insert, update and delete statements. The bind methods fill those statements' placeholders from
 * the model's fields in table column order, and loadFromCursor reads a row back into a model. Rows
 * are keyed by the auto-increment id: the primary-key clause, exists, update and delete all match
 * on it, and inserts replace on conflict. A new column must be added in step to the properties,
 * every SQL string, every bind method and the placeholder positions.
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

public final class RecentReadComicBean_Table extends ModelAdapter<RecentReadComicBean> {
    public static final Property<Long> id;
    public static final Property<Long> chapter_total_num;
    public static final Property<String> read_chapter_id;
    public static final Property<String> read_chapter_name;
    public static final Property<Long> read_time;
    public static final Property<Long> read_chapter_num;
    public static final Property<String> last_chapter_name;
    public static final Property<String> last_chapter_id;
    public static final Property<String> user_id;
    public static final Property<String> comic_id;
    public static final Property<String> comic_name;
    public static final Property<Long> update_time;
    /**
     * Column properties in table column order (id first, then the order of getCreationQuery), not
     * the field declaration order above; filled in the static block.
     */
    public final static IProperty[] ALL_COLUMN_PROPERTIES;

    static {
        id = new Property(RecentReadComicBean.class, "id");
        user_id=new Property(RecentReadComicBean.class, "user_id");
        comic_id=new Property(RecentReadComicBean.class, "comic_id");
        comic_name=new Property(RecentReadComicBean.class, "comic_name");
        update_time=new Property(RecentReadComicBean.class, "update_time");
        last_chapter_name=new Property(RecentReadComicBean.class, "last_chapter_name");
        last_chapter_id=new Property(RecentReadComicBean.class, "last_chapter_id");
        chapter_total_num=new Property(RecentReadComicBean.class, "chapter_total_num");
        read_time=new Property(RecentReadComicBean.class, "read_time");
        read_chapter_num=new Property(RecentReadComicBean.class, "read_chapter_num");
        read_chapter_id=new Property(RecentReadComicBean.class, "read_chapter_id");
        read_chapter_name=new Property(RecentReadComicBean.class, "read_chapter_name");

        // Built only after every property is assigned; built earlier, it would hold null entries,
        // since static fields start out null.
        ALL_COLUMN_PROPERTIES = new IProperty[]{id,user_id,comic_id,comic_name,update_time,last_chapter_name,last_chapter_id
        ,chapter_total_num,read_time,read_chapter_num,read_chapter_id,read_chapter_name};
    }

    @Override
    public final Class<RecentReadComicBean> getModelClass() {
        return RecentReadComicBean.class;
    }

    public RecentReadComicBean_Table(com.raizlabs.android.dbflow.config.DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final RecentReadComicBean newInstance() {
        return new RecentReadComicBean();
    }

    /**
     * Inserts replace on conflict, matching the INSERT OR REPLACE in both insert queries, so
     * inserting a model whose id is already stored overwrites that row instead of failing.
     */
    @Override
    public final ConflictAction getInsertOnConflictAction() {
        return ConflictAction.REPLACE;
    }

    @Override
    public final Property getProperty(String quoted) {
        // quoteIfNeeded wraps a bare name in backticks, so both "comic_id" and "`comic_id`" reach
        // the same case; any name not in this table throws.
        switch (QueryBuilder.quoteIfNeeded(quoted)) {
            case "`id`":
                return id;
            case "`user_id`":
                return user_id;
            case "`comic_id`":
                return comic_id;
            case "`comic_name`":
                return comic_name;
            case "`update_time`":
                return update_time;
            case "`last_chapter_name`":
                return last_chapter_name;
            case "`last_chapter_id`":
                return last_chapter_id;
            case "`chapter_total_num`":
                return chapter_total_num;
            case "`read_time`":
                return read_time;
            case "`read_chapter_num`":
                return read_chapter_num;
            case "`read_chapter_id`":
                return read_chapter_id;
            case "`read_chapter_name`":
                return read_chapter_name;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final void updateAutoIncrement(RecentReadComicBean model, Number newId) {
        // Stores the generated row id in the model, so later update, delete and exists calls,
        // which all match on id, find that row.
        model.id = newId.longValue();
    }

    @Override
    public final Number getAutoIncrementingId(RecentReadComicBean model) {
        return model.id;
    }

    @Override
    public final ModelSaver<RecentReadComicBean> createSingleModelSaver() {
        return new com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver<>();
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues values, RecentReadComicBean model) {
        // Leaves out id so SQLite assigns it; the 11 keys match the column list of
        // getInsertStatementQuery.
        values.put("`user_id`", model.user_id);
        values.put("`comic_id`", model.comic_id);
        values.put("`comic_name`", model.comic_name);
        values.put("`update_time`", model.update_time);
        values.put("`last_chapter_name`", model.last_chapter_name);
        values.put("`last_chapter_id`", model.last_chapter_id);
        values.put("`chapter_total_num`", model.chapter_total_num);
        values.put("`read_time`", model.read_time);
        values.put("`read_chapter_num`", model.read_chapter_num);
        values.put("`read_chapter_id`", model.read_chapter_id);
        values.put("`read_chapter_name`", model.read_chapter_name);

    }

    @Override
    public final void bindToContentValues(ContentValues values, RecentReadComicBean model) {
        // Adds the explicit id before the other 11 columns, giving all 12 columns of the table.
        values.put("`id`", model.id);
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement sqLiteStatement, RecentReadComicBean model) {
        // Binds id at position 1 and passes start 1 so the rest shift by one, matching the 12
        // placeholders of getCompiledStatementQuery, where id comes first.
        sqLiteStatement.bindLong(1, model.id);
        bindToInsertStatement(sqLiteStatement, model, 1);
    }

    @Override
    public final void bindToInsertStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement sqLiteStatement, RecentReadComicBean model, int start) {
        // Positions are offset by start: with start 0 they run 1 to 11, the placeholders of
        // getInsertStatementQuery; with start 1, as from bindToStatement, they run 2 to 12. String
        // fields bind SQL NULL when null.
        sqLiteStatement.bindStringOrNull(1+start, model.user_id);
        sqLiteStatement.bindStringOrNull(2+start, model.comic_id);
        sqLiteStatement.bindStringOrNull(3+start, model.comic_name);
        sqLiteStatement.bindLong(4+start, model.update_time);
        sqLiteStatement.bindStringOrNull(5+start, model.last_chapter_name);
        sqLiteStatement.bindStringOrNull(6+start, model.last_chapter_id);
        sqLiteStatement.bindLong(7+start, model.chapter_total_num);
        sqLiteStatement.bindLong(8+start, model.read_time);
        sqLiteStatement.bindLong(9+start, model.read_chapter_num);
        sqLiteStatement.bindStringOrNull(10+start, model.read_chapter_id);
        sqLiteStatement.bindStringOrNull(11+start, model.read_chapter_name);

    }

    @Override
    public final void bindToUpdateStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement sqLiteStatement, RecentReadComicBean model) {
        // Positions follow getUpdateStatementQuery: 1 to 12 are the SET values in table order and
        // 13 is the WHERE id, so id is bound twice and the row keeps its key.
        sqLiteStatement.bindLong(1, model.id);
        sqLiteStatement.bindStringOrNull(2, model.user_id);
        sqLiteStatement.bindStringOrNull(3, model.comic_id);
        sqLiteStatement.bindStringOrNull(4, model.comic_name);
        sqLiteStatement.bindLong(5, model.update_time);
        sqLiteStatement.bindStringOrNull(6, model.last_chapter_name);
        sqLiteStatement.bindStringOrNull(7, model.last_chapter_id);
        sqLiteStatement.bindLong(8, model.chapter_total_num);
        sqLiteStatement.bindLong(9, model.read_time);
        sqLiteStatement.bindLong(10, model.read_chapter_num);
        sqLiteStatement.bindStringOrNull(11, model.read_chapter_id);
        sqLiteStatement.bindStringOrNull(12, model.read_chapter_name);
        sqLiteStatement.bindLong(13, model.id);

    }

    @Override
    public final void bindToDeleteStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement sqLiteStatement, RecentReadComicBean model) {
        // The only placeholder of getDeleteStatementQuery is the id.
        sqLiteStatement.bindLong(1, model.id);
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, RecentReadComicBean model) {
        // Reads by column name, so the cursor's column order does not matter; a missing or NULL
        // column yields the OrDefault value (0 for longs, null for strings) instead of an error.
        model.id = cursor.getLongOrDefault("id");
        model.user_id = cursor.getStringOrDefault("user_id");
        model.comic_id = cursor.getStringOrDefault("comic_id");
        model.comic_name = cursor.getStringOrDefault("comic_name");
        model.update_time = cursor.getLongOrDefault("update_time");
        model.last_chapter_name = cursor.getStringOrDefault("last_chapter_name");
        model.last_chapter_id = cursor.getStringOrDefault("last_chapter_id");
        model.chapter_total_num = cursor.getLongOrDefault("chapter_total_num");
        model.read_time = cursor.getLongOrDefault("read_time");
        model.read_chapter_num = cursor.getLongOrDefault("read_chapter_num");
        model.read_chapter_id = cursor.getStringOrDefault("read_chapter_id");
        model.read_chapter_name = cursor.getStringOrDefault("read_chapter_name");
    }

    @Override
    public final boolean exists(RecentReadComicBean model, DatabaseWrapper wrapper) {
        // The id > 0 test short-circuits: a model with an id of 0 or below counts as absent
        // without any query; otherwise it counts rows matching its id.
        return model.id > 0 && SQLite.selectCountOf().from(RecentReadComicBean.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(RecentReadComicBean model) {
        OperatorGroup clause = OperatorGroup.clause();
        // The primary key is id alone, so this clause picks out at most one row.
        clause.and(id.eq(model.id));
        return clause;
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Twelve placeholders with id first, the order bindToStatement uses.
        return "INSERT OR REPLACE INTO `RecentReadComicBean`(`id`,`user_id`,`comic_id`,`comic_name`,`update_time`,`last_chapter_name`,`last_chapter_id`,`chapter_total_num`,`read_time`,`read_chapter_num`,`read_chapter_id`,`read_chapter_name`)" +
                " VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // Column order here is the order every bind method and ALL_COLUMN_PROPERTIES follow; IF
        // NOT EXISTS leaves an existing table untouched, so a changed schema here does not alter
        // an already-created table.
        return "CREATE TABLE IF NOT EXISTS `RecentReadComicBean`(`id` INTEGER PRIMARY KEY AUTOINCREMENT," +
                " `user_id` TEXT," +
                " `comic_id` TEXT," +
                " `comic_name` TEXT," +
                " `update_time` INTEGER," +
                " `last_chapter_name` TEXT," +
                " `last_chapter_id` TEXT," +
                " `chapter_total_num` INTEGER," +
                " `read_time` INTEGER," +
                " `read_chapter_num` INTEGER," +
                " `read_chapter_id` TEXT," +
                " `read_chapter_name` TEXT)";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `RecentReadComicBean` WHERE `id`=?";
    }

    @Override
    public final String getInsertStatementQuery() {
        // Eleven placeholders without id, matching bindToInsertStatement with start 0 and the keys
        // of bindToInsertValues.
        return "INSERT OR REPLACE INTO `RecentReadComicBean`(`user_id`,`comic_id`,`comic_name`,`update_time`,`last_chapter_name`,`last_chapter_id`,`chapter_total_num`,`read_time`,`read_chapter_num`,`read_chapter_id`,`read_chapter_name`)" +
                " VALUES (?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getTableName() {
        // Returned with backticks, the same quoting the SQL strings use.
        return "`RecentReadComicBean`";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `RecentReadComicBean` SET `id`=?,`user_id`=?,`comic_id`=?,`comic_name`=?,`update_time`=?,`last_chapter_name`=?,`last_chapter_id`=?,`chapter_total_num`=?,`read_time`=?,`read_chapter_num`=?,`read_chapter_id`=?,`read_chapter_name`=? WHERE `id`=?";
    }
}
