/*
 * A popup anchored under a view that lists the signed-in user's book lists and marks those that
 * already hold comicId. Each call to show re-fetches the lists through getuserinfo_book. response
 * then rebuilds one row per list and stores the list that the row clicks index into. Clicking a
 * row either shows a toast that the comic is already there or posts an addcomic request to
 * setbookinfo, and then closes the popup. A successful add posts an Intent on EventBus. The header
 * label reflects whether CollectionSync holds comicId.
 */
package com.raldazo.icartoon.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.BookCollectBean;
import com.raldazo.icartoon.model.BookComicInfoBean;
import com.raldazo.icartoon.model.BookListBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.service.CollectionSync;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.toast.NewToast;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class KMHComicDetailPopup extends BasePopupWindow {


    @BindView(R.id.tv_collection)
    TextView tvCollection;

    @BindView(R.id.ll_my_subscriber)
    View mLlMySubscriber;

    @BindView(R.id.ll_root_view)
    LinearLayout mLlRootView;

    @BindView(R.id.tv_create_book)
    TextView mTvCreateBook;

    @BindView(R.id.rl_dialog_root)
    LinearLayout mRlDialogRoot;

    @BindView(R.id.scrollview)
    NestedScrollView mNestedScrollView;

    @BindView(R.id.iv_icon)
    ImageView ivIcon;

    @BindView(R.id.tv_collect)
    TextView tvCollect;

    /**
     * The constructor casts context to Activity, so passing any other Context throws a
     * ClassCastException.
     */
    private Activity mActivity;
    private String comicId;
    private boolean isShowCall;
    /**
     * Starts as an empty list and is replaced by the server's book_list on each successful
     * response; row clicks read from it by index.
     */
    private List<BookListBean> mBookCollectBeanList;


    public KMHComicDetailPopup(Context context, String comicId, boolean isShowCall) {
        super(context);
        mActivity = (Activity) context;
        this.comicId = comicId;
        this.isShowCall = isShowCall;
        View rootView = LayoutInflater.from(context).inflate(R.layout.kmh_popup_comic_detail, null);
        setContentView(rootView);
        ButterKnife.bind(this, rootView);
        // Fixed popup size of 182 × 190 dp, converted to pixels for the device.
        setWidth(PhoneHelper.getInstance().dp2Px(182));
        setHeight(PhoneHelper.getInstance().dp2Px(190));
        mBookCollectBeanList = new ArrayList<>();
        // A non-null background together with outside touchability lets a tap outside the popup
        // close it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setClippingEnabled(true);
        setFocusable(true);


        // The label is chosen once here, so a later change in sync state is shown only by a newly
        // built popup.
        if (isCollectionSync()) {
            tvCollection.setText(mActivity.getString(R.string.subscriber_4));
        } else {
            tvCollection.setText(mActivity.getString(R.string.subscriber_3));
        }

    }

    public void setCreateOnclick(View.OnClickListener onClickListener) {
        mTvCreateBook.setOnClickListener(onClickListener);
    }

    public void setSubsciberOnclick(View.OnClickListener onClickListener) {
        mLlMySubscriber.setOnClickListener(onClickListener);
    }

    /**
     * The list request starts before the popup appears, so the rows are filled in after it is
     * already visible.
     */
    public void show(View view, boolean isCollect) {
        if (mActivity.isFinishing()) {
            return;
        }



        getMyBookList();

        // The caller's isCollect flag styles the header row: a selected icon with themeBlack9
        // text, otherwise an unselected icon with themeBlack3.
        if (isCollect) {
            ivIcon.setImageResource(R.mipmap.icon_16_base_icon_select_small);
            tvCollect.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack9));
        } else {
            ivIcon.setImageResource(R.mipmap.icon_16_base_icon_unselect_small);
            tvCollect.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack3));
        }
        // Shifts the popup 10 dp left, and 238 dp up from the anchor's bottom edge; with its 190
        // dp height it ends up above the anchor.
        showAsDropDown(view, -PhoneHelper.getInstance().dp2Px(10), -PhoneHelper.getInstance().dp2Px(238));
    }

    @Override
    public void dismiss() {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        if (isShowing()) {
            super.dismiss();
        }
    }

    public List<BookListBean> getItemBeanList() {
        return mBookCollectBeanList;
    }

    /**
     * True when the local sync store has an entry for this comic's id.
     */
    public boolean isCollectionSync() {
        return CollectionSync.getCollectionBeanByComicId(comicId) != null;
    }

    /**
     * 我的书单
     */
    public void getMyBookList() {

        // With no signed-in user, no request is made and the rows from the previous response stay.
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null) {
            return;

        }
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("getuserinfo_book"))
                .add("user_id", userBean.Uid)
                .add("young_mode", String.valueOf(SetConfigBean.isYoungModeParam()))
                .setTag(mActivity).setCacheType(0)
                .post()
                .setCallBack(new CanSimpleCallBack() {

                    @Override
                    public void onResponse(Object result) {
                        response(result);
                    }

                    @Override
                    public void onFailure(int code, int type, String failString) {
                        // Network failures show an error toast unless the activity is finishing.
                        super.onFailure(code, type, failString);
                        if (mActivity.isFinishing()) {
                            return;
                        }
                        PhoneHelper.getInstance().show(R.string.msg_network_error);
                    }
                });
    }

    private void response(Object result) {

        // A result that Utils.getResultBean cannot turn into a ResultBean is ignored; status 0
        // means success, and anything else shows the server's msg.
        ResultBean resultBean = Utils.getResultBean(result);
        if (resultBean == null) {
            return;
        }
        if (resultBean.status == 0) {
            try {
                // A data field that parses to null returns early, leaving the previous rows and
                // list in place.
                BookCollectBean bookCollectBean = JSON.parseObject(resultBean.data, BookCollectBean.class);
                if (bookCollectBean == null) {
                    return;
                }
                mBookCollectBeanList = bookCollectBean.book_list;
                // Clears the old rows so repeated show calls do not stack duplicate lists.
                mLlRootView.removeAllViews();
                for (int i = 0; i < mBookCollectBeanList.size(); i++) {
                    BookListBean bookListBean = mBookCollectBeanList.get(i);

                    View convertView = View.inflate(mActivity, R.layout.kmh_item_dialog_comic_detail_add, null);
                    ImageView ivIcon = (ImageView) convertView.findViewById(R.id.iv_icon);
                    TextView tvBoolTitle = (TextView) convertView.findViewById(R.id.tv_book_title);

                    // Computed once when the row is built and captured by its listener; it decides
                    // both the styling and the click action.
                    boolean isCollect = isCollectComic(bookListBean);
                    if(isCollect){
                        ivIcon.setImageResource(R.mipmap.icon_16_base_icon_select_small);
                        tvBoolTitle.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack9));
                    }else{
                        ivIcon.setImageResource(R.mipmap.icon_16_base_icon_unselect_small);
                        tvBoolTitle.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack3));
                    }

                    tvBoolTitle.setText(bookListBean.title);
                    View rlDialogRoot = convertView.findViewById(R.id.rl_dialog_root);
                    // A list holding 100 or more comics gets a disabled row, which does not
                    // deliver clicks. For example, comic_num 100 is disabled and 99 is enabled.
                    if (bookListBean.comic_num >= 100) {
                        rlDialogRoot.setEnabled(false);
                    } else {
                        rlDialogRoot.setEnabled(true);
                    }
                    // The listener looks up the list by index in getItemBeanList() when clicked,
                    // not in the list it was built from.
                    int finalI = i;
                    rlDialogRoot.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Utils.noMultiRequestClick(view);
                            if(isCollect){
                                NewToast.show(mActivity.getString(R.string.msg_comic_collect),true);
                            }else{
                                BookListBean bookMenuItemBean = getItemBeanList().get(finalI);
                                addBookMenuComic(bookMenuItemBean, comicId);
                            }

                            // Runs in both branches; an add request keeps going after the popup
                            // closes, and its callbacks check the activity's state themselves.
                            dismiss();
                        }
                    });

                    mLlRootView.addView(convertView);
                }

                // With more than four lists, for example five, the scroll view is fixed at 300 dp;
                // otherwise the layout's height is kept.
                if (mBookCollectBeanList != null && mBookCollectBeanList.size() > 4) {
                    ViewGroup.LayoutParams layoutParams = mNestedScrollView.getLayoutParams();
                    layoutParams.height = PhoneHelper.getInstance().dp2Px(300);
                    mNestedScrollView.setLayoutParams(layoutParams);
                }


            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else {
            PhoneHelper.getInstance().show(resultBean.msg);
        }
    }

    /**
     * False for a null list or one whose comic_info fails Utils.isNotEmpty; otherwise true as soon
     * as an entry's comic_id equals comicId.
     */
    private boolean isCollectComic(BookListBean collectionBean) {
        if (collectionBean == null || !Utils.isNotEmpty(collectionBean.comic_info)) {
            return false;
        }
        for (BookComicInfoBean bookInfoBean : collectionBean.comic_info) {
            if (bookInfoBean.comic_id.equals(comicId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sends nothing unless a user is signed in and a list is given; the comic id is sent as
     * comic_id_list.
     */
    private void addBookMenuComic(BookListBean bookMenuItemBean, String comicIds) {
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean != null && bookMenuItemBean != null) {
            CanOkHttp.getInstance().url(Utils.getInterfaceApi("setbookinfo")).add("type", userBean.type).add("openid", userBean.openid)
                    .add("myuid", Utils.getUserId(userBean)).add("book_id", bookMenuItemBean.book_id).add("action", "addcomic")
                    .add("comic_id_list", comicIds).setTag(mActivity).setCacheType(0)
                    .post().setCallBack(new CanSimpleCallBack() {
                @Override
                public void onResponse(Object result) {
                    if (mActivity != null && !mActivity.isFinishing()) {
                        ResultBean resultBean = Utils.getResultBean(result);
                        if (resultBean != null) {
                            if (resultBean.status == 0) {
                                // On success, shows the list's title in a toast and posts an
                                // ACTION_ADD_COMIC_SUCCESS Intent on the default EventBus for any
                                // subscriber to handle.
                                NewToast.show(bookMenuItemBean.title, false);

                                EventBus.getDefault().post(new Intent("ACTION_ADD_COMIC_SUCCESS"));
                            } else if (!TextUtils.isEmpty(resultBean.msg)) {
                                PhoneHelper.getInstance().show(resultBean.msg);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(int code, int type, String failString) {
                    if (mActivity != null && !mActivity.isFinishing()) {
                        // Failure code 2 shows the network error string; any other code shows
                        // clear_fail.
                        PhoneHelper.getInstance().show(code == 2 ? R.string.msg_network_error : R.string.clear_fail);
                    }
                }
            });
        }
    }
}
