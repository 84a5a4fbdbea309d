/*
 * Serializable data holder of one follow-relation row; a non-null user object is written with it,
 * so CommentUserBean must be Serializable.
 */
package com.raldazo.icartoon.ui.im.model;

import com.raldazo.icartoon.model.CommentUserBean;

import java.io.Serializable;

public class FollowLineBean implements Serializable {
    public long create_time;
    public int follow_status;
    public int isfans;
    public int relation_id;
    public int ulevel;
    public String uname;
    public CommentUserBean user;
}
