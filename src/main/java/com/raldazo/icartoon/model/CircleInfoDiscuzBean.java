/*
 * Holds a circle's summary as fastjson reads it, mapping "icon", "description" and "focus_number"
 * onto image, intro and focusnum. getOldBean copies it into a CircleInfoBean.
 */
package com.raldazo.icartoon.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class CircleInfoDiscuzBean implements Serializable {
    @JSONField(name = "id")
    public int id;

    @JSONField(name = "name")
    public String name;

    /**
     * Deprecated fields have no key mapping and stay 0 or null unless the JSON carries a
     * same-named key.
     */
    @Deprecated
    public int useridentifier;

    @JSONField(name = "icon")
    public String image;

    @JSONField(name = "description")
    public String intro;

    @Deprecated
    public long satellitenum;

    @JSONField(name = "focus_number")
    public long focusnum;

    @Deprecated
    public int hasfocus;

    @Deprecated
    public long createtime;

    @Deprecated
    public long updatetime;

    @Deprecated
    public int relateid;

    /**
     * The marker fields have no annotation, so only keys spelled the same fill them; their time
     * unit is not set here.
     */
    public String marker_desc;

    public long marker_begin_time;

    public long marker_end_time;

    /**
     * Copies into a new CircleInfoBean, including the deprecated fields, which arrive there with
     * their defaults.
     */
    public CircleInfoBean getOldBean(){
        CircleInfoBean circleInfoBean=new CircleInfoBean();
        circleInfoBean.id=id;
        circleInfoBean.name=name;
        circleInfoBean.createtime=createtime;
        circleInfoBean.updatetime=updatetime;
        circleInfoBean.intro=intro;
        circleInfoBean.focusnum=focusnum;
        circleInfoBean.useridentifier=useridentifier;
        circleInfoBean.satellitenum=satellitenum;
        circleInfoBean.image=image;
        circleInfoBean.relateid=relateid;
        circleInfoBean.hasfocus=hasfocus;
        circleInfoBean.marker_desc=marker_desc;
        circleInfoBean.marker_begin_time=marker_begin_time;
        circleInfoBean.marker_end_time=marker_end_time;
        return circleInfoBean;

    }
}
