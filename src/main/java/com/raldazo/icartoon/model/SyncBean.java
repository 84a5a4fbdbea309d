/*
 * Serializable sync record for a comic with chapter id, name and page, read, update and clock
 * times, clock days and a status.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;

public class SyncBean implements Serializable {
    public String chapter_id;
    public String chapter_name;
    public int chapter_page;
    public int clockDays;
    public long clockTime;
    public String comic_id;
    public String comic_name;
    public String last_chapter_name;
    public long read_time;
    public int status;
    public long update_time;
}
