/*
 * Binds one crowdfunding record per row, and the first entry of the record's list drives the row:
 * running and target totals, supporter count, up to three supporter avatars, a status line and a
 * countdown. A record with more than one entry makes the whole row open SupportRecordMoreActivity.
 * Tapping the people count opens SupportRankListActivity. Tapping the support button either sends
 * a guest to login or opens SupportPayDialog, whose success callback adds the paid amount to the
 * shown total. Bind code casts mContext to Activity and BaseActivity, so the context must be a
 * BaseActivity when rows are bound.
 */
package com.raldazo.icartoon.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.SupportRankTopBean;
import com.raldazo.icartoon.model.SupportRecordBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.detail.SupportRankListActivity;
import com.raldazo.icartoon.ui.detail.SupportRecordMoreActivity;
import com.raldazo.icartoon.ui.mine.LoginAccountUpActivity;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.SupportPayDialog;
import com.raldazo.icartoon.view.other.SupportCountdownView;

import java.util.List;

/**
 * 众筹购买记录
 */

public class SupportRecordAdapter extends CanRVAdapter<SupportRecordBean> {

    public SupportRecordAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_support_record);
    }

    /**
     * Every view this method shows is reset or reassigned on each bind, because rows are recycled
     * and would otherwise keep state from an earlier record.
     */
    @Override
    protected void setView(CanHolderHelper helper, final int position, SupportRecordBean bean) {
        helper.setText(R.id.tv_title, bean.raise_message);
        View rl_more = helper.getView(R.id.rl_more);
        View ll_target = helper.getView(R.id.ll_target);
        ImageView iv_status = (ImageView) helper.getView(R.id.iv_status);
        TextView tv_go_support = (TextView) helper.getView(R.id.tv_go_support);
        // When PlatformBean.isKmh() is false the support button text is tinted colorBlack3;
        // otherwise the color set by the layout or an earlier bind is left alone.
        if (!PlatformBean.isKmh()) {
            tv_go_support.setTextColor(mContext.getResources().getColor(R.color.colorBlack3));
        }
        SimpleDraweeView iv_user1 = (SimpleDraweeView) helper.getView(R.id.iv_user1);
        SimpleDraweeView iv_user2 = (SimpleDraweeView) helper.getView(R.id.iv_user2);
        SimpleDraweeView iv_user3 = (SimpleDraweeView) helper.getView(R.id.iv_user3);
        TextView tv_people = (TextView) helper.getView(R.id.tv_people);
        TextView tv_time = (TextView) helper.getView(R.id.tv_time);
        // With a null or empty list only the title is set, and this call attaches no click
        // listeners at all.
        if (bean.list != null && !bean.list.isEmpty()) {
            // A single entry gets no detail page, so the more indicator is hidden and the row
            // listener is cleared, because a recycled row may still hold the listener from a
            // multi-entry record.
            if (bean.list.size() == 1) {
                rl_more.setVisibility(View.GONE);
                helper.getConvertView().setOnClickListener(null);
            } else {
                rl_more.setVisibility(View.VISIBLE);
                View.OnClickListener onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //详情
                        SupportRecordMoreActivity.startActivity((Activity) mContext, bean);
                    }
                };
                helper.getConvertView().setOnClickListener(onClickListener);
            }

            // Only the first entry is read here, and the other entries in the list are not used by
            // this row.
            SupportRecordBean.ListBean listBean = bean.list.get(0);
            helper.setText(R.id.tv_total, mContext.getString(R.string.support_amount_ciyuan_str, Utils.getStringByLongNumber(listBean.current_number)));
            helper.setText(R.id.tv_target, mContext.getString(R.string.support_amount_ciyuan_str, Utils.getStringByLongNumber(listBean.target_number)));
            helper.setText(R.id.tv_people, mContext.getString(R.string.support_people, Utils.getStringByLongNumber(listBean.user_number)));

            // All three avatars are hidden first and then shown one per rank entry. With two rank
            // entries, iv_user1 and iv_user2 appear and iv_user3 stays hidden, and entries past
            // the third are ignored.
            iv_user1.setVisibility(View.GONE);
            iv_user2.setVisibility(View.GONE);
            iv_user3.setVisibility(View.GONE);
            final List<SupportRankTopBean> list = listBean.rank;
            if (list != null && !list.isEmpty()) {
                tv_people.setText(mContext.getString(R.string.support_people, Utils.getStringByLongNumber(listBean.user_number)));
                //填充头像
                if (list.size() > 0) {
                    iv_user1.setVisibility(View.VISIBLE);
                    Utils.setDraweeImage(iv_user1, Utils.replaceHeaderUrl(list.get(0).uid));
                }
                if (list.size() > 1) {
                    iv_user2.setVisibility(View.VISIBLE);
                    Utils.setDraweeImage(iv_user2, Utils.replaceHeaderUrl(list.get(1).uid));
                }
                if (list.size() > 2) {
                    iv_user3.setVisibility(View.VISIBLE);
                    Utils.setDraweeImage(iv_user3, Utils.replaceHeaderUrl(list.get(2).uid));
                }
            }

            //状态
            final String str_start = DateHelper.getInstance().getTimeString10(listBean.target_start_time + "");
            // Both times become strings through + "" and are formatted by getTimeString10. They
            // are final because the countdown callback below reuses them to rebuild the status
            // line.
            final String str_end = DateHelper.getInstance().getTimeString10(listBean.target_end_time + "");
            String str = "";
            // The button starts visible, and only the not-reached branch hides it again.
            tv_go_support.setVisibility(View.VISIBLE);
            // Status 2 shows the completed icon. ll_target stays visible only while server_time is
            // not past target_end_time: server_time 1000 with end 900 hides it, and 900 with 900
            // keeps it shown.
            if (listBean.status == 2) {//已完成
                iv_status.setImageResource(R.mipmap.icon_16_yiwancheng);
                tv_go_support.setVisibility(View.VISIBLE);
                if (bean.server_time > listBean.target_end_time) {
                    ll_target.setVisibility(View.GONE);
                } else {
                    ll_target.setVisibility(View.VISIBLE);
                }
                str = "目标已达成";
            } else if (listBean.status == 1 && listBean.over_due == 1) {//未完成
                iv_status.setImageResource(R.mipmap.icon_16_weiwancheng);
                tv_go_support.setVisibility(View.GONE);
                ll_target.setVisibility(View.GONE);
                str = "目标未达成";
            } else {//进行中
                iv_status.setImageResource(R.mipmap.icon_16_jinxingzhong);
                tv_go_support.setVisibility(View.VISIBLE);
                if (bean.server_time > listBean.target_end_time) {
                    ll_target.setVisibility(View.GONE);
                } else {
                    ll_target.setVisibility(View.VISIBLE);
                }
                str = "目标进行中";
            }
            // The status line joins both dates and the state text, so a running round reads
            // "<start>-<end> 目标进行中".
            helper.setText(R.id.tv_status, str_start + "-" + str_end + " " + str);

            // Passes the comic_id, the record's own id, the first entry's target_start_flag and 0
            // to the rank list screen.
            tv_people.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //众筹排行榜
                    SupportRankListActivity.startActivity(mContext, bean.comic_id, bean.id, listBean.target_start_flag, 0);
                }
            });

            helper.getView(R.id.tv_go_support).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //去赞助
                    UserBean userBean = App.getInstance().getUserBean();
                    // A missing user, or one whose type equals "device" ignoring case, is sent to
                    // LoginAccountUpActivity with request code 101, and no dialog opens.
                    if (userBean == null || "device".equalsIgnoreCase(userBean.type)) {
                        LoginAccountUpActivity.startActivity(view, mContext, 101);
                        return;
                    }

                    // The dialog mixes record-level data (comic id, prices, id) with the first
                    // entry's rank list, supporter count, start flag and raise_count_id. Auto
                    // support is on whenever round_unit is nonzero.
                    new SupportPayDialog.Builder((Activity) mContext)
                            .setComicId(bean.comic_id)
                            .setPriceList(bean.raise_price, bean.raise_min_price)
                            .setRankList(list, listBean.user_number, listBean.target_start_flag)
                            .setRaiseId(bean.id)
                            .setRaiseCountId(listBean.raise_count_id)
                            .setAutoSupport(bean.round_unit == 0 ? false : true)
                            .setOnPaySuccessListener(new SupportPayDialog.OnPaySuccessListener() {
                                @Override
                                public void onPay(int amount) {
                                    // Adds the amount just paid to the stored total, for
                                    // example 100 + 20 shows 120. The bean keeps the new total.
                                    listBean.current_number += amount;
                                    helper.setText(R.id.tv_total, mContext.getString(R.string.support_amount_ciyuan_str, Utils.getStringByLongNumber(listBean.current_number)));
                                }
                            })
                            .show();
                }
            });

            // The countdown gets the activity, tv_time, this adapter, server_time and
            // target_end_time. When it finishes it hides the target block, and if the entry's
            // status is still 1 it switches the row to the not-reached icon and text, keeping the
            // same date range.
            SupportCountdownView cdv_time = (SupportCountdownView) helper.getView(R.id.cdv_time);
            cdv_time.setDefaultTimeShow((BaseActivity) mContext, tv_time, SupportRecordAdapter.this, bean.server_time, listBean.target_end_time);
            cdv_time.setOnCountDownListener(new SupportCountdownView.OnCountDownListener() {
                @Override
                public void onFinish() {
                    //刷新
                    ll_target.setVisibility(View.GONE);
                    if (listBean.status == 1) {
                        iv_status.setImageResource(R.mipmap.icon_16_weiwancheng);
                        tv_go_support.setVisibility(View.GONE);
                        helper.setText(R.id.tv_status, str_start + "-" + str_end + " 目标未达成");
                    }
                }
            });

        }
    }

    /**
     * Row listeners are attached in setView instead, so nothing is registered per holder here.
     */
    @Override
    protected void setItemListener(CanHolderHelper holder) {

    }
}
