/*
 * Serializable wrapper with no fields of its own; its nested ItemsBean holds action, chapter and
 * comic names, a comic id and a string time.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;

public class FreeReadingHistoryUpBean implements Serializable {

    public static class ItemsBean implements Serializable {
        public String action_name;
        public String chapter_name;
        public String comic_id;
        public String comic_name;
        public String create_time;
    }
}
