/*
 * A drop-down popup holding up to three sort choices in fixed slots. add() fills the slots in
 * order, storing each item string as both text and tag. A click highlights the chosen slot with a
 * background that matches its position. It then passes the slot's tag to the listener and closes
 * the popup. show() toggles the popup below the anchor view.
 */
package com.raldazo.icartoon.view.dialog;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.helper.PhoneHelper;

public class SearchComicPopMenuView extends BasePopupWindow implements View.OnClickListener {

    /**
     * The view the popup drops down from; it is fixed at construction.
     */
    private View mAnchor;
    private BaseActivity mContext;
    /**
     * Optional; when it is null, clicks still change the highlight and dismiss the popup.
     */
    private OnMenuItemClickListener menuItemClickListener;

    private TextView searchSortBuzzTv;
    private TextView searchSortScoreTv;
    private TextView searchSortUpdateTv;

    public void setOnMenuItemClickListener(OnMenuItemClickListener menuItemClickListener) {
        this.menuItemClickListener = menuItemClickListener;
    }

    @Override
    public void onClick(View view) {

        // Exactly one slot is highlighted after any click: the top, middle or bottom selected
        // background goes to the clicked slot, and the other two become transparent.
        if (view.getId() == R.id.search_sort_buzz_tv) {
            searchSortBuzzTv.setBackgroundResource(R.drawable.search_sort_top_selected_bg);
            searchSortScoreTv.setBackgroundResource(R.color.colorTransparent);
            searchSortUpdateTv.setBackgroundResource(R.color.colorTransparent);
        } else if (view.getId() == R.id.search_sort_score_tv) {
            searchSortBuzzTv.setBackgroundResource(R.color.colorTransparent);
            searchSortScoreTv.setBackgroundResource(R.drawable.search_sort_mid_selected_bg);
            searchSortUpdateTv.setBackgroundResource(R.color.colorTransparent);
        } else if (view.getId() == R.id.search_sort_update_tv) {
            searchSortBuzzTv.setBackgroundResource(R.color.colorTransparent);
            searchSortScoreTv.setBackgroundResource(R.color.colorTransparent);
            searchSortUpdateTv.setBackgroundResource(R.drawable.search_sort_bottom_selected_bg);
        }

        if (menuItemClickListener != null) {
            // The tag is the item string stored by add(); a slot that add() never filled gives
            // null.
            String url = (String) view.getTag();
            menuItemClickListener.onMenuItemClick(url);
        }


        // The popup closes on every click, after the listener has run.
        if (isShowing()) {
            dismiss();
        }
    }

    public SearchComicPopMenuView(BaseActivity context, View anchor) {
        super(context);
        mContext = context;
        mAnchor = anchor;
        View root = mContext.getLayoutInflater().inflate(R.layout.view_pop_menu_search_comic, null);
        searchSortBuzzTv = root.findViewById(R.id.search_sort_buzz_tv);
        searchSortScoreTv = root.findViewById(R.id.search_sort_score_tv);
        searchSortUpdateTv = root.findViewById(R.id.search_sort_update_tv);
        searchSortBuzzTv.setOnClickListener(this);
        searchSortScoreTv.setOnClickListener(this);
        searchSortUpdateTv.setOnClickListener(this);

        setContentView(root);

        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        // An empty drawable is set as background so that outside touches can dismiss the popup on
        // older platform versions.
        setBackgroundDrawable(new BitmapDrawable());
        setTouchable(true);
        setFocusable(true);
    }

    /**
     * Fills the first slot whose tag is still null. After add("A") and add("B"), the top slot
     * holds "A" and the middle slot holds "B". A fourth call is ignored. Duplicate strings are
     * accepted, and an empty string still fills a slot because its tag is non-null.
     */
    public void add(String item) {
        if (searchSortBuzzTv.getTag() == null) {
            searchSortBuzzTv.setText(item);
            searchSortBuzzTv.setTag(item);
            searchSortBuzzTv.setVisibility(View.VISIBLE);
        } else if (searchSortScoreTv.getTag() == null) {
            searchSortScoreTv.setText(item);
            searchSortScoreTv.setTag(item);
            searchSortScoreTv.setVisibility(View.VISIBLE);
        } else if (searchSortUpdateTv.getTag() == null) {
            searchSortUpdateTv.setText(item);
            searchSortUpdateTv.setTag(item);
            searchSortUpdateTv.setVisibility(View.VISIBLE);
        }
    }

    public void show() {
        // Acts as a toggle: a second call while the popup is showing dismisses it.
        if (!isShowing()) {
            // The -9dp vertical offset makes the popup overlap the bottom of the anchor slightly.
            showAsDropDown(mAnchor, 0, -PhoneHelper.getInstance().dp2Px(9));
        } else {
            dismiss();
        }
    }

    public interface OnMenuItemClickListener {
        void onMenuItemClick(String url);
    }


}
