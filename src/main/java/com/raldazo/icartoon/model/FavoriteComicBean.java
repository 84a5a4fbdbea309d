/*
 * Plain holder for a favorite comic entry filled by fastjson, with JSONField mapping snake_case
 * keys onto the camelCase fields.
 */
package com.raldazo.icartoon.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class FavoriteComicBean implements Serializable {
    /**
     * 漫画id
     */
    @JSONField(name = "comic_id")
    public String comicId;
    /**
     * 书籍名称
     */
    @JSONField(name = "comic_name")
    public String comicName;
    /**
     * 封面
     */
    @JSONField(name = "comic_cover")
    public String comicCover;
    /**
     * 作者
     */
    @JSONField(name = "comic_author")
    public String comicAuthor;
    /**
     * Fields without JSONField bind to JSON keys equal to their own names.
     */
    public int id;
    public int tid;
    public int type;
    public int siteid;
    /**
     * 0,正常,1已下架,2废弃
     */
    public int status;
    public int show_detail;
    public int platformid;
    public int productlineid;

    @JSONField(name = "user_id")
    public String userId;
    public boolean isSelected;//是否被选中，只临时使用
    public boolean isAddComic;//是否是添加漫画情况
}
