/*
 * Serializable recommendation card holding cover, last chapter, comic id, author, name and a video
 * flag.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;

public class RecommendItemBean implements Serializable {
    private static final long serialVersionUID = -5808697156899704462L;

    public String anim_cover_image; // 封面
    public String last_chapter_name; //标题
    public String comic_id; // 漫画id
    public String author;   //作者 、 配音
    public String comic_name; //漫画名字
    public boolean isn_anim_video; //是否是视频
}
