package com.raldazo.icartoon.model;

import java.io.Serializable;

public class CircleUniverseBean implements Serializable {
    public int Id;
    public String Image;
    public String Name;
    public boolean isHot;
}
