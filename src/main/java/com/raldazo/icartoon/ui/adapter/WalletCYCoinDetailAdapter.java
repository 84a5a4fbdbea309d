/*
 * Binds each coin record into a row of the item_cycoin_detail layout, which the CanRVAdapter base
 * inflates before calling setView for each position. A row shows the description, a relative time
 * from DateHelper's getRencentTime, and the amount with a sign chosen by the isget flag.
 */
package com.raldazo.icartoon.ui.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.model.CYCoinDetailBean;

public class WalletCYCoinDetailAdapter extends CanRVAdapter<CYCoinDetailBean.CyCoinItem> {

    public WalletCYCoinDetailAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_cycoin_detail);
    }

    @Override
    protected void setView(CanHolderHelper helper, int position, CYCoinDetailBean.CyCoinItem cyCoinItem) {
        helper.setText(R.id.tv_desc, cyCoinItem.prefix_str);
        helper.setText(R.id.tv_time, DateHelper.getInstance().getRencentTime(cyCoinItem.created_time));
        // Only isget equal to 1 gives a plus sign. Any other value, including 0, shows the amount
        // as a deduction: cost_number 50 becomes "-50".
        if (1 == cyCoinItem.isget) {
            helper.setText(R.id.tv_change, "+"+cyCoinItem.cost_number);
        } else {
            helper.setText(R.id.tv_change, "-"+cyCoinItem.cost_number);
        }
    }

    /**
     * Builds range as a prefix, followed by a full-width colon, in a fixed color and at 1.17 times
     * the size. It then appends content unstyled. An empty range or content is skipped, so two
     * empty inputs give an empty builder.
     */
    private SpannableStringBuilder dealDetail(String range, String content) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(range)) {
            SpannableString spanPre = new SpannableString(range + "：");
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FA7669"));
            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.17f);

            // The span end is range.length() + 1 so that it also covers the added colon. For range
            // "VIP" the span runs over indices 0 to 3, that is "VIP：".
            spanPre.setSpan(span, 0, range.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanPre.setSpan(sizeSpan, 0, range.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ssb.append(spanPre);
        }
        if (!TextUtils.isEmpty(content)) {
            ssb.append(content);
        }
        return ssb;
    }

    @Override
    protected void setItemListener(CanHolderHelper helper) {

    }
}
