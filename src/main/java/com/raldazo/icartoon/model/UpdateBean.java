/*
 * Serializable update listing: two time values, today's UpdateComicDayBean.InfoBean entries and
 * the list of UpdateComicDayBean days.
 */
package com.raldazo.icartoon.model;

import com.aliyun.player.bean.InfoBean;

import java.io.Serializable;
import java.util.List;

public class UpdateBean implements Serializable {
    public long lastTime;
    public long servicetime;
    public List<UpdateComicDayBean.InfoBean> today;
    public List<UpdateComicDayBean> update;
}
