package com.raldazo.novel.model.db;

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
 * Maps NovelReadRecord to the `NovelReadRecord` table, which has thirteen columns and recordId as
 * its auto-incrementing primary key.
 */
public final class NovelReadRecord_Table extends g<NovelReadRecord> {
   public static final c<Integer> recordId;
   public static final c<Integer> novelId;
   public static final c<Integer> Uid;
   public static final c<String> novelName;
   public static final c<String> novelCover;
   public static final c<Long> recordTime;
   public static final c<Long> recordReadTime;
   public static final c<Boolean> statusCollection;
   public static final c<Long> chapterId;
   public static final c<Long> chapterOrderNum;
   public static final c<Integer> chapterCount;
   public static final c<Integer> chapterUnreadNum;
   public static final c<Long> pageBeginIndex;
   public static final a_2[] ALL_COLUMN_PROPERTIES;

   static {
      recordId = new c<>(NovelReadRecord.class, "recordId");
      novelId = new c<>(NovelReadRecord.class, "novelId");
      Uid = new c<>(NovelReadRecord.class, "Uid");
      novelName = new c<>(NovelReadRecord.class, "novelName");
      novelCover = new c<>(NovelReadRecord.class, "novelCover");
      recordTime = new c<>(NovelReadRecord.class, "recordTime");
      recordReadTime = new c<>(NovelReadRecord.class, "recordReadTime");
      statusCollection = new c<>(NovelReadRecord.class, "statusCollection");
      chapterId = new c<>(NovelReadRecord.class, "chapterId");
      chapterOrderNum = new c<>(NovelReadRecord.class, "chapterOrderNum");
      chapterCount = new c<>(NovelReadRecord.class, "chapterCount");
      chapterUnreadNum = new c<>(NovelReadRecord.class, "chapterUnreadNum");
      pageBeginIndex = new c<>(NovelReadRecord.class, "pageBeginIndex");
      // This array has the same thirteen columns in the same order as the creation query.
      ALL_COLUMN_PROPERTIES = new a_2[]{recordId, novelId, Uid, novelName, novelCover, recordTime, recordReadTime, statusCollection, chapterId, chapterOrderNum, chapterCount, chapterUnreadNum, pageBeginIndex};
   }

   public NovelReadRecord_Table(com.raizlabs.android.dbflow.config.c config) {
      super(config);
   }

   public final Number getAutoIncrementingId(NovelReadRecord record) {
      return Integer.valueOf(record.recordId);
   }

   public final String getAutoIncrementingColumnName() {
      return "recordId";
   }

   public final c getProperty(String columnName) {
      // Cases are backtick-quoted column names, and any name that matches none of them throws.
      switch(c_2.f(columnName)) {
      case "`recordId`":
         return recordId;
      case "`novelId`":
         return novelId;
      case "`Uid`":
         return Uid;
      case "`novelName`":
         return novelName;
      case "`novelCover`":
         return novelCover;
      case "`recordTime`":
         return recordTime;
      case "`recordReadTime`":
         return recordReadTime;
      case "`statusCollection`":
         return statusCollection;
      case "`chapterId`":
         return chapterId;
      case "`chapterOrderNum`":
         return chapterOrderNum;
      case "`chapterCount`":
         return chapterCount;
      case "`chapterUnreadNum`":
         return chapterUnreadNum;
      case "`pageBeginIndex`":
         return pageBeginIndex;
      default:
         throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
   }

   public final String getTableName() {
      return "`NovelReadRecord`";
   }

   public final d<NovelReadRecord> createSingleModelSaver() {
      return new com.raizlabs.android.dbflow.sql.c.a_2<NovelReadRecord>();
   }

   public final Class<NovelReadRecord> getModelClass() {
      return NovelReadRecord.class;
   }

   /**
    * The primary key is recordId alone, so the update, delete and exists checks all match rows on
    * that one column.
    */
   public final u getPrimaryConditionClause(NovelReadRecord record) {
      u clause = u.i();
      clause.b(recordId.b(Integer.valueOf(record.recordId)));
      return clause;
   }

   /**
    * Together with the INSERT OR REPLACE queries, an insert that hits an existing recordId
    * replaces that row instead of failing.
    */
   public final ConflictAction getInsertOnConflictAction() {
      return ConflictAction.REPLACE;
   }

   public final String getCreationQuery() {
      return "CREATE TABLE IF NOT EXISTS `NovelReadRecord`(`recordId` INTEGER PRIMARY KEY AUTOINCREMENT, `novelId` INTEGER, `Uid` INTEGER, `novelName` TEXT, `novelCover` TEXT, `recordTime` INTEGER, `recordReadTime` INTEGER, `statusCollection` INTEGER, `chapterId` INTEGER, `chapterOrderNum` INTEGER, `chapterCount` INTEGER, `chapterUnreadNum` INTEGER, `pageBeginIndex` INTEGER)";
   }

   /**
    * The insert query lets the database pick recordId, and the new key is written back to the
    * record here.
    */
   public final void updateAutoIncrement(NovelReadRecord record, Number id) {
      record.recordId = id.intValue();
   }

   public final void bindToContentValues(ContentValues values, NovelReadRecord record) {
      // recordId is put here because bindToInsertValues leaves it out, so the key column is set
      // only in this path.
      values.put("`recordId`", Integer.valueOf(record.recordId));
      this.bindToInsertValues(values, record);
   }

   /**
    * The insert query leaves out recordId, so novelId takes the first placeholder after index and
    * the twelve values follow getInsertStatementQuery's column order. With index 0, novelId binds
    * at 1 and pageBeginIndex at 12.
    */
   public final void bindToInsertStatement(com.raizlabs.android.dbflow.structure.database.g statement, NovelReadRecord record, int index) {
      statement.a(index + 1, record.novelId);
      statement.a(index + 2, record.Uid);
      statement.b(index + 3, record.novelName);
      statement.b(index + 4, record.novelCover);
      statement.a(index + 5, record.recordTime);
      statement.a(index + 6, record.recordReadTime);
      // From here index points at statusCollection, the seventh insert column, so the later
      // offsets run from 8 to 12 when index started at 0.
      index = index + 7;
      long collected;
      // The column is INTEGER, so the flag is stored as 1 or 0.
      if (record.statusCollection) {
         collected = 1L;
      } else {
         collected = 0L;
      }

      statement.a(index, collected);
      statement.a(index + 1, record.chapterId);
      statement.a(index + 2, record.chapterOrderNum);
      statement.a(index + 3, record.chapterCount);
      statement.a(index + 4, record.chapterUnreadNum);
      statement.a(index + 5, record.pageBeginIndex);
   }

   /**
    * The update binds fourteen placeholders: the thirteen SET values in getUpdateStatementQuery's
    * column order, then recordId once more for the WHERE clause. Reordering either side without
    * the other writes values into the wrong columns.
    */
   public final void bindToUpdateStatement(com.raizlabs.android.dbflow.structure.database.g statement, NovelReadRecord record) {
      statement.a(1, record.recordId);
      statement.a(2, record.novelId);
      statement.a(3, record.Uid);
      statement.b(4, record.novelName);
      statement.b(5, record.novelCover);
      statement.a(6, record.recordTime);
      statement.a(7, record.recordReadTime);
      long collected;
      if (record.statusCollection) {
         collected = 1L;
      } else {
         collected = 0L;
      }

      statement.a(8, collected);
      statement.a(9, record.chapterId);
      statement.a(10, record.chapterOrderNum);
      statement.a(11, record.chapterCount);
      statement.a(12, record.chapterUnreadNum);
      statement.a(13, record.pageBeginIndex);
      // This second recordId fills the WHERE placeholder, so only the row with this key is
      // updated.
      statement.a(14, record.recordId);
   }

   public final void bindToDeleteStatement(com.raizlabs.android.dbflow.structure.database.g statement, NovelReadRecord record) {
      statement.a(1, record.recordId);
   }

   public final String getInsertStatementQuery() {
      return "INSERT OR REPLACE INTO `NovelReadRecord`(`novelId`,`Uid`,`novelName`,`novelCover`,`recordTime`,`recordReadTime`,`statusCollection`,`chapterId`,`chapterOrderNum`,`chapterCount`,`chapterUnreadNum`,`pageBeginIndex`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
   }

   public final String getUpdateStatementQuery() {
      return "UPDATE `NovelReadRecord` SET `recordId`=?,`novelId`=?,`Uid`=?,`novelName`=?,`novelCover`=?,`recordTime`=?,`recordReadTime`=?,`statusCollection`=?,`chapterId`=?,`chapterOrderNum`=?,`chapterCount`=?,`chapterUnreadNum`=?,`pageBeginIndex`=? WHERE `recordId`=?";
   }

   public final String getDeleteStatementQuery() {
      return "DELETE FROM `NovelReadRecord` WHERE `recordId`=?";
   }

   public final String getCompiledStatementQuery() {
      // Unlike getInsertStatementQuery, this statement lists recordId, so it takes thirteen values
      // with the key first.
      return "INSERT OR REPLACE INTO `NovelReadRecord`(`recordId`,`novelId`,`Uid`,`novelName`,`novelCover`,`recordTime`,`recordReadTime`,`statusCollection`,`chapterId`,`chapterOrderNum`,`chapterCount`,`chapterUnreadNum`,`pageBeginIndex`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
   }

   public final NovelReadRecord newInstance() {
      return new NovelReadRecord();
   }

   public final void bindToInsertValues(ContentValues values, NovelReadRecord record) {
      values.put("`novelId`", Integer.valueOf(record.novelId));
      values.put("`Uid`", Integer.valueOf(record.Uid));
      values.put("`novelName`", record.novelName);
      values.put("`novelCover`", record.novelCover);
      values.put("`recordTime`", record.recordTime);
      values.put("`recordReadTime`", record.recordReadTime);
      ContentValues target = values;
      String key = "`statusCollection`";
      byte collected;
      if (record.statusCollection) {
         collected = 1;
      } else {
         collected = 0;
      }

      // The flag is stored as the Integer 1 or 0, the same values the statement bindings use.
      target.put(key, Integer.valueOf(collected));
      values.put("`chapterId`", record.chapterId);
      values.put("`chapterOrderNum`", record.chapterOrderNum);
      values.put("`chapterCount`", record.chapterCount);
      values.put("`chapterUnreadNum`", record.chapterUnreadNum);
      values.put("`pageBeginIndex`", record.pageBeginIndex);
   }

   public final void loadFromCursor(j cursor, NovelReadRecord record) {
      record.recordId = cursor.b("recordId");
      record.novelId = cursor.b("novelId");
      record.Uid = cursor.b("Uid");
      record.novelName = cursor.a("novelName");
      record.novelCover = cursor.a("novelCover");
      record.recordTime = cursor.e("recordTime");
      record.recordReadTime = cursor.e("recordReadTime");
      int columnIndex = cursor.getColumnIndex("statusCollection");
      // A missing column (index -1) or a NULL value loads as false rather than failing.
      if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
         record.statusCollection = cursor.i(columnIndex);
      } else {
         record.statusCollection = false;
      }

      record.chapterId = cursor.e("chapterId");
      record.chapterOrderNum = cursor.e("chapterOrderNum");
      record.chapterCount = cursor.b("chapterCount");
      record.chapterUnreadNum = cursor.b("chapterUnreadNum");
      record.pageBeginIndex = cursor.e("pageBeginIndex");
   }

   public final boolean exists(NovelReadRecord record, i database) {
      boolean found;
      // A recordId of zero or below counts as not existing without any database query. For an int
      // field this covers a record whose key was never assigned.
      if (record.recordId > 0 && x.b().a(NovelReadRecord.class).a(new w[]{this.getPrimaryConditionClause(record)}).f(database)) {
         found = true;
      } else {
         found = false;
      }

      return found;
   }

   public final a_2[] getAllColumnProperties() {
      return ALL_COLUMN_PROPERTIES;
   }
}
