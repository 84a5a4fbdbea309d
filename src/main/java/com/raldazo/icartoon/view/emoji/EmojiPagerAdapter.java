/*
 * Pager adapter over a fixed list of prebuilt page views. A page is attached to the container when
 * the pager shows it and detached when the pager drops it, and each view object serves as its own
 * page key.
 */
package com.raldazo.icartoon.view.emoji;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.raldazo.icartoon.utils.CommunityUtils;

import java.util.ArrayList;
import java.util.List;

public class EmojiPagerAdapter extends PagerAdapter {
    private List<View> emojiViews = new ArrayList<>();

    public EmojiPagerAdapter(List<View> views) {
        // Copies the references, so later additions to the caller's list do not change this
        // adapter's pages.
        emojiViews.addAll(views);
    }

    @Override
    public int getCount() {
        return CommunityUtils.isEmpty(emojiViews) ? 0 : emojiViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = emojiViews.get(position);
        container.addView(view);
        return view;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view stays in emojiViews, so instantiateItem can attach it again when the page comes
        // back.
        container.removeView((View) object);
    }
}
