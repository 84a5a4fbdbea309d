package com.raizlabs.android.dbflow.config;

import com.raldazo.icartoon.model.db.AppDatabase_Database;
import com.raldazo.novel.model.db.NovelDataBase_Database;
import com.raldazo.video.model.db.VCDatabase_Database;

/**
 * The app's databases as DBFlow's generated holder lists them; FlowManager.init loads this class
 * by name.
 */
public final class GeneratedDatabaseHolder extends DatabaseHolder {
    public GeneratedDatabaseHolder() {
        new AppDatabase_Database(this);
        new NovelDataBase_Database(this);
        new VCDatabase_Database(this);
    }
}
