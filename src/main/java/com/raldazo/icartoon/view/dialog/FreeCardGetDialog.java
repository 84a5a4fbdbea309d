/*
 * Shows a centered dialog that lists coupons and can only be closed with its buttons. The caller
 * passes the list through setFreeCardDetailBeans, directly or through Builder, and that method
 * hands it to the adapter and sets the list's height. The close button only dismisses. The get
 * button dismisses and then posts an Intent with a fixed action string on the default EventBus for
 * any subscriber. show is skipped while the host activity is finishing, and dismiss is skipped
 * then too, or when the dialog is not showing.
 */
package com.raldazo.icartoon.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.candialog.BaseAppCompatDialog;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.FreeCardDialogBean;
import com.raldazo.icartoon.ui.adapter.FreeCardDialogAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 点券获得弹窗
 */

public class FreeCardGetDialog extends BaseAppCompatDialog {

    @BindView(R.id.recycler_cards)
    RecyclerViewEmpty recyclerCards;

    @BindView(R.id.btn_get)
    Button btn_get;
    /**
     * The constructor casts its Context to BaseActivity, so any other context throws
     * ClassCastException. show and dismiss check this field.
     */
    private final BaseActivity mContext;

    /**
     * 当前漫画ID
     */
    private String comicId;




    private FreeCardDialogAdapter mFreeCardDialogAdapter;

    /**
     * This is the last list given, and it may be null. setList treats null like an empty or
     * single-item list.
     */
    private List<FreeCardDialogBean.CouponsBean> freeCards;

    public FreeCardGetDialog(Context context, String comicId) {
        super(context);
        this.mContext = (BaseActivity) context;
        this.comicId = comicId;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_free_card_get, null);
        setContentView(view);
        // Binding has to follow inflation, because recyclerCards is used right below.
        ButterKnife.bind(this, view);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            // Zero decor padding and a transparent background let the content use the full window
            // width set below.
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setBackgroundDrawableResource(R.color.colorTransparent);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);
        }

        // Back presses and outside touches do not close the dialog, so only btn_close or btn_get
        // can.
        setCancelable(false);

        mFreeCardDialogAdapter = new FreeCardDialogAdapter(recyclerCards);
        recyclerCards.setLayoutManager(new LinearLayoutManagerFix(mContext));
        recyclerCards.setAdapter(mFreeCardDialogAdapter);
    }

    public void setFreeCardDetailBeans(List<FreeCardDialogBean.CouponsBean> freeCards) {
        this.freeCards = freeCards;
        setList();
    }

    @OnClick({R.id.btn_close, R.id.btn_get})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_close:
                FreeCardGetDialog.this.dismiss();
                break;
            case R.id.btn_get:
                FreeCardGetDialog.this.dismiss();
                // The event is posted after dismissing and carries only the action string, with no
                // extras and no comicId.
                EventBus.getDefault().post(new Intent("ACTION_ACHIEVE_FREE_COUPON_SUCCESS"));
                break;
        }
    }

    @Override
    public void show() {
        if (mContext != null && !mContext.isFinishing()) {
            super.show();
        }

    }

    @Override
    public void dismiss() {
        // Dismissing an already hidden dialog, or one whose activity is finishing, does nothing.
        if (mContext != null && !mContext.isFinishing() && isShowing()) {
            super.dismiss();
        }
    }


    /**
     * The dialog is built at once. Call setFreeCardDetailBeans before show so the list and its
     * height are set when it appears.
     */
    public static class Builder {
        private FreeCardGetDialog dialog;

        public Builder(Activity activity, String comicId) {
            dialog = new FreeCardGetDialog(activity, comicId);
        }

        public Builder setFreeCardDetailBeans(List<FreeCardDialogBean.CouponsBean> freeCards) {
            dialog.setFreeCardDetailBeans(freeCards);
            return this;
        }


        public Builder show() {
            dialog.show();
            return this;
        }

    }

    private void setList() {
        mFreeCardDialogAdapter.setList(freeCards);
        // For example, two or more coupons make the list 170dp tall, while one, none or null makes
        // it 96dp. The existing LayoutParams object is changed in place.
        if (freeCards != null && freeCards.size() > 1) {
            recyclerCards.getLayoutParams().height = PhoneHelper.getInstance().dp2Px(170);
        } else {
            recyclerCards.getLayoutParams().height = PhoneHelper.getInstance().dp2Px(96);
        }
    }
}
