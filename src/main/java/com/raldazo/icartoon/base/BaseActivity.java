/*
 * Base class for the app's Activities. onCreate sets context and a fresh page-view bean, applies
 * the status bar and gets ShareHelper, optionally registers with EventBus, and then runs the three
 * init hooks in one try block, so an exception skips the later hooks without crashing the page.
 * isRegisterEventBus is asked in both onCreate and onDestroy, so its answer must not change in
 * between. The broadcast banner is added lazily to android.R.id.content and shares static state
 * with BroadcastView, and onDestroy dismisses both dialogs and drops held references.
 */
package com.raldazo.icartoon.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.canyinghao.candialog.CanBaseDialog;
import com.canyinghao.candialog.CanDialog;
import com.canyinghao.candialog.CanDialogInterface;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.log.util.LogUtil;
import com.raldazo.icartoon.AppCallBack;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.model.umeng.UmengCommonPvBean;
import com.raldazo.icartoon.ui.im.model.BroadcastBean;
import com.raldazo.icartoon.view.dialog.NoCancelDialog;
import com.raldazo.icartoon.view.other.BroadcastView;
import com.raldazo.icartoon.view.other.ShareHelper;
import com.raldazo.icartoon.view.toolbar.MToolbar;

import org.greenrobot.eventbus.EventBus;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Activity 基类。onCreate 依次调用 initView、initListener、initData（与 BaseFragment 相同），
 * 子类在 initView 中 setContentView。另提供进度框、不可取消的提示框、标题栏、状态栏、键盘、分享等公共方法。
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * The same object as this, assigned at the start of onCreate and null before that.
     */
    public BaseActivity context;
    public ShareHelper shareView;
    /**
     * Replaced by a new bean on each onCreate; AppCallBack takes it on resume and writes the page
     * fields into it.
     */
    protected UmengCommonPvBean umengCommonPvBean;
    /**
     * 激励视频回调，由广告帮助类在加载时赋值，随页面一起释放
     */
    public Object rewardVideoADListener;

    /**
     * At most one progress dialog is kept; showProgressDialog dismisses the previous one first.
     */
    private CanDialog progressDialog;
    /**
     * Non-null from the first show until closeNoCancelDialog or onDestroy; while it is set, the
     * cancel flag of the first call also sticks.
     */
    private NoCancelDialog noCancelDialog;
    /**
     * Created lazily by addBroadcastView and null until a banner is needed.
     */
    private BroadcastView broadcastView;

    @Override
    protected void attachBaseContext(Context newBase) {
        // 字体由 App 中的 CalligraphyConfig 决定，这里包装后才会生效
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        umengCommonPvBean = new UmengCommonPvBean();
        // Runs before initView, so window flags are in place before the subclass sets its content.
        setStatusBar();
        try {
            // A failure leaves shareView null, which onActivityResult checks for.
            shareView = ShareHelper.getInstance(this);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Paired with the unregister in onDestroy, which asks the same hook again.
        if (isRegisterEventBus()) {
            EventBus.getDefault().register(this);
        }
        try {
            initView(savedInstanceState);
            initListener(savedInstanceState);
            initData(savedInstanceState);
        } catch (Throwable e) {
            e.printStackTrace();
            LogUtil.e(e);
        }
    }

    public abstract void initView(Bundle savedInstanceState);

    public abstract void initData(Bundle savedInstanceState);

    public abstract void initListener(Bundle savedInstanceState);

    /* ---------- 子类可覆盖的开关 ---------- */

    public boolean isRegisterEventBus() {
        return false;
    }

    protected boolean isThemeMain() {
        return false;
    }

    protected boolean isThemeFull() {
        return false;
    }

    /**
     * 内容延伸到状态栏下面
     */
    protected boolean isTransparentStatusBar() {
        return false;
    }

    /**
     * 白色主题的应用中，标题栏不是白色（状态栏文字用浅色）
     */
    public boolean isNoWhiteStatusBar() {
        return false;
    }

    /**
     * 页面关闭时清理图片内存缓存
     */
    public boolean isNeedClearMemory() {
        return false;
    }

    /**
     * 应用从后台回到前台
     */
    public void onWakeUp() {

    }

    /**
     * 阅读页等按设置显示或隐藏导航栏，由子类实现
     */
    public void setNavigationBar() {

    }

    public String getClassName() {
        return getClass().getName();
    }

    public BaseFragment getCurrentFragment() {
        return null;
    }

    public UmengCommonPvBean getUmengCommonPvBean() {
        return umengCommonPvBean;
    }

    public ShareHelper getShareView() {
        return shareView;
    }

    /* ---------- 状态栏、标题栏 ---------- */

    private void setStatusBar() {
        try {
            Window window = getWindow();
            // Either hook lays the content under a transparent status bar.
            if (isTransparentStatusBar() || isThemeFull()) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            }
            // Dark status-bar icons need API 23 (M); on older releases the flag is skipped.
            if (PlatformBean.isWhiteApp() && !isNoWhiteStatusBar() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                View decorView = window.getDecorView();
                // ORed into the current flags so the layout flags set above are kept.
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void setToolbar(MToolbar toolBar) {
        if (toolBar == null) {
            return;
        }
        try {
            setSupportActionBar(toolBar);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                // Hides the action bar's default title text.
                actionBar.setDisplayShowTitleEnabled(false);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 把夜间遮罩（AppCallBack 加在 DecorView 上的）移到最上层
     */
    public void nightViewBringToFront() {
        // Nothing happens when AppCallBack has not added an overlay to this window.
        View mask = getWindow().getDecorView().findViewWithTag(AppCallBack.NIGHT_MASK_TAG);
        if (mask != null) {
            mask.bringToFront();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up button behaves like the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public int getStatusBarHeight() {
        return PhoneHelper.getInstance().getStatusBarHeight();
    }

    public int getActionBarSize() {
        TypedValue mTypedValue = new TypedValue();
        int[] textSizeAttr = new int[]{R.attr.actionBarSize};
        TypedArray a = obtainStyledAttributes(mTypedValue.data, textSizeAttr);
        // Yields -1 when the attribute has no value in the theme.
        int mToolbarHeight = a.getDimensionPixelSize(0, -1);
        // The TypedArray must be recycled once read.
        a.recycle();
        return mToolbarHeight;
    }

    public int getScreenWidth() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public int getScreenHeight() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * setContentView 设置的布局
     */
    public View getRootView() {
        ViewGroup content = findViewById(android.R.id.content);
        // Falls back to the content frame itself when nothing was set, and to null if the frame is
        // missing.
        if (content != null && content.getChildCount() > 0) {
            return content.getChildAt(0);
        }
        return content;
    }

    public void hideKeyBoard(EditText editText) {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null) {
                // Without an EditText, the focused view's window token is used; with no focused
                // view, nothing is hidden.
                View view = editText != null ? editText : getCurrentFocus();
                if (view != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 切换字体后重建页面，使新字体生效
     */
    public void changeFont() {
        if (!isFinishing()) {
            // recreate runs onCreate again, so the init hooks rerun and a new page-view bean is
            // created.
            recreate();
        }
    }

    /**
     * 记录当前页面，下次打开应用时回到这里
     */
    public void saveIntentUrl() {
        try {
            // Stores this page's Intent in URI form (toUri(0)); failures are ignored.
            SetConfigBean.putIntentUrlId(this, getIntent().toUri(0));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /* ---------- 广播条 ---------- */

    private boolean addBroadcastView() {
        // Added at most once per Activity; later calls reuse the existing view.
        if (broadcastView != null) {
            return true;
        }
        try {
            View content = findViewById(android.R.id.content);
            // Only a FrameLayout content frame can host the full-size banner; otherwise false is
            // returned and callers skip the banner.
            if (content instanceof FrameLayout) {
                broadcastView = new BroadcastView(this);
                ((FrameLayout) content).addView(broadcastView, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            // Reset so that a failed attempt is retried on the next call.
            broadcastView = null;
        }
        return false;
    }

    public void setBroadcastText(BroadcastBean bean) {
        if (bean == null || isFinishing()) {
            return;
        }
        // Does nothing when the banner cannot be added.
        if (addBroadcastView()) {
            broadcastView.setBroadcastBean(bean);
            broadcastView.setBroadcastText();
        }
    }

    public void setBroadcastVisible(boolean visible) {
        if (broadcastView != null) {
            broadcastView.setBroadcastVisible(visible);
        } else {
            // With no banner on this page, the static flag is still updated, so a later onResume
            // sees it.
            BroadcastView.isVISIBLE = visible;
        }
    }

    /* ---------- 对话框 ---------- */

    /**
     * 显示进度框，message 为空时显示默认的加载文字
     */
    public void showProgressDialog(String message) {
        if (isFinishing()) {
            return;
        }
        try {
            cancelProgressDialog();
            // A null or empty message falls back to the msg_trying_loading string.
            String text = android.text.TextUtils.isEmpty(message) ? getString(R.string.msg_trying_loading) : message;
            progressDialog = new CanDialog.Builder(this).setProgress(text).show();
            progressDialog.setOnKeyListener(new CanDialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(CanBaseDialog dialog, int keyCode, KeyEvent event) {
                    // Returning false leaves key events such as back to the dialog's default
                    // handling.
                    return false;
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void cancelProgressDialog() {
        // Skipped while finishing; onDestroy dismisses the dialog itself in that case.
        if (isFinishing()) {
            return;
        }
        // A dialog that is no longer showing stays in the field until the next show replaces it.
        if (progressDialog != null && progressDialog.isShow()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * 弹出不可取消的提示框，关闭前重复调用沿用第一次的文字
     */
    public void showNoCancelDialog(boolean cancel, String message) {
        // Built only on the first call; the message and cancel flag of later calls are ignored
        // until the dialog is closed.
        if (noCancelDialog == null && !isFinishing()) {
            noCancelDialog = new NoCancelDialog(this);
            noCancelDialog.setMessage(message);
            noCancelDialog.setCancelable(cancel);
            noCancelDialog.setCanceledOnTouchOutside(cancel);
        }
        if (noCancelDialog != null && !isFinishing()) {
            noCancelDialog.showManager();
        }
    }

    public void closeNoCancelDialog() {
        if (noCancelDialog != null && noCancelDialog.isShowing()) {
            noCancelDialog.dismiss();
        }
        // Cleared even when the dialog is not showing, so the next call builds a new dialog with
        // the new text.
        noCancelDialog = null;
    }

    /* ---------- 生命周期 ---------- */

    @Override
    protected void onResume() {
        super.onResume();
        // 广播条在前一个页面正在显示时，新页面也显示
        if (BroadcastView.isVISIBLE && BroadcastView.broadcastBean != null && addBroadcastView()) {
            broadcastView.resetTop();
        } else if (broadcastView != null) {
            broadcastView.resetTop();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (shareView != null) {
            try {
                // Forwards results to ShareHelper; its exceptions are ignored.
                shareView.onActivityResult(requestCode, resultCode, data);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed directly because cancelProgressDialog returns early while the Activity is
        // finishing.
        if (progressDialog != null && progressDialog.isShow()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
        if (noCancelDialog != null && noCancelDialog.isShowing()) {
            noCancelDialog.dismiss();
        }
        noCancelDialog = null;
        if (isRegisterEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        // Cache clearing runs after super.onDestroy and only for pages that opt in.
        if (isNeedClearMemory()) {
            try {
                Fresco.getImagePipeline().clearMemoryCaches();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        // References are dropped so that the destroyed Activity no longer holds the listener or
        // the banner view.
        rewardVideoADListener = null;
        broadcastView = null;
    }
}
