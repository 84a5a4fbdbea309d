/*
 * Maps BookMarkBean objects to and from the SQLite table `BookMarkBean` for DBFlow. It supplies
 * column properties for building queries and the SQL text to create, insert, update and delete
 * rows. It also has binders that copy bean fields into statement slots or ContentValues, and
 * loadFromCursor to read them back. id is an autoincrement primary key: inserts leave it out, and
 * updateAutoIncrement writes the assigned value back into the bean. Every binder and SQL string
 * shares one column order, so adding or moving a column means changing all of them together.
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

public final class BookMarkBean_Table extends ModelAdapter<BookMarkBean> {
    /**
     * Typed column handles for DBFlow queries, as in BookMarkBean_Table.comic_id.eq(x); each name
     * string must equal its column name in getCreationQuery.
     */
    public static final Property<Long> id = new Property<>(BookMarkBean.class, "id");

    public static final Property<String> comic_name = new Property<>(BookMarkBean.class, "comic_name");
    public static final Property<String> comic_id = new Property<>(BookMarkBean.class, "comic_id");
    public static final Property<Long> add_time = new Property<>(BookMarkBean.class, "add_time");
    public static final Property<String> read_chapter_name = new Property<>(BookMarkBean.class, "read_chapter_name");
    public static final Property<Long> read_chapter_id = new Property<>(BookMarkBean.class, "read_chapter_id");
    public static final Property<Integer> readPage = new Property<>(BookMarkBean.class, "readPage");
    public static final Property<String> book_mark_cover = new Property<>(BookMarkBean.class, "book_mark_cover");

    /**
     * Eight entries, id first, in table column order; getAllColumnProperties hands out this array,
     * so a new column needs an entry here too.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, comic_name, comic_id, add_time, read_chapter_name, read_chapter_id, readPage, book_mark_cover};

    public BookMarkBean_Table(com.raizlabs.android.dbflow.config.DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<BookMarkBean> getModelClass() {
        return BookMarkBean.class;
    }

    @Override
    public final BookMarkBean newInstance() {
        return new BookMarkBean();
    }

    @Override
    public final ConflictAction getInsertOnConflictAction() {
        // REPLACE makes an insert that collides with an existing id overwrite that row instead of
        // failing, matching the INSERT OR REPLACE text of both insert queries.
        return ConflictAction.REPLACE;
    }

    @Override
    public final Property getProperty(String str) {
        // quoteIfNeeded wraps a bare name in backticks, so "readPage" and "`readPage`" reach the
        // same case; any other name, such as a column of another table, throws.
        switch (QueryBuilder.quoteIfNeeded(str)) {
            case "`id`":
                return id;
            case "`comic_name`":
                return comic_name;
            case "`comic_id`":
                return comic_id;
            case "`add_time`":
                return add_time;
            case "`read_chapter_name`":
                return read_chapter_name;
            case "`read_chapter_id`":
                return read_chapter_id;
            case "`readPage`":
                return readPage;
            case "`book_mark_cover`":
                return book_mark_cover;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final void updateAutoIncrement(BookMarkBean bookMarkBean, Number number) {
        // Called once a row is inserted to copy the id the database generated into the bean, so
        // later update, delete and exists calls address that row.
        bookMarkBean.id = number.longValue();
    }

    @Override
    public final Number getAutoIncrementingId(BookMarkBean bookMarkBean) {
        return bookMarkBean.id;
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    @Override
    public final ModelSaver<BookMarkBean> createSingleModelSaver() {
        // An autoincrement saver fits because id is an AUTOINCREMENT key filled by the database
        // and copied back through updateAutoIncrement.
        return new com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver<>();
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues contentValues, BookMarkBean bookMarkBean) {
        // id is left out so the database assigns it; primitive fields are boxed because
        // ContentValues.put takes object types, and a null string is stored as NULL.
        contentValues.put("`comic_name`", bookMarkBean.comic_name);
        contentValues.put("`comic_id`", bookMarkBean.comic_id);
        contentValues.put("`add_time`", Long.valueOf(bookMarkBean.add_time));
        contentValues.put("`read_chapter_name`", bookMarkBean.read_chapter_name);
        contentValues.put("`read_chapter_id`", Long.valueOf(bookMarkBean.read_chapter_id));
        contentValues.put("`readPage`", Integer.valueOf(bookMarkBean.readPage));
        contentValues.put("`book_mark_cover`", bookMarkBean.book_mark_cover);
    }

    @Override
    public final void bindToContentValues(ContentValues contentValues, BookMarkBean bookMarkBean) {
        // id goes in first, then bindToInsertValues adds the other seven columns, giving all
        // eight.
        contentValues.put("`id`", Long.valueOf(bookMarkBean.id));
        bindToInsertValues(contentValues, bookMarkBean);
    }

    @Override
    public final void bindToInsertStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, BookMarkBean bookMarkBean, int i) {
        // Slots are offset by i: with i = 0 the fields fill placeholders 1 to 7 of
        // getInsertStatementQuery, and bindToStatement passes i = 1 so they fill 2 to 8 after id;
        // bindStringOrNull binds SQL NULL for a null field.
        statement.bindStringOrNull(i + 1, bookMarkBean.comic_name);
        statement.bindStringOrNull(i + 2, bookMarkBean.comic_id);
        statement.bindLong(i + 3, bookMarkBean.add_time);
        statement.bindStringOrNull(i + 4, bookMarkBean.read_chapter_name);
        statement.bindLong(i + 5, bookMarkBean.read_chapter_id);
        statement.bindLong(i + 6, bookMarkBean.readPage);
        statement.bindStringOrNull(i + 7, bookMarkBean.book_mark_cover);
    }

    @Override
    public final void bindToStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, BookMarkBean bookMarkBean) {
        // id takes slot 1 of getCompiledStatementQuery, and the rest follow with offset 1, e.g.
        // book_mark_cover lands at 1 + 7 = 8.
        statement.bindLong(1, bookMarkBean.id);
        bindToInsertStatement(statement, bookMarkBean, 1);
    }

    @Override
    public final void bindToUpdateStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, BookMarkBean bookMarkBean) {
        // Slots 1 to 8 fill the SET list of getUpdateStatementQuery in column order and slot 9 is
        // the WHERE id, so id is bound twice and the row keeps its key.
        statement.bindLong(1, bookMarkBean.id);
        statement.bindStringOrNull(2, bookMarkBean.comic_name);
        statement.bindStringOrNull(3, bookMarkBean.comic_id);
        statement.bindLong(4, bookMarkBean.add_time);
        statement.bindStringOrNull(5, bookMarkBean.read_chapter_name);
        statement.bindLong(6, bookMarkBean.read_chapter_id);
        statement.bindLong(7, bookMarkBean.readPage);
        statement.bindStringOrNull(8, bookMarkBean.book_mark_cover);
        statement.bindLong(9, bookMarkBean.id);
    }

    @Override
    public final void bindToDeleteStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, BookMarkBean bookMarkBean) {
        // Fills the single placeholder of getDeleteStatementQuery.
        statement.bindLong(1, bookMarkBean.id);
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, BookMarkBean bookMarkBean) {
        // Reads by column name, so the cursor's column order does not matter; the OrDefault
        // getters yield 0 or null when a column is absent or NULL.
        bookMarkBean.id = cursor.getLongOrDefault("id");
        bookMarkBean.comic_name = cursor.getStringOrDefault("comic_name");
        bookMarkBean.comic_id = cursor.getStringOrDefault("comic_id");
        bookMarkBean.add_time = cursor.getLongOrDefault("add_time");
        bookMarkBean.read_chapter_name = cursor.getStringOrDefault("read_chapter_name");
        bookMarkBean.read_chapter_id = cursor.getLongOrDefault("read_chapter_id");
        bookMarkBean.readPage = cursor.getIntOrDefault("readPage");
        bookMarkBean.book_mark_cover = cursor.getStringOrDefault("book_mark_cover");
    }

    @Override
    public final boolean exists(BookMarkBean bookMarkBean, DatabaseWrapper databaseWrapper) {
        // An id of 0 or less means the bean was never inserted, so this returns false without
        // querying; otherwise it checks for a row matching getPrimaryConditionClause.
        return bookMarkBean.id > 0 && SQLite.selectCountOf().from(BookMarkBean.class).where(new SQLOperator[]{getPrimaryConditionClause(bookMarkBean)}).hasData(databaseWrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(BookMarkBean bookMarkBean) {
        OperatorGroup clause = OperatorGroup.clause();
        // id is the only primary key column, so this one condition identifies the row.
        clause.and(id.eq(Long.valueOf(bookMarkBean.id)));
        return clause;
    }

    @Override
    public final String getTableName() {
        return "`BookMarkBean`";
    }

    @Override
    public final String getInsertStatementQuery() {
        // Seven placeholders and no id, filled by bindToInsertStatement with offset 0.
        return "INSERT OR REPLACE INTO `BookMarkBean`(`comic_name`,`comic_id`,`add_time`,`read_chapter_name`,`read_chapter_id`,`readPage`,`book_mark_cover`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `BookMarkBean` SET `id`=?,`comic_name`=?,`comic_id`=?,`add_time`=?,`read_chapter_name`=?,`read_chapter_id`=?,`readPage`=?,`book_mark_cover`=? WHERE `id`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `BookMarkBean` WHERE `id`=?";
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS keeps an already created table as it is, so a changed column list here
        // does not by itself alter an existing table.
        return "CREATE TABLE IF NOT EXISTS `BookMarkBean`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `comic_name` TEXT, `comic_id` TEXT, `add_time` INTEGER, `read_chapter_name` TEXT, `read_chapter_id` INTEGER, `readPage` INTEGER, `book_mark_cover` TEXT)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Like the insert query but with id first and eight placeholders, filled by
        // bindToStatement.
        return "INSERT OR REPLACE INTO `BookMarkBean`(`id`,`comic_name`,`comic_id`,`add_time`,`read_chapter_name`,`read_chapter_id`,`readPage`,`book_mark_cover`) VALUES (?,?,?,?,?,?,?,?)";
    }
}
