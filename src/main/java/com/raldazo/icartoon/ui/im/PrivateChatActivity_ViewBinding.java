/*
 * Binds the private chat screen's views to a PrivateChatActivity by id lookup under a root view.
 * The upload icon and the send button also get click listeners that forward to the activity's
 * onViewClicked. The binding keeps its own references to these two views so unbind can detach
 * their listeners after clearing the activity's fields. Other views, including the emoji icon and
 * the edit field, are only bound, so any handling for them has to be set up by the activity
 * itself.
 */
package com.raldazo.icartoon.ui.im;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.CanRecyclerViewHeaderFooter;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.draweetextview.EmojiEditText;
import com.raldazo.icartoon.view.keyboard.widget.KPSwitchPanelFrameLayout;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

/**
 * Every field is assigned during construction, and unbind can run successfully only once.
 */
public class PrivateChatActivity_ViewBinding implements Unbinder {
    private PrivateChatActivity target;

    /**
     * Saved apart from the activity fields because those are nulled before the listeners are
     * removed in unbind.
     */
    private View viewUpload;
    private View viewMessageSend;

    /**
     * Uses the window's decor view as root, so it needs the content view to be set first.
     */
    public PrivateChatActivity_ViewBinding(PrivateChatActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * A missing id or a wrong view type makes the lookup throw, with the quoted description naming
     * the field.
     */
    public PrivateChatActivity_ViewBinding(final PrivateChatActivity target, View source) {
        this.target = target;

        View view;
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", MyToolBar.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", CanRefreshLayout.class);
        target.rvChatRecords = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'rvChatRecords'", RecyclerViewEmpty.class);
        target.panelRoot = Utils.findRequiredViewAsType(source, R.id.panel_root, "field 'panelRoot'", KPSwitchPanelFrameLayout.class);
        target.ivEmoji = Utils.findRequiredViewAsType(source, R.id.iv_emoji, "field 'ivEmoji'", ImageView.class);
        // The view is looked up once and then cast into the field, saved for unbind and given a
        // listener, all from the same reference.
        view = Utils.findRequiredView(source, R.id.iv_upload, "field 'ivUpload' and method 'onViewClicked'");
        target.ivUpload = Utils.castView(view, R.id.iv_upload, "field 'ivUpload'", ImageView.class);
        viewUpload = view;
        // Debouncing drops rapid repeat taps, and the activity tells upload and send apart by the
        // clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // ivUploadLock only sits beside the upload icon and gets no click handling of its own.
        target.ivUploadLock = Utils.findRequiredViewAsType(source, R.id.iv_image_lock, "field 'ivUploadLock'", ImageView.class);
        target.cyanEdit = Utils.findRequiredViewAsType(source, R.id.cyan_edit, "field 'cyanEdit'", EmojiEditText.class);
        // The send button is wired the same way as the upload icon, so both taps reach the one
        // onViewClicked method.
        view = Utils.findRequiredView(source, R.id.message_send, "field 'messageSend' and method 'onViewClicked'");
        target.messageSend = Utils.castView(view, R.id.message_send, "field 'messageSend'", TextView.class);
        viewMessageSend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The header and footer share one view type and differ only in their ids.
        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", CanRecyclerViewHeaderFooter.class);
        target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", CanRecyclerViewHeaderFooter.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", ProgressLoadingView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.userTag = Utils.findRequiredViewAsType(source, R.id.user_tag, "field 'userTag'", SimpleDraweeView.class);
    }

    /**
     * Clears the guard first, then the fields, then the listeners through the saved view
     * references.
     */
    @Override
    public void unbind() {
        PrivateChatActivity target = this.target;
        // Fails fast on a repeated call before any saved reference, already null, is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolBar = null;
        target.refreshLayout = null;
        target.rvChatRecords = null;
        target.panelRoot = null;
        target.ivEmoji = null;
        target.ivUpload = null;
        target.ivUploadLock = null;
        target.cyanEdit = null;
        target.messageSend = null;
        target.header = null;
        target.footer = null;
        target.loadingView = null;
        target.tvUserName = null;
        target.userTag = null;

        // Detaching the listeners releases the anonymous classes' reference to the activity, so no
        // click reaches it after unbinding.
        viewUpload.setOnClickListener(null);
        viewUpload = null;
        viewMessageSend.setOnClickListener(null);
        viewMessageSend = null;
    }
}
