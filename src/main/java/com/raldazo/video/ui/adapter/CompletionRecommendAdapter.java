/*
 * Renders a list of cards with a cover, title and description, resized for either landscape or
 * portrait. setView loads the cover, then applies one of two size sets chosen by the
 * isLandscapeMode flag, and shows the leading spacer only on the first row. setLandscapeMode flips
 * the flag and rebinds every row, so all sizing happens at bind time rather than in the layout
 * file.
 */
package com.raldazo.video.ui.adapter;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.utils.Utils;

public class CompletionRecommendAdapter extends CanRVAdapter<Object> {

    /**
     * False by default, so cards use portrait sizes until setLandscapeMode(true) is called.
     */
    private boolean isLandscapeMode;

    public CompletionRecommendAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_media_player_completion_recommend);
    }

    @Override
    protected void setView(CanHolderHelper helper, int position, Object item) {
        Utils.setDraweeImage(helper.getView(R.id.sdv_comic_cover), Utils.replaceFrontUrl_3_4("105508"));

        // Both branches write exactly the same set of sizes, so a recycled row that was last bound
        // in the other mode is fully overwritten.
        if (isLandscapeMode) {
            landscapeMode(helper);
        } else {
            portraitMode(helper);
        }

        // The else branch resets the spacer to GONE because rows are recycled; without it, a
        // reused first-row view would keep its spacer at a later position.
        if (position == 0) {//加出左边第一个间隙；
            helper.setVisibility(R.id.view_space, View.VISIBLE);
        } else {
            helper.setVisibility(R.id.view_space, View.GONE);
        }

    }

    @Override
    protected void setItemListener(CanHolderHelper helper) {

    }


    /**
     * 设置布局模式
     */
    public void setLandscapeMode(boolean isLandscapeMode) {
        this.isLandscapeMode = isLandscapeMode;
        // The flag is read only in setView, so without a full rebind the rows already on screen
        // would keep the old sizes.
        notifyDataSetChanged();
    }


    /**
     * Portrait sizing uses a 16dp spacer and right margin, a 116x65dp cover, and title and
     * description capped at 116dp, the cover's width. dp2Px converts each value to pixels for the
     * current screen.
     */
    private void portraitMode(CanHolderHelper helper) {
        int leftSpace = PhoneHelper.getInstance().dp2Px(16f);
        int coverWidth = PhoneHelper.getInstance().dp2Px(116f);
        int coverHeight = PhoneHelper.getInstance().dp2Px(65f);
        int infoRightMargin = PhoneHelper.getInstance().dp2Px(16f);

        int width = PhoneHelper.getInstance().dp2Px(116f);
        // getDimension already returns pixels, which is why setTextSize below is given
        // COMPLEX_UNIT_PX; passing sp or dp units would scale the size a second time.
        float pt_28 = mContext.getResources().getDimension(R.dimen.text_28);
        float pt_24 = mContext.getResources().getDimension(R.dimen.text_24);

        ViewGroup.LayoutParams flSpaceLp = helper.getView(R.id.view_space).getLayoutParams();
        flSpaceLp.width = leftSpace;

        ViewGroup.LayoutParams ivCoverLayoutParams = helper.getView(R.id.sdv_comic_cover).getLayoutParams();
        ivCoverLayoutParams.width = coverWidth;
        ivCoverLayoutParams.height = coverHeight;

        // The cast requires ll_info's parent to be a LinearLayout; any other parent makes this
        // throw ClassCastException.
        LinearLayout.LayoutParams llInfoLp = (LinearLayout.LayoutParams) helper.getView(R.id.ll_info).getLayoutParams();
        llInfoLp.rightMargin = infoRightMargin;

        TextView tvTitle = helper.getView(R.id.tv_title);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, pt_28);
        tvTitle.setMaxWidth(width);

        TextView tvDesc = helper.getView(R.id.tv_desc);
        tvDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, pt_24);
        tvDesc.setMaxWidth(width);

    }


    /**
     * Landscape sizing enlarges every value: a 24dp spacer and margin, a 160x90dp cover and text
     * one step larger. The text width is 148dp, narrower than the 160dp cover, whereas in portrait
     * the two widths are equal.
     */
    private void landscapeMode(CanHolderHelper helper) {
        int leftSpace = PhoneHelper.getInstance().dp2Px(24f);
        int coverWidth = PhoneHelper.getInstance().dp2Px(160f);
        int coverHeight = PhoneHelper.getInstance().dp2Px(90f);
        int infoRightMargin = PhoneHelper.getInstance().dp2Px(24f);
        int width = PhoneHelper.getInstance().dp2Px(148f);
        float pt_32 = mContext.getResources().getDimension(R.dimen.text_32);
        float pt_28 = mContext.getResources().getDimension(R.dimen.text_28);

        ViewGroup.LayoutParams flSpaceLp = helper.getView(R.id.view_space).getLayoutParams();
        flSpaceLp.width = leftSpace;

        ViewGroup.LayoutParams ivCoverLayoutParams = helper.getView(R.id.sdv_comic_cover).getLayoutParams();
        ivCoverLayoutParams.width = coverWidth;
        ivCoverLayoutParams.height = coverHeight;

        LinearLayout.LayoutParams llInfoLp = (LinearLayout.LayoutParams) helper.getView(R.id.ll_info).getLayoutParams();
        llInfoLp.rightMargin = infoRightMargin;

        TextView tvTitle = helper.getView(R.id.tv_title);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, pt_32);
        tvTitle.setMaxWidth(width);

        TextView tvDesc = helper.getView(R.id.tv_desc);
        tvDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, pt_28);
        tvDesc.setMaxWidth(width);

    }
}
