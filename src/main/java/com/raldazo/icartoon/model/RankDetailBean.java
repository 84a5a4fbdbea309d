/*
 * Serializable ranking tab holding a type key, a display name and the list of ranked items.
 * getDisplay_type turns the type key into a numeric layout code, and getIsShowTitle returns true
 * in every case.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;
import java.util.List;

public class RankDetailBean implements Serializable {

    /**
     * type : day
     * name : 日榜
     */
    public String type;
    public String name;
    public List<RankDetailItemBean> list;

    //all 5，dark 4，month 3，week 2，其它 1
    public int getDisplay_type() {
        if ("all".equals(type)) {
            return 5;
        }else if ("dark".equals(type)) {
            return 4;
        }else if ("month".equals(type)) {
            return 3;
        } else if ("week".equals(type)) {
            return 2;
        }else if ("day".equals(type)) {
            return 1;
        } else {
            // A null or unrecognized type reaches this branch. Because each equals call is made on
            // the literal, a null type does not throw.
            return 1;
        }
    }

    public boolean getIsShowTitle() {
        return true;
    }

}
