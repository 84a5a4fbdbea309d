/*
 * Pages through circle notice articles in a ViewPager, one inflated view per article showing its
 * title; tapping a page opens that article. Each page's own view serves as its key object, which
 * is why the identity check in isViewFromObject works.
 */
package com.raldazo.icartoon.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.model.CircleArticleBean;
import com.raldazo.icartoon.ui.circle.CircleArticleActivity;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.draweetextview.DraweeTextView;

import java.util.List;

public class CircleDetailNoticeAdapter extends PagerAdapter {
    private Context context;
    /**
     * Held by reference; after changing this list, the pager must be told so getCount stays in
     * step.
     */
    private List<CircleArticleBean> list;

    public CircleDetailNoticeAdapter(Context context, List<CircleArticleBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object instantiateItem(@NonNull final ViewGroup container, int position) {
        // Inflated without a parent and then added by hand, because instantiateItem must attach
        // the page itself.
        View itemView = LayoutInflater.from(container.getContext()).inflate(R.layout.item_circle_detail_notice, null);
        final CircleArticleBean bean = list.get(position);
        DraweeTextView mNoticeContent = itemView.findViewById(R.id.notice_content);
        mNoticeContent.setText(bean.title);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards against repeated taps before the article screen opens.
                Utils.noMultiClick(v);
                CircleArticleActivity.startActivity(context, bean.id, false);
            }
        });
        container.addView(itemView);
        return itemView;
    }


    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The cast needs the root of item_circle_detail_notice to be a LinearLayout; any other
        // root type would throw here.
        container.removeView((LinearLayout) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
