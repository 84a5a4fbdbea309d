/*
 * Shows a book's recommendation list split into groups of four and lets the user share the book.
 * The book comes from the intent when one was passed, or is otherwise fetched from the
 * "getbookinfo" interface by bookId. initView reads the extras and the cached config and builds
 * the list, initListener wires retry, toolbar fading on scroll and share results, and initData
 * starts the load. Loaded data runs through getRecommendMore, then setBooInfoBean, then
 * handleDataSuccess, which hands the groups to the adapter. The share icon opens a ShareDialog
 * whose buttons call onClick here; onClick loads a cover bitmap and picks the share target by
 * button id.
 */
package com.raldazo.icartoon.ui.main;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.cache.ACache;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canrecyclerview.CanRecyclerViewHeaderFooter;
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
import com.raldazo.icartoon.model.umeng.UmengCommonPvBean;
import com.raldazo.icartoon.ui.adapter.RecommendMoreCAdapter;
import com.raldazo.icartoon.utils.CommunityUtils;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.ShareDialog;
import com.raldazo.icartoon.view.other.LimitLayoutManager;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements View.OnClickListener so the ShareDialog can route its button clicks to onClick.
 */
public class RecommendMoreNewCActivity extends SwipeBackActivity implements View.OnClickListener {

    private RecommendMoreCAdapter recommendMoreCAdapter;
    /**
     * Holds the book whose book_list fills the list; setBooInfoBean replaces it and stamps this
     * screen's bookId and bookType onto it.
     */
    private BookInfoBean mBookInfoBean;
    /**
     * Kept as a field so handleDataSuccess can turn scrolling off when there is only one group.
     */
    private LimitLayoutManager layoutManager;

    @BindView(R.id.can_header)
    CanRecyclerViewHeaderFooter canHeader;
    @BindView(R.id.can_content_view)
    RecyclerViewEmpty canContentView;
    @BindView(R.id.loadingView)
    ProgressLoadingView mLoadingView;
    @BindView(R.id.toolbar_bg)
    View toolbarBg;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.fl_toolbar)
    FrameLayout flToolbar;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    private int type;
    private int bookId;
    /**
     * Stays 6 only when the intent has no "bookType" extra; it becomes the book's show_type and is
     * passed to the share content builder.
     */
    private int bookType = 6;

    private ShareDialog shareDialog;

    /**
     * Set only when the cached config has a non-empty book_shareurl, which is also the only case
     * that makes the share icon visible.
     */
    private String shareUrl;

    /**
     * The extra keys must match the ones initView reads. The book is attached only when non-null;
     * without it the screen fetches the book by bookId.
     */
    public static void startActivity(Context context, int type, int bookType, int bookId, BookInfoBean mBookInfoBean) {
        Intent intent = new Intent(context, RecommendMoreNewCActivity.class);
        intent.putExtra("intent_type", type);
        intent.putExtra("intent_id", bookId);
        intent.putExtra("bookType", bookType);
        if (mBookInfoBean != null) {
            intent.putExtra("bookInfo", mBookInfoBean);
        }
        Utils.startActivity(null, context, intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_recommend_morec);
        ButterKnife.bind(this);
        // The white-app theme swaps in a white toolbar, a white back icon and dark title text.
        if (PlatformBean.isWhiteApp()) {
            toolbarBg.setBackgroundResource(R.color.colorWhite);
            ivBack.setImageResource(R.mipmap.svg_new_back_white);
            tvTitle.setTextColor(getResources().getColor(R.color.colorBlack3));
        }
        // Each extra is read only when present, so the fields keep their defaults otherwise: type
        // and bookId stay 0 and bookType stays 6.
        if (getIntent().hasExtra("intent_type")) {
            type = getIntent().getIntExtra("intent_type", 0);
        }
        if (getIntent().hasExtra("intent_id")) {
            bookId = getIntent().getIntExtra("intent_id", 0);
        }
        if (getIntent().hasExtra("bookInfo")) {
            mBookInfoBean = (BookInfoBean) getIntent().getSerializableExtra("bookInfo");
        }
        if (getIntent().hasExtra("bookType")) {
            bookType = getIntent().getIntExtra("bookType", 0);
        }
        //toolbar
        if (Utils.isMaxLOLLIPOP()) {
            // Makes the toolbar 44dp plus the status bar height, so its content sits below the
            // status bar.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) flToolbar.getLayoutParams();
            layoutParams.height = PhoneHelper.getInstance().dp2Px(44) + getStatusBarHeight();
            flToolbar.setLayoutParams(layoutParams);
        }

        ConfigBean config = null;
        // A null cache or a missing "config" entry leaves config null, which keeps shareUrl null
        // and the share icon as the layout set it.
        ACache aCache = Utils.getUserACache(context);
        if (aCache != null) {
            config = (ConfigBean) aCache.getAsObject("config");
        }
        if (config != null && !TextUtils.isEmpty(config.book_shareurl)) {
            ivShare.setVisibility(View.VISIBLE);
            shareUrl = config.book_shareurl;
        }
        // Starts in the loading state; the same view is the list's empty view, so it stays on
        // screen until the adapter gets rows.
        mLoadingView.setProgress(true, false, "");

        recommendMoreCAdapter = new RecommendMoreCAdapter(canContentView, mBookInfoBean);
        layoutManager = new LimitLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        canContentView.setLayoutManager(layoutManager);
        // The header is attached before the adapter is set.
        canHeader.attachTo(canContentView, true);
        canContentView.setEmptyView(mLoadingView);
        canContentView.setAdapter(recommendMoreCAdapter);
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
        // Retry shows the progress state again and repeats the whole load, including the
        // intent-book path.
        mLoadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoadingView.setProgress(true, false, "");
                getRecommendMore();
            }
        });
        // The scroll offset past which the title appears and the icons switch to their scrolled
        // variants.
        final float dp_200 = getResources().getDimension(R.dimen.dimen_400);
        canContentView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // scrollY is the sum of every dy since the listener was added; it is not read back
            // from the RecyclerView.
            int scrollY;
            float limit = PhoneHelper.getInstance().dp2Px(60);

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollY += dy;

                // The alpha is only ever 0 or 1; for example, with a 60dp limit the background
                // becomes fully opaque once scrollY passes it.
                float alpha = Math.max(0, Math.min(1, scrollY > limit ? 1 : 0f));
                // setAlpha is called only when the value changes, not on every scroll event.
                if (alpha != toolbarBg.getAlpha()) {
                    toolbarBg.setAlpha(alpha);//设置透明度
                }

                if (scrollY > dp_200) {
                    // The title alpha marks which state was last applied, so the icon images are
                    // swapped once per crossing of the threshold.
                    if (tvTitle.getAlpha() != 1) {
                        tvTitle.setAlpha(1);
                        ivBack.setImageResource(R.mipmap.svg_new_back);
                        ivShare.setImageResource(R.mipmap.ic_comic_detail_share_new);
                    }
                } else {
                    if (tvTitle.getAlpha() != 0) {
                        tvTitle.setAlpha(0);
                        ivBack.setImageResource(R.mipmap.ic_back_red_new);
                        ivShare.setImageResource(R.mipmap.ico_comicshare_black);
                    }
                }
            }
        });

        // Every outcome shows a toast and closes the waiting dialog that onClick opened, but only
        // while the activity is still alive.
        shareView.setShareListener(new CanShareListener() {
            @Override
            public void onComplete(int type, OauthInfo oauthInfo) {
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
            public void onNoInstall(int type, String s) {
                super.onNoInstall(type, s);
                PhoneHelper.getInstance().show(s);
                if (context != null && !context.isFinishing() && shareView != null) {
                    closeNoCancelDialog();
                }
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // handleDataSuccess uses the adapter and layout manager created in initView, so initView
        // must have run before this.
        getRecommendMore();
    }

    /**
     * When a book came from the intent it is used without a network call and the share icon is
     * hidden. If applying it throws, the code falls through to the network fetch.
     */
    private void getRecommendMore() {
        if (mBookInfoBean != null) {
            try {
                ivShare.setVisibility(View.GONE);
                setBooInfoBean(mBookInfoBean);
                handleDataSuccess();
                mLoadingView.setProgress(false, false, "");
                return;
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        // Requests the book by bookId with sub_level from Utils.getBookType(), tagged with this
        // activity and with cache type 0.
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("getbookinfo"))
                .add("book_id", String.valueOf(bookId))
                .add("sub_level", Utils.getBookType())
                .setTag(context)
                .setCacheType(0)
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object request) {
                        // Replies that arrive after the activity has finished are ignored.
                        if (context != null && !context.isFinishing()) {
                            ResultBean resultBean = Utils.getResultBean(request);
                            if (resultBean != null && resultBean.status == 0) {
                                // parsed is true only when setBooInfoBean completed. If data
                                // parses to null, setBooInfoBean stores null and then throws while
                                // writing book_id; the catch leaves parsed false,
                                // handleDataSuccess returns at its null check, and the retry state
                                // is shown.
                                boolean parsed = false;
                                try {
                                    BookInfoBean b = JSON.parseObject(resultBean.data, BookInfoBean.class);
                                    setBooInfoBean(b);
                                    parsed = true;
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }
                                handleDataSuccess();
                                if (parsed) {
                                    mLoadingView.setProgress(false, false, "");
                                    return;
                                }
                            }
                            // A non-zero status or data that can't be applied shows the retry
                            // state.
                            mLoadingView.setProgress(false, true, getString(R.string.msg_network_error));
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, int status, String errorMessage) {
                        // Any transport failure shows the retry state with the network error text.
                        super.onFailure(statusCode, status, errorMessage);
                        if (context != null && !context.isFinishing()) {
                            mLoadingView.setProgress(false, true, getString(R.string.msg_network_error));
                        }
                    }
                });
    }

    /**
     * 设置数据
     *
     * @param mBookInfoBean
     */
    private void setBooInfoBean(BookInfoBean mBookInfoBean) {
        // The argument must be non-null. bookId and bookType from the intent overwrite whatever
        // the data carried, and the title is set from book_name.
        this.mBookInfoBean = mBookInfoBean;
        this.mBookInfoBean.book_id = bookId;
        this.mBookInfoBean.show_type = bookType;
        tvTitle.setText(mBookInfoBean.book_name);
    }

    /**
     * 设置数据
     */
    private void handleDataSuccess() {
        // With no book or an empty book_list the adapter is left untouched, so the loading view
        // stays on screen.
        if (mBookInfoBean == null) return;

        if (CommunityUtils.isEmpty(mBookInfoBean.book_list)) return;

        List<BookInfoBean.BookListBean> mList = mBookInfoBean.book_list;

        //记录序号
        int len = mList.size();

        // Each item records its index in the full list before the list is split, so that index is
        // kept inside its group.
        for (int i = 0; i < len; i++) {
            BookInfoBean.BookListBean bean = mList.get(i);
            bean.position = i;
        }

        //分包
        int pageSize = 4;
        // This is ceiling division; for example, 9 items give 9 / 4 = 2 plus 1 for the remainder,
        // so 3 groups, while 8 items give 2.
        int page = len / pageSize;
        if (len % pageSize > 0) {
            page += 1;
        }

        List<List<BookInfoBean.BookListBean>> mLists = new ArrayList<>();
        for (int i = 0; i < page; i++) {
            int startNum = i * pageSize;
            int endNum = (i + 1) * pageSize;

            // With the ceiling count startNum is always below len, and only the last group is
            // clipped; for 9 items the groups are [0,4), [4,8) and [8,9).
            if (startNum >= len) break;
            if (endNum > len) endNum = len;

            // subList returns views backed by book_list, so the groups share that list's items.
            List<BookInfoBean.BookListBean> mSubList = mList.subList(startNum, endNum);
            mLists.add(mSubList);
        }

        // Scrolling is decided before the padding below, so a single real group keeps scrolling
        // off even though the adapter then gets two groups.
        layoutManager.setScrollEnable(mLists.size() >= 2);
        //如果数据只有一组，则需要去创造额外的一组数据
        if (mLists.size() == 1) {
            // For example, 3 items give [[0,1,2], []].
            List<BookInfoBean.BookListBean> mSubList = new ArrayList<>();
            mLists.add(mSubList);
        }

        recommendMoreCAdapter.setList(mLists);

    }

    /**
     * The dialog is created once, with the desktop hint button hidden and this activity as its
     * click listener; later calls only show it again.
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

    @Override
    public void onClick(final View view) {

        // Share buttons do nothing until a book has been loaded.
        if (mBookInfoBean == null) {
            return;
        }

        // The share thumbnail is requested at 100 by 100 dp, converted to pixels.
        int width = PhoneHelper.getInstance().dp2Px(100f);
        int height = PhoneHelper.getInstance().dp2Px(100f);

        final String imageUrl;
        // Without an img_url, the image URL is built from bookId.
        if (!TextUtils.isEmpty(mBookInfoBean.img_url)) {
            imageUrl = mBookInfoBean.img_url;
        } else {
            imageUrl = Utils.replaceBookUrl(Utils.getUrlById(bookId + ""));
        }

        Utils.getImageBitmap(imageUrl, width, height, new Utils.OnImageBitmapCallBack() {
            @Override
            public void bitmap(Bitmap bitmap) {
                // The callback does nothing once the activity is finishing.
                if (context == null || context.isFinishing()) {
                    return;
                }
                // shareUrl can be null here when the config had no share URL.
                ShareContent shareContent = Utils.getBookShareContent(shareUrl, bitmap, imageUrl, mBookInfoBean, String.valueOf(bookType));
                shareView.setShareContent(shareContent);
                switch (view.getId()) {
                    case R.id.btn_sina:
                        showNoCancelDialog(true, getString(R.string.msg_waiting));
                        // Weibo gets the link appended to the text before the content is set
                        // again.
                        shareContent.content = shareContent.content + shareContent.URL;
                        shareView.setShareContent(shareContent);
                        shareView.sinaShare();
                        UMengHelper.getInstance().onEventComicBookDetailClick(mBookInfoBean, null, context, "\u5fae\u535a\u5206\u4eab", 0);
                        break;
                    case R.id.btn_qq_zone:
                        showNoCancelDialog(true, getString(R.string.msg_waiting));
                        shareView.qqZoneShare();
                        UMengHelper.getInstance().onEventComicBookDetailClick(mBookInfoBean, null, context, "QQ\u7a7a\u95f4\u5206\u4eab", 0);
                        break;
                    case R.id.btn_qq:
                        showNoCancelDialog(true, getString(R.string.msg_waiting));
                        shareView.qqShare();
                        UMengHelper.getInstance().onEventComicBookDetailClick(mBookInfoBean, null, context, "QQ\u5206\u4eab", 0);
                        break;
                    case R.id.btn_wchat:
                        // WeChat switches to share way 5 only when both the mini-program user name
                        // and path are non-empty; otherwise the default way is used.
                        if (!TextUtils.isEmpty(shareContent.miniProgramUserName) && !TextUtils.isEmpty(shareContent.miniProgramPath)) {
                            shareContent.setShareWay(5);
                        }
                        showNoCancelDialog(true, getString(R.string.msg_waiting));
                        shareView.weiChatShare();
                        UMengHelper.getInstance().onEventComicBookDetailClick(mBookInfoBean, null, context, "\u5fae\u4fe1\u5206\u4eab", 0);
                        break;
                    case R.id.btn_wchat_circle:
                        showNoCancelDialog(true, getString(R.string.msg_waiting));
                        shareView.weiChatTimeLineShare();
                        UMengHelper.getInstance().onEventComicBookDetailClick(mBookInfoBean, null, context, "\u670b\u53cb\u5708\u5206\u4eab", 0);
                        break;
                    case R.id.btn_browser:
                        // The browser and copy cases open no waiting dialog, because they do not
                        // go through the shareView callbacks that close it.
                        Uri uri = Uri.parse(shareContent.URL);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        Utils.startActivity(null, context, intent);
                        UMengHelper.getInstance().onEventComicBookDetailClick(mBookInfoBean, null, context, "\u6d4f\u89c8\u5668", 0);
                        break;
                    case R.id.btn_copy:
                        // Copying happens only with a non-empty URL, but the analytics event is
                        // logged either way.
                        if (!TextUtils.isEmpty(shareContent.URL)) {
                            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                            cmb.setText(shareContent.URL);
                            PhoneHelper.getInstance().show(R.string.share_copy_success);
                        }
                        UMengHelper.getInstance().onEventComicBookDetailClick(mBookInfoBean, null, context, "\u590d\u5236\u7f51\u5740", 0);
                        break;
                }
            }
        }, true);

        // Runs once getImageBitmap returns, whichever button was pressed.
        if (shareDialog != null) {
            if (shareDialog.isShowing()) {
                shareDialog.dismiss();
            }
        }
    }

    /**
     * ButterKnife routes clicks on the back and share icons here through the generated binding.
     */
    @OnClick({R.id.iv_back, R.id.iv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_share:
                showShareDialog();
                break;
        }
    }

    @Override
    public UmengCommonPvBean getUmengCommonPvBean() {
        // When bookId is still 0 it is read from the intent, so the page-view stat carries the id
        // whether or not initView has run.
        if (umengCommonPvBean != null) {
            if (bookId == 0) {
                if (getIntent().hasExtra("intent_id")) {
                    bookId = getIntent().getIntExtra("intent_id", 0);
                }
            }
            umengCommonPvBean.book_id = String.valueOf(bookId);
        }
        return super.getUmengCommonPvBean();
    }

    @Override
    protected boolean isThemeMain() {
        return true;
    }
}
