/*
 * Hosts a danmaku view and a slide-in settings panel for opacity, scroll speed and full-screen
 * region inside a ComicVideoDetailsActivity. Construction inflates the layout, binds the views and
 * builds the DanmakuContext. It then restores the saved alpha, speed and region from SetConfigBean
 * before any listener is attached. Later changes on the seek bars and the switch are applied to
 * the context and written back to SetConfigBean. The host calls prepare with the response text to
 * load items, after which the draw callback starts drawing, and then drives playback through
 * start, pause, seekTo, stop and enabledDanmu. The isTouchPureSwitchView flag is shared by
 * setDanmuRegion and the switch listener and decides whether a switch callback is applied and
 * saved.
 */
package com.raldazo.video.view.danmu;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.other.PureSwitchView;
import com.raldazo.video.constant.VideoConstants;
import com.raldazo.video.danmu.danmaku.controller.DrawHandler;
import com.raldazo.video.danmu.danmaku.danmaku.loader.ILoader;
import com.raldazo.video.danmu.danmaku.danmaku.loader.IllegalDataException;
import com.raldazo.video.danmu.danmaku.danmaku.loader.android.DanmakuLoaderFactory;
import com.raldazo.video.danmu.danmaku.danmaku.model.BaseDanmaku;
import com.raldazo.video.danmu.danmaku.danmaku.model.DanmakuTimer;
import com.raldazo.video.danmu.danmaku.danmaku.model.android.DanmakuContext;
import com.raldazo.video.danmu.danmaku.danmaku.model.android.Danmakus;
import com.raldazo.video.danmu.danmaku.danmaku.parser.BaseDanmakuParser;
import com.raldazo.video.danmu.danmaku.danmaku.parser.JsonDanmakuParser;
import com.raldazo.video.danmu.danmaku.ui.widget.DanmakuView;
import com.raldazo.video.ui.detail.ComicVideoDetailsActivity;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class VideoDanmuView extends RelativeLayout {
    /**
     * Assigned by casting getContext() in init, so the view must be inflated with a
     * ComicVideoDetailsActivity as its context; any other context type throws ClassCastException.
     */
    private ComicVideoDetailsActivity context;

    @BindView(R.id.dk_danmu)
    DanmakuView mDanmakuView;
    @BindView(R.id.ll_operate)
    LinearLayout llOperate;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.seek_alpha)
    SeekBar seekAlpha;
    @BindView(R.id.tv_alpha)
    TextView tvAlpha;
    @BindView(R.id.seek_speed)
    SeekBar seekSpeed;
    @BindView(R.id.tv_speed)
    TextView tvSpeed;
    @BindView(R.id.ps_full_screen)
    PureSwitchView psFullScreen;

    private Animation mAnimSlideOutRight;
    private Animation mAnimSlideInRight;

    /**
     * Starts true. setDanmuRegion sets it false, and while it is false the next switch callback
     * only sets it back to true, without applying or saving a region.
     */
    private boolean isTouchPureSwitchView = true;
    /**
     * Set only by the slide-out animation's listener; hideOperate ignores calls while it is true.
     */
    private boolean isPlayingAnim;

    public VideoDanmuView(Context context) {
        super(context);
        init();
    }

    public VideoDanmuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VideoDanmuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        context = (ComicVideoDetailsActivity) getContext();
        mAnimSlideOutRight = AnimationUtils.loadAnimation(context, R.anim.option_leave_from_right);
        mAnimSlideInRight = AnimationUtils.loadAnimation(context, R.anim.option_entry_from_right);
        // initView runs before initListener, so restoring saved values with setProgress does not
        // pass through the seek bar listener and does not write them back.
        initView();
        initListener();
    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.view_media_player_danmu_operate, this, true);
        // Binding must come before the init calls below, because initCallback and the restore
        // steps use mDanmakuView, seekAlpha, seekSpeed and psFullScreen.
        ButterKnife.bind(this);
        // initDanmu must run before initDanmuContext, which dereferences the mDanmuContext that
        // initDanmu creates.
        initDanmu();//初始化弹幕数据
        initDanmuContext();//设置弹幕默认属性
        initCallback();//弹幕回调

        // Each saved value is applied directly as well as shown on its bar, since setProgress
        // triggers no listener at this point.
        int dmAlpha = SetConfigBean.getDMAlpha(context);
        seekAlpha.setProgress(dmAlpha);
        setDanmuAlpha(dmAlpha);
        int dmSpeed = SetConfigBean.getDMSpeed(context);
        seekSpeed.setProgress(dmSpeed);
        setDanmuSpeed(dmSpeed);
        boolean dmRegion = SetConfigBean.getDMRegion(context);
        psFullScreen.setOn(dmRegion);
        // Only regions 0 and 3 come from the saved boolean. setDanmuRegion also clears
        // isTouchPureSwitchView, so it is set again here because no listener is attached yet.
        setDanmuRegion(dmRegion ? 3 : 0);
        isTouchPureSwitchView = true;
    }

    private void initListener() {
        mAnimSlideOutRight.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isPlayingAnim = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isPlayingAnim = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if(seekBar == seekAlpha) {
                    // Alpha has a floor of 10. A progress of 4 is applied and saved as 10, giving
                    // alpha 0.1 and the label 10%, while the bar itself stays at 4.
                    progress = progress >= 10 ? progress : 10;
                    setDanmuAlpha(progress);
                    SetConfigBean.putDMAlpha(context, progress);
                } else if(seekBar == seekSpeed) {
                    // The speed bar's progress is used as a preset index; setDanmuSpeed holds the
                    // mapping.
                    setDanmuSpeed(progress);
                    SetConfigBean.putDMSpeed(context, progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        };
        seekAlpha.setOnSeekBarChangeListener(seekBarListener);
        seekSpeed.setOnSeekBarChangeListener(seekBarListener);
        psFullScreen.setOnSwitchStateChangeListener(new PureSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onStateSwitched(View v, boolean isOn) {
                // The click event is reported on every switch callback, whether or not the flag
                // below lets the change apply, but only while the activity is not finishing.
                if (context != null && !context.isFinishing()) {
                    context.onEventVideoPlayerClick("弹幕设置-全屏显示", v);
                }
                // When a programmatic setDanmuRegion has cleared the flag, this callback only
                // resets it, so neither the region nor the saved setting changes.
                if (isTouchPureSwitchView) {
                    if (isOn) {
                        // On maps to region 3 and off to region 0, so only these two regions are
                        // ever persisted, as a boolean.
                        setDanmuRegion(3);
                        SetConfigBean.putDMRegion(context, true);
                    } else {
                        setDanmuRegion(0);
                        SetConfigBean.putDMRegion(context, false);
                    }
                    // setStatus does not call this listener, so the flag is set again here.
                    isTouchPureSwitchView = true;
                } else {
                    isTouchPureSwitchView = true;
                }
            }
        });
    }

    @OnClick({R.id.ll_operate, R.id.ll_content})
    protected void onButterKnifeClick(View v) {
        Utils.noMultiClick(v);
        // A click on the panel background hides it; a click on ll_content does nothing beyond the
        // noMultiClick call.
        switch (v.getId()) {
            case R.id.ll_operate:
                hideOperate();
                break;
            case R.id.ll_content:
                break;
        }
    }

    private DanmakuContext mDanmuContext;                                 //弹幕设置
    /**
     * Per-type line caps handed to the context; setDanmuRegion rewrites the TYPE_SCROLL_RL entry.
     */
    private HashMap<Integer, Integer> mMaxLinesPair;                             //最大情况下的的行数
    private HashMap<Integer, Boolean> mOverLappingEnablePair;                    //重叠
    /**
     * Initial scroll speed factor, the same value setDanmuSpeed uses for preset 2 and for unknown
     * presets.
     */
    private float mSpeed = 2.0f;                                        //默认弹幕速度
    private float mScaleTextSize = 1.0f;                                //默认弹幕字体缩放
    /**
     * Base size, scaled by display density in both addDanmu overloads.
     */
    private float mTextSize = 25.0f;                                //默认弹幕字体大小
    private int mTextColor = Color.WHITE;                               //弹幕的颜色
    /**
     * Type used by both addDanmu overloads when creating items.
     */
    private int mDanmuType = BaseDanmaku.TYPE_SCROLL_RL;                //弹幕滚动类型
    /**
     * Keys are whole seconds of playTime; each value lists the texts sent through addDanmu(String,
     * long) during that second.
     */
    private Map<Integer, ArrayList<String>> mDanmuList = new HashMap<>();

    /**
     * Read when each item is created in addDanmu(String, boolean), so a change affects only items
     * added afterwards.
     */
    public int textShadowColor = Color.BLACK;
    /**
     * Alpha last applied by setDanmuAlpha, defaulting to 1; reductionAlpha restores it after
     * setLightAlpha.
     */
    private float dmAlpha = 1f;

    //初始化弹幕数据
    private void initDanmu() {
        // The context created here is passed to the view by prepare and rePrepare and changed
        // later by setDanmuSpeed and setDanmuRegion.
        mDanmuContext = DanmakuContext.create();
        // 设置最大显示行数
        mMaxLinesPair = new HashMap<Integer, Integer>();
        mOverLappingEnablePair = new HashMap<Integer, Boolean>();
        // Starts at three lines, the same cap that region 0 restores.
        mMaxLinesPair.put(BaseDanmaku.TYPE_SCROLL_RL, 3);
        mOverLappingEnablePair.put(BaseDanmaku.TYPE_SCROLL_RL, true);  // 设置是否禁止重叠
    }

    //设置弹幕默认属性
    private void initDanmuContext() {
        mDanmuContext.setDanmakuStyle(-1, 3.0f);//弹幕阴影描边大小
        mDanmuContext.setDuplicateMergingEnabled(false);//重复合并
        // In initView this is replaced almost at once by setDanmuSpeed with the saved preset.
        mDanmuContext.setScrollSpeedFactor(mSpeed);//滚动速度
        mDanmuContext.setScaleTextSize(mScaleTextSize);//字体的缩放量
        mDanmuContext.setMaximumLines(mMaxLinesPair);//弹幕行数设置
        mDanmuContext.setMaximumVisibleSizeInScreen(0);//弹幕个数限制
        mDanmuContext.preventOverlapping(mOverLappingEnablePair);//画面禁止重叠
        mDanmuContext.setDanmakuMargin(5);//滚动弹幕间距
    }

    private void initCallback() {
        // prepared starts drawing as soon as preparation finishes, so calling prepare is enough to
        // begin display; the other callbacks do nothing.
        mDanmakuView.setCallback(new DrawHandler.Callback() {
            @Override
            public void prepared() {
                //开始播放弹幕
                mDanmakuView.start();
            }

            @Override
            public void updateTimer(DanmakuTimer timer) {

            }

            @Override
            public void danmakuShown(BaseDanmaku danmaku) {
            }

            @Override
            public void drawingFinished() {

            }
        });

    }

    /**
     * Replaces any loaded items: the old parser and the view's current state are released before a
     * new parser is built from response and handed to the view with the shared context. Null or
     * empty text prepares an empty set.
     */
    public void prepare(String response) {
        if (mBaseDanmuParser != null) {
            mBaseDanmuParser.release();
        }
        mDanmakuView.release();
        mBaseDanmuParser = createParser(response);
        mDanmakuView.prepare(mBaseDanmuParser, mDanmuContext);
        mDanmakuView.enableDanmakuDrawingCache(true);
    }

    /**
     * Prepares again with the last parser and the same context; does nothing until prepare has run
     * once.
     */
    public void rePrepare() {
        if (mBaseDanmuParser ==null)
            return;
        mDanmakuView.prepare(mBaseDanmuParser, mDanmuContext);
        mDanmakuView.enableDanmakuDrawingCache(true);
    }

    private BaseDanmakuParser mBaseDanmuParser;

    private BaseDanmakuParser createParser(String response) {
        // Null or empty text yields a parser whose parse returns an empty Danmakus, so the view
        // prepares with no items.
        if (TextUtils.isEmpty(response)) {
            return new BaseDanmakuParser() {
                @Override
                protected Danmakus parse() {
                    return new Danmakus();
                }
            };
        }
        // The bytes use the platform default charset, because getBytes() is called without a
        // charset argument.
        ByteArrayInputStream danmakusJsonStream = new ByteArrayInputStream(response.getBytes());
        ILoader loader = DanmakuLoaderFactory.create(DanmakuLoaderFactory.TAG_ACFUN);

        try {
            // An IllegalDataException here is only printed; the parser below is still built from
            // whatever data source the loader holds.
            loader.load(danmakusJsonStream);
        } catch (IllegalDataException e) {
            e.printStackTrace();
        }
        BaseDanmakuParser parser = new JsonDanmakuParser();
        parser.load(loader.getDataSource());
        return parser;
    }

    /**
     * 设置弹幕透明度
     */
    public void setDanmuAlpha(int integer) {
        if (mDanmakuView == null || tvAlpha == null) {
            return;
        }
        // The percentage becomes a 0-to-1 view alpha: 75 gives 0.75 and the label 75%. Before the
        // views are bound, the guard above returns without effect.
        dmAlpha = integer / 100f;
        mDanmakuView.setAlpha(dmAlpha);
        tvAlpha.setText(integer + "%");
    }

    /**
     * 弹幕速度
     */
    public void setDanmuSpeed(int seek) {
        if (mDanmuContext == null || tvSpeed == null) {
            return;
        }
        float speed;
        String speedText;
        // Progress is a preset index. 0, 1, 3 and 4 give factors 2.5, 2.25, 1.75 and 1.5 with
        // labels speed1, speed2, speed4 and speed5; 2 and any other value fall through to 2.0 with
        // speed3.
        if (seek == 0) {
            speed = 2.5f;
            speedText = context.getString(R.string.video_danmu_speed1);
        } else if (seek == 1) {
            speed = 2.25f;
            speedText = context.getString(R.string.video_danmu_speed2);
        } else if (seek == 3) {
            speed = 1.75f;
            speedText = context.getString(R.string.video_danmu_speed4);
        } else if (seek == 4) {
            speed = 1.5f;
            speedText = context.getString(R.string.video_danmu_speed5);
        } else {
            speed = 2f;
            speedText = context.getString(R.string.video_danmu_speed3);
        }
        mDanmuContext.setScrollSpeedFactor(speed);
        tvSpeed.setText(speedText);
    }

    /**
     * 弹幕显示区域
     */
    public void setDanmuRegion(int i) {
        // The map is created by initDanmu, so calls made before it return without effect.
        if (mMaxLinesPair == null) {
            return;
        }
        // Region 0 caps scrolling items at three lines and region 1 at five, while regions 2, 3
        // and any other value pass null to setMaximumLines. Only region 3 turns the switch on, and
        // each branch that runs clears isTouchPureSwitchView.
        switch (i) {
            case 0:
                if (mDanmuContext != null) {
                    mMaxLinesPair.put(BaseDanmaku.TYPE_SCROLL_RL, 3);
                    mDanmuContext.setMaximumLines(mMaxLinesPair);
                    psFullScreen.setStatus(false);
                    isTouchPureSwitchView = false;
                }
                break;
            case 1:
                if (mDanmuContext != null) {
                    mMaxLinesPair.put(BaseDanmaku.TYPE_SCROLL_RL, 5);
                    mDanmuContext.setMaximumLines(mMaxLinesPair);
                    psFullScreen.setStatus(false);
                    isTouchPureSwitchView = false;
                }
                break;
            case 2:
                if (mDanmuContext != null) {
                    mMaxLinesPair.put(BaseDanmaku.TYPE_SCROLL_RL, 7);
                    mDanmuContext.setMaximumLines(null);
                    psFullScreen.setStatus(false);
                    isTouchPureSwitchView = false;
                }
                break;
            case 3:
                if (mDanmuContext != null) {
                    mDanmuContext.setMaximumLines(null);
                    psFullScreen.setStatus(true);
                    isTouchPureSwitchView = false;
                }
                break;
            default:
                if (mDanmuContext != null) {
                    mMaxLinesPair.put(BaseDanmaku.TYPE_SCROLL_RL, 3);
                    mDanmuContext.setMaximumLines(null);
                    psFullScreen.setStatus(false);
                    isTouchPureSwitchView = false;
                }
                break;
        }
    }

    /**
     * 发射弹幕
     */
    public void addDanmu(String content, long playTime) {
        // Null or empty text is ignored.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        final float density = mDanmuContext.getDisplayer().getDensity();
        BaseDanmaku danmuku = mDanmuContext.mDanmakuFactory.createDanmaku(mDanmuType);
        danmuku.text = content;//text
        // With density 2.0 the size is 25 * (2.0 - 0.6) = 35.
        danmuku.textSize = (mTextSize * (density - 0.6f));              //textSize
        // The item's time comes from the view's clock, not from playTime; playTime only chooses
        // the record bucket below.
        danmuku.setTime(mDanmakuView.getCurrentTime());          //start time
        danmuku.textColor = mTextColor;                                 //textColor
        mDanmakuView.addDanmaku(danmuku);

        // Milliseconds become whole seconds: 65432 ms goes into bucket 65, after any earlier texts
        // of that second.
        int currentTime = (int) (playTime / 1000);
        ArrayList<String> danmuList = mDanmuList.get(currentTime);
        if (danmuList == null)
            danmuList = new ArrayList<>();
        danmuList.add(content);
        mDanmuList.put(currentTime, danmuList);
    }

    /**
     * 添加弹幕
     *
     * @param content
     * @param isCurrMode：为 true 时给弹幕设置与文字同色的边框
     */
    public void addDanmu(String content, boolean isCurrMode) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        final float density = mDanmuContext.getDisplayer().getDensity();
        // Unlike the other overload, this creates the item with the context, checks it for null
        // and does not record the text in mDanmuList.
        BaseDanmaku danmuku = mDanmuContext.mDanmakuFactory.createDanmaku(mDanmuType, mDanmuContext);
        if (danmuku != null) {
            danmuku.text = content;//text
            danmuku.textSize = (mTextSize * (density - 0.6f));              //textSize
            danmuku.textColor = mTextColor;                                 //textColor
            //设置弹幕边框颜色和圆角半径
            if (isCurrMode) {
                danmuku.borderColor = mTextColor;
                danmuku.borderRadius = 0;
            }
            //设置阴影和边距
            danmuku.textShadowColor = textShadowColor;
            // Horizontal and vertical padding are 8 dp and 2 dp converted to pixels.
            danmuku.padding = PhoneHelper.getInstance().dp2Px(8.0f);
            danmuku.paddingHeight = PhoneHelper.getInstance().dp2Px(2.0f);
            danmuku.setTime(mDanmakuView.getCurrentTime());          //start time
            mDanmakuView.addDanmaku(danmuku);

        }
    }

    public void start() {
        // Each playback method returns without effect when mDanmakuView is null, as it is after
        // unbind.
        if (mDanmakuView == null) {
            return;
        }
        mDanmakuView.start();
    }

    public void start(long playTime) {
        if (mDanmakuView == null) {
            return;
        }
        // Playback starts from the given position, which is passed straight to the view.
        mDanmakuView.start(playTime);
    }

    public void stop() {
        if (mDanmakuView == null) {
            return;
        }
        mDanmakuView.stop();
    }

    public void pause() {
        if (mDanmakuView == null) {
            return;
        }
        mDanmakuView.pause();
    }

    public void seekTo(Long progress) {
        if (mDanmakuView == null) {
            return;
        }
        mDanmakuView.seekTo(progress);
    }

    /**
     * Kept as a single instance so that removeCallbacks in enabledDanmu can cancel a pending show.
     */
    private final Runnable mShowDanmu = new Runnable() {
        @Override
        public void run() {
            mDanmakuView.show();
        }
    };

    /**
     * 开启或关闭弹幕
     */
    public void enabledDanmu(boolean enabled) {
        if (mDanmakuView == null) {
            return;
        }
        // In portrait the view is hidden whatever enabled is, and any pending show is cancelled.
        if (VideoConstants.isPortrait) {
            mDanmakuView.removeCallbacks(mShowDanmu);
            mDanmakuView.hide();
        } else {
            if (enabled) {
                // Showing is delayed 1000 ms. A hide issued within that second cancels the
                // posted show.
                mDanmakuView.removeCallbacks(mShowDanmu);
                mDanmakuView.postDelayed(mShowDanmu, 1000);
            } else {
                mDanmakuView.removeCallbacks(mShowDanmu);
                mDanmakuView.hide();
            }
        }
    }

    /**
     * 显示操作栏
     */
    public void showOperate() {
        // Unlike hideOperate, this is not guarded by isPlayingAnim.
        llOperate.setVisibility(VISIBLE);
        llOperate.startAnimation(mAnimSlideInRight);
    }

    /**
     * 隐藏操作栏
     */
    public void hideOperate() {
        // Ignored while the slide-out is running, so repeated taps do not restart it.
        if (isPlayingAnim) {
            return;
        }
        llOperate.startAnimation(mAnimSlideOutRight);
        // Visibility drops to GONE right after the animation starts.
        llOperate.setVisibility(GONE);
    }

    /**
     * Stays 0 until saveProgress is first called.
     */
    private long progress;

    public long getProgress() {
        return progress;
    }

    /**
     * 保存播放时弹幕的位置
     */
    public void saveProgress() {
        // Records the danmaku view's current time for later getProgress calls.
        progress = mDanmakuView.getCurrentTime();
    }

    /**
     * 恢复弹幕透明度
     */
    public void reductionAlpha() {
        // Restores the alpha last set by setDanmuAlpha, undoing setLightAlpha.
        mDanmakuView.setAlpha(dmAlpha);
    }

    /**
     * 设置弹幕半透明
     */
    public void setLightAlpha() {
        // Dims to 0.3 without touching dmAlpha, so reductionAlpha can return to the chosen value.
        mDanmakuView.setAlpha(0.3f);
    }
}
