/*
 * Adds an INTEGER column named status to the DownLoadBean table; onPreMigrate queues it, and
 * AlterTableMigration issues the ALTER TABLE statement.
 */
package com.raldazo.icartoon.model.db;

import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

public class Migration_3_DownLoadBean extends AlterTableMigration<DownLoadBean> {
    public Migration_3_DownLoadBean(Class<DownLoadBean> table) {
        super(table);
    }

    @Override
    public void onPreMigrate() {
        addColumn(SQLiteType.INTEGER, "status");
    }
}
