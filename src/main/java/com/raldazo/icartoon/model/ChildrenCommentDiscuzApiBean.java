/*
 * Holds one comment as parsed from a discussion API, where fastjson maps several JSON keys onto
 * fields with different names. getChildrenCommentBean copies it into a ChildrenCommentBean.
 */
package com.raldazo.icartoon.model;

import android.text.SpannableStringBuilder;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 评价/评论实体类
 */
public class ChildrenCommentDiscuzApiBean implements Serializable {
    public int id;
    /**
     * Renamed on parse: authorid, father_id, message and is_god arrive as useridentifier,
     * fatherid, content and istop.
     */
    @JSONField(name ="authorid")
    public int useridentifier;// 评论人Id或被评论id
    @JSONField(name ="father_id")
    public int fatherid;// 父Id

    public String title;//
    @JSONField(name ="message")
    public String content;// 被评论内容

    public String url;//
    public String images;//
    public String userName;//
    public int iswater;//
    @JSONField(name ="is_god")
    public int istop;//

    public int ssid;// 资源id
    public int ssidtype;// 资源类型
    public int replyUserId;// 回复id0
    public String replyUserName;// 回复的昵称
    public int haveimage;// 判断图片
    public String device_tail;// 手机型号
    public String ip;// ip
    public String place;// 城市
    public int supportcount;// 点赞数
    public int revertcount;// 回复数

    public int createtime;
    public int updatetime;//
    public int appid;// appid

    public String author;
    public int support;// 是否点赞
    public String relateid;// 开头和结尾id
    public int contentlength;// 漫评的漫画id

    /**
     * Marked transient, so Java serialization skips the span, yet getChildrenCommentBean still
     * copies it to the new object.
     */
    public transient SpannableStringBuilder contentSpan;

    /**
     * Copies each field except author and support, which stay at their defaults in the new bean.
     * contentSpan is assigned by reference, so both beans share the same span object.
     */
    public ChildrenCommentBean getChildrenCommentBean() {
        ChildrenCommentBean childrenCommentBean = new ChildrenCommentBean();
        childrenCommentBean.id = id;
        childrenCommentBean.content = content;
        childrenCommentBean.fatherid = fatherid;
        childrenCommentBean.images = images;
        childrenCommentBean.ssid = ssid;
        childrenCommentBean.title = title;
        childrenCommentBean.url = url;
        childrenCommentBean.ip = ip;
        childrenCommentBean.place = place;
        childrenCommentBean.supportcount = supportcount;
        childrenCommentBean.istop = istop;
        childrenCommentBean.revertcount = revertcount;
        childrenCommentBean.useridentifier = useridentifier;
        childrenCommentBean.appid = appid;
        childrenCommentBean.createtime = createtime;
        childrenCommentBean.updatetime = updatetime;
        childrenCommentBean.ssidtype = ssidtype;
        childrenCommentBean.relateid = relateid;
        childrenCommentBean.contentlength = contentlength;
        childrenCommentBean.iswater = iswater;
        childrenCommentBean.haveimage = haveimage;
        childrenCommentBean.device_tail = device_tail;
        childrenCommentBean.userName = userName;
        childrenCommentBean.replyUserId = replyUserId;
        childrenCommentBean.replyUserName = replyUserName;
        childrenCommentBean.contentSpan = contentSpan;
        return childrenCommentBean;
    }
}
