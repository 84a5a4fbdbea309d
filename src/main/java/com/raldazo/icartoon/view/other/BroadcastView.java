/*
 * A draggable broadcast strip: llBroad sits inside this FrameLayout and is placed only by its top
 * margin, taken from the static globalY. The message, visibility flag and position are static, so
 * every instance shares them, and a new instance built on another screen restores the same state
 * through resetTop in its constructor. A drag that starts after 200 ms moves the strip, clamped
 * between the status bar height and maxGlobalY. A quick touch that barely moves opens the
 * broadcast's url or the broadcast chat. Callers set a message with setBroadcastBean and then show
 * it with setBroadcastText, which fades the content out, refreshes it and fades it back in.
 */
package com.raldazo.icartoon.view.other;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.log.util.LogUtil;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.listener.OnAnimatorListenerImp;
import com.raldazo.icartoon.ui.WebActivity;
import com.raldazo.icartoon.ui.im.BroadcastChatActivity;
import com.raldazo.icartoon.ui.im.model.BroadcastBean;
import com.raldazo.icartoon.utils.FaceConversionUtil;
import com.raldazo.icartoon.utils.NavigationBarUtils;
import com.raldazo.icartoon.utils.NotchUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.utils.screen.AutoLayoutConifg;

/**
 * 可拖动的广播视图
 */
public class BroadcastView extends FrameLayout {
    /**
     * Shared message for all instances, written by setBroadcastBean and read by resetTop,
     * setNewMessage and the tap handler.
     */
    public static BroadcastBean broadcastBean;
    /**
     * Shared visibility flag that resetTop applies to llBroad, so a newly built view matches the
     * last state.
     */
    public static boolean isVISIBLE = false;
    /**
     * Shared top margin of llBroad in pixels; 0 or less means no position has been set yet, and
     * setNewLayoutParams then picks a default.
     */
    public static int globalY;
    /**
     * Lowest allowed top margin, computed by the first constructor that finds it still 0 and
     * reused after that.
     */
    public static int maxGlobalY;

    @BindView(R.id.ll_content)
    View llContent;
    @BindView(R.id.tv_broad)
    TextView tvBroad;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.ll_broad)
    LinearLayout llBroad;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.iv_broad)
    ImageView ivBroad;
    @BindView(R.id.ll_horn_msg)
    LinearLayout llHornMsg;
    /**
     * Upper limit for dragging; it stays 0 when the context is not a BaseActivity, and the strip
     * can then reach the very top.
     */
    private int statusBarH;
    /**
     * Movement under this many pixels on either axis at release still counts as a tap.
     */
    private int intTouchSlop;
    /**
     * Reset on ACTION_DOWN and added to startTop on every move to give globalY.
     */
    public float offSetY;//广播滑动的Y轴

    public BroadcastView(Context context) {
        this(context, null);
    }

    public BroadcastView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BroadcastView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_broadcast, this);
        // Binding must follow the inflate so the fields are set before resetTop and
        // setOnTouchListener use them.
        ButterKnife.bind(this, this);
        if (context instanceof BaseActivity) { //获取状态栏高度
            statusBarH = ((BaseActivity) context).getStatusBarHeight();
        }
        intTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // If the platform reports no slop, 10 px is used as the tap threshold instead.
        if (intTouchSlop <= 0) {
            intTouchSlop = 10;
        }
        if (maxGlobalY == 0) {
            int navigationBarHeight = NavigationBarUtils.getNavigationBarHeight(context);
            int screenHeight = AutoLayoutConifg.getInstance().getScreenHeight();
            // For example, with a 2000 px screen, a 100 px navigation bar and 32dp equal to 96 px,
            // the limit is 1804; a notch takes off another 96, giving 1708.
            maxGlobalY = screenHeight - navigationBarHeight - PhoneHelper.getInstance().dp2Px(32);
            if (NotchUtil.hasNotch(context)) maxGlobalY = maxGlobalY - PhoneHelper.getInstance().dp2Px(32);
        }
        // Applies the shared position and visibility right after construction, so the strip
        // appears where the last instance left it.
        resetTop();
        onTouchListener = new OnTouchListener() {
            // Per-gesture state, kept by the listener between events.
            float lastY, lastX, startTop;
            long clickTime;

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastY = event.getRawY();
                        lastX = event.getX();
                        offSetY = 0;
                        // The drag is measured from where the strip stood at touch-down, not from
                        // the finger's position.
                        startTop = llBroad.getTop();
                        clickTime = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        long moveTime = Math.abs(System.currentTimeMillis() - clickTime);
                        // Moves in the first 200 ms are ignored, so a quick tap does not shift the
                        // strip.
                        if (moveTime < 200) return true;
                        float y1 = event.getRawY();
                        float moveY = y1 - lastY; //相对上次位置的Y轴位移
                        offSetY += moveY;
                        lastY = y1;
                        // Example: with startTop 500 and a drag of -480, the result is 20, which
                        // is then raised to statusBarH (say 72).
                        globalY = (int) (startTop + offSetY);
                        if (globalY < statusBarH) globalY = statusBarH;
                        if (globalY > maxGlobalY) globalY = maxGlobalY;
                        LogUtil.e("globalY:" + globalY);
                        setNewLayoutParams();
                        break;
                    case MotionEvent.ACTION_UP:
                        float y = event.getRawY();//抬起时获取y轴坐标
                        // A tap needs under 200 ms, and moves in that window never update lastY,
                        // so this is the distance from the touch-down point.
                        float v2 = Math.abs(y - lastY); //上下滑动
                        float v = Math.abs(event.getX() - lastX); //左右滑动
                        long overTime = Math.abs(System.currentTimeMillis() - clickTime);
                        // Only a short, nearly still touch with a message present opens a screen;
                        // any other release just ends the drag.
                        if (overTime < 200 && v2 < intTouchSlop && v < intTouchSlop && BroadcastView.broadcastBean != null) {
                            //当点击时间小于200毫秒才处理
                            if (!TextUtils.isEmpty(broadcastBean.url)) {
                                WebActivity.startActivity(getContext(), null, broadcastBean.url);
                            } else {
                                Context context = getContext();
                                // Does not open the chat again when it is already the current
                                // screen.
                                if (!(context instanceof BroadcastChatActivity)) {
                                    Intent intent = new Intent(context, BroadcastChatActivity.class);
                                    Utils.startActivity(null, context, intent);
                                }
                            }
                        }
                        break;
                }
                // Every event is consumed, so the listener keeps getting the move and up events of
                // the gesture.
                return true;
            }
        };
        llBroad.setOnTouchListener(onTouchListener);
    }

    private OnTouchListener onTouchListener;

    /**
     * Public so a screen can resync with the shared position and message, for example when it
     * comes back into view.
     */
    public void resetTop() {
        LogUtil.e("globalY:" + globalY);
        setNewLayoutParams();
        if (isVISIBLE && broadcastBean != null) setNewMessage();
        llBroad.setVisibility(isVISIBLE ? VISIBLE : INVISIBLE);
    }

    /**
     * Applies the shared message to the views. When if_offical is 0, the horn icon is shown and
     * the tip appears only if the content mentions a user. When it is 1 or 2, the notice icon is
     * shown and the tip is hidden. Any other value leaves the icon and tip as they were.
     */
    private void setNewMessage() {
        try {
            int color = Color.WHITE;
            if (!TextUtils.isEmpty(broadcastBean.color)) {
                try {
                    // The colour is stored without "#", for example "FF0000"; if parsing fails,
                    // the text stays white.
                    color = Color.parseColor("#" + broadcastBean.color);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            tvName.setTextColor(color);
            tvBroad.setTextColor(color);
            if (!TextUtils.isEmpty(broadcastBean.from_user_name)) {
                // An empty name leaves the previous sender's name on screen.
                tvName.setText(broadcastBean.from_user_name + "：");
            }
            switch (broadcastBean.if_offical) {
                case 0:
                    ivIcon.setImageResource(R.mipmap.icon_laba_whiteborder);
                    if (FaceConversionUtil.checkIsAtUser(broadcastBean.content)) {
                        tvTips.setVisibility(VISIBLE);
                    } else {
                        tvTips.setVisibility(GONE);
                    }
                    break;
                case 1:
                case 2:
                    tvTips.setVisibility(GONE);
                    ivIcon.setImageResource(R.mipmap.icon_gonggao_whiteborder);
                    break;
            }
            // The styled contentSpan is what gets displayed; the plain content is used only for
            // the mention check.
            tvBroad.setText(broadcastBean.contentSpan);
            Utils.changeFont(getContext(), tvName);
            Utils.changeFont(getContext(), tvBroad);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void setNewLayoutParams() {
        try {
            // If no position is set, the default is 75dp above the lowest limit; with maxGlobalY
            // 1804 and 75dp equal to 225 px, that gives 1579.
            if (globalY <= 0) globalY = maxGlobalY - PhoneHelper.getInstance().dp2Px(75);
            // The cast and margin assume llBroad's parent is this FrameLayout; any failure is only
            // logged.
            FrameLayout.LayoutParams layoutParams = (LayoutParams) llBroad.getLayoutParams();
            layoutParams.topMargin = globalY;
            llBroad.setLayoutParams(layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setBroadcastBean(BroadcastBean broadcastBean) {
        // Writes the static field, so every instance sees it, and it redraws nothing; call
        // setBroadcastText or resetTop afterwards.
        this.broadcastBean = broadcastBean;
        isVISIBLE = true;
    }

    public void setBroadcastText() {
        // Fades out over 250 ms, swaps the content at the end, then fades back in over 250 ms.
        llContent.animate()
                .alpha(0)
                .setDuration(250)
                .setListener(new OnAnimatorListenerImp() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // The views may be unbound, or the message cleared, while the fade runs.
                        if (broadcastBean == null || llBroad == null || llContent == null) return;
                        llBroad.setVisibility(View.VISIBLE);
                        setNewMessage();
                        // The listener is cleared first, so the end of the fade-in does not run
                        // this callback again.
                        llContent.animate().setListener(null).alpha(1f).setDuration(250).start();
                    }
                })
                .start();
    }

    /**
     * Also changes the shared flag, so later instances and resetTop follow it.
     */
    public void setBroadcastVisible(boolean visible) {
        isVISIBLE = visible;
        llBroad.setVisibility(isVISIBLE ? VISIBLE : INVISIBLE);
    }

    /**
     * Changes only this view; isVISIBLE is left as it is, so the next resetTop can undo this.
     */
    public void setLlBroadVisible(int visible) {
        llBroad.setVisibility(visible);
    }
}
