/*
 * A drop-down popup with up to three text items, anchored to a given view, that reports the text
 * of the tapped item. add fills the items and stores each text as both label and view tag. onClick
 * hands that tag to the listener and then dismisses. show toggles the popup, opening it under the
 * anchor when hidden and closing it when visible.
 */
package com.raldazo.icartoon.view.dialog;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;

public class PopMenuView extends BasePopupWindow implements View.OnClickListener {

    private LinearLayout root;
    private TextView searchSortBuzzTv;
    private TextView searchSortScoreTv;
    private TextView searchSortUpdateTv;

    private BaseActivity mContext;

    private OnMenuItemClickListener menuItemClickListener;
    private View mAnchor;

    public PopMenuView(BaseActivity activity, View anchor) {
        super(activity);
        mContext = activity;
        mAnchor = anchor;

        View view = mContext.getLayoutInflater().inflate(R.layout.view_pop_menu, null);

        root = (LinearLayout) view.findViewById(R.id.ll_root);

        searchSortBuzzTv = view.findViewById(R.id.search_sort_buzz_tv);
        searchSortScoreTv = view.findViewById(R.id.search_sort_score_tv);
        searchSortUpdateTv = view.findViewById(R.id.search_sort_update_tv);

        searchSortBuzzTv.setOnClickListener(this);
        searchSortScoreTv.setOnClickListener(this);
        searchSortUpdateTv.setOnClickListener(this);

        // 设置弹出窗的内容（View）
        setContentView(view);
        // 设置弹出窗的宽度
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);

        // 设置弹出窗的高度
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // 设置弹出窗，外部可触摸
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());

        // 设置弹出窗可触摸
        setTouchable(true);
        // 设置获取焦点
        setFocusable(true);
    }

    /**
     * Fills the first of the three slots whose tag is still null, in the order buzz, score,
     * update, and makes it visible; a fourth call changes nothing. Tags are never cleared, so a
     * filled slot cannot be reused.
     */
    public void add(String text) {
        if (null == searchSortBuzzTv.getTag()) {
            searchSortBuzzTv.setText(text);
            searchSortBuzzTv.setTag(text);
            searchSortBuzzTv.setVisibility(View.VISIBLE);
        }
        else if (null == searchSortScoreTv.getTag()) {
            searchSortScoreTv.setText(text);
            searchSortScoreTv.setTag(text);
            searchSortScoreTv.setVisibility(View.VISIBLE);
        }
        else if (null == searchSortUpdateTv.getTag()) {
            searchSortUpdateTv.setText(text);
            searchSortUpdateTv.setTag(text);
            searchSortUpdateTv.setVisibility(View.VISIBLE);
        }
    }

    public void show() {
        if (!isShowing()) {
            // The x offset is half the anchor's layout-params width, e.g. 200px gives 100px; for
            // MATCH_PARENT (-1) integer division gives 0, and for WRAP_CONTENT (-2) it gives -1.
            showAsDropDown(mAnchor, mAnchor.getLayoutParams().width / 2, 0);
        }
        else {
            dismiss();
        }
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener menuItemClickListener) {
        this.menuItemClickListener = menuItemClickListener;
    }

    public interface OnMenuItemClickListener {
        void onMenuItemClick(String content);
    }

    @Override
    public void onClick(View v) {
        if (null != menuItemClickListener) {
            // The tag set in add is the item's text, so the listener receives the same string that
            // was added.
            menuItemClickListener.onMenuItemClick((String) v.getTag());
        }

        if (isShowing()) {
            dismiss();
        }
    }
}
