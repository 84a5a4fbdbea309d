/*
 * Binds the activity's views by id. It finds the close image and the recycler view under the given
 * root, which defaults to the window decor view. It stores them into the activity's fields and
 * routes debounced clicks on the close image to onClick. unbind clears those fields and the
 * listener, and may run only once.
 */
package com.raldazo.icartoon.ui.detail;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

public class SupportRecordMoreActivity_ViewBinding implements Unbinder {
  private SupportRecordMoreActivity target;

  private View viewClose;

  public SupportRecordMoreActivity_ViewBinding(SupportRecordMoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SupportRecordMoreActivity_ViewBinding(final SupportRecordMoreActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    // The close view is kept separately so unbind can still detach its listener after the
    // activity's field is cleared.
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SupportRecordMoreActivity target = this.target;
    // A second call throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.recyclerView = null;

    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
