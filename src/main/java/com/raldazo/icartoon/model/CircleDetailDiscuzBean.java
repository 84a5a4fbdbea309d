/*
 * Holds a circle's detail as fastjson reads it. Keys such as "description", "threads", "icon" and
 * "cartoon_id" are renamed onto the field names CircleDetailBean uses. getOldBean copies them into
 * that type.
 */
package com.raldazo.icartoon.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class CircleDetailDiscuzBean implements Serializable {
    @JSONField(name = "id")
    public int id;

    @JSONField(name = "name")
    public String name;

    /**
     * Deprecated fields have no key mapping and keep their defaults unless the JSON has a
     * same-named key.
     */
    @Deprecated
    public long createtime;

    @Deprecated
    public long updatetime;

    @JSONField(name = "description")
    public String intro;

    @JSONField(name = "focus_number")
    public long focusnum;

    @Deprecated
    public int useridentifier;

    /**
     * The "threads" count is stored as satellitenum.
     */
    @JSONField(name = "threads")
    public long satellitenum;

    @JSONField(name = "icon")
    public String image;

    @JSONField(name = "cartoon_id")
    public int relateId;

    @JSONField(name = "hasfocus")
    public int hasfocus;

    /**
     * Has no annotation, so only a "relate_stars" key fills it.
     */
    public List<RelateCircleBean> relate_stars;

    @Deprecated
    public int default_tab;

    /**
     * Returns a fresh CircleDetailBean; relate_stars is passed by reference, so both beans share
     * one list.
     */
    public CircleDetailBean getOldBean() {
        CircleDetailBean circleDetailBean = new CircleDetailBean();
        circleDetailBean.id = id;
        circleDetailBean.name = name;
        circleDetailBean.createtime = createtime;
        circleDetailBean.updatetime = updatetime;
        circleDetailBean.intro = intro;
        circleDetailBean.focusnum = focusnum;
        circleDetailBean.useridentifier = useridentifier;
        circleDetailBean.satellitenum = satellitenum;
        circleDetailBean.image = image;
        circleDetailBean.relateId = relateId;
        circleDetailBean.hasfocus = hasfocus;
        circleDetailBean.default_tab = default_tab;
        circleDetailBean.relate_stars = relate_stars;
        return circleDetailBean;
    }
}
