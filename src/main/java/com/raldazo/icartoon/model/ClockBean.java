package com.raldazo.icartoon.model;

import java.io.Serializable;

public class ClockBean implements Serializable {
    public int aomount;
    public int card;
    public int cexp;
    public int cfans;
    public int continue_days;
    public long nownum;
    public long sign_time;
    public int sign_type;
}
