/*
 * Adds an INTEGER column named VIPdays to the TaskUserBean table; onPreMigrate queues it, and
 * AlterTableMigration issues the ALTER TABLE statement.
 */
package com.raldazo.icartoon.model.db;

import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

public class Migration_12_TaskUserBean extends AlterTableMigration<TaskUserBean> {
    public Migration_12_TaskUserBean(Class<TaskUserBean> table) {
        super(table);
    }

    @Override
    public void onPreMigrate() {
        addColumn(SQLiteType.INTEGER, "VIPdays");
    }
}
