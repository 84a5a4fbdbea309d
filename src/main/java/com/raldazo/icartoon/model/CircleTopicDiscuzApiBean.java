/*
 * Holds one topic tag as fastjson reads it. "tagid" and "tagname" map to id and name, and the
 * count keys "attention_number", "thread_number" and "read_number" map to follow_count,
 * satellite_num and view_count. getCircleTopicBean copies everything into a CircleTopicBean.
 */
package com.raldazo.icartoon.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class CircleTopicDiscuzApiBean implements Serializable {

    @JSONField(name = "tagid")
    public int id;

    @JSONField(name = "tagname")
    public String name;

    /**
     * Deprecated fields have no key mapping and keep 0 or null unless a same-named key appears.
     */
    @Deprecated
    public int status;

    @Deprecated
    public long created_time;

    @Deprecated
    public long updated_time;

    @Deprecated
    public String productline_ids;

    @Deprecated
    public int order_num;

    /**
     * has_follow and IsFocus both declare "is_attention", and both are copied to CircleTopicBean.
     */
    @JSONField(name = "is_attention")
    public int has_follow;

    @JSONField(name = "is_attention")
    public int IsFocus;

    @JSONField(name = "cover")
    public String cover;

    @Deprecated
    public int type;

    @JSONField(name = "intro")
    public String desc;

    @JSONField(name = "attention_number")
    public long follow_count;

    @JSONField(name = "thread_number")
    public long satellite_num;

    @JSONField(name = "read_number")
    public long view_count;

    @JSONField(name = "default_tab")
    public int default_tab;

    /**
     * Returns a new CircleTopicBean filled by plain assignment. Strings are shared by reference,
     * and null values pass through unchanged.
     */
    public CircleTopicBean getCircleTopicBean() {
        CircleTopicBean circleTopicBean = new CircleTopicBean();
        circleTopicBean.id = id;
        circleTopicBean.name = name;
        circleTopicBean.status = status;
        circleTopicBean.created_time = created_time;
        circleTopicBean.updated_time = updated_time;
        circleTopicBean.productline_ids = productline_ids;
        circleTopicBean.order_num = order_num;
        circleTopicBean.IsFocus = IsFocus;
        circleTopicBean.cover = cover;
        circleTopicBean.type = type;
        circleTopicBean.desc = desc;
        circleTopicBean.follow_count = follow_count;
        circleTopicBean.satellite_num = satellite_num;
        circleTopicBean.view_count = view_count;
        circleTopicBean.has_follow = has_follow;
        circleTopicBean.default_tab = default_tab;
        return circleTopicBean;
    }
}
