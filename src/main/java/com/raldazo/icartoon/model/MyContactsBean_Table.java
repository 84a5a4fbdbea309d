package com.raldazo.icartoon.model;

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
 * Maps MyContactsBean to the `MyContactsBean` table. The column array, bind positions and SQL
 * strings must all list the columns in the same order.
 */
public final class MyContactsBean_Table extends g<MyContactsBean> {
  public static final c<Long> id = new c<>(MyContactsBean.class, "id");
  
  public static final c<String> myId = new c<>(MyContactsBean.class, "myId");
  
  public static final c<String> uid = new c<>(MyContactsBean.class, "uid");
  
  public static final c<String> uname = new c<>(MyContactsBean.class, "uname");
  
  public static final c<String> usign = new c<>(MyContactsBean.class, "usign");
  
  public static final c<Integer> usex = new c<>(MyContactsBean.class, "usex");
  
  public static final c<Integer> ulevel = new c<>(MyContactsBean.class, "ulevel");
  
  public static final c<Integer> productlineid = new c<>(MyContactsBean.class, "productlineid");
  
  public static final c<Integer> isvip = new c<>(MyContactsBean.class, "isvip");
  
  public static final c<Integer> status = new c<>(MyContactsBean.class, "status");
  
  public static final c<Long> useTime = new c<>(MyContactsBean.class, "useTime");
  
  /**
   * Same order as the columns in getCompiledStatementQuery, with id first.
   */
  public static final a_2[] ALL_COLUMN_PROPERTIES = new a_2[]{id, myId, uid, uname, usign, usex, ulevel, productlineid, isvip, status, useTime};
  
  public MyContactsBean_Table(com.raizlabs.android.dbflow.config.c databaseDefinition) {
    super(databaseDefinition);
  }
  
  public final Class<MyContactsBean> getModelClass() {
    return MyContactsBean.class;
  }
  
  public final MyContactsBean newInstance() {
    return new MyContactsBean();
  }
  
  /**
   * REPLACE: an insert whose id already exists overwrites that row instead of failing.
   */
  public final ConflictAction getInsertOnConflictAction() {
    return ConflictAction.REPLACE;
  }
  
  /**
   * Cases are back-quoted column names. Any other name throws IllegalArgumentException.
   */
  public final c getProperty(String columnName) {
    switch(c_2.f(columnName)) {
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
  
  public final void updateAutoIncrement(MyContactsBean model, Number id) {
    model.id = id.longValue();
  }
  
  public final Number getAutoIncrementingId(MyContactsBean model) {
    return model.id;
  }
  
  public final d<MyContactsBean> createSingleModelSaver() {
    return new com.raizlabs.android.dbflow.sql.c.a_2<MyContactsBean>();
  }
  
  public final a_2[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }
  
  /**
   * Leaves id out so the database assigns it through AUTOINCREMENT. The other ten columns follow
   * getInsertStatementQuery order.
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
   * Puts id first for writes that carry the key.
   */
  public final void bindToContentValues(ContentValues contentValues, MyContactsBean model) {
    contentValues.put("`id`", model.id);
    bindToInsertValues(contentValues, model);
  }
  
  /**
   * Uses positions start+1 to start+10. With start 0 they fill the ten placeholders of
   * getInsertStatementQuery; with start 1 they follow id.
   */
  public final void bindToInsertStatement(com.raizlabs.android.dbflow.structure.database.g statement, MyContactsBean model, int start) {
    statement.b(1 + start, model.myId);
    statement.b(2 + start, model.uid);
    statement.b(3 + start, model.uname);
    statement.b(4 + start, model.usign);
    statement.a(5 + start, model.usex);
    statement.a(6 + start, model.ulevel);
    statement.a(7 + start, model.productlineid);
    statement.a(8 + start, model.isvip);
    statement.a(9 + start, model.status);
    statement.a(10 + start, model.useTime);
  }
  
  /**
   * id goes at 1 and the rest at 2 to 11, matching the eleven placeholders of
   * getCompiledStatementQuery.
   */
  public final void bindToStatement(com.raizlabs.android.dbflow.structure.database.g statement, MyContactsBean model) {
    statement.a(1, model.id);
    bindToInsertStatement(statement, model, 1);
  }
  
  /**
   * Twelve placeholders: 1 to 11 for SET and 12 for WHERE. Both use model.id, so the key is
   * written back to itself.
   */
  public final void bindToUpdateStatement(com.raizlabs.android.dbflow.structure.database.g statement, MyContactsBean model) {
    statement.a(1, model.id);
    statement.b(2, model.myId);
    statement.b(3, model.uid);
    statement.b(4, model.uname);
    statement.b(5, model.usign);
    statement.a(6, model.usex);
    statement.a(7, model.ulevel);
    statement.a(8, model.productlineid);
    statement.a(9, model.isvip);
    statement.a(10, model.status);
    statement.a(11, model.useTime);
    statement.a(12, model.id);
  }
  
  /**
   * Binds only id, matching the single placeholder of getDeleteStatementQuery.
   */
  public final void bindToDeleteStatement(com.raizlabs.android.dbflow.structure.database.g statement, MyContactsBean model) {
    statement.a(1, model.id);
  }
  
  /**
   * Fills only the stored fields. Fields without a column keep whatever value the model already
   * had.
   */
  public final void loadFromCursor(j cursor, MyContactsBean model) {
    model.id = cursor.e("id");
    model.myId = cursor.a("myId");
    model.uid = cursor.a("uid");
    model.uname = cursor.a("uname");
    model.usign = cursor.a("usign");
    model.usex = cursor.b("usex");
    model.ulevel = cursor.b("ulevel");
    model.productlineid = cursor.b("productlineid");
    model.isvip = cursor.b("isvip");
    model.status = cursor.b("status");
    model.useTime = cursor.e("useTime");
  }
  
  /**
   * A model with id 0 or below is reported as missing without running a query.
   */
  public final boolean exists(MyContactsBean model, i databaseWrapper) {
    return ((model.id > 0) && x.b().a(MyContactsBean.class).a(new w[]{getPrimaryConditionClause(model)}).f(databaseWrapper));
  }
  
  /**
   * The row is identified by id alone.
   */
  public final u getPrimaryConditionClause(MyContactsBean model) {
    u clause = u.i();
    clause.b(id.b(model.id));
    return clause;
  }
  
  public final String getAutoIncrementingColumnName() {
    return "id";
  }
  
  public final String getCompiledStatementQuery() {
    return "INSERT OR REPLACE INTO `MyContactsBean`(`id`,`myId`,`uid`,`uname`,`usign`,`usex`,`ulevel`,`productlineid`,`isvip`,`status`,`useTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
  }
  
  public final String getCreationQuery() {
    // IF NOT EXISTS keeps an existing table unchanged, so a new column needs a migration.
    // AUTOINCREMENT stops SQLite from reusing ids of deleted rows.
    return "CREATE TABLE IF NOT EXISTS `MyContactsBean`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `myId` TEXT, `uid` TEXT, `uname` TEXT, `usign` TEXT, `usex` INTEGER, `ulevel` INTEGER, `productlineid` INTEGER, `isvip` INTEGER, `status` INTEGER, `useTime` INTEGER)";
  }
  
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `MyContactsBean` WHERE `id`=?";
  }
  
  public final String getInsertStatementQuery() {
    // id is the only unique key and is omitted here, so this insert always adds a new row rather
    // than replacing one.
    return "INSERT OR REPLACE INTO `MyContactsBean`(`myId`,`uid`,`uname`,`usign`,`usex`,`ulevel`,`productlineid`,`isvip`,`status`,`useTime`) VALUES (?,?,?,?,?,?,?,?,?,?)";
  }
  
  public final String getTableName() {
    return "`MyContactsBean`";
  }
  
  public final String getUpdateStatementQuery() {
    return "UPDATE `MyContactsBean` SET `id`=?,`myId`=?,`uid`=?,`uname`=?,`usign`=?,`usex`=?,`ulevel`=?,`productlineid`=?,`isvip`=?,`status`=?,`useTime`=? WHERE `id`=?";
  }
}
