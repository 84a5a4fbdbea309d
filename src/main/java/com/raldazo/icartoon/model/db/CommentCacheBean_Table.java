/*
 * Maps CommentCacheBean objects to rows of a SQLite table through DBFlow's ModelAdapter contract.
 * The static Property fields name each column for building queries, the bind methods copy bean
 * fields into ContentValues or prepared-statement parameters, and loadFromCursor copies a result
 * row back into a bean. Every write path is keyed on the auto-increment id column: inserts leave
 * id out so SQLite assigns it, and updates and deletes find the row by it. The SQL strings at the
 * end and the bind methods must list columns in the same order, since statement parameters are
 * matched by position only.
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

public final class CommentCacheBean_Table extends ModelAdapter<CommentCacheBean> {
    /**
     * Primary key column; exists below treats a bean whose id is 0 or less as never saved.
     */
    public static final Property<Long> id = new Property<>(CommentCacheBean.class, "id");

    public static final Property<Integer> commentId = new Property<>(CommentCacheBean.class, "commentId");

    public static final Property<Integer> ssid = new Property<>(CommentCacheBean.class, "ssid");

    public static final Property<Integer> ssidtype = new Property<>(CommentCacheBean.class, "ssidtype");

    public static final Property<String> content = new Property<>(CommentCacheBean.class, "content");

    public static final Property<String> fatherid = new Property<>(CommentCacheBean.class, "fatherid");

    public static final Property<Long> createtime = new Property<>(CommentCacheBean.class, "createtime");

    public static final Property<String> images = new Property<>(CommentCacheBean.class, "images");

    public static final Property<String> title = new Property<>(CommentCacheBean.class, "title");

    public static final Property<String> url = new Property<>(CommentCacheBean.class, "url");

    public static final Property<String> relateId = new Property<>(CommentCacheBean.class, "relateId");

    public static final Property<Long> supportcount = new Property<>(CommentCacheBean.class, "supportcount");

    public static final Property<Integer> iselite = new Property<>(CommentCacheBean.class, "iselite");

    public static final Property<Integer> istop = new Property<>(CommentCacheBean.class, "istop");

    public static final Property<Long> revertcount = new Property<>(CommentCacheBean.class, "revertcount");

    public static final Property<Integer> useridentifier = new Property<>(CommentCacheBean.class, "useridentifier");

    public static final Property<String> name = new Property<>(CommentCacheBean.class, "name");

    public static final Property<Boolean> isvip = new Property<>(CommentCacheBean.class, "isvip");

    public static final Property<String> level = new Property<>(CommentCacheBean.class, "level");

    public static final Property<Integer> replyUserId = new Property<>(CommentCacheBean.class, "replyUserId");

    public static final Property<String> replyUserName = new Property<>(CommentCacheBean.class, "replyUserName");

    public static final Property<Integer> issupport = new Property<>(CommentCacheBean.class, "issupport");

    /**
     * Lists every column in the same order as the CREATE TABLE text. Adding a column means adding
     * it here, in getProperty, in each bind method, in loadFromCursor and in every SQL string
     * below.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, commentId, ssid, ssidtype, content, fatherid, createtime, images, title, url, relateId, supportcount, iselite, istop, revertcount, useridentifier, name, isvip, level, replyUserId, replyUserName, issupport};

    public CommentCacheBean_Table(com.raizlabs.android.dbflow.config.DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    public final Class<CommentCacheBean> getModelClass() {
        return CommentCacheBean.class;
    }

    public final CommentCacheBean newInstance() {
        return new CommentCacheBean();
    }

    /**
     * An insert whose id collides with an existing row overwrites that row instead of failing,
     * matching the INSERT OR REPLACE used by both insert queries.
     */
    public final ConflictAction getInsertOnConflictAction() {
        return ConflictAction.REPLACE;
    }

    /**
     * quoteIfNeeded adds backticks when they are absent, so "title" and "`title`" both return the
     * title property. Any name not in this table, including an empty one, throws
     * IllegalArgumentException.
     */
    public final Property getProperty(String columnName) {
        switch (QueryBuilder.quoteIfNeeded(columnName)) {
            case "`id`":
                return id;
            case "`commentId`":
                return commentId;
            case "`ssid`":
                return ssid;
            case "`ssidtype`":
                return ssidtype;
            case "`content`":
                return content;
            case "`fatherid`":
                return fatherid;
            case "`createtime`":
                return createtime;
            case "`images`":
                return images;
            case "`title`":
                return title;
            case "`url`":
                return url;
            case "`relateId`":
                return relateId;
            case "`supportcount`":
                return supportcount;
            case "`iselite`":
                return iselite;
            case "`istop`":
                return istop;
            case "`revertcount`":
                return revertcount;
            case "`useridentifier`":
                return useridentifier;
            case "`name`":
                return name;
            case "`isvip`":
                return isvip;
            case "`level`":
                return level;
            case "`replyUserId`":
                return replyUserId;
            case "`replyUserName`":
                return replyUserName;
            case "`issupport`":
                return issupport;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    /**
     * Called after an insert with the row id SQLite assigned, so the bean carries its key for
     * later updates and deletes; longValue accepts a Number of any subtype.
     */
    public final void updateAutoIncrement(CommentCacheBean commentCacheBean, Number number) {
        commentCacheBean.id = number.longValue();
    }

    public final Number getAutoIncrementingId(CommentCacheBean commentCacheBean) {
        return Long.valueOf(commentCacheBean.id);
    }

    /**
     * The auto-increment saver inserts with the statement that omits id and then writes the new
     * row id back through updateAutoIncrement.
     */
    public final ModelSaver<CommentCacheBean> createSingleModelSaver() {
        return new com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver<>();
    }

    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    /**
     * Fills every column except id, so an insert from these values lets SQLite choose the key.
     * Primitive int and long fields are boxed, while String fields may be null and then store SQL
     * NULL.
     */
    public final void bindToInsertValues(ContentValues contentValues, CommentCacheBean commentCacheBean) {
        contentValues.put("`commentId`", Integer.valueOf(commentCacheBean.commentId));
        contentValues.put("`ssid`", Integer.valueOf(commentCacheBean.ssid));
        contentValues.put("`ssidtype`", Integer.valueOf(commentCacheBean.ssidtype));
        contentValues.put("`content`", commentCacheBean.content);
        contentValues.put("`fatherid`", commentCacheBean.fatherid);
        contentValues.put("`createtime`", Long.valueOf(commentCacheBean.createtime));
        contentValues.put("`images`", commentCacheBean.images);
        contentValues.put("`title`", commentCacheBean.title);
        contentValues.put("`url`", commentCacheBean.url);
        contentValues.put("`relateId`", commentCacheBean.relateId);
        contentValues.put("`supportcount`", Long.valueOf(commentCacheBean.supportcount));
        contentValues.put("`iselite`", Integer.valueOf(commentCacheBean.iselite));
        contentValues.put("`istop`", Integer.valueOf(commentCacheBean.istop));
        contentValues.put("`revertcount`", Long.valueOf(commentCacheBean.revertcount));
        contentValues.put("`useridentifier`", Integer.valueOf(commentCacheBean.useridentifier));
        contentValues.put("`name`", commentCacheBean.name);
        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false in the
        // INTEGER isvip column.
        contentValues.put("`isvip`", Integer.valueOf(commentCacheBean.isvip ? 1 : 0));
        contentValues.put("`level`", commentCacheBean.level);
        contentValues.put("`replyUserId`", Integer.valueOf(commentCacheBean.replyUserId));
        contentValues.put("`replyUserName`", commentCacheBean.replyUserName);
        contentValues.put("`issupport`", Integer.valueOf(commentCacheBean.issupport));
    }

    /**
     * Writes id first and then the remaining columns, so the values describe a complete row
     * including its current key.
     */
    public final void bindToContentValues(ContentValues contentValues, CommentCacheBean commentCacheBean) {
        contentValues.put("`id`", Long.valueOf(commentCacheBean.id));
        bindToInsertValues(contentValues, commentCacheBean);
    }

    /**
     * Binds 21 values in the column order of getInsertStatementQuery, shifted by offset. With
     * offset 0, commentId lands at parameter 1 and issupport at 21; with offset 1, they land at 2
     * and 22. Null strings become SQL NULL through bindStringOrNull rather than throwing.
     */
    public final void bindToInsertStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, CommentCacheBean commentCacheBean, int offset) {
        statement.bindLong(offset + 1, (long) commentCacheBean.commentId);
        statement.bindLong(offset + 2, (long) commentCacheBean.ssid);
        statement.bindLong(offset + 3, (long) commentCacheBean.ssidtype);
        statement.bindStringOrNull(offset + 4, commentCacheBean.content);
        statement.bindStringOrNull(offset + 5, commentCacheBean.fatherid);
        statement.bindLong(offset + 6, commentCacheBean.createtime);
        statement.bindStringOrNull(offset + 7, commentCacheBean.images);
        statement.bindStringOrNull(offset + 8, commentCacheBean.title);
        statement.bindStringOrNull(offset + 9, commentCacheBean.url);
        statement.bindStringOrNull(offset + 10, commentCacheBean.relateId);
        statement.bindLong(offset + 11, commentCacheBean.supportcount);
        statement.bindLong(offset + 12, (long) commentCacheBean.iselite);
        statement.bindLong(offset + 13, (long) commentCacheBean.istop);
        statement.bindLong(offset + 14, commentCacheBean.revertcount);
        statement.bindLong(offset + 15, (long) commentCacheBean.useridentifier);
        statement.bindStringOrNull(offset + 16, commentCacheBean.name);
        statement.bindLong(offset + 17, commentCacheBean.isvip ? 1L : 0L);
        statement.bindStringOrNull(offset + 18, commentCacheBean.level);
        statement.bindLong(offset + 19, (long) commentCacheBean.replyUserId);
        statement.bindStringOrNull(offset + 20, commentCacheBean.replyUserName);
        statement.bindLong(offset + 21, (long) commentCacheBean.issupport);
    }

    /**
     * Fills the 22 placeholders of getCompiledStatementQuery: id goes to parameter 1, and the
     * offset of 1 pushes the other columns to 2 through 22.
     */
    public final void bindToStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, CommentCacheBean commentCacheBean) {
        statement.bindLong(1, commentCacheBean.id);
        bindToInsertStatement(statement, commentCacheBean, 1);
    }

    /**
     * Parameters 1 to 22 fill the SET list of getUpdateStatementQuery and parameter 23 fills its
     * WHERE clause.
     */
    public final void bindToUpdateStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, CommentCacheBean commentCacheBean) {
        statement.bindLong(1, commentCacheBean.id);
        statement.bindLong(2, (long) commentCacheBean.commentId);
        statement.bindLong(3, (long) commentCacheBean.ssid);
        statement.bindLong(4, (long) commentCacheBean.ssidtype);
        statement.bindStringOrNull(5, commentCacheBean.content);
        statement.bindStringOrNull(6, commentCacheBean.fatherid);
        statement.bindLong(7, commentCacheBean.createtime);
        statement.bindStringOrNull(8, commentCacheBean.images);
        statement.bindStringOrNull(9, commentCacheBean.title);
        statement.bindStringOrNull(10, commentCacheBean.url);
        statement.bindStringOrNull(11, commentCacheBean.relateId);
        statement.bindLong(12, commentCacheBean.supportcount);
        statement.bindLong(13, (long) commentCacheBean.iselite);
        statement.bindLong(14, (long) commentCacheBean.istop);
        statement.bindLong(15, commentCacheBean.revertcount);
        statement.bindLong(16, (long) commentCacheBean.useridentifier);
        statement.bindStringOrNull(17, commentCacheBean.name);
        statement.bindLong(18, commentCacheBean.isvip ? 1L : 0L);
        statement.bindStringOrNull(19, commentCacheBean.level);
        statement.bindLong(20, (long) commentCacheBean.replyUserId);
        statement.bindStringOrNull(21, commentCacheBean.replyUserName);
        statement.bindLong(22, (long) commentCacheBean.issupport);
        // Binding id again for the WHERE clause picks the row with the bean's current id; because
        // the SET id gets the same value, the key does not change.
        statement.bindLong(23, commentCacheBean.id);
    }

    /**
     * The single placeholder is the WHERE id of getDeleteStatementQuery.
     */
    public final void bindToDeleteStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, CommentCacheBean commentCacheBean) {
        statement.bindLong(1, commentCacheBean.id);
    }

    /**
     * Each column is looked up by name, so the cursor may hold the columns in any order or only
     * some of them. The OrDefault getters leave 0 or null for a column that is missing or NULL.
     */
    public final void loadFromCursor(FlowCursor cursor, CommentCacheBean commentCacheBean) {
        commentCacheBean.id = cursor.getLongOrDefault("id");
        commentCacheBean.commentId = cursor.getIntOrDefault("commentId");
        commentCacheBean.ssid = cursor.getIntOrDefault("ssid");
        commentCacheBean.ssidtype = cursor.getIntOrDefault("ssidtype");
        commentCacheBean.content = cursor.getStringOrDefault("content");
        commentCacheBean.fatherid = cursor.getStringOrDefault("fatherid");
        commentCacheBean.createtime = cursor.getLongOrDefault("createtime");
        commentCacheBean.images = cursor.getStringOrDefault("images");
        commentCacheBean.title = cursor.getStringOrDefault("title");
        commentCacheBean.url = cursor.getStringOrDefault("url");
        commentCacheBean.relateId = cursor.getStringOrDefault("relateId");
        commentCacheBean.supportcount = cursor.getLongOrDefault("supportcount");
        commentCacheBean.iselite = cursor.getIntOrDefault("iselite");
        commentCacheBean.istop = cursor.getIntOrDefault("istop");
        commentCacheBean.revertcount = cursor.getLongOrDefault("revertcount");
        commentCacheBean.useridentifier = cursor.getIntOrDefault("useridentifier");
        commentCacheBean.name = cursor.getStringOrDefault("name");
        // isvip is read by hand: a missing column (index -1) and a NULL value both give false;
        // otherwise getBoolean turns the stored 1 or 0 into true or false.
        int columnIndex = cursor.getColumnIndex("isvip");
        if (columnIndex == -1 || cursor.isNull(columnIndex)) {
            commentCacheBean.isvip = false;
        } else {
            commentCacheBean.isvip = cursor.getBoolean(columnIndex);
        }
        commentCacheBean.level = cursor.getStringOrDefault("level");
        commentCacheBean.replyUserId = cursor.getIntOrDefault("replyUserId");
        commentCacheBean.replyUserName = cursor.getStringOrDefault("replyUserName");
        commentCacheBean.issupport = cursor.getIntOrDefault("issupport");
    }

    /**
     * An id of 0 or less short-circuits to false without any query, so a bean that was never
     * inserted is never looked up. Otherwise it counts rows whose id equals the bean's and reports
     * whether any row matches.
     */
    public final boolean exists(CommentCacheBean commentCacheBean, DatabaseWrapper databaseWrapper) {
        return commentCacheBean.id > 0 && SQLite.selectCountOf().from(CommentCacheBean.class).where(new SQLOperator[]{getPrimaryConditionClause(commentCacheBean)}).hasData(databaseWrapper);
    }

    /**
     * Builds the WHERE id = value condition that exists uses to find this bean's row.
     */
    public final OperatorGroup getPrimaryConditionClause(CommentCacheBean commentCacheBean) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(Long.valueOf(commentCacheBean.id)));
        return clause;
    }

    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    /**
     * Includes id, unlike getInsertStatementQuery, so a bean can be written with an explicit key.
     * It has 22 columns and 22 placeholders, which bindToStatement fills.
     */
    public final String getCompiledStatementQuery() {
        return "INSERT OR REPLACE INTO `CommentCacheBean`(`id`,`commentId`,`ssid`,`ssidtype`,`content`,`fatherid`,`createtime`,`images`,`title`,`url`,`relateId`,`supportcount`,`iselite`,`istop`,`revertcount`,`useridentifier`,`name`,`isvip`,`level`,`replyUserId`,`replyUserName`,`issupport`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * Creates the table only when it is absent, so running this statement again leaves stored rows
     * untouched. With AUTOINCREMENT, SQLite never reuses the id of a deleted row.
     */
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `CommentCacheBean`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `commentId` INTEGER, `ssid` INTEGER, `ssidtype` INTEGER, `content` TEXT, `fatherid` TEXT, `createtime` INTEGER, `images` TEXT, `title` TEXT, `url` TEXT, `relateId` TEXT, `supportcount` INTEGER, `iselite` INTEGER, `istop` INTEGER, `revertcount` INTEGER, `useridentifier` INTEGER, `name` TEXT, `isvip` INTEGER, `level` TEXT, `replyUserId` INTEGER, `replyUserName` TEXT, `issupport` INTEGER)";
    }

    public final String getDeleteStatementQuery() {
        return "DELETE FROM `CommentCacheBean` WHERE `id`=?";
    }

    /**
     * Leaves out id so SQLite assigns it. Its 21 placeholders are filled by bindToInsertStatement
     * with offset 0.
     */
    public final String getInsertStatementQuery() {
        return "INSERT OR REPLACE INTO `CommentCacheBean`(`commentId`,`ssid`,`ssidtype`,`content`,`fatherid`,`createtime`,`images`,`title`,`url`,`relateId`,`supportcount`,`iselite`,`istop`,`revertcount`,`useridentifier`,`name`,`isvip`,`level`,`replyUserId`,`replyUserName`,`issupport`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * Returns the name already wrapped in backticks so it can be placed straight into SQL.
     */
    public final String getTableName() {
        return "`CommentCacheBean`";
    }

    /**
     * Rewrites every column of the row that matches the WHERE id. Fields the caller did not change
     * are written back with whatever the bean currently holds, so the bean must hold the full row.
     */
    public final String getUpdateStatementQuery() {
        return "UPDATE `CommentCacheBean` SET `id`=?,`commentId`=?,`ssid`=?,`ssidtype`=?,`content`=?,`fatherid`=?,`createtime`=?,`images`=?,`title`=?,`url`=?,`relateId`=?,`supportcount`=?,`iselite`=?,`istop`=?,`revertcount`=?,`useridentifier`=?,`name`=?,`isvip`=?,`level`=?,`replyUserId`=?,`replyUserName`=?,`issupport`=? WHERE `id`=?";
    }
}
