/*
 * Serializable comment record. It holds the text, the author summary, nested child comments,
 * counters, and flags stored as ints. It also has a group of advertising placement fields, so one
 * list can carry both comments and ad slots.
 */
package com.raldazo.icartoon.model;

import android.text.SpannableStringBuilder;

import java.io.Serializable;
import java.util.List;

public class CommentBean implements Serializable {
    public String RelateId;
    public String advertiseSdkPlaceId;
    public List<ChildrenCommentBean> childrenCommentBeans;
    public CommentUserBean commentUserBean;
    public String content;
    /**
     * Transient, so Java serialization skips it and a deserialized copy holds null here; it has to
     * be rebuilt before the text is shown again.
     */
    public transient SpannableStringBuilder contentSpan;
    public long createtime;
    public String device_tail;
    public String fatherid;
    public String floor_desc;
    public int id;
    public String images;
    public int iselite;
    public int issupport;
    public int istop;
    public String relateInfo;
    public int replyUserId;
    public String replyUserName;
    public long revertcount;
    public int sdkAdvNum;
    public int sdkAdvPosition;
    public int sdkType;
    public long ssid;
    public int ssidtype;
    public long supportcount;
    public String title;
    public String umengAdvId;
    public String umengAdvPostion;
    public String umengAdvType;
    public String umengComicId;
    public String umengNovelId;
    public String url;
    public UserWearBadgeBean userWearBadgeBean;
    public int useridentifier;
}
