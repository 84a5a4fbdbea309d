/*
 * Defines the DBFlow database "IVideoDatabase" at schema version 2 and registers four table
 * adapters with the holder when constructed.
 */
package com.raldazo.video.model.db;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;

/**
 * The DBFlow definition of VCDatabase: the adapters of its tables.
 */
public final class VCDatabase_Database extends DatabaseDefinition {
    public VCDatabase_Database(DatabaseHolder holder) {
        // Each adapter is bound to this definition and registered in the shared holder. A new
        // table needs its adapter added here, and a schema change needs getDatabaseVersion raised.
        addModelAdapter(new VCChapterModel_Table(this), holder);
        addModelAdapter(new VCCollectionModel_Table(this), holder);
        addModelAdapter(new VCDownloadModel_Table(this), holder);
        addModelAdapter(new VCRecordModel_Table(this), holder);
    }

    @Override
    public final Class<?> getAssociatedDatabaseClassFile() {
        return VCDatabase.class;
    }

    @Override
    public final String getDatabaseName() {
        return "IVideoDatabase";
    }

    @Override
    public final int getDatabaseVersion() {
        return 2;
    }
}
