/*
 * Lists the circles of one category on the all-circles screen, in two modes set by the host
 * CircleAllCircleActivity's public isEdit flag. In edit mode a row shows an add icon coloured by
 * whether its id is in the activity's selectIds, rows whose id is in compelIds show no icon and
 * ignore taps, and other taps call addCircle or removeCircle. Outside edit mode a row shows a
 * time-limited marker label, a tap opens the circle detail and logs an analytics click, and a long
 * press switches the activity into edit mode. The adapter holds no selection state of its own.
 */
package com.raldazo.icartoon.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.CircleInfoBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.umeng.UmengCircleClickBean;
import com.raldazo.icartoon.ui.circle.CircleAllCircleActivity;
import com.raldazo.icartoon.ui.circle.CircleDetailActivity;
import com.raldazo.icartoon.utils.Utils;

public class CircleClassSelectAdapter extends CanRVAdapter<CircleInfoBean> {

    private String imageLimit = "";
    private String imageDomin = "";
    private CircleAllCircleActivity activity;
    private String tabName;

    public CircleClassSelectAdapter(final RecyclerView mRecyclerView, CircleAllCircleActivity allCircleActivity, String circleName) {
        super(mRecyclerView, R.layout.item_circle_class);
        activity = allCircleActivity;
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean != null&&userBean.community_data != null){
            imageDomin = userBean.community_data.imagedomain;
            imageLimit = userBean.community_data.imagelimit;
            // tabName is assigned only inside this check, so it stays null when there is no user
            // or no community data.
            tabName = circleName;
        }
    }

    @Override
    protected void setItemListener(CanHolderHelper helper) {

    }

    @Override
    protected void setView(CanHolderHelper helper, final int position, final CircleInfoBean bean) {
        helper.setText(R.id.tv_circle_name,bean.name);
        helper.setText(R.id.tv_circle_flower,mContext.getString(R.string.circle_focus_num,Utils.getStringByLongNumber(bean.focusnum)));
        SimpleDraweeView draweeView = (SimpleDraweeView) helper.getView(R.id.iv_circle_img);
        // Covers are decoded at 60dp square here, smaller than in the other circle adapters.
        Utils.setDraweeImage(draweeView,imageDomin+bean.image + imageLimit,PhoneHelper.getInstance().dp2Px(60),PhoneHelper.getInstance().dp2Px(60),true);
        TextView tvMark = (TextView) helper.getView(R.id.tv_marker);
        ImageView iv_add = (ImageView) helper.getView(R.id.iv_add);
        if (activity.isEdit) {
            // The compelIds check comes first, so a forced circle never shows the add icon, even
            // if its id is also in selectIds.
            if (activity.compelIds.contains(bean.id)) {
                iv_add.setVisibility(View.GONE);
            } else {
                iv_add.setVisibility(View.VISIBLE);
                if (activity.selectIds.contains(bean.id)) {
                    iv_add.setImageResource(R.mipmap.icon_quanzi_tianjia_red);
                } else {
                    iv_add.setImageResource(R.mipmap.icon_quanzi_tianjia_blue);
                }
            }
            tvMark.setVisibility(View.GONE);
        } else {
            iv_add.setVisibility(View.GONE);
            // The marker shows only with a non-empty description and begin <= now < end, compared
            // in epoch milliseconds: with begin 1000 and end 2000 it shows at 1999 and hides at
            // 2000. It is checked only at bind time, so it changes only when the row is rebound.
            long curTime = System.currentTimeMillis();
            if (  !TextUtils.isEmpty(bean.marker_desc)
             && curTime >= bean.marker_begin_time
             && curTime < bean.marker_end_time) {
                tvMark.setText(bean.marker_desc);
                tvMark.setVisibility(View.VISIBLE);
            } else {
                tvMark.setVisibility(View.GONE);
            }
        }
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.noMultiClick(v);
                // isEdit is read again at tap time, so a mode change applies to taps even before
                // rows are rebound.
                if (activity.isEdit) {
                    // Forced circles ignore taps in edit mode.
                    if (activity.compelIds.contains(bean.id)) {
                        // 强贴星球不能操作
                    } else {
                        // Toggles membership through the activity, which owns selectIds; this
                        // adapter only reads that set.
                        if (activity.selectIds.contains(bean.id)) {
                            activity.removeCircle(bean);
                        } else {
                            activity.addCircle(bean);
                        }
                    }

                } else {
                    CircleDetailActivity.startActivity(mContext, bean.id);
                    // The label is tabName, "-位置" and DateHelper's rendering of the 1-based
                    // position, using the position captured at bind time.
                    UmengCircleClickBean circleClickBean = new UmengCircleClickBean(tabName + "-位置" + DateHelper.getInstance().cvt(position + 1, true));
                    circleClickBean.setElementPosition(v);
                    circleClickBean.community_name = bean.name;
                    circleClickBean.community_id = String.valueOf(bean.id);
                    UMengHelper.getInstance().onEventCircleClick(circleClickBean);
                }
            }
        });
        // Returning true consumes the long press, so no ordinary click follows it. A long press
        // only enters edit mode; it never leaves it, and calls setEditStatus only on that switch.
        helper.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (!activity.isEdit) {
                    activity.isEdit = true;
                    activity.setEditStatus();
                }
                return true;
            }
        });
    }
}
