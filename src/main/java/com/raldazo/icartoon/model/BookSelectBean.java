package com.raldazo.icartoon.model;

import java.io.Serializable;

public class BookSelectBean implements Serializable {
    public String key;
    public String value;
    public String id;
    public boolean isSelect;

    public BookSelectBean(String key, String value, String id) {
        this.key = key;
        this.value = value;
        this.id = id;
    }
}
