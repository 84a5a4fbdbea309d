/*
 * Serializable chapter entry with topic ids, name, order and type, a price, a publish time,
 * domain, source url, rule and webview strings, start and end values, and a chapter image.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;

public class SupportChapterBean implements Serializable {
    public String cartoon_topic_id;
    public String cartoon_topic_name;
    public String cartoon_topic_newid;
    public String chapter_domain;
    public ChapterListItemBean.ChapterImageBean chapter_image;
    public int price;
    public long publish_time;
    public String rule;
    public String source_url;
    public int topic_end_var;
    public int topic_order_num;
    public int topic_start_var;
    public int topic_type;
    public String webview;
}
