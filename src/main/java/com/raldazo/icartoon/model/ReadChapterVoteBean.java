/*
 * Serializable chapter poll. It holds the target, title, multiple-choice flag, status, timestamps
 * as strings, voter count, the user's vote state, and the options with their vote counts and
 * percentages. getUserVoteOptionIds turns the comma-separated has_vote_detail into a list of
 * option id strings.
 */
package com.raldazo.icartoon.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ReadChapterVoteBean implements Serializable {


    /**
     * id : 1
     * target_type : chapter
     * target_id : 23122
     * target_relate_id : 12
     * title : 投票主题内容
     * is_multiple : 0
     * status : 0
     * expire_time : 0000-00-00 00:00:00
     * voters : 163
     * has_overdue : true
     * has_vote : true
     * has_vote_detail : 1,2
     * options : [{"option_id":1,"poll_id":"1","title":"1","order_num":1,"votes":12,"votes_percentage":20},{"option_id":2,"poll_id":"1","title":"2","order_num":2,"votes":18,"votes_percentage":45},{"option_id":3,"poll_id":"1","title":"3","order_num":3,"votes":30,"votes_percentage":685}]
     * background_image:string
     */

    public String id;
    public String target_type;
    public String target_id;
    public String target_relate_id;
    public String title;
    public int is_multiple;
    public int status;
    public String expire_time;
    public String created_time;
    public String updated_time;
    public long voters;
    public boolean has_vote;
    public String has_vote_detail;
    public boolean has_overdue;
    public String background_image;//投票背景图
    public List<OptionsBean> options;

    /**
     * Splits on commas without trimming, so "1,2" gives ["1","2"] and "1, 2" gives ["1"," 2"]. The
     * split result is a fixed-size list, while null or empty input yields a new modifiable
     * ArrayList. The ids are strings but OptionsBean.option_id is a long, so matching the two
     * needs a conversion.
     */
    public List<String> getUserVoteOptionIds() {
        try {
            if (!TextUtils.isEmpty(has_vote_detail)){
                return Arrays.asList(has_vote_detail.split(","));
            }
        }catch (Throwable e){
            e.printStackTrace();
        }
        return new ArrayList<>();
    }
    public static class OptionsBean {
        /**
         * option_id : 1
         * poll_id : 1
         * title : 1
         * order_num : 1
         * votes : 12
         * votes_percentage : 20
         */

        public long option_id;
        public String poll_id;
        public String title;
        public String order_num;
        public long votes;
        public int votes_percentage;
    }
}
