/*
 * Lists the user's automatic-support entries one page of 20 at a time, with pull-to-refresh and
 * load-more, and lets each row switch auto mode or set its amount. mPage is shared by every load:
 * a refresh resets it to 1, load-more increments it, and a failed load-more rolls it back. Row
 * changes go to updateSupportSetting, which posts to updateuserraise behind a spinning overlay. On
 * success it writes the new status and amount into the adapter's items and the row's views. On a
 * rejection or failure the row views are reset from the entry's unchanged values.
 */
package com.raldazo.icartoon.ui.set;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canrecyclerview.CanRecyclerViewHeaderFooter;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.SupportSettingListBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.adapter.SupportSettingAdapter;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.SupportAmountAutoSettingDialog;
import com.raldazo.icartoon.view.other.PureSwitchView;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

/**
 * Acts as the footer's load-more listener and the refresh layout's refresh listener. Both
 * callbacks end in getData.
 */
public class SupportSettingActivity extends SwipeBackActivity implements CanRecyclerViewHeaderFooter.OnLoadMoreListener, CanRefreshLayout.OnRefreshListener {

    @BindView(R.id.tool_bar)
    MyToolBar toolBar;
    @BindView(R.id.mIvLoadingCircle)
    SimpleDraweeView mIvLoadingCircle;
    @BindView(R.id.mTvMsg)
    TextView mTvMsg;
    @BindView(R.id.mGiftLoading)
    View mGiftLoading;
    @BindView(R.id.mCanRefreshHeader)
    ProgressRefreshView mCanRefreshHeader;
    @BindView(R.id.mRecyclerViewEmpty)
    RecyclerViewEmpty mRecyclerViewEmpty;
    @BindView(R.id.footer)
    LoadMoreView footer;
    @BindView(R.id.mRefresh)
    CanRefreshLayout mRefresh;
    @BindView(R.id.mLoadingView)
    ProgressLoadingView mLoadingView;

    /**
     * 1-based page for the next request. Example: page 2 is shown, onLoadMore sets 3, the request
     * fails, and it returns to 2, so the next attempt asks for page 3 again.
     */
    private int mPage = 1;
    SupportSettingAdapter adapter;

    @Override
    public void initView(Bundle mBundle) {
        super.initView(mBundle);
        // The layout used here is activity_notification; the fields above are bound from it.
        setContentView(R.layout.activity_notification);
        ButterKnife.bind(this);
        setToolbar(toolBar);
        toolBar.setTextCenter(getString(R.string.support_auto_setting));
        mRecyclerViewEmpty.setLayoutManager(new LinearLayoutManagerFix(context));
        // While the list is empty the loading view is shown instead, with its progress state on
        // until the first answer.
        mRecyclerViewEmpty.setEmptyView(mLoadingView);
        mLoadingView.setProgress(true, false, "");
        mLoadingView.setVisibility(View.VISIBLE);

        mCanRefreshHeader.setTimeId("SupportSettingActivity");
        mRefresh.setOnRefreshListener(this);
        mRefresh.setRefreshEnabled(true);
        footer.attachTo(mRecyclerViewEmpty, false);
        footer.setLoadMoreListener(this);
        footer.setMessage(R.string.support_setting_no_more);


        // The adapter takes the RecyclerView itself and is set on it before initListener attaches
        // the row callbacks.
        adapter = new SupportSettingAdapter(mRecyclerViewEmpty);
        mRecyclerViewEmpty.setAdapter(adapter);

        mTvMsg.setText(context.getString(R.string.msg_loading));
    }

    @Override
    public void initListener(Bundle mBundle) {
        super.initListener(mBundle);
        // The retry button restores the spinner, then reloads from page 1 after 500 ms.
        mLoadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoadingView.setProgress(true, false, "");
                mLoadingView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onRefresh();
                    }
                }, 500);

            }
        });
        adapter.setOnClickListeners(new SupportSettingAdapter.OnClickListeners() {
            @Override
            public void onStateSwitched(int position, View view,View llview, PureSwitchView mPvAuto,TextView tvAmount, boolean isOn, SupportSettingListBean.ListBean mBean) {
                // Toggling passes an empty amount, so the request keeps the entry's current number
                // and changes only the status: 1 for on, 0 for off.
                updateSupportSetting(mBean, "", isOn ? 1 : 0,mPvAuto,tvAmount,llview);
            }

            @Override
            public void onItemClick(int position, View view) {

            }

            @Override
            public void onEditClick(int position,View view,View llview,PureSwitchView mPvAuto,TextView tvAmount, SupportSettingListBean.ListBean mBean) {
                Utils.noMultiRequestClick(view);
                SupportAmountAutoSettingDialog dialog = new SupportAmountAutoSettingDialog(context);
                dialog.setMinAmount(String.valueOf(mBean.min_price));
                dialog.setSaveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Utils.noMultiRequestClick(view);
                        try {
                            // Non-numeric text makes parseInt throw. The catch below handles it,
                            // so no request is sent and the dialog stays open. Example with
                            // min_price 5: "3" shows the minimum tip and returns; "8" saves and
                            // closes.
                            if (Integer.parseInt(dialog.getEditText()) < mBean.min_price) {
                                PhoneHelper.getInstance().show(context.getString(R.string.support_pay_min_tip, String.valueOf(mBean.min_price)));
                                return;
                            }
                            // Saving an amount always turns auto mode on (status 1), whatever the
                            // switch showed.
                            updateSupportSetting(mBean, dialog.getEditText().toString(), 1,mPvAuto,tvAmount,llview);
                            dialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                dialog.show();
            }
        });
        mRefresh.setOnStartUpListener(new CanRefreshLayout.OnStartUpListener() {
            @Override
            public void onReset() {
                // Refreshes the header's last-refresh time label whenever the pull layout resets.
                if (null != mCanRefreshHeader) {
                    mCanRefreshHeader.reSetRefreshTime();
                }
            }

            @Override
            public void onUp() {

            }
        });
    }

    @Override
    public void initData(Bundle mBundle) {
        super.initData(mBundle);
        // The first load starts 200 ms after setup, with the loading view already showing
        // progress.
        mLoadingView.setProgress(true, false, "");
        mLoadingView.postDelayed(new Runnable() {
            @Override
            public void run() {
                onRefresh();
            }
        }, 200);
    }

    /*开启加载动画*/
    private void loadingProgress() {
        mGiftLoading.setVisibility(View.VISIBLE);
        // Full turns about the view's centre, 800 ms each, repeating until loadOver clears the
        // animation.
        RotateAnimation mRotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mRotateAnimation.setRepeatCount(Animation.INFINITE);
        mRotateAnimation.setDuration(800);
        mIvLoadingCircle.startAnimation(mRotateAnimation);
    }

    /*关闭加载动画*/
    private void loadOver() {
        mGiftLoading.setVisibility(View.GONE);
        mIvLoadingCircle.clearAnimation();
    }

    @Override
    public void onLoadMore() {
        // Advances the page before loading; getData undoes this if the load fails.
        mPage++;
        getData(false);
    }

    @Override
    public void onRefresh() {
        mPage = 1;
        getData(true);
    }

    /**
     * 获取自动打赏列表
     */
    private void getData(final boolean isRefresh) {
        UserBean userBean = App.getInstance().getUserBean();
        // With no user or task data, no request is made.
        if (userBean == null || userBean.task_data == null) {
            return;
        }
        // GET for page mPage with size 20. The tag ties the request to this activity.
        CanOkHttp.getInstance()
                .add("size", "20")
                .add("page", String.valueOf(mPage))
                .add("type", userBean.type)
                .add("openid", userBean.openid)
                .addHeader("auth-token", userBean.task_data.authcode)
                .url(Utils.getInterfaceApi("getuserraiselist"))
                .setCacheType(0)
                .setTag(context)
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        super.onResponse(response);
                        if (context == null || context.isFinishing())
                            return;
                        // Both the pull header and the footer are stopped, since either may have
                        // started this load.
                        mRefresh.refreshComplete();
                        footer.loadMoreComplete();
                        mLoadingView.setProgress(false, false, "");

                        ResultBean resultBean = Utils.getResultBean(response);
                        if (null != resultBean && resultBean.status == 0) {
                            SupportSettingListBean mSupportSettingListBean = null;
                            try {
                                mSupportSettingListBean = JSON.parseObject(resultBean.data, SupportSettingListBean.class);
                            } catch (Throwable throwable) {
                                throwable.printStackTrace();
                            }
                            // An empty or unreadable page clears the list only when it is page 1.
                            // Any page marks the end.
                            if (mSupportSettingListBean == null || mSupportSettingListBean.list == null || mSupportSettingListBean.list.isEmpty()) {
                                if (mPage == 1) {
                                    adapter.setList(null);
                                }
                                footer.setNoMore(true);

                            } else {
                                if (mPage == 1) {
                                    adapter.setList(mSupportSettingListBean.list);
                                    footer.setNoMore(false);
                                } else {
                                    adapter.addMoreList(mSupportSettingListBean.list);
                                }
                                // A short page is the last one. Example: 13 items set no-more;
                                // exactly 20 leave the footer open, and if the next page is empty
                                // the check above ends it.
                                if (mSupportSettingListBean.list.size() < 20) {
                                    footer.setNoMore(true);
                                }
                            }
                            mRecyclerViewEmpty.setTag("");
                        } else if (!isRefresh) {
                            mPage--;
                        }
                    }


                    @Override
                    public void onFailure(int code, int subCode, String msg) {
                        super.onFailure(code, subCode, msg);
                        if (context == null || context.isFinishing())
                            return;
                        // A toast appears only for refresh failures. A failed load-more just rolls
                        // back the page, so the next load-more asks for the same page again.
                        if (isRefresh) {
                            PhoneHelper.getInstance().show(R.string.msg_network_error);
                        }
                        mRefresh.refreshComplete();
                        footer.loadMoreComplete();
                        mLoadingView.setProgress(false, true, "");
                        if (!isRefresh) {
                            mPage--;
                        }
                    }
                });
    }

    /**
     * 修改自动打赏设置
     */
    private void updateSupportSetting(final SupportSettingListBean.ListBean mBean, final String amount, final int status,final PureSwitchView mPvAuto,final TextView tvAmount,final View llview) {
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null) {
            return;
        }
        // The overlay is shown before the request and hidden by loadOver in each callback, unless
        // the screen is already finishing.
        loadingProgress();
        CanOkHttp.getInstance()
                .add("type", userBean.type)
                .add("openid", userBean.openid)
                .add("raise_id", mBean.raise_id)
                .add("number", TextUtils.isEmpty(amount) ? mBean.number : amount)
                .add("status", String.valueOf(status))
                .addHeader("auth-token", userBean.task_data.authcode)
                .url(Utils.getInterfaceApi("updateuserraise"))
                .setCacheType(0)
                .setTag(context)
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        super.onResponse(response);

                        if (context == null || context.isFinishing())
                            return;
                        ResultBean resultBean = Utils.getResultBean(response);
                        // Success needs status 0 and the data field to be exactly the string
                        // "true".
                        if (null != resultBean && "true".equals(resultBean.data) && resultBean.status == 0) {
                            // Every adapter item with the same raise_id takes the new status and
                            // amount, so later rebinding of rows shows them.
                            for (SupportSettingListBean.ListBean item : adapter.getList()) {
                                if (mBean.raise_id.equals(item.raise_id)) {
                                    item.status = status;
                                    item.number = TextUtils.isEmpty(amount) ? mBean.number : amount;
                                }
                            }
                            // The row's views are updated directly instead of asking the adapter
                            // to rebind.
                            mPvAuto.setStatus(status == 1);
                            // The amount line is visible only while auto mode is on.
                            llview.setVisibility(status == 1 ? View.VISIBLE : View.GONE);
                            tvAmount.setText(context.getString(R.string.support_auto_amount, TextUtils.isEmpty(amount) ? mBean.number : amount));
                        } else {
                            // mBean has not been changed on this path, so its status and number
                            // are still the old values the row is reset to.
                            llview.setVisibility(mBean.status == 1 ? View.VISIBLE : View.GONE);
                            tvAmount.setText(context.getString(R.string.support_auto_amount, mBean.number));
                            // The switch is reset 500 ms later, not at once, to the entry's old
                            // status.
                            mPvAuto.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mPvAuto.setStatus(mBean.status == 1);
                                }
                            }, 500);
                            PhoneHelper.getInstance().show(R.string.account_operation_fail);
                        }
                        loadOver();
                    }


                    @Override
                    public void onFailure(int code, int subCode, String msg) {
                        super.onFailure(code, subCode, msg);
                        if (context == null || context.isFinishing())
                            return;
                        // A network failure resets the row the same way as a rejected answer, then
                        // shows the network error toast.
                        llview.setVisibility(mBean.status == 1 ? View.VISIBLE : View.GONE);
                        tvAmount.setText(context.getString(R.string.support_auto_amount, mBean.number));
                        mPvAuto.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mPvAuto.setStatus(mBean.status == 1);
                            }
                        }, 500);
                        loadOver();
                        PhoneHelper.getInstance().show(R.string.msg_network_error);
                    }
                });
    }
}
