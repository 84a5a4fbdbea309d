/*
 * Serializable data holder, with no behavior, for an article's id, content, type, images, title,
 * share URL and follow count.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;

public class ArticleRelatedInfo implements Serializable {
    public int id;
    public String content;
    public int type;
    public String images;
    public String starid_list;
    public int useridentifier;
    public int follow_count;
    public String share_url;
    public String title;
}
