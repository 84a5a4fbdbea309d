/*
 * Adds an INTEGER column named isUpdate to the CollectionBean table; onPreMigrate queues it, and
 * AlterTableMigration issues the ALTER TABLE statement.
 */
package com.raldazo.icartoon.model.db;

import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

public class Migration_2_CollectionPush extends AlterTableMigration<CollectionBean> {
    public Migration_2_CollectionPush(Class<CollectionBean> table) {
        super(table);
    }

    @Override
    public void onPreMigrate() {
        addColumn(SQLiteType.INTEGER, "isUpdate");
    }
}
