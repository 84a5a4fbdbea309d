/*
 * A bottom tab bar that builds one equal-width UITableItemView per UITableBean and keeps the
 * chosen tab highlighted. Data comes in through addItem or setList, and notifyList rebuilds every
 * child view from the internal list. A tab is selected by a click, by selectItem, or gradually by
 * scroll, which cross-fades two neighbouring tabs through setPercent. The last clicked position is
 * stored in index, so applySkin can restore the highlight after a skin change. Two flags share one
 * unread dot on the fifth child, which stays visible while either flag is set.
 */
package com.raldazo.icartoon.view.tabbottom;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import skin.support.widget.SkinCompatLinearLayout;

public class UITabBottom extends SkinCompatLinearLayout implements View.OnClickListener {
    /**
     * Holds the beans behind the child views, in child order, so notifyList can recreate them.
     */
    private List<UITableBean> list = new ArrayList<>();
    /**
     * Colour resource IDs copied into each item when it is created, so setColors must come before
     * addItem or setList to affect those items.
     */
    private int colorClick;
    private int colorUnclick;
    private OnTabSelected itemListener;
    /**
     * The last clicked position; it stays 0 until a tab is clicked.
     */
    private int index;

    public void setOnTabSelected(OnTabSelected listener) {
        itemListener = listener;
    }

    public UITabBottom(Context context) {
        this(context, null);
    }

    public UITabBottom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getColorClick() {
        return colorClick;
    }

    public int getColorUnclick() {
        return colorUnclick;
    }

    /**
     * 设置底部点击颜色
     */
    public void setColors(int texColorClick, int texColorUnclick) {
        this.colorClick = texColorClick;
        this.colorUnclick = texColorUnclick;
    }

    /**
     * 添加一个item
     */
    public void addItem(UITableBean item) {
        // Appends a single view without rebuilding the existing children.
        list.add(item);
        addItemByBean(item);
    }

    /**
     * 设置数据
     */
    public void setList(List<UITableBean> list) {
        // The caller's beans are copied into the internal list, so later changes to the caller's
        // list are not picked up until setList is called again.
        this.list.clear();
        this.list.addAll(list);
        notifyList();
    }

    /**
     * 更新数据list
     */
    public void notifyList() {
        removeAllViews();
        for (UITableBean bean : list) {
            addItemByBean(bean);
        }
    }

    /**
     * 设置所有item是否可用
     */
    @Override
    public void setEnabled(boolean enabled) {
        // Only UITableItemView children are updated; any other child keeps its enabled state.
        super.setEnabled(enabled);
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            if (view instanceof UITableItemView) {
                ((UITableItemView) view).setEnabled(enabled);
            }
        }
    }

    private void addItemByBean(UITableBean item) {
        UITableItemView itemView = new UITableItemView(getContext());
        // Zero width with weight 1 gives every tab an equal share of the bar's width.
        LayoutParams layoutParams = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1;
        // A string resource ID takes precedence over plain text; if neither is set, the label
        // keeps its inflated text.
        if (item.textRid != 0) {
            itemView.labelView.setText(item.textRid);
        } else if (!TextUtils.isEmpty(item.text)) {
            itemView.labelView.setText(item.text);
        }
        itemView.setColors(colorClick, colorUnclick);
        itemView.setDrawableRid(item.drawableRid, item.drawableHlRid);
        itemView.setOnClickListener(this);
        addView(itemView, layoutParams);
    }

    /**
     * 设置tab未读提示
     *
     * @param isShow
     */
    public void setUnReadDot(int position, boolean isShow, String text) {
        // Positions at or beyond the child count are ignored.
        if (getChildCount() > position) {
            View view = getChildAt(position);
            if (view instanceof UITableItemView) {
                ((UITableItemView) view).tipView.setVisibility(isShow ? VISIBLE : GONE);
            }
        }
    }

    /**
     * 选中某个item
     */
    public void selectItem(int position) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            if (view instanceof UITableItemView) {
                UITableItemView itemView = (UITableItemView) view;
                // The matching tab gets percent 1 and every other tab gets 0, so an out-of-range
                // position leaves all tabs unselected.
                if (position == i) {
                    itemView.setPercent(1f);
                } else {
                    itemView.setPercent(0f);
                }
            }
        }
    }

    /**
     * 设置底部的滚动状态
     */
    public void scroll(int position, float percent) {
        // The last tab has no right neighbour, so the call is skipped. For position 1 and percent
        // 0.25, child 1 gets 0.75 and child 2 gets 0.25.
        if (position >= getChildCount() - 1) {
            return;
        }
        View leftView = getChildAt(position);
        View rightView = getChildAt(position + 1);
        if (leftView instanceof UITableItemView) {
            ((UITableItemView) leftView).setPercent(1 - percent);
        }
        if (rightView instanceof UITableItemView) {
            ((UITableItemView) rightView).setPercent(percent);
        }
    }

    @Override
    public void onClick(View v) {
        // Position is the child index of the clicked view, stored for applySkin. The listener is
        // notified before the highlight moves.
        int position = indexOfChild(v);
        index = position;
        if (itemListener != null) {
            itemListener.onTabSelected(position);
        }
        selectItem(position);
    }


    public interface OnTabSelected {
        void onTabSelected(int position);
    }


    /**
     * Unlike setEnabled, this touches every child and leaves the bar's own enabled state
     * unchanged.
     */
    public void setTabEnabled(boolean enabled) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            view.setEnabled(enabled);
        }

    }

    /**
     * With both flags set, clearing one leaves the shared dot visible. It hides only once both
     * flags are false.
     */
    private boolean isHaveMsg;
    private boolean isHaveTask;

    public void updateFindTaskTab(boolean isupdate, String taskName) {

        isHaveTask = isupdate;

        UITableItemView view = (UITableItemView) getChildAt(4);
        if (isupdate) {
            view.getTipView().setVisibility(VISIBLE);
        } else {
            if (!isHaveMsg) {
                view.getTipView().setVisibility(GONE);
            }
        }
    }

    public void updateFindMsgTab(boolean isupdate, String taskName) {

        isHaveMsg = isupdate;

        UITableItemView view = (UITableItemView) getChildAt(4);
        if (isupdate) {
            view.getTipView().setVisibility(VISIBLE);
        } else {
            if (!isHaveTask) {
                view.getTipView().setVisibility(GONE);
            }
        }
    }

    public void updateMymineTab(boolean isupdate, String taskName) {
        // This dot is not shared, so it simply follows isupdate.
        UITableItemView view = (UITableItemView) getChildAt(3);
        if (isupdate) {
            view.getTipView().setVisibility(VISIBLE);
        } else {
            view.getTipView().setVisibility(GONE);
        }
    }

    @Override
    public void applySkin() {
        // Reselects the remembered tab so colours are resolved again from resources after the skin
        // is applied.
        super.applySkin();
        selectItem(index);
    }
}
