/*
 * Four fields; novel_renqi is a string, so it needs parsing before numeric use.
 */
package com.raldazo.novel.model;

import java.io.Serializable;

/**
 * 推荐的一本小说
 */
public class NovelRecommendBean implements Serializable {
    public String novel_coverimg_addr;
    public int novel_id;
    public String novel_name;
    public String novel_renqi;
}
