/*
 * Describes one page slot in the comic reader: ids, source URL and resolved path, size and image
 * format, and chapter context with all of the chapter's image URLs and paths. It also holds
 * alternate sources, the chosen definition, and flags for the end marker, empty and error states.
 * On top of the inherited SdkTypeBean placement fields it keeps transient ad lists and SDK group
 * data. OpenAdvBean(ReadBean, int) reads the group data when it builds an ad for this slot.
 */
package com.raldazo.icartoon.model;

import java.util.List;

public class ReadBean extends SdkTypeBean {

    public boolean isLocalFail;//获取本地地址失败

    public boolean isEmptyHF;

    public String comicId = "";//漫画id必有值
    public String url = "";//初始化传入路径,必需保证
    public String path;//真实路径
    public int h;
    public int w;//宽度
    public int type;// SoftApplicationType 条漫 ，格子
    public String imageFormat;//图片类型
    /**
     * Default Java serialization skips this field, the next two and the SDK group fields below, so
     * they come back null, false or 0 after a round-trip.
     */
    public transient List<Object> advCommentList;//评论相关的
    public transient List<Object> advLastList;//最后的广告
    public transient boolean tempAdv;

    public ChapterListItemBean itemBean;//章节

    public String chapter_topic_id;//隶属话题id
    public String chapter_name;//章节名称
    public List<String> urls;//图片所有的Url
    public List<String> paths;//图片所有的path
    public int chapterPosition;//章节小说
    public int itemPosition;//在章节里小标
    public String chapter_id;//章节id
    public String chapter_domain;

    public List<ChapterSourceBean> sources;//切换多源数据
    public String sourceId;//首选id
    public String sourceUrl;
    public int definition = -1;//清晰度 0 标清， 1 高清 ，2 超清
    public String poll_id;//投票id

    public String addr;
    public ChapterListItemBean.ChapterImageBean addr_chapter_image;
    public boolean isResize;
    public float scaleDefault;

    public boolean isLast;//末尾控件

    public boolean isHave;//是较多无穷多
    public boolean isEmpty;
    public String emptyStr;
    public String errorMsg;

    public transient int sdkgroup_order_type;//sdk排序
    public transient List<SdkGroup> sdkGroup;//sdk组

    public ReadBean() {
    }

    /**
     * Fills a chapter page. comicId, path and size keep their defaults, so comicId stays an empty
     * string.
     */
    public ReadBean(String url, String chapter_topic_id, String chapter_name, List<String> urls, int chapterPosition, int itemPosition, String chapter_id) {
        this.url = url;
        this.chapter_name = chapter_name;
        this.urls = urls;
        this.chapterPosition = chapterPosition;
        this.itemPosition = itemPosition;
        this.chapter_topic_id = chapter_topic_id;
        this.chapter_id = chapter_id;
    }

    /**
     * Builds a placeholder that holds only the empty flag and its text; url and comicId remain
     * empty strings.
     */
    public ReadBean(boolean isEmpty, String emptyStr) {
        this.isEmpty = isEmpty;
        this.emptyStr = emptyStr;
    }
}
