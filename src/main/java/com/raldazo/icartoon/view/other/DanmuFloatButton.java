/*
 * A floating control for a ReadActivity screen that opens a three-item menu: fab1 toggles whether
 * danmu are shown, saved through SetConfigBean, fab2 opens the send dialog and fab3 opens the
 * settings dialog. The main button fab can be dragged, and a drag moves the three items and the
 * background view_bg to the same point. When the menu opens, the items animate 50, 100 and 150 dp
 * away from that point: downward if isTop says the button is in the upper half of the height,
 * upward otherwise. isFABOpen records whether the menu is open, and isAnimationing makes
 * showFABMenu and closeFABMenu ignore calls until fab1's animation ends. Heights and widths come
 * from getH and getW, which use the laid-out size or, before layout, the display size adjusted by
 * the navigation bar.
 */
package com.raldazo.icartoon.view.other;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.log.util.LogUtil;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.ui.read.ReadActivity;
import com.raldazo.icartoon.utils.NavigationBarUtils;
import com.raldazo.icartoon.view.dialog.ReadDanmuSetDialog;
import com.raldazo.icartoon.view.dialog.ReadShowDanmuSetPop;

public class DanmuFloatButton extends FrameLayout {

    @BindView(R.id.fab1)
    TextView fab1;
    @BindView(R.id.fab2)
    TextView fab2;
    @BindView(R.id.fab3)
    TextView fab3;
    @BindView(R.id.fab)
    View fab;
    @BindView(R.id.view_bg)
    View view_bg;
    @BindView(R.id.fabBGLayout)
    View fabBGLayout;
    @BindView(R.id.tv_num)
    TextView tvNum;

    /**
     * True from showFABMenu until closeFABMenu or a drag release sets it back to false; isShow
     * exposes it.
     */
    private boolean isFABOpen = false;
    /**
     * Set at the start of showFABMenu and closeFABMenu and cleared only in fab1's animation end
     * listener, so open and close requests made mid-animation are dropped.
     */
    private boolean isAnimationing;
    /**
     * Item Y positions read when the menu opens; closeFABMenu animates the items back to them.
     */
    private float fab1Y;
    private float fab2Y;
    private float fab3Y;
    /**
     * Button position at the start of a gesture, compared with the release position to tell a
     * click from a drag; refreshed only while tag is 0.
     */
    private float oldOffsetX;
    private float oldOffsetY;
    private long startTime;
    /**
     * Height cached by getH; isTop is decided by comparing a Y position with half of it.
     */
    public int h;
    /**
     * 0 until the first ACTION_MOVE of a gesture sets it to 1; a drag release sets it back to 0,
     * but a click release leaves it at 1, so the next press keeps the old oldOffsetX/oldOffsetY.
     */
    private int tag = 0;
    /**
     * Chooses the direction the menu opens: true means downward.
     */
    private boolean isTop;
    private ReadActivity activity;

    public DanmuFloatButton(Context context) {
        this(context, null);
    }

    public DanmuFloatButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DanmuFloatButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // The cast throws ClassCastException unless the view is inflated in a ReadActivity.
        activity = (ReadActivity) context;
        LayoutInflater.from(context).inflate(R.layout.view_danmu_float_button, this);
        ButterKnife.bind(this, this);
        //获取屏幕信息
        getH();
        danmuShowOrHide(context);
        // The three items share one 44dp box anchored bottom-right with 23dp margins, the same
        // spot resetDanmuView computes for fab.
        LayoutParams layoutParams = new LayoutParams(PhoneHelper.getInstance().dp2Px(44), PhoneHelper.getInstance().dp2Px(44));
        layoutParams.bottomMargin = PhoneHelper.getInstance().dp2Px(23);
        layoutParams.rightMargin = PhoneHelper.getInstance().dp2Px(23);
        layoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;

        fab1.setLayoutParams(layoutParams);
        fab2.setLayoutParams(layoutParams);
        fab3.setLayoutParams(layoutParams);

        int padding = PhoneHelper.getInstance().dp2Px(2);
        fab1.setPadding(padding, padding, padding, padding);
        fab2.setPadding(padding, padding, padding, padding);
        fab3.setPadding(padding, padding, padding, padding);
        fab1.setTextSize(12);
        fab2.setTextSize(12);
        fab3.setTextSize(12);

        // Items start hidden and fully transparent; showFABMenu fades them in with alpha(1).
        view_bg.setVisibility(INVISIBLE);
        fab1.setVisibility(INVISIBLE);
        fab2.setVisibility(INVISIBLE);
        fab3.setVisibility(INVISIBLE);

        view_bg.setAlpha(0);
        fab1.setAlpha(0);
        fab2.setAlpha(0);
        fab3.setAlpha(0);

        fab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.sendUmengOnEvent("弹幕", v);
                if (!isFABOpen) {
                    showFABMenu();
                } else {
                    closeFABMenu();
                }
            }
        });
        // A tap on the background layer outside the items closes the menu.
        fabBGLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeFABMenu();
            }
        });

        // Returns true for every event, so this listener consumes the whole gesture; the click
        // listener above runs only through performClick on release.
        fab.setOnTouchListener(new OnTouchListener() {

            float lastX;
            float lastY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                float x = event.getX();
                float y = event.getY();

                // 保存触屏的位置
                if (action == MotionEvent.ACTION_DOWN) {
                    // A press while the menu is open starts closing it at once.
                    if (isShow()) {
                        closeFABMenu();
                    }
                    lastX = x;
                    lastY = y;
                    if (tag == 0) {
                        oldOffsetX = fab.getX();
                        oldOffsetY = fab.getY();
                    }
                    startTime = System.currentTimeMillis();
                    // 移动
                } else if (action == MotionEvent.ACTION_MOVE) {
                    tag = 1;
                    float oldX = fab.getX();
                    float oldY = fab.getY();

                    // Offsets are in fab's own coordinates, and fab is moved under the finger, so
                    // lastX/lastY stay at the press point; e.g. pressed at x=20, a move event at
                    // x=30 shifts fab 10 px right.
                    int dx = (int) (x - lastX); // 偏移量
                    int dy = (int) (y - lastY);

                    float oldLeft = oldX + dx;
                    float oldTop = oldY + dy;

                    fab.setBackgroundResource(R.mipmap.icon_read_tu1);


                    // Items and background follow the button so the menu opens from where the
                    // button is dropped.
                    fab.setX(oldLeft);
                    fab.setY(oldTop);
                    fab1.setX(oldLeft);
                    fab1.setY(oldTop);
                    fab2.setX(oldLeft);
                    fab2.setY(oldTop);
                    fab3.setX(oldLeft);
                    fab3.setY(oldTop);
                    view_bg.setX(oldLeft);
                    view_bg.setY(oldTop);

                    // up和cancel都会导致抬起操作
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {

                    float locaX = fab.getX();
                    float locaY = fab.getY();
                    fab.setAlpha(1);

                    // The release height decides whether the next open goes down or up.
                    if (locaY < h / 2) {
                        isTop = true;
                    } else {
                        isTop = false;
                    }

                    // Example of the test below: moving 30 px right and 15 px down in 300 ms gives
                    // 45 < 50, a click; the same move taking 600 ms counts as a drag.
                    long endTime = System.currentTimeMillis();
                    // 移动距离小于50且按下时间小于500ms，则认为是点击事件
                    if (Math.abs(oldOffsetX - locaX) + Math.abs(oldOffsetY - locaY) < 50
                            && (((endTime - startTime) < 500))) {
                        // Runs fab's click listener, which toggles the menu.
                        fab.performClick();
                    } else {
                        tag = 0;
                        // Drag release while open hides the menu instantly, with no animation and
                        // without touching isAnimationing.
                        if (isFABOpen) {
                            isFABOpen = false;
                            fabBGLayout.setVisibility(GONE);
                            view_bg.setVisibility(INVISIBLE);
                            fab1.setVisibility(INVISIBLE);
                            fab2.setVisibility(INVISIBLE);
                            fab3.setVisibility(INVISIBLE);
                        }
                        fab.setBackgroundResource(R.mipmap.icon_read_tu2t);
                        // Clears this layout's View tag object, not the int field tag.
                        setTag(null);
                    }
                }
                return true;
            }
        });
    }

    /**
     * fab1 shows the action it will perform: the hide label and icon while danmu are shown, the
     * show label and icon otherwise.
     */
    private void danmuShowOrHide(Context context) {
        boolean showDanmu = SetConfigBean.isShowDanmu(context);
        fab1.setText(showDanmu ? R.string.msg_hide : R.string.msg_show);
        fab1.setCompoundDrawablesWithIntrinsicBounds(0, showDanmu ? R.mipmap.icon_read_dmyb1 : R.mipmap.icon_read_dmka2, 0, 0);
    }

    public void showFABMenu() {
        if (isAnimationing) return;
        isAnimationing = true;
        fab.setBackgroundResource(R.mipmap.icon_read_tu1);
        isFABOpen = true;
        fab1.setVisibility(VISIBLE);
        fab2.setVisibility(VISIBLE);
        fab3.setVisibility(VISIBLE);
        fabBGLayout.setVisibility(VISIBLE);

        // Starting points are the current item positions, which drag, resetDanmuView, resetXY and
        // onConfigurationChanged keep equal to fab's.
        fab1Y = fab1.getY();
        fab2Y = fab2.getY();
        fab3Y = fab3.getY();

        // Example: with fab3Y = 1000 px and 50 dp = 150 px, fab3 moves to 1150 in top mode or 850
        // otherwise; fab2 and fab1 go 100 and 150 dp.
        if (isTop) {
            fab1.animate().y(fab1Y + PhoneHelper.getInstance().dp2Px(150)).alpha(1).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    isAnimationing = false;
                    showGuideDanmuSet();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            }).start();
            view_bg.setVisibility(VISIBLE);
            // Places the background 5 dp above fab3's end point, which is the highest item when
            // opening downward.
            view_bg.setY(fab3Y + PhoneHelper.getInstance().dp2Px(50) - PhoneHelper.getInstance().dp2Px(5));
            view_bg.animate().alpha(1).setDuration(500).setListener(null).start();
            fab2.animate().y(fab2Y + PhoneHelper.getInstance().dp2Px(100)).alpha(1).setListener(null).start();
            fab3.animate().y(fab3Y + PhoneHelper.getInstance().dp2Px(50)).alpha(1).setListener(null).start();
        } else {
            fab1.animate().y(fab1Y - PhoneHelper.getInstance().dp2Px(150)).alpha(1).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    isAnimationing = false;
                    showGuideDanmuSet();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            }).start();
            view_bg.setVisibility(VISIBLE);
            // Places the background 10 dp above fab1's end point, the highest item when opening
            // upward.
            view_bg.setY(fab1Y - PhoneHelper.getInstance().dp2Px(150) - PhoneHelper.getInstance().dp2Px(10));
            view_bg.animate().alpha(1).setDuration(500).setListener(null).start();
            fab2.animate().y(fab2Y - PhoneHelper.getInstance().dp2Px(100)).alpha(1).setListener(null).start();
            fab3.animate().y(fab3Y - PhoneHelper.getInstance().dp2Px(50)).alpha(1).setListener(null).start();
        }
    }

    public void closeFABMenu() {
        closeFABMenu(null);
    }

    /**
     * end runs after fab1 finishes fading; if the call is dropped because an animation is running,
     * end is never called.
     */
    public void closeFABMenu(final OnAnimeEnd end) {
        if (isAnimationing) return;
        isAnimationing = true;
        fab.setBackgroundResource(R.mipmap.icon_read_tu2t);
        isFABOpen = false;
        fabBGLayout.setVisibility(View.GONE);
        view_bg.setVisibility(View.INVISIBLE);
        // The background returns in 5 ms; the items use the default duration.
        view_bg.animate().y(fab3Y).alpha(0).setDuration(5).setListener(null).start();
        fab2.animate().y(fab2Y).alpha(0).setListener(null).start();
        fab3.animate().y(fab3Y).alpha(0).setListener(null).start();
        fab1.animate().y(fab1Y).alpha(0).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Items are hidden only if the menu is still closed when the fade ends.
                if (!isFABOpen) {
                    fab1.setVisibility(View.INVISIBLE);
                    fab2.setVisibility(View.INVISIBLE);
                    fab3.setVisibility(View.INVISIBLE);
                }
                isAnimationing = false;
                if (end != null)
                    end.end();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        }).start();
    }

    /**
     * Reached through the listeners set by DanmuFloatButton_ViewBinding; every branch ends by
     * closing the menu if it is open.
     */
    @OnClick({R.id.fab1, R.id.fab2, R.id.fab3})
    public void click(View v) {
        int id = v.getId();
        if (id == R.id.fab1) {
            // isShow is the value before the toggle: turning danmu on also calls refreshDanmuInfo,
            // turning them off fades this whole control out through setGone.
            boolean isShow = SetConfigBean.isShowDanmu(activity);
            SetConfigBean.putShowDanmu(activity, !isShow);
            if(!isShow){ // 显示弹幕
                activity.refreshDanmuInfo(true);
            }
            fab1.setText(isShow ? R.string.msg_show : R.string.msg_hide);
            activity.sendUmengOnEvent(isShow ? "弹幕-隐藏" : "弹幕-开启", v);
            fab1.setCompoundDrawablesWithIntrinsicBounds(0, isShow ? R.mipmap.icon_read_dmka2 : R.mipmap.icon_read_dmyb1, 0, 0);
            if(isShow){
                PhoneHelper.getInstance().show(R.string.danmu_long_open_remind);
                setGone();
            }else{
                PhoneHelper.getInstance().show(R.string.danmu_long_open);
            }
        } else if (id == R.id.fab2) {
            // Hides the controller panel if shown, stops scrolling and hides the danmu view before
            // opening the send dialog; the fab3 branch repeats this for the settings dialog.
            if (activity.getController().isShowing()) {
                activity.getController().hide();
            }
            activity.stopScroll();
            activity.getController().hideDanmuView();
            activity.sendUmengOnEvent("弹幕-发表", v);
            activity.getController().showDanmuDialog();
        } else if (id == R.id.fab3) {
            if (activity.getController().isShowing()) {
                activity.getController().hide();
            }
            activity.stopScroll();
            activity.getController().hideDanmuView();
            activity.sendUmengOnEvent("弹幕-设置", v);
            new ReadDanmuSetDialog(activity).show();
        }
        if (isFABOpen) {
            closeFABMenu();
        }
    }

    public interface OnAnimeEnd {
        void end();
    }

    public void setDanmuNum(String num) { // 设置当前期弹幕数
        tvNum.setText(num);
    }

    /**
     * 关闭弹幕的动画
     */
    public void hideAnime(float locaX, float locaY) {
        // Acts only when the position is at or beyond an edge of the width/height minus the 44 dp
        // button; for any other position nothing happens.
        int horizontalMaxSize = getW();
        int verticalMaxSize = getH();
        int width = PhoneHelper.getInstance().dp2Px(44);
        float localx = -1;
        float locaty = -1;
        // Only one edge is handled, checked in order right, left, top, bottom. Example: width 1080
        // px and button 132 px; locaX 960 ≥ 948, so fab doubles in size and slides to 1224, then
        // returns to scale 1 at x = 948.
        if (locaX >= horizontalMaxSize - width || locaX <= 0 || locaY <= 0 || locaY >= verticalMaxSize - width) {
            ViewPropertyAnimator animator = fab.animate().scaleX(2).scaleY(2);
            if (locaX >= horizontalMaxSize - width) {
                localx = horizontalMaxSize - width;
                animator.x(locaX + width * 2);
            } else if (locaX <= 0) {
                localx = 0;
                animator.x(locaX - width * 2);
            } else if (locaY <= 0) {
                locaty = 0;
                animator.y(locaY - width * 2);
            } else if (locaY >= verticalMaxSize - width) {
                locaty = verticalMaxSize - width;
                animator.y(locaY + width * 2);
            }
            final float finalLocaX = localx;
            final float finalLocay = locaty;
            animator.setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // On end danmu are switched off in settings, the button shrinks back at the
                    // clamped edge (or in place when neither value was set) and the whole control
                    // fades out.
                    SetConfigBean.putShowDanmu(activity, false);
                    if (finalLocaX != -1) {
                        fab.animate().scaleY(1).x(finalLocaX).setListener(null).scaleX(1).start();
                    } else if (finalLocay != -1) {
                        fab.animate().scaleY(1).y(finalLocay).setListener(null).scaleX(1).start();
                    } else {
                        fab.animate().scaleY(1).setListener(null).scaleX(1).start();
                    }
                    PhoneHelper.getInstance().show(R.string.msg_danmu_close);
                    setGone();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            }).start();
        }
    }

    /**
     * Puts the button, items and background at the default bottom-right spot raised by offsetY px,
     * and sets isTop to false so the menu opens upward. Example: height 1920, margin 69, button
     * 132 and offsetY 0 give locaY 1719.
     */
    public void resetDanmuView(boolean isShow, int offsetY) {  //重置
        danmuShowOrHide(getContext());
        LogUtil.e("resetDanmuView");
        int heightPixels = getH();
        int widthPixels = getW();

        int margin = PhoneHelper.getInstance().dp2Px(23);
        int width = PhoneHelper.getInstance().dp2Px(44);
        float locaX = widthPixels - margin - width;
        float locaY = heightPixels - margin - width - offsetY;
        fab.setX(locaX);
        fab.setY(locaY);
        fab1.setX(locaX);
        fab1.setY(locaY);
        fab2.setX(locaX);
        fab2.setY(locaY);
        fab3.setX(locaX);
        fab3.setY(locaY);
        view_bg.setX(locaX);
        view_bg.setY(locaY);
        isTop = false;
        showOrGone(isShow);
    }

    public void resetDanmuView(boolean isShow) {
        resetDanmuView(isShow, 0);
    }


    /**
     * Fades in or out only when visibility actually changes; fab1's label is refreshed whenever
     * the activity is not finishing.
     */
    public void showOrGone(boolean isShow) {
        if (isShow) {
            if (getVisibility() != VISIBLE) {
                setVisible();
            }
        } else {
            if (getVisibility() == VISIBLE) {
                setGone();
            }
        }
        if (activity != null && !activity.isFinishing()) {
            danmuShowOrHide(activity);
        }
    }


    private void setVisible() {
        setVisibility(VISIBLE);
        animate().alpha(1).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        }).start();

    }

    /**
     * Ends at INVISIBLE, not GONE, so the view keeps its layout space; setVisible reverses this by
     * making it visible before fading alpha back to 1.
     */
    private void setGone() {
        animate().alpha(0).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                setVisibility(INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        }).start();

    }

    /**
     * Position and height of the main button alone, not of the whole layout.
     */
    public float getButtonY() {
        return fab.getY();
    }

    public int getButtonH() {
        return fab.getHeight();
    }

    //屏幕切换的时候回调执行
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtil.e("onConfigurationChanged");
        getH();
        // A button at 0 on either axis is left untouched; otherwise, 1000 ms later, every item is
        // placed with X and Y swapped, e.g. (900, 300) becomes (300, 900).
        final float realx = fab.getX();
        final float realy = fab.getY();
        if (realx == 0f || realy == 0f) {
            return;
        }
        fab.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The delayed move is dropped once the host activity is finishing.
                if(getContext()==null){
                    return;
                }
                if(getContext() instanceof Activity){
                    if(((Activity) getContext()).isFinishing()){
                        return;
                    }
                }
                fab.setX(realy);
                fab.setY(realx);
                fab1.setX(realy);
                fab1.setY(realx);
                fab2.setX(realy);
                fab2.setY(realx);
                fab3.setX(realy);
                fab3.setY(realx);
                view_bg.setX(realy);
                view_bg.setY(realx);
                isTop = realy < h / 2;
            }
        }, 1000);
    }

    /**
     * Animates only fab vertically over 300 ms; resetXY then brings the items and background to
     * it.
     */
    public void move(float y) {
        fab.animate().y(y).setDuration(300).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                resetXY();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        }).start();
    }

    /**
     * Re-reads h, lines the items and background up with fab and recomputes isTop; does nothing
     * when either coordinate is exactly 0.
     */
    public void resetXY() {
        h = getH();
        float x = fab.getX();
        float y = fab.getY();

        if (x == 0f || y == 0f) {
            return;
        }
        fab1.setX(x);
        fab1.setY(y);
        fab2.setX(x);
        fab2.setY(y);
        fab3.setX(x);
        fab3.setY(y);
        view_bg.setX(x);
        view_bg.setY(y);
        isTop = y < h / 2;
    }

    /**
     * Returns the navigation bar height only when a bar exists, the hide-key setting is on and the
     * SDK level is 19 or higher; otherwise 0.
     */
    private int getN() {
        boolean hasNavBarCurr = NavigationBarUtils.hasNavBar(getContext());
        boolean hideKey = SetConfigBean.isHideKey(getContext());
        int NavigationBarHeight = 0;
        if (hasNavBarCurr) {
            if (hideKey) {
                NavigationBarHeight = NavigationBarUtils.getNavigationBarHeight(getContext());
            }
        }
        if (Build.VERSION.SDK_INT < 19) {
            NavigationBarHeight = 0;
            return NavigationBarHeight;
        }else{
            if(hasNavBarCurr){
                return NavigationBarHeight;
            }else{
                return 0;
            }
        }
    }

    /**
     * 获取屏幕高度
     */
    public int getH() {
        // Uses the laid-out height when non-zero; otherwise the display height, plus getN in
        // portrait. Example: before layout in portrait, 1920 px display and a 126 px bar give h =
        // 2046.
        boolean portrit = SetConfigBean.isPortrit(getContext());
        if (portrit) {
            h = getHeight() != 0 ? getHeight() : getResources().getDisplayMetrics().heightPixels + getN();
        } else {
            h = getHeight() != 0 ? getHeight() : getResources().getDisplayMetrics().heightPixels;
        }
        return h;
    }

    /**
     * 获取屏幕宽度
     */
    public int getW() {
        // Mirror of getH: the navigation bar height is added to the width only in landscape.
        boolean portrit = SetConfigBean.isPortrit(getContext());
        int screenWidth;
        if (portrit) {
            screenWidth = getWidth() != 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        } else {
            screenWidth = getWidth() != 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels + getN();
        }
        return screenWidth;
    }

    public void showGuideDanmuSet() {
        // The pop is shown every time the menu finishes opening while this setting returns true.
        boolean guideDanmuSet = SetConfigBean.getGuideReadDanmuSet(activity);
        if (guideDanmuSet) {
            ReadShowDanmuSetPop pop = new ReadShowDanmuSetPop(activity);
            pop.show();
        }
    }

    public boolean isShow(){
        return isFABOpen;
    }
}
