/*
 * Finds ReadDialogActivity's views by id inside a source view, stores six of them in the
 * activity's fields, and routes taps on the back button and the detail text to the activity's
 * onclick. unbind clears those fields, detaches both listeners, and may run only once.
 */
package com.raldazo.icartoon.ui.read;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.CanScaleRecyclerView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;

public class ReadDialogActivity_ViewBinding implements Unbinder {
  private ReadDialogActivity target;

  private View viewIbBack;

  private View viewTvDetail;

  public ReadDialogActivity_ViewBinding(ReadDialogActivity target) {
    // Searches the window's decor view, so it must run after the activity's content is set, or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public ReadDialogActivity_ViewBinding(final ReadDialogActivity target, View source) {
    this.target = target;

    View view;
    target.flTop = Utils.findRequiredViewAsType(source, R.id.fl_top, "field 'flTop'", FrameLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // ll_hint and flContent are kept as plain Views, so no type check is made on them.
    target.ll_hint = Utils.findRequiredView(source, R.id.ll_hint, "field 'll_hint'");
    target.flContent = Utils.findRequiredView(source, R.id.fl_content, "field 'flContent'");
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", CanScaleRecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressLoadingView.class);
    // ib_back and tv_detail have no field in the activity; they are kept only here so that unbind
    // can remove their listeners.
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onclick'");
    viewIbBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both taps go to onclick, which must tell them apart by the view it receives.
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_detail, "method 'onclick'");
    viewTvDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ReadDialogActivity target = this.target;
    // A second unbind throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flTop = null;
    target.tv_title = null;
    target.ll_hint = null;
    target.flContent = null;
    target.scrollView = null;
    target.loading = null;

    viewIbBack.setOnClickListener(null);
    viewIbBack = null;
    viewTvDetail.setOnClickListener(null);
    viewTvDetail = null;
  }
}
