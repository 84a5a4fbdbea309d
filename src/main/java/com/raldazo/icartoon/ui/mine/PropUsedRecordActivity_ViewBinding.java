/*
 * Binds the views of a PropUsedRecordActivity layout into the activity's fields and sends clicks
 * from nine views to its single OnClickView method. The constructor resolves each id under the
 * given root, assigns the typed field, and keeps every clickable view in a field of this binder.
 * unbind later uses those stored views to detach the listeners, and it also nulls the activity's
 * fields. Construction must happen after the activity's layout is inflated, and unbind may run
 * only once per binder.
 */
package com.raldazo.icartoon.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

public class PropUsedRecordActivity_ViewBinding implements Unbinder {

    /**
     * Set by the constructor and cleared in unbind; a null value marks this binder as already
     * unbound.
     */
    private PropUsedRecordActivity target;

    /**
     * Each stored view below is one that received a click listener, kept only so unbind can remove
     * that listener; viewTvYes and viewViewS have no matching field on the activity.
     */
    private View viewIvFilter;
    private View viewTvJyp;
    private View viewTvZdj;
    private View viewTvXmj;
    private View viewTvJqj;
    private View viewTvMfj;
    private View viewTvDyj;
    private View viewTvYes;
    private View viewViewS;

    public PropUsedRecordActivity_ViewBinding(PropUsedRecordActivity target) {
        // Searches from the window's decor view, so every id in the activity's content is
        // reachable; if the layout is not yet set, the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public PropUsedRecordActivity_ViewBinding(final PropUsedRecordActivity target, View source) {
        this.target = target;

        View view;
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", MyToolBar.class);
        // The lookup and the cast are split because the same view both fills ivFilter and gets the
        // listener; the description string names both so a missing or mistyped view is reported
        // against each use.
        view = Utils.findRequiredView(source, R.id.iv_filter, "field 'ivFilter' and method 'OnClickView'");
        target.ivFilter = Utils.castView(view, R.id.iv_filter, "field 'ivFilter'", ImageView.class);
        viewIvFilter = view;
        // Butter Knife's debouncing listener drops further clicks until it re-enables itself on
        // the main thread, so a fast double tap does not reach OnClickView twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable view in this layout calls the same OnClickView, so the activity
                // must tell them apart by the passed view, for example its id.
                target.OnClickView(v);
            }
        });
        // These views are bound without listeners, so unbind only nulls the activity fields and no
        // view of them is stored here.
        target.mCanRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'mCanRefreshHeader'", ProgressRefreshView.class);
        target.mRecyclerViewEmpty = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'mRecyclerViewEmpty'", RecyclerViewEmpty.class);
        target.mFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mFooter'", LoadMoreView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", CanRefreshLayout.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'", ProgressLoadingView.class);
        target.llFilter = Utils.findRequiredViewAsType(source, R.id.ll_filter, "field 'llFilter'", LinearLayout.class);
        // The six text views from tv_jyp to tv_dyj each follow one pattern: a required lookup, a
        // typed field, a stored view, and a debounced click into OnClickView.
        view = Utils.findRequiredView(source, R.id.tv_jyp, "field 'tvJYP' and method 'OnClickView'");
        target.tvJYP = Utils.castView(view, R.id.tv_jyp, "field 'tvJYP'", TextView.class);
        viewTvJyp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_zdj, "field 'tvZDJ' and method 'OnClickView'");
        target.tvZDJ = Utils.castView(view, R.id.tv_zdj, "field 'tvZDJ'", TextView.class);
        viewTvZdj = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_xmj, "field 'tvXMJ' and method 'OnClickView'");
        target.tvXMJ = Utils.castView(view, R.id.tv_xmj, "field 'tvXMJ'", TextView.class);
        viewTvXmj = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_jqj, "field 'tvJQJ' and method 'OnClickView'");
        target.tvJQJ = Utils.castView(view, R.id.tv_jqj, "field 'tvJQJ'", TextView.class);
        viewTvJqj = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_mfj, "field 'tvMFJ' and method 'OnClickView'");
        target.tvMFJ = Utils.castView(view, R.id.tv_mfj, "field 'tvMFJ'", TextView.class);
        viewTvMfj = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_dyj, "field 'tvDYJ' and method 'OnClickView'");
        target.tvDYJ = Utils.castView(view, R.id.tv_dyj, "field 'tvDYJ'", TextView.class);
        viewTvDyj = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickView(v);
            }
        });
        // tv_yes is bound only for its click; the activity gets no field for it, so the stored
        // view is the only reference kept.
        view = Utils.findRequiredView(source, R.id.tv_yes, "method 'OnClickView'");
        viewTvYes = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickView(v);
            }
        });
        // view_s is likewise bound only for the click, which also goes through OnClickView.
        view = Utils.findRequiredView(source, R.id.view_s, "method 'OnClickView'");
        viewViewS = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickView(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local and this.target is nulled first, so a second call throws
        // instead of clearing again.
        PropUsedRecordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields keeps the activity from holding views after unbind, and any later use
        // of these fields fails fast with a null.
        target.toolBar = null;
        target.ivFilter = null;
        target.mCanRefreshHeader = null;
        target.mRecyclerViewEmpty = null;
        target.mFooter = null;
        target.mRefresh = null;
        target.mLoadingView = null;
        target.llFilter = null;
        target.tvJYP = null;
        target.tvZDJ = null;
        target.tvXMJ = null;
        target.tvJQJ = null;
        target.tvMFJ = null;
        target.tvDYJ = null;

        // Each listener captures target, so detaching it stops the views from keeping the activity
        // reachable and from calling it after unbind.
        viewIvFilter.setOnClickListener(null);
        viewIvFilter = null;
        viewTvJyp.setOnClickListener(null);
        viewTvJyp = null;
        viewTvZdj.setOnClickListener(null);
        viewTvZdj = null;
        viewTvXmj.setOnClickListener(null);
        viewTvXmj = null;
        viewTvJqj.setOnClickListener(null);
        viewTvJqj = null;
        viewTvMfj.setOnClickListener(null);
        viewTvMfj = null;
        viewTvDyj.setOnClickListener(null);
        viewTvDyj = null;
        viewTvYes.setOnClickListener(null);
        viewTvYes = null;
        viewViewS.setOnClickListener(null);
        viewViewS = null;
    }
}
