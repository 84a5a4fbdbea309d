/*
 * A two-choice toggle tied to a ViewPager: two labels stand for pages 0 and 1, and a sliding thumb
 * (mToggleButton) shows the current label. init inflates and binds the layout and fixes the
 * heights. setTabs must follow before any touch, since it fills the labels, builds the gesture
 * detector used by onTouchEvent and the thumb, and registers a page listener. Every page change,
 * whether from a label click, a drag or a pager swipe, arrives at onPageSelected, which slides the
 * thumb through switchToggle. mCurPosition records which side the thumb is on.
 */
package com.raldazo.icartoon.view.tab;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;

/**
 * Description: Tab点击切换View
 */
public class TogglePagerView extends FrameLayout {

    @BindView(R.id.tv_toggle0)
    TextView mToggle0;
    @BindView(R.id.tv_toggle1)
    TextView mToggle1;
    @BindView(R.id.tv_toggle_button)
    TextView mToggleButton;
    @BindView(R.id.ll_content_bg)
    LinearLayout mContentBg;
    @BindView(R.id.ll_content)
    RelativeLayout mContent;

    /**
     * Built in setTabs and shared by this view's own touch handling and the thumb's touch
     * listener.
     */
    private GestureDetector mGestureDetector;

    /**
     * Side the thumb currently sits on: 0 for the left label, 1 for the right.
     */
    private int mCurPosition = 0;
    private ViewPager mViewPager;
    private String[] mTabs;

    private Animator mThumbMoveAnimator;

    /**
     * Kept for the gesture detector and for colour lookups in changeColor.
     */
    private Context context;

    public TogglePagerView(Context context) {
        this(context, null);
    }

    public TogglePagerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TogglePagerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    /**
     * tabs needs at least two entries, because initData reads indexes 0 and 1.
     */
    public void setTabs(ViewPager viewPager, String[] tabs) {
        mViewPager = viewPager;
        mTabs = tabs;
        initData();
        initListener();
    }

    private void initData() {
        mToggle0.setText(mTabs[0]);
        mToggle1.setText(mTabs[1]);
        // The thumb starts labelled with page 0, matching mCurPosition's start value.
        mToggleButton.setText(mTabs[0]);


        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // A drag past the horizontal middle of this view selects page 1, and anything else
                // selects page 0. For example, with a width of 200 px, a finger at x = 120 selects
                // page 1. The thumb's events are relative to the thumb, so the finger is placed
                // on screen against this view's left edge.
                int[] location = new int[2];
                getLocationOnScreen(location);
                if (e2.getRawX() - location[0] > getWidth() * 0.5f) {
                    mViewPager.setCurrentItem(1, true);
                } else {
                    mViewPager.setCurrentItem(0, true);
                }
                return true;
            }
        });
        // With long press enabled, GestureDetector stops reporting scrolls once a press is held
        // long enough; turning it off keeps a slow drag working.
        mGestureDetector.setIsLongpressEnabled(false);
    }


    private void initListener() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // onPageSelected fires only when the page actually changes, so switchToggle's two
                // branches alternate with the pages.
                switchToggle(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        mToggleButton.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Drags that start on the thumb reach the same detector, so the thumb can be
                // dragged between sides.
                return mGestureDetector.onTouchEvent(event);
            }
        });

    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_toggle_pager, this);
        ButterKnife.bind(this, this);
        // A 30 dp thumb inside 32 dp of content leaves 2 dp of content height around it.
        int toggleHeight = PhoneHelper.getInstance().dp2Px(30);
        int contentHeight = PhoneHelper.getInstance().dp2Px(32);
        mToggleButton.getLayoutParams().height = toggleHeight;
        mContent.getLayoutParams().height = contentHeight;
    }


    /**
     * The direction is chosen from the old mCurPosition, not the new position. For example, if
     * mToggle1 is 150 px wide, 6 dp is 18 px and dimen_1 is 3 px, the thumb slides from 0 to 150 -
     * 18 - 12 = 120 px, and the other branch slides back from that point to 0.
     */
    private void switchToggle(int position) {
        //实例化一个动画对象，传入该对象的属性名称为"translationX"
        float width = getResources().getDimension(R.dimen.dimen_1);
        if (mCurPosition == 0) {
            int move = mToggle1.getWidth() - PhoneHelper.getInstance().dp2Px(6);
            mThumbMoveAnimator = ObjectAnimator.ofFloat(mToggleButton, "translationX", 0f, move - width * 4);
            mThumbMoveAnimator.setDuration(300);//动画执行时间
            mThumbMoveAnimator.setInterpolator(new DecelerateInterpolator());

        } else {
            int move = mToggle0.getWidth() - PhoneHelper.getInstance().dp2Px(6);
            mThumbMoveAnimator = ObjectAnimator.ofFloat(mToggleButton, "translationX", move - width * 4, 0f);
            mThumbMoveAnimator.setDuration(300);//动画执行时间
            mThumbMoveAnimator.setInterpolator(new DecelerateInterpolator());

        }


        mThumbMoveAnimator.start();
        // Updated after the animation is set up, so the next call starts from the side just
        // reached.
        mCurPosition = position;
        mToggleButton.setText(mTabs[mCurPosition]);
        // Called from onPageSelected, the pager is already on this page, and ViewPager returns
        // early for its current item, so this does not loop back into the listener.
        mViewPager.setCurrentItem(position, true);
    }


    /**
     * 设置颜色
     */
    public void changeColor(boolean isPublic) {
        // The cast requires ll_content_bg's background to be a GradientDrawable. Setting its
        // colour recolours the box in place.
        GradientDrawable drawable = (GradientDrawable) mContentBg.getBackground();
        // The public style uses a translucent background with themeBlack4 text; otherwise the
        // background and the thumb text both use colorPrimary.
        if (isPublic) {
            drawable.setColor(context.getResources().getColor(R.color.colorBlackAlpha5));
            mToggleButton.setTextColor(context.getResources().getColor(R.color.themeBlack4));
        } else {
            drawable.setColor(context.getResources().getColor(R.color.colorPrimary));
            mToggleButton.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Drags anywhere on the view feed the detector, whose onScroll picks the page from the
        // finger's x position.
        return mGestureDetector.onTouchEvent(event);
    }

    /**
     * A label click only moves the pager; the thumb follows through the page listener. A click on
     * the thumb itself does nothing.
     */
    @OnClick({R.id.tv_toggle0, R.id.tv_toggle1, R.id.tv_toggle_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_toggle0:
                mViewPager.setCurrentItem(0, true);
                break;
            case R.id.tv_toggle1:
                mViewPager.setCurrentItem(1, true);
                break;
            case R.id.tv_toggle_button:
                break;
        }
    }
}
