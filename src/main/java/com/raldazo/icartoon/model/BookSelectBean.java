package com.raldazo.icartoon.model;

import java.io.Serializable;

public class BookSelectBean implements Serializable {
    public String id;
    public boolean isSelect;
    public String key;
    public String value;
}
