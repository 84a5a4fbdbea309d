/*
 * Lists the user's usable free coupons with a trailing footer row, styling each coupon by its
 * type. Comic (2) and chapter (3) coupons get the yellow art and the target names, while type 1
 * and any unrecognised type get the all-comics art plus a link to an in-app page. A tap on a row's
 * use button hands that row's bean to OnCouponClickListener.onClick, and a tap anywhere on the
 * footer calls onInvalid. The listener is optional and is read at click time, so it can be set
 * after binding; with none set, taps do nothing.
 */
package com.raldazo.icartoon.ui.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVHeaderFooterAdapter;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.model.ComicFreeCouponBean;
import com.raldazo.icartoon.ui.WebActivity;

public class FreeCouponUseAdapter extends CanRVHeaderFooterAdapter<ComicFreeCouponBean, Object, Object> {
    /**
     * Codes compared with bean.type in setChildView.
     */
    private static final int FREE_COUPON_ALL = 1;
    private static final int FREE_COUPON_COMIC = 2;
    private static final int FREE_COUPON_CHAPTER = 3;
    private FreeCouponUseAdapter.OnCouponClickListener onCouponClickListener;

    public FreeCouponUseAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_free_coupon_use, 0, R.layout.item_coupon_use_footer);
    }

    @Override
    protected void setHeaderView(CanHolderHelper helper, int layoutPosition, Object bean) {

    }

    @Override
    protected void setFooterView(CanHolderHelper helper, int layoutPosition, Object bean) {
        // The click is attached to the footer's root view, so the whole footer row responds.
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCouponClickListener != null) {
                    onCouponClickListener.onInvalid();
                }
            }
        });
    }

    @Override
    protected void setChildView(CanHolderHelper helper, int layoutPosition, ComicFreeCouponBean bean) {
        ImageView iv_bg = (ImageView) helper.getView(R.id.iv_bg);
        TextView tv_title = (TextView) helper.getView(R.id.tv_title);
        TextView tv_desc = (TextView) helper.getView(R.id.tv_desc);
        TextView tv_date = (TextView) helper.getView(R.id.tv_date);
        TextView tv_use = (TextView) helper.getView(R.id.tv_use);
        // Each branch sets tv_desc's click listener explicitly, clearing it for comic and chapter
        // coupons, so a recycled row does not keep the all-coupon link from an earlier binding.
        switch (bean.type) {
            case FREE_COUPON_COMIC:
                iv_bg.setImageResource(R.mipmap.icon_prop_free_yellow);
                tv_title.setText(bean.target_name);
                tv_desc.setText(R.string.prop_free_coupon_comic);
                tv_desc.setOnClickListener(null);
                tv_use.setTextColor(Color.parseColor("#FFA552"));
                break;
            case FREE_COUPON_CHAPTER:
                iv_bg.setImageResource(R.mipmap.icon_prop_free_yellow);
                tv_title.setText(bean.target_name);
                tv_desc.setText(mContext.getString(R.string.prop_free_coupon_chapter, bean.target_subname));
                tv_desc.setOnClickListener(null);
                tv_use.setTextColor(Color.parseColor("#FFA552"));
                break;
            case FREE_COUPON_ALL:
            // Unknown type values are shown as all-comics coupons.
            default:
                iv_bg.setImageResource(R.mipmap.icon_prop_free_all);
                tv_title.setText(R.string.prop_free_coupon_all);
                tv_desc.setText(R.string.prop_free_coupon_except);
                tv_desc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the fixed in-app route through WebActivity, passing the tapped
                        // view along.
                        WebActivity.startActivity(mContext, v, "tkanmanapp://goto?page=shieldcomic");
                    }
                });
                tv_use.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                break;
        }
        // The expiry text is the overdue time formatted by DateHelper and inserted into the shared
        // free_coupon_time string.
        String time = mContext.getString(R.string.free_coupon_time, DateHelper.getInstance().getDataString_2(bean.overdue_time));
        tv_date.setText(time);
        // A new listener is made on each bind and captures this position's bean, so the callback
        // receives the coupon shown when the row was last bound.
        helper.getView(R.id.tv_use).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCouponClickListener != null) {
                    onCouponClickListener.onClick(bean);
                }
            }
        });
    }

    public void setOnCouponClickListener(OnCouponClickListener onCouponClickListener) {
        this.onCouponClickListener = onCouponClickListener;
    }

    public interface OnCouponClickListener {
        void onClick(ComicFreeCouponBean bean);

        void onInvalid();
    }
}
