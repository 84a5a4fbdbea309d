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
 * Table mapping for ArticleBean. The arrays, query strings and binders all keep the column order
 * id, articleId, title, content, updateTime, images, userIdentifier, starName, starId. Adding or
 * moving a column means changing every one of them together.
 */
public final class ArticleBean_Table extends g<ArticleBean> {

    public static final c<Long> id =
            new c<>(ArticleBean.class,"id");

    public static final c<Integer> articleId =
            new c<>(ArticleBean.class, "articleId");

    public static final c<String> title =
            new c<>(ArticleBean.class, "title");

    public static final c<String> content =
            new c<>(ArticleBean.class, "content");

    public static final c<Long> updateTime =
            new c<>(ArticleBean.class, "updateTime");

    public static final c<String> images =
            new c<>(ArticleBean.class, "images");

    public static final c<Integer> userIdentifier =
            new c<>(ArticleBean.class, "userIdentifier");

    public static final c<String> starName =
            new c<>(ArticleBean.class, "starName");

    public static final c<Integer> starId =
            new c<>(ArticleBean.class, "starId");

    /**
     * This order must match the statements below. getAllColumnProperties returns this same array
     * instance.
     */
    public static final a_2[] ALL_COLUMN_PROPERTIES =
            new a_2[]{id,articleId, title, content, updateTime, images, userIdentifier, starName, starId};

    @Override
    public final Class<ArticleBean> getModelClass() {
        return ArticleBean.class;
    }

    @Override
    public final ConflictAction getInsertOnConflictAction() {
        // A conflicting insert replaces the existing row, which matches the INSERT OR REPLACE
        // statements.
        return ConflictAction.REPLACE;
    }

    @Override
    public final c getProperty(String s) {
        // Names match only in backtick-quoted form and are case-sensitive. Anything else throws.
        switch(c_2.f(s)) {
            case "`id`":
                return id;
            case "`articleId`":
                return articleId;

            case "`title`":
                return title;

            case "`content`":
                return content;

            case "`updateTime`":
                return updateTime;

            case "`images`":
                return images;

            case "`userIdentifier`":
                return userIdentifier;

            case "`starName`":
                return starName;

            case "`starId`":
                return starId;

            default:
                throw new IllegalArgumentException("Invalid column name passed. " + "Ensure you are calling the correct table\'s column");
        }
    }

    @Override
    public final void updateAutoIncrement(ArticleBean articleBean, Number number) {
        articleBean.id = number.longValue();
    }

    @Override
    public final Number getAutoIncrementingId(ArticleBean articleBean) {
        return articleBean.id;
    }

    @Override
    public final d<ArticleBean> createSingleModelSaver() {
        return new com.raizlabs.android.dbflow.sql.c.a_2<ArticleBean>();
    }

    @Override
    public final a_2[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues contentValues, ArticleBean articleBean) {
        // id is left out so SQLite assigns it. A null title, content, images or starName is stored
        // as SQL NULL. Primitive fields store 0 when unset.
        contentValues.put("`articleId`", Integer.valueOf(articleBean.articleId));
        contentValues.put("`title`", articleBean.title);
        contentValues.put("`content`", articleBean.content);
        contentValues.put("`updateTime`", Long.valueOf(articleBean.updateTime));
        contentValues.put("`images`", articleBean.images);
        contentValues.put("`userIdentifier`", Integer.valueOf(articleBean.userIdentifier));
        contentValues.put("`starName`", articleBean.starName);
        contentValues.put("`starId`", Integer.valueOf(articleBean.starId));
    }

    @Override
    public final void bindToContentValues(ContentValues contentValues, ArticleBean articleBean) {
        // Puts the existing id first and then the other columns, so the row keeps its id.
        contentValues.put("`id`", Long.valueOf(articleBean.id));
        this.bindToInsertValues(contentValues, articleBean);
    }

    @Override
    public final void bindToInsertStatement(com.raizlabs.android.dbflow.structure.database.g databaseStatement, ArticleBean articleBean, int index) {
        // Positions are shifted by index. With index 0, articleId to starId fill placeholders 1 to
        // 8 of getInsertStatementQuery. With index 1, passed from bindToStatement, they fill 2 to
        // 9 after id at 1.
        databaseStatement.a(1 + index, articleBean.articleId);
        databaseStatement.b(2 + index, articleBean.title);
        databaseStatement.b(3 + index, articleBean.content);
        databaseStatement.a(4 + index, articleBean.updateTime);
        databaseStatement.b(5 + index, articleBean.images);
        databaseStatement.a(6 + index, articleBean.userIdentifier);
        databaseStatement.b(7 + index, articleBean.starName);
        databaseStatement.a(8 + index, articleBean.starId);

    }

    @Override
    public final void bindToStatement(com.raizlabs.android.dbflow.structure.database.g databaseStatement, ArticleBean articleBean) {
        databaseStatement.a(1, articleBean.id);
        this.bindToInsertStatement(databaseStatement, articleBean, 1);
    }

    @Override
    public final void bindToUpdateStatement(com.raizlabs.android.dbflow.structure.database.g databaseStatement, ArticleBean articleBean) {
        // The update has ten placeholders. id is bound at 1 for SET and at 10 for WHERE with the
        // same value, so an update never changes a row's id.
        databaseStatement.a(1, articleBean.id);
        databaseStatement.a(2, articleBean.articleId);
        databaseStatement.b(3, articleBean.title);
        databaseStatement.b(4, articleBean.content);
        databaseStatement.a(5, articleBean.updateTime);
        databaseStatement.b(6, articleBean.images);
        databaseStatement.a(7, articleBean.userIdentifier);
        databaseStatement.b(8, articleBean.starName);
        databaseStatement.a(9, articleBean.starId);
        databaseStatement.a(10, articleBean.id);
    }

    @Override
    public final void bindToDeleteStatement(com.raizlabs.android.dbflow.structure.database.g databaseStatement, ArticleBean articleBean) {
        databaseStatement.a(1, articleBean.id);
    }

    @Override
    public final void loadFromCursor(j cursor, ArticleBean articleBean) {
        articleBean.id = cursor.e("id");
        articleBean.articleId = cursor.b("articleId");
        articleBean.title = cursor.a("title");
        articleBean.content = cursor.a("content");
        articleBean.updateTime = cursor.e("updateTime");
        articleBean.images = cursor.a("images");
        articleBean.userIdentifier = cursor.b("userIdentifier");
        articleBean.starName = cursor.a("starName");
        articleBean.starId = cursor.b("starId");
    }

    @Override
    public final boolean exists(ArticleBean articleBean, i databaseWrapper) {
        // An id of 0 or less counts as never saved and skips the query. Only positive ids are
        // looked up by primary key.
        return articleBean.id > 0L && x.b().a(ArticleBean.class).a(new w[]{this.getPrimaryConditionClause(articleBean)}).f(databaseWrapper);
    }

    @Override
    public final u getPrimaryConditionClause(ArticleBean articleBean) {
        // Matches on id alone. Two beans with the same articleId but different ids are different
        // rows.
        u clause = u.i();
        clause.b(id.b(Long.valueOf(articleBean.id)));
        return clause;
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Writes the id explicitly. A row with that id is deleted and replaced as a whole.
        return "INSERT OR REPLACE INTO `ArticleBean`(`id`,`articleId`,`title`,`content`,`updateTime`,`images`,`userIdentifier`,`starName`,`starId`) VALUES (?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // AUTOINCREMENT stops SQLite from reusing ids of deleted rows. IF NOT EXISTS lets this run
        // again without error.
        return "CREATE TABLE IF NOT EXISTS `ArticleBean`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `articleId` INTEGER, `title` TEXT, `content` TEXT, `updateTime` INTEGER, `images` TEXT, `userIdentifier` INTEGER, `starName` TEXT, `starId` INTEGER)";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `ArticleBean` WHERE `id`=?";
    }

    @Override
    public final String getInsertStatementQuery() {
        // Without id and with no unique column, nothing can conflict. Saving the same articleId
        // twice gives two rows.
        return "INSERT OR REPLACE INTO `ArticleBean`(`articleId`,`title`,`content`,`updateTime`,`images`,`userIdentifier`,`starName`,`starId`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getTableName() {
        return "`ArticleBean`";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `ArticleBean` SET `id`=?,`articleId`=?,`title`=?,`content`=?,`updateTime`=?,`images`=?,`userIdentifier`=?,`starName`=?,`starId`=? WHERE `id`=?";
    }

    public ArticleBean_Table(com.raizlabs.android.dbflow.config.c props) {
        super(props);
    }

    @Override
    public final ArticleBean newInstance() {
        return new ArticleBean();
    }
}
