/*
 * Lists diamond records, each with its content, a relative time and a fixed icon. dealDetail
 * styles the label up to a colon in a detail string.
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

public class MhtWalletDiamondDetailAdapter extends CanRVAdapter<DiamondDetailBean.DiamondRecord> {

    public MhtWalletDiamondDetailAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_diamond_detail_mht);
    }

    @Override
    protected void setView(CanHolderHelper helper, int position, DiamondDetailBean.DiamondRecord diamondRecord) {
        helper.setText(R.id.tv_desc, diamondRecord.content);
        helper.setText(R.id.tv_time, DateHelper.getInstance().getRencentTime(diamondRecord.time));
        helper.setImageResource(R.id.iv_logo, R.mipmap.icon_mine_guobi);
    }

    @Override
    protected void setItemListener(CanHolderHelper helper) {
    }

    /**
     * Empty input returns null. An ASCII colon is searched first, with a full-width colon as
     * fallback; with neither, the text comes back unstyled. Otherwise both spans run through the
     * colon, e.g. "Buy:5" styles its first 4 characters.
     */
    private SpannableString dealDetail(String detail) {
        if (TextUtils.isEmpty(detail)) {
            return null;
        }

        SpannableString ss = new SpannableString(detail);
        int colonPosition = detail.indexOf(":");
        if (colonPosition < 0 || colonPosition > detail.length() - 1) {
            colonPosition = detail.indexOf("：");
        }
        if (colonPosition < 0 || colonPosition > detail.length() - 1) {
            return ss;
        }

        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FA7669"));
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.17f);
        ss.setSpan(span, 0, colonPosition + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(sizeSpan, 0, colonPosition + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return ss;
    }

}
