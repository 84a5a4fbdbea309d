/*
 * Maps VipReadComicBean objects to the VipReadComicBean SQLite table through DBFlow. It declares
 * the column properties, the SQL text for create, insert, update and delete, and the binders that
 * copy bean fields into statements and ContentValues and back out of cursors. Every binder and
 * query lists the columns in the same order (id, comic_id, user_id), so placeholder positions line
 * up. The id column is an autoincrement key: inserts leave it out so SQLite assigns it, the saver
 * writes it back through updateAutoIncrement, and update, delete and exists all find the row by
 * it.
 */
package com.raldazo.icartoon.model;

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

public final class VipReadComicBean_Table extends ModelAdapter<VipReadComicBean> {

    public static final Property<Long> id =
            new Property<>(VipReadComicBean.class,"id");

    public static final Property<String> comic_id =
            new Property<>(VipReadComicBean.class,"comic_id");

    public static final Property<String> user_id =
            new Property<>(VipReadComicBean.class,"user_id");

    /**
     * The order here matches the column lists of the creation and compiled queries.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES =
            new IProperty[]{id,comic_id,user_id};

    @Override
    public final Class<VipReadComicBean> getModelClass() {
        return VipReadComicBean.class;
    }

    @Override
    public final ConflictAction getInsertOnConflictAction() {
        // REPLACE matches the INSERT OR REPLACE in both insert queries, so writing a row whose id
        // already exists overwrites it instead of failing.
        return ConflictAction.REPLACE;
    }

    @Override
    public final Property getProperty(String s) {
        // quoteIfNeeded wraps a bare name in backticks, so "user_id" and "`user_id`" both resolve;
        // the hash switch narrows the candidate and equals confirms it, so another name with the
        // same hash code is not mistaken for a column.
        final String columnName = QueryBuilder.quoteIfNeeded(s);
        // Stays -1 for any unknown name, which reaches the default branch and throws.
        byte columnIndex = -1;
        switch(columnName.hashCode()) {
            case -1983089519:
                if(columnName.equals("`user_id`")) {
                    columnIndex = 2;
                }
                break;
            case 997703265:
                if(columnName.equals("`comic_id`")) {
                    columnIndex = 1;
                }
                break;
            case 2964037:
                if(columnName.equals("`id`")) {
                    columnIndex = 0;
                }
        }
        switch(columnIndex) {
            case 0:
                return id;
            case 1:
                return comic_id;
            case 2:
                return user_id;
            default:
                throw new IllegalArgumentException("Invalid column name passed. " + "Ensure you are calling the correct table\'s column");
        }
    }

    @Override
    public final void updateAutoIncrement(VipReadComicBean vipReadComicBean, Number number) {
        // Called after an insert to copy the row id SQLite assigned back into the bean, so later
        // update, delete and exists calls find that row.
        vipReadComicBean.id = number.longValue();
    }

    @Override
    public final Number getAutoIncrementingId(VipReadComicBean vipReadComicBean) {
        return vipReadComicBean.id;
    }

    @Override
    public final ModelSaver<VipReadComicBean> createSingleModelSaver() {
        return new com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver<VipReadComicBean>();
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues contentValues, VipReadComicBean vipReadComicBean) {
        // id is left out so the database picks it; bindToContentValues adds it when the full row
        // is needed.
        contentValues.put("`comic_id`", vipReadComicBean.comic_id);
        contentValues.put("`user_id`", vipReadComicBean.user_id);
    }

    @Override
    public final void bindToContentValues(ContentValues contentValues, VipReadComicBean vipReadComicBean) {
        contentValues.put("`id`", Long.valueOf(vipReadComicBean.id));
        this.bindToInsertValues(contentValues, vipReadComicBean);
    }

    @Override
    public final void bindToInsertStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement databaseStatement, VipReadComicBean vipReadComicBean, int index) {
        // Positions are offset by index: with 0 they fill the two placeholders of the insert
        // query; bindToStatement passes 1, so id takes slot 1 and comic_id and user_id land in
        // slots 2 and 3 of the compiled query.
        databaseStatement.bindStringOrNull(1 + index, vipReadComicBean.comic_id);
        databaseStatement.bindStringOrNull(2 + index, vipReadComicBean.user_id);
    }

    @Override
    public final void bindToStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement databaseStatement, VipReadComicBean vipReadComicBean) {
        databaseStatement.bindLong(1, vipReadComicBean.id);
        this.bindToInsertStatement(databaseStatement, vipReadComicBean, 1);
    }

    @Override
    public final void bindToUpdateStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement databaseStatement, VipReadComicBean vipReadComicBean) {
        // id is bound twice, at slot 1 for the SET clause and at slot 4 for the WHERE clause; for
        // a bean with id 7 the statement rewrites row 7 and keeps its id.
        databaseStatement.bindLong(1, vipReadComicBean.id);
        databaseStatement.bindStringOrNull(2, vipReadComicBean.comic_id);
        databaseStatement.bindStringOrNull(3, vipReadComicBean.user_id);
        databaseStatement.bindLong(4, vipReadComicBean.id);
    }

    @Override
    public final void bindToDeleteStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement databaseStatement, VipReadComicBean vipReadComicBean) {
        databaseStatement.bindLong(1, vipReadComicBean.id);
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, VipReadComicBean vipReadComicBean) {
        // Columns are read by name, and the OrDefault reads give a default (0 or null) when a
        // column is absent or null instead of throwing.
        vipReadComicBean.id = cursor.getLongOrDefault("id");
        vipReadComicBean.comic_id = cursor.getStringOrDefault("comic_id");
        vipReadComicBean.user_id = cursor.getStringOrDefault("user_id");
    }

    @Override
    public final boolean exists(VipReadComicBean vipReadComicBean, DatabaseWrapper databaseWrapper) {
        // A bean with id 0 or less has never received a row id, so it is reported as missing
        // without a query; otherwise a count query on its id decides.
        return vipReadComicBean.id > 0L && SQLite.selectCountOf().from(VipReadComicBean.class).where(new SQLOperator[]{this.getPrimaryConditionClause(vipReadComicBean)}).hasData(databaseWrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(VipReadComicBean vipReadComicBean) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(Long.valueOf(vipReadComicBean.id)));
        return clause;
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Includes id, unlike the insert query, so a bean that already has an id is written to
        // that exact row, replacing any row already there.
        return "INSERT OR REPLACE INTO `VipReadComicBean`(`id`,`comic_id`,`user_id`) VALUES (?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // AUTOINCREMENT makes SQLite hand out increasing ids that are not reused after deletes.
        return "CREATE TABLE IF NOT EXISTS `VipReadComicBean`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `comic_id` TEXT, `user_id` TEXT)";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `VipReadComicBean` WHERE `id`=?";
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT OR REPLACE INTO `VipReadComicBean`(`comic_id`,`user_id`) VALUES (?,?)";
    }

    @Override
    public final String getTableName() {
        return "`VipReadComicBean`";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `VipReadComicBean` SET `id`=?,`comic_id`=?,`user_id`=? WHERE `id`=?";
    }

    public VipReadComicBean_Table(com.raizlabs.android.dbflow.config.DatabaseDefinition props) {
        super(props);
    }

    @Override
    public final VipReadComicBean newInstance() {
        return new VipReadComicBean();
    }
}
