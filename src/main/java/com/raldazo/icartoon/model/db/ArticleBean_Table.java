/*
 * Maps ArticleBean objects to the ArticleBean SQLite table through DBFlow. The insert binders skip
 * id so SQLite assigns the autoincrement key, and the full-row binders put id first; update,
 * delete, exists and getPrimaryConditionClause all find the row by id alone. Integer fields are
 * bound with bindLong and stored in INTEGER columns. The column order (id, articleId, title,
 * content, updateTime, images, userIdentifier, starName, starId) is the same in the property
 * array, the queries and the binders, and has to stay that way when a column is added.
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

public final class ArticleBean_Table extends ModelAdapter<ArticleBean> {

    public static final Property<Long> id =
            new Property<>(ArticleBean.class,"id");

    public static final Property<Integer> articleId =
            new Property<>(ArticleBean.class, "articleId");

    public static final Property<String> title =
            new Property<>(ArticleBean.class, "title");

    public static final Property<String> content =
            new Property<>(ArticleBean.class, "content");

    public static final Property<Long> updateTime =
            new Property<>(ArticleBean.class, "updateTime");

    public static final Property<String> images =
            new Property<>(ArticleBean.class, "images");

    public static final Property<Integer> userIdentifier =
            new Property<>(ArticleBean.class, "userIdentifier");

    public static final Property<String> starName =
            new Property<>(ArticleBean.class, "starName");

    public static final Property<Integer> starId =
            new Property<>(ArticleBean.class, "starId");

    /**
     * The order must match the column lists of the creation and compiled queries.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES =
            new IProperty[]{id,articleId, title, content, updateTime, images, userIdentifier, starName, starId};

    @Override
    public final Class<ArticleBean> getModelClass() {
        return ArticleBean.class;
    }

    @Override
    public final ConflictAction getInsertOnConflictAction() {
        // REPLACE matches the INSERT OR REPLACE in both insert queries, so an existing id is
        // overwritten instead of failing.
        return ConflictAction.REPLACE;
    }

    @Override
    public final Property getProperty(String s) {
        // quoteIfNeeded adds backticks to a bare name, so "title" and "`title`" both match; the
        // match is case sensitive, and any other name throws.
        switch(QueryBuilder.quoteIfNeeded(s)) {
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
        // After an insert, the saver passes the new row id here; longValue keeps the full 64-bit
        // value.
        articleBean.id = number.longValue();
    }

    @Override
    public final Number getAutoIncrementingId(ArticleBean articleBean) {
        return articleBean.id;
    }

    @Override
    public final ModelSaver<ArticleBean> createSingleModelSaver() {
        // This saver inserts without id and then writes the returned row id back through
        // updateAutoIncrement.
        return new com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver<ArticleBean>();
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues contentValues, ArticleBean articleBean) {
        // Primitive fields are boxed because ContentValues stores objects; a null title or content
        // is put as null.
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
        // id goes in first so the ContentValues hold the whole row; bindToInsertValues adds the
        // other eight columns.
        contentValues.put("`id`", Long.valueOf(articleBean.id));
        this.bindToInsertValues(contentValues, articleBean);
    }

    @Override
    public final void bindToInsertStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement databaseStatement, ArticleBean articleBean, int index) {
        // With index 0 the eight values fill slots 1 to 8 of the insert query; bindToStatement
        // passes 1, which puts articleId at 2 and starId at 9, after id in slot 1 of the compiled
        // query.
        databaseStatement.bindLong(1 + index, articleBean.articleId);
        databaseStatement.bindStringOrNull(2 + index, articleBean.title);
        databaseStatement.bindStringOrNull(3 + index, articleBean.content);
        databaseStatement.bindLong(4 + index, articleBean.updateTime);
        databaseStatement.bindStringOrNull(5 + index, articleBean.images);
        // int values widen to long for bindLong, so no value is lost.
        databaseStatement.bindLong(6 + index, articleBean.userIdentifier);
        databaseStatement.bindStringOrNull(7 + index, articleBean.starName);
        databaseStatement.bindLong(8 + index, articleBean.starId);

    }

    @Override
    public final void bindToStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement databaseStatement, ArticleBean articleBean) {
        databaseStatement.bindLong(1, articleBean.id);
        this.bindToInsertStatement(databaseStatement, articleBean, 1);
    }

    @Override
    public final void bindToUpdateStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement databaseStatement, ArticleBean articleBean) {
        // Ten slots: the nine SET values in column order, then id again at slot 10 for the WHERE
        // clause; a bean with id 12 rewrites row 12 in place.
        databaseStatement.bindLong(1, articleBean.id);
        databaseStatement.bindLong(2, articleBean.articleId);
        databaseStatement.bindStringOrNull(3, articleBean.title);
        databaseStatement.bindStringOrNull(4, articleBean.content);
        databaseStatement.bindLong(5, articleBean.updateTime);
        databaseStatement.bindStringOrNull(6, articleBean.images);
        databaseStatement.bindLong(7, articleBean.userIdentifier);
        databaseStatement.bindStringOrNull(8, articleBean.starName);
        databaseStatement.bindLong(9, articleBean.starId);
        databaseStatement.bindLong(10, articleBean.id);
    }

    @Override
    public final void bindToDeleteStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement databaseStatement, ArticleBean articleBean) {
        databaseStatement.bindLong(1, articleBean.id);
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, ArticleBean articleBean) {
        // Columns are read by name, so cursor column order does not matter; a missing or null
        // column yields the default (0 or null).
        articleBean.id = cursor.getLongOrDefault("id");
        articleBean.articleId = cursor.getIntOrDefault("articleId");
        articleBean.title = cursor.getStringOrDefault("title");
        articleBean.content = cursor.getStringOrDefault("content");
        articleBean.updateTime = cursor.getLongOrDefault("updateTime");
        articleBean.images = cursor.getStringOrDefault("images");
        articleBean.userIdentifier = cursor.getIntOrDefault("userIdentifier");
        articleBean.starName = cursor.getStringOrDefault("starName");
        articleBean.starId = cursor.getIntOrDefault("starId");
    }

    @Override
    public final boolean exists(ArticleBean articleBean, DatabaseWrapper databaseWrapper) {
        // Ids of 0 or less mean the bean was never saved, so the count query is skipped and false
        // is returned.
        return articleBean.id > 0L && SQLite.selectCountOf().from(ArticleBean.class).where(new SQLOperator[]{this.getPrimaryConditionClause(articleBean)}).hasData(databaseWrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(ArticleBean articleBean) {
        OperatorGroup clause = OperatorGroup.clause();
        // Only id identifies a row; two beans with the same articleId still make two separate
        // rows.
        clause.and(id.eq(Long.valueOf(articleBean.id)));
        return clause;
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Used when the bean already has an id: INSERT OR REPLACE writes exactly that row and
        // overwrites any row already there.
        return "INSERT OR REPLACE INTO `ArticleBean`(`id`,`articleId`,`title`,`content`,`updateTime`,`images`,`userIdentifier`,`starName`,`starId`) VALUES (?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS lets this run on every open without error; AUTOINCREMENT keeps ids from
        // being reused after deletes.
        return "CREATE TABLE IF NOT EXISTS `ArticleBean`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `articleId` INTEGER, `title` TEXT, `content` TEXT, `updateTime` INTEGER, `images` TEXT, `userIdentifier` INTEGER, `starName` TEXT, `starId` INTEGER)";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `ArticleBean` WHERE `id`=?";
    }

    @Override
    public final String getInsertStatementQuery() {
        // Leaves out id so SQLite assigns the next key; id is the only key, so there is no other
        // column whose clash could trigger a replace.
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

    public ArticleBean_Table(com.raizlabs.android.dbflow.config.DatabaseDefinition props) {
        super(props);
    }

    @Override
    public final ArticleBean newInstance() {
        return new ArticleBean();
    }
}
