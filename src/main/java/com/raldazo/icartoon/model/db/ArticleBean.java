/*
 * Stores one article row with its title, content, images, publish time, user identity and star
 * details; ArticleBean_Table maps these public fields to database columns.
 */
package com.raldazo.icartoon.model.db;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

public class ArticleBean extends BaseModel implements Serializable {
    public static final java.lang.String NAME = "ArticleBean";

    /**
     * Row key, 0 until an insert assigns one through ArticleBean_Table.
     */
    public long id;

    /**
     * 文章id
     */
    public int articleId;

    /**
     * 标题
     */
    public String title;

    /**
     * 内容
     */
    public String content;

    /**
     * 发布时间
     */
    public long updateTime;

    /**
     * 图片
     */
    public String images;

    /**
     * 用户身份
     */
    public int userIdentifier;


    /**
     * 明星名字
     */
    public String starName;

    /**
     * 明星id
     */
    public int starId;

}
