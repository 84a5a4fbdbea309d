/*
 * Serializable color entry kept as both string and int, with a selection flag.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;

public class MarkTitleBean implements Serializable {
    public String color;
    public int colorInt;
    public boolean isSelect;
}
