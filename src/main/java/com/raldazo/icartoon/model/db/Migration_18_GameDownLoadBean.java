/*
 * Adds one column, packageName, to the GameDownLoadBean table; onPreMigrate queues it, and
 * AlterTableMigration issues the ALTER TABLE statement during migration.
 */
package com.raldazo.icartoon.model.db;

import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

public class Migration_18_GameDownLoadBean extends AlterTableMigration<GameDownLoadBean> {
    public Migration_18_GameDownLoadBean(Class<GameDownLoadBean> table) {
        super(table);
    }

    @Override
    public void onPreMigrate() {
        addColumn(SQLiteType.INTEGER, "packageName");
    }
}
