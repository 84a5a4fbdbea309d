// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow), which is not served: the registry of
// databases and their tables. The app's GeneratedDatabaseHolder fills it.
package com.raizlabs.android.dbflow.config;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Unlike DBFlow's holder, this one keeps no type converters and has no lookup of a database by
 * name, only the table and database-class maps.
 */
public abstract class DatabaseHolder {
    final Map<Class<?>, DatabaseDefinition> databaseDefinitionMap = new ConcurrentHashMap<>();
    final Map<Class<?>, DatabaseDefinition> databaseClassLookupMap = new ConcurrentHashMap<>();

    public void putDatabaseForTable(Class<?> table, DatabaseDefinition databaseDefinition) {
        databaseDefinitionMap.put(table, databaseDefinition);
        databaseClassLookupMap.put(databaseDefinition.getAssociatedDatabaseClassFile(), databaseDefinition);
    }

    public DatabaseDefinition getDatabaseForTable(Class<?> table) {
        return databaseDefinitionMap.get(table);
    }

    public DatabaseDefinition getDatabase(Class<?> databaseClass) {
        return databaseClassLookupMap.get(databaseClass);
    }

    void add(DatabaseHolder holder) {
        databaseDefinitionMap.putAll(holder.databaseDefinitionMap);
        databaseClassLookupMap.putAll(holder.databaseClassLookupMap);
    }
}
