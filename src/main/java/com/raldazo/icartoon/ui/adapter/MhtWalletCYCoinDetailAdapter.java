/*
 * Lists coin transaction records. Each row shows the prefix and tail strings joined by a
 * full-width colon, a relative time from created_time, and one of two icons chosen by isget.
 * dealDetail builds styled text: a colored, enlarged title with its colon, followed by plain
 * content.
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

public class MhtWalletCYCoinDetailAdapter extends CanRVAdapter<CYCoinDetailBean.CyCoinItem> {

    public MhtWalletCYCoinDetailAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_cycoin_detail_mht);
    }

    @Override
    protected void setView(CanHolderHelper helper, int position, CYCoinDetailBean.CyCoinItem cysJSONObject) {
        // String concatenation prints "null" for a null part rather than throwing.
        helper.setText(R.id.tv_desc, cysJSONObject.prefix_str+"："+cysJSONObject.tail_str);
        helper.setText(R.id.tv_time, DateHelper.getInstance().getRencentTime(cysJSONObject.created_time));
        // Only isget equal to 1 selects the cycoin_in icon; every other value, including 0, gets
        // icon_mine_ciyuan.
        if (1==cysJSONObject.isget){
            helper.setImageResource(R.id.iv_logo, R.mipmap.cycoin_in);
        }else {
            helper.setImageResource(R.id.iv_logo, R.mipmap.icon_mine_ciyuan);
        }
    }

    @Override
    protected void setItemListener(CanHolderHelper helper) {

    }

    /**
     * Both spans cover title.length()+1 characters, so the colon is styled too; e.g. title "Sign"
     * styles 5 characters. An empty title yields only the content, and with both empty the builder
     * is empty.
     */
    private SpannableStringBuilder dealDetail(String title,String content) {
        SpannableStringBuilder spannableStringBuilder=new SpannableStringBuilder();
        if (!TextUtils.isEmpty(title)) {
            SpannableString ss = new SpannableString(title + "：");
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FA7669"));
            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.17f);
            ss.setSpan(span, 0, title.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(sizeSpan, 0, title.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(ss);
        }
        if (!TextUtils.isEmpty(content)) {
            spannableStringBuilder.append(content);
        }

        return spannableStringBuilder;
    }

}
