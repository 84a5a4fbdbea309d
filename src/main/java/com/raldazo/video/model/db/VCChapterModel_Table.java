/*
 * Maps VCChapterModel objects to and from the SQLite table VideoEpisodeTable for DBFlow. It
 * declares one typed Property per column, returns the SQL text for create, insert, update and
 * delete, copies model fields into prepared statements or ContentValues, and reads them back from
 * a cursor. The id column is an AUTOINCREMENT primary key: insert binding leaves it out so SQLite
 * picks the value, and updateAutoIncrement stores the new key in the model. The column array,
 * every binding method and every SQL string list the same 29 columns in one order, because
 * statement parameters are bound by position and a single shift would write values into the wrong
 * columns.
 */
package com.raldazo.video.model.db;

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

public final class VCChapterModel_Table extends ModelAdapter<VCChapterModel> {
  /**
   * Each Property names one column and carries the Java type of the matching model field, so query
   * conditions such as id.eq(...) get a value of the right type; the column name string must equal
   * the one used in the SQL text below.
   */
  public static final Property<Integer> id = new Property<>(VCChapterModel.class, "id");

  public static final Property<String> Uid = new Property<>(VCChapterModel.class, "Uid");

  public static final Property<Integer> anim_id = new Property<>(VCChapterModel.class, "anim_id");

  public static final Property<String> anim_name = new Property<>(VCChapterModel.class, "anim_name");

  public static final Property<Long> chapter_id = new Property<>(VCChapterModel.class, "chapter_id");

  public static final Property<String> chapter_name = new Property<>(VCChapterModel.class, "chapter_name");

  public static final Property<String> chapter_title = new Property<>(VCChapterModel.class, "chapter_title");

  public static final Property<String> chapter_newid = new Property<>(VCChapterModel.class, "chapter_newid");

  public static final Property<String> chapter_desc = new Property<>(VCChapterModel.class, "chapter_desc");

  public static final Property<String> chapter_feature = new Property<>(VCChapterModel.class, "chapter_feature");

  public static final Property<Integer> chapter_type = new Property<>(VCChapterModel.class, "chapter_type");

  public static final Property<Integer> chapter_charge_type = new Property<>(VCChapterModel.class, "chapter_charge_type");

  public static final Property<Double> chapter_price = new Property<>(VCChapterModel.class, "chapter_price");

  public static final Property<Integer> order_num = new Property<>(VCChapterModel.class, "order_num");

  public static final Property<Integer> free_time = new Property<>(VCChapterModel.class, "free_time");

  public static final Property<Integer> total_duration = new Property<>(VCChapterModel.class, "total_duration");

  public static final Property<Integer> op_time = new Property<>(VCChapterModel.class, "op_time");

  public static final Property<Integer> ed_time = new Property<>(VCChapterModel.class, "ed_time");

  public static final Property<String> chapter_covers = new Property<>(VCChapterModel.class, "chapter_covers");

  public static final Property<String> path = new Property<>(VCChapterModel.class, "path");

  public static final Property<String> format = new Property<>(VCChapterModel.class, "format");

  public static final Property<Integer> status = new Property<>(VCChapterModel.class, "status");

  public static final Property<Integer> progress = new Property<>(VCChapterModel.class, "progress");

  public static final Property<String> quality = new Property<>(VCChapterModel.class, "quality");

  public static final Property<Integer> qualityIndex = new Property<>(VCChapterModel.class, "qualityIndex");

  public static final Property<String> video_addr = new Property<>(VCChapterModel.class, "video_addr");

  public static final Property<Long> size = new Property<>(VCChapterModel.class, "size");

  public static final Property<Integer> is_encrypt = new Property<>(VCChapterModel.class, "is_encrypt");

  /**
   * Declared as Boolean, but the value is stored as INTEGER 1 or 0 in the table, and the binding
   * and loading code converts it by hand.
   */
  public static final Property<Boolean> isAlreadyBuy = new Property<>(VCChapterModel.class, "isAlreadyBuy");

  /**
   * Same order as the columns in getCreationQuery and getCompiledStatementQuery, with id first;
   * adding a column means adding it here as well.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, Uid, anim_id, anim_name, chapter_id, chapter_name, chapter_title, chapter_newid, chapter_desc, chapter_feature, chapter_type, chapter_charge_type, chapter_price, order_num, free_time, total_duration, op_time, ed_time, chapter_covers, path, format, status, progress, quality, qualityIndex, video_addr, size, is_encrypt, isAlreadyBuy};

  /**
   * The database definition goes to ModelAdapter, which ties this adapter to the database that
   * owns the table.
   */
  public VCChapterModel_Table(com.raizlabs.android.dbflow.config.DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<VCChapterModel> getModelClass() {
    return VCChapterModel.class;
  }

  @Override
  public final Property getProperty(String str) {
    // quoteIfNeeded wraps a bare name in backticks, so both "id" and "`id`" reach case "`id`";
    // matching is case-sensitive, so "uid" does not find Uid and, like any unknown name, throws
    // IllegalArgumentException.
    switch (QueryBuilder.quoteIfNeeded(str)) {
      case "`id`":
        return id;
      case "`Uid`":
        return Uid;
      case "`anim_id`":
        return anim_id;
      case "`anim_name`":
        return anim_name;
      case "`chapter_id`":
        return chapter_id;
      case "`chapter_name`":
        return chapter_name;
      case "`chapter_title`":
        return chapter_title;
      case "`chapter_newid`":
        return chapter_newid;
      case "`chapter_desc`":
        return chapter_desc;
      case "`chapter_feature`":
        return chapter_feature;
      case "`chapter_type`":
        return chapter_type;
      case "`chapter_charge_type`":
        return chapter_charge_type;
      case "`chapter_price`":
        return chapter_price;
      case "`order_num`":
        return order_num;
      case "`free_time`":
        return free_time;
      case "`total_duration`":
        return total_duration;
      case "`op_time`":
        return op_time;
      case "`ed_time`":
        return ed_time;
      case "`chapter_covers`":
        return chapter_covers;
      case "`path`":
        return path;
      case "`format`":
        return format;
      case "`status`":
        return status;
      case "`progress`":
        return progress;
      case "`quality`":
        return quality;
      case "`qualityIndex`":
        return qualityIndex;
      case "`video_addr`":
        return video_addr;
      case "`size`":
        return size;
      case "`is_encrypt`":
        return is_encrypt;
      case "`isAlreadyBuy`":
        return isAlreadyBuy;
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final String getTableName() {
    // The backtick-quoted form of the same name held in VCChapterModel.NAME; all SQL strings below
    // use this exact name.
    return "`VideoEpisodeTable`";
  }

  @Override
  public final void updateAutoIncrement(VCChapterModel vCChapterModel, Number number) {
    // Receives the row key SQLite produced after an insert; intValue narrows it to int, so a key
    // above 2147483647 would wrap.
    vCChapterModel.id = number.intValue();
  }

  @Override
  public final Number getAutoIncrementingId(VCChapterModel vCChapterModel) {
    // A model never saved still has id 0, the value exists treats as "not in the table".
    return vCChapterModel.id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues, VCChapterModel vCChapterModel) {
    // Leaves out id so SQLite assigns it. Primitives are boxed, and isAlreadyBuy is written as
    // Integer 1 or 0 to match its INTEGER column and the read in loadFromCursor.
    contentValues.put("`Uid`", vCChapterModel.Uid);
    contentValues.put("`anim_id`", Integer.valueOf(vCChapterModel.anim_id));
    contentValues.put("`anim_name`", vCChapterModel.anim_name);
    contentValues.put("`chapter_id`", Long.valueOf(vCChapterModel.chapter_id));
    contentValues.put("`chapter_name`", vCChapterModel.chapter_name);
    contentValues.put("`chapter_title`", vCChapterModel.chapter_title);
    contentValues.put("`chapter_newid`", vCChapterModel.chapter_newid);
    contentValues.put("`chapter_desc`", vCChapterModel.chapter_desc);
    contentValues.put("`chapter_feature`", vCChapterModel.chapter_feature);
    contentValues.put("`chapter_type`", Integer.valueOf(vCChapterModel.chapter_type));
    contentValues.put("`chapter_charge_type`", Integer.valueOf(vCChapterModel.chapter_charge_type));
    contentValues.put("`chapter_price`", Double.valueOf(vCChapterModel.chapter_price));
    contentValues.put("`order_num`", Integer.valueOf(vCChapterModel.order_num));
    contentValues.put("`free_time`", Integer.valueOf(vCChapterModel.free_time));
    contentValues.put("`total_duration`", Integer.valueOf(vCChapterModel.total_duration));
    contentValues.put("`op_time`", Integer.valueOf(vCChapterModel.op_time));
    contentValues.put("`ed_time`", Integer.valueOf(vCChapterModel.ed_time));
    contentValues.put("`chapter_covers`", vCChapterModel.chapter_covers);
    contentValues.put("`path`", vCChapterModel.path);
    contentValues.put("`format`", vCChapterModel.format);
    contentValues.put("`status`", Integer.valueOf(vCChapterModel.status));
    contentValues.put("`progress`", Integer.valueOf(vCChapterModel.progress));
    contentValues.put("`quality`", vCChapterModel.quality);
    contentValues.put("`qualityIndex`", Integer.valueOf(vCChapterModel.qualityIndex));
    contentValues.put("`video_addr`", vCChapterModel.video_addr);
    contentValues.put("`size`", Long.valueOf(vCChapterModel.size));
    contentValues.put("`is_encrypt`", Integer.valueOf(vCChapterModel.is_encrypt));
    contentValues.put("`isAlreadyBuy`", Integer.valueOf(vCChapterModel.isAlreadyBuy ? 1 : 0));
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, VCChapterModel vCChapterModel) {
    // Puts id first and then reuses the insert values, so a full row differs from an insert row
    // only by the key.
    contentValues.put("`id`", Integer.valueOf(vCChapterModel.id));
    bindToInsertValues(contentValues, vCChapterModel);
  }

  @Override
  public final void bindToInsertStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, VCChapterModel vCChapterModel, int i) {
    // Offset i moves every position: with i = 0 Uid binds to parameter 1, matching the 28
    // placeholders of getInsertStatementQuery; with i = 1, as bindToStatement passes, Uid binds to
    // 2 after id at 1, matching the 29 placeholders of getCompiledStatementQuery.
    statement.bindStringOrNull(i + 1, vCChapterModel.Uid);
    statement.bindLong(i + 2, vCChapterModel.anim_id);
    statement.bindStringOrNull(i + 3, vCChapterModel.anim_name);
    statement.bindLong(i + 4, vCChapterModel.chapter_id);
    statement.bindStringOrNull(i + 5, vCChapterModel.chapter_name);
    statement.bindStringOrNull(i + 6, vCChapterModel.chapter_title);
    statement.bindStringOrNull(i + 7, vCChapterModel.chapter_newid);
    statement.bindStringOrNull(i + 8, vCChapterModel.chapter_desc);
    statement.bindStringOrNull(i + 9, vCChapterModel.chapter_feature);
    statement.bindLong(i + 10, vCChapterModel.chapter_type);
    statement.bindLong(i + 11, vCChapterModel.chapter_charge_type);
    statement.bindDouble(i + 12, vCChapterModel.chapter_price);
    statement.bindLong(i + 13, vCChapterModel.order_num);
    statement.bindLong(i + 14, vCChapterModel.free_time);
    statement.bindLong(i + 15, vCChapterModel.total_duration);
    statement.bindLong(i + 16, vCChapterModel.op_time);
    statement.bindLong(i + 17, vCChapterModel.ed_time);
    statement.bindStringOrNull(i + 18, vCChapterModel.chapter_covers);
    statement.bindStringOrNull(i + 19, vCChapterModel.path);
    statement.bindStringOrNull(i + 20, vCChapterModel.format);
    statement.bindLong(i + 21, vCChapterModel.status);
    statement.bindLong(i + 22, vCChapterModel.progress);
    statement.bindStringOrNull(i + 23, vCChapterModel.quality);
    statement.bindLong(i + 24, vCChapterModel.qualityIndex);
    statement.bindStringOrNull(i + 25, vCChapterModel.video_addr);
    statement.bindLong(i + 26, vCChapterModel.size);
    statement.bindLong(i + 27, vCChapterModel.is_encrypt);
    // Last position is i + 28, so 28 for the insert query and 29 for the compiled query; both
    // equal their placeholder counts.
    statement.bindLong(i + 28, vCChapterModel.isAlreadyBuy ? 1L : 0L);
  }

  @Override
  public final void bindToStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, VCChapterModel vCChapterModel) {
    // id takes parameter 1, which is why the shared insert binding is called with offset 1.
    statement.bindLong(1, vCChapterModel.id);
    bindToInsertStatement(statement, vCChapterModel, 1);
  }

  @Override
  public final void bindToUpdateStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, VCChapterModel vCChapterModel) {
    // Binds 30 parameters: positions 1 to 29 fill the SET list in column order, and position 30
    // fills the WHERE clause.
    statement.bindLong(1, vCChapterModel.id);
    statement.bindStringOrNull(2, vCChapterModel.Uid);
    statement.bindLong(3, vCChapterModel.anim_id);
    statement.bindStringOrNull(4, vCChapterModel.anim_name);
    statement.bindLong(5, vCChapterModel.chapter_id);
    statement.bindStringOrNull(6, vCChapterModel.chapter_name);
    statement.bindStringOrNull(7, vCChapterModel.chapter_title);
    statement.bindStringOrNull(8, vCChapterModel.chapter_newid);
    statement.bindStringOrNull(9, vCChapterModel.chapter_desc);
    statement.bindStringOrNull(10, vCChapterModel.chapter_feature);
    statement.bindLong(11, vCChapterModel.chapter_type);
    statement.bindLong(12, vCChapterModel.chapter_charge_type);
    statement.bindDouble(13, vCChapterModel.chapter_price);
    statement.bindLong(14, vCChapterModel.order_num);
    statement.bindLong(15, vCChapterModel.free_time);
    statement.bindLong(16, vCChapterModel.total_duration);
    statement.bindLong(17, vCChapterModel.op_time);
    statement.bindLong(18, vCChapterModel.ed_time);
    statement.bindStringOrNull(19, vCChapterModel.chapter_covers);
    statement.bindStringOrNull(20, vCChapterModel.path);
    statement.bindStringOrNull(21, vCChapterModel.format);
    statement.bindLong(22, vCChapterModel.status);
    statement.bindLong(23, vCChapterModel.progress);
    statement.bindStringOrNull(24, vCChapterModel.quality);
    statement.bindLong(25, vCChapterModel.qualityIndex);
    statement.bindStringOrNull(26, vCChapterModel.video_addr);
    statement.bindLong(27, vCChapterModel.size);
    statement.bindLong(28, vCChapterModel.is_encrypt);
    statement.bindLong(29, vCChapterModel.isAlreadyBuy ? 1L : 0L);
    // The same id selects the row to change; because SET also writes id with this value, the row
    // keeps its key.
    statement.bindLong(30, vCChapterModel.id);
  }

  @Override
  public final void bindToDeleteStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, VCChapterModel vCChapterModel) {
    // The delete query has one placeholder, the id in its WHERE clause.
    statement.bindLong(1, vCChapterModel.id);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, VCChapterModel vCChapterModel) {
    // The OrDefault getters look up each column by name and give the type default (0 or null) when
    // the column is not in the result or holds NULL, so a partial select leaves unlisted fields at
    // defaults.
    vCChapterModel.id = cursor.getIntOrDefault("id");
    vCChapterModel.Uid = cursor.getStringOrDefault("Uid");
    vCChapterModel.anim_id = cursor.getIntOrDefault("anim_id");
    vCChapterModel.anim_name = cursor.getStringOrDefault("anim_name");
    vCChapterModel.chapter_id = cursor.getLongOrDefault("chapter_id");
    vCChapterModel.chapter_name = cursor.getStringOrDefault("chapter_name");
    vCChapterModel.chapter_title = cursor.getStringOrDefault("chapter_title");
    vCChapterModel.chapter_newid = cursor.getStringOrDefault("chapter_newid");
    vCChapterModel.chapter_desc = cursor.getStringOrDefault("chapter_desc");
    vCChapterModel.chapter_feature = cursor.getStringOrDefault("chapter_feature");
    vCChapterModel.chapter_type = cursor.getIntOrDefault("chapter_type");
    vCChapterModel.chapter_charge_type = cursor.getIntOrDefault("chapter_charge_type");
    vCChapterModel.chapter_price = cursor.getDoubleOrDefault("chapter_price");
    vCChapterModel.order_num = cursor.getIntOrDefault("order_num");
    vCChapterModel.free_time = cursor.getIntOrDefault("free_time");
    vCChapterModel.total_duration = cursor.getIntOrDefault("total_duration");
    vCChapterModel.op_time = cursor.getIntOrDefault("op_time");
    vCChapterModel.ed_time = cursor.getIntOrDefault("ed_time");
    vCChapterModel.chapter_covers = cursor.getStringOrDefault("chapter_covers");
    vCChapterModel.path = cursor.getStringOrDefault("path");
    vCChapterModel.format = cursor.getStringOrDefault("format");
    vCChapterModel.status = cursor.getIntOrDefault("status");
    vCChapterModel.progress = cursor.getIntOrDefault("progress");
    vCChapterModel.quality = cursor.getStringOrDefault("quality");
    vCChapterModel.qualityIndex = cursor.getIntOrDefault("qualityIndex");
    vCChapterModel.video_addr = cursor.getStringOrDefault("video_addr");
    vCChapterModel.size = cursor.getLongOrDefault("size");
    vCChapterModel.is_encrypt = cursor.getIntOrDefault("is_encrypt");
    // getColumnIndex returns -1 when the result set has no isAlreadyBuy column; this check and the
    // NULL check do by hand what the OrDefault getters do for the other fields, with false as the
    // default.
    int columnIndex = cursor.getColumnIndex("isAlreadyBuy");
    if (columnIndex == -1 || cursor.isNull(columnIndex)) {
      vCChapterModel.isAlreadyBuy = false;
    } else {
      // Reads the stored 1 or 0 back as a boolean, reversing the conversion in the bind methods.
      vCChapterModel.isAlreadyBuy = cursor.getBoolean(columnIndex);
    }
  }

  @Override
  public final boolean exists(VCChapterModel vCChapterModel, DatabaseWrapper wrapper) {
    // Short-circuits for id 0 or below, so an unsaved model reports false without a query;
    // otherwise counts rows whose id matches and returns whether any exist.
    return vCChapterModel.id > 0 && SQLite.selectCountOf().from(VCChapterModel.class).where(new SQLOperator[]{getPrimaryConditionClause(vCChapterModel)}).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(VCChapterModel vCChapterModel) {
    // Only id identifies a row; two rows with the same chapter_id and Uid are still separate rows.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(Integer.valueOf(vCChapterModel.id)));
    return clause;
  }

  @Override
  public final String getInsertStatementQuery() {
    // Has no id column, so each insert gets the next AUTOINCREMENT key; its 28 placeholders match
    // bindToInsertStatement with offset 0.
    return "INSERT OR REPLACE INTO `VideoEpisodeTable`(`Uid`,`anim_id`,`anim_name`,`chapter_id`,`chapter_name`,`chapter_title`,`chapter_newid`,`chapter_desc`,`chapter_feature`,`chapter_type`,`chapter_charge_type`,`chapter_price`,`order_num`,`free_time`,`total_duration`,`op_time`,`ed_time`,`chapter_covers`,`path`,`format`,`status`,`progress`,`quality`,`qualityIndex`,`video_addr`,`size`,`is_encrypt`,`isAlreadyBuy`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Includes id; if a row with that id already exists, OR REPLACE overwrites it instead of
    // failing with a constraint error.
    return "INSERT OR REPLACE INTO `VideoEpisodeTable`(`id`,`Uid`,`anim_id`,`anim_name`,`chapter_id`,`chapter_name`,`chapter_title`,`chapter_newid`,`chapter_desc`,`chapter_feature`,`chapter_type`,`chapter_charge_type`,`chapter_price`,`order_num`,`free_time`,`total_duration`,`op_time`,`ed_time`,`chapter_covers`,`path`,`format`,`status`,`progress`,`quality`,`qualityIndex`,`video_addr`,`size`,`is_encrypt`,`isAlreadyBuy`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Column order and count (29 SET plus 1 WHERE) must stay in step with bindToUpdateStatement.
    return "UPDATE `VideoEpisodeTable` SET `id`=?,`Uid`=?,`anim_id`=?,`anim_name`=?,`chapter_id`=?,`chapter_name`=?,`chapter_title`=?,`chapter_newid`=?,`chapter_desc`=?,`chapter_feature`=?,`chapter_type`=?,`chapter_charge_type`=?,`chapter_price`=?,`order_num`=?,`free_time`=?,`total_duration`=?,`op_time`=?,`ed_time`=?,`chapter_covers`=?,`path`=?,`format`=?,`status`=?,`progress`=?,`quality`=?,`qualityIndex`=?,`video_addr`=?,`size`=?,`is_encrypt`=?,`isAlreadyBuy`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    // Removes at most one row, since id is the primary key.
    return "DELETE FROM `VideoEpisodeTable` WHERE `id`=?";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes this a no-op when the table already exists, so a column added here does
    // not appear in an existing table without a separate migration.
    return "CREATE TABLE IF NOT EXISTS `VideoEpisodeTable`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `Uid` TEXT, `anim_id` INTEGER, `anim_name` TEXT, `chapter_id` INTEGER, `chapter_name` TEXT, `chapter_title` TEXT, `chapter_newid` TEXT, `chapter_desc` TEXT, `chapter_feature` TEXT, `chapter_type` INTEGER, `chapter_charge_type` INTEGER, `chapter_price` REAL, `order_num` INTEGER, `free_time` INTEGER, `total_duration` INTEGER, `op_time` INTEGER, `ed_time` INTEGER, `chapter_covers` TEXT, `path` TEXT, `format` TEXT, `status` INTEGER, `progress` INTEGER, `quality` TEXT, `qualityIndex` INTEGER, `video_addr` TEXT, `size` INTEGER, `is_encrypt` INTEGER, `isAlreadyBuy` INTEGER)";
  }

  @Override
  public final ModelSaver<VCChapterModel> createSingleModelSaver() {
    // AutoIncrementModelSaver inserts without id and hands the generated key to
    // updateAutoIncrement.
    return new com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver<>();
  }

  @Override
  public final ConflictAction getInsertOnConflictAction() {
    // Matches the OR REPLACE in the insert queries: a key conflict replaces the old row.
    return ConflictAction.REPLACE;
  }

  @Override
  public final VCChapterModel newInstance() {
    // Gives an empty model, which loadFromCursor then fills when rows are read.
    return new VCChapterModel();
  }
}
