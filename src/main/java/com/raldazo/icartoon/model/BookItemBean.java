package com.raldazo.icartoon.model;

import java.io.Serializable;

/**
 * One channel. groupIndex is the group the channel comes from (0 = my channel only), so a channel
 * removed from my channel goes back to that group.
 */
public class BookItemBean implements Serializable {
    public String key;
    public String value;
    public String id;
    public int groupIndex;
    public int topnum;
    public boolean isClose;

    public BookItemBean() {
    }

    public BookItemBean(String key, String value, int groupIndex) {
        this.key = key;
        this.value = value;
        this.groupIndex = groupIndex;
    }

    public BookItemBean(String key, String value, int groupIndex, String id) {
        this(key, value, groupIndex);
        this.id = id;
    }
}
