/*
 * Drop-down list of sort orders taken from a NovelConfigBean, shown under an anchor view and
 * reporting the chosen order. The constructor builds the list, wires the listeners and loads the
 * data, and show then toggles the window. Opening highlights the host's title and arrow and
 * reveals a background view. The dismiss listener sets them back, so closing by an item tap, an
 * outside tap or a second show call all restore the title. restOrderBy selects the first order in
 * code and tells the listener it was a reset.
 */
package com.raldazo.novel.view.dialog;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanOnItemListener;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.view.dialog.BasePopupWindow;
import com.raldazo.novel.model.NovelConfigBean;
import com.raldazo.novel.ui.adapter.NovelSearchResultTypeAdapter;

/**
 * 小说筛选条排序 popupWindow
 */
public class NovelOrderByPopMenuView extends BasePopupWindow {

    private BaseActivity mContext;
    private View mAnchor;
    private RecyclerView recyclerView;
    private NovelSearchResultTypeAdapter orderByAdapter;
    private ImageView ivTitleTag;
    private TextView tvTitle;
    private View viewPopBg;
    private OnMenuItemClickListener onMenuItemClickListener;

    /**
     * anchor, ivTitleTag, tvTitle and viewPopBg belong to the host screen. bean may be null, and
     * then the list starts with no orders.
     */
    public NovelOrderByPopMenuView(BaseActivity context, View anchor, ImageView ivTitleTag, TextView tvTitle, View viewPopBg, NovelConfigBean bean) {
        super(context);
        this.mContext = context;
        this.mAnchor = anchor;
        this.ivTitleTag = ivTitleTag;
        this.tvTitle = tvTitle;
        this.viewPopBg = viewPopBg;
        View contentView = this.mContext.getLayoutInflater().inflate(R.layout.novel_view_orderby_popmenu, null);
        recyclerView = contentView.findViewById(R.id.rv_orderby);
        orderByAdapter = new NovelSearchResultTypeAdapter(recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(orderByAdapter);
        setContentView(contentView);
        initListener();
        initData(bean);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setTouchable(true);
        this.setFocusable(true);
    }

    /**
     * Public, but the constructor already calls it. Calling it again replaces both listeners with
     * equivalent ones.
     */
    public void initListener() {

        this.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                viewPopBg.setVisibility(View.GONE);
                ivTitleTag.setImageResource(R.mipmap.ico_jiantou_down);
                tvTitle.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack9));
            }
        });
        orderByAdapter.setOnItemListener(new CanOnItemListener() {
            @Override
            public void onItemChildClick(View view, int position) {
                NovelConfigBean.FilterConditionTypeBean bean = orderByAdapter.getItem(position);
                // Marks the tapped row as selected and redraws the whole list before reporting it.
                // reset is passed as false to tell this apart from restOrderBy.
                orderByAdapter.setSelectPosition(position);
                orderByAdapter.notifyDataSetChanged();
                if (onMenuItemClickListener != null) {
                    onMenuItemClickListener.onMenuItemClick(bean, false);
                }
                dismiss();
            }
        });
    }

    /**
     * Treats index 0 as the default order: it is selected, the list is redrawn and it is reported
     * with reset true, so the listener can tell a reset from a user choice. This does not open or
     * close the popup.
     */
    public void restOrderBy() {
        if (orderByAdapter != null) {
            NovelConfigBean.FilterConditionTypeBean bean = orderByAdapter.getItem(0);
            orderByAdapter.setSelectPosition(0);
            orderByAdapter.notifyDataSetChanged();
            if (onMenuItemClickListener != null) {
                onMenuItemClickListener.onMenuItemClick(bean, true);
            }
        }
    }

    public void initData(NovelConfigBean bean) {
        // Only a non-empty orderby list replaces the adapter's contents. A null bean, a missing
        // filter_condition or an empty list leaves whatever list the adapter already has.
        if (bean != null && bean.filter_condition != null && bean.filter_condition.orderby != null && bean.filter_condition.orderby.size() > 0) {
            orderByAdapter.setList(bean.filter_condition.orderby);
        }
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        this.onMenuItemClickListener = onMenuItemClickListener;
    }

    /**
     * Works as a toggle: a call while the popup is showing dismisses it instead, which runs the
     * restore logic in the dismiss listener.
     */
    public void show() {
        if (!isShowing()) {
            tvTitle.setTextColor(App.getInstance().getResources().getColor(R.color.novelColorBright));
            ivTitleTag.setImageResource(R.mipmap.ico_jiantou_down_yellow);
            showAsDropDown(mAnchor, 0, 0);
            viewPopBg.setVisibility(View.VISIBLE);
        } else {
            dismiss();
        }
    }

    /**
     * reset is false for taps in the list and true for calls from restOrderBy.
     */
    public interface OnMenuItemClickListener {
        void onMenuItemClick(NovelConfigBean.FilterConditionTypeBean bean, boolean reset);

    }
}
