/*
 * Overlay menu with five fixed playback speeds (0.75, 1.0, 1.25, 1.5, 2.0), created hidden with
 * the 1.0 entry highlighted. The host attaches an OnChangeSpeedListener, calls show() to slide the
 * menu in, and may call setSpeed to match the highlight to the player. Tapping an entry that
 * differs from currentSpeed stores the new speed, reports it through onChangeSpeed, moves the
 * highlight and hides the menu. Tapping the root area only hides the menu and asks the listener to
 * hide the status bar. currentSpeed is the state that both the click handler and setSpeed read and
 * write.
 */
package com.raldazo.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.utils.Utils;

/**
 * 倍速
 */
public class SpeedView extends RelativeLayout {
    /**
     * Taken from getContext() in initView and used for the color lookups in selectedView.
     */
    private Context context;
    @BindView(R.id.tv_speed1)
    TextView tvSpeed1;
    @BindView(R.id.tv_speed2)
    TextView tvSpeed2;
    @BindView(R.id.tv_speed3)
    TextView tvSpeed3;
    @BindView(R.id.tv_speed4)
    TextView tvSpeed4;
    @BindView(R.id.tv_speed5)
    TextView tvSpeed5;
    @BindView(R.id.ll_speed_menu)
    LinearLayout llSpeedMenu;
    //菜单动画
    private Animation mAnimSlideInBottom, mAnimSlideOutBottom;
    /**
     * Speed that is currently highlighted; the click handler compares against it to ignore taps on
     * the entry already chosen, so the listener is not told the same speed twice.
     */
    private float currentSpeed = 1.0f;
    private OnChangeSpeedListener mOnChangeSpeedListener;


    public SpeedView(Context context) {
        super(context);
        initView();
    }

    public SpeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SpeedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Every constructor ends here. Inflating with attachToRoot true makes the layout's children
     * part of this view, so binding against this can find them. Binding must come before
     * selectedView, which reads the TextView fields.
     */
    private void initView() {
        context = getContext();
        LayoutInflater.from(context).inflate(R.layout.view_media_player_speed, this, true);
        ButterKnife.bind(this, this);
        mAnimSlideOutBottom = AnimationUtils.loadAnimation(context, R.anim.option_leave_from_bottom);
        mAnimSlideInBottom = AnimationUtils.loadAnimation(context, R.anim.option_entry_from_bottom);
        setVisibility(GONE);
        // tvSpeed2 is the 1.0 entry, which matches the initial value of currentSpeed.
        selectedView(tvSpeed2);
    }

    /**
     * Each speed case follows the same order: return early when already at that speed, then set
     * currentSpeed before notifying the listener, then highlight and hide. For example, at 1.0 a
     * tap on tv_speed4 sets 1.5, calls onChangeSpeed(1.5f), highlights tvSpeed4 and hides the
     * menu.
     */
    @OnClick({R.id.ll_root, R.id.tv_speed1, R.id.tv_speed2, R.id.tv_speed3, R.id.tv_speed4, R.id.tv_speed5})
    protected void onButterKnifeClick(View v) {
        Utils.noMultiClick(v);
        switch (v.getId()) {
            // A tap on the background dismisses the menu without changing the speed.
            case R.id.ll_root:
                hide();
                if (mOnChangeSpeedListener != null) {
                    mOnChangeSpeedListener.hideStatusBar();
                }
                break;
            case R.id.tv_speed1:
                // Because of this early return, tapping the current entry leaves the menu open and
                // changes nothing.
                if (currentSpeed == 0.75f) {
                    return;
                }
                currentSpeed = 0.75f;
                if (mOnChangeSpeedListener != null) {
                    mOnChangeSpeedListener.onChangeSpeed(0.75f);
                }
                selectedView(v);
                hide();
                break;
            case R.id.tv_speed2:
                if (currentSpeed == 1.0f) {
                    return;
                }
                currentSpeed = 1.0f;
                if (mOnChangeSpeedListener != null) {
                    mOnChangeSpeedListener.onChangeSpeed(1.0f);
                }
                selectedView(v);
                hide();
                break;
            case R.id.tv_speed3:
                if (currentSpeed == 1.25f) {
                    return;
                }
                currentSpeed = 1.25f;
                if (mOnChangeSpeedListener != null) {
                    mOnChangeSpeedListener.onChangeSpeed(1.25f);
                }
                selectedView(v);
                hide();
                break;
            case R.id.tv_speed4:
                if (currentSpeed == 1.5f) {
                    return;
                }
                currentSpeed = 1.5f;
                if (mOnChangeSpeedListener != null) {
                    mOnChangeSpeedListener.onChangeSpeed(1.5f);
                }
                selectedView(v);
                hide();
                break;
            case R.id.tv_speed5:
                if (currentSpeed == 2.0f) {
                    return;
                }
                currentSpeed = 2.0f;
                if (mOnChangeSpeedListener != null) {
                    mOnChangeSpeedListener.onChangeSpeed(2.0f);
                }
                selectedView(v);
                hide();
                break;
        }
    }

    /**
     * The view is made visible before the slide-in starts so the animation plays on a shown view.
     */
    public void show() {
        setVisibility(VISIBLE);
        startAnimation(mAnimSlideInBottom);
    }

    public void hide() {
        startAnimation(mAnimSlideOutBottom);
        setVisibility(GONE);
    }

    /**
     * Stores the value as given and picks an entry by exact float match. A value not in the list,
     * such as 0.5, highlights the 1.0 entry while currentSpeed stays 0.5, so a later tap on 1.0 is
     * not ignored.
     */
    public void setSpeed(float currentSpeed) {
        this.currentSpeed = currentSpeed;
        if (currentSpeed == (float) 0.75) {
            selectedView(tvSpeed1);
        } else if (currentSpeed == (float) 1.25) {
            selectedView(tvSpeed3);
        } else if (currentSpeed == (float) 1.5) {
            selectedView(tvSpeed4);
        } else if (currentSpeed == (float) 2) {
            selectedView(tvSpeed5);
        } else {
            selectedView(tvSpeed2);
        }
    }

    /**
     * Resets all five entries to unselected white text, then marks v selected and colors it
     * colorPrimary, so one entry stays highlighted after each call. The recolor applies only when
     * v is a TextView.
     */
    private void selectedView(View v) {
        tvSpeed1.setSelected(false);
        tvSpeed2.setSelected(false);
        tvSpeed3.setSelected(false);
        tvSpeed4.setSelected(false);
        tvSpeed5.setSelected(false);
        tvSpeed1.setTextColor(context.getResources().getColor(R.color.colorWhite));
        tvSpeed2.setTextColor(context.getResources().getColor(R.color.colorWhite));
        tvSpeed3.setTextColor(context.getResources().getColor(R.color.colorWhite));
        tvSpeed4.setTextColor(context.getResources().getColor(R.color.colorWhite));
        tvSpeed5.setTextColor(context.getResources().getColor(R.color.colorWhite));
        v.setSelected(true);
        if (v instanceof TextView) {
            ((TextView) v).setTextColor(context.getResources().getColor(R.color.colorPrimary));
        }
    }

    /**
     * 设置切换倍速监听
     *
     * @param listener
     */
    public void setOnChangeSpeedListener(OnChangeSpeedListener listener) {
        mOnChangeSpeedListener = listener;
    }

    /**
     * 获取菜单高度
     *
     * @return
     */
    public int getMenuHeight() {
        // Reads the height from the last layout pass, so it is 0 until the menu has been laid out.
        return llSpeedMenu.getHeight();
    }


    /**
     * onChangeSpeed receives one of the five listed speeds; hideStatusBar fires only when the
     * background is tapped.
     */
    public interface OnChangeSpeedListener {
        void onChangeSpeed(float speed);

        void hideStatusBar();
    }
}
