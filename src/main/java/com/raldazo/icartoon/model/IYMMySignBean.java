package com.raldazo.icartoon.model;

/**
 * One sign-in reward cell. num is counted in the unit described by unit and unit_name.
 */
public class IYMMySignBean {
    /**
     * type : 301418
     * num : 10
     * unit : 1
     * name :
     * isSigned : false
     * isResign : false
     * isToday : false
     * unit_name : 元
     * reward_type
     */
    public int type;
    public int rewardType;
    public int num;
    public int unit;
    public String name;
    public boolean isSigned;
    public boolean isResign;
    public boolean isToday;
    public String unit_name;
}
