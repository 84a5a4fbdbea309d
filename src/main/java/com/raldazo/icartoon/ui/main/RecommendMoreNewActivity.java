/*
 * Shows a recommended-book list screen for one book id, either from a BookInfoBean passed in the
 * launching intent or from a getbookinfo request. Once the book data is set, a background job
 * loads the shown collections, marks each listed book as collected or not, and hands the list to
 * the adapter. A scroll listener fades the toolbar in and out. Share clicks from the dialogs come
 * back to onClick, which loads the cover bitmap before sending content to the chosen channel.
 * EventBus collection actions re-run the marking against the held bean.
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
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.BookInfoBean;
import com.raldazo.icartoon.model.ConfigBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.db.CollectionBean;
import com.raldazo.icartoon.model.umeng.UmengCommonPvBean;
import com.raldazo.icartoon.service.CollectionSync;
import com.raldazo.icartoon.ui.adapter.RecommendMoreNewAdapter;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.ShareDialog;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen activity; view fields are bound by ButterKnife in initView, and mBookInfoBean is the
 * shared state read by loading, sharing and event handling.
 */
public class RecommendMoreNewActivity extends SwipeBackActivity implements View.OnClickListener {
    
    @BindView(R.id.view_status_bar)
    View mViewStatusBar;
    @BindView(R.id.tool_bg)
    View mToolBg;
    @BindView(R.id.ib_back)
    AppCompatImageView mIbBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_share)
    AppCompatImageView mIvShare;
    @BindView(R.id.fl_tool)
    FrameLayout mFlTool;
    @BindView(R.id.recycler)
    RecyclerViewEmpty mRecycler;
    @BindView(R.id.loadingView)
    ProgressLoadingView mLoadingView;
    
    /**
     * Passed unchanged to the adapter constructor; it stays 0 when the intent has no "type" extra.
     */
    private int type;
    /**
     * Defaults to 3 only when the intent carries no "bookType" extra. It is written into the
     * bean's show_type and into the share content.
     */
    private int bookType = 3;
    /**
     * Stays 0 without a "bookid" extra. It overrides the book_id of whatever bean is set,
     * including one parsed from the server.
     */
    private int bookid;
    private RecommendMoreNewAdapter mAdapter;
    
    /**
     * Built lazily by showBottomSheet and set to null after a share click, so the next
     * showBottomSheet builds a fresh sheet.
     */
    private BaseBottomSheetDialog bottomSheet;
    private ShareDialog shareDialog;
    private View sheetView;
    /**
     * Stays null unless the cached config holds a non-empty book_shareurl.
     */
    private String shareUrl;
    private BookInfoBean mBookInfoBean;
    
    /**
     * The "bookInfo" extra is added only for a non-null bean. Without it, initView leaves
     * mBookInfoBean null and getRecommendMore makes a network request.
     */
    public static void startActivity(Context context, int type, int bookid, int bookType, BookInfoBean bookInfoBean) {
        Intent intent = new Intent(context, RecommendMoreNewActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("bookid", bookid);
        intent.putExtra("bookType", bookType);
        if (bookInfoBean != null) {
            intent.putExtra("bookInfo", bookInfoBean);
        }
        Utils.startActivity(null, context, intent);
    }
    
    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        
        // The layout must be set before ButterKnife.bind, or the bound fields would be null.
        setContentView(R.layout.activity_recommend_more_new);
        ButterKnife.bind(this);
        
        if (PlatformBean.isWhiteApp()) {
            mToolBg.setBackgroundResource(R.color.colorWhite);
            mIbBack.setImageResource(R.mipmap.svg_new_back_white);
            mTvTitle.setTextColor(getResources().getColor(R.color.colorBlack3));
        }
        // Each extra is read only when present, so a field keeps its initializer when its extra is
        // absent.
        if (getIntent().hasExtra("type")) {
            type = getIntent().getIntExtra("type", 0);
        }
        if (getIntent().hasExtra("bookid")) {
            bookid = getIntent().getIntExtra("bookid", 0);
        }
        if (getIntent().hasExtra("bookInfo")) {
            mBookInfoBean = (BookInfoBean) getIntent().getSerializableExtra("bookInfo");
        }
        
        if (getIntent().hasExtra("bookType")) {
            bookType = getIntent().getIntExtra("bookType", 0);
        }
        
        mToolBg.setOnClickListener(null);
        LinearLayoutManagerFix manager = new LinearLayoutManagerFix(context);
        mRecycler.setLayoutManager(manager);
        // The loading view acts as the recycler's empty view, so the spinner shows until the
        // adapter has items.
        mLoadingView.setProgress(true, false, "");
        mLoadingView.setVisibility(View.VISIBLE);
        mRecycler.setEmptyView(mLoadingView);
        
        // The background is given the status bar height plus dimen_88, while the tool row keeps
        // dimen_88. For example, with a 24px status bar and an 88px dimen, the background is 112px
        // and the row is 88px.
        if (Utils.isMaxLOLLIPOP()) {
            int height = (int) getResources().getDimension(R.dimen.dimen_88);
            int statusBarHeight = getStatusBarHeight();
            
            FrameLayout.LayoutParams toolBgParams = (FrameLayout.LayoutParams) mToolBg.getLayoutParams();
            toolBgParams.height = statusBarHeight + height;
            mToolBg.setLayoutParams(toolBgParams);
            
            FrameLayout.LayoutParams toolParams = (FrameLayout.LayoutParams) mFlTool.getLayoutParams();
            toolParams.height = height;
            mFlTool.setLayoutParams(toolParams);
        }
        // The user cache may be null. The config object may also be missing; either case leaves
        // the share icon untouched and shareUrl null.
        ACache acache = Utils.getUserACache(context);
        ConfigBean configBean = null;
        if (acache != null) {
            configBean = (ConfigBean) acache.getAsObject("config");
        }
        if (configBean != null && !TextUtils.isEmpty(configBean.book_shareurl)) {
            mIvShare.setVisibility(View.VISIBLE);
            shareUrl = configBean.book_shareurl;
        }
    }
    
    @Override
    public void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
        // Retry first shows the spinner, then requests again after 500 ms. The delayed runnable
        // checks the activity again because it may have finished in the meantime.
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
        // The fade threshold is read from dimen_400, whatever the local variable's name says.
        float dp_200 = getResources().getDimension(R.dimen.dimen_400);
        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Accumulates dy from the start of the scroll rather than reading a position. With a
            // threshold of 400px, scrolls of 150, 150 and 150 reach 450 on the third event, which
            // makes the title and background opaque.
            int scrollY = 0;
            
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollY += dy;
                if (scrollY > dp_200) {
                    // The alpha checks make the swap happen only at the threshold crossing, not on
                    // every scroll event.
                    if (mTvTitle.getAlpha() != 1) {
                        mTvTitle.setAlpha(1);
                        mToolBg.setAlpha(1);
                        mIbBack.setImageResource(R.mipmap.svg_new_back);
                        mIvShare.setImageResource(R.mipmap.ic_comic_detail_share_new);
                    }
                } else {
                    if (mTvTitle.getAlpha() != 0) {
                        mTvTitle.setAlpha(0);
                        mToolBg.setAlpha(0);
                        mIbBack.setImageResource(R.mipmap.ic_back_red_new);
                        mIvShare.setImageResource(R.mipmap.ico_comicshare_black);
                    }
                }
            }
        });
        
        // shareView comes from the superclass. Each outcome shows a toast and then closes the
        // waiting dialog that onClick opened before starting the share; the dialog is closed only
        // while the activity is still alive.
        shareView.setShareListener(new CanShareListener() {
            @Override
            public void onComplete(int id, OauthInfo info) {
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
            public void onNoInstall(int videoType, String appUrl) {
                super.onNoInstall(videoType, appUrl);
                PhoneHelper.getInstance().show(appUrl);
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
    
    /*获取更多推荐*/
    private void getRecommendMore() {
        // A bean passed in the intent is used directly. No request is made, and the share icon is
        // hidden.
        try {
            if (mBookInfoBean != null) {
                mIvShare.setVisibility(View.GONE);
                setBooInfoBean(mBookInfoBean);
                return;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // The request sends the book id and the sub level, and is tagged with the activity
        // context.
        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("getbookinfo"))
                .add("book_id", String.valueOf(bookid))
                .add("sub_level", Utils.getBookType())
                .setTag(context)
                .setCacheType(0)
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    
                    @Override
                    public void onResponse(Object data) {
                        if (context == null || context.isFinishing() || mLoadingView == null) {
                            return;
                        }
                        ResultBean resultBean = Utils.getResultBean(data);
                        // A null result or a non-zero status switches the loading view to the
                        // retry state, as onFailure does.
                        if (resultBean == null || resultBean.status != 0) {
                            mLoadingView.setProgress(false, true, getString(R.string.msg_network_error));
                            return;
                        }
                        try {
                            // If parsing throws, or setBooInfoBean throws, the catch calls
                            // setData(null), which shows the retry state with an empty message.
                            BookInfoBean bean = JSON.parseObject(resultBean.data, BookInfoBean.class);
                            setBooInfoBean(bean);
                        } catch (Throwable e) {
                            e.printStackTrace();
                            setData(null);
                        }
                    }
                    
                    @Override
                    public void onFailure(int id, int errorNo, String strMsg) {
                        super.onFailure(id, errorNo, strMsg);
                        if (context == null || context.isFinishing() || mLoadingView == null) {
                            return;
                        }
                        mLoadingView.setProgress(false, true, getString(R.string.msg_network_error));
                    }
                });
    }
    
    /**
     * The bean must be non-null, since the first field assignment would throw. On the network path
     * that throw is caught by the caller. Each call replaces the adapter.
     */
    private void setBooInfoBean(BookInfoBean bean) {
        mBookInfoBean = bean;
        mBookInfoBean.book_id = bookid;
        mBookInfoBean.show_type = bookType;
        mTvTitle.setText(bean.book_name);
        mAdapter = new RecommendMoreNewAdapter(mRecycler, type);
        mRecycler.setAdapter(mAdapter);
        setData(mBookInfoBean);
    }
    
    /**
     * Returns early when the activity is gone. A null bean shows the retry state, and nothing
     * happens while mAdapter is still null. The collection list is read on the ThreadPool so the
     * caller is not blocked by it.
     */
    private void setData(BookInfoBean bean) {
        if (context == null || context.isFinishing() || mLoadingView == null) {
            return;
        }
        if (bean == null) {
            mLoadingView.setProgress(false, true, "");
            return;
        }
        if (mAdapter != null) {
            ThreadPool.getInstance().submit(new Job<List<CollectionBean>>() {
                @Override
                public List<CollectionBean> run() {
                    return CollectionSync.getShowCollections();
                }
            }, new FutureListener<List<CollectionBean>>() {
                @Override
                public void onFutureDone(List<CollectionBean> collections) {
                    if (mAdapter == null) {
                        return;
                    }
                    // A book is marked collected when its comic_id equals one in the collection
                    // list. The flag is cleared first and set to true on a match, and
                    // bean.book_list must be non-null.
                    for (BookInfoBean.BookListBean book : bean.book_list) {
                        // Matching compares every book with every collection, and book.comic_id
                        // must be non-null for the equals call.
                        book.isCollected = false;
                        if (collections != null && !collections.isEmpty()) {
                            for (CollectionBean c : collections) {
                                if (book.comic_id.equals(c.comic_id)) {
                                    book.isCollected = true;
                                }
                            }
                        }
                    }
                    // The bean itself is the header, and the footer is an empty string. The final
                    // setProgress call leaves the loading view idle, non-retry state.
                    mAdapter.setList(bean.book_list);
                    mAdapter.setHeader(bean);
                    mAdapter.setFooter("");
                    mAdapter.notifyDataSetChanged();
                    mLoadingView.setProgress(false, false, "");
                }
            });
        }
    }
    
    /**
     * The dialog is created once, with this activity as its click listener, and reused on later
     * calls.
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
    }
    
    /**
     * On the first call, the share sheet is inflated, its buttons are wired to onClick, and the
     * desktop button is hidden. Later calls reset the sheet's behavior to collapsed before showing
     * it again.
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
    public void onClick(View v) {
        
        // Share clicks are ignored until a bean has been set.
        if (mBookInfoBean == null) {
            return;
        }
        
        int bookDetailWidth = PhoneHelper.getInstance().dp2Px(100);
        int bookDetailHeight = PhoneHelper.getInstance().dp2Px(100);
        
        // If the bean has no img_url, the cover URL is built from bookid.
        final String imageUrl = !TextUtils.isEmpty(mBookInfoBean.img_url) ? mBookInfoBean.img_url : Utils.replaceBookUrl(Utils.getUrlById("" + bookid));
        // The bitmap arrives later through a callback. Meanwhile, the dialogs below are dismissed
        // at once, without waiting for it.
        Utils.getImageBitmap(imageUrl, bookDetailWidth, bookDetailHeight, new Utils.OnImageBitmapCallBack() {
            @Override
            public void bitmap(final Bitmap bitmap) {
                if (context == null || context.isFinishing()) {
                    return;
                }
                
                // A new ShareContent is built for each click, using shareUrl, which may be null.
                final ShareContent content = Utils.getBookShareContent(shareUrl, bitmap, imageUrl, mBookInfoBean, bookType + "");
                shareView.setShareContent(content);
                
                int i = v.getId();
                if (i == R.id.btn_sina) {
                    showNoCancelDialog(true, getString(R.string.msg_waiting));
                    // Only the sina branch appends the URL to the text and sets the content again
                    // before sharing.
                    content.content = content.content + content.URL;
                    shareView.setShareContent(content);
                    shareView.sinaShare();
                    UMengHelper.getInstance().onEventComicBookDetailClick(mBookInfoBean, null, context, "微博分享", 0);
                } else if (i == R.id.btn_qq_zone) {
                    showNoCancelDialog(true, getString(R.string.msg_waiting));
                    shareView.qqZoneShare();
                    UMengHelper.getInstance().onEventComicBookDetailClick(mBookInfoBean, null, context, "QQ空间分享", 0);
                } else if (i == R.id.btn_qq) {
                    showNoCancelDialog(true, getString(R.string.msg_waiting));
                    shareView.qqShare();
                    UMengHelper.getInstance().onEventComicBookDetailClick(mBookInfoBean, null, context, "QQ分享", 0);
                } else if (i == R.id.btn_wchat) {//微信分享
                    //微信小程序分享
                    if (!TextUtils.isEmpty(content.miniProgramUserName) && !TextUtils.isEmpty(content.miniProgramPath)) {
                        // Share way 5 is used only when both mini program fields are non-empty;
                        // otherwise the content keeps the way set when it was built.
                        content.setShareWay(5);
                    }
                    showNoCancelDialog(true, getString(R.string.msg_waiting));
                    shareView.weiChatShare();
                    UMengHelper.getInstance().onEventComicBookDetailClick(mBookInfoBean, null, context, "微信分享", 0);
                } else if (i == R.id.btn_wchat_circle) {
                    showNoCancelDialog(true, getString(R.string.msg_waiting));
                    shareView.weiChatTimeLineShare();
                    UMengHelper.getInstance().onEventComicBookDetailClick(mBookInfoBean, null, context, "朋友圈分享", 0);
                } else if (i == R.id.btn_browser) {
                    // The browser branch opens content.URL with ACTION_VIEW and shows no waiting
                    // dialog.
                    Uri uri = Uri.parse(content.URL);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                    UMengHelper.getInstance().onEventComicBookDetailClick(mBookInfoBean, null, context, "浏览器", 0);
                } else if (i == R.id.btn_copy) {
                    // The copy branch logs its tracking event even when the URL is empty and
                    // nothing is copied.
                    if (!TextUtils.isEmpty(content.URL)) {
                        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setText(content.URL);
                        PhoneHelper.getInstance().show(R.string.share_copy_success);
                    }
                    UMengHelper.getInstance().onEventComicBookDetailClick(mBookInfoBean, null, context, "复制网址", 0);
                }
                
            }
        }, true);
        
        // The sheet reference is cleared as well as dismissed, while shareDialog is only dismissed
        // and kept for reuse.
        if (bottomSheet != null && bottomSheet.isShowing()) {
            bottomSheet.dismiss();
            bottomSheet = null;
        }
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
    }
    
    /**
     * Handles the back and share toolbar icons; the share icon opens shareDialog, not the bottom
     * sheet.
     */
    @OnClick({R.id.ib_back, R.id.iv_share})
    public void click(View v) {
        
        int id = v.getId();
        if (id == R.id.ib_back) {
            onBackPressed();
        } else if (id == R.id.iv_share) {
            showShareDialog();
        }
    }
    
    /**
     * Only the three collection actions re-run setData, using the held bean, so the collected
     * flags are recomputed without a new request. Any other action, or a null action, is ignored.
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
                break;
            default:
                return;
        }
        
        setData(mBookInfoBean);
    }
    
    /**
     * Fills book_id on the base page-view bean. It reads the intent again when bookid is still 0,
     * which covers a call made before initView has read the extras.
     */
    @Override
    public UmengCommonPvBean getUmengCommonPvBean() {
        if (umengCommonPvBean != null) {
            if (bookid == 0 && getIntent().hasExtra("bookid")) {
                bookid = getIntent().getIntExtra("bookid", 0);
            }
            umengCommonPvBean.book_id = String.valueOf(bookid);
        }
        return super.getUmengCommonPvBean();
    }
    
    /**
     * Returns true so the base class can register this activity for EventBus, which onCanBus
     * relies on.
     */
    @Override
    public boolean isRegisterEventBus() {
        return true;
    }
    
    @Override
    protected boolean isThemeMain() {
        return true;
    }
}
