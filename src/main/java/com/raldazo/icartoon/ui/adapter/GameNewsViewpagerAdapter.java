/*
 * Feeds a ViewPager of banner pages from a list of GameBean. A bean that carries a ready view is
 * shown as it is. Any other bean gets a new SimpleDraweeView with its cover image, and tapping the
 * cover starts the game. Pages are added at full size on demand and removed when the pager drops
 * them.
 */
package com.raldazo.icartoon.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.model.GameNewsBean;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.ultraviewpager.UltraViewPager;

import java.util.List;

/**
 * 游戏中心轮播：a page per banner game (its cover opens the game), or the ad view a banner carries.
 */
public class GameNewsViewpagerAdapter extends PagerAdapter {

    private final Activity activity;
    private final List<GameNewsBean.GameBean> banners;

    public GameNewsViewpagerAdapter(Activity activity, List<GameNewsBean.GameBean> banners, UltraViewPager viewPager) {
        this.activity = activity;
        this.banners = banners;
    }

    @Override
    public int getCount() {
        // A null list means zero pages.
        return banners == null ? 0 : banners.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        final GameNewsBean.GameBean bean = banners.get(position);
        View page;
        // A carried view is reused on every call for its position, so it may still sit in an
        // earlier parent.
        if (bean.view != null) {
            page = bean.view;
            ViewParent parent = page.getParent();
            // Detaching first is required, because addView below throws if the view already has a
            // parent.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(page);
            }
        } else {
            SimpleDraweeView cover = new SimpleDraweeView(activity);
            // CENTER_CROP fills the page with the cover and cuts off what overhangs.
            cover.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
            Utils.setDraweeImage(cover, bean.coverimage);
            cover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.noMultiClick(v);
                    // bean is captured as final, so each cover starts its own page's game.
                    Utils.startGame(activity, bean, v);
                }
            });
            page = cover;
        }
        container.addView(page, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // For a carried view this only detaches it; the bean keeps the view for the next
        // instantiateItem.
        container.removeView((View) object);
    }
}
