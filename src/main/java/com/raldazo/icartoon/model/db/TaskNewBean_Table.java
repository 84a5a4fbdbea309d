/*
 * Maps each TaskNewBean onto one row of the TaskNewBean SQLite table and back, as the DBFlow
 * ModelAdapter the library calls for this model. The Property constants name the columns for query
 * building. The bind methods copy fields into ContentValues or into numbered statement slots, and
 * loadFromCursor copies a cursor row back into fields. Every SQL string and every bind method must
 * list the columns in the same order, because slots are filled by position. Booleans are stored as
 * 1/0 integers, and the AUTOINCREMENT key pid is written back into the bean through
 * updateAutoIncrement after an insert.
 */
package com.raldazo.icartoon.model.db;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.annotation.ConflictAction;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLOperator;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * Maps TaskNewBean to the TaskNewBean table. pid is the local AUTOINCREMENT key; a bean without one gets a fresh row.
 */
public final class TaskNewBean_Table extends ModelAdapter<TaskNewBean> {
    /**
     * Key column handle. getPrimaryConditionClause builds the pid equality filter from it, and
     * exists relies on that filter to find the bean's row.
     */
    public static final Property<Long> pid = new Property<>(TaskNewBean.class, "pid");

    /**
     * Query code names columns through these Property constants, as in pid.eq(model.pid) below.
     * Each constant's string must match the column name used in the SQL strings exactly, or a
     * query built from it targets a column that does not exist.
     */
    public static final Property<String> user_id = new Property<>(TaskNewBean.class, "user_id");

    public static final Property<Integer> task_id = new Property<>(TaskNewBean.class, "task_id");

    public static final Property<String> task_name = new Property<>(TaskNewBean.class, "task_name");

    public static final Property<String> time_span_unit = new Property<>(TaskNewBean.class, "time_span_unit");

    public static final Property<Integer> time_span_value = new Property<>(TaskNewBean.class, "time_span_value");

    public static final Property<Integer> task_type = new Property<>(TaskNewBean.class, "task_type");

    public static final Property<Integer> trigger_type = new Property<>(TaskNewBean.class, "trigger_type");

    public static final Property<String> target_limit = new Property<>(TaskNewBean.class, "target_limit");

    public static final Property<Long> start_time = new Property<>(TaskNewBean.class, "start_time");

    public static final Property<Long> end_time = new Property<>(TaskNewBean.class, "end_time");

    public static final Property<Integer> task_award_type = new Property<>(TaskNewBean.class, "task_award_type");

    public static final Property<String> award_list = new Property<>(TaskNewBean.class, "award_list");

    public static final Property<Long> min_value = new Property<>(TaskNewBean.class, "min_value");

    public static final Property<Long> max_value = new Property<>(TaskNewBean.class, "max_value");

    public static final Property<Long> progress_add = new Property<>(TaskNewBean.class, "progress_add");

    public static final Property<String> desc = new Property<>(TaskNewBean.class, "desc");

    public static final Property<Integer> task_award_order_num = new Property<>(TaskNewBean.class, "task_award_order_num");

    public static final Property<Integer> can_award = new Property<>(TaskNewBean.class, "can_award");

    public static final Property<Integer> task_award_id = new Property<>(TaskNewBean.class, "task_award_id");

    public static final Property<String> icon = new Property<>(TaskNewBean.class, "icon");

    public static final Property<Integer> task_order_num = new Property<>(TaskNewBean.class, "task_order_num");

    public static final Property<Long> finish_time = new Property<>(TaskNewBean.class, "finish_time");

    public static final Property<Integer> task_sort_id = new Property<>(TaskNewBean.class, "task_sort_id");

    public static final Property<Integer> task_sort_order_num = new Property<>(TaskNewBean.class, "task_sort_order_num");

    public static final Property<Integer> time_type = new Property<>(TaskNewBean.class, "time_type");

    public static final Property<String> display = new Property<>(TaskNewBean.class, "display");

    public static final Property<String> url = new Property<>(TaskNewBean.class, "url");

    public static final Property<Integer> action_type = new Property<>(TaskNewBean.class, "action_type");

    public static final Property<String> task_sort_name = new Property<>(TaskNewBean.class, "task_sort_name");

    public static final Property<Integer> is_show_step = new Property<>(TaskNewBean.class, "is_show_step");

    public static final Property<Integer> is_auto_popup = new Property<>(TaskNewBean.class, "is_auto_popup");

    public static final Property<Integer> is_hidden = new Property<>(TaskNewBean.class, "is_hidden");

    public static final Property<String> nativeExcId = new Property<>(TaskNewBean.class, "nativeExcId");

    public static final Property<String> nativeTaskID = new Property<>(TaskNewBean.class, "nativeTaskID");

    public static final Property<Long> nativeFinishTime = new Property<>(TaskNewBean.class, "nativeFinishTime");

    public static final Property<Long> nativeExcTimes = new Property<>(TaskNewBean.class, "nativeExcTimes");

    public static final Property<Long> nativeLastExcTime = new Property<>(TaskNewBean.class, "nativeLastExcTime");

    /**
     * The Property type is Boolean but the column is INTEGER: the binds write 1 or 0, and
     * loadFromCursor turns the stored value back into a boolean.
     */
    public static final Property<Boolean> isFirstEmpty = new Property<>(TaskNewBean.class, "isFirstEmpty");

    public static final Property<Boolean> isSecondEmpty = new Property<>(TaskNewBean.class, "isSecondEmpty");

    public static final Property<Boolean> isThreeEmpty = new Property<>(TaskNewBean.class, "isThreeEmpty");

    public static final Property<Boolean> isFinishNullTriggerType = new Property<>(TaskNewBean.class, "isFinishNullTriggerType");

    public static final Property<Long> validFinishTime = new Property<>(TaskNewBean.class, "validFinishTime");

    /**
     * Every column in table order, pid first. A new column has to be added here and also in
     * getProperty, in each bind method, in loadFromCursor and in every SQL string, or the
     * positional binds go out of step.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{pid, user_id, task_id, task_name, time_span_unit, time_span_value, task_type, trigger_type, target_limit, start_time, end_time, task_award_type, award_list, min_value, max_value, progress_add, desc, task_award_order_num, can_award, task_award_id, icon, task_order_num, finish_time, task_sort_id, task_sort_order_num, time_type, display, url, action_type, task_sort_name, is_show_step, is_auto_popup, is_hidden, nativeExcId, nativeTaskID, nativeFinishTime, nativeExcTimes, nativeLastExcTime, isFirstEmpty, isSecondEmpty, isThreeEmpty, isFinishNullTriggerType, validFinishTime};

    /**
     * The database definition is passed to ModelAdapter, which ties this adapter to that database.
     */
    public TaskNewBean_Table(com.raizlabs.android.dbflow.config.DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    /**
     * Tells DBFlow which model class this adapter serves. exists also names the table through
     * TaskNewBean.class in its count query.
     */
    public final Class<TaskNewBean> getModelClass() {
        return TaskNewBean.class;
    }

    /**
     * Gives the library an empty bean to fill through loadFromCursor. TaskNewBean must keep an
     * accessible no-argument constructor for this to compile.
     */
    public final TaskNewBean newInstance() {
        return new TaskNewBean();
    }

    /**
     * REPLACE makes a conflicting insert remove the old row and write the new one instead of
     * failing. getCreationQuery declares no constraint except the pid primary key, so a conflict
     * can only come from inserting a pid that is already stored. For example, inserting a bean
     * with pid 7 while row 7 exists overwrites row 7 in full.
     */
    public final ConflictAction getInsertOnConflictAction() {
        return ConflictAction.REPLACE;
    }

    /**
     * Looks up a column handle by name when queries are built. The name may be given bare or
     * already wrapped in backticks.
     */
    public final Property getProperty(String columnName) {
        // quoteIfNeeded wraps a bare name in backticks and leaves an already quoted one as it is,
        // so "pid" and "`pid`" reach the same case. Matching is exact and case-sensitive, so "PID"
        // falls through to the exception.
        switch (QueryBuilder.quoteIfNeeded(columnName)) {
            case "`pid`":
                return pid;
            case "`user_id`":
                return user_id;
            case "`task_id`":
                return task_id;
            case "`task_name`":
                return task_name;
            case "`time_span_unit`":
                return time_span_unit;
            case "`time_span_value`":
                return time_span_value;
            case "`task_type`":
                return task_type;
            case "`trigger_type`":
                return trigger_type;
            case "`target_limit`":
                return target_limit;
            case "`start_time`":
                return start_time;
            case "`end_time`":
                return end_time;
            case "`task_award_type`":
                return task_award_type;
            case "`award_list`":
                return award_list;
            case "`min_value`":
                return min_value;
            case "`max_value`":
                return max_value;
            case "`progress_add`":
                return progress_add;
            case "`desc`":
                return desc;
            case "`task_award_order_num`":
                return task_award_order_num;
            case "`can_award`":
                return can_award;
            case "`task_award_id`":
                return task_award_id;
            case "`icon`":
                return icon;
            case "`task_order_num`":
                return task_order_num;
            case "`finish_time`":
                return finish_time;
            case "`task_sort_id`":
                return task_sort_id;
            case "`task_sort_order_num`":
                return task_sort_order_num;
            case "`time_type`":
                return time_type;
            case "`display`":
                return display;
            case "`url`":
                return url;
            case "`action_type`":
                return action_type;
            case "`task_sort_name`":
                return task_sort_name;
            case "`is_show_step`":
                return is_show_step;
            case "`is_auto_popup`":
                return is_auto_popup;
            case "`is_hidden`":
                return is_hidden;
            case "`nativeExcId`":
                return nativeExcId;
            case "`nativeTaskID`":
                return nativeTaskID;
            case "`nativeFinishTime`":
                return nativeFinishTime;
            case "`nativeExcTimes`":
                return nativeExcTimes;
            case "`nativeLastExcTime`":
                return nativeLastExcTime;
            case "`isFirstEmpty`":
                return isFirstEmpty;
            case "`isSecondEmpty`":
                return isSecondEmpty;
            case "`isThreeEmpty`":
                return isThreeEmpty;
            case "`isFinishNullTriggerType`":
                return isFinishNullTriggerType;
            case "`validFinishTime`":
                return validFinishTime;
            default:
                // A name that is not one of this table's columns ends here and never yields null,
                // so a typo or a column from another table fails at once.
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    /**
     * Receives the id SQLite assigned on insert and stores it in the bean, so later update, delete
     * and exists calls address that row. longValue() unboxes, so a null id throws
     * NullPointerException.
     */
    public final void updateAutoIncrement(TaskNewBean model, Number id) {
        model.pid = id.longValue();
    }

    /**
     * Returns pid boxed as a Long. exists treats a pid of 0 or less as not stored.
     */
    public final Number getAutoIncrementingId(TaskNewBean model) {
        return model.pid;
    }

    /**
     * Returns the bare column name, without the backticks that getTableName and the SQL strings
     * use.
     */
    public final String getAutoIncrementingColumnName() {
        return "pid";
    }

    /**
     * This saver handles the auto-increment key: it chooses between the insert with pid
     * (getCompiledStatementQuery) and the one without it (getInsertStatementQuery), and passes the
     * new id back through updateAutoIncrement.
     */
    public final ModelSaver<TaskNewBean> createSingleModelSaver() {
        return new com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver<>();
    }

    /**
     * Returns the shared static array itself, not a copy, so changing its elements changes what
     * every later call sees.
     */
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    /**
     * Fills ContentValues for an insert that lets SQLite choose pid, so pid is left out. The keys
     * carry backticks to match the quoted column names used throughout.
     */
    public final void bindToInsertValues(ContentValues values, TaskNewBean model) {
        values.put("`user_id`", model.user_id);
        values.put("`task_id`", model.task_id);
        values.put("`task_name`", model.task_name);
        values.put("`time_span_unit`", model.time_span_unit);
        values.put("`time_span_value`", model.time_span_value);
        values.put("`task_type`", model.task_type);
        values.put("`trigger_type`", model.trigger_type);
        values.put("`target_limit`", model.target_limit);
        values.put("`start_time`", model.start_time);
        values.put("`end_time`", model.end_time);
        values.put("`task_award_type`", model.task_award_type);
        values.put("`award_list`", model.award_list);
        values.put("`min_value`", model.min_value);
        values.put("`max_value`", model.max_value);
        values.put("`progress_add`", model.progress_add);
        values.put("`desc`", model.desc);
        values.put("`task_award_order_num`", model.task_award_order_num);
        values.put("`can_award`", model.can_award);
        values.put("`task_award_id`", model.task_award_id);
        values.put("`icon`", model.icon);
        values.put("`task_order_num`", model.task_order_num);
        values.put("`finish_time`", model.finish_time);
        values.put("`task_sort_id`", model.task_sort_id);
        values.put("`task_sort_order_num`", model.task_sort_order_num);
        values.put("`time_type`", model.time_type);
        values.put("`display`", model.display);
        values.put("`url`", model.url);
        values.put("`action_type`", model.action_type);
        values.put("`task_sort_name`", model.task_sort_name);
        values.put("`is_show_step`", model.is_show_step);
        values.put("`is_auto_popup`", model.is_auto_popup);
        values.put("`is_hidden`", model.is_hidden);
        values.put("`nativeExcId`", model.nativeExcId);
        values.put("`nativeTaskID`", model.nativeTaskID);
        values.put("`nativeFinishTime`", model.nativeFinishTime);
        values.put("`nativeExcTimes`", model.nativeExcTimes);
        values.put("`nativeLastExcTime`", model.nativeLastExcTime);
        // Flags are put as Integer 1 or 0 rather than as Boolean, matching the INTEGER columns and
        // the 1L/0L written by the statement binds.
        values.put("`isFirstEmpty`", model.isFirstEmpty ? 1 : 0);
        values.put("`isSecondEmpty`", model.isSecondEmpty ? 1 : 0);
        values.put("`isThreeEmpty`", model.isThreeEmpty ? 1 : 0);
        values.put("`isFinishNullTriggerType`", model.isFinishNullTriggerType ? 1 : 0);
        values.put("`validFinishTime`", model.validFinishTime);
    }

    /**
     * Builds the full row including the key, for writes that must set pid explicitly.
     */
    public final void bindToContentValues(ContentValues values, TaskNewBean model) {
        // pid goes in first, then the same 42 columns as an insert. Reusing bindToInsertValues
        // keeps the two column lists from drifting apart.
        values.put("`pid`", model.pid);
        bindToInsertValues(values, model);
    }

    /**
     * Binds the 42 non-key fields to slots start+1 through start+42, in the column order of
     * getInsertStatementQuery. With start 0 they fill that query's placeholders. bindToStatement
     * passes 1, so the same run fills slots 2 to 43, after pid.
     */
    public final void bindToInsertStatement(DatabaseStatement statement, TaskNewBean model, int start) {
        // bindStringOrNull binds SQL NULL for a null string, so a null text field is stored as
        // NULL. int fields such as task_id are widened to long by bindLong.
        statement.bindStringOrNull(1 + start, model.user_id);
        statement.bindLong(2 + start, model.task_id);
        statement.bindStringOrNull(3 + start, model.task_name);
        statement.bindStringOrNull(4 + start, model.time_span_unit);
        statement.bindLong(5 + start, model.time_span_value);
        statement.bindLong(6 + start, model.task_type);
        statement.bindLong(7 + start, model.trigger_type);
        statement.bindStringOrNull(8 + start, model.target_limit);
        statement.bindLong(9 + start, model.start_time);
        statement.bindLong(10 + start, model.end_time);
        statement.bindLong(11 + start, model.task_award_type);
        statement.bindStringOrNull(12 + start, model.award_list);
        statement.bindLong(13 + start, model.min_value);
        statement.bindLong(14 + start, model.max_value);
        statement.bindLong(15 + start, model.progress_add);
        statement.bindStringOrNull(16 + start, model.desc);
        statement.bindLong(17 + start, model.task_award_order_num);
        statement.bindLong(18 + start, model.can_award);
        statement.bindLong(19 + start, model.task_award_id);
        statement.bindStringOrNull(20 + start, model.icon);
        statement.bindLong(21 + start, model.task_order_num);
        statement.bindLong(22 + start, model.finish_time);
        statement.bindLong(23 + start, model.task_sort_id);
        statement.bindLong(24 + start, model.task_sort_order_num);
        statement.bindLong(25 + start, model.time_type);
        statement.bindStringOrNull(26 + start, model.display);
        statement.bindStringOrNull(27 + start, model.url);
        statement.bindLong(28 + start, model.action_type);
        statement.bindStringOrNull(29 + start, model.task_sort_name);
        statement.bindLong(30 + start, model.is_show_step);
        statement.bindLong(31 + start, model.is_auto_popup);
        statement.bindLong(32 + start, model.is_hidden);
        statement.bindStringOrNull(33 + start, model.nativeExcId);
        statement.bindStringOrNull(34 + start, model.nativeTaskID);
        statement.bindLong(35 + start, model.nativeFinishTime);
        statement.bindLong(36 + start, model.nativeExcTimes);
        statement.bindLong(37 + start, model.nativeLastExcTime);
        // Flags become 1L or 0L, since the statement has no boolean binding and the column is
        // INTEGER.
        statement.bindLong(38 + start, model.isFirstEmpty ? 1L : 0L);
        statement.bindLong(39 + start, model.isSecondEmpty ? 1L : 0L);
        statement.bindLong(40 + start, model.isThreeEmpty ? 1L : 0L);
        statement.bindLong(41 + start, model.isFinishNullTriggerType ? 1L : 0L);
        statement.bindLong(42 + start, model.validFinishTime);
    }

    /**
     * Binds a full row for getCompiledStatementQuery, whose column list starts with pid: slot 1
     * takes pid and slots 2 to 43 take the other columns.
     */
    public final void bindToStatement(DatabaseStatement statement, TaskNewBean model) {
        statement.bindLong(1, model.pid);
        // The offset of 1 shifts every insert slot by one. With 0, user_id would overwrite pid in
        // slot 1 and slot 43 would stay unbound.
        bindToInsertStatement(statement, model, 1);
    }

    /**
     * Fills all 44 slots of getUpdateStatementQuery: slot 1 for SET pid, slots 2 to 43 for the
     * other columns in order, and slot 44 for WHERE pid. Unlike the insert binds, this method
     * numbers each slot by hand, so it must be kept in step with the query string.
     */
    public final void bindToUpdateStatement(DatabaseStatement statement, TaskNewBean model) {
        statement.bindLong(1, model.pid);
        statement.bindStringOrNull(2, model.user_id);
        statement.bindLong(3, model.task_id);
        statement.bindStringOrNull(4, model.task_name);
        statement.bindStringOrNull(5, model.time_span_unit);
        statement.bindLong(6, model.time_span_value);
        statement.bindLong(7, model.task_type);
        statement.bindLong(8, model.trigger_type);
        statement.bindStringOrNull(9, model.target_limit);
        statement.bindLong(10, model.start_time);
        statement.bindLong(11, model.end_time);
        statement.bindLong(12, model.task_award_type);
        statement.bindStringOrNull(13, model.award_list);
        statement.bindLong(14, model.min_value);
        statement.bindLong(15, model.max_value);
        statement.bindLong(16, model.progress_add);
        statement.bindStringOrNull(17, model.desc);
        statement.bindLong(18, model.task_award_order_num);
        statement.bindLong(19, model.can_award);
        statement.bindLong(20, model.task_award_id);
        statement.bindStringOrNull(21, model.icon);
        statement.bindLong(22, model.task_order_num);
        statement.bindLong(23, model.finish_time);
        statement.bindLong(24, model.task_sort_id);
        statement.bindLong(25, model.task_sort_order_num);
        statement.bindLong(26, model.time_type);
        statement.bindStringOrNull(27, model.display);
        statement.bindStringOrNull(28, model.url);
        statement.bindLong(29, model.action_type);
        statement.bindStringOrNull(30, model.task_sort_name);
        statement.bindLong(31, model.is_show_step);
        statement.bindLong(32, model.is_auto_popup);
        statement.bindLong(33, model.is_hidden);
        statement.bindStringOrNull(34, model.nativeExcId);
        statement.bindStringOrNull(35, model.nativeTaskID);
        statement.bindLong(36, model.nativeFinishTime);
        statement.bindLong(37, model.nativeExcTimes);
        statement.bindLong(38, model.nativeLastExcTime);
        statement.bindLong(39, model.isFirstEmpty ? 1L : 0L);
        statement.bindLong(40, model.isSecondEmpty ? 1L : 0L);
        statement.bindLong(41, model.isThreeEmpty ? 1L : 0L);
        statement.bindLong(42, model.isFinishNullTriggerType ? 1L : 0L);
        statement.bindLong(43, model.validFinishTime);
        // The same pid goes into the SET slot and the WHERE slot, so the update rewrites the row
        // with this key and leaves the key unchanged. A pid with no stored row updates nothing.
        statement.bindLong(44, model.pid);
    }

    /**
     * Binds only the key, filling the one placeholder of getDeleteStatementQuery. A pid with no
     * stored row deletes nothing.
     */
    public final void bindToDeleteStatement(DatabaseStatement statement, TaskNewBean model) {
        statement.bindLong(1, model.pid);
    }

    /**
     * Copies one cursor row into the given bean and overwrites every mapped field. The
     * getXOrDefault helpers look columns up by name, so the cursor's column order does not matter.
     * When a column is missing or NULL they fall back to 0 for numbers and null for strings.
     */
    public final void loadFromCursor(FlowCursor cursor, TaskNewBean model) {
        // If the cursor has no pid column, for example from a query that selected only some
        // columns, pid is set to 0, and exists then treats the bean as not stored.
        model.pid = cursor.getLongOrDefault("pid");
        model.user_id = cursor.getStringOrDefault("user_id");
        model.task_id = cursor.getIntOrDefault("task_id");
        model.task_name = cursor.getStringOrDefault("task_name");
        model.time_span_unit = cursor.getStringOrDefault("time_span_unit");
        model.time_span_value = cursor.getIntOrDefault("time_span_value");
        model.task_type = cursor.getIntOrDefault("task_type");
        model.trigger_type = cursor.getIntOrDefault("trigger_type");
        model.target_limit = cursor.getStringOrDefault("target_limit");
        model.start_time = cursor.getLongOrDefault("start_time");
        model.end_time = cursor.getLongOrDefault("end_time");
        model.task_award_type = cursor.getIntOrDefault("task_award_type");
        model.award_list = cursor.getStringOrDefault("award_list");
        model.min_value = cursor.getLongOrDefault("min_value");
        model.max_value = cursor.getLongOrDefault("max_value");
        model.progress_add = cursor.getLongOrDefault("progress_add");
        model.desc = cursor.getStringOrDefault("desc");
        model.task_award_order_num = cursor.getIntOrDefault("task_award_order_num");
        model.can_award = cursor.getIntOrDefault("can_award");
        model.task_award_id = cursor.getIntOrDefault("task_award_id");
        model.icon = cursor.getStringOrDefault("icon");
        model.task_order_num = cursor.getIntOrDefault("task_order_num");
        model.finish_time = cursor.getLongOrDefault("finish_time");
        model.task_sort_id = cursor.getIntOrDefault("task_sort_id");
        model.task_sort_order_num = cursor.getIntOrDefault("task_sort_order_num");
        model.time_type = cursor.getIntOrDefault("time_type");
        model.display = cursor.getStringOrDefault("display");
        model.url = cursor.getStringOrDefault("url");
        model.action_type = cursor.getIntOrDefault("action_type");
        model.task_sort_name = cursor.getStringOrDefault("task_sort_name");
        model.is_show_step = cursor.getIntOrDefault("is_show_step");
        model.is_auto_popup = cursor.getIntOrDefault("is_auto_popup");
        model.is_hidden = cursor.getIntOrDefault("is_hidden");
        model.nativeExcId = cursor.getStringOrDefault("nativeExcId");
        model.nativeTaskID = cursor.getStringOrDefault("nativeTaskID");
        model.nativeFinishTime = cursor.getLongOrDefault("nativeFinishTime");
        model.nativeExcTimes = cursor.getLongOrDefault("nativeExcTimes");
        model.nativeLastExcTime = cursor.getLongOrDefault("nativeLastExcTime");
        // Flags are read by hand. getColumnIndex returns -1 when the cursor lacks the column, and
        // a missing column or a NULL value both leave the flag false. For example, a query that
        // did not select isFirstEmpty reads it as false.
        int index_isFirstEmpty = cursor.getColumnIndex("isFirstEmpty");
        // The -1 test comes first and short-circuits, so isNull is never called with an index the
        // cursor does not have.
        if (index_isFirstEmpty != -1 && !cursor.isNull(index_isFirstEmpty)) {
            model.isFirstEmpty = cursor.getBoolean(index_isFirstEmpty);
        } else {
            model.isFirstEmpty = false;
        }
        int index_isSecondEmpty = cursor.getColumnIndex("isSecondEmpty");
        if (index_isSecondEmpty != -1 && !cursor.isNull(index_isSecondEmpty)) {
            model.isSecondEmpty = cursor.getBoolean(index_isSecondEmpty);
        } else {
            model.isSecondEmpty = false;
        }
        int index_isThreeEmpty = cursor.getColumnIndex("isThreeEmpty");
        if (index_isThreeEmpty != -1 && !cursor.isNull(index_isThreeEmpty)) {
            model.isThreeEmpty = cursor.getBoolean(index_isThreeEmpty);
        } else {
            model.isThreeEmpty = false;
        }
        // Same fallback as the flags above: a missing column or NULL gives false, and any other
        // stored value is read through getBoolean.
        int index_isFinishNullTriggerType = cursor.getColumnIndex("isFinishNullTriggerType");
        if (index_isFinishNullTriggerType != -1 && !cursor.isNull(index_isFinishNullTriggerType)) {
            model.isFinishNullTriggerType = cursor.getBoolean(index_isFinishNullTriggerType);
        } else {
            model.isFinishNullTriggerType = false;
        }
        // Back to the default-returning helper for the last column: it gives 0 when
        // validFinishTime is missing or NULL.
        model.validFinishTime = cursor.getLongOrDefault("validFinishTime");
    }

    /**
     * Returns true only when pid is positive and a row with that pid is present. The pid > 0 test
     * short-circuits, so a bean with pid 0 or less is reported as new without querying the
     * database. Otherwise a count query filtered by getPrimaryConditionClause runs on the given
     * wrapper.
     */
    public final boolean exists(TaskNewBean model, DatabaseWrapper wrapper) {
        return model.pid > 0 && SQLite.selectCountOf().from(TaskNewBean.class).where(new SQLOperator[]{getPrimaryConditionClause(model)}).hasData(wrapper);
    }

    /**
     * Builds the single condition pid = model.pid. exists passes it to its count query, so the row
     * holding the bean's key is the one treated as its row.
     */
    public final OperatorGroup getPrimaryConditionClause(TaskNewBean model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(pid.eq(model.pid));
        return clause;
    }

    /**
     * Insert that names pid explicitly, filled with 43 values by bindToStatement. Because of OR
     * REPLACE, an existing pid is overwritten rather than rejected.
     */
    public final String getCompiledStatementQuery() {
        return "INSERT OR REPLACE INTO `TaskNewBean`(`pid`,`user_id`,`task_id`,`task_name`,`time_span_unit`,`time_span_value`,`task_type`,`trigger_type`,`target_limit`,`start_time`,`end_time`,`task_award_type`,`award_list`,`min_value`,`max_value`,`progress_add`,`desc`,`task_award_order_num`,`can_award`,`task_award_id`,`icon`,`task_order_num`,`finish_time`,`task_sort_id`,`task_sort_order_num`,`time_type`,`display`,`url`,`action_type`,`task_sort_name`,`is_show_step`,`is_auto_popup`,`is_hidden`,`nativeExcId`,`nativeTaskID`,`nativeFinishTime`,`nativeExcTimes`,`nativeLastExcTime`,`isFirstEmpty`,`isSecondEmpty`,`isThreeEmpty`,`isFinishNullTriggerType`,`validFinishTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * The same insert without pid, filled with 42 values by bindToInsertStatement. SQLite assigns
     * the key, and updateAutoIncrement copies it into the bean.
     */
    public final String getInsertStatementQuery() {
        return "INSERT OR REPLACE INTO `TaskNewBean`(`user_id`,`task_id`,`task_name`,`time_span_unit`,`time_span_value`,`task_type`,`trigger_type`,`target_limit`,`start_time`,`end_time`,`task_award_type`,`award_list`,`min_value`,`max_value`,`progress_add`,`desc`,`task_award_order_num`,`can_award`,`task_award_id`,`icon`,`task_order_num`,`finish_time`,`task_sort_id`,`task_sort_order_num`,`time_type`,`display`,`url`,`action_type`,`task_sort_name`,`is_show_step`,`is_auto_popup`,`is_hidden`,`nativeExcId`,`nativeTaskID`,`nativeFinishTime`,`nativeExcTimes`,`nativeLastExcTime`,`isFirstEmpty`,`isSecondEmpty`,`isThreeEmpty`,`isFinishNullTriggerType`,`validFinishTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * IF NOT EXISTS makes this a no-op when the table already exists, so editing a column here
     * does not change an existing table. With AUTOINCREMENT, SQLite does not give a deleted row's
     * key to a later auto-assigned row.
     */
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `TaskNewBean`(`pid` INTEGER PRIMARY KEY AUTOINCREMENT, `user_id` TEXT, `task_id` INTEGER, `task_name` TEXT, `time_span_unit` TEXT, `time_span_value` INTEGER, `task_type` INTEGER, `trigger_type` INTEGER, `target_limit` TEXT, `start_time` INTEGER, `end_time` INTEGER, `task_award_type` INTEGER, `award_list` TEXT, `min_value` INTEGER, `max_value` INTEGER, `progress_add` INTEGER, `desc` TEXT, `task_award_order_num` INTEGER, `can_award` INTEGER, `task_award_id` INTEGER, `icon` TEXT, `task_order_num` INTEGER, `finish_time` INTEGER, `task_sort_id` INTEGER, `task_sort_order_num` INTEGER, `time_type` INTEGER, `display` TEXT, `url` TEXT, `action_type` INTEGER, `task_sort_name` TEXT, `is_show_step` INTEGER, `is_auto_popup` INTEGER, `is_hidden` INTEGER, `nativeExcId` TEXT, `nativeTaskID` TEXT, `nativeFinishTime` INTEGER, `nativeExcTimes` INTEGER, `nativeLastExcTime` INTEGER, `isFirstEmpty` INTEGER, `isSecondEmpty` INTEGER, `isThreeEmpty` INTEGER, `isFinishNullTriggerType` INTEGER, `validFinishTime` INTEGER)";
    }

    /**
     * Has one key placeholder, bound by bindToDeleteStatement.
     */
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `TaskNewBean` WHERE `pid`=?";
    }

    /**
     * Returns the name in backticks, the same form the SQL strings here use, unlike the bare name
     * from getAutoIncrementingColumnName.
     */
    public final String getTableName() {
        return "`TaskNewBean`";
    }

    /**
     * Sets every column, pid included, on the row matched by WHERE pid. bindToUpdateStatement
     * fills its 44 placeholders in exactly this order.
     */
    public final String getUpdateStatementQuery() {
        return "UPDATE `TaskNewBean` SET `pid`=?,`user_id`=?,`task_id`=?,`task_name`=?,`time_span_unit`=?,`time_span_value`=?,`task_type`=?,`trigger_type`=?,`target_limit`=?,`start_time`=?,`end_time`=?,`task_award_type`=?,`award_list`=?,`min_value`=?,`max_value`=?,`progress_add`=?,`desc`=?,`task_award_order_num`=?,`can_award`=?,`task_award_id`=?,`icon`=?,`task_order_num`=?,`finish_time`=?,`task_sort_id`=?,`task_sort_order_num`=?,`time_type`=?,`display`=?,`url`=?,`action_type`=?,`task_sort_name`=?,`is_show_step`=?,`is_auto_popup`=?,`is_hidden`=?,`nativeExcId`=?,`nativeTaskID`=?,`nativeFinishTime`=?,`nativeExcTimes`=?,`nativeLastExcTime`=?,`isFirstEmpty`=?,`isSecondEmpty`=?,`isThreeEmpty`=?,`isFinishNullTriggerType`=?,`validFinishTime`=? WHERE `pid`=?";
    }
}
