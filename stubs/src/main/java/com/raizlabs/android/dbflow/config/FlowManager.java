// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow), which is not served: init with the app
// context, then lookup of databases and table adapters registered by the app's
// com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public class FlowManager {
    private static final String HOLDER_CLASS = "com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder";

    private static volatile Context context;
    private static final DatabaseHolder HOLDER = new DatabaseHolder() {
    };

    /**
     * A second init (a new Application, as in each Robolectric test) closes the databases opened
     * for the old context and registers fresh ones.
     */
    public static synchronized void init(FlowConfig flowConfig) {
        if (context != null && context != flowConfig.getContext()) {
            for (DatabaseDefinition definition : HOLDER.databaseClassLookupMap.values()) {
                definition.close();
            }
            HOLDER.databaseDefinitionMap.clear();
            HOLDER.databaseClassLookupMap.clear();
        }
        context = flowConfig.getContext();
        if (HOLDER.databaseClassLookupMap.isEmpty()) {
            loadDatabaseHolder();
        }
    }

    public static Context getContext() {
        if (context == null) {
            throw new IllegalStateException("Context is not initialized. Please call FlowManager.init(...)");
        }
        return context;
    }

    private static void loadDatabaseHolder() {
        try {
            HOLDER.add((DatabaseHolder) Class.forName(HOLDER_CLASS).getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot load " + HOLDER_CLASS, e);
        }
    }

    public static DatabaseDefinition getDatabase(Class<?> databaseClass) {
        DatabaseDefinition definition = HOLDER.getDatabase(databaseClass);
        if (definition == null) {
            // Throws IllegalArgumentException where DBFlow throws its own InvalidDBConfiguration
            // runtime exception; the table lookup below differs the same way.
            throw new IllegalArgumentException("Database: " + databaseClass.getName()
                    + " is not a registered Database. Did you forget to call FlowManager.init()?");
        }
        return definition;
    }

    public static DatabaseDefinition getDatabaseForTable(Class<?> table) {
        DatabaseDefinition definition = HOLDER.getDatabaseForTable(table);
        if (definition == null) {
            throw new IllegalArgumentException("Model object: " + table.getName()
                    + " is not registered with a Database. Did you forget to call FlowManager.init()?");
        }
        return definition;
    }

    public static DatabaseWrapper getWritableDatabaseForTable(Class<?> table) {
        return getDatabaseForTable(table).getWritableDatabase();
    }

    public static <TModel> ModelAdapter<TModel> getModelAdapter(Class<TModel> table) {
        ModelAdapter<TModel> adapter = getDatabaseForTable(table).getModelAdapterForTable(table);
        if (adapter == null) {
            throw new IllegalArgumentException("No ModelAdapter for " + table.getName());
        }
        return adapter;
    }

    public static String getTableName(Class<?> table) {
        return getModelAdapter(table).getTableName();
    }
}
