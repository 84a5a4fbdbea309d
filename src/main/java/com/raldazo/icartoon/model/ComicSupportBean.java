/*
 * Serializable support snapshot for one comic: the current and previous round records, the allowed
 * raise amounts with a minimum, a rank list and a server time.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;
import java.util.List;

public class ComicSupportBean implements Serializable {
    public String comic_id;
    public SupportRecordBean.ListBean current_round;
    public String id;
    public SupportRecordBean.ListBean last_round;
    public String raise_message;
    public int raise_min_price;
    public List<Integer> raise_price;
    public List<SupportRankTopBean> rank;
    public int round_unit;
    public long server_time;
}
