/*
 * Adds a TEXT column named CRtimes to the TaskUserBean table; onPreMigrate queues it, and
 * AlterTableMigration then issues the ALTER TABLE statement.
 */
package com.raldazo.icartoon.model.db;

import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

public class Migration_10_TaskUserBean extends AlterTableMigration<TaskUserBean> {
    public Migration_10_TaskUserBean(Class<TaskUserBean> table) {
        super(table);
    }

    @Override
    public void onPreMigrate() {
        addColumn(SQLiteType.TEXT, "CRtimes");
    }
}
