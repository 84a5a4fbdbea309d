/*
 * A draggable floating ball placed straight into a WindowManager window, which snaps to the right
 * screen edge and can be tapped open into a wider panel. Touch events pass through touchDown,
 * touchMove and touchUp. A drag moves the window params by deltas, and a release either wakes the
 * ball, toggles the panel or sends it to the edge. Edge moves go through moveToX, which either
 * scrolls through ScrollRunner (reporting back via onMove and onDone) or jumps and then queues the
 * delayed sleep task. FloatBallManager supplies the screen size and the star data and receives
 * clicks, and attachToWindow must run before any position change reaches the window.
 */
package com.raldazo.icartoon.ui.drag;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.listener.OnAnimatorListenerImp;
import com.raldazo.icartoon.model.CommunityStarBean;
import com.raldazo.icartoon.ui.circle.CircleDetailActivity;
import com.raldazo.icartoon.ui.detail.DetailActivity;

public class FloatBall extends FrameLayout implements ICarrier {

    /**
     * Slop distance in pixels beyond which a press stops counting as a tap.
     */
    private int mTouchSlop;
    /**
     * Raw screen position at the previous touch event, used for per-event move deltas.
     */
    private int mLastX, mLastY;
    /**
     * Raw screen position where the current press began, used only for the tap-or-drag test.
     */
    private int mDownX, mDownY;
    private WindowManager windowManager;
    private WindowManager.LayoutParams mLayoutParams;

    @BindView(R.id.iv_goto_star)
    ImageView ivGotoStar;
    @BindView(R.id.tv_goto_star)
    TextView tvGotoStar;
    @BindView(R.id.ll_goto_star)
    LinearLayout llGotoStar;
    @BindView(R.id.fl_start_white)
    FrameLayout flStartWhite;
    /**
     * True from press until the finger moves past the slop; touchUp then treats the gesture as a
     * tap.
     */
    private boolean isClick;
    private boolean isSpread = false;
    /**
     * Set to the panel's expanded state after each tap, so move events are ignored while the panel
     * is open.
     */
    private boolean dragForbid;
    private FloatBallCfg mConfig;//配置工具类

    private MotionVelocityUtil mVelocity;//速度追踪工具
    private int mVelocityX, mVelocityY;
    private ScrollRunner mRunner;
    private FloatBallManager floatBallManager;
    private boolean isFirst = true;//第一次进入
    /**
     * Guards addView and removeView so the ball is attached to the window at most once.
     */
    private boolean isAdded=false;//是否已在桌面

    private boolean sleep=false;//是否休眠
    private boolean mHideHalfLater=true;//静止后，是否半隐藏（是否休眠）
    private boolean mLayoutChanged = false;//是否需要重新布局
    /**
     * -1 until the ball first sleeps; onMeasure compares the current x against it to notice
     * outside moves.
     */
    private int mSleepX = -1;//休眠状态时的x坐标

    public FloatBall(Context context, FloatBallManager manager, FloatBallCfg config) {
        super(context);
        floatBallManager=manager;
        mConfig=config;
        init(context);
    }


    /**
     * The ball layout is inflated separately and added as this frame's only child, so bound fields
     * point into that child.
     */
    private void init(Context context) {
        View inflater= LayoutInflater.from(getContext()).inflate(R.layout.view_star_ball,null);
        ButterKnife.bind(this,inflater);
        addView(inflater);
        // The expanded panel starts fully transparent; spreadOr fades it in.
        llGotoStar.setAlpha(0);
        //初始化layoutParams
        initLayoutParams(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        //实例化滑动线程
        mRunner = new ScrollRunner(this);
        //实例化滑动速度处理工具类
        mVelocity = new MotionVelocityUtil(context);
    }

    //==============================================================================================布局设置
    private void initLayoutParams(Context context) {
        // Must be set here, before the first measure, because onMeasure reads mLayoutParams.x.
        mLayoutParams=FloatBallUtil.getLayoutParams(context);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        // Becoming visible again is treated like a configuration change, passing null, so the ball
        // is re-laid and re-parked.
        super.onWindowVisibilityChanged(visibility);
        // 当前控件不可见时不处理
        if (visibility != View.VISIBLE) return;
        // 调用配置改变方法
        onConfigurationChanged(null);
    }

    //==============================================================================================加到window
    public void attachToWindow(WindowManager manager) {
        // The manager reference is kept even when the view was already added, so later moves can
        // update the layout.
        windowManager = manager;
        if (!isAdded) {
            windowManager.addView(this, mLayoutParams);
            isAdded = true;
        }
    }

    public void detachFromWindow(WindowManager manager) {
        // Clearing the manager first makes onMove and onLocation skip updateViewLayout once the
        // view is gone.
        windowManager = null;
        if (isAdded) {
            // 移除休眠命令
            removeSleepRunnable();
            if (getContext() instanceof Activity) {
                // 移除视图
                manager.removeViewImmediate(this);
            } else {
                // 移除视图
                manager.removeView(this);
            }
            isAdded = false;
            // Sleep is reset so the ball wakes normally the next time it is attached.
            sleep = false;
        }
    }

    //==============================================================================================显示
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width and height are taken after super.onMeasure, since location and moveToEdge need the
        // measured size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = getMeasuredHeight();
        int width = getMeasuredWidth();
        //如果此时小球隐藏，那么它的x定位应该是为了隐藏而定位的
        int x = mLayoutParams.x;

        // 处于休眠状态且x轴坐标发生变化 取消休眠
        if (sleep && x != mSleepX && !mRunner.isRunning()) {
            sleep = false;
            postSleepRunnable();
        }

        // 滑动中禁用重新布局
        if (mRunner.isRunning()) mLayoutChanged = false;

        // This reads as (height != 0 && isFirst) || mLayoutChanged: place once on the first
        // non-zero measure, then re-park on each flagged layout change.
        if (height != 0 && isFirst || mLayoutChanged) {
            if (isFirst && height != 0) {
                // 第一次采用绑定的位置显示
                location(width, height);
            } else {
                // 其他情况采用边缘位置
                moveToEdge(false, sleep);
            }
            isFirst = false;
            mLayoutChanged = false;
        }
    }

    /**
     * 绑定位置
     */
    private void location(int width, int height) {
        // 换算重力表示的方位
        FloatBallCfg.Gravity gravity = mConfig.mGravity;
        // location also loads the hide-after-rest setting from the config, so that setting applies
        // only after the first measure.
        mHideHalfLater = mConfig.mHideHalfLater;

        int x = 0;
        // Only the LEFT side is checked; any other gravity puts the ball at the right edge, for
        // example 1080 - 120 = 960 on a 1080-pixel screen with a 120-pixel ball.
        if ((gravity.getGravity() & Gravity.LEFT) == Gravity.LEFT) {
            x = 0;
        } else {
            x = floatBallManager.mScreenWidth - width;
        }
        int xMargin = (int) getResources().getDimension(R.dimen.dimen_215);

        // The vertical position sits the dimen_215 margin plus the ball height above the screen
        // bottom; moveToX uses the same bound as the lowest allowed y.
        int y = floatBallManager.mScreenHeight - xMargin -height;
        //确定位置
        onLocation(x, y);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        try{
            // Everything is wrapped in a catch of Throwable because the manager and window calls
            // may run before the ball is attached or measured.
            super.onConfigurationChanged(newConfig);
            // 标记需要重新布局
            mLayoutChanged = true;
            // 重新计算屏幕尺寸并重置
            floatBallManager.onConfigurationChanged(newConfig);
            // 移动到边缘
            moveToEdge(false, false);
            // 命令休眠
            postSleepRunnable();
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    /**
     * Callers use this to force onMeasure to re-park the ball at the edge on the next layout pass.
     */
    public void onLayoutChange(){
        // 标记布局参数已改变
        mLayoutChanged = true;
        // 请求重新布局
        requestLayout();
    }

    /** 触摸事件处理 */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Raw coordinates are used because the window itself moves during a drag, so view-relative
        // values would shift under the finger.
        int action = event.getAction();
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        // 加入追踪器
        mVelocity.acquireVelocityTracker(event);
        switch (action) {
            case MotionEvent.ACTION_DOWN://按下时
                touchDown(rawX, rawY);
                break;
            case MotionEvent.ACTION_MOVE://滚动时
                // While the panel is open, moves go straight to the default handling and the
                // window is not dragged.
                if (dragForbid) return super.onTouchEvent(event);
                touchMove(rawX, rawY);break;
            case MotionEvent.ACTION_UP://抬起时
            case MotionEvent.ACTION_CANCEL://取消时
                touchUp();break;
        }

        return super.onTouchEvent(event);
    }
    private void touchDown(int rawX,int rawY){
        mDownX = rawX;
        mDownY = rawY;
        mLastX = mDownX;
        mLastY = mDownY;
        isClick = true;

        // 取消休眠任务
        removeSleepRunnable();
    }
    private void touchMove(int rawX,int rawY){
        // The distance from the press point decides tap versus drag; the delta from the last event
        // is what actually moves the window.
        int distanceX = rawX - mDownX;
        int distanceY = rawY - mDownY;

        int x = rawX - mLastX;
        int y = rawY - mLastY;
        // 是否为点击事件
        if (Math.abs(distanceX) > mTouchSlop || Math.abs(distanceY) > mTouchSlop) {
            isClick = false;
        }
        // 正常移动
        mLastX = rawX;
        mLastY = rawY;
        // 处理移动
        if (!isClick) {
            // 执行移动
            onMove(x, y);
        }
    }
    private void touchUp(){
        // 单位时间划过的像素
        mVelocity.computeCurrentVelocity();
        mVelocityX = (int) mVelocity.getXVelocity();
        mVelocityY = (int) mVelocity.getYVelocity();
        // 释放跟踪器
        mVelocity.releaseVelocityTracker();
        // 命令起床
        if (sleep) {
            // A tap or drag on a sleeping ball only wakes it; it neither opens the panel nor
            // counts as a drag.
            wakeUp();
        } else if (isClick) {
            // 分发点击事件
            onClick();
        } else {
            // 移动到边缘
            moveToEdge(true, false);
        }
        // 重置数据
        mVelocityX = mVelocityY = 0;
    }

    /** 移动到指定x坐标，并限制在上下边缘内 */
    private void moveToX(boolean scroll,int fx) {
        //上下边缘
        int fy = 0;
        // The y correction fy clamps the ball into [0, maxY]; for example, y = -40 gives fy = 40
        // and moves it back to the top.
        int minY = 0;
        int maxY = floatBallManager.mScreenHeight - ((int)getResources().getDimension(R.dimen.dimen_215) + getHeight());
        if (mLayoutParams.y < minY) {
            fy = minY - mLayoutParams.y;
        } else if (mLayoutParams.y > maxY) {
            fy = maxY -  mLayoutParams.y;
        }

        // When scrolling, the sleep task is queued later by onDone, once the runner finishes.
        if (scroll) {
            // x距离
            int distanceX = fx - mLayoutParams.x;
            // 滚动速度
            int duration = getScrollDuration(Math.abs(distanceX));

            mRunner.start(distanceX, fy, duration);
        } else {
            onMove(fx - mLayoutParams.x, fy);
            // 命令休眠
            postSleepRunnable();
        }
    }
    /** 唤醒 移动到最近的侧边 */
    private void wakeUp() {
        //侧边坐标
        int maxX = floatBallManager.mScreenWidth;
        // The ball goes to whichever side its x is nearer: with a 1080-pixel screen and a
        // 100-pixel ball, halfX = 490, so x = 300 goes to 0 and x = 700 goes to 980.
        int size = getWidth();
        int halfX = maxX / 2 - size / 2;
        //到达左侧
        int fx = mLayoutParams.x < halfX ? 0 : maxX -  size;
        // 进行移动
        sleep = false;
        // 移动到具体位置
        moveToX(true, fx);
    }
    /** 移动到边缘 */
    private void moveToEdge(boolean scroll, boolean sleep) {
        //侧边坐标
        int maxX = floatBallManager.mScreenWidth;
        int size = getWidth();
        //判断是否能够休眠
        int mMinVelocity = mVelocity.getMinVelocity();
        // Sleep is set when requested, or when the release velocity is a fling to the right above
        // the minimum, or when x is already past the right edge.
        this.sleep = sleep||(Math.abs(mVelocityX) > mMinVelocity && mVelocityX > 0) || mLayoutParams.x > (maxX -  size);
        //如果休眠 则靠右侧隐藏
        int fx = maxX -  size;
        if(this.sleep){
            mSleepX = fx;
        }
        moveToX(scroll,fx);
    }

    /** 移动 */
    private void onMove(int x, int y) {
        // Coordinates are applied as deltas to the shared params; updateViewLayout runs only while
        // a window manager is attached.
        try {
            mLayoutParams.x += x;
            mLayoutParams.y += y;
            if (windowManager != null) {
                windowManager.updateViewLayout(this, mLayoutParams);
            }
        }catch (Throwable e){
            e.printStackTrace();
        }
    }
    /** 定位 */
    public void onLocation(int x, int y) {
        try {
            mLayoutParams.x = x;
            mLayoutParams.y = y;
            if (windowManager != null) {
                windowManager.updateViewLayout(this, mLayoutParams);
            }
        }catch (Throwable e){
            e.printStackTrace();
        }
    }
    @Override
    public void onMove(int prevX, int prevY, int nextX, int nextY) {
        // ScrollRunner reports absolute positions; they are turned into a delta here so the same
        // move path is used.
        onMove(nextX - prevX, nextY - prevY);
    }
    @Override
    public void onDone() {
        // 命令休眠
        postSleepRunnable();
    }
    /** 移动到某个坐标 */
    private void moveTo(int x, int y) {
        // Moves to absolute coordinates by adding the difference, leaving the params exactly at
        // (x, y).
        try {
            int moveX = x - mLayoutParams.x;
            int moveY = y - mLayoutParams.y;
            mLayoutParams.x += moveX;
            mLayoutParams.y += moveY;
            if (windowManager != null) {
                windowManager.updateViewLayout(this, mLayoutParams);
            }
        }catch (Throwable e){
            e.printStackTrace();
        }

    }
    /** 点击事件的分发 */
    private void onClick() {
        // The ball's position at the time of the tap is copied to the manager before the panel
        // toggles.
        floatBallManager.floatballX =mLayoutParams.x;
        floatBallManager.floatballY =mLayoutParams.y;
        // The new expanded state also disables dragging, so an open panel cannot be moved until it
        // is tapped closed.
        dragForbid=spreadOr();
    }


    /**
     * Duration grows linearly at 100 ms per 800 pixels; for example, a 400-pixel move takes 50 ms
     * and a zero move takes 0 ms.
     */
    private int getScrollDuration(int dx) {
        return (int) (((float) dx / 800) * 100);
    }

    //==============================================================================================休眠
    /** 移除休眠任务 */
    private void removeSleepRunnable() {
        mSleepRunnable.removeSelf(this);
    }

    /** 命令休眠 */
    public void postSleepRunnable() {
        // Nothing is queued when hiding is off, the ball already sleeps, or it is not in the
        // window.
        if (!mHideHalfLater || sleep || !isAdded) return;
        mSleepRunnable.postDelaySelf(this, 3000);
    }

    /** 进入休眠态的命令任务 */
    private OnceRunnable mSleepRunnable = new OnceRunnable() {
        @Override
        public void onRun() {
            // The conditions are checked again because hiding, sleep or attachment may change
            // during the 3000 ms delay.
            if (mHideHalfLater && !sleep && isAdded) {
                // 休眠
                sleep = true;
                // 移动
                moveToEdge(false, sleep);
                // 设置休眠位置
                mSleepX = mLayoutParams.x;
            }
        }
    };

    //==========================================================================================================展开
    @OnClick(R.id.tv_goto_star)
    public void onViewClicked(View view) {
        // With no star data the click is passed to the manager's listener; otherwise the circle
        // detail screen opens for that star's Id.
        if (view.getId() == R.id.tv_goto_star) {
            if(getContext() instanceof DetailActivity){
                ((DetailActivity)getContext()).sendUmengOnEvent("去圈子交流",this);
            }
            // 获取数据
            CommunityStarBean starBean = floatBallManager.getStarBean();
            if(starBean==null){
                floatBallManager.onFloatBallClick();
            }else{
                CircleDetailActivity.startActivity(getContext(),starBean.Id);
            }
        }
    }

    /**
     * Toggles and returns the panel state. Expanding widens the panel from dimen_96 to dimen_200
     * over 250 ms, pinned right and vertically centred, and swaps the start view for the panel.
     */
    public boolean spreadOr() {
        isSpread =!isSpread;
        Resources r = getResources();
        // 原始
        final int dp96 = (int) r.getDimension(R.dimen.dimen_96);
        final int dp200 = (int) r.getDimension(R.dimen.dimen_200);

        if (isSpread) {//展开
            ValueAnimator valueAnimator = ValueAnimator.ofInt(dp96,dp200);
            valueAnimator.setDuration(250);
            valueAnimator.setInterpolator(new LinearInterpolator());
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    FrameLayout.LayoutParams vlp = (FrameLayout.LayoutParams) llGotoStar.getLayoutParams();
                    vlp.width = (Integer) animation.getAnimatedValue();
                    vlp.height = dp96;
                    vlp.rightMargin = PhoneHelper.getInstance().dp2Px(5);
                    vlp.gravity = Gravity.RIGHT|Gravity.CENTER_VERTICAL;//居中靠右
                    llGotoStar.setLayoutParams(vlp);
                }
            });
            valueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // The text appears only after the panel reaches full width.
                    tvGotoStar.setVisibility(View.VISIBLE);
                }
            });
            valueAnimator.start();
            //隐藏开始按钮，显示结束按钮
            llGotoStar.animate().alpha(1).setDuration(100).setListener(new OnAnimatorListenerImp() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    llGotoStar.setVisibility(View.VISIBLE);
                }
            }).start();
            flStartWhite.animate().alpha(0).setDuration(100).setListener(new OnAnimatorListenerImp() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    flStartWhite.setVisibility(View.INVISIBLE);
                }
            }).start();
        } else {//收缩
            ValueAnimator valueAnimator = ValueAnimator.ofInt(dp200,dp96);
            valueAnimator.setDuration(250);
            valueAnimator.setInterpolator(new LinearInterpolator());
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    FrameLayout.LayoutParams vlp = (FrameLayout.LayoutParams) llGotoStar.getLayoutParams();
                    vlp.width = (Integer) animation.getAnimatedValue();
                    vlp.height = dp96;
                    vlp.gravity = Gravity.RIGHT|Gravity.CENTER_VERTICAL;//居中靠右
                    vlp.rightMargin=PhoneHelper.getInstance().dp2Px(5);
                    llGotoStar.setLayoutParams(vlp);
                }
            });
            valueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                }
            });
            valueAnimator.start();
            //显示开始按钮，隐藏结束按钮
            flStartWhite.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(!isSpread&&flStartWhite!=null&&llGotoStar!=null){
                        flStartWhite.animate().alpha(1).setDuration(1).setListener(new OnAnimatorListenerImp() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                flStartWhite.setVisibility(View.VISIBLE);
                            }
                        }).start();
                        llGotoStar.animate().alpha(0).setDuration(1).setListener(new OnAnimatorListenerImp() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                llGotoStar.setVisibility(View.INVISIBLE);
                            }
                        }).start();
                    }
                }
            },250);

        }
        return isSpread;
    }

}
