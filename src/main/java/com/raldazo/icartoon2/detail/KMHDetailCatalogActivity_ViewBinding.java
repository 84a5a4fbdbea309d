/*
 * Binds the catalog activity's toolbar, list, bottom bar and buttons into its fields, routes six
 * views' clicks to two handlers, and releases them all on unbind. tvCancel and tvOk forward to
 * target.onClick; tvDown, ivDown, ivBack and rlTitle forward to target.onClick2, each through a
 * debouncing listener. ivBack and rlTitle are looked up only to attach listeners and have no field
 * on the activity. Construction throws if a view is missing or of the wrong type, and unbind may
 * run only once.
 */
package com.raldazo.icartoon2.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon2.R;

public class KMHDetailCatalogActivity_ViewBinding implements Unbinder {
    private KMHDetailCatalogActivity target;
    private View viewTvCancel;
    private View viewTvOk;
    private View viewTvDown;
    private View viewIvDown;
    private View viewIvBack;
    private View viewRlTitle;

    /**
     * Searches the whole window under its decor view, so the activity's content view must be set
     * before this runs.
     */
    public KMHDetailCatalogActivity_ViewBinding(KMHDetailCatalogActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public KMHDetailCatalogActivity_ViewBinding(final KMHDetailCatalogActivity target, View source) {
        this.target = target;
        target.rlToolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rlToolbar'", RelativeLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        // The description names both the field and the handler and is used only in the exception
        // message if tv_cancel is missing.
        View view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        this.viewTvCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onClick'");
        target.tvOk = Utils.castView(view2, R.id.tv_ok, "field 'tvOk'", TextView.class);
        this.viewTvOk = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        // The down text and its icon share the onClick2 handler, so a tap on either reaches the
        // same code with a different View argument.
        View view3 = Utils.findRequiredView(source, R.id.tv_down, "field 'tvDown' and method 'onClick2'");
        target.tvDown = Utils.castView(view3, R.id.tv_down, "field 'tvDown'", TextView.class);
        this.viewTvDown = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick2(v);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.iv_down, "field 'ivDown' and method 'onClick2'");
        target.ivDown = Utils.castView(view4, R.id.iv_down, "field 'ivDown'", ImageView.class);
        this.viewIvDown = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick2(v);
            }
        });
        // The description names only the method because iv_back has no field on the activity; the
        // View is kept in viewIvBack solely so unbind can remove its listener.
        View view5 = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick2'");
        this.viewIvBack = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick2(v);
            }
        });
        // rl_title is wired the same way: a tap anywhere on it reaches onClick2 with the title
        // view as its argument.
        View view6 = Utils.findRequiredView(source, R.id.rl_title, "method 'onClick2'");
        this.viewRlTitle = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick2(v);
            }
        });
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        // Takes the target into a local and throws if it is already null, so a second unbind fails
        // instead of silently doing nothing.
        KMHDetailCatalogActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Only the seven fields assigned in the constructor are cleared here; the back and title
        // views are reached solely through the saved listener views below.
        target.rlToolbar = null;
        target.recyclerView = null;
        target.tvCancel = null;
        target.tvOk = null;
        target.llBottom = null;
        target.tvDown = null;
        target.ivDown = null;
        // Each saved view has its listener removed before being dropped, which releases the
        // activity captured by the anonymous listener.
        this.viewTvCancel.setOnClickListener(null);
        this.viewTvCancel = null;
        this.viewTvOk.setOnClickListener(null);
        this.viewTvOk = null;
        this.viewTvDown.setOnClickListener(null);
        this.viewTvDown = null;
        this.viewIvDown.setOnClickListener(null);
        this.viewIvDown = null;
        this.viewIvBack.setOnClickListener(null);
        this.viewIvBack = null;
        this.viewRlTitle.setOnClickListener(null);
        this.viewRlTitle = null;
    }
}
