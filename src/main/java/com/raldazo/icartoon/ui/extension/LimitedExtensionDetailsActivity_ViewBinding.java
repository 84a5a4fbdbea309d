/*
 * Binds the views of LimitedExtensionDetailsActivity's layout to its fields, routes clicks on
 * three views to its onClick, and undoes all of it in unbind. The constructor looks each id up
 * under the source view and throws if a required view is missing or has the wrong type. It keeps
 * the clickable views in its own fields, so unbind can still detach their listeners after the
 * activity's fields are nulled. unbind is meant to run once after construction; a second call
 * throws.
 */
package com.raldazo.icartoon.ui.extension;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

public class LimitedExtensionDetailsActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind sets it to null, and that null is how a repeated unbind is
     * detected.
     */
    private LimitedExtensionDetailsActivity target;

    /**
     * Views that received click listeners, held here because rl_invite_record has no activity
     * field and the other two are cleared from the activity before their listeners are removed.
     */
    private View viewTvActivityRules, viewSlButton, viewRlInviteRecord;

    public LimitedExtensionDetailsActivity_ViewBinding(LimitedExtensionDetailsActivity target) {
        // Uses the window's decor view as the search root, so any id in the activity's view tree
        // can be found; the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public LimitedExtensionDetailsActivity_ViewBinding(final LimitedExtensionDetailsActivity target, View source) {
        this.target = target;

        target.myToolBar = Utils.findRequiredViewAsType(source, R.id.my_tool_bar, "field 'myToolBar'", MyToolBar.class);
        // One lookup serves both the field and the click handler; the description string is what
        // appears in the error if the id is absent.
        View view = Utils.findRequiredView(source, R.id.tv_activity_rules, "field 'tvActivityRules' and method 'onClick'");
        target.tvActivityRules = Utils.castView(view, R.id.tv_activity_rules, "field 'tvActivityRules'", TextView.class);
        viewTvActivityRules = view;
        // DebouncingOnClickListener drops a click that follows another too closely, so a double
        // tap does not call onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvNewsOne = Utils.findRequiredViewAsType(source, R.id.tv_news_one, "field 'tvNewsOne'", TextView.class);
        target.tvNewsTwo = Utils.findRequiredViewAsType(source, R.id.tv_news_two, "field 'tvNewsTwo'", TextView.class);
        target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshView'", CanRefreshLayout.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'", ProgressLoadingView.class);
        target.mRecyclerViewEmpty = Utils.findRequiredViewAsType(source, R.id.award_recycler_view, "field 'mRecyclerViewEmpty'", RecyclerViewEmpty.class);
        target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", SimpleDraweeView.class);
        target.ivTips = Utils.findRequiredViewAsType(source, R.id.iv_tips, "field 'ivTips'", SimpleDraweeView.class);
        target.inviteNum = Utils.findRequiredViewAsType(source, R.id.tv_has_nums, "field 'inviteNum'", TextView.class);
        target.inviteLimitedNum = Utils.findRequiredViewAsType(source, R.id.tv_nums, "field 'inviteLimitedNum'", TextView.class);
        target.award_title = Utils.findRequiredViewAsType(source, R.id.award_title, "field 'award_title'", TextView.class);
        // sl_button is stored as a plain View, so no cast is made and any view type in the layout
        // is accepted.
        View view1 = Utils.findRequiredView(source, R.id.sl_button, "field 'slButton' and method 'onClick'");
        target.slButton = view1;
        viewSlButton = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Bound only for its click; the activity keeps no field for this view.
        View view2 = Utils.findRequiredView(source, R.id.rl_invite_record, "method 'onClick'");
        viewRlInviteRecord = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        LimitedExtensionDetailsActivity target = this.target;
        // Clearing twice is treated as a caller error rather than ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.myToolBar = null;
        target.tvActivityRules = null;
        target.tvNewsOne = null;
        target.tvNewsTwo = null;
        target.mRefreshView = null;
        target.mLoadingView = null;
        target.mRecyclerViewEmpty = null;
        target.ivBanner = null;
        target.ivTips = null;
        target.inviteNum = null;
        target.inviteLimitedNum = null;
        target.award_title = null;
        target.slButton = null;

        // Each listener is removed so the view no longer holds the anonymous listener, which
        // references the activity.
        viewTvActivityRules.setOnClickListener(null);
        viewTvActivityRules = null;
        viewSlButton.setOnClickListener(null);
        viewSlButton = null;
        viewRlInviteRecord.setOnClickListener(null);
        viewRlInviteRecord = null;
    }
}
