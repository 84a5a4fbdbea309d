/*
 * Shows a bottom-anchored, full-screen dialog that lists the reader's free coupons for one comic
 * chapter. Tapping a usable coupon marks it in the adapter, passes it to the OnSeletedListener and
 * closes the dialog. When built with isInvalid true, the same class lists expired coupons: taps
 * are ignored and the title changes. In the normal dialog, tapping the tv_unable_coupon_view child
 * fetches the expired list from the server once. It then opens a nested invalid-mode instance of
 * this class, which later taps show again. The user for that request comes from setUserBean, or
 * from the App instance when none was set.
 */
package com.raldazo.icartoon.ui.read;

import android.content.Intent;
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
import com.raldazo.icartoon.model.ComicFreeCouponBean;
import com.raldazo.icartoon.model.ComicFreeCouponData;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.WebActivity;
import com.raldazo.icartoon.ui.adapter.FreeCouponReadUseAdapter;
import com.raldazo.icartoon.ui.mine.ShieldComicActivity;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;

import java.util.List;

/**
 * 免费券对话框
 */
public class FreeCouponReadUseDialog extends BaseAppCompatDialog {
    /**
     * Host activity: it shows and cancels the progress dialog around the request, tags the
     * request, and is checked for finishing in both callbacks.
     */
    private BaseActivity readActivity;
    private TextView tvTitle;
    private FrameLayout fvClose;
    private RecyclerViewEmpty recyclerView;
    private FreeCouponReadUseAdapter adapter;
    private ProgressLoadingView loadingView;
    private List<ComicFreeCouponBean> buyFRFreeCouponBeans;
    private String comicId;
    private String chapterId;
    private ComicFreeCouponBean curFreeCoupon;
    private OnSeletedListener onSeletedListener;
    private View headerView;
    private boolean isInvalid;//是否是无效的券
    private UserBean userBean;
    /**
     * Nested expired-coupon dialog. It is created only after the first successful fetch and then
     * kept, so later taps reshow it without another request.
     */
    private FreeCouponReadUseDialog invalidfreeCouponDialog;

    /**
     * The invalid-mode instance built by getInvalidFreeCoupon passes null for the listener,
     * current coupon, comicId and chapterId, so nothing in it can select a coupon.
     */
    public FreeCouponReadUseDialog(final OnSeletedListener onSeletedListener, BaseActivity context, List<ComicFreeCouponBean> buyFRFreeCouponBeans, ComicFreeCouponBean curFreeCoupon, String comicId, String chapterId, boolean isInvalid) {
        super(context, R.style.CustomDialog);
        this.readActivity = context;
        this.isInvalid = isInvalid;
        this.buyFRFreeCouponBeans = buyFRFreeCouponBeans;
        this.onSeletedListener = onSeletedListener;
        this.curFreeCoupon = curFreeCoupon;
        this.comicId = comicId;
        this.chapterId = chapterId;

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_free_coupon_read_use, null);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        fvClose = (FrameLayout) view.findViewById(R.id.fl_close);
        recyclerView = (RecyclerViewEmpty) view.findViewById(R.id.can_content_view);

        LinearLayoutManagerFix layoutManager = new LinearLayoutManagerFix(context);
        recyclerView.setLayoutManager(layoutManager);
        // Adds 23dp of spacing between coupon rows, converted to pixels for the device.
        CanItemDecoration decoration = new CanItemDecoration().setHeight(PhoneHelper.getInstance().dp2Px(23));
        recyclerView.addItemDecoration(decoration);

        adapter = new FreeCouponReadUseAdapter(recyclerView, comicId, chapterId, curFreeCoupon, isInvalid);
        recyclerView.setAdapter(adapter);
        loadingView = (ProgressLoadingView) view.findViewById(R.id.loadingView);
        headerView = view.findViewById(R.id.header_view);

        setContentView(view);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        Window window = getWindow();
        if (window != null) {
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is added only when Utils.isMaxLOLLIPOP() returns
            // true, because the flag exists only from Android 5.0.
            if (Utils.isMaxLOLLIPOP()) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            }
            window.setGravity(Gravity.BOTTOM);
            // Zero decor padding, MATCH_PARENT size and a transparent background let the layout
            // fill the whole screen, so header_view can act as a tap-to-close area above the list.
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setBackgroundDrawableResource(R.color.colorTransparent);

            final WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            lp.windowAnimations = R.style.DialogAnimation;
            window.setAttributes(lp);
        }

        // A null or empty list leaves the adapter untouched instead of setting an empty list.
        if (this.buyFRFreeCouponBeans != null && this.buyFRFreeCouponBeans.size() != 0) {
            adapter.setList(buyFRFreeCouponBeans);
        }

        adapter.setOnItemListener(new CanOnItemListener() {
            @Override
            public void onItemChildClick(View view, final int position) {
                // In invalid mode every child click returns here, so expired coupons can never be
                // selected.
                if (isInvalid) {
                    return;
                }
                if (view.getId() == R.id.ll_coupon) {
                    ComicFreeCouponBean bean = adapter.getItem(position);
                    // isAble is checked against this dialog's comic and chapter. Tapping a coupon
                    // that fails the check does nothing, and the dialog stays open.
                    if (!bean.isAble(FreeCouponReadUseDialog.this.comicId, FreeCouponReadUseDialog.this.chapterId)) {
                        return;
                    }
                    // The adapter records the choice before the listener is told and the dialog
                    // closes.
                    adapter.setCurCouponBean(bean);
                    if (onSeletedListener != null) {
                        onSeletedListener.onSeletedFreeCoupon(bean);
                    }
                    dismiss();
                } else if (view.getId() == R.id.tv_unable_coupon_view) {
                    // Once the nested dialog exists, it is only reshown if hidden. No second
                    // request is sent.
                    if (invalidfreeCouponDialog != null) {
                        if (!invalidfreeCouponDialog.isShowing()) {
                            invalidfreeCouponDialog.show();
                        }
                        return;
                    }
                    getInvalidFreeCoupon();

                } else if (view.getId() == R.id.tv_des) {
                    ComicFreeCouponBean bean = adapter.getItem(position);
                    // Tapping the description of a type 1 coupon opens ShieldComicActivity and
                    // leaves this dialog open. For other types, the tap selects the coupon just as
                    // tapping the coupon itself does.
                    if (bean.type == 1) {
                        Utils.startActivity(null, context, new Intent(context, ShieldComicActivity.class));
                    } else {
                        if (!bean.isAble(FreeCouponReadUseDialog.this.comicId, FreeCouponReadUseDialog.this.chapterId)) {
                            return;
                        }
                        adapter.setCurCouponBean(bean);
                        if (onSeletedListener != null) {
                            onSeletedListener.onSeletedFreeCoupon(bean);
                        }
                        dismiss();
                    }
                }
            }
        });

        // One listener closes the dialog from both the close button and the header area.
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

        tvTitle.setText(isInvalid ? "失效券" : "免费券");


    }

    /**
     * This takes effect only if called before the first expired-coupon request. Otherwise
     * getInvalidFreeCoupon falls back to the App user.
     */
    public void setUserBean(UserBean userBean) {
        this.userBean = userBean;
    }

    /**
     * 获取无效免费券列表
     */
    private void getInvalidFreeCoupon() {
        // The progress dialog is shown first, so each exit path below must cancel it, including
        // the early return when no user exists.
        readActivity.showProgressDialog("");
        if (userBean == null) {
            userBean = App.getInstance().getUserBean();
        }
        // With no user from either source, the request is skipped silently and no message is
        // shown.
        if (userBean == null) {
            readActivity.cancelProgressDialog();
            return;
        }

        // Uncached GET for page 1 with size 9999, so the whole list arrives in one page. openid
        // and type are sent as parameters, and the user's authcode goes in the authorization
        // header.
        CanOkHttp.getInstance().setCacheType(0)
                .setTag(readActivity)
                .url(Utils.getInterfaceApi("shop_getfreecoupon"))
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
                        // The response can arrive after the activity is finishing. In that case
                        // nothing is touched, and the progress dialog is not cancelled here.
                        if (readActivity == null || readActivity.isFinishing()) {
                            return;
                        }
                        readActivity.cancelProgressDialog();
                        ResultBean resultBean = Utils.getResultBean(o);
                        ComicFreeCouponData result = null;
                        // Only status 0 is parsed. A parse exception is printed and leaves result
                        // null, which ends in the same "no expired coupons" toast as an empty
                        // list.
                        if (resultBean != null && resultBean.status == 0) {
                            try {
                                result = JSON.parseObject(resultBean.data, ComicFreeCouponData.class);
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }
                        if (result == null || result.data == null || result.data.size() == 0) {
                            PhoneHelper.getInstance().show("暂无失效券");
                            return;
                        }
                        // The nested dialog is built once, from the first non-empty result. A
                        // later response would show that same instance with its original list.
                        if (invalidfreeCouponDialog == null) {
                            invalidfreeCouponDialog = new FreeCouponReadUseDialog(null, readActivity, result.data, null, null, null, true);
                        }
                        invalidfreeCouponDialog.show();
                    }

                    @Override
                    public void onFailure(int i, int i1, String s) {
                        // The same finishing check as in onResponse. Otherwise the progress dialog
                        // is cancelled and a generic network-error toast is shown.
                        if (readActivity == null || readActivity.isFinishing()) {
                            return;
                        }
                        readActivity.cancelProgressDialog();
                        PhoneHelper.getInstance().show(R.string.msg_network_error);
                    }
                });
    }


    /**
     * Called with the chosen coupon just before the dialog closes. A null listener is allowed and
     * simply skipped.
     */
    public interface OnSeletedListener {
        void onSeletedFreeCoupon(ComicFreeCouponBean curFreeCoupong);
    }

}
