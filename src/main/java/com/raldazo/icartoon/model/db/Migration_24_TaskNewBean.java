/*
 * Adds a TEXT column named url to the TaskNewBean table; onPreMigrate queues it, and
 * AlterTableMigration issues the ALTER TABLE statement.
 */
package com.raldazo.icartoon.model.db;

import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

public class Migration_24_TaskNewBean extends AlterTableMigration<TaskNewBean> {
    public Migration_24_TaskNewBean(Class<TaskNewBean> table) {
        super(table);
    }

    @Override
    public void onPreMigrate() {
        addColumn(SQLiteType.TEXT, "url");
    }
}
