/*
 * Shows the author and character avatars in a horizontal strip on a comic's detail page. Each row
 * takes a fixed width of two sevenths of the screen minus 16dp, loads the avatar and shows a type
 * label. When the host is KMHDetailActivity, a tap opens the author or role detail screen with the
 * comic id and name given to the constructor.
 */
package com.raldazo.icartoon2.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.ComicInfoRoleBean;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.utils.screen.AutoLayoutConifg;
import com.raldazo.icartoon2.R;
import com.raldazo.icartoon2.detail.KMHAuthorsDetailActivity;
import com.raldazo.icartoon2.detail.KMHDetailActivity;

/**
 * 功能描述： 详情 - 上方角色
 */
public class KMHDetailRoleUpAdapter  extends CanRVAdapter<ComicInfoRoleBean> {

    /**
     * Computed once per adapter. On a 1080 px screen where 16dp is 48 px, (1080 - 48) * 2 / 7
     * gives 294 px after integer division.
     */
    private int width = (AutoLayoutConifg.getInstance().getScreenWidth() - PhoneHelper.getInstance().dp2Px(16.0F)) * 2 / 7;

    private String mComicId;
    private String mComicName;

    public KMHDetailRoleUpAdapter(RecyclerView mRecyclerview, String comicId, String comicName) {
        super(mRecyclerview, R.layout.kmh_item_comic_detail_role_up);
        this.mComicId = comicId;
        this.mComicName = comicName;
    }

    @Override
    protected void setView(CanHolderHelper canHolderHelper, int i, final ComicInfoRoleBean bean) {
        LinearLayout ll_role = canHolderHelper.getView(R.id.ll_role);
        // Only re-lays out when the recycled view's width differs, which avoids a layout request
        // on every bind.
        if (ll_role.getLayoutParams().width != width){
            ll_role.getLayoutParams().width = width;
            ll_role.requestLayout();
        }
        SimpleDraweeView ivRole = canHolderHelper.getView(R.id.iv_role);
        Utils.setDraweeImage(ivRole,bean.sculpture, 0, 0, true);
        canHolderHelper.setText(R.id.tv_role,bean.name);

        // A role of type zuozhe gets the author label and any other type gets the generic role
        // label. A non-empty typename replaces either one.
        String defaultRole = "zuozhe".equals(bean.type) ? mContext.getString(R.string.detail_author) : mContext.getString(R.string.detail_role) ;
        String typename = TextUtils.isEmpty(bean.typename) ? defaultRole : bean.typename;
        canHolderHelper.setText(R.id.tv_role_type,typename);

        canHolderHelper.getConvertView().setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                Utils.noMultiClick(v);
                // Taps do nothing unless the context is KMHDetailActivity. That activity supplies
                // the background image and records the tap event before the author or role screen
                // opens.
                if (mContext instanceof KMHDetailActivity){
                    KMHDetailActivity detailActivity = (KMHDetailActivity) mContext;
                    String headImage = detailActivity.getBackGround();
                    detailActivity.sendUmengOnEvent("头像", v);
                    KMHAuthorsDetailActivity.startActivity((Activity) mContext, mComicId, bean.id, headImage, mComicName);
                }

            }
        });
    }

    @Override
    protected void setItemListener(CanHolderHelper canHolderHelper){

    }
}
