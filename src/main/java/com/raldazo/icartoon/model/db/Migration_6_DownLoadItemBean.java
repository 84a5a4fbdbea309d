/*
 * Adds two TEXT columns, appVersion and downFolder, to the DownLoadItemBean table; each addColumn
 * call queues one ALTER TABLE statement, issued in call order.
 */
package com.raldazo.icartoon.model.db;

import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

public class Migration_6_DownLoadItemBean extends AlterTableMigration<DownLoadItemBean> {
    public Migration_6_DownLoadItemBean(Class<DownLoadItemBean> table) {
        super(table);
    }

    @Override
    public void onPreMigrate() {
        addColumn(SQLiteType.TEXT, "appVersion");
        addColumn(SQLiteType.TEXT, "downFolder");
    }
}
