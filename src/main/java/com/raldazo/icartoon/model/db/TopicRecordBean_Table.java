/*
 * Maps TopicRecordBean objects to and from a SQLite table named TopicRecordBean through DBFlow's
 * ModelAdapter contract. The static Property fields name each column for typed queries and for
 * lookup by column name. The bind methods write model fields into prepared statements or
 * ContentValues in one fixed column order, which must match the placeholder order of the SQL
 * strings returned further down; loadFromCursor reads the same columns back by name. The id column
 * is an auto-incremented primary key: inserts leave it out, and the generated value is written
 * back into the model.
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
 * Holds no per-instance state beyond the superclass, so all column metadata is shared through the
 * static fields below.
 */
public final class TopicRecordBean_Table extends ModelAdapter<TopicRecordBean> {
    public static final Property<Long> id = new Property<>(TopicRecordBean.class, "id");
    public static final Property<Integer> topicId = new Property<>(TopicRecordBean.class, "topicId");
    public static final Property<String> userId = new Property<>(TopicRecordBean.class, "userId");
    public static final Property<Long> useTime = new Property<>(TopicRecordBean.class, "useTime");
    public static final Property<String> name = new Property<>(TopicRecordBean.class, "name");
    public static final Property<Integer> status = new Property<>(TopicRecordBean.class, "status");
    public static final Property<Long> created_time = new Property<>(TopicRecordBean.class, "created_time");
    public static final Property<Long> updated_time = new Property<>(TopicRecordBean.class, "updated_time");
    public static final Property<String> productline_ids = new Property<>(TopicRecordBean.class, "productline_ids");
    public static final Property<Integer> order_num = new Property<>(TopicRecordBean.class, "order_num");
    public static final Property<String> cover = new Property<>(TopicRecordBean.class, "cover");
    public static final Property<Integer> type = new Property<>(TopicRecordBean.class, "type");
    public static final Property<String> desc = new Property<>(TopicRecordBean.class, "desc");
    public static final Property<Long> follow_count = new Property<>(TopicRecordBean.class, "follow_count");
    public static final Property<Long> view_count = new Property<>(TopicRecordBean.class, "view_count");
    public static final Property<Long> has_follow = new Property<>(TopicRecordBean.class, "has_follow");
    /**
     * Order matches the column order of getCreationQuery and getCompiledStatementQuery, id first,
     * then the fifteen data columns.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = {TopicRecordBean_Table.id, TopicRecordBean_Table.topicId, TopicRecordBean_Table.userId, TopicRecordBean_Table.useTime, TopicRecordBean_Table.name, TopicRecordBean_Table.status, TopicRecordBean_Table.created_time, TopicRecordBean_Table.updated_time, TopicRecordBean_Table.productline_ids, TopicRecordBean_Table.order_num, TopicRecordBean_Table.cover, TopicRecordBean_Table.type, TopicRecordBean_Table.desc, TopicRecordBean_Table.follow_count, TopicRecordBean_Table.view_count, TopicRecordBean_Table.has_follow};

    public TopicRecordBean_Table(com.raizlabs.android.dbflow.config.DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override 
    public final Class<TopicRecordBean> getModelClass() {
        return TopicRecordBean.class;
    }

    @Override 
    public final Property getProperty(String columnName) {
        // quoteIfNeeded wraps a bare name in backticks, so both "name" and "`name`" become
        // "`name`" and return the name property; any name not listed, including one from another
        // table, reaches the default branch and throws.
        switch (QueryBuilder.quoteIfNeeded(columnName)) {
            case ("`id`"): {
                return id;
            }
            case ("`topicId`"): {
                return topicId;
            }
            case ("`userId`"): {
                return userId;
            }
            case ("`useTime`"): {
                return useTime;
            }
            case ("`name`"): {
                return name;
            }
            case ("`status`"): {
                return status;
            }
            case ("`created_time`"): {
                return created_time;
            }
            case ("`updated_time`"): {
                return updated_time;
            }
            case ("`productline_ids`"): {
                return productline_ids;
            }
            case ("`order_num`"): {
                return order_num;
            }
            case ("`cover`"): {
                return cover;
            }
            case ("`type`"): {
                return type;
            }
            case ("`desc`"): {
                return desc;
            }
            case ("`follow_count`"): {
                return follow_count;
            }
            case ("`view_count`"): {
                return view_count;
            }
            case ("`has_follow`"): {
                return has_follow;
            }
            default: throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override 
    public final String getTableName() {
        // Backtick-quoted like every column name, which matters for columns such as desc that
        // collide with SQL keywords.
        return "`TopicRecordBean`";
    }

    @Override 
    public final void updateAutoIncrement(TopicRecordBean model, Number id) {
        // Called with the row id SQLite generated for a fresh insert; longValue narrows whatever
        // Number type the caller passes.
        model.id = id.longValue();
    }

    @Override 
    public final Number getAutoIncrementingId(TopicRecordBean model) {
        return model.id;
    }

    @Override 
    public final String getAutoIncrementingColumnName() {
        // Returned unquoted, unlike getTableName, since it is only the raw column name.
        return "id";
    }

    @Override 
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override 
    public final void bindToInsertStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, TopicRecordBean model, int start) {
        // Positions are offset by start: with start 0 this fills placeholders 1 to 15 of
        // getInsertStatementQuery, and with start 1 (from bindToStatement) it fills 2 to 16 after
        // id takes 1 in getCompiledStatementQuery.
        statement.bindLong(start + 1, model.topicId);
        // bindStringOrNull binds SQL NULL when the string field is null, so text columns can stay
        // empty; the numeric fields are bound with bindLong.
        statement.bindStringOrNull(start + 2, model.userId);
        statement.bindLong(start + 3, model.useTime);
        statement.bindStringOrNull(start + 4, model.name);
        statement.bindLong(start + 5, model.status);
        statement.bindLong(start + 6, model.created_time);
        statement.bindLong(start + 7, model.updated_time);
        statement.bindStringOrNull(start + 8, model.productline_ids);
        statement.bindLong(start + 9, model.order_num);
        statement.bindStringOrNull(start + 10, model.cover);
        statement.bindLong(start + 11, model.type);
        statement.bindStringOrNull(start + 12, model.desc);
        statement.bindLong(start + 13, model.follow_count);
        statement.bindLong(start + 14, model.view_count);
        statement.bindLong(start + 15, model.has_follow);
    }

    @Override 
    public final void bindToInsertValues(ContentValues values, TopicRecordBean model) {
        // id is left out so an insert through these values lets SQLite assign the key;
        // bindToContentValues adds it when the full row is wanted.
        values.put("`topicId`", model.topicId);
        values.put("`userId`", model.userId);
        values.put("`useTime`", model.useTime);
        values.put("`name`", model.name);
        values.put("`status`", model.status);
        values.put("`created_time`", model.created_time);
        values.put("`updated_time`", model.updated_time);
        values.put("`productline_ids`", model.productline_ids);
        values.put("`order_num`", model.order_num);
        values.put("`cover`", model.cover);
        values.put("`type`", model.type);
        values.put("`desc`", model.desc);
        values.put("`follow_count`", model.follow_count);
        values.put("`view_count`", model.view_count);
        values.put("`has_follow`", model.has_follow);
    }

    @Override 
    public final void bindToContentValues(ContentValues values, TopicRecordBean model) {
        // Puts id first, then reuses the insert values, so the full row and the insert-only row
        // never drift apart.
        values.put("`id`", model.id);
        bindToInsertValues(values, model);
    }

    @Override 
    public final void bindToStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, TopicRecordBean model) {
        // Binds id at position 1 and then shifts the other fifteen fields by one so all 16
        // placeholders of the compiled query are filled.
        statement.bindLong(1, model.id);
        bindToInsertStatement(statement, model, 1);
    }

    @Override 
    public final void bindToUpdateStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, TopicRecordBean model) {
        // The update query has 16 SET placeholders plus one WHERE placeholder, so id is bound
        // twice: here for SET `id`=? and at position 17 for the WHERE match.
        statement.bindLong(1, model.id);
        statement.bindLong(2, model.topicId);
        statement.bindStringOrNull(3, model.userId);
        statement.bindLong(4, model.useTime);
        statement.bindStringOrNull(5, model.name);
        statement.bindLong(6, model.status);
        statement.bindLong(7, model.created_time);
        statement.bindLong(8, model.updated_time);
        statement.bindStringOrNull(9, model.productline_ids);
        statement.bindLong(10, model.order_num);
        statement.bindStringOrNull(11, model.cover);
        statement.bindLong(12, model.type);
        statement.bindStringOrNull(13, model.desc);
        statement.bindLong(14, model.follow_count);
        statement.bindLong(15, model.view_count);
        statement.bindLong(16, model.has_follow);
        // Position 17 selects the row to update; if this id matches no row, the update changes
        // nothing.
        statement.bindLong(17, model.id);
    }

    @Override 
    public final void bindToDeleteStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, TopicRecordBean model) {
        // Fills the single WHERE placeholder of getDeleteStatementQuery.
        statement.bindLong(1, model.id);
    }

    @Override 
    public final ConflictAction getInsertOnConflictAction() {
        // REPLACE matches the INSERT OR REPLACE in both insert queries: inserting a row whose id
        // already exists overwrites that row instead of raising a constraint error.
        return ConflictAction.REPLACE;
    }

    @Override 
    public final String getInsertStatementQuery() {
        // Fifteen columns and fifteen placeholders, with id omitted so AUTOINCREMENT picks the
        // key; bound by bindToInsertStatement with start 0.
        return "INSERT OR REPLACE INTO `TopicRecordBean`(`topicId`,`userId`,`useTime`,`name`,`status`,`created_time`,`updated_time`,`productline_ids`,`order_num`,`cover`,`type`,`desc`,`follow_count`,`view_count`,`has_follow`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override 
    public final String getCompiledStatementQuery() {
        // Sixteen columns including id, for writing a row whose key is already known; bound by
        // bindToStatement.
        return "INSERT OR REPLACE INTO `TopicRecordBean`(`id`,`topicId`,`userId`,`useTime`,`name`,`status`,`created_time`,`updated_time`,`productline_ids`,`order_num`,`cover`,`type`,`desc`,`follow_count`,`view_count`,`has_follow`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override 
    public final TopicRecordBean newInstance() {
        return new TopicRecordBean();
    }

    @Override 
    public final OperatorGroup getPrimaryConditionClause(TopicRecordBean model) {
        // Builds the condition `id` = model.id, which exists uses to find the stored row for this
        // model.
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(TopicRecordBean_Table.id.eq(model.id));
        return clause;
    }

    @Override 
    public final String getCreationQuery() {
        // Column types follow the Java fields: whole numbers become INTEGER and strings TEXT;
        // AUTOINCREMENT keeps SQLite from reusing ids of deleted rows.
        return "CREATE TABLE IF NOT EXISTS `TopicRecordBean`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `topicId` INTEGER, `userId` TEXT, `useTime` INTEGER, `name` TEXT, `status` INTEGER, `created_time` INTEGER, `updated_time` INTEGER, `productline_ids` TEXT, `order_num` INTEGER, `cover` TEXT, `type` INTEGER, `desc` TEXT, `follow_count` INTEGER, `view_count` INTEGER, `has_follow` INTEGER)";
    }

    @Override 
    public final void loadFromCursor(FlowCursor cursor, TopicRecordBean model) {
        // Each getter looks up its column by name, so the order of columns in the cursor does not
        // matter; the OrDefault getters fall back to a default value instead of reading the column
        // directly.
        model.id = cursor.getLongOrDefault("id");
        model.topicId = cursor.getIntOrDefault("topicId");
        model.userId = cursor.getStringOrDefault("userId");
        model.useTime = cursor.getLongOrDefault("useTime");
        model.name = cursor.getStringOrDefault("name");
        model.status = cursor.getIntOrDefault("status");
        model.created_time = cursor.getLongOrDefault("created_time");
        model.updated_time = cursor.getLongOrDefault("updated_time");
        model.productline_ids = cursor.getStringOrDefault("productline_ids");
        model.order_num = cursor.getIntOrDefault("order_num");
        model.cover = cursor.getStringOrDefault("cover");
        model.type = cursor.getIntOrDefault("type");
        model.desc = cursor.getStringOrDefault("desc");
        model.follow_count = cursor.getLongOrDefault("follow_count");
        model.view_count = cursor.getLongOrDefault("view_count");
        model.has_follow = cursor.getLongOrDefault("has_follow");
    }

    @Override 
    public final boolean exists(TopicRecordBean model, DatabaseWrapper wrapper) {
        // A model with id 0 or below has not received a generated key, so the count query is
        // skipped and false is returned; otherwise it counts rows whose id equals model.id. For
        // example, id 5 checks whether a row with `id`=5 is present.
        return model.id > 0 && SQLite.selectCountOf().from(TopicRecordBean.class).where(new SQLOperator[]{getPrimaryConditionClause(model)}).hasData(wrapper);
    }

    @Override 
    public final ModelSaver<TopicRecordBean> createSingleModelSaver() {
        // The auto-increment saver works with getAutoIncrementingId and updateAutoIncrement, so a
        // saved new model ends up holding the id SQLite created for it.
        return new com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver<>();
    }

    @Override 
    public final String getDeleteStatementQuery() {
        // Deletes by primary key only, so at most one row is removed.
        return "DELETE FROM `TopicRecordBean` WHERE `id`=?";
    }

    @Override 
    public final String getUpdateStatementQuery() {
        // Rewrites every column, including id, of the row found by the trailing WHERE `id`=?; its
        // 17 placeholders are filled by bindToUpdateStatement.
        return "UPDATE `TopicRecordBean` SET `id`=?,`topicId`=?,`userId`=?,`useTime`=?,`name`=?,`status`=?,`created_time`=?,`updated_time`=?,`productline_ids`=?,`order_num`=?,`cover`=?,`type`=?,`desc`=?,`follow_count`=?,`view_count`=?,`has_follow`=? WHERE `id`=?";
    }
}
