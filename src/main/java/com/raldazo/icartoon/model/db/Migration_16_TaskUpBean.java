/*
 * Adds an INTEGER column named NativeLastTime to the TaskUpBean table; onPreMigrate queues it, and
 * AlterTableMigration issues the ALTER TABLE statement.
 */
package com.raldazo.icartoon.model.db;

import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

public class Migration_16_TaskUpBean extends AlterTableMigration<TaskUpBean> {
    public Migration_16_TaskUpBean(Class<TaskUpBean> table) {
        super(table);
    }

    @Override
    public void onPreMigrate() {
        addColumn(SQLiteType.INTEGER, "NativeLastTime");
    }
}
