/*
 * Draws user comments as pill-shaped bubbles that scroll from right to left across a few
 * horizontal tracks over the reading screen, with an optional round avatar and VIP badge on each.
 * Comments wait in a queue list. Each frame, draw places queued items onto free tracks, moves
 * every on-screen bubble left by its speed, and retires bubbles that have left the view. The
 * Runnable loop reposts itself every 10 ms and calls invalidate while the state is running or
 * held. Avatars are decoded asynchronously through Fresco into a cache keyed by URL, and tapping a
 * bubble freezes the queued bubbles and opens a popup with the sender's name, the text and a
 * report action. Callers feed the queue with addDanmuList, addNextDanmuList and addDanmuInfo, and
 * drive it with start, hold, pause and stop; stop discards the queue and closes the cached
 * bitmaps.
 */
package com.raldazo.icartoon.view.danmu;

import android.app.Activity;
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
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import com.alibaba.fastjson.JSON;
import com.log.util.LogUtil;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.OtherHeadInfoBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.ui.community.InformationReportActivity;
import com.raldazo.icartoon.ui.mine.UserHomeUpActivity;
import com.raldazo.icartoon.ui.read.ReadActivity;
import com.raldazo.icartoon.utils.PreferenceUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.BasePopupWindow;
import com.raldazo.icartoon.view.other.BubbleLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import uk.co.chrisjenx.calligraphy.TypefaceUtils;

/**
 * The view is its own frame ticker: run() invalidates and reposts itself, and each resulting
 * draw() advances the animation. Speeds are therefore pixels per frame, not per second.
 */
public class DanmuBackView extends View implements Runnable{

    /**
     * Cast from the constructor's context, so the view must be created inside ReadActivity; draw
     * uses it to ask for the next page of comments.
     */
    ReadActivity readActivity;
    /**
     * Opacity multiplier for text, backgrounds and icons. changeAlpha maps an input of 0..1 onto
     * 0.5..1.
     */
    public float alpha = 1.0f;

    /**
     * Starts as STOP. draw renders no bubbles in STOP or PAUSE, and in HOLD it draws them without
     * moving them.
     */
    private DanmuState state;
    /**平均每一百条弹幕取下一页列表*/
    private long count;
    /**
     * Text sizes derive from the shorter screen side, so they stay the same in both orientations.
     * On a 1080 px side they are 45, 49 and 54 px for small, normal and big.
     */
    private final int TEXT_SIZE_SMALL;
    private final int TEXT_SIZE_NORMAL;
    private final int TEXT_SIZE_BIG;

    /**
     * Padding follows the small text size: with 45 px, left and right are 45, top is
     * (int)(45/3.5)=12 and bottom is (int)(12*1.8)=21.
     */
    private  final int PADDING_LEFT;
    private  final int PADDING_TOP;
    private  final int PADDING_RIGHT;
    private  final int PADDING_BOTTOM;

    /**
     * Each radius is half the bubble height (text size plus top and bottom padding), which gives
     * the rounded rectangle semicircular ends; the 1080 example gives 39, 41 and 43.
     */
    private  final int RECT_RADIUS_SMALL;
    private  final int RECT_RADIUS_NORMAL;
    private  final int RECT_RADIUS_BIG;

    /**
     * Side of the square avatar, equal to the height of a normal-size bubble: 49+12+21=82 px in
     * the 1080 example, so the avatar fills the bubble's left end.
     */
    private  final int HEAD_WITH;
    /**
     * Rounded avatar bitmaps keyed by avatar URL; stop() closes the entries and empties the map.
     * Several keys can share the single placeholder reference.
     */
    private Map<String, CloseableReference<Bitmap>> circleBitmapMap = new ArrayMap<>();
    /**
     * Fetched lazily by whichever helper first needs to allocate a bitmap.
     */
    private PlatformBitmapFactory mBitmapFactory;
    /**
     * Per avatar URL, true while a Fresco request is in flight, so draw does not start another
     * request every frame; set back to false when the request ends.
     */
    private Map<String, Boolean> bitmapStatusMap = new ArrayMap<>();

    /**
     * 弹幕集合
     */
    public List<DanmuInfo> danmu_list = new ArrayList<>();
    /**
     * Bubbles currently on screen. draw iterates them in the same order in which drawDanmu appends
     * their hit rectangles.
     */
    private List<DanmuInfo> current_danmu_list = new ArrayList<>();
    /**
     * Buffers for bubbles entering and leaving during one frame. They are applied to
     * current_danmu_list after the loop, so the list is not modified while it is iterated.
     */
    private List<DanmuInfo> add_danmu_list = new ArrayList<>();
    private List<DanmuInfo> remove_danmu_list = new ArrayList<>();
    /**
     * Queue cursor where addDanmuToTrajectory starts scanning. It wraps to 0 past the end, so the
     * queue replays.
     */
    private int currentNum = 0;
    /**
     * Chooses display metrics over the view's own size for track layout and width, and decides
     * whether bubbles still on screen keep the view non-empty.
     */
    private boolean isFullScreen = true;
    /**
     * Bubble the user just sent, waiting for the next draw to place it on the extra track.
     */
    private DanmuInfo addDanmuInfo;

    /**
     * False until the first drawn frame lays out the tracks; stop() resets it so the next run lays
     * them out again.
     */
    private boolean isInit;
    /**
     * Created from the first drawn bubble; size and color are reset for each bubble before it is
     * drawn.
     */
    private TextPaint textPaint;

    /**当前画布可以显示弹幕的轨道数量*/
    private int trajectory_count;
    /**各个轨道的弹幕数量*/
    private int[] trajectory_list;
    /**各个轨道的Y坐标*/
    private int trajectory_y_1;
    private int trajectory_y_2;
    private int trajectory_y_3;
    private int trajectory_y_4;
    private int trajectory_y_5;
    private int trajectory_y_6;

    /**
     * Horizontal threshold, 30% of the view width, that draw checks against a track's leading
     * bubble when the queue is full.
     */
    private int distanceToEnd;
    /**
     * True when the queue holds more than twice the track count; it switches how draw refills a
     * track.
     */
    private boolean isEnoughDanmu;

    /**
     * Pixels moved per frame on narrow screens. When the short side is 700 px or more, setSpeed
     * converts half of it from dp.
     */
    private int defaultSpeed = 5;

    /**
     * Set while a tapped bubble's popup has frozen movement; currentSpeed keeps the base speed to
     * restore on the next touch.
     */
    private boolean isTouchDanmu = false;
    private int currentSpeed;
    /**
     * Bubble rectangles from the most recent frame, used for tap hit-testing.
     */
    private List<RectF> rectFList =  new ArrayList<>();
    private String userId;
    /**
     * User id to display name for the popup; getUserInfo caps it at 80 entries.
     */
    private HashMap<String,String> hashMap = new HashMap<>();
    private boolean isShowHead;

    /**
     * Scaled VIP badge, created on first use by getVipBitmap and recreated when its reference no
     * longer yields a bitmap.
     */
    CloseableReference<Bitmap> vipRef;
    /**
     * Rounded placeholder avatar, shared by users whose avatar is missing or failed to load.
     */
    private CloseableReference<Bitmap> defaultRef;
    public DanmuBackView(Context context) {
        this(context, null);
    }

    public DanmuBackView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Derives every size once from the screen, and reads the current user id and the avatar
     * setting; setShowHead re-reads the avatar setting later.
     */
    public DanmuBackView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readActivity = (ReadActivity) context;
        state = DanmuState.STOP;
        TEXT_SIZE_SMALL = getDisplayWidth() / 24;
        TEXT_SIZE_NORMAL = getDisplayWidth() / 22;
        TEXT_SIZE_BIG = getDisplayWidth() / 20;
        PADDING_LEFT = TEXT_SIZE_SMALL;
        PADDING_TOP = (int) (PADDING_LEFT / 3.5);
        PADDING_RIGHT = PADDING_LEFT ;
        PADDING_BOTTOM = (int) (PADDING_TOP * 1.8);

        RECT_RADIUS_SMALL = ( TEXT_SIZE_SMALL+PADDING_TOP+PADDING_BOTTOM)/2;
        RECT_RADIUS_NORMAL = ( TEXT_SIZE_NORMAL+PADDING_TOP+PADDING_BOTTOM)/2;
        RECT_RADIUS_BIG = ( TEXT_SIZE_BIG+PADDING_TOP+PADDING_BOTTOM)/2;
        HEAD_WITH = TEXT_SIZE_NORMAL+ PADDING_TOP+PADDING_BOTTOM;
        userId = SetConfigBean.getCurrentUserId(getContext());
        isShowHead = SetConfigBean.isShowDanmuHead(getContext());

    }

    /**
     * Scales the badge resource to 26 by 12 dp: each factor is target size over source size, so a
     * source twice the target gets 0.5 on each axis. The copy comes from Fresco's factory, so it
     * is held by a reference-counted handle.
     */
    private Bitmap getVipBitmap() {
        if(vipRef == null || vipRef.get() == null){
            Bitmap vipBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_vip_icon);
            Matrix vipMatrix = new Matrix();
            int vipBitmapWidth = vipBitmap.getWidth();
            int vipBitmapHeight = vipBitmap.getHeight();
            float vipScaleWidth = ((float)PhoneHelper.getInstance().dp2Px(26)) /vipBitmapWidth;
            float vipScaleHeight = ((float)PhoneHelper.getInstance().dp2Px(12)) /vipBitmapHeight;
            vipMatrix.postScale(vipScaleWidth,vipScaleHeight);

            if (mBitmapFactory == null)
                mBitmapFactory = Fresco.getImagePipelineFactory().getPlatformBitmapFactory();

            vipRef = mBitmapFactory.createBitmap(vipBitmap, 0, 0, vipBitmapWidth, vipBitmapHeight, vipMatrix, true);
        }
        return vipRef.get();
    }


    public void setShowHead(){
        isShowHead = SetConfigBean.isShowDanmuHead(getContext());
    }

    /**
     * Inserting at the cursor leaves currentNum pointing at the new item, which
     * addDanmuToTrajectory relies on when isSendDanmu is true. The loop is started if it was
     * stopped, and the next draw places the item on the extra track.
     */
    public void addDanmuInfo(DanmuInfo danmuInfo) {
        if (isStop()){
            start();
        }
        addDanmuInfo = danmuInfo;
        danmu_list.add(currentNum,addDanmuInfo);
    }

    /**
     * Empties the queue but lets bubbles already on screen finish at a fixed 10 dp per frame.
     * Because they are no longer in danmu_list, later changeSpeed calls do not reach them.
     */
    public void clearDanmu() {
        danmu_list.clear();
        currentNum = 0;
        List<DanmuInfo> temp = new ArrayList<>();
        temp.addAll(current_danmu_list);
        for (DanmuInfo danmuInfo:temp){
            danmuInfo.speed = PhoneHelper.getInstance().dp2Px(10);
        }
        isEnoughDanmu = false;
    }

    /**
     * Appends another page. Speed 0 marks the items so drawDanmu assigns the current speed on
     * their first draw. With 5 tracks the queue must exceed 10 items to set isEnoughDanmu.
     */
    public void addNextDanmuList(List<DanmuInfo> list) {
        if(!list.isEmpty()){
            for (DanmuInfo info : list) {
                info.speed = 0;
            }
        }

        danmu_list.addAll(list);
        if(danmu_list.size() > trajectory_count * 2){
            isEnoughDanmu = true;
        }else {
            isEnoughDanmu = false;
        }

    }

    /**
     * Replaces the whole queue. The cursor restarts at 0, bubbles on screen are sped up to 10 dp
     * per frame to clear out, and the new items get speed 0 so they are assigned a speed on first
     * draw.
     */
    public void addDanmuList(List<DanmuInfo> list) {
        danmu_list.clear();
        currentNum = 0;

        List<DanmuInfo> temp = new ArrayList<>();
        temp.addAll(current_danmu_list);
        for (DanmuInfo danmuInfo:temp){
            danmuInfo.speed = PhoneHelper.getInstance().dp2Px(10);
        }
        if(!list.isEmpty()){
            for (DanmuInfo info : list) {
                info.speed = 0;
            }
        }

        danmu_list.addAll(list);

        if(danmu_list.size() > trajectory_count * 2){
            isEnoughDanmu = true;
        }else {
            isEnoughDanmu = false;
        }
    }

    public void setCount(long count) {
        this.count = count;
    }

    //修改所有弹幕的速度
    public void changeSpeed(int speed){
        // Stores the new base speed and recomputes each queued bubble's speed from it, iterating a
        // copy of the queue. A speed of 0 freezes the queued bubbles; the touch handler relies on
        // this.
        defaultSpeed = speed;
        List<DanmuInfo> temp = new ArrayList<>();
        temp.addAll(danmu_list);

        for (DanmuInfo danmu : temp) {
            setSpeed(danmu);
        }
    }

    /**
     * Compresses 0..1 into 0.5..1: 0 gives 0.5 and 1 gives 1.0.
     */
    public void changeAlpha(float alpha) {
        this.alpha = alpha * 0.5f + 0.5f;
    }


    @Override
    public void draw(Canvas canvas) {
        // Failures in the base View drawing are swallowed so the bubble layer still renders.
        try {
            super.draw(canvas);
        } catch (Throwable e) {

        }
        try {
            // Rebuilt every frame, so onTouchEvent tests against positions from the last drawn
            // frame.
            rectFList.clear();
            // HOLD falls through and redraws without movement. STOP, PAUSE and an empty view draw
            // no bubbles.
            if (state == DanmuState.STOP || state == DanmuState.PAUSE || isShowEmpty()) {
                return;
            }

            // Track layout needs the view's measured size, so it runs on the first frame rather
            // than in the constructor.
            if (!isInit) {
                initDanmuToTrajectory();
            }

            // A just-sent bubble goes to index trajectory_count, the extra slot past the regular
            // tracks, without the free-track checks. With 5 tracks that is slot 5, on baseline
            // trajectory_y_6.
            if(addDanmuInfo !=null){
                DanmuInfo danmuInfo = addDanmuToTrajectory(trajectory_count, true);
                danmuInfo.isShowing = true;
                current_danmu_list.add(danmuInfo);
                addDanmuInfo = null;
            }

            // Every regular track holding no bubble gets the next queued item that is not showing.
            // The last slot is excluded because it is reserved for sent bubbles.
            for (int i = 0; i <trajectory_list.length; ++i) {
                if (i < trajectory_list.length - 1 && trajectory_list[i] <= 0) {
                    DanmuInfo danmu = addDanmuToTrajectory(i, false);
                    if (danmu != null) {
                        danmu.isShowing = true;
                        add_danmu_list.add(danmu);
                    }
                }
            }

            for (DanmuInfo danmu : current_danmu_list) {
                drawDanmu(canvas, danmu);
                // With a full queue, a refill is attempted once the bubble's text end has moved
                // into the left 30% of the view (currentScrollX + text_width <= distanceToEnd).
                // addDanmuToTrajectory declines while the track count is still 1 or more.
                if (danmu.currentScrollX <= -danmu.text_width + distanceToEnd && isEnoughDanmu) {
                    DanmuInfo latterDanmu = addDanmuToTrajectory(danmu.trajectoryNum, false);
                    if (latterDanmu != null) {
                        latterDanmu.isShowing = true;
                        add_danmu_list.add(latterDanmu);

                    }
                }

                // A bubble is retired once its whole padded rectangle is past the left edge: for
                // text 200 px wide with 45 px padding on each side, when X reaches -290. Its track
                // count drops so the track can refill, here when the queue is short and otherwise
                // in the next frame's refill loop.
                if (danmu.currentScrollX <= -(danmu.text_width + PADDING_LEFT+PADDING_RIGHT)) {
                    danmu.isShowing = false;
                    remove_danmu_list.add(danmu);
                    --trajectory_list[danmu.trajectoryNum];
                    if (!isEnoughDanmu) {
                        DanmuInfo latterDanmu = addDanmuToTrajectory(danmu.trajectoryNum, false);
                        if (latterDanmu != null) {
                            latterDanmu.isShowing = true;
                            add_danmu_list.add(latterDanmu);
                        }
                    }
                }
            }

            // Retirements are applied before additions. A retired bubble is marked not showing and
            // can be picked again in the same frame, and removing it after the add would drop it.
            if (remove_danmu_list.size() != 0) {
                current_danmu_list.removeAll(remove_danmu_list);
                remove_danmu_list.clear();
            }
            if (add_danmu_list.size() != 0) {
                // When count is at least 99 and the queue's last item has just entered the screen,
                // the activity is asked for more comments after that item's pageId and id.
                DanmuInfo danmuInfo = danmu_list.get(danmu_list.size() - 1);
                if(count >= 99 && danmuInfo!=null && add_danmu_list.contains(danmuInfo)){
                    readActivity.addNextList(danmuInfo.pageId, danmuInfo.id);
                }

                current_danmu_list.addAll(add_danmu_list);
                add_danmu_list.clear();
            }

        } catch (Throwable e) {
            // An error during a frame is logged and the rest of that frame is skipped; the tick
            // loop is unaffected.
            e.printStackTrace();
        }

    }
    /**
     * Picks a bubble for a track, gives it a random start X and the track's baseline Y, bumps the
     * track count and advances the cursor. For regular tracks it returns null in three cases: the
     * track is occupied; the request is for the reserved last slot and the queue has more than one
     * item; or no item that is not showing remains between the cursor and the end. The scan does
     * not wrap within one call.
     */
    private DanmuInfo addDanmuToTrajectory(int trajectory, boolean isSendDanmu) {
        if (currentNum >= danmu_list.size()) {
            currentNum = 0;
        }
        DanmuInfo danmu = null;
        if (!isSendDanmu) {
            if (trajectory_list[trajectory] >= 1) {
                return null;
            }
            if (trajectory != trajectory_list.length - 1 || danmu_list.size() == 1) {
                for (; currentNum < danmu_list.size(); ++currentNum) {
                    if (!danmu_list.get(currentNum).isShowing) {
                        danmu = danmu_list.get(currentNum);
                        break;
                    }
                }

                if (danmu == null) {
                    return null;
                }
            } else {
                return null;
            }
        } else {
            // Sent bubbles skip the checks and take the item at the cursor, which addDanmuInfo set
            // to the new item.
            danmu = danmu_list.get(currentNum);
        }

        // Before layout is finished, the reserved slot maps to track 0.
        if (trajectory == trajectory_list.length - 1&&!isInit) {
            danmu.trajectoryNum = 0;
        } else {
            danmu.trajectoryNum = trajectory;
        }
        // Start X lies between one and one and a half view widths, so bubbles entering together
        // are staggered. With a 1080 px width it is 1080 + (int)(random*540), i.e. 1080 to 1619.
        danmu.currentScrollX = getViewWidth() + (int) (Math.random()  * (getViewWidth() / 2));
        ++trajectory_list[danmu.trajectoryNum];

        // Track index to baseline Y; indices above 5 keep their previous Y.
        switch (danmu.trajectoryNum) {
            case 0:
                danmu.currentScrollY = trajectory_y_1;
                break;
            case 1:
                danmu.currentScrollY = trajectory_y_2;
                break;
            case 2:
                danmu.currentScrollY = trajectory_y_3;
                break;
            case 3:
                danmu.currentScrollY = trajectory_y_4;
                break;
            case 4:
                danmu.currentScrollY = trajectory_y_5;
                break;
            case 5:
                danmu.currentScrollY = trajectory_y_6;
                break;
            default:
                break;
        }

        ++currentNum;
        return danmu;
    }

    /**
     * Draws one bubble: background pill, text, optional VIP badge and optional avatar, and
     * advances its X unless held. The rectangle is appended to rectFList before anything can
     * return early, so there is one rectangle per drawn bubble.
     */
    private void drawDanmu(Canvas canvas, DanmuInfo danmu) {
        if (textPaint == null) {
            textPaint = getTextPaint(danmu);
        }
        textPaint.setTextSize(getTextSize(danmu));

        textPaint.setColor(getTextColor(danmu));
        // setAlpha replaces the alpha that came with setColor, so even colors that carry their own
        // alpha are drawn at the view alpha.
        textPaint.setAlpha((int) (255 * alpha));
        Paint rectPain = new Paint();
        rectPain.setAntiAlias(true);
        if (isShowHead) {
            rectPain.setStyle(Paint.Style.FILL);
            rectPain.setColor(Color.parseColor("#000000"));
            // Background is black at 153/255 (60%) scaled by the view alpha; at alpha 0.5 that
            // gives 76.
            rectPain.setAlpha((int) (153 * alpha));
            // With avatars, the pill extends left of the text by the avatar width plus half the
            // left padding, so the avatar sits inside the left end. A VIP bubble gets 25 dp more
            // on the right for the badge.
            RectF rect = new RectF(danmu.currentScrollX -HEAD_WITH- PADDING_LEFT/2,
                    danmu.currentScrollY - getTextSize(danmu) - PADDING_TOP,
                    danmu.currentScrollX + danmu.text_width + PADDING_RIGHT + (isShowVip(danmu) ? PhoneHelper.getInstance().dp2Px(25) : 0),
                    danmu.currentScrollY + PADDING_BOTTOM);
            canvas.drawRoundRect(rect, getRectRadius(danmu), getRectRadius(danmu), rectPain);
            rectFList.add(rect);
        } else {
            rectPain = new Paint();
            rectPain.setStyle(Paint.Style.FILL);
            rectPain.setColor(Color.parseColor("#000000"));
            rectPain.setAlpha((int) (153 * alpha));
            RectF rect = new RectF(danmu.currentScrollX - PADDING_LEFT,
                    danmu.currentScrollY - getTextSize(danmu) - PADDING_TOP,
                    danmu.currentScrollX + danmu.text_width + PADDING_RIGHT + (isShowVip(danmu) ? PhoneHelper.getInstance().dp2Px(25) : 0),
                    danmu.currentScrollY + PADDING_BOTTOM);
            canvas.drawRoundRect(rect,  getRectRadius(danmu),  getRectRadius(danmu), rectPain);
            rectFList.add(rect);
        }

        // Text is measured once, on the first draw, and cached on the item; until then the
        // rectangle above covers only the padding.
        if (danmu.text_width == 0) {
            if (danmu.msg == null) {
                danmu.msg = "";
            }
            Rect bounds = new Rect();
            textPaint.getTextBounds(danmu.msg, 0, danmu.msg.length(), bounds);
            danmu.text_width = bounds.width();
            danmu.text_height = bounds.height();
        }

        // Speed 0 means not yet assigned, since added lists and pages reset it. The fallback keeps
        // the base speed when setSpeed also yields 0.
        if (danmu.speed == 0) {
            setSpeed(danmu);
        }
        if (danmu.speed == 0) {
            danmu.speed = defaultSpeed;
        }


        // In HOLD the bubble is redrawn in place.
        if (state !=DanmuState.HOLD) {
            danmu.currentScrollX -= danmu.speed;
        }
        canvas.drawText(danmu.msg, danmu.currentScrollX, danmu.currentScrollY, textPaint);

        // The badge goes 5 dp right of the text end, with its top edge at the baseline minus the
        // top padding minus 7 dp.
        if (isShowVip(danmu)){
            //绘制vip
            rectPain.setAlpha((int) (255 * alpha));
            canvas.drawBitmap(getVipBitmap(),(float) danmu.currentScrollX + danmu.text_width + PhoneHelper.getInstance().dp2Px(5),
                    danmu.currentScrollY - PADDING_TOP - PhoneHelper.getInstance().dp2Px(7),rectPain);
        }
        //绘制头像
        if (isShowHead) {
            boolean isUpdata = false;
            // The avatar cache key is the URL derived from the user id.
            String cover = Utils.replaceHeaderUrl(danmu.uId);

            try {
                // A missing, null or closed cache entry triggers loading, and an exception during
                // the check is treated the same way.
                if (!circleBitmapMap.containsKey(cover) || circleBitmapMap.get(cover) == null ||!circleBitmapMap.get(cover).isValid()) {
                    isUpdata = true;
                }
            } catch ( Throwable throwable ) {
                throwable.printStackTrace();
                isUpdata = true;
            }

            // No avatar is drawn in a frame that starts or waits on a load; it appears on a later
            // frame, once the callback has filled the cache.
            if (isUpdata) {
                // While a request for this URL is in flight the avatar is skipped; the bubble
                // itself is already drawn.
                if (!TextUtils.isEmpty(cover) && bitmapStatusMap.containsKey(cover) && bitmapStatusMap.get(cover)) {
                    return;
                }

                bitmapStatusMap.put(cover, true);
                // Decodes a static image at the avatar size into the small-image cache, so an
                // animated avatar yields a single frame.
                ImageRequest imageRequest =
                        ImageRequestBuilder.newBuilderWithSource(Uri.parse(cover))
                                .setImageDecodeOptions(ImageDecodeOptions.newBuilder().setForceStaticImage(true).build())
                                .setCacheChoice(ImageRequest.CacheChoice.SMALL)
                                .setResizeOptions(new ResizeOptions(HEAD_WITH, HEAD_WITH))// 解码时改变缩放
                                .build();

                DataSource<CloseableReference<CloseableImage>> dataSource = Fresco.getImagePipeline().fetchDecodedImage(imageRequest, cover);
                // Callbacks run on the UI thread through Fresco's immediate executor, the same
                // thread that runs draw and touches these maps. An unusable result and a failure
                // both store the placeholder under this URL, if the placeholder is valid, so it is
                // not fetched again. The in-flight flag is cleared in both callbacks.
                dataSource.subscribe(new BaseBitmapDataSubscriber() {
                    @Override
                    protected void onNewResultImpl(Bitmap bitmap) {
                        LogUtil.e(bitmap == null);
                        CloseableReference<Bitmap> vipRef = getRoundedCornerBitmap(bitmap,danmu);
                        if (vipRef == null || !vipRef.isValid()) {
                            getDefaultRoundedCornerBitmap(danmu);
                            if (defaultRef != null && defaultRef.isValid()) {
                                circleBitmapMap.put(cover,defaultRef);
                            }
                        } else {
                            circleBitmapMap.put(cover, vipRef);
                        }
                        bitmapStatusMap.put(cover, false);
                    }
                    @Override
                    protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                        bitmapStatusMap.put(cover, false);
                        getDefaultRoundedCornerBitmap(danmu);
                        if (defaultRef != null && defaultRef.isValid()) {
                            circleBitmapMap.put(cover,defaultRef);
                        }
                    }
                }, UiThreadImmediateExecutorService.getInstance());
            } else {
                // Draws the cached round avatar at the pill's left end, aligned with the pill top;
                // if the reference is unusable, the shared placeholder is drawn instead.
                try {
                    CloseableReference<Bitmap> vipRef = circleBitmapMap.get(cover);
                    Bitmap bitmap;
                    if (vipRef != null && vipRef.isValid() && (bitmap = vipRef.get()) != null) {
                        rectPain.setAlpha((int) (255 * alpha));
                        canvas.drawBitmap(bitmap, (float) danmu.currentScrollX -HEAD_WITH- PADDING_LEFT/2, danmu.currentScrollY - getTextSize(danmu) - PADDING_TOP, rectPain);
                    } else {
                        //没有或者没加载成功或者没缓存
                        isUpdata = true;
                    }

                    if (isUpdata) {
                        getDefaultRoundedCornerBitmap(danmu);
                        if (defaultRef != null && defaultRef.isValid() ) {
                            Bitmap bitmap1 = defaultRef.get();
                            if (bitmap1 != null) {
                                rectPain.setAlpha((int) (255 * alpha));
                                canvas.drawBitmap(bitmap1,(float) danmu.currentScrollX -HEAD_WITH- PADDING_LEFT/2, danmu.currentScrollY - getTextSize(danmu) - PADDING_TOP, rectPain);
                            }
                        }
                    }

                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }

            }
        }
    }
    //设置不同速度的弹幕速度(px)
    private void setSpeed(DanmuInfo danmu) {
        // Narrow screens (short side under 700 px) move defaultSpeed px per frame. Wider ones use
        // dp2Px(defaultSpeed / 2) with integer division, so a base speed of 5 becomes 2 dp.
        if (getDisplayWidth() < 700) {
            danmu.speed = defaultSpeed;
        } else {
            danmu.speed = PhoneHelper.getInstance().dp2Px(defaultSpeed / 2);
        }
    }

    private void initDanmuToTrajectory() {
        int height;
        // In full screen the height is the longer display side regardless of orientation, with
        // five tracks.
        if (isFullScreen) {
            height = getDisplayHeight();
            getDisplayWidth();
            trajectory_count = 5;
        } else {
            height = getViewHeight();
            float scale = ((float) height) / getViewWidth();
            // Windowed track count follows the height-to-width ratio. At 1300×1000 the ratio is
            // 1.3, which is not above 1.3, so there are 3 tracks; at 1000×1000 it is 1.0, giving
            // 2.
            if ( scale > 1.3f ) {
                trajectory_count = 5;
            } else if ( scale > 1f ) {
                trajectory_count = 3;
            } else {
                trajectory_count = 2;
            }
        }

        // One extra counter past the regular tracks serves as the slot for bubbles the user sends.
        trajectory_list = new int[trajectory_count + 1];

        // Tracks are a thirteenth of the height apart from the top. For 2340 px the baselines are
        // 180, 360 and so on up to 1080, so only the upper part carries bubbles.
        int trajectory_height = height / 13;

        trajectory_y_1 = trajectory_height *1;
        trajectory_y_2 = trajectory_height *2;
        trajectory_y_3 = trajectory_height *3;
        trajectory_y_4 = trajectory_height *4;
        trajectory_y_5 = trajectory_height *5;
        trajectory_y_6 = trajectory_height *6;

        distanceToEnd = (int) (getWidth() * 0.3);
        // Seeds one queued bubble per track in queue order, stopping early when the queue is
        // shorter than the track count; the cursor is left on the first item not seeded.
        for (currentNum = 0; current_danmu_list.size() < trajectory_count && currentNum < danmu_list.size(); ++currentNum) {
            DanmuInfo danmu = danmu_list.get(currentNum);
            danmu.trajectoryNum = currentNum;
            danmu.currentScrollX = getViewWidth() + (int) (Math.random()  * (getViewWidth() / 2));
            danmu.isShowing = true;
            current_danmu_list.add(danmu);
            ++trajectory_list[currentNum];

            switch (currentNum) {
                case 0:
                    danmu.currentScrollY = trajectory_y_1;
                    break;
                case 1:
                    danmu.currentScrollY = trajectory_y_2;
                    break;
                case 2:
                    danmu.currentScrollY = trajectory_y_3;
                    break;
                case 3:
                    danmu.currentScrollY = trajectory_y_4;
                    break;
                case 4:
                    danmu.currentScrollY = trajectory_y_5;
                    break;
                default:
                    break;
            }
        }
        isInit = true;
    }

    @Override
    public void run() {
        // Ends silently, without calling stop(), once the host activity is finishing.
        if (getContext()  == null) {
            return;
        }

        if (getContext() instanceof Activity) {
            Activity a = (Activity) getContext();
            if (a == null || a.isFinishing()) {
                return;
            }
        }

        // Keeps ticking while comments are enabled in settings, the state is not STOP and there is
        // something to show, requesting a frame about every 10 ms. In PAUSE the chain ends without
        // reposting until start() is called. Any other case calls stop(), e.g. when the queue and
        // the screen have both emptied in full-screen mode.
        if (SetConfigBean.isShowDanmu(getContext()) && state !=DanmuState.STOP && !isShowEmpty()) {
            if (state !=DanmuState.PAUSE) {
                invalidate();
                postDelayed(this, 10);
            }
        } else {
            stop();
        }
    }

    /**
     * Runs from STOP, PAUSE or HOLD while comments are enabled, and posts the first tick.
     */
    public void start() {
        if (!isRunning() && SetConfigBean.isShowDanmu(getContext())){
            state = DanmuState.RUNNING;
            post(this);
        }
    }
    /**
     * Frames keep being drawn and the loop keeps running, but drawDanmu does not advance
     * positions.
     */
    public void hold() {
        state = DanmuState.HOLD;
    }

    public boolean isPause(){
        return state == DanmuState.PAUSE;
    }
    public boolean isRunning(){
        return state == DanmuState.RUNNING;
    }
    public boolean isHold(){
        return state == DanmuState.HOLD;
    }

    public boolean isStop(){
        return state == DanmuState.STOP;
    }

    /**
     * The invalidate draws a frame without bubbles, since draw returns early in PAUSE, and the
     * pending tick is cancelled. The queue and positions are kept for start().
     */
    public void pause() {
        state = DanmuState.PAUSE;
        invalidate();
        removeCallbacks(this);
    }

    /**
     * Full reset: tracks are laid out again on the next run, the queue and the screen are emptied,
     * and every cached avatar and the placeholder are closed so their memory can be released.
     */
    public void stop() {
        state = DanmuState.STOP;
        isInit = false;
        danmu_list.clear();
        current_danmu_list.clear();
        currentNum = 0;
        if (circleBitmapMap != null&&!circleBitmapMap.isEmpty()) {

            Collection<CloseableReference<Bitmap>> vipr = circleBitmapMap.values();
            for (CloseableReference<Bitmap> ref : vipr) {
                if (ref != null && ref.isValid()) {
                    ref.close();
                }
            }
            circleBitmapMap.clear();
        }

        bitmapStatusMap.clear();
        if (defaultRef!=null&&defaultRef.isValid()) {
            defaultRef.close();
        }
        defaultRef = null;
        invalidate();
        removeCallbacks(this);
    }

    /**
     * 屏幕最小宽度
     */
    private int getDisplayWidth() {
        return Math.min(getResources().getDisplayMetrics().widthPixels,
                getResources().getDisplayMetrics().heightPixels);
    }
    /**
     * Longer display side; the full-screen track layout uses it so track spacing does not change
     * with orientation.
     */
    private int getDisplayHeight() {
        return Math.max(getResources().getDisplayMetrics().widthPixels,
                getResources().getDisplayMetrics().heightPixels);
    }

    /**
     * Full screen uses the display's current width, which follows orientation, rather than the
     * view width.
     */
    private int getViewWidth() {
        if (isFullScreen) {
            return getResources().getDisplayMetrics().widthPixels;
        } else {
            return getWidth();
        }
    }

    private int getViewHeight() {
        if (isFullScreen) {
            return getResources().getDisplayMetrics().heightPixels;
        } else {
            return getHeight();
        }
    }

    /**
     * In full screen, bubbles still on screen keep the view alive after the queue empties, so
     * run() stops only after they scroll off; otherwise an empty queue is enough.
     */
    private boolean isShowEmpty() {
        if (isFullScreen) {
            return danmu_list.isEmpty() && current_danmu_list.isEmpty();
        } else {
            return danmu_list.isEmpty();
        }
    }
    /**
     * size_type 1 is small and 3 is big; every other value, including 0, is normal, matching
     * getTextSize.
     */
    private int getRectRadius(DanmuInfo danmu){
        if (danmu.size_type == 1) {
            return RECT_RADIUS_SMALL;
        } else if (danmu.size_type == 3) {
            return RECT_RADIUS_BIG;
        } else  {
            return RECT_RADIUS_NORMAL;
        }
    }
    private int getTextColor(DanmuInfo danmu) {
        // Default is opaque white. A color given without '#' gets one prepended, e.g. "ff0000"
        // becomes "#ff0000", and an unparseable value leaves white.
        int danmuColor = 0xFFFFFFFF;
        String fontColor = danmu.fontColor;
        try {
            if (!TextUtils.isEmpty(fontColor)) {
                if (!fontColor.startsWith("#")) {
                    fontColor = "#" + fontColor;
                }
                danmuColor = Color.parseColor(fontColor);
            }
        } catch ( Throwable throwable ) {
            throwable.printStackTrace();
        }
        return danmuColor;
    }

    private int getTextSize(DanmuInfo danmu) {
        int danmuSize;
        if (danmu.size_type == 1) {
            danmuSize = TEXT_SIZE_SMALL;
        } else if (danmu.size_type == 3) {
            danmuSize = TEXT_SIZE_BIG;
        } else  {
            danmuSize = TEXT_SIZE_NORMAL;
        }
        return danmuSize;
    }
    /**
     * Uses the system default typeface when the setting asks for it, otherwise the bundled asset
     * font; if loading fails, the paint keeps Android's default.
     */
    private TextPaint getTextPaint(DanmuInfo danmu) {
        TextPaint textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(getTextSize(danmu));
        Typeface typeface = null;
        if (SetConfigBean.isSYSFonts(getContext())) {
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);
        } else {
            try {
                typeface = TypefaceUtils.load(getContext().getAssets(), "fonts/custom.ttf");
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
        if(typeface != null){
            textPaint.setTypeface(typeface);
        }
        return textPaint;
    }

    /**
     * Builds the rounded placeholder once and reuses it until it is closed. The decoded resource
     * is then recycled unless that has already happened, because only the rounded copy is kept.
     */
    public void getDefaultRoundedCornerBitmap(DanmuInfo danmu) {
        if (mBitmapFactory == null)
            mBitmapFactory = Fresco.getImagePipelineFactory().getPlatformBitmapFactory();
        if (defaultRef == null || !defaultRef.isValid()) {
            Bitmap bitmap  = BitmapFactory.decodeResource(getResources(), R.mipmap.new_login_no);
            defaultRef = getRoundedCornerBitmap(bitmap,danmu);
            if ( bitmap != null && !bitmap.isRecycled() ) {
                bitmap.recycle();
            }
        }
    }

    /**
     * Returns a new reference that the caller owns, or null when the source is null, the new
     * reference is invalid or any step throws. The yellow circle drawn first acts as a mask: with
     * SRC_IN the avatar keeps only the pixels inside it. VIP users also get a 1 dp yellow ring,
     * inset by the stroke width so it stays inside the bitmap.
     */
    public CloseableReference<Bitmap> getRoundedCornerBitmap(Bitmap source,DanmuInfo danmu) {
        Bitmap target;
        try {
            if (mBitmapFactory == null)
                mBitmapFactory = Fresco.getImagePipelineFactory().getPlatformBitmapFactory();
            if (source == null) {
                return null;
            }
            target = Bitmap.createScaledBitmap(source, HEAD_WITH, HEAD_WITH, true);
            int width = HEAD_WITH;
            int height = HEAD_WITH;
            CloseableReference<Bitmap> vipRef = mBitmapFactory.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            int colorRing = Color.parseColor("#ffc323");

            if (vipRef.isValid()) {
                Bitmap vipBitmap = vipRef.get();
                Canvas canvas = new Canvas(vipBitmap);
                Paint paint = new Paint();
                Rect rect = new Rect(0, 0, width, width);
                RectF rectF = new RectF(0,0, width,width);
                // A corner radius of half the side turns the square into a circle.
                float roundRadius= width / 2;
                paint.setAntiAlias(true);// 设置画笔无锯齿

                canvas.drawARGB(0, 0, 0, 0);// 填充整个Canvas

                paint.setColor(colorRing);
                canvas.drawRoundRect(rectF, roundRadius, roundRadius, paint);// 绘制圆角矩形
                // 设置当两个图形相交时的模式，SRC_IN为取SRC图形相交的部分，多余的将被去掉
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                // 绘制图像
                if (target != null) {
                    canvas.drawBitmap(target, rect, rect, paint);
                    // The scaled copy is recycled once it has been drawn into the result.
                    target.recycle();
                }
                if(danmu.isVIP > 0){
                    Paint pen = new Paint();
                    pen.setAntiAlias(true);//设置防止锯齿
                    pen.setStyle(Paint.Style.STROKE);//设置是否空心
                    pen.setColor(colorRing);
                    int strokeWidth = PhoneHelper.getInstance().dp2Px(1);
                    pen.setStrokeWidth(strokeWidth);
                    canvas.drawCircle(width/2,width/2,width/2-strokeWidth,pen);
                }
                return vipRef;
            }
        }catch (Throwable e){
            e.printStackTrace();
        }
        return null;
    }

    public boolean isShowVip(DanmuInfo danmu) {
        return danmu.isVIP > 0 ;
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            // While a popup has frozen movement, the next press anywhere on the view restores the
            // saved speed and is consumed without hit-testing.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if(isTouchDanmu){
                    isTouchDanmu = false;
                    changeSpeed(currentSpeed);
                    return true;
                }
                if(Utils.isEmpty(rectFList)){
                    return super.onTouchEvent(event);
                }
                float x = event.getX();
                float y = event.getY();
                // Rectangles and on-screen bubbles are paired by index, relying on draw appending
                // one rectangle per bubble in list order; indices beyond the bubble list are
                // skipped.
                for (int i = 0; i < rectFList.size();i++) {
                    if(i >= current_danmu_list.size()){
                        continue;
                    }
                    RectF rectF = rectFList.get(i);
                    DanmuInfo danmuInfo = current_danmu_list.get(i);
                    // A hit shows the popup, remembers the base speed and freezes the queued
                    // bubbles with speed 0.
                    if (rectF.contains(x, y)){
                        showTipPopupWindow(danmuInfo, DanmuBackView.this,rectF);
                        isTouchDanmu = true;
                        currentSpeed = defaultSpeed;
                        changeSpeed(0);
                        return true;

                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return super.onTouchEvent(event);
    }
    /**
     * Places a 245 dp popup centered under or above the tapped bubble, clamps it inside the view,
     * and points the bubble layout's arrow at the visible part of the bubble.
     */
    private void showTipPopupWindow(DanmuInfo bean, View targetView, RectF rectF) {
        if(bean == null){
            return;
        }

        LayoutInflater lay = LayoutInflater.from(targetView.getContext());
        View v = lay.inflate(R.layout.popuw_danmu_report_layout, null);
        int popupWidth = PhoneHelper.getInstance().dp2Px(245);
        PopupWindow popupWindow = new BasePopupWindow(v,
                popupWidth, ViewGroup.LayoutParams.WRAP_CONTENT, false);

        BubbleLayout bubbleLayout = (BubbleLayout) v.findViewById(R.id.bubble_bg);
        boolean isShowOnTop =false;
        // Flipping is considered only when SAVE_PORTRAIT is false. If the bubble bottom plus 128
        // dp exceeds the view height, the popup opens above and the layout direction is set to 4.
        if ( !PreferenceUtil.getBoolean("SAVE_PORTRAIT", true, getContext()) ) {
            int height = getHeight();
            isShowOnTop = (rectF.bottom + PhoneHelper.getInstance().dp2Px(128)>height);
            if ( isShowOnTop ) {
                bubbleLayout.setDirection(4);
            }
        }

        int myViewWidth = this.getWidth();
        // Example: popup 700 px, view 1080 px, bubble left 900 and width 300. Centering gives 900
        // + (300 - 700)/2 = 700, which overflows, so offL becomes 1080 - 700 = 380.
        int offL = (int) (rectF.left + (rectF.width() - popupWidth) / 2f);

        int recViewWidth;

        if(offL <0){
            offL = 0;
        }else if(offL + popupWidth > myViewWidth){
            offL = myViewWidth - popupWidth;
        }
        // Width of the part of the bubble inside the view. In the example the right edge 1200
        // passes 1080, so it is 1080 - 900 = 180 px, centred at 990.
        if(rectF.left < 0 && rectF.right <= myViewWidth){
            recViewWidth = (int) (rectF.width()+rectF.left);

        }else if(rectF.left < 0 && rectF.right > myViewWidth){
            recViewWidth = myViewWidth;
        }else if(rectF.left >= 0 && rectF.right > myViewWidth){
            recViewWidth = (int) (myViewWidth - rectF.left);
        }else {
            recViewWidth = (int) (rectF.width());
        }
        int mid = (int) (recViewWidth / 2 + (rectF.left < 0 ? 0 : rectF.left)) ;//点击所在的部分的中心位置

        // Arrow offset from the popup's center: 990 - (350 + 380) = 260 px, then clamped to ±95
        // dp.
        int offset = mid - (popupWidth / 2 + offL);
        int maxOff = PhoneHelper.getInstance().dp2Px(95);

        if(offset < -maxOff){
            offset = -maxOff;
        }else if(offset > maxOff){
            offset = maxOff;
        }

        bubbleLayout.setTriangleOffset(offset);

        TextView tv_report = (TextView) v.findViewById(R.id.tv_report);
        tv_report.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the report screen for this comment's id.
                InformationReportActivity.startActivity(getContext(), bean.id,3);
            }
        });

        TextView tv_name = (TextView) v.findViewById(R.id.tv_name);

        // The name comes from the cache or is fetched asynchronously; the popup is passed so the
        // callback can skip the update once the popup has closed.
        getUserInfo(bean.uId, popupWindow, tv_name);

        TextView tv_content = (TextView) v.findViewById(R.id.tv_content);
        tv_content.setText(bean.msg);

        SimpleDraweeView sdv_user_cover = (SimpleDraweeView) v.findViewById(R.id.sdv_user_cover);
        Utils.setDraweeImage(sdv_user_cover,Utils.replaceHeaderUrl(bean.uId));

        sdv_user_cover.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                UserHomeUpActivity.startActivity(getContext(),bean.uId);
            }
        });

        // 设置PopupWindow的背景
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        // 设置PopupWindow是否能响应外部点击事件
        popupWindow.setOutsideTouchable(true);
        // 设置PopupWindow是否能响应点击事件
        popupWindow.setTouchable(true);
        // 设置PopupWindow是否能获取焦点

        popupWindow.setFocusable(false);

        // 设置PopupWindow的触摸监听
        popupWindow.setTouchInterceptor(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves touch handling to the popup's default behaviour.
                return false;
            }
        });
        // 将PopupWindow显示在弹幕的下方或上方
        try {
            // Above: bottom gravity with y = view height - bubble top puts the popup's bottom at
            // the bubble top. Below: top gravity with y at the bubble bottom.
            if(isShowOnTop) {
                popupWindow.showAtLocation(this, Gravity.LEFT | Gravity.BOTTOM, offL,  (int) (getHeight() - rectF.top));
            }else {
                popupWindow.showAtLocation(this, Gravity.LEFT | Gravity.TOP, offL,  (int) (rectF.bottom));
            }


        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * A cached name is shown immediately. Otherwise the name is hidden at once and a POST goes to
     * the getuser interface. Only if the activity is alive and the popup still showing does a
     * status-0 response get parsed; the name then fades in over 500 ms and is cached. A failure
     * leaves the name hidden.
     */
    private void getUserInfo(final String currentUserID, PopupWindow popupWindow,TextView tv_name) {
        if(hashMap.containsKey(currentUserID)){
            tv_name.setText(hashMap.get(currentUserID));
            return;
        }
        tv_name.animate().alpha(0).setDuration(0).start();

        CanOkHttp canOkHttp = CanOkHttp.getInstance();
        canOkHttp.url(Utils.getInterfaceApi("getuser"));
        canOkHttp.add("userid", currentUserID);
        canOkHttp.setTag(getContext())
                .setCacheType(0)
                .post().setCallBack(new CanSimpleCallBack() {
            @Override
            public void onResponse(Object response) {
                Activity activity = (Activity) DanmuBackView.this.getContext();
                if (activity !=null && !activity.isFinishing() && popupWindow!=null && popupWindow.isShowing()) {
                    ResultBean resultBean = Utils.getResultBean(response);
                    if (resultBean != null && resultBean.status == 0) {
                        //获取数据
                        try {
                            OtherHeadInfoBean informationDetailBean = JSON.parseObject(resultBean.data, OtherHeadInfoBean.class);
                            tv_name.setText(informationDetailBean.Uname);

                            tv_name.animate().alpha(1f).setDuration(500).start();
                            // At 80 entries the cache is emptied instead of adding, so this name
                            // is fetched again next time.
                            if(hashMap.size() <80){
                                hashMap.put(currentUserID,informationDetailBean.Uname);
                            }else {
                                hashMap.clear();
                            }

                        }catch (Throwable e){
                            e.printStackTrace();
                        }
                    }
                }


            }

            @Override
            public void onFailure(int i, int i1, String s) {

            }
        });
    }

}
