/*
 * Three-segment switch for a ViewPager: three fixed labels sit behind a sliding thumb label that
 * translationX moves to zero, one or two moveWidth steps. setTabs must run after construction and
 * before any touch, because it fills the labels from the first three titles and creates the
 * gesture detector that this view and the thumb share. Taps on a label or a horizontal drag set
 * the pager's page. The pager's page-selected callback then calls switchToggle, which animates the
 * thumb, records the position and copies that tab's title onto it. changeColor and applySkin
 * recolor the labels and the rounded background for the default or themed look.
 */
package com.raldazo.novel.view;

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

import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;

import skin.support.widget.SkinCompatBackgroundHelper;
import skin.support.widget.SkinCompatSupportable;

/**
 *    小说书城翻页切换按钮
 */
public class TaggleBookMallPagerView extends FrameLayout implements SkinCompatSupportable {
    /**
     * Page the thumb currently sits on, 0 to 2; switchToggle reads it to choose where the
     * animation starts.
     */
    private int mCurPosition=0;
    private Animator mThumbMoveAnimator;
    private GestureDetector mGestureDetector;
    private String[] mTabs;
    @BindView(R.id.tv_toggle0)
    TextView mToggle0;
    @BindView(R.id.tv_toggle1)
    TextView mToggle1;
    @BindView(R.id.tv_toggle2)
    TextView mToggle2;
    @BindView(R.id.tv_toggle_button)
    TextView mToggleButton;
    @BindView(R.id.ll_content_bg)
    LinearLayout mContentBg;
    @BindView(R.id.ll_content)
    RelativeLayout mContent;
    /**
     * Pixel distance between neighbouring segments; segment i sits at translationX i * moveWidth.
     */
    private int moveWidth;
    private ViewPager mViewPager;
    private Context context;
    private SkinCompatBackgroundHelper mBackgroundTintHelper;
    /**
     * Last style passed to changeColor, applied again on each skin change.
     */
    public boolean defaultSet;

    public void setTabs(ViewPager viewPager, String[] tabs) {
        mViewPager = viewPager;
        mTabs = tabs;
        initData();
        initListener();
    }

    public TaggleBookMallPagerView(Context context) {
        this(context, null);
    }

    public TaggleBookMallPagerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TaggleBookMallPagerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // The skin helper reads the background attributes before init inflates and binds the
        // children.
        mBackgroundTintHelper = new SkinCompatBackgroundHelper(this);
        mBackgroundTintHelper.loadFromAttributes(attrs, defStyleAttr);
        init();
    }

    private void initData() {
        // tabs must hold at least three titles, one for each label.
        mToggle0.setText(mTabs[0]);
        mToggle1.setText(mTabs[1]);
        mToggle2.setText(mTabs[2]);
        mToggleButton.setText(mTabs[0]);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (mViewPager == null) {
                    return true;
                }
                // x is in this view's coordinates and picks a segment by threshold: with moveWidth
                // at 147 px, x 100 selects page 0, x 200 page 1 and x 300 page 2. Every scroll
                // event repeats the same request until the finger crosses a threshold.
                if (e2.getX() > moveWidth * 2) {
                    mViewPager.setCurrentItem(2, true);
                } else if (e2.getX() > moveWidth) {
                    mViewPager.setCurrentItem(1, true);
                } else {
                    mViewPager.setCurrentItem(0, true);
                }
                return true;
            }
        });
        // With long press off, a finger held still and then moved keeps producing scroll events.
        mGestureDetector.setIsLongpressEnabled(false);
    }

    private void initListener() {
        if (mViewPager != null) {
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Every page change, whether it comes from a tap, a drag or a swipe on the
                    // pager itself, reaches the thumb through this callback.
                    switchToggle(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }

        mToggleButton.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Thumb events are relative to the moving thumb. Shifting a copy by the thumb's
                // left edge plus its translation gives x in this view's coordinates, matching the
                // thresholds in onScroll. The copy is recycled afterwards, and the original event
                // is left unchanged.
                MotionEvent parentEvent = MotionEvent.obtain(event);
                parentEvent.offsetLocation(v.getLeft() + v.getTranslationX(), 0);
                boolean handled = mGestureDetector.onTouchEvent(parentEvent);
                parentEvent.recycle();
                // When the detector does not handle the event (as on the down event), returning
                // false lets it go on to the thumb's own click handling.
                return handled;
            }
        });
    }


    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.novel_view_toggle_bookmall_pager, this);
        ButterKnife.bind(this, this);
        // Fixed pixel heights for the thumb and its container are set in code, overriding the
        // layout's values.
        int bg_height = PhoneHelper.getInstance().dp2Px(30);//白线内层的高度
        int center_height = PhoneHelper.getInstance().dp2Px(32);//最外层的线到桥高度
        mToggleButton.getLayoutParams().height = bg_height;
        mContent.getLayoutParams().height = center_height;
        // The segment step, converted from dp to pixels once and used by both the drag thresholds
        // and the animations.
        moveWidth = PhoneHelper.getInstance().dp2Px(49);
    }

    //动画切换
    private void switchToggle(int position) {
        // An unchanged position returns early, which also stops the setCurrentItem call at the end
        // from looping back through onPageSelected.
        if (position == mCurPosition) {
            return;
        }
        if (mCurPosition == 0) {
            if (position == 1) {
                // Each branch animates from the current slot's offset to the target slot's offset
                // over 300 ms, slowing toward the end.
                mThumbMoveAnimator = ObjectAnimator.ofFloat(mToggleButton, "translationX", 0, moveWidth);
                mThumbMoveAnimator.setDuration(300);
                mThumbMoveAnimator.setInterpolator(new DecelerateInterpolator());
            } else if (position == 2) {
                mThumbMoveAnimator = ObjectAnimator.ofFloat(mToggleButton, "translationX", 0, (moveWidth * 2));
                mThumbMoveAnimator.setDuration(300);
                mThumbMoveAnimator.setInterpolator(new DecelerateInterpolator());
            }
        } else if (1 == mCurPosition) {
            if (position == 0) {
                mThumbMoveAnimator = ObjectAnimator.ofFloat(mToggleButton, "translationX", moveWidth, 0);
                mThumbMoveAnimator.setDuration(300);
                mThumbMoveAnimator.setInterpolator(new DecelerateInterpolator());
            } else if (position == 2) {
                mToggle2.getWidth();
                mThumbMoveAnimator = ObjectAnimator.ofFloat(mToggleButton, "translationX", moveWidth, (moveWidth * 2));
                mThumbMoveAnimator.setDuration(300);
                mThumbMoveAnimator.setInterpolator(new DecelerateInterpolator());
            }
        } else if (2 == mCurPosition) {
            if (position == 0) {
                mThumbMoveAnimator = ObjectAnimator.ofFloat(mToggleButton, "translationX", (moveWidth * 2), 0);
                mThumbMoveAnimator.setDuration(300);
                mThumbMoveAnimator.setInterpolator(new DecelerateInterpolator());
            } else if (position == 1) {
                mThumbMoveAnimator = ObjectAnimator.ofFloat(mToggleButton, "translationX", (moveWidth * 2), moveWidth);
                mThumbMoveAnimator.setDuration(300);
                mThumbMoveAnimator.setInterpolator(new DecelerateInterpolator());
            }
        }
        mThumbMoveAnimator.start();
        // mCurPosition is updated before setCurrentItem, so any onPageSelected that call triggers
        // finds the same position and returns early.
        mCurPosition = position;
        mToggleButton.setText(mTabs[mCurPosition]);
        mViewPager.setCurrentItem(mCurPosition, true);
    }

    public void changeColor(boolean defaultSet) {
        // The background of mContentBg must be a GradientDrawable for this cast; setColor changes
        // its fill color.
        GradientDrawable gradientDrawable = (GradientDrawable) mContentBg.getBackground();
        this.defaultSet = defaultSet;
        // true gives white labels over a translucent dark fill, and false takes the label and fill
        // colors from the theme.
        if(this.defaultSet){
            mToggle0.setTextColor(getResources().getColor(R.color.colorWhite));
            mToggle1.setTextColor(getResources().getColor(R.color.colorWhite));
            mToggle2.setTextColor(getResources().getColor(R.color.colorWhite));
            gradientDrawable.setColor(context.getResources().getColor(R.color.colorBlackAlpha5));
        }else{
            mToggle0.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack9));
            mToggle1.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack9));
            mToggle2.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack9));
            gradientDrawable.setColor(App.getInstance().getResources().getColor(R.color.themeBg));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches on this view outside the thumb feed the same detector, so a drag anywhere on the
        // switch selects a page by x.
        return mGestureDetector.onTouchEvent(event);
    }


    @OnClick({R.id.tv_toggle0, R.id.tv_toggle1, R.id.tv_toggle2, R.id.tv_toggle_button})
    public void onViewClicked(View view) {
        if (mViewPager == null) {
            return;
        }
        int id = view.getId();
        // The thumb's id is also bound to this handler but matches no branch, so a click on the
        // thumb leaves the page unchanged.
        if (id == R.id.tv_toggle0) {
            mViewPager.setCurrentItem(0, true);
        } else if (id == R.id.tv_toggle1) {
            mViewPager.setCurrentItem(1, true);
        } else if (id == R.id.tv_toggle2) {
            mViewPager.setCurrentItem(2, true);
        }
    }

    @Override
    public void applySkin() {
        if (mBackgroundTintHelper != null) {
            mBackgroundTintHelper.applySkin();
        }
        // Colors are read from resources each time changeColor runs, so calling it here picks up
        // the new skin.
        changeColor(defaultSet);
    }
}
