/*
 * Shows the novel settings screen: a night-theme toggle, a count of auto-purchase records and the
 * size of the local cache, with rows that open auto-purchase management and reading preferences or
 * clear the cache. The count starts at 0, is filled in by a server request from initData, and is
 * then lowered by bus events when records are deleted. Cache size is measured and cleared on
 * ThreadPool jobs, and each job's result string is written to the label by a FutureListener. The
 * toggle writes both a mask value and the night flag in SkinPreference.
 */
package com.raldazo.novel.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canokhttp.threadpool.FutureListener;
import com.canyinghao.canokhttp.threadpool.Job;
import com.canyinghao.canokhttp.threadpool.ThreadPool;
import com.facebook.cache.disk.FileCache;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.log.util.LogUtil;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.helper.FileHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.utils.PreferenceUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.novel.model.NovelAutoBuyBean;
import com.raldazo.novel.model.NovelUserBean;
import com.raldazo.novel.ui.read.NovelReadSettingActivity;
import com.raldazo.novel.utils.NovelUtils;
import com.raldazo.novel.view.ToggleButton;
import com.raldazo.novel.view.toolbar.NovelMyToolBar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import skin.support.utils.SkinPreference;

/**
 * 设置界面
 */
public class NovelSettingActivity extends SwipeBackActivity {
    private final String TAG = "NovelSettingActivity";
    @BindView(R.id.toolbar)
    NovelMyToolBar mToolbar;
    @BindView(R.id.tv_payment_count)
    TextView tvPaymentCount;
    @BindView(R.id.tv_cache_size)
    TextView tvCacheSize;
    @BindView(R.id.tb_theme_night)
    ToggleButton toggleTheme;
    /**
     * Number of auto-purchase records for the current user; it stays 0 until getAutoBuyCounts
     * succeeds, and onCanBus keeps it non-negative.
     */
    private long autoBuyCount;

    /**
     * Opts in to event-bus registration; onCanBus only receives events while this object is
     * registered.
     */
    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Keeps the shown count in step with deletions announced by NOVEL_EVENT_AUTOBUY_DELETE,
     * without asking the server again. Example: autoBuyCount 3 and intent_count 5 give -2, which
     * is clamped to 0. An intent_count of 0, or a missing extra, leaves the label untouched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {
        String action = intent.getAction();
        // Intents without an action return early, because switching on a null String would throw
        // NullPointerException.
        if (action == null) {
            return;
        }
        switch (action) {
            case "NOVEL_EVENT_AUTOBUY_DELETE":  //删除自动购买记录
                int count = intent.getIntExtra("intent_count", 0);
                if (count == 0) return;
                autoBuyCount -= count;
                if (autoBuyCount < 0) {
                    autoBuyCount = 0;
                }
                tvPaymentCount.setText(getString(R.string.navel_payment_count, autoBuyCount));
                break;
            default:
                break;
        }
    }

    @Override
    public void initView(Bundle bundle) {
        super.initView(bundle);
        setContentView(R.layout.novel_activity_setting);
        ButterKnife.bind(this);
        mToolbar.setTextCenter(R.string.navel_mine_setting);
        // The toggle starts from the stored skin night flag, so it shows the last choice saved by
        // the listener below.
        toggleTheme.setOn(SkinPreference.getInstance().isNight());
        tvPaymentCount.setText(getString(R.string.navel_payment_count, autoBuyCount));
        tvCacheSize.setText(getString(R.string.navel_cache_size, 0));
        getCacheSize();
    }

    @Override
    public void initListener(Bundle bundle) {
        super.initListener(bundle);
        toggleTheme.setOnSwitchStateChangeListener(new ToggleButton.OnSwitchStateChangeListener() {

            @Override
            public void onStateSwitched(View toggleView, boolean isOn) {
                if (isOn)
                    setMaskView(0);
                else {
                    setMaskView(255);
                }
                if (isOn) {
                    SkinPreference.getInstance().putNight(true).commitEditor();
                } else {
                    SkinPreference.getInstance().putNight(false).commitEditor();
                }
                mToolbar.setTextCenter(R.string.navel_mine_setting);
            }
        });
    }

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        getAutoBuyCounts();
    }

    @OnClick({R.id.rl_payment_management, R.id.rl_setting_read, R.id.rl_cache_clear})
    public void onViewClicked(View view) {
        // noMultiClick is applied to the clicked view before dispatch, on top of the debouncing
        // listener that the binding class installs.
        Utils.noMultiClick(view);
        switch (view.getId()) {
            case R.id.rl_payment_management:    //自动购买管理
                Utils.startActivity(view, this, new Intent(this, NovelAutoBuyManageActivity.class));
                break;
            case R.id.rl_setting_read:  //阅读偏好设置
                NovelReadSettingActivity.startActivity(this);
                break;
            case R.id.rl_cache_clear:   //清理缓存
                clearCache();
                break;
            default:
                break;
        }
    }

    /**
     * 获取当前用户所有自动购买数量
     */
    private void getAutoBuyCounts() {
        // Posts getuserautobuynovel with iscount=1 for the cached novel user; with no user, no
        // request is sent and the label keeps 0. The count is taken only from a status-200
        // response whose data parses and has a total. Any other shape, or a parse error, leaves
        // autoBuyCount unchanged.
        LogUtil.log(TAG, "getAutoBuyCounts start.");
        NovelUserBean userBean = NovelUserBean.getUserBean();
        if (userBean == null) return;
        CanOkHttp.getInstance().url(NovelUtils.getInterfaceApi("getuserautobuynovel"))
                .add("openid", userBean.openid)
                .add("type", userBean.type)
                .add("iscount", "1")
                .addMap(App.getInstance().getNovelPostMap())
                .setTag(context).setCacheType(0).post(2)
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        // The callback can arrive after the screen is closed; returning early
                        // keeps it from touching the views of a finishing activity.
                        if (context == null || context.isFinishing()) return;
                        ResultBean resultBean = Utils.getResultBean(response);
                        if (resultBean == null || resultBean.status != 200) return;
                        NovelAutoBuyBean bean = null;
                        try {
                            bean = JSON.parseObject(resultBean.data, NovelAutoBuyBean.class);
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }
                        if (bean == null || bean.total == null) return;
                        autoBuyCount = bean.total.count;
                        tvPaymentCount.setText(getString(R.string.navel_payment_count, autoBuyCount));
                    }

                    @Override
                    public void onFailure(int errorType, int errorCode, String msg) {
                        super.onFailure(errorType, errorCode, msg);
                    }
                });

    }

    /**
     * Saves the mask under SAVE_MASK_BRIGHTNESS and passes the same value to the app callback's
     * changeNightView, so the stored and applied values match.
     */
    private void setMaskView(int mask) {
        PreferenceUtil.putInt("SAVE_MASK_BRIGHTNESS", mask, context);
        App.getInstance().getAppCallBack().changeNightView(context, mask);
    }

    /**
     * 清理缓存
     */
    private void clearCache() {
        // The progress dialog shown here is closed by onFutureDone once the job returns.
        showProgressDialog(getString(R.string.navel_cache_clearing));
        ThreadPool.getInstance().submit(new Job<String>() {
            @Override
            public String run() {
                // Clears the image pipeline's small-image disk cache, then deletes the app cache
                // folder. Each step is skipped if its object is null or has its error printed, and
                // neither stops the next step.
                ImagePipelineFactory imagePipelineFactory = ImagePipelineFactory.getInstance();
                if (imagePipelineFactory != null) {
                    FileCache mFileCache = imagePipelineFactory.getSmallImageFileCache();
                    if (mFileCache != null) {
                        mFileCache.clearAll();
                    }
                }
                try {
                    FileHelper.getInstance().delFolder(Utils.getCacheDir(context).getAbsolutePath());
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
                // The folder is measured again after deletion instead of reporting 0, so anything
                // left behind is still shown. A failed or negative measurement is reported as 0
                // bytes before byteToMB formats it.
                long cacheSize = 0;
                try {
                    cacheSize = FileHelper.getInstance().getFolderSize(Utils.getCacheDir(context));
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
                if (cacheSize < 0) {
                    cacheSize = 0;
                }
                return FileHelper.getInstance().byteToMB(cacheSize);
            }
        }, new FutureListener<String>() {
            @Override
            public void onFutureDone(String future) {
                // If the activity is closing, nothing else happens. Otherwise the new size is
                // shown, the dialog is closed and the success toast appears.
                if (context == null || context.isFinishing()) return;
                tvCacheSize.setText(future);
                cancelProgressDialog();
                PhoneHelper.getInstance().show(R.string.set_cache_clear_success);
            }
        });
    }

    /**
     * 获取缓存大小
     */
    private void getCacheSize() {
        ThreadPool.getInstance().submit(new Job<String>() {
            @Override
            public String run() {
                // Measures the cache folder. If that throws, the size reported by the small-image
                // disk cache is used instead. A negative result is clamped to 0 before formatting.
                long cacheSize = 0;
                try {
                    cacheSize = FileHelper.getInstance().getFolderSize(Utils.getCacheDir(context));
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                    ImagePipelineFactory imagePipelineFactory = ImagePipelineFactory.getInstance();
                    if (imagePipelineFactory != null) {
                        cacheSize = imagePipelineFactory.getSmallImageFileCache().getSize();
                    }
                }
                if (cacheSize < 0) {
                    cacheSize = 0;
                }
                return FileHelper.getInstance().byteToMB(cacheSize);
            }
        }, new FutureListener<String>() {
            @Override
            public void onFutureDone(String future) {
                if (context == null || context.isFinishing()) return;
                tvCacheSize.setText(future);
            }
        });
    }
}
