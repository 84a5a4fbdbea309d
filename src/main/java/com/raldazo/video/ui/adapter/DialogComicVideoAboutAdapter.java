/*
 * Binds rows showing a cover, a name and a view count. The cover comes from the first entry of the
 * item's cover list or, when that list is null or empty, from a URL built from the item's anim id;
 * both are requested at 120x68dp.
 */
package com.raldazo.video.ui.adapter;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.video.model.VCDetailBean;

public class DialogComicVideoAboutAdapter extends CanRVAdapter<VCDetailBean.OtherRelateBean> {

    /**
     * Computed once per adapter instance and reused for every cover request.
     */
    private int dp_120 = PhoneHelper.getInstance().dp2Px(120f);
    private int dp_68 = PhoneHelper.getInstance().dp2Px(68f);

    public DialogComicVideoAboutAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_comic_video_about_and_more);
    }

    @Override
    protected void setView(CanHolderHelper helper, int position, VCDetailBean.OtherRelateBean item) {
        SimpleDraweeView sdv_comic_cover = helper.getView(R.id.sv_comic_cover);
        if (item.getOther_covers() != null && item.getOther_covers().size() > 0) {
            Utils.setDraweeImage(sdv_comic_cover, item.getOther_covers().get(0), dp_120, dp_68, true);
        } else {
            // Appending an empty string turns the anim id into the string the URL builder takes.
            Utils.setDraweeImage(sdv_comic_cover, Utils.replaceFrontUrlNoRatio_2_1(item.getAnim_id() + ""), dp_120, dp_68, true);
        }

        // The name is set only when non-empty. Otherwise the view is cleared.
        if (!TextUtils.isEmpty(item.getOther_name())) {
            helper.getTextView(R.id.tv_comic_video_name).setText(item.getOther_name());
        } else {
            helper.getTextView(R.id.tv_comic_video_name).setText("");
        }

        // The view count is formatted by getStringByLongNumber and placed after a fixed label.
        helper.getTextView(R.id.tv_sub_message).setText("播放量 " + Utils.getStringByLongNumber(item.getView_num()));

    }

    @Override
    protected void setItemListener(CanHolderHelper helper) {

    }
}
