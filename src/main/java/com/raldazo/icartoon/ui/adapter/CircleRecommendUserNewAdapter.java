/*
 * Binds recommended-user rows: each CircleRecommendUserBean fills an avatar loaded from its
 * target_id, a name, a level, an optional role badge, a follow button and a one-line description.
 * Tapping the avatar or the row opens that user's home page. Tapping the follow button first drops
 * fast repeat taps and sends users without a real account to login. Otherwise it hands the avatar,
 * bean and position to the listener set through setOnFollowActionListener. The adapter itself
 * never changes isfollow, so the caller must update the bean and refresh the list.
 */
package com.raldazo.icartoon.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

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

public class CircleRecommendUserNewAdapter extends CanRVAdapter<CircleRecommendUserBean> {

    /**
     * Receives follow taps that pass the checks. It stays null until setOnFollowActionListener is
     * called, and while null such taps do nothing.
     */
    private OnClickFollowListener mFollowActionListener;

    public CircleRecommendUserNewAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_circle_recomend_user_new);
    }

    @Override
    protected void setItemListener(final CanHolderHelper helper) {

    }

    @Override
    protected void setView(CanHolderHelper helper, final int position, final CircleRecommendUserBean bean) {

        // Margins are written on every bind, not only for the last row, because row views are
        // recycled. A view that once held the last item would otherwise keep its 36dp bottom
        // margin at another position. With 5 items, only position 4 gets the extra space.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.getConvertView().getLayoutParams();
        if (position == getItemCount() - 1) {
            layoutParams.topMargin = 0;
            layoutParams.bottomMargin = PhoneHelper.getInstance().dp2Px(36);
        } else {
            layoutParams.topMargin = 0;
            layoutParams.bottomMargin = 0;
        }

        final SimpleDraweeView avatar = (SimpleDraweeView) helper.getView(R.id.iv_circle_img);
        Utils.setDraweeImage(avatar, Utils.replaceHeaderUrl("" + bean.target_id), 0, 0, true);
        helper.setText(R.id.tv_circle_name, bean.target_name);
        helper.setText(R.id.tv_user_level, bean.ulevel);
        final SimpleDraweeView userFlag = (SimpleDraweeView) helper.getView(R.id.iv_user_flag);
        // The badge shows only when role info exists and has an image URL. Every other case hides
        // it, which also clears visibility left over from a recycled row.
        if (bean.userRoleInfo != null) {
            int w = PhoneHelper.getInstance().dp2Px(30);
            int h = PhoneHelper.getInstance().dp2Px(18);
            if (TextUtils.isEmpty(bean.userRoleInfo.role_img_url)) {
                userFlag.setVisibility(View.GONE);
            } else {
                userFlag.setVisibility(View.VISIBLE);
                Utils.setDraweeImage(userFlag,
                        bean.userRoleInfo.role_img_url,
                        w,
                        h,
                        (w1, h1, isCache) -> {
                            if (mContext != null) {
                                if (!isCache) {
                                    userFlag.setVisibility(View.GONE);
                                }
                            }
                        });
            }
        } else {
            userFlag.setVisibility(View.GONE);
        }
        Button btn_join_star = (Button) helper.getView(R.id.btn_join_star);
        // Only exactly 1 counts as followed; any other value gets the follow-prompt style.
        // Selected state, text and color are all set on each bind so recycled buttons don't keep
        // an old state.
        if (1 == bean.isfollow) {//已关注
            btn_join_star.setSelected(true);
            btn_join_star.setText(R.string.msg_community_follow);
            btn_join_star.setTextColor(mContext.getResources().getColor(R.color.colorBlack9));
        } else {
            btn_join_star.setSelected(false);
            btn_join_star.setText(R.string.msg_community_follow_remind);
            btn_join_star.setTextColor(mContext.getResources().getColor(R.color.colorCircleFellow));
        }

        // Description priority is role_desc when present, then the placeholder string if
        // target_desc is empty, else target_desc.
        if (bean.userRoleInfo != null && !TextUtils.isEmpty(bean.userRoleInfo.role_desc)) {
            helper.setText(R.id.tv_circle_say, bean.userRoleInfo.role_desc);
        } else if (TextUtils.isEmpty(bean.target_desc)) {
            //没有描述
            helper.setText(R.id.tv_circle_say, R.string.new_circle_you_maybe_interest);
        } else {
            helper.setText(R.id.tv_circle_say, bean.target_desc);
        }
        // Setting a listener makes the avatar clickable, so it takes its own taps rather than
        // passing them to the row. Both listeners open the same home page.
        helper.getView(R.id.iv_circle_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.noMultiClick(view);
                UserHomeUpActivity.startActivity(mContext, String.valueOf(bean.target_id));
            }
        });
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.noMultiClick(view);
                UserHomeUpActivity.startActivity(mContext, String.valueOf(bean.target_id));
            }
        });
        helper.getView(R.id.btn_join_star).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap that checkFastClick reports as too soon for this position is dropped.
                if (ClickUtils.checkFastClick(position)) {
                    return;
                }
                UserBean userBean = App.getInstance().getUserBean();
                // A null user or a "device" type account is sent to login, and the listener is not
                // called.
                if (userBean == null || "device".equalsIgnoreCase(userBean.type)) {
                    LoginAccountActivity.startActivity(mContext);
                    return;
                }
                if (mFollowActionListener != null) {
                    // Passes the avatar view, not the tapped button, as the view argument.
                    mFollowActionListener.onClickFollow(avatar, bean, position);
                }
            }
        });
    }

    public interface OnClickFollowListener {
        void onClickFollow(View v, CircleRecommendUserBean bean, int position);
    }

    /**
     * Replaces any earlier listener; passing null makes follow taps do nothing after the login
     * check.
     */
    public void setOnFollowActionListener(OnClickFollowListener listener) {
        this.mFollowActionListener = listener;
    }

}
