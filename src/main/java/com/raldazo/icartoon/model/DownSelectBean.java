/*
 * Serializable counts of downloaded and downloading items, plus one text field.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;

public class DownSelectBean implements Serializable {
    public int downedNum;
    public String downingStr;
    public int downingSum;
}
