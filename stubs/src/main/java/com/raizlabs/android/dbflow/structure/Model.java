// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow), which is not served: a row object that
// stores itself through its table's ModelAdapter.
package com.raizlabs.android.dbflow.structure;

public interface Model {
    boolean save();

    boolean delete();

    boolean update();

    long insert();
}
