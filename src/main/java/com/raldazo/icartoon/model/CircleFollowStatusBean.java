package com.raldazo.icartoon.model;

import java.io.Serializable;

public class CircleFollowStatusBean implements Serializable {
    public int follow_status;
    public int isfans;

    public int getFollow_status() {
        return follow_status;
    }

    public int getIsfans() {
        return isfans;
    }
}
