/*
 * Shows a book list: a BookInfoBean whose books are marked as collected or not, then split into
 * pages of up to nine for the adapter. The bean comes from the launch intent when given, otherwise
 * from the getbookinfo request. Scrolling fades the toolbar and cloud views and swaps the title
 * and icons. Tapping a book opens a bubble popup with its name, feature and a read button. The
 * share icon opens ShareDialog, whose buttons return to onClick, which builds share content from
 * the cover bitmap. Collection EventBus events rerun setData so the collected flags stay current.
 */
package com.raldazo.icartoon.ui.main;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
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
import com.raldazo.icartoon.ui.WebActivity;
import com.raldazo.icartoon.ui.adapter.RecommendMoreNewDAdapter;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.utils.screen.AutoLayoutConifg;
import com.raldazo.icartoon.view.dialog.BasePopupWindow;
import com.raldazo.icartoon.view.dialog.ShareDialog;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements View.OnClickListener only so that showShareDialog can register this activity as the
 * share dialog's button listener. Every platform button then arrives in onClick.
 */
public class RecommendMoreNewDActivity extends SwipeBackActivity implements View.OnClickListener {

    @BindView(R.id.toolBg)
    View toolBg;//工具条背景
    @BindView(R.id.recycler)
    RecyclerViewEmpty recycler;
    @BindView(R.id.loadingView)
    ProgressLoadingView mLoadingView;//默认状态布局
    @BindView(R.id.ib_back)
    ImageView mIbBack;//返回按钮
    @BindView(R.id.tv_title)
    TextView mTvTitle;//标题
    @BindView(R.id.iv_share)
    ImageView mIvShare;//分享按钮
    @BindView(R.id.ivCloud)
    View ivCloud;

    private RecommendMoreNewDAdapter adapter;
    /**
     * Read from the intent. It is sent as book_id in the request, written onto the loaded
     * BookInfoBean, and put into the share image URL and page-view stats.
     */
    private int bookId;
    /**
     * The default of 7 stays only when the intent has no bookType extra. Otherwise the extra
     * replaces it, with 0 as the read fallback.
     */
    private int bookType=7;
    private ShareDialog shareDialog;
    /**
     * Stays null unless the cached config holds a non-empty book_shareurl. It is passed as is to
     * Utils.getBookShareContent.
     */
    private String shareUrl;
    private int type;
    /**
     * Set from the intent extra or from the parsed response. onClick does nothing while it is
     * null, and onCanBus passes it to setData, which then shows the error state.
     */
    private BookInfoBean mBookInfoBean;
    private PopupWindow popupWindow;
    private View ivPopBg;
    private TextView tvBookName;
    private TextView tvBookFeature;
    private TextView tvBook2Read;

    /**
     * bookInfo is added only when non-null. When it is present, getRecommendMore uses it directly
     * and makes no network request.
     */
    public static void startActivity(Context context, int type, int bookId , int bookType, BookInfoBean bookInfo) {
        Intent intent = new Intent(context, RecommendMoreNewDActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("bookId", bookId);
        intent.putExtra("bookType", bookType);
        if (bookInfo != null) {
            intent.putExtra("bookInfo", bookInfo);
        }

        Utils.startActivity(null, context, intent);
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected boolean isThemeMain() {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_recommend_more_new_d);
        ButterKnife.bind(this);
        if (PlatformBean.isWhiteApp()) {
            toolBg.setBackgroundResource(R.color.colorWhite);
            mIbBack.setImageResource(R.mipmap.svg_new_back_white);
            mTvTitle.setTextColor(getResources().getColor(R.color.colorBlack3));
        }
        if (getIntent().hasExtra("bookId")) {
            bookId = getIntent().getIntExtra("bookId", 0);
        }
        if (getIntent().hasExtra("type")) {
            type = getIntent().getIntExtra("type", 0);
        }
        if (getIntent().hasExtra("bookType")) {
            bookType = getIntent().getIntExtra("bookType", 0);
        }
        if (getIntent().hasExtra("bookInfo")) {
            mBookInfoBean = (BookInfoBean) getIntent().getSerializableExtra("bookInfo");
        }
        adapter = new RecommendMoreNewDAdapter(recycler);
        recycler.setLayoutManager(new LinearLayoutManagerFix(context));
        recycler.setAdapter(adapter);
        mLoadingView.setProgress(true, false, "");
        mLoadingView.setVisibility(View.VISIBLE);

        recycler.setEmptyView(mLoadingView);

        ConfigBean configBean = null;
        ACache aCache = Utils.getUserACache(context);
        if (aCache != null) {
            configBean = (ConfigBean) aCache.getAsObject("config");
        }
        // The share icon becomes visible only when the cached config exists and has a non-empty
        // book_shareurl.
        if (configBean != null && !TextUtils.isEmpty(configBean.book_shareurl)) {
            mIvShare.setVisibility(View.VISIBLE);
            shareUrl = configBean.book_shareurl;
        }
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
        adapter.setOnItemClickListener(new RecommendMoreNewDAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, final BookInfoBean.BookListBean bean, boolean right) {


                final int[] location = new int[2];
                view.getLocationOnScreen(location);

                int h = PhoneHelper.getInstance().dp2Px(121);

                int py = AutoLayoutConifg.getInstance().getScreenHeight() - location[1];
                if (py < h) {
                    recycler.smoothScrollBy(0, h);
                    recycler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            popupShowAsDropDown(view, bean, right);
                        }
                    }, 200);
                } else {
                    popupShowAsDropDown(view, bean, right);
                }

            }
        });
        // The scroll distance, in pixels, past which the title shows and the dark icons replace
        // the light ones.
        final float dp_200 = getResources().getDimension(R.dimen.dimen_400);
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Running sum of dy values since the last reset. It goes back to 0 whenever the list
            // can no longer scroll up, so drift in the sum is cleared at the top.
            int alldy = 0;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                alldy += dy;

                if (!Boolean.valueOf(recyclerView.canScrollVertically(-1))) {
                    alldy = 0;
                }

                setIvHeaderBg(alldy);

                if (alldy > dp_200) {
                    // The alpha check makes the icon swap happen only when crossing the threshold,
                    // not on every scroll frame.
                    if (mTvTitle.getAlpha() != 1) {
                        mTvTitle.setAlpha(1);
                        mIbBack.setImageResource(R.mipmap.svg_new_back);
                        mIvShare.setImageResource(R.mipmap.ic_comic_detail_share_new);
                    }
                } else {
                    if (mTvTitle.getAlpha() != 0) {
                        mTvTitle.setAlpha(0);
                        mIbBack.setImageResource(R.mipmap.ic_back_red_new);
                        mIvShare.setImageResource(R.mipmap.ico_comicshare_black);
                    }
                }
            }
        });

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

        shareView.setShareListener(new CanShareListener() {
            @Override
            public void onComplete(int platform, OauthInfo info) {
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
            public void onNoInstall(int platform, String message) {
                super.onNoInstall(platform, message);

                PhoneHelper.getInstance().show(message);
                if (context == null || context.isFinishing() || shareView == null) {
                    return;
                }
                closeNoCancelDialog();
            }
        });
    }

    /**
     * 设置标题背景透明
     */
    public void setIvHeaderBg(int h) {
        // The fade ratio is the absolute scroll divided by 100dp, clamped to 0..1. toolBg gets the
        // ratio and ivCloud gets one minus it. Example at 3x density (300px): h=150 gives toolBg
        // 0.5 and ivCloud 0.5, while h=600 gives ratio 2, so toolBg is 1 and ivCloud is clamped to
        // 0.
        float alphaC = (Math.abs(h) / (PhoneHelper.getInstance().dp2Px(100) * 1.0f));
        if (alphaC <= 0) {
            alphaC = 0f;
        }
        toolBg.setAlpha(alphaC > 1 ? 1 : alphaC);
        alphaC = 1.0f - alphaC;
        if (alphaC <= 0) {
            alphaC = 0f;
        }
        ivCloud.setAlpha(alphaC > 1 ? 1 : alphaC);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getRecommendMore();
    }

    /**
     * Butter Knife routes the back and share buttons here. Share-dialog buttons go to onClick
     * instead.
     */
    @OnClick({R.id.ib_back, R.id.iv_share})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;

            case R.id.iv_share:
                showShareDialog();
                break;

            default:
                break;
        }
    }

    public void showShareDialog() {

        // The dialog is built and set up once, then reused. Both branches end by showing it.
        if (shareDialog == null) {
            shareDialog = new ShareDialog(context);
            shareDialog.hideBtnDesktophint();
            shareDialog.setOnClickListener(this);
            shareDialog.showBlurringView();
        } else {
            shareDialog.showBlurringView();
        }
    }

    @Override
    public void onClick(final View view) {

        if (mBookInfoBean == null) {
            return;
        }
        int reqWidth = PhoneHelper.getInstance().dp2Px(100);
        int reqHeight = PhoneHelper.getInstance().dp2Px(100);
        final String imageUrl;
        if (!TextUtils.isEmpty(mBookInfoBean.img_url)) {
            imageUrl = mBookInfoBean.img_url;
        } else {
            imageUrl = Utils.replaceBookUrl(Utils.getUrlById(bookId + ""));
        }
        Utils.getImageBitmap(imageUrl, reqWidth, reqHeight, new Utils.OnImageBitmapCallBack() {

            @Override
            public void bitmap(Bitmap bitmap) {

                if (context == null || context.isFinishing()) {
                    return;
                }

                // Share content is rebuilt for each click from the bitmap, shareUrl and
                // mBookInfoBean, whose book_id and show_type setBooInfoBean has set.
                ShareContent shareContent = Utils.getBookShareContent(shareUrl, bitmap, imageUrl, mBookInfoBean, String.valueOf(bookType));
                shareView.setShareContent(shareContent);
                switch (view.getId()) {

                    case R.id.btn_sina:
                        showNoCancelDialog(true, getString(R.string.msg_waiting));
                        // Only the Weibo branch adds the URL to the content text, so the content
                        // is set on the share view again before sharing.
                        shareContent.content = shareContent.content + shareContent.URL;
                        shareView.setShareContent(shareContent);
                        shareView.sinaShare();
                        UMengHelper.getInstance().onEventComicBookDetailClick(mBookInfoBean, null, context, "微博分享", 0);
                        break;

                    case R.id.btn_qq_zone:
                        showNoCancelDialog(true, getString(R.string.msg_waiting));
                        shareView.qqZoneShare();
                        UMengHelper.getInstance().onEventComicBookDetailClick(mBookInfoBean, null, context, "QQ空间分享", 0);
                        break;

                    case R.id.btn_qq:
                        showNoCancelDialog(true, getString(R.string.msg_waiting));
                        shareView.qqShare();
                        UMengHelper.getInstance().onEventComicBookDetailClick(mBookInfoBean, null, context, "QQ分享", 0);
                        break;

                    case R.id.btn_wchat:
                        // The WeChat share switches to share way 5 only when both the mini-program
                        // user name and path are non-empty. Otherwise the default way is kept.
                        if (!TextUtils.isEmpty(shareContent.miniProgramUserName) && !TextUtils.isEmpty(shareContent.miniProgramPath)) {
                            shareContent.setShareWay(5);
                        }

                        showNoCancelDialog(true, getString(R.string.msg_waiting));
                        shareView.weiChatShare();
                        UMengHelper.getInstance().onEventComicBookDetailClick(mBookInfoBean, null, context, "微信分享", 0);
                        break;
                    case R.id.btn_wchat_circle:
                        showNoCancelDialog(true, getString(R.string.msg_waiting));
                        shareView.weiChatTimeLineShare();
                        UMengHelper.getInstance().onEventComicBookDetailClick(mBookInfoBean, null, context, "朋友圈分享", 0);
                        break;

                    case R.id.btn_browser:
                        // Opens the share URL with ACTION_VIEW and no waiting dialog, since no
                        // share callback will close one.
                        Uri uri = Uri.parse(shareContent.URL);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                        UMengHelper.getInstance().onEventComicBookDetailClick(mBookInfoBean, null, context, "浏览器", 0);
                        break;

                    case R.id.btn_copy:

                        // The clipboard is written only for a non-empty URL, but the analytics
                        // event is sent in both cases.
                        if (!TextUtils.isEmpty(shareContent.URL)) {
                            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                            cm.setText(shareContent.URL);
                            PhoneHelper.getInstance().show(R.string.share_copy_success);
                        }
                        UMengHelper.getInstance().onEventComicBookDetailClick(mBookInfoBean, null, context, "复制网址", 0);
                        break;

                    default:
                        break;
                }
            }

        }, true);
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {
        if (intent.getAction() == null) {
            return;
        }
        switch (intent.getAction()) {
            case "ACTION_COLLECTION_NET":
            case "ACTION_COLLECTION":
            case "ACTION_HISTORY_COLLECTION":
                setData(mBookInfoBean);
                break;
        }
    }

    private void initPopupWindow() {
        // Built once on first use. With a transparent background, outside touches enabled and
        // focus set, a touch outside the popup closes it. The looked-up views are kept in fields
        // for popupShowAsDropDown to refill.
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_recommend_more_new_d, null);

        popupWindow = new BasePopupWindow(contentView, FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setClippingEnabled(true);
        popupWindow.setFocusable(true);

        ivPopBg = contentView.findViewById(R.id.iv_pop_bg);

        tvBookName = contentView.findViewById(R.id.tv_book_name);
        tvBookFeature = contentView.findViewById(R.id.tv_book_feature);
        tvBook2Read = contentView.findViewById(R.id.tv_book_2_read);

    }

    private void popupShowAsDropDown(View view, final BookInfoBean.BookListBean bean, boolean right) {
        if (popupWindow == null) {
            initPopupWindow();
        }

        // right picks the bubble image that points the other way, matching the side of the tapped
        // item.
        if (right) {
            ivPopBg.setBackgroundResource(R.mipmap.ico_shudan_qipao_right);
        } else {
            ivPopBg.setBackgroundResource(R.mipmap.ico_shudan_qipao);
        }

        tvBookName.setText(bean.cartoon_name);
        // Falls back to comic_feature when content is empty.
        String feature = TextUtils.isEmpty(bean.content) ? bean.comic_feature : bean.content;

        tvBookFeature.setText(feature);
        // The listener is replaced on each show so that it captures the current bean. A non-empty
        // url opens WebActivity. Otherwise, a comic_id other than "0" opens the detail screen. The
        // click is logged in every case.
        tvBook2Read.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(bean.url)) {
                    WebActivity.startActivity(RecommendMoreNewDActivity.this, v, bean.url);
                } else if (!bean.comic_id.equals("0")) {
                    Utils.startDetailActivity(v, RecommendMoreNewDActivity.this, bean.comic_id, bean.cartoon_name, "book_list");
                }
                UMengHelper.getInstance().onEventComicBookDetailClick(mBookInfoBean, bean, context, bean.cartoon_name, bean.position);
            }
        });

        // Works as a toggle: if the popup is already showing, this call only dismisses it and does
        // not show it for the new item.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            popupWindow.showAsDropDown(view);
        }
    }

    private void getRecommendMore() {

        // A bean from the intent is used as it is, with the share icon hidden. If that throws, the
        // code falls through to the network request.
        if (mBookInfoBean != null) {
            try {
                mIvShare.setVisibility(View.GONE);
                setBooInfoBean(mBookInfoBean);
                return;
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        // Requests the book by id and sub level, tagged with this activity.
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("getbookinfo")).add("book_id", String.valueOf(bookId)).add("sub_level", Utils.getBookType()).setTag(context).setCacheType(0)
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(final Object response) {
                        if (context == null || context.isFinishing() || mLoadingView == null) {
                            return;
                        }
                        ResultBean resultBean = Utils.getResultBean(response);
                        // Only status 0 with parseable data fills the list. A parse error or other
                        // status shows the error state without a message, and onFailure adds the
                        // network-error text.
                        if (resultBean != null && resultBean.status == 0) {
                            try {
                                BookInfoBean bookInfoBean = JSON.parseObject(resultBean.data, BookInfoBean.class);
                                setBooInfoBean(bookInfoBean);
                            } catch (Throwable e) {
                                mLoadingView.setProgress(false, true, "");
                            }
                        } else {
                            mLoadingView.setProgress(false, true, "");
                        }
                    }

                    @Override
                    public void onFailure(int taskId, int code, String msg) {
                        super.onFailure(taskId, code, msg);
                        if (context == null || context.isFinishing() || mLoadingView == null) {
                            return;
                        }
                        mLoadingView.setProgress(false, true, getString(R.string.msg_network_error));
                    }
                });
    }

    private void setBooInfoBean(BookInfoBean bookInfoBean) {
        // Writes this screen's bookId and bookType onto the bean, replacing the parsed values, so
        // share content and analytics see them. The title is set before the list is built.
        mBookInfoBean = bookInfoBean;
        mBookInfoBean.book_id = bookId;
        mBookInfoBean.show_type = bookType;
        mTvTitle.setText(bookInfoBean.book_name);
        setData(bookInfoBean);
    }

    private void setData(final BookInfoBean bookInfoBean) {
        // Stops if the activity is gone. A null bean shows the error state.
        if (context == null || context.isFinishing() || mLoadingView == null) {
            return;
        }

        if (bookInfoBean == null) {
            mLoadingView.setProgress(false, true, "");
            return;
        }

        // The shown collections are loaded through a ThreadPool job, and the list is built in its
        // listener.
        ThreadPool.getInstance().submit(new Job<List<CollectionBean>>() {
            @Override
            public List<CollectionBean> run() {

                return CollectionSync.getShowCollections();
            }
        }, new FutureListener<List<CollectionBean>>() {

            @Override
            public void onFutureDone(List<CollectionBean> list) {
                if (adapter == null) {
                    return;
                }

                List<BookInfoBean.BookListBean> book_list = bookInfoBean.book_list;
                for (int i = 0; i < book_list.size(); i++) {
                    BookInfoBean.BookListBean bookListBean = book_list.get(i);
                    // The index is stored as position, which is later sent with the popup's
                    // read-click event.
                    bookListBean.position = i;
                    // A book is marked collected when its comic_id matches any locally shown
                    // collection. Books that don't match are marked not collected.
                    bookListBean.isCollected = false;
                    if (list != null && !list.isEmpty()) {

                        for (CollectionBean collectionBean : list) {
                            if (bookListBean.comic_id.equals(collectionBean.comic_id)) {
                                bookListBean.isCollected = true;
                            }
                        }
                    }
                }

                // Pages hold up to nine books each, with the last one possibly shorter. Example
                // with 20 books: count reaches 8 at i=8, closing books 0–8. Books 9–17 close at
                // i=17. i=19 is the last index, so books 18–19 form a page of two. Pages are 9, 9
                // and 2. With no books, no page is added.
                List<List<BookInfoBean.BookListBean>> allList = new ArrayList();
                List<BookInfoBean.BookListBean> pageList = new ArrayList<>();
                int count = 0;
                for (int i = 0 ; i<bookInfoBean.book_list.size() ; i++){

                    BookInfoBean.BookListBean item = bookInfoBean.book_list.get(i);
                    pageList.add(item);

                    if (count != 8 && i != bookInfoBean.book_list.size()-1) {//每组最多9本，最后一组可不满
                        count++;

                    } else {

                        allList.add(pageList);
                        pageList = new ArrayList<>();
                        count = 0;
                    }
                }

                adapter.setList(allList);

                // The footer is the last page list itself, or an empty list when there are no
                // books.
                List<BookInfoBean.BookListBean> footer = new ArrayList<>();
                if (allList.size() != 0){
                    footer = allList.get(allList.size()-1);
                }
                adapter.setFooter(footer);

                // Clears the progress state once the adapter has data. Because it is the empty
                // view, it then stays hidden while the recycler has items.
                mLoadingView.setProgress(false, false, "");
            }
        });


    }

    @Override
    public UmengCommonPvBean getUmengCommonPvBean() {
        if (umengCommonPvBean != null) {
            if (bookId == 0 && getIntent().hasExtra("bookId")) {
                bookId = getIntent().getIntExtra("bookId", 0);
            }
            umengCommonPvBean.book_id = bookId + "";
        }
        return super.getUmengCommonPvBean();
    }
}
