/*
 * Attaches each view field of CommentInputSheetDialog to the view with the matching id under a
 * root view, and routes clicks on seven ids to its onViewClicked. Each clickable view is kept in a
 * field so unbind can detach its listener. unbind clears every reference and may run only once.
 */
package com.raldazo.icartoon.view.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.draweetextview.EmojiEditText;

public class CommentInputSheetDialog_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already cleared.
     */
    private CommentInputSheetDialog target;

    /**
     * Kept only so unbind can remove the click listeners it installed.
     */
    private View viewIvUser;
    private View viewIvEmoji;
    private View viewIvUpload;
    private View viewIvInsert;
    private View viewCommentSend;
    private View viewIvCancel;
    private View viewEmpty;

    public CommentInputSheetDialog_ViewBinding(CommentInputSheetDialog target) {
        // With no explicit root, views are looked up under the dialog window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public CommentInputSheetDialog_ViewBinding(final CommentInputSheetDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
        // quoted text names the field in that error.
        target.cyanEdit = Utils.findRequiredViewAsType(source, R.id.cyan_edit, "field 'cyanEdit'", EmojiEditText.class);
        view = Utils.findRequiredView(source, R.id.iv_user, "field 'ivUserInsert' and method 'onViewClicked'");
        target.ivUserInsert = Utils.castView(view, R.id.iv_user, "field 'ivUserInsert'", ImageView.class);
        viewIvUser = view;
        // DebouncingOnClickListener filters rapid repeated clicks before forwarding to
        // onViewClicked, so one handler serves every button.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_emoji, "field 'ivEmojiInsert' and method 'onViewClicked'");
        target.ivEmojiInsert = Utils.castView(view, R.id.iv_emoji, "field 'ivEmojiInsert'", ImageView.class);
        viewIvEmoji = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_upload, "field 'ivImageInsert' and method 'onViewClicked'");
        target.ivImageInsert = Utils.castView(view, R.id.iv_upload, "field 'ivImageInsert'", ImageView.class);
        viewIvUpload = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_insert, "field 'ivComicnsert' and method 'onViewClicked'");
        target.ivComicnsert = Utils.castView(view, R.id.iv_insert, "field 'ivComicnsert'", ImageView.class);
        viewIvInsert = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.comment_send, "field 'commentSend' and method 'onViewClicked'");
        target.commentSend = Utils.castView(view, R.id.comment_send, "field 'commentSend'", TextView.class);
        viewCommentSend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.imageSelected = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageSelected'", SimpleDraweeView.class);
        view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
        target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
        viewIvCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.panelImage = Utils.findRequiredViewAsType(source, R.id.panel_image, "field 'panelImage'", FrameLayout.class);
        target.panelEmoji = Utils.findRequiredViewAsType(source, R.id.panel_emoji, "field 'panelEmoji'", FrameLayout.class);
        target.panelRoot = Utils.findRequiredViewAsType(source, R.id.panel_root, "field 'panelRoot'", FrameLayout.class);
        // view_empty has no field in the dialog, only a click handler, so it is looked up without
        // a cast.
        view = Utils.findRequiredView(source, R.id.view_empty, "method 'onViewClicked'");
        viewEmpty = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        CommentInputSheetDialog target = this.target;
        // A second call throws, since target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields leaves the dialog holding no views after unbinding.
        target.cyanEdit = null;
        target.ivUserInsert = null;
        target.ivEmojiInsert = null;
        target.ivImageInsert = null;
        target.ivComicnsert = null;
        target.commentSend = null;
        target.imageSelected = null;
        target.ivCancel = null;
        target.panelImage = null;
        target.panelEmoji = null;
        target.panelRoot = null;

        // Each listener is removed before its reference is dropped, so the views no longer point
        // back into the dialog.
        viewIvUser.setOnClickListener(null);
        viewIvUser = null;
        viewIvEmoji.setOnClickListener(null);
        viewIvEmoji = null;
        viewIvUpload.setOnClickListener(null);
        viewIvUpload = null;
        viewIvInsert.setOnClickListener(null);
        viewIvInsert = null;
        viewCommentSend.setOnClickListener(null);
        viewCommentSend = null;
        viewIvCancel.setOnClickListener(null);
        viewIvCancel = null;
        viewEmpty.setOnClickListener(null);
        viewEmpty = null;
    }
}
