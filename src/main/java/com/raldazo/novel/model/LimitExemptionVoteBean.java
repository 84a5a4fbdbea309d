/*
 * Serializable rule text plus a list of entries; novel_list is null until assigned.
 */
package com.raldazo.novel.model;

import java.io.Serializable;
import java.util.List;

/**
 * 限免投票：规则说明与参与投票的小说
 */
public class LimitExemptionVoteBean implements Serializable {
    public List<VoteItem> novel_list;
    public String rule_desc;

    /**
     * Serializable itself, because every element must be for the outer bean to serialize together
     * with its list.
     */
    public static class VoteItem implements Serializable {
        public String content_url;
        public String novel_author_name;
        public String novel_coverimg_addr;
        public String novel_desc;
        public int novel_id;
        public String novel_name;
        public int novel_user_counts;
        public int novel_user_tag;
    }
}
