/*
 * Binds each related comic or video to a card in a horizontal row. It picks the cover image, shows
 * a video badge only for videos, and sends taps to either the video detail screen or the comic
 * detail screen. The first and last cards get wider outer padding so the row has margins at both
 * ends.
 */
package com.raldazo.icartoon.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.RelatedComicBean;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.video.ui.detail.ComicVideoDetailsActivity;

public class UserHomeWorksAdapter extends CanRVAdapter<RelatedComicBean> {
    /**
     * Inner gap on each side of a card; the gaps of neighbouring cards add up, so adjacent cards
     * sit 8dp apart.
     */
    private int space = PhoneHelper.getInstance().dp2Px(4);
    private int space2 = PhoneHelper.getInstance().dp2Px(16);

    public UserHomeWorksAdapter(RecyclerView mRecyclerView) {
        super(mRecyclerView, R.layout.item_user_home_works);
    }

    @Override
    protected void setItemListener(CanHolderHelper helper) {
    }

    @Override
    protected void setView(CanHolderHelper helper, int position, RelatedComicBean bean) {
        // Comic covers are built from the id through a URL helper; videos replace that URL with
        // their own cover field.
        String imageUrl = Utils.replaceFrontUrl_3_4(String.valueOf(bean.cartoon_id));
        if (bean.isVideo) {
            imageUrl = bean.cover;
        }
        helper.setVisibility(R.id.iv_video, bean.isVideo ? View.VISIBLE : View.GONE);
        Utils.setDraweeImage((SimpleDraweeView) helper.getView(R.id.iv_comic_cover), imageUrl);
        helper.setText(R.id.tv_comic_name, bean.cartoon_name);
        // The listener is set again on every bind, so a recycled view opens the item it currently
        // shows.
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean.isVideo) {
                    ComicVideoDetailsActivity.startActivity(mContext, String.valueOf(bean.cartoon_id));
                } else {
                    Utils.startDetailActivity(v, mContext, String.valueOf(bean.cartoon_id), bean.cartoon_name, false, "user_home");
                }
            }
        });

        RelativeLayout rl_root = (RelativeLayout) helper.getView(R.id.ll_root);
        // A one-item list takes only the first branch, so it gets 16dp start and 4dp end padding;
        // with three items the paddings are (16,4), (4,4) and (4,16).
        if (position == 0) {
            //第一条,首部添加margin
            rl_root.setPadding(space2, 0, space, 0);
        } else if (position == getItemCount() - 1) {
            //最后一条,尾部添加margin
            rl_root.setPadding(space, 0, space2, 0);
        } else {
            rl_root.setPadding(space, 0, space, 0);
        }

    }
}
