/*
 * Shows a comic's support ranking for the logged-in user: a refreshable list of up to 100 ranked
 * supporters, plus a panel describing the user's own standing. The ids read from the arguments in
 * initView are sent with the user's credentials to the getraiserank endpoint on every refresh. The
 * reply is parsed in response, the first three entries go to the adapter as a header through
 * setHeaderList, the rest go in as rows through setRankList, and setData renders the user's own
 * entry. Both reply paths stop the pull-to-refresh and footer progress while the host is alive.
 */
package com.raldazo.icartoon.ui.detail;

import android.annotation.SuppressLint;
import android.graphics.Color;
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
import com.raldazo.icartoon.ui.adapter.SupportRankListNewAdapter;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;

import java.util.ArrayList;
import java.util.List;

import skin.support.content.res.SkinCompatResources;

public class SupportRankListNewFragment extends BaseRefreshFragment implements CanRefreshLayout.OnRefreshListener{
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
     * These four fields are filled from the arguments written by newInstance and sent as comic_id,
     * raise_id, raise_type and target_start_flag; without arguments they stay null.
     */
    private String mId;
    private String mRaiseId;
    private String mRankType;
    private String mTargetStartTime;
    private SupportRankListNewAdapter mAdapter;
    /**
     * Holds the ranking from the last successful reply, cut to its first 100 entries; setData
     * treats the entry at index 99 as the bar for getting on the list.
     */
    private List<SupportRankBean.RankBean> mList;
    private SupportRankBean mSupportRankBean;

    /**
     * Stores the four values under the same argument keys that initView reads back.
     */
    public static SupportRankListNewFragment newInstance(String id, String raiseId, String rankType, String targetStartTime) {
        SupportRankListNewFragment fragment = new SupportRankListNewFragment();
        Bundle args = new Bundle();
        args.putString("intent_id", id);
        args.putString("intent_type_id", raiseId);
        args.putString("intent_type", rankType);
        args.putString("intent_other", targetStartTime);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.fragment_support_rank_list_new);

        // The loading view shows progress until the first reply. It is also set as the recycler's
        // empty view below, so it stays visible while the adapter has no rows.
        mLoadingView.setVisibility(View.VISIBLE);
        mLoadingView.setProgress(true,false,"");

        mCanRefreshHeader.setTimeId("SupportRankListFragment");
        Bundle bundle = getArguments();
        if (bundle != null) {
            mId = bundle.getString("intent_id");
            mRaiseId = bundle.getString("intent_type_id");
            mRankType = bundle.getString("intent_type");
            mTargetStartTime = bundle.getString("intent_other");


        }

        initRecyclerView();
    }

    private void initRecyclerView(){
        mRecyclerView.setLayoutManager(new LinearLayoutManagerFix(context));
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context)
                .color(Color.TRANSPARENT)
                .size((int) getResources().getDimension(R.dimen.dimen_1))
                .build());
        mRecyclerView.setEmptyView(mLoadingView);

        // No load-more listener is registered: the whole ranking comes in one reply, and the
        // footer is used only for its end message.
        mFooter.attachTo(mRecyclerView, false);

        mRefresh.setOnRefreshListener(this);
        mRefresh.setRefreshEnabled(true);

        mAdapter = new SupportRankListNewAdapter(mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);

    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);

        // Retry shows progress again and waits 500 ms before refreshing. It skips the refresh if
        // the host is finishing by then.
        mLoadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoadingView.setProgress(true,false,"");
                mLoadingView.postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if (null != context && !context.isFinishing())
                        {
                            onRefresh();
                        }
                    }
                }, 500L);
            }
        });
        mRefresh.setOnStartUpListener(new CanRefreshLayout.OnStartUpListener() {
            @Override
            public void onReset() {
                // The header field is nulled by the binding's unbind, so the callback checks it
                // first.
                if (mCanRefreshHeader!=null){
                    mCanRefreshHeader.reSetRefreshTime();
                }
            }
            @Override
            public void onUp() {

            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        mLoadingView.setProgress(true,false,"");
        //加载数据
        onRefresh();
    }

    @Override
    public void onRefresh() {
        getData(true);
    }

    /**
     * With no logged-in user nothing is requested, and the refresh and loading progress are ended.
     */
    private void getData(boolean isFirst){

        final UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null) {
            mRefresh.refreshComplete();
            mLoadingView.setProgress(false,false,"");
            return;
        }

        // The whole ranking is fetched again on each refresh, tagged with the host context, with
        // the current time sent as localtime.
        CanOkHttp.getInstance()
                .add("openid",userBean.openid)
                .add("type",userBean.type)
                .add("comic_id",mId)
                .add("user_id",userBean.Uid)
                .add("raise_id",mRaiseId)
                .add("raise_type",mRankType)
                .add("target_start_flag",mTargetStartTime)//传递之前获得的开始时间
                .add("localtime",String.valueOf(System.currentTimeMillis()))
                .url(Utils.getInterfaceApi("getraiserank"))
                .setTag(context)
                .setCacheType(0)
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object o) {
                        response(o,userBean);
                    }

                    @Override
                    public void onFailure(int code, int errorCode, String msg) {
                        super.onFailure(code, errorCode, msg);
                        failure(code);
                    }
                });

    }


    private void response(Object object, UserBean userBean){

        // A reply that arrives after the host has started finishing is dropped, and the views are
        // left untouched.
        if (null != context && !context.isFinishing()) {
            ResultBean result;

            mRefresh.refreshComplete();
            mFooter.loadMoreComplete();

            mCanRefreshHeader.putRefreshTime();

            result = Utils.getResultBean(object);
            if (result != null) {
                if (result.status == 0) {// 获取数据成功
                    // The empty-list message is set before the rows, so the loading view shows it
                    // if the adapter ends up with no rows.
                    mLoadingView.setMessage(getString(R.string.support_list_empty));
                    mLoadingView.setProgress(false,false,"");

                    try
                    {
                        mCanRefreshHeader.putRefreshTime();
                        // Parse errors here, and any exception thrown by setData, reach the catch
                        // below, which only prints the trace. The refresh indicators were already
                        // stopped above.
                        mSupportRankBean = JSON.parseObject(result.data, SupportRankBean.class);

                        mList = mSupportRankBean.ranklist;
                        if (null == mList || mList.isEmpty()) {

                            mFooter.setMessage(R.string.support_list_empty);
                            // The own-standing panel is hidden for an empty ranking, but setData
                            // still runs and fills its texts.
                            mLlMine.setVisibility(View.GONE);
                        } else {
                            // Only the first 100 entries are kept. subList is a view over the
                            // parsed list, and both later splits are views over that view.
                            if (mList.size() > 100) {
                                mList = mList.subList(0, 100);
                            }

                            mFooter.setMessage(R.string.msg_no_more_data_available);

                            mLlMine.setVisibility(View.VISIBLE);
                        }

                        //设置排序第1,2,3名
                        mAdapter.setHeader(setHeaderList(mList));
                        //设置排序列表
                        mAdapter.setList(setRankList(mList));
                        // There is no paging here, so the footer is marked finished after every
                        // successful reply.
                        mFooter.setNoMore(true);

                        //自己的数据
                        if(null!=mSupportRankBean.self){
                            setData(mSupportRankBean.self,userBean);
                        }
                    } catch (Throwable e)
                    {
                        e.printStackTrace();
                    }

                }else if (result.status == 6) {
                    // Status 6 shows the server's own message in the loading view. Any other
                    // status leaves only the indicators that were stopped above.
                    mLoadingView.setMessage(result.message);
                    mLoadingView.setProgress(false,false,"");
                }
            }
        }
    }


    /**
     * Fills the panel for the user's own entry: an avatar with a border whose colour marks VIP
     * status, the amount given, a rank label and a hint. The rank is the index of the matching
     * list entry plus one. Raise values are strings parsed as ints, so a non-numeric value throws
     * here and is caught in response.
     */
    @SuppressLint("SetTextI18n")
    private void setData(SupportRankBean.Self self, UserBean userBean)throws Exception{
        int rank;
        Utils.setDraweeImage(mAvatar, Utils.replaceHeaderUrl(self.uid), 0, 0, true);
        boolean isVip = Utils.isVip(userBean.isvip);
        if (!isVip){
            mIvVIP.setVisibility(View.GONE);

        }else {
            mIvVIP.setVisibility(View.VISIBLE);
        }


        float width = 0.5f;
        int colorInt;
        int borderWidth = PhoneHelper.getInstance().dp2Px(width);
        // The existing rounding params are reused when present, so only the 0.5 dp border is
        // changed.
        RoundingParams roundingParams = mAvatar.getHierarchy().getRoundingParams();
        if(roundingParams==null)
        {
            roundingParams = new RoundingParams();
        }
        if (isVip){
            colorInt = SkinCompatResources.getInstance().getColor(R.color.colorYellowVip);
            mAvatar.getHierarchy().setRoundingParams(roundingParams.setBorder(colorInt, borderWidth));
        }else {
            colorInt = SkinCompatResources.getInstance().getColor(R.color.colorLine);
            mAvatar.getHierarchy().setRoundingParams(roundingParams.setBorder(colorInt, borderWidth));
        }

        if(null!=mList&&mList.size()>0){
            // An empty raise means the user gave nothing, so the hint shows the amount needed to
            // enter the list.
            if(TextUtils.isEmpty(self.raise)){
                //未参与供养,只显示上榜所需的价值
                mTvAmount.setText(R.string.non_participation_in_support);
                mTvRankNum.setText(R.string.not_on_the_list);
                // With fewer than 100 entries an amount of 1 is enough to enter. With 100 the user
                // must beat the last entry: a 100th raise of 250 gives 251.
                if(mList.size()<100){
                    mTvRankDes.setText(context.getString(R.string.get_on_the_list,1));
                }else {
                    //如果有100位的话,不是从1开始了
                    int limitLowest = Integer.parseInt(mList.get(99).raise);
                    mTvRankDes.setText(context.getString(R.string.get_on_the_list,limitLowest+1));
                }


            }else {
                mTvAmount.setText(context.getString(R.string.support_pay_amount,self.raise));
                //如果只有一个人,而且正好是自己
                if(mList.size()==1&&mList.get(0).uid.equals(self.uid)){
                    //比第2名多xxx价值
                    mTvRankNum.setText("NO."+"1");
                    // The only entry is the user. With no second place, the hint shows the user's
                    // whole amount as the lead.
                    mTvRankDes.setText(context.getString(R.string.support_more_than_second,self.raise));
                }else {//如果有多个人
                    rank = -1;
                    // The loop has no break, so a uid listed twice resolves to its last index.
                    for (int i = 0;i<mList.size();i++){
                        if(mList.get(i).uid.equals(self.uid)){
                            rank = i;
                        }
                    }
                    if(rank!=-1){
                        if(rank==0){
                            //比第2名多价值
                            mTvRankNum.setText("NO."+"1");
                            // First place shows the lead over index 1: 500 against 320 shows 180.
                            // The list has at least two entries here, because the one-entry case
                            // matched above.
                            int intSelfSupport = Integer.parseInt(self.raise);
                            int intSecondSupport = Integer.parseInt(mList.get(rank+1).raise);
                            String str = String.valueOf(intSelfSupport-intSecondSupport);
                            mTvRankDes.setText(context.getString(R.string.support_more_than_second,str));
                        }else {
                            //距离上个人相差多少
                            mTvRankNum.setText("NO."+(rank+1));
                            // Other places show the gap to the entry just above. For example,
                            // index 4 (shown as NO.5) with 300, against 410 at index 3, shows 110.
                            int intNextSupport = Integer.parseInt(mList.get(rank-1).raise);
                            int intSelfSupport =  Integer.parseInt(self.raise);
                            mTvRankDes.setText(context.getString(R.string.support_less_than_up,intNextSupport-intSelfSupport));
                        }
                    }else {//自己不在榜单内
                        // Off a full list, the hint is the last entry's amount minus the user's,
                        // plus one: 250 − 40 + 1 = 211.
                        if(mList.size()>=100){
                            mTvRankNum.setText(R.string.not_on_the_list);
                            int limitLowSupport = Integer.parseInt(mList.get(99).raise);
                            int intSelfSupport =  Integer.parseInt(self.raise);
                            mTvRankDes.setText(context.getString(R.string.get_on_the_list,limitLowSupport-intSelfSupport+1));
                        }
                    }
                }
            }
        }else {
            // With no ranking at all, an amount of 1 is enough to enter.
            mTvAmount.setText(R.string.non_participation_in_support);
            mTvRankNum.setText(R.string.not_on_the_list);
            mTvRankDes.setText(context.getString(R.string.get_on_the_list,1));
        }

        // The rank colour is chosen by comparing the shown text with the not-on-list string: grey
        // when off the list, the primary colour otherwise.
        if(context.getResources().getString(R.string.not_on_the_list).equals(mTvRankNum.getText().toString())){
            mTvRankNum.setTextColor(context.getResources().getColor(R.color.colorBlack9));
        }else {
            mTvRankNum.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        }
    }

    /**
     * Shows the network-error state, whose try-again button leads back to onRefresh, and stops
     * both progress indicators. This is skipped when the host is finishing or the loading view is
     * unbound.
     */
    private void failure(int code){
        if (null != context && !context.isFinishing()) {
            if(mLoadingView!=null){
                mLoadingView.setProgress(false,true,R.string.msg_network_error);
                mRefresh.refreshComplete();
                mFooter.loadMoreComplete();
            }
        }
    }

    /**设置排序列表*/
    private List<SupportRankBean.RankBean> setRankList(List<SupportRankBean.RankBean> headerList){
        List<SupportRankBean.RankBean> list = new ArrayList<>();
        // Returns the rows from the fourth entry on: 5 entries give indices 3 and 4. Fewer than 4
        // give a new empty list.
        if(headerList != null && headerList.size()>=4){
            list = headerList.subList(3,headerList.size());
        }
        return list;
    }

    /**设置排序的前3个人*/
    private List<SupportRankBean.RankBean> setHeaderList(List<SupportRankBean.RankBean> rankList){
        List<SupportRankBean.RankBean> list = new ArrayList<>();
        if (rankList != null && rankList.size() > 0){
            int start = 0;
            // Returns at most three entries: 2 entries give both. A null or empty ranking gives a
            // new empty list.
            int end = rankList.size() > 3 ? 3 : rankList.size();
            list = rankList.subList(start, end);
        }
        return list;
    }
}
