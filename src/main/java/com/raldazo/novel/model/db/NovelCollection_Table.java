package com.raldazo.novel.model.db;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.annotation.ConflictAction;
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
 * Maps NovelCollection to the `NovelCollection` table. novelId is the primary key, so each novel
 * has at most one row.
 */
public final class NovelCollection_Table extends g<NovelCollection> {


    public static final c<Integer> novelId = new c<Integer>(NovelCollection.class, "novelId");

    public static final c<String> novelName = new c<String>(NovelCollection.class, "novelName");

    public static final c<String> novelCover = new c<String>(NovelCollection.class, "novelCover");

    public static final c<String> novelAuthor = new c<String>(NovelCollection.class, "novelAuthor");

    public static final c<Integer> isRecommend = new c<Integer>(NovelCollection.class, "isRecommend");

    public static final c<Integer> novelStatus = new c<Integer>(NovelCollection.class, "novelStatus");

    public static final c<String> novelFeature = new c<String>(NovelCollection.class, "novelFeature");

    public static final c<Long> updateTime = new c<Long>(NovelCollection.class, "updateTime");

    public static final c<Long> latestChpapterId = new c<Long>(NovelCollection.class, "latestChpapterId");

    public static final c<String> latestChpaterName = new c<String>(NovelCollection.class, "latestChpaterName");

    public static final c<Long> collectTime = new c<Long>(NovelCollection.class, "collectTime");

    public static final c<Long> lastReadTime = new c<Long>(NovelCollection.class, "lastReadTime");

    public static final c<Long> lastReadChapterId = new c<Long>(NovelCollection.class, "lastReadChapterId");

    public static final c<Long> lastReadPage = new c<Long>(NovelCollection.class, "lastReadPage");

    public static final c<Integer> lastReadChapterPosition = new c<Integer>(NovelCollection.class, "lastReadChapterPosition");

    public static final c<Integer> totalChapterSize = new c<Integer>(NovelCollection.class, "totalChapterSize");

    public static final c<Boolean> isRead = new c<Boolean>(NovelCollection.class, "isRead");

    public static final c<String> recommendUrl = new c<String>(NovelCollection.class, "recommendUrl");

  public static final c<Long> recommendBatch = new c<Long>(NovelCollection.class, "recommendBatch");

  public static final c<Integer> recommendOrder = new c<Integer>(NovelCollection.class, "recommendOrder");

    /**
     * The order here matches the column list in getCompiledStatementQuery and the bind positions 1
     * to 20. A new column has to be added at the same place in each of these, in the SQL strings,
     * in getProperty and in loadFromCursor.
     */
    public static final a_2[] ALL_COLUMN_PROPERTIES = new a_2[]{novelId, novelName, novelCover, novelAuthor, isRecommend, novelStatus, novelFeature, updateTime, latestChpapterId, latestChpaterName, collectTime, lastReadTime, lastReadChapterId, lastReadPage, lastReadChapterPosition, totalChapterSize, isRead,recommendUrl,recommendBatch,recommendOrder};

    public NovelCollection_Table(com.raizlabs.android.dbflow.config.c databaseDefinition) {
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
        // Inserting a model whose novelId already exists replaces the whole stored row. Any field
        // left unset on the model overwrites the saved value, including reading progress.
        return ConflictAction.REPLACE;
    }

    @Override
    public final c getProperty(String columnName) {
        // Case labels are the backtick-quoted column names. A name that matches no label throws
        // rather than returning null.
        switch (c_2.f(columnName)) {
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
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final a_2[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    /**
     * Bind values to content values
     */
    @Override
    public final void bindToInsertValues(ContentValues values, NovelCollection model) {

        // Keys carry the same backtick quoting as the SQL strings.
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

        // The column is INTEGER, so the boolean is stored as 1 or 0.
        values.put("`isRead`", model.isRead ? 1 : 0);

        values.put("`recommendUrl`", model.recommendUrl);

      values.put("`recommendBatch`", model.recommendBatch);

      values.put("`recommendOrder`", model.recommendOrder);
    }

    @Override
    public final void bindToInsertStatement(com.raizlabs.android.dbflow.structure.database.g statement, NovelCollection model, int start) {

        // Positions are offset by start. With start 0, novelId binds to 1 and recommendOrder to
        // 20. They must follow the column order of getCompiledStatementQuery.
        statement.a(1 + start, model.novelId);

        statement.b(2 + start, model.novelName);

        statement.b(3 + start, model.novelCover);

        statement.b(4 + start, model.novelAuthor);

        statement.a(5 + start, model.isRecommend);

        statement.a(6 + start, model.novelStatus);

        statement.b(7 + start, model.novelFeature);

        statement.a(8 + start, model.updateTime);

        statement.a(9 + start, model.latestChpapterId);

        statement.b(10 + start, model.latestChpaterName);

        statement.a(11 + start, model.collectTime);

        statement.a(12 + start, model.lastReadTime);

        statement.a(13 + start, model.lastReadChapterId);

        statement.a(14 + start, model.lastReadPage);

        statement.a(15 + start, model.lastReadChapterPosition);

        statement.a(16 + start, model.totalChapterSize);

        // Same 1/0 encoding as bindToInsertValues, so both insert paths store identical values.
        statement.a(17 + start, model.isRead ? 1L : 0L);

        statement.b(18 + start, model.recommendUrl);

      statement.a(19 + start, model.recommendBatch);

      statement.a(20 + start, model.recommendOrder);
    }

    @Override
    public final void bindToUpdateStatement(com.raizlabs.android.dbflow.structure.database.g statement, NovelCollection model) {

        // Positions 1 to 20 fill the SET list in the order of getUpdateStatementQuery. The key is
        // rewritten with its own value.
        statement.a(1, model.novelId);

        statement.b(2, model.novelName);

        statement.b(3, model.novelCover);

        statement.b(4, model.novelAuthor);

        statement.a(5, model.isRecommend);

        statement.a(6, model.novelStatus);

        statement.b(7, model.novelFeature);

        statement.a(8, model.updateTime);

        statement.a(9, model.latestChpapterId);

        statement.b(10, model.latestChpaterName);

        statement.a(11, model.collectTime);

        statement.a(12, model.lastReadTime);

        statement.a(13, model.lastReadChapterId);

        statement.a(14, model.lastReadPage);

        statement.a(15, model.lastReadChapterPosition);

        statement.a(16, model.totalChapterSize);

        statement.a(17, model.isRead ? 1L : 0L);

        statement.b(18, model.recommendUrl);

      statement.a(19, model.recommendBatch);

      statement.a(20, model.recommendOrder);

        // Position 21 is the WHERE placeholder. It takes the same novelId, so the update can only
        // touch the row with this key.
        statement.a(21, model.novelId);
    }

    @Override
    public final void bindToDeleteStatement(com.raizlabs.android.dbflow.structure.database.g statement, NovelCollection model) {
        // Only the key is bound, matching the single placeholder in getDeleteStatementQuery.
        statement.a(1, model.novelId);
    }

    @Override
    public final void loadFromCursor(j cursor, NovelCollection model) {
        model.novelId = cursor.b("novelId");
        model.novelName = cursor.a("novelName");
        model.novelCover = cursor.a("novelCover");
        model.novelAuthor = cursor.a("novelAuthor");
        model.isRecommend = cursor.b("isRecommend");
        model.novelStatus = cursor.b("novelStatus");
        model.novelFeature = cursor.a("novelFeature");
        model.updateTime = cursor.e("updateTime");
        model.latestChpapterId = cursor.e("latestChpapterId");
        model.latestChpaterName = cursor.a("latestChpaterName");
        model.collectTime = cursor.e("collectTime");
        model.lastReadTime = cursor.e("lastReadTime");
        model.lastReadChapterId = cursor.e("lastReadChapterId");
        model.lastReadPage = cursor.e("lastReadPage");
        model.lastReadChapterPosition = cursor.b("lastReadChapterPosition");
        model.totalChapterSize = cursor.b("totalChapterSize");
        // A missing column gives index -1. That case and a NULL value both load as false instead
        // of failing.
        int index_isRead = cursor.getColumnIndex("isRead");
        if (index_isRead != -1 && !cursor.isNull(index_isRead)) {
            model.isRead = cursor.i(index_isRead);
        } else {
            model.isRead = false;
        }
        model.recommendUrl = cursor.a("recommendUrl");
      model.recommendBatch = cursor.e("recommendBatch");
      model.recommendOrder = cursor.b("recommendOrder");
    }

    @Override
    public final boolean exists(NovelCollection model, i databaseWrapper) {
        // Existence is decided by the primary key alone. Two models with the same novelId count as
        // the same row.
        return x.b().a(NovelCollection.class).a(new w[]{getPrimaryConditionClause(model)}).f(databaseWrapper);
    }

    @Override
    public final u getPrimaryConditionClause(NovelCollection model) {
        u clause = u.i();
        // The clause holds only novelId equality, the same key used by the update and delete
        // statements.
        clause.b(novelId.b(model.novelId));
        return clause;
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Twenty placeholders, one per column. This count must stay equal to the columns listed
        // and to the positions bound in bindToInsertStatement.
        return "INSERT OR REPLACE INTO `NovelCollection`(`novelId`,`novelName`,`novelCover`,`novelAuthor`,`isRecommend`,`novelStatus`,`novelFeature`,`updateTime`,`latestChpapterId`,`latestChpaterName`,`collectTime`,`lastReadTime`,`lastReadChapterId`,`lastReadPage`,`lastReadChapterPosition`,`totalChapterSize`,`isRead`,`recommendUrl`,`recommendBatch`,`recommendOrder`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS leaves an existing table unchanged. Columns added here do not reach an
        // already created database without a separate migration.
        return "CREATE TABLE IF NOT EXISTS `NovelCollection`(`novelId` INTEGER, `novelName` TEXT, `novelCover` TEXT, `novelAuthor` TEXT, `isRecommend` INTEGER, `novelStatus` INTEGER, `novelFeature` TEXT, `updateTime` INTEGER, `latestChpapterId` INTEGER, `latestChpaterName` TEXT, `collectTime` INTEGER, `lastReadTime` INTEGER, `lastReadChapterId` INTEGER, `lastReadPage` INTEGER, `lastReadChapterPosition` INTEGER, `totalChapterSize` INTEGER, `isRead` INTEGER, `recommendUrl` TEXT, `recommendBatch` INTEGER, `recommendOrder` INTEGER, PRIMARY KEY(`novelId`))";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `NovelCollection` WHERE `novelId`=?";
    }

    @Override
    public final String getTableName() {
        return "`NovelCollection`";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // Twenty-one placeholders: twenty for SET plus one for the WHERE key, bound at position
        // 21.
        return "UPDATE `NovelCollection` SET `novelId`=?,`novelName`=?,`novelCover`=?,`novelAuthor`=?,`isRecommend`=?,`novelStatus`=?,`novelFeature`=?,`updateTime`=?,`latestChpapterId`=?,`latestChpaterName`=?,`collectTime`=?,`lastReadTime`=?,`lastReadChapterId`=?,`lastReadPage`=?,`lastReadChapterPosition`=?,`totalChapterSize`=?,`isRead`=?,`recommendUrl`=?,`recommendBatch`=?,`recommendOrder`=? WHERE `novelId`=?";
    }
}
