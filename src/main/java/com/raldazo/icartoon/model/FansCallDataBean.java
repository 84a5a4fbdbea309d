/*
 * Serializable statistics bundle. It holds long counters for collect, comment, gift, pv, uv,
 * share, reward, recommend and ticket, current and last month bonus doubles with a show flag, a
 * string score, and weekly heat and rank fields.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;

public class FansCallDataBean implements Serializable {
    public long collect;
    public long comment;
    public double currmon_bonus;
    public long gift;
    public double lastmon_bonus;
    public long pv;
    public long recommend;
    public long reward;
    public String score;
    public long share;
    public boolean show_bonus;
    public long thisweek_heat;
    public int thisweek_heat_rank;
    public long ticket;
    public int uprise_rank;
    public long uv;
}
