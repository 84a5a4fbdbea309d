/*
 * Registers the adapters of the four novel tables under the NovelDataBase definition, with the
 * name and version that DBFlow uses to open the database.
 */
package com.raldazo.novel.model.db;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;

/**
 * The DBFlow definition of NovelDataBase: the adapters of its tables.
 */
public final class NovelDataBase_Database extends DatabaseDefinition {
    /**
     * Each adapter is built with this definition and added to the holder, which is how DBFlow
     * finds the adapter for a model class.
     */
    public NovelDataBase_Database(DatabaseHolder holder) {
        addModelAdapter(new NovelCatalog_Table(this), holder);
        addModelAdapter(new NovelCollection_Table(this), holder);
        addModelAdapter(new NovelCollectionDelete_Table(this), holder);
        addModelAdapter(new NovelReadRecord_Table(this), holder);
    }

    @Override
    public final Class<?> getAssociatedDatabaseClassFile() {
        return NovelDataBase.class;
    }

    @Override
    public final String getDatabaseName() {
        return "NovelDataBase";
    }

    @Override
    public final int getDatabaseVersion() {
        // Returns 1, the value of NovelDataBase.VERSION.
        return 1;
    }
}
