/*
 * Feedback entry that also acts as a group for the adapter library's MuchBean, typed to hold
 * MyFeedbackDetailMuchItemBean children, with its time stored as a String.
 */
package com.raldazo.icartoon.model;

import com.canyinghao.canadapter.much.MuchBean;

import java.io.Serializable;

public class MyFeedbackDetailMuchBean  extends MuchBean<MyFeedbackDetailMuchItemBean> implements Serializable {


    public int id;
    public int type;
    public String content;
    public String create_time;
}
