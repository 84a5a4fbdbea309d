/*
 * Maps the NovelCollection model to an SQLite table of the same name through DBFlow's
 * ModelAdapter. The static Property constants let queries name columns in a type-safe way, and
 * getProperty resolves a column name back to one of them. Saving goes through the bind methods,
 * which fill the placeholders of the SQL strings returned further down. Loading goes through
 * loadFromCursor. The column order in ALL_COLUMN_PROPERTIES, the insert and update bind indexes
 * and the column lists in the SQL strings must all stay the same, so adding or moving a column
 * means editing every one of them.
 */
package com.raldazo.novel.model.db;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.annotation.ConflictAction;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLOperator;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class NovelCollection_Table extends ModelAdapter<NovelCollection> {


    /**
     * Primary key column: getPrimaryConditionClause, the delete statement and the update WHERE
     * clause all match rows on this value alone.
     */
    public static final Property<Integer> novelId = new Property<Integer>(NovelCollection.class, "novelId");

    public static final Property<String> novelName = new Property<String>(NovelCollection.class, "novelName");

    public static final Property<String> novelCover = new Property<String>(NovelCollection.class, "novelCover");

    public static final Property<String> novelAuthor = new Property<String>(NovelCollection.class, "novelAuthor");

    public static final Property<Integer> isRecommend = new Property<Integer>(NovelCollection.class, "isRecommend");

    public static final Property<Integer> novelStatus = new Property<Integer>(NovelCollection.class, "novelStatus");

    public static final Property<String> novelFeature = new Property<String>(NovelCollection.class, "novelFeature");

    public static final Property<Long> updateTime = new Property<Long>(NovelCollection.class, "updateTime");

    public static final Property<Long> latestChpapterId = new Property<Long>(NovelCollection.class, "latestChpapterId");

    public static final Property<String> latestChpaterName = new Property<String>(NovelCollection.class, "latestChpaterName");

    public static final Property<Long> collectTime = new Property<Long>(NovelCollection.class, "collectTime");

    public static final Property<Long> lastReadTime = new Property<Long>(NovelCollection.class, "lastReadTime");

    public static final Property<Long> lastReadChapterId = new Property<Long>(NovelCollection.class, "lastReadChapterId");

    public static final Property<Long> lastReadPage = new Property<Long>(NovelCollection.class, "lastReadPage");

    public static final Property<Integer> lastReadChapterPosition = new Property<Integer>(NovelCollection.class, "lastReadChapterPosition");

    public static final Property<Integer> totalChapterSize = new Property<Integer>(NovelCollection.class, "totalChapterSize");

    /**
     * Declared Boolean here but stored as an INTEGER column holding 1 or 0; the bind methods and
     * loadFromCursor do the conversion.
     */
    public static final Property<Boolean> isRead = new Property<Boolean>(NovelCollection.class, "isRead");

    public static final Property<String> recommendUrl = new Property<String>(NovelCollection.class, "recommendUrl");

  public static final Property<Long> recommendBatch = new Property<Long>(NovelCollection.class, "recommendBatch");

  public static final Property<Integer> recommendOrder = new Property<Integer>(NovelCollection.class, "recommendOrder");

    /**
     * Order defines column positions: entry 1 is novelId and entry 20 is recommendOrder, the same
     * as the parameter indexes in bindToInsertStatement and the column list in
     * getCompiledStatementQuery.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{novelId, novelName, novelCover, novelAuthor, isRecommend, novelStatus, novelFeature, updateTime, latestChpapterId, latestChpaterName, collectTime, lastReadTime, lastReadChapterId, lastReadPage, lastReadChapterPosition, totalChapterSize, isRead,recommendUrl,recommendBatch,recommendOrder};

    /**
     * The database definition is handed to ModelAdapter, which uses it to reach the database this
     * table belongs to.
     */
    public NovelCollection_Table(com.raizlabs.android.dbflow.config.DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<NovelCollection> getModelClass() {
        return NovelCollection.class;
    }

    @Override
    public final NovelCollection newInstance() {
        return new NovelCollection();
    }

    @Override
    public final ConflictAction getInsertOnConflictAction() {
        // REPLACE means inserting a model whose novelId already exists overwrites that row instead
        // of failing, which matches the INSERT OR REPLACE in getCompiledStatementQuery.
        return ConflictAction.REPLACE;
    }

    @Override
    public final Property getProperty(String columnName) {
        // quoteIfNeeded wraps a bare name in backticks, so both "novelId" and "`novelId`" reach
        // the same case; matching is case-sensitive.
        switch (QueryBuilder.quoteIfNeeded(columnName)) {
            case "`novelId`":
                return novelId;

            case "`novelName`":
                return novelName;

            case "`novelCover`":
                return novelCover;

            case "`novelAuthor`":
                return novelAuthor;

            case "`isRecommend`":
                return isRecommend;

            case "`novelStatus`":
                return novelStatus;

            case "`novelFeature`":
                return novelFeature;

            case "`updateTime`":
                return updateTime;

            case "`latestChpapterId`":
                return latestChpapterId;

            case "`latestChpaterName`":
                return latestChpaterName;

            case "`collectTime`":
                return collectTime;

            case "`lastReadTime`":
                return lastReadTime;

            case "`lastReadChapterId`":
                return lastReadChapterId;

            case "`lastReadPage`":
                return lastReadPage;

            case "`lastReadChapterPosition`":
                return lastReadChapterPosition;

            case "`totalChapterSize`":
                return totalChapterSize;

            case "`isRead`":
                return isRead;

            case "`recommendUrl`":
                return recommendUrl;

            case "`recommendBatch`":
                return recommendBatch;

            case "`recommendOrder`":
                return recommendOrder;

            default:
                // Any name that is not one of the twenty columns ends here, including a column of
                // another table.
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    /**
     * Bind values to content values
     */
    @Override
    public final void bindToInsertValues(ContentValues values, NovelCollection model) {

        // Keys are backtick-quoted column names, the same form used in the SQL strings.
        values.put("`novelId`", model.novelId);

        values.put("`novelName`", model.novelName);

        values.put("`novelCover`", model.novelCover);

        values.put("`novelAuthor`", model.novelAuthor);

        values.put("`isRecommend`", model.isRecommend);

        values.put("`novelStatus`", model.novelStatus);

        values.put("`novelFeature`", model.novelFeature);

        values.put("`updateTime`", model.updateTime);

        values.put("`latestChpapterId`", model.latestChpapterId);

        values.put("`latestChpaterName`", model.latestChpaterName);

        values.put("`collectTime`", model.collectTime);

        values.put("`lastReadTime`", model.lastReadTime);

        values.put("`lastReadChapterId`", model.lastReadChapterId);

        values.put("`lastReadPage`", model.lastReadPage);

        values.put("`lastReadChapterPosition`", model.lastReadChapterPosition);

        values.put("`totalChapterSize`", model.totalChapterSize);

        // SQLite has no boolean type, so true is written as 1 and false as 0.
        values.put("`isRead`", model.isRead ? 1 : 0);

        values.put("`recommendUrl`", model.recommendUrl);

      values.put("`recommendBatch`", model.recommendBatch);

      values.put("`recommendOrder`", model.recommendOrder);
    }

    @Override
    public final void bindToInsertStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, NovelCollection model, int start) {

        // start shifts every index so these values can sit after other parameters; with start 0,
        // novelId fills parameter 1 and recommendOrder fills parameter 20.
        statement.bindLong(1 + start, model.novelId);

        // bindStringOrNull binds SQL NULL when the field is null, so a missing name is stored as
        // NULL rather than as text.
        statement.bindStringOrNull(2 + start, model.novelName);

        statement.bindStringOrNull(3 + start, model.novelCover);

        statement.bindStringOrNull(4 + start, model.novelAuthor);

        // int fields are widened to long for bindLong; SQLite INTEGER holds both.
        statement.bindLong(5 + start, model.isRecommend);

        statement.bindLong(6 + start, model.novelStatus);

        statement.bindStringOrNull(7 + start, model.novelFeature);

        statement.bindLong(8 + start, model.updateTime);

        statement.bindLong(9 + start, model.latestChpapterId);

        statement.bindStringOrNull(10 + start, model.latestChpaterName);

        statement.bindLong(11 + start, model.collectTime);

        statement.bindLong(12 + start, model.lastReadTime);

        statement.bindLong(13 + start, model.lastReadChapterId);

        statement.bindLong(14 + start, model.lastReadPage);

        statement.bindLong(15 + start, model.lastReadChapterPosition);

        statement.bindLong(16 + start, model.totalChapterSize);

        // Same 1/0 encoding as bindToInsertValues, so rows written by either path read back alike.
        statement.bindLong(17 + start, model.isRead ? 1L : 0L);

        statement.bindStringOrNull(18 + start, model.recommendUrl);

      statement.bindLong(19 + start, model.recommendBatch);

      statement.bindLong(20 + start, model.recommendOrder);
    }

    @Override
    public final void bindToUpdateStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, NovelCollection model) {

        // Indexes 1 to 20 follow the SET list of getUpdateStatementQuery, with no start offset.
        statement.bindLong(1, model.novelId);

        statement.bindStringOrNull(2, model.novelName);

        statement.bindStringOrNull(3, model.novelCover);

        statement.bindStringOrNull(4, model.novelAuthor);

        statement.bindLong(5, model.isRecommend);

        statement.bindLong(6, model.novelStatus);

        statement.bindStringOrNull(7, model.novelFeature);

        statement.bindLong(8, model.updateTime);

        statement.bindLong(9, model.latestChpapterId);

        statement.bindStringOrNull(10, model.latestChpaterName);

        statement.bindLong(11, model.collectTime);

        statement.bindLong(12, model.lastReadTime);

        statement.bindLong(13, model.lastReadChapterId);

        statement.bindLong(14, model.lastReadPage);

        statement.bindLong(15, model.lastReadChapterPosition);

        statement.bindLong(16, model.totalChapterSize);

        statement.bindLong(17, model.isRead ? 1L : 0L);

        statement.bindStringOrNull(18, model.recommendUrl);

      statement.bindLong(19, model.recommendBatch);

      statement.bindLong(20, model.recommendOrder);

        // Parameter 21 is the WHERE novelId=? placeholder. Because it gets the same value as
        // parameter 1, an update rewrites the row in place and never moves it to another key.
        statement.bindLong(21, model.novelId);
    }

    @Override
    public final void bindToDeleteStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, NovelCollection model) {
        // Fills the single placeholder of getDeleteStatementQuery, so only the row with this
        // novelId is removed.
        statement.bindLong(1, model.novelId);
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, NovelCollection model) {
        // The OrDefault getters fall back to a default (0 for numbers, null for strings) when the
        // column is missing from the cursor or holds NULL.
        model.novelId = cursor.getIntOrDefault("novelId");
        model.novelName = cursor.getStringOrDefault("novelName");
        model.novelCover = cursor.getStringOrDefault("novelCover");
        model.novelAuthor = cursor.getStringOrDefault("novelAuthor");
        model.isRecommend = cursor.getIntOrDefault("isRecommend");
        model.novelStatus = cursor.getIntOrDefault("novelStatus");
        model.novelFeature = cursor.getStringOrDefault("novelFeature");
        model.updateTime = cursor.getLongOrDefault("updateTime");
        model.latestChpapterId = cursor.getLongOrDefault("latestChpapterId");
        model.latestChpaterName = cursor.getStringOrDefault("latestChpaterName");
        model.collectTime = cursor.getLongOrDefault("collectTime");
        model.lastReadTime = cursor.getLongOrDefault("lastReadTime");
        model.lastReadChapterId = cursor.getLongOrDefault("lastReadChapterId");
        model.lastReadPage = cursor.getLongOrDefault("lastReadPage");
        model.lastReadChapterPosition = cursor.getIntOrDefault("lastReadChapterPosition");
        model.totalChapterSize = cursor.getIntOrDefault("totalChapterSize");
        // isRead is read by hand: an index of -1 means the cursor's projection lacks the column,
        // and a NULL value is also possible. Either case yields false, and any other value is read
        // with getBoolean.
        int index_isRead = cursor.getColumnIndex("isRead");
        if (index_isRead != -1 && !cursor.isNull(index_isRead)) {
            model.isRead = cursor.getBoolean(index_isRead);
        } else {
            model.isRead = false;
        }
        model.recommendUrl = cursor.getStringOrDefault("recommendUrl");
      model.recommendBatch = cursor.getLongOrDefault("recommendBatch");
      model.recommendOrder = cursor.getIntOrDefault("recommendOrder");
    }

    @Override
    public final boolean exists(NovelCollection model, DatabaseWrapper databaseWrapper) {
        // Builds a count query restricted by the same novelId clause used for updates and deletes,
        // and runs it on the given database wrapper.
        return SQLite.selectCountOf().from(NovelCollection.class).where(new SQLOperator[]{getPrimaryConditionClause(model)}).hasData(databaseWrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(NovelCollection model) {
        // The clause holds one condition, novelId equal to the model's novelId; with novelId 42 it
        // matches only the row keyed 42.
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(novelId.eq(model.novelId));
        return clause;
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Twenty placeholders, one per column in ALL_COLUMN_PROPERTIES order;
        // bindToInsertStatement fills them.
        return "INSERT OR REPLACE INTO `NovelCollection`(`novelId`,`novelName`,`novelCover`,`novelAuthor`,`isRecommend`,`novelStatus`,`novelFeature`,`updateTime`,`latestChpapterId`,`latestChpaterName`,`collectTime`,`lastReadTime`,`lastReadChapterId`,`lastReadPage`,`lastReadChapterPosition`,`totalChapterSize`,`isRead`,`recommendUrl`,`recommendBatch`,`recommendOrder`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS makes running this again against an existing table do nothing. The INTEGER
        // PRIMARY KEY on novelId is what makes INSERT OR REPLACE overwrite instead of duplicating.
        return "CREATE TABLE IF NOT EXISTS `NovelCollection`(`novelId` INTEGER, `novelName` TEXT, `novelCover` TEXT, `novelAuthor` TEXT, `isRecommend` INTEGER, `novelStatus` INTEGER, `novelFeature` TEXT, `updateTime` INTEGER, `latestChpapterId` INTEGER, `latestChpaterName` TEXT, `collectTime` INTEGER, `lastReadTime` INTEGER, `lastReadChapterId` INTEGER, `lastReadPage` INTEGER, `lastReadChapterPosition` INTEGER, `totalChapterSize` INTEGER, `isRead` INTEGER, `recommendUrl` TEXT, `recommendBatch` INTEGER, `recommendOrder` INTEGER, PRIMARY KEY(`novelId`))";
    }

    @Override
    public final String getDeleteStatementQuery() {
        // Its one placeholder is bound by bindToDeleteStatement.
        return "DELETE FROM `NovelCollection` WHERE `novelId`=?";
    }

    @Override
    public final String getTableName() {
        // Returned already backtick-quoted, in the same form as the other SQL strings.
        return "`NovelCollection`";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // Twenty SET placeholders plus one WHERE placeholder, filled in that order by
        // bindToUpdateStatement.
        return "UPDATE `NovelCollection` SET `novelId`=?,`novelName`=?,`novelCover`=?,`novelAuthor`=?,`isRecommend`=?,`novelStatus`=?,`novelFeature`=?,`updateTime`=?,`latestChpapterId`=?,`latestChpaterName`=?,`collectTime`=?,`lastReadTime`=?,`lastReadChapterId`=?,`lastReadPage`=?,`lastReadChapterPosition`=?,`totalChapterSize`=?,`isRead`=?,`recommendUrl`=?,`recommendBatch`=?,`recommendOrder`=? WHERE `novelId`=?";
    }
}
