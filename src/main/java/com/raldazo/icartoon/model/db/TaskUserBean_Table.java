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
 * Maps TaskUserBean to the `TaskUserBean` table. The column order is shared by the property array,
 * the SQL strings and the bind methods, so adding or moving a column means changing all of them
 * together.
 */
public final class TaskUserBean_Table extends g<TaskUserBean> {
    public static final c<Long> id = new c<Long>(TaskUserBean.class, "id");
    public static final c<Integer> Tid = new c<Integer>(TaskUserBean.class, "Tid");
    public static final c<String> Tname = new c<String>(TaskUserBean.class, "Tname");
    public static final c<Integer> Topreate = new c<Integer>(TaskUserBean.class, "Topreate");
    public static final c<Integer> Ttimes = new c<Integer>(TaskUserBean.class, "Ttimes");
    public static final c<Integer> Tlevel = new c<Integer>(TaskUserBean.class, "Tlevel");
    public static final c<Integer> Tstatus = new c<Integer>(TaskUserBean.class, "Tstatus");
    public static final c<Integer> Texp = new c<Integer>(TaskUserBean.class, "Texp");
    public static final c<Integer> Tgold = new c<Integer>(TaskUserBean.class, "Tgold");
    public static final c<Integer> Ttimelength = new c<Integer>(TaskUserBean.class, "Ttimelength");
    public static final c<Integer> Rid = new c<Integer>(TaskUserBean.class, "Rid");
    public static final c<Integer> RUid = new c<Integer>(TaskUserBean.class, "RUid");
    public static final c<Integer> Rtimes = new c<Integer>(TaskUserBean.class, "Rtimes");
    public static final c<Boolean> Rprize = new c<Boolean>(TaskUserBean.class, "Rprize");
    public static final c<Integer> flag = new c<Integer>(TaskUserBean.class, "flag");
    public static final c<Integer> Ttype = new c<Integer>(TaskUserBean.class, "Ttype");
    public static final c<Integer> Ctimes = new c<Integer>(TaskUserBean.class, "Ctimes");
    public static final c<String> Tcomicid = new c<String>(TaskUserBean.class, "Tcomicid");
    public static final c<Integer> Tcoin = new c<Integer>(TaskUserBean.class, "Tcoin");
    public static final c<Integer> VIPdays = new c<Integer>(TaskUserBean.class, "VIPdays");
    public static final c<String> CRtimes = new c<String>(TaskUserBean.class, "CRtimes");
    /**
     * Kept in the same order as the columns in getCreationQuery and getCompiledStatementQuery.
     */
    public static final a_2[] ALL_COLUMN_PROPERTIES = {id, Tid, Tname, Topreate, Ttimes, Tlevel, Tstatus, Texp, Tgold, Ttimelength, Rid, RUid, Rtimes, Rprize, flag, Ttype, Ctimes, Tcomicid, Tcoin, VIPdays, CRtimes};

    public TaskUserBean_Table(com.raizlabs.android.dbflow.config.c config) {
        super(config);
    }

    public final Class<TaskUserBean> getModelClass() {
        return TaskUserBean.class;
    }

    public final TaskUserBean newInstance() {
        return new TaskUserBean();
    }

    /**
     * Inserts use INSERT OR REPLACE, so inserting a bean whose id already exists overwrites that
     * row instead of failing.
     */
    public final ConflictAction getInsertOnConflictAction() {
        return ConflictAction.REPLACE;
    }

    /**
     * Only backquoted names such as "`Tid`" match a case. Any other name, including a column of
     * another table, throws.
     */
    public final c getProperty(String columnName) {
        switch (c_2.f(columnName)) {
            case "`id`":
                return id;
            case "`Tid`":
                return Tid;
            case "`Tname`":
                return Tname;
            case "`Topreate`":
                return Topreate;
            case "`Ttimes`":
                return Ttimes;
            case "`Tlevel`":
                return Tlevel;
            case "`Tstatus`":
                return Tstatus;
            case "`Texp`":
                return Texp;
            case "`Tgold`":
                return Tgold;
            case "`Ttimelength`":
                return Ttimelength;
            case "`Rid`":
                return Rid;
            case "`RUid`":
                return RUid;
            case "`Rtimes`":
                return Rtimes;
            case "`Rprize`":
                return Rprize;
            case "`flag`":
                return flag;
            case "`Ttype`":
                return Ttype;
            case "`Ctimes`":
                return Ctimes;
            case "`Tcomicid`":
                return Tcomicid;
            case "`Tcoin`":
                return Tcoin;
            case "`VIPdays`":
                return VIPdays;
            case "`CRtimes`":
                return CRtimes;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    /**
     * Writes the id the database assigned back into the bean. The number is narrowed with
     * longValue.
     */
    public final void updateAutoIncrement(TaskUserBean taskUserBean, Number number) {
        taskUserBean.id = number.longValue();
    }

    public final Number getAutoIncrementingId(TaskUserBean taskUserBean) {
        return Long.valueOf(taskUserBean.id);
    }

    public final d<TaskUserBean> createSingleModelSaver() {
        return new com.raizlabs.android.dbflow.sql.c.a_2<>();
    }

    public final a_2[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    /**
     * Leaves out `id` so that SQLite's AUTOINCREMENT picks the key. bindToContentValues adds `id`
     * for writes that must keep it.
     */
    public final void bindToInsertValues(ContentValues contentValues, TaskUserBean taskUserBean) {
        contentValues.put("`Tid`", Integer.valueOf(taskUserBean.Tid));
        contentValues.put("`Tname`", taskUserBean.Tname);
        contentValues.put("`Topreate`", Integer.valueOf(taskUserBean.Topreate));
        contentValues.put("`Ttimes`", Integer.valueOf(taskUserBean.Ttimes));
        contentValues.put("`Tlevel`", Integer.valueOf(taskUserBean.Tlevel));
        contentValues.put("`Tstatus`", Integer.valueOf(taskUserBean.Tstatus));
        contentValues.put("`Texp`", Integer.valueOf(taskUserBean.Texp));
        contentValues.put("`Tgold`", Integer.valueOf(taskUserBean.Tgold));
        contentValues.put("`Ttimelength`", Integer.valueOf(taskUserBean.Ttimelength));
        contentValues.put("`Rid`", Integer.valueOf(taskUserBean.Rid));
        contentValues.put("`RUid`", Integer.valueOf(taskUserBean.RUid));
        contentValues.put("`Rtimes`", Integer.valueOf(taskUserBean.Rtimes));
        // The column is INTEGER, so the flag is stored as 1 or 0. loadFromCursor turns it back
        // into a boolean.
        contentValues.put("`Rprize`", Integer.valueOf(taskUserBean.Rprize ? 1 : 0));
        contentValues.put("`flag`", Integer.valueOf(taskUserBean.flag));
        contentValues.put("`Ttype`", Integer.valueOf(taskUserBean.Ttype));
        contentValues.put("`Ctimes`", Integer.valueOf(taskUserBean.Ctimes));
        contentValues.put("`Tcomicid`", taskUserBean.Tcomicid);
        contentValues.put("`Tcoin`", Integer.valueOf(taskUserBean.Tcoin));
        contentValues.put("`VIPdays`", Integer.valueOf(taskUserBean.VIPdays));
        contentValues.put("`CRtimes`", taskUserBean.CRtimes);
    }

    /**
     * `id` is put first, then the same 20 columns as an insert.
     */
    public final void bindToContentValues(ContentValues contentValues, TaskUserBean taskUserBean) {
        contentValues.put("`id`", Long.valueOf(taskUserBean.id));
        bindToInsertValues(contentValues, taskUserBean);
    }

    /**
     * Positions start+1 to start+20 follow the column list of getInsertStatementQuery. With start
     * 0, Tid is at 1 and CRtimes at 20.
     */
    public final void bindToInsertStatement(com.raizlabs.android.dbflow.structure.database.g statement, TaskUserBean taskUserBean, int start) {
        statement.a(start + 1, taskUserBean.Tid);
        statement.b(start + 2, taskUserBean.Tname);
        statement.a(start + 3, taskUserBean.Topreate);
        statement.a(start + 4, taskUserBean.Ttimes);
        statement.a(start + 5, taskUserBean.Tlevel);
        statement.a(start + 6, taskUserBean.Tstatus);
        statement.a(start + 7, taskUserBean.Texp);
        statement.a(start + 8, taskUserBean.Tgold);
        statement.a(start + 9, taskUserBean.Ttimelength);
        statement.a(start + 10, taskUserBean.Rid);
        statement.a(start + 11, taskUserBean.RUid);
        statement.a(start + 12, taskUserBean.Rtimes);
        statement.a(start + 13, taskUserBean.Rprize ? 1L : 0L);
        statement.a(start + 14, taskUserBean.flag);
        statement.a(start + 15, taskUserBean.Ttype);
        statement.a(start + 16, taskUserBean.Ctimes);
        statement.b(start + 17, taskUserBean.Tcomicid);
        statement.a(start + 18, taskUserBean.Tcoin);
        statement.a(start + 19, taskUserBean.VIPdays);
        statement.b(start + 20, taskUserBean.CRtimes);
    }

    /**
     * Fills the 21 placeholders of getCompiledStatementQuery: id at 1, then the insert columns
     * shifted by one, so Tid is at 2 and CRtimes at 21.
     */
    public final void bindToStatement(com.raizlabs.android.dbflow.structure.database.g statement, TaskUserBean taskUserBean) {
        statement.a(1, taskUserBean.id);
        bindToInsertStatement(statement, taskUserBean, 1);
    }

    /**
     * 22 placeholders: the 21 SET values, then id again for the WHERE. Both use the same id, so an
     * update never moves a row to another key.
     */
    public final void bindToUpdateStatement(com.raizlabs.android.dbflow.structure.database.g statement, TaskUserBean taskUserBean) {
        statement.a(1, taskUserBean.id);
        statement.a(2, taskUserBean.Tid);
        statement.b(3, taskUserBean.Tname);
        statement.a(4, taskUserBean.Topreate);
        statement.a(5, taskUserBean.Ttimes);
        statement.a(6, taskUserBean.Tlevel);
        statement.a(7, taskUserBean.Tstatus);
        statement.a(8, taskUserBean.Texp);
        statement.a(9, taskUserBean.Tgold);
        statement.a(10, taskUserBean.Ttimelength);
        statement.a(11, taskUserBean.Rid);
        statement.a(12, taskUserBean.RUid);
        statement.a(13, taskUserBean.Rtimes);
        statement.a(14, taskUserBean.Rprize ? 1L : 0L);
        statement.a(15, taskUserBean.flag);
        statement.a(16, taskUserBean.Ttype);
        statement.a(17, taskUserBean.Ctimes);
        statement.b(18, taskUserBean.Tcomicid);
        statement.a(19, taskUserBean.Tcoin);
        statement.a(20, taskUserBean.VIPdays);
        statement.b(21, taskUserBean.CRtimes);
        // Binds the WHERE `id`=? placeholder. It must stay last to match getUpdateStatementQuery.
        statement.a(22, taskUserBean.id);
    }

    public final void bindToDeleteStatement(com.raizlabs.android.dbflow.structure.database.g statement, TaskUserBean taskUserBean) {
        statement.a(1, taskUserBean.id);
    }

    public final void loadFromCursor(j cursor, TaskUserBean taskUserBean) {
        taskUserBean.id = cursor.e("id");
        taskUserBean.Tid = cursor.b("Tid");
        taskUserBean.Tname = cursor.a("Tname");
        taskUserBean.Topreate = cursor.b("Topreate");
        taskUserBean.Ttimes = cursor.b("Ttimes");
        taskUserBean.Tlevel = cursor.b("Tlevel");
        taskUserBean.Tstatus = cursor.b("Tstatus");
        taskUserBean.Texp = cursor.b("Texp");
        taskUserBean.Tgold = cursor.b("Tgold");
        taskUserBean.Ttimelength = cursor.b("Ttimelength");
        taskUserBean.Rid = cursor.b("Rid");
        taskUserBean.RUid = cursor.b("RUid");
        taskUserBean.Rtimes = cursor.b("Rtimes");
        // A missing Rprize column or a NULL value loads as false rather than failing.
        int columnIndex = cursor.getColumnIndex("Rprize");
        if (columnIndex == -1 || cursor.isNull(columnIndex)) {
            taskUserBean.Rprize = false;
        } else {
            taskUserBean.Rprize = cursor.i(columnIndex);
        }
        taskUserBean.flag = cursor.b("flag");
        taskUserBean.Ttype = cursor.b("Ttype");
        taskUserBean.Ctimes = cursor.b("Ctimes");
        taskUserBean.Tcomicid = cursor.a("Tcomicid");
        taskUserBean.Tcoin = cursor.b("Tcoin");
        taskUserBean.VIPdays = cursor.b("VIPdays");
        taskUserBean.CRtimes = cursor.a("CRtimes");
    }

    /**
     * An id of 0 or less, such as the default 0 of an unsaved bean, returns false without
     * querying.
     */
    public final boolean exists(TaskUserBean taskUserBean, i wrapper) {
        return taskUserBean.id > 0 && x.b().a(TaskUserBean.class).a(new w[]{getPrimaryConditionClause(taskUserBean)}).f(wrapper);
    }

    /**
     * Rows are identified by `id` alone, with no other column in the condition.
     */
    public final u getPrimaryConditionClause(TaskUserBean taskUserBean) {
        u conditionGroup = u.i();
        conditionGroup.b(id.b(Long.valueOf(taskUserBean.id)));
        return conditionGroup;
    }

    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    public final String getCompiledStatementQuery() {
        // Unlike getInsertStatementQuery, this lists `id` too. It pairs with bindToStatement's 21
        // bindings.
        return "INSERT OR REPLACE INTO `TaskUserBean`(`id`,`Tid`,`Tname`,`Topreate`,`Ttimes`,`Tlevel`,`Tstatus`,`Texp`,`Tgold`,`Ttimelength`,`Rid`,`RUid`,`Rtimes`,`Rprize`,`flag`,`Ttype`,`Ctimes`,`Tcomicid`,`Tcoin`,`VIPdays`,`CRtimes`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    public final String getCreationQuery() {
        // IF NOT EXISTS leaves an existing table untouched, so a column added here does not reach
        // databases that already have the table. With AUTOINCREMENT, SQLite does not reuse the ids
        // of deleted rows.
        return "CREATE TABLE IF NOT EXISTS `TaskUserBean`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `Tid` INTEGER, `Tname` TEXT, `Topreate` INTEGER, `Ttimes` INTEGER, `Tlevel` INTEGER, `Tstatus` INTEGER, `Texp` INTEGER, `Tgold` INTEGER, `Ttimelength` INTEGER, `Rid` INTEGER, `RUid` INTEGER, `Rtimes` INTEGER, `Rprize` INTEGER, `flag` INTEGER, `Ttype` INTEGER, `Ctimes` INTEGER, `Tcomicid` TEXT, `Tcoin` INTEGER, `VIPdays` INTEGER, `CRtimes` TEXT)";
    }

    public final String getDeleteStatementQuery() {
        return "DELETE FROM `TaskUserBean` WHERE `id`=?";
    }

    public final String getInsertStatementQuery() {
        // Has 20 placeholders with no `id`. It pairs with bindToInsertStatement at start 0.
        return "INSERT OR REPLACE INTO `TaskUserBean`(`Tid`,`Tname`,`Topreate`,`Ttimes`,`Tlevel`,`Tstatus`,`Texp`,`Tgold`,`Ttimelength`,`Rid`,`RUid`,`Rtimes`,`Rprize`,`flag`,`Ttype`,`Ctimes`,`Tcomicid`,`Tcoin`,`VIPdays`,`CRtimes`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    public final String getTableName() {
        return "`TaskUserBean`";
    }

    public final String getUpdateStatementQuery() {
        return "UPDATE `TaskUserBean` SET `id`=?,`Tid`=?,`Tname`=?,`Topreate`=?,`Ttimes`=?,`Tlevel`=?,`Tstatus`=?,`Texp`=?,`Tgold`=?,`Ttimelength`=?,`Rid`=?,`RUid`=?,`Rtimes`=?,`Rprize`=?,`flag`=?,`Ttype`=?,`Ctimes`=?,`Tcomicid`=?,`Tcoin`=?,`VIPdays`=?,`CRtimes`=? WHERE `id`=?";
    }
}
