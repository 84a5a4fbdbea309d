/*
 * Serializable event description: a desc string and a list of title and content entries, each
 * field also exposed through a plain getter.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;
import java.util.List;

public class FreeReadingEventDetailBean implements Serializable {
    public String desc;
    public List<ListBean> list;

    public String getDesc() {
        return desc;
    }

    /**
     * Returns the stored list itself, so a caller that edits it changes this bean.
     */
    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        public String title;
        public String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
