/*
 * Plain serializable data holder for a comment entry: every field is public and has a getter,
 * while only contentSpannable and user also have setters. Java serialization writes every field
 * except the transient contentSpannable, including the nested user object.
 */
package com.raldazo.icartoon.ui.im.model;

import com.raldazo.icartoon.model.CommentUserBean;

import java.io.Serializable;

public class CommentNotBean implements Serializable {
    public int comment_status;
    public long comment_time;
    public int comment_user_id;
    public String comment_user_name;
    public String content;
    /**
     * Transient, so serialization skips it and a copy restored from a stream returns null from
     * getContentSpannable until setContentSpannable is called again.
     */
    public transient CharSequence contentSpannable;
    public int fatherid;
    public String image;
    public int satellite_status;
    public long ssid;
    public int ssidtype;
    public int status;
    /**
     * Serialized with the bean, so when it is non-null its CommentUserBean must be Serializable or
     * writing the bean throws NotSerializableException.
     */
    public CommentUserBean user;

    public int getComment_status() {
        return comment_status;
    }

    public long getComment_time() {
        return comment_time;
    }

    public int getComment_user_id() {
        return comment_user_id;
    }

    public String getComment_user_name() {
        return comment_user_name;
    }

    public String getContent() {
        return content;
    }

    public CharSequence getContentSpannable() {
        return contentSpannable;
    }

    public int getFatherid() {
        return fatherid;
    }

    public String getImage() {
        return image;
    }

    public int getSatellite_status() {
        return satellite_status;
    }

    public long getSsid() {
        return ssid;
    }

    public int getSsidtype() {
        return ssidtype;
    }

    public int getStatus() {
        return status;
    }

    public CommentUserBean getUser() {
        return user;
    }

    public void setContentSpannable(CharSequence contentSpannable) {
        this.contentSpannable = contentSpannable;
    }

    public void setUser(CommentUserBean user) {
        this.user = user;
    }
}
