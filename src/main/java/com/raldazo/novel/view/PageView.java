/*
 * Renders a paged novel reader and turns touches into page turns, button taps and auto-scrolling.
 * Three full-page bitmaps are shared with an AnimStyle that draws either a finger-following frame
 * or a Scroller-driven turn; onDraw picks the moving or the static frame from isRuning, and
 * computeScroll feeds each Scroller position back in as the touch point. In auto-read mode a
 * CountDownTimer pushes a horizontal seam down the page, uncovering the auto-read bitmap over the
 * current one, and tells a listener each time the seam reaches the bottom. createBitmap must run
 * before any drawing or auto-read call, because it allocates the bitmaps, the animation and the
 * timer.
 */
package com.raldazo.novel.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.utils.screen.AutoLayoutConifg;
import com.raldazo.novel.anim.AnimStyle;
import com.raldazo.novel.anim.AnimStyleCover;
import com.raldazo.novel.anim.AnimStyleNone;
import com.raldazo.novel.anim.AnimStyleReal;
import com.raldazo.novel.model.NovelPageInfoBean;
import com.raldazo.novel.model.NovelSeasonBean;
import com.raldazo.novel.model.NovelSetConfigBean;
import com.raldazo.novel.utils.OtherUtils;

public class PageView extends View {
    /**
     * Values accepted by setReadAnimStyle; each one selects one AnimStyle implementation.
     */
    public static final int READ_ANIM_STYLE_REAL = 0;
    public static final int READ_ANIM_STYLE_COVER = 1;
    public static final int READ_ANIM_STYLE_NONE = 2;
    /********宽高*******/
    private int mPageViewWidth;
    private int mPageViewHeight;
    /**
     * Screen size as read at construction; createBitmap swaps the two values so width is never
     * larger than height.
     */
    private int mScreenWidth;
    private int mScreenHeight;
    /********当前阅读模式*******/
    private int mReadAnimStyle;
    /********Bitmap*******/
    private Bitmap mCurPageBitmap, mNextPageBitmap;
    private Bitmap mAutoReadPageBitmap;//自动阅读季节bitmap
    /********阴影*******/
    private GradientDrawable mBackShadowDrawableLR;//背面阴影
    /********动画*******/
    private Scroller mScroller;
    private AnimStyle mAnimStyleAnim;
    /********加载器*******/
    private PageViewFactory mPageViewFactory;
    /********广播*******/
    private TouchListener mTouchListener;
    /********状态*******/
    private Boolean isRuning = false, isMove = false, isNext = false, isLastPage = false, cancelPage = false, noNext = false;
    /**
     * downX/downY hold the finger-down point and moveX/moveY the last move point, where 0,0 means
     * no direction has been chosen yet in this gesture.
     */
    private int downX = 0, downY = 0, moveX = 0, moveY = 0;
    /********上下文*******/
    private Context mContext;
    /********自动阅读相关*******/
    private Boolean isAutoReading = false;//是否是自动阅读模式
    private AutoReadListener mAutoReadListener;
    private CountDownTimer countDownTimer;//倒计时
    /**
     * Tick interval of the auto-read timer in ms, clamped to at least 10 by setAutoReadSpeed.
     */
    private float speed;
    private int slop;//灵敏度
    private Paint mAutoReadLinePaint;//自动阅读分隔线画笔
    private int speedPx;//每次重绘的移动的px
    /**
     * Kept within 0..mPageViewHeight; the timer tick wraps it back to 0 once it reaches the
     * height.
     */
    private int mDrawAutoHeight;//绘制bitmap的底部
    private int mDrawAutoHeightDown;//手指点击时bitmap的底部
    /**
     * Both start as the full page and only their bottom is changed in onDraw, so the revealed
     * slice is copied 1:1 without scaling.
     */
    private Rect mSrcRect, mDestRect;//动态截取的rect，目标rect
    /**
     * 60,000,000 ms; onFinish restarts the timer, so auto-read never ends on its own.
     */
    private int totalTime;//倒计时总时间
    /********一只手模式*******/
    private boolean oneHandMode = false;
    /********评论相关******/
    private RectF commentSofaBtnRect;//评论沙发btn rect
    private RectF commentMoreBtnRect;//查看全部评论btn rect
    private RectF daShangBtnRect;//打赏
    private RectF yuePiaoBtnRect;//月票
    private RectF buyAutoRect;//箭头购买

    /**
     * The inflation constructor needs an Activity context, because createBitmap casts mContext to
     * Activity.
     */
    public PageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPageView(context);
    }

    private void initPageView(Context mContext) {
        this.mContext = mContext;
        // Linear interpolation makes the turn animation move at a constant speed.
        mScroller = new Scroller(this.mContext, new LinearInterpolator());
        ViewConfiguration viewConfiguration = ViewConfiguration.get(this.mContext);
        // Distance in pixels a finger must travel before a touch counts as a drag rather than a
        // tap.
        slop = viewConfiguration.getScaledTouchSlop();//敏感度
        mScreenWidth = AutoLayoutConifg.getInstance().getScreenWidth();
        mScreenHeight = AutoLayoutConifg.getInstance().getScreenHeight();
        createBitmap();
    }

    /**
     * Draws a 30 px band just below the auto-read seam, fading from semi-transparent black to
     * clear, so the revealed page seems to slide over the current one.
     */
    public void addShadow(int shadowLocationHeight, Canvas canvas) {
        mBackShadowDrawableLR.setBounds(0, shadowLocationHeight, mPageViewWidth, shadowLocationHeight + 30);
        mBackShadowDrawableLR.draw(canvas);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        onDrawByClassicStyle(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Auto-read gestures move the seam instead of turning pages, so each mode has its own
        // handler.
        if (isAutoReading) {
            return onTouchByAutoRead(event);
        } else {
            return onTouchByClassicStyle(event);
        }
    }

    /*****************************经典阅读模式*******************************/

    /**
     * 创建bitmap相关
     */
    public void createBitmap() {
        // Normalise to portrait first so the orientation test below can assign the sides directly;
        // a reported 1920x1080 becomes 1080x1920, and landscape then gives a page 1920 wide and
        // 1080 high.
        if (mScreenWidth > mScreenHeight) {
            int mScreenTemp = mScreenWidth;
            mScreenWidth = mScreenHeight;
            mScreenHeight = mScreenTemp;
        }

        if (OtherUtils.isLandscape((Activity) mContext)) {
            mPageViewHeight = mScreenWidth;
            mPageViewWidth = mScreenHeight;
        } else {
            mPageViewWidth = mScreenWidth;
            mPageViewHeight = mScreenHeight;
        }
        // RGB_565 uses 2 bytes per pixel and has no alpha; at 1080x1920 each of the three bitmaps
        // takes about 4.1 MB.
        mCurPageBitmap = Bitmap.createBitmap(mPageViewWidth, mPageViewHeight, Bitmap.Config.RGB_565);
        mNextPageBitmap = Bitmap.createBitmap(mPageViewWidth, mPageViewHeight, Bitmap.Config.RGB_565);
        mAutoReadPageBitmap = Bitmap.createBitmap(mPageViewWidth, mPageViewHeight, Bitmap.Config.RGB_565);

        // Calling createBitmap again resets the style to the real-page one even if another was
        // chosen, so setReadAnimStyle has to be applied again to keep it.
        mAnimStyleAnim = new AnimStyleReal(mCurPageBitmap, mNextPageBitmap, mPageViewWidth, mPageViewHeight);

        int[] mBackShadowColors = new int[]{0x66000000, 0x00000000};
        mBackShadowDrawableLR = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, mBackShadowColors);
        mBackShadowDrawableLR.setGradientType(GradientDrawable.LINEAR_GRADIENT);

        //初始化自动阅读模块
        initAutoReadModule();
        // initAutoReadModule has just cancelled the old timer and built a new one, so a running
        // auto-read is resumed here at the new size.
        if (isAutoReading)
            countDownTimer.start();
    }

    private void onDrawByClassicStyle(Canvas canvas) {
        if (isAutoReading) {
            // Auto-read frame: the whole current page first, then the top slice of the auto-read
            // page down to the seam, so the next page is uncovered from the top.
            canvas.drawBitmap(mCurPageBitmap, 0, 0, null);//绘制当前bitmap
            mSrcRect.bottom = mDrawAutoHeight;
            mDestRect.bottom = mDrawAutoHeight;
            canvas.drawBitmap(mAutoReadPageBitmap, mSrcRect, mDestRect, null);
            addShadow(mDrawAutoHeight, canvas);//绘制阴影
        } else {
            // isRuning is true while a drag or the Scroller animation is in progress; when the
            // factory's canAnim is false, the static frame is drawn even mid-drag.
            if (isRuning && mPageViewFactory != null && mPageViewFactory.canAnim) {//当前态释放刷新达到滚动效果
                mAnimStyleAnim.drawMove(canvas);
            } else {
                mAnimStyleAnim.drawStatic(canvas);//点击翻阅需要获取手指点击位置再绘制页面
            }
        }
    }

    private boolean onTouchByClassicStyle(MotionEvent event) {
        // The animation tracks the point of every event, including down and up, so drawMove always
        // uses the latest finger position.
        int xPotin = (int) event.getX();
        int yPotin = (int) event.getY();
        mAnimStyleAnim.setTouchPoint(xPotin, yPotin);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = (int) event.getX();
            downY = (int) event.getY();
            moveX = 0;
            moveY = 0;
            isMove = false;
            noNext = false;
            isNext = false;
            isRuning = false;
            mAnimStyleAnim.setStartPoint(downX, downY);
            // A new touch stops any turn still animating and snaps it to its end, so the next
            // gesture starts from a settled page.
            abortAnimation();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (!isMove) {
                isMove = Math.abs(downX - xPotin) > slop || Math.abs(downY - yPotin) > slop;
            }
            // With no animation style, drags pick the direction but draw nothing. The page
            // changes only when the finger is lifted.
            if (!isMove) {
                return true;
            }
            isMove = true;
            // First move past the slop chooses the direction from horizontal movement alone:
            // rightward means previous page, leftward or no horizontal change means next. E.g.
            // down at x=500 and first move at x=460 gives next.
            if (moveX == 0 && moveY == 0) {
                if (xPotin - downX > 0) {
                    isNext = false;
                } else {
                    isNext = true;
                }
                cancelPage = false;
                if (isNext) {
                    boolean isNext = false;
                    if (mTouchListener != null) {
                        // The listener answers whether a next page exists; with no listener the
                        // page counts as missing.
                        isNext = mTouchListener.onNextPage();
                    }
                    isLastPage = !isNext;
                    mAnimStyleAnim.setDirection(AnimStyle.Direction.next);//设置方向
                    if (!isNext) {//没有下一页
                        // noNext makes finger-up skip the animation for this gesture.
                        noNext = true;
                        return true;
                    }
                } else {
                    boolean isNext = false;
                    if (mTouchListener != null) {
                        isNext = mTouchListener.onPrePage();
                    }
                    mAnimStyleAnim.setDirection(AnimStyle.Direction.pre);//设置方向
                    if (!isNext) {//没有上一页
                        noNext = true;
                        return true;
                    }
                }
            } else {
                // Later moves compare with the previous move point: moving back against the chosen
                // direction marks the turn as cancelled, so releasing then keeps the current page.
                if (isNext) {//手指右左拖动
                    if (xPotin - moveX > 0) {//翻页模式下，手指右拖动
                        cancelPage = true;
                        mAnimStyleAnim.setCancel(true);
                    } else {
                        cancelPage = false;
                        mAnimStyleAnim.setCancel(false);
                    }
                } else {//手指左右拖动
                    if (xPotin - moveX < 0) {//翻页模式下，手指左拖动
                        mAnimStyleAnim.setCancel(true);
                        cancelPage = true;
                    } else {
                        mAnimStyleAnim.setCancel(false);
                        cancelPage = false;
                    }
                }
            }
            moveX = xPotin;
            moveY = yPotin;
            // With no animation the drag only records direction and cancel state; the turn is
            // shown after finger-up starts the animation.
            if (mReadAnimStyle == READ_ANIM_STYLE_NONE) {//当前无动画，不处理滑动位移
                return true;
            }
            // isRuning switches onDraw to drawMove, which follows the touch point set at the top
            // of this method.
            isRuning = true;
            this.postInvalidate();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // A tap tests buttons first, in the order buy, comment, monthly ticket and tip; each
            // group runs only while nextPage is still true, and any hit consumes the tap.
            if (!isMove) {
                cancelPage = false;
                boolean nextPage = true;
                //存在购买按钮
                if (needCheckBuyTouch()) {
                    float rectLeft = PhoneHelper.getInstance().dp2Px(12);
                    float rectTop = PhoneHelper.getInstance().dp2Px(12);
                    float rectHeight = PhoneHelper.getInstance().dp2Px(36);
                    float btnHeight = PhoneHelper.getInstance().dp2Px(60);
                    float xGap = PhoneHelper.getInstance().dp2Px(80);
                    // Buy-this-chapter area, laid out upward from the bottom: 80 dp side margins,
                    // top at height minus 168 dp, bottom at height minus 132 dp.
                    RectF buyRect = new RectF(xGap, mPageViewHeight - (btnHeight + rectTop + rectLeft + rectHeight + rectLeft + rectHeight), mPageViewWidth - xGap, mPageViewHeight - (btnHeight + rectTop + rectLeft + rectHeight + rectLeft));
                    // When isBuyAll is true only the buy-this hit counts, and only for an unbought
                    // chapter that is not limited-free; otherwise the buy-many and auto-buy areas
                    // are checked as well.
                    if (mPageViewFactory.isBuyAll()) {
                        //未购买,且不是限免章节
                        if (buyRect.contains(xPotin, yPotin) && !mPageViewFactory.isBuy() && !mPageViewFactory.isLimitFree()) {
                            if (mTouchListener != null) {
                                mTouchListener.onTouchBuyThis();
                                nextPage = false;
                            }
                        }
                    } else {
                        //购买该章
                        if (buyRect.contains(xPotin, yPotin) && !mPageViewFactory.isLimitFree()) {
                            if (mTouchListener != null) {
                                mTouchListener.onTouchBuyThis();
                                nextPage = false;
                            }
                        }
                        // Buy-many area sits below the first one: top at height minus 120 dp,
                        // bottom at height minus 84 dp, with the same 80 dp side margins.
                        RectF buyRect2 = new RectF(xGap, mPageViewHeight - (rectHeight + (btnHeight + rectLeft) + rectTop), mPageViewWidth - xGap, mPageViewHeight - ((btnHeight + rectLeft) + rectTop));
                        //购买n章
                        if (buyRect2.contains(xPotin, yPotin) && !mPageViewFactory.isLimitFree()) {
                            if (mTouchListener != null) {
                                mTouchListener.onTouchBuyMany();
                                nextPage = false;
                            }
                        }

                        //购买后几章
                        if (buyAutoRect != null && buyAutoRect.contains(xPotin, yPotin) && !mPageViewFactory.isLimitFree()) {
                            mTouchListener.onTouchAutoBuyNext();
                            nextPage = false;
                        }
                    }
                }

                //不存在购买按钮,但需要评论按钮
                if (nextPage && needCheckCommentTouch()) {
                    //点击沙发按钮
                    if (commentSofaBtnRect != null && commentSofaBtnRect.contains(xPotin, yPotin)) {
                        if (mTouchListener != null) {
                            mTouchListener.onTouchCommentSofa();
                            nextPage = false;
                        }

                    }
                    //查看更多评论
                    else if (commentMoreBtnRect != null && commentMoreBtnRect.contains(xPotin, yPotin)) {
                        if (mTouchListener != null) {
                            mTouchListener.onTouchCommentMore();
                            nextPage = false;
                        }

                    }
                }



                //不存在购买按钮 和 评论按钮,但需要月票 打赏按钮
                if (nextPage && needCheckYPDZTouch()) {
                    //月票按钮
                    if (yuePiaoBtnRect != null && yuePiaoBtnRect.contains(xPotin, yPotin)) {
                        if (mTouchListener != null) {
                            mTouchListener.onTouchYP();
                            nextPage = false;
                        }
                    }
                    //打赏按钮
                    else if (daShangBtnRect != null && daShangBtnRect.contains(xPotin, yPotin)) {
                        if (mTouchListener != null) {
                            mTouchListener.onTouchDS();
                            nextPage = false;
                        }

                    }
                }

                //点击空白处
                if (nextPage) {
                    // One-hand mode: the middle ninth of the page is the center, and elsewhere the
                    // upper half goes back and the lower half forward. At 1080x1920 the center is
                    // x 360..720, y 640..1280, and a tap at y 1500 turns forward.
                    if (oneHandMode) {
                        if (downX > mPageViewWidth / 3 && downX < (mPageViewWidth * 2 / 3) && downY > mPageViewHeight / 3 && downY < (mPageViewHeight * 2 / 3)) {//告诉主题中间被点击
                            if (mTouchListener != null) {
                                mTouchListener.onTouchCenter();
                            }
                            return true;
                        }
                        isNext = yPotin < (mPageViewHeight / 2) ? false : true;
                    } else {
                        // Normal mode: the middle third of the width over the top three quarters
                        // of the height is the center, e.g. x 360..720, y 0..1440 at 1080x1920;
                        // otherwise the left third goes back and the rest goes forward.
                        if (downX > mPageViewWidth / 3 && downX < (mPageViewWidth * 2 / 3) && (downY > 0 && downY < mPageViewHeight * 3 / 4)) {//告诉主题中间被点击
                            if (mTouchListener != null) {
                                mTouchListener.onTouchCenter();
                            }
                            return true;
                        }
                        isNext = xPotin < (mPageViewWidth / 3) ? false : true;
                    }
                } else {
                    return true;
                }

                if (isNext) {
                    // This local isNext shadows the field: it holds the listener's answer, while
                    // the field keeps the chosen direction for the checks after this block.
                    boolean isNext = false;
                    if (mTouchListener != null) {
                        isNext = mTouchListener.onNextPage();
                    }
                    // isLastPage records that a next page was asked for but none exists.
                    isLastPage = !isNext;
                    mAnimStyleAnim.setCancel(false);
                    mAnimStyleAnim.setDirection(AnimStyle.Direction.next);//方向为下一张
                    if (!isNext) {//没有下一页
                        if (mTouchListener != null) {
                            // Tapping forward past the last page reports the end and skips the
                            // animation.
                            mTouchListener.onNextPageDown();
                            return true;
                        }
                    }
                } else {
                    boolean isNext = false;
                    if (mTouchListener != null) {
                        isNext = mTouchListener.onPrePage();
                    }
                    mAnimStyleAnim.setCancel(false);
                    mAnimStyleAnim.setDirection(AnimStyle.Direction.pre);//方向为上一张
                    if (!isNext) {//没有前一页
                        return true;
                    }
                }
            }
            //没有下一页
            if (isNext && isLastPage) {
                if (mTouchListener != null) {
                    mTouchListener.onNextPageDown();
                }
            }
            //取消翻页
            if (cancelPage) {
                if (mTouchListener != null) {
                    mTouchListener.onCancel();
                }
            }
            //没有可翻的页，不进行动画
            if (noNext)
                return true;

            // startAnimation drives mScroller; computeScroll then feeds each position back until
            // reaching the end point clears isRuning.
            isRuning = true;
            mAnimStyleAnim.startAnimation(mScroller);
            this.postInvalidate();
        }
        return true;
    }

    /**
     * 是否需要检测点击购买按钮
     */
    private boolean needCheckBuyTouch() {
        // True only on the last page of a priced chapter not yet bought; a price of 0 or a
        // novel_is_buy other than 0 gives false.
        if (mPageViewFactory == null) return false;

        NovelPageInfoBean mCurPage = mPageViewFactory.getMCurPage();
        NovelSeasonBean.CatalogBean curCapter = mPageViewFactory.getMCurChapter();
        if (mCurPage == null || curCapter == null) return false;
        //是收费章节，且没有购买该章，刚好且是最后一页
        if (mCurPage.getIndex() == curCapter.pages.size() - 1 &&
                curCapter.novel_chapter_price > 0 && curCapter.novel_is_buy == 0) {
            return true;
        }
        return false;
    }

    /**
     * 是否需要检测点击评论按钮
     */
    private boolean needCheckCommentTouch() {
        // All four conditions must hold: factory set, comments enabled in settings, chapter free
        // or bought, and the current page being the chapter's last.
        if (mPageViewFactory == null) return false;

        //没有开启
        if (!NovelSetConfigBean.isShowComments(mContext)) return false;

        NovelSeasonBean.CatalogBean curCapter = mPageViewFactory.getMCurChapter();
        if (curCapter == null) return false;

        //须是免费章节或已经购买
        if (curCapter.novel_chapter_price > 0 && curCapter.novel_is_buy == 0) return false;

        NovelPageInfoBean mCurPage = mPageViewFactory.getMCurPage();
        if (curCapter.pages == null || curCapter.pages.size() == 0 || mCurPage == null) return false;
        //刚好且是最后一页
        if (mCurPage.getIndex() == curCapter.pages.size() - 1)
            return true;
        else
            return false;
    }

    /**
     * 是否需要检测点击月票 打赏按钮
     */
    private boolean needCheckYPDZTouch() {
        // Unlike the other two checks this ignores price and purchase state; only the last-page
        // position matters.
        if (mPageViewFactory == null) return false;

        NovelSeasonBean.CatalogBean curCapter = mPageViewFactory.getMCurChapter();
        NovelPageInfoBean mCurPage = mPageViewFactory.getMCurPage();
        if (curCapter == null || curCapter.pages == null || mCurPage == null) return false;
        //是最后一页
        if (mCurPage.getIndex() == curCapter.pages.size() - 1) {
            return true;
        }
        else
            return false;
    }

    /*****************************经典阅读模式*******************************/

    /*****************************自动阅读模式*******************************/

    private boolean onTouchByAutoRead(MotionEvent event) {
        int xPotin = (int) event.getX();
        int yPotin = (int) event.getY();
        // Pausing on touch stops the timer so the seam moves only with the finger;
        // mDrawAutoHeightDown keeps the seam position as the drag baseline.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = (int) event.getX();
            downY = (int) event.getY();
            mDrawAutoHeightDown = mDrawAutoHeight;//记录
            moveX = 0;
            moveY = 0;
            isMove = false;//false表示点击
            pauseAutoRead();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (!isMove) {
                isMove = Math.abs(downX - xPotin) > slop || Math.abs(downY - yPotin) > slop;
            }
            // Dragging moves the seam by the vertical finger offset, clamped to the page: seam
            // 300, finger down at 800 and now at 650 gives 150.
            mDrawAutoHeight = mDrawAutoHeightDown + (yPotin - downY);
            if (mDrawAutoHeight < 0)
                mDrawAutoHeight = 0;
            if (mDrawAutoHeight > mPageViewHeight)
                mDrawAutoHeight = mPageViewHeight;
            this.postInvalidate();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            //如果是点击
            if (!isMove) {
                //点击屏幕，通知中间区域被点击
                if (mTouchListener != null)
                    mTouchListener.onTouchCenter();
                // A tap leaves the timer paused, so auto-read stays still until another restart
                // call.
                return true;
            }
            //重新启动阅读
            reStartAutoRead();
            // Clears the drag baseline once the timer has been rebuilt with the current speed.
            mDrawAutoHeightDown = 0;
        }
        return true;
    }

    /**
     * Replaces the animation object with a new one sharing the same two bitmaps, so touch point,
     * direction and cancel state on the old one are dropped; any value other than the three
     * constants keeps the old style but is still stored.
     */
    public void setReadAnimStyle(int readAnimStyle) {
        this.mReadAnimStyle = readAnimStyle;
        switch (mReadAnimStyle) {
            case READ_ANIM_STYLE_REAL:
                mAnimStyleAnim = new AnimStyleReal(mCurPageBitmap, mNextPageBitmap, mPageViewWidth, mPageViewHeight);
                break;
            case READ_ANIM_STYLE_COVER:
                mAnimStyleAnim = new AnimStyleCover(mCurPageBitmap, mNextPageBitmap, mPageViewWidth, mPageViewHeight);
                break;
            case READ_ANIM_STYLE_NONE:
                mAnimStyleAnim = new AnimStyleNone(mCurPageBitmap, mNextPageBitmap, mPageViewWidth, mPageViewHeight);
                break;
        }
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // computeScrollOffset returns false once the scroll has finished, which ends this redraw
        // loop.
        if (mScroller.computeScrollOffset()) {
            float x = mScroller.getCurrX();
            float y = mScroller.getCurrY();
            mAnimStyleAnim.setTouchPoint(x, y);
            // Reaching the final point clears isRuning, so the next onDraw uses drawStatic.
            if (mScroller.getFinalX() == x && mScroller.getFinalY() == y) {
                isRuning = false;
            }
            this.postInvalidate();
        }
    }

    /**
     * Acts only while a scroll is running; jumping to the final point leaves the page in the state
     * the turn was heading for.
     */
    public void abortAnimation() {
        if (!mScroller.isFinished()) {
            mScroller.abortAnimation();
            mAnimStyleAnim.setTouchPoint(mScroller.getFinalX(), mScroller.getFinalY());
            this.postInvalidate();
        }
    }

    /**=========================自动阅读相关========================**/
    public void initAutoReadModule() {
        //先销毁
        if (countDownTimer != null)
            countDownTimer.cancel();
        //获取开始启动时的速度
        int speedValue = 90 - NovelSetConfigBean.getNovelSaveAutoReadSpeed(mContext);
        //设置速度
        setAutoReadSpeed(speedValue);
        //裁剪区域
        //src
        mSrcRect = new Rect(0, 0, mPageViewWidth, mPageViewHeight);
        //dest
        mDestRect = new Rect(0, 0, mPageViewWidth, mPageViewHeight);
        //创建画笔
        mAutoReadLinePaint = new Paint();
        mAutoReadLinePaint.setAntiAlias(true);
        mAutoReadLinePaint.setColor(Color.BLACK);
        //倒计时总时间
        totalTime = 1000 * 60000;
        //创建倒计时
        countDownTimer = new CountDownTimer(totalTime, (int) speed) {
            // Each tick, every speed ms, moves the seam speedPx down; speed starts as 90 minus the
            // saved setting. On reaching the page height the seam wraps to 0 and the listener is
            // told, unless a bitmap is null or recycled, in which case the timer stops itself.
            @Override
            public void onTick(long l) {
                mDrawAutoHeight = mDrawAutoHeight + speedPx;
                PageView.this.postInvalidate();
                if (mDrawAutoHeight >= mPageViewHeight) {
                    mDrawAutoHeight = 0;//置0
                    if (mCurPageBitmap == null || mNextPageBitmap == null || mAutoReadPageBitmap == null || mCurPageBitmap.isRecycled() || mNextPageBitmap.isRecycled() || mAutoReadPageBitmap.isRecycled()) {
                        cancel();
                    } else {
                        mAutoReadListener.onAutoReadOver();//通知监听翻页,让其重新触发页面
                    }
                }
            }

            @Override
            public void onFinish() {
                // Restarting on finish keeps the reveal going indefinitely.
                start();
            }
        };
    }

    /**
     * 开始自动阅读
     */
    public void startAutoRead() {
        // Starts with the seam at the top, so the whole current page shows; needs the timer built
        // by createBitmap.
        isAutoReading = true;
        mDrawAutoHeight = 0;
        countDownTimer.start();
    }

    /**
     * 重新开始自动阅读
     */
    public void reStartAutoRead() {
        //先销毁
        countDownTimer.cancel();
        //创建倒计时
        this.countDownTimer = new CountDownTimer(totalTime, (int) speed) {
            // Rebuilds the timer so a speed set through setAutoReadSpeed since the last build
            // takes effect; the tick moves and wraps the seam as the one built in
            // initAutoReadModule does.
            @Override
            public void onTick(long l) {
                mDrawAutoHeight = mDrawAutoHeight + speedPx;
                PageView.this.postInvalidate();

                if (mDrawAutoHeight >= mPageViewHeight) {
                    mDrawAutoHeight = 0;//置0
                    mAutoReadListener.onAutoReadOver();//通知监听翻页,让其重新触发页面

                }
            }

            @Override
            public void onFinish() {
                start();
            }
        };
        countDownTimer.start();
    }

    /**
     * 停止自动阅读
     */
    public void stopAutoRead() {
        // Leaving auto-read mode sends onDraw and onTouchEvent back to the classic paths, and the
        // redraw removes the seam.
        countDownTimer.cancel();
        isAutoReading = false;
        this.postInvalidate();
    }

    /**
     * 暂停自动阅读
     */
    public void pauseAutoRead() {
        // Only cancels the timer; isAutoReading stays true, so touches keep moving the seam.
        countDownTimer.cancel();
    }

    public void setAutoReadSpeed(int progress) {
        //speed作为倒计时间隔(ms)，值越大每次移动的px越少
        speed = (float) progress;
        // Only updates fields; a running timer keeps its old interval until rebuilt. Mapping: 80
        // ms or more gives 1 px per tick, 60..79 gives 2, 30..59 gives 3, below 30 gives 4. Saved
        // setting 20 gives 70 ms and 2 px, about 29 px per second; progress 5 is raised to 10 and
        // moves 4 px.
        if (speed < 10.0f)
            speed = 10.0f;
        if (speed >= 80.0f) {
            speedPx = 1;
        } else if (speed >= 60.0f && speed < 80.0f) {
            speedPx = 2;
        } else if (speed >= 30.0f && speed < 60.0f) {
            speedPx = 3;
        } else {
            speedPx = 4;
        }
    }


    /**
     * 回收内存
     */
    public void recycle() {
        // After this the bitmaps are unusable, and since countDownTimer becomes null the auto-read
        // control methods cannot be called until createBitmap runs again.
        if (mCurPageBitmap != null)
            mCurPageBitmap.recycle();
        if (mAutoReadPageBitmap != null)
            mAutoReadPageBitmap.recycle();
        if (mNextPageBitmap != null)
            mNextPageBitmap.recycle();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }



    /**********************************广播事件****************************************/

    public interface TouchListener {
        /**
         * Returns whether a next page exists; false stops the turn animation.
         */
        Boolean onNextPage();//下一页

        /**
         * Called when a forward tap or drag finds no next page.
         */
        void onNextPageDown();//下一页已经划倒底了

        void onCancel();//取消

        Boolean onPrePage();//上一页

        /**
         * Also called for every tap in auto-read mode.
         */
        void onTouchCenter();//轻点阅读区域

        void onTouchCommentMore();//查看更多

        void onTouchCommentSofa();//沙发

        void onTouchDS();//打赏

        void onTouchYP();//月票

        void onTouchBuyThis();//购买该章

        void onTouchBuyMany();//购买N章

        void onTouchAutoBuyNext();//自动购买后几章
    }

    public void setTouchListener(TouchListener mTouchListener) {
        this.mTouchListener = mTouchListener;
    }


    public interface AutoReadListener {
        /**
         * Called from the timer tick each time the seam reaches the page bottom.
         */
        void onAutoReadOver();//自动阅读结束

        void onAutoReadStop();//自动阅读中断
    }

    public void setAutoReadListener(AutoReadListener mAutoReadListener) {
        this.mAutoReadListener = mAutoReadListener;
    }

    /**********************************广播事件****************************************/

    public Bitmap getMCurPageBitmap() {
        // This class never writes page content into the bitmaps it returns; their content has to
        // come through these getters.
        return mCurPageBitmap;
    }

    public Bitmap getMNextPageBitmap() {
        return mNextPageBitmap;
    }

    /**
     * 获取真正的bitmap
     */
    public Bitmap getReallyBitmap() {
        // After a cancelled turn the current page stays on screen, so it is the one returned;
        // otherwise the turn lands on the next bitmap.
        if (mAnimStyleAnim.getCancel()) return mCurPageBitmap;
        return mNextPageBitmap;
    }

    public Bitmap getMAutoReadPageBitmap() {
        return mAutoReadPageBitmap;
    }

    public int getMPageViewWidth() {
        return mPageViewWidth;
    }

    public int getMPageViewHeight() {
        return mPageViewHeight;
    }

    public AnimStyle getmAnimStyleAnim() {
        return mAnimStyleAnim;
    }

    /**
     * 设置加载器
     */
    public void setMPageViewFactory(PageViewFactory mPageViewFactory) {
        // Without a factory the moving frame is never drawn and none of the button checks run.
        this.mPageViewFactory = mPageViewFactory;
    }

    public void setCommentMoreBtnRect(RectF commentMoreBtnRect) {
        this.commentMoreBtnRect = commentMoreBtnRect;
    }

    public void setCommentSofaBtnRect(RectF commentSofaBtnRect) {
        this.commentSofaBtnRect = commentSofaBtnRect;
    }

    public Boolean getAutoReading() {
        return isAutoReading;
    }


    /**
     * Changes how taps are split into back, forward and center; see the one-hand branch of the tap
     * handling.
     */
    public void setOneHandMode(boolean oneHandMode) {
        this.oneHandMode = oneHandMode;
    }

    public int getmScreenWidth() {
        return mScreenWidth;
    }

    /**
     * Takes effect only at the next createBitmap, which derives the page size and bitmaps from it.
     */
    public void setmScreenWidth(int mScreenWidth) {
        this.mScreenWidth = mScreenWidth;
    }

    public int getmScreenHeight() {
        return mScreenHeight;
    }

    public void setmScreenHeight(int mScreenHeight) {
        this.mScreenHeight = mScreenHeight;
    }


    public RectF getYuePiaoBtnRect() {
        return yuePiaoBtnRect;
    }

    public void setYuePiaoBtnRect(RectF yuePiaoBtnRect) {
        this.yuePiaoBtnRect = yuePiaoBtnRect;
    }

    public RectF getDaShangBtnRect() {
        return daShangBtnRect;
    }

    public void setDaShangBtnRect(RectF daShangBtnRect) {
        this.daShangBtnRect = daShangBtnRect;
    }


    public RectF getBuyAutoRect() {
        return buyAutoRect;
    }

    /**
     * Checked on taps only when the chapter still needs buying and isBuyAll is false.
     */
    public void setBuyAutoRect(RectF buyAutoRect) {
        this.buyAutoRect = buyAutoRect;
    }
}
