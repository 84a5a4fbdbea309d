/*
 * Serializable plain data holder for one chapter's like count and like flag, together with its
 * product line, comic and chapter ids.
 */
package com.raldazo.icartoon2.model;

import java.io.Serializable;

public class KMHChapterLikeListBean implements Serializable {
    public int productlineid;
    public String comic_id;
    public String chapter_id;
    public long chapter_likes;
    public boolean chapter_usere_like;
}
