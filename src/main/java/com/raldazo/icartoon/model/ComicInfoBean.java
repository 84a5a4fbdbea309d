/*
 * Holds a comic's summary as read from JSON. The "label" key is renamed to comicRecTag, and
 * anim_cover_image is kept as a string-to-string map.
 */
package com.raldazo.icartoon.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class ComicInfoBean implements Serializable {

    public String comic_id;
    public String comic_name;
    /**
     * total_view_num is a String, so it must be parsed before any arithmetic.
     */
    public String total_view_num;
    public float score;
    public int pingfen;
    public String content;
    public String img_url;
    public String url;
    public long update_time;
    /**
     * 章节ids
     */
    public String latest_cartoon_topic_id;

    public List<String> comic_type;

    public String last_comic_chapter_name;
    public int cartoon_status;
    public String cartoon_desc;
    public String cartoon_author_list_name;

    public HashMap<String, String> anim_cover_image;

    @JSONField(name = "label")
    public String comicRecTag;
}
