/*
 * Holds one cached comment: its text, images, creation time, support and reply counts, flags for
 * vip, elite and top, and the user it replies to. It extends DBFlow's BaseModel and implements
 * Serializable, so an instance can be passed through a Bundle or Intent.
 */
package com.raldazo.icartoon.model.db;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

public class CommentCacheBean extends BaseModel implements Serializable  {
    public static final String NAME = "CommentCacheBean";
    public long id;

    public String content;
    public int commentId;   //评论id
    public String images;
    public long createtime;  //评论创建时间
    public long supportcount; //评论点赞数
    public long revertcount;  //评论回复数
    public boolean isvip;
    public int issupport;    //当前用户是否点过赞
    public int useridentifier;
    public int iselite;       //是否为精彩评论
    public int istop;         //是否为置顶评论
    public int replyUserId;   //回复的用户id
    public String replyUserName;  //回复的用户名
    public String level;
    public String title;
    public String fatherid;
    public String name;
    public String url;
    public String relateId;
    public int ssidtype;
    public int ssid;
}
