/*
 * Serializable per-comic download record: the chapter item list, comic id and name, a download
 * count, size, time and status.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;
import java.util.ArrayList;

public class DownCacheBean implements Serializable {
    public ArrayList<DownCacheItemBean> list;
    public String comic_id;
    public String comic_name;
    public long comic_down_count;
    public long comic_size;
    public long download_time;
    public int status;
}
