/*
 * Binds one row of a comic ranking. Each row gets fonts, author, last chapter, name, a 3:4 cover
 * loaded at w×h, up to three genre tags and a rank badge. The first three positions show a medal
 * image; later ones show a two-digit number. A row tap opens comic detail with the source tag
 * "rank". Pixel sizes are computed once in the constructor from dp values and the screen width.
 */
package com.raldazo.icartoon.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.RankComicBean;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.utils.screen.AutoLayoutConifg;

public class RankChildAdapter extends CanRVAdapter<RankComicBean.DataBean> {
    /**
     * Cover width and height in pixels, from 105dp and 140dp, passed to every image load.
     */
    private final int w;
    private final int h;
    private final int height;

    public RankChildAdapter(RecyclerView recyclerView, Context context) {
        super(recyclerView, R.layout.item_rank_child);
        // setView casts mContext to BaseActivity and Activity, so the context passed here must be
        // such an activity.
        this.mContext = context;

        w = PhoneHelper.getInstance().dp2Px(105);
        h = PhoneHelper.getInstance().dp2Px(140);

        // Takes a third of (screen width − 40dp), truncated to int, then divides by 3 and
        // multiplies by 4. For example, 1080px width at 3x density: 960/3 = 320, then 320/3×4 ≈
        // 426.7, stored as 426.
        height = (int) (((int) ((AutoLayoutConifg.getInstance().getScreenWidth() - PhoneHelper.getInstance().dp2Px(40)) / 3.0f) / 3.0f) * 4.0f);

    }

    @Override
    protected void setItemListener(CanHolderHelper helper) {

    }


    @Override
    protected void setView(CanHolderHelper helper, final int position, final RankComicBean.DataBean bean) {
        BaseActivity baseActivity = (BaseActivity) this.mContext;
        // Fonts are reapplied on every bind, covering the seven text views changeFontful lists.
        changeFontful(helper);
        helper.setText(R.id.tv_author, bean.author);
        helper.setText(R.id.tv_update, bean.last_chapter_name);
        // If setting the name throws, the fallback makes the view single-line with end ellipsis
        // and sets the text again.
        try {
            helper.setText(R.id.tv_name, bean.comic_name);
        } catch (Exception e) {
            e.printStackTrace();
            TextView tvName = (TextView) helper.getView(R.id.tv_name);
            tvName.setSingleLine(true);
            tvName.setEllipsize(TextUtils.TruncateAt.END);
            tvName.setText(bean.comic_name);
        }


        // The cover URL is derived from comic_id by replaceFrontUrl_3_4, not from a URL field on
        // the bean.
        Utils.setDraweeImage((SimpleDraweeView) helper.getView(R.id.iv_item),Utils.replaceFrontUrl_3_4(bean.comic_id),w,h);

        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.startDetailActivity(v, (Activity) mContext, bean.comic_id, bean.comic_name, false, "rank");
            }
        });

        // All three tags are reset first because holders are recycled. Only the first three genres
        // fill tags, e.g. two genres show tag 1 and tag 2 and leave tag 3 hidden.
        helper.setVisibility(R.id.tv_tag_1,View.INVISIBLE);
        helper.setVisibility(R.id.tv_tag_2,View.INVISIBLE);
        helper.setVisibility(R.id.tv_tag_3,View.INVISIBLE);

        // A null or empty genre list leaves all three tags hidden.
        if (bean.comic_type == null || bean.comic_type.size() == 0) {
        } else {
            for (int i = 0; i < bean.comic_type.size(); i++) {
                switch (i) {
                    case 0:
                        helper.setVisibility(R.id.tv_tag_1,View.VISIBLE);
                        helper.setText(R.id.tv_tag_1,bean.comic_type.get(i));
                        break;
                    case 1:
                        helper.setVisibility(R.id.tv_tag_2,View.VISIBLE);
                        helper.setText(R.id.tv_tag_2,bean.comic_type.get(i));
                        break;
                    case 2:
                        helper.setVisibility(R.id.tv_tag_3,View.VISIBLE);
                        helper.setText(R.id.tv_tag_3,bean.comic_type.get(i));
                        break;
                }
            }
        }

        ImageView imageView = (ImageView) helper.getView(R.id.iv_rank);
        TextView tvRank = (TextView) helper.getView(R.id.tv_rank_num);

        // Positions 0–2 show medal images and hide the number; all later rows do the reverse. The
        // text size is 16 in every branch.
        if (position == 0) {
            imageView.setVisibility(View.VISIBLE);
            tvRank.setVisibility(View.INVISIBLE);
            imageView.setImageResource(R.mipmap.icon_comicrank_1);
            helper.getTextView(R.id.tv_rank_num).setTextSize(16);
        } else if (position == 1) {
            imageView.setVisibility(View.VISIBLE);
            tvRank.setVisibility(View.INVISIBLE);
            imageView.setImageResource(R.mipmap.icon_comicrank_2);
            helper.getTextView(R.id.tv_rank_num).setTextSize(16);
        } else if (position == 2) {
            imageView.setVisibility(View.VISIBLE);
            tvRank.setVisibility(View.INVISIBLE);
            imageView.setImageResource(R.mipmap.icon_comicrank_3);
            helper.getTextView(R.id.tv_rank_num).setTextSize(16);
        } else {
            imageView.setVisibility(View.INVISIBLE);
            tvRank.setVisibility(View.VISIBLE);
            helper.getTextView(R.id.tv_rank_num).setTextSize(16);
        }

        // Rank is position + 1, zero-padded below 10: position 4 shows "05", position 11 shows
        // "12". The text is set even for the top three, where it stays hidden.
        int rankNum = position + 1;
        if (rankNum < 10) {
            helper.setText(R.id.tv_rank_num, "0" + rankNum);
        } else {
            helper.setText(R.id.tv_rank_num, rankNum + "");
        }
    }

    private void changeFontful(CanHolderHelper helper) {
        Utils.changeFont(mContext, helper.getTextView(R.id.tv_name));
        Utils.changeFont(mContext, helper.getTextView(R.id.tv_update));
        Utils.changeFont(mContext, helper.getTextView(R.id.tv_author));
        Utils.changeFont(mContext, helper.getTextView(R.id.tv_tag_1));
        Utils.changeFont(mContext, helper.getTextView(R.id.tv_tag_2));
        Utils.changeFont(mContext, helper.getTextView(R.id.tv_tag_3));
        Utils.changeFont(mContext, helper.getTextView(R.id.tv_rank_num));
    }
}
