/*
 * Connects the reply screen's views to NewCommentReplyActivity: it fills the activity's fields,
 * routes keyboard actions from the text box to onEditorAction and routes taps on the upload,
 * emoji, cancel and insert icons to click. Every lookup is required and throws
 * IllegalStateException naming the field or method if the ID is missing or the view is of the
 * wrong class, so the layout must define all of these IDs. Each view that gets a listener is also
 * saved privately, so unbind can detach that listener after the activity's fields are cleared.
 * unbind may be called only once.
 */
package com.raldazo.icartoon.ui.comment;

import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.draweetextview.EmojiEditText;
import com.raldazo.icartoon.view.other.AdjustSizeRelativeLayout;
import com.raldazo.icartoon.view.other.ViewPagerFixed;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.tab.TabPagerWidgetEmoji;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

public class NewCommentReplyActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses a null value to reject a second call.
   */
  private NewCommentReplyActivity target;

  /**
   * Saved views that carry listeners; unbind reads them and then clears them.
   */
  private View cyanEditView;

  private View ivUploadView;

  private View ivEmojiView;

  private View ivCancelView;

  private View ivInsertView;

  /**
   * Searches the window decor view, which holds the activity's content only after setContentView.
   */
  public NewCommentReplyActivity_ViewBinding(NewCommentReplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewCommentReplyActivity_ViewBinding(final NewCommentReplyActivity target, View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", MyToolBar.class);
    // Here cyan_edit gets no click listener, only an editor-action listener, and its field is an
    // EmojiEditText.
    view = Utils.findRequiredView(source, R.id.cyan_edit,
        "field 'etComment' and method 'onEditorAction'");
    target.etComment = Utils.castView(view, R.id.cyan_edit, "field 'etComment'", EmojiEditText.class);
      cyanEditView = view;
      ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        return target.onEditorAction(textView, actionId, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_upload,
        "field 'ivUpload' and method 'click'");
    target.ivUpload = Utils.castView(view, R.id.iv_upload, "field 'ivUpload'", ImageView.class);
      ivUploadView = view;
      // Debounced: taps arriving before the main thread's next posted task are dropped, so a
      // double tap uploads or toggles only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    // line is bound as a plain View with no type check, so any view class with that ID is
    // accepted.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    view = Utils.findRequiredView(source, R.id.iv_emoji,
        "field 'ivEmoji' and method 'click'");
    target.ivEmoji = Utils.castView(view, R.id.iv_emoji, "field 'ivEmoji'", ImageView.class);
      ivEmojiView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    target.flOther = Utils.findRequiredViewAsType(source, R.id.fl_other, "field 'flOther'", FrameLayout.class);
    // image is a SimpleDraweeView, and the surrounding fl_image frame is bound on the next line.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", SimpleDraweeView.class);
    target.flImage = Utils.findRequiredViewAsType(source, R.id.fl_image, "field 'flImage'", FrameLayout.class);
    // The four click targets all call the same click method with the tapped view, so that method
    // must tell them apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.iv_cancel,
        "field 'ivCancel' and method 'click'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
      ivCancelView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    target.faceLayout = Utils.findRequiredViewAsType(source, R.id.face_layout, "field 'faceLayout'", RelativeLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPagerFixed.class);
    target.tabPager = Utils.findRequiredViewAsType(source, R.id.tab_pager, "field 'tabPager'", TabPagerWidgetEmoji.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", ProgressLoadingView.class);
    target.tvInputNumber = Utils.findRequiredViewAsType(source, R.id.tv_input_number, "field 'tvInputNumber'", TextView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root, "field 'rootView'", AdjustSizeRelativeLayout.class);
    // iv_insert has no field in the activity; it is looked up only to attach its click handler.
    view = Utils.findRequiredView(source, R.id.iv_insert,
        "method 'click'");
    ivInsertView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
  }

  @Override
  public void unbind() {
    NewCommentReplyActivity target = this.target;
    // Throws if bindings were already cleared, so calling unbind twice is an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all fifteen view fields so the activity stops referring to views it no longer shows.
    target.toolBar = null;
    target.etComment = null;
    target.ivUpload = null;
    target.line = null;
    target.ivEmoji = null;
    target.flOther = null;
    target.image = null;
    target.flImage = null;
    target.ivCancel = null;
    target.faceLayout = null;
    target.viewPager = null;
    target.tabPager = null;
    target.loadingView = null;
    target.tvInputNumber = null;
    target.rootView = null;

    ((TextView) cyanEditView).setOnEditorActionListener(null);
    cyanEditView = null;
    // cyan_edit had only an editor-action listener in this binding, so it has no click listener to
    // remove; the four icons each have their click listener removed, since those listeners capture
    // the activity.
    ivUploadView.setOnClickListener(null);
    ivUploadView = null;
    ivEmojiView.setOnClickListener(null);
    ivEmojiView = null;
    ivCancelView.setOnClickListener(null);
    ivCancelView = null;
    ivInsertView.setOnClickListener(null);
    ivInsertView = null;
  }
}
