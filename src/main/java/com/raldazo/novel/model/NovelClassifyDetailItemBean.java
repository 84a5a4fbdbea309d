/*
 * Plain field holder extending SdkTypeBean; countnum and novel_wordscount are kept as strings, so
 * any numeric use needs parsing by the caller.
 */
package com.raldazo.novel.model;

import com.raldazo.icartoon.model.SdkTypeBean;

/**
 * 分类、搜索结果中的一本小说；列表中的广告位也用它承载（见 SdkTypeBean）
 */
public class NovelClassifyDetailItemBean extends SdkTypeBean {
    public String classname;
    public String countnum;
    public String novel_author_name;
    public String novel_coverimg_addr;
    public String novel_desc;
    public int novel_id;
    public String novel_name;
    public int novel_status_id;
    public String novel_wordscount;
}
