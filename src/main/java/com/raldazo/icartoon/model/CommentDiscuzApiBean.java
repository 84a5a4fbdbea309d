/*
 * Holds one comment as fastjson reads it. Keys such as "message", "dateline", "tid", "is_god" and
 * "position" are renamed onto the field names CommentBean uses. getCommentBean copies the values
 * into that type.
 */
package com.raldazo.icartoon.model;

import android.text.SpannableStringBuilder;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class CommentDiscuzApiBean implements Serializable {
    public int id;

    @JSONField(name = "message")
    public String content;

    /**
     * The parent comment id is kept as a String, unlike the int id above.
     */
    @JSONField(name = "father_id")
    public String fatherid;

    @JSONField(name = "dateline")
    public long createtime;

    public String images;

    /**
     * The thread id "tid" is stored as ssid, a long.
     */
    @JSONField(name = "tid")
    public long ssid;

    public int ssidtype;

    public String title;

    public String url;

    public String RelateId;

    public String relateInfo;

    public String device_tail;

    @JSONField(name = "support_count")
    public long supportcount;

    @JSONField(name = "support")
    public int issupport;

    @JSONField(name = "digest")
    public int iselite;

    /**
     * The "is_god" key feeds istop, and "digest" feeds iselite above.
     */
    @JSONField(name = "is_god")
    public int istop;

    @JSONField(name = "revert_count")
    public long revertcount;

    @JSONField(name = "authorid")
    public int useridentifier;

    public int replyUserId;

    @JSONField(name = "position")
    public String floor_desc;

    public String replyUserName;

    public CommentUserBean commentUserBean;

    public UserWearBadgeBean userWearBadgeBean;

    /**
     * Marked transient, so Java serialization drops it and it is null after a round trip until
     * rebuilt.
     */
    public transient SpannableStringBuilder contentSpan;

    public String author;

    public List<ChildrenCommentBean> childrenCommentBeans;

    /**
     * Builds a new CommentBean by plain assignment. The nested user and badge beans,
     * childrenCommentBeans and contentSpan are shared by reference, so edits through either bean
     * affect both.
     */
    public CommentBean getCommentBean() {
        CommentBean commentBean = new CommentBean();
        commentBean.id = id;
        commentBean.content = content;
        commentBean.fatherid = fatherid;
        commentBean.createtime = createtime;
        commentBean.images = images;
        commentBean.ssid = ssid;
        commentBean.ssidtype = ssidtype;
        commentBean.title = title;
        commentBean.url = url;
        commentBean.RelateId = RelateId;
        commentBean.relateInfo = relateInfo;
        commentBean.device_tail = device_tail;
        commentBean.supportcount = supportcount;
        commentBean.issupport = issupport;
        commentBean.iselite = iselite;
        commentBean.istop = istop;
        commentBean.revertcount = revertcount;
        commentBean.useridentifier = useridentifier;
        commentBean.replyUserId = replyUserId;
        commentBean.floor_desc = floor_desc;
        commentBean.replyUserName = replyUserName;
        commentBean.commentUserBean = commentUserBean;
        commentBean.userWearBadgeBean = userWearBadgeBean;
        commentBean.childrenCommentBeans = childrenCommentBeans;
        commentBean.contentSpan = contentSpan;
        return commentBean;
    }
}
