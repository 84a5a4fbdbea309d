package com.raldazo.icartoon.model.db;

import com.raizlabs.android.dbflow.annotation.Database;

/**
 * The app's DBFlow database. AppDatabase_Database holds its tables and migrations.
 */
@Database(name = AppDatabase.NAME, version = AppDatabase.VERSION)
public class AppDatabase {
    public static final String NAME = "AppDatabase";
    public static final int VERSION = 24;
}
