/*
 * Connects AwardDetailsActivity to its layout. The constructor finds each bound view by id and
 * assigns it to the matching activity field. It also attaches to both copy buttons a click
 * listener that forwards to onClick. unbind nulls the fields and removes both listeners, and it
 * throws if called a second time.
 */
package com.raldazo.icartoon.ui.extension;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

@SuppressWarnings({"ConstantConditions", "WeakerAccess"})
public class AwardDetailsActivity_ViewBinding implements Unbinder {
    // Set to null after unbind, so a non-null value means the views are still bound.
    private AwardDetailsActivity target;

    // Held separately because the copy-account button has no field on the activity, and unbind
    // could not reach it otherwise.
    private View viewTvCopyAccount;
    private View viewTvCopyPwd;

    public AwardDetailsActivity_ViewBinding(AwardDetailsActivity target) {
        // Uses the window's decor view as the search root, so setContentView must run before
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    public AwardDetailsActivity_ViewBinding(final AwardDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.myToolBar = Utils.findRequiredViewAsType(source, R.id.my_tool_bar, "field 'myToolBar'", MyToolBar.class);
        target.iv_pic_icon = Utils.findRequiredViewAsType(source, R.id.iv_pic_icon, "field 'iv_pic_icon'", SimpleDraweeView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account_str, "field 'tvAccount'", TextView.class);
        target.rlLayout1 = Utils.findRequiredViewAsType(source, R.id.rl_layout1, "field 'rlLayout1'", RelativeLayout.class);
        // The divider is a plain View field, so it needs no cast.
        target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
        target.tvPwdTitle = Utils.findRequiredViewAsType(source, R.id.tv_pwd, "field 'tvPwdTitle'", TextView.class);
        target.tvPwd = Utils.findRequiredViewAsType(source, R.id.tv_pwd_str, "field 'tvPwd'", TextView.class);
        // The copy-password view is both a field and a click source, so one lookup feeds both.
        view = Utils.findRequiredView(source, R.id.tv_copy_pwd, "field 'tvCopyPwd' and method 'onClick'");
        target.tvCopyPwd = Utils.castView(view, R.id.tv_copy_pwd, "field 'tvCopyPwd'", TextView.class);
        viewTvCopyPwd = view;
        // The listener is debounced, so a repeat tap that arrives before the first is handled is
        // dropped before onClick runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvStrategy = Utils.findRequiredViewAsType(source, R.id.tv_strategy, "field 'tvStrategy'", TextView.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'", ProgressLoadingView.class);

        // This view gets only a listener. onClick reads the account text from tvAccount rather
        // than from this button.
        view = Utils.findRequiredView(source, R.id.tv_copy_account, "method 'onClick'");
        viewTvCopyAccount = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        AwardDetailsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so a repeated call to unbind hits the exception above.
        this.target = null;

        target.myToolBar = null;
        target.iv_pic_icon = null;
        target.tvContent = null;
        target.tvAccount = null;
        target.rlLayout1 = null;
        target.viewLine = null;
        target.tvPwdTitle = null;
        target.tvPwd = null;
        target.tvCopyPwd = null;
        target.tvStrategy = null;
        target.mLoadingView = null;

        // The views were stored at bind time, so their listeners can be removed even though the
        // target's fields are already null.
        viewTvCopyPwd.setOnClickListener(null);
        viewTvCopyPwd = null;
        viewTvCopyAccount.setOnClickListener(null);
        viewTvCopyAccount = null;
    }
}
