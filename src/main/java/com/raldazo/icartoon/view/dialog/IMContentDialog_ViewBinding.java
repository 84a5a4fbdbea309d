/*
 * Binds IMContentDialog's four annotated views by id and sends clicks on the close icon to its
 * click method. unbind nulls those fields, detaches the close listener and throws if it is called
 * twice.
 */
package com.raldazo.icartoon.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

public class IMContentDialog_ViewBinding implements Unbinder {
  private IMContentDialog target;

  private View ivCloseView;

  /**
   * Uses the window's decor view as the root. ButterKnife.bind(this, view) in the dialog instead
   * reaches the two-argument constructor, with the inflated layout as the source.
   */
  public IMContentDialog_ViewBinding(IMContentDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public IMContentDialog_ViewBinding(final IMContentDialog target, View source) {
    this.target = target;

    View view;
    // ivClose is both a typed field and the only clickable view. ivCloseView keeps it so unbind
    // can remove the listener that captures the dialog.
    target.ivClose = Utils.castView(
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'click'"), 
        R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    // The title, content and button views are fields only. The dialog attaches the button's own
    // listener itself.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
  }

  /**
   * target is cleared before the rest of the cleanup, so a second call throws
   * IllegalStateException instead of dereferencing null views.
   */
  @Override
  public void unbind() {
    IMContentDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvSure = null;

    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
