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
 * Maps ImMsgBodyBean to the `ImMsgBodyBean` table, keyed by the autoincrement `_id`. The column
 * order in ALL_COLUMN_PROPERTIES, in the SQL strings and in every bind method must stay in step.
 */
public final class ImMsgBodyBean_Table extends g<ImMsgBodyBean> {
  /**
   * Local row key assigned by SQLite. It is a separate column from `id` below.
   */
  public static final c<Long> _id =
    new c<>(ImMsgBodyBean.class, "_id");

  public static final c<Long> id =
    new c<>(ImMsgBodyBean.class, "id");

  public static final c<Long> uid =
    new c<>(ImMsgBodyBean.class, "uid");

  public static final c<Long> from_uid =
    new c<>(ImMsgBodyBean.class, "from_uid");

  public static final c<Long> to_uid =
    new c<>(ImMsgBodyBean.class, "to_uid");

  public static final c<String> action =
    new c<>(ImMsgBodyBean.class, "action");

  public static final c<String> type =
    new c<>(ImMsgBodyBean.class, "type");

  public static final c<String> content =
    new c<>(ImMsgBodyBean.class, "content");

  public static final c<Integer> status =
    new c<>(ImMsgBodyBean.class, "status");

  public static final c<Long> create_time =
    new c<>(ImMsgBodyBean.class, "create_time");

  public static final c<Integer> platform =
    new c<>(ImMsgBodyBean.class, "platform");

  public static final c<Integer> version =
    new c<>(ImMsgBodyBean.class, "version");

  public static final c<Integer> wifi =
    new c<>(ImMsgBodyBean.class, "wifi");

  public static final c<String> random_id =
    new c<>(ImMsgBodyBean.class, "random_id");

  public static final c<Integer> productlineid =
    new c<>(ImMsgBodyBean.class, "productlineid");

  public static final c<Integer> if_offical =
    new c<>(ImMsgBodyBean.class, "if_offical");

  public static final c<String> msg =
    new c<>(ImMsgBodyBean.class, "msg");

  public static final c<Integer> readStatus =
    new c<>(ImMsgBodyBean.class, "readStatus");

  public static final c<Boolean> isDeleteHide =
    new c<>(ImMsgBodyBean.class, "isDeleteHide");

  public static final c<Integer> sendStatus =
    new c<>(ImMsgBodyBean.class, "sendStatus");

  public static final c<String> imageLocal =
    new c<>(ImMsgBodyBean.class, "imageLocal");

  public static final c<Integer> ret =
    new c<>(ImMsgBodyBean.class, "ret");

  public static final c<Integer> postionType =
    new c<>(ImMsgBodyBean.class, "postionType");

  public static final c<Integer> unReadNum =
    new c<>(ImMsgBodyBean.class, "unReadNum");

  /**
   * Same order as the CREATE TABLE columns. Adding a column means updating this array,
   * getProperty, every bind method and every SQL string.
   */
  public static final a_2[] ALL_COLUMN_PROPERTIES = new a_2[]{_id,id,uid,from_uid,to_uid,action,type,content,status,create_time,platform,version,wifi,random_id,productlineid,if_offical,msg,readStatus,isDeleteHide,sendStatus,imageLocal,ret,postionType,unReadNum};

  public ImMsgBodyBean_Table(com.raizlabs.android.dbflow.config.c databaseDefinition) {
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
   * Matches the INSERT OR REPLACE queries, so a row with an existing `_id` is replaced rather than
   * rejected.
   */
  @Override
  public final ConflictAction getInsertOnConflictAction() {
    return ConflictAction.REPLACE;
  }

  @Override
  public final c getProperty(String columnName) {
    // Cases compare the value returned by c_2.f in backtick-quoted form. Any other name, including
    // another table's column, throws.
    switch (c_2.f(columnName)) {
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

  @Override
  public final void updateAutoIncrement(ImMsgBodyBean model, Number id) {
    model._id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(ImMsgBodyBean model) {
    return model._id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "_id";
  }

  @Override
  public final d<ImMsgBodyBean> createSingleModelSaver() {
    return new com.raizlabs.android.dbflow.sql.c.a_2<>();
  }

  @Override
  public final a_2[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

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
    values.put("`isDeleteHide`", model.isDeleteHide ? 1 : 0);
    values.put("`sendStatus`", model.sendStatus);
    values.put("`imageLocal`", model.imageLocal);
    values.put("`ret`", model.ret);
    values.put("`postionType`", model.postionType);
    values.put("`unReadNum`", model.unReadNum);
  }

  @Override
  public final void bindToContentValues(ContentValues values, ImMsgBodyBean model) {
    values.put("`_id`", model._id);
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(com.raizlabs.android.dbflow.structure.database.g statement, ImMsgBodyBean model, int start) {
    statement.a(1 + start, model.id);
    statement.a(2 + start, model.uid);
    statement.a(3 + start, model.from_uid);
    statement.a(4 + start, model.to_uid);
    statement.b(5 + start, model.action);
    statement.b(6 + start, model.type);
    statement.b(7 + start, model.content);
    statement.a(8 + start, model.status);
    statement.a(9 + start, model.create_time);
    statement.a(10 + start, model.platform);
    statement.a(11 + start, model.version);
    statement.a(12 + start, model.wifi);
    statement.b(13 + start, model.random_id);
    statement.a(14 + start, model.productlineid);
    statement.a(15 + start, model.if_offical);
    statement.b(16 + start, model.msg);
    statement.a(17 + start, model.readStatus);
    statement.a(18 + start, model.isDeleteHide ? 1L : 0L);
    statement.a(19 + start, model.sendStatus);
    statement.b(20 + start, model.imageLocal);
    statement.a(21 + start, model.ret);
    statement.a(22 + start, model.postionType);
    statement.a(23 + start, model.unReadNum);
  }

  @Override
  public final void bindToStatement(com.raizlabs.android.dbflow.structure.database.g statement, ImMsgBodyBean model) {
    statement.a(1, model._id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(com.raizlabs.android.dbflow.structure.database.g statement, ImMsgBodyBean model) {
    statement.a(1, model._id);
    statement.a(2, model.id);
    statement.a(3, model.uid);
    statement.a(4, model.from_uid);
    statement.a(5, model.to_uid);
    statement.b(6, model.action);
    statement.b(7, model.type);
    statement.b(8, model.content);
    statement.a(9, model.status);
    statement.a(10, model.create_time);
    statement.a(11, model.platform);
    statement.a(12, model.version);
    statement.a(13, model.wifi);
    statement.b(14, model.random_id);
    statement.a(15, model.productlineid);
    statement.a(16, model.if_offical);
    statement.b(17, model.msg);
    statement.a(18, model.readStatus);
    statement.a(19, model.isDeleteHide ? 1L : 0L);
    statement.a(20, model.sendStatus);
    statement.b(21, model.imageLocal);
    statement.a(22, model.ret);
    statement.a(23, model.postionType);
    statement.a(24, model.unReadNum);
    // The WHERE key uses the same value as slot 1, so an update never moves the row to another
    // `_id`.
    statement.a(25, model._id);
  }

  @Override
  public final void bindToDeleteStatement(com.raizlabs.android.dbflow.structure.database.g statement, ImMsgBodyBean model) {
    statement.a(1, model._id);
  }

  @Override
  public final void loadFromCursor(j cursor, ImMsgBodyBean model) {
    model._id = cursor.e("_id");
    model.id = cursor.e("id");
    model.uid = cursor.e("uid");
    model.from_uid = cursor.e("from_uid");
    model.to_uid = cursor.e("to_uid");
    model.action = cursor.a("action");
    model.type = cursor.a("type");
    model.content = cursor.a("content");
    model.status = cursor.b("status");
    model.create_time = cursor.e("create_time");
    model.platform = cursor.b("platform");
    model.version = cursor.b("version");
    model.wifi = cursor.b("wifi");
    model.random_id = cursor.a("random_id");
    model.productlineid = cursor.b("productlineid");
    model.if_offical = cursor.b("if_offical");
    model.msg = cursor.a("msg");
    model.readStatus = cursor.b("readStatus");
    // A missing isDeleteHide column (index -1) and a NULL value both load as false.
    int index_isDeleteHide= cursor.getColumnIndex("isDeleteHide");
    if(index_isDeleteHide != -1 && !cursor.isNull(index_isDeleteHide)) {
      model.isDeleteHide = cursor.i(index_isDeleteHide);
    } else {
      model.isDeleteHide = false;
    }
    model.sendStatus = cursor.b("sendStatus");
    model.imageLocal = cursor.a("imageLocal");
    model.ret = cursor.b("ret");
    model.postionType = cursor.b("postionType");
    model.unReadNum = cursor.b("unReadNum");
  }

  @Override
  public final boolean exists(ImMsgBodyBean model, i databaseWrapper) {
    // An `_id` of 0 or below counts as unsaved without touching the database. Otherwise a query on
    // the primary key decides.
    return model._id > 0 && x.b().a(ImMsgBodyBean.class).a(new w[]{getPrimaryConditionClause(model)}).f(databaseWrapper);
  }

  @Override
  public final u getPrimaryConditionClause(ImMsgBodyBean model) {
    // Identifies a row by `_id` alone; `id`, `uid` and random_id play no part.
    u clause = u.i();
    clause.b(_id.b(model._id));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS lets this run against an existing table without error. AUTOINCREMENT keeps
    // SQLite from reusing the `_id` of deleted rows.
    return "CREATE TABLE IF NOT EXISTS `ImMsgBodyBean`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `uid` INTEGER, `from_uid` INTEGER, `to_uid` INTEGER, `action` TEXT, `type` TEXT, `content` TEXT, `status` INTEGER, `create_time` INTEGER, `platform` INTEGER, `version` INTEGER, `wifi` INTEGER, `random_id` TEXT, `productlineid` INTEGER, `if_offical` INTEGER, `msg` TEXT, `readStatus` INTEGER, `isDeleteHide` INTEGER, `sendStatus` INTEGER, `imageLocal` TEXT, `ret` INTEGER, `postionType` INTEGER, `unReadNum` INTEGER)";
  }

  @Override
  public final String getTableName() {
    return "`ImMsgBodyBean`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `ImMsgBodyBean` SET `_id`=?,`id`=?,`uid`=?,`from_uid`=?,`to_uid`=?,`action`=?,`type`=?,`content`=?,`status`=?,`create_time`=?,`platform`=?,`version`=?,`wifi`=?,`random_id`=?,`productlineid`=?,`if_offical`=?,`msg`=?,`readStatus`=?,`isDeleteHide`=?,`sendStatus`=?,`imageLocal`=?,`ret`=?,`postionType`=?,`unReadNum`=? WHERE `_id`=?";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Has 23 placeholders and no `_id`, so the key comes from AUTOINCREMENT. Paired with
    // bindToInsertStatement at start 0.
    return "INSERT OR REPLACE INTO `ImMsgBodyBean`(`id`,`uid`,`from_uid`,`to_uid`,`action`,`type`,`content`,`status`,`create_time`,`platform`,`version`,`wifi`,`random_id`,`productlineid`,`if_offical`,`msg`,`readStatus`,`isDeleteHide`,`sendStatus`,`imageLocal`,`ret`,`postionType`,`unReadNum`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // The insert query plus `_id`, giving 24 placeholders. Paired with bindToStatement.
    return "INSERT OR REPLACE INTO `ImMsgBodyBean`(`_id`,`id`,`uid`,`from_uid`,`to_uid`,`action`,`type`,`content`,`status`,`create_time`,`platform`,`version`,`wifi`,`random_id`,`productlineid`,`if_offical`,`msg`,`readStatus`,`isDeleteHide`,`sendStatus`,`imageLocal`,`ret`,`postionType`,`unReadNum`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    // Its single parameter is bound from model._id by bindToDeleteStatement.
    return "DELETE FROM `ImMsgBodyBean` WHERE `_id`=?";
  }
}
