/*
 * Maps TaskUpBean to the TaskUpBean SQLite table for DBFlow: one Property per column for building
 * queries, SQL strings for create, insert, update and delete, and binders that fill those
 * statements from the bean's fields. Placeholders are positional, so each binder's order must
 * match the column order written in its SQL string. pid is the auto-increment primary key: the
 * plain insert leaves it out, the generated id is written back through updateAutoIncrement, and
 * exists, update and delete all key on it. loadFromCursor reads rows back field by field.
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

/**
 * This is generated code. Please do not modify
 */
public final class TaskUpBean_Table extends ModelAdapter<TaskUpBean> {
    /**
     * Column handles used in where clauses and returned by getProperty; each name must match the
     * column names in the SQL strings below.
     */
    public static final Property<Long> pid = new Property<>(TaskUpBean.class, "pid");
    public static final Property<Long> LastTime = new Property<>(TaskUpBean.class, "LastTime");
    public static final Property<Integer> Id = new Property<>(TaskUpBean.class, "Id");
    public static final Property<String> Name = new Property<>(TaskUpBean.class, "Name");
    public static final Property<Integer> Type = new Property<>(TaskUpBean.class, "Type");
    public static final Property<Integer> Opreate = new Property<>(TaskUpBean.class, "Opreate");
    public static final Property<Integer> Times = new Property<>(TaskUpBean.class, "Times");
    public static final Property<Integer> Level = new Property<>(TaskUpBean.class, "Level");
    public static final Property<Integer> Status = new Property<>(TaskUpBean.class, "Status");
    public static final Property<Integer> Exp = new Property<>(TaskUpBean.class, "Exp");
    public static final Property<Integer> Gold = new Property<>(TaskUpBean.class, "Gold");
    public static final Property<Integer> Coin = new Property<>(TaskUpBean.class, "Coin");
    public static final Property<Integer> ViPDays = new Property<>(TaskUpBean.class, "ViPDays");
    public static final Property<Integer> Timelength = new Property<>(TaskUpBean.class, "Timelength");
    public static final Property<Integer> TimeSpan = new Property<>(TaskUpBean.class, "TimeSpan");
    public static final Property<Integer> TimeType = new Property<>(TaskUpBean.class, "TimeType");
    public static final Property<Integer> Ctimes = new Property<>(TaskUpBean.class, "Ctimes");
    public static final Property<String> Tcomicid = new Property<>(TaskUpBean.class, "Tcomicid");
    public static final Property<Integer> CTimelength = new Property<>(TaskUpBean.class, "CTimelength");
    public static final Property<Long> LastUpdateProgressTime = new Property<>(TaskUpBean.class, "LastUpdateProgressTime");
    public static final Property<Long> NativeLastTime = new Property<>(TaskUpBean.class, "NativeLastTime");
    /**
     * All 21 columns in table order. isValidNativelLastTime, cardTimes and the countdown fields of
     * TaskUpBean have no entry here, so this adapter never stores them.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{pid, LastTime, Id, Name, Type, Opreate, Times, Level, Status, Exp, Gold, Coin, ViPDays, Timelength, TimeSpan, TimeType, Ctimes, Tcomicid, CTimelength, LastUpdateProgressTime, NativeLastTime};

    /**
     * Receives the database definition that owns this table and hands it to the base adapter.
     */
    public TaskUpBean_Table(com.raizlabs.android.dbflow.config.DatabaseDefinition database) {
        super(database);
    }

    @Override
    public final Class<TaskUpBean> getModelClass() {
        return TaskUpBean.class;
    }

    @Override
    public final TaskUpBean newInstance() {
        // Creates an empty bean through its default constructor; loadFromCursor fills a bean in
        // place.
        return new TaskUpBean();
    }

    @Override
    public final ConflictAction getInsertOnConflictAction() {
        // Matches the INSERT OR REPLACE statements: inserting a row whose pid already exists
        // replaces that row instead of failing.
        return ConflictAction.REPLACE;
    }

    @Override
    public final Property getProperty(String s) {
        // quoteIfNeeded wraps a bare name in backticks, so pid and `pid` select the same case.
        // Matching is case-sensitive, and any unknown name throws IllegalArgumentException.
        switch (QueryBuilder.quoteIfNeeded(s)) {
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
        // Stores the generated row id in pid so later updates and deletes, which key on pid, find
        // the row.
        model.pid = id.longValue();
    }

    @Override
    public final Number getAutoIncrementingId(TaskUpBean model) {
        // Boxes pid; a value of 0 or below marks a bean that exists treats as never inserted.
        return model.pid;
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "pid";
    }

    @Override
    public final ModelSaver<TaskUpBean> createSingleModelSaver() {
        // Saves through an auto-increment aware saver, which relies on getAutoIncrementingId and
        // updateAutoIncrement above.
        return new com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver<>();
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        // Returns the shared static array itself rather than a copy, so callers must not modify
        // it.
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final String getTableName() {
        // Backtick-quoted to match the table name used in every SQL string below.
        return "`TaskUpBean`";
    }

    @Override
    public final void bindToInsertValues(ContentValues values, TaskUpBean model) {
        // Puts every column except pid, so an insert built from these values lets SQLite pick the
        // key. Name and Tcomicid may be null.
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
        // Adds pid ahead of the other columns, giving the full column set including the key.
        values.put("`pid`", Long.valueOf(model.pid));
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, TaskUpBean model, int start) {
        // Positions 1 to 20 follow the column list of getInsertStatementQuery; start shifts them
        // so the same code can fill the compiled statement, which has pid at position 1.
        // bindStringOrNull binds SQL NULL for a null Name or Tcomicid.
        statement.bindLong(1 + start, model.LastTime);
        statement.bindLong(2 + start, model.Id);
        statement.bindStringOrNull(3 + start, model.Name);
        statement.bindLong(4 + start, model.Type);
        statement.bindLong(5 + start, model.Opreate);
        statement.bindLong(6 + start, model.Times);
        statement.bindLong(7 + start, model.Level);
        statement.bindLong(8 + start, model.Status);
        statement.bindLong(9 + start, model.Exp);
        statement.bindLong(10 + start, model.Gold);
        statement.bindLong(11 + start, model.Coin);
        statement.bindLong(12 + start, model.ViPDays);
        statement.bindLong(13 + start, model.Timelength);
        statement.bindLong(14 + start, model.TimeSpan);
        statement.bindLong(15 + start, model.TimeType);
        statement.bindLong(16 + start, model.Ctimes);
        statement.bindStringOrNull(17 + start, model.Tcomicid);
        statement.bindLong(18 + start, model.CTimelength);
        statement.bindLong(19 + start, model.LastUpdateProgressTime);
        statement.bindLong(20 + start, model.NativeLastTime);
    }

    @Override
    public final void bindToStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, TaskUpBean model) {
        // pid takes placeholder 1 of getCompiledStatementQuery, then start = 1 moves the other 20
        // fields to positions 2 to 21.
        statement.bindLong(1, model.pid);
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final void bindToUpdateStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, TaskUpBean model) {
        // 22 placeholders: 1 to 21 set every column including pid, and 22 is the WHERE key, so an
        // update rewrites the whole row and pid is bound twice.
        statement.bindLong(1, model.pid);
        statement.bindLong(2, model.LastTime);
        statement.bindLong(3, model.Id);
        statement.bindStringOrNull(4, model.Name);
        statement.bindLong(5, model.Type);
        statement.bindLong(6, model.Opreate);
        statement.bindLong(7, model.Times);
        statement.bindLong(8, model.Level);
        statement.bindLong(9, model.Status);
        statement.bindLong(10, model.Exp);
        statement.bindLong(11, model.Gold);
        statement.bindLong(12, model.Coin);
        statement.bindLong(13, model.ViPDays);
        statement.bindLong(14, model.Timelength);
        statement.bindLong(15, model.TimeSpan);
        statement.bindLong(16, model.TimeType);
        statement.bindLong(17, model.Ctimes);
        statement.bindStringOrNull(18, model.Tcomicid);
        statement.bindLong(19, model.CTimelength);
        statement.bindLong(20, model.LastUpdateProgressTime);
        statement.bindLong(21, model.NativeLastTime);
        statement.bindLong(22, model.pid);
    }

    @Override
    public final void bindToDeleteStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, TaskUpBean model) {
        // Binds the only placeholder of getDeleteStatementQuery, the row's pid.
        statement.bindLong(1, model.pid);
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, TaskUpBean model) {
        // Each getXOrDefault call returns 0 or null when the column is absent from the cursor or
        // holds NULL, so a partial projection still loads, with defaults in the missing fields.
        model.pid = cursor.getLongOrDefault("pid");
        model.LastTime = cursor.getLongOrDefault("LastTime");
        model.Id = cursor.getIntOrDefault("Id");
        model.Name = cursor.getStringOrDefault("Name");
        model.Type = cursor.getIntOrDefault("Type");
        model.Opreate = cursor.getIntOrDefault("Opreate");
        model.Times = cursor.getIntOrDefault("Times");
        model.Level = cursor.getIntOrDefault("Level");
        model.Status = cursor.getIntOrDefault("Status");
        model.Exp = cursor.getIntOrDefault("Exp");
        model.Gold = cursor.getIntOrDefault("Gold");
        model.Coin = cursor.getIntOrDefault("Coin");
        model.ViPDays = cursor.getIntOrDefault("ViPDays");
        model.Timelength = cursor.getIntOrDefault("Timelength");
        model.TimeSpan = cursor.getIntOrDefault("TimeSpan");
        model.TimeType = cursor.getIntOrDefault("TimeType");
        model.Ctimes = cursor.getIntOrDefault("Ctimes");
        model.Tcomicid = cursor.getStringOrDefault("Tcomicid");
        model.CTimelength = cursor.getIntOrDefault("CTimelength");
        model.LastUpdateProgressTime = cursor.getLongOrDefault("LastUpdateProgressTime");
        model.NativeLastTime = cursor.getLongOrDefault("NativeLastTime");
    }

    @Override
    public final boolean exists(TaskUpBean model, DatabaseWrapper databaseWrapper) {
        // A pid of 0 or below returns false without querying; otherwise a count on the pid clause
        // decides.
        return model.pid > 0 && SQLite.selectCountOf().from(TaskUpBean.class).where(new SQLOperator[]{getPrimaryConditionClause(model)}).hasData(databaseWrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(TaskUpBean model) {
        // Key condition pid = model.pid, used by exists above to find the stored row.
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(pid.eq(Long.valueOf(model.pid)));
        return clause;
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Includes pid as its first column, for beans that already carry a key; with OR REPLACE,
        // an existing row with that pid is overwritten.
        return "INSERT OR REPLACE INTO `TaskUpBean`(`pid`,`LastTime`,`Id`,`Name`,`Type`,`Opreate`,`Times`,`Level`,`Status`,`Exp`,`Gold`,`Coin`,`ViPDays`,`Timelength`,`TimeSpan`,`TimeType`,`Ctimes`,`Tcomicid`,`CTimelength`,`LastUpdateProgressTime`,`NativeLastTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // pid is INTEGER PRIMARY KEY AUTOINCREMENT, and every other column is a nullable INTEGER
        // or TEXT. IF NOT EXISTS lets the statement run again on an existing database without
        // error.
        return "CREATE TABLE IF NOT EXISTS `TaskUpBean`(`pid` INTEGER PRIMARY KEY AUTOINCREMENT, `LastTime` INTEGER, `Id` INTEGER, `Name` TEXT, `Type` INTEGER, `Opreate` INTEGER, `Times` INTEGER, `Level` INTEGER, `Status` INTEGER, `Exp` INTEGER, `Gold` INTEGER, `Coin` INTEGER, `ViPDays` INTEGER, `Timelength` INTEGER, `TimeSpan` INTEGER, `TimeType` INTEGER, `Ctimes` INTEGER, `Tcomicid` TEXT, `CTimelength` INTEGER, `LastUpdateProgressTime` INTEGER, `NativeLastTime` INTEGER)";
    }

    @Override
    public final String getInsertStatementQuery() {
        // Same columns without pid, matching bindToInsertStatement with start 0.
        return "INSERT OR REPLACE INTO `TaskUpBean`(`LastTime`,`Id`,`Name`,`Type`,`Opreate`,`Times`,`Level`,`Status`,`Exp`,`Gold`,`Coin`,`ViPDays`,`Timelength`,`TimeSpan`,`TimeType`,`Ctimes`,`Tcomicid`,`CTimelength`,`LastUpdateProgressTime`,`NativeLastTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // Placeholder order matches bindToUpdateStatement, with pid both set and used in the WHERE
        // clause.
        return "UPDATE `TaskUpBean` SET `pid`=?,`LastTime`=?,`Id`=?,`Name`=?,`Type`=?,`Opreate`=?,`Times`=?,`Level`=?,`Status`=?,`Exp`=?,`Gold`=?,`Coin`=?,`ViPDays`=?,`Timelength`=?,`TimeSpan`=?,`TimeType`=?,`Ctimes`=?,`Tcomicid`=?,`CTimelength`=?,`LastUpdateProgressTime`=?,`NativeLastTime`=? WHERE `pid`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        // Removes exactly the row whose key equals the bound pid.
        return "DELETE FROM `TaskUpBean` WHERE `pid`=?";
    }
}
