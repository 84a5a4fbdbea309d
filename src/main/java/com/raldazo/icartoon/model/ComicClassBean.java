package com.raldazo.icartoon.model;

import java.io.Serializable;

public class ComicClassBean implements Serializable {
    public String cover;
    public int id;
    public String name;
    public String urlid;
}
