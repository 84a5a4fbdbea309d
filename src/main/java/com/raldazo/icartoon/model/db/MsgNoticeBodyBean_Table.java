/*
 * Turns MsgNoticeBodyBean objects into rows of a SQLite table and back for DBFlow, which calls
 * these methods on save, update, delete, existence checks and loads. All twenty columns follow one
 * order, from id first to version last, shared by ALL_COLUMN_PROPERTIES, the four SQL strings and
 * every bind and load method, so any change to a column must be made in all of them. Numbers are
 * stored as INTEGER and the eight text fields as TEXT.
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
 * Maps MsgNoticeBodyBean to the MsgNoticeBodyBean table. The key is the notice id the server gives,
 * so a notice saved again replaces its row.
 */
public final class MsgNoticeBodyBean_Table extends ModelAdapter<MsgNoticeBodyBean> {
    /**
     * The single key column, a long bound with bindLong. Two notices share a row only when their
     * ids are equal.
     */
    public static final Property<Long> id = new Property<>(MsgNoticeBodyBean.class, "id");

    public static final Property<String> btn_title = new Property<>(MsgNoticeBodyBean.class, "btn_title");

    public static final Property<String> content = new Property<>(MsgNoticeBodyBean.class, "content");

    /**
     * created_time and expired_time are stored as plain INTEGER values and read back as long. No
     * unit is fixed or converted here.
     */
    public static final Property<Long> created_time = new Property<>(MsgNoticeBodyBean.class, "created_time");

    public static final Property<Long> expired_time = new Property<>(MsgNoticeBodyBean.class, "expired_time");

    public static final Property<Long> from_uid = new Property<>(MsgNoticeBodyBean.class, "from_uid");

    /**
     * Stored as one TEXT value. Nothing here splits the list inside it into columns or checks its
     * contents.
     */
    public static final Property<String> goods_list = new Property<>(MsgNoticeBodyBean.class, "goods_list");

    public static final Property<String> h5_title = new Property<>(MsgNoticeBodyBean.class, "h5_title");

    public static final Property<String> h5_url = new Property<>(MsgNoticeBodyBean.class, "h5_url");

    public static final Property<String> image = new Property<>(MsgNoticeBodyBean.class, "image");

    public static final Property<Integer> notice_type = new Property<>(MsgNoticeBodyBean.class, "notice_type");

    public static final Property<Integer> platform = new Property<>(MsgNoticeBodyBean.class, "platform");

    public static final Property<Integer> send_type = new Property<>(MsgNoticeBodyBean.class, "send_type");

    public static final Property<String> show_page = new Property<>(MsgNoticeBodyBean.class, "show_page");

    public static final Property<Integer> show_type = new Property<>(MsgNoticeBodyBean.class, "show_type");

    public static final Property<Integer> target_type = new Property<>(MsgNoticeBodyBean.class, "target_type");

    public static final Property<String> target_url = new Property<>(MsgNoticeBodyBean.class, "target_url");

    public static final Property<String> title = new Property<>(MsgNoticeBodyBean.class, "title");

    public static final Property<Long> to_uid = new Property<>(MsgNoticeBodyBean.class, "to_uid");

    public static final Property<Integer> version = new Property<>(MsgNoticeBodyBean.class, "version");

    /**
     * All 20 columns in table order, matching the column lists of the insert and update statements
     * one for one.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, btn_title, content, created_time, expired_time, from_uid, goods_list, h5_title, h5_url, image, notice_type, platform, send_type, show_page, show_type, target_type, target_url, title, to_uid, version};

    /**
     * Created by AppDatabase_Database, which passes itself in.
     */
    public MsgNoticeBodyBean_Table(com.raizlabs.android.dbflow.config.DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    public final Class<MsgNoticeBodyBean> getModelClass() {
        return MsgNoticeBodyBean.class;
    }

    /**
     * The empty object that loadFromCursor fills. Any field with no matching column in the cursor
     * stays 0 or null.
     */
    public final MsgNoticeBodyBean newInstance() {
        return new MsgNoticeBodyBean();
    }

    /**
     * REPLACE turns an insert of an id that is already stored into a delete followed by an insert.
     * Example: saving id 42 titled A and then id 42 titled B leaves one row, titled B.
     */
    public final ConflictAction getInsertOnConflictAction() {
        return ConflictAction.REPLACE;
    }

    /**
     * Maps a column name to its property after quoteIfNeeded adds backticks to a bare name, so
     * "title" and "`title`" give the same result. Matching is exact and case-sensitive.
     */
    public final Property getProperty(String columnName) {
        switch (QueryBuilder.quoteIfNeeded(columnName)) {
            case "`id`":
                return id;
            case "`btn_title`":
                return btn_title;
            case "`content`":
                return content;
            case "`created_time`":
                return created_time;
            case "`expired_time`":
                return expired_time;
            case "`from_uid`":
                return from_uid;
            case "`goods_list`":
                return goods_list;
            case "`h5_title`":
                return h5_title;
            case "`h5_url`":
                return h5_url;
            case "`image`":
                return image;
            case "`notice_type`":
                return notice_type;
            case "`platform`":
                return platform;
            case "`send_type`":
                return send_type;
            case "`show_page`":
                return show_page;
            case "`show_type`":
                return show_type;
            case "`target_type`":
                return target_type;
            case "`target_url`":
                return target_url;
            case "`title`":
                return title;
            case "`to_uid`":
                return to_uid;
            case "`version`":
                return version;
            // Any name outside the 20 columns throws IllegalArgumentException rather than
            // returning null.
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    /**
     * Fills ContentValues under backtick-quoted names for the ContentValues insert path. A null
     * text field becomes SQL NULL.
     */
    public final void bindToInsertValues(ContentValues values, MsgNoticeBodyBean model) {
        values.put("`id`", model.id);
        values.put("`btn_title`", model.btn_title);
        values.put("`content`", model.content);
        values.put("`created_time`", model.created_time);
        values.put("`expired_time`", model.expired_time);
        values.put("`from_uid`", model.from_uid);
        values.put("`goods_list`", model.goods_list);
        values.put("`h5_title`", model.h5_title);
        values.put("`h5_url`", model.h5_url);
        values.put("`image`", model.image);
        values.put("`notice_type`", model.notice_type);
        values.put("`platform`", model.platform);
        values.put("`send_type`", model.send_type);
        values.put("`show_page`", model.show_page);
        values.put("`show_type`", model.show_type);
        values.put("`target_type`", model.target_type);
        values.put("`target_url`", model.target_url);
        values.put("`title`", model.title);
        values.put("`to_uid`", model.to_uid);
        values.put("`version`", model.version);
    }

    /**
     * Binds the 20 placeholders of the compiled INSERT OR REPLACE. Each index is offset by start,
     * so with start 0 id is placeholder 1 and version is placeholder 20. bindLong widens the int
     * fields to long.
     */
    public final void bindToInsertStatement(DatabaseStatement statement, MsgNoticeBodyBean model, int start) {
        statement.bindLong(1 + start, model.id);
        // Text fields go through bindStringOrNull, which binds NULL for a null string, so a notice
        // with no button title or image still saves.
        statement.bindStringOrNull(2 + start, model.btn_title);
        statement.bindStringOrNull(3 + start, model.content);
        statement.bindLong(4 + start, model.created_time);
        statement.bindLong(5 + start, model.expired_time);
        statement.bindLong(6 + start, model.from_uid);
        statement.bindStringOrNull(7 + start, model.goods_list);
        statement.bindStringOrNull(8 + start, model.h5_title);
        statement.bindStringOrNull(9 + start, model.h5_url);
        statement.bindStringOrNull(10 + start, model.image);
        statement.bindLong(11 + start, model.notice_type);
        statement.bindLong(12 + start, model.platform);
        statement.bindLong(13 + start, model.send_type);
        statement.bindStringOrNull(14 + start, model.show_page);
        statement.bindLong(15 + start, model.show_type);
        statement.bindLong(16 + start, model.target_type);
        statement.bindStringOrNull(17 + start, model.target_url);
        statement.bindStringOrNull(18 + start, model.title);
        statement.bindLong(19 + start, model.to_uid);
        statement.bindLong(20 + start, model.version);
    }

    /**
     * Binds the UPDATE: 20 SET values, then id again at 21 for the WHERE. Both ids come from the
     * same model, so the key column is set to the value it already has, and an update cannot
     * change a notice's id.
     */
    public final void bindToUpdateStatement(DatabaseStatement statement, MsgNoticeBodyBean model) {
        statement.bindLong(1, model.id);
        statement.bindStringOrNull(2, model.btn_title);
        statement.bindStringOrNull(3, model.content);
        statement.bindLong(4, model.created_time);
        statement.bindLong(5, model.expired_time);
        statement.bindLong(6, model.from_uid);
        statement.bindStringOrNull(7, model.goods_list);
        statement.bindStringOrNull(8, model.h5_title);
        statement.bindStringOrNull(9, model.h5_url);
        statement.bindStringOrNull(10, model.image);
        statement.bindLong(11, model.notice_type);
        statement.bindLong(12, model.platform);
        statement.bindLong(13, model.send_type);
        statement.bindStringOrNull(14, model.show_page);
        statement.bindLong(15, model.show_type);
        statement.bindLong(16, model.target_type);
        statement.bindStringOrNull(17, model.target_url);
        statement.bindStringOrNull(18, model.title);
        statement.bindLong(19, model.to_uid);
        statement.bindLong(20, model.version);
        // Must be the last bind, because it fills the WHERE placeholder that follows the 20 SET
        // values.
        statement.bindLong(21, model.id);
    }

    /**
     * Only the key is bound, so the delete removes the row with this id whatever the other fields
     * hold.
     */
    public final void bindToDeleteStatement(DatabaseStatement statement, MsgNoticeBodyBean model) {
        statement.bindLong(1, model.id);
    }

    /**
     * Reads each field by column name, so the query's column order does not matter. The OrDefault
     * getters return 0 for a number and null for text when the column is absent from the cursor or
     * holds NULL.
     */
    public final void loadFromCursor(FlowCursor cursor, MsgNoticeBodyBean model) {
        model.id = cursor.getLongOrDefault("id");
        model.btn_title = cursor.getStringOrDefault("btn_title");
        model.content = cursor.getStringOrDefault("content");
        model.created_time = cursor.getLongOrDefault("created_time");
        model.expired_time = cursor.getLongOrDefault("expired_time");
        model.from_uid = cursor.getLongOrDefault("from_uid");
        model.goods_list = cursor.getStringOrDefault("goods_list");
        model.h5_title = cursor.getStringOrDefault("h5_title");
        model.h5_url = cursor.getStringOrDefault("h5_url");
        model.image = cursor.getStringOrDefault("image");
        model.notice_type = cursor.getIntOrDefault("notice_type");
        model.platform = cursor.getIntOrDefault("platform");
        model.send_type = cursor.getIntOrDefault("send_type");
        model.show_page = cursor.getStringOrDefault("show_page");
        model.show_type = cursor.getIntOrDefault("show_type");
        model.target_type = cursor.getIntOrDefault("target_type");
        model.target_url = cursor.getStringOrDefault("target_url");
        model.title = cursor.getStringOrDefault("title");
        model.to_uid = cursor.getLongOrDefault("to_uid");
        model.version = cursor.getIntOrDefault("version");
    }

    /**
     * Counts the rows with this notice's id. The result is true only when at least one such row is
     * stored.
     */
    public final boolean exists(MsgNoticeBodyBean model, DatabaseWrapper wrapper) {
        return SQLite.selectCountOf().from(MsgNoticeBodyBean.class).where(new SQLOperator[]{getPrimaryConditionClause(model)}).hasData(wrapper);
    }

    /**
     * Key clause `id` = model.id, used by exists. With a single-column key, no other field takes
     * part in matching.
     */
    public final OperatorGroup getPrimaryConditionClause(MsgNoticeBodyBean model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(model.id));
        return clause;
    }

    /**
     * Compiled insert reused by DBFlow. Its column list and placeholder count must match
     * bindToInsertStatement.
     */
    public final String getCompiledStatementQuery() {
        return "INSERT OR REPLACE INTO `MsgNoticeBodyBean`(`id`,`btn_title`,`content`,`created_time`,`expired_time`,`from_uid`,`goods_list`,`h5_title`,`h5_url`,`image`,`notice_type`,`platform`,`send_type`,`show_page`,`show_type`,`target_type`,`target_url`,`title`,`to_uid`,`version`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * Runs only when the table is missing. No column is NOT NULL or has a default, so absent
     * values read back as 0 or null. PRIMARY KEY(`id`) keeps ids unique.
     */
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `MsgNoticeBodyBean`(`id` INTEGER, `btn_title` TEXT, `content` TEXT, `created_time` INTEGER, `expired_time` INTEGER, `from_uid` INTEGER, `goods_list` TEXT, `h5_title` TEXT, `h5_url` TEXT, `image` TEXT, `notice_type` INTEGER, `platform` INTEGER, `send_type` INTEGER, `show_page` TEXT, `show_type` INTEGER, `target_type` INTEGER, `target_url` TEXT, `title` TEXT, `to_uid` INTEGER, `version` INTEGER, PRIMARY KEY(`id`))";
    }

    /**
     * Has one placeholder, which bindToDeleteStatement fills with the id.
     */
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `MsgNoticeBodyBean` WHERE `id`=?";
    }

    /**
     * Already wrapped in backticks for direct use in SQL text.
     */
    public final String getTableName() {
        return "`MsgNoticeBodyBean`";
    }

    /**
     * Has 21 placeholders: the SET list in column order, then the id for the WHERE, matching
     * bindToUpdateStatement.
     */
    public final String getUpdateStatementQuery() {
        return "UPDATE `MsgNoticeBodyBean` SET `id`=?,`btn_title`=?,`content`=?,`created_time`=?,`expired_time`=?,`from_uid`=?,`goods_list`=?,`h5_title`=?,`h5_url`=?,`image`=?,`notice_type`=?,`platform`=?,`send_type`=?,`show_page`=?,`show_type`=?,`target_type`=?,`target_url`=?,`title`=?,`to_uid`=?,`version`=? WHERE `id`=?";
    }
}
