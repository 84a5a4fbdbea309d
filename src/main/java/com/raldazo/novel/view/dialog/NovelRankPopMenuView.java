/*
 * Drop-down popup for the novel ranking screen that offers up to three ranking periods and reports
 * the chosen filter bean to a listener. The caller supplies the anchor plus three views from its
 * own layout: a background dimmer, the sort-type row and the toolbar title arrow. show() toggles
 * the window and puts those three views into their open state. The dismiss listener set in the
 * constructor puts them back, so every way the popup closes restores them. setWeek, setMonth and
 * setAll should run before the user taps, because onClick hands back whatever bean the tapped row
 * stored.
 */
package com.raldazo.novel.view.dialog;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.view.dialog.BasePopupWindow;
import com.raldazo.novel.model.NovelConfigBean;

/**
 * 小说排行popmenu控件
 */
public class NovelRankPopMenuView extends BasePopupWindow implements View.OnClickListener {

    private BaseActivity mContext;

    private View mAnchor; //锚点 View

    private LinearLayout root;
    private TextView searchSortBuzzTv;
    private TextView searchSortScoreTv;
    private TextView searchSortUpdateTv;
    private ImageView ivTag1, ivTag2, ivTag3;
    private View viewPopBg;
    private View llSortType;
    /**
     * Beans stored by setWeek, setMonth and setAll; each stays null until its setter runs, and a
     * tap on that row then passes null to the listener.
     */
    private NovelConfigBean.FilterConditionTypeBean weekBean, monthBean, allBean;
    private ImageView ivToolBarTitleTag;


    public NovelRankPopMenuView(BaseActivity mContext, View anchor, ImageView ivToolBarTitleTag,
                                View viewPopBg, View llSortType) {
        super(mContext);
        this.mContext = mContext;
        this.mAnchor = anchor;
        this.ivToolBarTitleTag = ivToolBarTitleTag;
        this.viewPopBg = viewPopBg;
        this.llSortType = llSortType;
        //获取自定义布局文件的视图
        View popupWindow_view = mContext.getLayoutInflater().inflate(R.layout.novel_view_rank_pop_menu, null);
        root = popupWindow_view.findViewById(R.id.ll_root);
        searchSortBuzzTv = popupWindow_view.findViewById(R.id.search_sort_buzz_tv);
        searchSortScoreTv = popupWindow_view.findViewById(R.id.search_sort_score_tv);
        searchSortUpdateTv = popupWindow_view.findViewById(R.id.search_sort_update_tv);
        ivTag1 = popupWindow_view.findViewById(R.id.iv_1);
        ivTag2 = popupWindow_view.findViewById(R.id.iv_2);
        ivTag3 = popupWindow_view.findViewById(R.id.iv_3);

        searchSortBuzzTv.setOnClickListener(this);
        searchSortScoreTv.setOnClickListener(this);
        searchSortUpdateTv.setOnClickListener(this);
        // Runs on every dismissal, whether from an outside touch, a second show() call or a row
        // tap, and undoes what show() changed. The 22dp top margin here, against 18dp in show(),
        // shifts the arrow as its icon flips.
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                NovelRankPopMenuView.this.viewPopBg.setVisibility(View.GONE);
                NovelRankPopMenuView.this.llSortType.setVisibility(View.VISIBLE);
                NovelRankPopMenuView.this.ivToolBarTitleTag.setImageResource(R.drawable.novel_reverse_positive_triangle_color6);
                // The cast requires the title arrow to sit inside a RelativeLayout; any other
                // parent throws ClassCastException here and in show().
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)ivToolBarTitleTag.getLayoutParams();
                params.topMargin=PhoneHelper.getInstance().dp2Px(22);
                NovelRankPopMenuView.this.ivToolBarTitleTag.setLayoutParams(params);
            }
        });
        //设置视图
        this.setContentView(popupWindow_view);
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置外部可点击
        this.setOutsideTouchable(true);
        //设置背景
        this.setBackgroundDrawable(new BitmapDrawable());
        //设置弹出窗体可点击
        this.setTouchable(true);
        //设置弹出窗体可聚焦
        this.setFocusable(true);
    }

    /**
     * 设置周排行数据
     *
     * @param weekBean
     */
    public void setWeek(NovelConfigBean.FilterConditionTypeBean weekBean) {
        // Each setter fills one row: the bean's name becomes the row label, and the bean is kept
        // for the click handler.
        searchSortBuzzTv.setText(weekBean.name);
        searchSortBuzzTv.setVisibility(View.VISIBLE);
        this.weekBean = weekBean;
    }

    public void setMonth(NovelConfigBean.FilterConditionTypeBean monthBean) {
        searchSortScoreTv.setText(monthBean.name);
        searchSortScoreTv.setVisibility(View.VISIBLE);
        this.monthBean = monthBean;
    }

    public void setAll(NovelConfigBean.FilterConditionTypeBean allBean) {
        searchSortUpdateTv.setText(allBean.name);
        searchSortUpdateTv.setVisibility(View.VISIBLE);
        this.allBean = allBean;
    }

    public void show() {
        // Acts as a toggle: a call while the popup is open closes it, which triggers the dismiss
        // listener.
        if (!isShowing()) {
            // The width is MATCH_PARENT, so the popup spans the screen directly below the anchor
            // with no offset.
            showAsDropDown(mAnchor, 0, 0);
            viewPopBg.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the sort row's space, so the layout under the popup
            // does not shift while it is open.
            llSortType.setVisibility(View.INVISIBLE);
            ivToolBarTitleTag.setImageResource(R.drawable.novel_positive_triangle_color6);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)ivToolBarTitleTag.getLayoutParams();
            params.topMargin=PhoneHelper.getInstance().dp2Px(18);
            ivToolBarTitleTag.setLayoutParams(params);
        } else {
            dismiss();
        }
    }

    /**
     * Receives the bean of the tapped row, or null when that row's setter was never called.
     */
    public interface OnMenuItemClickListener {
        public void onMenuItemClick(NovelConfigBean.FilterConditionTypeBean data);
    }

    private OnMenuItemClickListener menuItemClickListener;

    public void setOnMenuItemClickListener(OnMenuItemClickListener menuItemClickListener) {
        this.menuItemClickListener = menuItemClickListener;
    }

    @Override
    public void onClick(View v) {
        //获取点击的切换类型
        NovelConfigBean.FilterConditionTypeBean data = null;
        int id = v.getId();
        // The three branches differ only in which row gets the bright colour and which tick image
        // is visible. Nothing resets this highlight, so it is still there the next time the popup
        // opens.
        if (id == R.id.search_sort_buzz_tv) {
            searchSortBuzzTv.setTextColor(App.getInstance().getResources().getColor(R.color.novelColorBright));
            searchSortScoreTv.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack9));
            searchSortUpdateTv.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack9));
            ivTag1.setVisibility(View.VISIBLE);
            ivTag2.setVisibility(View.INVISIBLE);
            ivTag3.setVisibility(View.INVISIBLE);
            data = weekBean;
        } else if (id == R.id.search_sort_score_tv) {
            searchSortBuzzTv.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack9));
            searchSortScoreTv.setTextColor(App.getInstance().getResources().getColor(R.color.novelColorBright));
            searchSortUpdateTv.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack9));
            ivTag1.setVisibility(View.INVISIBLE);
            ivTag2.setVisibility(View.VISIBLE);
            ivTag3.setVisibility(View.INVISIBLE);
            data = monthBean;
        } else if (id == R.id.search_sort_update_tv) {
            searchSortBuzzTv.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack9));
            searchSortScoreTv.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack9));
            searchSortUpdateTv.setTextColor(App.getInstance().getResources().getColor(R.color.novelColorBright));
            ivTag1.setVisibility(View.INVISIBLE);
            ivTag2.setVisibility(View.INVISIBLE);
            ivTag3.setVisibility(View.VISIBLE);
            data = allBean;
        }

        //接口回调
        if (menuItemClickListener != null) {
            menuItemClickListener.onMenuItemClick(data);
        }
        //关闭弹窗
        if (this.isShowing()) {
            this.dismiss();
        }
    }
}
