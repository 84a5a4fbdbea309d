/*
 * Shows a list of device names for the user to pick, in one of two modes chosen by the
 * "intent_type" extra. The default mode sets a device name and shows a buy row whose label depends
 * on card VIP status. The custom mode hides that row and turns the toolbar's right text into a
 * save button. The list comes either from a JSON string array passed as "intent_bean" or, when
 * none was parsed, from BadgeLogicCenter.getDeviceData. The stored picks are kept in SetConfigBean
 * per user Uid, and an EventBus handler reloads them or refetches after login. initListener and
 * initData both use the adapter that initView creates.
 */
package com.raldazo.icartoon.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.log.util.LogUtil;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.adapter.DeviceSelectAdapter;
import com.raldazo.icartoon.ui.mine.logic.BadgeCallback;
import com.raldazo.icartoon.ui.mine.logic.BadgeLogicCenter;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeviceSelectActivity extends SwipeBackActivity {

    @BindView(R.id.tool_bar)
    MyToolBar toolBar;
    @BindView(R.id.can_content_view)
    RecyclerViewEmpty mRecyclerViewEmpty;
    @BindView(R.id.loadingView)
    ProgressLoadingView loadingView;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.ll_buy)
    LinearLayout llBuy;

    private DeviceSelectAdapter mDeviceSelectAdapter;
    /**
     * Stays null when "intent_bean" is absent or fails to parse; initData then fetches the list
     * from the network instead.
     */
    private List<String> mDeviceList;
    /**
     * Written only by setTvBuy and not read anywhere in this class.
     */
    private boolean isCardVip;
    /**
     * False unless "intent_type" is true; it picks the toolbar mode and is passed to the adapter
     * constructor, and setRightBtn does nothing while it is false.
     */
    private boolean isCustomAct;

    public static void startActivity(Context context) {
        Utils.startActivity(null, context, new Intent(context, DeviceSelectActivity.class));
    }

    /**
     * deviceList must be a JSON array of strings, because initView parses it with JSON.parseArray
     * into String elements.
     */
    public static void startActivity(Context context, String deviceList) {
        Intent intent = new Intent(context, DeviceSelectActivity.class);
        intent.putExtra("intent_bean", deviceList);
        Utils.startActivity(null, context, intent);
    }

    /**
     * Opens the custom mode, in which the list is loaded from the network because no "intent_bean"
     * is given.
     */
    public static void startActivityWithEdit(Context context) {
        Intent intent = new Intent(context, DeviceSelectActivity.class);
        intent.putExtra("intent_type", true);
        Utils.startActivity(null, context, intent);
    }

    public static void startActivityWithEdit(Context context, String deviceList) {
        Intent intent = new Intent(context, DeviceSelectActivity.class);
        intent.putExtra("intent_bean", deviceList);
        intent.putExtra("intent_type", true);
        Utils.startActivity(null, context, intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_device_select);
        ButterKnife.bind(this);
        if (PlatformBean.isKmh()) {
            toolBar.setNavigationIcon(R.mipmap.icon_shop_fh);
        }
        if (getIntent().hasExtra("intent_bean")) {
            try {
                // On a parse error the exception is only logged and mDeviceList stays null, so the
                // screen falls back to the network fetch.
                mDeviceList = JSON.parseArray(getIntent().getStringExtra("intent_bean"), String.class);
            } catch (Exception e) {
                LogUtil.e(e);
            }
        }
        //自定义页面
        initCustomAct();
        // initCustomAct has to run first because this constructor takes isCustomAct.
        mDeviceSelectAdapter = new DeviceSelectAdapter(mRecyclerViewEmpty, isCustomAct);
        mRecyclerViewEmpty.setLayoutManager(new LinearLayoutManagerFix(context));
        mRecyclerViewEmpty.setAdapter(mDeviceSelectAdapter);
    }

    /**
     * Sets up the toolbar and buy row for the mode read from the intent; the views must already be
     * bound, so this runs after ButterKnife.bind.
     */
    private void initCustomAct() {
        if (getIntent().hasExtra("intent_type")) {
            isCustomAct = getIntent().getBooleanExtra("intent_type", false);
        }
        if (isCustomAct) {//自定义界面
            toolBar.setTextCenter(getString(R.string.device_select_custom));
            viewLine.setVisibility(View.GONE);
            llBuy.setVisibility(View.GONE);
            toolBar.setTextRight(getString(R.string.select_my_tags_save));
            toolBar.setTextRightOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The adapter holds the current selection; both names are saved under the
                    // logged-in user's Uid.
                    String nameCustom = mDeviceSelectAdapter.getDeviceNameCustom();
                    String nameTitle = mDeviceSelectAdapter.getDeviceNameTitle();
                    UserBean userBean = App.getInstance().getUserBean();
                    if (userBean != null) {
                        SetConfigBean.putShowSelectDeviceCustom(context, true);//本地缓存展示
                        SetConfigBean.putSelectDeviceNameCustom(context, userBean.Uid, nameCustom);//本地保存名称<自定义>
                        SetConfigBean.putSelectDeviceTitle(context, userBean.Uid, nameTitle);//本地保存名称
                        // This activity is registered on EventBus too, so it receives this event
                        // itself and reloads the names in onCanBus.
                        EventBus.getDefault().post(new Intent("ACTION_SAVE_SELECT_DEVICE_NAME"));
                    }
                    // The screen closes even when no user is logged in and nothing was saved.
                    onBackPressed();
                }
            });
            // Save starts disabled and is enabled only when the adapter reports through
            // OnTextChangedListener that the text can be used.
            setRightBtn(false);

        } else {//设备添加界面
            toolBar.setTextCenter(getString(R.string.device_set_name));
            viewLine.setVisibility(View.VISIBLE);
            llBuy.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        loadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry shows the spinner first and refetches after 500 ms.
                loadingView.setProgress(true, false, "");
                loadingView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getDeviceData();
                    }
                }, 500);
            }
        });
        tvBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.jumpToCardDetail(context, 0, null, 4);
            }
        });
        mDeviceSelectAdapter.setOnTextChangedListener(new DeviceSelectAdapter.OnTextChangedListener() {
            @Override
            public void onClickFollow(View view, boolean canUse) {
                // canUse decides whether the save button is enabled; setRightBtn ignores it
                // outside custom mode.
                setRightBtn(canUse);
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // A passed list is shown only when a user is logged in; otherwise nothing is loaded and no
        // fetch is made.
        if (mDeviceList != null) {
            UserBean userBean = App.getInstance().getUserBean();
            if (userBean != null) {
                // Two fixed entries are appended to the passed list, e.g. ["Pad"] becomes ["Pad",
                // "Android", the "none" string]; the fetched list gets no such entries.
                mDeviceList.add("Android");
                mDeviceList.add(context.getString(R.string.device_select_none));
                setAdapterInitData(userBean, mDeviceList);
                setTvBuy(userBean);
            }
        } else {
            loadingView.setProgress(true, false, "");
            loadingView.setVisibility(View.VISIBLE);
            getDeviceData();
        }
    }

    /**
     * Restores the stored title and custom name before setting the list, so the first bind already
     * shows which entry is selected.
     */
    private void setAdapterInitData(UserBean userBean, List<String> list) {
        mDeviceSelectAdapter.setDeviceNameTitle(SetConfigBean.getSelectDeviceTitle(context, userBean.Uid));//本地存储名称，更新列表选中状态
        mDeviceSelectAdapter.setDeviceNameCustom(SetConfigBean.gutSelectDeviceNameCustom(context, userBean.Uid));//本地存储名称，更新列表选中状态
        mDeviceSelectAdapter.setHeader(new Object());
        mDeviceSelectAdapter.setList(list);
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        switch (action) {
            case "ACTION_AUTO_REGISTER_REFRESH_INFO"://自动注册后刷新用户信息
            case "ACTION_LOGIN"://登录后刷新
                refreshUser();
                break;

            case "ACTION_SAVE_SELECT_DEVICE_NAME"://保存选择
                // The event can arrive after the screen has started finishing, so the views are
                // left alone then.
                if (context == null || context.isFinishing()) {
                    return;
                }
                UserBean userBean = App.getInstance().getUserBean();
                if (userBean == null) {
                    return;
                }
                String nameCustom = SetConfigBean.gutSelectDeviceNameCustom(context, userBean.Uid);
                String nameTitle = SetConfigBean.getSelectDeviceTitle(context, userBean.Uid);
                mDeviceSelectAdapter.setDeviceNameCustom(nameCustom);//本地存储名称，更新列表选中状态
                mDeviceSelectAdapter.setDeviceNameTitle(nameTitle);//本地存储名称，更新列表选中状态
                mDeviceSelectAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Called after login or auto-register; the fetch replaces any list passed in the intent with
     * the server's list.
     */
    private void refreshUser() {
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean != null) {
            setTvBuy(userBean);
            getDeviceData();
        }
    }

    private void setTvBuy(UserBean userBean) {
        // Sets isCardVip and picks the "add" label for card VIPs or the "get VIP" label for
        // everyone else.
        isCardVip = Utils.isVip(userBean.is_card_vip);
        if (isCardVip) {
            tvBuy.setText(context.getString(R.string.device_add_vip));
        } else {
            tvBuy.setText(context.getString(R.string.device_get_vip));
        }
    }

    /**
     * Only the custom mode has a save button, so nothing changes otherwise; the grey themeBlack9
     * color marks the disabled state.
     */
    private void setRightBtn(boolean canUse) {
        if (isCustomAct) {
            if (canUse) {
                toolBar.tv_right.setEnabled(true);
                toolBar.tv_right.setTextColor(getResources().getColor(R.color.themeBlack3));
            } else {
                toolBar.tv_right.setEnabled(false);
                toolBar.tv_right.setTextColor(getResources().getColor(R.color.themeBlack9));
            }
        }
    }

    /**
     * 拉取页面数据
     */
    private void getDeviceData() {
        // On success the loading view is hidden and the fetched names go through
        // Utils.initSaveDeviceName before being shown; the adapter is filled only if a user is
        // logged in. On failure the loading view shows a network error with a retry button.
        new BadgeLogicCenter(context).getDeviceData(new BadgeCallback<List<String>>() {
            @Override
            public void onSuccess(List<String> list) {
                loadingView.setProgress(false, false, "");
                loadingView.setVisibility(View.GONE);
                Utils.initSaveDeviceName(context, list);
                UserBean userBean = App.getInstance().getUserBean();
                if (userBean != null) {
                    setAdapterInitData(userBean, list);
                    setTvBuy(userBean);
                }
            }

            @Override
            public void onFailed(int resultCode) {
                //报错
                loadingView.setProgress(false, true, R.string.msg_network_error);
            }
        });
    }
}
