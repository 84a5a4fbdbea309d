package com.raldazo.icartoon.model;

import java.io.Serializable;

public class FreeReadingEventDetailBean implements Serializable {
    public String desc;
    public U_list list;

    public String getDesc() {
        return desc;
    }

    public U_list getList() {
        return list;
    }
    public static class U_list extends java.util.ArrayList<U_list.E> { public static class E {} }
}
