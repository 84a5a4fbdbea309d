/*
 * monthlyticket is a string while monthlyIsSend and monthlySendNum are ints.
 */
package com.raldazo.novel.model;

import java.io.Serializable;

/**
 * 月票信息
 */
public class NovelMonthTicketsInfoBean implements Serializable {
    public String app_yuepiao_url;
    public int monthlyIsSend;
    public int monthlySendNum;
    public String monthlyticket;
}
