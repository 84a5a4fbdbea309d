/*
 * Serializable bookmark with a long chapter id, an int picture and a time string.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;

public class SyncBookMarkBean implements Serializable {
    public long chapter_id;
    public int picture;
    public String time;
}
