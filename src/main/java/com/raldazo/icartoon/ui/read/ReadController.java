/*
 * Overlay for the comic reading screen, stacked over the reader and driving its host ReadActivity,
 * to which it casts its Context. It slides the top and bottom menu bars in and out and hides them
 * 5 seconds after the last interaction. It also runs the loading panel, the clock, network and
 * battery bar, the page and auto-scroll speed seek bars, the tap-to-dismiss hand hint overlays and
 * danmu visibility. Most actions are forwarded to the activity. Portrait and landscape each have
 * their own copy of the bars. setOrientation picks which copy is shown and records the choice in
 * isPortrit, which switchReadStartStop and resetDanmuView read afterwards, so it must run before
 * them.
 */
package com.raldazo.icartoon.ui.read;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.listener.AnimationListenerImp;
import com.raldazo.icartoon.model.ComicBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.ReadBean;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.ui.read.helper.ReadInterface;
import com.raldazo.icartoon.ui.set.ReadingSettingActivity;
import com.raldazo.icartoon.utils.PreferenceUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.KMHReadBookMarkSheetDialog;
import com.raldazo.icartoon.view.dialog.KMHReadChapterSheetDialog;
import com.raldazo.icartoon.view.dialog.KMHReadDanmuSheetDialog;
import com.raldazo.icartoon.view.dialog.KMHReadSettingDialog;
import com.raldazo.icartoon.view.dialog.ReadBookMarkSheetDialog;
import com.raldazo.icartoon.view.dialog.ReadChapterSheetDialog;
import com.raldazo.icartoon.view.dialog.ReadDanmuSheetDialog;
import com.raldazo.icartoon.view.dialog.ReadMoreDialog;
import com.raldazo.icartoon.view.dialog.ReadSettingDialog;
import com.raldazo.icartoon.view.dialog.ReadShareSheetDialog;
import com.raldazo.icartoon.view.other.DanmuFloatButton;

/**
 * 阅读页控制面板
 */
public class ReadController extends FrameLayout implements ReadInterface.OnDialogListener, ReadInterface.OnChangePicDefinition {
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.btn_share)
    View btnShare;
    @BindView(R.id.btn_left)
    View btnLeft;
    @BindView(R.id.btn_brightness)
    View btnBrightness;
    @BindView(R.id.btn_landscape)
    View btnLandscape;
    @BindView(R.id.btn_set)
    View btnSet;
    @BindView(R.id.ib_back)
    ImageView ibBack;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.sb_p)
    AppCompatSeekBar sbP;
    @BindView(R.id.sb_h)
    AppCompatSeekBar sbH;
    @BindView(R.id.tv_page)
    TextView tvPage;
    @BindView(R.id.iv_loading)
    ImageView ivLoading;
    @BindView(R.id.progress_wheel)
    ProgressBar progressWheel;
    @BindView(R.id.fl_progress)
    FrameLayout flProgress;
    @BindView(R.id.tv_comic)
    TextView tvComic;
    @BindView(R.id.tv_net)
    TextView tvNet;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_battery)
    TextView tvBattery;
    @BindView(R.id.ll_system)
    LinearLayout llSystem;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.ib_progress_back)
    View btnTryAgain;
    @BindView(R.id.pb_battery)
    ProgressBar pbBattery;
    @BindView(R.id.tv_comic_page)
    TextView tvComicPage;
    @BindView(R.id.ll_top_title)
    LinearLayout llTopTitle;
    @BindView(R.id.btn_feedback)
    View btnFeedback;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.iv_landscape)
    ImageView ivLandscape;
    @BindView(R.id.tv_landscape)
    TextView tvLandscape;
    @BindView(R.id.tv_seek_p)
    TextView tvSeekP;
    @BindView(R.id.ll_p)
    LinearLayout llP;
    @BindView(R.id.tv_seek_h)
    TextView tvSeekH;
    @BindView(R.id.ll_h)
    LinearLayout llH;
    @BindView(R.id.tv_read_start_stop)
    TextView tvReadStartStop;
    @BindView(R.id.iv_read_start_stop)
    ImageView ivReadStartStop;
    @BindView(R.id.danmu_button)
    DanmuFloatButton danmuButton;
    @BindView(R.id.iv_read_speed_reduce)
    ImageView ivReadSpeedReduce;
    @BindView(R.id.sb_read_speed)
    AppCompatSeekBar sbReadSpeed;
    @BindView(R.id.iv_read_speed_add)
    ImageView ivReadSpeedAdd;
    @BindView(R.id.ll_read_speed)
    LinearLayout llReadSpeed;
    @BindView(R.id.iv_read_speed_reduce_h)
    ImageView ivReadSpeedReduceH;
    @BindView(R.id.sb_read_speed_h)
    AppCompatSeekBar sbReadSpeedH;
    @BindView(R.id.iv_read_speed_add_h)
    ImageView ivReadSpeedAddH;
    @BindView(R.id.ll_read_speed_h)
    LinearLayout llReadSpeedH;
    @BindView(R.id.fl_h)
    FrameLayout flH;
    @BindView(R.id.fl_p)
    FrameLayout flP;
    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.ll_page_change)
    LinearLayout llPageChange;
    @BindView(R.id.tv_page_change_position)
    TextView tvPageChangePosition;
    @BindView(R.id.tv_page_change_count)
    TextView tvPageChangeCount;
    @BindArray(R.array.read_definition)
    String[] readDefinition;

    /**
     * Host activity, cast from getContext() in initView; inflating this view in any other kind of
     * Context throws ClassCastException.
     */
    private ReadActivity context;
    private Animation mAnimSlideOutBottom;
    private Animation mAnimSlideInBottom;
    private Animation mAnimSlideOutTop;
    private Animation mAnimSlideInTop;
    private Animation mAnimFadeOut;
    private AnimationDrawable animationDrawable;
    private OnSeekPageChangeListener pageChangeListener;
    /**
     * True only between onStartTrackingTouch and onStopTrackingTouch of any of the four seek bars.
     * Change callbacks act only while it is set, so setProgress calls made in code never change
     * speed or page. hide() does nothing while it is set.
     */
    private boolean isSeekTouch;
    /**
     * Posted by clickButton with a 5 s delay. It re-checks that the activity is alive and the menu
     * still showing, because show/hide state may have changed while it waited.
     */
    private Runnable hideRunnable = () -> {
        if (context != null && !context.isFinishing() && isShowing()) {
            hide();
        }
    };

    //手机方向
    private boolean isPortrit;

    /**
     * Shared by the four hint overlays so that a tap anywhere on an overlay removes it.
     */
    OnClickListener clickGoneListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            v.setVisibility(GONE);
        }
    };

    /**
     * 是否显示弹出框
     */
    private boolean isShowing;
    /**
     * Set by the previous/next buttons and cleared only by hide(), so it reports whether page
     * buttons were used during the current menu session.
     */
    private boolean isClicking;

    public boolean isClicking() {
        return isClicking;
    }

    public ReadController(@NonNull Context context) {
        this(context, null);
    }

    public ReadController(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReadController(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Order matters: animations are loaded, the layout is inflated and bound, then listeners are
     * attached to bound views. addHandView runs last so the hint overlays are later FrameLayout
     * children and draw above the controller layout.
     */
    private void initView() {
        context = (ReadActivity) getContext();
        mAnimSlideOutBottom = AnimationUtils.loadAnimation(context, R.anim.option_leave_from_bottom);
        mAnimSlideInBottom = AnimationUtils.loadAnimation(context, R.anim.option_entry_from_bottom);
        mAnimSlideOutTop = AnimationUtils.loadAnimation(context, R.anim.option_leave_from_top);
        mAnimSlideInTop = AnimationUtils.loadAnimation(context, R.anim.option_entry_from_top);
        mAnimFadeOut = AnimationUtils.loadAnimation(context, R.anim.anima_alpha_share_out);
        View view = LayoutInflater.from(context).inflate(R.layout.view_read_controller, null);
        addView(view);
        ButterKnife.bind(this, view);
        Utils.setProgressColor(progressWheel, App.getInstance().getResources().getColor(R.color.themeSetChange));

        // Slide-out listeners hide a bar only when the animation ends, so it stays visible while
        // it moves out. Slide-in listeners show it as soon as the animation starts.
        mAnimSlideOutTop.setAnimationListener(new AnimationListenerImp() {
            @Override
            public void onAnimationEnd(Animation animation) {
                llTop.setVisibility(View.INVISIBLE);
            }
        });
        mAnimSlideOutBottom.setAnimationListener(new AnimationListenerImp() {
            @Override
            public void onAnimationEnd(Animation animation) {
                llBottom.setVisibility(View.INVISIBLE);
            }
        });
        mAnimSlideInTop.setAnimationListener(new AnimationListenerImp() {
            @Override
            public void onAnimationStart(Animation animation) {
                llTop.setVisibility(View.VISIBLE);
            }
        });
        mAnimSlideInBottom.setAnimationListener(new AnimationListenerImp() {
            @Override
            public void onAnimationStart(Animation animation) {
                llBottom.setVisibility(View.VISIBLE);
            }
        });
        // The loading panel is removed from layout only after the fade finishes; hideProgress
        // starts that fade.
        mAnimFadeOut.setAnimationListener(new AnimationListenerImp() {
            @Override
            public void onAnimationEnd(Animation animation) {
                flProgress.setVisibility(GONE);
            }
        });
        // When Utils.isMaxLOLLIPOP() holds, the top spacer gets the status bar height so the top
        // bar content sits below the status bar.
        if (Utils.isMaxLOLLIPOP()) {
            viewTop.getLayoutParams().height = context.getStatusBarHeight();
        }
        llPageChange.setVisibility(GONE);
        initListener();
        addHandView();
    }

    private void initListener() {
        // One listener serves both speed bars. Only drags change speed, and each drag step
        // restarts the auto-hide timer.
        SeekBar.OnSeekBarChangeListener speedListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (isSeekTouch) {
                    clickButton();
                    // Integer math maps progress to a scroll value that falls as progress rises.
                    // For 0 it gives 16000; for 50, 600000/80 = 7500, so 8500. For 80 it gives
                    // 4000, and for 100 it gives 1000.
                    context.setScrollHelperSpeed(16000 - (12000 * progress / 80));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isSeekTouch = true;
            }

            // Copies the final value to both bars so the portrait and landscape copies agree. The
            // mirror bar is set while isSeekTouch is still true, so its change callback recomputes
            // the same speed from the same progress. The menu closes when the drag ends.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                sbReadSpeed.setProgress(progress);
                sbReadSpeedH.setProgress(progress);
                isSeekTouch = false;
                if (isShowing()) {
                    hide();
                }
            }
        };
        sbReadSpeed.setOnSeekBarChangeListener(speedListener);
        sbReadSpeedH.setOnSeekBarChangeListener(speedListener);
        // Both bars use 0–100 in steps of 10 from the +/- buttons and start at 50. isSeekTouch is
        // false here, so this setup does not send a speed to the activity.
        sbReadSpeed.setMax(100);
        sbReadSpeedH.setMax(100);
        sbReadSpeed.setProgress(50);
        sbReadSpeedH.setProgress(50);

        // One listener serves both page bars. The raw progress goes to pageChangeListener
        // unchanged, and turning it into a page is left to that listener. The page popup shows
        // only during the drag.
        SeekBar.OnSeekBarChangeListener pageListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (isSeekTouch) {
                    clickButton();
                    if (pageChangeListener != null) {
                        pageChangeListener.pageChange(progress);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isSeekTouch = true;
                llPageChange.setVisibility(VISIBLE);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                // Mirrors the final position to both page bars, then closes the popup and the
                // menu.
                sbH.setProgress(progress);
                sbP.setProgress(progress);
                isSeekTouch = false;
                llPageChange.setVisibility(GONE);
                if (isShowing()) {
                    hide();
                }
            }
        };
        sbP.setOnSeekBarChangeListener(pageListener);
        sbH.setOnSeekBarChangeListener(pageListener);
    }

    //拖动监听
    public void setOnSeekPageChangeListener(OnSeekPageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    /**
     * 设置标题
     */
    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title.trim());
        }
    }

    /**
     * page is zero-based and displayed as page+1 of size. While the user drags, only the popup
     * text is updated so the bars are not moved under the thumb. Otherwise the bars show a
     * percentage: page 4 of 10 gives 5/10*100 = 50, the last page gives 100. Page 0 is forced to 0
     * instead of 1/size.
     */
    public void setTitlePage(String title, int page, int size) {
        tvPage.setText((page + 1) + "/" + size);
        setSystemTitle(title, (page + 1) + "/" + size);
        if (isSeekTouch) {
            //拖动时显示当前位置
            tvPageChangePosition.setText(String.valueOf(page + 1));
            tvPageChangeCount.setText("/" + size);
        } else {
            int progress = (int) ((page == 0 ? 0 : (float) (page + 1)) / size * 100);
            sbH.setProgress(progress);
            sbP.setProgress(progress);
        }
    }

    /**
     * Starts both slide-in animations, whose listeners make the bars visible, marks the menu shown
     * and starts the auto-hide countdown.
     */
    public void show() {
        llBottom.startAnimation(mAnimSlideInBottom);
        llTop.startAnimation(mAnimSlideInTop);
        isShowing = true;
        clickButton();
    }

    /**
     * Removing the pending runnable first keeps at most one hide queued, so each interaction
     * pushes the hide back a full 5 seconds.
     */
    private void clickButton() {
        removeCallbacks(hideRunnable);
        postDelayed(hideRunnable, 5000);
    }

    /**
     * Skipped during a drag so the bar cannot vanish under the finger. The drag's stop callback
     * calls hide() itself once isSeekTouch is cleared.
     */
    public void hide() {
        if (isSeekTouch) {
            return;
        }
        llBottom.startAnimation(mAnimSlideOutBottom);
        llTop.startAnimation(mAnimSlideOutTop);
        isShowing = false;
        isClicking = false;
    }

    /**
     * 是否显示
     */
    public boolean isShowing() {
        return isShowing;
    }

    /**
     * Previous buttons call the activity's volumeUp and next buttons its volumeDown; the menu
     * stays open and its timer restarts.
     */
    @OnClick({R.id.iv_previous1, R.id.iv_previous2, R.id.iv_next1, R.id.iv_next2})
    public void nextClick(View v) {
        isClicking = true;
        clickButton();
        switch (v.getId()) {
            case R.id.iv_previous1:
            case R.id.iv_previous2:
                context.volumeUp();
                break;
            case R.id.iv_next1:
            case R.id.iv_next2:
                context.volumeDown();
                break;
        }
    }

    @OnClick({R.id.ll_top, R.id.btn_share, R.id.btn_left, R.id.btn_brightness, R.id.btn_landscape,
            R.id.btn_set, R.id.ib_back, R.id.tv_back, R.id.tv_title, R.id.ib_progress_back, R.id.btn_feedback,
            R.id.iv_read_speed_reduce, R.id.iv_read_speed_add, R.id.iv_read_speed_reduce_h,
            R.id.iv_read_speed_add_h, R.id.iv_title_share})
    public void click(View v) {
        // Every handled tap restarts the auto-hide timer first. comicBean may be null, and only
        // the chapter, share and more branches check it.
        clickButton();
        ComicBean comicBean = context.getComicBean();
        switch (v.getId()) {
            case R.id.iv_read_speed_reduce:
            case R.id.iv_read_speed_reduce_h:
                context.reduceScrollHelperSpeed();
                // The activity changes the actual speed. The bars only follow, moving 10 steps
                // within 0–100 (95+10 gives 100). isSeekTouch is false, so these setProgress calls
                // do not set a speed again.
                int reduce = Math.max(0, Math.min(100, sbReadSpeed.getProgress() - 10));
                sbReadSpeed.setProgress(reduce);
                sbReadSpeedH.setProgress(reduce);
                break;
            case R.id.iv_read_speed_add:
            case R.id.iv_read_speed_add_h:
                context.addScrollHelperSpeed();
                int add = Math.max(0, Math.min(100, sbReadSpeed.getProgress() + 10));
                sbReadSpeed.setProgress(add);
                sbReadSpeedH.setProgress(add);
                break;
            //分享
            case R.id.btn_share:
            case R.id.iv_title_share:
                context.sendUmengOnEvent("分享", v);
                showShare();
                break;
            //书签
            case R.id.btn_left:
                // Auto-scroll is stopped and the menu hidden before the sheet opens.
                // PlatformBean.isKmh() chooses the KMH dialog variant here and in the other dialog
                // branches.
                context.stopScroll();
                hide();
                context.sendUmengOnEvent("书签", v);
                if (PlatformBean.isKmh()) {
                    new KMHReadBookMarkSheetDialog(context, true).show();
                } else {
                    new ReadBookMarkSheetDialog(context, true).show();
                }
                break;
            //自动滚动
            case R.id.btn_brightness:
                context.sendUmengOnEvent("自动阅读", v);
                context.switchScroll();
                break;
            //目录
            case R.id.btn_landscape:
                context.stopScroll();
                hide();
                context.sendUmengOnEvent("目录", v);
                // Without comic data no chapter list opens. Without a current chapter the list
                // gets an empty chapter id.
                if (comicBean == null) {
                    return;
                }
                ReadBean readBean = context.getCurrentReadBean();
                String chapterId = readBean != null ? readBean.chapter_topic_id : "";
                if (PlatformBean.isKmh()) {
                    new KMHReadChapterSheetDialog(context, comicBean, chapterId).show();
                } else {
                    new ReadChapterSheetDialog(context, comicBean, chapterId).show();
                }
                break;
            case R.id.btn_set:
                Utils.noMultiClick(btnSet);
                context.stopScroll();
                context.sendUmengOnEvent("设置", v);
                String comicId = comicBean != null ? comicBean.comic_id : "";
                // Passes the stored definition for this comic and, when the current chapter's
                // ReadBean has isHave set, that chapter's cached definition; otherwise -1.
                // Registering this view as both listeners routes dialog actions back to
                // onSettingClick and onChange.
                int definition = SetConfigBean.getPicDefinition(context, comicId);
                ReadBean currentBean = context.getCurrentReadBean();
                int cacheDefinition = currentBean != null && currentBean.isHave ? currentBean.definition : -1;
                if (PlatformBean.isKmh()) {
                    KMHReadSettingDialog dialog = new KMHReadSettingDialog(context, comicId, definition, cacheDefinition);
                    dialog.setOnDialogListener(this);
                    dialog.setOnChangePicDefinition(this);
                    dialog.show();
                } else {
                    ReadSettingDialog dialog = new ReadSettingDialog(context, comicId, definition, cacheDefinition);
                    dialog.setOnDialogListener(this);
                    dialog.setOnChangePicDefinition(this);
                    dialog.show();
                }
                hide();
                break;
            //更多
            case R.id.tv_title:
                context.stopScroll();
                hide();
                if (comicBean != null) {
                    ReadBean bean = context.getCurrentReadBean();
                    // The more dialog gets the current chapter position, or 0 when there is no
                    // current ReadBean.
                    new ReadMoreDialog(context, comicBean, bean != null ? bean.chapterPosition : 0).show();
                }
                break;
            //返回
            case R.id.ib_back:
            case R.id.tv_back:
                context.stopScroll();
                hide();
                context.onBackPressed();
                break;
            // This id is bound to the btnTryAgain field and calls Utils.finishUp on the activity.
            case R.id.ib_progress_back:
                Utils.finishUp(context);
                break;
            case R.id.btn_feedback:
                context.goToFeedBack(v);
                break;
            // Listed in @OnClick so taps on the top bar are consumed and only restart the timer
            // instead of reaching the reader below.
            case R.id.ll_top:
                break;
        }
    }

    /**
     * 分享当前章节
     */
    public void showShare() {
        // Stops auto-scroll and closes the menu even when there is no comic data to share. The
        // chapter name falls back to empty.
        context.stopScroll();
        if (isShowing()) {
            hide();
        }
        ComicBean comicBean = context.getComicBean();
        if (comicBean == null) {
            return;
        }
        ReadBean readBean = context.getCurrentReadBean();
        String chapterName = readBean != null ? readBean.chapter_name : "";
        new ReadShareSheetDialog(context, comicBean.comic_id, comicBean.comic_name, comicBean.comic_desc, chapterName, comicBean.comic_share_url).show();
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setOrientation(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT);
    }

    /**
     * @param isPortrit 屏幕方向
     */
    public void setOrientation(boolean isPortrit) {
        // Shows exactly one of the portrait and landscape bar sets. Both speed rows are made
        // INVISIBLE on every call, so after rotation the page row shows until switchReadStartStop
        // is called again.
        this.isPortrit = isPortrit;
        if (isPortrit) {
            llH.setVisibility(GONE);
            flH.setVisibility(GONE);
            llP.setVisibility(VISIBLE);
            flP.setVisibility(VISIBLE);
        } else {
            llH.setVisibility(VISIBLE);
            flH.setVisibility(VISIBLE);
            llP.setVisibility(GONE);
            flP.setVisibility(GONE);
        }
        if (llReadSpeedH.getVisibility() != View.INVISIBLE) {
            llReadSpeedH.setVisibility(View.INVISIBLE);
        }
        if (llReadSpeed.getVisibility() != View.INVISIBLE) {
            llReadSpeed.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Maps settings to an activity orientation: portrait; sensor landscape when isFlip is set;
     * otherwise fixed landscape. The data refresh runs 500 ms later, and only if the activity is
     * still alive and the views are bound. setOrientation is called directly with the configured
     * value, so isPortrit is correct before resetDanmuView reads it.
     */
    public void initController(SetConfigBean setConfigBean, int readMode) {
        if (setConfigBean.isPortrit) {
            context.setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, readMode);
        } else {
            if (setConfigBean.isFlip) {
                context.setOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, readMode);
            } else {
                context.setOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, readMode);
            }
        }
        postDelayed(() -> {
            if (context != null && !context.isFinishing() && btnLandscape != null) {
                context.notifyDataSetChanged(setConfigBean.isPager, readMode);
            }
        }, 500);
        setOrientation(setConfigBean.isPortrit);
        llSystem.setVisibility(setConfigBean.isInfo ? View.VISIBLE : View.GONE);
        resetDanmuView(false);
    }

    /**
     * Hint overlays built in addHandView. showHand maps read mode 3 to lRightHand and modes 0, 1
     * and 2 to the other three.
     */
    View lRightHand;
    View pLeftHand;
    View pRightHand;
    View pListHand;

    /**
     * Each overlay is inflated without a parent, so its root layout attributes are dropped and
     * addView gives it FrameLayout's default match-parent size. All start GONE and hide themselves
     * when tapped.
     */
    private void addHandView() {
        lRightHand = LayoutInflater.from(context).inflate(R.layout.view_l_right, null);
        pLeftHand = LayoutInflater.from(context).inflate(R.layout.view_p_left, null);
        pRightHand = LayoutInflater.from(context).inflate(R.layout.view_p_right, null);
        pListHand = LayoutInflater.from(context).inflate(R.layout.view_p_list, null);
        lRightHand.setOnClickListener(clickGoneListener);
        pLeftHand.setOnClickListener(clickGoneListener);
        pRightHand.setOnClickListener(clickGoneListener);
        pListHand.setOnClickListener(clickGoneListener);
        lRightHand.setVisibility(GONE);
        pLeftHand.setVisibility(GONE);
        pRightHand.setVisibility(GONE);
        pListHand.setVisibility(GONE);
        addView(lRightHand);
        addView(pLeftHand);
        addView(pRightHand);
        addView(pListHand);
    }

    /**
     * 阅读一段时间后未收藏的漫画提示收藏
     */
    public void showCollectionHint() {
        // Does nothing if the activity is gone or has no collection helper. When isCollection()
        // returns 1 no hint is shown; any other value shows the toast through PhoneHelper.
        if (context == null || context.isFinishing() || context.getCollectionHelper() == null) {
            return;
        }
        if (context.getCollectionHelper().isCollection() == 1) {
            return;
        }
        PhoneHelper.getInstance().show("喜欢这部漫画就收藏吧");
    }

    /**
     * Loading progress shared by addProgress, hideProgress and resetProgress.
     */
    int progress = 0;

    /**
     * The cap is applied after setProgress, so once the field is at 100 each further call passes
     * 101 to the bar before the field falls back to 100.
     */
    public void addProgress() {
        progress++;
        progressWheel.setProgress(progress);
        if (progress >= 100) {
            progress = 100;
        }
    }

    /**
     * Fills the bar and starts the fade, whose end listener removes the panel, then stops the
     * loading animation if it is running.
     */
    public void hideProgress() {
        progress = 100;
        progressWheel.setProgress(progress);
        flProgress.startAnimation(mAnimFadeOut);
        if (animationDrawable != null) {
            if (animationDrawable.isRunning()) {
                animationDrawable.stop();
            }
        }
    }

    /**
     * Shows the panel again with an empty bar and hides feedback. On the first call it takes the
     * AnimationDrawable from ivLoading, if that drawable is one, and starts it. The message text
     * and colour are reset because showLoadFail replaces the text.
     */
    public void resetProgress() {
        progress = 0;
        progressWheel.setProgress(progress);
        flProgress.setVisibility(View.VISIBLE);
        btnFeedback.setVisibility(GONE);
        if (animationDrawable != null) {
            if (!animationDrawable.isRunning()) {
                animationDrawable.start();
            }
        } else {
            //获取动画
            if (ivLoading.getDrawable() instanceof AnimationDrawable) {
                animationDrawable = (AnimationDrawable) ivLoading.getDrawable();
                animationDrawable.start();
            }
        }
        tvMsg.setText(R.string.show_menu);
        tvMsg.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack4));
    }

    /**
     * 加载失败
     */
    public void showLoadFail(String msg) {
        // Clearing the panel's animation before making it visible keeps a running fade-out from
        // leaving it hidden. The feedback button appears and the loading animation stops. An empty
        // msg falls back to the default failure text.
        flProgress.clearAnimation();
        flProgress.setVisibility(VISIBLE);
        btnFeedback.setVisibility(VISIBLE);
        if (animationDrawable != null && animationDrawable.isRunning()) {
            animationDrawable.stop();
        }
        tvMsg.setText(TextUtils.isEmpty(msg) ? "加载失败，请重试" : msg);
    }

    /**
     * 点击消费，不传递到下方阅读视图
     */
    @OnClick({R.id.fl_progress})
    public void noDoClick() {

    }

    /**
     * An empty or null string hides the network label instead of showing blank text.
     */
    public void setSystemNetText(String string) {
        if (TextUtils.isEmpty(string)) {
            tvNet.setVisibility(GONE);
        } else {
            tvNet.setVisibility(VISIBLE);
            tvNet.setText(string);
        }
    }

    /**
     * Only the first space-separated word of the trimmed title is shown, so "Name Chapter 3"
     * becomes "Name". An empty title leaves the old one in place. The page text goes to three
     * labels.
     */
    public void setSystemTitle(String title, String page) {
        if (!TextUtils.isEmpty(title)) {
            title = title.trim();
            if (title.contains(" ")) {
                title = title.split(" ")[0];
            }
            tvComic.setText(title);
        }
        tvComicPage.setText(page);
        tvSeekP.setText(page);
        tvSeekH.setText(page);
    }

    public void setSystemTime(String format) {
        tvTime.setText(format);
    }

    /**
     * battery is shown as given, both on the bar and as "N%". Any exception is printed and
     * ignored.
     */
    public void setSystemBattery(int battery) {
        try {
            pbBattery.setProgress(battery);
            tvBattery.setText(battery + "%");
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Flips the stored left-hand preference, which defaults to false, and shows the hint for the
     * new side. The first call stores true and shows the left-hand hint.
     */
    public void changeLeftHand() {
        boolean savePLeft = !PreferenceUtil.getBoolean("SAVE_LEFT_HAND", false, context);
        if (savePLeft) {
            pLeftHand.setVisibility(VISIBLE);
        } else {
            pRightHand.setVisibility(VISIBLE);
        }
        PreferenceUtil.putBoolean("SAVE_LEFT_HAND", savePLeft, context);
    }

    /**
     * 左右手提示
     */
    public void showHandHint(SetConfigBean setConfigBean) {
        // Landscape always uses the landscape hint. Portrait picks left or right from isLeftHand.
        if (!setConfigBean.isPortrit) {
            lRightHand.setVisibility(VISIBLE);
        } else {
            if (setConfigBean.isLeftHand) {
                pLeftHand.setVisibility(VISIBLE);
            } else {
                pRightHand.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Mode numbers match the second argument of changeReadMode in onSettingClick: 0 right-hand, 1
     * left-hand, 2 list, 3 landscape. Any other value shows nothing.
     */
    public void showHand(int readMode) {
        switch (readMode) {
            case 0:
                pRightHand.setVisibility(VISIBLE);
                break;
            case 1:
                pLeftHand.setVisibility(VISIBLE);
                break;
            case 2:
                pListHand.setVisibility(VISIBLE);
                break;
            case 3:
                lRightHand.setVisibility(VISIBLE);
                break;
        }
    }

    /**
     * Visibility follows the stored info setting rather than a value passed in.
     */
    public void showSystemBar() {
        boolean info = SetConfigBean.isInfo(context);
        llSystem.setVisibility(info ? View.VISIBLE : GONE);
    }

    public void hideSystemBar() {
        llSystem.setVisibility(View.GONE);
    }

    /**
     * 夜间模式切换后刷新面板
     */
    public void setNightImage() {
        // Only asks the activity to refresh its data with the no-argument notifyDataSetChanged,
        // and only while the activity is alive.
        if (context == null || context.isFinishing()) {
            return;
        }
        context.notifyDataSetChanged();
    }

    //----------------------------------弹幕-----------------------------------

    public void setDanmuNum(String num) {
        danmuButton.setDanmuNum(num);
    }

    /**
     * 按设置显示弹幕
     */
    public void showDanmuView() {
        // Does nothing without a danmu view. It only shows and restarts danmu when the setting is
        // on; when the setting is off the view is left as it is.
        if (context.danmuView == null) {
            return;
        }
        if (SetConfigBean.isShowDanmu(context)) {
            context.danmuView.setVisibility(VISIBLE);
            if (context.danmuView.isStop()) {
                context.danmuView.start();
            }
        }
    }

    /**
     * Pauses rather than clears, so showDanmuView can resume the same danmu.
     */
    public void hideDanmuView() {
        if (context.danmuView == null) {
            return;
        }
        context.danmuView.pause();
        context.danmuView.setVisibility(GONE);
    }

    /**
     * @param isRefresh 重新读取当前页弹幕
     */
    public void resetDanmuView(boolean isRefresh) {
        // The danmu button appears only in portrait, based on isPortrit. With danmu turned off,
        // existing danmu are cleared and the view hidden. isRefresh also asks the activity to
        // reload the current page's danmu.
        if (context.danmuView == null) {
            return;
        }
        boolean isShow = SetConfigBean.isShowDanmu(context);
        danmuButton.setVisibility(isPortrit ? VISIBLE : GONE);
        if (isShow) {
            showDanmuView();
        } else {
            context.danmuView.clearDanmu();
            context.danmuView.setVisibility(GONE);
        }
        if (isRefresh) {
            context.refreshDanmuInfo(true);
        }
    }

    /**
     * 发弹幕
     */
    public void showDanmuDialog() {
        if (PlatformBean.isKmh()) {
            new KMHReadDanmuSheetDialog(context).show();
        } else {
            new ReadDanmuSheetDialog(context).show();
        }
    }

    @Override
    public void onSettingClick(View v, int readMode) {
        context.stopScroll();
        if (v == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.tv_help) {
            //查看帮助
            showHand(readMode);
        } else if (id == R.id.tv_more_setting) {
            ReadingSettingActivity.startActivity(context, true);
        } else if (id == R.id.ll_p_right) {
            context.changeReadMode(readMode, 0);
        } else if (id == R.id.ll_p_left) {
            context.changeReadMode(readMode, 1);
        } else if (id == R.id.ll_p_list) {
            context.changeReadMode(readMode, 2);
        } else if (id == R.id.ll_l_list) {
            //横版
            context.changeReadMode(readMode, 3);
        }
    }

    @Override
    public void onChange(int definition) {
        context.changePicDefinition(definition);
    }

    /**
     * 切换自动滚动的显示
     */
    public void switchReadStartStop(boolean run) {
        // Swaps the page seek row for the speed row, and back, only for the orientation in
        // isPortrit; the other orientation's rows are left unchanged.
        if (run) {
            tvReadStartStop.setText(R.string.read_stop_hint);
            ivReadStartStop.setImageResource(R.mipmap.read_stop_ic);
            if (isPortrit) {
                llP.setVisibility(GONE);
                llReadSpeed.setVisibility(VISIBLE);
            } else {
                llH.setVisibility(GONE);
                llReadSpeedH.setVisibility(VISIBLE);
            }
        } else {
            tvReadStartStop.setText(R.string.read_start_hint);
            ivReadStartStop.setImageResource(R.mipmap.read_start_ic);
            if (isPortrit) {
                llP.setVisibility(VISIBLE);
                llReadSpeed.setVisibility(GONE);
            } else {
                llH.setVisibility(VISIBLE);
                llReadSpeedH.setVisibility(GONE);
            }
        }
    }

    /**
     * Receives the raw seek bar progress, not a page index.
     */
    public interface OnSeekPageChangeListener {
        void pageChange(int position);
    }
}
