// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow), which is not served: Migration with empty
// before/after steps.
package com.raizlabs.android.dbflow.sql.migration;

public abstract class BaseMigration implements Migration {

    @Override
    public void onPreMigrate() {
    }

    @Override
    public void onPostMigrate() {
    }
}
