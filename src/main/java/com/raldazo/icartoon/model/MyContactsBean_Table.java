/*
 * DBFlow model adapter for MyContactsBean. It maps eleven fields to columns of a table whose
 * primary key is an auto-increment id, and it supplies the SQL for create, insert-or-replace,
 * update and delete. It binds field values to statements and ContentValues and reads rows back
 * from a cursor. The static Property fields and getProperty serve as typed column references for
 * building queries. Insert binding leaves out id so SQLite assigns it, while update and delete
 * locate rows by id.
 */
package com.raldazo.icartoon.model;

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

public final class MyContactsBean_Table extends ModelAdapter<MyContactsBean> {
  /**
   * A typed column reference, used for conditions such as the id.eq check in
   * getPrimaryConditionClause.
   */
  public static final Property<Long> id = new Property<>(MyContactsBean.class, "id");
  
  public static final Property<String> myId = new Property<>(MyContactsBean.class, "myId");
  
  public static final Property<String> uid = new Property<>(MyContactsBean.class, "uid");
  
  public static final Property<String> uname = new Property<>(MyContactsBean.class, "uname");
  
  public static final Property<String> usign = new Property<>(MyContactsBean.class, "usign");
  
  public static final Property<Integer> usex = new Property<>(MyContactsBean.class, "usex");
  
  public static final Property<Integer> ulevel = new Property<>(MyContactsBean.class, "ulevel");
  
  public static final Property<Integer> productlineid = new Property<>(MyContactsBean.class, "productlineid");
  
  public static final Property<Integer> isvip = new Property<>(MyContactsBean.class, "isvip");
  
  public static final Property<Integer> status = new Property<>(MyContactsBean.class, "status");
  
  public static final Property<Long> useTime = new Property<>(MyContactsBean.class, "useTime");
  
  /**
   * The order matches the creation and compiled-insert SQL, and getAllColumnProperties returns
   * this same shared array.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, myId, uid, uname, usign, usex, ulevel, productlineid, isvip, status, useTime};
  
  public MyContactsBean_Table(com.raizlabs.android.dbflow.config.DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }
  
  public final Class<MyContactsBean> getModelClass() {
    return MyContactsBean.class;
  }
  
  public final MyContactsBean newInstance() {
    return new MyContactsBean();
  }
  
  /**
   * REPLACE makes an insert with an existing id overwrite that row, in line with the INSERT OR
   * REPLACE text of both insert queries.
   */
  public final ConflictAction getInsertOnConflictAction() {
    return ConflictAction.REPLACE;
  }
  
  /**
   * The name is backtick-quoted before matching, so both uid and `uid` resolve. Any name outside
   * the eleven columns throws IllegalArgumentException.
   */
  public final Property getProperty(String columnName) {
    switch(QueryBuilder.quoteIfNeeded(columnName)) {
      case "`id`":
        return id;
      
      case "`myId`":
        return myId;
      
      case "`uid`":
        return uid;
      
      case "`uname`":
        return uname;
      
      case "`usign`":
        return usign;
      
      case "`usex`":
        return usex;
      
      case "`ulevel`":
        return ulevel;
      
      case "`productlineid`":
        return productlineid;
      
      case "`isvip`":
        return isvip;
      
      case "`status`":
        return status;
      
      case "`useTime`":
        return useTime;
      
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      
    }
  }
  
  /**
   * Writes the id SQLite assigned after an insert back into the model, narrowing the Number with
   * longValue.
   */
  public final void updateAutoIncrement(MyContactsBean model, Number id) {
    model.id = id.longValue();
  }
  
  public final Number getAutoIncrementingId(MyContactsBean model) {
    return model.id;
  }
  
  /**
   * This saver pairs with the id-less insert query so that new rows receive an assigned id.
   */
  public final ModelSaver<MyContactsBean> createSingleModelSaver() {
    return new com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver<MyContactsBean>();
  }
  
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }
  
  /**
   * Binds every column except id, so inserts let SQLite assign it; the keys carry backticks to
   * match the quoted column names.
   */
  public final void bindToInsertValues(ContentValues contentValues, MyContactsBean model) {
    contentValues.put("`myId`", model.myId);
    contentValues.put("`uid`", model.uid);
    contentValues.put("`uname`", model.uname);
    contentValues.put("`usign`", model.usign);
    contentValues.put("`usex`", model.usex);
    contentValues.put("`ulevel`", model.ulevel);
    contentValues.put("`productlineid`", model.productlineid);
    contentValues.put("`isvip`", model.isvip);
    contentValues.put("`status`", model.status);
    contentValues.put("`useTime`", model.useTime);
  }
  
  /**
   * Puts id first and then the same columns as an insert, for writes that include the key.
   */
  public final void bindToContentValues(ContentValues contentValues, MyContactsBean model) {
    contentValues.put("`id`", model.id);
    bindToInsertValues(contentValues, model);
  }
  
  /**
   * The start offset shifts every index, so one routine serves both insert forms. With start 0 it
   * fills slots 1 to 10 of the id-less insert; with start 1, after id takes slot 1, it fills slots
   * 2 to 11 of the compiled insert.
   */
  public final void bindToInsertStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, MyContactsBean model, int start) {
    statement.bindStringOrNull(1 + start, model.myId);
    statement.bindStringOrNull(2 + start, model.uid);
    statement.bindStringOrNull(3 + start, model.uname);
    statement.bindStringOrNull(4 + start, model.usign);
    // Int fields widen to long for bindLong, while String fields go through bindStringOrNull so a
    // null field is stored as SQL NULL.
    statement.bindLong(5 + start, model.usex);
    statement.bindLong(6 + start, model.ulevel);
    statement.bindLong(7 + start, model.productlineid);
    statement.bindLong(8 + start, model.isvip);
    statement.bindLong(9 + start, model.status);
    statement.bindLong(10 + start, model.useTime);
  }
  
  public final void bindToStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, MyContactsBean model) {
    statement.bindLong(1, model.id);
    bindToInsertStatement(statement, model, 1);
  }
  
  /**
   * The SET clause has eleven placeholders and the WHERE clause one more. The id is bound at slot
   * 1 and again at slot 12, so the row is found and rewritten under the same id.
   */
  public final void bindToUpdateStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, MyContactsBean model) {
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.myId);
    statement.bindStringOrNull(3, model.uid);
    statement.bindStringOrNull(4, model.uname);
    statement.bindStringOrNull(5, model.usign);
    statement.bindLong(6, model.usex);
    statement.bindLong(7, model.ulevel);
    statement.bindLong(8, model.productlineid);
    statement.bindLong(9, model.isvip);
    statement.bindLong(10, model.status);
    statement.bindLong(11, model.useTime);
    statement.bindLong(12, model.id);
  }
  
  /**
   * Deletion matches on id alone, so other fields need not be bound.
   */
  public final void bindToDeleteStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, MyContactsBean model) {
    statement.bindLong(1, model.id);
  }
  
  /**
   * Each getter falls back to a default (0 or null) when the column is absent or NULL, so a
   * partial projection still fills the model without throwing.
   */
  public final void loadFromCursor(FlowCursor cursor, MyContactsBean model) {
    model.id = cursor.getLongOrDefault("id");
    model.myId = cursor.getStringOrDefault("myId");
    model.uid = cursor.getStringOrDefault("uid");
    model.uname = cursor.getStringOrDefault("uname");
    model.usign = cursor.getStringOrDefault("usign");
    model.usex = cursor.getIntOrDefault("usex");
    model.ulevel = cursor.getIntOrDefault("ulevel");
    model.productlineid = cursor.getIntOrDefault("productlineid");
    model.isvip = cursor.getIntOrDefault("isvip");
    model.status = cursor.getIntOrDefault("status");
    model.useTime = cursor.getLongOrDefault("useTime");
  }
  
  /**
   * An id of 0 or less counts as unsaved without any query; otherwise a count query on the primary
   * key decides.
   */
  public final boolean exists(MyContactsBean model, DatabaseWrapper databaseWrapper) {
    return ((model.id > 0) && SQLite.selectCountOf().from(MyContactsBean.class).where(new SQLOperator[]{getPrimaryConditionClause(model)}).hasData(databaseWrapper));
  }
  
  /**
   * The primary-key condition uses id only; it is shared by the exists check.
   */
  public final OperatorGroup getPrimaryConditionClause(MyContactsBean model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }
  
  public final String getAutoIncrementingColumnName() {
    return "id";
  }
  
  public final String getCompiledStatementQuery() {
    return "INSERT OR REPLACE INTO `MyContactsBean`(`id`,`myId`,`uid`,`uname`,`usign`,`usex`,`ulevel`,`productlineid`,`isvip`,`status`,`useTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
  }
  
  /**
   * AUTOINCREMENT stops SQLite from reusing the ids of deleted rows.
   */
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `MyContactsBean`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `myId` TEXT, `uid` TEXT, `uname` TEXT, `usign` TEXT, `usex` INTEGER, `ulevel` INTEGER, `productlineid` INTEGER, `isvip` INTEGER, `status` INTEGER, `useTime` INTEGER)";
  }
  
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `MyContactsBean` WHERE `id`=?";
  }
  
  /**
   * Leaves out id so SQLite assigns it; this is used with bindToInsertStatement at start 0.
   */
  public final String getInsertStatementQuery() {
    return "INSERT OR REPLACE INTO `MyContactsBean`(`myId`,`uid`,`uname`,`usign`,`usex`,`ulevel`,`productlineid`,`isvip`,`status`,`useTime`) VALUES (?,?,?,?,?,?,?,?,?,?)";
  }
  
  public final String getTableName() {
    return "`MyContactsBean`";
  }
  
  /**
   * The SET clause includes id itself, bound to the same value as the WHERE clause.
   */
  public final String getUpdateStatementQuery() {
    return "UPDATE `MyContactsBean` SET `id`=?,`myId`=?,`uid`=?,`uname`=?,`usign`=?,`usex`=?,`ulevel`=?,`productlineid`=?,`isvip`=?,`status`=?,`useTime`=? WHERE `id`=?";
  }
}
