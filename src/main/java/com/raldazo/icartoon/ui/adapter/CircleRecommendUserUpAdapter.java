/*
 * Binds recommended-user cards with an avatar, name, signature and follow label, and follows a
 * user in place. Tapping the label of an unfollowed user sends an "add" request through
 * CircleLogicCenter. When the request completes, the bean is marked followed, every row is
 * rebound, and the list smooth-scrolls so that card sits at the start. A tap elsewhere on the card
 * opens the user's home page.
 */
package com.raldazo.icartoon.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.model.CircleRecommendUserBean;
import com.raldazo.icartoon.ui.circle.logic.CircleLogicCenter;
import com.raldazo.icartoon.ui.mine.UserHomeUpActivity;
import com.raldazo.icartoon.utils.Utils;

public class CircleRecommendUserUpAdapter extends CanRVAdapter<CircleRecommendUserBean> {

    /**
     * Created once from the context the parent constructor provides and shared by every follow tap
     * in this adapter.
     */
    private CircleLogicCenter mCircleLogicCenter;

    public CircleRecommendUserUpAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_circle_recomend_user_up);
        mCircleLogicCenter = new CircleLogicCenter(mContext);
    }

    @Override
    protected void setItemListener(final CanHolderHelper helper) {

    }

    @Override
    protected void setView(CanHolderHelper helper, final int position, final CircleRecommendUserBean bean) {

        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) helper.getView(R.id.iv_user_avatar);
        Utils.setDraweeImage(simpleDraweeView, Utils.replaceHeaderUrl("" + bean.target_id), 0, 0, true);
        // The font change is applied on every bind to all three text views of the card.
        Utils.changeFont(mContext, helper.getTextView(R.id.tv_user_name));
        Utils.changeFont(mContext, helper.getTextView(R.id.tv_user_sign));
        Utils.changeFont(mContext, helper.getTextView(R.id.tv_action_follow));
        helper.setText(R.id.tv_user_name, bean.target_name);
        // An empty or null signature falls back to a placeholder string.
        if(TextUtils.isEmpty(bean.target_desc)){
            helper.setText(R.id.tv_user_sign, R.string.sign_empty);
        }else{
            helper.setText(R.id.tv_user_sign, bean.target_desc);
        }
        TextView tvFollow = helper.getTextView(R.id.tv_action_follow);
        // Only 0 gets the follow style. Any non-zero value is drawn as followed. The click handler
        // below returns early for any non-zero value.
        if (bean.isfollow == 0) {
            tvFollow.setBackgroundResource(R.mipmap.icon_flow_bg_up);
            tvFollow.setText("关注");
            tvFollow.setTextColor(App.getInstance().getResources().getColor(R.color.colorWhite));
        } else {
            tvFollow.setBackgroundResource(R.mipmap.icon_flowing_gray_bg);
            tvFollow.setText(R.string.my_follow_already);
            tvFollow.setTextColor(App.getInstance().getResources().getColor(R.color.colorBlack9));
        }

        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.noMultiClick(view);
                UserHomeUpActivity.startActivity(mContext, String.valueOf(bean.target_id));
            }
        });
        tvFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bean.isfollow != 0) {
                    return;
                }
                // Sends "add" with the user's target_id. The label keeps its follow style until
                // followComplete runs.
                mCircleLogicCenter.followAndCancel("add", bean.target_id, new CircleLogicCenter.OnFollowAndCancelListener() {
                    @Override
                    public void followComplete(String message, int type) {
                        // Marks the bean locally and rebinds all rows, so this label switches to
                        // the followed style and later taps return early. position is the value
                        // captured when this row was bound.
                        bean.isfollow = 1;
                        notifyDataSetChanged();
                        smoothScroller(position);
                    }
                });
            }
        });
    }

    /**
     * Scrolls until the item at position lines up with the list's start edge. The RecyclerView
     * must already have a layout manager.
     */
    public void smoothScroller(int position){
        LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(mContext) {
            @Override
            protected int getHorizontalSnapPreference() {
                // -1 is LinearSmoothScroller.SNAP_TO_START, which aligns the child's left or top
                // edge with the parent's.
                return -1;
            }

            @Override
            protected int getVerticalSnapPreference() {
                return -1;
            }
        };
        linearSmoothScroller.setTargetPosition(position);
        mRecyclerView.getLayoutManager().startSmoothScroll(linearSmoothScroller);
    }

}
