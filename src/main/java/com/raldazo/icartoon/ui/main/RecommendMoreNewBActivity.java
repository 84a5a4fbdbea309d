/*
 * Shows one book list as a swipeable pager of comic cards, with a blurred cover background, the
 * selected comic's name and description, and share buttons. getRecommendMore either uses a
 * BookInfoBean passed in the intent or fetches it from the "getbookinfo" API. It then goes through
 * setBooInfoBean to setData, which marks each comic's isCollected flag from the stored collections
 * on a pool thread, builds the adapter once and refreshes the page. Page selection, reloads and
 * collection events on the event bus all route back through setComic and setData, and they share
 * currentPosition and mBookInfoBean.
 */
package com.raldazo.icartoon.ui.main;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.canyinghao.candialog.BaseBottomSheetDialog;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.cache.ACache;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canokhttp.threadpool.FutureListener;
import com.canyinghao.canokhttp.threadpool.Job;
import com.canyinghao.canokhttp.threadpool.ThreadPool;
import com.canyinghao.canshare.listener.CanShareListener;
import com.canyinghao.canshare.model.OauthInfo;
import com.canyinghao.canshare.model.ShareContent;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.BookInfoBean;
import com.raldazo.icartoon.model.BookInfoBean.BookListBean;
import com.raldazo.icartoon.model.ConfigBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.db.CollectionBean;
import com.raldazo.icartoon.model.umeng.UmengCommonPvBean;
import com.raldazo.icartoon.service.CollectionSync;
import com.raldazo.icartoon.ui.WebActivity;
import com.raldazo.icartoon.ui.adapter.RecommendMorePagerAdapter;
import com.raldazo.icartoon.utils.Rom;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.ShareDialog;
import com.raldazo.icartoon.view.other.BlurringView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.ultraviewpager.UltraViewPager;
import com.raldazo.icartoon.view.ultraviewpager.transformer.MyDepthBookBTransformer;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecommendMoreNewBActivity extends SwipeBackActivity implements View.OnClickListener {
    @BindView(R.id.iv_share) AppCompatImageView mIvShare;
    @BindView(R.id.mLoadingView) ProgressLoadingView mLoadingView;
    @BindView(R.id.mToolBg) View mToolBg;
    @BindView(R.id.mTvTitle) TextView mTvTitle;
    @BindView(R.id.viewPager) UltraViewPager viewPager;
    @BindView(R.id.ib_back) AppCompatImageView mIbBack;
    @BindView(R.id.mViewStatusBar) View mViewStatusBar;
    @BindView(R.id.mFlTool) FrameLayout mFlTool;

    @BindView(R.id.ivBg) SimpleDraweeView ivBg;
    @BindView(R.id.blurringView) BlurringView blurringView;
    @BindView(R.id.tvDesc) TextView tvDesc;
    @BindView(R.id.tvName) TextView tvName;

    /**
     * Built lazily by showShareDialog and kept for reuse, with this activity as the click listener
     * for its buttons.
     */
    private ShareDialog shareDialog;
    private int type;
    private int bookid;
    private BookInfoBean mBookInfoBean;
    /**
     * Stays null unless the cached config carries a non-empty book_shareurl; it is passed into
     * every share payload built in onClick.
     */
    private String shareUrl;

    /**
     * Rebuilt whenever it is null; onClick clears it after dismissing, so the next showBottomSheet
     * inflates a fresh sheet.
     */
    private BaseBottomSheetDialog bottomSheet;
    private View sheetView;
    private RecommendMorePagerAdapter adapter;
    private int width, height;

    /**
     * Index of the last page reported by onPageSelected. It chooses which comic setData shows
     * after a reload, and it tells a tap on the centred card from a tap on a side card.
     */
    private int currentPosition = 0;
    /**
     * Defaults to 4 only when the intent has no "bookType" extra; it ends up as the list's
     * show_type and as the type string in share content.
     */
    private int bookType = 4;

    /**
     * Every extra is read back in initView under the same key. The BookInfoBean is optional: when
     * it is given, getRecommendMore shows it directly and makes no network request.
     */
    public static void startActivity(Context context, int type, int id, int bookType, BookInfoBean bookInfoBean) {
        Intent intent = new Intent(context, RecommendMoreNewBActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("bookid", id);
        intent.putExtra("bookType", bookType);
        if (bookInfoBean != null) {
            intent.putExtra("bookInfo", bookInfoBean);
        }
        Utils.startActivity(null, context, intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_recommend_more_newb);
        ButterKnife.bind(this);
        // Each extra is read only when present, so missing keys leave the field defaults in place;
        // for example, bookType keeps 4.
        if (getIntent().hasExtra("type")) {
            this.type = getIntent().getIntExtra("type", 0);
        }

        if (getIntent().hasExtra("bookid")) {
            this.bookid = getIntent().getIntExtra("bookid", 0);
        }
        if (getIntent().hasExtra("bookInfo")) {
            this.mBookInfoBean = (BookInfoBean) getIntent().getSerializableExtra("bookInfo");
        }
        if (getIntent().hasExtra("bookType")) {
            this.bookType = getIntent().getIntExtra("bookType", 0);
        }

        // Clearing the listener leaves the toolbar background unclickable; whether it still
        // swallows touches depends on how the view is set up in the layout.
        mToolBg.setOnClickListener(null);

        width = PhoneHelper.getInstance().dp2Px(360);
        height = PhoneHelper.getInstance().dp2Px(480);

        mLoadingView.setProgress(true, false, "");
        mLoadingView.setVisibility(View.VISIBLE);

        blurringView.setBlurredView(ivBg);
        blurringView.setCanceLartifactsAtTheEdge(true);

        // When Utils.isMaxLOLLIPOP() holds, the toolbar background is made taller by the status
        // bar height, while the tool row keeps just dimen_88. For example, dimen_88 of 88px plus a
        // 24px status bar gives a 112px background above an 88px row.
        if (Utils.isMaxLOLLIPOP()) {
            int resultHeight = (int) getResources().getDimension(R.dimen.dimen_88);
            int statusBarHeight = getStatusBarHeight();
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mToolBg.getLayoutParams();
            lp.height = resultHeight + statusBarHeight;
            mToolBg.setLayoutParams(lp);

            FrameLayout.LayoutParams lp2 = (FrameLayout.LayoutParams) mFlTool.getLayoutParams();
            lp2.height = resultHeight;
            mFlTool.setLayoutParams(lp2);
        }

        // The share icon appears only when the user cache holds a "config" object with a non-empty
        // book share URL; a missing cache or config leaves the icon as laid out.
        ConfigBean configBean = null;
        ACache aCache = Utils.getUserACache(context);
        if (aCache != null) {
            configBean = (ConfigBean) aCache.getAsObject("config");
        }
        if (configBean != null && !TextUtils.isEmpty(configBean.book_shareurl)) {
            //不为空显示分享图标
            mIvShare.setVisibility(View.VISIBLE);
            this.shareUrl = configBean.book_shareurl;
        }

        initViewPager();
    }

    /**
     * Sets up a non-looping horizontal pager in which each page takes 0.68 of the width, so the
     * neighbouring cards show at the sides. clipChildren is turned off so those side cards are
     * drawn outside the page bounds.
     */
    private void initViewPager() {
        viewPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
        viewPager.setInfiniteLoop(false);
        viewPager.setMultiScreen(0.68f);
        viewPager.setItemRatio(1.0);
        viewPager.setAutoMeasureHeight(false);
        viewPager.getViewPager().setClipChildren(false);

        boolean isEmui = Rom.isEmui();
        int sdkVersion = Build.VERSION.SDK_INT;
        MyDepthBookBTransformer myDepthBookBTransformer = new MyDepthBookBTransformer();
        // Y rotation is switched off in the depth transformer only on EMUI with SDK 24 or above;
        // other devices keep the full transform.
        if (isEmui && sdkVersion > 23) {
            myDepthBookBTransformer.setNoRotationY(true);
        }
        viewPager.setPageTransformer(false, myDepthBookBTransformer);
        viewPager.initIndicator();
        viewPager.getIndicator()
                .setOrientation(UltraViewPager.Orientation.HORIZONTAL)
                .setFocusResId(R.mipmap.icon_lunbo_xuanzhong)
                .setNormalResId(R.mipmap.icon_lunbo_weixuanzhong)
                .setIndicatorPadding(PhoneHelper.getInstance().dp2Px(8));
        // The indicator dots sit centred at the bottom with a 20dp margin; setBooInfoBean disables
        // them for lists longer than 12.
        viewPager.getIndicator().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL)
                .setMargin(0, 0, 0, PhoneHelper.getInstance().dp2Px(20)
                ).build();

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                try {
                    currentPosition = i;
                    BookListBean bookListBean = mBookInfoBean.book_list.get(i % mBookInfoBean.book_list.size());
                    setComic(bookListBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * A non-empty content field takes the place of comic_feature as the description; otherwise
     * comic_feature is shown, even when it is null or empty.
     */
    private void setComic(BookListBean bookListBean) {
        setBg(bookListBean.comic_id);
        tvName.setText(bookListBean.cartoon_name);
        String comic_feature = bookListBean.comic_feature;
        if (!TextUtils.isEmpty(bookListBean.content)) {
            comic_feature = bookListBean.content;
        }
        tvDesc.setText(comic_feature);
    }

    /**
     * Despite the parameter name, this receives the comic id, and Utils.replaceFrontUrl_3_4 turns
     * it into the cover URL that fills the whole screen.
     */
    private void setBg(String bookListBean) {
        String imageUrl = Utils.replaceFrontUrl_3_4(String.valueOf(bookListBean));

        Utils.setDraweeImage(ivBg, imageUrl, getResources().getDisplayMetrics().widthPixels,
                getResources().getDisplayMetrics().heightPixels, new Utils.OnUpdateImageView() {
                    @Override
                    public void update(int imageWidth, int imageHeight, boolean isSetView) {
                        // The blur is a separate view drawn from ivBg, so it has to be invalidated
                        // after the new image arrives, or it keeps showing the old cover. The 200
                        // ms delay and the finishing check keep the redraw from running on a
                        // closing activity.
                        blurringView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (context == null || context.isFinishing() || blurringView == null) {
                                    return;
                                }
                                blurringView.invalidate();
                            }
                        }, 200);
                    }
                }, true);
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);

        // The retry shows the spinner first and starts the request 500 ms later, skipping it if
        // the activity is finishing by then.
        mLoadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mLoadingView.setProgress(true, false, "");
                mLoadingView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (context == null || context.isFinishing() || mLoadingView == null) {
                            return;
                        }
                        getRecommendMore();
                    }
                }, 500);
            }
        });

        // Each outcome shows its toast first, even while the activity is finishing. Only a live
        // activity then closes the waiting dialog that onClick opened with showNoCancelDialog
        // before starting the share.
        shareView.setShareListener(new CanShareListener() {
            @Override
            public void onComplete(int platform, OauthInfo oauthBean) {
                PhoneHelper.getInstance().show(R.string.share_success);
                if (context == null || context.isFinishing() || shareView == null) {
                    return;
                }
                closeNoCancelDialog();
            }

            @Override
            public void onError() {
                PhoneHelper.getInstance().show(R.string.share_failed);
                if (context == null || context.isFinishing() || shareView == null) {
                    return;
                }
                closeNoCancelDialog();
            }

            @Override
            public void onCancel() {
                PhoneHelper.getInstance().show(R.string.share_cancel);
                if (context == null || context.isFinishing() || shareView == null) {
                    return;
                }
                closeNoCancelDialog();
            }

            @Override
            public void onNoInstall(int platform, String plafrom) {
                super.onNoInstall(platform, plafrom);
                PhoneHelper.getInstance().show(plafrom);
                if (context == null || context.isFinishing() || shareView == null) {
                    return;
                }
                closeNoCancelDialog();
            }
        });

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);


        getRecommendMore();

    }


    /**
     * A bean passed in the intent is shown directly and hides the share icon. If showing it
     * throws, control falls through to the network request, which uses bookid instead.
     */
    private void getRecommendMore() {
        if (this.mBookInfoBean != null) {
            try {
                mIvShare.setVisibility(View.GONE);
                setBooInfoBean(mBookInfoBean);
                return;
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        // setCacheType(0) and the context tag are handed to the HTTP client; the callbacks check
        // that the activity is still alive before they touch any view.
        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("getbookinfo"))
                .add("book_id", String.valueOf(this.bookid))
                .add("sub_level", Utils.getBookType())
                .setTag(context)
                .setCacheType(0)
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {

                        if (context == null || context.isFinishing() || mLoadingView == null) {
                            return;
                        }
                        ResultBean resultBean = Utils.getResultBean(response);

                        // Only status 0 is applied. A null result, another status or a parse
                        // failure shows the error state with its retry option.
                        if (resultBean != null && resultBean.status == 0) {
                            try {
                                BookInfoBean infoBean = JSON.parseObject(resultBean.data, BookInfoBean.class);
                                setBooInfoBean(infoBean);
                                return;
                            } catch (Throwable throwable) {
                                throwable.printStackTrace();
                            }

                        }
                        mLoadingView.setProgress(false, true, "");
                    }

                    @Override
                    public void onFailure(int failType, int code, String error) {
                        super.onFailure(failType, code, error);
                        if (context == null || context.isFinishing() || mLoadingView == null) {
                            return;
                        }
                        // Unlike the parse and status failures in onResponse, a transport failure
                        // shows the network error text with the retry option.
                        mLoadingView.setProgress(false, true, getString(R.string.msg_network_error));
                    }
                });
    }

    /**
     * Overwrites the bean's book_id and show_type with this screen's bookid and bookType, so
     * whatever the server or caller sent is replaced before the adapter and analytics events see
     * the bean.
     */
    private void setBooInfoBean(BookInfoBean bookInfoBean) {
        this.mBookInfoBean = bookInfoBean;
        this.mBookInfoBean.book_id = this.bookid;
        this.mBookInfoBean.show_type = bookType;
        mTvTitle.setText(bookInfoBean.book_name);

        // The indicator is disabled only for more than 12 books; for example, 13 books show no
        // dots, while 12 keep them.
        if (bookInfoBean.book_list != null && bookInfoBean.book_list.size() > 12) {
            viewPager.disableIndicator();
        }
        setData(bookInfoBean);

    }

    /**
     * Used for the first load and again for every collection event. A null bean shows the error
     * state; otherwise the stored collections are loaded through ThreadPool and the flags and
     * pager are updated in the listener.
     */
    private void setData(final BookInfoBean bookInfoBean) {
        if (context == null || context.isFinishing() || mLoadingView == null) {
            return;
        }

        if (bookInfoBean == null) {
            mLoadingView.setProgress(false, true, "");
        } else {
            ThreadPool.getInstance().submit(new Job<List<CollectionBean>>() {
                @Override
                public List<CollectionBean> run() {
                    return CollectionSync.getShowCollections();
                }
            }, new FutureListener<List<CollectionBean>>() {
                @Override
                public void onFutureDone(List<CollectionBean> future) {
                    // The nested loop compares every book with every collection by comic_id, so a
                    // book is marked collected if any entry matches. A null comic_id on a book
                    // throws here.
                    for (BookInfoBean.BookListBean infoBookBean : bookInfoBean.book_list) {
                        // The flag is cleared first; with no collections, nothing is marked.
                        infoBookBean.isCollected = false;
                        if (future == null || future.isEmpty()) {
                            continue;
                        }
                        for (CollectionBean collectionBean : future) {
                            if(infoBookBean.comic_id.equals(collectionBean.comic_id)){
                                infoBookBean.isCollected = true;
                            }
                        }
                    }
                    // The adapter and its click listener are created only once; later calls reuse
                    // them, and the list is updated below through setList.
                    if (adapter == null) {
                        adapter = new RecommendMorePagerAdapter(context, bookInfoBean.book_list, bookInfoBean);
                        adapter.setOnItemClickListener(new RecommendMorePagerAdapter.onItemClickListener() {
                            @Override
                            public void onItemSelected(int currentposition, BookListBean bookListBean) {
                                // Tapping the centred card opens its url in WebActivity, or, when
                                // there is no url, opens the comic detail unless comic_id is "0";
                                // either way the click is logged. Tapping a side card only scrolls
                                // to it; with the current page at 2, tapping card 3 moves the
                                // pager to 3.
                                if(currentposition == currentPosition) {
                                    if (!TextUtils.isEmpty(bookListBean.url)) {
                                        WebActivity.startActivity(RecommendMoreNewBActivity.this, null, bookListBean.url);
                                    } else if (!bookListBean.comic_id.equals("0")) {
                                        Utils.startDetailActivity(null, RecommendMoreNewBActivity.this, bookListBean.comic_id, bookListBean.cartoon_name,"book_list");
                                    }
                                    UMengHelper.getInstance().onEventComicBookDetailClick(mBookInfoBean, bookListBean, context, bookListBean.cartoon_name, currentposition);
                                }else {
                                    viewPager.setCurrentItem(currentposition, true);
                                }
                            }

                        });
                        viewPager.setAdapter(adapter);
                    }

                    // Every load sets the background and text to the book on the current page.
                    // An empty list throws here.
                    setComic(bookInfoBean.book_list.get(currentPosition % bookInfoBean.book_list.size()));


                    // The list is set again even on the first load so that a reused adapter picks
                    // up the new flags; syncCollection runs before notifyDataSetChanged so the
                    // redrawn cards show the current collection state.
                    adapter.setList(bookInfoBean.book_list);
                    adapter.syncCollection();
                    adapter.notifyDataSetChanged();

                    // The loading view is hidden only here, after a successful load; every failure
                    // path leaves it visible with its error state.
                    mLoadingView.setProgress(false, false, "");
                    mLoadingView.setVisibility(View.GONE);
                }
            });
        }


    }


    /**
     * After the first call only showBlurringView runs, so the same dialog and listeners are shown
     * again.
     */
    public void showShareDialog() {
        if (this.shareDialog == null) { //对话框
            this.shareDialog = new ShareDialog(this.context);
            this.shareDialog.hideBtnDesktophint();
            this.shareDialog.setOnClickListener(this);
            this.shareDialog.showBlurringView();
        } else {
            this.shareDialog.showBlurringView();
        }
    }


    /**
     * The first call inflates the share sheet, wires every platform button to onClick and hides
     * the desktop button. Later calls reset the sheet to collapsed first, so a sheet left expanded
     * or dragged reopens at its collapsed height.
     */
    public void showBottomSheet() {
        if (this.bottomSheet == null) { //对话框
            bottomSheet = new BaseBottomSheetDialog(this.context);
            sheetView = LayoutInflater.from(this.context).inflate(R.layout.dialog_bottom_share, null);
            this.sheetView.findViewById(R.id.btn_sina).setOnClickListener(this);
            this.sheetView.findViewById(R.id.btn_qq).setOnClickListener(this);
            this.sheetView.findViewById(R.id.btn_qq_zone).setOnClickListener(this);
            this.sheetView.findViewById(R.id.btn_wchat).setOnClickListener(this);
            this.sheetView.findViewById(R.id.btn_wchat_circle).setOnClickListener(this);
            this.sheetView.findViewById(R.id.btn_desktop).setOnClickListener(this);
            this.sheetView.findViewById(R.id.btn_desktop).setVisibility(View.GONE);
            this.bottomSheet.setContentView(sheetView);
            this.bottomSheet.show();
        } else {
            final BottomSheetBehavior<View> mBehavior = BottomSheetBehavior.from((View) sheetView.getParent());
            mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            this.bottomSheet.show();
        }
    }

    /**
     * Does nothing until book info is loaded. The cover bitmap is fetched at 100x100dp, and the
     * share is dispatched only when it arrives, but both dialogs are dismissed at once below,
     * before the callback runs.
     */
    @Override
    public void onClick(final View v) {

        if (mBookInfoBean == null) {
            return;
        }
        int width = PhoneHelper.getInstance().dp2Px(100);
        int height = PhoneHelper.getInstance().dp2Px(100);

        final String imageUrl;
        // The book's own img_url is preferred; otherwise a cover URL is built from bookid through
        // Utils.getUrlById and Utils.replaceBookUrl.
        if (!TextUtils.isEmpty(mBookInfoBean.img_url)) {
            imageUrl = mBookInfoBean.img_url;
        } else {
            imageUrl = Utils.replaceBookUrl(Utils.getUrlById(this.bookid + ""));
        }

        Utils.getImageBitmap(imageUrl, width, height, new Utils.OnImageBitmapCallBack() {
            @Override
            public void bitmap(Bitmap bitmap) {
                if (context == null || context.isFinishing()) {
                    return;
                }
                // The payload is built again for each click from shareUrl, the fetched bitmap, the
                // cover URL, the current book and bookType, then handed to shareView before the
                // button is matched.
                final ShareContent shareContent = Utils.getBookShareContent(shareUrl, bitmap, imageUrl, mBookInfoBean, String.valueOf(bookType));

                shareView.setShareContent(shareContent);
                int id = v.getId();
                if (id == R.id.btn_sina) {
                    showNoCancelDialog(true, getString(R.string.msg_waiting));
                    // For this platform the link is appended to the text, and the content is set a
                    // second time so that the share sends the changed text.
                    shareContent.content = shareContent.content + shareContent.URL;
                    shareView.setShareContent(shareContent);
                    shareView.sinaShare();
                    UMengHelper.getInstance().onEventComicBookDetailClick(mBookInfoBean, null, context, "微博分享", 0);
                } else if (id == R.id.btn_qq_zone) {
                    showNoCancelDialog(true, getString(R.string.msg_waiting));
                    shareView.qqZoneShare();
                    UMengHelper.getInstance().onEventComicBookDetailClick(mBookInfoBean, null, context, "QQ空间分享", 0);
                } else if (id == R.id.btn_qq) {
                    showNoCancelDialog(true, getString(R.string.msg_waiting));
                    shareView.qqShare();
                    UMengHelper.getInstance().onEventComicBookDetailClick(mBookInfoBean, null, context, "QQ分享", 0);
                } else if (id == R.id.btn_wchat) {
                    // Share way 5 is used only when both mini-program fields are non-empty;
                    // otherwise the share keeps the way that Utils.getBookShareContent set.
                    if (!TextUtils.isEmpty(shareContent.miniProgramUserName) && !TextUtils.isEmpty(shareContent.miniProgramPath)) {
                        shareContent.setShareWay(5);
                    }
                    showNoCancelDialog(true, getString(R.string.msg_waiting));
                    shareView.weiChatShare();
                    UMengHelper.getInstance().onEventComicBookDetailClick(mBookInfoBean, null, context, "微信分享", 0);
                } else if (id == R.id.btn_wchat_circle) {
                    showNoCancelDialog(true, getString(R.string.msg_waiting));
                    shareView.weiChatTimeLineShare();
                    UMengHelper.getInstance().onEventComicBookDetailClick(mBookInfoBean, null, context, "朋友圈分享", 0);
                } else if (id == R.id.btn_browser) {
                    Uri uri = Uri.parse(shareContent.URL);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);

                    Utils.startActivity(null, context, intent);
                    UMengHelper.getInstance().onEventComicBookDetailClick(mBookInfoBean, null, context, "浏览器", 0);
                } else if (id == R.id.btn_copy) {
                    // Nothing is copied and no toast shows when the URL is empty, but the click
                    // event is still logged.
                    if (!TextUtils.isEmpty(shareContent.URL)) {
                        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setText(shareContent.URL);
                        PhoneHelper.getInstance().show(R.string.share_copy_success);
                    }
                    UMengHelper.getInstance().onEventComicBookDetailClick(mBookInfoBean, null, context, "复制网址", 0);
                }

            }
        }, true);


        // The bottom sheet is dropped after dismissing, which makes showBottomSheet rebuild it
        // next time; the share dialog is only dismissed and kept.
        if (this.bottomSheet != null && this.bottomSheet.isShowing()) {
            bottomSheet.dismiss();
            bottomSheet = null;
        }
        if (this.shareDialog != null && this.shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
    }

    @Override
    protected boolean isThemeMain() {
        return true;
    }

    @OnClick({R.id.iv_share, R.id.ib_back})
    public void click(View view) {
        int id = view.getId();
        if (id == R.id.iv_share) {
            showShareDialog();
        } else if (id == R.id.ib_back) {
            onBackPressed();
        }
    }

    /**
     * Any of the three collection actions reloads the flags for the current list through setData.
     * If no book info has loaded yet, that call shows the error state instead.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {

        if (intent.getAction() == null) {
            return;
        }

        switch (intent.getAction()) {
            case "ACTION_HISTORY_COLLECTION":
            case "ACTION_COLLECTION_NET":
            case "ACTION_COLLECTION":
                setData(mBookInfoBean);
                break;
        }

    }

    @Override
    public UmengCommonPvBean getUmengCommonPvBean() {
        // bookid is read from the intent here when it is still 0, so the page-view record gets the
        // real id even if this runs before initView has stored it; nothing changes when there is
        // no analytics bean.
        if (umengCommonPvBean != null) {
            if (bookid == 0 && getIntent().hasExtra("bookid")) {
                bookid = getIntent().getIntExtra("bookid", 0);
            }

            umengCommonPvBean.book_id = String.valueOf(bookid);

        }
        return super.getUmengCommonPvBean();
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }
}
