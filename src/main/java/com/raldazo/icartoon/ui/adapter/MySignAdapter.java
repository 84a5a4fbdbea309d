/*
 * Drives the sign-in page as a header, child rows and a footer. The header reads the month and day
 * from current_date into mToday and mMonth. It also builds, once per nested RecyclerView, a
 * 7-column grid of sign entries that carries the resign listener. Child rows show the missed-sign
 * tip, where a value of -1 uses mToday, so they show the right day only once a header has been
 * bound. The footer lists treat_list in a nested linear list, or shows a no-data message.
 */
package com.raldazo.icartoon.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVHeaderFooterAdapter;
import com.canyinghao.canrecyclerview.GridLayoutManagerFix;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.MyNewSignBean;
import com.raldazo.icartoon.ui.mine.MySignActivity;
import com.raldazo.icartoon.ui.mine.MySignRuleActivity;
import com.raldazo.icartoon.utils.Utils;

import skin.support.utils.SkinPreference;

public class MySignAdapter extends CanRVHeaderFooterAdapter<Integer, MyNewSignBean, MyNewSignBean> {

    /**
     * Parsed from the header's current_date; they stay 1 until a header with a date long enough to
     * parse is bound.
     */
    private int mToday = 1;
    private int mMonth = 1;
    /**
     * Passed on to the nested sign grid adapter when it is created.
     */
    private MySignActivity.OnResignListener mOnResignListener;
    private Activity mActivity;
    private MySignListAdapter mSignListAdapter;
    private MySignFooterAdapter mFooterAdapter;

    public MySignAdapter(Activity activity, RecyclerView recyclerView, MySignActivity.OnResignListener onResignListener) {
        super(recyclerView, R.layout.item_sign_new, R.layout.view_sign_header, R.layout.view_sign_footer);
        mOnResignListener = onResignListener;
        mActivity = activity;
    }

    @Override
    protected void setChildView(CanHolderHelper helper, int position, Integer integer) {
        // -1 means the day before today: with mToday 15, the tip is formatted with 14; any other
        // value is used as given.
        if (integer == -1) {
            helper.setText(R.id.tv_sign_tips_miss, mContext.getString(R.string.sign_tips_unsign, mToday - 1));
        } else {
            helper.setText(R.id.tv_sign_tips_miss, mContext.getString(R.string.sign_tips_unsign, integer));
        }
    }

    @Override
    protected void setHeaderView(CanHolderHelper helper, int position, MyNewSignBean bean) {
        LinearLayout llRoot = (LinearLayout) helper.getView(R.id.ll_root);
        if (SkinPreference.getInstance().isNight()) {
            llRoot.setBackgroundResource(R.mipmap.pic_sign_buqian);
        } else {
            llRoot.setBackgroundResource(R.mipmap.pic_sign_buqian);
        }
        String date = bean.current_date;
        // A date under 10 characters skips all later header binding (rule link, today text, grid)
        // and keeps the earlier mToday and mMonth.
        if (date.length() < 10) return;
        try {
            // Characters 8–9 give the day and 5–6 the month; if parsing fails, the error is
            // printed and the earlier values are kept.
            mToday = Integer.parseInt(date.substring(8, 10));
            mMonth = Integer.parseInt(date.substring(5, 7));
        } catch (Exception e) {
            e.printStackTrace();
        }
        helper.getTextView(R.id.tv_rule).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMengHelper.getInstance().onEventMyPageClick("签到规则", null, null, v);
                Utils.startActivity(v, mContext, new Intent(mContext, MySignRuleActivity.class));
            }
        });
        // 今天日期
        helper.setText(R.id.tv_date_today, mContext.getString(R.string.sign_date_today, mMonth, mToday));

        // With no sign_list, the nested grid is left as it was.
        if (null == bean.sign_list || bean.sign_list.isEmpty()) {
            return;
        }
        RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.recycler_view);
        recyclerView.setFocusable(false);
        // The tag marks the nested list as set up, so its layout manager and adapter are created
        // once per view, and later binds only push new data.
        if (null == recyclerView.getTag()) {
            GridLayoutManagerFix gridLayoutManager = new GridLayoutManagerFix(mContext, 7);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(gridLayoutManager);
            mSignListAdapter = new MySignListAdapter(recyclerView);
            recyclerView.setAdapter(mSignListAdapter);
            if (null != mOnResignListener) {
                mSignListAdapter.setOnResignListener(mOnResignListener);
            }
            recyclerView.setTag("");
        }
        mSignListAdapter.setNewSignBean(bean);
        mSignListAdapter.setList(bean.sign_list);

    }

    @Override
    protected void setFooterView(CanHolderHelper helper, int position, MyNewSignBean bean) {
        // An empty or missing treat_list shows the no-data text and hides the nested list.
        if (bean.treat_list == null || bean.treat_list.isEmpty()) {
            helper.setVisibility(R.id.tv_no_data, View.VISIBLE);
            helper.setVisibility(R.id.recycler_view, View.GONE);
        } else {
            helper.setVisibility(R.id.tv_no_data, View.GONE);
            helper.setVisibility(R.id.recycler_view, View.VISIBLE);
            RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.recycler_view);
            recyclerView.setFocusable(false);
            // Same one-time setup guard as the header grid, keyed on the view's tag.
            if (null == recyclerView.getTag()) {
                LinearLayoutManagerFix linearLayoutManager = new LinearLayoutManagerFix(mContext);
                recyclerView.setLayoutManager(linearLayoutManager);
                mFooterAdapter = new MySignFooterAdapter(recyclerView);
                recyclerView.setAdapter(mFooterAdapter);
                recyclerView.setTag("");
            }
            mFooterAdapter.setList(bean.treat_list);
        }
    }
}
