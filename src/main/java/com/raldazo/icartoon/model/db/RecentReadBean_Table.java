/*
 * Maps RecentReadBean objects to and from the `RecentReadBean` table under DBFlow's ModelAdapter
 * contract, with id as an autoincrement primary key and four text columns for the comic and
 * chapter names and ids. The insert binders leave id out so SQLite assigns it, and
 * updateAutoIncrement copies the new id back into the model. Update, delete and existence checks
 * all key on that id. The placeholder order in every SQL string must match the bind indexes in its
 * paired binder, so a column change touches the Property fields, the queries, the binders and
 * loadFromCursor together.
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

/**
 * 最近阅读
 */
public final class RecentReadBean_Table extends ModelAdapter<RecentReadBean> {


    /**
     * Autoincrement primary key; exists() treats an id of 0 or below as a row that is not stored.
     */
    public static final Property<Long> id = new Property<Long>((Class<?>) RecentReadBean.class, "id");

    public static final Property<String> comic_name = new Property<String>((Class<?>) RecentReadBean.class, "comic_name");

    public static final Property<String> comic_id = new Property<String>((Class<?>) RecentReadBean.class, "comic_id");

    public static final Property<String> chapter_name = new Property<String>((Class<?>) RecentReadBean.class, "chapter_name");

    public static final Property<String> chapter_id = new Property<String>((Class<?>) RecentReadBean.class, "chapter_id");

    /**
     * Column order here matches the order in the creation query.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, comic_name, comic_id, chapter_name, chapter_id};

    public RecentReadBean_Table(com.raizlabs.android.dbflow.config.DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<RecentReadBean> getModelClass() {
        return RecentReadBean.class;
    }

    @Override
    public final String getTableName() {
        return "`RecentReadBean`";
    }

    @Override
    public final RecentReadBean newInstance() {
        return new RecentReadBean();
    }

    /**
     * REPLACE matches the INSERT OR REPLACE in the queries below, so a save that carries an
     * existing id overwrites that row.
     */
    @Override
    public final com.raizlabs.android.dbflow.annotation.ConflictAction getInsertOnConflictAction() {
        return com.raizlabs.android.dbflow.annotation.ConflictAction.REPLACE;
    }

    /**
     * The column name is quoted before the switch, so both chapter_id and `chapter_id` match; an
     * unknown name reaches the IllegalArgumentException.
     */
    @Override
    public final Property getProperty(String columnName) {
        switch (QueryBuilder.quoteIfNeeded(columnName)) {
            case "`id`":
                return id;

            case "`comic_name`":
                return comic_name;

            case "`comic_id`":
                return comic_id;

            case "`chapter_name`":
                return chapter_name;

            case "`chapter_id`":
                return chapter_id;

            default:
                break;
        }
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }

    /**
     * Stores the id that SQLite assigned on insert, so later updates and deletes find the row.
     */
    @Override
    public final void updateAutoIncrement(RecentReadBean model, Number id) {
        model.id = id.longValue();
    }

    @Override
    public final Number getAutoIncrementingId(RecentReadBean model) {
        return model.id;
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    /**
     * Binds the four text columns and leaves out id, so an insert lets SQLite pick the id.
     */
    @Override
    public final void bindToInsertValues(ContentValues values, RecentReadBean model) {

        values.put("`comic_name`", model.comic_name);

        values.put("`comic_id`", model.comic_id);

        values.put("`chapter_name`", model.chapter_name);

        values.put("`chapter_id`", model.chapter_id);
    }

    /**
     * Adds id ahead of the four text columns to give the full five-column set.
     */
    @Override
    public final void bindToContentValues(ContentValues values, RecentReadBean model) {
        values.put("`id`", model.id);

        bindToInsertValues(values, model);
    }

    /**
     * Indexes run from 1 + start to 4 + start. Start 0 fills the four placeholders of
     * getInsertStatementQuery; start 1 gives indexes 2 to 5, after the id of the compiled query. A
     * null string is bound as SQL NULL.
     */
    @Override
    public final void bindToInsertStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, RecentReadBean model, int start) {

        statement.bindStringOrNull(1 + start, model.comic_name);

        statement.bindStringOrNull(2 + start, model.comic_id);

        statement.bindStringOrNull(3 + start, model.chapter_name);

        statement.bindStringOrNull(4 + start, model.chapter_id);
    }

    /**
     * id takes index 1, and the offset of 1 places the other columns at indexes 2 through 5,
     * matching getCompiledStatementQuery.
     */
    @Override
    public final void bindToStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, RecentReadBean model) {
        statement.bindLong(1, model.id);

        bindToInsertStatement(statement, model, 1);
    }

    /**
     * Indexes 1 to 5 follow the SET list, and index 6 is the WHERE id, so the row is found by the
     * same id it keeps.
     */
    @Override
    public final void bindToUpdateStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, RecentReadBean model) {
        statement.bindLong(1, model.id);

        statement.bindStringOrNull(2, model.comic_name);

        statement.bindStringOrNull(3, model.comic_id);

        statement.bindStringOrNull(4, model.chapter_name);

        statement.bindStringOrNull(5, model.chapter_id);


        statement.bindLong(6, model.id);
    }

    /**
     * Only the WHERE id placeholder of the delete query needs a value.
     */
    @Override
    public final void bindToDeleteStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, RecentReadBean model) {
        statement.bindLong(1, model.id);
    }

    /**
     * Reads each column by name through the OrDefault getters, so a NULL or missing column gives a
     * default value instead of an error.
     */
    @Override
    public final void loadFromCursor(FlowCursor cursor, RecentReadBean model) {
        model.id = cursor.getLongOrDefault("id");
        model.comic_name = cursor.getStringOrDefault("comic_name");
        model.comic_id = cursor.getStringOrDefault("comic_id");
        model.chapter_name = cursor.getStringOrDefault("chapter_name");
        model.chapter_id = cursor.getStringOrDefault("chapter_id");
    }

    /**
     * An id of 0 or below short-circuits to false without a query; otherwise a count of rows where
     * id = model.id decides the result.
     */
    @Override
    public final boolean exists(RecentReadBean model, DatabaseWrapper wrapper) {
        return model.id > 0 && SQLite.selectCountOf().from(RecentReadBean.class).where(new SQLOperator[]{getPrimaryConditionClause(model)}).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(RecentReadBean model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(Long.valueOf(model.id)));
        return clause;
    }

    /**
     * IF NOT EXISTS makes this statement harmless on a database where the table already exists.
     */
    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `RecentReadBean`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `comic_name` TEXT, `comic_id` TEXT, `chapter_name` TEXT, `chapter_id` TEXT)";
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT OR REPLACE INTO `RecentReadBean`(`comic_name`,`comic_id`,`chapter_name`,`chapter_id`) VALUES (?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `RecentReadBean` SET `id`=?,`comic_name`=?,`comic_id`=?,`chapter_name`=?,`chapter_id`=? WHERE `id`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `RecentReadBean` WHERE `id`=?";
    }

    /**
     * Same as the insert query with id added as the first column; with OR REPLACE, a model that
     * carries an existing id overwrites that row.
     */
    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT OR REPLACE INTO `RecentReadBean`(`id`,`comic_name`,`comic_id`,`chapter_name`,`chapter_id`) VALUES (?,?,?,?,?)";
    }

    /**
     * The autoincrement saver works with the id hooks above to assign and read back the row id.
     */
    @Override
    public final ModelSaver<RecentReadBean> createSingleModelSaver() {
        return new com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver<>();
    }
}
