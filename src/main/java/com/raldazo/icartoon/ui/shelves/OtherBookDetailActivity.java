/*
 * Shows a comic book list owned by another user and lets the viewer share it. The book arrives in
 * the launching Intent, either as a serialized BookListBean or as a bookId/bookName pair. initView
 * builds a three-column grid and posts book_id to the getbookinfo_user_center_body interface to
 * fill the adapter; pull-to-refresh and EventBus intents about deleted or added comics rerun that
 * same request. The share icon opens a ShareDialog whose buttons come back through onClick to
 * setShareContent, which loads the first comic's cover, builds a ShareContent and hands it to
 * shareView or opens or copies the link. initListener uses the adapter that initView creates, so
 * it must run after initView.
 */
package com.raldazo.icartoon.ui.shelves;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.canyinghao.candialog.BaseBottomSheetDialog;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canrecyclerview.CanItemDecoration;
import com.canyinghao.canrecyclerview.CanRecyclerViewHeaderFooter;
import com.canyinghao.canrecyclerview.GridLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrecyclerview.VerticalDividerItemDecoration;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canshare.listener.CanShareListener;
import com.canyinghao.canshare.model.OauthInfo;
import com.canyinghao.canshare.model.ShareContent;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.BookComicInfoBean;
import com.raldazo.icartoon.model.BookListBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.adapter.BookDetailAdapter;
import com.raldazo.icartoon.ui.adapter.listener.OnCheckAllListener;
import com.raldazo.icartoon.utils.UncheckedUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.AddComicDialog;
import com.raldazo.icartoon.view.dialog.CreateMyBookDialog;
import com.raldazo.icartoon.view.dialog.ShareDialog;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is its own click, load-more and refresh listener, so the share buttons, the footer
 * and the refresh layout all call back into it.
 */
public class OtherBookDetailActivity extends SwipeBackActivity implements View.OnClickListener, CanRecyclerViewHeaderFooter.OnLoadMoreListener, CanRefreshLayout.OnRefreshListener {

    @BindView(R.id.rl_toolbar)
    FrameLayout rlToolbar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_manager)
    ImageView mIvManager;
    @BindView(R.id.tv_select_all)
    TextView mTvSelectAll;
    @BindView(R.id.recycler_view_empty)
    RecyclerViewEmpty mRecyclerViewEmpty;
    @BindView(R.id.footer)
    LoadMoreView mFooter;
    @BindView(R.id.can_refresh_header)
    ProgressRefreshView mCanRefreshHeader;
    @BindView(R.id.refresh)
    CanRefreshLayout mRefresh;
    @BindView(R.id.loading_view)
    ProgressLoadingView mLoadingView;
    @BindView(R.id.tv_comic_num)
    TextView mTvComicNum;
    @BindView(R.id.tv_select_num)
    TextView mTvSelectNum;
    /**
     * Created in initRecyclerView with mode 1; its check-all callback, set in initListener, drives
     * the select-all label and the selected-count label.
     */
    protected BookDetailAdapter mBookDetailAdapter;
    /**
     * Never null after initView, because an empty BookListBean replaces a missing extra; reads of
     * its fields therefore work even when the activity was opened with only an id.
     */
    private BookListBean mBookListBean;
    /**
     * Holds the last loaded comics; each successful getBookDetail replaces it, and setShareContent
     * reads its first entry for the cover image.
     */
    private List<BookComicInfoBean> mComicInfoBeanList;
    private AddComicDialog mAddComicDialog;
    /**
     * Created lazily together with mSheetView in showBottomSheet; the same sheet view is kept so
     * its parent's BottomSheetBehavior can be reset on reopening.
     */
    private BaseBottomSheetDialog mBottomSheet;
    private View mSheetView;
    /**
     * Built on the first showShareDialog call and reused afterwards.
     */
    private ShareDialog shareDialog;
    /**
     * mBookId comes from the "bookId" extra or, when that is empty, from mBookListBean.book_id;
     * bookName comes only from the "bookName" extra and takes priority over the bean title when
     * sharing.
     */
    private String mBookId, bookName;
    private CreateMyBookDialog mCreateBookDialog;

    /**
     * The bean is stored under the class's simple name, the same key initView passes to
     * getSerializableExtra.
     */
    public static void startActivity(Context mContext, BookListBean bookListBean) {
        Intent intent = new Intent(mContext, OtherBookDetailActivity.class);
        intent.putExtra(BookListBean.class.getSimpleName(), bookListBean);
        Utils.startActivity(null, mContext, intent);
    }

    /**
     * With only an id and a name, the comic count label stays unset until getBookDetail returns
     * the list.
     */
    public static void startActivity(Context mContext, String bookId, String bookName) {
        Intent intent = new Intent(mContext, OtherBookDetailActivity.class);
        intent.putExtra("bookId", bookId);
        intent.putExtra("bookName", bookName);
        Utils.startActivity(null, mContext, intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The default layout is inflated first and replaced by the _km variant when
        // PlatformBean.isWhiteApp() holds; ButterKnife.bind comes after the last setContentView so
        // the bindings point at the views actually shown.
        setContentView(R.layout.activity_other_book_detail);
        if (PlatformBean.isWhiteApp()) {
            setContentView(R.layout.activity_other_book_detail_km);
        }
        ButterKnife.bind(this);
        // The toolbar is made taller by the status bar height and padded down by the same amount
        // so its 44dp content sits below the status bar. For example, a 24px status bar with
        // dp2Px(44)=132 gives a 156px toolbar with 24px top padding.
        if (PlatformBean.isIym() && Utils.isMaxLOLLIPOP()) {
            int statusBarHeight = getStatusBarHeight();
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlToolbar.getLayoutParams();
            layoutParams.height = PhoneHelper.getInstance().dp2Px(44) + statusBarHeight;
            rlToolbar.setLayoutParams(layoutParams);
            rlToolbar.setPadding(0, statusBarHeight, 0, 0);
        }
        mIvManager.setImageResource(R.mipmap.ic_comic_detail_share_new);
        // When the activity was started through the id/name overload, this extra is absent and the
        // null branch below substitutes an empty bean.
        mBookListBean = UncheckedUtil.cast(getIntent().getSerializableExtra(BookListBean.class.getSimpleName()));
        mBookId = getIntent().getStringExtra("bookId");
        bookName = getIntent().getStringExtra("bookName");
        if (mBookListBean == null) {
            mBookListBean = new BookListBean();
        }
        if (mComicInfoBeanList == null) {
            mComicInfoBeanList = new ArrayList<>();
        }

        // An empty bookId means the bean overload was used, so the id, the title and the initial
        // comic count all come from the bean; otherwise only the bookName title is shown.
        if (TextUtils.isEmpty(mBookId)) {
            mBookId = mBookListBean.book_id;
            mTvTitle.setText(mBookListBean.title);
            mTvComicNum.setText(getString(R.string.comic_number, mBookListBean.comic_num));
        } else {
            mTvTitle.setText(bookName);
        }

        // Besides setting up the list, initRecyclerView also fires the first getBookDetail
        // request.
        initRecyclerView();

    }

    /**
     * 初始化recyclerView
     */
    private void initRecyclerView() {
        // The adapter is created here rather than in initListener because initListener attaches
        // the check-all callback to it.
        mBookDetailAdapter = new BookDetailAdapter(mRecyclerViewEmpty, 1);
        //refresh
        mRefresh.setOnRefreshListener(this);
        mRefresh.setRefreshEnabled(true);

        mRecyclerViewEmpty.setLayoutManager(new GridLayoutManagerFix(context, 3));
        // One dimen_20 value sets the header decoration height, the transparent vertical divider
        // width and the list's left padding, so the horizontal gaps and the outer left margin
        // match.
        int addHeight = (int) getResources().getDimension(R.dimen.dimen_20);
        CanItemDecoration itemDecoration = new CanItemDecoration().setIsHeader(true).setHeight(addHeight);
        VerticalDividerItemDecoration dividerItemDecoration = new VerticalDividerItemDecoration.Builder(context).color(Color.TRANSPARENT).size(addHeight).build();
        mRecyclerViewEmpty.addItemDecoration(itemDecoration);
        mRecyclerViewEmpty.addItemDecoration(dividerItemDecoration);
        mRecyclerViewEmpty.setPadding(addHeight, 0, 0, 0);
        mRecyclerViewEmpty.setAdapter(mBookDetailAdapter);
        // The loading view doubles as the list's empty view; it starts spinning here, and both
        // callbacks of getBookDetail call setProgress(false, false, "") to stop the spinner
        // whether or not comics arrived.
        mLoadingView.setMessage(getString(R.string.empty_book_menu));
        mLoadingView.setProgress(true, false, "");
        mLoadingView.setVisibility(View.VISIBLE);
        mRecyclerViewEmpty.setEmptyView(mLoadingView);

        // The footer only acknowledges load-more, because the whole list arrives in one response
        // and getBookDetail marks it as having no more.
        mFooter.attachTo(mRecyclerViewEmpty, false);
        mFooter.setLoadMoreListener(this);
        getBookDetail();
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
        mBookDetailAdapter.setOnCheckAllListener(new OnCheckAllListener() {
            @Override
            public void onCheckAll(int checkedCount, boolean isSelectAll, boolean isEdit) {
                // In edit mode the selected count is shown, and the select-all label's tag works
                // as a flag: "" when everything is checked (label reads cancel), null otherwise.
                // For example, 5 of 5 checked shows "5" and the cancel text.
                if (isEdit) {
                    mTvSelectNum.setVisibility(View.VISIBLE);
                    mTvSelectNum.setText(String.valueOf(checkedCount));
                    if (isSelectAll) {
                        mTvSelectAll.setTag("");
                        mTvSelectAll.setText(getString(R.string.opr_cancel));
                    } else {
                        mTvSelectAll.setTag(null);
                        mTvSelectAll.setText(getString(R.string.down_select));
                    }
                } else {
                    mTvSelectAll.setTag(null);
                    mTvSelectNum.setVisibility(View.INVISIBLE);
                    mTvSelectAll.setText(getString(R.string.down_select));
                }
            }
        });
        // Each callback dismisses the waiting dialog that onClick opened for types 1 to 5; the
        // error, cancel and not-installed paths do so only while the activity is still alive,
        // since the result can arrive after it finished.
        shareView.setShareListener(new CanShareListener() {
            @Override
            public void onComplete(int platform, OauthInfo oauthInfo) {
                PhoneHelper.getInstance().show(R.string.share_success);
                if (mBottomSheet != null && mBottomSheet.isShowing()) {
                    mBottomSheet.dismiss();
                }
                closeNoCancelDialog();
                // The user identity and action fields are added only for a logged-in user, while
                // platform and book_id are always sent.
                CanOkHttp instance = CanOkHttp.getInstance();
                UserBean userBean = App.getInstance().getUserBean();
                if (userBean != null) {
                    instance.add("type", userBean.type);
                    instance.add("openid", userBean.openid);
                    instance.add("myuid", Utils.getUserId(userBean));
                    instance.add("action", "sharebook");
                }

                // Maps the listener's platform code to the API name: 0 or 1 gives "qq", 2 or 3
                // gives "weixin", 4 gives "sina", and any other value keeps the initial "qq".
                String platformApi = "qq";
                switch (platform) {
                    case 0:
                    case 1:
                        platformApi = "qq";
                        break;
                    case 2:
                    case 3:
                        platformApi = "weixin";
                        break;
                    case 4:
                        platformApi = "sina";


                        break;
                }
                instance.add("platform", platformApi);

                // Reports the completed share to the sharebook interface without caching; parsing
                // of the reply is wrapped so a bad data string is only printed.
                instance.add("book_id", mBookId)
                        .url(Utils.getInterfaceApi("sharebook"))
                        .setCacheType(0)
                        .post()
                        .setCallBack(new CanSimpleCallBack() {
                            @Override
                            public void onResponse(Object o) {
                                super.onResponse(o);
                                ResultBean resultBean = Utils.getResultBean(o);
                                if (resultBean != null) {
                                    if (resultBean.status == 0) {
                                        try {
                                            JSONObject jsonObject = JSON.parseObject(resultBean.data);
                                            if (jsonObject != null) {
                                                if (jsonObject.containsKey("count")) {

                                                }
                                            }


                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }


                                }
                            }

                            @Override
                            public void onFailure(int type, int code, String msg) {
                                super.onFailure(type, code, msg);
                            }
                        });

            }

            @Override
            public void onError() {
                PhoneHelper.getInstance().show(R.string.share_failed);

                if (context != null && !context.isFinishing()) {
                    closeNoCancelDialog();
                }
            }

            @Override
            public void onCancel() {
                PhoneHelper.getInstance().show(R.string.share_cancel);

                if (context != null && !context.isFinishing()) {
                    closeNoCancelDialog();
                }
            }

            @Override
            public void onNoInstall(int platform, String msg) {
                super.onNoInstall(platform, msg);
                PhoneHelper.getInstance().show(msg);

                if (context != null && !context.isFinishing()) {
                    closeNoCancelDialog();
                }
            }
        });
    }

    @Override
    @OnClick({R.id.iv_back, R.id.iv_manager})
    public void onClick(View v) {
        // Back and the share icon are bound through @OnClick, while the other ids belong to share
        // buttons that register this activity as their listener. Types 1 to 5 first show a
        // non-cancellable waiting dialog that the share callbacks close; browser (6) and copy (7)
        // start no outside share, so they skip it.
        if (v.getId() == R.id.iv_back) {
            Utils.finish(this);
        } else if (v.getId() == R.id.iv_manager) {
            showShareDialog();
        } else if (v.getId() == R.id.btn_sina) { //新浪
            showNoCancelDialog(true, getString(R.string.msg_waiting));
            setShareContent(1);
        } else if (v.getId() == R.id.btn_qq_zone) {//qq空间
            showNoCancelDialog(true, getString(R.string.msg_waiting));
            setShareContent(2);
        } else if (v.getId() == R.id.btn_qq) {// qq好友
            showNoCancelDialog(true, getString(R.string.msg_waiting));
            setShareContent(3);
        } else if (v.getId() == R.id.btn_wchat) {// 微信好友
            showNoCancelDialog(true, getString(R.string.msg_waiting));
            setShareContent(4);
        } else if (v.getId() == R.id.btn_wchat_circle) { //微信朋友圈
            showNoCancelDialog(true, getString(R.string.msg_waiting));
            setShareContent(5);
        } else if (v.getId() == R.id.btn_browser) {//浏览器打开
            setShareContent(6);
        } else if (v.getId() == R.id.btn_copy) {// 复制链接
            setShareContent(7);
        }
    }


    public void showShareDialog() {
        // The dialog hides its desktop-hint button and sends button clicks to onClick; every call,
        // first or later, ends by showing it with the blurred background.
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
     * 显示分享底部弹窗
     */
    public void showBottomSheet() {

        // On the first call the sheet is built, its five share buttons are routed to onClick and
        // the desktop button is hidden.
        if (mBottomSheet == null) {
            mBottomSheet = new BaseBottomSheetDialog(context);
            mSheetView = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_share, null);
            mSheetView.findViewById(R.id.btn_sina).setOnClickListener(this);
            mSheetView.findViewById(R.id.btn_qq).setOnClickListener(this);
            mSheetView.findViewById(R.id.btn_qq_zone).setOnClickListener(this);
            mSheetView.findViewById(R.id.btn_wchat).setOnClickListener(this);
            mSheetView.findViewById(R.id.btn_wchat_circle).setOnClickListener(this);
            mSheetView.findViewById(R.id.btn_desktop).setVisibility(View.GONE);

            mBottomSheet.setContentView(mSheetView);

            mBottomSheet.show();

        } else {

            // On later calls, the sheet view's parent carries the BottomSheetBehavior, and forcing
            // STATE_COLLAPSED makes a reopened sheet start from its collapsed height even if it
            // was dragged before.
            BottomSheetBehavior<View> mDialogBehavior = BottomSheetBehavior.from((View) mSheetView.getParent());
            mDialogBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            mBottomSheet.show();
        }

    }

    private void setShareContent(int type) {
        // The share dialog is closed before any share target or browser is started.
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }





        // The cover is requested at 105x140dp, a 3:4 ratio matching the replaceFrontUrl_3_4 cover
        // address.
        final int shareImageWidth = PhoneHelper.getInstance().dp2Px(105);
        final int shareImageHeight = PhoneHelper.getInstance().dp2Px(140);

        String imageUrl = "";

        // Only the first comic's cover is used; with an empty list or a null first entry, imageUrl
        // stays empty, and a bundled drawable is used if no bitmap comes back.
        if(mComicInfoBeanList!=null && !mComicInfoBeanList.isEmpty() && mComicInfoBeanList.get(0)!=null){
            imageUrl = Utils.replaceFrontUrl_3_4(mComicInfoBeanList.get(0).comic_id);
        }


        // Every ".webp" occurrence is removed, so "x.webp" becomes "x".
        if (!TextUtils.isEmpty(imageUrl)&&imageUrl.endsWith(".webp")) {
            imageUrl = imageUrl.replace(".webp", "");
        }


        // Final copies are needed because the lambda below captures them.
        final String finalImageUrl = imageUrl;
        final String shareTitle = TextUtils.isEmpty(bookName) ? mBookListBean.title : bookName;
        // The bitmap arrives in a callback, so the activity is checked before its resources and
        // shareView are used.
        Utils.getImageBitmap(imageUrl, shareImageWidth, shareImageHeight, mShareImageBitmap -> {
            if (context != null && !context.isFinishing()) {
                ShareContent content = new ShareContent();

                content.title = shareTitle;
                if(mShareImageBitmap==null){
                  content.mShareImageBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_danmu_fab_hide);
                }else{
                   content.mShareImageBitmap = mShareImageBitmap;

                }
                // All seven types share Constants.WEB_M as the link; browser and copy use it
                // directly instead of going through shareView.
                content.URL = Constants.WEB_M;
                content.content = context.getResources().getString(R.string.qq_zone_share_book, shareTitle);
                content.imageUrl = finalImageUrl;

                shareView.setShareContent(content);
                // These type values match onClick: 1 sina, 2 QQ zone, 3 QQ friend, 4 WeChat
                // friend, 5 WeChat moments, 6 browser, 7 copy link.
                switch (type) {
                    case 1://新浪
                        shareView.sinaShare();
                        break;

                    case 2://qq空间
                        shareView.qqZoneShare();
                        break;

                    case 3://qq
                        shareView.qqShare();
                        break;

                    case 4://wchat用户
                        shareView.weiChatShare();
                        break;

                    case 5://微信朋友圈
                        shareView.weiChatTimeLineShare();
                        break;

                    case 6://浏览器
                        Uri uri = Uri.parse(content.URL);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                        break;

                    case 7://复制链接
                        // The link is copied only when it is non-empty, followed by a toast
                        // confirming the copy.
                        if (!TextUtils.isEmpty(content.URL)) {

                            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                            cmb.setText(content.URL);
                            PhoneHelper.getInstance().show(R.string.share_copy_success);
                        }
                        break;

                }
            }
        });

    }


    protected void getBookDetail() {
        // Posts book_id without caching, tagged with the activity. Both callbacks end the refresh,
        // the load-more and the spinner, but only while the activity is not finishing.
        CanOkHttp.getInstance()
                .add("book_id",mBookId)
                .setTag(context)
                .setCacheType(0)
                .url(Utils.getInterfaceApi("getbookinfo_user_center_body"))
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object o) {
                        if (context != null && !context.isFinishing()) {
                            mRefresh.refreshComplete();
                            mFooter.loadMoreComplete();
                            mLoadingView.setProgress(false, false, "");

                            ResultBean resultBean = Utils.getResultBean(o);
                            if (null != resultBean) {
                                if (0 == resultBean.status) {
                                    try {
                                        // On status 0 the book_list array becomes
                                        // BookComicInfoBean objects, and a null parse result
                                        // becomes an empty list so the size checks below always
                                        // have a list; if data is not a JSON object, the previous
                                        // list is kept.
                                        JSONObject jsonObject = JSONObject.parseObject(resultBean.data);
                                        if (jsonObject != null) {
                                            mComicInfoBeanList = JSON.parseArray(jsonObject.getString("book_list"), BookComicInfoBean.class);
                                            if (mComicInfoBeanList == null) {
                                                mComicInfoBeanList = new ArrayList<>();
                                            }
                                        }

                                        mBookDetailAdapter.setList(mComicInfoBeanList);

                                        // The count label is hidden for an empty list; otherwise
                                        // it shows the loaded size, e.g. 12 comics fills
                                        // comic_number with 12, replacing any count taken from the
                                        // bean in initView.
                                        if (mComicInfoBeanList.isEmpty()) {
                                            mTvComicNum.setVisibility(View.GONE);
                                        } else {
                                            mTvComicNum.setVisibility(View.VISIBLE);
                                            mTvComicNum.setText(getString(R.string.comic_number, mComicInfoBeanList.size()));
                                        }
                                        // Set after every successful parse because the whole book
                                        // arrives in a single response.
                                        mFooter.setNoMore(true);
                                    } catch (Throwable e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(int type, int code, String msg) {
                        if (context != null && !context.isFinishing()) {
                            mRefresh.refreshComplete();
                            mFooter.loadMoreComplete();
                            mLoadingView.setProgress(false, false, "");
                            // Failure type 2 shows the network-error message, and any other type
                            // shows clear_fail.
                            PhoneHelper.getInstance().show(type == 2 ? R.string.msg_network_error : R.string.clear_fail);
                        }
                    }
                });
    }




    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Runs on the main thread because it touches views through onRefresh; both handled actions
     * reload the whole list and other actions are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {
        String action = intent.getAction();

        switch (action) {
            case "DELETE_COMIC_UPDATE_MENU":
                onRefresh();
                break;

            // 添加漫画成功
            case "ACTION_ADD_COMIC_SUCCESS":
                onRefresh();
                break;
        }
    }

    /**
     * Joins comic_id values with commas and no trailing comma, e.g. "12", "34", "56" gives
     * "12,34,56"; an empty list gives an empty string.
     */
    private String joinComicIds(List<BookComicInfoBean> list) {
        StringBuilder sb = new StringBuilder();
        int listSize = list.size();
        for (int i = 0; i < listSize; i ++) {
            String comicId = i == listSize - 1 ? list.get(i).comic_id : list.get(i).comic_id + ",";
            sb.append(comicId);
        }
        return sb.toString();
    }

    /**
     * Returns without a request when no user is logged in, and sends mBookListBean.book_id rather
     * than mBookId. On status 0 it posts ACTION_ADD_COMIC_SUCCESS, which this activity's onCanBus
     * also receives, so the list refreshes; other statuses show the server's msg when present.
     */
    private void addComic2Book(String comicIdList) {
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null) {
            return;
        }
        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("setbookinfo"))
                .add("type", userBean.type)
                .add("openid", userBean.openid)
                .add("myuid", Utils.getUserId(userBean))
                .add("book_id", mBookListBean.book_id)
                .add("action", "addcomic")
                .add("comic_id_list", comicIdList)
                .setTag(context)
                .setCacheType(0)
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object o) {
                        if (context != null && !context.isFinishing()) {
                            mLoadingView.setProgress(false, false, "");
                            ResultBean resultBean = Utils.getResultBean(o);
                            if (null != resultBean) {
                                if (0 == resultBean.status) {
                                    PhoneHelper.getInstance().show(getString(R.string.has_add_2_book));
                                    EventBus.getDefault().post(new Intent("ACTION_ADD_COMIC_SUCCESS"));
                                } else if (!TextUtils.isEmpty(resultBean.msg)) {
                                    PhoneHelper.getInstance().show(resultBean.msg);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(int type, int code, String msg) {
                        if (context != null && !context.isFinishing()) {
                            PhoneHelper.getInstance().show(type == 2 ? R.string.msg_network_error : R.string.clear_fail);
                        }
                    }
                });
    }

    @Override
    public void onRefresh() {
        getBookDetail();
    }

    @Override
    public void onLoadMore() {
        mFooter.loadMoreComplete();
    }
}
