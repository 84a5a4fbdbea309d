/*
 * Serializable notification record holding action, status, content, target, id and time fields,
 * the related comic and the sending user, plus a Spanned form of the content.
 */
package com.raldazo.icartoon.model;

import android.text.Spanned;

import java.io.Serializable;

public class NotificationBean implements Serializable {
    public NotificationBean.ComicInfo comicinfo;
    /**
     * Marked transient, so Java serialization skips it; after a bean is deserialized this field is
     * null until something assigns it again.
     */
    public transient Spanned csContent;
    public int naction;
    public String ncontent;
    public int nstatus;
    public String ntarget;
    public String ntid;
    public int ntime;
    public NotificationBean.UserInfo userinfo;

    public static class ComicInfo implements Serializable {
        public String comic_id;
        public String comic_name;
        public String last_chapter;
    }

    public static class UserInfo implements Serializable {
        public long Uid;
        public String Uname;
    }
}
