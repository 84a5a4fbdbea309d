/*
 * Lists help questions whose answers open one at a time, with no header and a footer that opens
 * FeedbackSendActivity. clickPosition holds the single open row; opening a row rebinds all rows,
 * and closing one hides it in place.
 */
package com.raldazo.icartoon.ui.adapter;

import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVHeaderFooterAdapter;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.model.UserFeedBackNewBean;
import com.raldazo.icartoon.ui.mine.FeedbackSendActivity;

public class UserFeedBackNewMoreAdapter extends CanRVHeaderFooterAdapter<UserFeedBackNewBean, Object, Object> {


    public UserFeedBackNewMoreAdapter(RecyclerView recyclerView) {
        // Header layout 0 means no header row is inflated.
        super(recyclerView, R.layout.item_user_feedback_new,0,R.layout.item_user_feedback_new_more_footer);
    }

    /**
     * Adapter position of the open row, -1 when none is open.
     */
    private int clickPosition = -1;

    @Override
    protected void setChildView(CanHolderHelper helper, int position, UserFeedBackNewBean userFeedBackNewBean) {
        TextView tvTitle = (TextView) helper.getView(R.id.tv_title);
        RelativeLayout rl_title = (RelativeLayout) helper.getView(R.id.rl_title);
        TextView tvContent = (TextView) helper.getView(R.id.tv_content);
        ImageView ivTitle = (ImageView) helper.getView(R.id.iv_title);

        tvTitle.setText(Html.fromHtml(userFeedBackNewBean.title));
        tvContent.setText(Html.fromHtml(userFeedBackNewBean.content));
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        // Visibility and arrow rotation are set on every bind so recycled rows don't keep stale
        // state.
        if (position == clickPosition) {
            tvContent.setVisibility(View.VISIBLE);
            ivTitle.setRotation(90);
        } else {
            tvContent.setVisibility(View.GONE);
            ivTitle.setRotation(0);
        }
        rl_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing hides only this row without notifying. Opening notifies all rows so the
                // previously open one rebinds closed.
                if (position == clickPosition) {
                    tvContent.setVisibility(View.GONE);
                    ivTitle.setRotation(0);
                    clickPosition = -1;
                } else {
                    clickPosition = position;
                    notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * No header layout is given, so there is nothing to bind here.
     */
    @Override
    protected void setHeaderView(CanHolderHelper helper, int position, Object object) {

    }

    @Override
    protected void setFooterView(CanHolderHelper helper, int position, Object object) {
        // The whole footer view is the tap target for sending new feedback.
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FeedbackSendActivity.startActivity(mContext);
            }
        });
    }

}
