/*
 * Serializable summary holding one RankDataChartBean.ChartsEntity for each period: today,
 * yesterday, this and last week, this and last month, and total, each with a plain getter. Any of
 * these entries is null until assigned, and the getters return the same entity objects rather than
 * copies.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;

public class RankDataSummaryBean implements Serializable {
    public RankDataChartBean.ChartsEntity lastmonth;
    public RankDataChartBean.ChartsEntity lastweek;
    public RankDataChartBean.ChartsEntity thismonth;
    public RankDataChartBean.ChartsEntity thisweek;
    public RankDataChartBean.ChartsEntity today;
    public RankDataChartBean.ChartsEntity total;
    public RankDataChartBean.ChartsEntity yesterday;

    public RankDataChartBean.ChartsEntity getLastmonth() {
        return lastmonth;
    }

    public RankDataChartBean.ChartsEntity getLastweek() {
        return lastweek;
    }

    public RankDataChartBean.ChartsEntity getThismonth() {
        return thismonth;
    }

    public RankDataChartBean.ChartsEntity getThisweek() {
        return thisweek;
    }

    public RankDataChartBean.ChartsEntity getToday() {
        return today;
    }

    public RankDataChartBean.ChartsEntity getTotal() {
        return total;
    }

    public RankDataChartBean.ChartsEntity getYesterday() {
        return yesterday;
    }
}
