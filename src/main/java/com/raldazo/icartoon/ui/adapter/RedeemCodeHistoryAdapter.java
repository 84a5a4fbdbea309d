/*
 * Binds each redeem-code history record to a row that shows the code, its time and one child line
 * per granted goods item. setView fills the row. addItemChild fits the ll_child container to the
 * goods list by reusing, hiding or inflating child views. setItemChildViewData binds each child
 * and its click action. Rows are recycled, so child views added for an earlier record stay in the
 * container and are hidden or rebound rather than removed.
 */
package com.raldazo.icartoon.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.RedeemCodeHistoryBean;
import com.raldazo.icartoon.ui.mine.MePackageActivity;
import com.raldazo.icartoon.ui.mine.RedeemCodeActivity;
import com.raldazo.icartoon.ui.mine.RedeemCodeHistoryActivity;
import com.raldazo.icartoon.utils.Utils;

/**
 * 充值码使用记录adapter
 */
public class RedeemCodeHistoryAdapter extends CanRVAdapter<RedeemCodeHistoryBean.ListBean> {

    /**
     * Gap in pixels between stacked goods children, converted from 8 dp once per adapter; the
     * first child gets no top margin.
     */
    private int childTopMargin = PhoneHelper.getInstance().dp2Px(8);

    public RedeemCodeHistoryAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_redeem_code_history);
    }

    @Override
    protected void setView(CanHolderHelper holder, int position, RedeemCodeHistoryBean.ListBean data) {
        // A null record collapses the whole row instead of leaving earlier content visible.
        if (data == null) {
            holder.getConvertView().setVisibility(View.GONE);
        } else {
            holder.getConvertView().setVisibility(View.VISIBLE);
            LinearLayout llChild = (LinearLayout) holder.getView(R.id.ll_child);
            addItemChild(llChild, data);
            holder.setText(R.id.tv_redeem_code, mContext.getString(R.string.redeem_code_item_his_title, data.redeem_key));
            holder.setText(R.id.tv_redeem_time, DateHelper.getInstance().getDataString_2(data.updated_time));
        }
    }

    private void addItemChild(final ViewGroup parentView, final RedeemCodeHistoryBean.ListBean data) {
        // Number of children left in this recycled container by earlier binds; it is compared with
        // the goods count to choose between reuse and growth.
        int hasChildNum = parentView.getChildCount();
        // With no goods, every leftover child is hidden but kept in the container for later reuse.
        if (data == null || data.goods == null) {
            for (int i = 0; i < hasChildNum; i++) {
                parentView.getChildAt(i).setVisibility(View.GONE);
            }
            return;
        }
        final int size = data.goods.size();
        // When there are enough children, the first size of them are shown and bound and the rest
        // are hidden. Example: 3 leftover children and 1 goods item shows child 0 and hides
        // children 1 and 2.
        if (hasChildNum >= size) {
            View childView;
            for (int i = 0; i < hasChildNum; i++) {
                childView = parentView.getChildAt(i);
                LinearLayout.LayoutParams childLp = (LinearLayout.LayoutParams) childView.getLayoutParams();
                childLp.topMargin = (i == 0 ? 0 : childTopMargin);
                if (i < size) {
                    childView.setVisibility(View.VISIBLE);
                    setItemChildViewData(childView, data.goods.get(i));
                } else {
                    childView.setVisibility(View.GONE);
                }
            }
        } else {
            // When there are too few children, the existing ones serve the first indices and new
            // ones are inflated and appended for the rest. Example: 1 leftover child and 3 goods
            // items rebinds child 0 and appends two new children with the 8 dp top margin.
            boolean hasChild = false;
            LinearLayout.LayoutParams childLp;

            for (int i = 0; i < size; i++) {
                hasChild = (i < hasChildNum);
                View childView = hasChild ? parentView.getChildAt(i) : LayoutInflater.from(mContext).inflate(R.layout.item_redeem_code_history_child, null);
                childLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                childLp.topMargin = (i == 0 ? 0 : childTopMargin);
                childView.setVisibility(View.VISIBLE);
                if (!hasChild) {
                    parentView.addView(childView, childLp);
                }
                setItemChildViewData(childView, data.goods.get(i));

            }
        }
    }

    /**
     * A null goods entry leaves the child with whatever text and listener it held before.
     */
    private void setItemChildViewData(View itemChildView, final RedeemCodeHistoryBean.GoodsBean goodsBean) {
        if (goodsBean == null) {
            return;
        }
        TextView tvGiftDes = (TextView) itemChildView.findViewById(R.id.tv_redeem_des);
        TextView tvCheckArticle = (TextView) itemChildView.findViewById(R.id.tv_check_articles);

        tvGiftDes.setText(mContext.getString(R.string.redeem_code_gift_des, goodsBean.name, goodsBean.number, goodsBean.unitstr));
        // Tapping the check link acts on use_type. Values 0 and 1 open MePackageActivity with that
        // same value. Value 2 closes the history screen and the redeem screen beneath it when they
        // are on top. Any other value does nothing.
        tvCheckArticle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (goodsBean.use_type == 0) {
                    MePackageActivity.startActivity(mContext, 0);
                } else if (goodsBean.use_type == 1) {
                    MePackageActivity.startActivity(mContext, 1);
                } else if (goodsBean.use_type == 2) {
                    try {
                        // Only the two topmost activities are checked, each by its type, so
                        // unrelated screens stay open; any failure while looking them up or
                        // closing them is printed and ignored.
                        Activity currentActivity = App.getInstance().getAppCallBack().getTopActivity();
                        Activity backActivity1 = App.getInstance().getAppCallBack().getTopSecondActivity();
                        if (currentActivity != null && (currentActivity instanceof RedeemCodeHistoryActivity)) {
                            Utils.finish(currentActivity);
                        }
                        if (backActivity1 != null && backActivity1 instanceof RedeemCodeActivity) {
                            Utils.finish(backActivity1);
                        }
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    protected void setItemListener(CanHolderHelper holder) {

    }
}
