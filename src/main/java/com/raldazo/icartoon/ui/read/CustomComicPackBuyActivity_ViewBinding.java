/*
 * Looks up the pack purchase screen's views in a source view and stores them in the target
 * activity's fields, following the Butterknife Unbinder contract. The constructor must run after
 * the layout is set, because every lookup is a required one. unbind() later clears the same fields
 * so the activity no longer holds its views.
 */
package com.raldazo.icartoon.ui.read;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

/**
 * Binds the comic pack page's views (activity_custom_comic_pack_buy).
 */
@SuppressWarnings("all")
public class CustomComicPackBuyActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields get filled. unbind() sets it to null, which is how a second
     * unbind() call is detected.
     */
    private CustomComicPackBuyActivity target;

    @UiThread
    public CustomComicPackBuyActivity_ViewBinding(CustomComicPackBuyActivity target) {
        // Uses the window's decor view as the lookup root, so the whole content hierarchy the
        // activity has set is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CustomComicPackBuyActivity_ViewBinding(CustomComicPackBuyActivity target, View source) {
        this.target = target;

        // Butterknife's required lookups throw an IllegalStateException when the id is missing
        // from the source, and the message names the field given as text. The typed variant also
        // fails when the view is not of the given class.
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", MyToolBar.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", ProgressLoadingView.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerViewEmpty.class);
        target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tvOriginalPrice'", TextView.class);
        target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
        target.tvChapter = Utils.findRequiredViewAsType(source, R.id.tv_chapter, "field 'tvChapter'", TextView.class);
        // view_line, and llSortType below, are looked up without a class, so those fields receive
        // a plain View and no cast is checked.
        target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
        target.tvPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'tvPayPrice'", TextView.class);
        target.tvPayBtn = Utils.findRequiredViewAsType(source, R.id.tv_pay_btn, "field 'tvPayBtn'", TextView.class);
        target.llSortType = Utils.findRequiredView(source, R.id.ll_sort_type, "field 'llSortType'");
        target.tvSortType = Utils.findRequiredViewAsType(source, R.id.tv_sort_type, "field 'tvSortType'", TextView.class);
        target.ivSortType = Utils.findRequiredViewAsType(source, R.id.iv_sort_type, "field 'ivSortType'", ImageView.class);
        target.tvDesContent = Utils.findRequiredViewAsType(source, R.id.tv_des_content, "field 'tvDesContent'", TextView.class);
        target.tvDesHint = Utils.findRequiredViewAsType(source, R.id.tv_des_hint, "field 'tvDesHint'", TextView.class);
        target.recyclerSelection = Utils.findRequiredViewAsType(source, R.id.selection_recycler, "field 'recyclerSelection'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomComicPackBuyActivity target = this.target;
        // A second unbind() fails at once instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the binding keeps no reference to the activity afterwards.
        this.target = null;

        // Each field assigned in the constructor is reset here. A field added to one list must
        // also be added to the other.
        target.toolBar = null;
        target.loadingView = null;
        target.recycler = null;
        target.tvOriginalPrice = null;
        target.tvDiscount = null;
        target.tvChapter = null;
        target.view_line = null;
        target.tvPayPrice = null;
        target.tvPayBtn = null;
        target.llSortType = null;
        target.tvSortType = null;
        target.ivSortType = null;
        target.tvDesContent = null;
        target.tvDesHint = null;
        target.recyclerSelection = null;
    }
}
