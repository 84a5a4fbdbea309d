/*
 * Converts IntelligentPayBean objects to rows of a SQLite table and back for DBFlow, which calls
 * these methods when a model is saved, updated, deleted, checked or loaded. The twenty-one columns
 * run in one fixed order, from id to repeate_unit, shared by ALL_COLUMN_PROPERTIES, the SQL
 * strings and every bind and load method, so a column added or moved must change all of them
 * together. The key is the pair (id, code_id). server_time and left_day have no column, so they
 * are never written, and a loaded object keeps whatever values they already held.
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
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * Maps IntelligentPayBean to the IntelligentPayBean table. One row per award target: the key is the entry id with the target's code_id, so a pushed entry saved again replaces its rows.
 */
public final class IntelligentPayBean_Table extends ModelAdapter<IntelligentPayBean> {
    /**
     * First half of the two-column key. On its own it need not be unique, so rows with the same id
     * and different code_id values exist side by side.
     */
    public static final Property<Integer> id = new Property<>(IntelligentPayBean.class, "id");

    /**
     * Second half of the key. Example: saving (id 7, code_id 1) and then (7, 2) leaves two rows,
     * while saving (7, 1) again replaces the first one.
     */
    public static final Property<Integer> code_id = new Property<>(IntelligentPayBean.class, "code_id");

    public static final Property<Integer> user_id = new Property<>(IntelligentPayBean.class, "user_id");

    public static final Property<Integer> intelli_payment_id = new Property<>(IntelligentPayBean.class, "intelli_payment_id");

    public static final Property<Integer> transaction_id = new Property<>(IntelligentPayBean.class, "transaction_id");

    public static final Property<Integer> award_type = new Property<>(IntelligentPayBean.class, "award_type");

    public static final Property<Integer> award_id = new Property<>(IntelligentPayBean.class, "award_id");

    /**
     * The only floating-point column: it is bound with bindDouble, stored as REAL and read back
     * with getDoubleOrDefault.
     */
    public static final Property<Double> amount = new Property<>(IntelligentPayBean.class, "amount");

    public static final Property<Integer> source_type = new Property<>(IntelligentPayBean.class, "source_type");

    public static final Property<Integer> user_type = new Property<>(IntelligentPayBean.class, "user_type");

    public static final Property<Integer> target_type = new Property<>(IntelligentPayBean.class, "target_type");

    public static final Property<Integer> target_amount = new Property<>(IntelligentPayBean.class, "target_amount");

    public static final Property<Integer> target_unit = new Property<>(IntelligentPayBean.class, "target_unit");

    public static final Property<String> cascader = new Property<>(IntelligentPayBean.class, "cascader");

    public static final Property<String> cascader_label = new Property<>(IntelligentPayBean.class, "cascader_label");

    public static final Property<Long> expire_time = new Property<>(IntelligentPayBean.class, "expire_time");

    public static final Property<Integer> expire_days = new Property<>(IntelligentPayBean.class, "expire_days");

    public static final Property<Integer> expire_unit = new Property<>(IntelligentPayBean.class, "expire_unit");

    /**
     * Stored as INTEGER and read with getLongOrDefault, so the full 64-bit millisecond value comes
     * back unchanged. An empty column loads as 0.
     */
    public static final Property<Long> true_expire_time = new Property<>(IntelligentPayBean.class, "true_expire_time");

    public static final Property<Integer> repeate_rate = new Property<>(IntelligentPayBean.class, "repeate_rate");

    public static final Property<Integer> repeate_unit = new Property<>(IntelligentPayBean.class, "repeate_unit");

    /**
     * Every stored column in the fixed order: 21 properties, leaving out server_time and left_day.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, code_id, user_id, intelli_payment_id, transaction_id, award_type, award_id, amount, source_type, user_type, target_type, target_amount, target_unit, cascader, cascader_label, expire_time, expire_days, expire_unit, true_expire_time, repeate_rate, repeate_unit};

    /**
     * Ties the adapter to the definition that creates it; AppDatabase_Database passes itself in.
     */
    public IntelligentPayBean_Table(com.raizlabs.android.dbflow.config.DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    public final Class<IntelligentPayBean> getModelClass() {
        return IntelligentPayBean.class;
    }

    /**
     * The empty object that loadFromCursor fills. Its server_time and left_day start at 0 because
     * no column feeds them.
     */
    public final IntelligentPayBean newInstance() {
        return new IntelligentPayBean();
    }

    /**
     * With REPLACE, an insert whose (id, code_id) pair is already stored deletes the old row and
     * writes the new one instead of failing. This matches the INSERT OR REPLACE in
     * getCompiledStatementQuery.
     */
    public final ConflictAction getInsertOnConflictAction() {
        return ConflictAction.REPLACE;
    }

    /**
     * Finds a column's property by name. quoteIfNeeded wraps a bare name in backticks, so "id" and
     * "`id`" reach the same case. The match is exact and case-sensitive, so "ID" falls through to
     * the default.
     */
    public final Property getProperty(String columnName) {
        switch (QueryBuilder.quoteIfNeeded(columnName)) {
            case "`id`":
                return id;
            case "`code_id`":
                return code_id;
            case "`user_id`":
                return user_id;
            case "`intelli_payment_id`":
                return intelli_payment_id;
            case "`transaction_id`":
                return transaction_id;
            case "`award_type`":
                return award_type;
            case "`award_id`":
                return award_id;
            case "`amount`":
                return amount;
            case "`source_type`":
                return source_type;
            case "`user_type`":
                return user_type;
            case "`target_type`":
                return target_type;
            case "`target_amount`":
                return target_amount;
            case "`target_unit`":
                return target_unit;
            case "`cascader`":
                return cascader;
            case "`cascader_label`":
                return cascader_label;
            case "`expire_time`":
                return expire_time;
            case "`expire_days`":
                return expire_days;
            case "`expire_unit`":
                return expire_unit;
            case "`true_expire_time`":
                return true_expire_time;
            case "`repeate_rate`":
                return repeate_rate;
            case "`repeate_unit`":
                return repeate_unit;
            // Other tables' column names, the unmapped server_time and left_day, and any unknown
            // name all end here with an IllegalArgumentException.
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    /**
     * Fills ContentValues under backtick-quoted column names for the ContentValues insert path. A
     * null cascader or cascader_label is stored as SQL NULL.
     */
    public final void bindToInsertValues(ContentValues values, IntelligentPayBean model) {
        values.put("`id`", model.id);
        values.put("`code_id`", model.code_id);
        values.put("`user_id`", model.user_id);
        values.put("`intelli_payment_id`", model.intelli_payment_id);
        values.put("`transaction_id`", model.transaction_id);
        values.put("`award_type`", model.award_type);
        values.put("`award_id`", model.award_id);
        values.put("`amount`", model.amount);
        values.put("`source_type`", model.source_type);
        values.put("`user_type`", model.user_type);
        values.put("`target_type`", model.target_type);
        values.put("`target_amount`", model.target_amount);
        values.put("`target_unit`", model.target_unit);
        values.put("`cascader`", model.cascader);
        values.put("`cascader_label`", model.cascader_label);
        values.put("`expire_time`", model.expire_time);
        values.put("`expire_days`", model.expire_days);
        values.put("`expire_unit`", model.expire_unit);
        values.put("`true_expire_time`", model.true_expire_time);
        values.put("`repeate_rate`", model.repeate_rate);
        values.put("`repeate_unit`", model.repeate_unit);
    }

    /**
     * Binds the 21 placeholders of the compiled INSERT OR REPLACE. start shifts every index, so
     * with start 0 id goes to placeholder 1 and repeate_unit to 21. bindLong widens the int fields
     * to long, which fits the INTEGER columns.
     */
    public final void bindToInsertStatement(DatabaseStatement statement, IntelligentPayBean model, int start) {
        statement.bindLong(1 + start, model.id);
        statement.bindLong(2 + start, model.code_id);
        statement.bindLong(3 + start, model.user_id);
        statement.bindLong(4 + start, model.intelli_payment_id);
        statement.bindLong(5 + start, model.transaction_id);
        statement.bindLong(6 + start, model.award_type);
        statement.bindLong(7 + start, model.award_id);
        statement.bindDouble(8 + start, model.amount);
        statement.bindLong(9 + start, model.source_type);
        statement.bindLong(10 + start, model.user_type);
        statement.bindLong(11 + start, model.target_type);
        statement.bindLong(12 + start, model.target_amount);
        statement.bindLong(13 + start, model.target_unit);
        // bindStringOrNull binds NULL when the text is null, so a missing cascader is saved as
        // NULL rather than making the bind fail.
        statement.bindStringOrNull(14 + start, model.cascader);
        statement.bindStringOrNull(15 + start, model.cascader_label);
        statement.bindLong(16 + start, model.expire_time);
        statement.bindLong(17 + start, model.expire_days);
        statement.bindLong(18 + start, model.expire_unit);
        statement.bindLong(19 + start, model.true_expire_time);
        statement.bindLong(20 + start, model.repeate_rate);
        statement.bindLong(21 + start, model.repeate_unit);
    }

    /**
     * Binds the UPDATE: 21 values for the SET list, then id and code_id again at 22 and 23 for the
     * WHERE. Both pairs come from the same model, so the key columns are set to the values they
     * already match, and an update never moves a row to another key.
     */
    public final void bindToUpdateStatement(DatabaseStatement statement, IntelligentPayBean model) {
        statement.bindLong(1, model.id);
        statement.bindLong(2, model.code_id);
        statement.bindLong(3, model.user_id);
        statement.bindLong(4, model.intelli_payment_id);
        statement.bindLong(5, model.transaction_id);
        statement.bindLong(6, model.award_type);
        statement.bindLong(7, model.award_id);
        statement.bindDouble(8, model.amount);
        statement.bindLong(9, model.source_type);
        statement.bindLong(10, model.user_type);
        statement.bindLong(11, model.target_type);
        statement.bindLong(12, model.target_amount);
        statement.bindLong(13, model.target_unit);
        statement.bindStringOrNull(14, model.cascader);
        statement.bindStringOrNull(15, model.cascader_label);
        statement.bindLong(16, model.expire_time);
        statement.bindLong(17, model.expire_days);
        statement.bindLong(18, model.expire_unit);
        statement.bindLong(19, model.true_expire_time);
        statement.bindLong(20, model.repeate_rate);
        statement.bindLong(21, model.repeate_unit);
        // These two must follow the 21 SET values in this order, because the WHERE of
        // getUpdateStatementQuery names id before code_id.
        statement.bindLong(22, model.id);
        statement.bindLong(23, model.code_id);
    }

    /**
     * Binds only the key for the DELETE. Every other field of the model may differ from the stored
     * row without changing which row is removed.
     */
    public final void bindToDeleteStatement(DatabaseStatement statement, IntelligentPayBean model) {
        statement.bindLong(1, model.id);
        statement.bindLong(2, model.code_id);
    }

    /**
     * Copies a result row into model by column name, so the query's column order does not matter.
     * The OrDefault getters give 0 for a number and null for text when the column is missing from
     * the cursor or holds NULL. server_time and left_day are left untouched.
     */
    public final void loadFromCursor(FlowCursor cursor, IntelligentPayBean model) {
        model.id = cursor.getIntOrDefault("id");
        model.code_id = cursor.getIntOrDefault("code_id");
        model.user_id = cursor.getIntOrDefault("user_id");
        model.intelli_payment_id = cursor.getIntOrDefault("intelli_payment_id");
        model.transaction_id = cursor.getIntOrDefault("transaction_id");
        model.award_type = cursor.getIntOrDefault("award_type");
        model.award_id = cursor.getIntOrDefault("award_id");
        model.amount = cursor.getDoubleOrDefault("amount");
        model.source_type = cursor.getIntOrDefault("source_type");
        model.user_type = cursor.getIntOrDefault("user_type");
        model.target_type = cursor.getIntOrDefault("target_type");
        model.target_amount = cursor.getIntOrDefault("target_amount");
        model.target_unit = cursor.getIntOrDefault("target_unit");
        model.cascader = cursor.getStringOrDefault("cascader");
        model.cascader_label = cursor.getStringOrDefault("cascader_label");
        model.expire_time = cursor.getLongOrDefault("expire_time");
        model.expire_days = cursor.getIntOrDefault("expire_days");
        model.expire_unit = cursor.getIntOrDefault("expire_unit");
        model.true_expire_time = cursor.getLongOrDefault("true_expire_time");
        model.repeate_rate = cursor.getIntOrDefault("repeate_rate");
        model.repeate_unit = cursor.getIntOrDefault("repeate_unit");
    }

    /**
     * Counts the rows that match this model's (id, code_id) pair. The result is true only when at
     * least one row with that pair is stored.
     */
    public final boolean exists(IntelligentPayBean model, DatabaseWrapper wrapper) {
        return SQLite.selectCountOf().from(IntelligentPayBean.class).where(new SQLOperator[]{getPrimaryConditionClause(model)}).hasData(wrapper);
    }

    /**
     * Builds `id` = model.id AND `code_id` = model.code_id, the clause exists uses. Because both
     * parts are required, a model whose code_id differs from a stored row counts as a different
     * row.
     */
    public final OperatorGroup getPrimaryConditionClause(IntelligentPayBean model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(model.id));
        clause.and(code_id.eq(model.code_id));
        return clause;
    }

    /**
     * Statement reused for inserts. OR REPLACE makes a save of an existing pair overwrite that
     * row. bindToInsertStatement fills its 21 placeholders in the same column order.
     */
    public final String getCompiledStatementQuery() {
        return "INSERT OR REPLACE INTO `IntelligentPayBean`(`id`,`code_id`,`user_id`,`intelli_payment_id`,`transaction_id`,`award_type`,`award_id`,`amount`,`source_type`,`user_type`,`target_type`,`target_amount`,`target_unit`,`cascader`,`cascader_label`,`expire_time`,`expire_days`,`expire_unit`,`true_expire_time`,`repeate_rate`,`repeate_unit`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * Runs only when the table is missing. No column is NOT NULL or has a default, so a NULL text
     * column loads as null and a NULL number as 0.
     */
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `IntelligentPayBean`(`id` INTEGER, `code_id` INTEGER, `user_id` INTEGER, `intelli_payment_id` INTEGER, `transaction_id` INTEGER, `award_type` INTEGER, `award_id` INTEGER, `amount` REAL, `source_type` INTEGER, `user_type` INTEGER, `target_type` INTEGER, `target_amount` INTEGER, `target_unit` INTEGER, `cascader` TEXT, `cascader_label` TEXT, `expire_time` INTEGER, `expire_days` INTEGER, `expire_unit` INTEGER, `true_expire_time` INTEGER, `repeate_rate` INTEGER, `repeate_unit` INTEGER, PRIMARY KEY(`id`, `code_id`))";
    }

    /**
     * Bound by bindToDeleteStatement with id and then code_id, so one call removes at most one
     * row.
     */
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `IntelligentPayBean` WHERE `id`=? AND `code_id`=?";
    }

    /**
     * Returned already quoted with backticks, ready to place in SQL text.
     */
    public final String getTableName() {
        return "`IntelligentPayBean`";
    }

    /**
     * The WHERE pair at placeholders 22 and 23 must stay in step with the last two binds of
     * bindToUpdateStatement.
     */
    public final String getUpdateStatementQuery() {
        return "UPDATE `IntelligentPayBean` SET `id`=?,`code_id`=?,`user_id`=?,`intelli_payment_id`=?,`transaction_id`=?,`award_type`=?,`award_id`=?,`amount`=?,`source_type`=?,`user_type`=?,`target_type`=?,`target_amount`=?,`target_unit`=?,`cascader`=?,`cascader_label`=?,`expire_time`=?,`expire_days`=?,`expire_unit`=?,`true_expire_time`=?,`repeate_rate`=?,`repeate_unit`=? WHERE `id`=? AND `code_id`=?";
    }
}
