/*
 * Shows a bottom sheet that lists the signed-in user's book lists and adds the current comic to
 * whichever list is tapped. The constructor inflates and binds the layout and pins the window
 * full-width to the bottom of the screen. When isShowCall is true it also requests up to three
 * collecting users and the collection count; otherwise it hides that strip. show(isCollected)
 * starts the book-list request, whose response rebuilds one row per list in mLlRootView. It also
 * computes the local collection total on a thread pool, sets the icon and then shows the dialog.
 * Tapping an enabled row posts an add request and dismisses; a successful add posts an Intent on
 * EventBus.
 */
package com.raldazo.icartoon.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.canyinghao.candialog.BaseAppCompatDialog;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canokhttp.threadpool.FutureListener;
import com.canyinghao.canokhttp.threadpool.Job;
import com.canyinghao.canokhttp.threadpool.ThreadPool;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.BookCollectBean;
import com.raldazo.icartoon.model.BookListBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.ScoreRankCollectUserBean;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.service.CollectionSync;
import com.raldazo.icartoon.ui.detail.ShareListActivity;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.toast.NewToast;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 *  Bottom dialog for adding a comic to one of the user's book lists
 */
public class ComicDetailDialog extends BaseAppCompatDialog {

    /**
     * Id of the comic being handled, sent as comic_id when loading collectors and as comic_id_list
     * when adding to a book list.
     */
    private String comicId;
    private Window mDialogWindow;
    /**
     * Set by casting the constructor's context, so a non-Activity context fails with
     * ClassCastException. It is the network request tag, and callbacks check isFinishing() on it
     * before touching the UI.
     */
    private Activity mActivity;
    /**
     * Starts empty and is replaced by each successful book-list response. Row click handlers read
     * it by index through getItemBeanList() at click time.
     */
    private List<BookListBean> mBookCollectBeanList;


    @BindView(R.id.iv_user1)
    SimpleDraweeView ivUser1;
    @BindView(R.id.iv_user2)
    SimpleDraweeView ivUser2;
    @BindView(R.id.iv_user3)
    SimpleDraweeView ivUser3;
    @BindView(R.id.tv_collection)
    TextView tvCollection;
    @BindView(R.id.ll_collection)
    LinearLayout llCollection;
    @BindView(R.id.ll_my_subscriber)
    View mLlMySubscriber;
    @BindView(R.id.ll_root_view)
    LinearLayout mLlRootView;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_comic_num)
    TextView mTvComicNum;
    @BindView(R.id.tv_create_book)
    TextView mTvCreateBook;
    @BindView(R.id.rl_dialog_root)
    LinearLayout mRlDialogRoot;
    @BindView(R.id.scrollview)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.iv_collection)
    ImageView ivCollection;

    /**
     * Decides whether the collector strip is loaded and clickable, and which collection hint text
     * is used.
     */
    private boolean isShowCall;

    public ComicDetailDialog(Context context, String comicId, boolean isShowCall) {
        super(context);
        mActivity = (Activity) context;
        this.comicId = comicId;
        this.isShowCall= isShowCall;
        // Inflated without a parent, so the dialog's content view supplies the layout root.
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_comic_detail, null);
        setContentView(contentView);
        // Binding must come after inflation, because every @BindView field is looked up inside
        // contentView. Until this line those fields are null.
        ButterKnife.bind(this, contentView);
        mBookCollectBeanList = new ArrayList<>();

        mDialogWindow = this.getWindow();
        if (mDialogWindow != null) {
            mDialogWindow.setGravity(Gravity.BOTTOM);
            // Clearing the decor padding lets the MATCH_PARENT width below reach both screen
            // edges.
            this.mDialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            mDialogWindow.setBackgroundDrawableResource(R.color.colorTransparent);
            WindowManager.LayoutParams attributes = mDialogWindow.getAttributes();
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            attributes.windowAnimations = R.style.DialogAnimation;
            mDialogWindow.setAttributes(attributes);
        }

        // Both the outer root and the cancel text close the dialog through the guarded dismiss()
        // below.
        setCancelDialog(mRlDialogRoot);
        setCancelDialog(mTvCancel);

        if (isShowCall){
            llCollection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the share list screen for this comic.
                    ShareListActivity.startActivity(mActivity, comicId, 3);
                }
            });
            getCollectUser();
        }else{
            // INVISIBLE rather than GONE keeps the strip's space in the layout, so the dialog
            // keeps the same height.
            ivUser1.setVisibility(View.INVISIBLE);
            ivUser2.setVisibility(View.INVISIBLE);
            ivUser3.setVisibility(View.INVISIBLE);
            tvCollection.setVisibility(View.INVISIBLE);
            ivCollection.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Replaces any earlier listener on the create button; callers must set it themselves.
     */
    public void setCreateOnclick(View.OnClickListener createOnclick) {
        mTvCreateBook.setOnClickListener(createOnclick);
    }
    public void setSubsciberOnclick(View.OnClickListener subscriberOnclick) {
        mLlMySubscriber.setOnClickListener(subscriberOnclick);
    }

    /**
     * 设置点击事件
     */
    private void setCancelDialog(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    /**
     * Does nothing, and shows nothing, if the host activity is already finishing.
     */
    public void show(boolean isCollected) {
        if (mActivity.isFinishing()) {
            return;
        }
        // The rows arrive asynchronously, so the dialog can appear before its list is filled.
        getMyBookList();
        // Counts the collected comics off the main thread. The listener's null check skips the
        // update if the bound field has already been cleared.
        ThreadPool.getInstance().submit(new Job<String>() {
            @Override
            public String run() {
                return String.valueOf(CollectionSync.getShowCollectionNum());
            }
        }, new FutureListener<String>() {
            @Override
            public void onFutureDone(String result) {
                if (mTvComicNum != null) {
                    mTvComicNum.setText(result);
                }
            }
        });

        if (isCollected) {
            ivIcon.setImageResource(R.mipmap.ic_comic_detail_collected);
        } else {
            ivIcon.setImageResource(R.mipmap.icon_my_subcriber);
        }
        super.show();
    }

    @Override
    public void dismiss() {
        // Only dismisses while the activity is alive and the dialog is showing. Repeated calls,
        // such as a row click followed by a cancel, therefore do nothing.
        if (mActivity != null && !mActivity.isFinishing() && isShowing()) {
            super.dismiss();
        }
    }

    public List<BookListBean> getItemBeanList() {
        return mBookCollectBeanList;
    }

    /**
     * With no signed-in user it returns at once, leaving the current rows and list untouched.
     */
    public void getMyBookList() {
        UserBean mUserBean = App.getInstance().getUserBean();
        if (null == mUserBean) {
            return;
        }
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("getuserinfo_book"))
                .add("user_id", mUserBean.Uid)
                .add("young_mode", String.valueOf(SetConfigBean.isYoungModeParam()))
                .setTag(mActivity)
                .setCacheType(0)
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object o) {
                        response(o);
                    }

                    @Override
                    public void onFailure(int errorType, int errorCode, String msg) {
                        super.onFailure(errorType, errorCode, msg);
                        // Skips the network-error toast once the activity is finishing.
                        if (mActivity.isFinishing()) {
                            return;
                        }
                        PhoneHelper.getInstance().show(R.string.msg_network_error);
                    }
                });
    }

    /**
     * On status 0 it parses the data and rebuilds the rows; any other status only shows the server
     * message. Any exception thrown while parsing or building rows is caught and printed, so rows
     * added before it stay on screen.
     */
    private void response(Object object) {
        ResultBean resultBeen = Utils.getResultBean(object);
        if (resultBeen != null) {
            if (resultBeen.status == 0) {
                try {
                    BookCollectBean mBookCollectBean = JSON.parseObject(resultBeen.data, BookCollectBean.class);
                    if (null != mBookCollectBean) {
                        mBookCollectBeanList = mBookCollectBean.book_list;
                        // Clears old rows first so that calling show() again does not duplicate
                        // the lists.
                        mLlRootView.removeAllViews();
                        for (int i = 0; i < mBookCollectBeanList.size(); i++) {
                            final BookListBean itemBean = mBookCollectBeanList.get(i);
                            View bookView = View.inflate(mActivity, R.layout.item_dialog_comic_detail_add, null);
                            TextView tvTitle = bookView.findViewById(R.id.tv_book_title);
                            tvTitle.setText(itemBean.title);
                            TextView tvNum = bookView.findViewById(R.id.tv_comic_number);
                            tvNum.setText(String.valueOf(itemBean.comic_num));
                            View llMySubscriber = bookView.findViewById(R.id.ll_my_subscriber);
                            // Lists holding 100 or more comics are greyed out and disabled, so
                            // their click handler never fires. For example, a list at 99 stays
                            // enabled and one at 100 is disabled.
                            if (itemBean.comic_num >= 100) {
                                llMySubscriber.setEnabled(false);
                                tvTitle.setTextColor(mActivity.getResources().getColor(R.color.colorBlackB6));
                            } else {
                                tvTitle.setTextColor(mActivity.getResources().getColor(R.color.colorBlack6));
                                llMySubscriber.setEnabled(true);
                            }
                            // The handler captures the index, not itemBean, and looks the entry up
                            // in whatever list is current when the tap happens.
                            final int finalI = i;
                            llMySubscriber.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Utils.noMultiRequestClick(v);
                                    BookListBean itemBean = getItemBeanList().get(finalI);
                                    addBookMenuComic(itemBean, comicId);
                                    // Closes right away; the result of the add is reported later
                                    // by a toast from the request callback.
                                    dismiss();
                                }
                            });

                            mLlRootView.addView(bookView);
                        }

                        // With more than four lists the scroll view is capped at 300dp so the rows
                        // scroll. For example, 5 lists get the 300dp cap, while 4 keep the
                        // layout's height.
                        if (mBookCollectBeanList != null && mBookCollectBeanList.size()>4){
                            ViewGroup.LayoutParams mParams= mNestedScrollView.getLayoutParams();
                            mParams.height = PhoneHelper.getInstance().dp2Px(300);
                            mNestedScrollView.setLayoutParams(mParams);
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            } else {
                PhoneHelper.getInstance().show(resultBeen.msg);
            }
        }
    }

    /**
     * Posts a setbookinfo request with action addcomic that places this single comic id into the
     * chosen book list. It does nothing if the user or the list entry is null.
     */
    private void addBookMenuComic(final BookListBean bookMenuItemBean, String comicId) {
        UserBean mUserBean = App.getInstance().getUserBean();
        if (mUserBean == null || bookMenuItemBean == null) {
            return;
        }
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("setbookinfo"))
                .add("type", mUserBean.type)
                .add("openid", mUserBean.openid)
                .add("myuid", Utils.getUserId(mUserBean))
                .add("book_id", bookMenuItemBean.book_id)
                .add("action", "addcomic")
                .add("comic_id_list", comicId)
                .setTag(mActivity)
                .setCacheType(0)
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object object) {
                        if (mActivity == null || mActivity.isFinishing()) {
                            return;
                        }
                        ResultBean resultBeen = Utils.getResultBean(object);
                        if (resultBeen != null) {
                            switch (resultBeen.status) {
                                // On success it toasts the list title and broadcasts an Intent
                                // with action ACTION_ADD_COMIC_SUCCESS on the default EventBus.
                                case 0:
                                    NewToast.show(bookMenuItemBean.title,false);
                                    EventBus.getDefault().post(new Intent("ACTION_ADD_COMIC_SUCCESS"));
                                    break;
                                default:
                                    // Any other status shows the server message, but only when it
                                    // is non-empty.
                                    if (!TextUtils.isEmpty(resultBeen.msg)) {
                                        PhoneHelper.getInstance().show(resultBeen.msg);
                                    }
                                    break;
                            }

                        }
                    }

                    @Override
                    public void onFailure(int errorType, int errorCode, String msg) {
                        if (mActivity == null || mActivity.isFinishing()) {
                            return;
                        }

                        // errorType 2 shows the network-error text; any other failure type shows
                        // the clear_fail text.
                        PhoneHelper.getInstance().show(errorType == 2 ? R.string.msg_network_error : R.string.clear_fail);
                    }
                });
    }


    /**
     * 获取收藏的人
     */
    private void getCollectUser() {
        // Loads the comic's top collectors and its collection count for the strip above the book
        // lists.
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("getcollectmsg"))
                .setCacheType(0).setTag(mActivity)
                .add("comic_id", comicId)
                .post().setCallBack(new CanSimpleCallBack() {
            @Override
            public void onResponse(Object object) {
                super.onResponse(object);

                if (mActivity == null || mActivity.isFinishing()) {
                    return;
                }
                ScoreRankCollectUserBean mData = null;
                ResultBean resultBeen = Utils.getResultBean(object);
                // mData stays null when there is no result or the status is not 0, and then
                // nothing in the strip changes.
                if (resultBeen != null && resultBeen.status == 0) {
                    mData = JSON.parseObject(resultBeen.data, ScoreRankCollectUserBean.class);
                }
                if (mData != null) {

                    // Fills up to three avatars in order. For example, two topuser entries make
                    // ivUser1 and ivUser2 visible, and ivUser3 keeps its layout visibility.
                    if (mData.topuser.size() > 0) {
                        ivUser1.setVisibility(View.VISIBLE);
                        Utils.setDraweeImage(ivUser1, Utils.replaceHeaderUrl(mData.topuser.get(0).LUid), 0, 0, true);
                    }
                    if (mData.topuser.size() > 1) {
                        ivUser2.setVisibility(View.VISIBLE);
                        Utils.setDraweeImage(ivUser2, Utils.replaceHeaderUrl(mData.topuser.get(1).LUid), 0, 0, true);
                    }
                    if (mData.topuser.size() > 2) {
                        ivUser3.setVisibility(View.VISIBLE);
                        Utils.setDraweeImage(ivUser3, Utils.replaceHeaderUrl(mData.topuser.get(2).LUid), 0, 0, true);
                    }

                    // A positive count is shown as a formatted number; a count of zero shows the
                    // come_collection invitation.
                    if (mData.ranklist.shoucang > 0) {
                        if (isShowCall){
                            tvCollection.setText(mActivity.getResources().getString(R.string.comic_collection_hint,
                                    Utils.getStringByLongNumber(mData.ranklist.shoucang)));
                        }else{
                            tvCollection.setText(mActivity.getResources().getString(R.string.comic_collection_hint_copy));
                        }
                    } else {
                        tvCollection.setText(R.string.come_collection);
                    }
                    // The text and icon are made visible only after the text is set, which avoids
                    // showing stale placeholder text.
                    tvCollection.setVisibility(View.VISIBLE);
                    ivCollection.setVisibility(View.VISIBLE);

                }
            }

            @Override
            public void onFailure(int errorType, int errorCode, String msg) {
                super.onFailure(errorType, errorCode, msg);
                // A failure changes nothing in the UI; the strip keeps its initial layout state.
                if (mActivity == null || mActivity.isFinishing()) {
                    return;
                }
            }
        });


    }


}
