/*
 * Shows the support leaderboard for one comic. It requests the ranking for the signed-in user from
 * the "getraiserank" endpoint, splits the entries into a top-three header and the remaining rows
 * for the adapter, and fills a personal summary row. The arguments set by newInstance are read in
 * initView before initRecyclerView runs. initData then triggers the first onRefresh, which
 * pull-to-refresh and the retry button also call. Both response and failure end the refresh and
 * load-more states, and both return early once the hosting activity is finishing. response caps
 * the shared mList at 100 entries before setData reads it to work out the user's rank and gap.
 */
package com.raldazo.icartoon.ui.detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canrecyclerview.HorizontalDividerItemDecoration;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseRefreshFragment;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.SupportRankBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.adapter.SupportRankListAdapter;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;

import java.util.ArrayList;
import java.util.List;

import skin.support.content.res.SkinCompatResources;

public class SupportRankListFragment extends BaseRefreshFragment implements CanRefreshLayout.OnRefreshListener {

    @BindView(R.id.can_refresh_header)
    ProgressRefreshView mCanRefreshHeader;
    @BindView(R.id.can_content_view)
    RecyclerViewEmpty mRecyclerView;
    @BindView(R.id.footer)
    LoadMoreView mFooter;
    @BindView(R.id.refresh)
    CanRefreshLayout mRefresh;
    @BindView(R.id.loadingView)
    ProgressLoadingView mLoadingView;
    @BindView(R.id.ll_mine)
    LinearLayout mLlMine;
    @BindView(R.id.iv_icon)
    SimpleDraweeView mAvatar;
    @BindView(R.id.iv_vip)
    ImageView mIvVIP;
    @BindView(R.id.tv_rank_num)
    TextView mTvRankNum;
    @BindView(R.id.tv_amount)
    TextView mTvAmount;
    @BindView(R.id.tv_rank_des)
    TextView mTvRankDes;


    /**
     * Sent as raise_type; filled from the "intent_type" argument.
     */
    private String mRankType;
    private String mRaiseId;
    /**
     * Passed unchanged as target_start_flag.
     */
    private String mTargetStartTime;//每期目标统计天数开始时间

    /**
     * Comic id, sent as comic_id.
     */
    private String mId;
    private SupportRankListAdapter mAdapter;
    private SupportRankBean mSupportRankBean;
    /**
     * Entries from the last successful response, at most 100 after response trims them; setData
     * reads index 0, ranking ± 1 and index 99 from it.
     */
    private List<SupportRankBean.RankBean> mList;


    /**
     * The keys written here must match the ones initView reads back; type becomes raise_type and
     * targetStartTime becomes target_start_flag in the request.
     */
    public static SupportRankListFragment newInstance(String id, String raiseId, String type, String targetStartTime) {
        SupportRankListFragment fragment = new SupportRankListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("intent_id", id);
        bundle.putString("intent_type_id", raiseId);
        bundle.putString("intent_type", type);
        bundle.putString("intent_other", targetStartTime);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.fragment_support_rank_list);
        // The loading view shows progress until the first response arrives, and initRecyclerView
        // also makes it the recycler's empty view.
        mLoadingView.setVisibility(View.VISIBLE);
        mLoadingView.setProgress(true, false, "");
        mCanRefreshHeader.setTimeId("SupportRankListFragment");

        // Without arguments all four request fields stay null.
        if (getArguments() != null) {

            mId = getArguments().getString("intent_id");
            mRaiseId = getArguments().getString("intent_type_id");
            mRankType = getArguments().getString("intent_type");
            mTargetStartTime = getArguments().getString("intent_other");

        }

        initRecyclerView();
    }

    private void initRecyclerView() {

        mRecyclerView.setLayoutManager(new LinearLayoutManagerFix(context));
        // Divider colour 0 is fully transparent, so the decoration only adds a dimen_1 gap between
        // rows.
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context).color(0).size((int) getResources().getDimension(R.dimen.dimen_1)).build());
        // While the adapter holds no rows, the loading view is shown in place of the list.
        mRecyclerView.setEmptyView(mLoadingView);
        mFooter.attachTo(mRecyclerView, false);
        mRefresh.setOnRefreshListener(this);
        mRefresh.setRefreshEnabled(true);

        mAdapter = new SupportRankListAdapter(mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
    }


    @Override
    public void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);

        mLoadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mLoadingView.setProgress(true, false, "");
                // The 500 ms delay lets the progress state appear before the request. The posted
                // task checks the activity again because it can run after the user has left.
                mLoadingView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (context == null || context.isFinishing()) {
                            return;
                        }

                        onRefresh();
                    }
                }, 500);

            }
        });


        mRefresh.setOnStartUpListener(new CanRefreshLayout.OnStartUpListener() {
            @Override
            public void onReset() {
                if (mCanRefreshHeader != null) {
                    mCanRefreshHeader.reSetRefreshTime();
                }
            }

            @Override
            public void onUp() {

            }
        });
    }


    /**
     * First load: show progress, then fetch through the same path as pull-to-refresh.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mLoadingView.setProgress(true, false, "");
        onRefresh();
    }

    @Override
    public void onRefresh() {
        getData(true);
    }


    private void getData(boolean refresh) {
        final UserBean userBean = App.getInstance().getUserBean();
        // With no signed-in user no request is sent; the loading view and refresh are ended.
        if (userBean == null) {
            mLoadingView.setProgress(false, false, "");
            mRefresh.refreshComplete();
            mFooter.loadMoreComplete();
            return;
        }

        // Every request sends the current epoch milliseconds as localtime and uses cache type 0.
        // It is tagged with the activity context.
        CanOkHttp.getInstance()
                .add("openid", userBean.openid)
                .add("type", userBean.type)
                .add("comic_id", mId)
                .add("user_id", userBean.Uid)
                .add("raise_id", mRaiseId)
                .add("raise_type", mRankType)
                .add("target_start_flag",mTargetStartTime)
                .add("localtime", String.valueOf(System.currentTimeMillis()))
                .url(Utils.getInterfaceApi("getraiserank"))
                .setTag(context)
                .setCacheType(0)
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object resultBeanFirst) {
                        // The same userBean snapshot used for the request is passed on, so setData
                        // reads the VIP flag from it.
                        response(resultBeanFirst, userBean);
                    }


                    @Override
                    public void onFailure(int errorType, int errorCode, String failureMessage) {
                        super.onFailure(errorType, errorCode, failureMessage);

                        failure(errorType);
                    }
                });

    }


    /**
     * Only status 0 fills the list. Status 6 shows the server's message in the loading view. Any
     * other status, or a null result, only ends the refresh and load-more states.
     */
    private void response(Object response, final UserBean userBean) {

        if (context == null || context.isFinishing()) {
            return;
        }

        mRefresh.refreshComplete();
        mFooter.loadMoreComplete();
        mCanRefreshHeader.putRefreshTime();

        ResultBean resultBean = Utils.getResultBean(response);

        if (resultBean != null && resultBean.status == 0) {
            // The empty message is set before progress is hidden, so an empty list shows this text
            // in the empty view.
            mLoadingView.setMessage(getString(R.string.support_list_empty));
            mLoadingView.setProgress(false, false, "");

            // Any exception from parsing or from filling the views is only printed.
            try {
                mCanRefreshHeader.putRefreshTime();
                mSupportRankBean = JSON.parseObject(resultBean.data, SupportRankBean.class);
                mList = mSupportRankBean.ranklist;
                if (mList == null || mList.isEmpty()) {
                    mFooter.setMessage(R.string.support_list_empty);
                    mLlMine.setVisibility(View.GONE);
                } else {
                    // For example, 150 entries keep indices 0–99; subList returns a view backed by
                    // the parsed list.
                    if (mList.size() > 100) //总榜维持100条
                        mList = mList.subList(0, 100);

                    mFooter.setMessage(R.string.msg_no_more_data_available);
                    mLlMine.setVisibility(View.VISIBLE);
                }

                // The header gets entries 0–2 and the list gets entries from index 3, so no entry
                // appears twice.
                mAdapter.setHeader(setHeaderList(mList));//设置列表头（前3名跟随在header中）
                mAdapter.setList(setRankList(mList));// 设置列表数据
                // The whole ranking arrives in one response, so the footer is always marked as
                // having no more data.
                mFooter.setNoMore(true);

                // When self is absent, the personal row keeps whatever it showed before.
                if (mSupportRankBean.self != null) {
                    setData(mSupportRankBean.self, userBean); //设置排行榜个人数据
                }

            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        } else if (resultBean != null && resultBean.status == 6) {
            mLoadingView.setMessage(resultBean.message);
            mLoadingView.setProgress(false, false, "");
        }
    }

    /**
     * 设置排行榜个人数据
     */
    private void setData(SupportRankBean.Self self, UserBean userBean) throws Exception {
        Utils.setDraweeImage(mAvatar, Utils.replaceHeaderUrl(self.uid), 0,0, true);

        boolean isVip = Utils.isVip(userBean.isvip);
        int imageBorderWidth = PhoneHelper.getInstance().dp2Px(0.5f);

        // The existing rounding params are reused, so only the border colour changes and other
        // rounding settings are kept.
        RoundingParams roundingParams = mAvatar.getHierarchy().getRoundingParams();
        if (roundingParams == null) {
            roundingParams = new RoundingParams();
        }

        if (isVip) {
            mIvVIP.setVisibility(View.VISIBLE);
            mAvatar.getHierarchy().setRoundingParams(roundingParams.setBorder(SkinCompatResources.getInstance().getColor(R.color.colorYellowVip), imageBorderWidth));
        } else {
            mIvVIP.setVisibility(View.GONE);
            mAvatar.getHierarchy().setRoundingParams(roundingParams.setBorder(SkinCompatResources.getInstance().getColor(R.color.colorLine), imageBorderWidth));
        }

        if (mList != null && mList.size() > 0) {//榜上有数据
            // An empty raise means the user has not supported this comic.
            if (TextUtils.isEmpty(self.raise)) { //未参与
                mTvAmount.setText(R.string.non_participation_in_support);
                mTvRankNum.setText(R.string.not_on_the_list);
                int list = mList.size();
                // Below 100 entries any support of 1 gets on the list. With 100 entries the
                // threshold is the 100th entry's raise plus 1, e.g. 50 gives 51.
                if (list < 100) {
                    mTvRankDes.setText(context.getString(R.string.get_on_the_list, 1));
                } else {
                    int people = Integer.parseInt(mList.get(99).raise) + 1;
                    mTvRankDes.setText(context.getString(R.string.get_on_the_list, people));
                }

            } else {
                mTvAmount.setText(context.getString(R.string.support_pay_amount, self.raise));
                if (mList.size() == 1 && mList.get(0).uid.equals(self.uid)) { //总榜上仅自己一人
                    mTvRankNum.setText("NO.1");
                    mTvRankDes.setText(context.getString(R.string.support_more_than_second, self.raise));
                } else {
                    // The scan keeps the last index whose uid matches self.uid.
                    int ranking = -1;
                    for (int i = 0; i < mList.size(); i++) {
                        if (mList.get(i).uid.equals(self.uid)) {
                            ranking = i;
                        }
                    }
                    if (ranking != -1) {
                        if (ranking == 0) {
                            mTvRankNum.setText("NO.1");
                            // Index 1 exists here because a one-entry list matching the user was
                            // handled above. Example: self 120, second 80 gives 40.
                            int differ = Integer.parseInt(self.raise) - Integer.parseInt(mList.get(ranking + 1).raise);
                            mTvRankDes.setText(context.getString(R.string.support_more_than_second, String.valueOf(differ)));//比第二名多多少
                        } else {
                            mTvRankNum.setText("NO." + (ranking + 1));
                            // Example: the user is at index 4 (NO.5) with 150 and index 3 has 200,
                            // so the gap is 50.
                            int differ = Integer.parseInt(mList.get(ranking - 1).raise) - Integer.parseInt(self.raise);
                            mTvRankDes.setText(context.getString(R.string.support_less_than_up, differ));
                        }
                    } else {
                        // The user supported but is not in the list. Only a full 100-entry list
                        // sets the texts, e.g. 100th entry 50 and self 30 gives 21; with fewer
                        // entries the rank texts keep their previous values.
                        if (mList.size() >= 100) {
                            mTvRankNum.setText(R.string.not_on_the_list);
                            int people = Integer.parseInt(mList.get(99).raise) - Integer.parseInt(self.raise) + 1;
                            mTvRankDes.setText(context.getString(R.string.get_on_the_list, people));
                        }
                    }
                }
            }
        } else {//榜上无数据
            mTvAmount.setText(R.string.non_participation_in_support);
            mTvRankNum.setText(R.string.not_on_the_list);
            mTvRankDes.setText(context.getString(R.string.get_on_the_list, 1));
        }

        // The colour is chosen by comparing the shown text with the not_on_the_list string: grey
        // when off the list, primary colour otherwise.
        if (context.getResources().getString(R.string.not_on_the_list).equals(mTvRankNum.getText().toString())) {
            mTvRankNum.setTextColor(context.getResources().getColor(R.color.colorBlack9));
        } else {
            mTvRankNum.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        }


    }


    /**
     * Shows the network error with the retry state. The mLoadingView check covers views already
     * released by unbind.
     */
    private void failure(int errorType) {
        if (context == null || context.isFinishing()) {
            return;
        }

        if (mLoadingView != null) {
            mLoadingView.setProgress(false, true, R.string.msg_network_error);
            mRefresh.refreshComplete();
            mFooter.loadMoreComplete();
        }
    }


    /**
     * 设置排行榜内容（不含前3名）
     */
    private List<SupportRankBean.RankBean> setRankList(List<SupportRankBean.RankBean> mRankList) {
        // Lists with fewer than 4 entries yield an empty list. For example, 10 entries give
        // indices 3–9, which is 7 rows.
        List<SupportRankBean.RankBean> rankBeans = new ArrayList<>();
        if (mRankList != null && mRankList.size() >= 4)
            rankBeans = mRankList.subList(3, mRankList.size());
        return rankBeans;
    }

    /**
     * 设置前三名数据（榜上无数据时放入一条空数据）
     */
    private List<SupportRankBean.RankBean> setHeaderList(List<SupportRankBean.RankBean> mRankList) {
        // Two entries give both entries. An empty or null list gives one blank RankBean, so the
        // header still has something to draw.
        List<SupportRankBean.RankBean> rankBeans = new ArrayList<>();
        if (mRankList != null && mRankList.size() > 0) {
            rankBeans = mRankList.subList(0, mRankList.size() <= 3 ? mRankList.size() : 3);
        } else {
            rankBeans.add(new SupportRankBean.RankBean());
        }

        return rankBeans;
    }

}
