/*
 * Serializable holder for an author's profile fields and related articles, animations and comics,
 * plus paging state used while loading more articles.
 */
package com.raldazo.icartoon.model;

import com.raldazo.video.model.VCRelatedBean;

import java.io.Serializable;
import java.util.List;

public class AuthorDetailBean implements Serializable {
    public int id;
    public String summary;
    public String sculpture;
    public String role_img_url;
    public int mhid;
    public int user_id;
    public String type;
    public String typename;
    public String name;
    public String createtime;
    public int ishuman;
    public String groupname;
    public List<CircleArticleBean> related_article;
    public List<VCRelatedBean> related_animations;
    public List<RelatedComicBean> related_comic;
    /**
     * Paging starts at page 1 with 20 items per page; articleNoMore starts false.
     */
    public int page = 1;
    public int pageSize = 20;
    public boolean articleNoMore;
}
