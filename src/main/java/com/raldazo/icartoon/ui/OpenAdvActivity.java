/*
 * Shows a full-screen opening ad with a per-second countdown, then moves on to the main screen or
 * to the ad's web page. initView reads the comic id, the ad bean and the from-cover flag from the
 * intent, shows the image and posts checkTime on the image view. Each tick lowers showTime, and
 * gotoMain runs when it reaches zero. Skip and ad taps set isGoToMain, so a tick still queued does
 * nothing. Back is swallowed throughout.
 */
package com.raldazo.icartoon.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.log.util.LogUtil;
import com.canyinghao.candialog.manager.DialogManager;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.helper.AdvUpHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.ClipBean;
import com.raldazo.icartoon.model.OpenAdvBean;
import com.raldazo.icartoon.utils.RxTimerUtil;
import com.raldazo.icartoon.utils.UncheckedUtil;
import com.raldazo.icartoon.utils.Utils;

import java.io.File;

public class OpenAdvActivity extends BaseActivity {
    @BindView(R.id.image)
    SimpleDraweeView image;
    @BindView(R.id.ll_skip)
    LinearLayout llSkip;
    @BindView(R.id.tv_down_time)
    TextView tvDownTime;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_isinner)
    TextView tvIsinner;
    /**
     * Comes from the "intent_bean" extra; when that extra is absent it stays null, no image or
     * analytics are shown, and the countdown keeps its default of 5.
     */
    private OpenAdvBean advBean;
    /**
     * True unless "intent_other" says otherwise; when the app also has no main activity, leaving
     * this screen starts the main screen.
     */
    private boolean isFromCover = true;
    private boolean isClick;
    private int showTime = 5;
    private boolean isGoToMain; // 防止多次启动第一个Activity
    private String comicId = null;
    private boolean isDestroyedAct;
    // 每秒递减一次倒计时，结束后跳到主页
    private Runnable checkTime = new Runnable() {
        @Override
        public void run() {
            // A skip or an ad tap has already taken over navigation, so this queued tick must not
            // start the main screen a second time.
            if (isGoToMain) return;
            if (context == null || context.isFinishing()) return;
            // Example with a timeout of 3: the label shows 3 at start, then 2 and 1 on the next
            // two ticks. On the third tick showTime becomes 0, the label is hidden and gotoMain
            // runs, about three seconds after initView.
            showTime = showTime - 1;
            setSkipText();
            if (showTime >= 1) {
                image.postDelayed(this, 1000L);
            } else {
                isClick = false;
                gotoMain();
            }
        }
    };

    @Override
    public void initData(Bundle bundle) {

    }

    @Override
    public void initListener(Bundle bundle) {

    }

    /**
     * 设置开屏广告的跳过时间倒计时
     */
    private void setSkipText() {
        if (context == null || context.isFinishing()) return;
        if (tvDownTime == null) return;
        if (showTime <= 0) {
            tvDownTime.setVisibility(View.GONE);
        } else {
            tvDownTime.setVisibility(View.VISIBLE);
            tvDownTime.setText(getString(R.string.open_adv, String.valueOf(showTime)));
        }
    }

    @Override
    public void initView(Bundle bundle) {
        setContentView(R.layout.activity_adv);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent.hasExtra("comicId")) {
            comicId = intent.getStringExtra("comicId");
        }
        if (intent.hasExtra("intent_bean")) {
            advBean = UncheckedUtil.cast(intent.getSerializableExtra("intent_bean"));
        }
        if (intent.hasExtra("intent_other")) {
            isFromCover = intent.getBooleanExtra("intent_other", true);
        }
        if (advBean != null) {
            if (advBean.isInner == 1) {
                tvIsinner.setVisibility(View.VISIBLE);
            }
            // A timeout of 0 or less means no tick is posted below, so the screen stays until the
            // user taps skip or an ad with a source URL.
            showTime = advBean.timeout;
            showImage();
            if (advBean.isOwnPlatform) {//自建广告
                AdvUpHelper.getInstance().saveAdvertiseTimePos(advBean.id);
            }
        }

        setSkipText();
        if (showTime > 0) {
            image.postDelayed(checkTime, 1000L);
        } else {
            tvDownTime.setVisibility(View.GONE);
        }
        // The cast requires ll_skip's parent to be a FrameLayout; the button becomes a 42 dp
        // square placed 15 dp from the top and right edges.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) llSkip.getLayoutParams();
        layoutParams.width = PhoneHelper.getInstance().dp2Px(42);
        layoutParams.height = PhoneHelper.getInstance().dp2Px(42);
        layoutParams.topMargin = PhoneHelper.getInstance().dp2Px(15);
        layoutParams.rightMargin = PhoneHelper.getInstance().dp2Px(15);
        llSkip.setLayoutParams(layoutParams);
    }

    @OnClick({R.id.ll_skip, R.id.image})
    public void click(View v) {
        int id = v.getId();
        if (id == R.id.ll_skip) {
            // Set before gotoMain so the countdown tick that is still posted stops at its
            // isGoToMain check.
            isGoToMain = true;
            Utils.noMultiClick(v);
            isClick = true;
            gotoMain();
        } else if (id == R.id.image) {
            if (advBean != null) {
                UMengHelper.getInstance().onEventOpenAdvClick(advBean.position, 0, advBean.sourceurl, advBean.image_url);
                advBean.umengComicId = comicId;
                UMengHelper.getInstance().onEventAdvClick(context, advBean, image);
            }
            // Without a source URL a tap only reports the analytics events above, and the
            // countdown keeps running.
            if (advBean != null && !TextUtils.isEmpty(advBean.sourceurl)) {
                boolean startMain = false;
                isGoToMain = true;
                // When the main screen must be created, it is started first and the web page opens
                // 200 ms later, so the web activity lands above it; otherwise the page opens with
                // no delay.
                if (isFromCover && !App.getInstance().getAppCallBack().isHasMain()) {
                    ARouter.getInstance().build(Utils.getMainActivityString()).withTransition(R.anim.anima_alpha_share_in,R.anim.anima_alpha_share_out).navigation();
                    startMain = true;
                }
                RxTimerUtil.getInstance().timer(startMain ? 200L : 0L, new RxTimerUtil.IRxNext() {
                    @Override
                    public void doNext(long number) {
                        if (context == null || context.isFinishing()) return;
                        WebActivity.startActivity(context, null, advBean.sourceurl);
                        finish();
                    }
                });
            }
        }
    }

    /**
     * 跳到主页
     */
    private void gotoMain() {
        gotoMainActivity();
    }

    /**
     * 跳到主页
     */
    private void gotoMainActivity() {
        if (context == null || context.isFinishing()) return;
        // Otherwise the activity only finishes, and whatever screen lies below it becomes visible
        // again.
        if (isFromCover && !App.getInstance().getAppCallBack().isHasMain()) {
            String shareCode = "";
            // A share code found on the clipboard bean is forwarded to the main screen as
            // "sharecode"; with no bean or a blank code, an empty string is sent.
            ClipBean clipBean = Utils.getClipComicId(context);
            if (TextUtils.isEmpty(shareCode)) {
                if (clipBean != null && !TextUtils.isEmpty(clipBean.shareCode)) {
                    shareCode = clipBean.shareCode;
                }
            }
            ARouter.getInstance().build(Utils.getMainActivityString()).withString("sharecode", shareCode).navigation();
        }
        finish();
        overridePendingTransition(R.anim.anima_alpha_share_in,R.anim.anima_alpha_share_out);
    }

    /**
     * 显示图片
     */
    private void showImage() {
        // Any failure in analytics or image loading is printed and swallowed, so the countdown in
        // initView still starts.
        try {
            if (advBean != null) {
                String url = advBean.localpath;
                if (!TextUtils.isEmpty(url)) {
                    File file = new File(url); //这个file就是代表这个图片的文件
                    if (file.exists()) {
                        url = "file://" + url;
                    } else {
                        url = "";
                    }
                }
                if (TextUtils.isEmpty(url)) {
                    url = advBean.image_url;
                }
                // The impression events are sent once per showImage call, before the image load
                // starts.
                UMengHelper.getInstance().onEventOpenAdvPv(advBean.position, 0, advBean.sourceurl, advBean.image_url);
                advBean.umengComicId = comicId;
                UMengHelper.getInstance().onEventAdvView(context, advBean);
                LogUtil.e(url);
                int size = Utils.getPicWidth(context);
                Utils.setDraweeImage(image, url, size, size);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        DialogManager.activityDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed so the ad cannot be dismissed that way; the screen is left only through
        // skip, an ad tap or the end of the countdown.
        switch (keyCode) {
            case KeyEvent.KEYCODE_HOME:
            case KeyEvent.KEYCODE_BACK:
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
