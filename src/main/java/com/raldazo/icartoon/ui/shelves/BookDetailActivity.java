/*
 * Displays one user book list as a three-column grid of comics and lets the user rename it, delete
 * it, add comics, remove selected or all comics, and share it. Data arrives from a single POST in
 * getBookDetail, which replaces mComicInfoBeanList and feeds the adapter; every change request
 * ends by broadcasting an EventBus Intent, and onCanBus turns the add and delete broadcasts back
 * into a reload. Select mode is tracked by mIsShowSelect, and the select-all state is tracked by
 * whether mTvSelectAll carries a tag. initView must run before initListener, because initListener
 * uses the adapter that initRecyclerView creates.
 */
package com.raldazo.icartoon.ui.shelves;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.log.util.LogUtil;
import com.canyinghao.candialog.BaseBottomSheetDialog;
import com.canyinghao.candialog.CanBaseDialog;
import com.canyinghao.candialog.CanDialogInterface;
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
import com.raldazo.icartoon.ui.book.BookInputActivity;
import com.raldazo.icartoon.utils.UncheckedUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.AddComicDialog;
import com.raldazo.icartoon.view.dialog.BookDetaiMenuDialog;
import com.raldazo.icartoon.view.dialog.CreateMyBookDialog;
import com.raldazo.icartoon.view.dialog.CustomDialog;
import com.raldazo.icartoon.view.dialog.ShareDialog;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingViewP;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * DESCRIPTION:书单详情
 */

public class BookDetailActivity extends SwipeBackActivity implements View.OnClickListener, CanRecyclerViewHeaderFooter.OnLoadMoreListener, CanRefreshLayout.OnRefreshListener {

    /**
     * Views in this block are injected by ButterKnife.bind(this) in initView, after
     * setContentView, so they are null before that call.
     */
    @BindView(R.id.can_refresh_header)
    ProgressRefreshView mCanRefreshHeader;

    /**
     * Grid of comics; mLoadingView is registered as its empty view, so the spinner and empty
     * message show whenever the adapter holds no items.
     */
    @BindView(R.id.can_content_view)
    RecyclerViewEmpty mRecyclerViewEmpty;
    @BindView(R.id.loading_view)
    ProgressLoadingViewP mLoadingView;
    @BindView(R.id.footer)
    LoadMoreView mFooter;
    /**
     * Pull-to-refresh container; a pull calls onRefresh, which re-runs getBookDetail, and every
     * response or failure calls refreshComplete on it.
     */
    @BindView(R.id.refresh)
    CanRefreshLayout mRefresh;
    @BindView(R.id.tv_title)
    TextView mTvTitle;      //书单名
    @BindView(R.id.tv_comic_num)
    TextView mTvComicNum;   //书单数量
    /**
     * Number of checked comics, set from the adapter's onCheckAll callback and hidden again after
     * a delete or when leaving select mode.
     */
    @BindView(R.id.tv_select_num)
    TextView mTvSelectNum;
    /**
     * Besides its label, the tag of this view is the select-all flag: a non-null tag means
     * everything is selected, and null means a partial or empty selection. Both the select-all
     * toggle and the delete branch in onClick read it.
     */
    @BindView(R.id.tv_select_all)
    TextView mTvSelectAll;
    /**
     * Bottom delete bar, shown only while select mode is on (see setShowSelect).
     */
    @BindView(R.id.ll_select_delete)
    LinearLayout mLlSelectDelete;
    @BindView(R.id.rl_toolbar)
    RelativeLayout rlToolbar;
    /**
     * The complete button and mIvManager below swap visibility in setShowSelect, so only one of
     * them shows at a time.
     */
    @BindView(R.id.tv_complete)
    TextView mTvComplete;
    @BindView(R.id.iv_manager)
    ImageView mIvManager;
    @BindView(R.id.ll_delete)
    LinearLayout mLlDelete;

    /**
     * Created in initRecyclerView; it owns both the displayed list and the set of selected comics
     * used for partial deletes.
     */
    protected BookDetailAdapter mBookDetailAdapter;

    /**
     * Never null after initView: it is filled from the intent extra or newly constructed. It
     * supplies the header title, the first comic count and the share title, and alterBookName
     * updates its title.
     */
    private BookListBean mBookListBean;
    /**
     * Flipped only by setShowSelect; the complete and batch-manage branches each call it once, so
     * entering and leaving stay paired.
     */
    private boolean mIsShowSelect;                  //是否是编辑状态
    private BookDetaiMenuDialog mBookDetailMenuDialog;
    private AddComicDialog mAddComicDialog;
    /**
     * Replaced wholesale by each successful getBookDetail; its size enforces the 100-comic add
     * limit, and it is handed to the add screens.
     */
    private List<BookComicInfoBean> mComicInfoBeanList;    //书单内漫画列表
    /**
     * Rebuilt on every initAlterTitle; alterBookName dismisses it on success, and onClick reads
     * its text on save.
     */
    private CreateMyBookDialog mCreateBookDialog;
    private ShareDialog shareDialog;
    /**
     * Built once in showBottomSheet together with mSheetView and reused on later calls.
     */
    private BaseBottomSheetDialog mBottomSheet;
    private View mSheetView;
    /**
     * Id sent with every request; an explicit "bookId" extra wins, otherwise the bean's book_id is
     * used.
     */
    private String mBookId;          //书单ID

    /**
     * Puts the whole bean under its class simple name, the same key initView reads it back with,
     * so the header title is available before the network reply.
     */
    public static void startActivity(Activity from, BookListBean bookListBean) {
        Intent intent = new Intent(from, BookDetailActivity.class);
        intent.putExtra(BookListBean.class.getSimpleName(), bookListBean);
        Utils.startActivity(null, from, intent);
    }

    /**
     * Passes only the id; initView then builds a fresh BookListBean, so the header starts from
     * that bean's fields until getBookDetail fills the grid and count.
     */
    public static void startActivity(Activity from, String bid) {
        Intent intent = new Intent(from, BookDetailActivity.class);
        intent.putExtra("bookId", bid);
        Utils.startActivity(null, from, intent);
    }

    /**
     * Opts this activity into EventBus delivery, which onCanBus depends on to hear add and delete
     * broadcasts.
     */
    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The layout must be set before ButterKnife.bind, or the bound views would not be found.
        setContentView(R.layout.activity_book_detail);
        ButterKnife.bind(this);

        // In the white theme, the toolbar, title, count tag and complete button are recolored to
        // fit a light background.
        if (PlatformBean.isWhiteApp()) {
            rlToolbar.setBackgroundColor(App.getInstance().getResources().getColor(R.color.themeWhite));
            mTvTitle.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack3));
            mTvComicNum.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack3));
            mTvComicNum.setBackgroundDrawable(App.getInstance().getResources().getDrawable(R.drawable.ss_grade_tag));
            mIvManager.setScaleType(ImageView.ScaleType.CENTER);

            mTvComplete.setTextColor(App.getInstance().getResources().getColor(R.color.colorPrimary));
        }


        // A missing or mismatched extra gives null here, and the fresh bean keeps later reads of
        // title, comic_num and book_id from throwing.
        mBookListBean = UncheckedUtil.cast(getIntent().getSerializableExtra(BookListBean.class.getSimpleName()));
        if (mBookListBean == null) {
            mBookListBean = new BookListBean();
        }
        // The list must be non-null before the first reply, because menu, add and delete clicks
        // call isEmpty and size on it.
        if (mComicInfoBeanList == null) {
            mComicInfoBeanList = new ArrayList<>();
        }

        // Must be set before initRecyclerView, because that call sends the first request with this
        // id.
        mBookId = getIntent().getStringExtra("bookId");
        if (TextUtils.isEmpty(mBookId)) {
            mBookId = mBookListBean.book_id;
        }

        mTvTitle.setText(mBookListBean.title);
        // Provisional count from the bean; getBookDetail overwrites it with the loaded list size,
        // or hides it when the list is empty.
        mTvComicNum.setText(getString(R.string.comic_number, mBookListBean.comic_num));

        initRecyclerView();

        // Clicks on the empty view's add-comic control are routed to this activity's onClick.
        mLoadingView.setAddComicListener(this);
    }

    /**
     * Builds the grid and its spacing, wires refresh and footer, and starts the first load;
     * initView calls it once.
     */
    private void initRecyclerView() {
        mBookDetailAdapter = new BookDetailAdapter(mRecyclerViewEmpty, 1);

        mRefresh.setOnRefreshListener(this);
        mRefresh.setRefreshEnabled(true);

        // dimen_20 is reused for three gaps: the header spacing height, the width of the
        // transparent (color 0) column dividers, and the list's left padding, which adds the same
        // gap before the first column.
        mRecyclerViewEmpty.setLayoutManager(new GridLayoutManagerFix(context, 3));
        int paddingLeft = (int) getResources().getDimension(R.dimen.dimen_20);
        CanItemDecoration canItemDecoration = new CanItemDecoration().setIsHeader(true).setHeight(paddingLeft);
        VerticalDividerItemDecoration verticalDividerItemDecoration = new VerticalDividerItemDecoration.Builder(context).color(0).size(paddingLeft).build();
        mRecyclerViewEmpty.addItemDecoration(canItemDecoration);
        mRecyclerViewEmpty.addItemDecoration(verticalDividerItemDecoration);
        mRecyclerViewEmpty.setPadding(paddingLeft, 0, 0, 0);

        mRecyclerViewEmpty.setAdapter(mBookDetailAdapter);

        mLoadingView.setMessage(getString(R.string.my_empty_book_menu));
        // The spinner stays up as the empty view until getBookDetail's reply or failure calls
        // setProgress(false, ...).
        mLoadingView.setProgress(true, false, "");
        mLoadingView.setVisibility(View.VISIBLE);
        mRecyclerViewEmpty.setEmptyView(mLoadingView);

        // The list is never paged: the whole book list comes in one reply, so the footer is marked
        // no-more right away and onLoadMore only completes it.
        mFooter.attachTo(mRecyclerViewEmpty, false);
        mFooter.setLoadMoreListener(this);

        // The request is asynchronous, so setNoMore on the next line runs before any reply; the
        // reply sets it again.
        getBookDetail();

        mFooter.setNoMore(true);
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
        // The adapter reports the checked count, whether all are checked and whether select mode
        // is on. The tag is set to "" when all are checked, so the next select-all click clears
        // the selection instead of selecting again.
        mBookDetailAdapter.setOnCheckAllListener(new OnCheckAllListener() {
            //是否全选,是否显示全选按钮
            @Override
            public void onCheckAll(int checkedNum, boolean isAll, boolean isShowSelect) {
                if (isShowSelect) {
                    mTvSelectNum.setVisibility(View.VISIBLE);
                    mTvSelectNum.setText(String.valueOf(checkedNum));
                    if (isAll) {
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

        // Success dismisses the bottom sheet and waiting dialog, then reports the share to the
        // server; error, cancel and missing-app paths show a toast and close the waiting dialog
        // only while the activity is alive.
        shareView.setShareListener(new CanShareListener() {
            @Override
            public void onComplete(int platform, OauthInfo oauthInfo) {
                PhoneHelper.getInstance().show(R.string.share_success);

                if (mBottomSheet != null && mBottomSheet.isShowing()) {
                    mBottomSheet.dismiss();
                }

                closeNoCancelDialog();
                CanOkHttp instance = CanOkHttp.getInstance();

                UserBean userBean = App.getInstance().getUserBean();
                // With no logged-in user, only platform and book_id go into the report request.
                if (userBean != null) {
                    instance.add("type", userBean.type);
                    instance.add("openid", userBean.openid);
                    instance.add("myuid", Utils.getUserId(userBean));
                    instance.add("action", "sharebook");
                }
                // Maps the listener's platform number to the server's name: 0 or 1 gives "qq", 2
                // or 3 gives "weixin", 4 gives "sina", and any other value keeps "qq"; for
                // example, 3 sends "weixin".
                String plat = "qq";
                switch (platform) {
                    case 0:
                    case 1:
                        plat = "qq";
                        break;
                    case 2:
                    case 3:
                        plat = "weixin";
                        break;
                    case 4:
                        plat = "sina";
                        break;
                }
                instance.add("platform", plat);
                instance.add("book_id", mBookId).url(Utils.getInterfaceApi("sharebook")).setCacheType(0).post().setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object t) {
                        super.onResponse(t);
                        ResultBean bean = Utils.getResultBean(t);
                        if (bean != null) {
                            if (bean.status == 0) {
                                try {
                                    com.alibaba.fastjson.JSONObject json = com.alibaba.fastjson.JSON.parseObject(bean.data);
                                    if (json != null) {
                                        json.containsKey("count");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }

                    }

                    @Override
                    public void onFailure(int code, int errorId, String errorString) {
                        super.onFailure(code, errorId, errorString);
                    }

                });
            }

            @Override
            public void onError() {
                PhoneHelper.getInstance().show(R.string.share_failed);
                // The callback can arrive after the activity has begun finishing, so dialogs are
                // touched only while it is alive.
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
            public void onNoInstall(int platform, String installMsg) {
                super.onNoInstall(platform, installMsg);
                PhoneHelper.getInstance().show(installMsg);
                if (context != null && !context.isFinishing()) {
                    closeNoCancelDialog();
                }
            }
        });
    }

    @Override
    @OnClick({R.id.iv_back, R.id.tv_title, R.id.iv_manager, R.id.tv_complete, R.id.tv_select_all, R.id.ll_delete})
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.iv_back) {
            Utils.finish(this);
        } else if (vId == R.id.iv_manager) {
            initMenuPop();
        } else if (vId == R.id.tv_complete) {
            mBookDetailAdapter.setManagerBook(false);
            mBookDetailAdapter.notifyDataSetChanged();
            setShowSelect();
            mLoadingView.mLlAddComic.setVisibility(View.VISIBLE);    //显示添加漫画界面
            mTvSelectNum.setVisibility(View.INVISIBLE);
            mTvSelectAll.setText(getString(R.string.down_select));
            mBookDetailAdapter.clearSelect();       //重置全选数据
        } else if (vId == R.id.tv_select_all) {
            // Toggles by the tag flag, and only when the grid has items.
            if (mBookDetailAdapter.getItemCount() > 0) {
                if (mTvSelectAll.getTag() == null) { //全选
                    mTvSelectAll.setTag("");
                    mBookDetailAdapter.selectorAll();
                } else {    //取消全选
                    mTvSelectAll.setTag(null);
                    mBookDetailAdapter.clearSelect();
                }
            }
        } else if (vId == R.id.ll_delete) {
            // A non-null tag means everything is checked, so null is passed and the request goes
            // out without comic_id_list. Otherwise the checked ids are joined, and an empty join
            // means nothing is selected, which only shows a prompt.
            if (!mComicInfoBeanList.isEmpty()) {
                if (mTvSelectAll.getTag() != null) { //直接删除书单下所有漫画
                    deleteBookComic(null);
                } else {
                    String selectAll = joinComicIds(mBookDetailAdapter.getSelectorAll());
                    if (!TextUtils.isEmpty(selectAll)) {
                        deleteBookComic(selectAll);
                    } else {
                        PhoneHelper.getInstance().show(R.string.msg_select_comic_to_delete);
                    }
                }
            }
        } else if (vId == R.id.ll_delete_book) {
            // The book list is deleted only after the confirm button; the menu is dismissed right
            // away either way.
            CustomDialog.Builder builder = new CustomDialog.Builder(context);
            builder.setImage(R.mipmap.pic_dialog_cartoon3)
                    .setMessage(R.string.confirm_delete_book)
                    .setPositiveButton(R.string.opr_confirm_delete, true, new CanDialogInterface.OnClickListener() {
                        @Override
                        public void onClick(CanBaseDialog canBaseDialog, int i, CharSequence charSequence, boolean[] booleen) {
                            deleteBook();
                        }
                    }).setNegativeButton(R.string.opr_cancel, true, null).show();
            mBookDetailMenuDialog.dismiss();
        } else if (vId == R.id.rl_add_comic || vId == R.id.ll_add_comic) {
            // Limits a book list to 100 comics: with 100 loaded, a toast shows; with 99, the add
            // dialog opens. The menu may be null here when the tap came from the empty view, hence
            // the check.
            if (mComicInfoBeanList.size() >= 100) {
                PhoneHelper.getInstance().show(R.string.max_comic_in_book);
            } else {
                initAddComic();
            }
            if (mBookDetailMenuDialog != null) {
                mBookDetailMenuDialog.dismiss();
            }
        } else if (vId == R.id.ll_patch_manager) {
            // Enters select mode and hides the empty view's add control so it cannot be used
            // during selection.
            mBookDetailAdapter.setManagerBook(true);
            mBookDetailAdapter.notifyDataSetChanged();
            setShowSelect();
            mBookDetailMenuDialog.dismiss();
            mLoadingView.mLlAddComic.setVisibility(View.GONE);    //隐藏添加漫画界面
        } else if (vId == R.id.ll_share_book) {
            showShareDialog();
            mBookDetailMenuDialog.dismiss();
        } else if (vId == R.id.tv_add_from_subscriber) {
            // Both add screens get the current list; chosen comics come back through the
            // ACTION_ADD_COMIC_2_BOOK_MENU broadcast handled in onCanBus.
            SubscriberAddActivity.startActivity(this, mComicInfoBeanList);
            mAddComicDialog.dismiss();
        } else if (vId == R.id.tv_add_from_search) {
            BookInputActivity.startActivity(this, 1, mComicInfoBeanList);
            mAddComicDialog.dismiss();
        } else if (vId == R.id.tv_title) {
            initAlterTitle();
        } else if (vId == R.id.tv_save || vId == R.id.tv_action) {
            // An empty name is rejected before any request is sent.
            String title = mCreateBookDialog.getEditText();
            if (TextUtils.isEmpty(title)) {
                PhoneHelper.getInstance().show(R.string.book_name_hint);
                return;
            }
            alterBookName(title);
        } else if (vId == R.id.btn_sina) {
            // Numbers 1 to 5 show a non-cancelable waiting dialog that the share listener closes.
            // 6 (browser) and 7 (copy) finish inside setShareContent without a share callback, so
            // they skip it.
            showNoCancelDialog(true, getString(R.string.msg_waiting));
            setShareContent(1);
        } else if (vId == R.id.btn_qq_zone) {
            showNoCancelDialog(true, getString(R.string.msg_waiting));
            setShareContent(2);
        } else if (vId == R.id.btn_qq) {
            showNoCancelDialog(true, getString(R.string.msg_waiting));
            setShareContent(3);
        } else if (vId == R.id.btn_wchat) {
            showNoCancelDialog(true, getString(R.string.msg_waiting));
            setShareContent(4);
        } else if (vId == R.id.btn_wchat_circle) {
            showNoCancelDialog(true, getString(R.string.msg_waiting));
            setShareContent(5);
        } else if (vId == R.id.btn_browser) {
            setShareContent(6);
        } else if (vId == R.id.btn_copy) {
            setShareContent(7);
        }
    }

    /**
     * 重改名
     *
     * @param title
     */
    private void alterBookName(final String title) {
        // No request is sent without a logged-in user. On status 0, the header and bean take the
        // new title, the dialog closes, and a list-refresh broadcast goes out for other screens.
        // Any other status shows the server's msg; an unparsable reply does nothing.
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null) {
            return;
        }
        CanOkHttp.getInstance().
                add("openid", userBean.openid).
                add("type", userBean.type).
                add("myuid", Utils.getUserId(userBean)).
                add("book_id", mBookId).
                add("action", "title").
                add("value", title).
                setTag(context).setCacheType(0).
                url(Utils.getInterfaceApi("setbookheadinfo")).
                post().setCallBack(new CanSimpleCallBack() {
            @Override
            public void onResponse(Object t) {
                if (context != null && !context.isFinishing()) {
                    ResultBean bean = Utils.getResultBean(t);
                    if (bean != null) {
                        if (bean.status == 0) {
                            mTvTitle.setText(title);
                            mBookListBean.title = title;
                            mCreateBookDialog.dismiss();

                            EventBus.getDefault().post(new Intent("ACTION_DELETE_BOOK_REFRESH_LIST"));
                        } else {
                            PhoneHelper.getInstance().show(bean.msg);
                        }
                    }
                }
            }

            @Override
            public void onFailure(int code, int errorId, String errorString) {
                if (context != null && !context.isFinishing()) {
                    // Code 2 is shown as a network error; any other failure code gets the generic
                    // message.
                    PhoneHelper.getInstance().show(code == 2 ? R.string.msg_network_error : R.string.clear_fail);
                }
            }
        });
    }


    /**
     * 显示分享框
     */
    public void showShareDialog() {
        // The dialog is created once, with its desktop-hint button hidden and clicks routed to
        // onClick; later calls only show it again.
        if (shareDialog == null) {
            shareDialog = new ShareDialog(context);
            shareDialog.hideBtnDesktophint();
            shareDialog.setOnClickListener(this);
            shareDialog.showBlurringView();
        } else {
            shareDialog.showBlurringView();
        }
    }

    public void showBottomSheet() {
        // The first call builds the sheet and wires five share buttons to onClick, with the
        // desktop button hidden. Later calls reuse it and reset the behavior found on the sheet
        // view's parent to collapsed, so it reopens at its default height.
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
            BottomSheetBehavior behavior = BottomSheetBehavior.from((View) mSheetView.getParent());
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

            mBottomSheet.show();
        }
    }

    /**
     * 分享内容
     *
     * @param platform 平台
     */
    private void setShareContent(final int platform) {

        // The share picker closes before the cover loads, so it does not stay over the system
        // share UI.
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }

        // The cover is requested at 105x140 dp, a 3:4 size matching the cover URL helper used
        // below.
        int screenWidth = PhoneHelper.getInstance().dp2Px(105);
        int screenHeight = PhoneHelper.getInstance().dp2Px(140);

        String imgUrl = "";
        // The cover comes from the first comic in the list. With an empty list or a null first
        // entry, imgUrl stays empty and the fallback resource bitmap below is used if no bitmap
        // comes back.
        if (mComicInfoBeanList != null && !mComicInfoBeanList.isEmpty()) {
            if (mComicInfoBeanList.get(0) != null) {
                imgUrl = Utils.replaceFrontUrl_3_4(mComicInfoBeanList.get(0).comic_id);
            }
        }
        if (!TextUtils.isEmpty(imgUrl)) {
            if (imgUrl.endsWith(".webp")) {
                // replace removes every ".webp" occurrence, not only the suffix; for example,
                // "x/12.webp" becomes "x/12".
                imgUrl = imgUrl.replace(".webp", "");
            }
        }
        LogUtil.log("aaa", imgUrl);

        final String finalImgUrl = imgUrl;
        Utils.getImageBitmap(imgUrl, screenWidth, screenHeight, new Utils.OnImageBitmapCallBack() {
            @Override
            public void bitmap(Bitmap shareImageBitmap) {
                // The bitmap arrives later, so the activity may already be finishing; nothing is
                // shared in that case.
                if (context != null && !context.isFinishing()) {

                    ShareContent sc = new ShareContent();
                    sc.title = mBookListBean.title;
                    if (shareImageBitmap == null) {
                        // A null bitmap is replaced by a bundled image, so the share content
                        // always carries one.
                        sc.mShareImageBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_danmu_fab_hide);
                    } else {
                        sc.mShareImageBitmap = shareImageBitmap;
                    }
                    sc.URL = Constants.WEB_M;

                    sc.content = getString(R.string.qq_zone_share_book, mBookListBean.title);
                    sc.imageUrl = finalImgUrl;
                    shareView.setShareContent(sc);

                    switch (platform) {
                        case 1://新浪微博
                            shareView.sinaShare();
                            break;
                        case 2://qq空间
                            shareView.qqZoneShare();
                            break;
                        case 3://qq朋友
                            shareView.qqShare();
                            break;
                        case 4://微信好友
                            shareView.weiChatShare();
                            break;
                        case 5:
                            //微信朋友圈
                            shareView.weiChatTimeLineShare();
                            break;
                        case 6://浏览器
                            // Opens the shared link in whatever app handles ACTION_VIEW for it,
                            // without the share SDK.
                            Uri uri = Uri.parse(sc.URL);
                            Intent it = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(it);
                            break;
                        case 7://复制
                            if (!TextUtils.isEmpty(sc.URL)) {
                                // "clipboard" is the value of Context.CLIPBOARD_SERVICE; the
                                // legacy android.content.ClipboardManager takes plain text through
                                // setText.
                                ClipboardManager cmb = (ClipboardManager) context.getSystemService("clipboard");
                                cmb.setText(sc.URL);
                                PhoneHelper.getInstance().show(R.string.share_copy_success);
                            }
                            break;
                    }
                }
            }
        });

    }


    /**
     * 重命名dialog
     */
    private void initAlterTitle() {
        // A new dialog is made each time, prefilled with the current title; its save and action
        // buttons reach onClick, which calls alterBookName.
        mCreateBookDialog = new CreateMyBookDialog(this);
        mCreateBookDialog.setType(true);
        mCreateBookDialog.setSaveListener(this);
        mCreateBookDialog.setEdtBookName(mBookListBean.title);
        mCreateBookDialog.show();
    }

    /**
     * 初始化添加漫画界面
     */
    private void initAddComic() {
        // The dialog is created once, but the click listener is reassigned before every show.
        if (mAddComicDialog == null) {
            mAddComicDialog = new AddComicDialog(this);
        }
        mAddComicDialog.setAddOnclick(this);
        mAddComicDialog.showManager();
    }

    /**
     * 删除书单
     */
    private void deleteBook() {
        // Sends this list's id as book_id_list with action delbook. On status 0, the activity
        // finishes, broadcasts a list refresh and shows a success toast; other statuses show the
        // server's msg.
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null) {
            return;
        }
        CanOkHttp.getInstance().
                add("openid", userBean.openid).
                add("type", userBean.type).
                add("myuid", Utils.getUserId(userBean)).
                add("book_id_list", mBookId).
                add("action", "delbook").
                setTag(context).setCacheType(0).
                url(Utils.getInterfaceApi("setbookinfo")).
                post().setCallBack(new CanSimpleCallBack() {
            @Override
            public void onResponse(Object t) {
                if (context != null && !context.isFinishing()) {
                    ResultBean bean = Utils.getResultBean(t);
                    if (bean != null) {
                        if (bean.status == 0) {
                            Utils.finish(BookDetailActivity.this);

                            EventBus.getDefault().post(new Intent("ACTION_DELETE_BOOK_REFRESH_LIST"));
                            PhoneHelper.getInstance().show(getString(R.string.delete_book_success));
                        } else {
                            PhoneHelper.getInstance().show(bean.msg);
                        }
                    }
                }
            }

            @Override
            public void onFailure(int code, int errorId, String errorString) {
                if (context != null && !context.isFinishing()) {
                    PhoneHelper.getInstance().show(code == 2 ? R.string.msg_network_error : R.string.clear_fail);
                }
            }
        });
    }

    /**
     * 书单管理弹框
     */
    private void initMenuPop() {
        // The batch-manage entry is hidden when the list is empty, since there would be nothing to
        // select.
        if (mBookDetailMenuDialog == null) {
            mBookDetailMenuDialog = new BookDetaiMenuDialog(this);
        }
        if (mComicInfoBeanList.isEmpty()) {
            mBookDetailMenuDialog.setLlPatchManagerGone(true);
        } else {
            mBookDetailMenuDialog.setLlPatchManagerGone(false);
        }
        mBookDetailMenuDialog.showManager();
        mBookDetailMenuDialog.setItemClickListener(this);
    }

    /**
     * 全选模式和正常模式切换
     */
    private void setShowSelect() {
        // Turning select mode on adds 40 dp of bottom padding so the delete bar does not cover the
        // last row; the left padding from initRecyclerView is kept in both modes.
        mIsShowSelect = !mIsShowSelect;
        if (mIsShowSelect) {
            mRecyclerViewEmpty.setPadding(mRecyclerViewEmpty.getPaddingLeft(), 0, 0, PhoneHelper.getInstance().dp2Px(40));
            mLlSelectDelete.setVisibility(View.VISIBLE);
            mTvComplete.setVisibility(View.VISIBLE);
            mIvManager.setVisibility(View.GONE);
        } else {
            mRecyclerViewEmpty.setPadding(mRecyclerViewEmpty.getPaddingLeft(), 0, 0, 0);
            mLlSelectDelete.setVisibility(View.GONE);
            mTvComplete.setVisibility(View.GONE);
            mIvManager.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取书单详情
     */
    protected void getBookDetail() {
        // Needs only book_id, with no user fields. Every reply or failure stops the refresh and
        // footer indicators. A successful parse replaces the whole list; for example, 12 comics
        // set the count label to 12, while an empty or missing book_list hides the label.
        CanOkHttp.getInstance().add("book_id", mBookId).
                setTag(context).setCacheType(0).url(Utils.getInterfaceApi("getbookinfo_user_center_body")).
                post().setCallBack(new CanSimpleCallBack() {
            @Override
            public void onResponse(Object t) {
                if (context != null && !context.isFinishing()) {
                    mRefresh.refreshComplete();
                    mFooter.loadMoreComplete();
                    // In select mode the empty view is left as it is rather than reset.
                    if (!mIsShowSelect) {
                        mLoadingView.setProgress(false, false, "");
                    }
                    ResultBean resultBean = Utils.getResultBean(t);
                    if (resultBean != null) {
                        if (resultBean.status == 0) {
                            // Malformed data is caught as Throwable and only logged, so the
                            // previous list stays on screen.
                            try {
                                JSONObject json = JSONObject.parseObject(resultBean.data);
                                if (json != null) {
                                    // A missing book_list key makes parseArray return null, which
                                    // is turned into an empty list so later isEmpty and size calls
                                    // hold.
                                    mComicInfoBeanList = JSON.parseArray(json.getString("book_list"), BookComicInfoBean.class);
                                    if (mComicInfoBeanList == null) {
                                        mComicInfoBeanList = new ArrayList<>();
                                    }

                                }
                                mBookDetailAdapter.setList(mComicInfoBeanList);

                                if (mComicInfoBeanList.isEmpty()) {
                                    mTvComicNum.setVisibility(View.GONE);
                                } else {
                                    mTvComicNum.setVisibility(View.VISIBLE);
                                    mTvComicNum.setText(getString(R.string.comic_number, mComicInfoBeanList.size()));
                                }
                                mFooter.setNoMore(true);
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }

                        }
                    }

                }
            }

            @Override
            public void onFailure(int code, int errorId, String errorString) {
                if (context != null && !context.isFinishing()) {
                    mRefresh.refreshComplete();
                    mFooter.loadMoreComplete();
                    mLoadingView.setProgress(false, false, "");
                    PhoneHelper.getInstance().show(code == 2 ? R.string.msg_network_error : R.string.clear_fail);
                }
            }
        });
    }

    /**
     * Delivered on the main thread, so the UI work in addComic2Book and onRefresh is allowed. The
     * add and delete requests in this class post the last two actions themselves, so each change
     * ends with a reload here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {
        String action = intent.getAction();
        switch (action) {

            case "ACTION_ADD_COMIC_2_BOOK_MENU":
                // The add screens send the chosen comics as a serialized list under
                // BookComicInfoBean's simple name; they are joined into one id string for a single
                // request.
                List<BookComicInfoBean> comic = UncheckedUtil.cast(intent.getSerializableExtra(BookComicInfoBean.class.getSimpleName()));
                addComic2Book(joinComicIds(comic));
                break;

            case "ACTION_ADD_COMIC_SUCCESS":
            case "DELETE_COMIC_UPDATE_MENU":    //删除，添加都会要更新列表
                onRefresh();
                break;
        }
    }

    /**
     * Builds a comma-separated id string with no trailing comma: ids 5, 9 and 12 give "5,9,12". An
     * empty list gives "", and the list must be non-null.
     */
    private String joinComicIds(List<BookComicInfoBean> comic) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0, size = comic.size(); i < size; i++) {
            if (i == size - 1) {
                builder.append(comic.get(i).comic_id);
            } else {
                builder.append(comic.get(i).comic_id + ",");
            }
        }
        return builder.toString();
    }

    /**
     * 添加漫画到书单
     */
    private void addComic2Book(String comicId) {
        // Sends the joined ids with action addcomic. On status 0, a toast shows and
        // ACTION_ADD_COMIC_SUCCESS is posted, which onCanBus turns into a reload; a non-zero
        // status shows msg only when it is non-empty.
        final UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null) {
            return;
        }
        CanOkHttp.getInstance().
                url(Utils.getInterfaceApi("setbookinfo")).
                add("type", userBean.type).
                add("openid", userBean.openid).
                add("myuid", Utils.getUserId(userBean)).
                add("book_id", mBookId).
                add("action", "addcomic").
                add("comic_id_list", comicId).
                setTag(context).setCacheType(0).
                post().setCallBack(new CanSimpleCallBack() {
            @Override
            public void onResponse(Object t) {
                if (context != null && !context.isFinishing()) {
                    mLoadingView.setProgress(false, false, "");
                    ResultBean bean = Utils.getResultBean(t);
                    if (bean != null) {
                        if (bean.status == 0) {
                            PhoneHelper.getInstance().show(getString(R.string.has_add_2_book));

                            EventBus.getDefault().post(new Intent("ACTION_ADD_COMIC_SUCCESS"));
                        } else {
                            if (!TextUtils.isEmpty(bean.msg)) {
                                PhoneHelper.getInstance().show(bean.msg);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(int code, int errorId, String errorString) {
                if (context != null && !context.isFinishing()) {
                    PhoneHelper.getInstance().show(code == 2 ? R.string.msg_network_error : R.string.clear_fail);
                }
            }
        });
    }

    /**
     * 删除某篇漫画
     */
    private void deleteBookComic(final String comicIDs) {
        // An empty or null comicIDs leaves comic_id_list out, which is the path used when
        // everything is selected. A non-cancelable waiting dialog stays up until the reply or
        // failure closes it.
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null) {
            return;
        }
        showNoCancelDialog(false, getString(R.string.deleting));
        CanOkHttp instance = CanOkHttp.getInstance();

        instance.add("type", userBean.type)
                .add("openid", userBean.openid)
                .add("myuid", Utils.getUserId(userBean))
                .add("book_id", mBookId).add("action", "delcomic");
        if (!TextUtils.isEmpty(comicIDs)) {
            instance.add("comic_id_list", comicIDs);
        }
        instance.setTag(context).setCacheType(0).
                url(Utils.getInterfaceApi("setbookinfo")).
                post().setCallBack(new CanSimpleCallBack() {
            @Override
            public void onResponse(Object t) {
                if (context != null && !context.isFinishing()) {
                    closeNoCancelDialog();
                    ResultBean bean = Utils.getResultBean(t);
                    if (bean != null) {
                        // The grid is updated locally as well as through the posted
                        // DELETE_COMIC_UPDATE_MENU reload. A full delete empties the adapter, its
                        // selection and mComicInfoBeanList; a partial delete removes only the
                        // selected items.
                        if (bean.status == 0) {
                            PhoneHelper.getInstance().show(R.string.msg_delete_success);
                            EventBus.getDefault().post(new Intent("DELETE_COMIC_UPDATE_MENU"));

                            mTvSelectNum.setVisibility(View.INVISIBLE);
                            if (TextUtils.isEmpty(comicIDs)) {
                                mBookDetailAdapter.getSelectorAll().clear();
                                mBookDetailAdapter.clear();
                                mComicInfoBeanList.clear();
                            } else {
                                mBookDetailAdapter.removeList(mBookDetailAdapter.getSelectorAll());
                                mBookDetailAdapter.clearSelect();
                            }
                            mTvSelectAll.setTag(null);
                            // The returns keep the generic failure toast below for cases with no
                            // usable reply or an empty server msg.
                            return;
                        } else {
                            if (!TextUtils.isEmpty(bean.msg)) {
                                PhoneHelper.getInstance().show(bean.msg);
                                return;
                            }
                        }
                    }
                    PhoneHelper.getInstance().show(R.string.msg_delete_failed);
                }
            }

            @Override
            public void onFailure(int code, int errorId, String errorString) {
                if (context != null && !context.isFinishing()) {
                    closeNoCancelDialog();
                    PhoneHelper.getInstance().show(code == 2 ? R.string.msg_network_error : R.string.clear_fail);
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
