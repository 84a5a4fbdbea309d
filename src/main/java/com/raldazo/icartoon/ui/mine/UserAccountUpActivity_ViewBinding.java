/*
 * Binds the account-editing screen's views into fields of a UserAccountUpActivity and routes
 * clicks from ten of them to its onClickButterKnife method, using ButterKnife helpers. The
 * constructor looks up each view by id under one root view and casts it to the field's type. Where
 * needed, it also attaches a debouncing click listener, and unbind later reverses all of this. The
 * binding holds the target and the views that carry listeners, so unbind must run once, after
 * construction, and a second call throws. Between the two calls the activity's bound fields are
 * set; after unbind each of them is null.
 */
package com.raldazo.icartoon.ui.mine;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;

public class UserAccountUpActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared first in unbind; a null here is how unbind detects that
     * it already ran.
     */
    private UserAccountUpActivity target;

    /**
     * Each view that received a click listener is kept here so unbind can detach the listener even
     * when the activity has no field for that view, as with the edit-cover button and the tags
     * row.
     */
    private View viewLlAuthorityManage;
    private View viewLlNickname;
    private View viewLlGender;
    private View viewLlAge;
    private View viewLlSigned;
    private View viewIvAvatar;
    private View viewIvEditAvatar;
    private View viewIvBack;
    private View viewTvEditCoverBtn;
    private View viewLlTags;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set; otherwise the required lookups below throw.
     */
    public UserAccountUpActivity_ViewBinding(UserAccountUpActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws IllegalStateException naming the quoted field or method when the
     * id is absent. Each typed lookup does the same when the view is of another class, so a layout
     * change surfaces here rather than as a later null pointer.
     */
    public UserAccountUpActivity_ViewBinding(final UserAccountUpActivity target, View source) {
        this.target = target;

        target.ivAuthorityManageMore = Utils.findRequiredViewAsType(source, R.id.iv_authority_manage_more, "field 'ivAuthorityManageMore'", ImageView.class);
        target.tvAuthorityManageTitle = Utils.findRequiredViewAsType(source, R.id.tv_authority_manage_title, "field 'tvAuthorityManageTitle'", TextView.class);
        target.llAuthorityManageLine = Utils.findRequiredView(source, R.id.ll_authority_manage_line, "field 'llAuthorityManageLine'");
        target.tvAuthorityManage = Utils.findRequiredViewAsType(source, R.id.tv_authority_manage, "field 'tvAuthorityManage'", TextView.class);
        // One scratch variable holds each clickable view through lookup, cast and listener setup;
        // its value is copied to a binding field before the variable is reused for the next view.
        View view;
        view = Utils.findRequiredView(source, R.id.ll_authority_manage, "field 'llAuthorityManage' and method 'onClickButterKnife'");
        target.llAuthorityManage = Utils.castView(view, R.id.ll_authority_manage, "field 'llAuthorityManage'", LinearLayout.class);
        viewLlAuthorityManage = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
        // still in its short lockout, so rapid repeat taps on any of these views reach the
        // activity once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // All ten listeners call the same method with the clicked view, so the activity
                // must tell the sources apart from that argument.
                target.onClickButterKnife(view);
            }
        });
        // Fields typed as plain View, such as this divider, need no cast and are bound with the
        // untyped lookup.
        target.llSignedLine = Utils.findRequiredView(source, R.id.ll_signed_line, "field 'llSignedLine'");
        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_nickname, "field 'llNickname' and method 'onClickButterKnife'");
        target.llNickname = Utils.castView(view, R.id.ll_nickname, "field 'llNickname'", LinearLayout.class);
        viewLlNickname = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickButterKnife(view);
            }
        });
        target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_gender, "field 'llGender' and method 'onClickButterKnife'");
        target.llGender = Utils.castView(view, R.id.ll_gender, "field 'llGender'", LinearLayout.class);
        viewLlGender = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickButterKnife(view);
            }
        });
        target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_age, "field 'llAge' and method 'onClickButterKnife'");
        target.llAge = Utils.castView(view, R.id.ll_age, "field 'llAge'", LinearLayout.class);
        viewLlAge = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickButterKnife(view);
            }
        });
        target.tvSigned = Utils.findRequiredViewAsType(source, R.id.tv_signed, "field 'tvSigned'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_signed, "field 'llSigned' and method 'onClickButterKnife'");
        target.llSigned = Utils.castView(view, R.id.ll_signed, "field 'llSigned'", LinearLayout.class);
        viewLlSigned = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickButterKnife(view);
            }
        });
        target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tvUserId'", TextView.class);
        target.llUserId = Utils.findRequiredViewAsType(source, R.id.ll_user_id, "field 'llUserId'", LinearLayout.class);
        target.mTvTags = Utils.findRequiredViewAsType(source, R.id.tv_tags, "field 'mTvTags'", TextView.class);
        target.llApplyDesc = Utils.findRequiredViewAsType(source, R.id.ll_apply_desc, "field 'llApplyDesc'", LinearLayout.class);
        target.tvApplyDesc = Utils.findRequiredViewAsType(source, R.id.tv_apply_desc, "field 'tvApplyDesc'", TextView.class);
        target.ivAvatarBg = Utils.findRequiredViewAsType(source, R.id.iv_avatar_bg, "field 'ivAvatarBg'", SimpleDraweeView.class);
        // The layout id is iv_avatar but the field is ivHead; the description string names the
        // field, so a failure message points at ivHead.
        view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivHead' and method 'onClickButterKnife'");
        target.ivHead = Utils.castView(view, R.id.iv_avatar, "field 'ivHead'", SimpleDraweeView.class);
        viewIvAvatar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickButterKnife(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_edit_avatar, "field 'ivEditAvatar' and method 'onClickButterKnife'");
        target.ivEditAvatar = Utils.castView(view, R.id.iv_edit_avatar, "field 'ivEditAvatar'", ImageView.class);
        viewIvEditAvatar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickButterKnife(view);
            }
        });
        target.myToolBar = Utils.findRequiredViewAsType(source, R.id.fl_tool_bar, "field 'myToolBar'", FrameLayout.class);
        target.viewToolBarBg = Utils.findRequiredView(source, R.id.view_tool_bar_bg, "field 'viewToolBarBg'");
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClickButterKnife'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickButterKnife(view);
            }
        });
        // This button and the tags row below have no field on the activity; only their click
        // listener is bound, and the binding keeps the views so unbind can reach them.
        view = Utils.findRequiredView(source, R.id.tv_edit_cover_btn, "method 'onClickButterKnife'");
        viewTvEditCoverBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickButterKnife(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_tags, "method 'onClickButterKnife'");
        viewLlTags = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickButterKnife(view);
            }
        });
    }

    @Override
    public void unbind() {
        // Reading into a local before clearing this.target lets this call still clear the activity
        // while any later unbind fails at the null check.
        UserAccountUpActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's view fields releases its references into the view hierarchy; code
        // that touches them after unbind sees null.
        target.ivAuthorityManageMore = null;
        target.tvAuthorityManageTitle = null;
        target.llAuthorityManageLine = null;
        target.tvAuthorityManage = null;
        target.llAuthorityManage = null;
        target.llSignedLine = null;
        target.tvNickname = null;
        target.llNickname = null;
        target.tvGender = null;
        target.llGender = null;
        target.tvAge = null;
        target.llAge = null;
        target.tvSigned = null;
        target.llSigned = null;
        target.tvUserId = null;
        target.llUserId = null;
        target.mTvTags = null;
        target.llApplyDesc = null;
        target.tvApplyDesc = null;
        target.ivAvatarBg = null;
        target.ivHead = null;
        target.ivEditAvatar = null;
        target.myToolBar = null;
        target.viewToolBarBg = null;
        target.tvToolbarTitle = null;
        target.ivBack = null;

        // Listeners are removed before the stored views are dropped because each anonymous
        // listener captures the activity; left attached, they would keep it reachable from the
        // views.
        viewLlAuthorityManage.setOnClickListener(null);
        viewLlAuthorityManage = null;
        viewLlNickname.setOnClickListener(null);
        viewLlNickname = null;
        viewLlGender.setOnClickListener(null);
        viewLlGender = null;
        viewLlAge.setOnClickListener(null);
        viewLlAge = null;
        viewLlSigned.setOnClickListener(null);
        viewLlSigned = null;
        viewIvAvatar.setOnClickListener(null);
        viewIvAvatar = null;
        viewIvEditAvatar.setOnClickListener(null);
        viewIvEditAvatar = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewTvEditCoverBtn.setOnClickListener(null);
        viewTvEditCoverBtn = null;
        viewLlTags.setOnClickListener(null);
        viewLlTags = null;
    }
}
