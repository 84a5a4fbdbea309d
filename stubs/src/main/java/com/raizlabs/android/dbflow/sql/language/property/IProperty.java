// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow), which is not served: a column of a table.
package com.raizlabs.android.dbflow.sql.language.property;

public interface IProperty<P extends IProperty> {
    /**
     * The quoted column name, e.g. `comic_id`.
     */
    String getQuery();
}
