/*
 * Shows the details of one skin theme and lets the user buy, download and apply it. initView reads
 * the theme id and shows a spinner, then initData calls requestData, whose cached and network
 * results both go to response. response fills the views, parses the result into mDataBean and
 * derives mStatus from the version check, the local file and the user's saved skin.
 * setButtonStatus draws mStatus, and the button's click handler acts on it by downloading, opening
 * the purchase dialog or loading the skin. Purchase and download callbacks write mStatus back and
 * tap the button again, so a finished purchase or download goes on to apply the skin.
 */
package com.raldazo.icartoon.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.log.util.LogUtil;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canokhttp.queue.CanFileGlobalCallBack;
import com.canyinghao.canokhttp.queue.DownloadManager;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.model.SkinDetailsBean;
import com.raldazo.icartoon.model.SkinInfoBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.adapter.SkinDetailsPagerAdapter;
import com.raldazo.icartoon.ui.mine.logic.StoreCallback;
import com.raldazo.icartoon.ui.mine.logic.StoreLogicCenter;
import com.raldazo.icartoon.utils.FileUtils;
import com.raldazo.icartoon.utils.SkinUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.BuySkinDialog;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;
import com.raldazo.icartoon.view.ultraviewpager.UltraViewPager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import skin.support.SkinCompatManager;

/**
 * Views and state are shared by network, download and dialog callbacks that can arrive after the
 * screen closes, so each callback that touches views first checks that context is still alive.
 */
public class SkinDetailsActivity extends SwipeBackActivity {
    @BindView(R.id.tool_bar)
    MyToolBar toolBar;
    @BindView(R.id.ultra_review)
    UltraViewPager ultraViewPager;
    @BindView(R.id.skin_title)
    TextView mSkinTitle;
    @BindView(R.id.tv_skin_button)
    TextView mSkinButton;
    @BindView(R.id.skin_price)
    TextView mSkinPrice;
    @BindView(R.id.ll_skin_price)
    LinearLayout mLlSkinPrice;
    @BindView(R.id.loadingView)
    ProgressLoadingView mLoadingView;

    private SkinDetailsPagerAdapter adapter;
    private String mThemeId;
    private UserBean userBean;
    private SkinDetailsBean mDataBean;
    /**
     * Stays null until response gets a result with detail data. Until then the click listener
     * matches no branch and ignores taps.
     */
    private Status mStatus;
    /**
     * Set only in response's matching-version branch. The purchase success path reads it to choose
     * between applying the file on disk and downloading it.
     */
    private boolean fileIsExiste = false;

    /**
     * The id travels under "intent_id", the key initView reads back.
     */
    public static void startActivity(Context context, String id) {
        Intent intent = new Intent(context, SkinDetailsActivity.class);
        intent.putExtra("intent_id", id);
        Utils.startActivity(null, context, intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_skin_details);
        ButterKnife.bind(this);
        setToolbar(toolBar);
        // If the extra is missing or empty, requestData returns at once and the loading view keeps
        // showing.
        if (getIntent() != null) mThemeId = getIntent().getStringExtra("intent_id");
        mLoadingView.setVisibility(View.VISIBLE);
        mLoadingView.setProgress(true, false, "");
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
        mSkinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.noMultiClick(v);
                // Ignores taps before data has loaded, during a download, when the skin is already
                // applied, and when the package version does not match.
                if (mDataBean == null || mDataBean.detail == null ||
                        mStatus == Status.DOWN_LOADING || mStatus == Status.IN_USE || mStatus == Status.ERROR_VERSION) {
                    return;
                } else if (mStatus == Status.DOWN_LOAD_NOW) {
                    // Free or bought themes download right away. Other themes go through the
                    // purchase dialog, whose success path downloads or applies the skin.
                    if (mDataBean.is_free == 1 || mDataBean.has_buy == 1) {
                        downLoad(mDataBean.detail.url, mDataBean.detail.theme_id, mDataBean.detail.min_version);
                    } else {
                        showBuySkinDialog();
                    }
                } else if (mStatus == Status.USE_NOW) {
                    // The default theme loads no package. An empty file name is stored for the
                    // user, and response later reads an empty stored name as the default being in
                    // use.
                    if ("default".equals(mDataBean.theme_ename)) {
                        mStatus = Status.IN_USE;
                        setButtonStatus();
                        SkinUtil.putUserUseSkinInfo(context, SetConfigBean.getCurrentUserId(context), ""); //如果改为默认皮肤,这个地方主要是重置一下File Name
                        EventBus.getDefault().post(new Intent("ACTION_CHANGE_SKIN_SUCCESS"));
                        App.getInstance().getAppCallBack().goToMainActivity(4);
                    } else {
                        if (mDataBean.is_free == 1 || mDataBean.has_buy == 1) {
                            // The name comes from theme id and min version, the same way downLoad
                            // names the saved file and response checks for it, so all three must
                            // agree.
                            String skinFileName = SkinUtil.getSkinFileName(mDataBean.detail.theme_id, mDataBean.detail.min_version);//拿到皮肤名称 用来判断哪个皮肤
                            // On success the file name is recorded under the user's Uid so
                            // response can later report IN_USE. Then the change event is posted
                            // and main screen index 4 is opened.
                            SkinCompatManager.getInstance().loadSkin(skinFileName, new SkinCompatManager.SkinLoaderListener() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onSuccess() {
                                    mStatus = Status.IN_USE;
                                    setButtonStatus();
                                    SkinUtil.putUserUseSkinInfo(context, App.getInstance().getUserBean().Uid, skinFileName);//记录用户的皮肤
                                    EventBus.getDefault().post(new Intent("ACTION_CHANGE_SKIN_SUCCESS"));
                                    App.getInstance().getAppCallBack().goToMainActivity(4);
                                }

                                @Override
                                public void onFailed(String errMsg) {
                                    PhoneHelper.getInstance().show(R.string.skin_change_failed);
                                }
                            }, Integer.MAX_VALUE);//开始切换皮肤
                        } else {
                            showBuySkinDialog();
                        }
                    }
                }
            }
        });

        // Retry shows the spinner again and refetches after 500 ms, skipping the request if the
        // activity is finishing by then.
        mLoadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoadingView.setProgress(true, false, "");
                mLoadingView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (context != null && !context.isFinishing()) {
                            requestData();
                        }
                    }
                }, 500);
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        requestData();
    }

    /**
     * After a gold recharge the purchase dialog is shown again so the user can finish buying.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {
        switch (intent.getAction()) {
            case "RECHARGE_GOLD_SUCCESS":
                showBuySkinDialog();
                break;
        }
    }

    /**
     * DOWN_LOAD_NOW covers both "not downloaded" and "downloaded but not owned". ERROR_VERSION
     * means min_version differs from Constants.SKIN_VERSION.
     */
    public enum Status {
        DOWN_LOAD_NOW, DOWN_LOADING, USE_NOW, IN_USE, ERROR_VERSION
    }

    /**
     * Reads mDataBean in the DOWN_LOAD_NOW case, so it must only be called once data has loaded.
     */
    public void setButtonStatus() {
        if (context == null || context.isFinishing()) {
            return;
        }
        switch (mStatus) {
            case DOWN_LOAD_NOW:
                mSkinButton.setBackgroundResource(R.mipmap.icon_skin_download_red);
                if (mDataBean.is_free == 1 || mDataBean.has_buy == 1) {
                    // Missing detail or an unparseable theme_size leaves size at 0. For example,
                    // "2048" is parsed to 2048 and passed to formatKBSize for the label.
                    long size = 0;
                    if (mDataBean.detail != null) {
                        try {
                            size = Long.parseLong(mDataBean.detail.theme_size);
                        } catch (Exception e) {
                            LogUtil.e(e);
                        }
                    }
                    mSkinButton.setText(context.getString(R.string.skin_download_now, Utils.formatKBSize(size)));
                    mLlSkinPrice.setVisibility(View.GONE);
                } else {
                    mLlSkinPrice.setVisibility(View.VISIBLE);
                    mSkinButton.setText(context.getString(R.string.buy_skin_immediately));
                }
                mSkinButton.setTextColor(context.getResources().getColor(R.color.colorWhite));
                break;
            case DOWN_LOADING:
                mSkinButton.setBackgroundResource(R.mipmap.icon_skin_downloading);
                mSkinButton.setText(context.getString(R.string.skin_downloading));
                mSkinButton.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                break;
            case USE_NOW:
                mSkinButton.setBackgroundResource(R.mipmap.icon_skin_use_now);
                mSkinButton.setText(context.getString(R.string.skin_use_now));
                mSkinButton.setTextColor(context.getResources().getColor(R.color.colorWhite));
                break;
            case IN_USE:
                mSkinButton.setBackgroundResource(R.mipmap.icon_skin_useing);
                mSkinButton.setText(context.getString(R.string.skin_in_use));
                mSkinButton.setTextColor(context.getResources().getColor(R.color.colorBlack9));
                break;
            case ERROR_VERSION:
                mSkinButton.setBackgroundResource(R.mipmap.icon_skin_useing);
                mSkinButton.setText(R.string.skin_package_error);
                mSkinButton.setTextColor(context.getResources().getColor(R.color.colorBlack9));
                break;
        }
    }

    /**
     * The purchase uses mDataBean.id from the detail response, not mThemeId.
     */
    private void showBuySkinDialog() {
        new BuySkinDialog.Builder(context).setData(mDataBean).setOnClickBuySkinListener(new BuySkinDialog.OnClickBuySkinListener() {
            @Override
            public void onClickBuySkin() {
                new StoreLogicCenter(context).postPurchaseTheme(mDataBean.id, new StoreCallback() {
                    @Override
                    public void onSuccess(Object msg) {
                        if (mDataBean == null) {
                            return;
                        }
                        // Marks the theme owned locally so the click handler's free-or-bought
                        // checks pass without a refetch.
                        mDataBean.has_buy = 1;
                        if (mDataBean.detail == null) {
                            return;
                        }
                        // If the file is already on disk, the tap is simulated at USE_NOW so the
                        // skin applies at once. Otherwise downLoad runs, and its success also
                        // simulates the tap.
                        if (fileIsExiste) {
                            if (context != null && !context.isFinishing()) {
                                // Counted here because downLoad, which normally counts the
                                // download, is skipped on this path.
                                updateDownloadCount();
                                mStatus = Status.USE_NOW;
                                setButtonStatus();
                                mSkinButton.performClick();
                            }
                        } else {
                            downLoad(mDataBean.detail.url, mDataBean.detail.theme_id, mDataBean.detail.min_version);
                        }
                    }

                    @Override
                    public void onFailed(int errorStatus) {
                        PhoneHelper.getInstance().show(R.string.skin_buy_fail);
                    }
                });
            }
        }).show();
    }

    /**
     * Both the cached result and the network result go through response, so response must cope
     * with running more than once. Each run rebuilds the pager adapter and recomputes mStatus.
     * userBean is kept for updateDownloadCount.
     */
    private void requestData() {
        userBean = App.getInstance().getUserBean();
        String clientVersion = PhoneHelper.getInstance().getVersion();
        String clientChannel = Utils.getUmengChannel(App.getInstance());
        if (userBean == null || TextUtils.isEmpty(mThemeId)) {
            return;
        }
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("getthemedetail"))
                .add("theme_id", mThemeId)
                .add("type", userBean.type)
                .add("openid", userBean.openid)
                .add("client-version", clientVersion)
                .add("client-channel", clientChannel)
                .setCacheType(3)
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onCache(Object o) {
                        if (context == null || context.isFinishing()) return;
                        response(o, userBean.Uid);
                    }

                    @Override
                    public void onResponse(Object o) {
                        if (context == null || context.isFinishing()) return;
                        response(o, userBean.Uid);
                    }

                    @Override
                    public void onFailure(int code, int errorCode, String errorMsg) {
                        if (context == null || context.isFinishing()) return;
                        failure(code);
                    }
                });
    }

    /**
     * Hides the loading view first. The retry state is shown again at the end if no usable detail
     * came back.
     */
    private void response(Object o, String uId) {
        mLoadingView.setProgress(false, false, "");
        mLoadingView.setVisibility(View.GONE);
        ResultBean resultBean = Utils.getResultBean(o);
        // A status of 0 marks a successful result. Any other value falls through to the retry
        // check below.
        if (resultBean != null && resultBean.status == 0) {
            try {
                mDataBean = JSON.parseObject(resultBean.data, SkinDetailsBean.class);
                if (mDataBean != null) {
                    toolBar.setTextCenter(mDataBean.name);
                    mSkinTitle.setText(mDataBean.name);
                    mSkinPrice.setText(context.getString(R.string.skin_price, mDataBean.price));//设置价格
                    //设置图片 开始
                    if (mDataBean.detail != null && mDataBean.detail.images != null && mDataBean.detail.images.size() > 0) {
                        // A single image gets no auto scroll and no indicator. Several images get
                        // a dot indicator and no infinite looping.
                        if (mDataBean.detail.images.size() <= 1) {
                            ultraViewPager.disableAutoScroll();//禁止自动循环切换
                        } else {
                            initIndicator(ultraViewPager);
                            ultraViewPager.setInfiniteLoop(false);//禁止无限循环
                        }
                        adapter = new SkinDetailsPagerAdapter(mDataBean.detail.images, context);
                        ultraViewPager.setAdapter(adapter);
                    }
                    //设置图片 结束
                    SkinInfoBean userSkinInfo = SkinUtil.getUserUseSkinInfo(context, uId); //获得当前登录用户正在使用的皮肤
                    if (mDataBean.detail != null) {
                        // Worked cases: matching version, file present and equal to the saved name
                        // gives IN_USE. File present but not free or bought gives DOWN_LOAD_NOW
                        // with a buy label. No file gives DOWN_LOAD_NOW.
                        if ("default".equals(mDataBean.theme_ename)) { //判断是否是默认皮肤 用theme_ename来判断
                            mStatus = TextUtils.isEmpty(SkinUtil.getUserUseSkinInfo(context, uId).fileName) ?
                                    Status.IN_USE : Status.USE_NOW;
                        } else if (!TextUtils.isEmpty(Constants.SKIN_VERSION)
                                && Constants.SKIN_VERSION.equals(mDataBean.detail.min_version)) { //正确版本
                            String skinFileName = SkinUtil.getSkinFileName(mDataBean.detail.theme_id, mDataBean.detail.min_version);//拿到皮肤名称 用来判断哪个皮肤
                            // The directory matches the one downLoad saves into, so a finished
                            // download is found here next time.
                            fileIsExiste = FileUtils.fileIsExists(SkinUtil.getSkinFilePath(context, true) + skinFileName);//判断皮肤是否存在
                            if (!TextUtils.isEmpty(skinFileName) && fileIsExiste) {
                                if (userSkinInfo != null && skinFileName.equals(userSkinInfo.fileName)) { //在使用中
                                    mStatus = Status.IN_USE;
                                } else { //已下载但是未使用
                                    if (mDataBean.has_buy == 1 || mDataBean.is_free == 1) {
                                        mStatus = Status.USE_NOW;
                                    } else {
                                        mStatus = Status.DOWN_LOAD_NOW;
                                    }
                                }
                            } else { //未下载
                                mStatus = Status.DOWN_LOAD_NOW;
                            }
                        } else { //下载版本不正确
                            mStatus = Status.ERROR_VERSION;
                        }
                    } else {
                        mStatus = Status.DOWN_LOAD_NOW;
                    }
                    setButtonStatus();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        // This covers a null result, a non-zero status and a result without detail. In the last
        // case the retry view appears even though mStatus was set.
        if (mDataBean == null || mDataBean.detail == null) {
            mLoadingView.setProgress(false, true, "");
            mLoadingView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the retry state whenever the request fails.
     */
    private void failure(int code) {
        if (context == null || context.isFinishing()) return;
        if (mLoadingView != null) {
            mLoadingView.setProgress(false, true, "");
            mLoadingView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The count request is sent before the file name check, so it goes out even when the download
     * then aborts or fails.
     */
    private void downLoad(String url, final String theme_id, String theme_version) {
        updateDownloadCount(); //更新下载次数
        final String fileName = SkinUtil.getSkinFileName(theme_id, theme_version);//皮肤名称
        if (TextUtils.isEmpty(fileName)) {
            // Clears the tag so onProgress of a later download repaints the button again.
            mSkinButton.setTag(null);
            mStatus = Status.DOWN_LOAD_NOW;
            PhoneHelper.getInstance().show(R.string.skin_download_failed);
            setButtonStatus();
            return;
        }
        // Saved to the same directory that response checks for existing skins.
        DownloadManager.Request request = new DownloadManager.Request(url, SkinUtil.getSkinFilePath(context, true))
                .setNotificationVisibility(false);//设置为禁止通知
        request.setGlobal(false);//不是全局下载
        request.setSaveXml(false); //不保存xml
        request.setFileName(fileName);
        // Callbacks may arrive after the screen has closed, so each one that changes state first
        // checks context.
        App.getInstance().getDownloadManager().enqueue(request, new CanFileGlobalCallBack() {
            @Override
            public void onDownedLocal(String tag, String s) {

            }

            @Override
            public void onStart(String s) {
                if (context == null || context.isFinishing()) return;
                mStatus = Status.DOWN_LOADING;
                setButtonStatus();
            }

            @Override
            public void onDowning(String s) {
                if (context == null || context.isFinishing()) return;
                mStatus = Status.DOWN_LOADING;
                setButtonStatus();
            }

            @Override
            public void onFailure(String s, int i, int i1, String s1) {
                if (context == null || context.isFinishing()) return;
                mSkinButton.setTag(null);
                mStatus = Status.DOWN_LOAD_NOW;
                PhoneHelper.getInstance().show(R.string.skin_download_failed);
                setButtonStatus();
            }

            // Moves to USE_NOW and simulates a tap. Downloads only start for free or bought
            // themes, so the tap goes on to load the skin.
            @Override
            public void onFileSuccess(String s, int i, String s1, String s2) {
                if (context == null || context.isFinishing()) return;
                mStatus = Status.USE_NOW;
                setButtonStatus();
                mSkinButton.performClick();
            }

            @Override
            public void onProgress(String s, long l, long l1, boolean b) {
                // Repaints on the first progress call only: that call sets tag 1, and later calls
                // return early until a failure or empty-name abort clears it.
                if (context == null || context.isFinishing() || mSkinButton.getTag() != null) {
                    return;
                }
                mStatus = Status.DOWN_LOADING;
                setButtonStatus();
                mSkinButton.setTag(1);
            }
        });
    }

    /**
     * Reports a download and, on success, posts ACTION_UPDATE_SKIN_DOWNLOAD_COUNT with the theme
     * id so listeners can refresh the count. It relies on userBean from requestData and does
     * nothing while that is null.
     */
    private void updateDownloadCount() {
        String clientVersion = PhoneHelper.getInstance().getVersion();
        String clientChannel = Utils.getUmengChannel(App.getInstance());
        if (userBean == null || TextUtils.isEmpty(mThemeId)) {
            return;
        }
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("themedownloadcount"))
                .add("theme_id", mThemeId)
                .add("type", userBean.type)
                .add("openid", userBean.openid)
                .add("client-version", clientVersion)
                .add("client-channel", clientChannel)
                .setTag(context)
                .setCacheType(0)
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object o) {
                        ResultBean resultBean = Utils.getResultBean(o);
                        if (resultBean != null && resultBean.status == 0) { //刷新下载次数成功
                            Intent intent = new Intent("ACTION_UPDATE_SKIN_DOWNLOAD_COUNT");
                            intent.putExtra("intent_id", mThemeId);
                            EventBus.getDefault().post(intent);
                        }
                    }

                    @Override
                    public void onFailure(int code, int errorCode, String errorMsg) {
                        super.onFailure(code, errorCode, errorMsg);
                    }
                });
    }

    /**
     * Builds a horizontal dot indicator with a 3dp radius, centred at the bottom. build() comes
     * after the setters so they take effect.
     */
    private void initIndicator(UltraViewPager ultraViewPager) {
        ultraViewPager.initIndicator();
        ultraViewPager.getIndicator()
                .setOrientation(UltraViewPager.Orientation.HORIZONTAL)
                .setFocusColor(context.getResources().getColor(R.color.colorPrimary))
                .setNormalColor(context.getResources().getColor(R.color.colorBlackDivideLine))
                .setRadius(PhoneHelper.getInstance().dp2Px(3));
        ultraViewPager.getIndicator().setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        ultraViewPager.getIndicator().build();
    }
}
