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
 * Maps CommentCacheBean to the CommentCacheBean SQLite table. The column order in
 * ALL_COLUMN_PROPERTIES, the SQL strings and every bind method must stay the same. A column added
 * in one place but not the others shifts every later placeholder.
 */
public final class CommentCacheBean_Table extends g<CommentCacheBean> {
    public static final c<Long> id = new c<>(CommentCacheBean.class, "id");

    public static final c<Integer> commentId = new c<>(CommentCacheBean.class, "commentId");

    public static final c<Integer> ssid = new c<>(CommentCacheBean.class, "ssid");

    public static final c<Integer> ssidtype = new c<>(CommentCacheBean.class, "ssidtype");

    public static final c<String> content = new c<>(CommentCacheBean.class, "content");

    public static final c<String> fatherid = new c<>(CommentCacheBean.class, "fatherid");

    public static final c<Long> createtime = new c<>(CommentCacheBean.class, "createtime");

    public static final c<String> images = new c<>(CommentCacheBean.class, "images");

    public static final c<String> title = new c<>(CommentCacheBean.class, "title");

    public static final c<String> url = new c<>(CommentCacheBean.class, "url");

    public static final c<String> relateId = new c<>(CommentCacheBean.class, "relateId");

    public static final c<Long> supportcount = new c<>(CommentCacheBean.class, "supportcount");

    public static final c<Integer> iselite = new c<>(CommentCacheBean.class, "iselite");

    public static final c<Integer> istop = new c<>(CommentCacheBean.class, "istop");

    public static final c<Long> revertcount = new c<>(CommentCacheBean.class, "revertcount");

    public static final c<Integer> useridentifier = new c<>(CommentCacheBean.class, "useridentifier");

    public static final c<String> name = new c<>(CommentCacheBean.class, "name");

    public static final c<Boolean> isvip = new c<>(CommentCacheBean.class, "isvip");

    public static final c<String> level = new c<>(CommentCacheBean.class, "level");

    public static final c<Integer> replyUserId = new c<>(CommentCacheBean.class, "replyUserId");

    public static final c<String> replyUserName = new c<>(CommentCacheBean.class, "replyUserName");

    public static final c<Integer> issupport = new c<>(CommentCacheBean.class, "issupport");

    /**
     * The order matches the column lists of getCompiledStatementQuery and getUpdateStatementQuery,
     * with id first.
     */
    public static final a_2[] ALL_COLUMN_PROPERTIES = new a_2[]{id, commentId, ssid, ssidtype, content, fatherid, createtime, images, title, url, relateId, supportcount, iselite, istop, revertcount, useridentifier, name, isvip, level, replyUserId, replyUserName, issupport};

    public CommentCacheBean_Table(com.raizlabs.android.dbflow.config.c databaseDefinition) {
        super(databaseDefinition);
    }

    public final Class<CommentCacheBean> getModelClass() {
        return CommentCacheBean.class;
    }

    public final CommentCacheBean newInstance() {
        return new CommentCacheBean();
    }

    public final ConflictAction getInsertOnConflictAction() {
        // If an insert carries an id that already exists, the stored row is overwritten instead of
        // the insert failing. id is the only key, so this only applies when id is bound.
        return ConflictAction.REPLACE;
    }

    public final c getProperty(String columnName) {
        // The cases hold backtick-quoted names. Any name outside these 22 columns throws rather
        // than returning null.
        switch (c_2.f(columnName)) {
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

    public final void updateAutoIncrement(CommentCacheBean commentCacheBean, Number number) {
        // number must be non-null. The generated key is stored as a long.
        commentCacheBean.id = number.longValue();
    }

    public final Number getAutoIncrementingId(CommentCacheBean commentCacheBean) {
        return Long.valueOf(commentCacheBean.id);
    }

    public final d<CommentCacheBean> createSingleModelSaver() {
        return new com.raizlabs.android.dbflow.sql.c.a_2<>();
    }

    public final a_2[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    public final void bindToInsertValues(ContentValues contentValues, CommentCacheBean commentCacheBean) {
        // id is left out so SQLite assigns it through AUTOINCREMENT. bindToContentValues adds it
        // when an existing key has to be written.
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
        // SQLite has no boolean type, so isvip is stored as 1 or 0. loadFromCursor reads it back.
        contentValues.put("`isvip`", Integer.valueOf(commentCacheBean.isvip ? 1 : 0));
        contentValues.put("`level`", commentCacheBean.level);
        contentValues.put("`replyUserId`", Integer.valueOf(commentCacheBean.replyUserId));
        contentValues.put("`replyUserName`", commentCacheBean.replyUserName);
        contentValues.put("`issupport`", Integer.valueOf(commentCacheBean.issupport));
    }

    public final void bindToContentValues(ContentValues contentValues, CommentCacheBean commentCacheBean) {
        // Writes the existing key as well, for rows whose id is already known.
        contentValues.put("`id`", Long.valueOf(commentCacheBean.id));
        bindToInsertValues(contentValues, commentCacheBean);
    }

    /**
     * Placeholder n is offset + n. With offset 0 this fills the 21 slots of
     * getInsertStatementQuery. With offset 1, as bindToStatement uses, slot 1 is id, commentId
     * lands at 2 and issupport at 22, matching getCompiledStatementQuery.
     */
    public final void bindToInsertStatement(com.raizlabs.android.dbflow.structure.database.g statement, CommentCacheBean commentCacheBean, int offset) {
        // int fields are widened to long for binding, which never loses a value.
        statement.a(offset + 1, (long) commentCacheBean.commentId);
        statement.a(offset + 2, (long) commentCacheBean.ssid);
        statement.a(offset + 3, (long) commentCacheBean.ssidtype);
        statement.b(offset + 4, commentCacheBean.content);
        statement.b(offset + 5, commentCacheBean.fatherid);
        statement.a(offset + 6, commentCacheBean.createtime);
        statement.b(offset + 7, commentCacheBean.images);
        statement.b(offset + 8, commentCacheBean.title);
        statement.b(offset + 9, commentCacheBean.url);
        statement.b(offset + 10, commentCacheBean.relateId);
        statement.a(offset + 11, commentCacheBean.supportcount);
        statement.a(offset + 12, (long) commentCacheBean.iselite);
        statement.a(offset + 13, (long) commentCacheBean.istop);
        statement.a(offset + 14, commentCacheBean.revertcount);
        statement.a(offset + 15, (long) commentCacheBean.useridentifier);
        statement.b(offset + 16, commentCacheBean.name);
        // Uses the same 1/0 encoding as bindToInsertValues.
        statement.a(offset + 17, commentCacheBean.isvip ? 1L : 0L);
        statement.b(offset + 18, commentCacheBean.level);
        statement.a(offset + 19, (long) commentCacheBean.replyUserId);
        statement.b(offset + 20, commentCacheBean.replyUserName);
        statement.a(offset + 21, (long) commentCacheBean.issupport);
    }

    public final void bindToStatement(com.raizlabs.android.dbflow.structure.database.g statement, CommentCacheBean commentCacheBean) {
        // Slot 1 is id in getCompiledStatementQuery, so the remaining columns start at offset 1.
        statement.a(1, commentCacheBean.id);
        bindToInsertStatement(statement, commentCacheBean, 1);
    }

    public final void bindToUpdateStatement(com.raizlabs.android.dbflow.structure.database.g statement, CommentCacheBean commentCacheBean) {
        // Slots 1 to 22 follow the SET list, which rewrites id with its own value. Slot 23 fills
        // the WHERE clause.
        statement.a(1, commentCacheBean.id);
        statement.a(2, (long) commentCacheBean.commentId);
        statement.a(3, (long) commentCacheBean.ssid);
        statement.a(4, (long) commentCacheBean.ssidtype);
        statement.b(5, commentCacheBean.content);
        statement.b(6, commentCacheBean.fatherid);
        statement.a(7, commentCacheBean.createtime);
        statement.b(8, commentCacheBean.images);
        statement.b(9, commentCacheBean.title);
        statement.b(10, commentCacheBean.url);
        statement.b(11, commentCacheBean.relateId);
        statement.a(12, commentCacheBean.supportcount);
        statement.a(13, (long) commentCacheBean.iselite);
        statement.a(14, (long) commentCacheBean.istop);
        statement.a(15, commentCacheBean.revertcount);
        statement.a(16, (long) commentCacheBean.useridentifier);
        statement.b(17, commentCacheBean.name);
        statement.a(18, commentCacheBean.isvip ? 1L : 0L);
        statement.b(19, commentCacheBean.level);
        statement.a(20, (long) commentCacheBean.replyUserId);
        statement.b(21, commentCacheBean.replyUserName);
        statement.a(22, (long) commentCacheBean.issupport);
        // This is the WHERE key. If no stored row has this id, the update changes nothing.
        statement.a(23, commentCacheBean.id);
    }

    public final void bindToDeleteStatement(com.raizlabs.android.dbflow.structure.database.g statement, CommentCacheBean commentCacheBean) {
        statement.a(1, commentCacheBean.id);
    }

    public final void loadFromCursor(j cursor, CommentCacheBean commentCacheBean) {
        commentCacheBean.id = cursor.e("id");
        commentCacheBean.commentId = cursor.b("commentId");
        commentCacheBean.ssid = cursor.b("ssid");
        commentCacheBean.ssidtype = cursor.b("ssidtype");
        commentCacheBean.content = cursor.a("content");
        commentCacheBean.fatherid = cursor.a("fatherid");
        commentCacheBean.createtime = cursor.e("createtime");
        commentCacheBean.images = cursor.a("images");
        commentCacheBean.title = cursor.a("title");
        commentCacheBean.url = cursor.a("url");
        commentCacheBean.relateId = cursor.a("relateId");
        commentCacheBean.supportcount = cursor.e("supportcount");
        commentCacheBean.iselite = cursor.b("iselite");
        commentCacheBean.istop = cursor.b("istop");
        commentCacheBean.revertcount = cursor.e("revertcount");
        commentCacheBean.useridentifier = cursor.b("useridentifier");
        commentCacheBean.name = cursor.a("name");
        // isvip is read by index, so a missing column (-1) or a NULL value leaves it false instead
        // of failing.
        int columnIndex = cursor.getColumnIndex("isvip");
        if (columnIndex == -1 || cursor.isNull(columnIndex)) {
            commentCacheBean.isvip = false;
        } else {
            commentCacheBean.isvip = cursor.i(columnIndex);
        }
        commentCacheBean.level = cursor.a("level");
        commentCacheBean.replyUserId = cursor.b("replyUserId");
        commentCacheBean.replyUserName = cursor.a("replyUserName");
        commentCacheBean.issupport = cursor.b("issupport");
    }

    public final boolean exists(CommentCacheBean commentCacheBean, i databaseWrapper) {
        // Returns false for id <= 0 without running a query. SQLite AUTOINCREMENT keys start at 1,
        // so such a bean has never been stored.
        return commentCacheBean.id > 0 && x.b().a(CommentCacheBean.class).a(new w[]{getPrimaryConditionClause(commentCacheBean)}).f(databaseWrapper);
    }

    public final u getPrimaryConditionClause(CommentCacheBean commentCacheBean) {
        u clause = u.i();
        clause.b(id.b(Long.valueOf(commentCacheBean.id)));
        return clause;
    }

    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    public final String getCompiledStatementQuery() {
        return "INSERT OR REPLACE INTO `CommentCacheBean`(`id`,`commentId`,`ssid`,`ssidtype`,`content`,`fatherid`,`createtime`,`images`,`title`,`url`,`relateId`,`supportcount`,`iselite`,`istop`,`revertcount`,`useridentifier`,`name`,`isvip`,`level`,`replyUserId`,`replyUserName`,`issupport`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    public final String getCreationQuery() {
        // IF NOT EXISTS leaves an existing table untouched. A column added here does not reach a
        // database that already has the table.
        return "CREATE TABLE IF NOT EXISTS `CommentCacheBean`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `commentId` INTEGER, `ssid` INTEGER, `ssidtype` INTEGER, `content` TEXT, `fatherid` TEXT, `createtime` INTEGER, `images` TEXT, `title` TEXT, `url` TEXT, `relateId` TEXT, `supportcount` INTEGER, `iselite` INTEGER, `istop` INTEGER, `revertcount` INTEGER, `useridentifier` INTEGER, `name` TEXT, `isvip` INTEGER, `level` TEXT, `replyUserId` INTEGER, `replyUserName` TEXT, `issupport` INTEGER)";
    }

    public final String getDeleteStatementQuery() {
        return "DELETE FROM `CommentCacheBean` WHERE `id`=?";
    }

    public final String getInsertStatementQuery() {
        // The id column is left out, so every row inserted this way gets a new AUTOINCREMENT key
        // and REPLACE never fires here.
        return "INSERT OR REPLACE INTO `CommentCacheBean`(`commentId`,`ssid`,`ssidtype`,`content`,`fatherid`,`createtime`,`images`,`title`,`url`,`relateId`,`supportcount`,`iselite`,`istop`,`revertcount`,`useridentifier`,`name`,`isvip`,`level`,`replyUserId`,`replyUserName`,`issupport`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    public final String getTableName() {
        return "`CommentCacheBean`";
    }

    public final String getUpdateStatementQuery() {
        // 23 placeholders, bound by bindToUpdateStatement.
        return "UPDATE `CommentCacheBean` SET `id`=?,`commentId`=?,`ssid`=?,`ssidtype`=?,`content`=?,`fatherid`=?,`createtime`=?,`images`=?,`title`=?,`url`=?,`relateId`=?,`supportcount`=?,`iselite`=?,`istop`=?,`revertcount`=?,`useridentifier`=?,`name`=?,`isvip`=?,`level`=?,`replyUserId`=?,`replyUserName`=?,`issupport`=? WHERE `id`=?";
    }
}
