/*
 * Shows a dialog with a list of rules, each a title plus content that may contain HTML, and a
 * confirm button. onCrate inflates the layout, binds the fields, and attaches a CoinRulesAdapter
 * to the list. The setters use mConfirm and the adapter, so they depend on onCrate having run
 * first. setData copies the given rules into the dialog's own list before handing that list to the
 * adapter.
 */
package com.raldazo.icartoon.view.dialog;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.canyinghao.candialog.CanBaseDialog;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.model.HelpBean;

import java.util.ArrayList;
import java.util.List;

public class CoinAlertDialog extends CanBaseDialog {

    @BindView(R.id.rv_rules)
    RecyclerViewEmpty mRules;

    @BindView(R.id.tv_confirm)
    TextView mConfirm;

    private CoinRulesAdapter walletHelpAdapter;
    /**
     * The dialog's own list, so later changes to the caller's list do not alter what is shown.
     */
    private List<HelpBean.Rule> mRulesData = new ArrayList<>();

    public CoinAlertDialog(Activity ctx) {
        super(ctx);
    }

    public CoinAlertDialog(Activity ctx, AttributeSet attrs) {
        super(ctx, attrs);
    }

    public CoinAlertDialog(Activity ctx, AttributeSet attrs, int defStyle) {
        super(ctx, attrs, defStyle);
    }

    @Override
    protected void onCrate() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_coin_alert, null);
        setContentView(view);
        ButterKnife.bind(this, view);

        initData();
    }

    private void initData() {

        mRules.setLayoutManager(new LinearLayoutManagerFix(mContext));

        walletHelpAdapter = new CoinRulesAdapter(mRules);
        mRules.setAdapter(walletHelpAdapter);

    }

    public void setConfirmListener(View.OnClickListener listener) {
        // A null listener is ignored, and any earlier listener stays attached.
        if (listener == null) {
            return;
        }

        mConfirm.setOnClickListener(listener);
    }

    public void setConfirmText(String txt) {
        // Null or empty text falls back to the opr_confirm string.
        if (TextUtils.isEmpty(txt)) {
            mConfirm.setText(R.string.opr_confirm);
            return;
        }

        mConfirm.setText(txt);
    }

    public void setConfirmText(int resId) {
        mConfirm.setText(resId);
    }

    /**
     * A null rules list makes addAll throw. An empty list clears the display.
     */
    public void setData(List<HelpBean.Rule> rules) {
        mRulesData.clear();
        mRulesData.addAll(rules);

        walletHelpAdapter.setList(mRulesData);
    }

    /**
     * An inner class; each row shows one rule's title and content.
     */
    public class CoinRulesAdapter extends CanRVAdapter<HelpBean.Rule> {

        public CoinRulesAdapter(RecyclerView rView) {
            super(rView, R.layout.item_coin_alert);
        }

        @Override
        protected void setView(CanHolderHelper helper, int position, HelpBean.Rule obj) {
            helper.setText(R.id.tv_rule_name, obj.title);
            TextView mContent = (TextView) helper.getView(R.id.tv_rule_content);
            // Rule content may carry HTML markup; fall back to plain text if parsing fails
            try {
                mContent.setText(Html.fromHtml(obj.content));
            } catch (Exception e) {
                e.printStackTrace();
                mContent.setText(obj.content);
            }
        }

        /**
         * Adds no item listeners, so rows do not respond to taps through this adapter.
         */
        @Override
        protected void setItemListener(CanHolderHelper helper) {

        }
    }

}
