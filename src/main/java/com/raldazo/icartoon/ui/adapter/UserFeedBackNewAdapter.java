/*
 * A help list with a header that scrolls vertically through featured items, child rows that open
 * one answer at a time, and a footer holding a show-more toggle and three category shortcuts.
 * setList keeps the full list in longList but gives the parent at most five items. The footer
 * toggle switches between those five and the full list. clickPosition, shared by all child rows,
 * holds the one open row.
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
import com.raldazo.icartoon.ui.mine.UserFeedBackNewMoreActivity;
import com.raldazo.icartoon.view.draweetextview.DraweeTextView;
import com.raldazo.icartoon.view.ultraviewpager.UltraViewPager;

import java.util.ArrayList;
import java.util.List;

public class UserFeedBackNewAdapter extends CanRVHeaderFooterAdapter<UserFeedBackNewBean, List<UserFeedBackNewBean>, Object> {

    /**
     * The full list last passed to setList.
     */
    List<UserFeedBackNewBean> longList = new ArrayList<>();
    /**
     * The first five items of longList as a subList view, or longList itself when it has five or
     * fewer.
     */
    List<UserFeedBackNewBean> subList = new ArrayList<>();
    /**
     * True while the footer shows the full list instead of the first five.
     */
    boolean isExpand = false;


    public UserFeedBackNewAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_user_feedback_new, R.layout.item_user_feedback_new_header,R.layout.item_user_feedback_new_footer);
    }

    @Override
    public void setList(List<UserFeedBackNewBean> list) {
        // The list must not be null, since its size is read straight away.
        this.longList = list;
        // E.g. with 8 items, subList covers indices 0–4 and stays backed by longList.
        if(longList.size() > 5){
            subList = this.longList.subList(0, 5);
        }else {
            subList = this.longList;
        }
        super.setList(subList);
    }
    /**
     * Adapter position of the open row, -1 when none is open.
     */
    private int clickPosition = -1;

    @Override
    protected void setChildView(CanHolderHelper helper, int position, UserFeedBackNewBean userFeedBackNewBean) {
        DraweeTextView tvTitle = (DraweeTextView) helper.getView(R.id.tv_title);
        RelativeLayout rl_title = (RelativeLayout) helper.getView(R.id.rl_title);
        DraweeTextView tvContent = (DraweeTextView) helper.getView(R.id.tv_content);
        ImageView ivTitle = (ImageView) helper.getView(R.id.iv_title);

        tvTitle.setText(Html.fromHtml(userFeedBackNewBean.title));
        tvContent.setText(Html.fromHtml(userFeedBackNewBean.content));
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        // Both visibility and arrow rotation are set on every bind, so recycled rows don't keep
        // another row's open state.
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
                // Closing hides this row in place without notifying. Opening another row notifies
                // all rows, so the previously open one rebinds closed. position is the value
                // captured when this row was bound.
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

    @Override
    protected void setHeaderView(CanHolderHelper helper, int position, List<UserFeedBackNewBean> feedBackNewBeans) {
        UltraViewPager ultraViewPager = (UltraViewPager) helper.getView(R.id.ultra_viewpager);

        // The carousel is hidden when there are no header items.
        if (feedBackNewBeans == null || feedBackNewBeans.isEmpty()) {
            ultraViewPager.setVisibility(View.GONE);
        } else {
            ultraViewPager.setVisibility(View.VISIBLE);
            ultraViewPager.setScrollMode(UltraViewPager.ScrollMode.VERTICAL);
            // Looping and the 3000ms auto-scroll apply only with more than one item; a single item
            // stays still.
            ultraViewPager.setInfiniteLoop(feedBackNewBeans.size() > 1);
            ultraViewPager.disableIndicator();
            if (feedBackNewBeans.size() > 1) {
                ultraViewPager.setAutoScroll(3000);
            } else {
                ultraViewPager.disableAutoScroll();
            }
            ultraViewPager.setAdapter(new FeedbackScrollAdapter(mContext, feedBackNewBeans));
        }
    }

    @Override
    protected void setFooterView(CanHolderHelper helper, int position, Object object) {
        TextView tvMore = (TextView) helper.getView(R.id.tv_more);


        // The toggle appears only when the full list has more than five items.
        if(longList.size() > 5){
            tvMore.setVisibility(View.VISIBLE);
            tvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The parent's setList shows the given list as it is; this class's own
                    // setList would cut it back to five.
                    if(isExpand){
                        UserFeedBackNewAdapter.super.setList(subList);
                        tvMore.setText("查看更多问题");

                    }else {
                        UserFeedBackNewAdapter.super.setList(longList);
                        tvMore.setText("收起");
                    }
                    // The flag flips after the list is swapped, so the next tap reverses it.
                    isExpand = !isExpand;
                }
            });
        }else {
            tvMore.setVisibility(View.GONE);
        }

        // Each shortcut opens UserFeedBackNewMoreActivity with its category title.
        setFootClick(helper.getView(R.id.ll_q1), "账户充值");
        setFootClick(helper.getView(R.id.ll_q2), "日常操作");
        setFootClick(helper.getView(R.id.ll_q3), "其它问题");
    }

    private void setFootClick(View view, String title) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserFeedBackNewMoreActivity.startActivity(view, mContext, title);
            }
        });
    }

}
