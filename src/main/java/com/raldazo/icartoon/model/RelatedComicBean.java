package com.raldazo.icartoon.model;

import java.io.Serializable;

/**
 * 相关联的漫画的实体
 */
public class RelatedComicBean implements Serializable {
    public int cartoon_id;//漫画id
    public String cartoon_name;//漫画名称
    public String cartoon_newid;//漫画newid
    public String cover;//漫画封面
    public String last_chapter_name;//漫画最后一章
    /**
     * Defaults to false when the key is absent.
     */
    public boolean isVideo = false; //标识漫画，
}
