/*
 * Serializable star record: counts as longs, id and relate id as ints, name, image, intro text, an
 * int focus flag and a local boolean.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;

public class CommunityStarBean implements Serializable {
    public long FocusNum;
    public int Id;
    public String Image;
    public String Intro;
    public int IsFocus;
    public String Name;
    public int RelateId;
    public long SatelliteNum;
    public boolean isLocalState;
}
