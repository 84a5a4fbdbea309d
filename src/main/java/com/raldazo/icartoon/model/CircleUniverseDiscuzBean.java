/*
 * Holds a forum entry read by fastjson, with "fid" into Id and "name" into Name. getOldBean turns
 * it into a CircleUniverseBean, carrying along the unmapped Image and the app-set isHot.
 */
package com.raldazo.icartoon.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class CircleUniverseDiscuzBean implements Serializable {

    @JSONField(name = "fid")
    public int Id;

    @JSONField(name = "name")
    public String Name;

    @Deprecated
    public String Image;

    public boolean isHot;
    public CircleUniverseBean getOldBean(){
        CircleUniverseBean circleUniverseBean=new CircleUniverseBean();
        circleUniverseBean.Id=Id;
        circleUniverseBean.Name=Name;
        circleUniverseBean.Image=Image;
        circleUniverseBean.isHot=isHot;
        return  circleUniverseBean;
    }
}
