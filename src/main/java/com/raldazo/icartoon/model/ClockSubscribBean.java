package com.raldazo.icartoon.model;

import java.io.Serializable;

public class ClockSubscribBean implements Serializable {
    public int continue_days;
    public String lcid;
    public long ltime;
}
