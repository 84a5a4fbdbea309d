/*
 * Binds CircleRecommendUserBean items into recommended-user rows with an avatar, a name, a level,
 * an optional role badge, a description line and a follow button. Tapping the avatar or the
 * ll_detail area opens the user's home page by target_id. A follow tap is first filtered by
 * ClickUtils.checkFastClick. It then sends a missing or device-type user to the login screen. Only
 * otherwise does it pass the avatar view, the bean and the position to the OnClickFollowListener
 * set through setOnFollowActionListener. The button's followed look is drawn from isfollow alone.
 */
package com.raldazo.icartoon.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.CircleRecommendUserBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.mine.LoginAccountActivity;
import com.raldazo.icartoon.ui.mine.UserHomeUpActivity;
import com.raldazo.icartoon.utils.ClickUtils;
import com.raldazo.icartoon.utils.Utils;

/**
 * 推荐用户adapter
 */
public class CircleRecommendUserAdapter extends CanRVAdapter<CircleRecommendUserBean> {

    private OnClickFollowListener mFollowActionListener;

    public CircleRecommendUserAdapter(RecyclerView mView) {
        super(mView, R.layout.item_circle_recomend_user);
    }

    @Override
    protected void setView(CanHolderHelper holder, final int position, final CircleRecommendUserBean bean) {

        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.getConvertView().getLayoutParams();

        // The first row gets a 16dp top margin and the last row a 27dp bottom margin. Because
        // position 0 is tested first, a one-row list gets only the top margin. Other rows reset
        // both margins, since recycled views keep their old values.
        if (position == 0) {
            lp.topMargin = PhoneHelper.getInstance().dp2Px(16);
            lp.bottomMargin = 0;

        } else if (position == getItemCount() - 1) {
            lp.topMargin = 0;
            lp.bottomMargin = PhoneHelper.getInstance().dp2Px(27);
        } else {
            lp.topMargin = 0;
            lp.bottomMargin = 0;
        }

        final SimpleDraweeView sdvImg = (SimpleDraweeView) holder.getView(R.id.iv_circle_img);
        // The avatar URL is derived from target_id through Utils.replaceHeaderUrl, not read from a
        // field of the bean.
        Utils.setDraweeImage(sdvImg, Utils.replaceHeaderUrl(bean.target_id + ""), 0, 0, true);
        holder.setText(R.id.tv_circle_name, bean.target_name);
        holder.setText(R.id.tv_user_level, bean.ulevel);
        final SimpleDraweeView userFlag = (SimpleDraweeView) holder.getView(R.id.iv_user_flag);
        final TextView name = holder.getTextView(R.id.tv_circle_name);
        // The badge is shown only when userRoleInfo has a non-empty role_img_url. In every other
        // case it is hidden and the name loses its right padding.
        if (bean.userRoleInfo != null) {
            final int w = PhoneHelper.getInstance().dp2Px(30);
            final int h = PhoneHelper.getInstance().dp2Px(16);
            if (TextUtils.isEmpty(bean.userRoleInfo.role_img_url)) {
                userFlag.setVisibility(View.GONE);
                name.setPadding(0, 0, 0, 0);
            } else {
                userFlag.setVisibility(View.VISIBLE);
                // The 30dp right padding on the name matches the 30dp badge width requested below.
                name.setPadding(0, 0, PhoneHelper.getInstance().dp2Px(30), 0);
                Utils.setDraweeImage(userFlag, bean.userRoleInfo.role_img_url, w, h, new Utils.OnUpdateImageView() {
                    @Override
                    public void update(int loadWidth, int loadHeight, boolean showOrigin) {
                        // When the load reports showOrigin as false, the badge is hidden again and
                        // the padding is cleared; a null mContext skips this step.
                        if (mContext == null || showOrigin) {
                            return;
                        }
                        userFlag.setVisibility(View.GONE);
                        name.setPadding(0, 0, 0, 0);
                    }
                });
            }
        } else {
            userFlag.setVisibility(View.GONE);
            name.setPadding(0, 0, 0, 0);
        }
        Button btnFollow = (Button) holder.getView(R.id.btn_join_star);
        if (1 == bean.isfollow) {
            btnFollow.setSelected(true);
            btnFollow.setText(R.string.msg_community_follow);
            btnFollow.setTextColor(mContext.getResources().getColor(R.color.colorBlack9));
        } else {
            btnFollow.setSelected(false);
            btnFollow.setText(R.string.msg_community_follow_remind);
            btnFollow.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
        }

        // The description is chosen in this order: role_desc when present, otherwise target_desc,
        // and the new_circle_you_maybe_interest string when target_desc is empty too.
        if (bean.userRoleInfo != null && !TextUtils.isEmpty(bean.userRoleInfo.role_desc)) {
            holder.setText(R.id.tv_circle_say, bean.userRoleInfo.role_desc);
        } else if (TextUtils.isEmpty(bean.target_desc)) {
            holder.setText(R.id.tv_circle_say, R.string.new_circle_you_maybe_interest);
        } else {
            holder.setText(R.id.tv_circle_say, bean.target_desc);
        }

        holder.getView(R.id.iv_circle_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.noMultiClick(v);
                UserHomeUpActivity.startActivity(mContext, String.valueOf(bean.target_id));
            }
        });

        holder.getView(R.id.ll_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.noMultiClick(v);
                UserHomeUpActivity.startActivity(mContext, String.valueOf(bean.target_id));
            }
        });


        holder.getView(R.id.btn_join_star).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkFastClick is keyed by the row position; when it returns true, the tap is
                // dropped.
                if (ClickUtils.checkFastClick(position)) {
                    return;
                }
                UserBean userBean = App.getInstance().getUserBean();
                // A user whose type equals device, ignoring case, is treated like no user and sent
                // to LoginAccountActivity, so the listener never runs for that user.
                if (userBean == null || "device".equalsIgnoreCase(userBean.type)) {
                    LoginAccountActivity.startActivity(mContext);
                } else {
                    if (mFollowActionListener != null) {
                        mFollowActionListener.onClickFollow(sdvImg, bean, position);
                    }
                }
            }
        });

    }

    public interface OnClickFollowListener {
        void onClickFollow(View v, CircleRecommendUserBean bean, int position);
    }

    public void setOnFollowActionListener(OnClickFollowListener follow) {
        this.mFollowActionListener = follow;
    }

    /**
     * Left empty because every listener is attached per bind in setView.
     */
    @Override
    protected void setItemListener(CanHolderHelper holder) {

    }
}
