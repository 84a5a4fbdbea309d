/*
 * Builds the reading screen's control overlay as a FrameLayout that must sit inside a
 * LocalReadActivity, because initView casts the context to that class and every action is
 * forwarded to it. It inflates a top bar and a bottom bar, paired portrait and landscape seek bars
 * for page and scroll speed, a brightness panel, a loading overlay and four tap-to-dismiss
 * hand-hint views. The isSeekTouch flag is shared by all four page and speed bars: it decides
 * whether progress changes are forwarded and whether the panel may hide. Every interaction goes
 * through clickButton, which restarts a 5 second auto-hide timer. initController sets orientation
 * and brightness from a SetConfigBean, and setTitlePage keeps the page bars in step with the
 * reader.
 */
package com.raldazo.icartoon.ui.read;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatSeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.log.util.LogUtil;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.listener.AnimationListenerImp;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.ui.set.ReadingSettingActivity;
import com.raldazo.icartoon.utils.LightnessController;
import com.raldazo.icartoon.utils.PreferenceUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.LocalReadSettingDialog;
import com.raldazo.icartoon.view.dialog.LocalReadShareSheetDialog;

/**
 * 阅读页控制面板
 */
public class LocalReadController extends FrameLayout implements LocalReadSettingDialog.OnDialogListener{
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_page)
    TextView tvPage;
    @BindView(R.id.tv_comic_page)
    TextView tvComicPage;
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
    /**
     * Portrait page bar. It is paired with sbH, and both always receive the same value, on a 0 to
     * 100 percent scale written by setTitlePage.
     */
    @BindView(R.id.sb_p)
    AppCompatSeekBar sbP;
    @BindView(R.id.ib_back)
    ImageView ibBack;
    @BindView(R.id.ib_progress_back)
    View ibProgressBack;
    @BindView(R.id.fl_h)
    FrameLayout flH;
    @BindView(R.id.ll_h)
    LinearLayout llH;
    @BindView(R.id.sb_h)
    AppCompatSeekBar sbH;
    @BindView(R.id.tv_seek_h)
    TextView tvSeekH;
    @BindView(R.id.fl_p)
    FrameLayout flP;
    @BindView(R.id.ll_p)
    LinearLayout llP;
    @BindView(R.id.tv_seek_p)
    TextView tvSeekP;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.cb_brightness)
    AppCompatCheckBox cbBrightness;
    @BindView(R.id.fl_brightness)
    FrameLayout flBrightness;
    @BindView(R.id.sb_brightness)
    AppCompatSeekBar sbBrightness;
    @BindView(R.id.tv_net)
    TextView tvNet;
    @BindView(R.id.tv_comic)
    TextView tvComic;
    @BindView(R.id.ll_system)
    LinearLayout llSystem;
    @BindView(R.id.pb_battery)
    ProgressBar pbBattery;
    @BindView(R.id.tv_battery)
    TextView tvBattery;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_landscape)
    TextView tvLandscape;
    @BindView(R.id.iv_landscape)
    ImageView ivLandscape;
    /**
     * Loading overlay, faded out by hideProgress and shown again by resetProgress.
     */
    @BindView(R.id.fl_progress)
    FrameLayout flProgress;
    @BindView(R.id.progress_wheel)
    ProgressBar progressWheel;
    @BindView(R.id.iv_loading)
    ImageView ivLoading;
    @BindView(R.id.btn_try_again)
    View btnTryAgain;
    @BindView(R.id.ll_fail_btn)
    LinearLayout llFailBtn;
    @BindView(R.id.btn_go_source)
    View btnGoSource;
    @BindView(R.id.btn_feedback)
    View btnFeedback;
    @BindView(R.id.ll_top_title)
    LinearLayout llTopTitle;
    @BindView(R.id.ll_read_speed)
    LinearLayout llReadSpeed;
    /**
     * Portrait scroll speed bar, mirrored by sbReadSpeedH. Both run 0 to 100, start at 50 and are
     * moved in steps of 10 by the plus and minus buttons.
     */
    @BindView(R.id.sb_read_speed)
    AppCompatSeekBar sbReadSpeed;
    @BindView(R.id.ll_read_speed_h)
    LinearLayout llReadSpeedH;
    @BindView(R.id.sb_read_speed_h)
    AppCompatSeekBar sbReadSpeedH;
    @BindView(R.id.iv_read_start_stop)
    ImageView ivReadStartStop;
    @BindView(R.id.tv_read_start_stop)
    TextView tvReadStartStop;
    @BindView(R.id.iv_read_speed_reduce)
    ImageView ivReadSpeedReduce;
    @BindView(R.id.iv_read_speed_add)
    ImageView ivReadSpeedAdd;
    @BindView(R.id.iv_read_speed_reduce_h)
    ImageView ivReadSpeedReduceH;
    @BindView(R.id.iv_read_speed_add_h)
    ImageView ivReadSpeedAddH;

    /**
     * Host activity, cast in initView, so placing this view under any other Context throws a
     * ClassCastException.
     */
    private LocalReadActivity context;
    private Animation mAnimSlideOutBottom;
    private Animation mAnimSlideInBottom;
    private Animation mAnimSlideOutTop;
    private Animation mAnimSlideInTop;
    private Animation mAnimFadeOut;
    /**
     * Cached from ivLoading the first time resetProgress finds an AnimationDrawable there.
     */
    private AnimationDrawable animationDrawable;
    /**
     * When null, dragging the page bars only restarts the hide timer and moves no page.
     */
    private OnSeekPageChangeListener pageChangeListener;
    /**
     * Set true when a user starts dragging any page or speed bar and false when the drag ends.
     * While it is true, onProgressChanged forwards values, setTitlePage leaves the bars alone and
     * hide does nothing.
     */
    private boolean  isSeekTouch;
    /**
     * Posted by clickButton; skips hiding if the activity is finishing or the panel is already
     * hidden.
     */
    private Runnable hideRunnable=()->{
        if (context!=null&&!context.isFinishing()&&isShowing()){
            hide();
        }
    };

    /**
     * Posted 500 ms after setTitle to make the title row and title text measure again; returns
     * early if the activity or the bound row is gone.
     */
    private Runnable titleRunnable=()->{
        if (context==null||context.isFinishing()||llTopTitle==null){
            return;
        }

        llTopTitle.requestLayout();
        tvTitle.requestLayout();
    };

    //手机方向
    private boolean isPortrit;
    //屏幕亮度
    private int screenBrightness;

    /**
     * Shared by the brightness panel and the four hint views, so one tap anywhere on them removes
     * them from layout.
     */
    OnClickListener clickGoneListener=new OnClickListener() {
        @Override
        public void onClick(View v) {
            v.setVisibility(GONE);
        }
    };

    /**
     * 分享对话框
     */
    private LocalReadShareSheetDialog shareSheetDialog;
    /**
     * 是否显示弹出框
     */
    private boolean isShowing;
    /**
     * Set by the previous and next arrows in nextClick and cleared only by hide.
     */
    private boolean isClicking;
    public boolean isClicking() {
        return isClicking;
    }
    public LocalReadController(@NonNull Context context) {
        this(context,null);
    }

    public LocalReadController(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * Both shorter constructors chain here, so every construction path runs initView exactly once.
     */
    public LocalReadController(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Loads the animations, inflates and binds the layout, then wires listeners and adds the hint
     * views. The listeners and hints reference bound views, so the bind must come before them. The
     * hints are added after the main layout, so FrameLayout draws them on top.
     */
    private void initView() {
        context= (LocalReadActivity) getContext();
        mAnimSlideOutBottom = AnimationUtils.loadAnimation(context, R.anim.option_leave_from_bottom);
        mAnimSlideInBottom = AnimationUtils.loadAnimation(context, R.anim.option_entry_from_bottom);
        mAnimSlideOutTop = AnimationUtils.loadAnimation(context, R.anim.option_leave_from_top);
        mAnimSlideInTop = AnimationUtils.loadAnimation(context, R.anim.option_entry_from_top);
        mAnimFadeOut = AnimationUtils.loadAnimation(context, R.anim.anima_alpha_share_out);
        View view= LayoutInflater.from(context).inflate(R.layout.view_local_read_controller,null);
        addView(view);
        ButterKnife.bind(this,view);
        // Tints the loading wheel with the theme colour taken from the application resources.
        Utils.setProgressColor(progressWheel,App.getInstance().getResources().getColor(R.color.themeSetChange));

        flBrightness.setVisibility(GONE);
        // Brightness is handled on a 0 to 255 scale; the same value is passed to
        // LightnessController and stored under SAVE_BRIGHTNESS.
        sbBrightness.setMax(255);
        // The screen brightness is captured once here. initController uses it as a fallback, and
        // the settings dialog receives it.
        screenBrightness=LightnessController.getLightness(context);

        // Exit animations mark the bars INVISIBLE only when they finish, so the slide stays
        // visible; INVISIBLE keeps their layout space.
        mAnimSlideOutTop.setAnimationListener(new AnimationListenerImp(){
            @Override
            public void onAnimationEnd(Animation animation) {
                llTop.setVisibility(View.INVISIBLE);
            }
        });
        mAnimSlideOutBottom.setAnimationListener(new AnimationListenerImp(){
            @Override
            public void onAnimationEnd(Animation animation) {
                llBottom.setVisibility(View.INVISIBLE);
            }
        });

        // Entry animations make the bars visible as soon as they start, so the slide-in can be
        // seen.
        mAnimSlideInTop.setAnimationListener(new AnimationListenerImp(){
            @Override
            public void onAnimationStart(Animation animation) {
                llTop.setVisibility(View.VISIBLE);
            }
        });
        mAnimSlideInBottom.setAnimationListener(new AnimationListenerImp(){
            @Override
            public void onAnimationStart(Animation animation) {
                llBottom.setVisibility(View.VISIBLE);
            }
        });
        // Takes the loading overlay out of layout once the fade finishes.
        mAnimFadeOut.setAnimationListener(new AnimationListenerImp(){
            @Override
            public void onAnimationEnd(Animation animation) {
                flProgress.setVisibility(GONE);
            }
        });
        initListener();
        addHandView();
    }
    private void initListener() {
        flBrightness.setOnClickListener(clickGoneListener);
        sbReadSpeed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only forwards while isSeekTouch is true. The plus and minus buttons and
                // setProgress calls made outside a drag therefore never call the activity from
                // here. The mirrored setProgress inside onStopTrackingTouch happens before the
                // flag is cleared, so it sends the same value once more.
                if (isSeekTouch){
                    clickButton();
                    // Maps progress to the value passed on with integer arithmetic: 0 gives 16000,
                    // 50 gives 16000-600000/80=8500, 80 gives 4000 and 100 gives 1000, so higher
                    // progress passes a smaller number.
                    context.setScrollHelperSpeed(16000-(12000*progress/80));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isSeekTouch=true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Copies the final position into both orientation bars so they stay equal, then
                // clears the drag flag before hiding, because hide refuses while it is set.
                int progress=seekBar.getProgress();
                sbReadSpeed.setProgress(progress);
                sbReadSpeedH.setProgress(progress);
                isSeekTouch=false;
                if (isShowing()){
                    hide();
                }
            }
        });
        sbReadSpeedH.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (isSeekTouch){
                    clickButton();
                    context.setScrollHelperSpeed(16000-(12000*progress/80));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isSeekTouch=true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress=seekBar.getProgress();
                sbReadSpeed.setProgress(progress);
                sbReadSpeedH.setProgress(progress);
                isSeekTouch=false;
                if (isShowing()){
                    hide();
                }
            }
        });
        // Max and starting value are set after the listeners exist, but isSeekTouch is false, so
        // no speed is sent for the initial 50.
        sbReadSpeed.setMax(100);
        sbReadSpeedH.setMax(100);
        sbReadSpeed.setProgress(50);
        sbReadSpeedH.setProgress(50);


        sbP.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Passes the raw bar progress, on the percent scale that setTitlePage writes, as
                // the position. Converting it to a page is left to the listener.
                if (isSeekTouch){
                    clickButton();
                    if (pageChangeListener!=null){
                        pageChangeListener.pageChange(progress);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isSeekTouch=true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress=seekBar.getProgress();
                // Syncs the landscape and portrait page bars to the released value; if sbH
                // changes, its own listener repeats pageChange with the same value while the flag
                // is still set.
                sbH.setProgress(progress);
                sbP.setProgress(progress);
                isSeekTouch=false;
                if (isShowing()){
                    hide();
                }
            }
        });

        sbH.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (isSeekTouch){
                    clickButton();
                    if (pageChangeListener!=null){
                        pageChangeListener.pageChange(progress);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isSeekTouch=true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress=seekBar.getProgress();
                sbH.setProgress(progress);
                sbP.setProgress(progress);
                isSeekTouch=false;
                if (isShowing()){
                    hide();
                }
            }
        });


        sbBrightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The tag is non-null only between start and stop of a user drag, so setProgress
                // calls from initController do not change brightness here.
                if(seekBar.getTag()!=null)
                    LightnessController.setLightness(context,progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                seekBar.setTag("");
                // Dragging switches off system brightness. If the box was checked, its listener
                // fires, applies the bar value and saves the flag as false.
                cbBrightness.setChecked(false);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seekBar.setTag(null);
                cbBrightness.setChecked(false);
                // Only the released value is persisted, not every intermediate step.
                PreferenceUtil.putInt("SAVE_BRIGHTNESS",seekBar.getProgress(),context);
            }
        });
        cbBrightness.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking the box passes -1.0F only once initController has set the tag, so the
                // initial setChecked there does not apply it. Unchecking reapplies the bar's
                // value. The flag is saved in both cases.
                if (isChecked){
                    if(buttonView.getTag()!=null)
                        LightnessController.setLightness(context,-1.0F);
                }else{
                    LightnessController.setLightness(context,sbBrightness.getProgress());
                }
                PreferenceUtil.putBoolean("SAVE_BRIGHTNESS_SYSTEM",isChecked,context);
            }
        });
    }

    //拖动监听
    public void setOnSeekPageChangeListener(OnSeekPageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    /**
     * 设置标题
     *
     */
    public void setTitle(String title) {
        //是否需要截取
        if(!TextUtils.isEmpty(title)){
            // Trims the title and keeps only the text before the first space, so "Comic Name 12"
            // shows as "Comic". A null or empty title keeps the previous text.
            title=title.trim();
            if(title.contains(" ")){
                title=title.split(" ")[0];
            }
            tvTitle.setText(title);
        }
        // Removing the pending runnable first makes rapid calls collapse into a single relayout
        // 500 ms after the last one.
        llTopTitle.removeCallbacks(titleRunnable);
        llTopTitle.postDelayed(titleRunnable,500);
    }

    public void setTitlePage(String title,int page,int size){
        // The page is zero-based and shown one-based: page 0 of 20 displays "1/20", and the same
        // string goes to the system bar and both seek labels.
        tvPage.setText((page+1)+"/"+size);
        setSystemTitle(title,(page+1)+"/"+size);
        // Skipped during a drag so the bar under the finger is not pulled back by the reader.
        if (!isSeekTouch){
            // The percentage is truncated: page 4 of 20 gives 5/20*100=25, and page 19 gives 100.
            // Page 0 is forced to 0 rather than 5. A size of 0 yields NaN or infinity from the
            // float division, which the int cast turns into 0 or Integer.MAX_VALUE, and the bar
            // then clamps.
            int progress=(int)((page==0?0:(float)(page+1))/size*100);
            sbH.setProgress(progress);
            sbP.setProgress(progress);
        }
    }

    /**
     * Starts both entry animations, marks the panel shown and arms the 5 second auto-hide.
     */
    public void show(){
        llBottom.startAnimation(mAnimSlideInBottom);
        llTop.startAnimation(mAnimSlideInTop);
        isShowing=true;
        clickButton();
    }

    /**
     * Every interaction calls this, so the panel hides 5 seconds after the last touch rather than
     * after the first.
     */
    private void clickButton(){
        removeCallbacks(hideRunnable);
        postDelayed(hideRunnable,5000);
    }

    /**
     * Refuses while a bar is being dragged. The pending hideRunnable then does nothing, and the
     * bar's onStopTrackingTouch hides the panel when the drag ends.
     */
    public void hide() {
        if (isSeekTouch){
            return;
        }
        llBottom.startAnimation(mAnimSlideOutBottom);
        llTop.startAnimation(mAnimSlideOutTop);
        isShowing=false;
        isClicking=false;
    }

    /**
     * 是否显示
     * @return
     */
    public boolean isShowing(){
        return isShowing;
    }

    /**
     * Routes both previous arrows to the activity's volumeUp and both next arrows to volumeDown,
     * and keeps the panel up with clickButton.
     */
    @OnClick({R.id.iv_previous1,R.id.iv_previous2,R.id.iv_next1,R.id.iv_next2})
    public void nextClick(View v){
        isClicking=true;
        clickButton();
        switch (v.getId()){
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
    @OnClick({R.id.btn_share,R.id.btn_left,R.id.btn_brightness,R.id.btn_landscape,
            R.id.btn_set,R.id.ib_back,R.id.ib_progress_back,R.id.btn_try_again,
            R.id.btn_go_source,R.id.btn_feedback,R.id.tv_msg,R.id.iv_read_speed_reduce,
            R.id.iv_read_speed_add,R.id.iv_read_speed_reduce_h,R.id.iv_read_speed_add_h})
    public void click(View v){
        // The timer restarts for every listed button, including the ones that otherwise do
        // nothing.
        clickButton();
        switch (v.getId()){
            // The activity's own speed is lowered before the bar is checked, so it changes even
            // when the bar is already at 0. One tap takes the bar from 50 to 40. From 5 the result
            // of -5 is caught by the negative test and clamped to 0. Both bars are always set
            // together.
            case R.id.iv_read_speed_reduce:
            case R.id.iv_read_speed_reduce_h:
                context.reduceScrollHelperSpeed();
                if (sbReadSpeed.getProgress()==0){
                    return;
                }
                if (sbReadSpeed.getProgress()>100){
                    sbReadSpeed.setProgress(90);
                    sbReadSpeedH.setProgress(90);
                }else if(sbReadSpeed.getProgress()<0){
                    sbReadSpeed.setProgress(0);
                    sbReadSpeedH.setProgress(0);
                }else{
                    int progress=sbReadSpeed.getProgress()-10;
                    if (progress!=0&&progress<=0||(progress>=100&&progress!=100)){
                        sbReadSpeed.setProgress(0);
                        sbReadSpeedH.setProgress(0);
                    }else{
                        sbReadSpeed.setProgress(progress);
                        sbReadSpeedH.setProgress(progress);
                    }
                }
                break;
            // Mirrors the decrease: 50 goes to 60, and 95 would give 105, which the over-100 test
            // clamps to 100. At exactly 100 the activity speed still rises, but the bar is left
            // alone.
            case R.id.iv_read_speed_add:
            case R.id.iv_read_speed_add_h:
                context.addScrollHelperSpeed();
                if (sbReadSpeed.getProgress()==100){
                    return;
                }
                if (sbReadSpeed.getProgress()>100){
                    sbReadSpeed.setProgress(100);
                    sbReadSpeedH.setProgress(100);
                }else if(sbReadSpeed.getProgress()<0){
                    sbReadSpeed.setProgress(10);
                    sbReadSpeedH.setProgress(10);
                }else{
                    int progress=sbReadSpeed.getProgress()+10;
                    if (progress!=100&&progress>=100||(progress<=0&&progress!=0)){
                        sbReadSpeed.setProgress(100);
                        sbReadSpeedH.setProgress(100);
                    }else{
                        sbReadSpeed.setProgress(progress);
                        sbReadSpeedH.setProgress(progress);
                    }
                }
                break;
            //分享
            case R.id.btn_share:
                // Scrolling stops and the panel hides before the share sheet opens. The dialog is
                // kept in a field so onActivityResult can reach it.
                context.stopScroll();
                hide();
                shareSheetDialog=new LocalReadShareSheetDialog(context);
                shareSheetDialog.show();
                break;
            //左右手
            case R.id.btn_left:
                PhoneHelper.getInstance().show(context.getString(R.string.local_read_label));
                break;
            //自动滚动
            case R.id.btn_brightness:
                context.switchScroll();
                break;
            //目录
            case R.id.btn_landscape:
                context.stopScroll();
                hide();
                PhoneHelper.getInstance().show(context.getString(R.string.local_read_directory));
                break;
            case R.id.btn_set:
                // Guards against a double tap on the settings button. The dialog receives the
                // brightness captured in initView and reports its clicks to onSettingClick.
                Utils.noMultiClick(btnSet);
                LocalReadSettingDialog dialog=new LocalReadSettingDialog(context,screenBrightness);
                dialog.setOnDialogListener(this);
                dialog.show();
                hide();
                break;
            //返回
            case R.id.ib_back:
                context.stopScroll();
                hide();
                context.onBackPressed();
                break;
            case R.id.ib_progress_back:
                // The back button on the loading overlay finishes the activity through Utils
                // instead of going through onBackPressed.
                Utils.finishUp(context);
                break;
            // These cases only restart the hide timer, through the clickButton call above.
            case R.id.btn_try_again:
            case R.id.btn_go_source:
                break;
            case R.id.btn_feedback:
                context.goToFeedBack(v);
                break;
            case R.id.tv_msg:
                break;
        }
    }

    /**
     * 左右手提示
     */
    public void showHandHint(SetConfigBean setConfigBean) {
        if (!setConfigBean.isPortrit) {
            lRightHand.setVisibility(VISIBLE);
        }else {
            //竖屏
            if (setConfigBean.isLeftHand) {
                pLeftHand.setVisibility(VISIBLE);
            } else {
                pRightHand.setVisibility(VISIBLE);
            }
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any orientation other than portrait, including an undefined one, is treated as
        // landscape.
        setOrientation(newConfig.orientation==Configuration.ORIENTATION_PORTRAIT);
    }

    /**
     * @param isPortrit 屏幕方向
     */
    public void setOrientation(boolean isPortrit) {
        // Remembered so switchReadStartStop knows which bar row to swap.
        this.isPortrit=isPortrit;
        // Shows only the current orientation's page row and bar. Both speed rows are made
        // INVISIBLE, so they return only through switchReadStartStop.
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
        if (llReadSpeedH.getVisibility()!=View.INVISIBLE){
            llReadSpeedH.setVisibility(View.INVISIBLE);
        }
        if (llReadSpeed.getVisibility()!=View.INVISIBLE){
            llReadSpeed.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Requests a fixed portrait orientation, sensor-driven landscape when isFlip is set, or fixed
     * landscape otherwise.
     */
    public void initController(SetConfigBean setConfigBean,int readMode) {
        LogUtil.e("initController "+setConfigBean.isPortrit);
        if (setConfigBean.isPortrit) {
            context.setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT,readMode);
        } else {
            if (setConfigBean.isFlip) {
                context.setOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE,readMode);
            } else {
                context.setOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE,readMode);
            }
        }
        // Reloads the reader 500 ms later, after the orientation request. A null btnLandscape
        // means the views are no longer bound, so the call is skipped.
        postDelayed(()->{
            if (context!=null&&!context.isFinishing()&&btnLandscape!=null){
                context.notifyDataSetChanged(setConfigBean.isPager,readMode);
            }
        },500);
        setOrientation(setConfigBean.isPortrit);
        llSystem.setVisibility(setConfigBean.isInfo?View.VISIBLE:View.GONE);
        cbBrightness.setChecked(setConfigBean.isBrightnessSystem);
        // A negative stored brightness falls back to the screen value captured in initView, or to
        // 100 if that is negative as well. For example, a stored -1 with a screen value of 180
        // sets the bar to 180.
        if(setConfigBean.brightness<0){
            if(screenBrightness<0){
                sbBrightness.setProgress(100);
            }else{
                sbBrightness.setProgress(screenBrightness);
            }
        }else {
            sbBrightness.setProgress(setConfigBean.brightness);
        }
        // The seek listener ignores these setProgress calls because its tag is null, so the bar
        // value is applied here unless system brightness is chosen.
        if (!setConfigBean.isBrightnessSystem)
        LightnessController.setLightness(context, sbBrightness.getProgress());
        // Setting the tag last means the setChecked above never passes -1.0F on the first call.
        // Later calls and user taps do.
        cbBrightness.setTag("");
    }

    /**
     * Created once in addHandView and shown by showHand, showHandHint or changeLeftHand. A tap on
     * a hint hides it through clickGoneListener.
     */
    View lRightHand;
    View pLeftHand;
    View pRightHand;
    View pListHand;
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
     * Loading wheel value, raised by addProgress and set to 0 or 100 by resetProgress and
     * hideProgress.
     */
    int progress = 0;

    /**
     * The wheel is set before the cap, so once the field is pulled back to 100, later calls pass
     * 101, which the bar clamps to its maximum.
     */
    public void addProgress() {
        progress++;
        progressWheel.setProgress(progress);
        if (progress >= 100) {
            progress = 100;
        }
    }

    /**
     * Fills the wheel, fades the overlay out (the animation listener then removes it from layout)
     * and stops the loading animation if it is running.
     */
    public void hideProgress() {
        progress = 100;
        progressWheel.setProgress(progress);
        flProgress.startAnimation(mAnimFadeOut);
        if (animationDrawable!=null){
            if(animationDrawable.isRunning()){
                animationDrawable.stop();
            }
        }
    }

    /**
     * Shows the overlay again with a cleared wheel, hidden retry and fail buttons, the default
     * message and colour, and the loading animation running.
     */
    public void resetProgress() {
        progress = 0;
        progressWheel.setProgress(progress);
        flProgress.setVisibility(View.VISIBLE);
        btnTryAgain.setVisibility(GONE);
        if (animationDrawable!=null){
            if(!animationDrawable.isRunning()){
                animationDrawable.start();
            }
        }else{
            //获取动画
            if(ivLoading.getDrawable() instanceof AnimationDrawable){
                animationDrawable=(AnimationDrawable)ivLoading.getDrawable();
                animationDrawable.start();
            }
        }
        llFailBtn.setVisibility(GONE);
        tvMsg.setText(null);
        tvMsg.setText(R.string.show_menu);
        tvMsg.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack4));
    }

    /**
     * Registering a click handler makes the overlay and bottom bar clickable, so taps on them are
     * consumed instead of reaching the views beneath.
     */
    @OnClick({R.id.fl_progress,R.id.ll_bottom})
    public void noDoClick(){

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the share sheet needs results, and it exists only after the share button has been
        // pressed once.
        if (shareSheetDialog!=null){
            shareSheetDialog.onActivityResult(requestCode,resultCode,data);
        }
    }

    public void setSystemNetText(String string) {
        // A null or empty network text removes the label from layout instead of showing it blank.
        if (TextUtils.isEmpty(string)){
            tvNet.setVisibility(GONE);
        }else{
            tvNet.setVisibility(VISIBLE);
            tvNet.setText(string);
        }
    }

    /**
     * Uses the same first-word trimming as setTitle and writes the page text to the system bar and
     * to both seek-bar labels.
     */
    public void setSystemTitle(String title,String page) {
        //是否需要截取
        if(!TextUtils.isEmpty(title)){
            title=title.trim();
            if(title.contains(" ")){
                title=title.split(" ")[0];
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
     * The same number drives the battery bar and its percent label. Any failure is printed rather
     * than thrown to the caller.
     */
    public void setSystemBattery(int battery) {
        try{
            pbBattery.setProgress(battery);
            tvBattery.setText(battery+"%");
        }catch (Throwable throwable){
            throwable.printStackTrace();
        }
    }

    public void changeLeftHand(){
        // Flips the stored SAVE_LEFT_HAND flag, which defaults to false. The first call therefore
        // stores true and shows the left-hand hint.
        boolean savePLeft=!PreferenceUtil.getBoolean("SAVE_LEFT_HAND", false,context);
        if (savePLeft){
            pLeftHand.setVisibility(VISIBLE);
        }else{
            pRightHand.setVisibility(VISIBLE);
        }
        PreferenceUtil.putBoolean("SAVE_LEFT_HAND",savePLeft,context);
    }

    /**
     * Read modes 0 to 3 match the codes that onSettingClick passes to changeReadMode: portrait
     * right, portrait left, portrait list and landscape. Any other value shows no hint.
     */
    public void showHand(int readMode) {
        switch (readMode){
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

    public void showSystemBar(){
        // Reads the info setting from storage each time rather than from the config passed to
        // initController.
        boolean info=SetConfigBean.isInfo(context);
        llSystem.setVisibility(info?View.VISIBLE:GONE);
    }

    public void hideSystemBar(){
        llSystem.setVisibility(View.GONE);
    }

    /**
     * Scrolling stops even when the view is null. The help item shows the hint for the current
     * mode, and each layout item requests its mode code from the activity.
     */
    @Override
    public void onSettingClick(View v, int readMode) {
        context.stopScroll();
        if (v==null){
            return;
        }
        int id=v.getId();
        if (id==R.id.tv_help){
            //查看帮助
            showHand(readMode);
        }else{
            //其他更多设置
            if(id==R.id.tv_more_setting){
                ReadingSettingActivity.startActivity(context,true);
            }else if(id==R.id.ll_p_right){
                context.changeReadMode(readMode,0);
            }else if(id==R.id.ll_p_left){
                context.changeReadMode(readMode,1);
            }else if(id==R.id.ll_p_list){
                context.changeReadMode(readMode,2);
            }else if(id==R.id.ll_l_list){
                //横版
                context.changeReadMode(readMode,3);
            }
        }
    }

    /**
     * Uses the orientation last passed to setOrientation. Running swaps that orientation's page
     * row for its speed row, and stopping swaps them back, hiding the speed row with GONE rather
     * than INVISIBLE.
     */
    public void switchReadStartStop(boolean run) {
        if (run){
            tvReadStartStop.setText(R.string.read_stop_hint);
            tvReadStartStop.setTextColor(getResources().getColor(R.color.colorWhite));
            ivReadStartStop.setImageResource(R.mipmap.read_stop_ic);
            if (isPortrit){
                llP.setVisibility(GONE);
                llReadSpeed.setVisibility(VISIBLE);
            }else{
                llH.setVisibility(GONE);
                llReadSpeedH.setVisibility(VISIBLE);
            }
        }else{
            tvReadStartStop.setText(R.string.read_start_hint);
            tvReadStartStop.setTextColor(getResources().getColor(R.color.colorWhite));
            ivReadStartStop.setImageResource(R.mipmap.read_start_ic);
            if (isPortrit){
                llP.setVisibility(VISIBLE);
                llReadSpeed.setVisibility(GONE);
            }else{
                llH.setVisibility(VISIBLE);
                llReadSpeedH.setVisibility(GONE);
            }
        }
    }

    /**
     * Receives the raw seek bar progress while the user drags a page bar.
     */
    public static interface OnSeekPageChangeListener{
        void pageChange(int position);
    }
}
