/*
 * Shows a list of borrow coupons in a full-screen dialog aligned to the bottom and reports the
 * coupon the user picks. In normal mode, tapping a coupon that passes isAble for the given comic
 * and chapter marks it in the adapter, passes it to OnSeletedListener and dismisses. Tapping the
 * unusable-coupon row requests those coupons from the server and opens a second instance of this
 * class with isInvalid true, which ignores every item tap. That instance is kept in
 * invalidBorrowCouponDialog, so later taps show it again without a new request.
 */
package com.raldazo.icartoon.ui.read;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.canyinghao.canadapter.CanOnItemListener;
import com.canyinghao.candialog.BaseAppCompatDialog;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canrecyclerview.CanItemDecoration;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.ComicBorrowCouponBean;
import com.raldazo.icartoon.model.ComicBorrowCouponData;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.WebActivity;
import com.raldazo.icartoon.ui.BorrowCouponReadUseAdapter;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;

import java.util.List;

/**
 * 借阅券对话框
 */
public class BorrowCouponReadUseDialog extends BaseAppCompatDialog {
    /**
     * Hosts the progress dialog for the request, and each reply checks isFinishing on it before
     * touching the UI.
     */
    private BaseActivity readActivity;
    private TextView tvTitle;
    private FrameLayout fvClose;
    private RecyclerViewEmpty recyclerView;
    private BorrowCouponReadUseAdapter adapter;
    private ProgressLoadingView loadingView;
    /**
     * May be null or empty; in that case the adapter's list is never set.
     */
    private List<ComicBorrowCouponBean> buyFRBorrowCouponBeans;
    private String comicId;
    private String chapterId;
    private ComicBorrowCouponBean curBorrowCoupon;
    private OnSeletedListener onSeletedListener;
    private View headerView;
    private boolean isInvalid;//是否是无效的券
    /**
     * Optional: when setUserBean was not called, the request falls back to the user from App and
     * gives up if that is null too.
     */
    private UserBean userBean;
    /**
     * Built on the first fetch that returns coupons and reused afterwards; it stays null while
     * fetches fail or return nothing.
     */
    private BorrowCouponReadUseDialog invalidBorrowCouponDialog;

    /**
     * comicId and chapterId feed isAble; the invalid-mode instance passes null for them, for the
     * listener and for the current coupon, because its item taps return early.
     */
    public BorrowCouponReadUseDialog(final OnSeletedListener onSeletedListener, BaseActivity context, List<ComicBorrowCouponBean> buyFRBorrowCouponBeans, ComicBorrowCouponBean curBorrowCoupon, String comicId, String chapterId, boolean isInvalid) {
        super(context, R.style.CustomDialog);
        this.readActivity = context;
        this.isInvalid = isInvalid;
        this.buyFRBorrowCouponBeans = buyFRBorrowCouponBeans;
        this.onSeletedListener = onSeletedListener;
        this.curBorrowCoupon = curBorrowCoupon;
        this.comicId = comicId;
        this.chapterId = chapterId;

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_free_coupon_read_use, null);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        fvClose = (FrameLayout) view.findViewById(R.id.fl_close);
        recyclerView = (RecyclerViewEmpty) view.findViewById(R.id.can_content_view);

        LinearLayoutManagerFix layoutManager = new LinearLayoutManagerFix(context);
        recyclerView.setLayoutManager(layoutManager);
        CanItemDecoration decoration = new CanItemDecoration().setHeight(PhoneHelper.getInstance().dp2Px(23));
        recyclerView.addItemDecoration(decoration);

        adapter = new BorrowCouponReadUseAdapter(recyclerView, comicId, chapterId, curBorrowCoupon, isInvalid);
        recyclerView.setAdapter(adapter);
        loadingView = (ProgressLoadingView) view.findViewById(R.id.loadingView);
        headerView = view.findViewById(R.id.header_view);

        setContentView(view);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        // getWindow may return null, and then all window setup is skipped; otherwise the window is
        // full screen, bottom-aligned, edge to edge with no decor padding, and has a transparent
        // background.
        Window window = getWindow();
        if (window != null) {
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (Utils.isMaxLOLLIPOP()) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            }
            window.setGravity(Gravity.BOTTOM);
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setBackgroundDrawableResource(R.color.colorTransparent);

            // Changing these fields alone does not update the window; setAttributes applies both
            // sizes and the animation style together.
            final WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            lp.windowAnimations = R.style.DialogAnimation;
            window.setAttributes(lp);
        }

        if (this.buyFRBorrowCouponBeans != null && this.buyFRBorrowCouponBeans.size() != 0) {
            adapter.setList(buyFRBorrowCouponBeans);
        }

        adapter.setOnItemListener(new CanOnItemListener() {
            @Override
            public void onItemChildClick(View view, final int position) {
                // In invalid mode the list is display only, so every child tap is ignored,
                // including the unusable-coupon row.
                if (isInvalid) {
                    return;
                }
                if (view.getId() == R.id.ll_coupon || view.getId() == R.id.tv_des) {
                    ComicBorrowCouponBean bean = adapter.getItem(position);
                    // A coupon that fails isAble for this comic and chapter is ignored, and the
                    // dialog stays open.
                    if (!bean.isAble(BorrowCouponReadUseDialog.this.comicId, BorrowCouponReadUseDialog.this.chapterId)) {
                        return;
                    }
                    // The adapter is updated before the callback and dismiss, so it marks the
                    // chosen coupon if this dialog is shown again.
                    adapter.setCurCouponBean(bean);
                    if (onSeletedListener != null) {
                        onSeletedListener.onSeletedBorrowCoupon(bean);
                    }
                    dismiss();
                } else if (view.getId() == R.id.tv_unable_coupon_view) {
                    // Reuse path: an instance that is already showing is left alone, and a hidden
                    // one is shown again.
                    if (invalidBorrowCouponDialog != null) {
                        if (!invalidBorrowCouponDialog.isShowing()) {
                            invalidBorrowCouponDialog.show();
                        }
                        return;
                    }
                    getInvalidBorrowCoupon();

                }
            }
        });

        // One listener serves both the close button and header_view, so tapping either of them
        // only dismisses.
        View.OnClickListener cloRes = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        };
        fvClose.setOnClickListener(cloRes);
        headerView.setOnClickListener(cloRes);
        tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebActivity.startActivity(context, view, Constants.horn_desc);
            }
        });

        // The title shows 失效券 in invalid mode and 借阅券 otherwise.
        tvTitle.setText(isInvalid ? "失效券" : "借阅券");


    }

    /**
     * Must be called before the unusable-coupon row is tapped for this user to be used in the
     * request.
     */
    public void setUserBean(UserBean userBean) {
        this.userBean = userBean;
    }

    /**
     * 获取无效借阅券列表
     */
    private void getInvalidBorrowCoupon() {
        // The progress dialog is shown first; the missing-user exit below cancels it, and so do
        // both callbacks while the activity is still alive.
        readActivity.showProgressDialog("");
        if (userBean == null) {
            userBean = App.getInstance().getUserBean();
        }
        if (userBean == null) {
            readActivity.cancelProgressDialog();
            return;
        }

        // Asks for page 1 with size 9999, so up to 9999 coupons arrive in one reply; the authcode
        // goes in the authorization header, while client-version is sent as a parameter.
        CanOkHttp.getInstance().setCacheType(0)
                .setTag(readActivity)
                .url(Utils.getInterfaceApi("shop_getborrowcoupon"))
                .add("openid", userBean.openid)
                .add("type", userBean.type)
                .add("page", "1")
                .add("effect_type", "0")
                .add("size", "9999")
                .addHeader("authorization", userBean.auth_data.authcode)
                .add("client-version", PhoneHelper.getInstance().getVersion())
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object o) {
                        // A reply that arrives after the activity started finishing is dropped
                        // before it touches any dialog.
                        if (readActivity == null || readActivity.isFinishing()) {
                            return;
                        }
                        readActivity.cancelProgressDialog();
                        ResultBean resultBean = Utils.getResultBean(o);
                        ComicBorrowCouponData result = null;
                        // Only status 0 is parsed; a parse error is printed and leaves result
                        // null, which is then handled like an empty list.
                        if (resultBean != null && resultBean.status == 0) {
                            try {
                                result = JSON.parseObject(resultBean.data, ComicBorrowCouponData.class);
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }
                        // No data means a toast and no dialog, and nothing is cached, so the next
                        // tap requests again.
                        if (result == null || result.data == null || result.data.size() == 0) {
                            PhoneHelper.getInstance().show("暂无失效券");
                            return;
                        }
                        if (invalidBorrowCouponDialog == null) {
                            // The second instance gets no listener and isInvalid true, so it only
                            // displays result.data.
                            invalidBorrowCouponDialog = new BorrowCouponReadUseDialog(null, readActivity, result.data, null, null, null, true);
                        }
                        invalidBorrowCouponDialog.show();
                    }

                    @Override
                    public void onFailure(int i, int i1, String s) {
                        if (readActivity == null || readActivity.isFinishing()) {
                            return;
                        }
                        readActivity.cancelProgressDialog();
                        PhoneHelper.getInstance().show(R.string.msg_network_error);
                    }
                });
    }


    /**
     * Receives the coupon picked in normal mode; the listener may be null, and then a pick only
     * updates the adapter and closes the dialog.
     */
    public interface OnSeletedListener {
        void onSeletedBorrowCoupon(ComicBorrowCouponBean curBorrowCoupong);
    }

}
