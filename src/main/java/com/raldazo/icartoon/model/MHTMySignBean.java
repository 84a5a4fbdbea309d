/*
 * One day's sign-in reward: its name, unit code, amount, and flags for signed, re-signed and
 * today.
 */
package com.raldazo.icartoon.model;

public class MHTMySignBean {
    public String name;// 签到获得奖励名称
    public int unit;// 0 漫豆 ,1 元 ,2 漫币 ,3 金币,
    public int num;
    public int type;// 301410,
    public String unit_name;
    public boolean isSigned;
    public boolean isResign;
    public boolean isToday;
}
