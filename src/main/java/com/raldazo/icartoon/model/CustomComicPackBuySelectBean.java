/*
 * Holds a chapter count with its description, a discount defaulting to 10 and a clickable flag
 * defaulting to true.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;

public class CustomComicPackBuySelectBean implements Serializable {
    public int chapterNum;
    public String desc;
    public double discount = 10f;//折扣,默认 10
    public boolean clickable = true;//是否可点击
}
