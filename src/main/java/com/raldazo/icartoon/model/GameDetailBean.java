/*
 * Serializable game detail record with download links, images, version, package name, size,
 * summary, update text and time. A list of related games of the nested type is attached.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;
import java.util.List;

public class GameDetailBean implements Serializable {
    public String androidurl;
    public String coverimage;
    public String current_version;
    public long download;
    public String groupname;
    public String h5url;
    public String headimage;
    public int id;
    public String packagename;
    /**
     * A double, while pingfen_1 through pingfen_5 below are five separate long values.
     */
    public double pingfen;
    public long pingfen_1;
    public long pingfen_2;
    public long pingfen_3;
    public long pingfen_4;
    public long pingfen_5;
    public List<GameDetailBean.RelationsBean> relations;
    public String shareurl;
    public String size;
    public String summary;
    public String title;
    public String update_content;
    public long updatetime;

    /**
     * Repeats a subset of the outer fields (links, group, image, id, package name, size and title)
     * for each related entry.
     */
    public static class RelationsBean implements Serializable {
        public String androidurl;
        public String groupname;
        public String h5url;
        public String headimage;
        public int id;
        public String packagename;
        public String size;
        public String title;
    }
}
