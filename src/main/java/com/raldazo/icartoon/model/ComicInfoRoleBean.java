package com.raldazo.icartoon.model;

import java.io.Serializable;

public class ComicInfoRoleBean implements Serializable {
    public int id;
    public String name;
    public String sculpture;
    public String type;
    public String typename;
}
