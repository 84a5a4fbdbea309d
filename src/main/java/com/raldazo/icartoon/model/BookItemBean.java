package com.raldazo.icartoon.model;

import java.io.Serializable;

public class BookItemBean implements Serializable {
    public int groupIndex;
    public String id;
    public boolean isClose;
    public String key;
    public int topnum;
    public String value;
}
