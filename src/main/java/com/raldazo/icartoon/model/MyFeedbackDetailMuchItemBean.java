/*
 * Serializable feedback item that feeds a multi-type list through MuchItemBean. It carries an id,
 * a type, content, a display-time string, and an optional UserFeedBackMeBean reference that stays
 * null unless set.
 */
package com.raldazo.icartoon.model;

import com.canyinghao.canadapter.much.MuchItemBean;

import java.io.Serializable;

/**
 * 反馈
 */

public class MyFeedbackDetailMuchItemBean extends MuchItemBean implements Serializable{
    public int id;//	    1,    //反馈人id
    public String content;//	    "test ",  //反馈问题
    public int type;//	    2,    //类型，1：请求回复
    public String create_time;//	    "15小时前",  //反馈时间
    public UserFeedBackMeBean mUserFeedBackMeBean;
}
