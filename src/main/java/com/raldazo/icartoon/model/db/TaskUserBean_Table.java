/*
 * Maps TaskUserBean objects to and from the SQLite table `TaskUserBean` for the DBFlow library.
 * Static Property objects name each of its 21 columns, the bind methods copy bean fields into
 * ContentValues or prepared-statement slots, and loadFromCursor copies a result row back onto a
 * bean. The SQL strings at the end fix the column and placeholder order, and every bind method
 * follows that same order, so adding or moving a column means changing the property array, each
 * bind method, the cursor load and every query string together. Inserts replace clashing rows, and
 * `id` is an autoincrement key.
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

public final class TaskUserBean_Table extends ModelAdapter<TaskUserBean> {
    /**
     * Primary key column; it is left out of the insert bindings so the database assigns it, and
     * exists() treats a value of 0 or less as a bean never saved.
     */
    public static final Property<Long> id = new Property<Long>(TaskUserBean.class, "id");
    public static final Property<Integer> Tid = new Property<Integer>(TaskUserBean.class, "Tid");
    public static final Property<String> Tname = new Property<String>(TaskUserBean.class, "Tname");
    public static final Property<Integer> Topreate = new Property<Integer>(TaskUserBean.class, "Topreate");
    public static final Property<Integer> Ttimes = new Property<Integer>(TaskUserBean.class, "Ttimes");
    public static final Property<Integer> Tlevel = new Property<Integer>(TaskUserBean.class, "Tlevel");
    public static final Property<Integer> Tstatus = new Property<Integer>(TaskUserBean.class, "Tstatus");
    public static final Property<Integer> Texp = new Property<Integer>(TaskUserBean.class, "Texp");
    public static final Property<Integer> Tgold = new Property<Integer>(TaskUserBean.class, "Tgold");
    public static final Property<Integer> Ttimelength = new Property<Integer>(TaskUserBean.class, "Ttimelength");
    public static final Property<Integer> Rid = new Property<Integer>(TaskUserBean.class, "Rid");
    public static final Property<Integer> RUid = new Property<Integer>(TaskUserBean.class, "RUid");
    public static final Property<Integer> Rtimes = new Property<Integer>(TaskUserBean.class, "Rtimes");
    /**
     * Held as a boolean on the bean but stored in an INTEGER column as 1 or 0, both when binding
     * and in the table definition.
     */
    public static final Property<Boolean> Rprize = new Property<Boolean>(TaskUserBean.class, "Rprize");
    public static final Property<Integer> flag = new Property<Integer>(TaskUserBean.class, "flag");
    public static final Property<Integer> Ttype = new Property<Integer>(TaskUserBean.class, "Ttype");
    public static final Property<Integer> Ctimes = new Property<Integer>(TaskUserBean.class, "Ctimes");
    public static final Property<String> Tcomicid = new Property<String>(TaskUserBean.class, "Tcomicid");
    public static final Property<Integer> Tcoin = new Property<Integer>(TaskUserBean.class, "Tcoin");
    public static final Property<Integer> VIPdays = new Property<Integer>(TaskUserBean.class, "VIPdays");
    public static final Property<String> CRtimes = new Property<String>(TaskUserBean.class, "CRtimes");
    /**
     * Kept in the same order as the column lists in getCompiledStatementQuery and
     * getCreationQuery, with `id` first, so anything walking all columns lines up with the
     * statement slots.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = {id, Tid, Tname, Topreate, Ttimes, Tlevel, Tstatus, Texp, Tgold, Ttimelength, Rid, RUid, Rtimes, Rprize, flag, Ttype, Ctimes, Tcomicid, Tcoin, VIPdays, CRtimes};

    public TaskUserBean_Table(com.raizlabs.android.dbflow.config.DatabaseDefinition config) {
        super(config);
    }

    public final Class<TaskUserBean> getModelClass() {
        return TaskUserBean.class;
    }

    public final TaskUserBean newInstance() {
        return new TaskUserBean();
    }

    /**
     * REPLACE agrees with the INSERT OR REPLACE in both insert queries, so a row whose key clashes
     * is overwritten instead of making the insert fail.
     */
    public final ConflictAction getInsertOnConflictAction() {
        return ConflictAction.REPLACE;
    }

    /**
     * The name is quoted before matching, so "Tid" and "`Tid`" reach the same case; matching is
     * exact and case-sensitive, so "tid" or another table's column falls through to the
     * IllegalArgumentException.
     */
    public final Property getProperty(String columnName) {
        switch (QueryBuilder.quoteIfNeeded(columnName)) {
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
     * Receives the key produced by an insert; longValue() narrows whatever Number subtype is
     * passed into the long id field.
     */
    public final void updateAutoIncrement(TaskUserBean taskUserBean, Number number) {
        taskUserBean.id = number.longValue();
    }

    /**
     * Boxes the current id; for a bean not yet inserted this is whatever id holds, normally 0.
     */
    public final Number getAutoIncrementingId(TaskUserBean taskUserBean) {
        return Long.valueOf(taskUserBean.id);
    }

    public final ModelSaver<TaskUserBean> createSingleModelSaver() {
        return new com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver<>();
    }

    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    /**
     * Fills every column except `id`, so an insert built from these values leaves the key to
     * AUTOINCREMENT. Rprize becomes 1 or 0, and the three String fields are stored as NULL when
     * null.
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
     * Puts `id` first and then delegates for the other 20 columns, giving the full row including
     * the key.
     */
    public final void bindToContentValues(ContentValues contentValues, TaskUserBean taskUserBean) {
        contentValues.put("`id`", Long.valueOf(taskUserBean.id));
        bindToInsertValues(contentValues, taskUserBean);
    }

    /**
     * Binds the 20 non-key columns at slots start+1 through start+20. With start 0 they fill the
     * 20 placeholders of getInsertStatementQuery; with start 1 they fill slots 2 to 21 after the
     * key, as bindToStatement does. bindStringOrNull binds SQL NULL for a null string.
     */
    public final void bindToInsertStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, TaskUserBean taskUserBean, int start) {
        statement.bindLong(start + 1, taskUserBean.Tid);
        statement.bindStringOrNull(start + 2, taskUserBean.Tname);
        statement.bindLong(start + 3, taskUserBean.Topreate);
        statement.bindLong(start + 4, taskUserBean.Ttimes);
        statement.bindLong(start + 5, taskUserBean.Tlevel);
        statement.bindLong(start + 6, taskUserBean.Tstatus);
        statement.bindLong(start + 7, taskUserBean.Texp);
        statement.bindLong(start + 8, taskUserBean.Tgold);
        statement.bindLong(start + 9, taskUserBean.Ttimelength);
        statement.bindLong(start + 10, taskUserBean.Rid);
        statement.bindLong(start + 11, taskUserBean.RUid);
        statement.bindLong(start + 12, taskUserBean.Rtimes);
        statement.bindLong(start + 13, taskUserBean.Rprize ? 1L : 0L);
        statement.bindLong(start + 14, taskUserBean.flag);
        statement.bindLong(start + 15, taskUserBean.Ttype);
        statement.bindLong(start + 16, taskUserBean.Ctimes);
        statement.bindStringOrNull(start + 17, taskUserBean.Tcomicid);
        statement.bindLong(start + 18, taskUserBean.Tcoin);
        statement.bindLong(start + 19, taskUserBean.VIPdays);
        statement.bindStringOrNull(start + 20, taskUserBean.CRtimes);
    }

    /**
     * Key goes in slot 1 and the remaining columns are shifted by one, matching the 21
     * placeholders of getCompiledStatementQuery where `id` comes first.
     */
    public final void bindToStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, TaskUserBean taskUserBean) {
        statement.bindLong(1, taskUserBean.id);
        bindToInsertStatement(statement, taskUserBean, 1);
    }

    /**
     * Uses 22 slots: 1 to 21 are the SET values in column order, and 22 repeats `id` for the WHERE
     * clause of getUpdateStatementQuery. Because the same id fills both, an update rewrites the
     * row in place and never moves it to a new key.
     */
    public final void bindToUpdateStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, TaskUserBean taskUserBean) {
        statement.bindLong(1, taskUserBean.id);
        statement.bindLong(2, taskUserBean.Tid);
        statement.bindStringOrNull(3, taskUserBean.Tname);
        statement.bindLong(4, taskUserBean.Topreate);
        statement.bindLong(5, taskUserBean.Ttimes);
        statement.bindLong(6, taskUserBean.Tlevel);
        statement.bindLong(7, taskUserBean.Tstatus);
        statement.bindLong(8, taskUserBean.Texp);
        statement.bindLong(9, taskUserBean.Tgold);
        statement.bindLong(10, taskUserBean.Ttimelength);
        statement.bindLong(11, taskUserBean.Rid);
        statement.bindLong(12, taskUserBean.RUid);
        statement.bindLong(13, taskUserBean.Rtimes);
        statement.bindLong(14, taskUserBean.Rprize ? 1L : 0L);
        statement.bindLong(15, taskUserBean.flag);
        statement.bindLong(16, taskUserBean.Ttype);
        statement.bindLong(17, taskUserBean.Ctimes);
        statement.bindStringOrNull(18, taskUserBean.Tcomicid);
        statement.bindLong(19, taskUserBean.Tcoin);
        statement.bindLong(20, taskUserBean.VIPdays);
        statement.bindStringOrNull(21, taskUserBean.CRtimes);
        statement.bindLong(22, taskUserBean.id);
    }

    /**
     * Fills the single placeholder of getDeleteStatementQuery, so only the row with this id is
     * removed.
     */
    public final void bindToDeleteStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, TaskUserBean taskUserBean) {
        statement.bindLong(1, taskUserBean.id);
    }

    /**
     * Columns are looked up by name, so their order in the cursor does not matter, and a column
     * missing from the projection or holding NULL gives the getter's default instead of an error.
     */
    public final void loadFromCursor(FlowCursor cursor, TaskUserBean taskUserBean) {
        taskUserBean.id = cursor.getLongOrDefault("id");
        taskUserBean.Tid = cursor.getIntOrDefault("Tid");
        taskUserBean.Tname = cursor.getStringOrDefault("Tname");
        taskUserBean.Topreate = cursor.getIntOrDefault("Topreate");
        taskUserBean.Ttimes = cursor.getIntOrDefault("Ttimes");
        taskUserBean.Tlevel = cursor.getIntOrDefault("Tlevel");
        taskUserBean.Tstatus = cursor.getIntOrDefault("Tstatus");
        taskUserBean.Texp = cursor.getIntOrDefault("Texp");
        taskUserBean.Tgold = cursor.getIntOrDefault("Tgold");
        taskUserBean.Ttimelength = cursor.getIntOrDefault("Ttimelength");
        taskUserBean.Rid = cursor.getIntOrDefault("Rid");
        taskUserBean.RUid = cursor.getIntOrDefault("RUid");
        taskUserBean.Rtimes = cursor.getIntOrDefault("Rtimes");
        // Rprize is read by hand: an index of -1 means the column is absent from the cursor, and
        // either that or SQL NULL yields false; otherwise the stored 1 or 0 is read as a boolean.
        int columnIndex = cursor.getColumnIndex("Rprize");
        if (columnIndex == -1 || cursor.isNull(columnIndex)) {
            taskUserBean.Rprize = false;
        } else {
            taskUserBean.Rprize = cursor.getBoolean(columnIndex);
        }
        taskUserBean.flag = cursor.getIntOrDefault("flag");
        taskUserBean.Ttype = cursor.getIntOrDefault("Ttype");
        taskUserBean.Ctimes = cursor.getIntOrDefault("Ctimes");
        taskUserBean.Tcomicid = cursor.getStringOrDefault("Tcomicid");
        taskUserBean.Tcoin = cursor.getIntOrDefault("Tcoin");
        taskUserBean.VIPdays = cursor.getIntOrDefault("VIPdays");
        taskUserBean.CRtimes = cursor.getStringOrDefault("CRtimes");
    }

    /**
     * Short-circuits on id > 0: a bean with id 0 is reported missing without touching the
     * database; otherwise a count query filtered by the primary-key clause decides, e.g. id 7 asks
     * whether any row has `id`=7.
     */
    public final boolean exists(TaskUserBean taskUserBean, DatabaseWrapper wrapper) {
        return taskUserBean.id > 0 && SQLite.selectCountOf().from(TaskUserBean.class).where(new SQLOperator[]{getPrimaryConditionClause(taskUserBean)}).hasData(wrapper);
    }

    /**
     * Builds the single `id` = value condition that exists() uses to find this bean's row.
     */
    public final OperatorGroup getPrimaryConditionClause(TaskUserBean taskUserBean) {
        OperatorGroup conditionGroup = OperatorGroup.clause();
        conditionGroup.and(id.eq(Long.valueOf(taskUserBean.id)));
        return conditionGroup;
    }

    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    /**
     * 21 placeholders, `id` first, matching the slots bound by bindToStatement.
     */
    public final String getCompiledStatementQuery() {
        return "INSERT OR REPLACE INTO `TaskUserBean`(`id`,`Tid`,`Tname`,`Topreate`,`Ttimes`,`Tlevel`,`Tstatus`,`Texp`,`Tgold`,`Ttimelength`,`Rid`,`RUid`,`Rtimes`,`Rprize`,`flag`,`Ttype`,`Ctimes`,`Tcomicid`,`Tcoin`,`VIPdays`,`CRtimes`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * Only `id` has a constraint; every other column may hold NULL, which loadFromCursor turns
     * into defaults.
     */
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `TaskUserBean`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `Tid` INTEGER, `Tname` TEXT, `Topreate` INTEGER, `Ttimes` INTEGER, `Tlevel` INTEGER, `Tstatus` INTEGER, `Texp` INTEGER, `Tgold` INTEGER, `Ttimelength` INTEGER, `Rid` INTEGER, `RUid` INTEGER, `Rtimes` INTEGER, `Rprize` INTEGER, `flag` INTEGER, `Ttype` INTEGER, `Ctimes` INTEGER, `Tcomicid` TEXT, `Tcoin` INTEGER, `VIPdays` INTEGER, `CRtimes` TEXT)";
    }

    public final String getDeleteStatementQuery() {
        return "DELETE FROM `TaskUserBean` WHERE `id`=?";
    }

    /**
     * Leaves out `id`, so each insert gets a fresh key from AUTOINCREMENT; its 20 placeholders are
     * the slots bindToInsertStatement fills with start 0.
     */
    public final String getInsertStatementQuery() {
        return "INSERT OR REPLACE INTO `TaskUserBean`(`Tid`,`Tname`,`Topreate`,`Ttimes`,`Tlevel`,`Tstatus`,`Texp`,`Tgold`,`Ttimelength`,`Rid`,`RUid`,`Rtimes`,`Rprize`,`flag`,`Ttype`,`Ctimes`,`Tcomicid`,`Tcoin`,`VIPdays`,`CRtimes`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    public final String getTableName() {
        return "`TaskUserBean`";
    }

    /**
     * `id` appears in both SET and WHERE, which is why bindToUpdateStatement binds it twice.
     */
    public final String getUpdateStatementQuery() {
        return "UPDATE `TaskUserBean` SET `id`=?,`Tid`=?,`Tname`=?,`Topreate`=?,`Ttimes`=?,`Tlevel`=?,`Tstatus`=?,`Texp`=?,`Tgold`=?,`Ttimelength`=?,`Rid`=?,`RUid`=?,`Rtimes`=?,`Rprize`=?,`flag`=?,`Ttype`=?,`Ctimes`=?,`Tcomicid`=?,`Tcoin`=?,`VIPdays`=?,`CRtimes`=? WHERE `id`=?";
    }
}
