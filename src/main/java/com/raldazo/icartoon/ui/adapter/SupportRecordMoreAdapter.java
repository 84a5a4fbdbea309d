/*
 * Binds every entry of one crowdfunding record, one entry per row, with the same display rules as
 * the record list but without the more indicator or a row click. The title, comic id, prices,
 * round_unit and server time come from the record stored by setRecordBean. Totals, rank, status
 * and times come from each entry. setRecordBean must be called before any row binds, since setView
 * reads recordBean on its first line. Support taps lead either to login or to SupportPayDialog,
 * whose success callback adds the paid amount to that entry's total.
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
import com.raldazo.icartoon.ui.mine.LoginAccountUpActivity;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.SupportPayDialog;
import com.raldazo.icartoon.view.other.SupportCountdownView;

import java.util.List;

/**
 * 众筹购买记录
 */

public class SupportRecordMoreAdapter extends CanRVAdapter<SupportRecordBean.ListBean> {

    /**
     * The record that owns every listed entry; it stays null until setRecordBean is called.
     */
    private SupportRecordBean recordBean;

    public SupportRecordMoreAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_support_record_more);
    }

    /**
     * Only stores the reference; rows that are already bound are not redrawn.
     */
    public void setRecordBean(SupportRecordBean recordBean) {
        this.recordBean = recordBean;
    }

    /**
     * Avatars, status icon, support button and target block are reassigned on each bind, so these
     * views carry nothing over from an earlier entry in a recycled row.
     */
    @Override
    protected void setView(CanHolderHelper helper, final int position, SupportRecordBean.ListBean bean) {
        helper.setText(R.id.tv_title, recordBean.raise_message);
        View ll_target = helper.getView(R.id.ll_target);
        ImageView iv_status = (ImageView) helper.getView(R.id.iv_status);
        TextView tv_go_support = (TextView) helper.getView(R.id.tv_go_support);
        if (!PlatformBean.isKmh()) {
            tv_go_support.setTextColor(mContext.getResources().getColor(R.color.colorBlack3));
        }
        SimpleDraweeView iv_user1 = (SimpleDraweeView) helper.getView(R.id.iv_user1);
        SimpleDraweeView iv_user2 = (SimpleDraweeView) helper.getView(R.id.iv_user2);
        SimpleDraweeView iv_user3 = (SimpleDraweeView) helper.getView(R.id.iv_user3);
        TextView tv_people = (TextView) helper.getView(R.id.tv_people);
        TextView tv_time = (TextView) helper.getView(R.id.tv_time);

        helper.setText(R.id.tv_total, mContext.getString(R.string.support_amount_ciyuan_str, Utils.getStringByLongNumber(bean.current_number)));
        helper.setText(R.id.tv_target, mContext.getString(R.string.support_amount_ciyuan_str, Utils.getStringByLongNumber(bean.target_number)));
        helper.setText(R.id.tv_people, mContext.getString(R.string.support_people, Utils.getStringByLongNumber(bean.user_number)));

        // Avatars are hidden, then shown one per rank entry. Four entries show the first three
        // avatars, and an empty or null rank leaves all three hidden.
        iv_user1.setVisibility(View.GONE);
        iv_user2.setVisibility(View.GONE);
        iv_user3.setVisibility(View.GONE);
        final List<SupportRankTopBean> list = bean.rank;
        if (list != null && !list.isEmpty()) {
            tv_people.setText(mContext.getString(R.string.support_people, Utils.getStringByLongNumber(bean.user_number)));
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
        final String str_start = DateHelper.getInstance().getTimeString10(bean.target_start_time + "");
        // Start and end become strings through + "" and are formatted by getTimeString10. They are
        // final so the countdown callback can rebuild the status line with them.
        final String str_end = DateHelper.getInstance().getTimeString10(bean.target_end_time + "");
        String str = "";
        tv_go_support.setVisibility(View.VISIBLE);
        // The target block is hidden first and then decided by time. server_time 1000 against end
        // 900 keeps it hidden, and any server_time up to 900 shows it.
        if (bean.status == 2) {//已完成
            iv_status.setImageResource(R.mipmap.icon_16_yiwancheng);
            tv_go_support.setVisibility(View.VISIBLE);
            ll_target.setVisibility(View.GONE);
            if (recordBean.server_time > bean.target_end_time) {
                ll_target.setVisibility(View.GONE);
            } else {
                ll_target.setVisibility(View.VISIBLE);
            }
            str = "目标已达成";
        } else if (bean.status == 1 && bean.over_due == 1) {//未完成
            iv_status.setImageResource(R.mipmap.icon_16_weiwancheng);
            tv_go_support.setVisibility(View.GONE);
            ll_target.setVisibility(View.GONE);
            str = "目标未达成";
        } else {//进行中
            iv_status.setImageResource(R.mipmap.icon_16_jinxingzhong);
            tv_go_support.setVisibility(View.VISIBLE);
            if (recordBean.server_time > bean.target_end_time) {
                ll_target.setVisibility(View.GONE);
            } else {
                ll_target.setVisibility(View.VISIBLE);
            }
            str = "目标进行中";
        }
        // Produces text such as "<start>-<end> 目标已达成", built from the formatted bounds and the
        // chosen state.
        helper.setText(R.id.tv_status, str_start + "-" + str_end + " " + str);

        tv_people.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //众筹排行榜
                SupportRankListActivity.startActivity(mContext, recordBean.comic_id, bean.raise_id, bean.target_start_flag, 0);
            }
        });

        helper.getView(R.id.tv_go_support).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //去赞助
                UserBean userBean = App.getInstance().getUserBean();
                // A null user, or a "device" type in any letter case, goes to
                // LoginAccountUpActivity with request code 101 instead of the pay dialog.
                if (userBean == null || "device".equalsIgnoreCase(userBean.type)) {
                    LoginAccountUpActivity.startActivity(view, mContext, 101);
                    return;
                }

                // Prices and the auto-support flag come from the record, while raise id, count id,
                // rank list and supporter count come from this entry; auto support is on for any
                // nonzero round_unit.
                new SupportPayDialog.Builder((Activity) mContext)
                        .setComicId(recordBean.comic_id)
                        .setPriceList(recordBean.raise_price, recordBean.raise_min_price)
                        .setRankList(list, bean.user_number, bean.target_start_flag)
                        .setRaiseId(bean.raise_id)
                        .setRaiseCountId(bean.raise_count_id)
                        .setAutoSupport(recordBean.round_unit == 0 ? false : true)
                        .setOnPaySuccessListener(new SupportPayDialog.OnPaySuccessListener() {
                            @Override
                            public void onPay(int amount) {
                                // Adds the amount just paid to the stored total, for example
                                // 100 + 20 shows 120. The bean keeps the new total.
                                bean.current_number += amount;
                                helper.setText(R.id.tv_total, mContext.getString(R.string.support_amount_ciyuan_str, Utils.getStringByLongNumber(bean.current_number)));
                            }
                        })
                        .show();
            }
        });

        SupportCountdownView cdv_time = (SupportCountdownView) helper.getView(R.id.cdv_time);
        // The countdown runs from the record's server_time to this entry's target_end_time and
        // writes into tv_time. Its finish hides the target block and, for an entry still at status
        // 1, changes the icon, hides the button and rewrites the status line as not reached.
        cdv_time.setDefaultTimeShow((BaseActivity) mContext, tv_time, SupportRecordMoreAdapter.this, recordBean.server_time, bean.target_end_time);
        cdv_time.setOnCountDownListener(new SupportCountdownView.OnCountDownListener() {
            @Override
            public void onFinish() {
                //刷新
                ll_target.setVisibility(View.GONE);
                if (bean.status == 1) {
                    iv_status.setImageResource(R.mipmap.icon_16_weiwancheng);
                    tv_go_support.setVisibility(View.GONE);
                    helper.setText(R.id.tv_status, str_start + "-" + str_end + " 目标未达成");
                }
            }
        });
    }

    /**
     * Listeners are attached per bind in setView, so this stays empty.
     */
    @Override
    protected void setItemListener(CanHolderHelper holder) {
    }
}
