/*
 * Draws a horizontal track of grade slots and styles each one as passed, current or not yet
 * reached, based on the user's grade. setUserGrade stores the grade, scrolls the list so the
 * current slot sits near the left edge, and rebinds every slot. setView compares each slot's
 * 1-based grade with the stored grade to pick the icon, line color and text size. It then sizes
 * the connecting line one way for the first slot, another for the last slot, and a third way for
 * all the others. The slot count is fixed at 100 whatever the data list holds, and setView never
 * reads the String item.
 */
package com.raldazo.icartoon.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;

public class GradeLineAdapter extends CanRVAdapter<String> {
    /**
     * Line widths in pixels, converted once when the adapter is built: 94dp for middle slots, 84dp
     * for the first slot and 15dp for the last slot.
     */
    private int viewGradeLineWidth1 = PhoneHelper.getInstance().dp2Px(94);//宽度
    private int viewGradeLineWidth2 = PhoneHelper.getInstance().dp2Px(84);
    private int viewGradeLineWidth3 = PhoneHelper.getInstance().dp2Px(15);
    private int viewGradeLineLeftMargin = PhoneHelper.getInstance().dp2Px(10);//左边空隙
    /**
     * Used only on the last slot's icon frame, giving a 5dp left margin and a 10dp right margin.
     */
    private int margin = PhoneHelper.getInstance().dp2Px(5);
    /**
     * The user's 1-based grade; the slot at position p stands for grade p+1. The default 0 makes
     * every slot take the not-reached style.
     */
    private int userGrade;

    public void setUserGrade(int userGrade) {
        this.userGrade = userGrade;
        int pos = userGrade - 1;
        // Only grades 3 through 100 scroll: pos must be above 1 and below the fixed count of 100.
        // The cast below needs the RecyclerView to use a LinearLayoutManager.
        if (pos > 1 && pos < getItemCount()) {
            //滚动到指定位置
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            // The list scrolls to the slot one before the current one, 30dp from the left edge, so
            // the previous grade stays in view; for grade 5, pos is 4 and position 3 is placed.
            linearLayoutManager.scrollToPositionWithOffset(pos - 1, PhoneHelper.getInstance().dp2Px(30));
        }
        // Every slot's style depends on the grade, so all slots are rebound, not only the current
        // one.
        notifyDataSetChanged();
    }

    public GradeLineAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_grade_line);
    }

    @Override
    protected void setItemListener(CanHolderHelper helper) {
    }

    @Override
    protected void setView(CanHolderHelper holder, int position, String str) {
        View view_grade_line = holder.getView(R.id.view_grade_line);
        // The grade this slot stands for, e.g. position 0 is grade 1.
        int pos = position + 1;
        // Every branch sets each toggled view, because holders are recycled and would otherwise
        // keep another slot's state.
        if (userGrade > pos) {//当等级小于当前等级
            ImageView imageView = ((ImageView) holder.getView(R.id.iv_exp));
            imageView.setImageResource(R.mipmap.icon_level_exp);
            view_grade_line.setBackgroundColor(mContext.getResources().getColor(R.color.colorWhite));
            imageView.setVisibility(View.VISIBLE);
            holder.setVisibility(R.id.iv_current_exp, View.INVISIBLE);
            holder.setVisibility(R.id.view_grade_line_excessive, View.GONE);
            holder.setVisibility(R.id.iv_current_exp_tag, View.GONE);
            TextView tv_grade_tag = holder.getTextView(R.id.tv_grade_tag);
            TextView tv_user_grade = holder.getTextView(R.id.tv_user_grade);
            tv_grade_tag.setTextColor(mContext.getResources().getColor(R.color.colorGradeLineText));
            tv_user_grade.setTextColor(mContext.getResources().getColor(R.color.colorGradeLineText));
            tv_grade_tag.setTextSize(16);
            tv_user_grade.setTextSize(12);
            tv_user_grade.setText(String.valueOf(pos));
        } else if (userGrade == pos) {//当等级等于当前等级
            view_grade_line.setBackgroundColor(mContext.getResources().getColor(R.color.colorWhite));
            holder.setVisibility(R.id.iv_exp, View.INVISIBLE);
            holder.setVisibility(R.id.iv_current_exp, View.VISIBLE);
            holder.setVisibility(R.id.view_grade_line_excessive, View.VISIBLE);//镂空视图
            holder.setVisibility(R.id.iv_current_exp_tag, View.VISIBLE);
            TextView tv_grade_tag = holder.getTextView(R.id.tv_grade_tag);
            TextView tv_user_grade = holder.getTextView(R.id.tv_user_grade);
            tv_grade_tag.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
            tv_user_grade.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
            tv_grade_tag.setTextSize(19);
            tv_user_grade.setTextSize(14);
            tv_user_grade.setText(String.valueOf(pos));
        } else if (userGrade < pos) {//当等级大于当前等级
            ImageView imageView = ((ImageView) holder.getView(R.id.iv_exp));
            imageView.setImageResource(R.mipmap.icon_level_exp_hui);
            imageView.setVisibility(View.VISIBLE);
            view_grade_line.setBackgroundColor(mContext.getResources().getColor(R.color.colorGradeLineBg));
            holder.setVisibility(R.id.iv_current_exp, View.INVISIBLE);
            holder.setVisibility(R.id.view_grade_line_excessive, View.GONE);
            holder.setVisibility(R.id.iv_current_exp_tag, View.GONE);
            TextView tv_grade_tag = holder.getTextView(R.id.tv_grade_tag);
            TextView tv_user_grade = holder.getTextView(R.id.tv_user_grade);
            tv_grade_tag.setTextColor(mContext.getResources().getColor(R.color.colorGradeLineText));
            tv_user_grade.setTextColor(mContext.getResources().getColor(R.color.colorGradeLineText));
            tv_grade_tag.setTextSize(16);
            tv_user_grade.setTextSize(12);
            tv_user_grade.setText(String.valueOf(pos));
        }

        // These params are changed in place. The first slot shows the header spacer and a shorter
        // line with a left margin, the last slot (pos 100) gets a 15dp line stub with margins
        // around its icon, and the rest get the full width with no margins.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view_grade_line.getLayoutParams();
        FrameLayout fl_exp_icon = (FrameLayout) holder.getView(R.id.fl_exp_icon);
        FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) fl_exp_icon.getLayoutParams();
        if (position == 0) {
            holder.setVisibility(R.id.view_header_space, View.VISIBLE);
            layoutParams.width = viewGradeLineWidth2;
            layoutParams.leftMargin = viewGradeLineLeftMargin;
            layoutParams1.rightMargin = 0;
            layoutParams1.leftMargin = 0;
        } else if (pos == getItemCount()) {//最后一项
            holder.setVisibility(R.id.view_header_space, View.GONE);
            layoutParams.width = viewGradeLineWidth3;
            layoutParams.leftMargin = 0;
            layoutParams1.rightMargin = margin * 2;
            layoutParams1.leftMargin = margin;
        } else {
            holder.setVisibility(R.id.view_header_space, View.GONE);
            layoutParams.width = viewGradeLineWidth1;
            layoutParams.leftMargin = 0;
            layoutParams1.rightMargin = 0;
            layoutParams1.leftMargin = 0;
        }
        // requestLayout is needed because the layout params were changed in place, not passed back
        // through setLayoutParams.
        view_grade_line.requestLayout();
        fl_exp_icon.requestLayout();
    }

    /**
     * Fixed at 100 grades. This count also sets the scroll bound in setUserGrade and picks out the
     * last slot in setView.
     */
    @Override
    public int getItemCount() {
        return 100;
    }
}
