/*
 * Serializable support record for a comic, with a message, minimum and preset prices, a round
 * unit, a server time and a list of ListBean rounds. Each ListBean tracks current and target
 * numbers, start and end times, a status, a user count and a rank list of SupportRankTopBean uids.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;
import java.util.List;

public class SupportRecordBean implements Serializable {
    public String comic_id;
    public String id;
    public List<SupportRecordBean.ListBean> list;
    public String raise_message;
    public int raise_min_price;
    public List<Integer> raise_price;
    public int round_unit;
    public long server_time;

    public static class ListBean implements Serializable {
        public int current_number;
        public int over_due;
        public String raise_count_id;
        public String raise_id;
        public List<SupportRankTopBean> rank;
        public int status;
        public long target_end_time;
        public long target_number;
        public String target_start_flag;
        public long target_start_time;
        public int user_number;
    }
}
