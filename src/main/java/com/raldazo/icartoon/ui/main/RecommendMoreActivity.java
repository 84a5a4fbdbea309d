/*
 * Shows one book's recommendation list and lets the user share it. startActivity packs type,
 * bookid, bookType and an optional BookInfoBean into the intent, and initView reads them back and
 * styles the toolbar. initData calls getRecommendMore, which either uses the passed bean or
 * fetches "getbookinfo". Either way the bean reaches setBooInfoBean, which picks an adapter, and
 * then setData, which marks collected comics before filling the list. Share buttons in the share
 * dialog or the bottom sheet route to onClick, which loads a cover bitmap, builds the share
 * content and dispatches on the clicked view's id.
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
import com.canyinghao.canadapter.CanRVHeaderFooterAdapter;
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
import com.raldazo.icartoon.ui.adapter.RecommendMoreAdapter;
import com.raldazo.icartoon.ui.adapter.RecommendMoreAdapter2;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.ShareDialog;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;

import java.util.List;

/**
 * Implements View.OnClickListener so that the share dialog and the bottom-sheet buttons can all
 * pass their clicks to the single onClick below.
 */
public class RecommendMoreActivity extends SwipeBackActivity implements View.OnClickListener {
    @BindView(R.id.ib_back)
    AppCompatImageView mIbBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_share)
    AppCompatImageView mIvShare;
    @BindView(R.id.recycler)
    RecyclerViewEmpty mRecycler;
    @BindView(R.id.loadingView)
    ProgressLoadingView mLoadingView;
    @BindView(R.id.view_status_bar)
    View mViewStatusBar;
    @BindView(R.id.tool_bg)
    View mToolBg;
    @BindView(R.id.fl_tool)
    FrameLayout mFlTool;
    /**
     * Handed unchanged to whichever adapter constructor setBooInfoBean picks.
     */
    private int type;
    private String title;
    /**
     * Written over the bean's book_id in setBooInfoBean, and also used for the fallback cover URL
     * and the page-view bean.
     */
    private int bookid;
    /**
     * Forced onto the bean's show_type, so this intent extra alone decides the adapter: 1 selects
     * RecommendMoreAdapter, and any other value, including the default 0, selects
     * RecommendMoreAdapter2.
     */
    private int bookType;
    private CanRVHeaderFooterAdapter mAdapter;
    /**
     * Stays null unless the cached config has a non-empty book_shareurl; onClick passes it as is
     * to Utils.getBookShareContent.
     */
    private String shareUrl;
    /**
     * When true, the toolbar keeps the iym icons, and the scroll listener changes only alpha,
     * never the images.
     */
    private boolean isIym;

    /**
     * The bookInfo extra is added only when non-null; its presence later makes getRecommendMore
     * skip the network request and hide the share icon.
     */
    public static void startActivity(Context context, int type, int bookid, int bookType, BookInfoBean bookInfoBean) {
        Intent intent = new Intent(context, RecommendMoreActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("bookid", bookid);
        intent.putExtra("bookType", bookType);
        if (bookInfoBean != null) {
            intent.putExtra("bookInfo", bookInfoBean);
        }

        Utils.startActivity(null, context, intent);
    }
    /**
     * Set from the intent or after a load. onClick returns at once while it is null, so sharing
     * does nothing before data arrives.
     */
    private BookInfoBean mBookInfoBean;

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_recommend_more);

        ButterKnife.bind(this);
        // The iym block runs after the white-app block, so if both flags hold, the iym back icon
        // and toolbar background replace the white ones.
        if (PlatformBean.isWhiteApp()){
            mToolBg.setBackgroundResource(R.color.colorWhite);
            mIbBack.setImageResource(R.mipmap.svg_new_back_white);
            mTvTitle.setTextColor(getResources().getColor(R.color.colorBlack3));
        }
        isIym = PlatformBean.isIym();
        if (isIym){
            mIbBack.setImageResource(R.mipmap.svg_new_back);
            mIvShare.setImageResource(R.mipmap.iym_more_recommend_share);
            mToolBg.setBackgroundResource(R.mipmap.pic_iym_toolbar_bg);
        }
        // Each hasExtra check leaves its field at its default 0 when the extra is missing.
        if (getIntent().hasExtra("type")) {
            type = getIntent().getIntExtra("type", 0);
        }
        if (getIntent().hasExtra("bookType")) {
            bookType = getIntent().getIntExtra("bookType", 0);
        }
        if (getIntent().hasExtra("bookid")) {
            bookid = getIntent().getIntExtra("bookid", 0);
        }
        if(getIntent().hasExtra("bookInfo")) {
            mBookInfoBean = (BookInfoBean) getIntent().getSerializableExtra("bookInfo");
        }

        // Setting even a null listener makes the view clickable, so taps on the toolbar background
        // are consumed instead of reaching the list beneath it.
        mToolBg.setOnClickListener(null);

        LinearLayoutManagerFix layoutManager = new LinearLayoutManagerFix(context);
        mRecycler.setLayoutManager(layoutManager);

        // The loading view doubles as the recycler's empty view, so it shows in progress mode
        // until the adapter has items.
        mLoadingView.setProgress(true, false, "");
        mLoadingView.setVisibility(View.VISIBLE);
        mRecycler.setEmptyView(mLoadingView);
        // When Utils.isMaxLOLLIPOP() holds, the background is stretched to cover the status bar
        // while fl_tool keeps the bare toolbar height. For example, a 63px status bar plus a
        // dimen_88 of 132px gives a 195px background over a 132px tool row.
        if (Utils.isMaxLOLLIPOP()) {
            int height = (int) getResources().getDimension(R.dimen.dimen_88);

            int statusHeight =  getStatusBarHeight();
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mToolBg.getLayoutParams();
            layoutParams.height = statusHeight+height;
            mToolBg.setLayoutParams(layoutParams);
            FrameLayout.LayoutParams flParams = (FrameLayout.LayoutParams) mFlTool.getLayoutParams();
            flParams.height = height;
            mFlTool.setLayoutParams(flParams);

        }

        // The share icon is shown only when the cached config exists and has a share URL;
        // otherwise it keeps its layout visibility and shareUrl stays null.
        ACache aCache = Utils.getUserACache(context);
        ConfigBean configBean = aCache != null ? (ConfigBean) aCache.getAsObject("config") : null;

        if (configBean != null && !TextUtils.isEmpty(configBean.book_shareurl)) {
            mIvShare.setVisibility(View.VISIBLE);
            shareUrl = configBean.book_shareurl;
        }
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
        // Try again switches back to progress, waits 500 ms, and requests only if the activity is
        // still alive when the delay ends.
        mLoadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

        // Once the accumulated scroll passes dimen_400, the title and toolbar background become
        // fully opaque with dark icons; otherwise they become transparent. The alpha checks make
        // each switch happen once per crossing, not on every scroll event.
        final float threshold = getResources().getDimension(R.dimen.dimen_400);
        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Counts the sum of all dy values since the listener was added, so it tracks offset
            // only as long as the list is scrolled through this listener. Scrolling down 300 and
            // then up 100 leaves 200.
            int scrollY = 0;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollY += dy;

                if (scrollY > threshold) {

                    if (mTvTitle.getAlpha() != 1) {
                        mTvTitle.setAlpha(1);
                        mToolBg.setAlpha(1);
                        if (!isIym){
                            mIbBack.setImageResource(R.mipmap.svg_new_back);
                            mIvShare.setImageResource(R.mipmap.ic_comic_detail_share_new);
                        }

                    }

                } else {
                    if (mTvTitle.getAlpha() != 0) {
                        mTvTitle.setAlpha(0);
                        mToolBg.setAlpha(0);
                        if (!isIym){
                            mIbBack.setImageResource(R.mipmap.ic_back_red_new);
                            mIvShare.setImageResource(R.mipmap.ico_comicshare_black);
                        }

                    }

                }

            }
        });

        // Every outcome shows its toast first, even while finishing. The waiting dialog opened in
        // onClick is closed only when the activity and shareView are still there.
        shareView.setShareListener(new CanShareListener() {
            @Override
            public void onComplete(int platform, OauthInfo data) {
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
            public void onNoInstall(int platform, String error) {
                super.onNoInstall(platform, error);
                PhoneHelper.getInstance().show(error);
                if (context == null || context.isFinishing() || shareView == null) {
                    return;
                }
                closeNoCancelDialog();
            }
        });
    }

    /**
     * Starts the first load; later loads come only from the try-again handler.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        getRecommendMore();
    }

    /**
     * Uses the bean from the intent when there is one. If setBooInfoBean throws on it, the catch
     * falls through to the network request below.
     */
    private void getRecommendMore() {
        if (mBookInfoBean != null){
            try {
                //传入bookinfo时隐藏分享按钮,不再请求接口
                mIvShare.setVisibility(View.GONE);
                setBooInfoBean(mBookInfoBean);
                return;
            }catch (Throwable e){
                e.printStackTrace();
            }
        }

        // Tagged with the activity context, asking for the book by bookid and sub_level with cache
        // type 0.
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("getbookinfo"))
                .add("book_id", String.valueOf(bookid))
                .add("sub_level", Utils.getBookType())
                .setTag(context)
                .setCacheType(0)
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {

                        // The response can arrive after the activity has finished, so the callback
                        // drops it then.
                        if (context == null || context.isFinishing() || mLoadingView == null) {
                            return;
                        }

                        ResultBean resultBean = Utils.getResultBean(response);
                        // Only status 0 counts as success. A null result or any other status shows
                        // the same network error as a failed request.
                        if (resultBean != null && resultBean.status == 0) {
                            try {

                                // A parse failure shows the network error in the loading view,
                                // whose try-again listener requests again.
                                BookInfoBean bookInfoBean = JSON.parseObject(resultBean.data, BookInfoBean.class);

                                setBooInfoBean(bookInfoBean);

                            } catch (Throwable e) {
                                e.printStackTrace();
                                mLoadingView.setProgress(false, true,getString(R.string.msg_network_error));
                            }
                        } else {

                            mLoadingView.setProgress(false, true,getString(R.string.msg_network_error));
                        }


                    }


                    // Transport failures end in the same error state, from which the try-again
                    // listener can reload.
                    @Override
                    public void onFailure(int errorCode, int httpcode, String msg) {
                        super.onFailure(errorCode, httpcode, msg);
                        if (context == null || context.isFinishing() || mLoadingView == null) {
                            return;
                        }
                        mLoadingView.setProgress(false, true,getString(R.string.msg_network_error));

                    }
                });
    }

    /**
     * Overwrites book_id and show_type with the intent values, whatever the server sent. It builds
     * a new adapter on each call, so a reload replaces the old adapter instead of adding to it.
     */
    private void setBooInfoBean(BookInfoBean bookInfoBean) {
        mBookInfoBean = bookInfoBean;
        mBookInfoBean.book_id = bookid;

        title = bookInfoBean.book_name;
        mTvTitle.setText(mBookInfoBean.book_name);

        mBookInfoBean.show_type = bookType;
        if (bookInfoBean.show_type == 1) {
            mAdapter = new RecommendMoreAdapter(mRecycler, type);
        } else {
            mAdapter = new RecommendMoreAdapter2(mRecycler, type);
        }
        mRecycler.setAdapter(mAdapter);
        setData(bookInfoBean);
    }

    /**
     * The isFinishing guard matters because this runs after an asynchronous response. A null bean
     * shows the error state with an empty message, and a missing adapter stops silently.
     */
    private void setData(final BookInfoBean bookInfoBean) {
        if (context == null || context.isFinishing() || mLoadingView == null) {
            return;
        }
        if(bookInfoBean == null) {
            mLoadingView.setProgress(false, true, "");
            return;
        }

        if (mAdapter == null) {
            return;
        }

        //判断收藏
        ThreadPool.getInstance().submit(new Job<List<CollectionBean>>() {
            @Override
            public List<CollectionBean> run() {
                return CollectionSync.getShowCollections();
            }
        }, new FutureListener<List<CollectionBean>>() {
            @Override
            public void onFutureDone(List<CollectionBean> future) {
                // Checked again because the adapter field could change between submitting the job
                // and getting its result.
                if(mAdapter == null) {
                    return;
                }
                List<BookInfoBean.BookListBean> listBeen = bookInfoBean.book_list;
                // A null or empty collection list leaves every isCollected flag as parsed.
                // Otherwise every book is compared with every collection by comic_id: 20 books and
                // 50 collections make 1000 equals checks.
                if (future != null && !future.isEmpty()) {
                    for (BookInfoBean.BookListBean bookListBean : listBeen) {
                        for (CollectionBean collectionBean : future) {
                            if (bookListBean.comic_id.equals(collectionBean.comic_id)) {
                                bookListBean.isCollected = true;
                            }
                        }
                    }
                }
                // The bean itself is the header and an empty string the footer. Only after
                // notifyDataSetChanged does the loading view leave progress, with no error.
                mAdapter.setList(bookInfoBean.book_list);
                mAdapter.setHeader(bookInfoBean);
                mAdapter.setFooter("");
                mAdapter.notifyDataSetChanged();
                mLoadingView.setProgress(false, false, "");
            }
        });
    }


    /**
     * Built on the first share tap and reused after that; onClick only dismisses it.
     */
    private ShareDialog shareDialog;
    private View sheetView;
    /**
     * Set back to null by onClick after each use, so the next showBottomSheet inflates a new
     * sheet.
     */
    private BaseBottomSheetDialog              bottomSheet;

    /**
     * The first call builds the dialog, hides its desktop-hint button and sends its clicks to
     * onClick. Every call logs the share analytics event, including repeat opens.
     */
    public void showShareDialog(){
        if (shareDialog == null) {
            shareDialog = new ShareDialog(context);
            shareDialog.hideBtnDesktophint();
            shareDialog.setOnClickListener(this);
            shareDialog.showBlurringView();
        } else {
            shareDialog.showBlurringView();
        }
        UMengHelper.getInstance().onEventComicBookDetailClick(mBookInfoBean,null, context, "分享",0);
    }

    /**
     * The desktop button gets the click listener but is then hidden, so only the five share
     * buttons can be tapped.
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
            // A reused sheet may keep the state it was dragged to, so its behavior is found
            // through the sheet view's parent and reset to collapsed before showing.
            BottomSheetBehavior mBehavior = BottomSheetBehavior.from((View) sheetView.getParent());
            mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            bottomSheet.show();
        }

    }

    /**
     * The cover is requested at 100 dp square. A book without img_url uses a cover URL built from
     * bookid, so there is always a URL to pass to the image loader.
     */
    @Override
    public void onClick(final View v) {

        if(mBookInfoBean==null ){
            return;
        }
        int width=PhoneHelper.getInstance().dp2Px(100);
        int height=PhoneHelper.getInstance().dp2Px(100);
        final String imageUrl;
        if (!TextUtils.isEmpty(mBookInfoBean.img_url)) {
            imageUrl =mBookInfoBean.img_url;
        }else {
            imageUrl =Utils.replaceBookUrl(Utils.getUrlById(bookid+""));
        }

        //没有图片时默认用漫画封面
        Utils.getImageBitmap(imageUrl,
                width,
                height, new Utils.OnImageBitmapCallBack() {
                    @Override
                    public void bitmap(Bitmap bitmap) {
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        // Share content is rebuilt on every click from shareUrl, the loaded
                        // bitmap, the chosen image URL, the bean and bookType.
                        ShareContent content = Utils.getBookShareContent(shareUrl, bitmap, imageUrl,mBookInfoBean,String.valueOf(bookType));


                        shareView.setShareContent(content);
                        // Reads the id of the view captured when the click happened, so the right
                        // branch runs even though the bitmap arrives through a callback.
                        int id = v.getId();
                        // The Weibo branch appends the URL to the text and sets the content again
                        // before sharing. Only the four app-share branches open the waiting dialog
                        // that the share listener closes.
                        if (id == R.id.btn_sina) {
                            showNoCancelDialog(true,getString(R.string.msg_waiting));
                            content.content = content.content + content.URL;
                            shareView.setShareContent(content);
                            shareView.sinaShare();
                            UMengHelper.getInstance().onEventComicBookDetailClick(mBookInfoBean,null,context, "微博分享",0);
                        } else if (id == R.id.btn_qq_zone) {
                            showNoCancelDialog(true,getString(R.string.msg_waiting));
                            shareView.qqZoneShare();
                            UMengHelper.getInstance().onEventComicBookDetailClick(mBookInfoBean,null,context, "QQ空间分享",0);
                        } else if (id == R.id.btn_qq) {
                            showNoCancelDialog(true,getString(R.string.msg_waiting));
                            shareView.qqShare();
                            UMengHelper.getInstance().onEventComicBookDetailClick(mBookInfoBean,null,context, "QQ分享",0);
                        } else if (id == R.id.btn_wchat) {

                            //有小程序数据的话优先显示小程序
                            if (!TextUtils.isEmpty(content.miniProgramUserName) && !TextUtils.isEmpty(content.miniProgramPath)) {
                                content.setShareWay(5);
                            }

                            showNoCancelDialog(true,getString(R.string.msg_waiting));
                            shareView.weiChatShare();
                            UMengHelper.getInstance().onEventComicBookDetailClick(mBookInfoBean,null,context, "微信分享",0);
                        } else if (id == R.id.btn_wchat_circle) {
                            showNoCancelDialog(true,getString(R.string.msg_waiting));
                            shareView.weiChatTimeLineShare();
                            UMengHelper.getInstance().onEventComicBookDetailClick(mBookInfoBean,null,context, "朋友圈分享",0);
                        } else if (id == R.id.btn_browser) {
                            Uri uri = Uri.parse(content.URL);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                            UMengHelper.getInstance().onEventComicBookDetailClick(mBookInfoBean,null,context, "浏览器",0);
                        } else if (id == R.id.btn_copy) {
                            // Copies only a non-empty URL, but logs the analytics event either
                            // way.
                            if (!TextUtils.isEmpty(content.URL)) {
                                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                                cmb.setText(content.URL);

                                PhoneHelper.getInstance().show(R.string.share_copy_success);
                            }
                            UMengHelper.getInstance().onEventComicBookDetailClick(mBookInfoBean,null,context, "复制网址",0);
                        }
                    }
                }, true);

        // Both dialogs are closed right after the image request is made, whether or not its
        // callback has run. The sheet is dropped for rebuilding, while the share dialog is kept.
        if (bottomSheet != null && bottomSheet.isShowing()) {
            bottomSheet.dismiss();
            bottomSheet = null;
        }

        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
    }

    /**
     * Bound by ButterKnife: back closes the screen the same way as the system back button, and the
     * share icon opens the share dialog.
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
     * Only when the inherited page-view bean exists: if bookid is still 0, it is read from the
     * intent, so the page view carries the book id even if this runs before initView has stored
     * it.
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

    @Override
    protected boolean isThemeMain() {
        return true;
    }
}
