package com.raldazo.icartoon.model;

import java.io.Serializable;

/**
 * 我的反馈
 */
public class UserFeedBackMeBean implements Serializable {

    /**
     * The id is a String here, while UserFeedBackNewBean uses an int id.
     */
    public String id;//用户反馈id
    public String type_str;// 用户反馈类型标题
    public String contact;// 联系方式
    public String content;// 反馈内容
    public String img_url;// 图片
    public String reply_content;// 回复内容
    public String reply_editer;// 跟进人
    /**
     * Times are kept as strings; parse them before comparing or sorting.
     */
    public String reply_time;// 回复时间
    public String create_time;// 反馈时间
    public int is_new_reply;// 是否有新的回复 0：正常；1：有最新回复

}
