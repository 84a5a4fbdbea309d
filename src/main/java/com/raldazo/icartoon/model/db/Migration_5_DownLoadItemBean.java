/*
 * Adds a TEXT column named paths to the DownLoadItemBean table; onPreMigrate queues it, and
 * AlterTableMigration issues the ALTER TABLE statement.
 */
package com.raldazo.icartoon.model.db;

import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

public class Migration_5_DownLoadItemBean extends AlterTableMigration<DownLoadItemBean> {
    public Migration_5_DownLoadItemBean(Class<DownLoadItemBean> table) {
        super(table);
    }

    @Override
    public void onPreMigrate() {
        addColumn(SQLiteType.TEXT, "paths");
    }
}
