/*
 * Field-only serializable holder; the batch is a long, the order number and status are ints, and
 * the rest are strings.
 */
package com.raldazo.novel.model;

import java.io.Serializable;

/**
 * 书架推荐位
 */
public class NovelBookRecommendBean implements Serializable {
    public String novel_author_name;
    public int novel_id;
    public long novel_recommend_batch;
    public String novel_recommend_imgaddr;
    public String novel_recommend_message;
    public String novel_recommend_name;
    public int novel_recommend_ordernum;
    public int novel_recommend_status;
    public String novel_recommend_url;
}
