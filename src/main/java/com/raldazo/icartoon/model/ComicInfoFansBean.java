package com.raldazo.icartoon.model;

import java.io.Serializable;

public class ComicInfoFansBean implements Serializable {
    public String Uname;
    public long counts;
    public int isvip;
    public int level;
    public String uid;
}
