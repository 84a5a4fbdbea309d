/*
 * Looks up seventeen views by resource id under a given root view and stores them in the fields of
 * a FreeReadingEventDetailActivity, then lets the caller null those same fields through unbind.
 * The one-argument constructor passes the activity window's decor view as the root to the
 * two-argument constructor, which does every lookup in a fixed order. unbind can only follow
 * construction and can run only once, because it clears the stored target before it touches the
 * fields.
 */
package com.raldazo.icartoon.ui.freereading;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

public class FreeReadingEventDetailActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in. The constructor sets it and unbind sets it back to
     * null, which is how a second unbind is detected.
     */
    private FreeReadingEventDetailActivity target;

    public FreeReadingEventDetailActivity_ViewBinding(FreeReadingEventDetailActivity target) {
        // The decor view is the window's top-level view, so each id below is searched for across
        // the whole activity layout. That layout must already be on the window, or the required
        // lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public FreeReadingEventDetailActivity_ViewBinding(FreeReadingEventDetailActivity target, View source) {
        this.target = target;

        // Each required lookup throws an IllegalStateException naming the quoted field if the id
        // is not under source or the view has another class. One missing view therefore stops the
        // whole binding.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", MyToolBar.class);
        target.mCanRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'mCanRefreshHeader'",
                ProgressRefreshView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", CanRefreshLayout.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'",
                ProgressLoadingView.class);
        target.ivTitleBg = Utils.findRequiredViewAsType(source, R.id.iv_title_bg, "field 'ivTitleBg'", ImageView.class);
        // The three line views stay plain View, so only their presence is checked and no cast is
        // attempted.
        target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
        target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
        target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
        target.tvEventType = Utils.findRequiredViewAsType(source, R.id.tv_event_type, "field 'tvEventType'", TextView.class);
        target.tvEventTypeDescribe = Utils.findRequiredViewAsType(source, R.id.tv_event_type_describe, "field 'tvEventTypeDescribe'",
                TextView.class);
        target.tvEventEnter = Utils.findRequiredViewAsType(source, R.id.tv_event_enter, "field 'tvEventEnter'", TextView.class);
        target.tvEventEnterDescribe = Utils.findRequiredViewAsType(source, R.id.tv_event_enter_describe, "field 'tvEventEnterDescribe'",
                TextView.class);
        target.tvEventPartIn = Utils.findRequiredViewAsType(source, R.id.tv_event_part_in, "field 'tvEventPartIn'", TextView.class);
        target.tvEventPartInDescribe = Utils.findRequiredViewAsType(source, R.id.tv_event_part_in_describe,
                "field 'tvEventPartInDescribe'", TextView.class);
        target.tvEventAttention = Utils.findRequiredViewAsType(source, R.id.tv_event_attention, "field 'tvEventAttention'",
                TextView.class);
        target.tvEventAttentionDescribe = Utils.findRequiredViewAsType(source, R.id.tv_event_attention_describe,
                "field 'tvEventAttentionDescribe'", TextView.class);
        target.tvEventRemark = Utils.findRequiredViewAsType(source, R.id.tv_event_remark, "field 'tvEventRemark'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local before the field is cleared, so the views below can
        // still be reached after this binding has let go of the activity.
        FreeReadingEventDetailActivity target = this.target;
        // A null target means unbind has already run, so a second call throws instead of doing
        // nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulls every field set in the constructor, so the activity no longer holds these views
        // and reads of them after unbind return null.
        target.toolbar = null;
        target.mCanRefreshHeader = null;
        target.mRefresh = null;
        target.mLoadingView = null;
        target.ivTitleBg = null;
        target.line1 = null;
        target.line2 = null;
        target.line3 = null;
        target.tvEventType = null;
        target.tvEventTypeDescribe = null;
        target.tvEventEnter = null;
        target.tvEventEnterDescribe = null;
        target.tvEventPartIn = null;
        target.tvEventPartInDescribe = null;
        target.tvEventAttention = null;
        target.tvEventAttentionDescribe = null;
        target.tvEventRemark = null;
    }
}
