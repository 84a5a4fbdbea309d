/*
 * A RecyclerView adapter with a header shows comic covers under a header title and an optional
 * subtitle. Each child row shows a 3:4 cover image and a name, and opens the comic's detail page
 * when tapped. The header title is rendered as HTML. The subtitle comes from setSubtitle and is
 * read only when the header is bound, so it must be set before the header binds or the header must
 * be rebound. The footer layout id is 0, and setFooterView does nothing.
 */
package com.raldazo.icartoon.ui.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVHeaderFooterAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.RecommendItemBean;
import com.raldazo.icartoon.utils.Utils;

/**
 * recyclerview的头部，底部adpater
 */
public class ShieldComicAdapter extends CanRVHeaderFooterAdapter<RecommendItemBean, String, Object> {


    /**
     * Null or empty hides the subtitle row in the header.
     */
    private String subtitle;

    public ShieldComicAdapter(RecyclerView mRecyclerView) {
        // The item and header layouts are passed in, and 0 is given as the footer layout.
        super(mRecyclerView, R.layout.item_shield_item, R.layout.item_shield_header, 0);
    }


    /**
     * A 105 x 140 dp cover size, in a 3:4 ratio, is passed to the image loader for each child
     * cover.
     */
    private final int w = PhoneHelper.getInstance().dp2Px(105);
    private final int h = PhoneHelper.getInstance().dp2Px(140);

    @Override
    protected void setChildView(CanHolderHelper holder, int position, final RecommendItemBean bean) {
        holder.setText(R.id.tv_title, bean.comic_name);
        Utils.setDraweeImage((SimpleDraweeView) holder.getView(R.id.iv_item), Utils.replaceFrontUrl_3_4(bean.comic_id), w, h);
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the comic detail page with "book_list" as the source value.
                Utils.startDetailActivity(view, mContext, bean.comic_id, bean.comic_name, false, "book_list");
            }
        });
    }

    @Override
    protected void setHeaderView(CanHolderHelper holder, int position, String str) {
        // The header string is parsed with Html.fromHtml, so callers may pass markup.
        holder.getTextView(R.id.tv_title).setText(Html.fromHtml(str));
        LinearLayout subtitleLayout = holder.getView(R.id.ll_subtitle);
        TextView subtitleText = holder.getView(R.id.tv_subtitle);
        // Both branches set visibility, so a rebound header drops a subtitle that was cleared
        // since the last bind.
        if (!TextUtils.isEmpty(subtitle)) {
            subtitleLayout.setVisibility(View.VISIBLE);
            subtitleText.setText(subtitle);
        } else {
            subtitleLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setFooterView(CanHolderHelper holder, int position, Object o) {

    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
