/*
 * A transparent Android view that scrolls danmu messages from right to left along horizontal
 * tracks and can show a round avatar in front of each one. start() posts the view as a Runnable,
 * and run() invalidates and reposts itself every 10 ms while the state allows. Each draw() lays
 * out the tracks on its first pass and places a pending dynamic danmu. It then moves every visible
 * entry through scrollDanmu and refills or retires tracks through addDanmuToTrajectory.
 * danmu_list, the currentNum cursor and the per-track counts are shared by these steps. stop()
 * resets all of them and closes every cached avatar reference.
 */
package com.raldazo.icartoon.view.danmu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.collection.ArrayMap;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Implements Runnable so that the view can post itself as its own frame loop through post and
 * postDelayed.
 */
public class DanmuBackgroundView extends View implements Runnable {

    /**
     * In RUNNING, positions advance on each frame. In HOLD, frames are still drawn but positions
     * stay fixed. In PAUSE and STOP, draw returns before painting any danmu.
     */
    private enum DanmuState {HOLD, PAUSE, RUNNING, STOP}

    private final int BACKGROUND_ALPHA_MINE = 180;//自己弹幕背景的透明度
    private final String BACKGROUND_COLOR_MINE = "#1A1A1A";//自己弹幕的颜色
    private final String BACKGROUND_SHADOW_COLOR = "#EE000000";//弹幕的阴影颜色

    private final int FRAME_ALPHA_MINE = 180;//自己弹幕边框的透明度
    private final String FRAME_COLOR_MINE = "#FFBA00";//自己弹幕边框颜色

    private final String TEXT_COLOR_BLUE = "#68E1FF";//弹幕颜色_蓝色
    private final String TEXT_COLOR_GREEN = "#ADFF2F";//弹幕颜色_绿色
    private final String TEXT_COLOR_ORANGE = "#FFDC51";//弹幕颜色_橙色
    private final String TEXT_COLOR_PINK = "#FF5DDF";//弹幕颜色_粉色
    private final String TEXT_COLOR_RED = "#F95964";//弹幕颜色_红色
    private final String TEXT_COLOR_WHITE = "#FFFFFF";//弹幕颜色_白色

    /**
     * These sizes are set in the constructor from the shorter screen side, not from resources.
     */
    private int TEXT_SIZE_SMALL;//弹幕字体大小_小
    private int TEXT_SIZE_NORMAL;//弹幕字体大小_中
    private int TEXT_SIZE_BIG;//弹幕字体大小_大
    private int PADDING_LEFT;//弹幕背景左边距
    private int PADDING_TOP;//弹幕背景上边距
    private int PADDING_RIGHT;//弹幕背景右边距
    private int PADDING_BOTTOM;//弹幕背景下边距
    private int RECT_RADIUS_SMALL;//弹幕背景圆角大小_小
    private int RECT_RADIUS_NORMAL;//弹幕背景圆角大小_中
    private int RECT_RADIUS_BIG;//弹幕背景圆角大小_大


    /**
     * The source pool, which currentNum walks through in a cycle. Entries are reused: isShowing
     * marks the ones currently on screen.
     */
    public List<DanmuInfo> danmu_list = new ArrayList<>();//全部弹幕信息数据
    /**
     * Entries chosen during the draw loop are staged here and merged after the loop, so
     * current_danmu_list isn't changed while the for-each iterates over it; that would throw
     * ConcurrentModificationException.
     */
    private List<DanmuInfo> add_danmu_list = new ArrayList<>();//给每条轨道补充弹幕信息
    private List<DanmuInfo> current_danmu_list = new ArrayList<>();//每条轨道的弹幕信息
    /**
     * Finished entries are staged here for the same reason and removed after the loop.
     */
    private List<DanmuInfo> remove_danmu_list = new ArrayList<>();//需要被移除的弹幕信息

    /**
     * Set by addDanmuList once the pool holds more than twice trajectory_count entries; it decides
     * whether a track is refilled early or only after its danmu has left.
     */
    private boolean isEnoughDanmu = false;
    private boolean isInit = false;
    /**
     * Cursor into danmu_list. addDanmuToTrajectory wraps it to 0 when it passes the end.
     */
    private int currentNum = 0;

    /**
     * Sized trajectory_count + 1; the extra last slot is the track used by danmu added through
     * addDanmuInfo.
     */
    private int[] trajectory_list;//每条轨道上的弹幕数
    private int first_trajectory_Y,
            second_trajectory_Y,
            third_trajectory_Y,
            fouth_trajectory_Y,
            fifth_trajectory_Y,
            sixth_trajectory_Y;//每条轨道Y的值
    /**
     * Replaced in initDanmuToTrajectory by a value based on the view's aspect ratio; until then
     * addDanmuList compares against this default.
     */
    private int trajectory_count = 5;//轨道条数，最多共5条

    /**
     * Rounded avatars keyed by avatar URL; the shared default avatar may be stored under several
     * keys.
     */
    private Map<String, CloseableReference<Bitmap>> circleBitmapMap = new ArrayMap<>();
    /**
     * True while a fetch for that URL is in flight, which prevents duplicate requests from the 10
     * ms frames.
     */
    private Map<String, Boolean> bitmapStatusMap = new ArrayMap<>();
    private CloseableReference<Bitmap> defaultRef;
    private PlatformBitmapFactory mBitmapFactory;
    private DanmuState state = DanmuState.STOP;
    private TextPaint textPaint;
    /**
     * Pending entry from addDanmuInfo; the next draw places it and clears this field.
     */
    private DanmuInfo addDanmuiInfo;
    /**
     * 30% of the view width: a track gets its next danmu once the current text's right end passes
     * this x.
     */
    private int distanceToEnd;
    /**
     * Side of the square avatar: normal text size plus the top and bottom padding.
     */
    private int headWith;


    public DanmuBackgroundView(Context context) {
        this(context, null);
    }

    public DanmuBackgroundView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DanmuBackgroundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.TRANSPARENT);
        // Example with a shorter screen side of 1080: text sizes 45, 49 and 54; paddings 45, 12,
        // 45 and 21; radii 39, 41 and 43; headWith 82.
        TEXT_SIZE_SMALL = getDisplayWidth() / 24;
        TEXT_SIZE_NORMAL = getDisplayWidth() / 22;
        TEXT_SIZE_BIG = getDisplayWidth() / 20;

        PADDING_LEFT = TEXT_SIZE_SMALL;
        PADDING_TOP = (int) (PADDING_LEFT / 3.5);
        PADDING_RIGHT = PADDING_LEFT;
        PADDING_BOTTOM = (int) (PADDING_TOP * 1.8);

        RECT_RADIUS_SMALL = (PADDING_LEFT + PADDING_TOP + PADDING_BOTTOM) / 2;
        RECT_RADIUS_NORMAL = (TEXT_SIZE_NORMAL + PADDING_TOP + PADDING_BOTTOM) / 2;
        RECT_RADIUS_BIG = (TEXT_SIZE_BIG + PADDING_TOP + PADDING_BOTTOM) / 2;

        headWith = TEXT_SIZE_NORMAL + PADDING_TOP + PADDING_BOTTOM;
    }

    /**
     * The shorter side is used so that sizes don't change when the device rotates.
     */
    private int getDisplayWidth() {
        return Math.min(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
    }


    /**
     * 给每条轨道添加一条弹幕
     *
     * @param isAddDanmu 是否是动态添加的弹幕  true：不检查轨道条数  false：检查轨道条数
     * @return 弹幕信息
     */
    private DanmuInfo addDanmuToTrajectory(int trajectory_num, boolean isAddDanmu) {

        // When isAddDanmu is true, the method takes the entry at currentNum, where addDanmuInfo
        // has just inserted it. Otherwise it takes the next entry that is not showing. It then
        // places the entry just past the right edge of its track, increments the track count and
        // advances the cursor. It returns null when the track is refused or no free entry is
        // found.
        DanmuInfo danmuInfo = null;
        if (currentNum >= danmu_list.size()) {
            currentNum = 0;
        }

        if (isAddDanmu) {
            danmuInfo = danmu_list.get(currentNum);
        } else {
            //检查轨道情况
            if (trajectory_list[trajectory_num] > 1) return null;
            // Earlier check: a track already holding two danmu gets no more. The dynamic track
            // (last slot) is not refilled unless the pool holds exactly one entry; in that case
            // the entry goes to track 0 below.
            if (trajectory_num == trajectory_list.length - 1 && danmu_list.size() != 1) return null;

            // The scan runs forward from the cursor without wrapping. If every remaining entry is
            // showing, it returns null, and the cursor is left at the end, so the next call
            // restarts at 0.
            while (currentNum < danmu_list.size()) {
                if (!danmu_list.get(currentNum).isShowing) {
                    danmuInfo = danmu_list.get(currentNum);
                    break;
                }
                currentNum++;
            }
            if (danmuInfo == null) return null;
        }

        if (trajectory_num == trajectory_list.length - 1 && !isAddDanmu) {
            //最高条轨道
            danmuInfo.trajectoryNum = 0;
        } else {
            danmuInfo.trajectoryNum = trajectory_num;
        }
        // The start x is off screen by a random 0 to half the width: for a width of 1080, x falls
        // in 1080..1619.
        danmuInfo.currentScrollX = getWidth() + (int) (Math.random() * (getWidth() / 2));
        trajectory_list[danmuInfo.trajectoryNum]++;
        // Track n sits at y = (n + 1) × height / 10. Track 5 exists only as the dynamic slot when
        // trajectory_count is 5.
        switch (danmuInfo.trajectoryNum) {
            case 5:
                danmuInfo.currentScrollY = sixth_trajectory_Y;
                break;
            case 4:
                danmuInfo.currentScrollY = fifth_trajectory_Y;
                break;
            case 3:
                danmuInfo.currentScrollY = fouth_trajectory_Y;
                break;
            case 2:
                danmuInfo.currentScrollY = third_trajectory_Y;
                break;
            case 1:
                danmuInfo.currentScrollY = second_trajectory_Y;
                break;
            case 0:
                danmuInfo.currentScrollY = first_trajectory_Y;
                break;
        }
        currentNum++;

        return danmuInfo;
    }

    /**
     * size_type 1 is small and 3 is big; any other value, including 0, gives the normal size.
     */
    private int getRectRadius(DanmuInfo info) {
        return info.size_type == 1 ? RECT_RADIUS_SMALL : (info.size_type == 3 ? RECT_RADIUS_BIG : RECT_RADIUS_NORMAL);
    }

    /**
     * color_type 1 to 5 select red, pink, orange, green and blue; any other value gives white.
     */
    private int getTextColor(DanmuInfo info) {
        return Color.parseColor(info.color_type == 1 ? TEXT_COLOR_RED : (info.color_type == 2 ? TEXT_COLOR_PINK : (info.color_type == 3 ? TEXT_COLOR_ORANGE : (info.color_type == 4 ? TEXT_COLOR_GREEN : (info.color_type == 5 ? TEXT_COLOR_BLUE : TEXT_COLOR_WHITE)))));
    }

    private int getTextSize(DanmuInfo info) {
        return info.size_type == 1 ? TEXT_SIZE_SMALL : (info.size_type == 3 ? TEXT_SIZE_BIG : TEXT_SIZE_NORMAL);
    }


    /**
     * 初始化弹幕播放
     */
    private void initDanmuToTrajectory() {

        // Portrait views taller than 1.3 × width get 5 tracks, views taller than width get 3, and
        // others get 2. For example, 1080×1920 has a ratio of 1.78 and gets 5 tracks.
        float hw = (float) getHeight() / getWidth();
        if (hw > 1.3f) {
            trajectory_count = 5;
        } else if (hw > 1.0f) {
            trajectory_count = 3;
        } else trajectory_count = 2;

        // The count array needs width and height, so it is created here rather than in the
        // constructor.
        trajectory_list = new int[trajectory_count + 1];//控制轨道的弹幕哪条显示
        // Track spacing is a tenth of the height: a height of 1920 puts the tracks at y 192, 384,
        // 576 and so on.
        first_trajectory_Y = getHeight() / 10;//第一条轨道高度
        second_trajectory_Y = first_trajectory_Y * 2;//第二条轨道高度
        third_trajectory_Y = first_trajectory_Y * 3;//第三条轨道高度
        fouth_trajectory_Y = first_trajectory_Y * 4;//第四条轨道高度
        fifth_trajectory_Y = first_trajectory_Y * 5;//第五条轨道高度
        sixth_trajectory_Y = first_trajectory_Y * 6;
        distanceToEnd = (int) (getWidth() * 0.3);

        // Places one danmu per track, using currentNum as both list index and track number; stop()
        // resets it to 0, so entry i lands on track i. The loop ends early if the pool is shorter
        // than trajectory_count.
        while (current_danmu_list.size() < trajectory_count) {
            if (currentNum >= danmu_list.size()) break;
            DanmuInfo danmuInfo = danmu_list.get(currentNum);
            danmuInfo.trajectoryNum = currentNum;//所在轨道
            danmuInfo.currentScrollX = getWidth() + (int) (Math.random() * (getWidth() / 2));//随机离起点和结束点的距离
            danmuInfo.isShowing = true;
            current_danmu_list.add(danmuInfo);
            trajectory_list[currentNum]++;

            switch (currentNum) {
                case 0:
                    danmuInfo.currentScrollY = first_trajectory_Y;
                    break;
                case 1:
                    danmuInfo.currentScrollY = second_trajectory_Y;
                    break;
                case 2:
                    danmuInfo.currentScrollY = third_trajectory_Y;
                    break;
                case 3:
                    danmuInfo.currentScrollY = fouth_trajectory_Y;
                    break;
                case 4:
                    danmuInfo.currentScrollY = fifth_trajectory_Y;
                    break;
            }
            currentNum++;
        }
        // Later frames skip the layout; stop() clears this flag so that the next run lays out
        // again with the current size.
        isInit = true;
    }

    /**
     * 滑动弹幕
     *
     * @param danmuInfo 弹幕信息
     */
    private void scrollDanmu(Canvas canvas, DanmuInfo danmuInfo) {

        // Created once, then reused; size and color are set for each danmu drawn.
        if (textPaint == null) {
            textPaint = getTextPaint(danmuInfo);
        }
        textPaint.setTextSize(getTextSize(danmuInfo));
        textPaint.setColor(getTextColor(danmuInfo));
        // Own-message marking applies only when avatars are hidden and a user id is stored that
        // matches the danmu's uId.
        boolean isShowHead = SetConfigBean.isShowDanmuHead(getContext());
        String uId = SetConfigBean.getCurrentUserId(getContext());
        boolean isMyDanmu = !isShowHead && !TextUtils.isEmpty(uId) && uId.equals(danmuInfo.uId);

        Paint paint = new Paint();
        paint.setAntiAlias(true);

        // With avatars on, a black rounded box at alpha 153 of 255 spans from half a padding left
        // of the avatar to the right padding past the text. Vertically it runs from a text size
        // plus top padding above the baseline to the bottom padding below it.
        if (isShowHead) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.BLACK);
            paint.setAlpha(153);
            RectF rectF = new RectF(
                    danmuInfo.currentScrollX - headWith - PADDING_LEFT / 2,
                    danmuInfo.currentScrollY - getTextSize(danmuInfo) - PADDING_TOP,
                    danmuInfo.currentScrollX + danmuInfo.text_width + PADDING_RIGHT,
                    danmuInfo.currentScrollY + PADDING_BOTTOM);
            canvas.drawRoundRect(rectF, getRectRadius(danmuInfo), getRectRadius(danmuInfo), paint);
        } else {
            // Without the box, a blurred dark shadow keeps the text readable over the page.
            textPaint.setShadowLayer(10, 0, 0, Color.parseColor(BACKGROUND_SHADOW_COLOR));
        }

        // Own messages get a white 4 px outline at alpha 204, with the same vertical bounds as the
        // avatar box but starting one left padding before the text.
        if (isMyDanmu) {
            paint = new Paint();
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.parseColor("#ffffff"));
            paint.setAlpha(204);
            paint.setStrokeWidth(4);
            paint.setShadowLayer(10, 0, 0, Color.parseColor(BACKGROUND_SHADOW_COLOR));
            RectF rectF = new RectF(
                    danmuInfo.currentScrollX - PADDING_LEFT,
                    danmuInfo.currentScrollY - getTextSize(danmuInfo) - PADDING_TOP,
                    danmuInfo.currentScrollX + danmuInfo.text_width + PADDING_RIGHT,
                    danmuInfo.currentScrollY + PADDING_BOTTOM);
            canvas.drawRoundRect(rectF, getRectRadius(danmuInfo), getRectRadius(danmuInfo), paint);
        }
        // Text size is measured once and cached on the entry; a null msg becomes "" so that
        // length() and drawText have a string.
        if (danmuInfo.text_width == 0) {
            if (danmuInfo.msg == null) {
                danmuInfo.msg = "";
            }
            Rect bounds = new Rect();
            textPaint.getTextBounds(danmuInfo.msg, 0, danmuInfo.msg.length(), bounds);
            danmuInfo.text_width = bounds.width();
            danmuInfo.text_height = bounds.height();
        }
        // Speed is chosen once, in pixels per 10 ms frame. Longer messages (more than 5
        // characters) move slower: 2 instead of 3 on screens under 700 px, and otherwise 1.5 dp
        // instead of 2 dp converted by PhoneHelper.
        if (danmuInfo.speed == 0) {
            int display_width = getDisplayWidth();
            if (display_width < 700) {
                danmuInfo.speed = danmuInfo.msg.length() > 5 ? 2 : 3;
            } else {
                danmuInfo.speed = danmuInfo.msg.length() > 5 ? PhoneHelper.getInstance().dp2Px(1.5f) : PhoneHelper.getInstance().dp2Px(2);
            }
        }
        // If the conversion gave 0, 2 px is used so that the entry still moves.
        if (danmuInfo.speed == 0) {
            danmuInfo.speed = 2;
        }
        // HOLD keeps redrawing each entry at its current position.
        if (state != DanmuState.HOLD) {
            danmuInfo.currentScrollX -= danmuInfo.speed;
        }
        // currentScrollY is the text baseline, which is why the boxes above extend a text size
        // upward from it.
        canvas.drawText(danmuInfo.msg, danmuInfo.currentScrollX, danmuInfo.currentScrollY, textPaint);

        if (SetConfigBean.isShowDanmuHead(getContext())) {
            //绘制圆形头像
            final String head = Utils.replaceHeaderUrl(danmuInfo.uId);
            // Cached avatars are drawn at the same left and top as the background box. The paint's
            // alpha is reset to 255 because it may still carry the box alpha.
            if (circleBitmapMap.containsKey(head)) {
                try {
                    CloseableReference<Bitmap> cloneReference = circleBitmapMap.get(head);
                    if (cloneReference != null && cloneReference.isValid()) {
                        Bitmap bitmap = cloneReference.get();
                        if(bitmap != null){
                            paint.setAlpha(255);
                            canvas.drawBitmap(bitmap, (float) danmuInfo.currentScrollX - headWith - PADDING_LEFT / 2, danmuInfo.currentScrollY - getTextSize(danmuInfo) - PADDING_TOP, paint);
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }

            } else {
                // Return while a fetch for this URL is outstanding; the avatar appears on a later
                // frame once cached.
                if (bitmapStatusMap.containsKey(head) && bitmapStatusMap.get(head)) {
                    return;
                }
                // Set before the request so that the following frames don't start a second fetch.
                bitmapStatusMap.put(head, true);
                // Requests a static image resized to the avatar square, served from Fresco's
                // small-image cache.
                ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(head)).
                        setLocalThumbnailPreviewsEnabled(true).
                        setImageDecodeOptions(ImageDecodeOptions.newBuilder().setForceStaticImage(true).build()).
                        setCacheChoice(ImageRequest.CacheChoice.SMALL).
                        setResizeOptions(new ResizeOptions(headWith, headWith)).
                        setProgressiveRenderingEnabled(true).build();
                DataSource<CloseableReference<CloseableImage>> result = Fresco.getImagePipeline().fetchDecodedImage(imageRequest, head);
                // Callbacks run on the UI thread executor, so the two maps are written on the same
                // thread that draw reads them from.
                result.subscribe(new BaseBitmapDataSubscriber() {

                    @Override
                    protected void onNewResultImpl(Bitmap bitmap) {

                        // A divisor of 2 gives a corner radius of half the side, which is a
                        // circle. If rounding fails, the shared default avatar is cached under
                        // this URL instead.
                        CloseableReference<Bitmap> bitmapRef = getRoundedCornerBitmap(bitmap, 2);
                        if (bitmapRef == null || !bitmapRef.isValid()) {
                            getDefaultRoundedCornerBitmap();
                            if (defaultRef != null && defaultRef.isValid()) {
                                circleBitmapMap.put(head, defaultRef);
                            }

                        } else {
                            circleBitmapMap.put(head, bitmapRef);
                        }
                        // Cleared after the map entry is stored, so from then on this URL takes
                        // the cached branch.
                        bitmapStatusMap.put(head, false);

                    }

                    @Override
                    protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                        // Failed fetches also fall back to the default avatar, so the URL is not
                        // requested again until stop() clears the maps.
                        bitmapStatusMap.put(head, false);

                        getDefaultRoundedCornerBitmap();
                        if (defaultRef != null && defaultRef.isValid()) {
                            circleBitmapMap.put(head, defaultRef);
                        }
                    }
                }, UiThreadImmediateExecutorService.getInstance());
            }
        }
    }

    /**
     * Builds the shared text paint; scrollDanmu resets size and color on every call, so the first
     * entry's values don't persist.
     */
    private TextPaint getTextPaint(DanmuInfo danmuInfo) {
        TextPaint textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(getTextSize(danmuInfo));
        textPaint.setColor(getTextColor(danmuInfo));
        return textPaint;
    }

    /**
     * start() only posts run, which runs later from the view's message queue, after the insertion
     * below. The entry is inserted at the cursor so that addDanmuToTrajectory(…, true) picks it up
     * on the next draw.
     */
    public void addDanmuInfo(DanmuInfo danmuInfo) {
        if (danmu_list.size() == 0) {
            start();
        }
        addDanmuiInfo = danmuInfo;
        danmu_list.add(currentNum, addDanmuiInfo);
    }

    /**
     * 添加新的弹幕
     *
     * @param newDanmuList 新的弹幕列表
     */
    public void addDanmuList(List<DanmuInfo> newDanmuList) {
        // Example: with 5 tracks, the pool must exceed 10 entries before tracks refill early; the
        // flag is cleared only by stop().
        danmu_list.addAll(newDanmuList);
        if (danmu_list.size() > trajectory_count * 2) {
            isEnoughDanmu = true;
        }
    }

    @Override
    public void draw(Canvas canvas) {

        // NullPointerException from the base draw is ignored so that the danmu drawing still runs.
        try {
            super.draw(canvas);
        } catch (NullPointerException e) {
        }

        try {
            // An empty pool also returns early, because addDanmuToTrajectory indexes danmu_list
            // without a size check.
            if (state == DanmuState.STOP || state == DanmuState.PAUSE || danmu_list.size() == 0) {
                return;
            }

            // Layout waits for the first draw, because getWidth and getHeight are only known after
            // measuring.
            if (!isInit) {
                initDanmuToTrajectory();
            }

            // The dynamic entry goes to the extra slot at index trajectory_count, below the
            // regular tracks.
            if (addDanmuiInfo != null) {
                //往轨道里动态添加一条弹幕
                DanmuInfo danmuInfo = addDanmuToTrajectory(trajectory_count, true);
                danmuInfo.isShowing = true;
                current_danmu_list.add(danmuInfo);
                addDanmuiInfo = null;
            }
            for (DanmuInfo danmuInfo : current_danmu_list) {
                //滑动弹幕
                scrollDanmu(canvas, danmuInfo);

                //添加新的弹幕，弹幕尾部离终点不到30%宽度时即添加弹幕
                if (danmuInfo.currentScrollX <= -danmuInfo.text_width + distanceToEnd) {
                    // The test x ≤ distanceToEnd − text_width means the text's right end has
                    // crossed 30% of the width; for a width of 1080, that is x + text_width ≤ 324.
                    if (isEnoughDanmu) {
                        DanmuInfo addDanmuInfo = addDanmuToTrajectory(danmuInfo.trajectoryNum, false);
                        if (addDanmuInfo != null) {
                            addDanmuInfo.isShowing = true;
                            add_danmu_list.add(addDanmuInfo);
                        }
                    }
                }


                // Fully off the left edge, padding included, so the slot count drops and the entry
                // becomes free for reuse.
                if (danmuInfo.currentScrollX <= -(danmuInfo.text_width + PADDING_LEFT + PADDING_RIGHT)) {
                   //弹幕滚到尽头
                    danmuInfo.isShowing = false;
                    remove_danmu_list.add(danmuInfo);//循环结束后会被删除
                    trajectory_list[danmuInfo.trajectoryNum]--;

                    // With a small pool, a track gets its next danmu only after the previous one
                    // has left, so free entries are available.
                    if (!isEnoughDanmu) {
                        DanmuInfo addDanmuInfo = addDanmuToTrajectory(danmuInfo.trajectoryNum, false);
                        if (addDanmuInfo != null) {
                            addDanmuInfo.isShowing = true;
                            add_danmu_list.add(addDanmuInfo);
                        }
                    }
                }

            }

            //删除不要的弹幕信息
            if (remove_danmu_list.size() != 0) {
                // Retired entries are removed before the new ones are appended, so an entry reused
                // in the same frame is not removed with them.
                current_danmu_list.removeAll(remove_danmu_list);
                remove_danmu_list.clear();
            }

            if (add_danmu_list.size() != 0) {
                current_danmu_list.addAll(add_danmu_list);
                add_danmu_list.clear();
            }
        } catch (Throwable e) {
        }

    }


    /**
     * The run loop keeps going, so frames still redraw but entries stay in place.
     */
    public void hold() {
        state = DanmuState.HOLD;
    }

    public boolean isPause() {
        return state == DanmuState.PAUSE;
    }

    public boolean isRunning() {
        return state == DanmuState.RUNNING;
    }

    public boolean isHold() {
        return state == DanmuState.HOLD;
    }

    public boolean isStop() {
        return state == DanmuState.STOP;
    }

    /**
     * The invalidate triggers one more draw, which returns after the transparent background, so
     * paused danmu disappear; removing callbacks ends the 10 ms loop.
     */
    public void pause() {
        state = DanmuState.PAUSE;
        invalidate();
        removeCallbacks(this);
    }

    /**
     * The frame loop: it stops everything when danmu are turned off in settings or the pool is
     * empty, and it simply stops reposting while paused.
     */
    @Override
    public void run() {
        if (!SetConfigBean.isShowDanmu(getContext()) || state == DanmuState.STOP || danmu_list.size() == 0) {
            stop();
        } else {
            if (state != DanmuState.PAUSE) {
                invalidate();
                postDelayed(this, 10);
            }
        }
    }

    /**
     * Resumes from PAUSE, HOLD or STOP, unless it is already running or danmu are turned off in
     * settings.
     */
    public void start() {
        if(isRunning() || !SetConfigBean.isShowDanmu(getContext())){
            return;
        }
        state = DanmuState.RUNNING;
        post(this);
    }

    /**
     * Resets the pool, cursor and layout flags, and closes each valid avatar reference, including
     * the default, before dropping them.
     */
    public void stop() {
        state = DanmuState.STOP;
        isInit = false;
        isEnoughDanmu = false;
        danmu_list.clear();
        current_danmu_list.clear();
        currentNum = 0;
        if (null != circleBitmapMap && !circleBitmapMap.isEmpty()) {
            for (CloseableReference<Bitmap> reference : circleBitmapMap.values()) {
                if (reference != null && reference.isValid()) {
                    reference.close();
                }
            }
            circleBitmapMap.clear();
        }
        bitmapStatusMap.clear();
        if (defaultRef != null && defaultRef.isValid()) {
            defaultRef.close();
        }
        defaultRef = null;

        invalidate();
        removeCallbacks(this);
    }

    /**
     * Decodes the bundled avatar only once. The source bitmap can be recycled because the rounded
     * copy is drawn into its own bitmap.
     */
    public void getDefaultRoundedCornerBitmap() {
        if (mBitmapFactory == null) {
            mBitmapFactory = Fresco.getImagePipelineFactory().getPlatformBitmapFactory();
        }
        if (defaultRef == null) {
            Bitmap defaultAvatarBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.new_login_no);
            defaultRef = getRoundedCornerBitmap(defaultAvatarBitmap, 2);
            defaultAvatarBitmap.recycle();
        }
    }


    /**
     * Scales the source to a headWith square, ignoring aspect ratio. It then paints an opaque
     * rounded rectangle and draws the scaled image over it with SRC_IN, which keeps image pixels
     * only inside the shape. The caller owns the returned reference; null means an invalid result
     * or any exception.
     */
    public CloseableReference<Bitmap> getRoundedCornerBitmap(Bitmap srcBitmap, int x) {

        try {
            if (mBitmapFactory == null) {
                mBitmapFactory = Fresco.getImagePipelineFactory().getPlatformBitmapFactory();
            }

            int width = srcBitmap.getWidth();
            int height = srcBitmap.getHeight();

            Matrix matrix = new Matrix();
            float scanleWidht = headWith / (float) width;// 改变宽
            float scanleHeidht = headWith / (float) height;// 改变高
            matrix.postScale(scanleWidht, scanleHeidht);// 写入

            CloseableReference<Bitmap> scaleBitmapRef = mBitmapFactory.createBitmap(srcBitmap, 0, 0, width, height, matrix, true);
            Rect src = new Rect(0, 0, headWith, headWith);// 需要截图的区域
            Rect dst = new Rect(0, 0, headWith, headWith);// 截图后所在view中的区域
            RectF rectF = new RectF(dst);

            // Integer division comes first: with headWith 82 and x 2, the radius is 41.0.
            float roundPx = headWith / x;

            CloseableReference<Bitmap> result = mBitmapFactory.createBitmap(headWith, headWith, Bitmap.Config.ARGB_8888);

            if (result.isValid()) {
                Bitmap circleBitmap = result.get();
                Canvas canvas = new Canvas(circleBitmap);
                Paint paint = new Paint();

                paint.setAntiAlias(true);
                canvas.drawARGB(0, 0, 0, 0);
                paint.setColor(0xff424242);
                // 画出和头像相同大小的圆角矩形区域
                canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

                // SRC_IN keeps destination alpha, so the corners painted transparent by drawARGB
                // stay transparent.
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

                if (scaleBitmapRef.isValid()) {
                    canvas.drawBitmap(scaleBitmapRef.get(), src, dst, paint);

                    // The intermediate scaled bitmap is released here; only the rounded result is
                    // kept.
                    scaleBitmapRef.close();
                }
                return result;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;

    }

}
