/*
 * Runs the novel reading screen. A PageViewFactory draws pages into the PageView, overlay panels
 * change brightness, font, background, page animation and auto reading, and a side drawer holds
 * the catalog and bookmark lists. Start-up reads the intent, then after 500 ms builds the factory
 * and the request helper, loads catalog, purchase and mark data from cache and network, and
 * finally asks the factory for chapter content. Chapter changes pass through updateChapterId,
 * which saves progress, reports reading and may show ads. EventBus intents from other screens
 * trigger purchases, reloads and setting changes, and a 5 second timer running between onResume
 * and onPause counts reading time, which is reported on destroy.
 */
package com.raldazo.novel.ui.read;

import android.animation.Animator;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.log.util.LogUtil;
import com.canyinghao.canadapter.CanOnItemListener;
import com.canyinghao.candialog.CanBaseDialog;
import com.canyinghao.candialog.CanDialogInterface;
import com.canyinghao.canguide.CanGuide;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.cache.ACache;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canshare.listener.CanShareListener;
import com.canyinghao.canshare.model.OauthInfo;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.helper.AdvUpHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.adsdk.toutiao.TTPlaqueScreenHelper;
import com.raldazo.icartoon.helper.adsdk.toutiao.TTVideoAdvHelper;
import com.raldazo.icartoon.listener.OnAnimatorListenerImp;
import com.raldazo.icartoon.model.OpenAdvBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.umeng.UmengCommonPvBean;
import com.raldazo.icartoon.ui.mine.LoginAccountUpActivity;
import com.raldazo.icartoon.ui.task.TaskTriggerType;
import com.raldazo.icartoon.ui.task.UserTaskNewHelper;
import com.raldazo.icartoon.utils.LightnessController;
import com.raldazo.icartoon.utils.RxTimerUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.BasePopupWindow;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.tab.TabPagerView;
import com.raldazo.novel.model.NovelBuyChapterAllBean;
import com.raldazo.novel.model.NovelDetailBean;
import com.raldazo.novel.model.NovelInfoBean;
import com.raldazo.novel.model.NovelMarkBean;
import com.raldazo.novel.model.NovelPageInfoBean;
import com.raldazo.novel.model.NovelPurchaseChapterResultBean;
import com.raldazo.novel.model.NovelSeasonAllBean;
import com.raldazo.novel.model.NovelSeasonBean;
import com.raldazo.novel.model.NovelSetConfigBean;
import com.raldazo.novel.model.NovelUserBean;
import com.raldazo.novel.model.db.NovelCatalogDown;
import com.raldazo.novel.service.NovelCollectionSync;
import com.raldazo.novel.service.NovelDownloadService;
import com.raldazo.novel.service.OnNovelCollectionListener;
import com.raldazo.novel.service.OnNovelDownLoadProgressListener;
import com.raldazo.novel.ui.adapter.NovelCatalogAdapter;
import com.raldazo.novel.ui.adapter.NovelMarkAdapter;
import com.raldazo.icartoon.ui.adapter.LoanCardPagerAdapter;
import com.raldazo.novel.ui.comment.NovelCommentActivity;
import com.raldazo.novel.ui.comment.NovelCommentEditActivity;
import com.raldazo.novel.ui.detail.NovelBuyBookDialog;
import com.raldazo.novel.ui.detail.NovelDetailActivity;
import com.raldazo.novel.ui.detail.NovelDetailSupportDialog;
import com.raldazo.novel.ui.detail.NovelSuccessDialog;
import com.raldazo.novel.ui.mine.NovelBuyReadCoinActivity;
import com.raldazo.novel.ui.mine.NovelFeedBackActivity;
import com.raldazo.novel.ui.read.logic.NovelReadCallback;
import com.raldazo.novel.ui.read.logic.NovelReadCenter;
import com.raldazo.novel.ui.read.logic.request.NovelAddMarkRequest;
import com.raldazo.novel.ui.read.logic.request.NovelAddUserReadRequest;
import com.raldazo.novel.ui.read.logic.request.NovelDelMarkRequest;
import com.raldazo.novel.ui.read.logic.request.NovelGetCatalogRequest;
import com.raldazo.novel.ui.read.logic.request.NovelGetMarkRequest;
import com.raldazo.novel.ui.read.logic.request.NovelGetUserBuyNovelRequest;
import com.raldazo.novel.ui.read.logic.request.NovelPurchaseChapterRequest;
import com.raldazo.novel.ui.read.logic.request.NovelSetUserAutoBuyRequest;
import com.raldazo.novel.utils.NovelUtils;
import com.raldazo.novel.utils.OtherUtils;
import com.raldazo.novel.view.PageView;
import com.raldazo.novel.view.PageViewFactory;
import com.raldazo.novel.view.dialog.NovelDialog;
import com.raldazo.novel.view.dialog.NovelDownloadDialog;
import com.raldazo.novel.view.dialog.NovelReadShareDialog;
import com.raldazo.novel.view.progress.NovelProgressLoadingView;
import com.raldazo.novel.view.progress.NovelProgressRefreshView;
import com.raldazo.novel.view.statusbar.StatusBarFontHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import skin.support.utils.SkinPreference;

/**
 * @描述 书籍阅读页
 */
public class NovelReadActivity extends BaseActivity implements Animation.AnimationListener {

    @BindView(R.id.ll_top_bar)
    LinearLayout llTopBar;
    @BindView(R.id.ll_chapter_info)
    LinearLayout llChapterInfo;
    @BindView(R.id.iv_day_night_model)
    ImageView ivDayNightModel;
    @BindView(R.id.ll_setting)
    RelativeLayout llSetting;
    @BindView(R.id.ll_setting_more)
    LinearLayout llSettingMore;
    @BindView(R.id.ll_setting_lightness)
    LinearLayout llSettingLightness;
    @BindView(R.id.ll_setting_anim)
    LinearLayout llSettingAnim;
    @BindView(R.id.ll_setting_auto_read)
    LinearLayout llSettingAutoRead;

    @BindView(R.id.view_mask)
    View viewMask;
    @BindView(R.id.loadingView)
    NovelProgressLoadingView loadingView;
    @BindView(R.id.drawer_layout)
    DrawerLayout dlReadDrawer;
    @BindView(R.id.pv_novel_view)
    PageView pvNovelView;
    @BindView(R.id.ll_btn_auto_read)
    LinearLayout btnAutoRead;

    @BindView(R.id.btn_auto_speed_minus)
    ImageView btnAutoSpeedMinus;
    @BindView(R.id.sb_auto_speed_progress)
    SeekBar sbAutoSpeedProgress;
    @BindView(R.id.btn_auto_speed_plus)
    ImageView btnAutoSpeedPlus;
    @BindView(R.id.iv_lightness_minus)
    ImageView ivLightnessMinus;
    @BindView(R.id.iv_lightness_plus)
    ImageView ivLightnessPlus;
    @BindView(R.id.ll_btn_eye_protect)
    LinearLayout btnEyeProtect;
    @BindView(R.id.ll_btn_setting_more)
    LinearLayout btnSettingMore;

    @BindView(R.id.sb_lightness_progress)
    SeekBar sbLightnessProgress;
    @BindView(R.id.tv_lightness_system)
    TextView tvLightnessSystem;
    @BindView(R.id.ll_btn_page_anim)
    LinearLayout btnPageAnim;
    @BindView(R.id.iv_anim_real)
    ImageView ivAnimReal;
    @BindView(R.id.iv_anim_cover)
    ImageView ivAnimCover;
    @BindView(R.id.iv_anim_none)
    ImageView ivAnimNone;
    @BindView(R.id.ll_anim_real)
    LinearLayout llAnimReal;
    @BindView(R.id.ll_anim_cover)
    LinearLayout llAnimCover;
    @BindView(R.id.ll_anim_none)
    LinearLayout llAnimNone;

    @BindView(R.id.ll_btn_catalog)
    LinearLayout llBtnCatalog;
    @BindView(R.id.ll_btn_lightness)
    LinearLayout llBtnLightness;
    @BindView(R.id.ll_btn_mark)
    LinearLayout llBtnMark;
    @BindView(R.id.ll_btn_setting)
    LinearLayout llBtnSetting;
    @BindView(R.id.tv_mark)
    TextView tvMark;

    @BindView(R.id.ll_read_side)
    LinearLayout llReadSide;
    @BindView(R.id.iv_chapter_back)
    ImageView ivChapterBack;
    @BindView(R.id.sb_chapter_progress)
    SeekBar sbChapterProgress;

    @BindView(R.id.tv_chapter_press)
    TextView tvChapterPress;
    @BindView(R.id.tv_pre_chapter)
    TextView tvPreChapter;
    @BindView(R.id.tv_nex_chapter)
    TextView tvNexChapter;
    @BindView(R.id.iv_font_minus)
    ImageView ivFontMinus;
    @BindView(R.id.iv_font_plus)
    ImageView ivFontPlus;
    @BindView(R.id.tv_line_space_0)
    TextView tvLineSpace0;
    @BindView(R.id.tv_line_space_1)
    TextView tvLineSpace1;
    @BindView(R.id.tv_line_space_2)
    TextView tvLineSpace2;
    @BindView(R.id.tv_line_space_3)
    TextView tvLineSpace3;
    @BindView(R.id.tv_line_space_4)
    TextView tvLineSpace4;
    @BindView(R.id.iv_bg_0)
    ImageView ivBg0;
    @BindView(R.id.iv_bg_1)
    ImageView ivBg1;
    @BindView(R.id.iv_bg_2)
    ImageView ivBg2;
    @BindView(R.id.iv_bg_3)
    ImageView ivBg3;
    @BindView(R.id.iv_bg_4)
    ImageView ivBg4;
    @BindView(R.id.iv_bg_5)
    ImageView ivBg5;
    @BindView(R.id.tv_chapter_name)
    TextView tvChapterName;

    @BindView(R.id.viewPager_read_side)
    ViewPager vpReadSidePager;
    @BindView(R.id.tabLayout_read_side)
    TabPagerView mTabPager;

    private NovelCatalogAdapter catalogAdapter;
    private NovelMarkAdapter markAdapter;
    /**
     * Holds the two inflated drawer pages, catalog first and marks second. The tab titles and the
     * page-0 check that shows the sort button both rely on this order.
     */
    private List<View> catalogAndMark;

    /**
     * Created in the delayed start-up block, so it is null for about the first 500 ms. Handlers
     * that can run earlier test it for null or catch the exception.
     */
    private PageViewFactory mFactory;

    /**
     * Loaded on first use by initMenuAnim. The bottom, right and alpha animations report to this
     * activity and so clear canTouch while they play; the top animations have no listener and do
     * not block input.
     */
    private Animation mTopInAnim, mTopOutAnim;
    private Animation mRightInAnim, mRightOutAnim;
    private Animation mBottomInAnim, mBottomOutAnim;
    private Animation mAlphaInAnim, mAlphaOutAnim;
    private LoanCardPagerAdapter pagerAdapter;
    private NovelReadShareDialog readShareDialog;
    /**
     * Either passed in the intent or loaded by getNovelData. When it is already set at start the
     * network load is skipped. Its charge mode, purchase flag and countdown feed the three flags
     * below.
     */
    private NovelDetailBean detailBean;
    /**
     * True while the catalog is shown in reverse order. onResponse rebuilds the lists in their
     * natural order and then applies the reversal again when this is set.
     */
    private boolean sort = false; // 正逆序
    private boolean mIsCollected = false; //获取收藏状态
    /**
     * A charge mode of 2 sets isBuyAll, is_buy 1 sets isBuy, and a countdown flag of 1 with a
     * positive count_down sets isLimitFree. All three are filled in initView or getNovelData.
     */
    private boolean isBuyAll = false;//是否全本购买
    private boolean isBuy = false; //是否已购
    private boolean isLimitFree = false; //剩余时限免

    /**
     * 当前书籍id
     */
    private int novelId;
    /**
     * 当前的章节id
     */
    private long chapterId;
    /**
     * 章节进度条上一次的位置
     */
    private int preProgress;
    /**
     * Cleared by onAnimationStart and set again by onAnimationEnd. onViewClicked and the
     * centre-tap handler drop input while it is false, so a panel cannot be toggled halfway
     * through its animation.
     */
    private boolean canTouch = true;
    /**
     * Holds one catalog list per season, parallel by index to seasonList. onResponse rebuilds both
     * lists, and reverseCatalog reverses them together so the index pairing survives.
     */
    private List<List<NovelSeasonBean.CatalogBean>> chapterList;
    private List<String> seasonList;
    /**
     * Latest marks from the cache or the server. It is searched for a mark on the current page,
     * and addMark caps it at 50 entries.
     */
    private List<NovelMarkBean.MarkItemBean> markList;
    /**
     * Built by getNovelInfo. Its catalogBeanList is the flat chapter list whose positions drive
     * the chapter seek bar: seek-bar progress p means catalogBeanList.get(p).
     */
    private NovelInfoBean novelInfo;
    private NovelDownloadDialog downloadDialog;
    private RxTimerUtil rxTimerUtil;
    private RxTimerUtil.IRxNextInterval rxNext;

    //浏览时长
    private int readTime;
    /**
     * Character offset where the current page begins. It comes from the intent, is refreshed by
     * updateChapterId and reset to 0 after a purchase, and getChapterContent uses it to choose how
     * a chapter is opened.
     */
    private long mPageBeginIndex;//当前页开始index
    private LinearLayout llChapterDownload;

    /**
     * Becomes false as soon as onResponse finds a chapter with no local download record. While it
     * stays true, showDownloadDialog only reports that nothing needs downloading.
     */
    private boolean isAllDownload;
    /**
     * Created on the first tap of the more button and reused afterwards.
     */
    private PopupWindow popupWindow;

    private View llAutoNextChapter;
    private ImageView ivAuto;
    private TextView tvAuto;

    private TextView tvSeasonFloat;

    private View viewNovelCatalog;
    private NovelProgressRefreshView mCatalogCanRefreshHeader;
    private NovelProgressLoadingView mCatalogLoadingView;
    private CanRefreshLayout mCatalogRefresh;
    private RecyclerViewEmpty mCatalogRecyclerViewEmpty;
    private LoadMoreView mCatalogFooter;
    private View cvDownload;
    private ImageView ivDownloadIco;
    private TextView tvDownloadTip;

    private View viewNovelMark;
    private NovelProgressRefreshView mMarkCanRefreshHeader;
    private NovelProgressLoadingView mMarkLoadingView;
    private CanRefreshLayout mMarkRefresh;
    private RecyclerViewEmpty mMarkRecyclerViewEmpty;
    private LoadMoreView mMarkFooter;
    private String[] mTabTitleList;
    /**
     * Raw season list from the last cache hit or catalog response. It is kept so that a whole-book
     * purchase or detail response can rebuild the catalog without sending a new request.
     */
    private List<NovelSeasonBean> mChapterInfoBeans;
    private NovelReadCenter novelReadCenter;
    private View viewAutoBuyLine;

    /**
     * Ad settings delivered asynchronously from initView. Until they arrive both stay null, and
     * updateChapterId shows no ad.
     */
    private OpenAdvBean advBean, advBeanVideo;


    /**
     * Opens the reader without detail data, so the reader fetches the detail itself in
     * getNovelData.
     */
    public static void startActivity(Activity mActivity, int novelId, long chapterId, long mPageBeginIndex) {
        startActivity(mActivity, novelId, chapterId, mPageBeginIndex, null);
    }

    /**
     * Packs the novel id, chapter id and page start offset into the intent. A non-null detailBean
     * travels as a serializable extra and makes getNovelData skip its request. The activity is
     * started for a result with request code 0.
     */
    public static void startActivity(Activity mActivity, int novelId, long chapterId, long mPageBeginIndex, NovelDetailBean detailBean) {
        Intent intent = new Intent(mActivity, NovelReadActivity.class);
        intent.putExtra("intent_bean", novelId);
        intent.putExtra("intent_id", chapterId);
        intent.putExtra("intent_goto", mPageBeginIndex);
        intent.putExtra("intent_other", detailBean);
        Utils.startActivityForResult(null, mActivity, intent, 0);
    }

    /**
     * Sets the theme and layout before ButterKnife binds, since binding needs the inflated views.
     * The heavy setup is split into a posted brightness restore, a block delayed by 500 ms, and an
     * orientation step delayed by 3000 ms.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme_Full_Back);
        hideStatusBar();
        setContentView(R.layout.novel_activity_read);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // A chapter id of 0 means no chapter was given. onResponse later replaces it with the
        // first chapter in the catalog.
        chapterId = intent.getLongExtra("intent_id", 0);
        mPageBeginIndex = intent.getLongExtra("intent_goto", 0);
        if (intent.hasExtra("intent_bean")) {
            novelId = intent.getIntExtra("intent_bean", 0);
        }
        if (intent.hasExtra("intent_other")) {
            detailBean = (NovelDetailBean) getIntent().getSerializableExtra("intent_other");
            if (detailBean != null && detailBean.bodyData != null) {
                isBuyAll = detailBean.bodyData.novel_charge_mode == 2;//全本购买模式，false:按章节购买
                isBuy = detailBean.bodyData.is_buy == 1;
                isLimitFree = detailBean.bodyData.is_count_down == 1 && detailBean.bodyData.count_down > 0;//判断是否在限免期间
            }
        }
        // Applies the keep-screen-on preference before any content loads. onCanBus applies it
        // again when the setting changes elsewhere.
        setScreenAlwaysOn();
        loadingView.setProgress(true, false, "");
        // The drawer is locked closed so that a swipe cannot open it. The catalog button opens it
        // in code.
        dlReadDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        //预读亮度
        pvNovelView.post(new Runnable() {
            @Override
            public void run() {
                // Runs after initView returns, because post queues it on the UI thread. It
                // restores the saved lightness through setBrightness, which also sets the mask and
                // the seek bar.
                int lightness = NovelSetConfigBean.getLightness(context);
                setBrightness(lightness, sbLightnessProgress);
                hideStatusBar();
            }
        });
        //延时创建，防止卡顿
        loadingView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Order matters in this block. The factory must exist before the style setters and
                // listeners. The download dialog must exist before initListener attaches its
                // dismiss listener and before onResponse fills it. novelReadCenter must exist
                // before initData, whose requests go through it.
                mFactory = new PageViewFactory(NovelReadActivity.this);
                mFactory.init(context, pvNovelView);
                // The font seek bar holds a step from 0 to 8, not a pixel size. changeFontSize
                // turns the step into a text size.
                sbFontProgress.setProgress(NovelSetConfigBean.getTextSize(context));
                setSpaceSelected(NovelSetConfigBean.getLineSpacing(context));

                initAnimStyle();
                initBgStyle();
                initEyeSave();
                initSlideView();
                downloadDialog = new NovelDownloadDialog(context);
                checkIsCollected();
                novelReadCenter = new NovelReadCenter(context);
                initListener();
                initData();
                updateBuyAllBookView();
                // The detail request is sent last. If the catalog has already arrived and the book
                // is bought, its response re-marks the chapters.
                getNovelData();
            }
        }, 500);
        // Orientation switching is applied only 3000 ms after start.
        pvNovelView.postDelayed(new Runnable() {
            @Override
            public void run() {
                setLandscapeSwitch();
            }
        }, 3000);
        // Both ad settings are requested in parallel with the content load. The callbacks only
        // store them; updateChapterId uses them later.
        AdvUpHelper.getInstance().getSDKNovelRead(new AdvUpHelper.AdvCallBack() {
            @Override
            public void onResponseAdvCallBack(Object obj) {
                if (obj instanceof OpenAdvBean) {
                    advBean = (OpenAdvBean) obj;
                }
            }
        });
        AdvUpHelper.getInstance().getSDKNovelReadVideo(new AdvUpHelper.AdvCallBack() {
            @Override
            public void onResponseAdvCallBack(Object obj) {
                if (obj instanceof OpenAdvBean) {
                    advBeanVideo = (OpenAdvBean) obj;
                }
            }
        });
        // Shows the day or night icon that matches the current skin.
        setivDayNightModel();
    }

    /**
     * Reads the local collection state. While it is false, the back button offers to add the book
     * and the menu shows the add-to-bookcase button.
     */
    private void checkIsCollected() {
        mIsCollected = NovelCollectionSync.isNovelColletedById(novelId);
    }

    /**
     * Applies the saved page-turn mode to the factory and marks its icon. It runs again after a
     * configuration change.
     */
    private void initAnimStyle() {
        int mode = NovelSetConfigBean.getPageTurningMode(context);
        mFactory.setReadAnimStyle(mode);
        setAnimStyleSelected(mode);
    }

    /**
     * The night skin forces background style 6 and leaves the icon selection untouched. The day
     * skin applies the saved style and selects its icon.
     */
    private void initBgStyle() {
        if (SkinPreference.getInstance().isNight()) {
            mFactory.setPageBackgroundStyle(6);
        } else {
            int bgStyle = NovelSetConfigBean.getBackgroundStyle(context);
            mFactory.setPageBackgroundStyle(bgStyle);
            setBgSelected(bgStyle);
        }
    }

    /**
     * The eye-protection overlay colour is set on every call. Only its visibility and the button
     * colours follow the saved flag.
     */
    private void initEyeSave() {
        viewEyeSave.setBackgroundColor(OtherUtils.getColor(20));
        if (NovelSetConfigBean.isEyeProtectionMode(context)) {
            viewEyeSave.setVisibility(View.VISIBLE);
            ivEyeProtect.setImageResource(R.mipmap.icon_setting_eye_selected);
            tvEyeProtect.setTextColor(getResources().getColor(R.color.novelColorBright));
        } else {
            viewEyeSave.setVisibility(View.GONE);
            ivEyeProtect.setImageResource(R.mipmap.icon_setting_eye);
            tvEyeProtect.setTextColor(getResources().getColor(R.color.colorBlack6));
        }
    }

    /**
     * Shows the saved speed step. The label adds 10, so steps 0 to 90 appear as 10 to 100.
     */
    private void initAutoSpeed() {
        final int autoSpeed = NovelSetConfigBean.getNovelSaveAutoReadSpeed(context);
        sbAutoSpeedProgress.setProgress(autoSpeed);
        tvAutoPop.setText(String.valueOf(autoSpeed + 10));
        // Posted because the seek bar's width is 0 until layout. Example: width 500, left 40 and
        // step 50 give x = 500 × 50/103 + 40 ≈ 282.7.
        sbAutoSpeedProgress.post(new Runnable() {
            @Override
            public void run() {
                float pro = autoSpeed / 103f;
                float x = sbAutoSpeedProgress.getWidth() * pro + sbAutoSpeedProgress.getLeft();
                rlAutoPop.setX(x);
            }
        });
    }

    /**
     * The pager must be built first, because it inflates the catalog and mark pages that the next
     * two calls search for views.
     */
    private void initSlideView() {
        initViewPager();
        initViewCatalog();
        initViewMark();
    }

    /**
     * Called once from the delayed start-up block, after mFactory, novelReadCenter and
     * downloadDialog exist.
     */
    public void initListener() {
        initCatalogListener();
        initMarkListener();
        initSeekBarListener();
        initFactoryListener();
        initDownLoadProgressListener();
    }

    /**
     * Cached data is used only for a logged-in user. The catalog key combines a prefix and the
     * novel id; the purchase key also adds the user id, so user 3 with novel 7 reads
     * "NOVEL_SAVE_BUY37".
     */
    public void initData() {
        int userId = 0;
        boolean isHasCache = false;
        ACache aCache = Utils.getACache(context);
        NovelUserBean userBean = NovelUserBean.getUserBean();
        if (userBean != null) {
            userId = userBean.Uid;
            String catalogKey = "NOVEL_SAVE_CATALOG" + novelId;
            String buyKey = "NOVEL_SAVE_BUY" + userBean.Uid + novelId;
            if (aCache != null) {
                NovelSeasonAllBean bean = (NovelSeasonAllBean) aCache.getAsObject(catalogKey);
                if (bean != null && bean.list != null && bean.list.size() > 0) {
                    mChapterInfoBeans = bean.list;
                    // In whole-book mode only the catalog cache is needed, because onResponse
                    // marks every chapter from isBuy. In per-chapter mode the cached list of
                    // bought chapter ids is also required before the cache counts as a hit.
                    if (isBuyAll) {
                        isHasCache = true;
                        onCatalogResponse(bean.list, true);
                    } else {
                        NovelBuyChapterAllBean buyBean = (NovelBuyChapterAllBean) aCache.getAsObject(buyKey);
                        if (buyBean != null && buyBean.list != null) {
                            isHasCache = true;
                            onCatalogResponse(bean.list, buyBean.list, true);
                        }
                    }
                }
            }
        }

        // With no cache hit, the catalog loading view shows and the request starts 500 ms later.
        // With a hit, the catalog still refreshes, but isOnlyData keeps a failed refresh from
        // covering the page with an error.
        if (!isHasCache) {
            mCatalogLoadingView.setProgress(true, false, "");
            mCatalogLoadingView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getCatalogData(true);
                }
            }, 500);
        } else {
            getCatalogData(true, true);
        }

        boolean isHasMarkCache = false;
        // With no user, userId stays 0; novel 7 then reads the key "NOVEL_SAVE_MARK07".
        String markKey = "NOVEL_SAVE_MARK" + userId + novelId;
        if (aCache != null) {
            final NovelMarkBean novelMarkBean = (NovelMarkBean) aCache.getAsObject(markKey);
            if (novelMarkBean != null && novelMarkBean.getList() != null) {
                isHasMarkCache = true;
                // Cached marks are shown after 500 ms. The loading, refresh and footer states are
                // ended by hand, as a finished network load would end them.
                mMarkRecyclerViewEmpty.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mMarkLoadingView.setProgress(false, false, "");
                        mMarkRefresh.refreshComplete();
                        mMarkFooter.loadMoreComplete();
                        onMarkResponse(novelMarkBean.getList());
                    }
                }, 500);
            }
        }
        if (!isHasMarkCache) {
            getMarkData();
        }
        // Reports that the book was opened.
        addUserRead();
    }

    private void addUserRead() {
        NovelAddUserReadRequest request = new NovelAddUserReadRequest();
        request.novel_id = novelId;
        request.chapter_id = chapterId;
        // Does nothing until the factory exists. When there is no current page, the page offset is
        // left unset.
        if (mFactory != null) {
            NovelPageInfoBean curpage = mFactory.getMCurPage();
            if (curpage != null)
                request.page = curpage.getBegin();
            if (novelReadCenter != null)
                novelReadCenter.postAddUserRead(this, request);
        }
    }

    /**
     * One ButterKnife handler serves every menu and setting view; each branch below is chosen by
     * view id.
     */
    @OnClick({R.id.ll_top_bar, R.id.ll_setting_in, R.id.ll_setting_lightness_in, R.id.ll_setting_more_in, R.id.ll_setting,
            R.id.ll_setting_lightness, R.id.ll_setting_more, R.id.iv_back, R.id.tv_pre_chapter, R.id.tv_nex_chapter,
            R.id.ll_btn_catalog, R.id.ll_btn_lightness, R.id.ll_btn_mark, R.id.ll_btn_setting,
            R.id.ll_setting_anim, R.id.iv_font_minus, R.id.iv_font_plus, R.id.iv_bg_0,
            R.id.iv_bg_1, R.id.iv_bg_2, R.id.iv_bg_3, R.id.iv_bg_4, R.id.iv_bg_5,
            R.id.tv_line_space_0, R.id.tv_line_space_1, R.id.tv_line_space_2, R.id.tv_line_space_3,
            R.id.tv_line_space_4, R.id.ll_btn_page_anim, R.id.ll_btn_auto_read,
            R.id.ll_btn_eye_protect, R.id.ll_btn_setting_more,
            R.id.ll_anim_real, R.id.ll_anim_cover, R.id.ll_anim_none, R.id.ll_setting_auto_read,
            R.id.iv_lightness_minus, R.id.iv_lightness_plus, R.id.tv_lightness_system,
            R.id.iv_sort_type, R.id.iv_download, R.id.ll_add_book2bookcase, R.id.btn_auto_speed_minus, R.id.btn_auto_speed_plus,
            R.id.ll_auto_read_quit, R.id.iv_more, R.id.iv_day_night_model, R.id.iv_chapter_back})
    public void onViewClicked(View v) {
        // Clicks that arrive during a menu animation are dropped.
        if (!canTouch) {
            return;
        }
        int id = v.getId();
        if (id == R.id.iv_back) {
            onBackPressed();
        } else if (id == R.id.ll_top_bar || id == R.id.ll_setting_in
                || id == R.id.ll_setting_lightness_in || id == R.id.ll_setting_more_in
                || id == R.id.ll_setting_auto_read_in) {
            //点击菜单内的空白区域不做处理

        } else if (id == R.id.ll_setting || id == R.id.ll_setting_lightness || id == R.id.ll_setting_more
                || id == R.id.ll_setting_anim || id == R.id.ll_setting_auto_read) {
            // Tapping the dimmed area outside any open panel closes it through toggleMenu.
            toggleMenu();
        } else if (id == R.id.tv_pre_chapter) {
            // Moves to the previous chapter. The id is stored first so the reading report and
            // saved progress follow the move.
            try {
                if (mFactory == null || mFactory.getMCurChapter() == null) {
                    return;
                }
                NovelSeasonBean.CatalogBean preCatalog = mFactory.getPreChapter(mFactory.getMCurChapter().getNovel_chapter_id());
                if (preCatalog == null) {
                    return;
                }
                updateChapterId(preCatalog.getNovel_chapter_id());
                DecimalFormat df = new DecimalFormat("#0.0");
                int index = mFactory.getChapterIndexById(preCatalog.novel_chapter_id);
                int chapterCount;
                if (novelInfo != null && novelInfo.catalogBeanList != null) {
                    chapterCount = novelInfo.catalogBeanList.size();
                } else {
                    chapterCount = 100;
                }
                // The percentage here is index / count, and count falls back to 100 when there is
                // no catalog. Example: index 9 with no catalog shows "9.0%".
                String progress = df.format(((double) index / (double) chapterCount) * 100) + "%";
                tvChapterPress.setText(progress);
                sbChapterProgress.setProgress(index);
                // Reveals the chapter info row and hides the day/night button while the row is
                // shown.
                if (llChapterInfo.getVisibility() == View.GONE) {
                    llChapterInfo.setVisibility(View.VISIBLE);
                    ivDayNightModel.startAnimation(mAlphaOutAnim);
                    ivDayNightModel.setVisibility(View.GONE);
                }
                // Loads the target chapter from its start, then prefetches the chapters on either
                // side.
                mFactory.getChapterContent(0, preCatalog.getNovel_chapter_id());
                mFactory.cachePreAndNextChapter(preCatalog.getNovel_chapter_id());
            } catch (Throwable e) {
                LogUtil.e("Throwable");
            }
        } else if (id == R.id.tv_nex_chapter) {
            // Follows the same steps as the previous-chapter branch, moving forward instead.
            try {
                if (mFactory == null || mFactory.getMCurChapter() == null) {
                    return;
                }
                NovelSeasonBean.CatalogBean nexCatalog = mFactory.getNexChapter(mFactory.getMCurChapter().getNovel_chapter_id());
                if (nexCatalog == null) {
                    return;
                }
                updateChapterId(nexCatalog.getNovel_chapter_id());
                DecimalFormat df = new DecimalFormat("#0.0");
                int index = mFactory.getChapterIndexById(nexCatalog.novel_chapter_id);
                int chapterCount;
                if (novelInfo != null && novelInfo.catalogBeanList != null) {
                    chapterCount = novelInfo.catalogBeanList.size();
                } else {
                    chapterCount = 100;
                }
                String progress = df.format(((double) index / (double) chapterCount) * 100) + "%";
                tvChapterPress.setText(progress);
                sbChapterProgress.setProgress(index);
                if (llChapterInfo.getVisibility() == View.GONE) {
                    llChapterInfo.setVisibility(View.VISIBLE);
                    ivDayNightModel.startAnimation(mAlphaOutAnim);
                    ivDayNightModel.setVisibility(View.GONE);
                }
                mFactory.getChapterContent(0, nexCatalog.getNovel_chapter_id());
                mFactory.cachePreAndNextChapter(nexCatalog.getNovel_chapter_id());
            } catch (Throwable e) {
                LogUtil.e("Throwable");
            }
        } else if (id == R.id.ll_btn_catalog) {
            // Both adapters are refreshed before the drawer opens, so the reading-chapter
            // highlight is current.
            if (catalogAdapter != null) {
                catalogAdapter.notifyDataSetChanged();
            }
            if (markAdapter != null) {
                markAdapter.notifyDataSetChanged();
            }
            toggleMenu();
            dlReadDrawer.openDrawer(llReadSide);
        } else if (id == R.id.ll_btn_lightness) {
            if (PhoneHelper.getInstance().isNetworkAvailable()) {
                toggleMenuLightness();
            } else {
                PhoneHelper.getInstance().show(getString(R.string.novel_msg_network_error));
            }
        } else if (id == R.id.ll_btn_mark) {
            if (PhoneHelper.getInstance().isNetworkAvailable()) {
                try {
                    // The mark icon's tag is set by the centre-tap handler and by addMark. A tag
                    // of true, or no tag yet, removes the first mark found on this page; false
                    // adds a new mark.
                    if (ivMarkIc == null || ivMarkIc.getTag() == null || (Boolean) ivMarkIc.getTag()) {
                        List<NovelMarkBean.MarkItemBean> markBeanList = OtherUtils.getPageMarkList(markList, mFactory.getMCurChapter().getNovel_chapter_id(), mFactory.getMCurPage());
                        if (!markBeanList.isEmpty()) {
                            delMark(markBeanList.get(0));
                        }
                        ivMarkIc.setTag(false);
                    } else {
                        addMark();
                    }
                    toggleMenu();
                } catch (Throwable e) {
                    LogUtil.e("Throwable");
                }
            } else {
                PhoneHelper.getInstance().show(getString(R.string.novel_msg_network_error));
            }
        } else if (id == R.id.ll_btn_setting) {
            if (PhoneHelper.getInstance().isNetworkAvailable()) {
                toggleMenuMore();
            } else {
                PhoneHelper.getInstance().show(getString(R.string.novel_msg_network_error));
            }
        } else if (id == R.id.iv_font_minus) {
            changeFontSize(-1);
        } else if (id == R.id.iv_font_plus) {
            changeFontSize(1);
        } else if (id == R.id.iv_bg_0) {
            setPageBackgroundStyle(0);
        } else if (id == R.id.iv_bg_1) {
            setPageBackgroundStyle(1);
        } else if (id == R.id.iv_bg_2) {
            setPageBackgroundStyle(2);
        } else if (id == R.id.iv_bg_3) {
            setPageBackgroundStyle(3);
        } else if (id == R.id.iv_bg_4) {
            setPageBackgroundStyle(4);
        } else if (id == R.id.iv_bg_5) {
            setPageBackgroundStyle(5);
        } else if (id == R.id.tv_line_space_0) {
            setSpace(0);
        } else if (id == R.id.tv_line_space_1) {
            setSpace(1);
        } else if (id == R.id.tv_line_space_2) {
            setSpace(2);
        } else if (id == R.id.tv_line_space_3) {
            setSpace(3);
        } else if (id == R.id.tv_line_space_4) {
            setSpace(4);
        } else if (id == R.id.ll_btn_page_anim) {
            toggleMenuAnim();
        } else if (id == R.id.ll_btn_auto_read) {
            // Auto reading needs a current chapter that is free (price ≤ 0) or bought
            // (novel_is_buy ≠ 0). It then starts only if a next chapter exists or the page is not
            // the chapter's last, but the menu closes in either case.
            try {
                final NovelSeasonBean.CatalogBean curChapter = mFactory.getMCurChapter();
                if (curChapter != null && (curChapter.novel_chapter_price <= 0 || curChapter.novel_is_buy != 0)) {
                    NovelSeasonBean.CatalogBean nexCatalog = mFactory.getNexChapter(curChapter.getNovel_chapter_id());
                    if (nexCatalog != null
                            || mFactory.getMCurPage().getIndex() < curChapter.pages.size() - 1) {
                        mFactory.startAutoRead();
                        showReadGuide();
                    }
                    toggleMenu();
                } else {
                    PhoneHelper.getInstance().show(getString(R.string.navel_please_buy));
                }
            } catch (Throwable e) {
                LogUtil.e("Throwable");
            }

        } else if (id == R.id.btn_auto_speed_minus) {
            setAutoReadSpeed(-1);
        } else if (id == R.id.btn_auto_speed_plus) {
            setAutoReadSpeed(1);
        } else if (id == R.id.ll_auto_read_quit) {
            // Stops auto reading for good, unlike the pause that a page tap uses.
            mFactory.stopAutoRead();
            toggleMenu();
        } else if (id == R.id.ll_btn_eye_protect) {
            // Toggles the overlay by its current visibility and saves the new flag.
            if (viewEyeSave.getVisibility() == View.GONE) {
                viewEyeSave.setVisibility(View.VISIBLE);
                ivEyeProtect.setImageResource(R.mipmap.icon_setting_eye_selected);
                NovelSetConfigBean.putEyeProtectionMode(context, true);
            } else {
                viewEyeSave.setVisibility(View.GONE);
                ivEyeProtect.setImageResource(R.mipmap.icon_setting_eye);
                NovelSetConfigBean.putEyeProtectionMode(context, false);
            }
            toggleMenu();
        } else if (id == R.id.ll_btn_setting_more) {
            NovelReadSettingActivity.startActivity(this);
            toggleMenu();
        } else if (id == R.id.ll_anim_real) {
            // Modes 0, 1 and 2 follow the order of the three icons in setAnimStyleSelected.
            setPageTurningMode(0);
        } else if (id == R.id.ll_anim_cover) {
            setPageTurningMode(1);
        } else if (id == R.id.ll_anim_none) {
            setPageTurningMode(2);
        } else if (id == R.id.iv_lightness_minus) {
            // Steps the lightness by one. setBrightness ignores values outside 0 to the seek bar's
            // maximum.
            int progress = sbLightnessProgress.getProgress() - 1;
            setBrightness(progress, sbLightnessProgress);
            NovelSetConfigBean.putLightness(context, progress);
        } else if (id == R.id.iv_lightness_plus) {
            int progress = sbLightnessProgress.getProgress() + 1;
            setBrightness(progress, sbLightnessProgress);
            NovelSetConfigBean.putLightness(context, progress);
        } else if (id == R.id.tv_lightness_system) {
            // The system-lightness button switches between lightness 255 and 0, and stores both
            // the value and the button's flag.
            boolean isSelect = !tvLightnessSystem.isSelected();
            if (isSelect) {
                setMaskView(255);
                sbLightnessProgress.setProgress(255);
                NovelSetConfigBean.putLightness(context, 255);
            } else {
                setMaskView(0);
                sbLightnessProgress.setProgress(0);
                NovelSetConfigBean.putLightness(context, 0);
            }
            setAutoBrightness(isSelect, tvLightnessSystem);
            NovelSetConfigBean.putSystemLightness(context, isSelect);
        } else if (id == R.id.iv_sort_type) {
            // Both branches reverse the lists; only the icon depends on the old order. sort flips
            // after the adapters receive the reordered lists.
            if (sort) {
                reverseCatalog();
                ivSortType.setImageResource(R.mipmap.ico_positive_sequence10);
            } else {
                reverseCatalog();
                ivSortType.setImageResource(R.mipmap.ico_reverse_order9);
            }
            catalogAdapter.setData(seasonList, chapterList);
            markAdapter.setList(markList);
            sort = !sort;
        } else if (id == R.id.iv_download) {
            // A whole-book novel that is not yet bought gets the purchase dialog instead of the
            // download dialog.
            if (isBuyAll) {
                if (isBuy) {
                    //去下载弹窗
                    showDownloadDialog();
                } else {
                    //去全本购买
                    showBuyBookDialog();
                }
            } else {
                //去下载弹窗
                showDownloadDialog();
            }
        } else if (id == R.id.ll_add_book2bookcase) {
            if (PhoneHelper.getInstance().isNetworkAvailable()) {
                add2Bookcase();
            } else {
                PhoneHelper.getInstance().show(getString(R.string.novel_msg_network_error));
            }
        } else if (id == R.id.iv_more) {
            if (PhoneHelper.getInstance().isNetworkAvailable()) {
                popupShowAsDropDown(ivMore);
            } else {
                PhoneHelper.getInstance().show(getString(R.string.novel_msg_network_error));
            }
        } else if (id == R.id.iv_day_night_model) {
            // The menu closes first and the mode switch runs 200 ms later. Afterwards a priced,
            // unbought chapter is redrawn through currentPage.
            toggleMenu();
            new RxTimerUtil().timer(200L, new RxTimerUtil.IRxNext() {

                @Override
                public void doNext(long number) {
                    setDayNightModel();
                    try {
                        if (mFactory != null && mFactory.getMCurChapter() != null
                                && mFactory.getMCurChapter().novel_chapter_price > 0
                                && mFactory.getMCurChapter().novel_is_buy == 0) {
                            mFactory.currentPage();
                        }
                    } catch (Throwable e) {
                        LogUtil.e("Throwable");
                    }

                }
            });
        } else if (id == R.id.iv_chapter_back) {
            // Returns to the chapter at preProgress, the seek-bar position where the last drag
            // began.
            if (novelInfo != null && novelInfo.catalogBeanList != null) {
                NovelSeasonBean.CatalogBean catalog = novelInfo.catalogBeanList.get(preProgress);
                if (catalog != null) {
                    updateChapterId(catalog.getNovel_chapter_id());
                    long targetChapterId = catalog.getNovel_chapter_id();
                    DecimalFormat df = new DecimalFormat("#0.0");
                    // This label uses (preProgress + 1) / count; preProgress 4 out of 50 chapters
                    // shows "10.0%".
                    String progress = df.format(((double) (preProgress + 1) / (double) novelInfo.catalogBeanList.size()) * 100) + "%";
                    tvChapterPress.setText(progress);
                    sbChapterProgress.setProgress(mFactory.getChapterIndexById(targetChapterId));
                    mFactory.getChapterContent(0, targetChapterId);
                    mFactory.cachePreAndNextChapter(targetChapterId);
                }
            }
        }
    }

    /**
     * Copies every pixel through an int array of width × height into a new ARGB_8888 bitmap. A
     * 1080 × 1920 source needs an array of 2,073,600 ints.
     */
    private Bitmap getTransparentBitmapCopy(Bitmap srcBitmap) {
        // 源图片的宽度和高度
        int picWidth = srcBitmap.getWidth();
        int picHeight = srcBitmap.getHeight();
        Bitmap sourceImg = Bitmap.createBitmap(picWidth, picHeight, Bitmap.Config.ARGB_8888);
        int[] argb = new int[picWidth * picHeight];
        // 获得图片的ARGB值
        srcBitmap.getPixels(argb, 0, picWidth, 0, 0, picWidth, picHeight);
        sourceImg.setPixels(argb, 0, picWidth, 0, 0, picWidth, picHeight);
        return sourceImg;
    }

    /**
     * 切换日夜间模式，用当前页截图淡出过渡
     */
    private void setDayNightModel() {
        // A snapshot of the current page is laid over the reader at full opacity and the skin is
        // switched beneath it. After 100 ms the snapshot fades out over 1000 ms, hiding the
        // redraw.
        try {
            Bitmap bitmap = Bitmap.createBitmap(pvNovelView.getReallyBitmap());
            // A recycled bitmap cannot be drawn, so it takes the fallback path that switches the
            // mode without the overlay.
            if (bitmap != null && bitmap.isRecycled()) {
                bitmap = null;
            }
            if (bitmap != null) {
                sdvNight.getHierarchy().setPlaceholderImage(new BitmapDrawable(bitmap));
                sdvNight.setVisibility(View.VISIBLE);
                sdvNight.setAlpha(1.0f);
                // Leaving night mode sets lightness to 255 under the overlay. When the fade ends
                // and the new mode is night, lightness goes back to 0.
                if (SkinPreference.getInstance().isNight()) {
                    setMaskView(255);
                }
                // Passing false keeps setDayNightModelAnime from touching lightness, because the
                // lines above and the fade listener already handle it.
                setDayNightModelAnime(false);
                new RxTimerUtil().timer(100L, new RxTimerUtil.IRxNext() {

                    @Override
                    public void doNext(long number) {

                        // The activity and view are checked again, because the timer and the
                        // animation end can fire after the screen has finished.
                        if (context != null && !context.isFinishing() && sdvNight != null) {
                            sdvNight.animate().setDuration(1000).alpha(0).setListener(new OnAnimatorListenerImp(){

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    if (context != null && !context.isFinishing() && sdvNight != null) {
                                        sdvNight.setVisibility(View.GONE);
                                        if (SkinPreference.getInstance().isNight()) {
                                            setMaskView(0);
                                        }
                                    }
                                }
                            }).start();
                        }

                    }
                });

            } else {
                // With no snapshot, or after any error, the mode switches at once, and
                // setDayNightModelAnime makes the lightness change itself.
                sdvNight.setVisibility(View.GONE);
                setDayNightModelAnime(true);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            sdvNight.setVisibility(View.GONE);
            setDayNightModelAnime(true);
        }

    }

    /**
     * Flips the stored skin flag. Going from night to day restores the saved background; going
     * from day to night applies style 6. With isMask set, lightness goes to 255 when leaving night
     * and 0 when entering it.
     */
    private void setDayNightModelAnime(boolean isMask) {
        if (SkinPreference.getInstance().isNight()) {
            mFactory.setPageBackgroundStyle(NovelSetConfigBean.getBackgroundStyle(context));
            SkinPreference.getInstance().putNight(false).commitEditor();
            if (isMask) {
                setMaskView(255);
            }
        } else {
            if (isMask) {
                setMaskView(0);
            }
            SkinPreference.getInstance().putNight(true).commitEditor();

            mFactory.setPageBackgroundStyle(6);
        }
        setivDayNightModel();
    }

    /**
     * Saves the value, sets the mask colour from LightnessController, and moves the lightness seek
     * bar. If the progress changes, the seek-bar listener fires and applies the same value once
     * more.
     */
    private void setMaskView(int lightValue) {
        try {
            NovelSetConfigBean.putLightness(context, lightValue);
            viewMask.setBackgroundColor(Color.parseColor(LightnessController.getMaskAlpha(lightValue)));
            sbLightnessProgress.setProgress(lightValue);
        } catch (Throwable e) {
            LogUtil.e(e);
        }
    }

    /**
     * Keeps the step within 0 to 90 and shows it as step + 10. A +1 at step 90 is refused, so the
     * label stays "100".
     */
    private void setAutoReadSpeed(int action) {
        int progress = sbAutoSpeedProgress.getProgress();
        if (progress + action >= 0 && progress + action <= 90) {
            sbAutoSpeedProgress.setProgress(progress + action);
            tvAutoPop.setText(String.valueOf((progress + action) + 10));
        }
    }

    /**
     * Dispatches intents posted on EventBus by other screens, according to their action. Branches
     * touch views, so delivery is on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {
        if (intent != null && intent.getAction() != null) {
            switch (intent.getAction()) {
                case "NOVEL_ACTION_GET_READ_PAGE_SHOW_SET":
                    mFactory.getNovelShowSet();
                    break;
                case "NOVEL_ACTION_IS_LANDSCAPE_SWITCH":
                    setLandscapeSwitch();
                    break;
                case "NOVEL_ACTION_SCREEN_ALWAYS_ON":
                    setScreenAlwaysOn();
                    break;
                case "NOVEL_SAVE_SINGLE_HAND_MODEL":
                    mFactory.setOneHandMode(NovelSetConfigBean.isSingleHandModel(context));
                    break;
                //设置UI
                case "NOVEL_ACTION_CHAPTER_SUCCESS":
                    // A chapter has loaded. If the full-screen loading view is still up, its size
                    // is compared with the page view's stored screen size: width in landscape,
                    // height in portrait. A mismatch rebuilds the page bitmap and lays the text
                    // out again; a match shows the menu guide.
                    if (loadingView.getVisibility() == View.VISIBLE) {
                        if (OtherUtils.isLandscape(context)) {
                            if (loadingView.getWidth() != pvNovelView.getmScreenWidth()) {
                                pvNovelView.setmScreenWidth(loadingView.getWidth());
                                pvNovelView.setmScreenHeight(loadingView.getHeight());
                                pvNovelView.createBitmap();
                                mFactory.reSetData();
                            } else {
                                showReadMuneGuide();
                            }

                        } else {
                            if (loadingView.getHeight() != pvNovelView.getmScreenHeight()) {
                                pvNovelView.setmScreenWidth(loadingView.getWidth());
                                pvNovelView.setmScreenHeight(loadingView.getHeight());
                                pvNovelView.createBitmap();
                                mFactory.reSetData();
                            } else {
                                showReadMuneGuide();
                            }
                        }
                        // The loading view is hidden 500 ms later, after the page has been drawn.
                        loadingView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadingView.setVisibility(View.GONE);
                            }
                        }, 500);
                    }
                    cancelProgressDialog();
                    break;
                case "NOVEL_ACTION_CHAPTER_FAIL":
                    // The error state appears only while the loading view still covers the page.
                    if (loadingView.getVisibility() == View.VISIBLE) {
                        loadingView.setProgress(false, true, R.string.msg_network_error);
                    }
                    cancelProgressDialog();
                    break;
                case "NOVEL_ACTION_ADD_MARK_SUCCESS":
                    getMarkData();
                    break;
                case "NOVEL_ACTION_READ_PAGE_DEL_MARK":
                    // Mark deletions requested from another screen carry the mark as a
                    // serializable extra.
                    NovelMarkBean.MarkItemBean bean = (NovelMarkBean.MarkItemBean) intent.getSerializableExtra("intent_bean");
                    delMark(bean);
                    break;
                case "NOVEL_ACTION_REFRESH_BUY_CUR_CHAPTER":
                    buyThisChapter();
                    break;
                case "NOVEL_ACTION_REFRESH_SHOW_COMMENTS":
                    refreshChapterContent();
                    break;
                case "ACTION_REFRESH_NOVEL_CATALOG":
                    // A chapter finished downloading; its id marks it as downloaded in the catalog
                    // without a reload.
                    if (intent.hasExtra("intent_id"))
                        refreshDown(intent.getLongExtra("intent_id", 0));
                    break;
                // Login and logout both refresh the coin display and reload the catalog and
                // purchase list. The false flag means checkAutoBuy only reloads content and makes
                // no purchase.
                case "NOVEL_EVENT_LOGIN":
                case "NOVEL_EVENT_LOGOUT":
                    setUIUserCoin();
                    getCatalogData(false);
                    break;
                // After a whole-book purchase, every chapter is marked bought from the saved
                // season list.
                case "NOVEL_EVENT_BUY_ALL_BOOK":
                    isBuy = true;
                    updateBuyAllBookView();
                    onResponse(mChapterInfoBeans);
                    break;
            }
        }
    }

    /**
     * Updates the coin balance shown in the download dialog and redraws the page. Errors, such as
     * a missing factory, are logged.
     */
    private void setUIUserCoin() {
        try {
            if (downloadDialog != null) {
                downloadDialog.setMoney();
            }
            mFactory.currentPage();
        } catch (Exception e) {
            LogUtil.e("Exception");
        }
    }

    /**
     * Loads the animations once; later calls return at the first check.
     */
    private void initMenuAnim() {
        if (mTopInAnim != null) {
            return;
        }
        mTopInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_top_in);
        mTopOutAnim = AnimationUtils.loadAnimation(this, R.anim.slide_top_out);
        mRightInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_right_in);
        mRightOutAnim = AnimationUtils.loadAnimation(this, R.anim.slide_right_out);
        mBottomInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_in);
        mBottomOutAnim = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_out);
        mAlphaInAnim = AnimationUtils.loadAnimation(this, R.anim.anima_alpha_share_in);
        mAlphaOutAnim = AnimationUtils.loadAnimation(this, R.anim.anima_alpha_share_out);
        // Only the out animations are shortened to 200 ms.
        mAlphaOutAnim.setDuration(200);
        mTopOutAnim.setDuration(200);
        mBottomOutAnim.setDuration(200);
        mRightOutAnim.setDuration(200);

        // 设置动画监听器
        mBottomInAnim.setAnimationListener(this);
        mBottomOutAnim.setAnimationListener(this);
        mRightInAnim.setAnimationListener(this);
        mRightOutAnim.setAnimationListener(this);
        mAlphaInAnim.setAnimationListener(this);
        mAlphaOutAnim.setAnimationListener(this);
    }

    /**
     * Together with onAnimationEnd, this brackets every listened-to animation with canTouch false.
     */
    @Override
    public void onAnimationStart(Animation animation) {
        canTouch = false;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        canTouch = true;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    /**
     * Swaps the main settings panel for the lightness panel. The top bar stays visible, and
     * toggleMenu's lightness branch later hides both.
     */
    private void toggleMenuLightness() {
        hideAddBook2bookcaseBtn();
        llSetting.startAnimation(mBottomOutAnim);
        llSetting.setVisibility(View.GONE);
        llSettingLightness.setVisibility(View.VISIBLE);
        llSettingLightness.startAnimation(mBottomInAnim);
        if (llChapterInfo.getVisibility() == View.VISIBLE) {
            llChapterInfo.setVisibility(View.GONE);
        }
    }

    private void toggleMenuMore() {
        hideAddBook2bookcaseBtn();
        llSetting.startAnimation(mBottomOutAnim);
        llSetting.setVisibility(View.GONE);
        llSettingMore.setVisibility(View.VISIBLE);
        llSettingMore.startAnimation(mBottomInAnim);
        if (llChapterInfo.getVisibility() == View.VISIBLE) {
            llChapterInfo.setVisibility(View.GONE);
        }
    }

    /**
     * Reached from the more-settings panel, which it replaces with the page-animation panel.
     */
    private void toggleMenuAnim() {
        llSettingMore.startAnimation(mBottomOutAnim);
        llSettingMore.setVisibility(View.GONE);
        llSettingAnim.setVisibility(View.VISIBLE);
        llSettingAnim.startAnimation(mBottomInAnim);
        if (llChapterInfo.getVisibility() == View.VISIBLE) {
            llChapterInfo.setVisibility(View.GONE);
        }
    }

    /**
     * Used when a tap pauses auto reading. It shows the top bar and the auto-read panel with the
     * saved speed and bubble position.
     */
    private void toggleMenuAutoRead() {
        llTopBar.setVisibility(View.VISIBLE);
        llTopBar.startAnimation(mTopInAnim);
        llSettingAutoRead.setVisibility(View.VISIBLE);
        llSettingAutoRead.startAnimation(mBottomInAnim);
        initAutoSpeed();
        if (llChapterInfo.getVisibility() == View.VISIBLE) {
            llChapterInfo.setVisibility(View.GONE);
        }

    }

    /**
     * Chooses by which panel is visible, testing main settings, lightness, animation, more and
     * auto-read in that order. If none is visible, it opens the top bar and main settings. Every
     * closing branch hides the status bar again.
     */
    private void toggleMenu() {
        initMenuAnim();
        if (llSetting.getVisibility() == View.VISIBLE) {
            hideAddBook2bookcaseBtn();
            llTopBar.startAnimation(mTopOutAnim);
            llSetting.startAnimation(mBottomOutAnim);
            llTopBar.setVisibility(View.GONE);
            llSetting.setVisibility(View.GONE);
            if (llChapterInfo.getVisibility() == View.VISIBLE) {
                llChapterInfo.setVisibility(View.GONE);
            }
            hideStatusBar();
        } else if (llSettingLightness.getVisibility() == View.VISIBLE) {
            llTopBar.startAnimation(mTopOutAnim);
            llSettingLightness.startAnimation(mBottomOutAnim);
            llTopBar.setVisibility(View.GONE);
            llSettingLightness.setVisibility(View.GONE);
            hideStatusBar();
        } else if (llSettingAnim.getVisibility() == View.VISIBLE) {
            llTopBar.startAnimation(mTopOutAnim);
            llSettingAnim.startAnimation(mBottomOutAnim);
            llTopBar.setVisibility(View.GONE);
            llSettingAnim.setVisibility(View.GONE);
            hideStatusBar();
        } else if (llSettingMore.getVisibility() == View.VISIBLE) {
            llTopBar.startAnimation(mTopOutAnim);
            llSettingMore.startAnimation(mBottomOutAnim);
            llTopBar.setVisibility(View.GONE);
            llSettingMore.setVisibility(View.GONE);
            hideStatusBar();
        } else if (llSettingAutoRead.getVisibility() == View.VISIBLE) {
            llTopBar.startAnimation(mTopOutAnim);
            llSettingAutoRead.startAnimation(mBottomOutAnim);
            llTopBar.setVisibility(View.GONE);
            llSettingAutoRead.setVisibility(View.GONE);
            // Closing the auto-read panel resumes a paused session. The factory receives 90 −
            // step, so a displayed speed of 40 (step 30) passes 60.
            if (mFactory.getAutoReading()) {
                mFactory.setAutoReadSpeed(90 - sbAutoSpeedProgress.getProgress());
                mFactory.reStartAutoRead();
            }
            hideStatusBar();
        } else {
            llTopBar.setVisibility(View.VISIBLE);
            llSetting.setVisibility(View.VISIBLE);

            llTopBar.startAnimation(mTopInAnim);
            llSetting.startAnimation(mBottomInAnim);
            showAddBook2bookcaseBtn();
            showStatusBar();

            //显示进度
            if (catalogAdapter != null && chapterId != catalogAdapter.getReadingChapterId()) {
                // Progress is refreshed only when chapterId differs from the adapter's highlighted
                // chapter. Index 9 of 50 shows "18.0%"; a missing catalog throws and is logged.
                try {
                    DecimalFormat df = new DecimalFormat("#0.0");
                    int index = mFactory.getChapterIndexById(chapterId);
                    String progress = df.format(((double) index / (double) novelInfo.catalogBeanList.size()) * 100) + "%";
                    tvChapterPress.setText(progress);
                    sbChapterProgress.setProgress(index);
                } catch (Exception e) {
                    LogUtil.e("Exception");
                }
            }
        }
    }

    /**
     * 改变字体大小
     *
     * @param action 操作（-1：-1,1:+1,0:设置）
     */
    private void changeFontSize(int action) {
        // An action of 0 re-applies the current step. Valid steps 0 to 8 map to step × 2 + 12 dp,
        // so step 0 is 12 dp and step 8 is 28 dp; the step itself is what gets stored.
        int size = sbFontProgress.getProgress();
        if ((size + action) >= 0 && (size + action) <= 8) {
            sbFontProgress.setProgress(size + action);
            int textSize = PhoneHelper.getInstance().dp2Px((size + action) * 2 + 12);
            mFactory.changeFontSize(textSize);
            NovelSetConfigBean.putTextSize(context, (size + action));
        }
    }

    /**
     * 设置亮度
     *
     * @param value 亮度值
     */
    private void setBrightness(int value, SeekBar sbLightnessProgress) {
        // Values outside 0 to the seek bar's maximum are ignored. A manual change first switches
        // the system-lightness button off.
        if (value >= 0 && value <= sbLightnessProgress.getMax()) {
            if (tvLightnessSystem.isSelected()) {
                setAutoBrightness(false, tvLightnessSystem);
            }
            sbLightnessProgress.setProgress(value);
            setMaskView(value);
        }
    }

    /**
     * 自动亮度设置
     *
     * @param isSelect true:开启
     * @param tvSystem tvSystem
     */
    private void setAutoBrightness(boolean isSelect, TextView tvSystem) {
        // Changes only the text colour and the selected state; lightness is set by the callers.
        if (isSelect) {
            tvSystem.setTextColor(getResources().getColor(R.color.novelColorPrimary));
        } else {
            tvSystem.setTextColor(getResources().getColor(R.color.colorBlack6));
        }
        tvSystem.setSelected(isSelect);
    }

    /**
     * 正逆序
     */
    private void reverseCatalog() {
        // Reverses the season order and each season's chapters in place, so the adapter's parallel
        // lists stay aligned. markList is not reordered. A null list throws and is caught.
        try {
            Collections.reverse(seasonList);
            Collections.reverse(chapterList);
            for (int i = 0; i < chapterList.size(); i++) {
                if (chapterList.get(i) != null) {
                    Collections.reverse(chapterList.get(i));
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置背景
     *
     * @param backgroundStyle 背景样式ID
     */
    private void setPageBackgroundStyle(int backgroundStyle) {

        // In the night skin, manual backgrounds are refused with a toast and the stored style is
        // kept.
        if (!SkinPreference.getInstance().isNight()) {
            mFactory.setPageBackgroundStyle(backgroundStyle);
            NovelSetConfigBean.putBackgroundStyle(context, backgroundStyle);
            setBgSelected(backgroundStyle);
        } else {
            PhoneHelper.getInstance().show(R.string.novel_can_not_change_bg);
        }
    }

    /**
     * 选中指定的背景Icon
     *
     * @param backgroundStyle 背景样式ID
     */
    private void setBgSelected(int backgroundStyle) {
        // Position backgroundStyle gets the check icon and the rest get a transparent image. A
        // style outside 0 to 5 leaves none selected.
        ImageView[] icons = {ivBg0, ivBg1, ivBg2, ivBg3, ivBg4, ivBg5};
        for (int i = 0; i < icons.length; i++) {
            if (i == backgroundStyle) {
                icons[i].setImageResource(R.mipmap.icon_select_bj);
            } else {
                icons[i].setImageResource(R.color.colorTransparent);
            }
        }
    }

    /**
     * 设置行间距
     *
     * @param lineSpace 行间距
     */
    private void setSpace(int lineSpace) {
        mFactory.changeLineSpace(lineSpace);
        NovelSetConfigBean.putLineSpacing(context, lineSpace);
        setSpaceSelected(lineSpace);
    }

    /**
     * 选中指定的行间距Text
     *
     * @param lineSpace 行间距
     */
    private void setSpaceSelected(int lineSpace) {
        // Exactly one of the five entries is selected when lineSpace is 0 to 4; any other value
        // selects none.
        TextView[] tvSpaces = {tvLineSpace0, tvLineSpace1, tvLineSpace2, tvLineSpace3, tvLineSpace4};
        for (int i = 0; i < tvSpaces.length; i++) {
            if (i == lineSpace) {
                tvSpaces[i].setSelected(true);
            } else {
                tvSpaces[i].setSelected(false);
            }
        }
    }

    /**
     * 选中指定的翻页效果Icon
     *
     * @param mode 翻页效果，
     */
    private void setAnimStyleSelected(int mode) {
        // Shows only the check mark at position mode. The icons are ordered real, cover, none.
        ImageView[] icons = {ivAnimReal, ivAnimCover, ivAnimNone};
        for (int i = 0; i < icons.length; i++) {
            if (i == mode) {
                icons[i].setVisibility(View.VISIBLE);
            } else {
                icons[i].setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置翻页效果
     *
     * @param mode 翻页效果，
     */
    private void setPageTurningMode(int mode) {
        // Applies, stores and marks the mode, then closes the menu.
        mFactory.setReadAnimStyle(mode);
        NovelSetConfigBean.putPageTurningMode(context, mode);
        setAnimStyleSelected(mode);
        toggleMenu();
    }

    /**
     * 开启或关闭横竖屏切换
     */
    private void setLandscapeSwitch() {
        //设置屏幕方向
        if (NovelSetConfigBean.isLandscapeSwitch(context)) {
            // SENSOR lets the device rotate freely; otherwise the screen is held in portrait.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * 屏幕常亮设置
     */
    private void setScreenAlwaysOn() {
        //设置屏幕不息屏
        if (NovelSetConfigBean.isScreenAlwaysOn(context)) {
            // The flag is added or cleared on every call, so turning the setting off takes effect
            // at once.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * When offline or already collected, back behaves normally. Otherwise a dialog offers to add
     * the book; both buttons leave the screen, and the positive one calls add2Bookcase after the
     * back call.
     */
    @Override
    public void onBackPressed() {
        if (PhoneHelper.getInstance().isNetworkAvailable()) {
            if (mIsCollected) {
                super.onBackPressed();
            } else {
                new NovelDialog.Builder(this)
                        .setMessage(R.string.navel_collect_book)
                        .setSubMessage(R.string.navel_collect_book2bookcase)
                        .setPositiveButton(R.string.navel_collect_yes, true, new CanDialogInterface.OnClickListener() {
                            @Override
                            public void onClick(CanBaseDialog dialog, int which, CharSequence params, boolean[] canCheck) {
                                NovelReadActivity.super.onBackPressed();
                                add2Bookcase();
                            }
                        })
                        .setNegativeButton(R.string.navel_collect_no, true, new CanDialogInterface.OnClickListener() {
                            @Override
                            public void onClick(CanBaseDialog dialog, int which, CharSequence params, boolean[] canCheck) {
                                NovelReadActivity.super.onBackPressed();
                            }
                        }).show();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The download listener is detached first, so the service no longer calls back into this
     * screen. Reading time and position are then reported, and the page offset is read before the
     * factory is recycled after super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        NovelDownloadService.setOnNovelDownLoadProgressListener(null);
        updateReadTime();
        NovelPageInfoBean curPage = null;
        if (mFactory != null) {
            curPage = mFactory.getMCurPage();
        }
        long pageBegin = 0;
        if (curPage != null) {
            pageBegin = curPage.getBegin();
        }
        addUserRead();
        if (novelInfo != null && mFactory != null) {
            NovelCollectionSync.cacheBrowseRecordThread(novelInfo, mFactory.getMCurChapter(), pageBegin);
        }
        super.onDestroy();
        if (mFactory != null) {
            mFactory.recycle();
        }
    }

    /**
     * 初始化PopupWindow
     */
    private void initPopupWindow() {
        // Inflated once. The transparent background, outside-touch and focus settings let a tap
        // outside the popup dismiss it.
        final View popView = LayoutInflater.from(this).inflate(R.layout.novel_popup_more, null);
        popupWindow = new BasePopupWindow(popView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        //设置外部可点击（注意此点）
        popupWindow.setOutsideTouchable(true);
        popupWindow.setClippingEnabled(true);
        //设置可获取焦点
        popupWindow.setFocusable(true);

        // Kept in fields so that updateBuyAllBookView can hide the auto-buy row in whole-book
        // mode.
        llAutoNextChapter = popView.findViewById(R.id.ll_auto_buy_next_chapter);
        viewAutoBuyLine = popView.findViewById(R.id.view_auto_buy_line);
        final View llThisDetail = popView.findViewById(R.id.ll_this_detail);
        final View llThisShare = popView.findViewById(R.id.ll_this_share);
        final View llAutoNextChapter = popView.findViewById(R.id.ll_auto_buy_next_chapter);
        ivAuto = (ImageView) popView.findViewById(R.id.iv_auto_buy_next_chapter);
        tvAuto = (TextView) popView.findViewById(R.id.tv_auto_buy_next_chapter);
        View llThisHelp = popView.findViewById(R.id.ll_this_help);

        // The auto-buy row starts visible and is styled from the saved auto-buy flag.
        boolean isAutoBuy = NovelSetConfigBean.isNovelAutoBuy(context);
        llAutoNextChapter.setVisibility(View.VISIBLE);
        viewAutoBuyLine.setVisibility(View.VISIBLE);
        setPopAutoBuyBtnStyle(isAutoBuy, ivAuto, tvAuto);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every option closes the popup before acting.
                popupDismiss();
                int i = v.getId();
                if (i == R.id.ll_this_detail) {
                    // The detail option opens the detail screen with CLEAR_TOP and SINGLE_TOP,
                    // then finishes this reader.
                    Intent intent = new Intent(context, NovelDetailActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("intent_id", novelId);
                    Utils.startActivity(null, context, intent);
                    finish();
                } else if (i == R.id.ll_this_share) {
                    toggleMenu();
                    if (readShareDialog != null) {
                        readShareDialog.show();
                    }
                } else if (i == R.id.ll_auto_buy_next_chapter) {
                    setAutoBuyNext(true, ivAuto, tvAuto);
                } else if (i == R.id.ll_this_help) {
                    Intent intent = new Intent(context, NovelFeedBackActivity.class);
                    Utils.startActivity(v, context, intent);
                }
            }
        };
        llThisDetail.setOnClickListener(listener);
        llThisShare.setOnClickListener(listener);
        llAutoNextChapter.setOnClickListener(listener);
        llThisHelp.setOnClickListener(listener);
    }

    /**
     * Toggles the popup. The dismiss listener, set again on each call, restores the add button and
     * hides the status bar.
     */
    private void popupShowAsDropDown(View v) {
        if (popupWindow == null) {
            initPopupWindow();
        }
        if (popupWindow != null) {
            popupWindow.setOnDismissListener(() -> {
                showAddBook2bookcaseBtn();
                hideStatusBar();
            });
            if (popupWindow.isShowing()) {
                popupDismiss();
            } else {
                hideAddBook2bookcaseBtn();
                popupWindow.showAsDropDown(v);
            }

        }
    }

    /**
     * The add-to-bookcase button appears only for a book that is not collected. The day/night
     * button fades in every time.
     */
    private void showAddBook2bookcaseBtn() {
        if (!mIsCollected && llAddBook2bookcase.getVisibility() == View.GONE) {
            llAddBook2bookcase.setVisibility(View.VISIBLE);
            llAddBook2bookcase.startAnimation(mRightInAnim);
        }
        ivDayNightModel.setVisibility(View.VISIBLE);
        ivDayNightModel.startAnimation(mAlphaInAnim);
    }

    /**
     * Hides the add button only when it is showing for an uncollected book, and fades out the
     * day/night button only when it is visible.
     */
    private void hideAddBook2bookcaseBtn() {
        if (!mIsCollected && llAddBook2bookcase.getVisibility() == View.VISIBLE) {
            llAddBook2bookcase.startAnimation(mRightOutAnim);
            llAddBook2bookcase.setVisibility(View.GONE);
        }
        if (ivDayNightModel.getVisibility() == View.VISIBLE) {
            ivDayNightModel.startAnimation(mAlphaOutAnim);
            ivDayNightModel.setVisibility(View.GONE);
        }
    }

    /**
     * Assumes the popup exists. Its callers are the popup's own listener and the showing branch of
     * popupShowAsDropDown.
     */
    private void popupDismiss() {
        popupWindow.dismiss();
    }

    /**
     * 初始化 viewPage适配器
     */
    private void initViewPager() {
        // Two tabs, catalog then marks. mTabPager.create applies the tab settings made before it.
        mTabTitleList = new String[]{getResources().getString(R.string.read_list), getResources().getString(R.string.read_book_mark)};
        viewNovelCatalog = LayoutInflater.from(context).inflate(R.layout.novel_fragment_catalog_slide, null);
        viewNovelMark = LayoutInflater.from(context).inflate(R.layout.novel_fragment_mark, null);
        catalogAndMark = new ArrayList<>();
        catalogAndMark.add(viewNovelCatalog);
        catalogAndMark.add(viewNovelMark);
        pagerAdapter = new LoanCardPagerAdapter(context, catalogAndMark);
        vpReadSidePager.setAdapter(pagerAdapter);
        mTabPager.setTabMode(1);
        mTabPager.setTabGravity(1);
        mTabPager.setTabMinWidth(PhoneHelper.getInstance().dp2Px(80.0F));
        mTabPager.setTabs(vpReadSidePager, mTabTitleList, getResources().getColor(R.color.colorBlack7), App.getInstance().getResources().getColor(R.color.novelColorTabPagerViewBack), 15, R.layout.novel_item_read_mark_tab);
        mTabPager.setShapeSpace(PhoneHelper.getInstance().dp2Px(15.0F));
        mTabPager.setShapeColor(getResources().getColor(R.color.novelColorPrimary));
        mTabPager.create();
    }

    /**
     * 初始化适配器
     */
    private void initViewCatalog() {
        // The catalog loading view doubles as the list's empty view. The download icons start in
        // their download form, and updateBuyAllBookView later swaps them for buy icons when
        // needed.
        cvDownload = viewNovelCatalog.findViewById(R.id.cv_chapter_download);
        ivDownloadIco = (ImageView) viewNovelCatalog.findViewById(R.id.iv_download_ico);
        tvDownloadTip = (TextView) viewNovelCatalog.findViewById(R.id.tv_download_tip);
        mCatalogCanRefreshHeader = viewNovelCatalog.findViewById(R.id.can_refresh_header);
        mCatalogLoadingView = viewNovelCatalog.findViewById(R.id.loadingView);
        mCatalogRefresh = viewNovelCatalog.findViewById(R.id.refresh);
        mCatalogRefresh.setRefreshEnabled(true);
        mCatalogRecyclerViewEmpty = viewNovelCatalog.findViewById(R.id.can_content_view);
        mCatalogRecyclerViewEmpty.setLayoutManager(new LinearLayoutManagerFix(context));
        mCatalogRecyclerViewEmpty.setEmptyView(mCatalogLoadingView);
        llChapterDownload = (LinearLayout) viewNovelCatalog.findViewById(R.id.ll_chapter_download);
        tvSeasonFloat = (TextView) viewNovelCatalog.findViewById(R.id.tv_season_float);
        mCatalogFooter = viewNovelCatalog.findViewById(R.id.footer);
        mCatalogFooter.attachTo(mCatalogRecyclerViewEmpty, false);
        mCatalogFooter.getTextView().setText(getString(R.string.novel_empty_no_more));
        catalogAdapter = new NovelCatalogAdapter(this);
        mCatalogRecyclerViewEmpty.setAdapter(catalogAdapter);
        ivDownload.setImageResource(R.mipmap.icon_menu_download);
        ivDownloadIco.setImageResource(R.mipmap.ico_download_much);
        tvDownloadTip.setText(R.string.novel_download_some);
    }

    /**
     * The mark page's empty view asks the reader to add a mark. The adapter receives the list view
     * it fills.
     */
    private void initViewMark() {
        mMarkCanRefreshHeader = viewNovelMark.findViewById(R.id.can_refresh_header);
        mMarkLoadingView = viewNovelMark.findViewById(R.id.loadingView);
        mMarkLoadingView.setMessage(getString(R.string.novel_msg_do_not_add_mark));
        mMarkLoadingView.setDifinitionMsgDes(getString(R.string.novel_msg_please_add_mark));
        mMarkRefresh = viewNovelMark.findViewById(R.id.refresh);
        mMarkRefresh.setRefreshEnabled(true);
        mMarkRecyclerViewEmpty = (RecyclerViewEmpty) viewNovelMark.findViewById(R.id.can_content_view);
        mMarkRecyclerViewEmpty.setLayoutManager(new LinearLayoutManagerFix(context));
        mMarkRecyclerViewEmpty.setEmptyView(mMarkLoadingView);
        mMarkFooter = viewNovelMark.findViewById(R.id.footer);
        mMarkFooter.attachTo(mMarkRecyclerViewEmpty, false);
        mMarkFooter.getTextView().setText(getString(R.string.novel_empty_no_more));
        markAdapter = new NovelMarkAdapter(mMarkRecyclerViewEmpty);
        mMarkRecyclerViewEmpty.setAdapter(markAdapter);
    }

    /**
     * Pull-down hides the floating season label. A refresh reloads the catalog; retry reloads both
     * the catalog and the detail after 500 ms.
     */
    private void initCatalogListener() {
        //目录下拉刷新监听
        mCatalogRefresh.setOnStartUpListener(new CanRefreshLayout.OnStartUpListener() {
            @Override
            public void onUp() {
                tvSeasonFloat.setVisibility(View.GONE);
            }

            @Override
            public void onReset() {
                if (mCatalogCanRefreshHeader != null) {
                    mCatalogCanRefreshHeader.reSetRefreshTime();
                }
            }
        });
        //目录加载刷新监听
        mCatalogRefresh.setOnRefreshListener(new CanRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getCatalogData(true);
            }
        });
        mCatalogLoadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCatalogLoadingView.setProgress(true, false, "");
                mCatalogLoadingView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getCatalogData(true);
                        getNovelData();
                    }
                }, 500);
            }
        });
        catalogAdapter.setOnCatalogItemClickListener(new NovelCatalogAdapter.OnCatalogItemClickListener() {
            @Override
            public void onItemClick(NovelSeasonBean.CatalogBean catalogBean) {
                // The chapter is requested in mode 3 with offset 1. The returned flag lets a
                // chapter that is available offline open without a network.
                boolean load = mFactory.getChapterContent(3, novelId, catalogBean.getNovel_chapter_id(), 1L);
                mFactory.cachePreAndNextChapter(catalogBean.getNovel_chapter_id());
                // On success, progress is saved with offset 0, the highlight moves to the chosen
                // chapter, and the drawer closes.
                if (PhoneHelper.getInstance().isNetworkAvailable() || load) {
                    OtherUtils.saveCatalogDownloadArray(catalogBean.novel_id, null, catalogBean.novel_chapter_id, 0L);
                    updateChapterId(catalogBean.getNovel_chapter_id());
                    catalogAdapter.setReadingChapterId(catalogBean.novel_chapter_id);
                    catalogAdapter.notifyDataSetChanged();
                    dlReadDrawer.closeDrawers();
                } else {
                    PhoneHelper.getInstance().show(getString(R.string.novel_msg_network_error));
                }

            }
        });
        //设置浮动显示的季名
        mCatalogRecyclerViewEmpty.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (tvSeasonFloat.getVisibility() == View.GONE) {
                    tvSeasonFloat.setVisibility(View.VISIBLE);
                }
                // The floating label shows the adapter's text for the first visible row and hides
                // when that row has none.
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int position = manager.findFirstVisibleItemPosition();
                Object object = catalogAdapter.getItemString(position);
                if (object != null) {
                    tvSeasonFloat.setText(String.valueOf(object));
                } else {
                    tvSeasonFloat.setVisibility(View.GONE);
                }
            }
        });
        llChapterDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isBuyAll) {
                    if (isBuy) {
                        //去下载弹窗
                        showDownloadDialog();
                    } else {
                        //去全本购买
                        showBuyBookDialog();
                    }
                } else {
                    //去下载弹窗
                    showDownloadDialog();
                }
            }
        });
        vpReadSidePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // The sort button shows only on the catalog page, index 0. INVISIBLE keeps its
                // space in the layout.
                if (i == 0) {
                    ivSortType.setVisibility(View.VISIBLE);
                } else {
                    ivSortType.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        dlReadDrawer.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                //刷新一次
                if (catalogAdapter != null && chapterId != catalogAdapter.getReadingChapterId()) {
                    catalogAdapter.setReadingChapterId(chapterId);
                    catalogAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onDrawerClosed(View drawerView) {
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });

    }

    /**
     * Mark listeners follow the catalog listeners: pull-down refresh and retry both reload marks.
     */
    private void initMarkListener() {
        //书签下拉刷新监听
        mMarkRefresh.setOnStartUpListener(new CanRefreshLayout.OnStartUpListener() {
            @Override
            public void onUp() {

            }

            @Override
            public void onReset() {
                if (mMarkCanRefreshHeader != null) {
                    mMarkCanRefreshHeader.reSetRefreshTime();
                }
            }
        });

        //书签加载刷新监听
        mMarkRefresh.setOnRefreshListener(new CanRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getMarkData();
            }
        });
        mMarkLoadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMarkLoadingView.setProgress(true, false, "");
                mMarkLoadingView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getMarkData();
                    }
                }, 500);
            }
        });

        markAdapter.setOnItemListener(new CanOnItemListener() {
            @Override
            public void onItemChildClick(View view, int position) {
                try {
                    NovelMarkBean.MarkItemBean bean = markList.get(position);
                    // Until the catalog has loaded, the click is ignored and no mark is deleted.
                    if (novelInfo == null) {
                        return;
                    }
                    // The mark's chapter is looked up and its page offset must lie between 0 and
                    // the chapter's word count. Otherwise the mark counts as outdated and is
                    // deleted; for example, offset 5200 in a 5000-word chapter is removed.
                    NovelSeasonBean.CatalogBean catalogBean = mFactory.getCurChapterById(bean.getBTid());
                    long pageIndex = Long.parseLong(bean.getBpage());
                    if (catalogBean != null && pageIndex <= catalogBean.novel_chapter_wordscount && pageIndex >= 0) {
                        updateChapterId(bean.getBTid());
                        mFactory.goToMarkPage(bean);
                    } else {
                        PhoneHelper.getInstance().show(getString(R.string.novel_deprecated_mark));
                        delMark(bean);
                    }
                    dlReadDrawer.closeDrawers();
                } catch (Exception e) {
                    LogUtil.e("Exception");
                }

            }
        });
    }

    /**
     * Routes taps and page turns from the PageView to this screen.
     */
    private void initFactoryListener() {
        mFactory.setTouchListener(new PageView.TouchListener() {
            @Override
            public void onTouchCenter() {
                boolean touchTime = canTouch;
                if (!touchTime) {
                    return;
                }
                // A tap during auto reading pauses it and shows the auto-read panel instead of the
                // normal menu.
                if (mFactory.getAutoReading()) {
                    toggleMenuAutoRead();
                    mFactory.pauseAutoRead();
                    return;
                } else {
                    // Before the main menu opens, the mark button shows whether markList holds a
                    // mark on the current page. The tag it sets is what the mark button reads.
                    if (llSetting.getVisibility() == View.GONE) {
                        if (mFactory.getMCurChapter() != null && mFactory.getMCurPage() != null) {
                            List<NovelMarkBean.MarkItemBean> markBeanList = OtherUtils.getPageMarkList(markList, mFactory.getMCurChapter().getNovel_chapter_id(), mFactory.getMCurPage());
                            if (!markBeanList.isEmpty()) {
                                ivMarkIc.setImageResource(R.mipmap.icon_menu_bookmark_selected);
                                ivMarkIc.setTag(true);
                                tvMark.setTextColor(getResources().getColor(R.color.novelColorBright));
                            } else {
                                ivMarkIc.setImageResource(R.mipmap.icon_menu_bookmark);
                                ivMarkIc.setTag(false);
                                tvMark.setTextColor(getResources().getColor(R.color.colorBlack6));
                            }
                        }
                    }
                    toggleMenu();
                }
            }

            @Override
            public Boolean onPrePage() {
                // During auto reading, a turn gesture pauses reading and returns true without
                // calling prePage.
                if (mFactory.getAutoReading()) {
                    toggleMenuAutoRead();
                    mFactory.pauseAutoRead();
                    if (mFactory.getMCurChapter() != null) {
                        updateChapterId(mFactory.getMCurChapter().novel_chapter_id);
                    }
                    return true;
                }
                // The result returned is the negation of prePage's result; the chapter id is
                // updated in either case.
                boolean isAtBookEdge = mFactory.prePage();
                if (mFactory.getMCurChapter() != null) {
                    updateChapterId(mFactory.getMCurChapter().novel_chapter_id);
                }
                if (isAtBookEdge) {
                    return false;
                }
                return true;
            }

            @Override
            public Boolean onNextPage() {
                if (mFactory.getAutoReading()) {
                    toggleMenuAutoRead();
                    mFactory.pauseAutoRead();
                    if (mFactory.getMCurChapter() != null) {
                        updateChapterId(mFactory.getMCurChapter().novel_chapter_id);
                    }
                    return true;
                }
                // Mirrors onPrePage: the negation of nextPage's result is returned after the
                // chapter id is updated.
                boolean isAtBookEdge = mFactory.nextPage();
                if (mFactory.getMCurChapter() != null) {
                    updateChapterId(mFactory.getMCurChapter().novel_chapter_id);
                }
                if (isAtBookEdge) {
                    return false;
                }
                return true;
            }

            @Override
            public void onCancel() {
                mFactory.cancelPage();
            }

            // Does nothing until the catalog has loaded. It copies only display fields, leaving
            // out the chapter list, into a new bean for the footer screen.
            @Override
            public void onNextPageDown() {
                //检查是否能够跳转
                if (novelInfo == null) {
                    return;
                }
                NovelInfoBean mNovelInfoBean = new NovelInfoBean();
                mNovelInfoBean.novelId = novelInfo.novelId;
                mNovelInfoBean.novelName = novelInfo.novelName;
                mNovelInfoBean.path = novelInfo.path;
                mNovelInfoBean.coverAddr = novelInfo.coverAddr;
                mNovelInfoBean.author = novelInfo.author;
                mNovelInfoBean.authorId = novelInfo.authorId;
                mNovelInfoBean.author_headimg = novelInfo.author_headimg;
                mNovelInfoBean.authorSay = novelInfo.authorSay;
                mNovelInfoBean.copyright = novelInfo.copyright;
                mNovelInfoBean.copyright2 = novelInfo.copyright2;
                mNovelInfoBean.introduction = novelInfo.introduction;
                mNovelInfoBean.novel_yuepiao = novelInfo.novel_yuepiao;
                mNovelInfoBean.novel_dashang = novelInfo.novel_dashang;
                mNovelInfoBean.novel_status = novelInfo.novel_status;
                mNovelInfoBean.novel_message = novelInfo.novel_message;
                NovelReadFooterActivity.startActivity(NovelReadActivity.this, false, mNovelInfoBean);
            }

            @Override
            public void onTouchBuyMany() {
                //多章购买
                showDownloadDialog();
            }

            @Override
            public void onTouchBuyThis() {
                //获取用户阅读币
                NovelUserBean userBean = NovelUserBean.getUserBean();
                int coin = 0;
                if (userBean != null) {
                    coin = userBean.readcoin;
                }
                // A missing user counts as 0 coins. Example: a price of 30 with 20 coins opens the
                // coin purchase screen.
                if (mFactory.getMCurChapter().novel_chapter_price > coin) {
                    NovelBuyReadCoinActivity.startActivity(pvNovelView, context);
                } else {
                    if (isBuyAll) {
                        if (isBuy) {
                            //去下载弹窗
                            showDownloadDialog();
                        } else {
                            //去全本购买
                            showBuyBookDialog();
                        }
                    } else {
                        //购买本章
                        showProgressDialog(getString(R.string.navel_down_text_8));
                        NovelPurchaseChapterRequest request = new NovelPurchaseChapterRequest();
                        request.chapter_ids = String.valueOf(mFactory.getMCurChapter().novel_chapter_id);
                        novelReadCenter.purchaseNovelChapter(context, request, new NovelReadCallback<NovelPurchaseChapterResultBean>() {
                            @Override
                            public void onSuccess(NovelPurchaseChapterResultBean data) {
                                // After the purchase, the offset is reset so the bought chapter
                                // opens from its start. The chapter is marked bought and its
                                // content reloads.
                                mPageBeginIndex = 0;
                                updateChapterId(mFactory.getMCurChapter().novel_chapter_id);
                                refreshBuy(chapterId);
                                getChapterContent();
                                // The local balance is replaced by the server's Cdiamonds value
                                // and saved as JSON.
                                userBean.readcoin = data.Cdiamonds;
                                NovelUserBean.setUserBean(JSON.toJSONString(userBean));
                            }

                            @Override
                            public void onFailed(int code) {
                                cancelProgressDialog();
                            }
                        });
                    }

                }
            }

            @Override
            public void onTouchAutoBuyNext() {
                //设置自动购买
                setAutoBuyNext(true, ivAuto, tvAuto);
            }

            // The comment screens need the novel name from the catalog. The chapter name is empty
            // when there is no current chapter, and chapterId is narrowed to int.
            @Override
            public void onTouchCommentMore() {
                if (novelInfo == null)
                    return;
                String chapterName = "";
                NovelSeasonBean.CatalogBean catalogBean = mFactory.getMCurChapter();
                if (catalogBean != null) {
                    chapterName = catalogBean.getNovel_chapter_name();
                }
                NovelCommentActivity.startActivity(context, novelInfo.novelName, novelId, (int) chapterId, chapterName);
            }

            @Override
            public void onTouchCommentSofa() {
                if (novelInfo == null)
                    return;
                String chapterName = "";
                NovelSeasonBean.CatalogBean catalogBean = mFactory.getMCurChapter();
                if (catalogBean != null) {
                    chapterName = catalogBean.getNovel_chapter_name();
                }
                NovelCommentEditActivity.startActivity(context, novelId, novelInfo.novelName, "", (int) chapterId, chapterName);
            }

            @Override
            public void onTouchYP() {
                supportDialog(false);
            }

            @Override
            public void onTouchDS() {
                supportDialog(true);
            }
        });
        // Tapping the loading view toggles the menu, so back and settings can be reached while
        // content loads.
        loadingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleMenu();
            }
        });
        // Retry reloads the catalog after 500 ms; the chapter content follows from the catalog
        // response.
        loadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingView.setProgress(true, false, "");
                loadingView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getCatalogData(true);
                    }
                }, 500);
            }
        });
        // Every call shows the network-error toast; the boolean argument is not read.
        mFactory.setOnNetworkAvailableListener(new PageViewFactory.onNetworkAvailableListener() {
            @Override
            public void onNetworkAvailable(boolean isNetworkAvailable) {
                PhoneHelper.getInstance().show(getString(R.string.novel_msg_network_error));
            }
        });
    }

    /**
     * isReward true opens the reward flow, false the month-ticket flow. Each success callback
     * shows a dialog with a "+n" count.
     */
    private void supportDialog(boolean isReward) {
        NovelDetailSupportDialog dialog = new NovelDetailSupportDialog(context, isReward, novelId, new NovelDetailSupportDialog.OnSupportCallBack() {
            @Override
            public void onMonthSuccess(int giftNum, int sid) {
                String num = "+" + String.valueOf(sid);
                new NovelSuccessDialog.Builder(context).setTitle(getString(R.string.novel_detail_support_month_success)).setDesc1(Html.fromHtml(getString(R.string.novel_detail_support_month_success_desc1, num))).show();
            }

            @Override
            public void onRewardSuccess(int giftNum, int specialGiftNum, int didGiftNum) {
                String num = "+" + String.valueOf(specialGiftNum);
                NovelSuccessDialog.Builder mDialog = new NovelSuccessDialog.Builder(context).setTitle(getString(R.string.novel_detail_support_reward_do_success)).setDesc1(Html.fromHtml(getString(R.string.novel_detail_support_reward_do_success_desc1, num)));
                // The second line appears only when didGiftNum is not 0.
                if (didGiftNum != 0) {
                    String desc = "+" + String.valueOf(didGiftNum);
                    mDialog.setDesc2(Html.fromHtml(getString(R.string.novel_detail_support_reward_do_success_desc2, desc)));
                }
                mDialog.show();
            }
        });
        dialog.show();
        // Hides the status bar again when the support dialog closes.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                hideStatusBar();
            }
        });

    }

    /**
     * Sends "del" when auto-buy is on and "add" when it is off. The local flag flips only after
     * the server succeeds. isAutoBuy holds the old state, so the toast and styling use its
     * inverse.
     */
    private void setAutoBuyNext(boolean isHint, ImageView iv, TextView tv) {
        boolean isAutoBuy = NovelSetConfigBean.isNovelAutoBuy(context);
        String type = isAutoBuy ? "del" : "add";
        NovelSetUserAutoBuyRequest request = new NovelSetUserAutoBuyRequest();
        request.novel_ids = String.valueOf(novelId);
        request.action = type;
        novelReadCenter.setUserAutoBuyNovel(context, request, new NovelReadCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                // Redrawing the page lets any purchase prompt follow the new setting.
                NovelSetConfigBean.putNovelAutoBuy(context, !isAutoBuy);
                mFactory.currentPage();
                if (isHint) {
                    if (isAutoBuy) {
                        PhoneHelper.getInstance().show(context.getString(R.string.navel_read_buy_auto_next_close));

                    } else {
                        PhoneHelper.getInstance().show(context.getString(R.string.navel_read_buy_auto_next_open));
                    }
                }
                if (iv != null && tv != null) {
                    setPopAutoBuyBtnStyle(!isAutoBuy, iv, tv);
                }
            }
        });
    }

    /**
     * Styles the popup row as on or off; the text, icon and colour all follow the flag.
     */
    private void setPopAutoBuyBtnStyle(boolean isAutoBuy, ImageView iv, TextView tv) {
        if (isAutoBuy) {
            iv.setImageResource(R.mipmap.icon_dropdown_buy_selected);
            tv.setText(context.getString(R.string.navel_read_buy_auto_next_on));
            tv.setTextColor(getResources().getColor(R.color.novelColorBright));
        } else {
            iv.setImageResource(R.mipmap.icon_dropdpwn_buy);
            tv.setText(context.getString(R.string.navel_read_buy_auto_next));
            tv.setTextColor(getResources().getColor(R.color.colorBlack6));
        }
    }

    /**
     * One listener serves four seek bars, told apart by view id.
     */
    private void initSeekBarListener() {
        //SeekBar拖动条监听
        SeekBar.OnSeekBarChangeListener listener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                try {
                    DecimalFormat df;
                    String progressStr;
                    int index, id = seekBar.getId();
                    // Dragging lightness turns off the system-lightness button, applies the mask,
                    // and stores the value.
                    if (id == R.id.sb_lightness_progress) {
                        if (tvLightnessSystem.isSelected()) {
                            setAutoBrightness(false, tvLightnessSystem);
                        }

                        setMaskView(progress);
                        NovelSetConfigBean.putLightness(context, progress);
                    } else if (id == R.id.sb_auto_speed_progress) {
                        // Moves the speed bubble to width × step / 103 + left and shows step + 10.
                        float pro = progress / 103f;
                        float x = seekBar.getWidth() * pro + seekBar.getLeft();
                        rlAutoPop.setX(x);
                        tvAutoPop.setText(String.valueOf(progress + 10));
                    } else if (id == R.id.sb_chapter_progress) {
                        // While dragging, the chapter name and a percentage of (p + 1) / count are
                        // shown; p = 0 of 20 chapters shows "5.0%". The chapter itself loads only
                        // on release.
                        tvChapterName.setText(novelInfo.catalogBeanList.get(progress).getNovel_chapter_name());
                        df = new DecimalFormat("#0.0");
                        index = progress + 1;
                        progressStr = df.format(((double) index / (double) novelInfo.catalogBeanList.size()) * 100) + "%";
                        tvChapterPress.setText(progressStr);
                    }
                } catch (Throwable e) {
                    LogUtil.e("Throwable");
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                try {
                    if (seekBar.getId() == R.id.sb_chapter_progress) {
                        // Records the starting position so that iv_chapter_back can return to it.
                        preProgress = seekBar.getProgress();
                        if (llChapterInfo.getVisibility() == View.GONE) {
                            llChapterInfo.setVisibility(View.VISIBLE);
                            ivDayNightModel.startAnimation(mAlphaOutAnim);
                            ivDayNightModel.setVisibility(View.GONE);
                        }
                    }
                } catch (Throwable e) {
                    LogUtil.e("Throwable");
                }

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekbar) {
                try {
                    int id = seekbar.getId();
                    if (id == R.id.sb_chapter_progress) {
                        // On release, the chapter at the seek-bar position loads from its start
                        // and its neighbours are prefetched.
                        NovelSeasonBean.CatalogBean catalog = novelInfo.catalogBeanList.get(seekbar.getProgress());
                        if (catalog != null) {
                            long targetChapterId = catalog.getNovel_chapter_id();
                            updateChapterId(targetChapterId);
                            mFactory.getChapterContent(0, targetChapterId);
                            mFactory.cachePreAndNextChapter(targetChapterId);
                        }
                    } else if (id == R.id.sb_auto_speed_progress) {
                        // The speed is saved only on release, not on every move.
                        NovelSetConfigBean.putNovelSaveAutoReadSpeed(context, seekbar.getProgress());
                    } else if (id == R.id.sb_font_progress) {
                        // The font step is applied once on release: the text is resized and the
                        // step stored.
                        changeFontSize(0);
                    }
                } catch (Throwable e) {
                    LogUtil.e("Throwable");
                }

            }
        };
        sbLightnessProgress.setOnSeekBarChangeListener(listener);
        sbAutoSpeedProgress.setOnSeekBarChangeListener(listener);
        sbChapterProgress.setOnSeekBarChangeListener(listener);
        sbFontProgress.setOnSeekBarChangeListener(listener);
    }

    /**
     * Rebuilds the page bitmap for the new size, lays the text out again, and re-applies animation
     * and background. The download dialog is closed because downloads are offered only in
     * portrait.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtil.e("onConfigurationChanged " + newConfig.toString());
        try {
            hideStatusBar();
            if (mFactory != null) {
                if (pvNovelView != null) {
                    pvNovelView.createBitmap();
                }
                mFactory.reSetData();
                initAnimStyle();
                initBgStyle();
            }
            if (downloadDialog != null)
                downloadDialog.dismiss();
        } catch (Throwable e) {
            LogUtil.e("Throwable");
        }

    }

    /**
     * Handles a purchase request for the current chapter and acts only on a priced, unbought
     * chapter.
     */
    private void buyThisChapter() {
        final NovelSeasonBean.CatalogBean catalog = mFactory.getMCurChapter();
        if (catalog == null) {
            return;
        }
        if (catalog.novel_chapter_price > 0 && catalog.novel_is_buy == 0) {
            // During auto reading, the session is stopped instead of buying.
            if (mFactory.getAutoReading()) {
                mFactory.stopAutoRead();
            } else {
                if (NovelSetConfigBean.isNovelAutoBuy(context)) {
                    //获取用户阅读币
                    NovelUserBean userBean = NovelUserBean.getUserBean();
                    int coin = 0;
                    if (userBean != null) {
                        coin = userBean.readcoin;
                    }
                    // With too few coins, nothing happens.
                    if (catalog.novel_chapter_price > coin) {
                        return;
                    }
                    showProgressDialog(getString(R.string.navel_down_text_8));
                    NovelPurchaseChapterRequest request = new NovelPurchaseChapterRequest();
                    request.chapter_ids = String.valueOf(catalog.novel_chapter_id);
                    novelReadCenter.purchaseNovelChapter(context, request, new NovelReadCallback<NovelPurchaseChapterResultBean>() {
                        @Override
                        public void onSuccess(NovelPurchaseChapterResultBean data) {
                            mPageBeginIndex = 0;
                            userBean.readcoin = data.Cdiamonds;
                            NovelUserBean.setUserBean(JSON.toJSONString(userBean));
                            updateChapterId(catalog.novel_chapter_id);
                            // After the purchase, the catalog reloads with isRefresh false, so the
                            // content reloads without a second purchase attempt.
                            getCatalogData(false);
                        }

                        @Override
                        public void onFailed(int code) {
                            cancelProgressDialog();
                        }
                    });
                }

            }
        }
    }

    /**
     * Full reload: a failure shows the error state on the main loading view.
     */
    private void getCatalogData(boolean isRefresh) {
        getCatalogData(isRefresh, false);
    }

    /**
     * The request carries the catalog refresh views. Whole-book mode needs only the catalog;
     * per-chapter mode then also fetches the ids of bought chapters.
     */
    private void getCatalogData(boolean isRefresh, boolean isOnlyData) {
        NovelGetCatalogRequest request = new NovelGetCatalogRequest();
        request.novelId = novelId;
        request.mCatalogCanRefreshHeader = mCatalogCanRefreshHeader;
        request.mCatalogFooter = mCatalogFooter;
        request.mCatalogRefresh = mCatalogRefresh;
        request.mCatalogLoadingView = mCatalogLoadingView;
        novelReadCenter.getCatalogData(context, request, new NovelReadCallback<List<NovelSeasonBean>>() {
            @Override
            public void onSuccess(final List<NovelSeasonBean> chapterInfoBeans) {
                // The season list is saved for later rebuilds, and the download card becomes
                // visible.
                mChapterInfoBeans = chapterInfoBeans;
                cvDownload.setVisibility(View.VISIBLE);
                // Whole-book mode ends the loading, refresh and footer states here, because no
                // second request follows.
                if (isBuyAll) {
                    mCatalogLoadingView.setProgress(false, false, "");
                    mCatalogRefresh.refreshComplete();
                    mCatalogFooter.loadMoreComplete();
                    onCatalogResponse(chapterInfoBeans, isRefresh);
                } else {
                    // Per-chapter mode needs the ids of bought chapters before the catalog can be
                    // marked.
                    NovelGetUserBuyNovelRequest request = new NovelGetUserBuyNovelRequest();
                    request.novelId = novelId;

                    request.mCatalogCanRefreshHeader = mCatalogCanRefreshHeader;
                    request.mCatalogFooter = mCatalogFooter;
                    request.mCatalogRefresh = mCatalogRefresh;
                    request.mCatalogLoadingView = mCatalogLoadingView;
                    novelReadCenter.getUserBuyNovel(context, request, new NovelReadCallback<List<String>>() {
                        @Override
                        public void onSuccess(List<String> data) {
                            onCatalogResponse(chapterInfoBeans, data, isRefresh);
                        }

                        @Override
                        public void onFailed(int code) {
                            // A failure of the purchase list shows the error on the main loading
                            // view.
                            loadingView.setProgress(false, true, R.string.msg_network_error);
                        }
                    });
                }
            }

            @Override
            public void onFailed(int code) {
                // When only data was refreshed over cached content, a failure leaves the page
                // usable and hides only the catalog extras.
                if (!isOnlyData) {
                    loadingView.setProgress(false, true, R.string.msg_network_error);
                }
                cvDownload.setVisibility(View.GONE);
                tvSeasonFloat.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Runs only when no detail came through the intent.
     */
    private void getNovelData() {
        if (detailBean != null) {
            return;
        }
        CanOkHttp okHttp = CanOkHttp.getInstance();
        NovelUserBean userBean = NovelUserBean.getUserBean();
        // The account fields are added only for a logged-in user.
        if (userBean != null) {
            okHttp.add("openid", userBean.openid).add("type", userBean.type);
        }
        okHttp.url(NovelUtils.getInterfaceApi("getnovelinfo")).add("novel_id", String.valueOf(novelId)).addMap(App.getInstance().getNovelGetMap()).setTag(context).setCacheType(0).get(2).setCallBack(new CanSimpleCallBack() {
            @Override
            public void onResponse(Object response) {
                if (context != null && !context.isFinishing() && loadingView != null) {
                    ResultBean resultBean = Utils.getResultBean(response);
                    // Status 200 updates the three flags from the parsed detail.
                    if (resultBean != null && resultBean.status == 200) {
                        try {
                            detailBean = JSON.parseObject(resultBean.data, NovelDetailBean.class);
                            isBuyAll = detailBean.bodyData.novel_charge_mode == 2;//全本购买模式，false:按章节购买
                            isBuy = detailBean.bodyData.is_buy == 1;
                            isLimitFree = detailBean.bodyData.is_count_down == 1 && detailBean.bodyData.count_down > 0;//判断是否在限免期间
                            // Only a bought book re-marks the chapters; onResponse returns at once
                            // while mChapterInfoBeans is still null.
                            if (isBuy) {
                                updateBuyAllBookView();
                                onResponse(mChapterInfoBeans);
                            }
                        } catch (Throwable e) {
                            LogUtil.e(e);
                        }
                    } else if (resultBean != null && resultBean.status == 404) {
                        // A 404 status means the book is gone, so the reader closes.
                        PhoneHelper.getInstance().show(R.string.novel_detail_book_404);
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(int code, int type, String mes) {
                if (context != null && !context.isFinishing()) {
                    // On failure, the detail cached under "NOVEL_DETAIL_" plus the novel id is
                    // used, and whole-book mode refreshes the views and catalog.
                    ACache aCache = Utils.getACache(context);
                    if (aCache != null) {
                        detailBean = (NovelDetailBean) aCache.getAsObject("NOVEL_DETAIL_" + novelId);
                        try {
                            isBuyAll = detailBean.bodyData.novel_charge_mode == 2;//全本购买模式，false:按章节购买
                            isBuy = detailBean.bodyData.is_buy == 1;
                            isLimitFree = detailBean.bodyData.is_count_down == 1 && detailBean.bodyData.count_down > 0;//判断是否在限免期间
                            if (isBuyAll) {
                                updateBuyAllBookView();
                                onResponse(mChapterInfoBeans);
                            }
                        } catch (Throwable e) {
                            LogUtil.e(e);
                        }
                    }
                }
            }
        });
    }

    /**
     * Whole-book path: marks chapters from isBuy, loads content through checkAutoBuy, then closes
     * the progress dialog and rebuilds the share dialog.
     */
    private void onCatalogResponse(List<NovelSeasonBean> chapterInfoBeans, boolean isRefresh) {
        onResponse(chapterInfoBeans);
        checkAutoBuy(isRefresh);
        cancelProgressDialog();
        initShareDialog();
    }

    /**
     * Per-chapter path: the same steps, with purchases taken from the list of bought ids.
     */
    private void onCatalogResponse(List<NovelSeasonBean> chapterInfoBean, List<String> buyBeans, boolean isRefresh) {
        onResponse(buyBeans, chapterInfoBean);
        checkAutoBuy(isRefresh);
        cancelProgressDialog();
        initShareDialog();
    }

    /**
     * Rebuilds the season and chapter lists from the raw seasons. Chapter objects are updated in
     * place with download and purchase state. A null list returns without changes.
     */
    private void onResponse(List<NovelSeasonBean> chapterInfoBeans) {
        if (chapterInfoBeans == null) {
            return;
        }
        // Every chapter is assumed downloaded until one is found with no record.
        isAllDownload = true;
        seasonList = new ArrayList<>();
        chapterList = new ArrayList<>();

        List<NovelCatalogDown> novelCatalogDown = OtherUtils.getNovelCatalogDownload(novelId);
        NovelCatalogDown catalogDown;
        for (NovelSeasonBean dataBean : chapterInfoBeans) {
            seasonList.add(dataBean.getName());
            if (dataBean.getList() != null) {
                for (int i = 0; i < dataBean.getList().size(); i++) {
                    // Each chapter scans the download records in a linear search.
                    catalogDown = getDownLoad(novelCatalogDown, dataBean.getList().get(i).novel_chapter_id);
                    if (catalogDown != null) {
                        dataBean.getList().get(i).path = catalogDown.path;
                        dataBean.getList().get(i).novel_is_down = 1;
                    } else {
                        dataBean.getList().get(i).novel_is_down = 0;
                        isAllDownload = false;
                    }
                    // In whole-book mode, every chapter shares the book's purchase flag.
                    if (isBuy) {
                        dataBean.getList().get(i).novel_is_buy = 1;
                    } else {
                        dataBean.getList().get(i).novel_is_buy = 0;
                    }
                }
            }
            chapterList.add(dataBean.getList());
        }
        // novelInfo is rebuilt from the same chapter objects and handed to the factory before the
        // lookups below use it.
        novelInfo = getNovelInfo(chapterInfoBeans);
        mFactory.setNovelInfo(novelInfo);
        // The fresh lists are in natural order, so a reversed view must be reversed again here.
        if (sort) {
            reverseCatalog();
        }
        // With no chapter given, reading starts at the first chapter of the catalog.
        if (chapterId == 0 && novelInfo != null && novelInfo.catalogBeanList != null && novelInfo.catalogBeanList.size() > 0) {
            chapterId = novelInfo.catalogBeanList.get(0).novel_chapter_id;
        }

        catalogAdapter.setReadingChapterId(chapterId);
        catalogAdapter.setData(seasonList, chapterList);
        mCatalogFooter.setNoMore(true);
        // The maximum is count − 1, so progress equals a catalog index; 50 chapters give 0 to 49.
        sbChapterProgress.setMax(novelInfo.catalogBeanList.size() - 1);
        if (mFactory.getCurChapterById(chapterId) != null) {
            tvChapterName.setText(mFactory.getCurChapterById(chapterId).getNovel_chapter_name());
        }
        DecimalFormat df = new DecimalFormat("#0.0");
        int index = mFactory.getChapterIndexById(chapterId);
        // The label uses index + 1, so index 0 of 50 shows "2.0%".
        String progress = df.format(((double) (index + 1) / (double) novelInfo.catalogBeanList.size()) * 100) + "%";
        tvChapterPress.setText(progress);
        sbChapterProgress.setProgress(index);
        preProgress = index;
        // The download dialog gets the updated catalog and the current chapter.
        downloadDialog.setChapterInfo(novelId, chapterInfoBeans);
        downloadDialog.setNovelName(novelInfo.novelName);
        downloadDialog.setReadingChapterId(chapterId);
        downloadDialog.initDownloadDialog(isBuyAll);
    }

    /**
     * Same steps as the whole-book onResponse; only the way novel_is_buy is set differs.
     */
    private void onResponse(List<String> buyBeans, List<NovelSeasonBean> chapterInfoBean) {
        isAllDownload = true;
        seasonList = new ArrayList<>();
        chapterList = new ArrayList<>();
        List<NovelCatalogDown> novelCatalogDown = OtherUtils.getNovelCatalogDownload(novelId);
        NovelCatalogDown catalogDown;

        for (NovelSeasonBean dataBean : chapterInfoBean) {
            seasonList.add(dataBean.getName());
            if (dataBean.getList() != null) {
                for (int i = 0; i < dataBean.getList().size(); i++) {
                    catalogDown = getDownLoad(novelCatalogDown, dataBean.getList().get(i).novel_chapter_id);
                    if (catalogDown != null) {
                        dataBean.getList().get(i).path = catalogDown.path;
                        dataBean.getList().get(i).novel_is_down = 1;
                    } else {
                        dataBean.getList().get(i).novel_is_down = 0;
                        isAllDownload = false;
                    }
                    // A chapter counts as bought when its id is in the purchase list.
                    if (isBuy(buyBeans, dataBean.getList().get(i).novel_chapter_id)) {
                        dataBean.getList().get(i).novel_is_buy = 1;
                    } else {
                        dataBean.getList().get(i).novel_is_buy = 0;
                    }
                }
            }
            chapterList.add(dataBean.getList());
        }
        novelInfo = getNovelInfo(chapterInfoBean);
        mFactory.setNovelInfo(novelInfo);
        if (sort) {
            reverseCatalog();
        }
        if (chapterId == 0 && novelInfo != null && novelInfo.catalogBeanList != null && novelInfo.catalogBeanList.size() > 0) {
            chapterId = novelInfo.catalogBeanList.get(0).novel_chapter_id;
        }

        catalogAdapter.setReadingChapterId(chapterId);
        catalogAdapter.setData(seasonList, chapterList);
        mCatalogFooter.setNoMore(true);
        sbChapterProgress.setMax(novelInfo.catalogBeanList.size() - 1);
        if (mFactory.getCurChapterById(chapterId) != null) {
            tvChapterName.setText(mFactory.getCurChapterById(chapterId).getNovel_chapter_name());
        }
        DecimalFormat df = new DecimalFormat("#0.0");
        int index = mFactory.getChapterIndexById(chapterId);
        String progress = df.format(((double) (index + 1) / (double) novelInfo.catalogBeanList.size()) * 100) + "%";
        tvChapterPress.setText(progress);
        sbChapterProgress.setProgress(index);
        preProgress = index;
        downloadDialog.setChapterInfo(novelId, chapterInfoBean);
        downloadDialog.setNovelName(novelInfo.novelName);
        downloadDialog.setReadingChapterId(chapterId);
        downloadDialog.initDownloadDialog(isBuyAll);
    }

    /**
     * Returns the first record whose chapterId matches, or null for a null or empty list.
     */
    private NovelCatalogDown getDownLoad(List<NovelCatalogDown> list, long id) {
        if (list == null || list.isEmpty()) {
            return null;
        }
        for (NovelCatalogDown bean : list) {
            if (bean != null && bean.chapterId == id) {
                return bean;
            }
        }
        return null;
    }

    /**
     * Marks one chapter as downloaded in both the season lists and the flat list, then pushes the
     * change to the factory, adapter and dialog.
     */
    private void refreshDown(long id) {
        try {
            NovelSeasonBean.CatalogBean catalogBean;
            for (int i = 0; i < chapterList.size(); i++) {
                for (int j = 0; chapterList.get(i) != null && j < chapterList.get(i).size(); j++) {
                    catalogBean = chapterList.get(i).get(j);
                    if (catalogBean.novel_chapter_id == id) {
                        catalogBean.novel_is_down = 1;
                        // break leaves only the inner loop, so every season is still scanned.
                        break;
                    }
                }
            }
            NovelSeasonBean.CatalogBean catalog;
            for (int i = 0; i < novelInfo.catalogBeanList.size(); i++) {
                catalog = novelInfo.catalogBeanList.get(i);
                if (catalog.novel_chapter_id == id) {
                    novelInfo.catalogBeanList.get(i).novel_is_down = 1;
                    break;
                }
            }
            // The factory, adapter and dialog share the same chapter objects and are refreshed
            // from the updated lists.
            mFactory.setNovelInfo(novelInfo);
            catalogAdapter.setData(seasonList, chapterList);
            mCatalogFooter.setNoMore(true);
            downloadDialog.setChapterInfo(novelInfo);
            downloadDialog.setReadingChapterId(id);
            downloadDialog.initDownloadDialog(isBuyAll);
        } catch (Exception e) {
            LogUtil.e("Exception");
        }
    }

    /**
     * Same walk as refreshDown, but sets novel_is_buy and also passes the novel name to the
     * dialog.
     */
    private void refreshBuy(long id) {
        try {
            NovelSeasonBean.CatalogBean catalogBean;
            for (int i = 0; i < chapterList.size(); i++) {
                for (int j = 0; chapterList.get(i) != null && j < chapterList.get(i).size(); j++) {
                    catalogBean = chapterList.get(i).get(j);
                    if (catalogBean.novel_chapter_id == id) {
                        catalogBean.novel_is_buy = 1;
                        break;
                    }
                }
            }
            NovelSeasonBean.CatalogBean catalog;
            for (int i = 0; i < novelInfo.catalogBeanList.size(); i++) {
                catalog = novelInfo.catalogBeanList.get(i);
                if (catalog.novel_chapter_id == id) {
                    novelInfo.catalogBeanList.get(i).novel_is_buy = 1;
                    break;
                }
            }
            mFactory.setNovelInfo(novelInfo);
            catalogAdapter.setData(seasonList, chapterList);
            mCatalogFooter.setNoMore(true);
            downloadDialog.setChapterInfo(novelInfo);
            downloadDialog.setNovelName(novelInfo.novelName);
            downloadDialog.setReadingChapterId(id);
            downloadDialog.initDownloadDialog(isBuyAll);
        } catch (Exception e) {
            LogUtil.e("Exception");
        }

    }

    /**
     * Decides whether to buy the current chapter before showing it. Any path that does not buy
     * loads content directly.
     */
    private void checkAutoBuy(boolean isRefresh) {
        if (isRefresh) {
            // A free chapter, a bought chapter, or an unknown chapter loads at once.
            NovelSeasonBean.CatalogBean catalog = mFactory.getCurChapterById(chapterId);
            if (catalog == null || catalog.novel_chapter_price <= 0 || catalog.novel_is_buy != 0) {
                getChapterContent();
            } else {
                // An automatic purchase needs all of these: auto-buy on, no free countdown,
                // whole-book mode, book not yet bought, and enough coins. Otherwise the content
                // loads as it is.
                if (NovelSetConfigBean.isNovelAutoBuy(context) && !isLimitFree && isBuyAll && !isBuy) {
                    NovelUserBean userBean = NovelUserBean.getUserBean();
                    int coin = 0;
                    if (userBean != null) {
                        coin = userBean.readcoin;
                    }
                    if (catalog.novel_chapter_price <= coin) {
                        NovelPurchaseChapterRequest request = new NovelPurchaseChapterRequest();
                        request.chapter_ids = String.valueOf(chapterId);
                        novelReadCenter.purchaseNovelChapter(context, request, new NovelReadCallback<NovelPurchaseChapterResultBean>() {
                            @Override
                            public void onSuccess(NovelPurchaseChapterResultBean data) {
                                userBean.readcoin = data.Cdiamonds;
                                NovelUserBean.setUserBean(JSON.toJSONString(userBean));
                                // The catalog reloads with isRefresh false, which loads the
                                // content without another purchase.
                                getCatalogData(false);
                            }

                            @Override
                            public void onFailed(int code) {
                                // A failed purchase still loads the content.
                                getChapterContent();
                            }
                        });
                    } else {
                        cancelProgressDialog();
                        getChapterContent();
                    }
                } else {
                    cancelProgressDialog();
                    getChapterContent();
                }
            }
        } else {
            getChapterContent();
        }

    }

    /**
     * An offset of 0 opens the chapter in mode 0 from its start. Any other offset uses mode 3 with
     * that offset, then the neighbouring chapters are prefetched.
     */
    private void getChapterContent() {
        if (mPageBeginIndex == 0) {
            mFactory.getChapterContent(0, novelId, chapterId);
        } else {
            mFactory.getChapterContent(3, novelId, chapterId, mPageBeginIndex);
        }
        mFactory.cachePreAndNextChapter(chapterId);
    }

    /**
     * Always uses mode 3 with the current offset, so the reloaded chapter stays at the reader's
     * position.
     */
    private void refreshChapterContent() {
        mFactory.getChapterContent(3, novelId, chapterId, mPageBeginIndex);
        mFactory.cachePreAndNextChapter(chapterId);
    }


    /**
     * 判断是否购买该章
     *
     * @param list 已购章节id
     * @param id   章Id
     * @return 是否已购
     */
    private boolean isBuy(List<String> list, long id) {
        // Compares as strings: id 1203 matches "1203" but not "01203". A null or empty list means
        // nothing is bought.
        if (list == null || list.size() == 0) {
            return false;
        }
        for (String s : list) {
            if (s.equals(String.valueOf(id))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Called wherever the chapter may have changed.
     */
    private void updateChapterId(long chapterId) {
        // The page offset is captured before the switch; saved progress uses it.
        NovelPageInfoBean curpage = mFactory.getMCurPage();
        if (curpage != null)
            mPageBeginIndex = curpage.getBegin();
        // The reading report runs before the field changes, so it reports the chapter being left.
        if (this.chapterId != chapterId) {
            addUserRead();
        }
        this.chapterId = chapterId;
        // Saves the novel's reading position locally. The reading task is then triggered with a
        // "novelId_chapterId" key.
        OtherUtils.saveCatalogDownloadArray(this.novelId, null, chapterId, mPageBeginIndex);
        //执行进入书籍阅读任务
        UserTaskNewHelper.getInstance().executeTask(context, TaskTriggerType.READ_NOVEL_CHAPTER, novelId + "_" + chapterId);

        // On a chapter's last page, each ad shows when its comic_id is 0 or below, or equals
        // novelId.
        if (mFactory.isChapterLastPage()) {
            LogUtil.e("章节最后一页，显示广告");
            if (advBean != null && (advBean.comic_id <= 0 || (advBean.comic_id > 0 && advBean.comic_id == novelId))) {//不限制和限制漫画id相等
                TTPlaqueScreenHelper.getInstance().setView(context, advBean, true);
            }
            if (advBeanVideo != null && (advBeanVideo.comic_id <= 0 || (advBeanVideo.comic_id > 0 && advBeanVideo.comic_id == novelId))) {//不限制和限制漫画id相等
                TTVideoAdvHelper.getInstance().setVideo(context, advBeanVideo, 0);
            }
        }
    }

    /**
     * Flattens the seasons into one chapter list and copies book data from the first season.
     */
    private NovelInfoBean getNovelInfo(List<NovelSeasonBean> list) {
        NovelInfoBean bean = new NovelInfoBean();
        // The whole-book price comes from the detail when one is present.
        if (detailBean != null && detailBean.bodyData != null) {
            bean.novel_total_price = detailBean.bodyData.novel_total_price;
        }
        if (list != null && list.size() > 0) {
            // The first season supplies the author, cover, name and counts; an empty list leaves
            // only the price set.
            NovelSeasonBean bean1 = list.get(0);
            bean.novelId = novelId;
            bean.author = bean1.getAuthor_name();
            bean.author_headimg = bean1.getAuthor_headimg();
            bean.coverAddr = bean1.getNovel_coverimg_addr();
            bean.novelName = bean1.getNovel_name();
            bean.authorSay = bean1.getDesc();
            bean.novel_yuepiao = bean1.getNovel_yuepiao();
            bean.novel_dashang = bean1.getNovel_dashang();
            bean.novel_message = bean1.getNovel_message();
            bean.novel_status = bean1.getNovel_status();
            bean.copyright = bean1.getCopyright_desc();
            bean.copyright2 = getString(R.string.novel_detail_copyright);
            bean.introduction = getString(R.string.navel_author_description);

            List<NovelSeasonBean.CatalogBean> beanList = new ArrayList<>();
            NovelSeasonBean.CatalogBean bean2;
            for (NovelSeasonBean rootDataBean : list) {
                for (int i = 0; rootDataBean.getList() != null && i < rootDataBean.getList().size(); i++) {
                    bean2 = rootDataBean.getList().get(i);
                    // The first chapter of each season carries the cover and season-page flags and
                    // the season name.
                    if (i == 0) {
                        bean2.haveCovPage = 1;
                        bean2.haveSeasonPage = 1;
                        bean2.seasonDes = rootDataBean.getName();
                    }
                    beanList.add(bean2);
                }
            }
            bean.catalogBeanList = beanList;
        }

        return bean;
    }


    /**
     * The request carries the mark refresh views; the result replaces the list through
     * onMarkResponse.
     */
    private void getMarkData() {
        NovelGetMarkRequest request = new NovelGetMarkRequest();
        request.novelId = novelId;

        request.mMarkCanRefreshHeader = mMarkCanRefreshHeader;
        request.mMarkFooter = mMarkFooter;
        request.mMarkRefresh = mMarkRefresh;
        request.mMarkLoadingView = mMarkLoadingView;
        novelReadCenter.getMarkData(context, request, new NovelReadCallback<List<NovelMarkBean.MarkItemBean>>() {
            @Override
            public void onSuccess(List<NovelMarkBean.MarkItemBean> data) {
                onMarkResponse(data);
            }
        });

    }

    /**
     * Replaces the list and tells the footer there is nothing more to load.
     */
    private void onMarkResponse(List<NovelMarkBean.MarkItemBean> markBeanList) {
        markList = markBeanList;
        markAdapter.setList(markBeanList);
        mMarkFooter.setNoMore(true);
    }

    /**
     * Refuses when the list already has 50 marks, since 50 + 1 > 50.
     */
    private void addMark() {
        //判断最大添加量
        if (markList != null && markList.size() + 1 > 50) {
            PhoneHelper.getInstance().show(getString(R.string.novel_no_more_mark));
            return;
        }
        if (mFactory != null && mFactory.getMCurPage() != null && mFactory.getMCurChapter() != null) {
            //判断是否能添加
            if (mFactory.getMCurPage().getPageType() == 1 || mFactory.getMCurPage().getPageType() == 2 || mFactory.getMCurPage().getPageType() == 3 || mFactory.getMCurPage().getPageType() == 7) {
                // Pages of type 1, 2, 3 or 7 cannot hold a mark.
                PhoneHelper.getInstance().show(getString(R.string.novel_can_not_add_mark));
                return;
            }

            NovelPageInfoBean pageBean = mFactory.getMCurPage();
            // The mark's location is the page's begin offset, cast to int.
            int location = (int) pageBean.getBegin();
            String content;
            // The mark text is taken from the page: two lines joined, or one line, or for an empty
            // page the novel name or chapter name.
            if (pageBean.getLines().size() <= 0) {
                content = novelInfo != null ? novelInfo.novelName : mFactory.getMCurChapter().novel_chapter_name;
            } else {
                if (pageBean.getLines().size() == 1) {
                    content = pageBean.getLines().get(0);
                } else {
                    content = pageBean.getLines().get(0) + pageBean.getLines().get(1);
                }
            }
            NovelAddMarkRequest request = new NovelAddMarkRequest();
            request.novelId = novelId;
            request.chapter_id = mFactory.getMCurChapter().novel_chapter_id;
            request.content = content;
            request.location = location;
            request.title = mFactory.getMCurChapter().novel_chapter_name;
            novelReadCenter.addMark(context, request, new NovelReadCallback() {
                @Override
                public void onSuccess(Object data) {
                    // On success, the button shows the mark and its tag becomes true, so the next
                    // tap deletes it.
                    ivMarkIc.setImageResource(R.mipmap.icon_menu_bookmark_selected);
                    ivMarkIc.setTag(true);
                    tvMark.setTextColor(getResources().getColor(R.color.novelColorBright));
                    ivMarkTopAnimIc.setVisibility(View.VISIBLE);
                    ivMarkTopAnimIc.startAnimation(mTopInAnim);
                    // The top mark icon slides in and leaves 1000 ms later.
                    ivMarkTopAnimIc.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ivMarkTopAnimIc.startAnimation(mTopOutAnim);
                            ivMarkTopAnimIc.setVisibility(View.GONE);
                        }
                    }, 1000);
                    // Triggers the add-mark task for this novel.
                    UserTaskNewHelper.getInstance().executeTask(context, TaskTriggerType.ADD_NOVEL_MARK, String.valueOf(novelId));
                }
            });
        }

    }

    /**
     * Deletes a mark and reloads the list on success.
     */
    private void delMark(NovelMarkBean.MarkItemBean bean) {
        NovelDelMarkRequest request = new NovelDelMarkRequest();
        // The novel id is taken from the mark's BCid, not from this screen's novelId.
        request.novelId = bean.getBCid();
        request.chapter_id = bean.getBTid();
        request.bid = bean.getBid();
        novelReadCenter.delMark(context, request, new NovelReadCallback() {
            @Override
            public void onSuccess(Object data) {
                getMarkData();
                PhoneHelper.getInstance().show(getResources().getString(R.string.novel_setting_mark_del));
            }
        });
    }


    /**
     * On success, the add button hides and mCollected turns true. A failure is ignored.
     */
    private void add2Bookcase() {
        NovelCollectionSync.addToBookCase(String.valueOf(novelId), true, new OnNovelCollectionListener() {
            @Override
            public void onSuccess() {
                PhoneHelper.getInstance().show(R.string.novel_detail_do_collect_success);
                hideAddBook2bookcaseBtn();
                mIsCollected = true;
            }

            @Override
            public void onFail(int errCode, String errDesc) {

            }
        });
    }


    /**
     * Connects the download dialog and the download service to this screen.
     */
    private void initDownLoadProgressListener() {
        if (downloadDialog != null) {
            downloadDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    hideStatusBar();
                }
            });
        }
        // The listener is static on the service, so onDestroy sets it back to null.
        NovelDownloadService.setOnNovelDownLoadProgressListener(new OnNovelDownLoadProgressListener() {
            @Override
            public void onDownLoadNovelStart(int novelId) {

            }

            @Override
            public void onDownLoadNovelProgress(int downloadNovelId, NovelSeasonBean.CatalogBean catalog) {
                // Progress updates only for this novel and only while the dialog is open.
                if (context != null && !context.isFinishing() && downloadNovelId == NovelReadActivity.this.novelId) {
                    if (downloadDialog != null && downloadDialog.isShowing()) {
                        downloadDialog.setDownText(getString(R.string.navel_down_progress, String.valueOf(catalog.progress)) + "%");
                        downloadDialog.setBgX(catalog.progress);
                    }
                }
            }

            @Override
            public void onDownLoadFail() {
                if (context != null && !context.isFinishing()) {
                    if (downloadDialog != null && downloadDialog.isShowing()) {
                        downloadDialog.setDownText(getString(R.string.navel_download_immediately));
                        downloadDialog.setDownSetEnabled();
                    }
                }
            }

            @Override
            public void onDownLoadNovelComplete(int downloadNovelId, int totalNovelCount, ArrayList<Long> chapterIds) {
                if (context != null && !context.isFinishing()) {
                    // Completion for this novel resets and closes the dialog and reloads the
                    // catalog, but only if the dialog was showing.
                    if (downloadNovelId == NovelReadActivity.this.novelId) {
                        if (downloadDialog != null && downloadDialog.isShowing()) {
                            downloadDialog.setDownSetEnabled();
                            downloadDialog.dismiss();
                            downloadDialog.setDownText(getString(R.string.navel_download_immediately));
                            PhoneHelper.getInstance().show(getString(R.string.navel_down_success));
                            getCatalogData(false);
                        }
                    }

                    // Builds a JSON list of "novelId_chapterId"; novel 12 with chapters 5 and 6
                    // gives ["12_5","12_6"]. With no ids it stays null.
                    String chapterIdPre = null;
                    ArrayList<String> chapterIdList;
                    if (chapterIds != null && chapterIds.size() != 0) {
                        chapterIdList = new ArrayList<>();
                        for (int i = 0; i < chapterIds.size(); i++) {
                            chapterIdList.add(downloadNovelId + "_" + String.valueOf(chapterIds.get(i)));
                        }
                        chapterIdPre = JSON.toJSONString(chapterIdList);
                    }
                    // The download task runs for any completed novel, not only this one.
                    UserTaskNewHelper.getInstance().executeTask(context, TaskTriggerType.DOWNLOAD_NOVEL_CHAPTER, chapterIdPre, totalNovelCount);
                }
            }

            @Override
            public void onDownLoadComplete() {

            }

        });
    }

    /**
     * Sets the status bar colour once the window exists.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        initThemeStatusBar();
    }

    /**
     * 设置状态栏颜色
     */
    protected void initThemeStatusBar() {
        // Applies only when the local class name contains "novel" and the API level is 21 or
        // higher. The colour follows StatusBarFontHelper's mode.
        if (getLocalClassName().contains("novel") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (StatusBarFontHelper.getStatusBarMode() > 0) {
                getWindow().setStatusBarColor(App.getInstance().getResources().getColor(R.color.themeWhite));
            } else {
                getWindow().setStatusBarColor(App.getInstance().getResources().getColor(R.color.themeStatusColor));
            }
        }
    }

    /**
     * 显示状态栏
     */
    private void showStatusBar() {
        // Clears the fullscreen flag.
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attrs);
        // When the decor view has exactly two children, nightViewBringToFront runs 100 ms later if
        // the screen is still alive.
        if (((ViewGroup) context.getWindow().getDecorView()).getChildCount() == 2) {
            new RxTimerUtil().timer(100L, new RxTimerUtil.IRxNext() {

                @Override
                public void doNext(long number) {

                    if (context != null && !context.isFinishing()) {
                        nightViewBringToFront();
                    }
                }
            });
        }
    }

    /**
     * Sets the fullscreen flag, then applies the navigation bar flags.
     */
    private void hideStatusBar() {
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attrs);
        setNavigationBar();
    }

    @Override
    public void setNavigationBar() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                //沉浸式隐藏导航栏，API 23 及以上附加浅色状态栏
                int type = Build.VERSION.SDK_INT >= 23 ? 13058 : 4866;
                // The flag value depends on the API level; exceptions are printed.
                context.getWindow().getDecorView().setSystemUiVisibility(type);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Rebuilt after each catalog response. With no novel info, it gets nulls and id 0.
     */
    private void initShareDialog() {
        if (novelInfo != null) {
            readShareDialog = new NovelReadShareDialog(this, novelInfo.novelName, novelInfo.authorSay, novelInfo.coverAddr, novelId);
        } else {
            readShareDialog = new NovelReadShareDialog(this, null, null, null, 0);
        }
        // Each callback shows its toast first. The dialog is closed only when the activity is
        // alive and the share view exists.
        shareView.setShareListener(new CanShareListener() {
            @Override
            public void onComplete(int i, OauthInfo oauthInfo) {
                PhoneHelper.getInstance().show(R.string.share_success);
                if (context == null || context.isFinishing() || shareView == null) {
                    return;
                }
                context.closeNoCancelDialog();
                readShareDialog.addUserShare(i);
            }

            @Override
            public void onError() {
                PhoneHelper.getInstance().show(R.string.share_failed);
                if (context == null || context.isFinishing() || shareView == null) {
                    return;
                }
                context.closeNoCancelDialog();
            }

            @Override
            public void onCancel() {
                PhoneHelper.getInstance().show(R.string.share_cancel);
                if (context == null || context.isFinishing() || shareView == null) {
                    return;
                }
                context.closeNoCancelDialog();
            }


            @Override
            public void onNoInstall(int i, String s) {
                super.onNoInstall(i, s);
                PhoneHelper.getInstance().show(s);
                if (context == null || context.isFinishing() || shareView == null) {
                    return;
                }
                context.closeNoCancelDialog();
            }
        });
    }

    /**
     * The timer and its callback are created once and reused across resumes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (rxTimerUtil == null)
            rxTimerUtil = new RxTimerUtil();
        if (rxNext == null) {
            rxNext = new RxTimerUtil.IRxNextInterval() {
                @Override
                public void doNext(long number, RxTimerUtil rxTimer) {
                    // Each tick adds 5 seconds.
                    readTime += 5;
                }
            };
        }
        // Ticks every 5000 ms. onPause cancels the timer, so time in the background is not
        // counted.
        rxTimerUtil.interval(5000, rxNext);
        hideStatusBar();
    }

    /**
     * Stops the count while the screen is not in front.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (rxTimerUtil != null)
            rxTimerUtil.cancel();
    }

    /**
     * Reports reading time only for a user who read 60 seconds or more.
     */
    private void updateReadTime() {
        final NovelUserBean userBean = NovelUserBean.getUserBean();
        if (userBean != null && readTime >= 60) {
            // Sends whole minutes plus the weekly total: 185 s with currweekread 40 sends 3 + 40 =
            // 43.
            int num = readTime / 60 + userBean.currweekread;
            CanOkHttp.getInstance().url(NovelUtils.getInterfaceApi("getuserinfo")).add("openid", userBean.openid).add("type", "kmh").add("readtime", String.valueOf(num)).addMap(App.getInstance().getNovelPostMap()).setCacheType(0).post(2).setCallBack(new CanSimpleCallBack() {
                @Override
                public void onResponse(Object response) {
                    ResultBean resultBean = Utils.getResultBean(response);
                    if (resultBean != null && resultBean.status == 200) {
                        try {
                            // Stores the returned user and posts NOVEL_EVENT_READ_TIME so other
                            // screens can refresh.
                            NovelUserBean.setUserBean(resultBean.data);
                            EventBus.getDefault().post(new Intent("NOVEL_EVENT_READ_TIME"));
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }

                    }
                }

                @Override
                public void onFailure(int code, int type, String mes) {
                    super.onFailure(code, type, mes);
                }
            });

        }

    }


    /**
     * Left empty: data and listeners are set up in initView's delayed block.
     */
    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initListener(Bundle savedInstanceState) {

    }

    /**
     * Registers this screen on EventBus so that onCanBus receives intents.
     */
    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Asks the base class for a full-screen theme.
     */
    @Override
    protected boolean isThemeFull() {
        return true;
    }

    /**
     * The guide is keyed by "NOVEL_READ_GUIDE" and shown after auto reading starts.
     */
    private void showReadGuide() {
        new CanGuide.Builder(context, "NOVEL_READ_GUIDE")
                .setIsStatusBarHeight(false)
                .setHideNavigationBarHeight(true)
                .setBackgroundColor(Color.TRANSPARENT)
                .setLayoutId(R.layout.novel_guide_read).show();
    }


    /**
     * The menu guide is keyed separately and shown once the first chapter has loaded.
     */
    private void showReadMuneGuide() {
        new CanGuide.Builder(context, "NOVEL_READ_MENU_GUIDE")
                .setIsStatusBarHeight(false)
                .setHideNavigationBarHeight(true)
                .setBackgroundColor(Color.TRANSPARENT)
                .setLayoutId(R.layout.novel_guide_read_menu).show();
    }

    /**
     * 去全本购买弹窗
     */
    private void showBuyBookDialog() {
        // Needs the detail data, since the purchase dialog is built from it.
        if (detailBean == null)
            return;
        NovelUserBean userBean = NovelUserBean.getUserBean();
        // A missing novel user or a device account falls through to the app user. If that is
        // missing too, or its type is "device", login opens with request code 101.
        if (userBean == null || 1 == userBean.mhuser_isdevice) {
            UserBean comicUserBean = App.getInstance().getUserBean();
            if (comicUserBean == null || "device".equalsIgnoreCase(comicUserBean.type)) {//kmh用户游客提示开通kmh用户或者当前漫画用户是游客，提示登陆
                LoginAccountUpActivity.startActivity(null, context, 101);
                return;
            }
        }

        // Both the detail and the user, which may be null, go to the dialog.
        NovelBuyBookDialog buyBookDialog = new NovelBuyBookDialog(context, detailBean, userBean);
        buyBookDialog.show();
    }

    /**
     * 显示下载弹出
     */
    private void showDownloadDialog() {
        // Needs a network connection and portrait orientation. The drawer closes before the check
        // below.
        if (PhoneHelper.getInstance().isNetworkAvailable()) {
            if (OtherUtils.isLandscape(context)) {
                PhoneHelper.getInstance().show(getString(R.string.navel_down_on_portrait));
            } else {
                dlReadDrawer.closeDrawer(llReadSide);
                // When every chapter is downloaded, a toast replaces the dialog.
                if (isAllDownload) {
                    PhoneHelper.getInstance().show(getString(R.string.navel_down_no_need));
                } else {
                    toggleMenu();
                    downloadDialog.show();
                }
            }
        } else {
            PhoneHelper.getInstance().show(getString(R.string.novel_msg_network_error));
        }
    }

    /**
     * 更新全本购买漫画相关view
     */
    private void updateBuyAllBookView() {
        // Applies only in whole-book mode.
        if (!isBuyAll)
            return;
        try {
            // Hides the auto-buy row; a popup not yet built throws here and is logged.
            llAutoNextChapter.setVisibility(View.GONE);
            viewAutoBuyLine.setVisibility(View.GONE);
            if (isBuy) {
                ivDownloadIco.setImageResource(R.mipmap.ico_download_much);
                tvDownloadTip.setText(R.string.novel_download_some);
                ivDownload.setImageResource(R.mipmap.icon_menu_download);
            } else {
                ivDownloadIco.setImageResource(R.mipmap.icon_dropdpwn_buy);
                tvDownloadTip.setText(R.string.novel_buy_whole_book);
                ivDownload.setImageResource(R.mipmap.icon_dropdpwn_buy);
            }
            // Redraws the page so that purchase prompts follow the new state.
            mFactory.currentPage();
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    /**
     * Exposes the purchase flags read elsewhere.
     */
    public boolean isBuyAll() {
        return isBuyAll;
    }

    public boolean isBuy() {
        return isBuy;
    }

    public boolean isLimitFree() {
        return isLimitFree;
    }

    /**
     * Lets another class set the free-countdown state, which checkAutoBuy reads.
     */
    public void setLimitFree(boolean limitFree) {
        isLimitFree = limitFree;
    }

    @Override
    public UmengCommonPvBean getUmengCommonPvBean() {
        // Fills the inherited bean's novel id, reading it from the intent when it is still 0, and
        // its name from the detail.
        if (umengCommonPvBean != null) {
            if (novelId == 0 && getIntent().hasExtra("intent_bean")) {
                novelId = getIntent().getIntExtra("intent_bean", 0);
            }
            umengCommonPvBean.novel_id = String.valueOf(novelId);
            if (detailBean != null && detailBean.bodyData != null) {
                umengCommonPvBean.novel_name = detailBean.bodyData.novel_name;
            }
        }
        return super.getUmengCommonPvBean();
    }

    /**
     * The icon shows the mode that a tap will switch to: the day icon at night, the night icon by
     * day.
     */
    public void setivDayNightModel() {
        ivDayNightModel.setImageResource(SkinPreference.getInstance().isNight() ? R.mipmap.icon_menu_day : R.mipmap.icon_menu_night);
    }

    /**
     * Overlay that holds the page snapshot during the day/night fade.
     */
    @BindView(R.id.sdv_night)
    SimpleDraweeView sdvNight;
    @BindView(R.id.tv_auto_pop)
    TextView tvAutoPop;
    @BindView(R.id.rl_auto_pop)
    RelativeLayout rlAutoPop;

    @BindView(R.id.tv_eye_protect)
    TextView tvEyeProtect;
    @BindView(R.id.iv_eye_protect)
    ImageView ivEyeProtect;
    @BindView(R.id.view_eye_save)
    View viewEyeSave;
    @BindView(R.id.tv_buy_buy)
    TextView tvBuyBuy;
    @BindView(R.id.tv_buy_many)
    TextView tvBuyMany;
    @BindView(R.id.tv_buy_auto_next)
    TextView tvBuyAutoNext;

    @BindView(R.id.tv_buy_price)
    TextView tvBuyPrice;
    @BindView(R.id.tv_buy_has_money)
    TextView tvBuyHasMoney;
    @BindView(R.id.ll_buy)
    LinearLayout llBuy;
    @BindView(R.id.iv_buy_auto)
    ImageView ivBuyAuto;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.iv_download)
    ImageView ivDownload;
    @BindView(R.id.iv_sort_type)
    ImageView ivSortType;
    /**
     * Its tag is a Boolean: true when the current page holds a mark.
     */
    @BindView(R.id.iv_mark_ic)
    ImageView ivMarkIc;
    @BindView(R.id.iv_mark_top_anim_ic)
    ImageView ivMarkTopAnimIc;
    @BindView(R.id.ll_add_book2bookcase)
    LinearLayout llAddBook2bookcase;
    @BindView(R.id.ll_auto_read_quit)
    LinearLayout llAutoReadQuit;
    @BindView(R.id.ll_setting_auto_read_in)
    LinearLayout llSettingAutoReadIn;
    @BindView(R.id.sb_font_progress)
    SeekBar sbFontProgress;
}
