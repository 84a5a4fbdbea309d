/*
 * Binds welfare rows, each of which is either a native ad slot or an activity card. Rows with
 * sdkType 1 or 2 hide the card and fill fl_ad with an ad object from advList. advList is requested
 * through GdtNativeHelper when it is null or empty, then shared by all ad rows by position modulo
 * list size. Other rows show an image, a status tag, a title, a date or date range and a
 * description, and a click opens the url in WebActivity. reSet destroys the cached ads and clears
 * advList, so the next ad row requests a fresh batch.
 */
package com.raldazo.icartoon.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.helper.adsdk.gdt.GdtNativeHelper;
import com.raldazo.icartoon.helper.adsdk.toutiao.AddViewUtils;
import com.raldazo.icartoon.helper.adsdk.toutiao.FeedCallBack;
import com.raldazo.icartoon.model.OpenAdvBean;
import com.raldazo.icartoon.model.SdkTypeBean;
import com.raldazo.icartoon.model.WelfareActBean;
import com.raldazo.icartoon.ui.WebActivity;
import com.raldazo.icartoon.utils.Utils;

import java.util.List;

public class WelfareCencterAdapter extends CanRVAdapter<WelfareActBean.RowsBean> {
    private BaseActivity act;
    /**
     * Pixel size for the activity picture, converted once from 180 by 90 dp when the adapter is
     * built.
     */
    private final int w = PhoneHelper.getInstance().dp2Px(180);
    private final int h = PhoneHelper.getInstance().dp2Px(90);
    private int type;
    /**
     * Event-name prefix chosen from type. It stays null for any type other than 0 and 1, which
     * turns off click events.
     */
    private String umengText;
    /**
     * Ad objects from the last load, shared by all ad rows. When it is null or empty, the next ad
     * row starts a load.
     */
    private List advList;

    public WelfareCencterAdapter(RecyclerView recyclerView, BaseActivity act, int type) {
        super(recyclerView, R.layout.item_welfare_cencter);
        this.act = act;
        this.type = type;
        if (type == 0) {//type 0是精彩推荐，1是全部活动
            umengText = "精彩推荐-";
        } else if (type == 1) {
            umengText = "全部活动-";
        }
    }


    @Override
    protected void setView(CanHolderHelper helper, int position, final WelfareActBean.RowsBean mitem) {
        if (mitem.sdkType == 1 || mitem.sdkType == 2) {
            // Card and ad container share the row, and each branch sets both visibilities. This
            // means a recycled holder never shows both.
            helper.setVisibility(R.id.ll_collection, View.GONE);
            helper.setVisibility(R.id.fl_ad, View.VISIBLE);
            final ViewGroup viewGroup = (ViewGroup) helper.getView(R.id.fl_ad);
            addAdv(new OpenAdvBean(mitem), viewGroup);
        } else {
            helper.setVisibility(R.id.ll_collection, View.VISIBLE);
            helper.setVisibility(R.id.fl_ad, View.GONE);
            Utils.setDraweeImage((SimpleDraweeView) helper.getView(R.id.iv_item), mitem.figure_src, w, h);
            TextView statusTv = (TextView) helper.getView(R.id.tv_welfare_tag);
            statusTv.setText(mitem.statusText);

            // 0未开始,1进行中,2已结束
            switch (mitem.status) {
                case 0:
                    statusTv.setBackgroundResource(R.drawable.shape_welfare_tag_wait);
                    break;
                case 1:
                    statusTv.setBackgroundResource(R.drawable.shape_welfare_tag_start);
                    break;
                case 2:
                    statusTv.setBackgroundResource(R.drawable.shape_welfare_tag_end);
                    break;
                default:
                    break;
            }
            helper.setText(R.id.tv_name, mitem.title);

            // Equal formatted start and end dates collapse to one date. Otherwise the two are
            // joined as start-end.
            String startDateStr = DateHelper.getInstance().getDataString_2(mitem.start_time);
            String endDateStr = DateHelper.getInstance().getDataString_2(mitem.end_time);
            String dateStr = startDateStr;
            if (!startDateStr.equals(endDateStr)) {
                dateStr += "-" + endDateStr;
            }

            helper.setText(R.id.tv_time, dateStr);


            helper.setText(R.id.tv_des, mitem.describe);

            helper.getView(R.id.ll_collection).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 只统计前三项的点击
                    if (!TextUtils.isEmpty(umengText) && position >= 0 && position <= 2) {
                        // The event name appends the one-based position, so positions 0 to 2 give
                        // the prefix plus 1, 2 or 3.
                        UMengHelper.getInstance().onEventMyPageClick(umengText + (position + 1), null, null, v);
                    }
                    WebActivity.startActivity(act, v, mitem.url);
                }
            });
        }
    }

    /**
     * Destroys the cached ad objects and swallows any error so that cleanup cannot crash the
     * caller. It then clears advList so the next ad row reloads.
     */
    public void reSet() {
        try {
            AddViewUtils.destroy(advList);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        advList = null;
    }


    private void addAdv(final OpenAdvBean bean, final ViewGroup viewGroup) {
        if (advList == null || advList.isEmpty())
            refreshAdv(bean, viewGroup);
        else {
            // Picks an ad by the row's sdkAdvPosition modulo list size. With 3 ads, position 4
            // uses index 1, so ads repeat across rows.
            Object advObject = advList.get(bean.sdkAdvPosition % advList.size());
            AddViewUtils.addView(mContext, advObject, viewGroup, bean);
        }
    }

    /**
     * 请求广告位
     */
    private void refreshAdv(final OpenAdvBean bean, final ViewGroup viewGroup) {
        // Ad rows bound before this callback arrives each start their own request, because advList
        // is still null. Each callback overwrites advList with its list and places an ad only if
        // that list is non-empty.
        GdtNativeHelper.setGDTFeedAdv((Activity) mContext, new FeedCallBack() {

            @Override
            public void onCallBack(List list, SdkTypeBean sdkTypeBean) {
                advList = list;
                if (advList != null && !advList.isEmpty()) {
                    Object obj = list.get(bean.sdkAdvPosition % advList.size());
                    AddViewUtils.addView(mContext, obj, viewGroup, bean);
                }

            }
        }, bean);
    }

    @Override
    protected void setItemListener(CanHolderHelper helper) {

    }
}
