/*
 * Serializable feed item: an int type, target id and name, content, time and a user. It also has
 * separate optional payloads for book, comic data, community article and community star.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;

public class ItemDynamicBean implements Serializable {
    public ItemDynamicBean.BookBean book;
    public ItemDynamicBean.ComicDataBean comicdata;
    public CommunityArticleBean communityArticleBean;
    public CommunityStarBean communityStarBean;
    public String content;
    public long create_time;
    public int target_id;
    public String target_name;
    public int type;
    public ItemDynamicBean.UserBean user;

    public static class BookBean implements Serializable {
        public String bookname;
        public long bookid;
    }

    /**
     * Comic statistics; pingfen is a string here, unlike the double in GameDetailBean.
     */
    public static class ComicDataBean implements Serializable {
        public String comicname;
        public long comicid;
        public long share;
        public String pingfen;
        public long shoucang;
        public long tuijian;
        public long yuepiao;
    }

    /**
     * Holds Uid as long and Ulevel as int, whereas CommentUserBean keeps both as strings.
     */
    public static class UserBean implements Serializable {
        public long Uid;
        public String Uname;
        public String Usign;
        public int Ulevel;
        public int isvip;
    }
}
