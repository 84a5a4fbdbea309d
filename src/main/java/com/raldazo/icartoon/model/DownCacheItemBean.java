/*
 * Serializable per-chapter download record. It holds comic and chapter ids and names, path and URL
 * strings, a sum count, downloaded size and time, status, target folder, an app version string and
 * a flag.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;

public class DownCacheItemBean implements Serializable {
    public int status;
    public String appVersion;
    public String comic_id;
    public String comic_name;
    public String chapter_id;
    public String chapter_name;
    public String chapter_other_id;
    public String paths;
    public String urls;
    public int sum;
    public long download_size;
    public long download_time;
    public String downFolder;
    public boolean isSupportChapter;
}
