/*
 * Lists the user's prop usage records in pages of 20, with pull-to-refresh, load-more and a filter
 * panel of toggle buttons. Refresh, retry and the filter's confirm button reset mPageIndex to 1,
 * while load-more keeps it. Every path goes through getRecordData, which rebuilds the data_types
 * filter from the toggle flags before sending the request. The response either replaces the list
 * (page 1) or appends to it, then advances the page and decides whether more pages exist. The
 * toggle flags are shared state: switchBtn flips them and repaints the buttons, and getDataTypes
 * and isSelectNone read them.
 */
package com.raldazo.icartoon.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canrecyclerview.CanRecyclerViewHeaderFooter;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.PropUsedRecordBean;
import com.raldazo.icartoon.model.PropUsedRecordDetailBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.adapter.PropUsedRecordAdapter;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

import java.util.List;

public class PropUsedRecordActivity extends SwipeBackActivity implements CanRefreshLayout.OnRefreshListener, CanRecyclerViewHeaderFooter.OnLoadMoreListener {


    @BindView(R.id.toolBar)
    MyToolBar toolBar;
    @BindView(R.id.loadingView)
    ProgressLoadingView mLoadingView;
    @BindView(R.id.can_content_view)
    RecyclerViewEmpty mRecyclerViewEmpty;

    @BindView(R.id.loadLoadMoreView)
    LoadMoreView mFooter;
    @BindView(R.id.refresh)
    CanRefreshLayout mRefresh;
    @BindView(R.id.canRefreshHeader)
    ProgressRefreshView mCanRefreshHeader;

    @BindView(R.id.llFilter)
    LinearLayout llFilter;
    @BindView(R.id.iv_filter)
    ImageView ivFilter;
    @BindView(R.id.tv_jyp)
    TextView tvJYP;
    @BindView(R.id.tv_zdj)
    TextView tvZDJ;
    @BindView(R.id.tv_xmj)
    TextView tvXMJ;
    @BindView(R.id.tv_jqj)
    TextView tvJQJ;
    @BindView(R.id.tv_mfj)
    TextView tvMFJ;
    @BindView(R.id.tv_dyj)
    TextView tvDYJ;

    /**
     * Next page to request, starting at 1. It is incremented only after a successful, parsed
     * response.
     */
    private int mPageIndex;
    private PropUsedRecordAdapter mPropUsedRecordAdapter;
    /**
     * Filter toggles, where true means selected. Only jyp, dyj, mfj and xmj feed data_types; zdj
     * and jqj change only their button's look.
     */
    private boolean jyp = true;
    private boolean zdj = false;
    private boolean xmj = true;
    private boolean jqj = false;
    private boolean mfj = true;
    private boolean dyj = true;
    /**
     * Comma-joined type codes built by getDataTypes. It is empty when none of the four toggles is
     * on.
     */
    private String dataTypes;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, PropUsedRecordActivity.class);
        Utils.startActivity(null, context, intent);
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_prop_used_record);
        ButterKnife.bind(this);


        toolBar.setTextCenter(getString(R.string.prop_used_record));
        mCanRefreshHeader.setTimeId("PropUsedRecordActivity");
        mPropUsedRecordAdapter = new PropUsedRecordAdapter(mRecyclerViewEmpty);
        mRecyclerViewEmpty.setLayoutManager(new LinearLayoutManagerFix(context));
        mRecyclerViewEmpty.setAdapter(mPropUsedRecordAdapter);


        // mLoadingView serves as the empty view, and getRecordData's callbacks set its message and
        // progress state.
        mRecyclerViewEmpty.setEmptyView(mLoadingView);

        mRefresh.setOnRefreshListener(this);
        mRefresh.setRefreshEnabled(true);
        mFooter.setLoadMoreListener(this);
        mFooter.attachTo(mRecyclerViewEmpty, false);

        // Tints the filter icon to colorPrimary for the white app and to colorWhite for the three
        // other named platforms. Any other platform keeps the untinted icon.
        if (PlatformBean.isWhiteApp()) {
            Drawable img = Utils.tintDrawable(getResources().getDrawable(R.mipmap.icon_shaixuan_red), getResources().getColor(R.color.colorPrimary));
            ivFilter.setImageDrawable(img);
        } else if (PlatformBean.isIym() || PlatformBean.isSmh() || PlatformBean.isIsm()) {
            Drawable img = Utils.tintDrawable(getResources().getDrawable(R.mipmap.icon_shaixuan_red), getResources().getColor(R.color.colorWhite));
            ivFilter.setImageDrawable(img);
        }
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        mRefresh.setOnStartUpListener(new CanRefreshLayout.OnStartUpListener() {

            @Override
            public void onUp() {

            }

            @Override
            public void onReset() {
                if (mCanRefreshHeader != null) {
                    mCanRefreshHeader.reSetRefreshTime();
                }
            }
        });

        mLoadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows progress first and delays the reload by 500 ms. onRefresh then restarts
                // from page 1 with request_by_user set to true.
                mLoadingView.setProgress(true, false, "");
                mLoadingView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onRefresh();
                    }
                }, 500);
            }
        });
    }

    @OnClick({R.id.iv_filter, R.id.tv_yes, R.id.view_s, R.id.tv_jyp, R.id.tv_zdj, R.id.tv_mfj, R.id.tv_dyj, R.id.tv_xmj, R.id.tv_jqj})
    public void OnClickView(View v) {
        switch (v.getId()) {
            case R.id.iv_filter:    //筛选
                setFilter();
                break;
            // Tapping view_s toggles the panel the same way as the filter icon.
            case R.id.view_s:       //筛选
                setFilter();
                break;
            // Confirming the filter closes the panel and reloads page 1 with the new toggles.
            // request_by_user is false, so a failure shows the error state without a toast.
            case R.id.tv_yes:
                llFilter.setVisibility(View.GONE);
                //刷新
                mPageIndex = 1;
                getRecordData(false);
                break;
            case R.id.tv_jyp:
                switchBtn(R.id.tv_jyp);
                break;
            case R.id.tv_zdj:
                switchBtn(R.id.tv_zdj);
                break;
            case R.id.tv_xmj:
                switchBtn(R.id.tv_xmj);
                break;
            case R.id.tv_jqj:
                switchBtn(R.id.tv_jqj);
                break;
            case R.id.tv_mfj:
                switchBtn(R.id.tv_mfj);
                break;
            case R.id.tv_dyj:
                switchBtn(R.id.tv_dyj);
                break;
        }
    }


    private void setFilter() {
        if (llFilter.getVisibility() == View.VISIBLE) {
            llFilter.setVisibility(View.GONE);
        } else {
            llFilter.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Repaints from the state before the flip. A selected button is drawn gray with colorBlack9
     * text and then marked unselected; an unselected one gets pic_privilege_but with white text
     * and is marked selected. The button's look matches its flag only if the layout starts in the
     * state the field initialisers declare.
     */
    private void switchBtn(int id) {
        if (id == R.id.tv_jyp) {
            if (jyp) {
                tvJYP.setBackgroundResource(R.drawable.shape_record_radius_gray);
                tvJYP.setTextColor(getResources().getColor(R.color.colorBlack9));
            } else {
                tvJYP.setBackgroundResource(R.mipmap.pic_privilege_but);
                tvJYP.setTextColor(getResources().getColor(R.color.colorWhite));
            }
            jyp = !jyp;
        } else if (id == R.id.tv_zdj) {
            if (zdj) {
                tvZDJ.setBackgroundResource(R.drawable.shape_record_radius_gray);
                tvZDJ.setTextColor(getResources().getColor(R.color.colorBlack9));
            } else {
                tvZDJ.setBackgroundResource(R.mipmap.pic_privilege_but);
                tvZDJ.setTextColor(getResources().getColor(R.color.colorWhite));
            }
            zdj = !zdj;
        } else if (id == R.id.tv_xmj) {
            if (xmj) {
                tvXMJ.setBackgroundResource(R.drawable.shape_record_radius_gray);
                tvXMJ.setTextColor(getResources().getColor(R.color.colorBlack9));
            } else {
                tvXMJ.setBackgroundResource(R.mipmap.pic_privilege_but);
                tvXMJ.setTextColor(getResources().getColor(R.color.colorWhite));
            }
            xmj = !xmj;
        } else if (id == R.id.tv_jqj) {
            if (jqj) {
                tvJQJ.setBackgroundResource(R.drawable.shape_record_radius_gray);
                tvJQJ.setTextColor(getResources().getColor(R.color.colorBlack9));
            } else {
                tvJQJ.setBackgroundResource(R.mipmap.pic_privilege_but);
                tvJQJ.setTextColor(getResources().getColor(R.color.colorWhite));
            }
            jqj = !jqj;
        } else if (id == R.id.tv_mfj) {
            if (mfj) {
                tvMFJ.setBackgroundResource(R.drawable.shape_record_radius_gray);
                tvMFJ.setTextColor(getResources().getColor(R.color.colorBlack9));
            } else {
                tvMFJ.setBackgroundResource(R.mipmap.pic_privilege_but);
                tvMFJ.setTextColor(getResources().getColor(R.color.colorWhite));
            }
            mfj = !mfj;
        } else if (id == R.id.tv_dyj) {
            if (dyj) {
                tvDYJ.setBackgroundResource(R.drawable.shape_record_radius_gray);
                tvDYJ.setTextColor(getResources().getColor(R.color.colorBlack9));
            } else {
                tvDYJ.setBackgroundResource(R.mipmap.pic_privilege_but);
                tvDYJ.setTextColor(getResources().getColor(R.color.colorWhite));
            }
            dyj = !dyj;
        }
    }

    /**
     * Appends codes in a fixed order (jyp, dyj, mfj, xmj), with commas only between entries. With
     * the default flags the result is 1001,1007,1021,1005, and with only mfj on it is 1021.
     */
    private void getDataTypes() {
        StringBuilder stringBuilder = new StringBuilder();
        if (jyp) {
            stringBuilder.append("1001");
        }
        if (dyj) {
            if (stringBuilder.length() > 0) {
                stringBuilder.append(",");
            }
            stringBuilder.append("1007");
        }
        if (mfj) {
            if (stringBuilder.length() > 0) {
                stringBuilder.append(",");
            }
            stringBuilder.append("1021");
        }
        if (xmj) {
            if (stringBuilder.length() > 0) {
                stringBuilder.append(",");
            }
            stringBuilder.append("1005");
        }
        dataTypes = stringBuilder.toString();
    }

    /**
     * Checks the four toggles that feed the request: jyp, dyj, mfj and xmj.
     */
    private boolean isSelectNone() {
        // True when all four are off, which selects the select-none empty message instead of the
        // no-records one.
        return !jyp && !xmj && !dyj && !mfj;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Shows the loading state, then loads page 1 through onRefresh, so a failure on the first
        // load also shows a toast.
        mLoadingView.setProgress(true, false, "");
        onRefresh();
    }


    @Override
    public void onLoadMore() {
        // Continues from the current mPageIndex. request_by_user is false, which suppresses the
        // failure toast.
        getRecordData(false);
    }

    @Override
    public void onRefresh() {
        // Resets to page 1 so the response replaces the list instead of appending to it.
        mPageIndex = 1;
        getRecordData(true);
    }

    /****
     * 获取个人中心用券使用情况
     */
    private void getRecordData(final boolean request_by_user) {
        // Rebuilt before each request so the current toggles are always sent.
        getDataTypes();
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean != null && userBean.community_data != null) {
            CanOkHttp canOkHttp = CanOkHttp.getInstance()
                    .url(Utils.getInterfaceApi("getusergoodsdetails"))
                    .add("openid", String.valueOf(userBean.openid))
                    .add("type", String.valueOf(userBean.type))
                    .add("page", String.valueOf(mPageIndex))
                    .add("size", String.valueOf(20));
            // With no toggle on, data_types is left off the request entirely rather than sent
            // empty.
            if (!TextUtils.isEmpty(dataTypes)) {
                canOkHttp.add("data_types", dataTypes);
            }
            canOkHttp.setTag(context).setCacheType(0)
                    .get()
                    .setCallBack(new CanSimpleCallBack() {
                        @Override
                        public void onResponse(Object tag) {
                            // Ignores the result once the activity is finishing or the loading
                            // view is unbound.
                            if (context != null && !context.isFinishing() && mLoadingView != null) {

                                // The empty-list message is chosen before the data is read. An
                                // empty result therefore tells the user whether no filter was
                                // selected or no records exist.
                                if (isSelectNone()) {
                                    mLoadingView.setMessage(context.getString(R.string.prop_used_record_select_none));
                                } else {
                                    mLoadingView.setMessage(context.getString(R.string.prop_used_record_none));
                                }

                                // Both indicators are ended on every handled response, whichever
                                // of refresh or load-more started it.
                                mRefresh.refreshComplete();
                                mFooter.loadMoreComplete();
                                mLoadingView.setProgress(false, false, "");
                                ResultBean resultBean = Utils.getResultBean(tag);
                                // Status 0 means success. A null ResultBean or any other status
                                // passes null to setList.
                                if (resultBean != null && resultBean.status == 0) {
                                    try {
                                        PropUsedRecordBean propUsedRecordBean = JSON.parseObject(resultBean.data, PropUsedRecordBean.class);
                                        if (propUsedRecordBean != null) {
                                            List<PropUsedRecordDetailBean> list = propUsedRecordBean.list;
                                            // Page 1 replaces the adapter's list; later pages are
                                            // appended.
                                            if (1 == mPageIndex) {
                                                mPropUsedRecordAdapter.setList(list);
                                            } else {
                                                mPropUsedRecordAdapter.addMoreList(list);
                                            }
                                            // A short page ends paging: 20 records leave load-more
                                            // on, while 13 mark no more. The page index then
                                            // advances either way.
                                            mFooter.setNoMore(list.size() < 20);
                                            mPageIndex++;
                                        } else {
                                            mPropUsedRecordAdapter.setList(null);
                                        }
                                    } catch (Throwable e) {
                                        // Any exception from parsing or updating is only printed,
                                        // and mPageIndex is then not advanced.
                                        e.printStackTrace();
                                    }
                                } else {
                                    mPropUsedRecordAdapter.setList(null);
                                }

                            }

                        }

                        @Override
                        public void onFailure(int reqCode, int errCode, String errMsg) {
                            if (context != null && !context.isFinishing() && mLoadingView != null) {
                                // Only refresh-started requests show a toast; load-more and filter
                                // reloads rely on the error state alone.
                                if (request_by_user) {
                                    PhoneHelper.getInstance().show(R.string.msg_network_error);
                                }
                                // Sets the retry state and forces the loading view visible even
                                // when rows are already listed, then ends both indicators.
                                mLoadingView.setProgress(false, true, R.string.msg_network_error);
                                mLoadingView.setVisibility(View.VISIBLE);
                                mRefresh.refreshComplete();
                                mFooter.loadMoreComplete();

                            }
                        }
                    });
        }

    }
}
