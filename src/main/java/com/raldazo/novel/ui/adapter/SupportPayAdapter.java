/*
 * Shows a list of reward amounts with a single selected row, tracked by the select index; when the
 * custom-amount row is selected it turns into a text field. Clicking an unselected row reports it
 * through OnSelectListener.onSelect, stores it as select and rebinds every row, so the highlight
 * moves and either the custom field appears or the soft keyboard is hidden. Text typed into the
 * custom field is cleaned, capped at 99999 and reported through onInput. setSelect only stores the
 * index, so the caller has to refresh the adapter before the change shows.
 */
package com.raldazo.novel.ui.adapter;

import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.novel.model.SupportPayBean;

public class SupportPayAdapter extends CanRVAdapter<SupportPayBean> {
    /**
     * A value of -1 matches no position, so no row starts highlighted.
     */
    private int select = -1;
    private OnSelectListener onSelectListener;

    public void setSelect(int select) {
        this.select = select;
    }

    public SupportPayAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_support_pay);
    }

    @Override
    protected void setView(CanHolderHelper holderHelper, final int position, final SupportPayBean bean) {
        TextView tvCiyuan = (TextView) holderHelper.getView(R.id.tv_ciyuan);
        View viewSelect = holderHelper.getView(R.id.view_select);
        final EditText etCustom = (EditText) holderHelper.getView(R.id.et_custom);
        // Both views are reset to the unselected state first because a recycled row may still show
        // the custom field from an earlier bind.
        tvCiyuan.setVisibility(View.VISIBLE);
        etCustom.setVisibility(View.GONE);
        if (bean.isCustom) {//自定义打赏
            tvCiyuan.setText(mContext.getString(R.string.support_pay_custom));
        } else {
            tvCiyuan.setText(mContext.getString(R.string.support_amount_ciyuan, bean.ciyuan));
        }
        if (select == position) {
            viewSelect.setVisibility(View.VISIBLE);
            if (bean.isCustom) {
                tvCiyuan.setVisibility(View.GONE);
                etCustom.setVisibility(View.VISIBLE);
                // Focus and the soft keyboard are requested on every bind of the selected custom
                // row, and such a bind happens on each notifyDataSetChanged.
                etCustom.requestFocus();
                Utils.showSoftInput(mContext);
                String hint = mContext.getString(R.string.support_pay_min, String.valueOf(bean.min));
                SpannableString spannableString = new SpannableString(hint);
                // The hint is drawn at 12 dp over its whole length, because the true flag makes
                // the size density-independent; the span is wrapped in a SpannedString before it
                // is set.
                AbsoluteSizeSpan ass = new AbsoluteSizeSpan(12, true);
                spannableString.setSpan(ass, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                etCustom.setHint(new SpannedString(spannableString));
            }
        } else {
            viewSelect.setVisibility(View.GONE);
        }
        // The watcher from the previous bind is kept as a tag keyed by the field's own id.
        // Removing it first stops a recycled field from piling up watchers that each call onInput.
        Object oldWatcher = etCustom.getTag(R.id.et_custom);
        if (oldWatcher instanceof TextWatcher) {
            etCustom.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                int input = 0;
                // This strips one leading zero, and the replace re-enters this callback, so "007"
                // becomes "07" and then "7" before it is parsed.
                if (editable.length() > 1 && editable.toString().startsWith("0")) {
                    editable.replace(0, 1, "");
                }
                try {
                    // Empty or non-numeric text throws here and leaves input at 0, so clearing the
                    // field reports 0. For example, "123456" is over the cap, is replaced by
                    // "99999" and reports 99999.
                    int value = Integer.parseInt(editable.toString());
                    if (value > 99999) {
                        input = 99999;
                        editable.replace(0, editable.length(), "99999");
                    } else {
                        input = value;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (onSelectListener != null) {
                    onSelectListener.onInput(input);
                }
            }
        };
        etCustom.addTextChangedListener(watcher);
        etCustom.setTag(R.id.et_custom, watcher);
        holderHelper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the row that is already selected does nothing, so the custom field is
                // not rebuilt while the user is typing.
                if (position != select) {//点击非选中状态
                    if (onSelectListener != null) {
                        onSelectListener.onSelect(bean, position);
                    }
                    select = position;
                    // A full rebind is used because both the old and the new selected rows must
                    // redraw.
                    notifyDataSetChanged();
                    // For the custom row the rebind shows the field and the keyboard instead of
                    // hiding it.
                    if (!bean.isCustom) {
                        Utils.hideSoftInput(etCustom);
                    }
                }
            }
        });
    }

    @Override
    protected void setItemListener(CanHolderHelper holderHelper) {

    }

    public interface OnSelectListener {
        void onSelect(SupportPayBean bean, int position);
        void onInput(int ciyuan);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

}
