/*
 * Serializable data holder with no behavior, filled from outside. Most categories come as a pair,
 * a list of strings and a long limit count, followed by one int flag per category that tells
 * whether that category is fully met.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;
import java.util.List;

public class ActLotteryBean implements Serializable {

    /**
     * Pairs with chargelimittimes; the later categories follow the same list-then-limit order,
     * e.g. sharelist with sharelimittimes.
     */
    public List<String> chargelist;
    public long chargelimittimes;
    /**
     * Has no list of its own; it sits between the charge pair and the list/tasklimittimes pair.
     */
    public long readminutes;
    public List<String> list;
    public long tasklimittimes;
    /**
     * Pairs with the field spelled enjoytlimittimes, which is used as it stands.
     */
    public List<String> enjoylist;
    public long enjoytlimittimes;
    public List<String> commentcomiclist;
    public long commentcomiclimittimes;
    public List<String> commentstarlist;
    public long commentstarlimittimes;
    public List<String> giftpacklist;
    public long giftpacklimittimes;
    public List<String> giftlist;
    public long giftlimittimes;
    public List<String> recommendlist;
    public long recommendlimittimes;
    public List<String> monthlypasslist;
    public long monthlypasslimittimes;
    public List<String> sharelist;
    public long sharelimittimes;
    public List<String> punchcardlist;
    public long punchcardlimittimes;
    public List<String> collectlist;
    public long collectlimittimes;
    public List<String> supportlist;
    public long supportlimittimes;
    public List<String> gradelist;
    public long gradelimittimes;
    /**
     * Has no matching limit field, unlike the lists above.
     */
    public List<String> tasklist;

    //全部满足 0 未满足， 1是满足
    public int isAllCharge;
    /**
     * Uses the same 0/1 meaning as isAllCharge above; there is one flag per category, ending with
     * isAllTask.
     */
    public int isAllComicRead;
    public int isAllComicEnjoy;
    public int isAllCommentComic;
    public int isAllCommentStar;
    public int isAllGiftpack;
    public int isAllComicGift;
    public int isAllComicRecommend;
    public int isAllComicMonthlypass;
    public int isAllComicShare;
    public int isAllComicPunchcard;
    public int isAllComicCollect;
    public int isAllComicSupport;
    public int isAllComicGrade;
    public int isAllTask;
}
