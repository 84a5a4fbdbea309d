/*
 * Binds each diamond record into item_diamond_detail, showing its content text and a relative time
 * from DateHelper's getRencentTime. The private dealDetail helper can style the text up to its
 * first colon, but setView sets the content as plain text.
 */
package com.raldazo.icartoon.ui.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.model.DiamondDetailBean;

/**
 * 钻石帖详情
 */

public class WalletDiamondDetailAdapter extends CanRVAdapter<DiamondDetailBean.DiamondRecord> {

    public WalletDiamondDetailAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_diamond_detail);
    }

    @Override
    protected void setView(CanHolderHelper helper, int position, DiamondDetailBean.DiamondRecord diamondBean) {
        helper.setText(R.id.tv_diamond_detail, diamondBean.content);
        helper.setText(R.id.tv_diamond_time, DateHelper.getInstance().getRencentTime(diamondBean.time));
    }

    /**
     * Returns null for empty input. Otherwise it styles the prefix through the first ASCII colon,
     * or the first full-width colon if there is none, with a fixed color and at 1.17 times the
     * size.
     */
    private SpannableString dealDetail(String str) {
        if (TextUtils.isEmpty(str))
            return null;

        SpannableString spanPre = new SpannableString(str);
        int index = str.indexOf(":");
        // indexOf returns either -1 or an index within the string, so the full-width fallback runs
        // only when no ASCII colon exists.
        if (index < 0 || index > str.length() - 1)
            index = str.indexOf("：");

        // If neither colon is found, index stays -1 and the string is returned with no spans.
        if (index >= 0 && index <= str.length() - 1) {
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FA7669"));
            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.17f);

            // The end is index + 1, so the colon itself is included. In "Gift:5" the colon is at
            // 4, so characters 0 to 4 are styled and "5" stays plain.
            spanPre.setSpan(span, 0, index + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanPre.setSpan(sizeSpan, 0, index + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spanPre;
    }

    @Override
    protected void setItemListener(CanHolderHelper helper) {

    }
}
