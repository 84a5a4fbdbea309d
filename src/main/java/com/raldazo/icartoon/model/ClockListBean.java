package com.raldazo.icartoon.model;

import java.io.Serializable;

public class ClockListBean implements Serializable {
    public String comic_name;
    public int continue_days;
    public String lcid;
    public long ltime;
    public int type;
}
