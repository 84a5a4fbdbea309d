/*
 * Shows a pull-to-refresh list of stranger message contacts loaded through ImNativeMsgHelper.
 * initView binds the views and wires the adapter, initListener adds the reset, retry and settings
 * handlers, and initData shows a progress state before the first load. onRefresh is the one load
 * path: the pull gesture, the retry button, initData's delayed run and every onResume call it. Its
 * callback chooses between the list, the empty view and the network error state. An event bus
 * Intent with the clear action empties the adapter directly.
 */
package com.raldazo.icartoon.ui.im;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.ui.adapter.StrangerMsgAdapter;
import com.raldazo.icartoon.ui.im.model.ImMsgContactsBean;
import com.raldazo.icartoon.ui.set.StrangerMsgSettingActivity;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StrangerMsgActivity extends SwipeBackActivity implements CanRefreshLayout.OnRefreshListener{
    @BindView(R.id.tool_bar)
    MyToolBar toolBar;
    @BindView(R.id.can_refresh_header)
    ProgressRefreshView mCanRefreshHeader;
    @BindView(R.id.can_content_view)
    RecyclerViewEmpty mRecyclerViewEmpty;
    @BindView(R.id.refresh)
    CanRefreshLayout mRefresh;
    @BindView(R.id.loadingView)
    ProgressLoadingView mLoadingView;
    @BindView(R.id.tv_message_tips)
    TextView tvMessageTips;
    @BindView(R.id.iv_more)
    ImageView ivMore;

    /**
     * Created in initView and filled by onRefresh's callback; onCanBus also clears it, so both
     * depend on initView having run.
     */
    private StrangerMsgAdapter mStrangerMsgAdapter;

    public static void startActivity(Context context) {
        Utils.startActivity(null, context, new Intent(context, StrangerMsgActivity.class));
    }

    /**
     * onCanBus needs event bus delivery, which this screen requests by answering true.
     */
    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_stranger_msg);
        ButterKnife.bind(this);
        toolBar.setTextCenter(getString(R.string.stranger_message));

        // Keys the header's stored last-refresh time to this screen; onRefresh records it with
        // putRefreshTime after a load that returned a list, and the reset listener calls
        // reSetRefreshTime.
        mCanRefreshHeader.setTimeId("StrangerMsgActivity");
        mStrangerMsgAdapter = new StrangerMsgAdapter(mRecyclerViewEmpty);
        mRecyclerViewEmpty.setLayoutManager(new LinearLayoutManagerFix(context));
        // The loading view doubles as the empty view, so it covers the list while there are no
        // rows: first the progress state, then the no-message text set below, or the network error
        // with its retry button.
        mRecyclerViewEmpty.setEmptyView(mLoadingView);
        mRecyclerViewEmpty.setAdapter(mStrangerMsgAdapter);

        mRefresh.setOnRefreshListener(this);
        mRefresh.setRefreshEnabled(true);
        mLoadingView.setMessage(getString(R.string.stranger_message_none));

        // White-app builds tint the more icon with the primary color; other builds tint it white.
        Drawable moreDrawable = PlatformBean.isWhiteApp() ? Utils.tintDrawable(getResources().getDrawable(R.mipmap.ico_more_im),getResources().getColor(R.color.colorPrimary)):Utils.tintDrawable(getResources().getDrawable(R.mipmap.ico_more_im),getResources().getColor(R.color.colorWhite));
        ivMore.setImageDrawable(moreDrawable);
        ivMore.setVisibility(View.VISIBLE);
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        mRefresh.setOnStartUpListener(new CanRefreshLayout.OnStartUpListener() {
            @Override
            public void onUp() {

            }

            @Override
            public void onReset() {
                if(mCanRefreshHeader != null){
                    mCanRefreshHeader.reSetRefreshTime();
                }
            }
        });

        mLoadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry mirrors initData: progress first, then onRefresh 500 ms later.
                mLoadingView.setProgress(true,false,"");
                mLoadingView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onRefresh();
                    }
                },500);
            }
        });

        ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.startActivity(v,context,new Intent(context,StrangerMsgSettingActivity.class));
            }
        });

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Shows the progress state on the empty view, then starts the first load 500 ms later on
        // the view's handler.
        mLoadingView.setProgress(true,false,"");
        mLoadingView.postDelayed(new Runnable() {
            @Override
            public void run() {
                onRefresh();
            }
        },500);
    }

    @Override
    public void onRefresh() {
        ImNativeMsgHelper.getInstance().queryImMsgContactsBeans(new ImNativeMsgHelper.OnQueryImMsgListener() {
            @Override
            public void onQueryCallBack(List<ImMsgContactsBean> list) {
                // The callback may arrive while the screen is closing; it is dropped then, before
                // any view is touched.
                if (context != null && !context.isFinishing()) {
                    // Stops the pull indicator whatever the result, so a failed load does not
                    // leave the header spinning.
                    mRefresh.refreshComplete();
                    // A null list is the failure case and shows the network error with retry; a
                    // non-null list, even an empty one, counts as success.
                    if(list != null) {
                        mLoadingView.setProgress(false,false,"");
                        mCanRefreshHeader.putRefreshTime();

                        if(list.size() > 0) {
                            tvMessageTips.setVisibility(View.GONE);
                            mStrangerMsgAdapter.setList(list);
                        } else {
                            tvMessageTips.setVisibility(View.GONE);
                            // An empty result clears the adapter with null, so the empty view
                            // shows the no-message text set in initView.
                            mStrangerMsgAdapter.setList(null);
                        }
                    }else {
                        mLoadingView.setProgress(false,true, R.string.msg_network_error);
                    }
                }
            }
        },1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {
        // Events that arrive while the activity is finishing are ignored.
        if (context == null || context.isFinishing()) {
            return;
        }
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        switch (action) {
            // Clears the rows locally without a new query.
            case "ACTION_MSG_CLEAR_STRANGER_MSG":
                mStrangerMsgAdapter.clear();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads each time the screen comes back to the front, for example after returning from
        // the settings screen opened by the more icon.
        onRefresh();
    }
}
