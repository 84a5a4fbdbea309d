/*
 * A bottom sheet that lists bank cards and reports the chosen card to a listener. The Builder
 * creates the dialog and attaches the listener through a private setter. Each show() rebuilds the
 * list adapter with three placeholder BankCardBean objects. It forwards item child clicks with the
 * bean at the clicked position. The close icon dismisses the sheet, and the add-card row dismisses
 * it and then opens AddBankCardActivity.
 */
package com.raldazo.icartoon.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.canadapter.CanOnItemListener;
import com.canyinghao.candialog.BaseAppCompatDialog;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.model.BankCardBean;
import com.raldazo.icartoon.ui.adapter.SelectBankCardAdapter;
import com.raldazo.icartoon.ui.extension.AddBankCardActivity;
import com.raldazo.icartoon.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class SelectBankCardDialog extends BaseAppCompatDialog {
    /**
     * Used for the list's layout manager and for starting the add-card activity.
     */
    private Context context;

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.can_content_view)
    RecyclerViewEmpty recyclerViewEmpty;
    @BindView(R.id.ll_add_bank_card)
    LinearLayout llAddBankCard;

    /**
     * Stays null unless it is set through the Builder; item clicks are then ignored.
     */
    private SelectBankCardListener clickListener;
    private SelectBankCardAdapter mSelectBankCardAdapter;
    public interface SelectBankCardListener {
        public void onSelectBankCard(View view, BankCardBean bankCardBean);
    }

    /**
     * The dialog is created in the Builder's constructor, so create() returns that same instance
     * every time it is called.
     */
    public static class Builder {
        private SelectBankCardDialog dialog;

        public Builder(Context context) {
            dialog = new SelectBankCardDialog(context);
        }

        public Builder setOnSelectBankCrdListener(SelectBankCardListener clickListener) {
            dialog.setOnSelectBankCrdListener(clickListener);
            return this;
        }

        public SelectBankCardDialog create() {
            return dialog;
        }
    }

    public SelectBankCardDialog(Context context) {
        super(context);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_select_bank_card, null);
        setContentView(view);
        ButterKnife.bind(this, view);

        Window window = this.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setBackgroundDrawableResource(R.color.colorTransparent);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Full width but only as tall as its content, anchored to the bottom with a
            // transparent window background.
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.windowAnimations = R.style.DialogAnimation;
            window.setAttributes(lp);
        }
        // Both the back key and outside touches can dismiss the sheet.
        setCancelable(true);
    }

    /**
     * A new adapter is built on every call, so each show() replaces the list rather than adding to
     * it. The list always holds three default-constructed beans.
     */
    private void initCardData() {
        mSelectBankCardAdapter = new SelectBankCardAdapter(recyclerViewEmpty);
        recyclerViewEmpty.setLayoutManager(new LinearLayoutManagerFix(context));
        recyclerViewEmpty.setAdapter(mSelectBankCardAdapter);
        List<BankCardBean> bankCardBeans = new ArrayList<>();

        for (int index = 0; index < 3; index++) {
            bankCardBeans.add(new BankCardBean());
        }

        mSelectBankCardAdapter.setList(bankCardBeans);
        mSelectBankCardAdapter.setOnItemListener(new CanOnItemListener() {
            @Override
            public void onItemChildClick(View view, int position) {
                if (null != clickListener) {
                    // The position is mapped back to its bean through the current adapter, which
                    // is the one created by the latest show().
                    clickListener.onSelectBankCard(view, mSelectBankCardAdapter.getItem(position));
                }
            }
        });
    }

    @OnClick({R.id.iv_close, R.id.ll_add_bank_card})
    public void onClickButterKnife(View view) {
        // Utils.noMultiClick is applied to the view before any action is taken.
        Utils.noMultiClick(view);
        int id = view.getId();
        if (R.id.iv_close == id) {
            dismiss();
        } else if (R.id.ll_add_bank_card == id) {
            //跳转到添加绑定银行卡页面
            dismiss();
            // The activity is started with the dialog's construction context after the sheet has
            // been dismissed.
            AddBankCardActivity.startActivity(context);
        }
    }

    @Override
    public void show() {
        // The window is shown first and the list is filled afterwards, so the data depends on
        // show() being called and not on construction.
        super.show();
        initCardData();
    }

    /**
     * It is private, so only the Builder, being a nested class, can set the listener.
     */
    private void setOnSelectBankCrdListener(SelectBankCardListener listener){
        this.clickListener = listener;
    }
}
