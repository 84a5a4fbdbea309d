/*
 * Shows the signed-in user's invitation records in a pull-to-refresh list loaded from the
 * shareact_invitelog endpoint. initView wires the list, its footer and the loading view, which
 * also serves as the list's empty view. initData and the retry button start a load after 500 ms
 * with isRefresh false, while refresh and load-more both call getData(true). getData sends the
 * user's token and identity values, and on a status 0 reply it replaces the adapter's list with
 * the parsed records. Item callbacks open a failure-reason popup or a strategy dialog.
 */
package com.raldazo.icartoon.ui.extension;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.canyinghao.candialog.CanBaseDialog;
import com.canyinghao.candialog.CanDialogInterface;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canrecyclerview.CanRecyclerViewHeaderFooter;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseFragment;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.InvitationRecordBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.adapter.InvitationRecordAdapter;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.CustomDialog;
import com.raldazo.icartoon.view.dialog.InvitationFailReasonPopupWindow;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;

import java.util.List;

/**
 * 邀请记录
 */

public class InvitationRecordFragment extends BaseFragment implements CanRecyclerViewHeaderFooter.OnLoadMoreListener, CanRefreshLayout.OnRefreshListener {

    @BindView(R.id.can_refresh_header)
    ProgressRefreshView mCanRefreshHeader;
    @BindView(R.id.can_content_view)
    RecyclerViewEmpty mRecyclerViewEmpty;
    @BindView(R.id.footer)
    LoadMoreView footer;
    @BindView(R.id.refresh)
    CanRefreshLayout mRefresh;
    @BindView(R.id.loadingView)
    ProgressLoadingView mLoadingView;

    private InvitationRecordAdapter adapter;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_invitation_record);

        mRecyclerViewEmpty.setLayoutManager(new LinearLayoutManagerFix(context));
        // The loading view is the empty view, so it shows both the progress state and, when the
        // list is empty, the no-record message set below.
        mRecyclerViewEmpty.setEmptyView(mLoadingView);
        mLoadingView.setProgress(true, false, "");
        mLoadingView.setVisibility(View.VISIBLE);
        mLoadingView.setMessage(getResources().getString(R.string.no_invitation_record));
        mRefresh.setOnRefreshListener(this);
        mRefresh.setRefreshEnabled(true);

        footer.attachTo(mRecyclerViewEmpty, false);
        footer.setLoadMoreListener(this);
        // No paging is done: the footer starts in no-more state, and a load-more, if triggered,
        // reloads the whole list just as a refresh does.
        footer.setNoMore(true);

        adapter = new InvitationRecordAdapter(mRecyclerViewEmpty);
        mRecyclerViewEmpty.setAdapter(adapter);
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        //加载失败页面点击
        mLoadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mLoadingView.setProgress(true, false, "");
                // Retry shows progress again and loads after 500 ms with isRefresh false, so a
                // repeated failure shows no toast.
                mLoadingView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getData(false);
                    }
                }, 500);

            }
        });

        adapter.setOnClickListeners(new InvitationRecordAdapter.OnClickListeners() {

            @Override
            public void onItemClick(int position) {

            }

            @Override
            public void onFailReasonClick(View v, int position) {
                // The popup is built with the tapped view as its anchor; no reference to it is
                // kept here.
                InvitationFailReasonPopupWindow popupWindow = new InvitationFailReasonPopupWindow(context, v);
            }

            @Override
            public void onStrategyClick(int position, int count) {
                InvitationRecordBean item = adapter.getItem(position);
                if (item != null) {
                    // The analytics event is sent only for an existing item with a positive count;
                    // the dialog below opens in every case.
                    if (count > 0) {
                        UMengHelper.getInstance().onEventPromoteClick("\u9080\u8bf7\u653b\u7565", null, item.act_name, String.valueOf(count), null, null);
                    }
                }

                CustomDialog.Builder builder = new CustomDialog.Builder(context);
                builder.setMessage(getString(R.string.invitation_strategy));
                builder.setMessageTextColor(getResources().getColor(R.color.colorBlack3));
                builder.setSubMessage(getString(R.string.invitation_strategy_sub_title));
                builder.setMessageSubTextColor(getResources().getColor(R.color.colorBlack3));
                builder.setSubChildMessage0(getString(R.string.invitation_strategy_content));
                builder.setMessageSubChild0TextColor(getResources().getColor(R.color.colorBlack9));
                builder.setSubChildMessage0PaddingTop(PhoneHelper.getInstance().dp2Px(14), 0, PhoneHelper.getInstance().dp2Px(12), 0);
                // The single button only dismisses the dialog.
                builder.setSingleButton(R.string.task_award_preview_know, true, new CanDialogInterface.OnClickListener() {
                    @Override
                    public void onClick(CanBaseDialog baseDialog, int which, CharSequence name, boolean[] check) {
                        baseDialog.dismiss();
                    }
                }).show();
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mLoadingView.setProgress(true, false, "");
        mLoadingView.postDelayed(new Runnable() {
            @Override
            public void run() {
                getData(false);
            }
        }, 500);
    }

    @Override
    public void onLoadMore() {
        getData(true);
    }

    @Override
    public void onRefresh() {
        getData(true);
    }


    private void getData(final boolean isRefresh) {
        UserBean userMessageBean = App.getInstance().getUserBean();
        // Without a user, nothing is requested and no completion call is made, so the loading and
        // refresh indicators keep their current state.
        if (userMessageBean == null) {
            return;
        }

        // The access token goes as a header and the version, type and openid through add.
        // setTag(context) ties the request to the host.
        CanOkHttp.getInstance()
                .addHeader("access_token", userMessageBean.access_token)
                .add("client-version", PhoneHelper.getInstance().getVersion())
                .add("type", userMessageBean.type)
                .add("openid", userMessageBean.openid)
                .url(Utils.getInterfaceApi("shareact_invitelog"))
                .setCacheType(0)
                .setTag(context)
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        super.onResponse(response);
                        // A response can arrive after the host has started finishing, so views are
                        // touched only while it is alive.
                        if (context != null && !context.isFinishing()) {
                            // Indicators are stopped before the result is checked, so every
                            // response ends them whatever its contents.
                            mRefresh.refreshComplete();
                            footer.loadMoreComplete();
                            mLoadingView.setProgress(false, false, "");

                            ResultBean resultBean = Utils.getResultBean(response);
                            if (resultBean != null) {
                                if (resultBean.status == 0) {
                                    List<InvitationRecordBean> beans = null;

                                    // A parse error is caught and leaves beans null, which the
                                    // check below then ignores.
                                    try{
                                        beans = JSON.parseArray(resultBean.data,InvitationRecordBean.class);
                                    }catch (Throwable e){
                                        e.printStackTrace();
                                    }

                                    // A null or empty result leaves the adapter as it was, so
                                    // earlier records stay visible after a refresh that returns
                                    // none.
                                    if (beans != null && !beans.isEmpty()) {
                                        adapter.setList(beans);
                                    }

                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, int requestId, String errorStr) {
                        super.onFailure(errorCode, requestId, errorStr);
                        if (context != null && !context.isFinishing()) {
                            // Only refresh and load-more failures show the network toast; initial
                            // and retry loads rely on the loading view set below.
                            if (isRefresh) {
                                PhoneHelper.getInstance().show(R.string.msg_network_error);
                            }
                            mRefresh.refreshComplete();
                            footer.loadMoreComplete();
                            mLoadingView.setProgress(false, true, "");
                        }
                    }
                });


    }
}
