/*
 * Shows the options of one poll either as tappable choices or as result bars. setDate must run
 * before rows bind: it stores the poll, the circle id, a width offset and a user flag, derives the
 * total voter count and the user's picked ids, and updates an optional total label. setView uses
 * choice mode when the user has no picks, the circle id is positive and the poll is not outdated.
 * Otherwise it draws each option's bar scaled to its share of voters. Tapping a choice runs
 * actionVote, which posts the vote, updates counts locally on success, calls setDate again,
 * rebinds, and can post an event.
 */
package com.raldazo.icartoon.ui.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.VoteDetailBean;
import com.raldazo.icartoon.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述 圈子投票
 */
public class CircleRecommendVoteAdapter extends CanRVAdapter<VoteDetailBean.VoteUser> {
    private long circleId;
    private long totalVoters;//总人数
    /**
     * Subtracted from 328dp to get the full bar width in dp.
     */
    private int voteDxdp;
    /**
     * Option ids the current user voted for, split from userOptions. It is null when nothing was
     * picked or no poll is set, and a null value is what enables choice mode.
     */
    private List<String> curVoteIDs;
    private VoteDetailBean voteDetailBean;
    private View.OnClickListener articleClickListener;
    private TextView tvTotalVoters;
    /**
     * True when the poll says so, and also when no poll was given.
     */
    private boolean outdated;
    /**
     * Sent as is_friendid only when it is zero or more.
     */
    private int useridentifier;

    private List listData;

    public List getListData() {
        return listData;
    }

    public void setListData(List listData) {
        this.listData = listData;
    }

    /**
     * Controls whether a successful vote posts ACTION_COMMUNITY_VOTE on EventBus.
     */
    private boolean isSendVoteEvent;

    public CircleRecommendVoteAdapter(RecyclerView recyclerView,boolean isSendVoteEvent) {
        super(recyclerView, R.layout.item_circle_recommend_vote);
        this.isSendVoteEvent = isSendVoteEvent;

    }

    /**
     * The label is written inside setDate, so it must be set before setDate for the count to
     * appear.
     */
    public void setTvTotalVoters(TextView tvTotalVoters) {
        this.tvTotalVoters = tvTotalVoters;
    }

    public void setArticleClickListener(View.OnClickListener articleClickListener) {
        this.articleClickListener = articleClickListener;
    }

    public void setDate(VoteDetailBean voteDetailBean, long circleId, int xdp, int useridentifier) {
        this.circleId = circleId;
        this.voteDetailBean = voteDetailBean;
        this.voteDxdp = xdp;
        this.useridentifier = useridentifier;
        if (voteDetailBean != null) {
            this.totalVoters = voteDetailBean.voters;
            if (TextUtils.isEmpty(voteDetailBean.userOptions)) {
                this.curVoteIDs = null;
            } else {
                // For example, "12,15" gives ["12","15"]; these are matched as strings against
                // each option's polloptionid.
                this.curVoteIDs = Arrays.asList(voteDetailBean.userOptions.split(","));
            }
        } else {
            this.totalVoters = 0;
            this.curVoteIDs = null;
        }

        if (tvTotalVoters != null) {
            if (mContext != null)
                tvTotalVoters.setText(mContext.getString(R.string.vote_total_user, Utils.getStringByLongNumber(totalVoters)));
        }
        // A null poll is treated as outdated, so rows show results instead of choices.
        this.outdated = voteDetailBean != null ? voteDetailBean.outdated : true;
    }


    @Override
    protected void setItemListener(CanHolderHelper helper) {

    }

    @Override
    protected void setView(CanHolderHelper helper, int position, VoteDetailBean.VoteUser bean) {
        // The spacer is hidden only above the first row.
        helper.setVisibility(R.id.space, position == 0 ? View.GONE : View.VISIBLE);
        FrameLayout fl_line = (FrameLayout) helper.getView(R.id.fl_line_vote_1);
        View view_line = helper.getView(R.id.view_line_vote_1);

        TextView leftText = (TextView) helper.getView(R.id.text_line_vote_left_1);
        TextView rightText = (TextView) helper.getView(R.id.text_line_vote_right_1);
        TextView text_line_vote = (TextView) helper.getView(R.id.text_line_vote_1);
        if (curVoteIDs == null && this.circleId > 0 && !outdated) {
            fl_line.setBackgroundResource(R.drawable.shape_vote_def_bg);
            view_line.setBackgroundResource(R.drawable.shape_vote_def_bg);
            view_line.setVisibility(View.INVISIBLE);
            leftText.setVisibility(View.GONE);
            rightText.setVisibility(View.GONE);
            text_line_vote.setVisibility(View.VISIBLE);
            // Option text is trimmed only when non-empty, so null passes through unchanged.
            String voteOptionStr = !TextUtils.isEmpty(bean.polloption) ? bean.polloption.trim() : bean.polloption;
            text_line_vote.setText(voteOptionStr);
            // The row is re-enabled because result mode may have disabled this recycled view.
            helper.getConvertView().setClickable(true);
            helper.getConvertView().setEnabled(true);
            helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionVote(String.valueOf(circleId), bean);
                }
            });
        } else {
            fl_line.setBackgroundResource(R.drawable.shape_vote_bg);

            // The user's own pick uses the "own" drawables. Within each pair, the full-cover
            // drawable is used when this option holds at least the total voter count.
            if (Utils.isEmpty(curVoteIDs) || !curVoteIDs.contains(bean.polloptionid)) {
                view_line.setBackgroundResource(bean.votes >= totalVoters ? R.drawable.shape_vote_cover_bg : R.drawable.shape_vote_cover_pr_bg);
            } else {
                view_line.setBackgroundResource(bean.votes >= totalVoters ? R.drawable.shape_vote_own_cover_bg : R.drawable.shape_vote_own_cover_pr_bg);
            }
            view_line.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = view_line.getLayoutParams();
            // Width example: voteDxdp 28, votes 3, totalVoters 12 gives (328-28)*3/12 = 75dp, with
            // the long division truncating. When totalVoters is 0, any non-negative count takes
            // the full-width branch, so the division is not reached.
            if (bean.votes >= totalVoters) {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                layoutParams.width = PhoneHelper.getInstance().dp2Px((328 - voteDxdp) * bean.votes / totalVoters);
            }
            view_line.setLayoutParams(layoutParams);
            try {
                // The flag is consumed on the first bind so later rebinds don't replay the grow
                // animation. Other binds clear any animation left on the recycled view.
                if (bean.isAnimation) {
                    bean.isAnimation = false;
                    startAnimation(view_line);
                } else {
                    view_line.clearAnimation();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            leftText.setVisibility(View.VISIBLE);
            rightText.setVisibility(View.VISIBLE);
            text_line_vote.setVisibility(View.GONE);
            String voteOptionStr = !TextUtils.isEmpty(bean.polloption) ? bean.polloption.trim() : bean.polloption;
            leftText.setText(voteOptionStr);
            rightText.setText(Utils.getStringByLongNumber(bean.votes));

            // Without an article listener, rows in result mode are disabled; with one, every
            // result row forwards taps to it.
            if (articleClickListener == null) {
                helper.getConvertView().setClickable(false);
                helper.getConvertView().setEnabled(false);
            } else {
                helper.getConvertView().setClickable(true);
                helper.getConvertView().setEnabled(true);
                helper.getConvertView().setOnClickListener(articleClickListener);
            }
        }
    }

    /**
     * Blocks overlapping vote requests. It is cleared on every exit path, including the
     * missing-auth return and both callbacks.
     */
    private boolean isRequestIng;

    /**
     * 投票
     */
    private void actionVote(String voteId, VoteDetailBean.VoteUser bean) {
        if (isRequestIng) {
            return;
        }
        isRequestIng = true;
        UserBean userBean = App.getInstance().getUserBean();
        // Without a community authcode no request is sent. The flag is reset so a later tap can
        // try again.
        if (userBean == null || userBean.community_data == null || TextUtils.isEmpty(userBean.community_data.authcode)) {
            isRequestIng = false;
            return;
        }
        List<Long> optionIds = new ArrayList<>();
        long optionId = 0;
        try {
            // An option id that doesn't parse as a number is sent as 0.
            optionId = Long.valueOf(bean.polloptionid);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        optionIds.add(optionId);
        // The JSON body carries tid (the circle id string passed in), uid and a one-element
        // optionIds list. The authcode is sent as a bearer token.
        CanOkHttp canOkHttp = CanOkHttp.getInstance().url(Utils.getInterfaceApi("discuz_thread_uservote"))
                .addHeader("Authorization", "Bearer " + userBean.community_data.authcode)
                .setApplicationJson(true)
                .addJSON("tid", voteId)
                .addJSON("uid", userBean.Uid)
                .addJSON("optionIds", optionIds);
        if (useridentifier >= 0)
            canOkHttp.addJSON("is_friendid", String.valueOf(useridentifier));
        canOkHttp.setCacheType(0)
                .post().setCallBack(new CanSimpleCallBack() {

            @Override
            public void onResponse(Object o) {
                super.onResponse(o);
                ResultBean resultBean = Utils.getResultBean(o);
                // A status of 0 is success.
                if (resultBean != null && resultBean.status == 0) {//成功
                    if (voteDetailBean != null) {
                        // Local update: userOptions becomes this option alone, and both the
                        // option's votes and the poll's voters rise by one. For example, 3 of 12
                        // becomes 4 of 13.
                        voteDetailBean.userOptions = bean.polloptionid;
                        bean.votes = bean.votes + 1L;
                        voteDetailBean.voters = voteDetailBean.voters + 1L;
                        try {
                            // Flags every option from getShowOptionNum so its bar animates on the
                            // next bind.
                            List<VoteDetailBean.VoteUser> showOption = voteDetailBean.getShowOptionNum();
                            if (!Utils.isEmpty(showOption)) {
                                Iterator<VoteDetailBean.VoteUser> iterator = showOption.iterator();
                                while (iterator.hasNext()) {
                                    iterator.next().isAnimation = true;
                                }
                            }
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }
                        // Re-running setDate rebuilds curVoteIDs from the new userOptions; the
                        // non-null list switches every row to result mode. It also refreshes the
                        // total label before the rebind.
                        setDate(voteDetailBean, circleId, voteDxdp, useridentifier);
                        notifyDataSetChanged();
                    }
                    //投票
                    if (isSendVoteEvent){
                        // The Intent only carries the poll id and chosen option id to EventBus
                        // subscribers.
                        Intent intent = new Intent("ACTION_COMMUNITY_VOTE");
                        intent.putExtra("intent_id", voteId);
                        intent.putExtra("intent_other", bean.polloptionid);
                        EventBus.getDefault().post(intent);
                    }
                } else if (resultBean != null && !TextUtils.isEmpty(resultBean.msg)) {
                    // On a non-zero status, the server's message is shown only when it is
                    // non-empty.
                    PhoneHelper.getInstance().show(resultBean.msg);
                }
                isRequestIng = false;
            }

            @Override
            public void onFailure(int e, int code, String response) {
                super.onFailure(e, code, response);
                PhoneHelper.getInstance().show(R.string.msg_network_error);
                isRequestIng = false;
            }
        });

    }

    private void startAnimation(View view) {
        // Scales X from 0 to 1 while Y stays 1. The default pivot is the left edge, so the bar
        // grows rightward over one second, and fillAfter keeps the final frame.
        ScaleAnimation sa = new ScaleAnimation(0.0f, 1.0f, 1.0f, 1.0f);
        sa.setDuration(1000);
        sa.setFillAfter(true);
        view.startAnimation(sa);
    }
}
