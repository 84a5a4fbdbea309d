/*
 * Pages through feedback entries in a ViewPager, one inflated view per entry showing the entry's
 * title rendered as HTML. Tapping a page opens UserFeedbackDetailActivity with that entry's title
 * and content. Each page view is its own key object, so isViewFromObject compares by identity and
 * destroyItem removes that same view.
 */
package com.raldazo.icartoon.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.model.UserFeedBackNewBean;
import com.raldazo.icartoon.ui.mine.UserFeedbackDetailActivity;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.draweetextview.DraweeTextView;

import java.util.List;

public class FeedbackScrollAdapter extends PagerAdapter {
    private List<UserFeedBackNewBean> list;
    private Context context;
    public FeedbackScrollAdapter(Context context , List<UserFeedBackNewBean> list){
        this.context = context;
        this.list = list;
    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without a parent and added to the container below. The view is returned as the
        // page key.
        LinearLayout view = (LinearLayout) LayoutInflater.from(container.getContext()).inflate(R.layout.item_feedback_scroll, null);
        final UserFeedBackNewBean bean = list.get(position);
        DraweeTextView textView = view.findViewById(R.id.tv_content);
        // The title is parsed as HTML for display, while the detail screen receives the raw title
        // string.
        textView.setText(Html.fromHtml(bean.title));

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.noMultiClick(v);
                UserFeedbackDetailActivity.startActivity(context , bean.title ,bean.content);
            }
        });
        // The view must be added to the container here, because the pager does not add it from the
        // returned key.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((LinearLayout) object);
    }


}
