/*
 * Embeds a poll for the current chapter in the reading screen, shown only when the host is
 * ReadActivity and the signed-in user has both a Uid and a community auth code. setReadBean picks
 * the poll id and calls getChapterVoteDetail, which either serves a per-poll cache or fetches the
 * poll over GET, stores it and renders it through setReadChapterVoteData. The rendered commit
 * button sends the adapter's selected option ids through commitVoter, which on success patches the
 * cached poll and renders it again. cur_poll_id and the cache map are shared by all of these, and
 * callbacks read cur_poll_id as it is when they run, not as it was when the request was sent.
 */
package com.raldazo.icartoon.ui.read;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canrecyclerview.HorizontalDividerItemDecoration;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.ReadBean;
import com.raldazo.icartoon.model.ReadChapterVoteBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.ui.adapter.ReadChapterVoteAdapter;
import com.raldazo.icartoon.utils.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReadChapterVote extends FrameLayout {
    @BindView(R.id.iv_bg)
    SimpleDraweeView ivBg;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.recycler_view)
    RecyclerViewEmpty recyclerView;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    private ReadActivity activity;
    ReadChapterVoteAdapter adapter;
    private boolean isPortrait;
    /**
     * Set when any setup step after view binding throws; the view carries on with whatever was
     * built before the failure, so adapter or the map may still be null.
     */
    public boolean isInitFail;
    /**
     * Poll details keyed by poll id, filled only from successful detail responses and kept for the
     * view's lifetime, so going back to a poll already seen renders it without a network call.
     */
    private Map<String,ReadChapterVoteBean> readChapterVoteBeanMap;
    /**
     * Poll currently shown; it is an empty string when the last ReadBean was null.
     */
    private String cur_poll_id;

    public ReadChapterVote(Context context) {
        this(context, null);
    }

    public ReadChapterVote(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReadChapterVote(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation must come first, because ButterKnife.bind looks up the @BindView ids among the
        // inflated children and wires the commit click at the same time.
        LayoutInflater.from(context).inflate(R.layout.view_read_chapter_vote, this);
        ButterKnife.bind(this,this);
        try {
            if(context != null && context instanceof ReadActivity){
                activity = (ReadActivity)context;
            }
            // Outside ReadActivity there is no user, poll or dialog host, so the view collapses
            // and skips adapter and cache setup, leaving adapter and readChapterVoteBeanMap null.
            if(activity == null){
                hideView();
                return;
            }
            recyclerView.setLayoutManager(new LinearLayoutManagerFix(activity));
            // Transparent 10dp divider that only adds space between option rows.
            HorizontalDividerItemDecoration decoration = new HorizontalDividerItemDecoration.Builder(activity)
                    .color(Color.TRANSPARENT)
                    .size(PhoneHelper.getInstance().dp2Px(10)).newStyle() .build();
            recyclerView.addItemDecoration(decoration);
            adapter = new ReadChapterVoteAdapter(recyclerView);
            recyclerView.setAdapter(adapter);
            isPortrait =  activity.isPortrait();
            readChapterVoteBeanMap = new HashMap<>();
        } catch (Exception e) {
            e.printStackTrace();
            isInitFail = true ;
        }
    }

    /**
     * Called per chapter. It hides the view and sends nothing unless poll id, user id and auth
     * code are all non-empty. For example, a ReadBean with poll_id "12" and a user with no
     * community data leaves authcode as "", so the view goes GONE.
     */
    public void setReadBean(ReadBean readBean) {
        try {
            if(readBean != null ){
                cur_poll_id = readBean.poll_id ;
            }else{
                cur_poll_id ="";
            }
            String authcode = "";
            String user_id = "";
            if (activity != null && activity.getUserBean() != null) {
                if(activity.getUserBean().community_data != null){
                    authcode = activity.getUserBean().community_data.authcode;
                }
                user_id = activity.getUserBean().Uid ;
            }
            if (TextUtils.isEmpty(cur_poll_id)||TextUtils.isEmpty(user_id)||TextUtils.isEmpty(authcode) ) {
                setVisibility(GONE);
                return;
            }
            getChapterVoteDetail(authcode, user_id);
        } catch (Throwable throwable) {
            // Errors are only logged, and visibility stays as it was.
            throwable.printStackTrace();
        }
    }

    private void getChapterVoteDetail(String authcode,String user_id) {
        // On a cache hit the poll renders at once and no request is made.
        if (readChapterVoteBeanMap != null && readChapterVoteBeanMap.containsKey(cur_poll_id) ) {
            setReadChapterVoteData(readChapterVoteBeanMap.get(cur_poll_id));
            return;
        }
        // Captured so the response is stored under the poll it was requested for, even if
        // setReadBean has moved cur_poll_id on before the response arrives.
        final String requestPollId = cur_poll_id;
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("poll_getpolldetail"))
                .add("poll_id", cur_poll_id)
                .add("user_id", user_id)
                .addHeader("Authorization", "Bearer " + authcode)
                .setTag(activity)
                .setCacheType(0)
                .get()
                .setCallBack(new CanSimpleCallBack() {
                @Override
                public void onResponse(Object response) {
                    try{
                        ResultBean resultBean = Utils.getResultBean(response);
                        // Created here because the constructor leaves the map null when setup
                        // stops early.
                        if (readChapterVoteBeanMap == null) {
                            readChapterVoteBeanMap = new HashMap<>();
                        }
                        // Only status 0 is cached. Other statuses and parse errors leave the cache
                        // unchanged.
                        if (resultBean != null && resultBean.status ==0) {
                            try {
                                ReadChapterVoteBean readChapterBean = JSON.parseObject(resultBean.data, ReadChapterVoteBean.class);
                                readChapterVoteBeanMap.put(requestPollId,readChapterBean);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Only the current poll's cached entry is drawn. If the user switched from
                        // poll "A" to "B" while A's request was in flight, A gets cached but B has
                        // no entry, so this response draws nothing.
                        if (readChapterVoteBeanMap != null && readChapterVoteBeanMap.containsKey(cur_poll_id) ) {
                            setReadChapterVoteData(readChapterVoteBeanMap.get(cur_poll_id));
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, int tag, String errorMsg) {
                    super.onFailure(statusCode, tag, errorMsg);
                    // A failed request still shows the current poll if an earlier request cached
                    // it.
                    if (readChapterVoteBeanMap != null && readChapterVoteBeanMap.containsKey(cur_poll_id) ) {
                        setReadChapterVoteData(readChapterVoteBeanMap.get(cur_poll_id));
                    }
                }
            });
    }
    /**
     * A null bean is ignored and the view stays as it was. Otherwise the view becomes visible and
     * its image, title, selection label and option list are filled in.
     */
    private void setReadChapterVoteData(final ReadChapterVoteBean bean) {
        if (bean != null ) {
            try {
                setVisibility(VISIBLE);
                // The background is requested at 320 by 400 dp, converted to device pixels.
                Utils.setDraweeImage(ivBg, bean.background_image, PhoneHelper.getInstance().dp2Px(320), PhoneHelper.getInstance().dp2Px(400));
                tvTitle.setText(bean.title);
                // An is_multiple value of 1 picks the first label; any other value, including 0,
                // picks the second.
                tvMore.setText(bean.is_multiple == 1?"（多选）" : "（单选）");
                // Along with the poll, the adapter receives the commit button and the option ids
                // the user voted for earlier.
                adapter.setDate(bean, tvCommit, bean.getUserVoteOptionIds());
                // setOnClickListener replaces the debouncing listener installed at bind time, so
                // once data is shown a tap runs this handler instead of onViewClicked. The
                // listener is set again on every render.
                tvCommit.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            List<Long> votePostionIds = adapter.getVotePostionIds();
                            // An empty selection sends nothing and shows no message.
                            if (!Utils.isEmpty(votePostionIds)) {
                                commitVoter(votePostionIds);
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    @OnClick(R.id.tv_commit)
    public void onViewClicked() {

    }
    /**
     * Credentials are read again here instead of reusing the ones from setReadBean, so any change
     * to the user between render and tap is picked up.
     */
    private void commitVoter(final List<Long> votePostionIds) {
        String authcode = "";
        String user_id = "";
        if (activity != null && activity.getUserBean() != null) {
            if(activity.getUserBean().community_data != null){
                authcode = activity.getUserBean().community_data.authcode;
            }
            user_id = activity.getUserBean().Uid ;
        }
        // A missing credential, poll id or selection shows the generic failure toast and sends
        // nothing.
        if (TextUtils.isEmpty(cur_poll_id)||TextUtils.isEmpty(user_id)||TextUtils.isEmpty(authcode)||Utils.isEmpty(votePostionIds) ) {
            PhoneHelper.getInstance().show("投票失败，请稍后再试");
            return;
        }
        // Once the activity is finishing, no dialog is shown and no request is sent.
        if(activity == null || activity.isFinishing()){ return; }
        activity.showProgressDialog("");
        final String finalAuthcode = authcode;
        final String finalUser_id = user_id;
        // POST with a JSON body of poll_id and the option id list. Unlike the detail request,
        // user_id is not sent; it is kept only for a possible refetch.
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("poll_addvotepoll"))
                .addJSON("poll_id",cur_poll_id)
                .addJSON("option_ids",votePostionIds)
                .addHeader("Authorization", "Bearer " + authcode)
                .setApplicationJson(true)
                .setTag(activity)
                .setCacheType(0)
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        super.onResponse(response);
                        try {
                            // If the activity finished while the vote was in flight, the dialog is
                            // left alone and nothing is updated.
                            if (activity == null || activity.isFinishing()) {
                                return;
                            }
                            activity.cancelProgressDialog();
                            ResultBean resultBean = Utils.getResultBean(response);
                            if (resultBean != null && resultBean.status == 0) {
                                // The cached poll is updated locally instead of being refetched.
                                // voters goes up by one, and the chosen ids are appended to
                                // has_vote_detail with commas between them, so ids [3, 7] append
                                // "3,7".
                                if ( readChapterVoteBeanMap != null && readChapterVoteBeanMap.containsKey(cur_poll_id) ) {
                                    ReadChapterVoteBean readChapterBean = readChapterVoteBeanMap.get(cur_poll_id) ;
                                    readChapterBean.has_vote = true;
                                    readChapterBean.voters+=1 ;
                                    for (int i = 0; i < votePostionIds.size(); i++) {
                                        long pos = votePostionIds.get(i);
                                        if(i == (votePostionIds.size()-1) ){
                                            readChapterBean.has_vote_detail+= String.valueOf(pos) ;
                                        }else{
                                            readChapterBean.has_vote_detail+= (pos+",") ;
                                        }
                                    }
                                    setReadChapterVoteData(readChapterBean);
                                } else {
                                    // With no cached copy the detail is refetched, and since the
                                    // cache has no entry for this id the request always reaches
                                    // the network.
                                    getChapterVoteDetail(finalAuthcode, finalUser_id);
                                }
                            } else {
                                // The server's message is shown when present; otherwise the
                                // generic failure text is shown.
                                if(resultBean != null && !TextUtils.isEmpty(resultBean.msg)) {
                                    PhoneHelper.getInstance().show(resultBean.msg );
                                }else {
                                    PhoneHelper.getInstance().show("投票失败，请稍后再试");
                                }
                            }
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, int errorCode, String errorMsg) {
                        super.onFailure(statusCode, errorCode, errorMsg);
                        if (activity == null || activity.isFinishing()) {
                            return;
                        }
                        activity.cancelProgressDialog();
                        // Network failures show a string resource instead of the vote-failure
                        // text.
                        PhoneHelper.getInstance().show(R.string.msg_network_error);
                    }
                });
    }
    /**
     * The height is set to 0 only when layout params already exist; visibility becomes GONE in
     * every case.
     */
    private void hideView(){
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if(layoutParams != null){
            layoutParams.height = 0 ;
            setLayoutParams(layoutParams);
        }
        setVisibility(GONE);
    }
}
