/*
 * Shows the activity centre as a list of activity cards, each with an image, a status tag, the
 * days remaining, a title and a description; tapping a card opens its url in WebActivity. A header
 * holds a banner carousel of at most five entries and collapses to 1 px when there are no banners,
 * then restores its saved height when banners return. The footer shows a native ad that
 * GdtNativeHelper fetches into the shared advList cache, from which ads are picked by position.
 * reSet destroys the cached ads and clears the cache, so the next footer bind requests new ones.
 */
package com.raldazo.icartoon.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVHeaderFooterAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.adsdk.gdt.GdtNativeHelper;
import com.raldazo.icartoon.helper.adsdk.toutiao.AddViewUtils;
import com.raldazo.icartoon.helper.adsdk.toutiao.FeedCallBack;
import com.raldazo.icartoon.model.OpenAdvBean;
import com.raldazo.icartoon.model.SdkTypeBean;
import com.raldazo.icartoon.model.WelfareActBean;
import com.raldazo.icartoon.model.WelfareCenterBannerBean;
import com.raldazo.icartoon.ui.WebActivity;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.utils.screen.AutoLayoutConifg;
import com.raldazo.icartoon.view.ultraviewpager.UltraViewPager;

import java.util.Calendar;
import java.util.List;

public class ActivityCenterAdapter extends CanRVHeaderFooterAdapter<WelfareActBean.RowsBean, List<WelfareCenterBannerBean>, OpenAdvBean> {

    public ActivityCenterAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_activity_cencter, R.layout.item_activitty_banner, R.layout.item_main_adv);
    }

    @Override
    protected void setChildView(CanHolderHelper holder, int position, final WelfareActBean.RowsBean rBean) {
        SimpleDraweeView simpleDraweeView = holder.getView(R.id.iv_item);
        // The image is requested at full screen width by 200 dp.
        int w = AutoLayoutConifg.getInstance().getScreenWidth();
        int h = PhoneHelper.getInstance().dp2Px(200);
        Utils.setDraweeImage(simpleDraweeView, rBean.figure_src, w, h);
        TextView tvWelfareTag = holder.getView(R.id.tv_welfare_tag);
        // The shorter wording is written back into the bean, so it persists across later binds.
        if (!TextUtils.isEmpty(rBean.statusText)) {
            rBean.statusText = rBean.statusText.replace("已经结束", "已结束");
        }
        tvWelfareTag.setText(rBean.statusText);
        // Status 2 gets the grey ended style; every other status gets the red style.
        if (rBean.status == 2) {
            tvWelfareTag.setTextColor(mContext.getResources().getColor(R.color.colorBlack9));
            tvWelfareTag.setBackgroundResource(R.drawable.shape_welfare_tag_activity_end);
        } else {
            tvWelfareTag.setTextColor(mContext.getResources().getColor(R.color.colorRed));
            tvWelfareTag.setBackgroundResource(R.drawable.shape_welfare_tag_activity_start);
        }

        // Only status 1 shows a countdown. Days are counted inclusive of today, with every year
        // taken as 365 days. An end time in the midnight hour does not count that day: with today
        // as day 100 and the end on day 102 at 18:00, it shows 3 days; ending on day 102 at 00:30,
        // it shows 2. More than 1000 days shows the permanent label, and 0 or fewer hides the row.
        if (rBean.status == 1) {
            holder.setVisibility(R.id.ll_time, View.VISIBLE);
            Calendar calendarStart = Calendar.getInstance();
            int startYear = calendarStart.get(Calendar.YEAR);
            int startDay = calendarStart.get(Calendar.DAY_OF_YEAR);
            boolean isZero;

            Calendar calendarEnd = Calendar.getInstance();
            calendarEnd.setTimeInMillis(rBean.end_time);
            int endYear = calendarEnd.get(Calendar.YEAR);
            int endDay = calendarEnd.get(Calendar.DAY_OF_YEAR);
            int hour = calendarEnd.get(Calendar.HOUR_OF_DAY);
            if (hour == 0) {
                isZero = true;
            } else {
                isZero = false;
            }

            int activityDay = 365 * (endYear - startYear) + endDay - startDay + 1;
            if (isZero) {
                activityDay--;
            }
            if (activityDay > 0) {
                holder.setVisibility(R.id.ll_time, View.VISIBLE);
                if (activityDay > 1000) {
                    holder.setText(R.id.tv_time, "永久");
                } else {
                    holder.setText(R.id.tv_time, "仅剩" + activityDay + "天");
                }

            } else {
                holder.setVisibility(R.id.ll_time, View.GONE);
            }


        } else {
            holder.setVisibility(R.id.ll_time, View.GONE);
        }

        holder.setText(R.id.tv_name,rBean.title);
        holder.setText(R.id.tv_des,rBean.describe);

        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the activity's url, passing its share data along.
                WebActivity.startActivity(mContext, v, rBean.url, rBean.Share);
            }
        });

    }

    @Override
    protected void setHeaderView(CanHolderHelper holder, int type, List<WelfareCenterBannerBean> bannerBeanList) {
        UltraViewPager bannerView = holder.getView(R.id.ultra_viewpager);
        final ViewGroup llContent = holder.getView(R.id.ll_banner);
        // Null and empty banner lists both collapse the header. The original height is stored in
        // the view's tag only on the first collapse, so a second collapse does not overwrite it
        // with 1. Height 1 is used rather than hiding the view.
        if (bannerBeanList == null) {
            bannerView.setVisibility(View.GONE);
            ViewGroup.LayoutParams layoutParams = llContent.getLayoutParams();
            if (llContent.getTag(R.id.ll_banner) == null) {
                llContent.setTag(R.id.ll_banner, layoutParams.height);
            }
            layoutParams.height = 1;
            llContent.setLayoutParams(layoutParams);
        } else {
            if (bannerBeanList.size() == 0) {
                bannerView.setVisibility(View.GONE);
                ViewGroup.LayoutParams layoutParams = llContent.getLayoutParams();
                if (llContent.getTag(R.id.ll_banner) == null) {
                    llContent.setTag(R.id.ll_banner, layoutParams.height);
                }
                layoutParams.height = 1;
                llContent.setLayoutParams(layoutParams);
            } else {
                // The carousel is capped at the first five banners.
                if (bannerBeanList.size() > 5) {
                    bannerBeanList = bannerBeanList.subList(0, 5);
                }

                // The banner adapter needs an Activity, so this adapter must be created with an
                // Activity context.
                bannerView.setAdapter(new WelfareCenterBannerAdapter(bannerBeanList, (Activity) mContext, bannerView));
                bannerView.setVisibility(View.VISIBLE);
                Object savedHeight = llContent.getTag(R.id.ll_banner);
                if (savedHeight != null) {
                    ViewGroup.LayoutParams layoutParams = llContent.getLayoutParams();
                    layoutParams.height = (Integer) savedHeight;
                    llContent.setLayoutParams(layoutParams);
                }

                // A single banner gets no looping, indicator or auto-scroll. Several banners get
                // bottom-right dots with a 2 dp radius, 4 dp spacing and 15 dp margins, and turn
                // every 3000 ms.
                if (bannerBeanList.size() <= 1) {
                    bannerView.setInfiniteLoop(false);
                    bannerView.disableIndicator();
                    bannerView.disableAutoScroll();

                } else {
                    bannerView.setInfiniteLoop(true);
                    bannerView.initIndicator();
                    int margin = PhoneHelper.getInstance().dp2Px(2);
                    bannerView.getIndicator()
                            .setOrientation(UltraViewPager.Orientation.HORIZONTAL)
                            .setFocusColor(mContext.getResources().getColor(R.color.colorWhite))
                            .setNormalColor(mContext.getResources().getColor(R.color.colorWhite4))
                            .setIndicatorPadding(margin * 2)
                            .setRadius(margin);

                    int marginRight = PhoneHelper.getInstance().dp2Px(15);
                    int marginBottom = PhoneHelper.getInstance().dp2Px(15);
                    bannerView.getIndicator().setGravity(Gravity.BOTTOM | Gravity.RIGHT).setMargin(0, 0, marginRight, marginBottom);
                    bannerView.getIndicator().build();

                    bannerView.setAutoScroll(3000);
                }
            }
        }
    }

    /**
     * Cache of fetched ad objects shared by all footer binds; it is null until the first callback
     * and again after reSet.
     */
    private List advList;


    @Override
    protected void setFooterView(CanHolderHelper helper, final int position, OpenAdvBean bean) {
        if (bean != null){
            addAdv(bean, helper.getView(R.id.fl_content));
        }
    }


    /**
     * With an empty cache, the ad is requested and added in the callback. Otherwise an ad is
     * chosen by sdkAdvPosition modulo the cache size, so position 5 with 3 cached ads uses index
     * 2.
     */
    private void addAdv(final OpenAdvBean advBean, final ViewGroup viewGroup) {


        if (advList == null || advList.isEmpty()) {
            refreshAdv(advBean, viewGroup);
        } else {
            Object o = advList.get(advBean.sdkAdvPosition % advList.size());
            AddViewUtils.addView(mContext, o, viewGroup, advBean);
        }
    }

    private void refreshAdv(final OpenAdvBean advBean, final ViewGroup viewGroup) {
        // The callback replaces the cache even with a null or empty list and adds a view only when
        // ads came back. As a result, each bind made while the cache is empty starts another
        // request.
        GdtNativeHelper.setGDTFeedAdv((Activity) mContext, new FeedCallBack() {
            @Override
            public void onCallBack(List mTTAdList, SdkTypeBean sdkType) {
                advList = mTTAdList;

                if (advList != null && !advList.isEmpty()) {
                    Object o = mTTAdList.get(advBean.sdkAdvPosition % advList.size());
                    AddViewUtils.addView(mContext, o, viewGroup, advBean);
                }
            }
        }, advBean);
    }

    /**
     * Any Throwable from destroying ads is only printed, so the cache is always cleared afterward.
     */
    public void  reSet(){
        try {
            AddViewUtils.destroy(advList);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        advList = null;
    }

}
