/*
 * Connects IMImageDialog's annotated fields to their views and routes taps on the close icon to
 * its click method; unbind reverses both. Each lookup fails with an error naming the field if its
 * view id is missing from the layout.
 */
package com.raldazo.icartoon.view.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;

public class IMImageDialog_ViewBinding implements Unbinder {
  private IMImageDialog target;

  private View view13c1;

  public IMImageDialog_ViewBinding(IMImageDialog target) {
    // Without an explicit root, views are searched under the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public IMImageDialog_ViewBinding(final IMImageDialog target, View source) {
    this.target = target;

    View view;
    target.sdvImage = Utils.findRequiredViewAsType(source, R.id.sdv_image, "field 'sdvImage'", SimpleDraweeView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'click'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    // The close view is kept so unbind can remove its listener.
    view13c1 = view;
    // The debouncing listener drops rapid repeat taps, so click doesn't run twice for one burst of
    // taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    IMImageDialog target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdvImage = null;
    target.recycler = null;
    target.ivClose = null;

    view13c1.setOnClickListener(null);
    view13c1 = null;
  }
}
