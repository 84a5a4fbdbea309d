/*
 * Lists the circles the user follows, under a header whose visible parts depend on headerType.
 * Tapping a row opens that circle's detail screen and logs a click event labelled with the row's
 * one-based position. The join button only reports the view, the bean and the position to
 * OnClickFollowListener; the adapter never changes hasfocus itself, so the owner must update the
 * bean and rebind.
 */
package com.raldazo.icartoon.ui.adapter;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVHeaderFooterAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.CircleInfoBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.umeng.UmengCircleClickBean;
import com.raldazo.icartoon.ui.circle.CircleDetailActivity;
import com.raldazo.icartoon.ui.circle.CircleRecommendActivity;
import com.raldazo.icartoon.utils.Utils;

public class CircleMeFollowCircleAdapter extends CanRVHeaderFooterAdapter<CircleInfoBean, Object, Object> {

    /**
     * Read once in the constructor from the user's community data; they stay empty without it, so
     * a circle's image path is then used unchanged.
     */
    private String imageDomin = "";
    private String imageLimit = "";
    private int headerType;
    private OnClickFollowListener mFollowActionListener;

    public CircleMeFollowCircleAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_circle_me_follow_circle, R.layout.item_circle_me_follow_header, 0);
        UserBean user = App.getInstance().getUserBean();
        if (user != null && user.community_data != null) {
            imageDomin = user.community_data.imagedomain;
            imageLimit = user.community_data.imagelimit;
        }
    }


    @Override
    protected void setChildView(CanHolderHelper holderHelper, int position, CircleInfoBean bean) {
        // Each circle image is loaded as a 64dp square from the domain, path and limit joined
        // together.
        Utils.setDraweeImage((SimpleDraweeView) holderHelper.getView(R.id.iv_circle_img), imageDomin + bean.image + imageLimit,
                PhoneHelper.getInstance().dp2Px(64), PhoneHelper.getInstance().dp2Px(64), true);
        holderHelper.setText(R.id.tv_circle_name, bean.name);
        holderHelper.setText(R.id.tv_follow_num,
                mContext.getString(R.string.new_circle_info_focus_num, Utils.getStringByLongNumber(bean.focusnum)));
        holderHelper.setText(R.id.tv_tip_num,
                mContext.getString(R.string.new_circle_info_article_num, Utils.getStringByLongNumber(bean.satellitenum)));
        Button btnJoinStar = (Button) holderHelper.getView(R.id.btn_join_star);

        // hasfocus == 1 selects the button and shows the followed text in grey; any other value
        // unselects it and shows the follow prompt.
        if (1 == bean.hasfocus) {
            btnJoinStar.setSelected(true);
            btnJoinStar.setText(R.string.msg_community_follow);
            btnJoinStar.setTextColor(mContext.getResources().getColor(R.color.colorBlack9));
        } else {
            btnJoinStar.setSelected(false);
            btnJoinStar.setText(R.string.msg_community_follow_remind);
            btnJoinStar.setTextColor(mContext.getResources().getColor(R.color.colorCircleFellow));
        }

        holderHelper.setText(R.id.tv_circle_say, bean.intro);
        holderHelper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.noMultiClick(v);
                CircleDetailActivity.startActivity(mContext, bean.id);
                // position + 1 is passed through DateHelper.cvt to build the label, so the first
                // row is reported as position 1.
                UmengCircleClickBean circleClickBean = new UmengCircleClickBean("我的关注-圈子位置" + DateHelper.getInstance().cvt(position + 1, true));
                circleClickBean.setElementPosition(v);
                circleClickBean.community_id = String.valueOf(bean.id);
                UMengHelper.getInstance().onEventCircleClick(circleClickBean);
            }
        });
        // The listener receives the bean and the position captured when this row was bound.
        btnJoinStar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFollowActionListener != null){
                    mFollowActionListener.onClickFollow(v,bean,position);
                }
            }
        });
    }


    @Override
    protected void setHeaderView(CanHolderHelper headerHelper, int position, Object object) {
        // 0 or any unknown value shows only the more-circles link, 1 hides both the link and the
        // recommend block, and 2 shows only the recommend block.
        switch (headerType) {
            case 0:
                headerHelper.setVisibility(R.id.tv_follow, View.VISIBLE);
                headerHelper.setVisibility(R.id.ll_recommend, View.GONE);
                break;
            case 1:
                headerHelper.setVisibility(R.id.tv_follow, View.GONE);
                headerHelper.setVisibility(R.id.ll_recommend, View.GONE);
                break;
            case 2:
                headerHelper.setVisibility(R.id.tv_follow, View.GONE);
                headerHelper.setVisibility(R.id.ll_recommend, View.VISIBLE);
                break;
            default:
                headerHelper.setVisibility(R.id.tv_follow, View.VISIBLE);
                headerHelper.setVisibility(R.id.ll_recommend, View.GONE);
                break;
        }
        // Both texts and the link's click handler are set for every header type, even while those
        // views are hidden.
        headerHelper.setText(R.id.tv_follow, R.string.new_circle_follow_more_circle);
        headerHelper.setText(R.id.tv_tip, R.string.new_circle_follow_more_circle_none);
        headerHelper.getView(R.id.tv_follow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CircleRecommendActivity.startActivity(mContext,1);
            }
        });
    }

    /**
     * A new value takes effect only at the next header bind, so the caller must refresh the list.
     */
    public void setHeaderType(int type) {
        this.headerType = type;
    }

    public void setOnFollowActionListener(OnClickFollowListener mFollowActionListener) {
        this.mFollowActionListener = mFollowActionListener;
    }

    @Override
    protected void setFooterView(CanHolderHelper footerHelper, int position, Object object) {

    }

    public interface OnClickFollowListener{
        void onClickFollow(View v,CircleInfoBean bean, int position);

    }
}
