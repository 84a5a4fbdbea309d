package com.raldazo.icartoon.model;

import java.io.Serializable;

public class AppreciateResultBean implements Serializable {
    public int paygold;
    public int usergold;
}
