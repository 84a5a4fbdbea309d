/*
 * Looks up FileChooseActivity's views and two strings from a root view and routes clicks on the
 * confirm button through a debouncing listener to the activity's onClick; unbind clears all of it
 * again.
 */
package com.raldazo.icartoon.ui.localread;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.raldazo.icartoon.R;

public class FileChooseActivity_ViewBinding implements Unbinder {
  private FileChooseActivity target;

  /**
   * The confirm button, kept so unbind can remove its click listener.
   */
  private View view1f3b;

  /**
   * Uses the window's decor view as the lookup root, so it must run after setContentView.
   */
  public FileChooseActivity_ViewBinding(FileChooseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FileChooseActivity_ViewBinding(final FileChooseActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type, naming the
    // field in the message.
    target.mRecyclerViewEmpty = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerViewEmpty'", RecyclerViewEmpty.class);
    target.mTvFilePath = Utils.findRequiredViewAsType(source, R.id.tv_file_path, "field 'mTvFilePath'", TextView.class);
    target.mTvDirectory = Utils.findRequiredViewAsType(source, R.id.tv_directory, "field 'mTvDirectory'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onClick'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    view1f3b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'mRlTitleBar'", RelativeLayout.class);

    // The label strings come from the root view's context resources, so they follow that context's
    // locale.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.INSIDE_SDCARD_NAME = res.getString(R.string.file_inside_sdcard);
    target.OUTSIDE_SDCARD_NAME = res.getString(R.string.file_outside_sdcard);
  }

  @Override
  public void unbind() {
    FileChooseActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewEmpty = null;
    target.mTvFilePath = null;
    target.mTvDirectory = null;
    target.mTvConfirm = null;
    target.mRlTitleBar = null;

    view1f3b.setOnClickListener(null);
    view1f3b = null;
  }
}
