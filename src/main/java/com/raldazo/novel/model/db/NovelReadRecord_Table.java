/*
 * Maps NovelReadRecord objects to and from a SQLite table through DBFlow's ModelAdapter: it
 * declares one Property per column, holds the SQL text, binds record fields into prepared
 * statements and ContentValues, and fills records from a cursor. Inserts leave recordId out so
 * SQLite's AUTOINCREMENT assigns it, and updateAutoIncrement writes the generated id back into the
 * record, while update, delete and exists all key on recordId. The boolean statusCollection is
 * stored as integer 1 or 0. The column order in each SQL string must match the bind positions used
 * for it.
 */
package com.raldazo.novel.model.db;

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

public final class NovelReadRecord_Table extends ModelAdapter<NovelReadRecord> {
   public static final Property<Integer> recordId;
   public static final Property<Integer> novelId;
   public static final Property<Integer> Uid;
   public static final Property<String> novelName;
   public static final Property<String> novelCover;
   public static final Property<Long> recordTime;
   public static final Property<Long> recordReadTime;
   public static final Property<Boolean> statusCollection;
   public static final Property<Long> chapterId;
   public static final Property<Long> chapterOrderNum;
   public static final Property<Integer> chapterCount;
   public static final Property<Integer> chapterUnreadNum;
   public static final Property<Long> pageBeginIndex;
   /**
    * Lists the columns in the same order as the CREATE TABLE statement, with recordId first.
    */
   public static final IProperty[] ALL_COLUMN_PROPERTIES;

   static {
      // Each name string here is also the cursor column read in loadFromCursor and the
      // backtick-quoted key matched in getProperty, so renaming a column means changing all three
      // places together.
      recordId = new Property<>(NovelReadRecord.class, "recordId");
      novelId = new Property<>(NovelReadRecord.class, "novelId");
      Uid = new Property<>(NovelReadRecord.class, "Uid");
      novelName = new Property<>(NovelReadRecord.class, "novelName");
      novelCover = new Property<>(NovelReadRecord.class, "novelCover");
      recordTime = new Property<>(NovelReadRecord.class, "recordTime");
      recordReadTime = new Property<>(NovelReadRecord.class, "recordReadTime");
      statusCollection = new Property<>(NovelReadRecord.class, "statusCollection");
      chapterId = new Property<>(NovelReadRecord.class, "chapterId");
      chapterOrderNum = new Property<>(NovelReadRecord.class, "chapterOrderNum");
      chapterCount = new Property<>(NovelReadRecord.class, "chapterCount");
      chapterUnreadNum = new Property<>(NovelReadRecord.class, "chapterUnreadNum");
      pageBeginIndex = new Property<>(NovelReadRecord.class, "pageBeginIndex");
      ALL_COLUMN_PROPERTIES = new IProperty[]{recordId, novelId, Uid, novelName, novelCover, recordTime, recordReadTime, statusCollection, chapterId, chapterOrderNum, chapterCount, chapterUnreadNum, pageBeginIndex};
   }

   public NovelReadRecord_Table(com.raizlabs.android.dbflow.config.DatabaseDefinition config) {
      super(config);
   }

   /**
    * Reports recordId as the generated key; a record not yet saved has whatever value the field
    * holds, and exists treats zero or below as not stored.
    */
   public final Number getAutoIncrementingId(NovelReadRecord record) {
      return Integer.valueOf(record.recordId);
   }

   public final String getAutoIncrementingColumnName() {
      return "recordId";
   }

   public final Property getProperty(String columnName) {
      // quoteIfNeeded wraps a bare name in backticks, so "novelId" and "`novelId`" both reach the
      // same case; any other name throws instead of returning null.
      switch(QueryBuilder.quoteIfNeeded(columnName)) {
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

   public final ModelSaver<NovelReadRecord> createSingleModelSaver() {
      // This saver relies on getAutoIncrementingId and updateAutoIncrement to read and store the
      // key SQLite generates on insert.
      return new com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver<NovelReadRecord>();
   }

   public final Class<NovelReadRecord> getModelClass() {
      return NovelReadRecord.class;
   }

   /**
    * Builds the single condition recordId = value, reused by exists below.
    */
   public final OperatorGroup getPrimaryConditionClause(NovelReadRecord record) {
      OperatorGroup clause = OperatorGroup.clause();
      clause.and(recordId.eq(Integer.valueOf(record.recordId)));
      return clause;
   }

   public final ConflictAction getInsertOnConflictAction() {
      // Matches the INSERT OR REPLACE wording of both insert queries, so a row whose recordId
      // clashes with an existing one is overwritten rather than making the insert fail.
      return ConflictAction.REPLACE;
   }

   public final String getCreationQuery() {
      return "CREATE TABLE IF NOT EXISTS `NovelReadRecord`(`recordId` INTEGER PRIMARY KEY AUTOINCREMENT, `novelId` INTEGER, `Uid` INTEGER, `novelName` TEXT, `novelCover` TEXT, `recordTime` INTEGER, `recordReadTime` INTEGER, `statusCollection` INTEGER, `chapterId` INTEGER, `chapterOrderNum` INTEGER, `chapterCount` INTEGER, `chapterUnreadNum` INTEGER, `pageBeginIndex` INTEGER)";
   }

   public final void updateAutoIncrement(NovelReadRecord record, Number id) {
      // intValue keeps only the low 32 bits, so an id above Integer.MAX_VALUE would wrap.
      record.recordId = id.intValue();
   }

   public final void bindToContentValues(ContentValues values, NovelReadRecord record) {
      // Adds recordId first, then delegates the other twelve columns, giving the same thirteen
      // columns as getCompiledStatementQuery.
      values.put("`recordId`", Integer.valueOf(record.recordId));
      this.bindToInsertValues(values, record);
   }

   /**
    * index is the offset before the first placeholder; with index 0, novelId binds to 1 and
    * pageBeginIndex to 12, matching the twelve placeholders of getInsertStatementQuery, which
    * leaves recordId to the database.
    */
   public final void bindToInsertStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, NovelReadRecord record, int index) {
      statement.bindLong(index + 1, record.novelId);
      statement.bindLong(index + 2, record.Uid);
      statement.bindStringOrNull(index + 3, record.novelName);
      statement.bindStringOrNull(index + 4, record.novelCover);
      statement.bindLong(index + 5, record.recordTime);
      statement.bindLong(index + 6, record.recordReadTime);
      // After the six fields above the offset jumps by seven, so with index 0 statusCollection
      // lands on placeholder 7, its slot in the column list, and the later fields continue from 8.
      index = index + 7;
      long collected;
      // SQLite has no boolean type, so true is written as 1 and false as 0.
      if (record.statusCollection) {
         collected = 1L;
      } else {
         collected = 0L;
      }

      statement.bindLong(index, collected);
      statement.bindLong(index + 1, record.chapterId);
      statement.bindLong(index + 2, record.chapterOrderNum);
      statement.bindLong(index + 3, record.chapterCount);
      statement.bindLong(index + 4, record.chapterUnreadNum);
      statement.bindLong(index + 5, record.pageBeginIndex);
   }

   /**
    * Positions are fixed from 1, not offset: placeholders 1 to 13 are the SET values in column
    * order and 14 is the WHERE key.
    */
   public final void bindToUpdateStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, NovelReadRecord record) {
      // recordId is bound both as a SET value and as the WHERE key, so the row found is rewritten
      // with the same id it already has.
      statement.bindLong(1, record.recordId);
      statement.bindLong(2, record.novelId);
      statement.bindLong(3, record.Uid);
      statement.bindStringOrNull(4, record.novelName);
      statement.bindStringOrNull(5, record.novelCover);
      statement.bindLong(6, record.recordTime);
      statement.bindLong(7, record.recordReadTime);
      long collected;
      if (record.statusCollection) {
         collected = 1L;
      } else {
         collected = 0L;
      }

      statement.bindLong(8, collected);
      statement.bindLong(9, record.chapterId);
      statement.bindLong(10, record.chapterOrderNum);
      statement.bindLong(11, record.chapterCount);
      statement.bindLong(12, record.chapterUnreadNum);
      statement.bindLong(13, record.pageBeginIndex);
      statement.bindLong(14, record.recordId);
   }

   public final void bindToDeleteStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, NovelReadRecord record) {
      // The only placeholder in getDeleteStatementQuery is the recordId condition.
      statement.bindLong(1, record.recordId);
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
      // Unlike getInsertStatementQuery this one includes recordId, so it takes thirteen values and
      // writes an explicit key, replacing any row already holding it.
      return "INSERT OR REPLACE INTO `NovelReadRecord`(`recordId`,`novelId`,`Uid`,`novelName`,`novelCover`,`recordTime`,`recordReadTime`,`statusCollection`,`chapterId`,`chapterOrderNum`,`chapterCount`,`chapterUnreadNum`,`pageBeginIndex`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
   }

   public final NovelReadRecord newInstance() {
      return new NovelReadRecord();
   }

   /**
    * Omits recordId so an insert from these values lets the database assign the key;
    * bindToContentValues adds it when the key is wanted.
    */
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
      // Stored as integer 1 or 0, the same encoding the statement binders use.
      if (record.statusCollection) {
         collected = 1;
      } else {
         collected = 0;
      }

      target.put(key, Integer.valueOf(collected));
      values.put("`chapterId`", record.chapterId);
      values.put("`chapterOrderNum`", record.chapterOrderNum);
      values.put("`chapterCount`", record.chapterCount);
      values.put("`chapterUnreadNum`", record.chapterUnreadNum);
      values.put("`pageBeginIndex`", record.pageBeginIndex);
   }

   /**
    * The OrDefault getters cover a column that is missing from the cursor or holds null, so a
    * partial projection still fills the record without throwing.
    */
   public final void loadFromCursor(FlowCursor cursor, NovelReadRecord record) {
      record.recordId = cursor.getIntOrDefault("recordId");
      record.novelId = cursor.getIntOrDefault("novelId");
      record.Uid = cursor.getIntOrDefault("Uid");
      record.novelName = cursor.getStringOrDefault("novelName");
      record.novelCover = cursor.getStringOrDefault("novelCover");
      record.recordTime = cursor.getLongOrDefault("recordTime");
      record.recordReadTime = cursor.getLongOrDefault("recordReadTime");
      // getColumnIndex returns -1 when the cursor lacks the column; that case and a null value
      // both leave statusCollection false.
      int columnIndex = cursor.getColumnIndex("statusCollection");
      if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
         record.statusCollection = cursor.getBoolean(columnIndex);
      } else {
         record.statusCollection = false;
      }

      record.chapterId = cursor.getLongOrDefault("chapterId");
      record.chapterOrderNum = cursor.getLongOrDefault("chapterOrderNum");
      // chapterCount and chapterUnreadNum are read as int while chapterId, chapterOrderNum and
      // pageBeginIndex are read as long, following the field types declared above.
      record.chapterCount = cursor.getIntOrDefault("chapterCount");
      record.chapterUnreadNum = cursor.getIntOrDefault("chapterUnreadNum");
      record.pageBeginIndex = cursor.getLongOrDefault("pageBeginIndex");
   }

   public final boolean exists(NovelReadRecord record, DatabaseWrapper database) {
      boolean found;
      // The && short-circuits: a recordId of zero or below returns false without querying,
      // otherwise it counts rows matching the primary-key clause, so a recordId of 5 is found only
      // if row 5 exists.
      if (record.recordId > 0 && SQLite.selectCountOf().from(NovelReadRecord.class).where(new SQLOperator[]{this.getPrimaryConditionClause(record)}).hasData(database)) {
         found = true;
      } else {
         found = false;
      }

      return found;
   }

   public final IProperty[] getAllColumnProperties() {
      // Returns the same static array on every call, in CREATE TABLE column order.
      return ALL_COLUMN_PROPERTIES;
   }
}
