/*
 * Stateless text and view helpers for the detail screen. Three truncators measure a string in
 * width units, counting CJK ideographs (U+4E00 to U+9FA5) as two and other characters as one, and
 * keep characters until a budget is exceeded. A visibility check reads a view's local visible
 * rect, and a builder turns a FansCallDataBean into ranking entries.
 */
package com.raldazo.icartoon.ui.detail.DetailHelper;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.model.FansCallDataBean;
import com.raldazo.icartoon.model.FansCallEnterBean;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class DetailUtilsHelper {

    /**
     * Truncates to 10 units: "第一百二十三话" is 7 ideographs, or 14 units, so only the first five (10
     * units) are kept.
     */
    public String dealWithChapterName(String name) {
        String newName = "";
        if (TextUtils.isEmpty(name)) {
            return newName;
        }

        Pattern p = Pattern.compile("[\u4E00-\u9FA5]");
        // Splitting on the empty string yields one element per UTF-16 char, so each surrogate half
        // of a supplementary character counts as one unit; empty elements are skipped.
        String[] strings = name.split("");
        int length = 0;
        for (int i = 0; i < strings.length; i++) {
            if (TextUtils.isEmpty(strings[i])) {
                continue;
            }
            if (p.matcher(strings[i]).matches()) {
                length += 2;
            } else {
                length++;
            }
            // Stops at the first character that pushes the total past the budget. An ideograph
            // moving the total from 9 to 11 is dropped, and any later narrow characters are
            // dropped with it.
            if (length <= 10) {
                newName += strings[i];
            } else {
                break;
            }
        }
        return newName;
    }

    /**
     * Splits a title into two lines: up to 14 units on the first line, then up to 34 units in
     * total on the second. Ten ideographs (20 units) give 7 on the first line and 3 on the second.
     */
    public String[] getComicName(String name) {
        String[] names = {"", ""};

        if (TextUtils.isEmpty(name)) {
            return names;
        }
        Pattern p = Pattern.compile("[\u4E00-\u9FA5]");
        String[] strings = name.split("");

        int length = 0;
        String fristLine = "";
        String secondLine = "";

        for (int i = 0; i < strings.length; i++) {
            if (TextUtils.isEmpty(strings[i])) {
                continue;
            }
            if (p.matcher(strings[i]).matches()) {
                length += 2;
            } else {
                length++;
            }
            // The character that pushes the total past 14 starts the second line, not the first.
            if (length <= 14) {
                fristLine += strings[i];
            } else if (length <= 34) {
                secondLine += strings[i];
            } else {
                break;
            }
        }
        names[0] = fristLine;
        names[1] = secondLine;
        return names;
    }

    /**
     * Same width rule as dealWithChapterName, with a 16-unit budget.
     */
    public String getAuthorName(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        String[] strings = name.split("");
        Pattern p = Pattern.compile("[\u4E00-\u9FA5]");
        String newName = "";
        int length = 0;
        for (int i = 0; i < strings.length; i++) {
            if (TextUtils.isEmpty(strings[i])) {
                continue;
            }
            if (p.matcher(strings[i]).matches()) {
                length += 2;
            } else {
                length++;
            }
            if (length <= 16) {
                newName += strings[i];
            } else {
                break;
            }
        }
        return newName;
    }

    /**
     * 判断view是否可见
     */
    public boolean isVisibleLocal(View view) {
        Rect rect = new Rect();
        view.getLocalVisibleRect(rect);
        // The boolean from getLocalVisibleRect is ignored, so only rect.top decides: a view whose
        // top edge is clipped gets top > 0 and yields false.
        return rect.top == 0;
    }

    public List<FansCallEnterBean> parseFansCallData(FansCallDataBean bean, Context context) {
        // A null bean gives an empty list. Otherwise the list holds entries in a fixed order from
        // pv to score, each with a label from resources and a rank_type key string.
        List<FansCallEnterBean> mTypeList = new ArrayList<>(10);
        if (bean != null) {
            FansCallEnterBean pv = new FansCallEnterBean();
            FansCallEnterBean uv = new FansCallEnterBean();
            FansCallEnterBean collect = new FansCallEnterBean();
            FansCallEnterBean share = new FansCallEnterBean();
            FansCallEnterBean comment = new FansCallEnterBean();
            FansCallEnterBean reward = new FansCallEnterBean();
            FansCallEnterBean gift = new FansCallEnterBean();
            FansCallEnterBean ticket = new FansCallEnterBean();
            FansCallEnterBean recommend = new FansCallEnterBean();
            FansCallEnterBean score = new FansCallEnterBean();
            pv.type = context.getString(R.string.fans_call_enter_read);
            pv.rank_type = "pv";
            pv.num = bean.pv;
            mTypeList.add(pv);
            uv.type = context.getString(R.string.fans_call_enter_day);
            uv.rank_type = "uv";
            uv.num = bean.uv;
            mTypeList.add(uv);
            collect.type = context.getString(R.string.fans_call_enter_collect);
            collect.rank_type = "collect_num";
            collect.num = bean.collect;
            mTypeList.add(collect);
            share.type = context.getString(R.string.fans_call_enter_share);
            share.rank_type = "share_times";
            share.num = bean.share;
            mTypeList.add(share);
            comment.type = context.getString(R.string.fans_call_enter_comment);
            comment.rank_type = "comment_num";
            comment.num = bean.comment;
            mTypeList.add(comment);
            reward.type = context.getString(R.string.fans_call_enter_award);
            reward.rank_type = "reward_gold";
            reward.num = bean.reward;
            mTypeList.add(reward);
            gift.type = context.getString(R.string.fans_call_enter_gift);
            gift.rank_type = "gift_coin";
            gift.num = bean.gift;
            mTypeList.add(gift);
            ticket.type = context.getString(R.string.fans_call_enter_month);
            ticket.rank_type = "ticket_num";
            ticket.num = bean.ticket;
            mTypeList.add(ticket);
            recommend.type = context.getString(R.string.fans_call_enter_recommend);
            recommend.rank_type = "recommend_num";
            recommend.num = bean.recommend;
            mTypeList.add(recommend);
            score.type = context.getString(R.string.fans_call_enter_score);
            score.rank_type = "score_num";
            // The score entry fills score instead of num, so its num keeps its default value.
            score.score = bean.score;
            mTypeList.add(score);
        }
        return mTypeList;
    }
}
