/*
 * Adds two INTEGER columns, clockTime and clockDays, to the CollectionBean table; each addColumn
 * call queues one ALTER TABLE statement, issued in call order.
 */
package com.raldazo.icartoon.model.db;

import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

public class Migration_19_CollectionBean extends AlterTableMigration<CollectionBean> {
    public Migration_19_CollectionBean(Class<CollectionBean> table) {
        super(table);
    }

    @Override
    public void onPreMigrate() {
        addColumn(SQLiteType.INTEGER, "clockTime");
        addColumn(SQLiteType.INTEGER, "clockDays");
    }
}
