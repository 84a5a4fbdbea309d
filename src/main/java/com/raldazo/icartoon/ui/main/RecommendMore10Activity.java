/*
 * Shows a book's recommendation list: the book info either arrives in the launch intent or is
 * fetched from the getbookinfo API, then setBooInfoBean picks one of two toolbars and setData
 * fills the adapter after marking which listed comics are in the user's collection. Collection
 * events on the event bus re-run setData so those marks stay current. The share icon opens a share
 * dialog whose buttons reach onClick, which loads a cover bitmap, builds share content and hands
 * it to shareView for the chosen target. initView must run before initData, because the request
 * and setData use the views, adapter and intent extras it sets up.
 */
package com.raldazo.icartoon.ui.main;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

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
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canshare.listener.CanShareListener;
import com.canyinghao.canshare.model.OauthInfo;
import com.canyinghao.canshare.model.ShareContent;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.BookInfoBean;
import com.raldazo.icartoon.model.ConfigBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.db.CollectionBean;
import com.raldazo.icartoon.model.umeng.UmengCommonPvBean;
import com.raldazo.icartoon.service.CollectionSync;
import com.raldazo.icartoon.ui.adapter.RecommendMore10Adapter;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.ShareDialog;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements View.OnClickListener so that the share dialog and the bottom sheet buttons all route
 * to the single onClick below.
 */
public class RecommendMore10Activity extends SwipeBackActivity implements View.OnClickListener {
    /**
     * Two toolbar variants are bound, unsuffixed and suffixed with 0; only one is visible at a
     * time, chosen in setBooInfoBean by whether the book has a cover image.
     */
    @BindView(R.id.rl_toolBar)
    FrameLayout toolBar;
    @BindView(R.id.rl_toolBar0)
    FrameLayout toolBar0;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_title0)
    TextView mTvTitle0;
    @BindView(R.id.tool_bg)
    View mToolBg;
    @BindView(R.id.tool_bg0)
    View mToolBg0;
    @BindView(R.id.iv_share)
    AppCompatImageView mIvShare;
    @BindView(R.id.ib_back)
    AppCompatImageView mIbBack;
    @BindView(R.id.iv_share0)
    AppCompatImageView mIvShare0;
    @BindView(R.id.ib_back0)
    AppCompatImageView mIbBack0;

    @BindView(R.id.fl_tool)
    FrameLayout mFlTool;
    @BindView(R.id.fl_tool0)
    FrameLayout mFlTool0;
    @BindView(R.id.rl_recycler)
    RecyclerViewEmpty mRecycler;
    @BindView(R.id.progress)
    ProgressLoadingView mLoadingView;
    @BindView(R.id.view_statusBar)
    View mViewStatusBar;

    private ShareDialog shareDialog;
    private View sheetView;
    private BaseBottomSheetDialog bottomSheet;
    /**
     * Read from the intent in initView, and read again in getUmengCommonPvBean if that runs while
     * this is still 0.
     */
    private int bookid;
    /**
     * Set only when the cached config has a non-empty book_shareurl and the book was not passed in
     * the intent; otherwise it stays null when share content is built.
     */
    private String shareUrl;
    private RecommendMore10Adapter mAdapter;

    /**
     * True when the loaded book has a non-empty img_url; selects the fading cover toolbar and
     * enables the scroll listener.
     */
    private boolean isCover;
    private String title;
    /**
     * Set when book info came with the intent; it keeps the share icons hidden in initView.
     */
    private boolean isSystem;
    private BookInfoBean mBookInfoBean;
    private int type;
    private boolean isIym;//是否是iym应用
    private int bookType;

    /**
     * bookInfoBean is optional; when given it is passed as a serializable extra and the screen
     * skips the network request.
     */
    public static void startActivity(Context context, int type, int bookid, int bookType, BookInfoBean bookInfoBean) {
        Intent intent = new Intent(context, RecommendMore10Activity.class);
        intent.putExtra("type", type);
        intent.putExtra("bookid", bookid);
        intent.putExtra("bookType", bookType);
        if (bookInfoBean != null) {
            intent.putExtra("bookInfo", bookInfoBean);
        }
        Utils.startActivity(null, context, intent);

    }

    /**
     * Apply order matters: the white-app styling runs first and the iym styling after it, so on an
     * app that is both, the iym images and backgrounds win for the views both blocks touch.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_recommend_more10);
        ButterKnife.bind(this);

        //兼容白色大类
        if (PlatformBean.isWhiteApp()) {
            mToolBg.setBackgroundResource(R.color.colorWhite);
            mIbBack.setImageResource(R.mipmap.svg_new_back_white);
            mTvTitle.setTextColor(getResources().getColor(R.color.colorBlack3));

            mToolBg0.setBackgroundResource(R.color.colorWhite);
            mIbBack0.setImageResource(R.mipmap.svg_new_back);
            mTvTitle0.setTextColor(getResources().getColor(R.color.colorBlack3));

            mIvShare0.setImageResource(R.mipmap.ic_comic_detail_share_new);
        }

        isIym = PlatformBean.isIym();
        if (isIym) {
            mIbBack.setImageResource(R.mipmap.svg_new_back);
            mIvShare.setImageResource(R.mipmap.iym_more_recommend_share);
            mToolBg.setBackgroundResource(R.mipmap.pic_iym_toolbar_bg);

            mIbBack0.setImageResource(R.mipmap.svg_new_back);
            mIvShare0.setImageResource(R.mipmap.iym_more_recommend_share);
            mToolBg0.setBackgroundResource(R.mipmap.pic_iym_toolbar_bg);
        }

        if (getIntent().hasExtra("type")) {
            type = getIntent().getIntExtra("type", 0);
        }
        if (getIntent().hasExtra("bookType")) {
            bookType = getIntent().getIntExtra("bookType", 0);
        }
        if (getIntent().hasExtra("bookid")) {
            bookid = getIntent().getIntExtra("bookid", 0);
        }
        if (getIntent().hasExtra("bookInfo")) {
            mBookInfoBean = (BookInfoBean) getIntent().getSerializableExtra("bookInfo");
            if (mBookInfoBean != null) {
                // Clearing img_url makes isCover false later, so a passed-in book always uses the
                // plain toolbar without the scroll fade.
                mBookInfoBean.img_url = "";
                isSystem = true;//系统漫画
            }
        }

        // Passing a null listener makes the toolbar backgrounds non-clickable, so taps on them
        // reach no listener.
        mToolBg.setOnClickListener(null);
        mToolBg0.setOnClickListener(null);

        mAdapter = new RecommendMore10Adapter(mRecycler, bookType);
        LinearLayoutManagerFix layout = new LinearLayoutManagerFix(context);
        mRecycler.setLayoutManager(layout);
        mRecycler.setAdapter(mAdapter);

        mLoadingView.setProgress(true, false, "");
        mLoadingView.setVisibility(View.VISIBLE);
        // The recycler shows the loading view while the adapter is empty, so the spinner set here
        // stays up until setData fills the list.
        mRecycler.setEmptyView(mLoadingView);


        // The toolbar backgrounds grow by the status bar height so they extend under it, while the
        // inner tool rows keep the plain dimen_88 height; both variants receive the same
        // LayoutParams instances.
        if (Utils.isMaxLOLLIPOP()) {
            int height = (int) (getResources().getDimension(R.dimen.dimen_88));
            int statusHeight = getStatusBarHeight();
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mToolBg.getLayoutParams();
            layoutParams.height = height + statusHeight;
            mToolBg.setLayoutParams(layoutParams);
            mToolBg0.setLayoutParams(layoutParams);

            FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) mFlTool.getLayoutParams();
            layoutParams2.height = height;
            mFlTool.setLayoutParams(layoutParams2);
            mFlTool0.setLayoutParams(layoutParams2);
        }

        ACache cacheUser = Utils.getUserACache(context);
        ConfigBean configBean = null;
        if (cacheUser != null) {
            configBean = (ConfigBean) cacheUser.getAsObject("config");
        }
        // Share icons start hidden in the layout and appear only with a configured share URL and a
        // book that did not come from the intent.
        if (configBean != null && !TextUtils.isEmpty(configBean.book_shareurl) && !isSystem) {
            mIvShare.setVisibility(View.VISIBLE);
            mIvShare0.setVisibility(View.VISIBLE);
            shareUrl = configBean.book_shareurl;
        }
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);

        // Retry shows the spinner again and waits 500 ms before requesting; the delayed run checks
        // the activity is still alive and the loading view still exists before calling
        // getRecommendMore.
        mLoadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mLoadingView.setProgress(true, false, "");
                mLoadingView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (context != null && !context.isFinishing() && mLoadingView != null) {
                            getRecommendMore();
                        }
                    }
                }, 500);
            }
        });


        // Each outcome shows a toast and closes the waiting dialog that onClick opened with
        // showNoCancelDialog; the close is skipped if the activity is finishing.
        shareView.setShareListener(new CanShareListener() {
            @Override
            public void onComplete(int i, OauthInfo oauthInfo) {

                PhoneHelper.getInstance().show(R.string.share_success);

                if (context != null && !context.isFinishing() && shareView != null) {
                    closeNoCancelDialog();
                }

            }

            @Override
            public void onError() {
                PhoneHelper.getInstance().show(R.string.share_failed);

                if (context != null && !context.isFinishing() && shareView != null) {
                    closeNoCancelDialog();
                }
            }

            @Override
            public void onCancel() {
                PhoneHelper.getInstance().show(R.string.share_cancel);

                if (context != null && !context.isFinishing() && shareView != null) {
                    closeNoCancelDialog();
                }
            }

            @Override
            public void onNoInstall(int type, String msg) {
                super.onNoInstall(type, msg);
                PhoneHelper.getInstance().show(msg);

                if (context != null && !context.isFinishing() && shareView != null) {
                    closeNoCancelDialog();
                }
            }
        });
    }

    /**
     * The only automatic load: getRecommendMore runs once here, and again only through the retry
     * button.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        getRecommendMore();
    }

    /**
     * 网络请求
     */
    private void getRecommendMore() {
        // A book from the intent is applied directly and no request is sent; if applying it
        // throws, the error is printed and the code falls through to the network request.
        if (mBookInfoBean != null) {
            try {
                mIvShare.setVisibility(View.GONE);
                setBooInfoBean(mBookInfoBean);
                return;
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        // The request is tagged with this activity and sends the book id and the current sub level
        // as query values.
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("getbookinfo"))
                .add("book_id", String.valueOf(bookid))
                .add("sub_level", Utils.getBookType())
                .setTag(context)
                .setCacheType(0)
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(final Object o) {

                        // The response can arrive after the screen closes, so nothing is touched
                        // once the activity is finishing.
                        if (context == null || context.isFinishing() || mLoadingView == null) {
                            return;
                        }


                        ResultBean resultBean = Utils.getResultBean(o);

                        // Status 0 means success. A parse failure is logged and shows the retry
                        // state.
                        if (resultBean != null && resultBean.status == 0) {
                            try {
                                // resultBean.data is parsed with fastjson into a BookInfoBean; a
                                // parse or apply error lands in the catch and shows the retry
                                // state.
                                BookInfoBean bookInfoBean = JSON.parseObject(resultBean.data, BookInfoBean.class);
                                setBooInfoBean(bookInfoBean);
                            } catch (Throwable e) {
                                e.printStackTrace();
                                mLoadingView.setProgress(false, true, getString(R.string.msg_network_error));
                            }

                        } else {
                            // Any non-zero status, or a missing result, shows the retry state with
                            // the network error text.
                            mLoadingView.setProgress(false, true, type != 2 ? getString(R.string.msg_network_error) : getString(R.string.msg_network_error));
                        }


                    }

                    @Override
                    public void onFailure(int i, int error, String msg) {
                        super.onFailure(i, error, msg);
                        if (context == null || context.isFinishing() || mLoadingView == null) {
                            return;
                        }
                        // Transport failures take the same retry path as a bad status.
                        mLoadingView.setProgress(false, true, i != 2 ? getString(R.string.msg_network_error) : getString(R.string.msg_network_error));
                    }
                });
    }

    /**
     * Stores the book and stamps book_id and show_type with the intent values, overriding whatever
     * the server or caller sent, before the adapter header reads them.
     */
    private void setBooInfoBean(BookInfoBean bookInfoBean) {
        this.mBookInfoBean = bookInfoBean;
        mBookInfoBean.book_id = bookid;

        title = bookInfoBean.book_name;

        mTvTitle.setText(bookInfoBean.book_name);
        mTvTitle0.setText(bookInfoBean.book_name);
        mBookInfoBean.show_type = bookType;

        // Example: an img_url of "" (always the case for a book from the intent) gives isCover
        // false, so toolBar0 is shown and toolBar hidden.
        isCover = !TextUtils.isEmpty(bookInfoBean.img_url);
        if (isCover) {
            toolBar.setVisibility(View.VISIBLE);
            toolBar0.setVisibility(View.GONE);
        } else {
            toolBar.setVisibility(View.GONE);
            toolBar0.setVisibility(View.VISIBLE);
        }
        // updateListener adds a new scroll listener on each call when isCover is true.
        updateListener();
        setData(bookInfoBean);
    }

    private void setData(BookInfoBean bookInfoBean) {
        if (context == null || context.isFinishing() || mLoadingView == null) {
            return;
        }

        // A null book switches the loading view to its retry state with an empty message instead
        // of filling the list.
        if (bookInfoBean == null) {
            mLoadingView.setProgress(false, true, "");
        } else {

            if (mAdapter != null) {
                // Collections are read on a worker thread from the thread pool; the list is filled
                // in the completion callback.
                ThreadPool.getInstance().submit(new Job<List<CollectionBean>>() {
                    @Override
                    public List<CollectionBean> run() {
                        return CollectionSync.getShowCollections();
                    }
                }, new FutureListener<List<CollectionBean>>() {
                    @Override
                    public void onFutureDone(List<CollectionBean> list) {
                        if (mAdapter == null) {
                            return;
                        }

                        // Books are marked collected by matching comic_id. Flags are cleared first
                        // and then set again from the current collections.
                        List<BookInfoBean.BookListBean> bookLists = bookInfoBean.book_list;
                        // If either list is null the flags are left as they were and the list is
                        // shown unchanged. Example: books A and B with collections containing only
                        // B end with A false and B true; a comic matched by several collection
                        // entries is just set true again.
                        if (bookLists != null && list != null) {
                            for (BookInfoBean.BookListBean bookListBean : bookLists) {
                                bookListBean.isCollected = false;
                                for (CollectionBean collectionBean : list) {
                                    if (bookListBean.comic_id.equals(collectionBean.comic_id)) {
                                        bookListBean.isCollected = true;
                                    }
                                }
                            }

                        }
                        // Header, list and footer are set together and then one full refresh is
                        // requested, after which the loading view is hidden by setting it to
                        // neither progress nor error.
                        mAdapter.setList(bookInfoBean.book_list);
                        mAdapter.setHeader(bookInfoBean);
                        mAdapter.setFooter("");
                        mAdapter.notifyDataSetChanged();
                        mLoadingView.setProgress(false, false, "");
                    }
                });


            }

        }
    }


    /**
     * The dialog is built once and reused; every call, first or not, shows it and logs a share
     * click event for the book.
     */
    public void showShareDialog() {
        if (shareDialog == null) {
            shareDialog = new ShareDialog(context);
            shareDialog.hideBtnDesktophint();
            shareDialog.setOnClickListener(this);
            shareDialog.showBlurringView();
        } else {
            shareDialog.showBlurringView();
        }
        UMengHelper.getInstance().onEventComicBookDetailClick(mBookInfoBean, null, context, "分享", 0);
    }

    /**
     * The sheet is built lazily with its desktop button hidden; on a repeat show, the behavior of
     * the sheet's parent is reset to collapsed so it does not reopen expanded.
     */
    public void showBottomSheet() {
        if (bottomSheet == null) {
            bottomSheet = new BaseBottomSheetDialog(context);
            sheetView = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_share, null);
            sheetView.findViewById(R.id.btn_sina).setOnClickListener(this);
            sheetView.findViewById(R.id.btn_qq).setOnClickListener(this);
            sheetView.findViewById(R.id.btn_qq_zone).setOnClickListener(this);
            sheetView.findViewById(R.id.btn_wchat).setOnClickListener(this);
            sheetView.findViewById(R.id.btn_wchat_circle).setOnClickListener(this);
            sheetView.findViewById(R.id.btn_desktop).setOnClickListener(this);
            sheetView.findViewById(R.id.btn_desktop).setVisibility(View.GONE);
            bottomSheet.setContentView(sheetView);
            bottomSheet.show();
        } else {
            BottomSheetBehavior.from((View) sheetView.getParent()).setState(BottomSheetBehavior.STATE_COLLAPSED);
            bottomSheet.show();
        }
    }


    @Override
    public void onClick(final View view) {

        // Share content needs the book, so clicks before any book has loaded do nothing.
        if (mBookInfoBean == null) {
            return;
        }

        int imageSize = PhoneHelper.getInstance().dp2Px(100);
        // The cover image is used when present, otherwise the app logo, fetched as a square of 100
        // dp in pixels.
        String imgUrl = mBookInfoBean != null && !TextUtils.isEmpty(mBookInfoBean.img_url) ? mBookInfoBean.img_url : Constants.APP_LOGO;
        final String imageUrl = imgUrl;
        Utils.getImageBitmap(imgUrl, imageSize, imageSize, new Utils.OnImageBitmapCallBack() {
            @Override
            public void bitmap(Bitmap bitmap) {

                if (context == null || context.isFinishing()) {
                    return;
                }

                // Content is rebuilt from the current shareUrl, bitmap and book each click, then
                // dispatched by the clicked button's id.
                ShareContent shareContent = Utils.getBookShareContent(shareUrl, bitmap, imageUrl, mBookInfoBean, String.valueOf(bookType));
                shareView.setShareContent(shareContent);

                int id = view.getId();
                if (id == R.id.btn_sina) {
                    showNoCancelDialog(true, getString(R.string.msg_waiting));
                    // For this target the URL is appended to the text body before sharing.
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
                    //设置友盟微信小程序分享
                    if (!TextUtils.isEmpty(shareContent.miniProgramUserName) && !TextUtils.isEmpty(shareContent.miniProgramPath)) {
                        // When both mini program fields are filled, share way 5 is selected before
                        // the share starts.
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
                    startActivity(intent);
                    UMengHelper.getInstance().onEventComicBookDetailClick(mBookInfoBean, null, context, "浏览器", 0);
                } else if (id == R.id.btn_copy) {

                    // Copying is skipped with no toast when the URL is empty, but the click is
                    // still logged.
                    if (!TextUtils.isEmpty(shareContent.URL)) {
                        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setText(shareContent.URL);
                        PhoneHelper.getInstance().show(R.string.share_copy_success);
                    }
                    UMengHelper.getInstance().onEventComicBookDetailClick(mBookInfoBean, null, context, "复制网址", 0);
                }
            }
        }, true);


        // Dismissal runs right after the image request is made, not inside its callback; clearing
        // bottomSheet makes showBottomSheet build a fresh sheet next time.
        if (bottomSheet != null && bottomSheet.isShowing()) {
            bottomSheet.dismiss();
            bottomSheet = null;
        }

        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }

    }


    /**
     * ButterKnife binds the back and share icons of both toolbar variants to this method.
     */
    @OnClick({R.id.ib_back, R.id.iv_share, R.id.ib_back0, R.id.iv_share0})
    public void click(View view) {

        int id = view.getId();
        if (id == R.id.ib_back || id == R.id.ib_back0) {
            onBackPressed();
        } else if (id == R.id.iv_share || id == R.id.iv_share0) {
            showShareDialog();
        }

    }

    @Override
    protected boolean isThemeMain() {
        return true;
    }

    /**
     * Runs on the main thread; any of the three collection actions re-applies setData with the
     * current book so the collected flags are recomputed. If no book has loaded yet, setData
     * receives null and shows the retry state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {
        if (intent.getAction() == null) {
            return;
        }
        switch (intent.getAction()) {
            case "ACTION_HISTORY_COLLECTION":
            case "ACTION_COLLECTION":
            case "ACTION_COLLECTION_NET":
                setData(mBookInfoBean);
                break;
        }
    }

    /**
     * Returning true registers this activity on the event bus, which onCanBus needs to receive
     * events.
     */
    @Override
    public boolean isRegisterEventBus() {
        return true;
    }


    @Override
    public UmengCommonPvBean getUmengCommonPvBean() {

        if (umengCommonPvBean != null) {
            // This can run before initView has read the extras, so the book id is taken from the
            // intent directly when still 0.
            if (bookid == 0 && getIntent().hasExtra("bookid")) {
                bookid = getIntent().getIntExtra("bookid", 0);
            }
            umengCommonPvBean.book_id = String.valueOf(bookid);

        }
        return super.getUmengCommonPvBean();
    }


    /**
     * The dimension is read in pixels, so the threshold scales with screen density.
     */
    private void updateListener() {
        float dp_200 = getResources().getDimension(R.dimen.dimen_400);
        if (isCover) {
            mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
                // scrollY sums every dy, so it tracks total offset from the top; example: if the
                // threshold is 600 px, scrolls of 250, 250 and 150 reach 650, making the title and
                // background opaque, and scrolling back up below 600 hides them again.
                int scrollY = 0;

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    scrollY += dy;
                    if(scrollY > dp_200){
                        // Alpha is checked first so the icons are swapped only once per crossing,
                        // not on every scroll event; iym keeps its own icons in both states.
                        if(mTvTitle.getAlpha() != 1f){
                            mTvTitle.setAlpha(1f);
                            mToolBg.setAlpha(1f);
                            if(!isIym){
                                mIbBack.setImageResource(R.mipmap.svg_new_back);
                                mIvShare.setImageResource(R.mipmap.ic_comic_detail_share_new);
                            }
                        }
                    }else{
                        if(mTvTitle.getAlpha() != 0f){
                            mTvTitle.setAlpha(0f);
                            mToolBg.setAlpha(0f);
                            if(!isIym){
                                mIbBack.setImageResource(R.mipmap.ic_back_red_new);
                                mIvShare.setImageResource(R.mipmap.ico_comicshare_black);
                            }
                        }
                    }
                }
            });
        }
    }
}
