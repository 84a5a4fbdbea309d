/*
 * Renders a paginated novel reader onto the bitmaps held by a PageView and drives page turning
 * across chapter edges. It keeps a window of three chapters (previous, current, next), whose pages
 * NovelChapterControlUtils builds from text loaded from an ACache entry, a local file path or a
 * network request, tried in that order. Each load carries a type code that decides which window
 * slot gets the result and what is redrawn. Flips move mCurPage through the current chapter's page
 * list, shift the window at chapter edges, and draw the outgoing and incoming pages into the
 * view's current and next bitmaps. Layout metrics are copied into every pagination run, so they
 * must be recomputed before a chapter is reopened. Covers and avatars come through Fresco and are
 * cached by address until recycle.
 */
package com.raldazo.novel.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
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
import android.graphics.Region;
import android.net.Uri;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.log.util.LogUtil;
import com.canyinghao.canokhttp.cache.ACache;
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
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.CommentBean;
import com.raldazo.icartoon.model.CommentUserBean;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.novel.model.NovelChapterDetailBean;
import com.raldazo.novel.model.NovelInfoBean;
import com.raldazo.novel.model.NovelMarkBean;
import com.raldazo.novel.model.NovelPageInfoBean;
import com.raldazo.novel.model.NovelSeasonBean;
import com.raldazo.novel.model.NovelSetConfigBean;
import com.raldazo.novel.model.NovelUserBean;
import com.raldazo.novel.model.db.NovelCatalogDown;
import com.raldazo.icartoon.ui.comment.CommentAuthCenter.CommentAuthCallback;
import com.raldazo.novel.ui.comment.logic.NovelCommentCenter;
import com.raldazo.novel.ui.comment.logic.request.NovelGetCommentCountRequest;
import com.raldazo.novel.ui.comment.logic.request.NovelGetHotCommentsRequest;
import com.raldazo.novel.ui.read.NovelReadActivity;
import com.raldazo.novel.ui.read.logic.NovelReadCallback;
import com.raldazo.novel.ui.read.logic.NovelReadCenter;
import com.raldazo.novel.ui.read.logic.request.NovelGetChapterRequest;
import com.raldazo.novel.utils.NovelChapterControlUtils;
import com.raldazo.novel.utils.NovelFaceConversionUtil;
import com.raldazo.novel.utils.OtherUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import skin.support.utils.SkinPreference;

/**
 * Implements the auto-read callbacks, so the view can ask for the next page when a timed turn ends
 * and can ask to stop. State here is changed both by direct calls and by network callbacks that
 * hop back to the UI thread.
 */
public class PageViewFactory implements PageView.AutoReadListener {
    private Context mContext;
    private NovelReadActivity mActivity;
    private PageView mPageView;
    private NovelInfoBean mNovelInfo;
    /**
     * The chapter window. curChapter owns the pages being read. preChapter and nextChapter are
     * filled by asynchronous prefetches of type 1 and 2, and they are swapped into curChapter when
     * a flip crosses a chapter edge.
     */
    private NovelSeasonBean.CatalogBean curChapter;
    private NovelSeasonBean.CatalogBean preChapter;
    private NovelSeasonBean.CatalogBean nextChapter;
    /**
     * Page shown before the latest flip or auto-read step. cancelPage and stopAutoRead restore it.
     */
    private NovelPageInfoBean mCancelPage;
    /**
     * Page on screen. Its getIndex is used as its position in curChapter.pages when stepping to a
     * neighbour, so both must stay in step.
     */
    private NovelPageInfoBean mCurPage;
    private NovelPageInfoBean mPrePage;
    private NovelPageInfoBean mNextPage;
    /**
     * Paper texture scaled to the view size. It is present only for background style 5, and every
     * draw method paints it in place of the solid colour when the style is 5.
     */
    private Bitmap mPageBackgroundImg;
    private int mPageBackgroundStyle;
    private int mPageBackgroundColor;
    private int mReadAnimStyle;
    private int mTextColor;
    private float mBorderWidth;
    private int mPageViewHeight;
    private int mPageViewWidth;
    /**
     * Outer margins of 15dp. The visible width and height are the view size minus twice these.
     */
    private float mMarginWidth;
    private float mMarginHeight;
    private float mVisibleWidth;
    private float mVisibleHeight;
    private float mTopBottomSpace;
    private float mLineSpace;
    private int mFontSize;
    /**
     * Most recent font size requested through changeFontSize. It is recorded even while a reflow
     * is pending, so the finished reflow in openChapterById can start another one when the two
     * sizes differ.
     */
    private int mNextFontSize;
    /**
     * Body lines per page from calculateLineCount. openChapterById passes this value to the
     * paginator.
     */
    private int mLineCount;
    private Paint mPaint;
    /**
     * Text origins from measureMarginWidth. The left origin is widened so a whole number of
     * full-width spaces fills the visible width. The top origin centres the block of lines
     * vertically.
     */
    private float measureMarginWidth;
    private float measureMarginHeight;

    private int mElvesFontSize;

    private int mElvesTextColor;
    private Paint mElvesPaint;
    private SimpleDateFormat sdf;

    /**
     * Battery level last read from batteryInfoIntent while drawing the footer.
     */
    private int level = 0;
    private Paint mBatteryPaint;
    /**
     * Sticky battery broadcast captured in init. registerReceiver with a null receiver returns the
     * last sticky Intent without subscribing, and drawClassicPage reads level and scale from this
     * one Intent.
     */
    private Intent batteryInfoIntent;
    private float mBatteryPercentage;
    private String date;
    private DecimalFormat df;
    /**
     * Comment-area sizes in px. They are also copied into the paginator, so its page breaks agree
     * with the heights that drawOne, drawTwo and drawThree compute.
     */
    private int commentFontSize;
    private int commentFontSizeSmall;
    private int commentSpace;
    private int commentLineSpace;
    private int commentPadding;
    private float commentRadius;

    private NovelReadCenter novelReadCenter;
    private NovelCommentCenter novelCommentCenter;
    /**
     * Display toggles. getNovelShowSet writes them from NovelSetConfigBean, and drawClassicPage
     * reads them.
     */
    public boolean novelSaveShowComments;
    public boolean novelShowReadingProgress;
    public boolean novelShowTimePower;
    public boolean novelShowChapterName;
    private onNetworkAvailableListener mNetworkAvailableListener;
    /**
     * Set true at the start of each manual flip. It becomes false when a flip is refused because
     * the neighbouring chapter is not available.
     */
    public boolean canAnim;
    private PlatformBitmapFactory mBitmapFactory;
    /**
     * Height left for body text: the visible height minus top and bottom spacing. It is exposed
     * through getPageHeight.
     */
    private float pageHeight;
    /**
     * Shared placeholder image built lazily by getDefaultBitmap. The same reference may also be
     * stored in circleBitmapMap under several addresses.
     */
    private CloseableReference<Bitmap> defaultRef;
    /**
     * Line-spacing choices in dp, indexed by the user's spacing setting from 0 to 4.
     */
    private final static int[] lineSpaces = new int[]{6, 10, 14, 18, 22};
    /**
     * Scratch rectangles reused by the battery icon on every footer draw.
     */
    private RectF rect1 = new RectF();
    private RectF rect2 = new RectF();
    /**
     * True while a reflow started by changeNav or changeFontSize is pending. Later reflow requests
     * return early until openChapterById finishes a type 4 or 5 open, or the load fails or finds
     * no user.
     */
    private boolean changeStatus;
    /**
     * Records that the last flip crossed into the previous chapter (isChapterFirstPage) or the
     * next one (isChapterLastPage). cancelPage uses these flags to shift the chapter window back.
     */
    private boolean isChapterFirstPage;
    private boolean isChapterLastPage;
    /**
     * Decoded images keyed by their source address. A valid entry lets drawCoverOrHead draw at
     * once; without one it starts a Fresco fetch.
     */
    private Map<String, CloseableReference<Bitmap>> circleBitmapMap = new ArrayMap<>();
    /**
     * Set true for an address when a fetch starts, and false when that fetch delivers a result or
     * fails.
     */
    private Map<String, Boolean> bitmapStatusMap = new ArrayMap<>();

    /**
     * Keeps the reader activity for purchase and limit-free flags. init must run before any
     * drawing or loading.
     */
    public PageViewFactory(NovelReadActivity activity) {
        this.mActivity = activity;
    }

    /**
     * Sets up metrics, paints and services from the already measured PageView. Steps run in order,
     * and a Throwable anywhere is only printed, leaving later fields unset. calculateLineCount
     * must come before measureMarginWidth, which uses mLineCount. measureMarginWidth also needs
     * mPaint at the body font size.
     */
    public void init(Context context, PageView pageView) {
        try {
            mContext = context;
            mPageView = pageView;
            mBorderWidth = PhoneHelper.getInstance().dp2Px(1);
            mMarginWidth = PhoneHelper.getInstance().dp2Px(15);
            mMarginHeight = PhoneHelper.getInstance().dp2Px(15);
            mPageViewWidth = pageView.getMPageViewWidth();
            mPageViewHeight = pageView.getMPageViewHeight();
            mVisibleWidth = mPageViewWidth - mMarginWidth * 2;
            mVisibleHeight = mPageViewHeight - mMarginHeight * 2;
            mTopBottomSpace = PhoneHelper.getInstance().dp2Px(15);
            // The spacing setting indexes lineSpaces. For example, setting 2 gives dp2Px(14).
            mLineSpace = PhoneHelper.getInstance().dp2Px(lineSpaces[NovelSetConfigBean.getLineSpacing(mContext)]);
            // Font setting to dp: size = setting * 2 + 12. For example, setting 3 gives 18dp.
            mFontSize = PhoneHelper.getInstance().dp2Px(NovelSetConfigBean.getTextSize(mContext) * 2 + 12);
            commentSpace = PhoneHelper.getInstance().dp2Px(10);
            commentLineSpace = PhoneHelper.getInstance().dp2Px(5);
            commentRadius = PhoneHelper.getInstance().dp2Px(12);
            commentFontSize = PhoneHelper.getInstance().dp2Px(14);
            commentFontSizeSmall = PhoneHelper.getInstance().dp2Px(13);
            commentPadding = PhoneHelper.getInstance().dp2Px(30);
            mElvesFontSize = PhoneHelper.getInstance().dp2Px(12);
            mElvesTextColor = 0xFF666666;

            // Registers this factory with the view before setOneHandMode, which goes through
            // mPageView.
            mPageView.setMPageViewFactory(this);
            setOneHandMode(NovelSetConfigBean.isSingleHandModel(mContext));
            // getNovelShowSet calls currentPage, which returns early here because no page is
            // selected yet. The paints created below are therefore not used before they exist.
            getNovelShowSet();

            mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mPaint.setTextAlign(Paint.Align.LEFT);
            mPaint.setTextSize(mFontSize);
            mPaint.setColor(mTextColor);
            mPaint.setSubpixelText(true);

            mElvesPaint = new Paint();
            mElvesPaint.setAntiAlias(true);
            mElvesPaint.setColor(mElvesTextColor);
            mElvesPaint.setTextSize(mElvesFontSize);

            sdf = new SimpleDateFormat("HH:mm");
            df = new DecimalFormat("#0.0");

            mBatteryPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mBatteryPaint.setColor(mElvesTextColor);
            mBatteryPaint.setTextSize(mElvesFontSize);
            mBatteryPaint.setTextAlign(Paint.Align.LEFT);

            // Line count first, then margins, because measureMarginHeight uses mLineCount.
            calculateLineCount();
            measureMarginWidth();
            mPageView.setAutoReadListener(this);

            novelReadCenter = new NovelReadCenter(mContext);
            novelCommentCenter = new NovelCommentCenter(mContext);
            // Snapshot of the battery state for the footer icon. The application context is used
            // for the registration.
            batteryInfoIntent = mContext.getApplicationContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Re-reads the footer and comment toggles and redraws the current page, so a settings change
     * shows at once.
     */
    public void getNovelShowSet() {
        novelShowReadingProgress = NovelSetConfigBean.isShowReadingProgress(mContext);
        novelShowTimePower = NovelSetConfigBean.isShowTimePower(mContext);
        novelShowChapterName = NovelSetConfigBean.isShowChapterName(mContext);
        novelSaveShowComments = NovelSetConfigBean.isShowComments(mContext);
        currentPage();
    }

    /**
     * Called after the view size changes. It recomputes the visible area, redraws the current page
     * and the auto-read bitmap, then calls changeNav to repaginate the chapter for the new size
     * through a type 5 load. Errors are only logged.
     */
    public void reSetData() {
        try {
            mPageViewWidth = mPageView.getMPageViewWidth();
            mPageViewHeight = mPageView.getMPageViewHeight();
            mVisibleWidth = mPageViewWidth - mMarginWidth * 2;
            mVisibleHeight = mPageViewHeight - mMarginHeight * 2;
            currentPage();
            if (mPageView.getMAutoReadPageBitmap() != null && this.mCurPage != null) {
                drawBitMapByClassicStyle(mPageView.getMAutoReadPageBitmap(), this.mCurPage);
            }

            changeNav();
        } catch (Throwable e) {
            LogUtil.e("Throwable");
        }

    }

    /**
     * Lines that fit between the top and bottom spacing. Example: visible height 1000, spacing 45,
     * font 50, line space 30 gives (1000 - 90) / 80 = 11.375, truncated to 11 lines, with
     * pageHeight 910.
     */
    public void calculateLineCount() {
        mLineCount = (int) ((mVisibleHeight - 2 * mTopBottomSpace) / (mFontSize + mLineSpace));
        pageHeight = (int) (mVisibleHeight - 2 * mTopBottomSpace);
    }

    /**
     * Example: visible width 990 and a full-width space of 50px leave residue 40, so the left
     * origin moves 20px right of mMarginWidth. With view height 1090, 11 lines of 80 and line
     * space 30, the top origin is (1090 - 880 - 30) / 2 = 90.
     */
    private void measureMarginWidth() {
        float charLength = mPaint.measureText("　");
        float residue = mVisibleWidth % charLength;
        measureMarginWidth = mMarginWidth + residue / 2;
        measureMarginHeight = (mPageViewHeight - (mFontSize + mLineSpace) * mLineCount - mLineSpace) / 2;
    }

    /**
     * Picks the renderer from the page type. Type 1 is the cover page (portrait or landscape by
     * orientation), 2 and 3 are centred description pages, and every other type goes through
     * drawClassicPage.
     */
    public void drawBitMapByClassicStyle(Bitmap bitmap, NovelPageInfoBean curPage) {
        switch (curPage.getPageType()) {
            case 1:
                if (OtherUtils.isLandscape((Activity) mContext)) {
                    drawTitlePageHorizontal(bitmap);
                } else {
                    drawTitlePage(bitmap);
                }
                break;
            case 2:
                drawIntroductionPage(bitmap, curPage.getSeasonDes());
                break;
            case 3:
                drawIntroductionPage(bitmap, curPage.getSeasonDes());
                break;
            default:
                drawClassicPage(bitmap, curPage);
        }

        // postInvalidate lets this run from the network callbacks that also call it.
        mPageView.postInvalidate();
    }

    private void drawTitlePage(Bitmap bitmap) {
        if (mNovelInfo == null) {
            return;
        }
        Canvas canvas = new Canvas(bitmap);
        if (mPageBackgroundStyle == 5) {
            canvas.drawBitmap(mPageBackgroundImg, 0, 0, null);
        } else {
            canvas.drawColor(mPageBackgroundColor);
        }
        drawBorder(canvas);
        int coverW = PhoneHelper.getInstance().dp2Px(111);
        int coverH = PhoneHelper.getInstance().dp2Px(148);
        int borW = PhoneHelper.getInstance().dp2Px(6);
        int coverMt = PhoneHelper.getInstance().dp2Px(132);
        // Cover centred horizontally 132dp from the top. Type 0 draws the image as a rectangle
        // rather than a circle.
        drawCoverOrHead(canvas, (mPageViewWidth - coverW) / 2, coverMt, 0, coverW, coverH, mNovelInfo.coverAddr);

        Paint rectPaint = new Paint();
        rectPaint.setAntiAlias(true);
        rectPaint.setColor(0xFF979797);
        rectPaint.setStyle(Paint.Style.STROKE);
        // Frame drawn 6dp outside the cover on every side.
        Rect rect = new Rect(((mPageViewWidth - coverW) / 2) - borW, coverMt - borW, ((mPageViewWidth - coverW) / 2) + coverW + borW, coverMt + coverH + borW);
        canvas.drawRect(rect, rectPaint);

        Paint textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(App.getInstance().getResources().getColor(SkinPreference.getInstance().isNight() ? R.color.colorBlack6 : R.color.colorBlack3));
        textPaint.setTextSize(PhoneHelper.getInstance().dp2Px(18));
        // getTextWidth uses the ink bounds, so the title is centred on its visible glyphs.
        float titleOffset = (mPageViewWidth - getTextWidth(textPaint, mNovelInfo.novelName)) / 2.0F;
        float offsetY = coverMt + coverH + borW + PhoneHelper.getInstance().dp2Px(31);
        canvas.drawText(mNovelInfo.novelName, titleOffset, offsetY, textPaint);
        textPaint.setTextSize(PhoneHelper.getInstance().dp2Px(12));
        offsetY += PhoneHelper.getInstance().dp2Px(32);
        float tsLeft = PhoneHelper.getInstance().dp2Px(82);
        String sayContent = mNovelInfo.novel_message;
        // breakText returns how many characters fit between the 82dp insets. That prefix is drawn,
        // the remainder is kept, and each later line sits 17dp lower.
        while (sayContent.length() > 0) {
            int count = textPaint.breakText(sayContent, true, mPageViewWidth - tsLeft * 2, null);
            canvas.drawText(sayContent.substring(0, count), tsLeft, offsetY, textPaint);
            sayContent = sayContent.substring(count);
            if (sayContent == null || sayContent.length() == 0) {
                break;
            }
            offsetY += PhoneHelper.getInstance().dp2Px(17);
        }
        // The loop above ends only once the message is used up, so the author line goes 22dp below
        // the last message line, right-aligned to the inset.
        if (TextUtils.isEmpty(sayContent)) {
            offsetY += PhoneHelper.getInstance().dp2Px(22);
            if (!TextUtils.isEmpty(mNovelInfo.author)) {
                titleOffset = mPageViewWidth - getTextWidth(textPaint, "—-—" + mNovelInfo.author) - tsLeft;
                canvas.drawText("——" + mNovelInfo.author, titleOffset, offsetY, textPaint);
            }
        }
        textPaint.setColor(mContext.getResources().getColor(R.color.colorBlack6));
        textPaint.setTextSize(PhoneHelper.getInstance().dp2Px(12));

        sayContent = mContext.getString(R.string.novel_copyright_01, mNovelInfo.copyright);
        titleOffset = (mPageViewWidth - getTextWidth(textPaint, sayContent)) / 2.0F;
        offsetY = mPageViewHeight - PhoneHelper.getInstance().dp2Px(71);
        canvas.drawText(sayContent, titleOffset, offsetY, textPaint);

        textPaint.setTextSize(PhoneHelper.getInstance().dp2Px(12));

        sayContent = mContext.getString(R.string.novel_copyright_02);
        titleOffset = (mPageViewWidth - getTextWidth(textPaint, sayContent)) / 2.0F;
        offsetY = mPageViewHeight - PhoneHelper.getInstance().dp2Px(53);
        canvas.drawText(sayContent, titleOffset, offsetY, textPaint);

        titleOffset = (mPageViewWidth - getTextWidth(textPaint, mNovelInfo.copyright2)) / 2.0F;
        offsetY = mPageViewHeight - PhoneHelper.getInstance().dp2Px(30);
        canvas.drawText(mNovelInfo.copyright2, titleOffset, offsetY, textPaint);
    }

    /**
     * Landscape cover page. The cover sits 88dp from the left and is centred vertically, and all
     * text is centred in the column to its right.
     */
    private void drawTitlePageHorizontal(Bitmap bitmap) {
        if (mNovelInfo == null) {
            return;
        }
        Canvas canvas = new Canvas(bitmap);
        if (mPageBackgroundStyle == 5) {
            canvas.drawBitmap(mPageBackgroundImg, 0, 0, null);
        } else {
            canvas.drawColor(mPageBackgroundColor);
        }
        drawBorder(canvas);
        int coverW = PhoneHelper.getInstance().dp2Px(165);
        int coverH = PhoneHelper.getInstance().dp2Px(220);
        int borW = PhoneHelper.getInstance().dp2Px(6);
        int coverMl = PhoneHelper.getInstance().dp2Px(88);
        drawCoverOrHead(canvas, coverMl, (mPageViewHeight - coverH) / 2, 0, coverW, coverH, mNovelInfo.coverAddr);

        Paint rectPaint = new Paint();
        rectPaint.setAntiAlias(true);
        rectPaint.setColor(0xFF979797);
        rectPaint.setStyle(Paint.Style.STROKE);
        Rect rect = new Rect(coverMl - borW, ((mPageViewHeight - coverH) / 2) - borW, coverMl + coverW + borW, ((mPageViewHeight - coverH) / 2) + coverH + borW);
        canvas.drawRect(rect, rectPaint);

        Paint textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(App.getInstance().getResources().getColor(SkinPreference.getInstance().isNight() ? R.color.colorBlack6 : R.color.colorBlack3));
        // text area starts right of the cover frame
        float textLeft = coverMl + coverW + borW;
        textPaint.setTextSize(PhoneHelper.getInstance().dp2Px(18));
        // Centring in the column from textLeft to the right edge. Example: width 2000, textLeft
        // 600 and a 400px title give (2000 - 600 - 400) / 2 + 600 = 1100.
        float offsetX = (mPageViewWidth - textLeft - getTextWidth(textPaint, mNovelInfo.novelName)) / 2.0F + textLeft;
        float titleOffset = (mPageViewHeight - coverH) / 2 + PhoneHelper.getInstance().dp2Px(18);
        canvas.drawText(mNovelInfo.novelName, offsetX, titleOffset, textPaint);
        textPaint.setTextSize(PhoneHelper.getInstance().dp2Px(12));
        titleOffset += PhoneHelper.getInstance().dp2Px(23);
        float textInset = PhoneHelper.getInstance().dp2Px(70);
        int lineIndex = 0;
        String sayContent = mNovelInfo.novel_message;
        // The message wraps into the column minus 70dp on each side and stops after five lines.
        while (sayContent.length() > 0) {
            lineIndex++;
            int count = textPaint.breakText(sayContent, true, mPageViewWidth - textLeft - textInset * 2, null);
            canvas.drawText(sayContent.substring(0, count), textLeft + textInset, titleOffset, textPaint);
            sayContent = sayContent.substring(count);
            if (sayContent == null || sayContent.length() == 0 || lineIndex >= 5) {
                break;
            }
            titleOffset += PhoneHelper.getInstance().dp2Px(17);
        }
        if (!TextUtils.isEmpty(sayContent)) {
            titleOffset += PhoneHelper.getInstance().dp2Px(12);
            if (!TextUtils.isEmpty(mNovelInfo.author)) {
                offsetX = mPageViewWidth - getTextWidth(textPaint, "——-" + mNovelInfo.author) - textInset;
                canvas.drawText("——" + mNovelInfo.author, offsetX, titleOffset, textPaint);
            }
        }

        textPaint.setColor(mContext.getResources().getColor(R.color.colorBlack6));
        textPaint.setTextSize(PhoneHelper.getInstance().dp2Px(12));
        sayContent = mContext.getString(R.string.novel_copyright_01, mNovelInfo.copyright);
        offsetX = (mPageViewWidth - textLeft - getTextWidth(textPaint, sayContent)) / 2.0F + textLeft;
        titleOffset = (mPageViewHeight - coverH) / 2 + coverH - PhoneHelper.getInstance().dp2Px(41);
        canvas.drawText(sayContent, offsetX, titleOffset, textPaint);

        textPaint.setTextSize(PhoneHelper.getInstance().dp2Px(12));
        sayContent = mContext.getString(R.string.novel_copyright_02);
        offsetX = (mPageViewWidth - textLeft - getTextWidth(textPaint, sayContent)) / 2.0F + textLeft;
        titleOffset = (mPageViewHeight - coverH) / 2 + coverH - PhoneHelper.getInstance().dp2Px(23);
        canvas.drawText(sayContent, offsetX, titleOffset, textPaint);

        offsetX = textLeft + (mPageViewWidth - textLeft - getTextWidth(textPaint, mNovelInfo.copyright2)) / 2.0F;
        titleOffset = (mPageViewHeight - coverH) / 2 + coverH;
        canvas.drawText(mNovelInfo.copyright2, offsetX, titleOffset, textPaint);
    }

    /**
     * Two stroke rectangles with swapped insets (10dp by 15dp, then 15dp by 10dp), so their edges
     * cross near each corner and form a double frame.
     */
    private void drawBorder(Canvas canvas) {
        Paint lapaint = new Paint();
        lapaint.setAntiAlias(true);
        lapaint.setColor(0xFF999999);
        lapaint.setStyle(Paint.Style.STROKE);
        float offsetX = PhoneHelper.getInstance().dp2Px(10);
        float offsetY = PhoneHelper.getInstance().dp2Px(15);
        RectF laRect = new RectF(offsetX, offsetY, mPageViewWidth - offsetX, mPageViewHeight - offsetY);
        canvas.drawRect(laRect, lapaint);

        offsetX = PhoneHelper.getInstance().dp2Px(15);
        offsetY = PhoneHelper.getInstance().dp2Px(10);
        RectF lbRect = new RectF(offsetX, offsetY, mPageViewWidth - offsetX, mPageViewHeight - offsetY);
        canvas.drawRect(lbRect, lapaint);
    }

    /**
     * Centred description page for types 2 and 3: book icon, novel name, then seasonDes in a
     * larger size.
     */
    private void drawIntroductionPage(Bitmap bitmap, String seasonDes) {
        if (mNovelInfo == null) {
            return;
        }
        Canvas canvas = new Canvas(bitmap);
        if (mPageBackgroundStyle == 5) {
            canvas.drawBitmap(mPageBackgroundImg, 0, 0, null);
        } else {
            canvas.drawColor(mPageBackgroundColor);
        }
        drawBorder(canvas);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        int bookW = PhoneHelper.getInstance().dp2Px(20);
        int bookH = PhoneHelper.getInstance().dp2Px(25);
        // The icon's top sits at the view height divided by 5.14. For example, 1920px gives about
        // 373px.
        float offsetY = mPageViewHeight / 5.14f;
        // The resource is decoded on every call. The source is recycled once the scaled copy has
        // been drawn.
        Bitmap bp = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.pic_book);
        canvas.drawBitmap(zoomImg(bp, bookW, bookH), (mPageViewWidth - bookW) / 2, offsetY, null);
        bp.recycle();
        paint.setColor(App.getInstance().getResources().getColor(SkinPreference.getInstance().isNight() ? R.color.colorBlack6 : R.color.colorBlack3));
        paint.setTextSize(PhoneHelper.getInstance().dp2Px(18));

        float titleOffset = (mPageViewWidth - getTextWidth(paint, mNovelInfo.novelName)) / 2.0F;
        offsetY += bookH + PhoneHelper.getInstance().dp2Px(34);
        canvas.drawText(mNovelInfo.novelName, titleOffset, offsetY, paint);
        paint.setTextSize(PhoneHelper.getInstance().dp2Px(24));
        titleOffset = (mPageViewWidth - getTextWidth(paint, seasonDes)) / 2.0F;
        offsetY += PhoneHelper.getInstance().dp2Px(48);
        canvas.drawText(seasonDes, titleOffset, offsetY, paint);
    }

    /**
     * Draws a text page in order: background, header and chapter title, body lines, an optional
     * purchase panel, comment blocks, then either the votes row or the progress, battery and clock
     * footer.
     */
    private void drawClassicPage(Bitmap bitmap, NovelPageInfoBean curPage) {
        if (mNovelInfo == null || curPage == null || curChapter == null) {
            return;
        }
        float buyH = 0;
        Canvas canvas = new Canvas(bitmap);
        if (mPageBackgroundStyle == 5) {
            canvas.drawBitmap(mPageBackgroundImg, 0, 0, null);
        } else {
            canvas.drawColor(mPageBackgroundColor);
        }

        // Body baselines advance from the vertically centred top origin.
        float height = measureMarginHeight;
        float textY;
        // The first page of a chapter (type 4), or a chapter of one page, shows the novel name in
        // the header and the chapter title in large type above the body.
        if (curPage.getPageType() == 4 || curChapter.pages.size() == 1) {
            if (novelShowChapterName) {
                int count = mElvesPaint.breakText(mNovelInfo.novelName, true, mVisibleWidth, null);
                canvas.drawText(mNovelInfo.novelName.substring(0, count), mMarginWidth, mMarginHeight + PhoneHelper.getInstance().dp2Px(10), mElvesPaint);
            }
            // The shared paint is enlarged to 1.35 times the font for the title. It is reset to
            // mFontSize before the body lines, which would otherwise be drawn at title size.
            mPaint.setTextSize(mFontSize * 1.35f);
            String sayContent = curChapter.getNovel_chapter_name();
            // titleY starts one title step down and grows by one more step before each line.
            // Example: font 50 and line space 30 give a step of 97.5, so the first title baseline
            // is at height + 195.
            float titleY = height + mFontSize * 1.35f + mLineSpace;
            while (sayContent.length() > 0) {
                int count = mPaint.breakText(sayContent, true, mVisibleWidth, null);
                titleY += mFontSize * 1.35f + mLineSpace;
                canvas.drawText(sayContent.substring(0, count), measureMarginWidth, titleY, mPaint);
                sayContent = sayContent.substring(count);
                if (sayContent == null || sayContent.length() == 0) {
                    break;
                }
            }
            // The body starts one title step below the last title line.
            textY = titleY + mFontSize * 1.35f + mLineSpace;
        } else {
            // Later pages show the chapter name in the header, cut to the visible width.
            if (novelShowChapterName) {
                int count = mElvesPaint.breakText(curChapter.getNovel_chapter_name(), true, mVisibleWidth, null);
                canvas.drawText(curChapter.getNovel_chapter_name().substring(0, count), mMarginWidth, mMarginHeight + PhoneHelper.getInstance().dp2Px(10), mElvesPaint);
            }
            textY = height;
        }
        // A purchase panel appears only on a chapter's last page when the book is not limit-free.
        // In whole-book mode it shows while the book is unbought and the chapter is priced.
        // Otherwise it shows while the chapter is priced and unbought. buyH becomes the panel's
        // upper bound.
        if (curPage.getIndex() == curChapter.pages.size() - 1 && !mActivity.isLimitFree()) {
            if (mActivity.isBuyAll()) {//购买全本
                if (!mActivity.isBuy() && curChapter.novel_chapter_price > 0) {
                    buyH = drawBuyWholeBook(canvas);
                }
            } else {
                if (curChapter.novel_chapter_price > 0 && curChapter.novel_is_buy == 0) {
                    buyH = drawBuyView(canvas);
                }
            }
        }
        mPaint.setTextSize(mFontSize);
        if (curPage.getLines() != null && !curPage.getLines().isEmpty()) {
            for (String str : curPage.getLines()) {
                // With a panel, a line is drawn only while the previous baseline is still above
                // buyH. Lines past that point are skipped on this page.
                if (buyH == 0 || textY < buyH) {
                    textY += mFontSize + mLineSpace;
                    canvas.drawText(str, measureMarginWidth, textY, mPaint);
                }
            }
            // height now marks the last body baseline, where the comment blocks begin.
            height = textY;
        }
        // Comment blocks are drawn only when no purchase panel was drawn. When comments are turned
        // off, pages 6 and 7 carry only the author note. Errors are logged so the footer still
        // draws.
        if (buyH == 0) {//处理看评论内容
            try {
                if (NovelSetConfigBean.isShowComments(mContext)) {
                    if (curPage.getPageType() == 6) {
                        drawComment6(canvas, height, curPage);
                    } else if (curPage.getPageType() == 7) {
                        drawComment7(canvas, height, curPage);
                    }
                } else {
                    if (curPage.getPageType() == 6) {
                        drawAuthorSayOnly6(canvas, height, curPage);
                    } else if (curPage.getPageType() == 7) {
                        drawAuthorSayOnly7(canvas, height, curPage);
                    }
                }
            } catch (Throwable t) {
                LogUtil.e("Throwable");
            }
        }

        // On a chapter's last page without a panel, the votes and tips row takes the footer's
        // place.
        if (needCheckYPDZTouch() && buyH == 0) {
            drawYPDS(canvas);
        } else {
            if (novelShowReadingProgress) {
                double curProgress;
                try {
                    // Book progress is the chapter share plus the share within the chapter.
                    // Example: chapter index 4 of 20, page 5 of 10 gives 4/20 + (5/10)/20 = 0.225,
                    // shown as 22.5%.
                    curProgress = getChapterIndexById(curChapter.getNovel_chapter_id()) / (double) mNovelInfo.catalogBeanList.size()
                            + ((double) curPage.getIndex() / curChapter.pages.size()) / mNovelInfo.catalogBeanList.size();
                } catch (Exception e) {
                    curProgress = 0.0D;
                }
                // Space reserved for the widest expected value, "99.9%" plus one pixel, so the
                // column does not shift as the number changes.
                int progressLength = (int) this.mElvesPaint.measureText("99.9%") + 1;
                canvas.drawText(this.df.format(100.0D * curProgress) + "%", this.mPageViewWidth - (float) progressLength - this.mMarginWidth, this.mPageViewHeight - this.mMarginHeight, this.mElvesPaint);
                // The page counter leaves out non-text pages. Example: index 5, two leading
                // non-text pages and 10 pages show "4/8".
                canvas.drawText(curPage.getIndex() + 1 - curPage.getNotTextPageSum() + "/" + (curChapter.pages.size() - curPage.getNotTextPageSum()), this.mPageViewWidth - (float) (2 * progressLength) - PhoneHelper.getInstance().dp2Px(12) - this.mMarginWidth, this.mPageViewHeight - this.mMarginHeight, this.mElvesPaint);
            }

            if (novelShowTimePower) {
                // Battery body 24dp wide, less one border width, and 12dp high, drawn from the
                // left text origin.
                float batteryW = PhoneHelper.getInstance().dp2Px(24) - this.mBorderWidth;
                float batteryH = PhoneHelper.getInstance().dp2Px(12);
                float percentW = (float) PhoneHelper.getInstance().dp2Px(2);
                this.level = this.batteryInfoIntent.getIntExtra("level", 0);
                int scale = this.batteryInfoIntent.getIntExtra("scale", 100);
                this.mBatteryPercentage = (float) this.level / (float) scale;
                // rect1 is the outer body and rect2 is that body inset by one border width.
                // percentW (2dp) serves as both corner radius and downward shift.
                this.rect1.set(this.measureMarginWidth, (float) this.mPageViewHeight - batteryH - this.mMarginHeight + percentW, this.measureMarginWidth + batteryW, (float) this.mPageViewHeight - this.mMarginHeight + percentW);
                this.rect2.set(this.measureMarginWidth + this.mBorderWidth, (float) this.mPageViewHeight - batteryH + this.mBorderWidth - this.mMarginHeight + percentW, this.measureMarginWidth + batteryW - this.mBorderWidth, (float) this.mPageViewHeight - this.mBorderWidth - this.mMarginHeight + percentW);
                // Clipping out rect2 leaves only the ring between the rectangles, so the round
                // rect shows as an outline one border thick. restore removes the clip before the
                // fill.
                canvas.save();
                canvas.clipRect(this.rect2, Region.Op.DIFFERENCE);
                canvas.drawRoundRect(this.rect1, percentW, percentW, this.mBatteryPaint);
                canvas.restore();
                // The fill shrinks by one more border on each side, then its width is scaled by
                // the charge. Example: a 60px inner width at 0.45 fills 27px.
                this.rect2.left = this.rect2.left + this.mBorderWidth;
                this.rect2.right = this.rect2.right - this.mBorderWidth;
                this.rect2.right = this.rect2.left + this.rect2.width() * this.mBatteryPercentage;
                this.rect2.top = this.rect2.top + this.mBorderWidth;
                this.rect2.bottom = this.rect2.bottom - this.mBorderWidth;
                canvas.drawRect(this.rect2, this.mBatteryPaint);
                // The terminal is a strip one border wide to the right of the body, trimmed top
                // and bottom by a quarter of half of dp2Px(10) using integer division.
                int batteryCap = PhoneHelper.getInstance().dp2Px(10) / 2;
                this.rect2.left = this.rect1.right;
                this.rect2.top = this.rect2.top + (float) (batteryCap / 4);
                this.rect2.right = this.rect1.right + this.mBorderWidth;
                this.rect2.bottom = this.rect2.bottom - (float) (batteryCap / 4);
                canvas.drawRect(this.rect2, this.mBatteryPaint);
                float marginL = PhoneHelper.getInstance().dp2Px(7);
                // The clock uses the HH:mm format and sits 7dp right of the battery.
                this.date = this.sdf.format(new Date());
                canvas.drawText(this.date, this.measureMarginWidth + batteryW + marginL, (float) this.mPageViewHeight - this.mMarginHeight, this.mElvesPaint);
            }
        }

    }

    /**
     * Whole-book purchase panel stacked upward from the bottom edge. It returns the Y that body
     * text must stay above. In dp: button from H-168 to H-132, price line at H-180, return value
     * H-240.
     */
    private float drawBuyWholeBook(Canvas canvas) {
        int buySmall = PhoneHelper.getInstance().dp2Px(14);
        float buyPaddingSmall = PhoneHelper.getInstance().dp2Px(6);
        float buyRect = PhoneHelper.getInstance().dp2Px(4);
        float buyPaddingB = PhoneHelper.getInstance().dp2Px(12);
        float buyHeenTextSize = PhoneHelper.getInstance().dp2Px(12);
        float buyHNowTextSize = PhoneHelper.getInstance().dp2Px(14);
        float buyHeight = PhoneHelper.getInstance().dp2Px(36);
        float buyMT = PhoneHelper.getInstance().dp2Px(60);
        float buyMargin = PhoneHelper.getInstance().dp2Px(80);
        // The balance stays 0 when no user is signed in.
        NovelUserBean novelUserBean = NovelUserBean.getUserBean();
        int myCoin = 0;
        if (novelUserBean != null) {
            myCoin = novelUserBean.readcoin;
        }


        Paint buyPaint = new Paint();
        buyPaint.setTextSize(buyHeenTextSize);
        buyPaint.setAntiAlias(true);
        buyPaint.setColor(mContext.getResources().getColor(R.color.colorBlackB6));

        Paint therePaint = new Paint();
        therePaint.setAntiAlias(true);
        therePaint.setColor(mContext.getResources().getColor(R.color.novelColorPrimary));
        float bottomOffset = buyMT + buyHeenTextSize + buyPaddingB + buyHeight + buyPaddingB;
        float topOffset = bottomOffset + buyHeight;
        RectF rect = new RectF(buyMargin, mPageViewHeight - topOffset, mPageViewWidth - buyMargin, mPageViewHeight - bottomOffset);
        canvas.drawRoundRect(rect, buyRect, buyRect, therePaint);

        int buyIcon = R.mipmap.icon_dropdpwn_buy;
        String buyText = mContext.getResources().getString(R.string.novel_buy_whole_book);
        // When the chapter price exceeds the balance, the label switches to the not-enough-coins
        // text and the icon is left out.
        if (curChapter.novel_chapter_price > myCoin) {
            buyText = mContext.getResources().getString(R.string.navel_read_buy_no_money);
        }

        float buyTextWidth = buyPaint.measureText(buyText);

        buyPaint.setTextSize(buyHNowTextSize);
        buyPaint.setColor(mContext.getResources().getColor(R.color.colorBlack3));
        float top;
        if (curChapter.novel_chapter_price <= myCoin) {
            Bitmap bitmap = OtherUtils.drawableToBitmap(mContext.getResources().getDrawable(buyIcon), buySmall, buySmall);
            // The icon, a 6dp gap and the label are centred together as one group.
            float left = (mPageViewWidth - (buySmall + buyPaddingSmall + buyTextWidth)) / 2;
            top = mPageViewHeight - topOffset + (buyHeight - buySmall) / 2;
            canvas.drawBitmap(bitmap, left, top, null);
            top = mPageViewHeight - (bottomOffset + (buyHeight - buyHNowTextSize) / 2);
            canvas.drawText(buyText, left + buySmall + buyPaddingSmall, top - PhoneHelper.getInstance().dp2Px(2), buyPaint);
        } else {
            float left = (mPageViewWidth - buyTextWidth) / 2;
            top = mPageViewHeight - (bottomOffset + (buyHeight - buyHNowTextSize) / 2);
            canvas.drawText(buyText, left, top - PhoneHelper.getInstance().dp2Px(2), buyPaint);
        }

        buyPaint.setTextSize(buyHeenTextSize);
        buyPaint.setColor(mContext.getResources().getColor(R.color.colorBlackB6));
        top = mPageViewHeight - (topOffset + buyPaddingB);
        // Total book price on the left, balance right-aligned, both on one line above the button.
        canvas.drawText(mContext.getString(R.string.navel_read_buy_price, String.valueOf(mNovelInfo.novel_total_price)), buyMargin, top, buyPaint);
        buyText = mContext.getString(R.string.navel_read_buy_has_money2, String.valueOf(myCoin));
        float rightTextWidth = buyPaint.measureText(buyText);
        canvas.drawText(buyText, mPageViewWidth - buyMargin - rightTextWidth, top, buyPaint);
        return top - buyHeenTextSize - buyHeight - buyPaddingB;
    }

    /**
     * Per-chapter purchase panel stacked upward from the bottom edge. In order it holds an
     * auto-buy toggle, a batch-purchase button, a buy button and the price line. It returns the
     * same H-240dp bound as the whole-book panel.
     */
    private float drawBuyView(Canvas canvas) {
        float buyPaddingSmallS = PhoneHelper.getInstance().dp2Px(2);
        float buyRect = PhoneHelper.getInstance().dp2Px(4);
        int buySmall = PhoneHelper.getInstance().dp2Px(11);
        float buyPaddingSmall = PhoneHelper.getInstance().dp2Px(5);
        float buyPaddingB = PhoneHelper.getInstance().dp2Px(12);
        float buyHeenTextSize = PhoneHelper.getInstance().dp2Px(12);
        float buyHNowTextSize = PhoneHelper.getInstance().dp2Px(14);
        float buyHeight = PhoneHelper.getInstance().dp2Px(36);
        float buyMT = PhoneHelper.getInstance().dp2Px(60);
        float buyMargin = PhoneHelper.getInstance().dp2Px(80);
        NovelUserBean novelUserBean = NovelUserBean.getUserBean();
        int myCoin = 0;
        if (novelUserBean != null) {
            myCoin = novelUserBean.readcoin;
        }
        Paint buyPaint = new Paint();
        buyPaint.setTextSize(buyHeenTextSize);
        buyPaint.setAntiAlias(true);
        buyPaint.setColor(mContext.getResources().getColor(R.color.colorBlackB6));
        String autoSay = mContext.getResources().getString(R.string.navel_auto_buy_next_chapter);
        float saywidth = buyPaint.measureText(autoSay);

        int icon = R.mipmap.icon_read_default;
        // The toggle icon reflects the stored auto-buy setting.
        if (NovelSetConfigBean.isNovelAutoBuy(mContext)) {
            icon = R.mipmap.icon_read_selected;
        }
        Bitmap bitmap = OtherUtils.drawableToBitmap(mContext.getResources().getDrawable(icon), buySmall, buySmall);
        float left = (mPageViewWidth - (buySmall + buyPaddingSmall + saywidth)) / 2;
        canvas.drawBitmap(bitmap, left, mPageViewHeight - buyMT - buySmall + buyPaddingSmallS, null);
        float textLeft = buySmall + left + buyPaddingSmall;
        canvas.drawText(autoSay, textLeft, mPageViewHeight - buyMT, buyPaint);
        // The toggle's tap area is padded by 12dp and handed to the view for hit testing.
        mPageView.setBuyAutoRect(new RectF(left - buyPaddingB, mPageViewHeight - buyMT - buyHeenTextSize, textLeft + saywidth + buyPaddingB, mPageViewHeight - buyMT + buyPaddingB));

        Paint therePaint = new Paint();
        therePaint.setAntiAlias(true);
        therePaint.setColor(App.getInstance().getResources().getColor(R.color.themeNovelBuyNowBtnBGF4));
        // In dp, the batch button runs from H-120 to H-84.
        float manyBottom = buyMT + buyPaddingB;
        RectF rect = new RectF(buyMargin, mPageViewHeight - (manyBottom + buyHeight + buyHeenTextSize), mPageViewWidth - buyMargin, mPageViewHeight - (manyBottom + buyHeenTextSize));
        canvas.drawRoundRect(rect, buyRect, buyRect, therePaint);

        autoSay = mContext.getResources().getString(R.string.navel_read_buy_many);
        buyPaint.setTextSize(buyHNowTextSize);
        buyPaint.setColor(App.getInstance().getResources().getColor(R.color.novelBuyNowBtnB3_2));
        float noWWidth = buyPaint.measureText(autoSay);
        left = (mPageViewWidth - noWWidth) / 2;
        float manyOffset = buyMT + buyHeenTextSize + buyPaddingB;
        float textOffset = (buyHeight - buyHNowTextSize) / 2;
        canvas.drawText(autoSay, left, mPageViewHeight - (manyOffset + textOffset) - PhoneHelper.getInstance().dp2Px(2), buyPaint);
        //getNow
        Paint therePaint2 = new Paint();
        therePaint2.setAntiAlias(true);
        therePaint2.setColor(mContext.getResources().getColor(R.color.novelColorPrimary));
        // In dp, the buy button runs from H-168 to H-132. When the price exceeds the balance, its
        // label switches to the not-enough-coins text.
        float nowBottom = manyOffset + buyHeight + buyPaddingB;
        float nowTop = nowBottom + buyHeight;
        rect = new RectF(buyMargin, mPageViewHeight - nowTop, mPageViewWidth - buyMargin, mPageViewHeight - nowBottom);
        canvas.drawRoundRect(rect, buyRect, buyRect, therePaint2);

        String buyText = mContext.getResources().getString(R.string.navel_read_buy_buy);
        if (curChapter.novel_chapter_price > myCoin) {
            buyText = mContext.getResources().getString(R.string.navel_read_buy_no_money);
        }

        buyPaint.setTextSize(buyHNowTextSize);
        buyPaint.setColor(mContext.getResources().getColor(R.color.colorBlack3));
        float buyTextWidth = buyPaint.measureText(buyText);
        left = (mPageViewWidth - buyTextWidth) / 2;
        canvas.drawText(buyText, left, mPageViewHeight - (nowBottom + textOffset) - PhoneHelper.getInstance().dp2Px(2), buyPaint);

        buyPaint.setTextSize(buyHeenTextSize);
        buyPaint.setColor(mContext.getResources().getColor(R.color.colorBlackB6));
        // Chapter price on the left and balance on the right, 12dp above the buy button.
        float y = mPageViewHeight - (nowTop + buyPaddingB);
        canvas.drawText(mContext.getString(R.string.navel_read_buy_price, String.valueOf(curChapter.novel_chapter_price)), buyMargin, y, buyPaint);
        buyText = mContext.getString(R.string.navel_read_buy_has_money2, String.valueOf(myCoin));
        left = buyPaint.measureText(buyText);
        canvas.drawText(buyText, mPageViewWidth - buyMargin - left, y, buyPaint);
        return y - buyHeenTextSize - buyHeight - buyPaddingB;
    }

    /**
     * With comments turned off, draws the author note on page 6 only when the paginator put it
     * there (canAuthorSay 1), commentPadding below the text.
     */
    private void drawAuthorSayOnly6(Canvas canvas, float height, NovelPageInfoBean curPage) {
        float top = height + commentPadding;
        if (curPage.getHasAuthorSay()) {
            if (curPage.getCanAuthorSay() == 1) {
                drawOne(canvas, top, true);
            }
        }
    }

    /**
     * Page-7 version. The note goes one line space below the text, and only when canAuthorSay is
     * 2.
     */
    private void drawAuthorSayOnly7(Canvas canvas, float height, NovelPageInfoBean curPage) {
        float top = height + mLineSpace;
        if (curPage.getHasAuthorSay()) {
            if (curPage.getCanAuthorSay() == 2) {
                drawOne(canvas, top, true);
            }
        }
    }

    /**
     * First comment page. Blocks stack downward, and each draw call returns its height so top
     * moves past it.
     */
    private void drawComment6(Canvas canvas, float height, NovelPageInfoBean curPage) {
        float top = height + commentPadding;
        if (curPage.getHasAuthorSay()) {
            if (curPage.getCanAuthorSay() == 1) {
                // Decides whether the author block is the last one on this page. With comment
                // counts it is last unless a user comment follows here (count 1 or 2). Without
                // counts it is last unless a "more" entry exists. The result picks its background.
                boolean isLast = curPage.getHasUserCommentCount() ? (curPage.getCanUserCommentCount() != 1 && curPage.getCanUserCommentCount() != 2) : !curPage.getHasMoreComment();
                float offset = drawOne(canvas, top, isLast);
                top += offset;
            }
        }

        // Count 1 places the first hot comment here and count 2 places both. A "more comments"
        // link follows when more exist. With no counts but more comments, the empty-comment prompt
        // is drawn.
        if (curPage.getHasUserCommentCount()) {
            if (curPage.getCanUserCommentCount() == 1) {
                float offset = drawTwo(canvas, top, curPage, true);
                top += offset;
                if (curPage.getHasMoreComment()) {
                    drawMore(canvas, top);
                }
            } else if (curPage.getCanUserCommentCount() == 2) {
                float offset = drawTwo(canvas, top, curPage, true);
                top += offset;
                offset = drawThree(canvas, top, curPage, true);
                top += offset;
                if (curPage.getHasMoreComment()) {
                    drawMore(canvas, top);
                }
            }
        } else if (curPage.getHasMoreComment()) {
            drawFour(canvas, top, curPage, true);
        }
    }

    /**
     * Continuation page. It holds the author note when it was moved here (canAuthorSay 2), then
     * whatever comment blocks did not fit on page 6, then always the "more" link.
     */
    private void drawComment7(Canvas canvas, float height, NovelPageInfoBean curPage) {
        float top = height + mLineSpace;
        if (curPage.getHasAuthorSay()) {
            if (curPage.getCanAuthorSay() == 2) {
                float offset = drawOne(canvas, top, false);
                top += offset;
            }
        }

        if (curPage.getHasUserCommentCount()) {
            // Count 0 means neither comment fitted on page 6, so both go here.
            if (curPage.getCanUserCommentCount() == 0) {
                float offset = drawTwo(canvas, top, curPage, false);
                top += offset;
                offset = drawThree(canvas, top, curPage, false);
                top += offset;
            } else if (curPage.getCanUserCommentCount() == 1) {
                float offset;
                if (curPage.getCommentLines() != 0) {
                    offset = drawTwo(canvas, top, curPage, false);
                    top += offset;
                    offset = drawThree(canvas, top, curPage, false);
                    top += offset;
                } else {
                    offset = drawThree(canvas, top, curPage, false);
                    top += offset;
                }
            } else if (curPage.getCanUserCommentCount() == 2) {
                if (curPage.getCommentLines() != 0) {
                    float offset = drawThree(canvas, top, curPage, false);
                    top += offset;
                }
            }
            drawMore(canvas, top);
        } else {
            drawFour(canvas, top, curPage, false);
        }
    }

    //作者说一句
    private float drawOne(Canvas canvas, float height, boolean isFour) {
        float imageY = height;

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(0x50DDDDDD);

        Paint textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(commentFontSize);
        float indentWidth = textPaint.measureText("　");

        float maxHeight = getCommentHeight(commentFontSize, 0, curChapter.novel_chapter_reflection, true);

        // drawableToBitmap builds the image at the destination size, so src covers it whole and
        // the copy is 1:1.
        Rect src = new Rect(0, 0, (int) (mPageViewWidth - measureMarginWidth * 2), (int) maxHeight);
        RectF dst = new RectF(measureMarginWidth, imageY, mPageViewWidth - measureMarginWidth, imageY + maxHeight);
        // isFour switches to the background variant used when the block is the last one on its
        // page. Each choice has a night version.
        int bgImg = SkinPreference.getInstance().isNight() ? R.drawable.novel_read_comment_bg_title_night : R.drawable.novel_read_comment_bg_title;
        if (isFour) {
            bgImg = SkinPreference.getInstance().isNight() ? R.drawable.novel_read_comment_bg_title_1234_night : R.drawable.novel_read_comment_bg_title_1234;
        }
        Bitmap commentTopImg = OtherUtils.drawableToBitmap(App.getInstance().getResources().getDrawable(bgImg), (int) (mPageViewWidth - measureMarginWidth * 2), (int) maxHeight);
        canvas.drawBitmap(commentTopImg, src, dst, paint);
        commentTopImg.recycle();
        String str = mNovelInfo.author_headimg;

        //作者头像
        drawCoverOrHead(canvas, measureMarginWidth + commentSpace, imageY + commentSpace, 1, (int) commentRadius * 2, (int) commentRadius * 2, str);

        //作者名字
        String name = mNovelInfo.author;
        // An empty author name falls back to a string resource.
        if (name.isEmpty()) {
            name = mContext.getResources().getString(R.string.navel_read_author);
        }
        canvas.drawText(name, measureMarginWidth + commentRadius * 2 + commentSpace * 2, imageY + commentRadius + commentFontSize, textPaint);

        //作者说
        textPaint.setColor(0x50000000);
        // The label's left edge sits four full-width character widths plus one commentSpace in
        // from the right text edge.
        canvas.drawText(mContext.getString(R.string.navel_read_author_say), mPageViewWidth - measureMarginWidth - indentWidth * 4 - commentSpace, imageY + commentRadius + commentFontSize, textPaint);

        //作者文案
        float contentX = measureMarginWidth + commentRadius * 2 + commentSpace * 2;
        textPaint.setColor(Color.BLACK);
        // Note lines start below the avatar row, one line step apart.
        imageY += commentRadius * 2 + commentSpace + commentLineSpace;
        List<String> lines = getCommentLines(commentFontSize, curChapter.novel_chapter_reflection, true);
        for (int i = 0; i < lines.size(); i++) {
            imageY += commentFontSize + commentLineSpace;
            canvas.drawText(lines.get(i), contentX, imageY, textPaint);
        }
        return maxHeight;
    }

    //网友怎么讲
    private float drawTwo(Canvas canvas, float height, NovelPageInfoBean curPage, boolean isFour) {
        if (curChapter.commentInfos == null || curChapter.commentInfos.size() < 1) {
            return 0;
        }

        float imageY = height;

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(0x50DDDDDD);

        Paint textPaint = new Paint();
        textPaint.setAntiAlias(true);
        CommentBean commentBean = curChapter.commentInfos.get(0);

        float maxHeight = 0;
        textPaint.setTextSize(commentFontSizeSmall);
        float indentWidth = textPaint.measureText("　");
        // The whole block is used unless this comment is the split one (count 1 with commentLines
        // set). Example with small font 13 and line space 5: 5 lines split after 2 give 10 + 24 +
        // 5 + 2*18 + 10 = 85 on page 6 and 10 + 3*18 + 10 = 74 on page 7.
        if (curPage.getCommentLines() == 0 || curPage.getCanUserCommentCount() != 1) {
            maxHeight = getCommentHeight(commentFontSizeSmall, 0, commentBean.content, false);
        } else {
            if (isFour) {
                maxHeight = getCommentHeight(commentFontSizeSmall, curPage.getCommentLines());
            } else {
                maxHeight = getCommentHeight(commentFontSizeSmall, commentBean.content, curPage.getCommentLines());
            }
        }

        Rect src = new Rect(0, 0, (int) (mPageViewWidth - measureMarginWidth * 2), (int) maxHeight);
        RectF dst = new RectF(measureMarginWidth, imageY, mPageViewWidth - measureMarginWidth, imageY + maxHeight);
        int bgImg = R.drawable.novel_read_comment_bg_0000;
        if (SkinPreference.getInstance().isNight()) {
            bgImg = R.drawable.novel_read_comment_bg_0000_night;
        }

        // Background chosen from the page, whether an author note is present and how many comments
        // exist. Every choice has a night variant.
        int commentSize = curChapter.commentInfos.size();
        if (isFour) {
            if (curPage.getHasAuthorSay()) {
                if (curPage.getCanUserCommentCount() == 1) {
                    bgImg = R.drawable.novel_read_comment_bg_0034;
                    if (SkinPreference.getInstance().isNight()) {
                        bgImg = R.drawable.novel_read_comment_bg_0034_night;
                    }
                } else if (curPage.getCanUserCommentCount() == 2) {
                    bgImg = R.drawable.novel_read_comment_bg_0000;
                    if (SkinPreference.getInstance().isNight()) {
                        bgImg = R.drawable.novel_read_comment_bg_0000_night;
                    }
                }
            } else {
                if (curPage.getCanUserCommentCount() == 1) {
                    bgImg = R.drawable.novel_read_comment_bg_1234;
                    if (SkinPreference.getInstance().isNight()) {
                        bgImg = R.drawable.novel_read_comment_bg_1234_night;
                    }
                } else if (curPage.getCanUserCommentCount() == 2) {
                    if (commentSize == 1) {
                        bgImg = R.drawable.novel_read_comment_bg_1234;
                        if (SkinPreference.getInstance().isNight()) {
                            bgImg = R.drawable.novel_read_comment_bg_1234_night;
                        }
                    } else if (commentSize == 2) {
                        bgImg = R.drawable.novel_read_comment_bg_1200;
                        if (SkinPreference.getInstance().isNight()) {
                            bgImg = R.drawable.novel_read_comment_bg_1200_night;
                        }
                    }
                }
            }
        } else {
            if (curPage.getHasAuthorSay()) {
                if (curPage.getCanAuthorSay() == 2) {
                    if (commentSize == 1) {
                        bgImg = R.drawable.novel_read_comment_bg_1234;
                        if (SkinPreference.getInstance().isNight()) {
                            bgImg = R.drawable.novel_read_comment_bg_1234_night;
                        }
                    } else if (commentSize == 2) {
                        bgImg = R.drawable.novel_read_comment_bg_1200;
                        if (SkinPreference.getInstance().isNight()) {
                            bgImg = R.drawable.novel_read_comment_bg_1200_night;
                        }
                    }
                } else {
                    if (commentSize == 1) {
                        bgImg = R.drawable.novel_read_comment_bg_0034;
                        if (SkinPreference.getInstance().isNight()) {
                            bgImg = R.drawable.novel_read_comment_bg_0034_night;
                        }
                    } else if (commentSize == 2) {
                        bgImg = R.drawable.novel_read_comment_bg_1200;
                        if (SkinPreference.getInstance().isNight()) {
                            bgImg = R.drawable.novel_read_comment_bg_1200_night;
                        }
                    }
                }
            } else {
                if (commentSize == 1) {
                    bgImg = R.drawable.novel_read_comment_bg_1234;
                    if (SkinPreference.getInstance().isNight()) {
                        bgImg = R.drawable.novel_read_comment_bg_1234_night;
                    }
                } else if (commentSize == 2) {
                    bgImg = R.drawable.novel_read_comment_bg_1200;
                    if (SkinPreference.getInstance().isNight()) {
                        bgImg = R.drawable.novel_read_comment_bg_1200_night;
                    }
                }
            }
        }
        Bitmap commentTopImg = OtherUtils.drawableToBitmap(App.getInstance().getResources().getDrawable(bgImg), (int) (mPageViewWidth - measureMarginWidth * 2), (int) maxHeight);
        canvas.drawBitmap(commentTopImg, src, dst, paint);
        commentTopImg.recycle();

        //评论框
        textPaint.setColor(mContext.getResources().getColor(R.color.colorBlack6));
        // The avatar, name and badge row is drawn except for the continuation part of a split
        // comment.
        if (curPage.getCommentLines() == 0 || curPage.getCanUserCommentCount() != 1 || isFour) {
            //用户头像
            String str = Utils.replaceHeaderUrl(String.valueOf(commentBean.useridentifier));
            drawCoverOrHead(canvas, measureMarginWidth + commentSpace, imageY + commentSpace, 1, (int) commentRadius * 2, (int) commentRadius * 2, str);

            // Missing user data is filled in on the shared comment bean ("User_" plus the
            // identifier), so later draws find it set.
            if (commentBean.commentUserBean == null) {
                commentBean.commentUserBean = new CommentUserBean();
            }
            if (TextUtils.isEmpty(commentBean.commentUserBean.Uname)) {
                commentBean.commentUserBean.Uname = "User_" + commentBean.useridentifier;
            }
            //用户名字
            String name = commentBean.commentUserBean.Uname;
            canvas.drawText(name, measureMarginWidth + commentRadius * 2 + commentSpace * 2, imageY + commentRadius + commentFontSize, textPaint);
            //勋章
            if (!TextUtils.isEmpty(commentBean.commentUserBean.IdUrl)) {
                float width = textPaint.measureText(name);
                int mW = PhoneHelper.getInstance().dp2Px(48);
                int mH = PhoneHelper.getInstance().dp2Px(20);
                drawCoverOrHead(canvas, measureMarginWidth + commentRadius * 2 + commentSpace * 3 + width, imageY + commentSpace, 0, mW, mH, commentBean.commentUserBean.IdUrl);
            }
        }
        //评论内容
        float contentX = measureMarginWidth + commentRadius * 2 + commentSpace * 2;
        int start = 0;
        int end = 0;
        List<String> lines = getCommentLines(commentFontSizeSmall, commentBean.content, false);
        if (curPage.getCommentLines() != 0 && curPage.getCanUserCommentCount() == 1) {
            if (isFour) {
                start = 0;
                end = curPage.getCommentLines();
                imageY += commentRadius * 2 + commentSpace + commentLineSpace;
            } else {
                start = curPage.getCommentLines();
                end = lines.size();
                imageY += commentSpace;
            }
        } else {
            start = 0;
            end = lines.size();
            imageY += commentRadius * 2 + commentSpace + commentLineSpace;
        }
        for (int i = start; i < end; i++) {
            imageY += commentFontSizeSmall + commentLineSpace;
            canvas.drawText(lines.get(i), contentX, imageY, textPaint);
        }
        return maxHeight;
    }

    /**
     * Second hot comment (index 1), with the same split rules as drawTwo but keyed to count 2. It
     * returns 0 when fewer than two comments exist.
     */
    private float drawThree(Canvas canvas, float height, NovelPageInfoBean curPage, boolean isFour) {
        if (curChapter.commentInfos == null || curChapter.commentInfos.size() < 2) {
            return 0;
        }

        float imageY = height;

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(0x50DDDDDD);

        Paint textPaint = new Paint();
        textPaint.setAntiAlias(true);
        CommentBean commentBean = curChapter.commentInfos.get(1);

        float maxHeight = 0;
        textPaint.setTextSize(commentFontSizeSmall);
        if (curPage.getCommentLines() == 0 || curPage.getCanUserCommentCount() != 2) {
            maxHeight = getCommentHeight(commentFontSizeSmall, 0, commentBean.content, false);
        } else {
            if (isFour) {
                maxHeight = getCommentHeight(commentFontSizeSmall, curPage.getCommentLines());
            } else {
                maxHeight = getCommentHeight(commentFontSizeSmall, commentBean.content, curPage.getCommentLines());
            }
        }

        Rect src = new Rect(0, 0, (int) (mPageViewWidth - measureMarginWidth * 2), (int) maxHeight);
        RectF dst = new RectF(measureMarginWidth, imageY, mPageViewWidth - measureMarginWidth, imageY + maxHeight);
        int bgImg = R.drawable.novel_read_comment_bg_0034;
        if (SkinPreference.getInstance().isNight()) {
            bgImg = R.drawable.novel_read_comment_bg_0034_night;
        }
        // On page 7, when the first comment sat whole on page 6 (count 1, no split), this block
        // takes the other background variant.
        if (!isFour && curPage.getCanUserCommentCount() == 1 && curPage.getCommentLines() == 0) {
            bgImg = R.drawable.novel_read_comment_bg_1234;
            if (SkinPreference.getInstance().isNight()) {
                bgImg = R.drawable.novel_read_comment_bg_1234_night;
            }
        }
        Bitmap commentTopImg = OtherUtils.drawableToBitmap(App.getInstance().getResources().getDrawable(bgImg), (int) (mPageViewWidth - measureMarginWidth * 2), (int) maxHeight);
        canvas.drawBitmap(commentTopImg, src, dst, paint);
        commentTopImg.recycle();

        //评论
        textPaint.setColor(mContext.getResources().getColor(R.color.colorBlack6));
        if (curPage.getCommentLines() == 0 || curPage.getCanUserCommentCount() != 2 || isFour) {
            //用户头像
            String str = Utils.replaceHeaderUrl(String.valueOf(commentBean.useridentifier));
            drawCoverOrHead(canvas, measureMarginWidth + commentSpace, imageY + commentSpace, 1, (int) commentRadius * 2, (int) commentRadius * 2, str);

            if (commentBean.commentUserBean == null) {
                commentBean.commentUserBean = new CommentUserBean();
            }
            if (TextUtils.isEmpty(commentBean.commentUserBean.Uname)) {
                commentBean.commentUserBean.Uname = "User_" + commentBean.useridentifier;
            }
            //用户名字
            String name = commentBean.commentUserBean.Uname;
            canvas.drawText(name, measureMarginWidth + commentRadius * 2 + commentSpace * 2, imageY + commentRadius + commentFontSize, textPaint);
            //勋章
            if (!TextUtils.isEmpty(commentBean.commentUserBean.IdUrl)) {
                float width = textPaint.measureText(name);
                int mW = PhoneHelper.getInstance().dp2Px(48);
                int mH = PhoneHelper.getInstance().dp2Px(20);
                drawCoverOrHead(canvas, measureMarginWidth + commentRadius * 2 + commentSpace * 3 + width, imageY + commentSpace, 0, mW, mH, commentBean.commentUserBean.IdUrl);
            }
        }
        //评论内容
        float contentX = measureMarginWidth + commentRadius * 2 + commentSpace * 2;
        int start = 0;
        int end = 0;
        List<String> lines = getCommentLines(commentFontSizeSmall, commentBean.content, false);
        if (curPage.getCommentLines() != 0 && curPage.getCanUserCommentCount() == 2) {
            if (isFour) {
                start = 0;
                end = curPage.getCommentLines();
                imageY += commentRadius * 2 + commentSpace + commentLineSpace;
            } else {
                start = curPage.getCommentLines();
                end = lines.size();
                imageY += commentSpace;
            }
        } else {
            start = 0;
            end = lines.size();
            imageY += commentRadius * 2 + commentSpace + commentLineSpace;
        }
        for (int i = start; i < end; i++) {
            imageY += commentFontSizeSmall + commentLineSpace;
            canvas.drawText(lines.get(i), contentX, imageY, textPaint);
        }
        return maxHeight;
    }

    //沙发在等你
    private void drawFour(Canvas canvas, float height, NovelPageInfoBean curPage, boolean isFour) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(0x50DDDDDD);

        float maxHeight = 0;
        int bgImg = R.drawable.novel_read_comment_bg_0034;
        // Fixed height: 3s + line + 2s + line + 3s. Example: s 10, font 14, line space 5 gives 30
        // + 19 + 20 + 19 + 30 = 118.
        maxHeight = commentSpace * 3 + (commentFontSize + commentLineSpace) + commentSpace * 2 + (commentFontSize + commentLineSpace) + commentSpace * 3;
        if (isFour) {
            if (curPage.getHasAuthorSay()) {
                bgImg = R.drawable.novel_read_comment_bg_0034;
                if (SkinPreference.getInstance().isNight()) {
                    bgImg = R.drawable.novel_read_comment_bg_0034_night;
                }
            } else {
                bgImg = R.drawable.novel_read_comment_bg_1234;
                if (SkinPreference.getInstance().isNight()) {
                    bgImg = R.drawable.novel_read_comment_bg_1234_night;
                }
            }
        } else {
            if (curPage.getHasAuthorSay() && curPage.getCanAuthorSay() == 2) {
                bgImg = R.drawable.novel_read_comment_bg_0034;
                if (SkinPreference.getInstance().isNight()) {
                    bgImg = R.drawable.novel_read_comment_bg_0034_night;
                }
            } else {
                bgImg = R.drawable.novel_read_comment_bg_1234;
                if (SkinPreference.getInstance().isNight()) {
                    bgImg = R.drawable.novel_read_comment_bg_1234_night;
                }
            }
        }

        Rect src = new Rect(0, 0, (int) (mPageViewWidth - measureMarginWidth * 2), (int) maxHeight);
        RectF dst = new RectF(measureMarginWidth, height, mPageViewWidth - measureMarginWidth, height + maxHeight);
        Bitmap commentTopImg = OtherUtils.drawableToBitmap(App.getInstance().getResources().getDrawable(bgImg), (int) (mPageViewWidth - measureMarginWidth * 2), (int) maxHeight);
        canvas.drawBitmap(commentTopImg, src, dst, paint);
        commentTopImg.recycle();

        float offsetY = height + commentSpace * 3 + commentFontSize + commentLineSpace;
        Paint textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(commentFontSize);

        textPaint.setColor(App.getInstance().getResources().getColor(SkinPreference.getInstance().isNight() ? R.color.colorBlack6 : R.color.colorBlack3));

        float textWidth;

        String str = mContext.getResources().getString(R.string.navel_read_no_comment);
        textWidth = textPaint.measureText(str);
        canvas.drawText(str, (mPageViewWidth - (int) textWidth) / 2, offsetY, textPaint);

        float padding = PhoneHelper.getInstance().dp2Px(5);
        float borderWidth = PhoneHelper.getInstance().dp2Px(1);
        float btnRadius = PhoneHelper.getInstance().dp2Px(30);
        float btnTextSize = PhoneHelper.getInstance().dp2Px(12);
        textPaint.setColor(mContext.getResources().getColor(R.color.colorBlack6));
        textPaint.setTextSize(btnTextSize);

        offsetY += commentSpace * 2 + (commentFontSize + commentLineSpace);
        str = mContext.getResources().getString(R.string.navel_read_get_sofa);
        textWidth = textPaint.measureText(str);
        canvas.drawText(str, (mPageViewWidth - (int) textWidth) / 2, offsetY, textPaint);

        textPaint.setColor(mContext.getResources().getColor(R.color.colorBlack6));
        textPaint.setStyle(Paint.Style.STROKE);
        textPaint.setStrokeWidth(borderWidth);
        // The outline runs from one comment font height plus the border above the button baseline
        // to 5dp below it, padded by btnTextSize on each side.
        float top = offsetY - commentFontSize - borderWidth;
        float left = (mPageViewWidth - (int) textWidth) / 2 - btnTextSize;
        RectF rectF = new RectF(left, top, left + (int) textWidth + btnTextSize * 2, offsetY + padding);
        canvas.drawRoundRect(rectF, btnRadius, btnRadius, textPaint);
        mPageView.setCommentSofaBtnRect(rectF);

    }

    /**
     * Centred "more comments" link showing the chapter's comment count. Its tap area runs from the
     * block top to one commentSpace below the baseline.
     */
    private void drawMore(Canvas canvas, float height) {
        Paint textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(commentFontSize);
        textPaint.setColor(mContext.getResources().getColor(R.color.novelReadCommentMore));
        String str = mContext.getString(R.string.navel_read_more_comment, String.valueOf(curChapter.commentCount));
        int textWidth = (int) textPaint.measureText(str);
        canvas.drawText(str, (mPageViewWidth - textWidth) / 2, height + commentSpace + commentLineSpace + commentFontSize, textPaint);
        RectF rect = new RectF((mPageViewWidth - textWidth) / 2, height, (mPageViewWidth - textWidth) / 2 + textWidth, height + commentSpace + commentLineSpace + commentFontSize + commentSpace);
        mPageView.setCommentMoreBtnRect(rect);
    }


    /**
     * Votes and tips row. Each label is centred in its half, with a separator at the exact middle.
     * Tap areas span 1/8 to 3/8 and 5/8 to 7/8 of the width, for example 135 to 405 and 675 to 945
     * on a 1080px view.
     */
    private void drawYPDS(Canvas canvas) {
        Paint textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(commentFontSize);
        textPaint.setColor(mContext.getResources().getColor(R.color.colorBlack6));
        String ypText = mContext.getString(R.string.navel_read_more1, String.valueOf(mNovelInfo.novel_yuepiao));
        String dsText = mContext.getString(R.string.navel_read_more2, String.valueOf(mNovelInfo.novel_dashang));
        float ypWidth = textPaint.measureText(ypText);
        float height = mPageViewHeight - mMarginHeight;
        canvas.drawText(ypText, (mPageViewWidth / 2 - ypWidth) / 2, height, textPaint);
        canvas.drawText("|", mPageViewWidth / 2, mPageViewHeight - mMarginHeight, textPaint);
        int dsWidth = (int) textPaint.measureText(dsText);
        canvas.drawText(dsText, mPageViewWidth / 2 + (mPageViewWidth / 2 - dsWidth) / 2, height, textPaint);
        RectF ypRect = new RectF(mPageViewWidth / 8, mPageViewHeight - mMarginHeight - commentFontSize, mPageViewWidth / 8 * 3, mPageViewHeight);
        RectF dsRect = new RectF(mPageViewWidth / 8 * 5, mPageViewHeight - mMarginHeight - commentFontSize, mPageViewWidth / 8 * 7, mPageViewHeight);
        mPageView.setYuePiaoBtnRect(ypRect);
        mPageView.setDaShangBtnRect(dsRect);
    }

    /**
     * True only when the page on screen is its chapter's last page.
     */
    private boolean needCheckYPDZTouch() {
        return curChapter != null && curChapter.pages != null && mCurPage != null && mCurPage.getIndex() == curChapter.pages.size() - 1;
    }

    /**
     * Height of a whole block: space, avatar, line space, the wrapped lines, space. isSix selects
     * the author note's font and three-line cap. Example: 3 lines at font 13 give 10 + 24 + 5 +
     * 3*18 + 10 = 103.
     */
    private float getCommentHeight(int fontSize, int sunmLine, String content, boolean isSix) {
        float verticalOffset = 0;
        if (isSix) {
            verticalOffset = commentSpace + commentRadius * 2 + commentLineSpace + (commentLineSpace + fontSize) * getCommentLines(commentFontSize, content, true).size() + commentSpace;
        } else {
            verticalOffset = commentSpace + commentRadius * 2 + commentLineSpace + (commentLineSpace + fontSize) * getCommentLines(commentFontSizeSmall, content, false).size() + commentSpace;
        }
        return verticalOffset;
    }

    /**
     * Header plus a given number of lines. Used for the page-6 part of a split comment.
     */
    private float getCommentHeight(int fontSize, int linesj) {
        float verticalOffset = 0;
        verticalOffset = commentSpace + commentRadius * 2 + commentLineSpace + (commentLineSpace + fontSize) * linesj + commentSpace;
        return verticalOffset;
    }

    /**
     * Continuation part: the lines left after linesj, framed by one commentSpace at each end and
     * no header.
     */
    private float getCommentHeight(int fontSize, String content, int linesj) {
        float verticalOffset = 0;
        verticalOffset = commentSpace + (commentLineSpace + fontSize) * (getCommentLines(commentFontSizeSmall, content, false).size() - linesj) + commentSpace;
        return verticalOffset;
    }

    /**
     * Wraps content to the text column right of the avatar. Output is capped at 3 lines for the
     * author note and 5 for comments. When text remains, the last kept line loses three characters
     * and gains "...". Empty content gives an empty list.
     */
    public List<String> getCommentLines(int fontSize, String content, boolean isSix) {
        Paint textPaint = new Paint();
        textPaint.setTextSize(fontSize);
        List<String> lines = new ArrayList<>();
        while (content.length() > 0) {
            int count = textPaint.breakText(
                    content,
                    true,
                    mVisibleWidth - measureMarginWidth - commentRadius * 2 - commentSpace * 2, null);
            lines.add(content.substring(0, count));
            content = content.substring(count);
            if (lines.size() >= (isSix ? 3 : 5)) {
                if (isSix) {
                    String line3 = lines.get(2);
                    lines.set(2, content.length() > 0 ? line3.substring(0, line3.length() - 3) + "..." : line3);
                    break;
                } else {
                    String line5 = lines.get(4);
                    lines.set(4, content.length() > 0 ? line5.substring(0, line5.length() - 3) + "..." : line5);
                    break;
                }
            }
        }
        return lines;
    }

    /**
     * 重绘当前页
     */
    public void currentPage() {
        // Draws the page on screen into both bitmaps, so whichever one the view shows holds the
        // current page. It does nothing before a page exists.
        if (mPageView.getMCurPageBitmap() == null || mPageView.getMNextPageBitmap() == null || mCurPage == null) {
            return;
        }
        drawBitMapByClassicStyle(mPageView.getMCurPageBitmap(), mCurPage);//当前页
        drawBitMapByClassicStyle(mPageView.getMNextPageBitmap(), mCurPage);
    }

    /**
     * 绘制第一页数据
     */
    public void firstPage() {
        // Draws page 0 of the current chapter into the next bitmap. It runs after a fresh type 0
        // open.
        if (curChapter == null || curChapter.pages == null || !(curChapter.pages.size() > 0)) {
            return;
        }
        drawBitMapByClassicStyle(mPageView.getMNextPageBitmap(), curChapter.pages.get(0));
    }

    /**
     * 向前翻页 手触翻页用
     */
    public boolean prePage() {
        canAnim = true;
        if (curChapter == null || mCurPage == null || curChapter == null) {
            return false;
        }
        try {
            if (curChapter.pages != null && curChapter.pages.size() > 0) {
                isChapterLastPage = false;
                // At the book start (no earlier chapter and page index 0) it returns without
                // drawing anything.
                if (getPreChapter(curChapter.getNovel_chapter_id()) == null && mCurPage.getIndex() <= 0) {
                    return true;
                }

                // Keeps the outgoing page for cancelPage and draws it into the current bitmap
                // before the incoming page goes into the next bitmap.
                mCancelPage = mCurPage;
                drawBitMapByClassicStyle(mPageView.getMCurPageBitmap(), mCurPage);
                if (mCurPage.getIndex() == 0) {
                    // Offline, with no previous chapter loaded or only a copy of this one, the
                    // listener is told the network is unavailable and the flip is refused.
                    if (!PhoneHelper.getInstance().isNetworkAvailable() && (preChapter == null || curChapter == null || preChapter.novel_chapter_id == curChapter.novel_chapter_id)) {
                        if (mNetworkAvailableListener != null) {
                            mNetworkAvailableListener.onNetworkAvailable(false);
                        }
                        canAnim = false;
                        return false;
                    }
                    if (preChapter == null) {
                        canAnim = false;
                        return false;
                    }
                    // Window shift: the current chapter becomes next, and the previous chapter's
                    // last page becomes current. Its own previous chapter is then prefetched as
                    // type 1.
                    nextChapter = curChapter;
                    curChapter = preChapter;
                    mCurPage = curChapter.pages.get(curChapter.pages.size() - 1);
                    cachePreChapter(curChapter.getNovel_chapter_id());
                    if (PhoneHelper.getInstance().isNetworkAvailable()) {
                        // When online, posts the chapter purchase-refresh event through the view's
                        // queue.
                        buyThisChapter();
                    }
                    isChapterFirstPage = true;
                } else {
                    if (curChapter.pages != null) {
                        // Within the chapter, steps to the entry one position lower.
                        mCurPage = curChapter.pages.get(mCurPage.getIndex() - 1);
                    }
                    isChapterFirstPage = false;
                }
                drawBitMapByClassicStyle(mPageView.getMNextPageBitmap(), mCurPage);
            }
        } catch (Throwable t) {
            LogUtil.e("Exception");
        }
        return false;
    }

    private void buyThisChapter() {
        mPageView.post(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new Intent("NOVEL_ACTION_REFRESH_BUY_CUR_CHAPTER"));
            }
        });
    }


    /**
     * 向后翻页 手触翻页用
     */
    public boolean nextPage() {
        canAnim = true;
        if (curChapter == null || mCurPage == null || curChapter == null) {
            return false;
        }
        try {
            if (curChapter.pages != null && curChapter.pages.size() > 0) {
                isChapterFirstPage = false;
                if (getNexChapter(curChapter.getNovel_chapter_id()) == null && mCurPage.getIndex() >= curChapter.pages.size() - 1) {
                    return true;
                }
                mCancelPage = mCurPage;
                drawBitMapByClassicStyle(mPageView.getMCurPageBitmap(), mCurPage);

                if (mCurPage.getIndex() == curChapter.pages.size() - 1) {
                    // Offline, with no next chapter loaded or only a copy of this one, the
                    // listener is told and the flip is refused.
                    if (!PhoneHelper.getInstance().isNetworkAvailable() && (nextChapter == null || curChapter == null || nextChapter.novel_chapter_id == curChapter.novel_chapter_id)) {
                        if (mNetworkAvailableListener != null) {
                            mNetworkAvailableListener.onNetworkAvailable(false);
                        }
                        canAnim = false;
                        return false;
                    }
                    if (nextChapter == null) {
                        canAnim = false;
                        return false;
                    }
                    // Window shift forward: the current chapter becomes previous, and the next
                    // chapter's page 0 becomes current. The chapter after it is prefetched as type
                    // 2.
                    preChapter = curChapter;
                    curChapter = nextChapter;
                    mCurPage = curChapter.pages.get(0);
                    cacheNexChapter(curChapter.getNovel_chapter_id());
                    if (PhoneHelper.getInstance().isNetworkAvailable()) {
                        buyThisChapter();
                    }
                    isChapterLastPage = true;
                } else {
                    if (curChapter.pages != null) {
                        mCurPage = curChapter.pages.get(mCurPage.getIndex() + 1);
                    }
                    isChapterLastPage = false;
                }
                drawBitMapByClassicStyle(mPageView.getMNextPageBitmap(), mCurPage);
            }
        } catch (Throwable t) {
            LogUtil.e("Exception");
        }
        return false;
    }

    /**
     * 取消翻页
     */
    public void cancelPage() {
        mCurPage = mCancelPage;
        if (isChapterLastPage) {
            nextChapter = curChapter;
            curChapter = preChapter;
        }
        if (isChapterFirstPage) {
            preChapter = curChapter;
            curChapter = nextChapter;
        }
    }

    /**
     * 通过章节ID得Index
     */
    public int getChapterIndexById(long id) {
        if (mNovelInfo == null || mNovelInfo.catalogBeanList == null || mNovelInfo.catalogBeanList.size() == 0) {
            return 0;
        }
        for (int i = 0; i < mNovelInfo.catalogBeanList.size(); i++) {
            if (mNovelInfo.catalogBeanList.get(i).getNovel_chapter_id() == id) {
                return i;
            }
        }
        return 0;
    }

    /**
     * 通过id获取对应的章节
     */
    public NovelSeasonBean.CatalogBean getCurChapterById(long id) {
        if (mNovelInfo == null || mNovelInfo.catalogBeanList == null || mNovelInfo.catalogBeanList.size() == 0) {
            return null;
        }
        for (int i = 0; i < mNovelInfo.catalogBeanList.size(); i++) {
            if (mNovelInfo.catalogBeanList.get(i).getNovel_chapter_id() == id) {
                return mNovelInfo.catalogBeanList.get(i);
            }
        }
        return null;
    }

    /**
     * 通过id获取上一章
     */
    public NovelSeasonBean.CatalogBean getPreChapter(long id) {
        if (mNovelInfo == null || mNovelInfo.catalogBeanList == null || mNovelInfo.catalogBeanList.size() == 0) {
            return null;
        }
        int index = -1;
        for (int i = 0; i < mNovelInfo.catalogBeanList.size(); i++) {
            if (mNovelInfo.catalogBeanList.get(i).getNovel_chapter_id() == id) {
                index = i;
                break;
            }
        }

        if (index == -1) {
            return null;
        }
        if (NovelSetConfigBean.isFiltering(mContext)) {
            if (index - 1 >= 0) {
                int j = 1;
                while (index - j >= 0 && mNovelInfo.catalogBeanList.get(index - j).novel_related) {
                    j++;
                }
                return index - j >= 0 ? mNovelInfo.catalogBeanList.get(index - j) : null;
            }
            return null;
        } else {
            if (index - 1 >= 0) {
                return mNovelInfo.catalogBeanList.get(index - 1);
            }
            return null;
        }
    }

    /**
     * 获取下一章
     */
    public NovelSeasonBean.CatalogBean getNexChapter(long id) {
        if (mNovelInfo == null || mNovelInfo.catalogBeanList == null || mNovelInfo.catalogBeanList.size() == 0) {
            return null;
        }
        int index = -1;
        for (int i = 0; i < mNovelInfo.catalogBeanList.size(); i++) {
            if (mNovelInfo.catalogBeanList.get(i).getNovel_chapter_id() == id) {
                index = i;
                break;
            }
        }

        if (index == -1) {
            return null;
        }
        if (NovelSetConfigBean.isFiltering(mContext)) {
            if (index + 1 < mNovelInfo.catalogBeanList.size()) {
                int j = 1;
                while (index + j < mNovelInfo.catalogBeanList.size() && mNovelInfo.catalogBeanList.get(index + j).novel_related) {
                    j++;
                }
                return index + j < mNovelInfo.catalogBeanList.size() ? mNovelInfo.catalogBeanList.get(index + j) : null;
            }
            return null;
        } else {
            if (index + 1 < mNovelInfo.catalogBeanList.size()) {
                return mNovelInfo.catalogBeanList.get(index + 1);
            }
            return null;
        }
    }

    /**
     * 通过id获取上上章
     */
    public NovelSeasonBean.CatalogBean getPrePreChapter(long id) {
        if (mNovelInfo == null || mNovelInfo.catalogBeanList == null || mNovelInfo.catalogBeanList.size() == 0) {
            return null;
        }
        int index = -1;
        for (int i = 0; i < mNovelInfo.catalogBeanList.size(); i++) {
            if (mNovelInfo.catalogBeanList.get(i).getNovel_chapter_id() == id) {
                index = i;
                break;
            }
        }

        if (index == -1) {
            return null;
        }
        if (NovelSetConfigBean.isFiltering(mContext)) {
            if (index - 1 >= 0) {
                int j = 1;
                while (mNovelInfo.catalogBeanList.get(index - j).novel_related) {
                    j++;
                }
                if (index - j - 1 >= 0) {
                    int k = 1;
                    while (mNovelInfo.catalogBeanList.get(index - j - k).novel_related) {
                        k++;
                    }
                    return mNovelInfo.catalogBeanList.get(index - j - k);
                }
                return null;
            }
            return null;
        } else {
            if (index - 2 >= 0) {
                return mNovelInfo.catalogBeanList.get(index - 2);
            }
            return null;
        }
    }

    /**
     * 获取下下章
     */
    public NovelSeasonBean.CatalogBean getNexNexChapter(long id) {
        if (mNovelInfo == null || mNovelInfo.catalogBeanList == null || mNovelInfo.catalogBeanList.size() == 0) {
            return null;
        }
        int index = -1;
        for (int i = 0; i < mNovelInfo.catalogBeanList.size(); i++) {
            if (mNovelInfo.catalogBeanList.get(i).getNovel_chapter_id() == id) {
                index = i;
                break;
            }
        }

        if (index == -1) {
            return null;
        }
        if (NovelSetConfigBean.isFiltering(mContext)) {
            if (index + 1 < mNovelInfo.catalogBeanList.size()) {
                int j = 1;
                while (mNovelInfo.catalogBeanList.get(index + j).novel_related) {
                    j++;
                }
                if (index + j + 1 < mNovelInfo.catalogBeanList.size()) {
                    int k = 1;
                    while (mNovelInfo.catalogBeanList.get(index + j + k).novel_related) {
                        k++;
                    }
                    return mNovelInfo.catalogBeanList.get(index + j + k);
                }
                return null;
            }
            return null;
        } else {
            if (index + 2 < mNovelInfo.catalogBeanList.size()) {
                return mNovelInfo.catalogBeanList.get(index + 2);
            }
            return null;
        }
    }

    /**
     * 是否是最后一页
     */
    public boolean isChapterLastPage() {
        if (mCurPage == null || curChapter == null || curChapter.pages == null || !(curChapter.pages.size() > 1)) {
            return false;
        }
        if (mCurPage.getIndex() == curChapter.pages.size() - 1) {
            return true;
        }
        return false;
    }

    /**
     * 得到字符串的宽度
     */
    private int getTextWidth(Paint paint, String str) {
        Rect bounds = new Rect();
        paint.getTextBounds(str, 0, str.length(), bounds);
        return bounds.width();
    }

    /**
     * Must be set before loading. getChapterContent(type, id) returns false while it is null.
     */
    public void setNovelInfo(NovelInfoBean novelInfo) {
        mNovelInfo = novelInfo;
    }

    /**
     * Passes the turn style to the view and stores it as the saved preference.
     */
    public void setReadAnimStyle(int mode) {
        mReadAnimStyle = mode;
        mPageView.setReadAnimStyle(mode);
        NovelSetConfigBean.putPageTurningMode(mContext, mode);
    }

    /**
     * 横竖屏切换 重新布局取章节
     */
    public void changeNav() {
        if (mCurPage == null || changeStatus) {
            return;
        }
        changeStatus = true;
        calculateLineCount();
        measureMarginWidth();
        if (curChapter != null) {
            getChapterContent(5, curChapter.getNovel_chapter_id());
            cachePreAndNextChapter(curChapter.getNovel_chapter_id());
        }
    }

    public void changeFontSize(int fontSize) {
        // Recorded before the guard, so a request made during a reflow is picked up when that
        // reflow ends.
        mNextFontSize = fontSize;
        if (mCurPage == null || changeStatus) {
            return;
        }
        changeStatus = true;
        mFontSize = fontSize;
        mPaint.setTextSize(mFontSize);
        calculateLineCount();
        measureMarginWidth();
        getChapterContent(4, curChapter.getNovel_chapter_id());
        cachePreAndNextChapter(curChapter.getNovel_chapter_id());
    }

    /**
     * Repaginates only when the px spacing really changes. It calls changeFontSize with the
     * unchanged size to start the reflow.
     */
    public void changeLineSpace(int space) {
        if (mLineSpace != PhoneHelper.getInstance().dp2Px(lineSpaces[space])) {
            mLineSpace = PhoneHelper.getInstance().dp2Px(lineSpaces[space]);
            changeFontSize(mFontSize);
        }
    }

    /**
     * Sets the page and text colours for a style, discarding the old texture first. Only style 5
     * builds a bitmap, and its background colour stays -1. Afterwards the text paint is updated
     * and the page redrawn if the view is attached. Only a missing resource is caught.
     */
    public void setPageBackgroundStyle(int style) {
        try {
            mPageBackgroundStyle = style;
            mPageBackgroundColor = -1;
            if (mPageBackgroundImg != null) {
                mPageBackgroundImg.recycle();
                mPageBackgroundImg = null;
            }
            switch (mPageBackgroundStyle) {
                case 0:
                    mPageBackgroundColor = mContext.getResources().getColor(R.color.novelReadBgDefault);
                    mTextColor = mContext.getResources().getColor(R.color.novelReadFontDefault);
                    break;
                case 1:

                    mPageBackgroundColor = mContext.getResources().getColor(R.color.novelReadBg1);
                    mTextColor = mContext.getResources().getColor(R.color.novelReadFont1);
                    break;
                case 2:

                    mPageBackgroundColor = mContext.getResources().getColor(R.color.novelReadBg2);
                    mTextColor = mContext.getResources().getColor(R.color.novelReadFont2);
                    break;
                case 3:

                    mPageBackgroundColor = mContext.getResources().getColor(R.color.novelReadBg3);
                    mTextColor = mContext.getResources().getColor(R.color.novelReadFont3);
                    break;
                case 4:

                    mPageBackgroundColor = mContext.getResources().getColor(R.color.novelReadBg4);
                    mTextColor = mContext.getResources().getColor(R.color.novelReadFont4);
                    break;
                case 5:
                    mPageBackgroundImg = OtherUtils.drawableToBitmap(mContext.getResources().getDrawable(R.mipmap.novel_paper), mPageViewWidth, mPageViewHeight);
                    mTextColor = mContext.getResources().getColor(R.color.novelReadFont5);
                    break;
                case 6:
                    mPageBackgroundColor = mContext.getResources().getColor(R.color.novelReadBg6);
                    mTextColor = mContext.getResources().getColor(R.color.novelReadFont6);
                    break;
            }
            if (mPageView != null) {
                mPaint.setColor(mTextColor);
                currentPage();
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    public void setOnNetworkAvailableListener(onNetworkAvailableListener networkAvailableListener) {
        mNetworkAvailableListener = networkAvailableListener;
    }

    public interface onNetworkAvailableListener {
        void onNetworkAvailable(boolean status);
    }

    public void setTouchListener(PageView.TouchListener touchListener) {
        mPageView.setTouchListener(touchListener);
    }

    /**
     * When the bookmark is in the current chapter, jumps to the page whose offsets contain the
     * saved position; if none does, nothing changes. Otherwise it loads the bookmarked chapter as
     * type 3 and prefetches its neighbours. Bpage is parsed as a long.
     */
    public void goToMarkPage(NovelMarkBean.MarkItemBean markItemBean) {
        if (markItemBean == null) {
            return;
        }
        if (curChapter != null && curChapter.getNovel_chapter_id() == markItemBean.getBTid()) {
            //进行跳转页码
            for (int i = 0; i < curChapter.pages.size(); i++) {
                NovelPageInfoBean pageInfoBean = curChapter.pages.get(i);
                if (pageInfoBean.getBegin() <= Long.parseLong(markItemBean.getBpage()) && pageInfoBean.getEnd() >= Long.parseLong(markItemBean.getBpage())) {
                    // mCancelPage is moved as well, so a later cancel does not return to the page
                    // before the jump.
                    mCancelPage = pageInfoBean;
                    mCurPage = pageInfoBean;
                    currentPage();
                    return;
                }
            }
            return;
        }
        getChapterContent(3, markItemBean.getBCid(), markItemBean.getBTid(), Long.parseLong(markItemBean.getBpage()));
        cachePreAndNextChapter(markItemBean.getBTid());
    }

    /**
     * Prepares the next page in the auto-read bitmap before the view starts turning.
     */
    public void startAutoRead() {
        autoNextPage();
        mPageView.startAutoRead();
    }

    public void reStartAutoRead() {
        mPageView.reStartAutoRead();
    }

    public void pauseAutoRead() {
        mPageView.pauseAutoRead();
    }

    /**
     * Stops the view, then restores the page saved by the last auto-read step and redraws it.
     */
    public void stopAutoRead() {
        mPageView.stopAutoRead();
        cancelPage();
        currentPage();
    }

    public Boolean getAutoReading() {
        return mPageView.getAutoReading();
    }

    public void setAutoReadSpeed(int autoReadSpeedTime) {
        mPageView.setAutoReadSpeed(autoReadSpeedTime);
    }

    public void setOneHandMode(boolean isOneHandMode) {
        mPageView.setOneHandMode(isOneHandMode);
    }

    @Override
    public void onAutoReadOver() {
        autoNextPage();
    }

    @Override
    public void onAutoReadStop() {
        stopAutoRead();
    }

    /**
     * Auto-read step, like nextPage without the network checks. The new page is drawn into the
     * auto-read bitmap. At the end of the book it stops auto-read and redraws the current page.
     * Any exception is logged and also stops auto-read. It always returns false.
     */
    public boolean autoNextPage() {
        try {
            isChapterFirstPage = false;
            if (getNexChapter(curChapter.getNovel_chapter_id()) == null && mCurPage.getIndex() >= curChapter.pages.size() - 1) {
                mPageView.stopAutoRead();
                drawBitMapByClassicStyle(mPageView.getMNextPageBitmap(), mCurPage);
                return false;
            }
            mCancelPage = mCurPage;
            drawBitMapByClassicStyle(mPageView.getMCurPageBitmap(), mCurPage);

            if (mCurPage.getIndex() == curChapter.pages.size() - 1) {
                preChapter = curChapter;
                curChapter = nextChapter;
                mCurPage = curChapter.pages.get(0);
                buyThisChapter();
                cacheNexChapter(curChapter.getNovel_chapter_id());
                isChapterLastPage = true;
            } else {
                mCurPage = curChapter.pages.get(mCurPage.getIndex() + 1);
                isChapterLastPage = false;
            }
            drawBitMapByClassicStyle(mPageView.getMAutoReadPageBitmap(), mCurPage);
        } catch (Throwable t) {
            LogUtil.e("Throwable");
            mPageView.stopAutoRead();
        }

        return false;
    }

    /**
     * Scales with a matrix to the exact size. Example: 200 by 100 to 100 by 100 gives factors 0.5
     * and 1.0. On any failure it returns the input bitmap.
     */
    public static Bitmap zoomImg(Bitmap bm, int newWidth, int newHeight) {
        try {
            // 获得图片的宽高
            int width = bm.getWidth();
            int height = bm.getHeight();
            // 计算缩放比例
            float scaleWidth = ((float) newWidth) / width;
            float scaleHeight = ((float) newHeight) / height;
            // 取得想要缩放的matrix参数
            Matrix matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleHeight);
            // 得到新的图片
            return Bitmap.createBitmap(bm, 0, 0, width, height, matrix,
                    true);
        } catch (Throwable t) {
            t.printStackTrace();
            return bm;
        }
    }

    public NovelPageInfoBean getMCurPage() {
        return mCurPage;
    }

    public NovelSeasonBean.CatalogBean getMCurChapter() {
        return curChapter;
    }

    public NovelInfoBean getMNovelInfo() {
        return mNovelInfo;
    }

    public float getPageHeight() {
        return pageHeight;
    }

    /**
     * Prefetches both neighbours of the given chapter, previous first.
     */
    public void cachePreAndNextChapter(long id) {
        cachePreChapter(id);
        cacheNexChapter(id);
    }

    /**
     * Loads the previous chapter as type 1, so it lands in preChapter. While the book is
     * limit-free, it also removes the cached entry two chapters ahead, using the same key format
     * as getChapterContent.
     */
    public void cachePreChapter(long id) {
        NovelSeasonBean.CatalogBean preChapter = getPreChapter(id);
        if (preChapter != null) {
            getChapterContent(1, preChapter.getNovel_chapter_id());
        }
        if (mActivity.isLimitFree()) {
            NovelSeasonBean.CatalogBean bean = getNexNexChapter(id);
            if (bean != null) {
                NovelUserBean novelUserBean = NovelUserBean.getUserBean();
                if (novelUserBean != null) {
                    String key = "NOVEL_SAVE_ACACHE_CHAPTER" + novelUserBean.Uid + mNovelInfo.novelId + bean.getNovel_chapter_id();
                    ACache aCache = Utils.getACache(mContext);
                    if (aCache != null) {
                        aCache.remove(key);
                    }
                }
            }
        }
    }

    /**
     * Loads the next chapter as type 2, into nextChapter. While limit-free, it removes the cached
     * entry two chapters back.
     */
    public void cacheNexChapter(long id) {
        NovelSeasonBean.CatalogBean nexChapter = getNexChapter(id);
        if (nexChapter != null) {
            getChapterContent(2, nexChapter.getNovel_chapter_id());
        }
        if (mActivity.isLimitFree()) {
            NovelSeasonBean.CatalogBean bean = getPrePreChapter(id);
            if (bean != null) {
                NovelUserBean novelUserBean = NovelUserBean.getUserBean();
                if (novelUserBean != null) {
                    String key = "NOVEL_SAVE_ACACHE_CHAPTER" + novelUserBean.Uid + mNovelInfo.novelId + bean.getNovel_chapter_id();
                    ACache aCache = Utils.getACache(mContext);
                    if (aCache != null) {
                        aCache.remove(key);
                    }
                }
            }
        }
    }

    /**
     * Shortcut with the current novel's id. It returns false when no novel is set.
     */
    public boolean getChapterContent(int type, long chapterId) {
        return mNovelInfo != null && getChapterContent(type, mNovelInfo.novelId, chapterId, 0L);
    }



    public void getChapterContent(int type, int novelId, long chapterId) {
        getChapterContent(type, novelId, chapterId, 0L);
    }

    /**
     * Loads and paginates a chapter. Types: 0 opens at page 0, 1 and 2 fill the previous and next
     * slots, 3 opens at offset begin, 4 and 5 reflow after font or orientation changes. It returns
     * true when served from cache or a local file, and false with no user or when a network
     * request is started.
     */
    public boolean getChapterContent(int type, int novelId, final long chapterId, final long begin) {
        NovelUserBean novelUserBean = NovelUserBean.getUserBean();
        if (novelUserBean == null) {
            // Without a user no load happens, so a pending reflow flag is cleared to keep later
            // reflows possible.
            if (type == 4 || type == 5) {
                changeStatus = false;
            }
            return false;
        }
        // Cache key: a fixed prefix followed by user id, novel id and chapter id with no
        // separators. For example, user 7, novel 12 and chapter 345 give the prefix plus "712345".
        String key = "NOVEL_SAVE_ACACHE_CHAPTER" + novelUserBean.Uid + novelId + chapterId;
        ACache aCache = Utils.getACache(mContext);
        if (aCache != null) {
            NovelChapterDetailBean detailBean = (NovelChapterDetailBean) aCache.getAsObject(key);
            if (detailBean != null) {
                // Price sync and the limit-free flag are set before pagination, because
                // openChapterById reads isLimitFree to decide whether to drop a locked chapter's
                // last page.
                synchronizeNovelChapterPrice(detailBean.getNovel_chapter_id(), detailBean.getNovel_chapter_price());
                mActivity.setLimitFree(detailBean.getLimit_free() == 1);
                // Text used for pagination: the content if present, else the description, else the
                // chapter name, else "over".
                String content = detailBean.getNovel_chapter_content();
                if (TextUtils.isEmpty(content)) {
                    content = detailBean.getNovel_chapter_desc();
                }
                if (TextUtils.isEmpty(content)) {
                    content = detailBean.getNovel_chapter_name();
                }
                if (TextUtils.isEmpty(content)) {
                    content = "over";
                }
                NovelChapterControlUtils controlUtils = openChapterById(type, chapterId, begin, content);
                // With comments on, an extra page is appended when hot comments arrive. With them
                // off, the author page is appended now and the next bitmap redrawn.
                if (NovelSetConfigBean.isShowComments(mContext)) {
                    getHotComments(type, novelId, chapterId, controlUtils);
                    getHotCommentsCount(novelId, chapterId);
                } else {
                    createAuthorSayPage(type, controlUtils);
                    if (mPageView.getMCurPageBitmap() != null && mPageView.getMNextPageBitmap() != null && mCurPage != null) {
                        drawBitMapByClassicStyle(mPageView.getMNextPageBitmap(), mCurPage);
                    }
                }
                // Opens that replace the reading position (types 0 and 3) post a success event
                // through the view's queue.
                if (type == 0 || type == 3) {
                    mPageView.post(new Runnable() {
                        @Override
                        public void run() {
                            EventBus.getDefault().post(new Intent("NOVEL_ACTION_CHAPTER_SUCCESS"));
                        }
                    });
                }
                return true;
            }
        }
        // A chapter with a local path is paginated without text from here. If openChapterById
        // fails and returns null, the code falls through to the network request.
        NovelSeasonBean.CatalogBean bean = getCurChapterById(chapterId);
        if (bean != null && !TextUtils.isEmpty(bean.path)) {
            NovelChapterControlUtils controlUtils = openChapterById(type, chapterId, begin, null);
            if (controlUtils != null) {
                if (NovelSetConfigBean.isShowComments(mContext)) {
                    getHotComments(type, novelId, chapterId, controlUtils);
                    getHotCommentsCount(novelId, chapterId);
                } else {
                    createAuthorSayPage(type, controlUtils);
                    if (mPageView.getMCurPageBitmap() != null && mPageView.getMNextPageBitmap() != null && mCurPage != null) {
                        drawBitMapByClassicStyle(mPageView.getMNextPageBitmap(), mCurPage);
                    }
                }
                if (type == 0 || type == 3) {
                    mPageView.post(new Runnable() {
                        @Override
                        public void run() {
                            EventBus.getDefault().post(new Intent("NOVEL_ACTION_CHAPTER_SUCCESS"));
                        }
                    });
                }
                return true;
            }
        }

        NovelGetChapterRequest request = new NovelGetChapterRequest();
        request.novelId = novelId;
        request.chapter_id = chapterId;
        novelReadCenter.getChapterContent((Activity) mContext, request, new NovelReadCallback<NovelChapterDetailBean>() {
            @Override
            public void onSuccess(NovelChapterDetailBean data) {
                synchronizeNovelChapterPrice(data.getNovel_chapter_id(), data.getNovel_chapter_price());
                mActivity.setLimitFree(data.getLimit_free() == 1);
                String content = data.getNovel_chapter_content();
                if (TextUtils.isEmpty(content)) {
                    content = data.getNovel_chapter_desc();
                }
                if (TextUtils.isEmpty(content)) {
                    content = data.getNovel_chapter_name();
                }
                if (TextUtils.isEmpty(content)) {
                    content = "over";
                }
                NovelChapterControlUtils controlUtils = openChapterById(type, chapterId, begin, content);

                // Text is cached and the chapter marked downloaded only when it is readable (free,
                // bought, whole book bought, or limit-free) and has content. The author or comment
                // page is added only in this branch.
                boolean isBought = data.getNovel_chapter_price() == 0 || data.getIsbuy() != 0;
                boolean isBuyAll = mActivity.isBuyAll() && mActivity.isBuy();
                boolean isLimitFree = mActivity.isLimitFree();
                if ((isBought || isBuyAll || isLimitFree) && !TextUtils.isEmpty(data.getNovel_chapter_content())) {
                    NovelCatalogDown downloadList = new NovelCatalogDown();
                    downloadList.chapterId = chapterId;
                    OtherUtils.saveCatalogDownload(novelId, downloadList, 0L, 0L);
                    // Marks the catalog entry downloaded and posts a catalog refresh with the
                    // chapter id.
                    getCurChapterById(chapterId).novel_is_down = 1;
                    mPageView.post(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent("ACTION_REFRESH_NOVEL_CATALOG");
                            intent.putExtra("intent_id", chapterId);

                            EventBus.getDefault().post(intent);
                        }
                    });

                    // Stored under the same key the cache lookup above reads.
                    Utils.saveObject(key, data);

                    if (NovelSetConfigBean.isShowComments(mContext)) {
                        getHotComments(type, novelId, chapterId, controlUtils);
                        getHotCommentsCount(novelId, chapterId);
                    } else {
                        createAuthorSayPage(type, controlUtils);
                        if (mPageView.getMCurPageBitmap() != null && mPageView.getMNextPageBitmap() != null && mCurPage != null) {
                            drawBitMapByClassicStyle(mPageView.getMNextPageBitmap(), mCurPage);
                        }
                    }
                }

                if (type == 0 || type == 3) {
                    EventBus.getDefault().post(new Intent("NOVEL_ACTION_CHAPTER_SUCCESS"));
                }

            }

            @Override
            public void onFailed(int errorCode) {
                // Failure clears a pending reflow flag. Types 0 and 3 post a failure event.
                if (type == 4 || type == 5) {
                    changeStatus = false;
                }
                if (type == 0 || type == 3) {
                    mPageView.post(new Runnable() {
                        @Override
                        public void run() {
                            EventBus.getDefault().post(new Intent("NOVEL_ACTION_CHAPTER_FAIL"));
                        }
                    });
                }
            }
        });
        return false;
    }

    /**
     *同步对应章节的价格
     */
    private void synchronizeNovelChapterPrice(int chapterId, int chapterPrice) {
        if (chapterPrice != 0) {
            return;
        }
        if (mNovelInfo == null || mNovelInfo.catalogBeanList == null || mNovelInfo.catalogBeanList.size() == 0) {
            return;
        }
        for (int i = 0; i < mNovelInfo.catalogBeanList.size(); i++) {
            if (mNovelInfo.catalogBeanList.get(i).getNovel_chapter_id() == chapterId) {
                mNovelInfo.catalogBeanList.get(i).setNovel_chapter_price(chapterPrice);
            }
        }
    }

    /**
     * Requests up to two hot comments for the chapter. On success, on the UI thread and only while
     * the activity is not finishing, it builds the comment page and redraws the next bitmap.
     */
    private void getHotComments(final int type, final int novelId, final long chapterId, final NovelChapterControlUtils novelUtils) {
        NovelGetHotCommentsRequest request = new NovelGetHotCommentsRequest();
        request.setSsid(novelId);
        request.setPage(1);
        request.setPageSize(2);
        request.setContentType(0);
        request.setRelateId(String.valueOf(chapterId));
        novelCommentCenter.getHotComments(request, new CommentAuthCallback() {
            @Override
            public void onSuccess(final Object response) {
                if (response == null || mContext == null || ((Activity) mContext).isFinishing()) {
                    return;
                }
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //处理网络返回图片
                        List<CommentBean> list = (List<CommentBean>) response;
                        // Converts at most the first two comments, matching the page size
                        // requested and the two comment blocks drawn. Their span text, filtered of
                        // emoji, becomes plain content.
                        int size = list.size();
                        if (size > 2) {
                            size = 2;
                        }
                        for (int i = 0; i < size; i++) {
                            if (list.get(i).contentSpan != null) {
                                list.get(i).content = NovelFaceConversionUtil.filterEmoji(list.get(i).contentSpan.toString());
                            }
                        }
                        createCommentPage(type, list, novelUtils);
                        if (mPageView.getMCurPageBitmap() != null && mPageView.getMNextPageBitmap() != null && mCurPage != null) {
                            drawBitMapByClassicStyle(mPageView.getMNextPageBitmap(), mCurPage);
                        }
                    }
                });
            }

            @Override
            public void onFailed(int error) {
                if (mContext == null || ((Activity) mContext).isFinishing()) {
                    return;
                }
            }
        }, false);
    }

    /**
     * Fetches the chapter's total comment count for the "more" link. Once stored, it redraws if
     * the page on screen is a comment page (type 6 or 7).
     */
    private void getHotCommentsCount(int novelId, final long chapterId) {
        NovelGetCommentCountRequest request = new NovelGetCommentCountRequest();
        request.setSsid(novelId);
        request.setRelateId(String.valueOf(chapterId));
        novelCommentCenter.getCommentCounts(request, new CommentAuthCallback() {
            @Override
            public void onSuccess(final Object o) {
                if (o == null || mContext == null || ((Activity) mContext).isFinishing()) {
                    return;
                }
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The response is cast to Long. Any failure, such as an unknown
                            // chapter, is logged.
                            getCurChapterById(chapterId).commentCount = (Long) o;
                            if (getMCurPage().getPageType() == 6 || getMCurPage().getPageType() == 7) {
                                currentPage();
                            }
                        } catch (Exception t) {
                            LogUtil.e("Exception");
                        }

                    }
                });
            }

            @Override
            public void onFailed(int error) {
                if (mContext == null || ((Activity) mContext).isFinishing()) {
                    return;
                }
            }
        }, false);
    }

    /**
     * 添加作者说页
     */
    private void createAuthorSayPage(int type, NovelChapterControlUtils novelUtils) {
        switch (type) {
            case 1:
                createAuthorSayPage(preChapter, novelUtils);
                break;
            case 2:
                createAuthorSayPage(nextChapter, novelUtils);
                break;
            default:
                createAuthorSayPage(curChapter, novelUtils);
                break;
        }
    }

    private void createAuthorSayPage(NovelSeasonBean.CatalogBean novelChapter, NovelChapterControlUtils novelUtils) {
        if (novelUtils == null || novelChapter.pages == null || novelChapter.pages.isEmpty()) {
            return;
        }
        int notPageCount = 0;
        // Counts cover, description and season pages among the first three, so the paginator can
        // number the appended page without them. The new page is built from the last page and
        // appended when one is returned.
        for (int i = 0; i < 3; i++) {
            if (novelChapter.pages.size() > i) {
                if (novelChapter.pages.get(i).getPageType() == 1 || novelChapter.pages.get(i).getPageType() == 2 || novelChapter.pages.get(i).getPageType() == 3) {
                    notPageCount++;
                }
            }
        }
        NovelPageInfoBean pageInfoBean = novelUtils.addAuthorSayPage(novelChapter.pages.get(novelChapter.pages.size() - 1), novelChapter.pages.size(), notPageCount, novelChapter.novel_chapter_reflection);
        if (pageInfoBean != null) {
            novelChapter.pages.add(pageInfoBean);
        }
    }

    private void createCommentPage(int type, List<CommentBean> list, NovelChapterControlUtils novelUtils) {
        switch (type) {
            case 1:
                createCommentPage(preChapter, list, novelUtils);
                break;
            case 2:
                createCommentPage(nextChapter, list, novelUtils);
                break;
            default:
                createCommentPage(curChapter, list, novelUtils);
                break;
        }
    }

    private void createCommentPage(NovelSeasonBean.CatalogBean novelChapter, List<CommentBean> list, NovelChapterControlUtils novelUtils) {
        if (novelUtils == null || novelChapter.pages == null || novelChapter.pages.isEmpty()) {
            return;
        }
        int notPageCount = 0;
        for (int i = 0; i < 3; i++) {
            if (novelChapter.pages.size() > i) {
                if (novelChapter.pages.get(i).getPageType() == 1 || novelChapter.pages.get(i).getPageType() == 2 || novelChapter.pages.get(i).getPageType() == 3) {
                    notPageCount++;
                }
            }
        }
        // The comment list is stored on the chapter first, because drawTwo and drawThree later
        // read curChapter.commentInfos.
        novelChapter.commentInfos = list;
        NovelPageInfoBean pageInfoBean = novelUtils.addCommentPage(novelChapter.pages.get(novelChapter.pages.size() - 1), novelChapter.pages.size(), notPageCount, novelChapter.commentInfos, novelChapter.novel_chapter_reflection);
        if (pageInfoBean != null) {
            novelChapter.pages.add(pageInfoBean);
        }
    }

    /**
     * Copies the current layout metrics into a new paginator, paginates the chapter, and stores
     * the pages on its catalog entry. It then assigns the chapter to the slot chosen by type and
     * sets the page to show. It returns the paginator, or null on any exception.
     */
    public NovelChapterControlUtils openChapterById(final int type, final long id, long begin, String content) {
        NovelChapterControlUtils novelUtils = new NovelChapterControlUtils();
        try {
            NovelSeasonBean.CatalogBean catalogBean = getCurChapterById(id);
            novelUtils.setMLineCount(mLineCount);
            novelUtils.setMLineSpace(mLineSpace);
            novelUtils.setMFontSize(mFontSize);
            novelUtils.setCommentSpace(commentSpace);
            novelUtils.setCommentLineSpace(commentLineSpace);
            novelUtils.setCommentRadius(commentRadius);
            novelUtils.setCommentFontSize(commentFontSize);
            novelUtils.setCommentFontSizeSmall(commentFontSizeSmall);
            novelUtils.setCommentPadding(commentPadding);
            novelUtils.setMPageViewHeight(mPageViewHeight);
            novelUtils.setMMarginHeight(mMarginHeight);
            novelUtils.setMeasureMarginHeight(measureMarginHeight);
            novelUtils.setMeasureMarginWidth(measureMarginWidth);
            // Width measured between the widened origins, so lines fit exactly where
            // drawClassicPage draws them.
            novelUtils.setMVisibleWidth(mPageViewWidth - measureMarginWidth * 2);
            novelUtils.setMPaint(mPaint);

            if (content != null) {
                novelUtils.openChapter(catalogBean, resetString(content));
            } else {
                novelUtils.openChapter(catalogBean);
            }

            catalogBean.pages = assemblePages(catalogBean, novelUtils);
            // For an unbought, priced chapter outside limit-free, counts pages of types 4 to 7 and
            // drops the last page when there is more than one.
            if (catalogBean.pages != null && catalogBean.novel_is_buy == 0 && catalogBean.novel_chapter_price > 0 && !mActivity.isLimitFree()) {
                int notCommentSum = 0;
                for (int i = 0; i < catalogBean.pages.size(); i++) {
                    if (catalogBean.pages.get(i).getPageType() == 4 || catalogBean.pages.get(i).getPageType() == 5 || catalogBean.pages.get(i).getPageType() == 6 || catalogBean.pages.get(i).getPageType() == 7) {
                        notCommentSum += 1;
                    }
                }
                if (notCommentSum > 1) {//未购买章节去掉最后一页
                    catalogBean.pages.remove(catalogBean.pages.size() - 1);
                }
            }

            switch (type) {
                case 1://上一章
                    preChapter = catalogBean;
                    break;
                case 2://下一章
                    nextChapter = catalogBean;
                    break;
                case 3://初始化书签页
                    curChapter = catalogBean;
                    // Opens at the page whose begin and end offsets contain the bookmark position.
                    // The redraw is posted to the UI thread.
                    for (int i = 0; i < curChapter.pages.size(); i++) {
                        NovelPageInfoBean pageInfoBean = curChapter.pages.get(i);
                        if (pageInfoBean.getBegin() <= begin && pageInfoBean.getEnd() >= begin) {
                            mCancelPage = pageInfoBean;
                            mCurPage = pageInfoBean;
                            ((Activity) mContext).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    currentPage();
                                }
                            });
                            break;
                        }
                    }
                    break;
                case 4://切换字号
                    curChapter = catalogBean;

                    // Keeps the reading position across repagination by finding the new page that
                    // contains the old page's start offset.
                    int mIndex = getPageIndexInChapter(curChapter, mCurPage);
                    mCurPage = curChapter.pages.get(mIndex);
                    ((Activity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            currentPage();
                        }
                    });
                    // changeStatus blocks changeFontSize and changeNav while a reflow runs. It is
                    // cleared when a type 4 or type 5 open finishes here or its load fails.
                    changeStatus = false;
                    // A size requested while this reflow ran starts another reflow now that
                    // changeStatus is clear.
                    if (mFontSize != mNextFontSize) {
                        mFontSize = mNextFontSize;
                        changeFontSize(mFontSize);
                    }

                    break;
                case 5://横竖屏切换
                    curChapter = catalogBean;

                    int mIndex1 = getPageIndexInChapter(curChapter, mCurPage);
                    mCurPage = curChapter.pages.get(mIndex1);
                    ((Activity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            currentPage();
                            // Orientation changes also refresh the auto-read bitmap. A pending
                            // font size is applied only when one was ever set, meaning non-zero.
                            drawBitMapByClassicStyle(mPageView.getMAutoReadPageBitmap(), mCurPage);
                        }
                    });
                    changeStatus = false;
                    if (mNextFontSize != 0 && mFontSize != mNextFontSize) {
                        changeFontSize(mNextFontSize);
                    }
                    break;
                case 0:
                    // A fresh open starts at page 0, drawn by firstPage on the UI thread.
                    curChapter = catalogBean;
                    mCurPage = curChapter.pages.get(0);
                    ((Activity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            firstPage();
                        }
                    });
                    break;
            }
            return novelUtils;
        } catch (Exception e) {
            LogUtil.e("open chapter fail！");
            return null;
        }
    }

    /**
     * Finds the page containing curPage's begin offset and returns 0 when none does. Example: old
     * begin 1200 with new pages 0–800 and 801–1600 gives index 1.
     */
    private int getPageIndexInChapter(NovelSeasonBean.CatalogBean catalogBean, NovelPageInfoBean curPage) {
        for (int i = 0; i < catalogBean.pages.size(); i++) {
            NovelPageInfoBean pageInfoBean = catalogBean.pages.get(i);
            if (pageInfoBean.getBegin() <= curPage.getBegin() && pageInfoBean.getEnd() >= curPage.getBegin()) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Normalises text. It drops one trailing newline, removes spaces, full-width double spaces and
     * tabs, and replaces each double newline with one. It then starts every paragraph with eight
     * tabs. Example: "a\n\nb\n" becomes eight tabs, "a", a newline, eight tabs, "b".
     */
    private String resetString(String str) {
        try {
            if (str.endsWith("\n")) {
                str = str.substring(0, str.length() - 1);
            }
            str = str.replaceAll(" ", "");
            str = str.replaceAll("　　", "");
            str = str.replaceAll("\t", "");
            str = str.replaceAll("\n\n", "\n");
            str = "\t\t\t\t\t\t\t\t" + str.replaceAll("\n", "\n\t\t\t\t\t\t\t\t");
            return str;
        } catch (Throwable t) {
            LogUtil.e("Throwable");
        }
        return str;
    }

    /**
     * Prepends cover (type 1), description (type 2) and season (type 3) pages according to the
     * chapter flags. The running index is passed to the paginator, so text pages are numbered
     * after them.
     */
    private List<NovelPageInfoBean> assemblePages(NovelSeasonBean.CatalogBean bean, NovelChapterControlUtils novelUtils) {
        List<NovelPageInfoBean> list = new ArrayList<>();
        int index = 0;
        if (bean.haveCovPage == 1) {
            NovelPageInfoBean pageInfoBean = new NovelPageInfoBean();
            pageInfoBean.setPageType(1);
            pageInfoBean.setIndex(index++);
            list.add(pageInfoBean);
        }
        if (bean.haveDesPage == 1) {
            NovelPageInfoBean pageInfoBean = new NovelPageInfoBean();
            pageInfoBean.setPageType(2);
            pageInfoBean.setIndex(index++);
            pageInfoBean.setSeasonDes(mContext.getResources().getString(R.string.navel_author_description));
            list.add(pageInfoBean);
        }
        if (bean.haveSeasonPage == 1) {
            NovelPageInfoBean pageInfoBean = new NovelPageInfoBean();
            pageInfoBean.setPageType(3);
            pageInfoBean.setIndex(index++);
            pageInfoBean.setSeasonDes(bean.seasonDes);
            list.add(pageInfoBean);
        }
        list.addAll(novelUtils.getChapterAllPage(index));
        return list;
    }

    /**
     * Draws an image at a point. A valid cached reference is drawn at once, scaled if the
     * requested size differs; otherwise the placeholder is drawn. Without a cache entry, a Fresco
     * fetch starts and the image is drawn on arrival onto the same canvas, meaning the page bitmap
     * it was given.
     */
    private void drawCoverOrHead(final Canvas canvas, final float fx, final float fy, final int type, final int width, final int height, final String addr) {
        boolean flag = false;
        try {
            flag = circleBitmapMap.containsKey(addr) && circleBitmapMap.get(addr) != null && circleBitmapMap.get(addr).isValid();
        } catch (Throwable t) {
            t.printStackTrace();
        }
        if (flag) {
            try {
                boolean status = false;
                CloseableReference<Bitmap> bitmapRef = circleBitmapMap.get(addr);
                if (bitmapRef != null && bitmapRef.isValid()) {
                    Bitmap cb = bitmapRef.get();
                    if (cb.getWidth() != width || cb.getHeight() != height) {
                        cb = zoomImg(cb, width, height);
                    }
                    if (cb != null) {
                        canvas.drawBitmap(cb, fx, fy, null);
                        if (mPageView != null) {
                            mPageView.postInvalidate();
                        }
                        status = true;
                    }
                }
                // When the cached reference could not be drawn, the shared placeholder is drawn
                // instead.
                if (!status) {
                    getDefaultBitmap(type, width, height);
                    if (defaultRef != null && defaultRef.isValid()) {
                        Bitmap res = defaultRef.get();
                        if (res != null) {
                            canvas.drawBitmap(res, fx, fy, null);
                            if (mPageView != null) {
                                mPageView.postInvalidate();
                            }
                        }
                    }
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        } else {
            bitmapStatusMap.put(addr, true);
            // Decodes near the target size, forces a static frame and uses the small-image cache.
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(addr)).setLocalThumbnailPreviewsEnabled(true)
                    .setImageDecodeOptions(ImageDecodeOptions.newBuilder().setForceStaticImage(true).build())
                    .setCacheChoice(ImageRequest.CacheChoice.SMALL)
                    .setResizeOptions(new ResizeOptions(width, height)).setProgressiveRenderingEnabled(true).build();
            DataSource<CloseableReference<CloseableImage>> dataSource = Fresco.getImagePipeline().fetchDecodedImage(request, addr);
            // Results arrive on the UI thread. Drawing onto the captured canvas and invalidating
            // makes a late image appear on a page that was already rendered.
            dataSource.subscribe(new BaseBitmapDataSubscriber() {
                @Override
                protected void onNewResultImpl(Bitmap bitmap) {
                    // The result is scaled, then getNetBitmap scales it to the same size again
                    // and, for type 1, crops it to a circle.
                    Bitmap cb = zoomImg(bitmap, width, height);
                    CloseableReference<Bitmap> bitmapRef = getNetBitmap(type, cb, width, height);
                    if (bitmapRef != null && bitmapRef.isValid()) {
                        circleBitmapMap.put(addr, bitmapRef);
                        canvas.drawBitmap(bitmapRef.get(), fx, fy, null);
                        if (mPageView != null) {
                            mPageView.postInvalidate();
                        }
                    } else {
                        // When the reference cannot be built, the placeholder is stored for this
                        // address so later draws use it without fetching again.
                        getDefaultBitmap(type, width, height);
                        if (defaultRef != null && defaultRef.isValid()) {
                            circleBitmapMap.put(addr, defaultRef);
                        }
                        Bitmap res = defaultRef.get();
                        if (res != null) {
                            canvas.drawBitmap(res, fx, fy, null);
                            if (mPageView != null) {
                                mPageView.postInvalidate();
                            }
                        }
                    }
                    bitmapStatusMap.put(addr, false);
                }

                @Override
                protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                    // A failed fetch also stores the placeholder for the address and draws it.
                    bitmapStatusMap.put(addr, false);
                    getDefaultBitmap(type, width, height);
                    if (defaultRef != null && defaultRef.isValid()) {
                        circleBitmapMap.put(addr, defaultRef);
                    }
                    Bitmap res = defaultRef.get();
                    if (res != null) {
                        canvas.drawBitmap(res, fx, fy, null);
                        if (mPageView != null) {
                            mPageView.postInvalidate();
                        }
                    }
                }
            }, UiThreadImmediateExecutorService.getInstance());
        }
    }

    //获取默认图片
    public void getDefaultBitmap(int type, int width, int height) {
        if (mBitmapFactory == null) {
            mBitmapFactory = Fresco.getImagePipelineFactory().getPlatformBitmapFactory();
        }
        if (defaultRef == null || !defaultRef.isValid()) {
            Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ico_default_headimage);
            defaultRef = getNetBitmap(type, bitmap, width, height);
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    //获取网络下载图片
    public CloseableReference<Bitmap> getNetBitmap(int type, Bitmap bm, int width, int height) {
        try {
            if (mBitmapFactory == null) {
                mBitmapFactory = Fresco.getImagePipelineFactory().getPlatformBitmapFactory();
            }
            CloseableReference<Bitmap> res = null;
            if (bm == null) {
                return null;
            }
            int bWidth = bm.getWidth();
            int bHeight = bm.getHeight();
            Matrix matrix = new Matrix();
            float scaleWidth = ((float) width) / bWidth;
            float scaleHeight = ((float) height) / bHeight;
            matrix.postScale(scaleWidth, scaleHeight);
            CloseableReference<Bitmap> targetBitmap = mBitmapFactory.createBitmap(bm, 0, 0, bWidth, bHeight, matrix, true);
            // Circle crop: a filled round rect with radius width / 2 is drawn, then SRC_IN keeps
            // the image only where that circle is opaque. The square uses width for both sides,
            // and the scaled copy is closed afterwards.
            if (type == 1) {
                int radius = width / 2;
                res = mBitmapFactory.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                if (res.isValid()) {
                    Bitmap bitmap = res.get();
                    Canvas canvas = new Canvas(bitmap);
                    int color = Color.parseColor("#ffc323");
                    final Paint paint = new Paint();
                    final Rect srcRect = new Rect(0, 0, width, width);
                    final Rect dstRect = new Rect(0, 0, width, width);
                    RectF rectF = new RectF(0, 0, width, width);
                    paint.setAntiAlias(true);
                    canvas.drawARGB(0, 0, 0, 0);
                    paint.setColor(color);
                    canvas.drawRoundRect(rectF, radius, radius, paint);
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                    if (targetBitmap.isValid()) {
                        canvas.drawBitmap(targetBitmap.get(), srcRect, dstRect, paint);
                        targetBitmap.close();
                    }
                }
            } else {
                res = targetBitmap;
            }

            return res;
        } catch (Throwable t) {
            t.printStackTrace();
            return null;
        }
    }

    /**
     * Releases the view's bitmaps, every cached image reference, the placeholder and the paper
     * texture, and clears the cache map.
     */
    public void recycle() {
        mPageView.recycle();
        for (CloseableReference<Bitmap> ref : circleBitmapMap.values()) {
            CloseableReference.closeSafely(ref);
        }
        circleBitmapMap.clear();
        CloseableReference.closeSafely(defaultRef);
        defaultRef = null;
        if (mPageBackgroundImg != null) {
            mPageBackgroundImg.recycle();
            mPageBackgroundImg = null;
        }
    }

    /**
     * Purchase and limit-free flags are read from the reader activity.
     */
    public boolean isBuyAll() {
        return mActivity.isBuyAll();
    }

    public boolean isBuy() {
        return mActivity.isBuy();
    }

    public boolean isLimitFree() {
        return mActivity.isLimitFree();
    }
}
