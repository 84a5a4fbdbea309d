/*
 * Binds rows of a follow-activity list, where each FollowLineBean fills the avatar (derived from
 * relation_id), name, level, a fixed message, the relative time and a follow button whose text and
 * style depend on follow_status and isfans. Taps on the follow area are forwarded, with the row's
 * bean and position, to the listener set through setOnFollowActionListener. Taps on the row open
 * that user's home page, or the recommendation screen for the marker relation_id -1000.
 */
package com.raldazo.icartoon.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.ui.circle.CircleRecommendActivity;
import com.raldazo.icartoon.ui.im.model.FollowLineBean;
import com.raldazo.icartoon.ui.mine.UserHomeUpActivity;
import com.raldazo.icartoon.utils.Utils;

public class MyFollowStatusAdapter extends CanRVAdapter<FollowLineBean> {
    /**
     * Optional; while it is unset, follow taps do nothing beyond noMultiClick.
     */
    private OnClickFollowListener mFollowActionListener;

    public MyFollowStatusAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_my_follow_status);
    }

    /**
     * Empty because all listeners are attached on each bind in setView, where the bean and
     * position are in scope.
     */
    @Override
    protected void setItemListener(CanHolderHelper helper) {

    }

    @Override
    protected void setView(CanHolderHelper helper, int position, FollowLineBean bean) {
        String url = Utils.replaceHeaderUrl(bean.relation_id + "");
        Utils.setDraweeImage((SimpleDraweeView) helper.getView(R.id.sdv_friend), url, 0, 0, true);
        helper.setText(R.id.tv_name, bean.uname);
        helper.setText(R.id.tv_user_level, String.valueOf(bean.ulevel));
        helper.setText(R.id.tv_message, mContext.getString(R.string.my_follow_tip));
        helper.setText(R.id.tv_date, DateHelper.getInstance().getRencentTime(bean.create_time));

        TextView tvFollow = (TextView) helper.getView(R.id.tv_follow);
        // follow_status 0 shows the follow prompt in the primary color. Status 1 shows mutual or
        // already-followed depending on isfans, and any other value, for example 2, is shown as
        // mutual; both followed states use the gray background.
        if (bean.follow_status == 0) {
            tvFollow.setText(mContext.getString(R.string.my_follow_status_up));
            tvFollow.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            helper.setBackgroundRes(R.id.tv_follow, R.mipmap.icon_flow_bg);
        } else if (bean.follow_status == 1) {
            if (bean.isfans == 1) {
                tvFollow.setText(mContext.getString(R.string.my_follow_mutually));
            } else {
                tvFollow.setText(mContext.getString(R.string.my_follow_already));
            }
            helper.setBackgroundRes(R.id.tv_follow, R.mipmap.icon_flow_bg_gray);
            tvFollow.setTextColor(mContext.getResources().getColor(R.color.colorBlack9));
        } else {
            tvFollow.setText(mContext.getString(R.string.my_follow_mutually));
            helper.setBackgroundRes(R.id.tv_follow, R.mipmap.icon_flow_bg_gray);
            tvFollow.setTextColor(mContext.getResources().getColor(R.color.colorBlack9));
        }
        final SimpleDraweeView userFlag = (SimpleDraweeView) helper.getView(R.id.iv_user_flag);

        // The badge is hidden when there is no user or IdUrl is empty, and hidden again by the
        // callback if the image fails to load; a successful load leaves it visible.
        if (null != bean.user) {
            int userFlagW = PhoneHelper.getInstance().dp2Px(48);
            int userFlagH = PhoneHelper.getInstance().dp2Px(20);

            if (TextUtils.isEmpty(bean.user.IdUrl)) {
                userFlag.setVisibility(View.GONE);
            } else {
                userFlag.setVisibility(View.VISIBLE);
                Utils.setDraweeImage(userFlag, bean.user.IdUrl, userFlagW, userFlagH, new Utils.OnUpdateImageView() {
                    @Override
                    public void update(int imageViewWidth, int imageViewHeight, boolean isSuccess) {
                        if (mContext == null)
                            return;
                        if (!isSuccess) {
                            userFlag.setVisibility(View.GONE);
                        }
                    }
                });
            }
        } else {
            userFlag.setVisibility(View.GONE);
        }
        // The position reported to the listener is the one captured at this bind.
        helper.getView(R.id.ll_follow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.noMultiClick(view);
                if (mFollowActionListener != null) {
                    mFollowActionListener.onClickFollow(view, bean, position);
                }
            }
        });
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.noMultiClick(view);
                // Comparing through String.valueOf lets a relation_id of -1000 match the marker,
                // which opens the recommendation screen with argument 0 instead of a user page.
                if ("-1000".equals(String.valueOf(bean.relation_id))) {
                    CircleRecommendActivity.startActivity(mContext, 0);
                } else {
                    UserHomeUpActivity.startActivity(mContext, String.valueOf(bean.relation_id));
                }
            }
        });
    }

    public void setOnFollowActionListener(OnClickFollowListener followActionListener) {
        this.mFollowActionListener = followActionListener;
    }

    public interface OnClickFollowListener {
        void onClickFollow(View view, FollowLineBean bean, int position);
    }
}
