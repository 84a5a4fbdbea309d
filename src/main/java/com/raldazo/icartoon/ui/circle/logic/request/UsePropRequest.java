/*
 * Parameters for using a prop: a number, a target id, a goods type and two extra strings. Unlike
 * the circle requests it does not extend CircleBaseRequest, so it carries no user fields. The
 * field names keep their underscores, and the getter and setter names follow them.
 */
package com.raldazo.icartoon.ui.circle.logic.request;

/**
 * 使用道具
 */
public class UsePropRequest {

    private int number;
    private long target_id;
    private int goods_type;
    /**
     * extra_info and extra_title stay null until their setters are called; the numeric fields
     * start at 0.
     */
    private String extra_info;
    private String extra_title;

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public long getTarget_id() {
        return target_id;
    }

    public void setTarget_id(long target_id) {
        this.target_id = target_id;
    }

    public int getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(int goods_type) {
        this.goods_type = goods_type;
    }

    public String getExtra_info() {
        return extra_info;
    }

    public void setExtra_info(String extra_info) {
        this.extra_info = extra_info;
    }

    public String getExtra_title() {
        return extra_title;
    }

    public void setExtra_title(String extra_title) {
        this.extra_title = extra_title;
    }
}
