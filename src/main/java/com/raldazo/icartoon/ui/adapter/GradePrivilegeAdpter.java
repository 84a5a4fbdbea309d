/*
 * Binds one row of a level-privilege table for each GradePrivilegeBean, where each bean covers a
 * range of levels. setUserGrade stores the grade and rebinds every row. setView shades the row
 * whose range holds that grade and fills each privilege cell. A -1 limit shows the unlimited
 * string, a flag equal to 1 shows the icon_level_gou image and any other flag shows
 * icon_level_cha. A zero coin amount shows the icon_level_cha image instead of text.
 */
package com.raldazo.icartoon.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.novel.model.GradePrivilegeBean;

public class GradePrivilegeAdpter extends CanRVAdapter<GradePrivilegeBean> {
    /**
     * The user's grade, 0 until setUserGrade is called.
     */
    private int userGrade;

    public void setUserGrade(int userGrade) {
        this.userGrade = userGrade;
        notifyDataSetChanged();
    }

    public GradePrivilegeAdpter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_grade_privilege);
    }

    @Override
    protected void setItemListener(CanHolderHelper helper) {
    }

    @Override
    protected void setView(CanHolderHelper holder, int position, GradePrivilegeBean bean) {
        // A null bean leaves the recycled holder showing whatever it last displayed.
        if (bean == null) {
            return;
        }
        holder.setText(R.id.tv_grade, "LV" + bean.start_level + "+");
        boolean isUserLevel;//是否是用户的等级
        // A row matches when the grade is at least start_level and end_level is either -1
        // (open-ended) or at least the grade; e.g. start 10 and end -1 matches grade 15, while
        // start 5 and end 9 does not.
        if (userGrade >= bean.start_level && (bean.end_level == -1 || userGrade <= bean.end_level)) {
            isUserLevel = true;
        } else {
            isUserLevel = false;
        }
        //设置背景颜色
        int bgColor = App.getInstance().getResources().getColor(isUserLevel ? R.color.colorUserPrivilegeBg : R.color.themeWhite);

        // Each listed cell gets the same color, so the whole row reads as highlighted or plain.
        holder.setBackgroundColor(R.id.fl_privilege_1, bgColor);
        holder.setBackgroundColor(R.id.fl_privilege_2, bgColor);
        holder.setBackgroundColor(R.id.fl_privilege_3, bgColor);
        holder.setBackgroundColor(R.id.fl_privilege_4, bgColor);
        holder.setBackgroundColor(R.id.fl_privilege_5, bgColor);
        holder.setBackgroundColor(R.id.fl_privilege_6, bgColor);
        holder.setBackgroundColor(R.id.fl_privilege_9, bgColor);
        holder.setBackgroundColor(R.id.fl_privilege_10, bgColor);
        holder.setBackgroundColor(R.id.fl_privilege_11, bgColor);

        // -1 means unlimited. Any other value is formatted into a string resource, and the cells
        // use different resources (num, num_3, num_9_10, num_10).
        holder.setText(R.id.tv_privilege_1, bean.limit_comment == -1 ? mContext.getString(R.string.grade_privilege_unlimit) : mContext.getString(R.string.grade_privilege_num, bean.limit_comment));
        holder.setText(R.id.tv_privilege_2, bean.limit_satellite == -1 ? mContext.getString(R.string.grade_privilege_unlimit) : mContext.getString(R.string.grade_privilege_num, bean.limit_satellite));
        holder.setText(R.id.tv_privilege_3, bean.limit_friends == -1 ? mContext.getString(R.string.grade_privilege_unlimit) : mContext.getString(R.string.grade_privilege_num_3, bean.limit_friends));
        // Only a flag of exactly 1 gives icon_level_gou; 0 or any other value gives
        // icon_level_cha.
        holder.setImageResource(R.id.iv_privilege_4, bean.is_comment_picture == 1 ? R.mipmap.icon_level_gou : R.mipmap.icon_level_cha);
        holder.setImageResource(R.id.iv_privilege_5, bean.is_comment_check == 1 ? R.mipmap.icon_level_gou : R.mipmap.icon_level_cha);
        holder.setImageResource(R.id.iv_privilege_6, bean.is_apply_audit_officer == 1 ? R.mipmap.icon_level_gou : R.mipmap.icon_level_cha);
        holder.setText(R.id.tv_privilege_9, bean.give_recommend_ticket == -1 ? mContext.getString(R.string.grade_privilege_unlimit) : mContext.getString(R.string.grade_privilege_num_9_10, bean.give_recommend_ticket));
        holder.setText(R.id.tv_privilege_10, bean.give_month_ticket == -1 ? mContext.getString(R.string.grade_privilege_unlimit) : mContext.getString(R.string.grade_privilege_num_10, bean.give_month_ticket));
        // Both branches set the visibility of both views, so a recycled row never shows text and
        // icon together. INVISIBLE keeps the hidden view's space, so the cell does not change
        // size.
        if (bean.give_coin == 0) {
            holder.setVisibility(R.id.tv_privilege_11, View.INVISIBLE);
            holder.setVisibility(R.id.iv_privilege_11, View.VISIBLE);
            holder.setImageResource(R.id.iv_privilege_11, R.mipmap.icon_level_cha);
        } else {
            holder.setVisibility(R.id.tv_privilege_11, View.VISIBLE);
            holder.setText(R.id.tv_privilege_11, mContext.getString(R.string.grade_privilege_num_11, bean.give_coin));
            holder.setVisibility(R.id.iv_privilege_11, View.INVISIBLE);
        }
    }
}
