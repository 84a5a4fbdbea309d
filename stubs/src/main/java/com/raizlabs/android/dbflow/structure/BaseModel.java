// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow), which is not served: base of the app's
// table beans. Holds no fields and no getters, so JSON mappers see only the bean's own fields.
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;

public class BaseModel implements Model {

    @SuppressWarnings("unchecked")
    private ModelAdapter<BaseModel> adapter() {
        return (ModelAdapter<BaseModel>) FlowManager.getModelAdapter(getClass());
    }

    @Override
    public boolean save() {
        return adapter().save(this);
    }

    @Override
    public boolean delete() {
        return adapter().delete(this);
    }

    @Override
    public boolean update() {
        return adapter().update(this);
    }

    @Override
    public long insert() {
        return adapter().insert(this);
    }
}
