/*
 * Pages through circle banners, inflating one cover image per page and sending taps either to a
 * web page or to an in-app screen. The image domain prefix and size-limit suffix are read once
 * from the logged-in user's community data in the constructor. instantiateItem builds and adds
 * each page, destroyItem removes it, and the page view itself is the key that isViewFromObject
 * compares against.
 */
package com.raldazo.icartoon.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.CircleBannerBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.WebActivity;
import com.raldazo.icartoon.ui.circle.CircleArticleActivity;
import com.raldazo.icartoon.ui.circle.CircleDetailActivity;
import com.raldazo.icartoon.ui.circle.TopicDetailActivity;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.utils.screen.AutoLayoutConifg;

import java.util.ArrayList;
import java.util.List;

public class CircleBannerAdapter extends PagerAdapter {

    /**
     * Holds a copy of the caller's list, so later changes to that list don't alter the page count;
     * nothing in this class changes it after construction.
     */
    private List<CircleBannerBean> banners = new ArrayList<>();
    /**
     * Both stay null when there is no user or no community data, and the URL parts they add are
     * then skipped.
     */
    private String imageDomain;
    private String imageLimit;
    public CircleBannerAdapter(List<CircleBannerBean> banners){
        this.banners.addAll(banners);
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean != null && userBean.community_data != null) {
            imageDomain = userBean.community_data.imagedomain;
            imageLimit = userBean.community_data.imagelimit;
        }

    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull final ViewGroup container, int position) {
        final Context context = container.getContext();
        // Inflated without a parent and added to the container by hand below, because the pager
        // expects the returned object to be the view that was added.
        View view = LayoutInflater.from(context).inflate(R.layout.item_circle_recommend_banner_sub, null);
        final CircleBannerBean circleBannerBean = banners.get(position);
        SimpleDraweeView cover = view.findViewById(R.id.iv_banner_cover);
        String bannerUrl = circleBannerBean.image;
        // For image path p, domain D and limit L the URL becomes D + p + L; an empty or null D or
        // L leaves that side of p unchanged.
        if (!TextUtils.isEmpty(imageDomain)) {
            bannerUrl = imageDomain + bannerUrl;
        }

        if (!TextUtils.isEmpty(imageLimit)) {
            bannerUrl += imageLimit;
        }
        // Requests decoding at full screen width by 200dp of height.
        Utils.setDraweeImage(cover,bannerUrl,AutoLayoutConifg.getInstance().getScreenWidth(),PhoneHelper.getInstance().dp2Px(200));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Guards against repeated taps starting the same screen twice.
                Utils.noMultiClick(v);
                // 有链接时直接打开网页，否则按类型跳转
                if (!TextUtils.isEmpty(circleBannerBean.url)){
                    WebActivity.startActivity(context,v,circleBannerBean.url);
                }else {
                    switch (circleBannerBean.type){
                        case 1:
                            CircleArticleActivity.startActivity(context,circleBannerBean.target_id,false);
                            break;
                        case 2:
                            CircleDetailActivity.startActivity(context,circleBannerBean.target_id);
                            break;
                        case 3:
                            Utils.startDetailActivity(v,context,String.valueOf(circleBannerBean.target_id),"","other");
                            break;
                        case 4:
                            TopicDetailActivity.startActivity(context,circleBannerBean.target_id);
                            break;
                        case 0:
                            WebActivity.startActivity(context,v,circleBannerBean.url);
                            break;
                    }
                }

            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The cast holds because instantiateItem returns the page view itself.
        container.removeView((View) object);
    }
}
