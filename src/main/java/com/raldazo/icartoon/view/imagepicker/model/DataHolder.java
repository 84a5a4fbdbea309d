package com.raldazo.icartoon.view.imagepicker.model;

import java.util.HashMap;
import java.util.Map;

/** Hands large lists from one screen to the next without putting them in an Intent. */
public class DataHolder {
    /** The images of the folder shown in the grid. */
    public static final String DH_CURRENT_IMAGE_FOLDER_ITEMS = "dh_current_image_folder_items";

    private static final DataHolder INSTANCE = new DataHolder();
    private final Map<String, Object> data = new HashMap<>();

    public static DataHolder getInstance() {
        return INSTANCE;
    }

    public void save(String id, Object object) {
        data.put(id, object);
    }

    public Object retrieve(String id) {
        return data.get(id);
    }
}
