/*
 * Binds MyFansBean items into rows with a round avatar and a name, and one kind of item is
 * special. An item whose nativeType is 1 shows a local icon and the fixed label 我的关注. Tapping it
 * opens CircleMeFollowActivity and reports the click through UMengHelper. Every other item shows
 * the user's avatar and Uname, and tapping it opens that user's home page. All drawing and click
 * wiring happens in setView on each bind.
 */
package com.raldazo.icartoon.ui.adapter;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.MyFansBean;
import com.raldazo.icartoon.model.umeng.UmengCircleClickBean;
import com.raldazo.icartoon.ui.circle.CircleMeFollowActivity;
import com.raldazo.icartoon.ui.mine.UserHomeUpActivity;
import com.raldazo.icartoon.utils.Utils;

public class CircleRecommendFolwUserAdapter extends CanRVAdapter<MyFansBean> {

    public CircleRecommendFolwUserAdapter(RecyclerView mView) {
        super(mView, R.layout.item_circle_recommend_folw_user);
    }

    @Override
    protected void setView(CanHolderHelper holder, int position, final MyFansBean bean) {
        Utils.changeFont(mContext,holder.getTextView(R.id.tv_user_name));
        final SimpleDraweeView mSdvUserAvatar = ( SimpleDraweeView) holder.getView(R.id.iv_user_avatar);
        // Reuses the avatar's current rounding settings so that only the border colour changes; a
        // new RoundingParams is created when none is set yet.
        RoundingParams roundingParams = mSdvUserAvatar.getHierarchy().getRoundingParams();
        if (roundingParams == null) {
            roundingParams = new RoundingParams();
        }
        // Both branches set the image, the text and the border colour, because a recycled view
        // still carries whatever the previous item left there.
        if (bean.nativeType == 1){
            mSdvUserAvatar.setActualImageResource(R.mipmap.icon_myflowing_red);
            holder.setText(R.id.tv_user_name, "我的关注");
            mSdvUserAvatar.getHierarchy().setRoundingParams(roundingParams.setBorderColor(App.getInstance().getResources().getColor(R.color.colorTransparent)));
        } else {
            Utils.setDraweeImage(mSdvUserAvatar, Utils.replaceHeaderUrl(bean.Uid), 0, 0, true);
            holder.setText(R.id.tv_user_name, bean.Uname);
            mSdvUserAvatar.getHierarchy().setRoundingParams(roundingParams.setBorderColor(App.getInstance().getResources().getColor(R.color.colorRecStarsBorder)));
        }
        // The listener is replaced on every bind so that it captures the bean now shown in this
        // row.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean.nativeType == 1){
                    Utils.startActivity(v,mContext,new Intent(mContext, CircleMeFollowActivity.class));
                    UmengCircleClickBean umengClickBean = new UmengCircleClickBean("我的关注");
                    umengClickBean.setElementPosition(v);
                    UMengHelper.getInstance().onEventCircleClick(umengClickBean);
                } else {
                    Utils.noMultiClick(v);
                    UserHomeUpActivity.startActivity(mContext, String.valueOf(bean.Uid));
                }
            }
        });
    }


    /**
     * Left empty because every listener is attached per item in setView.
     */
    @Override
    protected void setItemListener(CanHolderHelper holder) {

    }
}
