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
 * Adapter for the TopicRecordBean table. Column order must match across ALL_COLUMN_PROPERTIES, the
 * creation query, the insert, update and compiled queries, and every bind method. Reordering one
 * without the others puts values in the wrong columns.
 */
public final class TopicRecordBean_Table extends g<TopicRecordBean> {
    public static final c<Long> id = new c<>(TopicRecordBean.class, "id");
    public static final c<Integer> topicId = new c<>(TopicRecordBean.class, "topicId");
    public static final c<String> userId = new c<>(TopicRecordBean.class, "userId");
    public static final c<Long> useTime = new c<>(TopicRecordBean.class, "useTime");
    public static final c<String> name = new c<>(TopicRecordBean.class, "name");
    public static final c<Integer> status = new c<>(TopicRecordBean.class, "status");
    public static final c<Long> created_time = new c<>(TopicRecordBean.class, "created_time");
    public static final c<Long> updated_time = new c<>(TopicRecordBean.class, "updated_time");
    public static final c<String> productline_ids = new c<>(TopicRecordBean.class, "productline_ids");
    public static final c<Integer> order_num = new c<>(TopicRecordBean.class, "order_num");
    public static final c<String> cover = new c<>(TopicRecordBean.class, "cover");
    public static final c<Integer> type = new c<>(TopicRecordBean.class, "type");
    public static final c<String> desc = new c<>(TopicRecordBean.class, "desc");
    public static final c<Long> follow_count = new c<>(TopicRecordBean.class, "follow_count");
    public static final c<Long> view_count = new c<>(TopicRecordBean.class, "view_count");
    public static final c<Long> has_follow = new c<>(TopicRecordBean.class, "has_follow");
    /**
     * Same order as the columns in getCreationQuery, with id first.
     */
    public static final a_2[] ALL_COLUMN_PROPERTIES = {TopicRecordBean_Table.id, TopicRecordBean_Table.topicId, TopicRecordBean_Table.userId, TopicRecordBean_Table.useTime, TopicRecordBean_Table.name, TopicRecordBean_Table.status, TopicRecordBean_Table.created_time, TopicRecordBean_Table.updated_time, TopicRecordBean_Table.productline_ids, TopicRecordBean_Table.order_num, TopicRecordBean_Table.cover, TopicRecordBean_Table.type, TopicRecordBean_Table.desc, TopicRecordBean_Table.follow_count, TopicRecordBean_Table.view_count, TopicRecordBean_Table.has_follow};

    public TopicRecordBean_Table(com.raizlabs.android.dbflow.config.c databaseDefinition) {
        super(databaseDefinition);
    }

    @Override 
    public final Class<TopicRecordBean> getModelClass() {
        return TopicRecordBean.class;
    }

    @Override 
    public final c getProperty(String columnName) {
        // Case labels are backtick-quoted names. Any name not listed here throws instead of
        // returning null.
        switch (c_2.f(columnName)) {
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
        return "`TopicRecordBean`";
    }

    @Override 
    public final void updateAutoIncrement(TopicRecordBean model, Number id) {
        model.id = id.longValue();
    }

    @Override 
    public final Number getAutoIncrementingId(TopicRecordBean model) {
        return model.id;
    }

    @Override 
    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    @Override 
    public final a_2[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override 
    public final void bindToInsertStatement(com.raizlabs.android.dbflow.structure.database.g statement, TopicRecordBean model, int start) {
        statement.a(start + 1, model.topicId);
        statement.b(start + 2, model.userId);
        statement.a(start + 3, model.useTime);
        statement.b(start + 4, model.name);
        statement.a(start + 5, model.status);
        statement.a(start + 6, model.created_time);
        statement.a(start + 7, model.updated_time);
        statement.b(start + 8, model.productline_ids);
        statement.a(start + 9, model.order_num);
        statement.b(start + 10, model.cover);
        statement.a(start + 11, model.type);
        statement.b(start + 12, model.desc);
        statement.a(start + 13, model.follow_count);
        statement.a(start + 14, model.view_count);
        statement.a(start + 15, model.has_follow);
    }

    @Override 
    public final void bindToInsertValues(ContentValues values, TopicRecordBean model) {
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
        // Adds id to the insert values, giving all 16 columns.
        values.put("`id`", model.id);
        bindToInsertValues(values, model);
    }

    @Override 
    public final void bindToStatement(com.raizlabs.android.dbflow.structure.database.g statement, TopicRecordBean model) {
        // Index 1 is id. The shared insert binding then starts at offset 1, matching the 16
        // placeholders of getCompiledStatementQuery.
        statement.a(1, model.id);
        bindToInsertStatement(statement, model, 1);
    }

    @Override 
    public final void bindToUpdateStatement(com.raizlabs.android.dbflow.structure.database.g statement, TopicRecordBean model) {
        statement.a(1, model.id);
        statement.a(2, model.topicId);
        statement.b(3, model.userId);
        statement.a(4, model.useTime);
        statement.b(5, model.name);
        statement.a(6, model.status);
        statement.a(7, model.created_time);
        statement.a(8, model.updated_time);
        statement.b(9, model.productline_ids);
        statement.a(10, model.order_num);
        statement.b(11, model.cover);
        statement.a(12, model.type);
        statement.b(13, model.desc);
        statement.a(14, model.follow_count);
        statement.a(15, model.view_count);
        statement.a(16, model.has_follow);
        statement.a(17, model.id);
    }

    @Override 
    public final void bindToDeleteStatement(com.raizlabs.android.dbflow.structure.database.g statement, TopicRecordBean model) {
        statement.a(1, model.id);
    }

    @Override 
    public final ConflictAction getInsertOnConflictAction() {
        return ConflictAction.REPLACE;
    }

    @Override 
    public final String getInsertStatementQuery() {
        return "INSERT OR REPLACE INTO `TopicRecordBean`(`topicId`,`userId`,`useTime`,`name`,`status`,`created_time`,`updated_time`,`productline_ids`,`order_num`,`cover`,`type`,`desc`,`follow_count`,`view_count`,`has_follow`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override 
    public final String getCompiledStatementQuery() {
        return "INSERT OR REPLACE INTO `TopicRecordBean`(`id`,`topicId`,`userId`,`useTime`,`name`,`status`,`created_time`,`updated_time`,`productline_ids`,`order_num`,`cover`,`type`,`desc`,`follow_count`,`view_count`,`has_follow`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override 
    public final TopicRecordBean newInstance() {
        return new TopicRecordBean();
    }

    @Override 
    public final u getPrimaryConditionClause(TopicRecordBean model) {
        // Rows are identified by id alone. topicId and userId play no part in matching.
        u clause = u.i();
        clause.b(TopicRecordBean_Table.id.b(model.id));
        return clause;
    }

    @Override 
    public final String getCreationQuery() {
        // desc is an SQL keyword, so every name is backtick-quoted. Dropping the quotes breaks
        // this statement and every query that names desc.
        return "CREATE TABLE IF NOT EXISTS `TopicRecordBean`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `topicId` INTEGER, `userId` TEXT, `useTime` INTEGER, `name` TEXT, `status` INTEGER, `created_time` INTEGER, `updated_time` INTEGER, `productline_ids` TEXT, `order_num` INTEGER, `cover` TEXT, `type` INTEGER, `desc` TEXT, `follow_count` INTEGER, `view_count` INTEGER, `has_follow` INTEGER)";
    }

    @Override 
    public final void loadFromCursor(j cursor, TopicRecordBean model) {
        // Columns are read by name, so the order of columns in the cursor does not matter.
        model.id = cursor.e("id");
        model.topicId = cursor.b("topicId");
        model.userId = cursor.a("userId");
        model.useTime = cursor.e("useTime");
        model.name = cursor.a("name");
        model.status = cursor.b("status");
        model.created_time = cursor.e("created_time");
        model.updated_time = cursor.e("updated_time");
        model.productline_ids = cursor.a("productline_ids");
        model.order_num = cursor.b("order_num");
        model.cover = cursor.a("cover");
        model.type = cursor.b("type");
        model.desc = cursor.a("desc");
        model.follow_count = cursor.e("follow_count");
        model.view_count = cursor.e("view_count");
        model.has_follow = cursor.e("has_follow");
    }

    @Override 
    public final boolean exists(TopicRecordBean model, i wrapper) {
        // An id of 0 or below counts as not existing, and no query is run. A model that was never
        // inserted is therefore saved as a new row.
        return model.id > 0 && x.b().a(TopicRecordBean.class).a(new w[]{getPrimaryConditionClause(model)}).f(wrapper);
    }

    @Override 
    public final d<TopicRecordBean> createSingleModelSaver() {
        return new com.raizlabs.android.dbflow.sql.c.a_2<>();
    }

    @Override 
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `TopicRecordBean` WHERE `id`=?";
    }

    @Override 
    public final String getUpdateStatementQuery() {
        // The trailing placeholder is the WHERE id, bound at index 17 by bindToUpdateStatement.
        return "UPDATE `TopicRecordBean` SET `id`=?,`topicId`=?,`userId`=?,`useTime`=?,`name`=?,`status`=?,`created_time`=?,`updated_time`=?,`productline_ids`=?,`order_num`=?,`cover`=?,`type`=?,`desc`=?,`follow_count`=?,`view_count`=?,`has_follow`=? WHERE `id`=?";
    }
}
