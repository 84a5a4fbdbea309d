/*
 * Shows a horizontally paged list of novels for the book id passed in, lets the user vote for one,
 * and fills the background with the cover of the item currently in view. startActivity puts the id
 * in the intent. initView reads it and sets up the list, the snap helper and the blur pair.
 * initData fetches the list, and initListener wires clicks, retry and scroll. exemptionVoteBean,
 * set by the fetch, is the shared state read by the click handler, doVote and the timer callback.
 * onCurChanged delays the background update until paging settles, and curBlurUrl keeps the same
 * cover from loading twice.
 */
package com.raldazo.novel.ui.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.canyinghao.canadapter.CanOnItemListener;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.ui.WebActivity;
import com.raldazo.icartoon.utils.RxTimerUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.utils.screen.AutoLayoutConifg;
import com.raldazo.icartoon.view.other.BlurringView;
import com.raldazo.novel.model.LimitExemptionVoteBean;
import com.raldazo.novel.model.NovelUserBean;
import com.raldazo.novel.ui.adapter.LimitExemptionVoteAdapter;
import com.raldazo.novel.ui.detail.NovelDetailActivity;
import com.raldazo.novel.utils.NovelUtils;
import com.raldazo.novel.view.progress.NovelProgressLoadingView;
import com.raldazo.novel.view.toolbar.NovelMyToolBar;

/**
 * 限免投票
 */
public class LimitExemptionVoteActivity extends SwipeBackActivity {

    /**
     * blurringView is pointed at blurTarget in initView and is redrawn after each new cover loads
     * into blurTarget.
     */
    @BindView(R.id.blurring_view)
    BlurringView blurringView;
    @BindView(R.id.blur_target)
    SimpleDraweeView blurTarget;
    @BindView(R.id.toolbar)
    NovelMyToolBar toolbar;
    @BindView(R.id.can_content_view)
    RecyclerViewEmpty canContentView;
    /**
     * Spacer whose height is set to the status bar height in initView on the versions
     * Utils.isMaxLOLLIPOP() selects.
     */
    @BindView(R.id.status)
    View statusBarView;
    @BindView(R.id.tv_rule)
    TextView tvRule;
    @BindView(R.id.loadingView)
    NovelProgressLoadingView loadingView;
    /**
     * Stays 0 when the intent has no id; getVoteList and doVote send nothing while it is 0 or
     * negative.
     */
    private int bookId;
    private LinearLayoutManagerFix layoutManagerFix;
    /**
     * Null until the first parsed response; each successful fetch replaces it whole.
     */
    private LimitExemptionVoteBean exemptionVoteBean;
    private LimitExemptionVoteAdapter limitExemptionVoteAdapter;
    /**
     * Both are created on the first onCurChanged and reused afterwards, so every later call
     * reschedules the same callback object.
     */
    private RxTimerUtil rxTimerUtil;
    private RxTimerUtil.IRxNext rxNext;
    /**
     * Cover address last sent to blurTarget. It starts null, so the first settled item always
     * loads.
     */
    private String curBlurUrl;

    @Override
    protected boolean isThemeMain() {
        return true;
    }

    /**
     * The id travels under "intent_id", the key initView reads back.
     */
    public static void startActivity(Context context, int id) {
        Intent intent = new Intent(context, LimitExemptionVoteActivity.class);
        intent.putExtra("intent_id", id);
        Utils.startActivity(null, context, intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_limit_exemption_vote);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent.hasExtra("intent_id")) {
            bookId = intent.getIntExtra("intent_id", 0);
        }
        // When this holds, the spacer takes the status bar height and the loading view's top
        // margin grows by the same amount, keeping it below the bar.
        if (Utils.isMaxLOLLIPOP()) {
            statusBarView.getLayoutParams().height = getStatusBarHeight();
            statusBarView.requestLayout();
            ((RelativeLayout.LayoutParams) loadingView.getLayoutParams()).topMargin += getStatusBarHeight();
            loadingView.requestLayout();
        }

        limitExemptionVoteAdapter = new LimitExemptionVoteAdapter(canContentView);
        // Horizontal layout plus PagerSnapHelper makes the list move one card per swipe. The
        // manager is kept in a field because the timer callback asks it which card is fully
        // visible.
        layoutManagerFix = new LinearLayoutManagerFix(context, RecyclerView.HORIZONTAL, false);
        canContentView.setLayoutManager(layoutManagerFix);
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(canContentView);
        canContentView.setAdapter(limitExemptionVoteAdapter);
        // While the adapter holds no items the loading view takes the list's place, which is where
        // progress and the try-again button appear.
        canContentView.setEmptyView(loadingView);
        blurringView.setBlurredView(blurTarget);
        blurringView.setCanceLartifactsAtTheEdge(true);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getVoteList();
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        limitExemptionVoteAdapter.setOnItemListener(new CanOnItemListener() {
            @Override
            public void onItemChildClick(View v, int position) {
                super.onItemChildClick(v, position);
                // Two tappable children: ll_vote votes, and root opens the novel.
                switch (v.getId()) {
                    case R.id.ll_vote:
                        doVote(position);
                        break;
                    case R.id.root:
                        LimitExemptionVoteBean.VoteItem voteItem = exemptionVoteBean.novel_list.get(position);
                        // An empty content_url opens the in-app detail page by novel_id. Otherwise
                        // the url opens in WebActivity. doVote applies the same rule to items
                        // already voted on.
                        if (TextUtils.isEmpty(voteItem.content_url)) {
                            NovelDetailActivity.startActivity(context, voteItem.novel_id);
                        }else{
                            WebActivity.startActivity(context, null, voteItem.content_url);
                        }
                        break;
                }
            }
        });
        loadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getVoteList();
            }
        });

        canContentView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The background update is scheduled only once a swipe comes to rest, not on every
                // scroll frame.
                if ( newState == RecyclerView.SCROLL_STATE_IDLE){
                    onCurChanged();
                }
            }
        });
    }

    /**
     * Sends nothing when there is no logged-in user bean or no valid book id. Otherwise it
     * requests the list with type, book_id and openid, then on success stores the bean, fills the
     * adapter and the rule text, and triggers the first background update.
     */
    private void getVoteList() {
        NovelUserBean userBean = NovelUserBean.getUserBean();
        if (userBean == null || bookId <= 0) {
            return;
        }
        loadingView.setProgress(true, false, "");
        CanOkHttp.getInstance().url(NovelUtils.getInterfaceApi("getlimitfreenovellist"))
                .add("type", userBean.type)
                .add("book_id", String.valueOf(bookId))
                .add("openid", userBean.openid)
                .setCacheType(0).get(2)
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object result) {
                        super.onResponse(result);
                        // The activity may have closed while the request ran, so the callback
                        // stops before touching any view.
                        if ((context == null) || (context.isFinishing()))
                            return;
                        loadingView.setProgress(false, false, "");
                        // A null result leaves the previous list and bean untouched.
                        ResultBean resultBean = Utils.getResultBean(result);
                        if (resultBean == null) {
                            return;
                        }
                        LimitExemptionVoteBean item = null;
                        try {
                            // A parse error is printed and leaves item null, so the method returns
                            // with the old data kept.
                            item = JSON.parseObject(resultBean.data, LimitExemptionVoteBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (item == null) {
                            return;
                        }
                        exemptionVoteBean = item;
                        limitExemptionVoteAdapter.setList(exemptionVoteBean.novel_list);
                        // Falls back to the built-in rules text when the server sends none.
                        if (TextUtils.isEmpty(exemptionVoteBean.rule_desc)) {
                            tvRule.setText(R.string.novel_voted_rules);
                        } else {
                            tvRule.setText(exemptionVoteBean.rule_desc);
                        }
                        // Called here so the first card's cover loads without waiting for a
                        // scroll.
                        onCurChanged();
                    }

                    @Override
                    public void onFailure(int code, int httpCode, String errorMsg) {
                        super.onFailure(code, httpCode, errorMsg);
                        if ((context == null) || (context.isFinishing()))
                            return;
                        // Failure passes true as the second argument, unlike the success path's
                        // false.
                        loadingView.setProgress(false, true, "");
                    }
                });
    }

    /**
     * 投票
     */
    private void doVote(int position) {
        // Returns before any data has arrived, or for a position at or past the end: with 5 items,
        // position 5 fails because 5 > 4.
        if (exemptionVoteBean == null || exemptionVoteBean.novel_list == null || position > exemptionVoteBean.novel_list.size() - 1) {
            return;
        }
        LimitExemptionVoteBean.VoteItem voteItem = exemptionVoteBean.novel_list.get(position);
        if (voteItem == null){
            return;
        }
        // A tap on an already voted card navigates instead of voting again, so each user sends at
        // most one ballot per card from this screen.
        if (voteItem.novel_user_tag == 1){//已投过票
            if (TextUtils.isEmpty(voteItem.content_url)) {
                NovelDetailActivity.startActivity(this, voteItem.novel_id);
            }else{
                WebActivity.startActivity(context, null, voteItem.content_url);
            }
        }else {
            NovelUserBean userBean = NovelUserBean.getUserBean();
            if (userBean == null || bookId <= 0) {
                return;
            }
            // Same parameters as the list request, plus the chosen novel_id.
            CanOkHttp.getInstance().url(NovelUtils.getInterfaceApi("restrictedballot"))
                    .add("type", userBean.type)
                    .add("book_id", String.valueOf(bookId))
                    .add("novel_id", String.valueOf(voteItem.novel_id))
                    .add("openid", userBean.openid)
                    .setCacheType(0).get(2)
                    .setCallBack(new CanSimpleCallBack() {
                        @Override
                        public void onResponse(Object result) {
                            super.onResponse(result);
                            if ((context == null) || (context.isFinishing()))
                                return;
                            loadingView.setProgress(false, false, "");
                            ResultBean resultBean = Utils.getResultBean(result);
                            if (resultBean == null) {
                                return;
                            }
                            Boolean success = null;
                            try {
                                // The data must parse to Boolean true. False, null or a parse
                                // error all show the network error toast.
                                success = JSON.parseObject(resultBean.data, Boolean.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (success != null && success){
                                // Updates the card locally instead of fetching again, e.g. counts
                                // 41 becomes 42 and the tag switches to voted, and redraws only
                                // that row.
                                voteItem.novel_user_tag = 1;
                                voteItem.novel_user_counts += 1;
                                limitExemptionVoteAdapter.notifyItemChanged(position);
                            }else{
                                PhoneHelper.getInstance().show(R.string.msg_network_error);
                            }
                        }

                        @Override
                        public void onFailure(int code, int httpCode, String errorMsg) {
                            super.onFailure(code, httpCode, errorMsg);
                            if ((context == null) || (context.isFinishing()))
                                return;
                            PhoneHelper.getInstance().show(R.string.msg_network_error);
                        }
                    });
        }
    }

    /**
     * Calls close together collapse into one update: each call cancels the pending run and
     * schedules rxNext again after 500, so only the last settle acts.
     */
    private void onCurChanged() {
        if (rxTimerUtil == null) {
            rxTimerUtil = RxTimerUtil.getInstance();
            rxNext = new RxTimerUtil.IRxNext() {
                @Override
                public void doNext(long number) {
                    // The timer can fire before the first response has arrived, when there is
                    // nothing to show yet.
                    if (layoutManagerFix == null || exemptionVoteBean == null)
                        return;
                    // Gives -1 when no card is fully on screen. The check below rejects it, as
                    // well as any index beyond the list.
                    int curPos = layoutManagerFix.findFirstCompletelyVisibleItemPosition();
                    if (curPos < 0 || exemptionVoteBean.novel_list == null || curPos > exemptionVoteBean.novel_list.size() - 1) {
                        return;
                    }
                    LimitExemptionVoteBean.VoteItem voteItem = exemptionVoteBean.novel_list.get(curPos);
                    // Reloads only when the settled card's cover differs from the one already
                    // shown, so a swipe that returns to the same card costs nothing.
                    if (!voteItem.novel_coverimg_addr.equals(curBlurUrl)) {
                        curBlurUrl = voteItem.novel_coverimg_addr;
                        // Requested at full screen size because the image fills the page behind
                        // the blur.
                        Utils.setDraweeImage(blurTarget,
                                voteItem.novel_coverimg_addr,
                                AutoLayoutConifg.getInstance().getScreenWidth(), AutoLayoutConifg.getInstance().getScreenHeight(),
                                new Utils.OnUpdateImageView() {
                                    @Override
                                    public void update(int width, int height, boolean isComplete) {
                                        // Redraws the blur 100 ms after the image reports an
                                        // update so it picks up the new bitmap. The run is skipped
                                        // if the screen is closing by then.
                                        blurringView.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (context == null || context.isFinishing() || blurringView == null)
                                                    return;
                                                blurringView.invalidate();
                                            }
                                        }, 100);
                                    }
                                }, true);
                    }
                }
            };
        }
        rxTimerUtil.cancel();
        rxTimerUtil.timer(500, rxNext);
    }
}
