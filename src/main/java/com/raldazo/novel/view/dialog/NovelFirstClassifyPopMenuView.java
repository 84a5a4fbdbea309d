/*
 * Shows a full-width drop-down grid of classification beans below an anchor view and reports the
 * tapped bean to a listener. The caller supplies the list with setChild and the highlighted entry
 * with setCurrentNCBean, and show toggles the popup open or closed. While the popup is open it
 * also changes views owned by the host screen: a background view becomes visible, the sort-type
 * row is hidden if it has text, and the title triangle is swapped and moved up. The dismiss
 * listener undoes each of these, so every way of closing, outside taps included, restores the host
 * views.
 */
package com.raldazo.novel.view.dialog;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.canyinghao.canadapter.CanOnItemListener;
import com.canyinghao.canrecyclerview.GridLayoutManagerFix;
import com.canyinghao.canrecyclerview.HorizontalDividerItemDecoration;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.view.dialog.BasePopupWindow;
import com.raldazo.novel.model.NovelClassifyBean;
import com.raldazo.novel.ui.adapter.NovelFCPMVAdapter;

import java.util.List;

/**
 * 分类标签PopupWindow
 */
public class NovelFirstClassifyPopMenuView extends BasePopupWindow implements View.OnClickListener {

    private BaseActivity mContext;
    private View mAnchor;
    private RecyclerViewEmpty recyclerViewEmpty;
    private NovelFCPMVAdapter adapter;
    private View viewPopBg;
    private View llSortType;
    private TextView tvSortType;
    private ImageView ivToolBarTitleTag;
    /**
     * The last list passed to setChild. The adapter gets the same list for display.
     */
    private List<NovelClassifyBean> child;
    private NovelClassifyBean currentNCBean;
    private OnMenuItemClickListener menuItemClickListener;


    /**
     * All the view arguments belong to the host screen and are only stored here. ivToolBarTitleTag
     * must sit in a RelativeLayout, because show and dismiss cast its layout params to
     * RelativeLayout.LayoutParams.
     */
    public NovelFirstClassifyPopMenuView(BaseActivity context, View anchor, View viewPopBg, View llSortType, TextView tvSortType, ImageView ivToolBarTitleTag) {
        super(context);
        this.mContext = context;
        this.mAnchor = anchor;
        this.viewPopBg = viewPopBg;
        this.llSortType = llSortType;
        this.tvSortType = tvSortType;
        this.ivToolBarTitleTag = ivToolBarTitleTag;
        View contentView = this.mContext.getLayoutInflater().inflate(R.layout.novel_view_firstclassify_popmenu, null);
        recyclerViewEmpty = contentView.findViewById(R.id.sort_first_type_list);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        // Being outside-touchable with a non-null background lets a tap outside the content close
        // the popup, which then runs the dismiss listener below.
        setBackgroundDrawable(new BitmapDrawable());
        setTouchable(true);
        setFocusable(true);
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ivToolBarTitleTag.setImageResource(R.drawable.novel_reverse_positive_triangle_color6);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivToolBarTitleTag.getLayoutParams();
                // Sets an absolute top margin of 22dp, the counterpart of the 18dp set in show.
                // Both values are absolute, so repeated open and close cycles do not add up.
                layoutParams.topMargin = PhoneHelper.getInstance().dp2Px(22);
                ivToolBarTitleTag.setLayoutParams(layoutParams);
                // The sort-type row reappears only when its label has text, mirroring the same
                // check in show that hid it.
                if (!TextUtils.isEmpty(NovelFirstClassifyPopMenuView.this.tvSortType.getText())) {
                    NovelFirstClassifyPopMenuView.this.llSortType.setVisibility(View.VISIBLE);
                }
                NovelFirstClassifyPopMenuView.this.viewPopBg.setVisibility(View.INVISIBLE);
            }
        });
        // A four-column grid, with transparent 8dp horizontal dividers used as row spacing.
        recyclerViewEmpty.setLayoutManager(new GridLayoutManagerFix(this.mContext, 4));
        recyclerViewEmpty.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context).color(Color.TRANSPARENT).newStyle().size(PhoneHelper.getInstance().dp2Px(8)).build());
        adapter = new NovelFCPMVAdapter(recyclerViewEmpty);
        recyclerViewEmpty.setAdapter(adapter);
        adapter.setOnItemListener(new CanOnItemListener() {

            @Override
            public void onItemChildClick(View view, int position) {
                // A null item skips both the highlight and the callback, but the popup is still
                // dismissed below.
                NovelClassifyBean bean = adapter.getItem(position);
                if (bean != null) {
                    // Highlights the tapped bean in the grid before the listener is told, so
                    // reopening the popup shows the new choice.
                    adapter.setCurrentBean(bean);
                    adapter.notifyDataSetChanged();
                    if (menuItemClickListener != null) {
                        menuItemClickListener.onMenuItemClick(adapter.getItem(position));
                    }
                }
                dismiss();
            }
        });
    }

    /**
     * Works as a toggle: a call while the popup is showing closes it through dismiss, which runs
     * the restore logic.
     */
    public void show() {
        if (!isShowing()) {
            showAsDropDown(mAnchor, 0, 0);
            if (!TextUtils.isEmpty(tvSortType.getText())) {
                llSortType.setVisibility(View.INVISIBLE);
            }
            viewPopBg.setVisibility(View.VISIBLE);
            ivToolBarTitleTag.setImageResource(R.drawable.novel_positive_triangle_color6);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivToolBarTitleTag.getLayoutParams();
            layoutParams.topMargin = PhoneHelper.getInstance().dp2Px(18);
            ivToolBarTitleTag.setLayoutParams(layoutParams);
        } else {
            dismiss();
        }
    }

    public void setChild(List<NovelClassifyBean> child) {
        this.child = child;
        if (adapter != null) {
            this.adapter.setList(child);
        }
    }


    /**
     * Only records the selection in the adapter. No redraw is requested here, so the highlight
     * appears once the grid next binds its items, for example after setChild.
     */
    public void setCurrentNCBean(NovelClassifyBean currentNCBean) {
        this.currentNCBean = currentNCBean;
        adapter.setCurrentBean(currentNCBean);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Fired once for each tapped non-null bean, before the popup closes.
     */
    public interface OnMenuItemClickListener {
        void onMenuItemClick(NovelClassifyBean bean);
    }

    public void setMenuItemClickListener(OnMenuItemClickListener menuItemClickListener) {
        this.menuItemClickListener = menuItemClickListener;
    }
}
