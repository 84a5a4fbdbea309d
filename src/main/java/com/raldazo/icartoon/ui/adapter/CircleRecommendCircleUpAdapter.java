/*
 * Shows recommended circles as cards with an image, name, follower and post counts, description
 * and a follow button. Each image URL wraps the bean's image in a domain prefix and a suffix, both
 * read once from the logged-in user's community data at construction. Tapping the image or
 * anywhere on the row opens the circle's detail screen. The follow button only forwards the view,
 * bean and position to the OnClickFollowListener, if one is set. Only the last card gets bottom
 * padding.
 */
package com.raldazo.icartoon.ui.adapter;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.CircleRecommendCircleBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.circle.CircleDetailActivity;
import com.raldazo.icartoon.utils.Utils;

/**
 * Description :推荐圈子adapter
 */
public class CircleRecommendCircleUpAdapter extends CanRVAdapter<CircleRecommendCircleBean> {

    /**
     * Both keep their initial values if there is no user or no community data when the adapter is
     * built, and they are not re-read afterwards.
     */
    private String imageLimit = "";
    private String imageDomin = "";

    public CircleRecommendCircleUpAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_circle_recomend_circle_up);

        UserBean userBean = App.getInstance().getUserBean();
        if (userBean != null && userBean.community_data != null) {
            imageDomin = userBean.community_data.imagedomain;
            imageLimit = userBean.community_data.imagelimit;
        }
    }

    @Override
    protected void setView(CanHolderHelper helper, final int position, final CircleRecommendCircleBean bean) {
        // Both margins are set on every bind because views are recycled. Only the last row gets a
        // 36 dp bottom margin, so a single item also receives it.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) helper.getConvertView().getLayoutParams();
        if (position == getItemCount() - 1) {
            params.topMargin = 0;
            params.bottomMargin = PhoneHelper.getInstance().dp2Px(36);
        } else {
            params.topMargin = 0;
            params.bottomMargin = 0;
        }

        SimpleDraweeView mSimpleDraweeView = (SimpleDraweeView) helper.getView(R.id.iv_circle_img);
        // The URL is domain, then bean.image, then limit, requested at 200 by 200 dp.
        Utils.setDraweeImage(mSimpleDraweeView, imageDomin + bean.image + imageLimit, PhoneHelper.getInstance().dp2Px(200), PhoneHelper.getInstance().dp2Px(200), true);
        helper.setText(R.id.tv_circle_name, bean.target_name);
        helper.setText(R.id.tv_follow_num, mContext.getString(R.string.new_circle_info_focus_num, Utils.getStringByLongNumber(bean.focusnum)));
        helper.setText(R.id.tv_tip_num, mContext.getString(R.string.new_circle_info_article_num, Utils.getStringByLongNumber(bean.satellitenum)));
        final Button Button = (Button) helper.getView(R.id.btn_join_star);

        // Only an isfollow of 1 counts as followed; any other value shows the prompt in
        // colorCircleFellow text.
        if (1 == bean.isfollow) {
            Button.setSelected(true);
            Button.setText(R.string.msg_community_follow);
            Button.setTextColor(mContext.getResources().getColor(R.color.colorBlack9));
        } else {
            Button.setSelected(false);
            Button.setText(R.string.msg_community_follow_remind);
            Button.setTextColor(mContext.getResources().getColor(R.color.colorCircleFellow));
        }
        helper.setText(R.id.tv_circle_say, bean.target_desc);
        // The image tap opens the detail directly, while the row tap below calls noMultiClick
        // first.
        helper.getView(R.id.iv_circle_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CircleDetailActivity.startActivity(mContext, bean.target_id);
            }
        });
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.noMultiClick(v);
                CircleDetailActivity.startActivity(mContext, bean.target_id);
            }
        });

        Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFollowActionListener != null) {
                    // position is the bind-time index, so it can be stale if items move without a
                    // rebind.
                    mFollowActionListener.onClickFollow(v, bean, position);
                }

            }
        });
    }

    /**
     * Left empty because clicks are wired to child views in setView.
     */
    @Override
    protected void setItemListener(CanHolderHelper helper) {

    }

    private OnClickFollowListener mFollowActionListener;

    public void setOnFollowActionListener(OnClickFollowListener followActionListener) {
        this.mFollowActionListener = followActionListener;
    }

    public interface OnClickFollowListener {
        void onClickFollow(View v, CircleRecommendCircleBean item, int position);
    }
}
