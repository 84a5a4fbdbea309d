/*
 * Serializable comic row in a ranking list, with name, author, score, latest chapter and rise
 * figures kept as strings. getComicType supplies the genre tags. It prefers a comic_type list
 * supplied with the data and otherwise builds one from the pipe-separated sort_typelist.
 */
package com.raldazo.icartoon.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RankNewDetailItemBean implements Serializable {
    /**
     * comic_id : 1
     * comic_name : 漫画名称 - 榜单
     * comic_feature : 漫画简介 - 榜单
     * lastchapter_title : 漫画最后章节的标题
     * sort_typelist : 奇幻特工|超能力|女人味|知性
     * count_num : 漫画每日涨幅 - 飙升榜
     * count_day : 涨幅的天数 - 飙升榜
     * rise_rank : 排名上升多少 - 飙升榜
     */

    public String comic_id;
    public String comic_name;
    public String author_name;
    public String comic_feature;
    public String lastchapter_title;
    public String comic_score;
    public String sort_typelist;//类型
    public String comic_urlid;
    public String lastchapter_id;
    public String lastchapter_urlid;

    public String count_num;//涨幅
    public String count_day;//几天没上，最近涨幅基准天数，  属于飙升榜
    public int rise_rank;
    public List<String> comic_type;

    /**
     * The built list is stored in comic_type, so later calls return that same list even if
     * sort_typelist changes. Null comes back only when both are absent or empty.
     */
    public List<String> getComicType() {
        if (comic_type != null) {
            return comic_type;
        } else if (!TextUtils.isEmpty(sort_typelist)){
            String ss[] = sort_typelist.split("\\|");
            comic_type = new ArrayList<>();
            for(int i = 0 ; i<ss.length; i++){
                // Removes every character except parentheses and the CJK range U+4E00–U+9FA5. For
                // example, " 奇幻特工 " becomes "奇幻特工", and a Latin-only tag becomes an empty string.
                comic_type.add(ss[i].replaceAll("[^(\\u4e00-\\u9fa5)]",""));
            }
            return comic_type;
        } else {
            return null;
        }
    }

}
