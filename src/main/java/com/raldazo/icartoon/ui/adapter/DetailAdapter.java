/*
 * Binds a comic's detail screen: one header row with the description, free cards, roles, support
 * pager, fan-call and weekly-heat areas; chapter rows; and one footer row with the expand/collapse
 * toggle, an ad slot and three recommendation grids. The full chapter list lives in
 * mOriginChildList in the order given by isAsc. The rows shown are either that whole list or a
 * five-row window around the last-read position, rebuilt by closeChapter whenever order or
 * collapse state changes. The host's setters only store data, which the header and footer read on
 * their next bind. View tags on nested lists record what was bound, so most nested adapters are
 * built once, or only when a new list instance arrives.
 */
package com.raldazo.icartoon.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.log.util.LogUtil;
import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVHeaderFooterAdapter;
import com.canyinghao.canadapter.CanSpanSizeLookup;
import com.canyinghao.canrecyclerview.GridLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrecyclerview.VerticalDividerItemDecoration;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.AdvUpHelper;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.helper.adsdk.toutiao.NewBannerHelper;
import com.raldazo.icartoon.model.ChapterListItemBean;
import com.raldazo.icartoon.model.ComicBean;
import com.raldazo.icartoon.model.ComicInfoFansBean;
import com.raldazo.icartoon.model.ComicInfoRoleBean;
import com.raldazo.icartoon.model.ComicSupportBean;
import com.raldazo.icartoon.model.DetailReBean;
import com.raldazo.icartoon.model.DetailRecommendComicBean;
import com.raldazo.icartoon.model.FansCallDataBean;
import com.raldazo.icartoon.model.FansCallEnterBean;
import com.raldazo.icartoon.model.FreeCardDialogBean;
import com.raldazo.icartoon.model.OpenAdvBean;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.model.SupportRecordBean;
import com.raldazo.icartoon.model.db.DownLoadItemBean;
import com.raldazo.icartoon.ui.WebActivity;
import com.raldazo.icartoon.ui.adapter.listener.ScreenPageListener;
import com.raldazo.icartoon.ui.detail.AuthorsDetailActivity;
import com.raldazo.icartoon.ui.detail.DetailActivity;
import com.raldazo.icartoon.ui.detail.DetailHelper.OnDataCompleteListener;
import com.raldazo.icartoon.ui.detail.FansRankListNew2Activity;
import com.raldazo.icartoon.ui.detail.SupportRecordActivity;
import com.raldazo.icartoon.ui.read.ReadActivity;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.ComicDetailDescDialog;
import com.raldazo.icartoon.view.dialog.FreeCardGetDialog;
import com.raldazo.icartoon.view.other.OmitTextView;
import com.raldazo.icartoon.view.ultraviewpager.UltraViewPager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * The three type parameters are the chapter row bean and the header and footer beans; both header
 * and footer use DetailReBean.
 */
@SuppressWarnings("ALL")
public class DetailAdapter extends CanRVHeaderFooterAdapter<ChapterListItemBean, DetailReBean, DetailReBean> {
    /**
     * Taken from the header view on the first header bind that sees a non-null original list; its
     * tag marks that initChapterRecycler has already set it up.
     */
    public RecyclerViewEmpty mRecyclerChapter; // 选择漫画 RecyclerView
    /**
     * Visible only while chapters are expanded (isCloseChapter false); tapping it shows or hides
     * mRecyclerChapter.
     */
    private FrameLayout mTvSelectChapter;       // 选择漫画 切换显示
    /**
     * Captured from the first bound header and never replaced on later binds.
     */
    public TextView tvSupportNum;                     //加油数量

    /**
     * 当前选中的数目
     */
    public int sChoosedNum = -1;
    /**
     * Set by setComicBean; most click handlers here return early while it is null.
     */
    private ComicBean comicBean;
    /**
     * setList reverses the incoming list in place when this is true, and changeOrder reverses it
     * again on every change. The stored list's order therefore always matches this flag, as long
     * as setAsc is only called before setList.
     */
    private boolean isAsc = true;  // true:顺序 ，false逆序
    /**
     * Set to 42dp in pixels on every header bind.
     */
    public int mDecDy;

    /**
     * True shows the five-row window from closeChildList; false shows the whole list. Flipped by
     * the footer toggle.
     */
    public boolean isCloseChapter = true;       // 根据阅读最后记录收起章节
    /**
     * Controls whether the footer shows the expand/collapse toggle. setList sets it to true when
     * there are more than five chapters, and each footer toggle click flips it together with
     * isCloseChapter.
     */
    public boolean isDispClose = false;         // 是否显示收起章节菜单
    /**
     * The very list instance passed to setList, not a copy, so the in-place reversals here also
     * change the caller's list.
     */
    private List<ChapterListItemBean> mOriginChildList;
    private List<ComicSupportBean> comicSupportBeans;
    private List<SupportRecordBean> comicSupportRecordBeans;
    private List<FreeCardDialogBean.CouponsBean> freeCouponsBeans; // 免费卡信息
    /**
     * The free-card entry appears only when this is above zero and freeCouponsBeans is non-empty.
     */
    private int freeCouponCount;//可领卡片数

    /**
     * Attached to the header's download-all view only when non-null at the time the header binds.
     */
    private View.OnClickListener mDownloadListener;    // 下载全部监听
    /**
     * Set from outside; closeChildList picks this one or the descending one by isAsc to center the
     * collapsed window.
     */
    public int mLastReadPositionAsc;     // 正序最后读到的位置
    public int mLastReadPositionDesc;    // 倒序最后读到的位置
    /**
     * Called from a row's download icon when the row has no urls and comicBean is set; it must be
     * set before such a tap.
     */
    private OnDataCompleteListener mOnDownloadChapterListener;
    /**
     * Assigned on header binds where isshowdata is non-zero.
     */
    public RelativeLayout mRlFansEnter; // 粉丝加油入口
    /**
     * One instance is added as this RecyclerView's scroll listener and also handed to the novel
     * RecommendAdapter, so both observe the same scrolling.
     */
    private ScreenPageListener screenPageListener;
    /**
     * The row whose chapter_topic_id equals this gets the reading marker, and its percentage is
     * computed from lastReadPages instead of the row's own readPages.
     */
    private String readChapterId; //最后阅读的话Id
    /**
     * Overwritten by closeChildList with the stored last-read index for the current order, and by
     * setChildView with the adapter position of the matching row.
     */
    private int readPosition = -1; //最后阅读位置
    private int lastReadPages = 0;
    /**
     * These three hold the four-item slices currently shown in the related, see-again and
     * guess-like grids.
     */
    private List<DetailRecommendComicBean.RelatedBean> relatedList;
    private List<DetailRecommendComicBean.RelatedBean> seeagainList;
    private List<DetailRecommendComicBean.RelatedBean> guesslikeList;
    private DetailRecommendComicBean mRecommendComicBean;

    /**
     * Each counts the "change" taps that stepped to the next sequential slice of its list. After
     * three such steps, taps switch to random picks.
     */
    private int mRecommendPart1 = 0;
    private int mRecommendPart2 = 0;
    private int mRecommendPart3 = 0;

    /**
     * Copied onto comicBean right before a chapter is opened.
     */
    boolean isShowCall;

    /**
     * Set by setComicSupportBeans. It forces the support pager to rebuild on the next header bind
     * even when the list instance is unchanged, and that bind clears it.
     */
    private boolean needRefreshSupport = false;     //是否刷新加油

    //自定义头部Layout
    public LinearLayout mLLChapterHead;
    /**
     * Holds the role RecyclerView from the header, typed as RecyclerView despite the name.
     */
    public RecyclerView mLlContentRole;
    public LinearLayout mLlContentWeek;
    /**
     * Only the first three entries are shown, as avatars in the fan area.
     */
    private List<ComicInfoFansBean> insiderList; //粉丝列表
    /**
     * Created once on the first fan-area bind and reused afterwards. setComicBean forwards to it
     * once it exists.
     */
    private FansCallEnterAdapter mFansCallEnterAdapter; //粉丝打call入口适配器


    public LinearLayout mLLContentRecommend;
    /**
     * The host list. The footer stores its expand/collapse layout as this view's tag.
     */
    public RecyclerView mRecyclerView;

    /**
     * dp_10 is read from the dimen_20 resource; dp_3 is 3dp in pixels and is the divider width in
     * the recommendation grids.
     */
    private final int dp_10, dp_3;

    private Map<String, Object> umengPar = null;
    private FansCallDataBean mFansCallDataBean; //粉丝打call数据
    public View viewSupportNum;

    /**
     * Adds the scroll listener once here, so rebinding header or footer never registers a second
     * copy.
     */
    public DetailAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_detail_child, R.layout.item_detail_recommend, R.layout.item_detail_footer);
        this.mRecyclerView = recyclerView;
        screenPageListener = new ScreenPageListener();
        // mContext is read right after super, so the superclass constructor must already have
        // filled it from the RecyclerView.
        dp_10 = (int) mContext.getResources().getDimension(R.dimen.dimen_20);
        dp_3 = PhoneHelper.getInstance().dp2Px(3);
        mRecyclerView.addOnScrollListener(screenPageListener);
    }


    /**
     * Flipped by the select-chapter icon click to track whether the range grid is showing; the
     * public accessors let the host reset it.
     */
    private boolean isDispSelectChapter = false; //是否展示章节选择区

    public boolean isDispSelectChapter() {
        return isDispSelectChapter;
    }

    public void setDispSelectChapter(boolean dispSelectChapter) {
        isDispSelectChapter = dispSelectChapter;
    }

    /**
     * Returns the live list, reversed according to isAsc, not a copy.
     */
    public List<ChapterListItemBean> getOriginChildList() {
        return mOriginChildList;
    }

    public void setOnDownloadChapterListener(OnDataCompleteListener l) {
        this.mOnDownloadChapterListener = l;
    }

    public void setDownloadListener(View.OnClickListener l) {
        this.mDownloadListener = l;
    }

    public void setReadChapterId(String id) {
        this.readChapterId = id;
    }

    public void setLastReadPages(int pages) {
        this.lastReadPages = pages;
    }

    /**
     * If the fan-call adapter does not exist yet, it receives comicBean when setHeaderView creates
     * it.
     */
    public void setComicBean(ComicBean comicBean) {
        this.comicBean = comicBean;
        if (mFansCallEnterAdapter != null) {
            mFansCallEnterAdapter.setComicBean(comicBean);
        }
    }

    public void setFreeCouponCount(int freeCouponCount) {
        this.freeCouponCount = freeCouponCount;
    }

    public void setFreeCouponsBeans(List<FreeCardDialogBean.CouponsBean> freeCouponsBeans) {
        this.freeCouponsBeans = freeCouponsBeans;
    }

    /**
     * Binds one chapter row: progress or unread/update label, reading marker, download icon, lock
     * icon and the click that opens the chapter. Every view state is set on each bind, because
     * recycled holders keep whatever the previous row left.
     */
    @Override
    protected void setChildView(CanHolderHelper helper, final int position, final ChapterListItemBean bean) {

        String title = bean.chapter_name;
        final ImageView ivDown = helper.getImageView(R.id.iv_down);
        helper.setText(R.id.tv_child, title);
        TextView tvReadProgress = helper.getTextView(R.id.tv_read_progress);
        // The default yellow style is reset first, because the branches below only override it for
        // some states. Without the reset, a recycled row could keep the completed or update look.
        tvReadProgress.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_comic_detail_chapter_pre_bg1));
        tvReadProgress.setTextColor(mContext.getResources().getColor(R.color.colorYellowChapter));
        // create_date is compared in seconds. Chapters created less than 15 days ago (1,296,000 s)
        // get the update label instead of the unread label when nothing has been read.
        long sub = (System.currentTimeMillis() / 1000) - bean.create_date;
        boolean isRead = false;
        if (sub < 15 * 24 * 60 * 60) {
            isRead = true;
        }
        if (bean.readPages != 0) {
            try {
                // Float division gives a percentage capped at 100; for example, 12 of 40 pages
                // gives 0.3, shown as 30%. An end_num of 0 gives Infinity rather than an
                // exception, which casts to Integer.MAX_VALUE and is capped to 100%.
                float pages = (float) bean.readPages / bean.end_num;
                int progerss = Math.min((int) (pages * 100), 100);
                helper.setText(R.id.tv_read_progress, progerss + "%");
                // A fully read chapter switches to the grey completed style.
                if (progerss == 100) {
                    tvReadProgress.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_comic_detail_chapter_pre_bg3));
                    tvReadProgress.setTextColor(mContext.getResources().getColor(R.color.colorBlackD));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (isRead) {
                helper.setText(R.id.tv_read_progress, R.string.msg_update);
                tvReadProgress.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                tvReadProgress.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_comic_detail_chapter_pre_bg2));

            } else {
                helper.setText(R.id.tv_read_progress, R.string.msg_unread);
            }
        }
        // The matching row shows the marker and records its adapter position. A non-zero
        // lastReadPages replaces the percentage from bean.readPages; for example, 5 of 20 pages
        // shows 25%.
        if (!TextUtils.isEmpty(readChapterId)) {//正在阅读的spot
            if (readChapterId.equals(bean.chapter_topic_id)) {
                if (lastReadPages != 0) {
                    float pages = (float) lastReadPages;
                    try {
                        float progress = pages / bean.end_num;
                        int p = Math.min((int) (progress * 100), 100);
                        helper.setText(R.id.tv_read_progress, p + "%");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                helper.setVisibility(R.id.iv_read, View.VISIBLE);
                readPosition = position;
            } else {
                helper.setVisibility(R.id.iv_read, View.GONE);
            }
        } else {
            helper.setVisibility(R.id.iv_read, View.GONE);
        }
        //判断是否又url 有的不显示
        if (TextUtils.isEmpty(bean.webview)) {
            ivDown.setVisibility(View.VISIBLE);
        } else {
            ivDown.setVisibility(View.GONE);
        }

        // Non-empty urls mark the chapter as already cached, so the icon only shows a message.
        // Otherwise, the click builds a download item and hands it to mOnDownloadChapterListener.
        if (bean.urls != null && !bean.urls.isEmpty()) {
            ivDown.setImageResource(R.mipmap.icon_detail_xzw2);
            ivDown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PhoneHelper.getInstance().show(R.string.msg_cache_complete);
                }
            });
        } else {
            ivDown.setImageResource(R.mipmap.icon_detail_xzz1);
            ivDown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (comicBean == null) {
                        return;
                    }
                    DownLoadItemBean itemBean = new DownLoadItemBean();
                    itemBean.itemBean = bean;
                    itemBean.chapter_id = bean.chapter_topic_id;
                    itemBean.chapter_name = bean.chapter_name;
                    itemBean.urls = bean.urls;
                    itemBean.paths = bean.paths;
                    itemBean.comic_id = comicBean.comic_id;
                    // The id is the chapter's place from the oldest in comic_chapter (as the
                    // download list counts it) offset by 10000, so it stays the same whatever the
                    // order or window of the rows. The oldest of 30 chapters gives 10000.
                    itemBean.download_id = comicBean.comic_chapter.size() - comicBean.comic_chapter.indexOf(bean) - 1 + 10000;
                    mOnDownloadChapterListener.onDownload(bean, itemBean, v);
                }
            });
        }
        //判断是否付费加锁
        if (bean.price > 0) {
            helper.setVisibility(R.id.iv_lock, View.VISIBLE);
            if (bean.isRecharge) {
                helper.setImageResource(R.id.iv_lock, R.mipmap.icon_detail_lock2);

            } else {
                helper.setImageResource(R.id.iv_lock, R.mipmap.icon_detail_lock1);
            }
        } else {
            helper.setVisibility(R.id.iv_lock, View.GONE);
        }

        // Web chapters go to WebActivity; all others start ReadActivity for a result with request
        // code 101. mContext must be an Activity for that cast.
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (comicBean == null) return;
                comicBean.isShowCall = isShowCall;
                if (!TextUtils.isEmpty(bean.webview)) {
                    WebActivity.startH5Comic(mContext, v, bean.webview, comicBean, bean);
                } else {
                    Intent intent = new Intent(mContext, ReadActivity.class);
                    // Utils.checkDataTooBig may set isTooBig. A flagged bean is stored on the App
                    // instance instead of in the Intent, while the chosen chapter is put under
                    // intent_goto in either case.
                    if (!comicBean.isTooBig) {
                        Utils.checkDataTooBig(comicBean);
                    }
                    if (comicBean.isTooBig) {
                        App.getInstance().setBigComicBean(comicBean);
                    } else {
                        intent.putExtra("intent_bean", comicBean);
                    }
                    intent.putExtra("intent_goto", bean);
                    Utils.startActivityUpForResult(v, (Activity) mContext, intent, 101);
                }


            }
        });
    }

    /**
     * Opens a chapter's webview address the same way a row click does, for callers outside the
     * row.
     */
    public void gotoH5(View v, ChapterListItemBean bean) {
        WebActivity.startH5Comic(mContext, v, bean.webview, comicBean, bean);
    }

    /**
     * Builds the range grid only once, using the view tag as the marker: four columns, with
     * SelectChapterAdapter given this adapter. The ranges are computed from the original list as
     * it stands at that moment.
     */
    private void initChapterRecycler() {
        if (mRecyclerChapter.getTag() == null) {
            mRecyclerChapter.setNestedScrollingEnabled(false);
            mRecyclerChapter.setLayoutManager(new GridLayoutManagerFix(mContext, 4));
            mSelectChapterAdapter = new SelectChapterAdapter(mRecyclerChapter, this);
            mRecyclerChapter.setAdapter(mSelectChapterAdapter);
            mRecyclerChapter.setTag("");
            setChapterRange(mOriginChildList);
        }
    }

    private SelectChapterAdapter mSelectChapterAdapter;

    /**
     * 处理选择漫画的区间 显示
     */
    private void setChapterRange(List<ChapterListItemBean> mOriginChildList) {
        // Splits the list into 1-based ranges of 50. For example, 120 chapters give page 2 and a
        // ratio of 2.4, so the labels are "1-50", "51-100" and "101-120". With exactly 100
        // chapters the ratio equals page and no tail range is added; an empty list gives no
        // labels.
        List<String> groupList = new ArrayList<>();
        if (mOriginChildList == null) return;
        int page = mOriginChildList.size() / 50;
        float i = (float) mOriginChildList.size() / 50;
        groupList.clear();

        for (int m = 0; m < page; m++) {
            groupList.add((m * 50 + 1) + "-" + ((m + 1) * 50));
        }
        if (i > page) {
            groupList.add((page * 50 + 1) + "-" + mOriginChildList.size());
        }
        mSelectChapterAdapter.setList(groupList);
    }

    /**
     * Keeps the caller's list as the original and reverses it in place when ascending. It then
     * passes only the collapsed five-row window to the base class, whatever isCloseChapter holds;
     * closeChapter is what later shows the full list.
     */
    @Override
    public void setList(List<ChapterListItemBean> list) {
        mOriginChildList = list;

        try {
            // A null list throws here and is caught. closeChildList then returns an empty list, so
            // the adapter ends up with no chapter rows.
            if (mOriginChildList.size() > 5) {
                isDispClose = true;
            }
            if (mOriginChildList != null && !mOriginChildList.isEmpty()) {
                if (isAsc)
                    Collections.reverse(mOriginChildList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<ChapterListItemBean> closeList = closeChildList(list);
        if (closeList == null) {
            closeList = new ArrayList<>();
        }
        super.setList(closeList);
    }

    /**
     * 是否正序
     */
    public boolean isAsc() {
        return isAsc;
    }

    /**
     * With isReflex true the order toggles; with false it is forced to descending. The choice is
     * saved per comic. The list is reversed only when the flag actually changed, so calling
     * changeOrder(false) twice reverses just once. The rows are then rebuilt for the new order.
     */
    public void changeOrder(boolean isReflex) {
        boolean oldAsc = isAsc;
        if (isReflex) {
            isAsc = !isAsc;
        } else {
            isAsc = false;
        }

        // Persists the order for this comic_id so it can be restored on a later visit.
        if (comicBean != null && !TextUtils.isEmpty(comicBean.comic_id)) {
            SetConfigBean.putSaveComicIsasc(mContext, comicBean.comic_id, isAsc);
        }

        try {
            if (oldAsc != isAsc && mOriginChildList != null && !mOriginChildList.isEmpty()) {

                // The shared original list is reversed in place whenever isAsc changes. The
                // rebuilt window and the select-chapter ranges read this same list.
                Collections.reverse(mOriginChildList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        closeChapter();
        LogUtil.d("isAsc:" + isAsc);
    }

    /**
     * 收起展示所有漫画章节
     */
    public void closeChapter() {
        try {
            if (isCloseChapter) {
                mChildList = closeChildList(mOriginChildList);
            } else {
                mChildList = mOriginChildList;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mChildList == null) {
            mChildList = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    /**
     * Picks up to five rows around the stored last-read index. With 20 chapters and index 10, it
     * takes rows 8 to 12. An index of 18 or more takes rows 15 to 19. An index of 2 or less takes
     * the first five. Lists of five or fewer are returned whole, and null or empty lists give an
     * empty list.
     */
    private List<ChapterListItemBean> closeChildList(List<ChapterListItemBean> child) {
        // This also overwrites readPosition with the stored index for the current order, which is
        // what the window is centered on.
        if (isAsc)
            readPosition = mLastReadPositionAsc;
        else
            readPosition = mLastReadPositionDesc;
        List<ChapterListItemBean> tempChildList = new ArrayList<>();
        try {
            if (child != null && !child.isEmpty()) {
                if (child.size() > 5) {
                    if (readPosition > 2 && readPosition < child.size() - 2) {
                        tempChildList.addAll(child.subList(readPosition - 2, readPosition + 3));
                    } else if (readPosition >= child.size() - 2) {
                        tempChildList.addAll(child.subList(child.size() - 5, child.size()));
                    } else {
                        tempChildList.addAll(child.subList(0, 5));
                    }
                } else {
                    tempChildList.addAll(child);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tempChildList;
    }

    /**
     * Binds the single header. The whole body sits in a Throwable catch, so a failure at any step
     * skips the remaining sections instead of crashing the list.
     */
    @Override
    protected void setHeaderView(CanHolderHelper helper, final int position, final DetailReBean bean) {
        try {
            mLLChapterHead = helper.getView(R.id.ll_chapter_head);//章节头部Layout

            // The chapter heading is shown only when comicBean has at least one chapter.
            if (comicBean != null && comicBean.comic_chapter != null && comicBean.comic_chapter.size() > 0) {
                mLLChapterHead.setVisibility(View.VISIBLE);
            } else {
                mLLChapterHead.setVisibility(View.GONE);
            }

            final OmitTextView tvDec = (OmitTextView) helper.getTextView(R.id.tv_dec);
            final ImageView ivMore = helper.getImageView(R.id.iv_more);
            // A normal-style span is placed on the first two characters of the msg_detail string.
            SpannableString s = new SpannableString(mContext.getString(R.string.msg_detail));
            s.setSpan(new StyleSpan(Typeface.NORMAL), 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            helper.getTextView(R.id.tv_down_detail).setText(s);

            // The full description opens in a dialog from fl_more. OmitTextView reports the text
            // it fits and a line count, and the arrow is hidden when that count is 1.
            if (TextUtils.isEmpty(bean.dec)) {
                helper.setVisibility(R.id.ll_dec, View.GONE);
            } else {
                helper.setVisibility(R.id.ll_dec, View.VISIBLE);
                helper.getView(R.id.fl_more).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When hosted by DetailActivity, a fixed-named click event is sent before
                        // the dialog opens.
                        if (mContext instanceof DetailActivity) {
                            ((DetailActivity) mContext).sendUmengOnEvent("\u67e5\u770b\u7b80\u4ecb", v);
                        }

                        ComicDetailDescDialog dialog = new ComicDetailDescDialog(mContext, bean.dec);
                        dialog.setCancelable(true);
                        dialog.showManager();
                    }
                });

                tvDec.setTextAll(bean.dec);
                tvDec.setOnComputeListener(new OmitTextView.OnComputeListener() {

                    @Override
                    public void onCompute(OmitTextView view, int line, CharSequence text) {
                        tvDec.setText(text);
                        ivMore.setVisibility(line == 1 ? View.GONE : View.VISIBLE);
                    }
                });
            }
            //免费卡
            View ll_free_card = helper.getView(R.id.ll_free_card);
            // Both a positive count and a non-empty coupon list are required; the dialog needs
            // mContext to be an Activity.
            if (freeCouponCount > 0 && Utils.isNotEmpty(freeCouponsBeans)) {
                helper.setVisibility(R.id.ll_free_card, View.VISIBLE);
                helper.setText(R.id.tv_can_get_cards, mContext.getString(R.string.free_card_can_get_count, freeCouponCount));
                ll_free_card.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (comicBean == null) return;
                        new FreeCardGetDialog.Builder((Activity) mContext, comicBean.comic_id).setFreeCardDetailBeans(freeCouponsBeans).show();
                    }
                });
            } else {
                helper.setVisibility(R.id.ll_free_card, View.GONE);
            }

            // Set to 42dp in pixels on every header bind.
            mDecDy = PhoneHelper.getInstance().dp2Px(42);
            LogUtil.d("mDecDy:" + mDecDy);

            //角色介绍
            mLlContentRole = helper.getView(R.id.recycler_role);
            // The same role view as mLlContentRole, fetched again as a local.
            RecyclerView recyclerView = helper.getView(R.id.recycler_role);
            recyclerView.setFocusable(false);
            List<ComicInfoRoleBean> comicInfoRoleBeans = bean.roleList;
            if (comicInfoRoleBeans != null && !comicInfoRoleBeans.isEmpty()) {
                helper.setVisibility(R.id.ll_role, View.VISIBLE);
                Object roleTag = recyclerView.getTag();
                // The role adapter is rebuilt only when the tag does not hold this very list
                // instance. The check uses reference equality, so a new list with equal content
                // still rebuilds.
                boolean rolechanged = !(roleTag instanceof List && ((List<ComicInfoRoleBean>) roleTag) == comicInfoRoleBeans);
                if (rolechanged) {
                    recyclerView.setNestedScrollingEnabled(false);
                    recyclerView.setLayoutManager(new GridLayoutManagerFix(mContext, 4));
                    DetailRoleAdapter roleAdapter = new DetailRoleAdapter(recyclerView, bean.comic_id, bean.comic_name);
                    recyclerView.setAdapter(roleAdapter);
                    recyclerView.setTag(comicInfoRoleBeans);
                    roleAdapter.setList(comicInfoRoleBeans);
                }
                // Set to 100dp in pixels whenever roles are present.
                mRoleDy = PhoneHelper.getInstance().dp2Px(100);
                LogUtil.d("mRoleDy:" + mRoleDy);
            } else {
                helper.setVisibility(R.id.ll_role, View.GONE);
            }

            //角色介绍 作者区域
            helper.getView(R.id.fl_role_goto).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.noMultiClick(v);
                    AuthorsDetailActivity.startActivity((Activity) mContext, bean.comic_id, 0, bean.comic_name);
                }
            });

            //加油记录入口
            View.OnClickListener supportListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (comicBean != null && !TextUtils.isEmpty(comicBean.comic_id)) {
                        SupportRecordActivity.startActivity(mContext, comicBean.comic_id);
                    }
                }
            };
            //加油
            if (Utils.isNotEmpty(comicSupportBeans)) {
                UltraViewPager supportView = helper.getView(R.id.ultra_comic_support);
                // Defaults to changed, so a missing or non-list tag always leads to a rebuild.
                boolean supportChanged = true;
                Object supportTag = supportView.getTag();
                if (supportTag instanceof List) {
                    List<ComicSupportBean> supportTagList = (List<ComicSupportBean>) supportTag;
                    supportChanged = !(comicSupportBeans == supportTagList);
                }
                //刷新  或者是确定要 刷新加油
                if (supportChanged || needRefreshSupport) {
                    // Cleared first, so only the next setComicSupportBeans call forces another
                    // rebuild.
                    needRefreshSupport = false;
                    helper.setVisibility(R.id.ll_support_record, View.GONE);
                    helper.setVisibility(R.id.ll_2_support, View.VISIBLE);
                    helper.setVisibility(R.id.ultra_comic_support, View.VISIBLE);
                    helper.getView(R.id.tv_2_record).setOnClickListener(supportListener);
                    LinearLayout.LayoutParams supportViewParams = (LinearLayout.LayoutParams) supportView.getLayoutParams();
                    // A single page shows no indicator and is 200dp tall when last_round is
                    // present, otherwise 190dp, with a 6dp margin. Two or more pages are 230dp
                    // tall with a 16dp margin and get an indicator.
                    if (comicSupportBeans.size() == 1) {
                        supportView.disableIndicator();
                        boolean hasLastRank = false;
                        try {
                            if (comicSupportBeans.get(0).last_round != null) {
                                hasLastRank = true;
                            }
                        } catch (Exception e) {
                            LogUtil.e(e);
                        }

                        if (hasLastRank) {
                            supportViewParams.height = PhoneHelper.getInstance().dp2Px(200);
                        } else {
                            supportViewParams.height = PhoneHelper.getInstance().dp2Px(190);
                        }
                        supportViewParams.bottomMargin = PhoneHelper.getInstance().dp2Px(6);
                    } else {
                        supportViewParams.height = PhoneHelper.getInstance().dp2Px(230);
                        supportViewParams.bottomMargin = PhoneHelper.getInstance().dp2Px(16);
                        initIndicator(supportView);
                    }
                    ComicSupportAdapter supportAdapter = new ComicSupportAdapter(mContext, comicSupportBeans, supportView);
                    // The limit equals the page count, so every support page stays created while
                    // swiping.
                    supportView.setOffscreenPageLimit(comicSupportBeans.size());
                    supportView.setAdapter(supportAdapter);
                    supportView.setTag(comicSupportBeans);


                    //恢复之前选中的位置
                    LinearLayout ll2Support = (LinearLayout) helper.getView(R.id.ll_2_support);
                    supportView.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        }

                        @Override
                        public void onPageSelected(int position) {
                            ll2Support.setTag(position);
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {
                        }
                    });
                    // After a rebuild, the stored page is re-selected. On the first build the tag
                    // is null, so the unboxing throws, the catch logs it, and the pager stays on
                    // page 0.
                    try {
                        int lastWantPosition = (Integer) ll2Support.getTag();
                        if (lastWantPosition != 0) {
                            supportView.setCurrentItem(lastWantPosition);
                        }
                    } catch (Exception e) {
                        LogUtil.e(e);
                    }
                }
            } else {
                if (Utils.isNotEmpty(comicSupportRecordBeans)) {
                    helper.setVisibility(R.id.ll_support_record, View.VISIBLE);
                    helper.getView(R.id.ll_support_record).setOnClickListener(supportListener);
                } else {
                    helper.setVisibility(R.id.ll_support_record, View.GONE);
                }
                helper.setVisibility(R.id.ll_2_support, View.GONE);
                helper.setVisibility(R.id.ultra_comic_support, View.GONE);
            }


            //粉丝打 call入口
            RecyclerView recyclerCallEnter = helper.getView(R.id.recycler_fans_enter); //粉丝打call入口
            recyclerCallEnter.setFocusable(false);
            mLlContentWeek = helper.getView(R.id.ll_content_week);
            List<FansCallEnterBean> fansCallList = bean.fansCallList;

            // An isshowdata of 0 hides the fan entry, the weekly area and its divider together.
            if (bean.isshowdata == 0) {//数据为空，隐藏粉丝和周榜区域
                helper.setVisibility(R.id.ll_fans_enter, View.GONE);
                helper.setVisibility(R.id.ll_content_week, View.GONE);
                helper.setVisibility(R.id.view_content_week, View.GONE);
            } else {
                helper.setVisibility(R.id.ll_fans_enter, View.VISIBLE);
                helper.setVisibility(R.id.ll_content_week, View.VISIBLE);
                helper.setVisibility(R.id.view_content_week, View.VISIBLE);
                mRlFansEnter = helper.getView(R.id.rl_fans_enter_support);
                // Same identity rule as the roles: the grid is rebuilt only when fansCallList is a
                // different instance from the tagged one.
                boolean fansCallChanged = true;
                Object fansTag = recyclerCallEnter.getTag();
                if (!(fansTag instanceof List)) {
                    fansCallChanged = true;
                } else if (((List<FansCallEnterBean>) fansTag) == fansCallList) {
                    fansCallChanged = false;
                }

                try {
                    if (fansCallChanged) {
                        GridLayoutManagerFix fansCallLayoutManager = new GridLayoutManagerFix(mContext, 5);
                        recyclerCallEnter.setHasFixedSize(true);
                        recyclerCallEnter.setLayoutManager(fansCallLayoutManager);
                        recyclerCallEnter.setNestedScrollingEnabled(false);
                        // setMoney runs only when the adapter is first created, so a later
                        // setFansCallDataBean does not change it. "%.0f" rounds currmon_bonus to a
                        // whole number before parsing; for example, 12.5 gives 13.
                        if (mFansCallEnterAdapter == null) {
                            mFansCallEnterAdapter = new FansCallEnterAdapter(recyclerCallEnter);
                            if (mFansCallDataBean != null) {
                                mFansCallEnterAdapter.setMoney(Integer.parseInt(String.format("%.0f", mFansCallDataBean.currmon_bonus)));
                            }
                            mFansCallEnterAdapter.setComicBean(comicBean);
                        }
                        recyclerCallEnter.setAdapter(mFansCallEnterAdapter);
                        recyclerCallEnter.setTag(fansCallList);
                        mFansCallEnterAdapter.setList(fansCallList);
                    }


                    // When show_bonus is set, the current and last month bonuses are shown rounded
                    // to whole numbers; otherwise, fixed no-money texts are shown.
                    if (mFansCallDataBean != null && mFansCallDataBean.show_bonus) {//作者可抽成时显示
                        helper.setVisibility(R.id.tv_fans_enter_author_desc, View.VISIBLE);
                        helper.setText(R.id.tv_fans_enter_author, Html.fromHtml(mContext.getString(R.string.fans_enter_author_get, String.format("%.0f", mFansCallDataBean.currmon_bonus))));
                        helper.setText(R.id.tv_fans_enter_author_desc, mContext.getString(R.string.fans_enter_author_get_last, String.format("%.0f", mFansCallDataBean.lastmon_bonus)));
                        helper.setText(R.id.tv_author_fighting, R.string.fans_call_enter_desc);
                    } else {
                        helper.setText(R.id.tv_fans_enter_author, mContext.getString(R.string.fans_call_enter_no_money));
                        helper.setVisibility(R.id.tv_fans_enter_author_desc, View.GONE);
                        helper.setText(R.id.tv_author_fighting, R.string.author_fighting);
                    }
                    //本周热榜
                    mLlContentWeek = helper.getView(R.id.ll_content_week);
                    if (mFansCallDataBean != null) {
                        helper.setText(R.id.tv_week_hot_detail, Utils.getStringByLongNumber(mFansCallDataBean.thisweek_heat));//热度值
                    }

                    if (mFansCallDataBean != null) {
                        helper.setText(R.id.tv_week_hot_num, mContext.getString(R.string.detail_week_hot_rank_num, String.valueOf(mFansCallDataBean.thisweek_heat_rank)));//热度值排名
                    }

                    // uprise_rank of 0 or more picks one arrow and a negative value picks the
                    // other. Exactly 0 hides the arrow, and the number shows the absolute value;
                    // for example, -3 shows the second arrow with "3".
                    if (mFansCallDataBean != null && mFansCallDataBean.uprise_rank >= 0) {
                        helper.setImageResource(R.id.iv_week_hot_order, R.mipmap.icon_detail_sssj2);
                    } else {
                        helper.setImageResource(R.id.iv_week_hot_order, R.mipmap.icon_detail_sssj1);
                    }

                    if (mFansCallDataBean != null && mFansCallDataBean.uprise_rank == 0) {
                        helper.setVisibility(R.id.iv_week_hot_order, View.GONE);
                    } else {
                        helper.setVisibility(R.id.iv_week_hot_order, View.VISIBLE);
                    }

                    if (mFansCallDataBean != null) {
                        helper.setText(R.id.tv_week_hot_order, String.valueOf(Math.abs(mFansCallDataBean.uprise_rank))); //上涨了 或 下降了
                    }

                    helper.getView(R.id.fl_week_hot_rank).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the rank screen with the weekly tab preselected and all
                            // products included.
                            ARouter.getInstance().build(Utils.getRankNewActivityString())
                                    .withString("timetype", "week")  //默认周榜
                                    .withBoolean("isallproduct", true)
                                    .greenChannel().withTransition(R.anim.anima_alpha_share_in, R.anim.anima_alpha_share_out).navigation();
                        }
                    });


                    SimpleDraweeView ivFans1 = helper.getView(R.id.iv_fans1);
                    SimpleDraweeView ivFans2 = helper.getView(R.id.iv_fans2);
                    SimpleDraweeView ivFans3 = helper.getView(R.id.iv_fans3);
                    // All three avatars are reset to invisible on each bind, then one is shown for
                    // each of the first three insiders that exist.
                    ivFans1.setVisibility(View.INVISIBLE);
                    ivFans2.setVisibility(View.INVISIBLE);
                    ivFans3.setVisibility(View.INVISIBLE);
                    if (insiderList != null && !insiderList.isEmpty()) {
                        helper.getView(R.id.rl_fans_enter_go).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (comicBean == null) {
                                    return;
                                }
                                FansRankListNew2Activity.startActivity((Activity) mContext, comicBean.comic_id, 0);
                            }
                        });
                        if (insiderList.size() > 0) {
                            ivFans1.setVisibility(View.VISIBLE);
                            Utils.setDraweeImage(ivFans1, Utils.replaceHeaderUrl(insiderList.get(0).uid));
                        }

                        if (insiderList.size() > 1) {
                            ivFans2.setVisibility(View.VISIBLE);
                            Utils.setDraweeImage(ivFans2, Utils.replaceHeaderUrl(insiderList.get(1).uid));
                        }

                        if (insiderList.size() > 2) {
                            ivFans3.setVisibility(View.VISIBLE);
                            Utils.setDraweeImage(ivFans3, Utils.replaceHeaderUrl(insiderList.get(2).uid));
                        }

                    } else {
                        // The click is removed when there are no insiders, so a recycled header
                        // cannot open an empty rank list.
                        helper.getView(R.id.rl_fans_enter_go).setOnClickListener(null);
                    }

                    //回调 作者支持dialog
                    helper.getView(R.id.rl_fans_enter_support).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mContext instanceof DetailActivity) {
                                ((DetailActivity) mContext).showSupportDialog();
                                ((DetailActivity) mContext).sendUmengOnEvent("\u7ed9\u4f5c\u8005\u52a0\u6cb9\u6253call", v);
                            }

                        }
                    });
                    //展示详情页引导
                    if (mContext instanceof DetailActivity) {
                        ((DetailActivity) mContext).showDetailGuide();
                    }

                } catch (Throwable e) {
                    // Returning here skips everything after the fan block: status, update time,
                    // order arrow, download and chapter-selection bindings.
                    e.printStackTrace();
                    return;
                }
            }


            // A null comicBean falls into the serialized branch too; only a non-null bean with
            // another status shows the completed label.
            if (comicBean == null || comicBean.comic_status == 1) {//连载
                String group = mContext.getString(R.string.msg_comic_lianzai);
                helper.setText(R.id.tv_group, group);
            } else {
                String group = mContext.getString(R.string.msg_comic_complete);
                helper.setText(R.id.tv_group, group);
            }


            if (comicBean != null) {
                // update_time is in seconds, so it is scaled to milliseconds for Date.
                Date date = new Date(comicBean.update_time * 1000L);
                String updateTime = DateHelper.getInstance().getDataString_2(date);
                helper.setText(R.id.tv_update_time, updateTime);

                String updateDec = "";
                if (comicBean.comic_chapter != null && !comicBean.comic_chapter.isEmpty()) {
                    // The first entry of comic_chapter is shown as the latest chapter.
                    updateDec = mContext.getString(R.string.comic_latest_words, comicBean.comic_chapter.get(0).chapter_name);
                }

                helper.setText(R.id.tv_update_dec, updateDec);
            }


            // The arrow points up for ascending and is turned 180 degrees for descending.
            if (isAsc) {
                ViewCompat.setRotation(helper.getImageView(R.id.iv_order), 0);
            } else {
                ViewCompat.setRotation(helper.getImageView(R.id.iv_order), 180);
            }


            // Tapping the chapter heading toggles the order, then lets DetailActivity react.
            mLLChapterHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    changeOrder(true);
                    if (mContext instanceof DetailActivity) {
                        ((DetailActivity) mContext).detailChangeOrder();
                    }
                    if (comicBean != null) {

                    }
                }
            });


            if (mDownloadListener != null) {
                helper.getView(R.id.tv_download_all).setOnClickListener(mDownloadListener);
            }

            // 选择漫画 icon
            mTvSelectChapter = helper.getView(R.id.fl_select_chapter);
            if (isCloseChapter) { //选章节
                mTvSelectChapter.setVisibility(View.GONE);
            } else {
                mTvSelectChapter.setVisibility(View.VISIBLE);
            }

            // Set up only once, from the first header bind that already has an original chapter
            // list.
            if (mRecyclerChapter == null && mOriginChildList != null)//选章节区
            {
                mRecyclerChapter = helper.getView(R.id.recycler_chapter);
                initChapterRecycler();
            }


            // Each tap flips mRecyclerChapter's visibility and the isDispSelectChapter flag
            // together.
            if (mRecyclerChapter != null) {
                mTvSelectChapter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isDispSelectChapter)
                            mRecyclerChapter.setVisibility(View.VISIBLE);
                        else
                            mRecyclerChapter.setVisibility(View.GONE);
                        isDispSelectChapter = !isDispSelectChapter;
                    }
                });
            }
            // Both are captured only from the first header bind.
            if (viewSupportNum == null) {
                viewSupportNum = helper.getView(R.id.view_support_num);
            }
            if (tvSupportNum == null) {
                tvSupportNum = helper.getView(R.id.tv_support_num);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public int mRoleDy;
    public int mRecommendDy;

    /**
     * Binds the single footer: expand/collapse toggle, ad slot, novel recommendations and three
     * comic recommendation grids. A null footer bean leaves it unbound.
     */
    @Override
    protected void setFooterView(CanHolderHelper helper, int position, DetailReBean data) {

        if (data == null) {
            return;
        }
        LinearLayout mLlMoreChapter = helper.getView(R.id.ll_more_chapter);//查看更多Layout
        final ImageView ivMore = helper.getImageView(R.id.iv_more_chapter);//更多箭头的图片
        final TextView tvMore = helper.getTextView(R.id.tv_more_chapter);//更多左那边的文字
        helper.setText(R.id.tv_no_more, R.string.msg_no_more_data_available);
        // Tags the host RecyclerView with the current toggle layout, so it can be reached without
        // holding the footer holder.
        mRecyclerView.setTag(mLlMoreChapter);
        mLlMoreChapter.setVisibility(isDispClose ? View.VISIBLE : View.GONE); // 是否展示收起章节选项
        if (isCloseChapter) {
            tvMore.setText(R.string.msg_open_list);
            ViewCompat.setRotation(ivMore, 0);
        } else {
            tvMore.setText(R.string.msg_close_list);
            ViewCompat.setRotation(ivMore, 180);
        }
        // An ad is requested on every footer bind. The callback fills ad_container only when the
        // result is an OpenAdvBean and hides it otherwise.
        AdvUpHelper.getInstance().getSDKDetailAdvDown(new AdvUpHelper.AdvCallBack() {
            @Override
            public void onResponseAdvCallBack(Object result) {
                if (result instanceof OpenAdvBean) {
                    OpenAdvBean bean = (OpenAdvBean) result;
                    helper.setVisibility(R.id.ad_container, View.VISIBLE);
                    if (comicBean != null) {
                        bean.umengComicId = comicBean.comic_id;
                    } else {
                        bean.umengComicId = null;
                    }
                    NewBannerHelper.getInstance().setBanner(mContext, bean, (ViewGroup) helper.getView(R.id.ad_container));
                } else {
                    helper.setVisibility(R.id.ad_container, View.GONE);
                }
            }
        });

        // Each tap flips isCloseChapter and isDispClose, updates the label and arrow, and tells
        // DetailActivity. closeChapter then swaps the rows between the window and the full list.
        // Collapsing also hides the range grid.
        mLlMoreChapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //统计
                ComicBean data = comicBean;

                if (isCloseChapter) {
                    tvMore.setText(R.string.msg_close_list);
                    ViewCompat.setRotation(ivMore, 180);
                    isCloseChapter = !isCloseChapter;
                    isDispClose = !isDispClose;
                    if (mContext instanceof DetailActivity) {
                        ((DetailActivity) mContext).actionDispChapters();
                    }
                } else {
                    if (mRecyclerChapter != null)
                        mRecyclerChapter.setVisibility(View.GONE);
                    tvMore.setText(R.string.msg_open_list);
                    ViewCompat.setRotation(ivMore, 0);
                    isCloseChapter = !isCloseChapter;
                    isDispClose = !isDispClose;
                    if (mContext instanceof DetailActivity) {
                        ((DetailActivity) mContext).actionCloseChapters();
                    }
                }
                closeChapter();
            }
        });

//----------------- 底部推荐之推荐小说 --------------------------------------------------------------------------------
        RecyclerView mRvNovels = helper.getView(R.id.recycler_book);
        mRvNovels.setFocusable(false);
        // The novel grid is set up once; the empty-string tag marks that later binds skip it.
        if (data.bookRecommendList == null || data.bookRecommendList.isEmpty()) {
            helper.setVisibility(R.id.ll_recommend_1, View.GONE); // 推荐小说
        } else {
            helper.setVisibility(R.id.ll_recommend_1, View.VISIBLE); // 推荐小说
            Object tag = mRvNovels.getTag();
            if (tag == null) {//第一次进来吧
                RecommendAdapter recommendAdapter = new RecommendAdapter(mRvNovels, ((Activity) mContext), screenPageListener);
                GridLayoutManagerFix mGridLayoutManager = new GridLayoutManagerFix(mContext, 6);
                mGridLayoutManager.setSpanSizeLookup(new CanSpanSizeLookup(recommendAdapter, mGridLayoutManager.getSpanCount()));
                mRvNovels.setLayoutManager(mGridLayoutManager);
                mRvNovels.setHasFixedSize(true);
                mRvNovels.setNestedScrollingEnabled(false);
                int itemDecoractionDp_5 = PhoneHelper.getInstance().dp2Px(12);
                Utils.addRecommendItemDecoration(mRvNovels, recommendAdapter, mContext, recommendAdapter.getAuto_outer_0(), recommendAdapter.getAuto_outer_1(), recommendAdapter.getAuto_outer_2(), itemDecoractionDp_5);
                mRvNovels.setAdapter(recommendAdapter);
                recommendAdapter.setList(data.bookRecommendList);
                if (comicBean != null && !TextUtils.isEmpty(comicBean.comic_id)) {
                    recommendAdapter.setRelatedCommicID(comicBean.comic_id);
                }
                mRvNovels.setTag("");
            }
        }

//-------------更多 推荐漫画-----------------------------------------------------------------------------------------
        View llMoreLayout = helper.getView(R.id.ll_more);
        // Height plus 5dp; before the footer has been laid out, the height is 0.
        mRecommendDy = llMoreLayout.getHeight() + PhoneHelper.getInstance().dp2Px(5);
        RecyclerView rvRecommend = helper.getView(R.id.recycler_h);
        rvRecommend.setFocusable(false);
        mLLContentRecommend = helper.getView(R.id.ll_recycler);
        // 热门推荐之推荐漫画
        if (mRecommendComicBean == null || mRecommendComicBean.related == null || mRecommendComicBean.related.isEmpty()) {
            helper.setVisibility(R.id.ll_recommend_2, View.GONE);
        } else {
            // With four or fewer items, the "change" button is hidden and all items are shown;
            // otherwise, the first four are shown.
            if (mRecommendComicBean.related.size() <= 4) {
                relatedList = mRecommendComicBean.related;
                helper.getView(R.id.tv_change).setVisibility(View.GONE);//换一换
            } else {
                relatedList = mRecommendComicBean.related.subList(0, 4);
            }
            helper.setVisibility(R.id.ll_recommend_2, View.VISIBLE);
            Object tag = rvRecommend.getTag();
            if (tag == null) {
                rvRecommend.setNestedScrollingEnabled(false);
                rvRecommend.setLayoutManager(new GridLayoutManagerFix(mContext, 4));
                VerticalDividerItemDecoration divider = new VerticalDividerItemDecoration.Builder(mContext)//这里设置了右边线的位置
                        .color(0).newStyle().size(dp_3).build();
                rvRecommend.addItemDecoration(divider);

                // The tag is set before the emptiness check, so the layout and divider are added
                // once even when no adapter gets attached.
                rvRecommend.setTag("");

                if (relatedList != null && !relatedList.isEmpty()) {
                    final DetailRecommedAdapter recommedAdapterRelate = new DetailRecommedAdapter(rvRecommend);
                    rvRecommend.setAdapter(recommedAdapterRelate);
                    recommedAdapterRelate.setList(relatedList);
                    helper.getView(R.id.tv_change).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // With at least 16 items, taps step through fixed slices: 4 to 7, then
                            // 8 to 11, then 12 to 15. After three steps, or with fewer than 16
                            // items, each tap draws four at random.
                            if (mRecommendComicBean.related.size() >= 16 && mRecommendPart1 < 3) {
                                relatedList = mRecommendComicBean.related.subList((mRecommendPart1 + 1) * 4, (mRecommendPart1 + 2) * 4);
                                mRecommendPart1++;
                            } else {
                                relatedList = getRandomRecommend(mRecommendComicBean.related);
                            }
                            recommedAdapterRelate.setList(relatedList);
                            recommedAdapterRelate.notifyDataSetChanged();
                        }
                    });
                }
            }
        }
//-------------推荐漫画2--------
        RecyclerView rvRecommend2 = helper.getView(R.id.recycler_h2);
        rvRecommend2.setFocusable(false);
        // 再看一遍之推荐漫画
        if (mRecommendComicBean == null || mRecommendComicBean.seeagain == null || mRecommendComicBean.seeagain.isEmpty()) {
            helper.setVisibility(R.id.ll_recycler2, View.GONE);
        } else {
            if (mRecommendComicBean.seeagain.size() <= 4) {
                seeagainList = mRecommendComicBean.seeagain;
                helper.getView(R.id.tv_change2).setVisibility(View.GONE);//换一换
            } else {
                seeagainList = mRecommendComicBean.seeagain.subList(0, 4);
            }
            helper.setVisibility(R.id.ll_recycler2, View.VISIBLE);
            Object tag2 = rvRecommend2.getTag();
            if (tag2 == null) {
                rvRecommend2.setNestedScrollingEnabled(false);

                // This grid has two columns; the related and guess-like grids use four.
                rvRecommend2.setLayoutManager(new GridLayoutManagerFix(mContext, 2));
                VerticalDividerItemDecoration divider = new VerticalDividerItemDecoration.Builder(mContext)//这里设置了右边线的位置
                        .color(0).newStyle().size(dp_3).build();
                rvRecommend2.addItemDecoration(divider);
                rvRecommend2.setTag("");

                if (seeagainList != null && !seeagainList.isEmpty()) {
                    final DetailRecommed2Adapter recommed2Adapter = new DetailRecommed2Adapter(rvRecommend2);
                    rvRecommend2.setAdapter(recommed2Adapter);
                    recommed2Adapter.setList(seeagainList);
                    //换一换
                    helper.getView(R.id.tv_change2).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Same stepping as the related grid: three sequential slices when
                            // there are at least 16 items, then random picks.
                            if (mRecommendComicBean.seeagain.size() >= 16 && mRecommendPart2 < 3) {
                                seeagainList = mRecommendComicBean.seeagain.subList((mRecommendPart2 + 1) * 4, (mRecommendPart2 + 2) * 4);
                                mRecommendPart2++;
                            } else {
                                seeagainList = getRandomRecommend(mRecommendComicBean.seeagain);
                            }
                            recommed2Adapter.setList(seeagainList);
                            recommed2Adapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        }
//---------推荐漫画3------------------------
        RecyclerView rvRecommend3 = helper.getView(R.id.recycler_h3);
        rvRecommend3.setFocusable(false);
        // 猜你喜欢之推荐漫画
        if (mRecommendComicBean == null || mRecommendComicBean.guesslike == null || mRecommendComicBean.guesslike.isEmpty()) {
            helper.setVisibility(R.id.ll_recycler3, View.GONE);
        } else {
            if (mRecommendComicBean.guesslike.size() <= 4) {
                guesslikeList = mRecommendComicBean.guesslike;
                helper.getView(R.id.tv_change3).setVisibility(View.GONE);//换一换
            } else {
                guesslikeList = mRecommendComicBean.guesslike.subList(0, 4);
            }

            helper.setVisibility(R.id.ll_recycler3, View.VISIBLE);
            Object tag3 = rvRecommend3.getTag();
            if (tag3 == null) {

                rvRecommend3.setNestedScrollingEnabled(false);
                rvRecommend3.setLayoutManager(new GridLayoutManagerFix(mContext, 4));
                VerticalDividerItemDecoration divider = new VerticalDividerItemDecoration.Builder(mContext)//这里设置了右边线的位置
                        .color(0).newStyle().size(dp_3).build();
                rvRecommend3.addItemDecoration(divider);

                rvRecommend3.setTag("");
                if (guesslikeList != null && !guesslikeList.isEmpty()) {
                    final DetailRecommedAdapter recommeddAdapter3 = new DetailRecommedAdapter(rvRecommend3);
                    rvRecommend3.setAdapter(recommeddAdapter3);
                    recommeddAdapter3.setList(guesslikeList);
                    helper.getView(R.id.tv_change3).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Same stepping as the related grid: three sequential slices when
                            // there are at least 16 items, then random picks.
                            if (mRecommendComicBean.guesslike.size() >= 16 && mRecommendPart3 < 3) {
                                guesslikeList = mRecommendComicBean.guesslike.subList((mRecommendPart3 + 1) * 4, (mRecommendPart3 + 2) * 4);
                                mRecommendPart3++;
                            } else {
                                guesslikeList = getRandomRecommend(mRecommendComicBean.guesslike);
                            }
                            recommeddAdapter3.setList(guesslikeList);
                            recommeddAdapter3.notifyDataSetChanged();
                        }
                    });
                }
            }
        }
    }

    /**
     * 随机取四个item
     */
    private List<DetailRecommendComicBean.RelatedBean> getRandomRecommend(List<DetailRecommendComicBean.RelatedBean> list) {
        // Draws without replacement from a copy, so the source list is untouched. It returns up to
        // four items in random order; for example, a list of 7 gives 4 different positions, and an
        // empty list gives an empty result.
        List<DetailRecommendComicBean.RelatedBean> tempList = new ArrayList<>(list);
        List<DetailRecommendComicBean.RelatedBean> resultList = new ArrayList<>();
        if (list.isEmpty()) return resultList;
        int needNumber = Math.min(4, tempList.size());
        for (int i = 0; i < needNumber; i++) {
            try {
                // Math.random() is below 1, so the index stays below the size; the next check only
                // clamps the upper edge.
                int randomNum = (int) (Math.random() * tempList.size());

                if (randomNum == tempList.size()) {
                    randomNum = tempList.size() - 1;
                }

                resultList.add(tempList.get(randomNum));
                tempList.remove(randomNum);
            } catch (Exception e) {
                e.printStackTrace();
                break;
            }
        }
        return resultList;

    }


    /**
     * Only stores the lists and forces a rebuild. The pager changes on the next header bind, since
     * no redraw is requested here.
     */
    public void setComicSupportBeans(List<ComicSupportBean> comicSupportBeans, List<SupportRecordBean> comicSupportRecordBeans) {
        this.comicSupportBeans = comicSupportBeans;
        this.comicSupportRecordBeans = comicSupportRecordBeans;
        needRefreshSupport = true;
    }

    /**
     * Read on the next header bind; no redraw is requested here.
     */
    public void setFansCallDataBean(FansCallDataBean dataBean) {
        mFansCallDataBean = dataBean;
    }

    /**
     * Read by the three grids on the next footer bind. A grid already set up keeps its adapter.
     */
    public void setRecommendComicBean(DetailRecommendComicBean recommendComicBean) {
        mRecommendComicBean = recommendComicBean;
    }

    public void setShowCall(boolean interact) {
        this.isShowCall = interact;
    }

    public void setInsiderList(List<ComicInfoFansBean> insiderList) {
        this.insiderList = insiderList;
    }

    @Override
    public void setHeader(DetailReBean data) {
        super.setHeader(data);
    }


    public void sendUmengOnEvent(String pageName, View v) {
        if (comicBean != null) {
            UMengHelper.getInstance().onEventComicDetailClick(pageName, v,
                    comicBean.comic_id, comicBean.comic_name, comicBean.copyright_type_cn, comicBean.comic_author);
        } else {
            UMengHelper.getInstance().onEventComicDetailClick(pageName, v, null, null, null, null);
        }
    }

    /**
     * Sets the flag without reversing anything, so it must come before setList for the stored
     * order to match.
     */
    public void setAsc(boolean b) {
        isAsc = b;
    }

    /**
     * Builds a horizontal dot indicator at the bottom center, with primary color for the focused
     * dot and divider color for the rest.
     */
    private void initIndicator(UltraViewPager supportViewPager) {
        supportViewPager.initIndicator();
        supportViewPager.getIndicator()
                .setOrientation(UltraViewPager.Orientation.HORIZONTAL)
                .setFocusColor(mContext.getResources().getColor(R.color.colorPrimary))
                .setNormalColor(mContext.getResources().getColor(R.color.colorBlackDivideLine))
                .setRadius(PhoneHelper.getInstance().dp2Px(3));
        supportViewPager.getIndicator().setGravity(Gravity.CENTER | Gravity.BOTTOM);
        supportViewPager.getIndicator().build();
    }
}
