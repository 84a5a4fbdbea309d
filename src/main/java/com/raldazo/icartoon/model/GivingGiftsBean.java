/*
 * Serializable gift entry: int id and price, name, image string and a count.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;

public class GivingGiftsBean implements Serializable {
    public int Gid;
    public String Gname;
    public int Gprice;
    public int giftNumber;
    public String images;
}
