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
 * 最近阅读
 */
public final class RecentReadBean_Table extends g<RecentReadBean> {


    /**
     * Each name must match a column in getCreationQuery exactly.
     */
    public static final c<Long> id = new c<Long>((Class<?>) RecentReadBean.class, "id");

    public static final c<String> comic_name = new c<String>((Class<?>) RecentReadBean.class, "comic_name");

    public static final c<String> comic_id = new c<String>((Class<?>) RecentReadBean.class, "comic_id");

    public static final c<String> chapter_name = new c<String>((Class<?>) RecentReadBean.class, "chapter_name");

    public static final c<String> chapter_id = new c<String>((Class<?>) RecentReadBean.class, "chapter_id");

    /**
     * Same order as getCreationQuery and getCompiledStatementQuery. Change all of them together.
     */
    public static final a_2[] ALL_COLUMN_PROPERTIES = new a_2[]{id, comic_name, comic_id, chapter_name, chapter_id};

    public RecentReadBean_Table(com.raizlabs.android.dbflow.config.c databaseDefinition) {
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

    @Override
    public final com.raizlabs.android.dbflow.annotation.ConflictAction getInsertOnConflictAction() {
        // Pairs with INSERT OR REPLACE. id is the only unique column, so a clash on id replaces
        // the whole row.
        return com.raizlabs.android.dbflow.annotation.ConflictAction.REPLACE;
    }

    @Override
    public final com.raizlabs.android.dbflow.sql.language.a.c getProperty(String columnName) {
        // Case labels are backtick-quoted. Unknown names throw instead of returning null.
        switch (c_2.f(columnName)) {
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

    @Override
    public final void updateAutoIncrement(RecentReadBean model, Number id) {
        // Stores the id SQLite generated, so updates and deletes can find this row.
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
    public final a_2[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues values, RecentReadBean model) {

        values.put("`comic_name`", model.comic_name);

        values.put("`comic_id`", model.comic_id);

        values.put("`chapter_name`", model.chapter_name);

        values.put("`chapter_id`", model.chapter_id);
    }

    @Override
    public final void bindToContentValues(ContentValues values, RecentReadBean model) {
        values.put("`id`", model.id);

        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertStatement(com.raizlabs.android.dbflow.structure.database.g statement, RecentReadBean model, int start) {

        statement.b(1 + start, model.comic_name);

        statement.b(2 + start, model.comic_id);

        statement.b(3 + start, model.chapter_name);

        statement.b(4 + start, model.chapter_id);
    }

    @Override
    public final void bindToStatement(com.raizlabs.android.dbflow.structure.database.g statement, RecentReadBean model) {
        statement.a(1, model.id);

        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final void bindToUpdateStatement(com.raizlabs.android.dbflow.structure.database.g statement, RecentReadBean model) {
        // ?1 to ?5 fill the SET list, including id itself.
        statement.a(1, model.id);

        statement.b(2, model.comic_name);

        statement.b(3, model.comic_id);

        statement.b(4, model.chapter_name);

        statement.b(5, model.chapter_id);


        // ?6 is the WHERE id. It equals ?1, so id is rewritten unchanged.
        statement.a(6, model.id);
    }

    @Override
    public final void bindToDeleteStatement(com.raizlabs.android.dbflow.structure.database.g statement, RecentReadBean model) {
        statement.a(1, model.id);
    }

    @Override
    public final void loadFromCursor(j cursor, RecentReadBean model) {
        model.id = cursor.e("id");
        model.comic_name = cursor.a("comic_name");
        model.comic_id = cursor.a("comic_id");
        model.chapter_name = cursor.a("chapter_name");
        model.chapter_id = cursor.a("chapter_id");
    }

    @Override
    public final boolean exists(RecentReadBean model, i wrapper) {
        // id 0 is the unsaved default, and AUTOINCREMENT never produces it, so the query is
        // skipped.
        return model.id > 0 && x.b().a(RecentReadBean.class).a(new w[]{getPrimaryConditionClause(model)}).f(wrapper);
    }

    @Override
    public final u getPrimaryConditionClause(RecentReadBean model) {
        u clause = u.i();
        clause.b(id.b(Long.valueOf(model.id)));
        return clause;
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS skips creation when the table exists, so column changes here do not reach
        // old tables.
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

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT OR REPLACE INTO `RecentReadBean`(`id`,`comic_name`,`comic_id`,`chapter_name`,`chapter_id`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final d<RecentReadBean> createSingleModelSaver() {
        return new com.raizlabs.android.dbflow.sql.c.a_2<>();
    }
}
