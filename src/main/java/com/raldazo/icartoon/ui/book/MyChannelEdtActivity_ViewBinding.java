/*
 * Looks up the activity's views by ID and assigns them to its fields, and routes clicks on the
 * close icon and the edit row to `onViewClicked` through debouncing listeners. `unbind` clears
 * those fields and listeners and may run only once.
 */
package com.raldazo.icartoon.ui.book;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

public class MyChannelEdtActivity_ViewBinding implements Unbinder {
  private MyChannelEdtActivity target;

  private View ivColseView;

  private View llChannelEditView;

  public MyChannelEdtActivity_ViewBinding(MyChannelEdtActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MyChannelEdtActivity_ViewBinding(final MyChannelEdtActivity target, View source) {
    this.target = target;

    View view;
    // `findRequiredView` throws if the ID is missing; the text names the field and method in that
    // error.
    view = Utils.findRequiredView(source, R.id.iv_colse, "field 'ivColse' and method 'onViewClicked'");
    target.ivColse = Utils.castView(view, R.id.iv_colse, "field 'ivColse'", ImageView.class);
    ivColseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvChannelEdt = Utils.findRequiredViewAsType(source, R.id.tv_channel_edt, "field 'tvChannelEdt'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.can_scroll_view, "field 'recycler'", RecyclerView.class);
    target.llToolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'llToolbar'", FrameLayout.class);
    // The edit row is only a click target; no field holds it.
    view = Utils.findRequiredView(source, R.id.ll_channel_edt, "method 'onViewClicked'");
    llChannelEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    MyChannelEdtActivity target = this.target;
    // A second call throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivColse = null;
    target.tvChannelEdt = null;
    target.recycler = null;
    target.llToolbar = null;

    ivColseView.setOnClickListener(null);
    ivColseView = null;
    llChannelEditView.setOnClickListener(null);
    llChannelEditView = null;
  }
}
