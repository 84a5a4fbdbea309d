/*
 * Shows one user comic book list as a three-column grid and lets the user rename it, delete it,
 * add comics to it, open a manager screen for it and share it. Every server call keys on mBookId,
 * which comes from the launch intent. getBookDetail runs first from initView, runs again on
 * pull-to-refresh, and runs again when an EventBus event reports that comics were added or
 * deleted. Each successful load replaces mComicInfoBeanList. That list's size drives the 100-comic
 * limit and the title count, and the list is handed to the manager, subscriber-add and search
 * screens. Clicks from the layout, the popup and the dialogs all funnel into one onClick switch.
 * Sharing builds its content only after the cover bitmap has loaded.
 */
package com.raldazo.icartoon2.shelves;

import android.app.Activity;
import android.app.Service;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.log.util.LogUtil;
import com.canyinghao.candialog.CanBaseDialog;
import com.canyinghao.candialog.CanDialogInterface;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canrecyclerview.CanItemDecoration;
import com.canyinghao.canrecyclerview.GridLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrecyclerview.VerticalDividerItemDecoration;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canshare.listener.CanShareListener;
import com.canyinghao.canshare.model.OauthInfo;
import com.canyinghao.canshare.model.ShareContent;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.BookComicInfoBean;
import com.raldazo.icartoon.model.BookListBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.book.BookInputActivity;
import com.raldazo.icartoon.utils.UncheckedUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.BasePopupWindow;
import com.raldazo.icartoon.view.dialog.CreateMyBookDialog;
import com.raldazo.icartoon.view.dialog.CustomDialog;
import com.raldazo.icartoon.view.dialog.ShareDialog;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon2.R;
import com.raldazo.icartoon2.adapter.KMHBookDetailAdapter;
import com.raldazo.icartoon2.view.KMHAddComicDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the click listener for its own ButterKnife-bound views and for the dialogs that are
 * handed this instance (add-comic, rename, share). All those views land in the single onClick
 * switch below, told apart by view id.
 */
public class KMHBookDetailActivity extends SwipeBackActivity implements View.OnClickListener, CanRefreshLayout.OnRefreshListener {
    /**
     * The bound views stay null until ButterKnife.bind runs in initView, which happens after
     * setContentView.
     */
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_complete)
    TextView mTvComplete;
    @BindView(R.id.iv_manager)
    ImageView mIvManager;
    @BindView(R.id.can_refresh_header)
    ProgressRefreshView mCanRefreshHeader;
    @BindView(R.id.can_content_view)
    RecyclerViewEmpty mRecyclerViewEmpty;
    @BindView(R.id.refresh)
    CanRefreshLayout mRefresh;
    @BindView(R.id.loadingView)
    ProgressLoadingView mLoadingView;
    /**
     * Holds either the empty server list or mLastList with its trailing placeholder, depending on
     * what getBookDetail received.
     */
    protected KMHBookDetailAdapter mAdapter;
    /**
     * The server list without any placeholder item. initView sets it to an empty list so that size
     * and isEmpty checks are safe before the first response. Each successful load that parses
     * replaces it.
     */
    private List<BookComicInfoBean> mComicInfoBeanList;
    /**
     * Comes from the intent, or is a fresh empty instance when the activity was started by id
     * only. Its title feeds every title update, and alterBookName overwrites the title after a
     * successful rename.
     */
    private BookListBean mBookListBean;
    /**
     * Built once in initPopupWindows. setPopViewStatus later dims or enables the manage entry
     * inside it.
     */
    private View mPopView;
    private PopupWindow mPopupWindow;

    /**
     * Created lazily by initAddComic. The add-source cases in onClick dismiss it, and those
     * buttons only become reachable once the dialog exists.
     */
    private KMHAddComicDialog mAddComicDialog;
    /**
     * Replaced with a new dialog on every initAlterTitle call. The tv_action case reads the typed
     * name from it.
     */
    private CreateMyBookDialog mCreateBookDialog;
    /**
     * The adapter copy of the list with a trailing placeholder. It is rebuilt only when the loaded
     * list is non-empty.
     */
    private List<BookComicInfoBean> mLastList;
    /**
     * Taken from the "bookId" extra, falling back to the bean's book_id.
     */
    private String mBookId;

    /**
     * Puts the bean under its class simple name as the extra key. initView reads it back with the
     * same key.
     */
    public static void startActivity(Activity activity, BookListBean bookListBean) {
        Intent intent = new Intent(activity, KMHBookDetailActivity.class);
        intent.putExtra(BookListBean.class.getSimpleName(), bookListBean);
        Utils.startActivity(null, activity, intent);
    }

    /**
     * Passes only the id. initView then uses an empty BookListBean for the title fields.
     */
    public static void startActivity(Activity activity, String bookId) {
        Intent intent = new Intent(activity, KMHBookDetailActivity.class);
        intent.putExtra("bookId", bookId);
        Utils.startActivity(null, activity, intent);
    }

    @Override
    public void initView(Bundle bundle) {
        super.initView(bundle);
        setContentView(R.layout.kmh_activity_book_detail);
        ButterKnife.bind(this);
        // Yields null when the activity was launched with the id-only starter.
        mBookListBean = UncheckedUtil.cast(getIntent().getSerializableExtra(BookListBean.class.getSimpleName()));
        if (mBookListBean == null) {
            mBookListBean = new BookListBean();
        }
        if (mComicInfoBeanList == null) {
            mComicInfoBeanList = new ArrayList<>();
        }
        // An explicit "bookId" extra wins over the bean's book_id. The bean's id is used only when
        // the extra is null or empty.
        mBookId = getIntent().getStringExtra("bookId");
        if (TextUtils.isEmpty(mBookId)) {
            mBookId = mBookListBean.book_id;
        }
        // Formats the bean's title and comic_num as the initial header. getBookDetail later
        // rewrites it with the count actually loaded.
        mTvTitle.setText(getString(R.string.kmh_book_detail_title_num, mBookListBean.title, mBookListBean.comic_num));
        initRecyclerView();
        initPopupWindows();
    }


    /**
     * Sets up a three-column grid with 20dp header and column spacing. It makes the loading view
     * the list's empty view, then fires the first load.
     */
    private void initRecyclerView() {
        mAdapter = new KMHBookDetailAdapter(mRecyclerViewEmpty);
        // The adapter forwards its add-cell clicks to this activity, so they are handled in
        // onClick.
        mAdapter.setOnAddBookListener(this);
        mRefresh.setOnRefreshListener(this);
        mRefresh.setRefreshEnabled(true);
        mRecyclerViewEmpty.setLayoutManager(new GridLayoutManagerFix(context, 3));
        // getDimension returns pixels as a float, and the cast truncates any fraction.
        int dimen_20 = (int) getResources().getDimension(R.dimen.dimen_20);
        CanItemDecoration headerDecoration = new CanItemDecoration().setIsHeader(true).setHeight(dimen_20);
        VerticalDividerItemDecoration itemDecoration = new VerticalDividerItemDecoration.Builder(context).color(Color.TRANSPARENT).size(dimen_20).build();
        mRecyclerViewEmpty.addItemDecoration(headerDecoration);
        mRecyclerViewEmpty.addItemDecoration(itemDecoration);
        mRecyclerViewEmpty.setAdapter(mAdapter);
        mLoadingView.setMessage(getString(R.string.kmh_book_detail_empty));
        // Starts in the progress state. As the empty view, it stays visible while the adapter
        // holds no items.
        mLoadingView.setProgress(true, false, "");
        mLoadingView.setVisibility(View.VISIBLE);
        mRecyclerViewEmpty.setEmptyView(mLoadingView);
        getBookDetail();
    }

    /**
     * Inflates the popup menu once. The manage, share and delete entries each dismiss the popup
     * after acting.
     */
    private void initPopupWindows() {
        mPopView = getLayoutInflater().inflate(R.layout.kmh_pop_book_detail_window, null);
        mPopupWindow = new BasePopupWindow(mPopView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setOutsideTouchable(true);
        // A background drawable together with outside-touchable lets a tap outside the popup
        // dismiss it.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setTouchable(true);
        mPopupWindow.setFocusable(true);

        mPopView.findViewById(R.id.fl_manager).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // 管理
                KMHBookDetailManagerActivity.startActivity(context, mComicInfoBeanList, mBookId);
                mPopupWindow.dismiss();
            }
        });
        mPopView.findViewById(R.id.fl_share).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                //分享
                showShareDialog();
                mPopupWindow.dismiss();
            }
        });
        mPopView.findViewById(R.id.fl_delete).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // 删除

                new CustomDialog.Builder(context).setMessage(R.string.kmh_delete_book_list_tips).
                        setMessageTextBold(true).
                        setNegativeButton(R.string.kmh_book_delete_cancel, true, null).
                        setNegativeButtonTextColor(getResources().getColor(R.color.colorBlack3)).
                        setPositiveButton(R.string.kmh_book_collect_delete, true, new CanDialogInterface.OnClickListener() {
                            @Override
                            public void onClick(CanBaseDialog dialog, int which, CharSequence text, boolean[] isChecked) {
                                deleteBook();
                            }
                        }).setPositiveButtonTextBold(true).
                        show();
                mPopupWindow.dismiss();
            }
        });
    }

    public void showPopWindow(View parent) {
        // Offsets the popup 80dp left and 10dp up from the anchor's lower-left corner. dp2Px
        // converts these to pixels for the current screen.
        mPopupWindow.showAsDropDown(parent, PhoneHelper.getInstance().dp2Px(-80), PhoneHelper.getInstance().dp2Px(-10));
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
        mLoadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View end) {
                mLoadingView.setProgress(true, false, "");
                // Shows progress at once and delays the request by 500 ms. The runnable checks
                // that the activity is still alive because it may fire after the user has left.
                mLoadingView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (context != null && !context.isFinishing()) {
                            getBookDetail();
                        }
                    }
                }, 500);
            }
        });
        // Each callback shows a toast and closes the waiting dialog that onClick opened for share
        // buttons. onComplete also reports the share to the server.
        shareView.setShareListener(new CanShareListener() {
            @Override
            public void onComplete(int platform, OauthInfo oauthInfo) {
                PhoneHelper.getInstance().show(R.string.share_success);

                closeNoCancelDialog();
                // Parameters accumulate on the shared builder before url and post. Without a
                // logged-in user, the identity fields are skipped, but platform and book_id are
                // still sent.
                CanOkHttp okHttp = CanOkHttp.getInstance();

                UserBean user = App.getInstance().getUserBean();
                if (user != null) {
                    //分享参数
                    okHttp.add("type", user.type);
                    okHttp.add("openid", user.openid);
                    okHttp.add("myuid", Utils.getUserId(user));
                    okHttp.add("action", "sharebook");
                }

                // Maps the share callback's platform code to the string sent to the server. Codes
                // 0 and 1 keep the default string, as does any code outside 0 to 4. Codes 2 and 3
                // send the second string, and code 4 sends the third. For example, platform 3
                // sends the second string.
                String p = "qq";
                switch (platform) {
                    //QZone
                    case 0:
                    case 1:
                        p = "qq";
                        break;
                    //WeiChat
                    case 2:
                    case 3:
                        p = "weixin";
                        break;
                    //SIna
                    case 4:
                        p = "sina";
                        break;
                }

                okHttp.add("platform", p);
                okHttp.add("book_id", mBookId)
                        .url(Utils.getInterfaceApi("sharebook"))
                        .setCacheType(0).post()
                        .setCallBack(new CanSimpleCallBack() {
                            @Override
                            public void onResponse(Object response) {
                                super.onResponse(response);
                                // A status of 0 is treated as success, matching every other
                                // request in this class.
                                ResultBean resultBean = Utils.getResultBean(response);
                                if (resultBean != null) {
                                    if (resultBean.status == 0) {
                                        try {
                                            JSONObject object = JSON.parseObject(resultBean.data);
                                            if (object != null) {
                                                object.containsKey("count");
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }


                                    }
                                }

                            }

                            @Override
                            public void onFailure(int where, int errorCode, String error) {
                                super.onFailure(where, errorCode, error);

                            }
                        });
            }

            @Override
            public void onError() {
                // The toast always shows. The dialog is closed only while the activity is still
                // alive.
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
            public void onNoInstall(int platform, String name) {
                super.onNoInstall(platform, name);
                // Shows the platform name supplied by the callback as the toast text.
                PhoneHelper.getInstance().show(name);
                if (context != null && !context.isFinishing()) {
                    closeNoCancelDialog();
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.iv_manager, R.id.ll_book_detail})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back://返回
                Utils.finish(this);
                break;
            case R.id.iv_manager://管理
                showPopWindow(view);
                break;
            case R.id.ll_book_detail:
                // The limit counts only real comics, since mComicInfoBeanList never holds the
                // placeholder. With 99 comics the add dialog opens, and with 100 a toast blocks
                // it.
                if (mComicInfoBeanList.size() >= 100) {
                    PhoneHelper.getInstance().show(R.string.max_comic_in_book);
                } else {
                    initAddComic();
                }
                break;
            case R.id.tv_add_from_subscriber:
                // Hands over the current list, then closes the add dialog.
                KMHSubscriberAddActivity.startActivity(this, mComicInfoBeanList);
                mAddComicDialog.dismiss();
                break;
            case R.id.tv_add_from_search:
                BookInputActivity.startActivity(this, 1, mComicInfoBeanList);
                mAddComicDialog.dismiss();
                break;
            case R.id.tv_go_main:
                // Posts the go-main event before finishing this screen.
                EventBus.getDefault().post(new Intent("ACTION_GOTO_MAIN"));
                Utils.finish(this);
                mAddComicDialog.dismiss();
                break;
            case R.id.tv_title:
                // Opens a fresh rename dialog prefilled with the current title.
                initAlterTitle();
                break;
            case R.id.tv_action:
                String bookName = mCreateBookDialog.getEditText();
                // An empty name shows a hint and returns, so no request is sent and the dialog
                // stays open.
                if (TextUtils.isEmpty(bookName)) {
                    PhoneHelper.getInstance().show(R.string.book_name_hint);
                    return;
                }
                alterBookName(bookName);
                break;
            case R.id.btn_sina:
                // Share targets 1 to 5 show a waiting dialog that only the shareView callbacks
                // close.
                showNoCancelDialog(true, getString(R.string.msg_waiting));
                setShareContent(1);
                break;
            case R.id.btn_qq_zone:
                showNoCancelDialog(true, getString(R.string.msg_waiting));
                setShareContent(2);
                break;
            case R.id.btn_qq:
                showNoCancelDialog(true, getString(R.string.msg_waiting));
                setShareContent(3);
                break;
            case R.id.btn_wchat:
                showNoCancelDialog(true, getString(R.string.msg_waiting));
                setShareContent(4);
                break;
            case R.id.btn_wchat_circle:
                showNoCancelDialog(true, getString(R.string.msg_waiting));
                setShareContent(5);
                break;
            case R.id.btn_browser:
                // Browser and copy complete locally without a shareView callback, so they skip the
                // waiting dialog.
                setShareContent(6);
                break;
            case R.id.btn_copy:
                setShareContent(7);
                break;
        }
    }

    /**
     * Without a logged-in user it returns silently. Otherwise it posts the new title. On success
     * it updates the header and the bean, closes the dialog, and broadcasts a list-refresh event.
     */
    private void alterBookName(final String bookName) {
        UserBean user = App.getInstance().getUserBean();
        if (user == null) {
            return;
        }
        CanOkHttp.getInstance().
                add("openid", user.openid).add("type", user.type).add("myuid", Utils.getUserId(user)).
                add("book_id", mBookId).add("action", "title").add("value", bookName).
                setTag(context).setCacheType(0).url(Utils.getInterfaceApi("setbookheadinfo")).post().
                setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        ResultBean resultBean = Utils.getResultBean(response);
                        if (resultBean == null) {
                            return;
                        }

                        if (resultBean.status == 0) {
                            // Uses the loaded list size for the count, so the placeholder is not
                            // included.
                            mTvTitle.setText(getString(R.string.kmh_book_detail_title_num, bookName, mComicInfoBeanList.size()));
                            mBookListBean.title = bookName;
                            mCreateBookDialog.dismiss();
                            EventBus.getDefault().post(new Intent("ACTION_DELETE_BOOK_REFRESH_LIST"));
                        } else {
                            PhoneHelper.getInstance().show(resultBean.msg);
                        }

                    }

                    @Override
                    public void onFailure(int where, int errorCode, String error) {
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        // A where value of 2 shows the network-error message, and any other value
                        // shows the generic failure text.
                        PhoneHelper.getInstance().show(where == 2 ? R.string.msg_network_error : R.string.clear_fail);
                    }
                });
    }

    /**
     * Built on first use and reused afterwards. Its buttons route to onClick.
     */
    private ShareDialog shareDialog;

    /**
     * On first use it hides the desktop-hint button and registers this listener. Each call then
     * shows the dialog with its blurred background.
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
     * Dismisses the share dialog, then loads a 105×140dp cover built from the first comic's
     * comic_id. An empty image string is used when there is no first comic.
     */
    private void setShareContent(int shareType) {
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
        int bookCoverDefaultWidth = PhoneHelper.getInstance().dp2Px(105);
        int bookCoverDefaultHeight = PhoneHelper.getInstance().dp2Px(140);
        String image;
        if (mComicInfoBeanList != null && !mComicInfoBeanList.isEmpty() && mComicInfoBeanList.get(0) != null) {
            image = Utils.replaceFrontUrl_3_4(mComicInfoBeanList.get(0).comic_id);
        } else {
            image = "";
        }

        // replace removes every ".webp" occurrence, not just the suffix. For example, "cover.webp"
        // becomes "cover".
        if (!TextUtils.isEmpty(image) && image.endsWith(".webp")) {
            image = image.replace(".webp", "");
        }

        LogUtil.log("aaa", image);
        final String finalImage = image;
        // The callback runs after the bitmap load. It checks again that the activity is alive
        // before touching resources or shareView.
        Utils.getImageBitmap(image, bookCoverDefaultWidth, bookCoverDefaultHeight, new Utils.OnImageBitmapCallBack() {
            @Override
            public void bitmap(Bitmap bitmap) {
                if (context == null || context.isFinishing()) {
                    return;
                }
                ShareContent sc = new ShareContent();

                sc.title = mBookListBean.title;
                // Falls back to a bundled mipmap when the cover could not be loaded.
                if (bitmap == null) {
                    sc.mShareImageBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_danmu_fab_hide);
                } else {
                    sc.mShareImageBitmap = bitmap;
                }
                // Every share target uses the same page URL. The book title goes into both the
                // title and the formatted content text.
                sc.URL = Constants.WEB_M;
                sc.content = getString(R.string.qq_zone_share_book, mBookListBean.title);
                sc.imageUrl = finalImage;

                shareView.setShareContent(sc);
                // Types 1 to 5 hand off to shareView, whose listener closes the waiting dialog.
                // Type 6 opens the URL in a viewer activity. Type 7 copies it, but only when it is
                // non-empty.
                switch (shareType) {
                    //sina
                    case 1:
                        shareView.sinaShare();
                        break;
                    //qq zone
                    case 2:
                        shareView.qqZoneShare();
                        break;
                    //qq
                    case 3:
                        shareView.qqShare();
                        break;
                    //weichat
                    case 4:
                        shareView.weiChatShare();
                        break;
                    //weichat time line
                    case 5:
                        shareView.weiChatTimeLineShare();
                        break;

                    //browser
                    case 6:

                        Uri uri = Uri.parse(sc.URL);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        Utils.startActivity(null, context, intent);
                        break;
                    //copy
                    case 7:

                        if (!TextUtils.isEmpty(sc.URL)) {
                            ((ClipboardManager) context.getSystemService(Service.CLIPBOARD_SERVICE)).setText(sc.URL);
                            PhoneHelper.getInstance().show(R.string.share_copy_success);
                        }
                        break;
                }

            }
        });


    }


    /**
     * A new dialog on each call means the text field always starts from the bean's current title.
     * Its save click is delivered to this activity's onClick.
     */
    private void initAlterTitle() {
        mCreateBookDialog = new CreateMyBookDialog(this);
        mCreateBookDialog.setKMHSaveType();
        mCreateBookDialog.setKMHSaveListener(this);
        mCreateBookDialog.setEdtBookName(mBookListBean.title);
        mCreateBookDialog.show();
    }


    /**
     * Creates the dialog once and reveals its go-main entry. The click listener is re-attached on
     * every call before showManager displays it.
     */
    private void initAddComic() {
        if (mAddComicDialog == null) {
            mAddComicDialog = new KMHAddComicDialog(this);
            mAddComicDialog.getTvGoMain().setVisibility(View.VISIBLE);
        }
        mAddComicDialog.setAddOnclick(this);
        mAddComicDialog.showManager();
    }

    /**
     * Silently does nothing without a user. The id is sent under book_id_list with the delbook
     * action. Success finishes this screen, broadcasts a list refresh and shows a toast.
     */
    private void deleteBook() {

        UserBean user = App.getInstance().getUserBean();
        if (user == null) {
            return;
        }
        CanOkHttp.getInstance().
                add("openid", user.openid).add("type", user.type).add("myuid", Utils.getUserId(user)).
                add("book_id_list", mBookId).add("action", "delbook").
                setTag(context).setCacheType(0).url(Utils.getInterfaceApi("setbookinfo")).post().
                setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        ResultBean resultBean = Utils.getResultBean(response);
                        if (resultBean == null) {
                            return;
                        }

                        if (resultBean.status == 0) {
                            Utils.finish(KMHBookDetailActivity.this);
                            EventBus.getDefault().post(new Intent("ACTION_DELETE_BOOK_REFRESH_LIST"));
                            PhoneHelper.getInstance().show(getString(R.string.delete_book_success));
                        } else {
                            PhoneHelper.getInstance().show(resultBean.msg);
                        }

                    }

                    @Override
                    public void onFailure(int where, int errorCode, String error) {
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        PhoneHelper.getInstance().show(where == 2 ? R.string.msg_network_error : R.string.clear_fail);
                    }
                });
    }


    /**
     * Sends only book_id. Both callbacks stop the pull-to-refresh spinner and clear the loading
     * progress before anything else, so a refresh never stays spinning.
     */
    protected void getBookDetail() {
        CanOkHttp.getInstance().add("book_id", mBookId).setTag(context).setCacheType(0).
                url(Utils.getInterfaceApi("getbookinfo_user_center_body")).post().
                setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        mRefresh.refreshComplete();
                        mLoadingView.setProgress(false, false, "");
                        ResultBean resultBean = Utils.getResultBean(response);
                        // A null result leaves the previously shown list and title in place.
                        if (resultBean == null) {
                            return;
                        }
                        if (resultBean.status == 0) {
                            try {
                                // If data parses to null, mComicInfoBeanList keeps its previous
                                // value. initView made that value non-null, so isEmpty below
                                // cannot fail on the first load.
                                JSONObject jsonObject = JSONObject.parseObject(resultBean.data);
                                if (jsonObject != null) {
                                    // getBookDetail, rename, delete, add, share and the manager
                                    // screen all send mBookId.
                                    mComicInfoBeanList = JSON.parseArray(jsonObject.getString("book_list"), BookComicInfoBean.class);
                                    // Guards against a missing or unparsable book_list, so an
                                    // absent list counts as empty.
                                    if (mComicInfoBeanList == null) {
                                        mComicInfoBeanList = new ArrayList<>();
                                    }
                                }
                                // With no comics: the manage entry is disabled, the adapter is
                                // cleared so the empty view shows, the header count reads 0, and
                                // the try-again button is repurposed to open the add dialog.
                                if (mComicInfoBeanList.isEmpty()) {
                                    setPopViewStatus(true);
                                    mAdapter.setList(mComicInfoBeanList);
                                    mTvTitle.setText(getString(R.string.kmh_book_detail_title_num, mBookListBean.title, 0));
                                    mLoadingView.getBtnTryAgain().setVisibility(View.VISIBLE);
                                    mLoadingView.getBtnTryAgain().setText(R.string.kmh_book_detail_empty_add);
                                    mLoadingView.getBtnTryAgain().setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            initAddComic();
                                        }
                                    });
                                } else {
                                    // With comics, the adapter receives a copy with one
                                    // placeholder appended, while mComicInfoBeanList stays clean.
                                    // For example, 3 comics give an adapter of 4 items and a title
                                    // count of 3.
                                    setPopViewStatus(false);
                                    mTvTitle.setText(getString(R.string.kmh_book_detail_title_num, mBookListBean.title, mComicInfoBeanList.size()));
                                    mLastList = new ArrayList<>();
                                    mLastList.addAll(mComicInfoBeanList);
                                    // trailing placeholder item for the "add" cell
                                    BookComicInfoBean temp = new BookComicInfoBean();
                                    temp.isLast = true;
                                    mLastList.add(temp);
                                    mAdapter.setList(mLastList);
                                }
                            } catch (Throwable throwable) {
                                // Parsing or mapping errors are swallowed, which leaves the UI as
                                // it was before the response.
                                throwable.printStackTrace();
                            }
                        }

                    }

                    @Override
                    public void onFailure(int where, int errorCode, String error) {
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        mRefresh.refreshComplete();
                        // Shows the network-error message with its retry affordance, which the
                        // initListener handler turns into a delayed reload.
                        mLoadingView.setProgress(false, true, R.string.msg_network_error);
                    }
                });
    }

    /**
     * true means the list is empty. In that case the manage label is drawn at 40% opacity and its
     * container stops taking clicks. false restores full opacity and clickability.
     */
    private void setPopViewStatus(boolean isShow) {
        if (isShow) {
            if (mPopView != null) {
                mPopView.findViewById(R.id.tv_manage).setAlpha(0.4f);
                mPopView.findViewById(R.id.fl_manager).setClickable(false);
            }
        } else {
            if (mPopView != null) {
                mPopView.findViewById(R.id.tv_manage).setAlpha(1f);
                mPopView.findViewById(R.id.fl_manager).setClickable(true);
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {
        switch (intent.getAction()) {
            case "DELETE_COMIC_UPDATE_MENU":      // 删除 数据
            case "ACTION_ADD_COMIC_SUCCESS":       // 添加漫画成功
                onRefresh();

                break;
            case "ACTION_ADD_COMIC_2_BOOK_MENU":       // 添加漫画到书单
                List<BookComicInfoBean> comicInfoBeanList = UncheckedUtil.cast(intent.getSerializableExtra(BookComicInfoBean.class.getSimpleName()));
                String ids = joinComicIds(comicInfoBeanList);
                addComic2Book(ids);
                break;
        }
    }

    /**
     * Joins the comic_id values with commas and no trailing separator. For example, ids 12, 34 and
     * 56 give "12,34,56", and an empty list gives "".
     */
    private String joinComicIds(List<BookComicInfoBean> comicInfoBeanList) {
        StringBuilder comicIds = new StringBuilder();
        for (int i = 0, size = comicInfoBeanList.size(); i < size; i++) {
            comicIds.append(i == (size - 1) ? comicInfoBeanList.get(i).comic_id : (comicInfoBeanList.get(i).comic_id + ","));
        }
        return comicIds.toString();
    }

    /**
     * Needs a logged-in user. It posts the joined ids with the addcomic action. Success shows a
     * toast and broadcasts ACTION_ADD_COMIC_SUCCESS, which onCanBus turns into a reload of this
     * list.
     */
    private void addComic2Book(String comic_id_list) {
        UserBean user = App.getInstance().getUserBean();
        if (user == null) {
            return;
        }
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("setbookinfo")).add("type", user.type).add("openid", user.openid)
                .add("myuid", Utils.getUserId(user)).add("book_id", mBookId).add("action", "addcomic")
                .add("comic_id_list", comic_id_list)
                .setTag(context).setCacheType(0).post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        if (KMHBookDetailActivity.this.context == null || KMHBookDetailActivity.this.context.isFinishing()) {
                            return;
                        }
                        mLoadingView.setProgress(false, false, "");
                        ResultBean resultBean = Utils.getResultBean(response);
                        if (resultBean == null) {
                            return;
                        }
                        if (resultBean.status == 0) {
                            PhoneHelper.getInstance().show(getString(R.string.has_add_2_book));
                            EventBus.getDefault().post(new Intent("ACTION_ADD_COMIC_SUCCESS"));
                        } else if (!TextUtils.isEmpty(resultBean.msg)) {
                            PhoneHelper.getInstance().show(resultBean.msg);
                        }
                    }

                    @Override
                    public void onFailure(int where, int errorCode, String error) {
                        if (KMHBookDetailActivity.this.context == null || KMHBookDetailActivity.this.context.isFinishing()) {
                            return;
                        }
                        // Uses the same where-equals-2 network-error rule as the other requests.
                        PhoneHelper.getInstance().show(where == 2 ? R.string.msg_network_error : R.string.clear_fail);
                    }
                });
    }

    @Override
    public void onRefresh() {
        getBookDetail();

    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }
}
