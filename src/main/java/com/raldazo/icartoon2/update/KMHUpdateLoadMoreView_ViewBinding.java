/*
 * Binds the progress bar, load-more row, frame and no-more text of a KMHUpdateLoadMoreView into
 * its fields, and nulls them in unbind(), which throws if the binding was already cleared.
 */
package com.raldazo.icartoon2.update;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldazo.icartoon2.R;

public class KMHUpdateLoadMoreView_ViewBinding implements Unbinder {
  private KMHUpdateLoadMoreView target;

  public KMHUpdateLoadMoreView_ViewBinding(KMHUpdateLoadMoreView target) {
    // The view is passed as its own search root, so every id must be found within its own
    // hierarchy.
    this(target, target);
  }

  public KMHUpdateLoadMoreView_ViewBinding(KMHUpdateLoadMoreView target, View source) {
    this.target = target;

    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    // llLoadmore is bound from rl_loadmore as a RelativeLayout; binding fails at once if the
    // layout uses another type for that id.
    target.llLoadmore = Utils.findRequiredViewAsType(source, R.id.rl_loadmore, "field 'llLoadmore'", RelativeLayout.class);
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
    target.tvNomore = Utils.findRequiredViewAsType(source, R.id.tv_nomore, "field 'tvNomore'", TextView.class);
  }

  @Override
  public void unbind() {
    KMHUpdateLoadMoreView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pb = null;
    target.llLoadmore = null;
    target.fl = null;
    target.tvNomore = null;
  }
}
