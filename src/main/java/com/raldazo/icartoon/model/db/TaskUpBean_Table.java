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
 * This is generated code. Please do not modify
 */
public final class TaskUpBean_Table extends g<TaskUpBean> {
    public static final c<Long> pid = new c<>(TaskUpBean.class, "pid");
    public static final c<Long> LastTime = new c<>(TaskUpBean.class, "LastTime");
    public static final c<Integer> Id = new c<>(TaskUpBean.class, "Id");
    public static final c<String> Name = new c<>(TaskUpBean.class, "Name");
    public static final c<Integer> Type = new c<>(TaskUpBean.class, "Type");
    public static final c<Integer> Opreate = new c<>(TaskUpBean.class, "Opreate");
    public static final c<Integer> Times = new c<>(TaskUpBean.class, "Times");
    public static final c<Integer> Level = new c<>(TaskUpBean.class, "Level");
    public static final c<Integer> Status = new c<>(TaskUpBean.class, "Status");
    public static final c<Integer> Exp = new c<>(TaskUpBean.class, "Exp");
    public static final c<Integer> Gold = new c<>(TaskUpBean.class, "Gold");
    public static final c<Integer> Coin = new c<>(TaskUpBean.class, "Coin");
    public static final c<Integer> ViPDays = new c<>(TaskUpBean.class, "ViPDays");
    public static final c<Integer> Timelength = new c<>(TaskUpBean.class, "Timelength");
    public static final c<Integer> TimeSpan = new c<>(TaskUpBean.class, "TimeSpan");
    public static final c<Integer> TimeType = new c<>(TaskUpBean.class, "TimeType");
    public static final c<Integer> Ctimes = new c<>(TaskUpBean.class, "Ctimes");
    public static final c<String> Tcomicid = new c<>(TaskUpBean.class, "Tcomicid");
    public static final c<Integer> CTimelength = new c<>(TaskUpBean.class, "CTimelength");
    public static final c<Long> LastUpdateProgressTime = new c<>(TaskUpBean.class, "LastUpdateProgressTime");
    public static final c<Long> NativeLastTime = new c<>(TaskUpBean.class, "NativeLastTime");
    /**
     * Every bind method and SQL string uses this column order; a new field must be added here, in
     * getProperty, every bind method, loadFromCursor and the four SQL strings together.
     */
    public static final a_2[] ALL_COLUMN_PROPERTIES = new a_2[]{pid, LastTime, Id, Name, Type, Opreate, Times, Level, Status, Exp, Gold, Coin, ViPDays, Timelength, TimeSpan, TimeType, Ctimes, Tcomicid, CTimelength, LastUpdateProgressTime, NativeLastTime};

    public TaskUpBean_Table(com.raizlabs.android.dbflow.config.c database) {
        super(database);
    }

    @Override
    public final Class<TaskUpBean> getModelClass() {
        return TaskUpBean.class;
    }

    @Override
    public final TaskUpBean newInstance() {
        return new TaskUpBean();
    }

    @Override
    public final ConflictAction getInsertOnConflictAction() {
        // With REPLACE, an insert whose pid already exists overwrites that row instead of failing.
        return ConflictAction.REPLACE;
    }

    @Override
    public final c getProperty(String s) {
        // Keys are backtick-quoted column names; any other name throws IllegalArgumentException.
        switch (c_2.f(s)) {
            case "`pid`":
                return pid;
            case "`LastTime`":
                return LastTime;
            case "`Id`":
                return Id;
            case "`Name`":
                return Name;
            case "`Type`":
                return Type;
            case "`Opreate`":
                return Opreate;
            case "`Times`":
                return Times;
            case "`Level`":
                return Level;
            case "`Status`":
                return Status;
            case "`Exp`":
                return Exp;
            case "`Gold`":
                return Gold;
            case "`Coin`":
                return Coin;
            case "`ViPDays`":
                return ViPDays;
            case "`Timelength`":
                return Timelength;
            case "`TimeSpan`":
                return TimeSpan;
            case "`TimeType`":
                return TimeType;
            case "`Ctimes`":
                return Ctimes;
            case "`Tcomicid`":
                return Tcomicid;
            case "`CTimelength`":
                return CTimelength;
            case "`LastUpdateProgressTime`":
                return LastUpdateProgressTime;
            case "`NativeLastTime`":
                return NativeLastTime;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final void updateAutoIncrement(TaskUpBean model, Number id) {
        // Writes the id SQLite assigned back into the bean, so later updates and deletes reach the
        // same row.
        model.pid = id.longValue();
    }

    @Override
    public final Number getAutoIncrementingId(TaskUpBean model) {
        return model.pid;
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "pid";
    }

    @Override
    public final d<TaskUpBean> createSingleModelSaver() {
        return new com.raizlabs.android.dbflow.sql.c.a_2<>();
    }

    @Override
    public final a_2[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final String getTableName() {
        return "`TaskUpBean`";
    }

    @Override
    public final void bindToInsertValues(ContentValues values, TaskUpBean model) {
        values.put("`LastTime`", Long.valueOf(model.LastTime));
        values.put("`Id`", Integer.valueOf(model.Id));
        values.put("`Name`", model.Name);
        values.put("`Type`", Integer.valueOf(model.Type));
        values.put("`Opreate`", Integer.valueOf(model.Opreate));
        values.put("`Times`", Integer.valueOf(model.Times));
        values.put("`Level`", Integer.valueOf(model.Level));
        values.put("`Status`", Integer.valueOf(model.Status));
        values.put("`Exp`", Integer.valueOf(model.Exp));
        values.put("`Gold`", Integer.valueOf(model.Gold));
        values.put("`Coin`", Integer.valueOf(model.Coin));
        values.put("`ViPDays`", Integer.valueOf(model.ViPDays));
        values.put("`Timelength`", Integer.valueOf(model.Timelength));
        values.put("`TimeSpan`", Integer.valueOf(model.TimeSpan));
        values.put("`TimeType`", Integer.valueOf(model.TimeType));
        values.put("`Ctimes`", Integer.valueOf(model.Ctimes));
        values.put("`Tcomicid`", model.Tcomicid);
        values.put("`CTimelength`", Integer.valueOf(model.CTimelength));
        values.put("`LastUpdateProgressTime`", Long.valueOf(model.LastUpdateProgressTime));
        values.put("`NativeLastTime`", Long.valueOf(model.NativeLastTime));
    }

    @Override
    public final void bindToContentValues(ContentValues values, TaskUpBean model) {
        // Only this method includes pid; bindToInsertValues leaves it out so SQLite assigns one.
        values.put("`pid`", Long.valueOf(model.pid));
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertStatement(com.raizlabs.android.dbflow.structure.database.g statement, TaskUpBean model, int start) {
        // Placeholders run from 1 + start to 20 + start in column order; start 0 matches the 20
        // placeholders of getInsertStatementQuery, which has no pid.
        statement.a(1 + start, model.LastTime);
        statement.a(2 + start, model.Id);
        statement.b(3 + start, model.Name);
        statement.a(4 + start, model.Type);
        statement.a(5 + start, model.Opreate);
        statement.a(6 + start, model.Times);
        statement.a(7 + start, model.Level);
        statement.a(8 + start, model.Status);
        statement.a(9 + start, model.Exp);
        statement.a(10 + start, model.Gold);
        statement.a(11 + start, model.Coin);
        statement.a(12 + start, model.ViPDays);
        statement.a(13 + start, model.Timelength);
        statement.a(14 + start, model.TimeSpan);
        statement.a(15 + start, model.TimeType);
        statement.a(16 + start, model.Ctimes);
        statement.b(17 + start, model.Tcomicid);
        statement.a(18 + start, model.CTimelength);
        statement.a(19 + start, model.LastUpdateProgressTime);
        statement.a(20 + start, model.NativeLastTime);
    }

    @Override
    public final void bindToStatement(com.raizlabs.android.dbflow.structure.database.g statement, TaskUpBean model) {
        // pid takes placeholder 1, and start 1 shifts the rest to 2..21, matching the 21
        // placeholders of getCompiledStatementQuery.
        statement.a(1, model.pid);
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final void bindToUpdateStatement(com.raizlabs.android.dbflow.structure.database.g statement, TaskUpBean model) {
        // 22 placeholders: pid is bound twice, at 1 for the SET list and at 22 for the WHERE
        // clause.
        statement.a(1, model.pid);
        statement.a(2, model.LastTime);
        statement.a(3, model.Id);
        statement.b(4, model.Name);
        statement.a(5, model.Type);
        statement.a(6, model.Opreate);
        statement.a(7, model.Times);
        statement.a(8, model.Level);
        statement.a(9, model.Status);
        statement.a(10, model.Exp);
        statement.a(11, model.Gold);
        statement.a(12, model.Coin);
        statement.a(13, model.ViPDays);
        statement.a(14, model.Timelength);
        statement.a(15, model.TimeSpan);
        statement.a(16, model.TimeType);
        statement.a(17, model.Ctimes);
        statement.b(18, model.Tcomicid);
        statement.a(19, model.CTimelength);
        statement.a(20, model.LastUpdateProgressTime);
        statement.a(21, model.NativeLastTime);
        statement.a(22, model.pid);
    }

    @Override
    public final void bindToDeleteStatement(com.raizlabs.android.dbflow.structure.database.g statement, TaskUpBean model) {
        statement.a(1, model.pid);
    }

    @Override
    public final void loadFromCursor(j cursor, TaskUpBean model) {
        // Read by column name, so order does not matter here; cardTimes and isValidNativelLastTime
        // are not read and keep their defaults.
        model.pid = cursor.e("pid");
        model.LastTime = cursor.e("LastTime");
        model.Id = cursor.b("Id");
        model.Name = cursor.a("Name");
        model.Type = cursor.b("Type");
        model.Opreate = cursor.b("Opreate");
        model.Times = cursor.b("Times");
        model.Level = cursor.b("Level");
        model.Status = cursor.b("Status");
        model.Exp = cursor.b("Exp");
        model.Gold = cursor.b("Gold");
        model.Coin = cursor.b("Coin");
        model.ViPDays = cursor.b("ViPDays");
        model.Timelength = cursor.b("Timelength");
        model.TimeSpan = cursor.b("TimeSpan");
        model.TimeType = cursor.b("TimeType");
        model.Ctimes = cursor.b("Ctimes");
        model.Tcomicid = cursor.a("Tcomicid");
        model.CTimelength = cursor.b("CTimelength");
        model.LastUpdateProgressTime = cursor.e("LastUpdateProgressTime");
        model.NativeLastTime = cursor.e("NativeLastTime");
    }

    @Override
    public final boolean exists(TaskUpBean model, i databaseWrapper) {
        // A pid of 0 or below means the row was never inserted, since AUTOINCREMENT ids start at
        // 1, so no query runs.
        return model.pid > 0 && x.b().a(TaskUpBean.class).a(new w[]{getPrimaryConditionClause(model)}).f(databaseWrapper);
    }

    @Override
    public final u getPrimaryConditionClause(TaskUpBean model) {
        // Rows are keyed by pid alone; Id has no unique constraint, so two rows may share the same
        // Id.
        u clause = u.i();
        clause.b(pid.b(Long.valueOf(model.pid)));
        return clause;
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT OR REPLACE INTO `TaskUpBean`(`pid`,`LastTime`,`Id`,`Name`,`Type`,`Opreate`,`Times`,`Level`,`Status`,`Exp`,`Gold`,`Coin`,`ViPDays`,`Timelength`,`TimeSpan`,`TimeType`,`Ctimes`,`Tcomicid`,`CTimelength`,`LastUpdateProgressTime`,`NativeLastTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS leaves an existing table untouched, so columns added to this string never
        // reach a database created earlier.
        return "CREATE TABLE IF NOT EXISTS `TaskUpBean`(`pid` INTEGER PRIMARY KEY AUTOINCREMENT, `LastTime` INTEGER, `Id` INTEGER, `Name` TEXT, `Type` INTEGER, `Opreate` INTEGER, `Times` INTEGER, `Level` INTEGER, `Status` INTEGER, `Exp` INTEGER, `Gold` INTEGER, `Coin` INTEGER, `ViPDays` INTEGER, `Timelength` INTEGER, `TimeSpan` INTEGER, `TimeType` INTEGER, `Ctimes` INTEGER, `Tcomicid` TEXT, `CTimelength` INTEGER, `LastUpdateProgressTime` INTEGER, `NativeLastTime` INTEGER)";
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT OR REPLACE INTO `TaskUpBean`(`LastTime`,`Id`,`Name`,`Type`,`Opreate`,`Times`,`Level`,`Status`,`Exp`,`Gold`,`Coin`,`ViPDays`,`Timelength`,`TimeSpan`,`TimeType`,`Ctimes`,`Tcomicid`,`CTimelength`,`LastUpdateProgressTime`,`NativeLastTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // Rewrites every column, pid included, of the row matched by the old pid.
        return "UPDATE `TaskUpBean` SET `pid`=?,`LastTime`=?,`Id`=?,`Name`=?,`Type`=?,`Opreate`=?,`Times`=?,`Level`=?,`Status`=?,`Exp`=?,`Gold`=?,`Coin`=?,`ViPDays`=?,`Timelength`=?,`TimeSpan`=?,`TimeType`=?,`Ctimes`=?,`Tcomicid`=?,`CTimelength`=?,`LastUpdateProgressTime`=?,`NativeLastTime`=? WHERE `pid`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `TaskUpBean` WHERE `pid`=?";
    }
}
