package com.raldazo.icartoon.model;

import java.io.Serializable;

public class AppreciateOptionBean implements Serializable {
    public int Present;
}
