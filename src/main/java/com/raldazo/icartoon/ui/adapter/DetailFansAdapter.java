/*
 * Shows fan avatars for one comic, with each image built from the fan's uid and hidden when uid is
 * null. Tapping any row opens DetailSupportDialog with the comic id given at construction and the
 * ComicBean set later through setComicBean; until that bean is set, taps do nothing. The adapter's
 * context must be an Activity, because it is cast for the dialog builder.
 */
package com.raldazo.icartoon.ui.adapter;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.model.ComicBean;
import com.raldazo.icartoon.model.ComicInfoFansBean;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.DetailSupportDialog;

/**
 * 漫画详情-粉丝
 */
public class DetailFansAdapter extends CanRVAdapter<ComicInfoFansBean> {

    private String mComicId;
    private ComicBean mComicBean;

    public void setComicBean(ComicBean comicBean) {
        this.mComicBean = comicBean;
    }

    public DetailFansAdapter(RecyclerView recyclerView, String comicId) {
        super(recyclerView, R.layout.item_comic_detail_fans);
        mComicId = comicId;
    }

    @Override
    protected void setView(CanHolderHelper holder, int postion, final ComicInfoFansBean detailRoleBean) {

        SimpleDraweeView roleImg = holder.getView(R.id.iv_fans);

        Utils.setDraweeImage(roleImg, Utils.replaceHeaderUrl(detailRoleBean.uid), 0, 0, true);
        // Visibility is set in both branches on every bind, so a recycled row that hid a previous
        // avatar shows the image again.
        if (detailRoleBean.uid == null) {
            roleImg.setVisibility(View.GONE);
        } else {
            roleImg.setVisibility(View.VISIBLE);
        }

        //点击粉丝条目打开支持弹窗
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Debounce runs before the null check, so repeated taps are limited even while no
                // ComicBean is set.
                Utils.noMultiClick(v);
                if(mComicBean==null) {
                    return;
                }
                new DetailSupportDialog
                        .Builder((Activity) mContext)
                        .setComicId(mComicId)
                        .setComicBean(mComicBean)
                        .setComicName("")
                        .show();
            }
        });

    }

    @Override
    protected void setItemListener(CanHolderHelper holder) {

    }

}
