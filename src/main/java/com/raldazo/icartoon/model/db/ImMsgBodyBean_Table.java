/*
 * Maps ImMsgBodyBean objects to and from rows of the `ImMsgBodyBean` SQLite table for DBFlow. The
 * static Property fields name each column for query building. The bind methods copy model fields
 * into ContentValues or into prepared-statement parameters, and loadFromCursor copies a row back
 * into a model. `_id` is the autoincrement primary key: the plain insert leaves it out so SQLite
 * assigns it, updateAutoIncrement writes the new key back, and update, delete and exists all match
 * rows by `_id`. The parameter order in every bind method must match the column order in the SQL
 * strings near the end, or values land in the wrong columns.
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

public final class ImMsgBodyBean_Table extends ModelAdapter<ImMsgBodyBean> {
  /**
   * Autoincrement primary key; getPrimaryConditionClause, exists and the WHERE clauses of the
   * update and delete queries all match on this column alone.
   */
  public static final Property<Long> _id =
    new Property<>(ImMsgBodyBean.class, "_id");

  public static final Property<Long> id =
    new Property<>(ImMsgBodyBean.class, "id");

  public static final Property<Long> uid =
    new Property<>(ImMsgBodyBean.class, "uid");

  public static final Property<Long> from_uid =
    new Property<>(ImMsgBodyBean.class, "from_uid");

  public static final Property<Long> to_uid =
    new Property<>(ImMsgBodyBean.class, "to_uid");

  public static final Property<String> action =
    new Property<>(ImMsgBodyBean.class, "action");

  public static final Property<String> type =
    new Property<>(ImMsgBodyBean.class, "type");

  public static final Property<String> content =
    new Property<>(ImMsgBodyBean.class, "content");

  public static final Property<Integer> status =
    new Property<>(ImMsgBodyBean.class, "status");

  public static final Property<Long> create_time =
    new Property<>(ImMsgBodyBean.class, "create_time");

  public static final Property<Integer> platform =
    new Property<>(ImMsgBodyBean.class, "platform");

  public static final Property<Integer> version =
    new Property<>(ImMsgBodyBean.class, "version");

  public static final Property<Integer> wifi =
    new Property<>(ImMsgBodyBean.class, "wifi");

  public static final Property<String> random_id =
    new Property<>(ImMsgBodyBean.class, "random_id");

  public static final Property<Integer> productlineid =
    new Property<>(ImMsgBodyBean.class, "productlineid");

  public static final Property<Integer> if_offical =
    new Property<>(ImMsgBodyBean.class, "if_offical");

  public static final Property<String> msg =
    new Property<>(ImMsgBodyBean.class, "msg");

  public static final Property<Integer> readStatus =
    new Property<>(ImMsgBodyBean.class, "readStatus");

  /**
   * Declared Boolean but stored in an INTEGER column as 1 or 0, because SQLite has no boolean
   * type.
   */
  public static final Property<Boolean> isDeleteHide =
    new Property<>(ImMsgBodyBean.class, "isDeleteHide");

  public static final Property<Integer> sendStatus =
    new Property<>(ImMsgBodyBean.class, "sendStatus");

  public static final Property<String> imageLocal =
    new Property<>(ImMsgBodyBean.class, "imageLocal");

  public static final Property<Integer> ret =
    new Property<>(ImMsgBodyBean.class, "ret");

  public static final Property<Integer> postionType =
    new Property<>(ImMsgBodyBean.class, "postionType");

  public static final Property<Integer> unReadNum =
    new Property<>(ImMsgBodyBean.class, "unReadNum");

  /**
   * All 24 columns, in the same order as getCreationQuery and getCompiledStatementQuery.
   * getAllColumnProperties returns this array itself, so callers share one instance.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{_id,id,uid,from_uid,to_uid,action,type,content,status,create_time,platform,version,wifi,random_id,productlineid,if_offical,msg,readStatus,isDeleteHide,sendStatus,imageLocal,ret,postionType,unReadNum};

  public ImMsgBodyBean_Table(com.raizlabs.android.dbflow.config.DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<ImMsgBodyBean> getModelClass() {
    return ImMsgBodyBean.class;
  }

  @Override
  public final ImMsgBodyBean newInstance() {
    return new ImMsgBodyBean();
  }

  /**
   * REPLACE matches the "INSERT OR REPLACE" in both insert queries: a row that clashes on a unique
   * key such as `_id` is removed, and the new row takes its place.
   */
  @Override
  public final ConflictAction getInsertOnConflictAction() {
    return ConflictAction.REPLACE;
  }

  @Override
  public final Property getProperty(String columnName) {
    // Cases compare the value returned by QueryBuilder.quoteIfNeeded in backtick-quoted form. Any other name, including
    // another table's column, throws.
    switch (QueryBuilder.quoteIfNeeded(columnName)) {
      // Example: getProperty("readStatus") is quoted to "`readStatus`", which matches the case
      // returning readStatus; an already quoted name reaches the same case.
      case "`_id`": {
        return _id;
      }
      case "`id`": {
        return id;
      }
      case "`uid`": {
        return uid;
      }
      case "`from_uid`": {
        return from_uid;
      }
      case "`to_uid`": {
        return to_uid;
      }
      case "`action`": {
        return action;
      }
      case "`type`": {
        return type;
      }
      case "`content`": {
        return content;
      }
      case "`status`": {
        return status;
      }
      case "`create_time`": {
        return create_time;
      }
      case "`platform`": {
        return platform;
      }
      case "`version`": {
        return version;
      }
      case "`wifi`": {
        return wifi;
      }
      case "`random_id`": {
        return random_id;
      }
      case "`productlineid`": {
        return productlineid;
      }
      case "`if_offical`": {
        return if_offical;
      }
      case "`msg`": {
        return msg;
      }
      case "`readStatus`": {
        return readStatus;
      }
      case "`isDeleteHide`": {
        return isDeleteHide;
      }
      case "`sendStatus`": {
        return sendStatus;
      }
      case "`imageLocal`": {
        return imageLocal;
      }
      case "`ret`": {
        return ret;
      }
      case "`postionType`": {
        return postionType;
      }
      case "`unReadNum`": {
        return unReadNum;
      }
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  /**
   * Receives the row id that SQLite assigned after an insert. Because getInsertStatementQuery
   * omits `_id`, this is how the model learns its key; longValue accepts any Number type.
   */
  @Override
  public final void updateAutoIncrement(ImMsgBodyBean model, Number id) {
    model._id = id.longValue();
  }

  /**
   * Boxes the primitive `_id`, so a model that was never saved reports 0 rather than null.
   */
  @Override
  public final Number getAutoIncrementingId(ImMsgBodyBean model) {
    return model._id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "_id";
  }

  /**
   * An autoincrement-aware saver, picked because `_id` is an autoincrementing key; it works with
   * the id methods above.
   */
  @Override
  public final ModelSaver<ImMsgBodyBean> createSingleModelSaver() {
    return new com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver<>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  /**
   * Leaves `_id` out so SQLite generates it. Null strings are stored as NULL; numeric fields are
   * always written, so 0 is stored rather than NULL.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, ImMsgBodyBean model) {
    values.put("`id`", model.id);
    values.put("`uid`", model.uid);
    values.put("`from_uid`", model.from_uid);
    values.put("`to_uid`", model.to_uid);
    values.put("`action`", model.action);
    values.put("`type`", model.type);
    values.put("`content`", model.content);
    values.put("`status`", model.status);
    values.put("`create_time`", model.create_time);
    values.put("`platform`", model.platform);
    values.put("`version`", model.version);
    values.put("`wifi`", model.wifi);
    values.put("`random_id`", model.random_id);
    values.put("`productlineid`", model.productlineid);
    values.put("`if_offical`", model.if_offical);
    values.put("`msg`", model.msg);
    values.put("`readStatus`", model.readStatus);
    // Converts the boolean to 1 or 0 to match the INTEGER column.
    values.put("`isDeleteHide`", model.isDeleteHide ? 1 : 0);
    values.put("`sendStatus`", model.sendStatus);
    values.put("`imageLocal`", model.imageLocal);
    values.put("`ret`", model.ret);
    values.put("`postionType`", model.postionType);
    values.put("`unReadNum`", model.unReadNum);
  }

  /**
   * Writes `_id` and then reuses bindToInsertValues, so the result is the full row including the
   * key.
   */
  @Override
  public final void bindToContentValues(ContentValues values, ImMsgBodyBean model) {
    values.put("`_id`", model._id);
    bindToInsertValues(values, model);
  }

  /**
   * Each parameter index is its position plus start. With start 0, id binds to 1 and unReadNum to
   * 23, filling the 23 placeholders of getInsertStatementQuery. bindStringOrNull binds NULL for
   * null strings.
   */
  @Override
  public final void bindToInsertStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, ImMsgBodyBean model, int start) {
    statement.bindLong(1 + start, model.id);
    statement.bindLong(2 + start, model.uid);
    statement.bindLong(3 + start, model.from_uid);
    statement.bindLong(4 + start, model.to_uid);
    statement.bindStringOrNull(5 + start, model.action);
    statement.bindStringOrNull(6 + start, model.type);
    statement.bindStringOrNull(7 + start, model.content);
    statement.bindLong(8 + start, model.status);
    statement.bindLong(9 + start, model.create_time);
    statement.bindLong(10 + start, model.platform);
    statement.bindLong(11 + start, model.version);
    statement.bindLong(12 + start, model.wifi);
    statement.bindStringOrNull(13 + start, model.random_id);
    statement.bindLong(14 + start, model.productlineid);
    statement.bindLong(15 + start, model.if_offical);
    statement.bindStringOrNull(16 + start, model.msg);
    statement.bindLong(17 + start, model.readStatus);
    statement.bindLong(18 + start, model.isDeleteHide ? 1L : 0L);
    statement.bindLong(19 + start, model.sendStatus);
    statement.bindStringOrNull(20 + start, model.imageLocal);
    statement.bindLong(21 + start, model.ret);
    statement.bindLong(22 + start, model.postionType);
    statement.bindLong(23 + start, model.unReadNum);
  }

  /**
   * Binds `_id` at 1 and shifts all other values by start = 1, so id lands at 2 and unReadNum at
   * 24. This fills the 24 placeholders of getCompiledStatementQuery.
   */
  @Override
  public final void bindToStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, ImMsgBodyBean model) {
    statement.bindLong(1, model._id);
    bindToInsertStatement(statement, model, 1);
  }

  /**
   * The 24 SET parameters run from `_id` at 1 to unReadNum at 24; `_id` is bound again at 25 for
   * the WHERE. The row's key is therefore rewritten with its own value and never changes.
   */
  @Override
  public final void bindToUpdateStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, ImMsgBodyBean model) {
    statement.bindLong(1, model._id);
    statement.bindLong(2, model.id);
    statement.bindLong(3, model.uid);
    statement.bindLong(4, model.from_uid);
    statement.bindLong(5, model.to_uid);
    statement.bindStringOrNull(6, model.action);
    statement.bindStringOrNull(7, model.type);
    statement.bindStringOrNull(8, model.content);
    statement.bindLong(9, model.status);
    statement.bindLong(10, model.create_time);
    statement.bindLong(11, model.platform);
    statement.bindLong(12, model.version);
    statement.bindLong(13, model.wifi);
    statement.bindStringOrNull(14, model.random_id);
    statement.bindLong(15, model.productlineid);
    statement.bindLong(16, model.if_offical);
    statement.bindStringOrNull(17, model.msg);
    statement.bindLong(18, model.readStatus);
    statement.bindLong(19, model.isDeleteHide ? 1L : 0L);
    statement.bindLong(20, model.sendStatus);
    statement.bindStringOrNull(21, model.imageLocal);
    statement.bindLong(22, model.ret);
    statement.bindLong(23, model.postionType);
    statement.bindLong(24, model.unReadNum);
    statement.bindLong(25, model._id);
  }

  @Override
  public final void bindToDeleteStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, ImMsgBodyBean model) {
    // The only placeholder in getDeleteStatementQuery is the `_id` match.
    statement.bindLong(1, model._id);
  }

  /**
   * The ...OrDefault getters fall back to a default when a column is absent or NULL, so a cursor
   * with fewer columns still loads. isDeleteHide gets the same handling by hand below.
   */
  @Override
  public final void loadFromCursor(FlowCursor cursor, ImMsgBodyBean model) {
    model._id = cursor.getLongOrDefault("_id");
    model.id = cursor.getLongOrDefault("id");
    model.uid = cursor.getLongOrDefault("uid");
    model.from_uid = cursor.getLongOrDefault("from_uid");
    model.to_uid = cursor.getLongOrDefault("to_uid");
    model.action = cursor.getStringOrDefault("action");
    model.type = cursor.getStringOrDefault("type");
    model.content = cursor.getStringOrDefault("content");
    model.status = cursor.getIntOrDefault("status");
    model.create_time = cursor.getLongOrDefault("create_time");
    model.platform = cursor.getIntOrDefault("platform");
    model.version = cursor.getIntOrDefault("version");
    model.wifi = cursor.getIntOrDefault("wifi");
    model.random_id = cursor.getStringOrDefault("random_id");
    model.productlineid = cursor.getIntOrDefault("productlineid");
    model.if_offical = cursor.getIntOrDefault("if_offical");
    model.msg = cursor.getStringOrDefault("msg");
    model.readStatus = cursor.getIntOrDefault("readStatus");
    int index_isDeleteHide= cursor.getColumnIndex("isDeleteHide");
    // An index of -1 means the cursor lacks the column. In that case, or when the value is NULL,
    // the flag becomes false instead of throwing.
    if(index_isDeleteHide != -1 && !cursor.isNull(index_isDeleteHide)) {
      model.isDeleteHide = cursor.getBoolean(index_isDeleteHide);
    } else {
      model.isDeleteHide = false;
    }
    model.sendStatus = cursor.getIntOrDefault("sendStatus");
    model.imageLocal = cursor.getStringOrDefault("imageLocal");
    model.ret = cursor.getIntOrDefault("ret");
    model.postionType = cursor.getIntOrDefault("postionType");
    model.unReadNum = cursor.getIntOrDefault("unReadNum");
  }

  @Override
  public final boolean exists(ImMsgBodyBean model, DatabaseWrapper databaseWrapper) {
    // A model with `_id` of 0 or less, such as a new unsaved one, returns false without querying.
    // Otherwise a COUNT query on `_id` decides whether the row exists.
    return model._id > 0 && SQLite.selectCountOf().from(ImMsgBodyBean.class).where(new SQLOperator[]{getPrimaryConditionClause(model)}).hasData(databaseWrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(ImMsgBodyBean model) {
    // The clause holds one condition, `_id` = model._id, which is what exists uses.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(_id.eq(model._id));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes repeated calls harmless. Columns listed here are present on fresh
    // tables. isDeleteHide is declared INTEGER to hold 1 or 0.
    return "CREATE TABLE IF NOT EXISTS `ImMsgBodyBean`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `uid` INTEGER, `from_uid` INTEGER, `to_uid` INTEGER, `action` TEXT, `type` TEXT, `content` TEXT, `status` INTEGER, `create_time` INTEGER, `platform` INTEGER, `version` INTEGER, `wifi` INTEGER, `random_id` TEXT, `productlineid` INTEGER, `if_offical` INTEGER, `msg` TEXT, `readStatus` INTEGER, `isDeleteHide` INTEGER, `sendStatus` INTEGER, `imageLocal` TEXT, `ret` INTEGER, `postionType` INTEGER, `unReadNum` INTEGER)";
  }

  @Override
  public final String getTableName() {
    // Backtick-quoted, like every column name in the SQL strings below.
    return "`ImMsgBodyBean`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // 25 placeholders: 24 SET values in column order, then the `_id` for the WHERE, bound by
    // bindToUpdateStatement.
    return "UPDATE `ImMsgBodyBean` SET `_id`=?,`id`=?,`uid`=?,`from_uid`=?,`to_uid`=?,`action`=?,`type`=?,`content`=?,`status`=?,`create_time`=?,`platform`=?,`version`=?,`wifi`=?,`random_id`=?,`productlineid`=?,`if_offical`=?,`msg`=?,`readStatus`=?,`isDeleteHide`=?,`sendStatus`=?,`imageLocal`=?,`ret`=?,`postionType`=?,`unReadNum`=? WHERE `_id`=?";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Omits `_id` so the key is generated. Its 23 placeholders are filled by bindToInsertStatement
    // with start 0.
    return "INSERT OR REPLACE INTO `ImMsgBodyBean`(`id`,`uid`,`from_uid`,`to_uid`,`action`,`type`,`content`,`status`,`create_time`,`platform`,`version`,`wifi`,`random_id`,`productlineid`,`if_offical`,`msg`,`readStatus`,`isDeleteHide`,`sendStatus`,`imageLocal`,`ret`,`postionType`,`unReadNum`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Includes `_id` as the first column. Its 24 placeholders are filled by bindToStatement.
    return "INSERT OR REPLACE INTO `ImMsgBodyBean`(`_id`,`id`,`uid`,`from_uid`,`to_uid`,`action`,`type`,`content`,`status`,`create_time`,`platform`,`version`,`wifi`,`random_id`,`productlineid`,`if_offical`,`msg`,`readStatus`,`isDeleteHide`,`sendStatus`,`imageLocal`,`ret`,`postionType`,`unReadNum`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    // Deletes only the row whose key matches; bindToDeleteStatement supplies it.
    return "DELETE FROM `ImMsgBodyBean` WHERE `_id`=?";
  }
}
