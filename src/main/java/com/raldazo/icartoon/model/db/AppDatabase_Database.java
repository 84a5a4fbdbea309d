/*
 * Registers AppDatabase with DBFlow. The constructor files upgrade steps under the schema version
 * they lead to, then registers one table adapter for each stored model. DBFlow reads the name and
 * version from the getters below when it opens or upgrades the file. The version returned here,
 * the annotation on AppDatabase and the highest migration key must stay in step, because an
 * upgrade only runs the steps up to the version this class reports.
 */
package com.raldazo.icartoon.model.db;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raldazo.icartoon.model.MyContactsBean;
import com.raldazo.icartoon.model.MyContactsBean_Table;
import com.raldazo.icartoon.model.VipReadComicBean;
import com.raldazo.icartoon.model.VipReadComicBean_Table;

/**
 * The DBFlow definition of AppDatabase: its migrations by version and the adapters of its tables.
 */
public final class AppDatabase_Database extends DatabaseDefinition {
    /**
     * Migrations must be added before the database is opened, since DBFlow looks them up by
     * version when it upgrades. The adapters are added with the holder so that each model class
     * can find its table.
     */
    public AppDatabase_Database(DatabaseHolder holder) {
        // DBFlow runs, in ascending order, each migration filed under a version above the old one
        // and up to the new one. Example: an upgrade from 15 to 24 runs 16, 18, 19 and 24.
        // Versions with no entry here, such as 7 to 9, add no step.
        addMigration(2, new Migration_2_CollectionPush(CollectionBean.class));
        addMigration(3, new Migration_3_DownLoadBean(DownLoadBean.class));
        addMigration(4, new Migration_4_CollectionBean(CollectionBean.class));
        addMigration(5, new Migration_5_DownLoadItemBean(DownLoadItemBean.class));
        addMigration(6, new Migration_6_DownLoadItemBean(DownLoadItemBean.class));
        addMigration(10, new Migration_10_TaskUserBean(TaskUserBean.class));
        addMigration(12, new Migration_12_TaskUserBean(TaskUserBean.class));
        addMigration(13, new Migration_13_CollectionBean(CollectionBean.class));
        addMigration(15, new Migration_15_TaskUpBean(TaskUpBean.class));
        addMigration(16, new Migration_16_TaskUpBean(TaskUpBean.class));
        addMigration(18, new Migration_18_GameDownLoadBean(GameDownLoadBean.class));
        addMigration(19, new Migration_19_CollectionBean(CollectionBean.class));
        addMigration(24, new Migration_24_TaskNewBean(TaskNewBean.class));
        // Twenty table adapters, one per model class. A model class with no adapter here cannot be
        // saved to or loaded from this database.
        addModelAdapter(new ArticleBean_Table(this), holder);
        addModelAdapter(new BookMarkBean_Table(this), holder);
        addModelAdapter(new CollectionBean_Table(this), holder);
        addModelAdapter(new CommentCacheBean_Table(this), holder);
        addModelAdapter(new DownLoadBean_Table(this), holder);
        addModelAdapter(new DownLoadItemBean_Table(this), holder);
        addModelAdapter(new GameDownLoadBean_Table(this), holder);
        addModelAdapter(new ImMsgBodyBean_Table(this), holder);
        addModelAdapter(new IntelligentPayBean_Table(this), holder);
        addModelAdapter(new MsgNoticeBodyBean_Table(this), holder);
        addModelAdapter(new MyContactsBean_Table(this), holder);
        addModelAdapter(new ReadRecordBean_Table(this), holder);
        addModelAdapter(new RecentReadBean_Table(this), holder);
        addModelAdapter(new RecentReadComicBean_Table(this), holder);
        addModelAdapter(new SDCardFile_Table(this), holder);
        addModelAdapter(new TaskNewBean_Table(this), holder);
        addModelAdapter(new TaskUpBean_Table(this), holder);
        addModelAdapter(new TaskUserBean_Table(this), holder);
        addModelAdapter(new TopicRecordBean_Table(this), holder);
        addModelAdapter(new VipReadComicBean_Table(this), holder);
    }

    /**
     * Links this definition back to the annotated AppDatabase class.
     */
    @Override
    public final Class<?> getAssociatedDatabaseClassFile() {
        return AppDatabase.class;
    }

    /**
     * Must match AppDatabase.NAME, because it is the file name DBFlow opens.
     */
    @Override
    public final String getDatabaseName() {
        return "AppDatabase";
    }

    /**
     * Must equal AppDatabase.VERSION and the last migration key, 24. If it is lower than the
     * stored version, DBFlow takes a downgrade path instead of running the migrations.
     */
    @Override
    public final int getDatabaseVersion() {
        return 24;
    }
}
