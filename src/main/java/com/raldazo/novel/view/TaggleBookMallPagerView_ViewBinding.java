/*
 * Connects TaggleBookMallPagerView to its inflated layout. Each required view is looked up by id
 * in the source view, cast, and stored in the target's package-private field. The four labels get
 * click listeners that forward to onViewClicked. The clickable views are kept so that unbind can
 * remove their listeners and clear the target's fields, and unbind may run only once.
 */
package com.raldazo.novel.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

public class TaggleBookMallPagerView_ViewBinding implements Unbinder {
  private TaggleBookMallPagerView target;

  private View toggle0ClickView;

  private View toggle1ClickView;

  private View toggle2ClickView;

  private View toggleButtonClickView;

  public TaggleBookMallPagerView_ViewBinding(TaggleBookMallPagerView target) {
    // The view is its own source, because its layout was inflated into it.
    this(target, target);
  }

  public TaggleBookMallPagerView_ViewBinding(final TaggleBookMallPagerView target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredView throws with this description if the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.tv_toggle0, "field 'mToggle0' and method 'onViewClicked'");
    target.mToggle0 = Utils.castView(view, R.id.tv_toggle0, "field 'mToggle0'", TextView.class);
    toggle0ClickView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous click's re-enable has
    // run on the main thread, which filters rapid double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_toggle1, "field 'mToggle1' and method 'onViewClicked'");
    target.mToggle1 = Utils.castView(view, R.id.tv_toggle1, "field 'mToggle1'", TextView.class);
    toggle1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_toggle2, "field 'mToggle2' and method 'onViewClicked'");
    target.mToggle2 = Utils.castView(view, R.id.tv_toggle2, "field 'mToggle2'", TextView.class);
    toggle2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_toggle_button, "field 'mToggleButton' and method 'onViewClicked'");
    target.mToggleButton = Utils.castView(view, R.id.tv_toggle_button, "field 'mToggleButton'", TextView.class);
    toggleButtonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mContentBg = Utils.findRequiredViewAsType(source, R.id.ll_content_bg, "field 'mContentBg'", LinearLayout.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mContent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TaggleBookMallPagerView target = this.target;
    // A second unbind throws, because target was already set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the target's references to its child views.
    target.mToggle0 = null;
    target.mToggle1 = null;
    target.mToggle2 = null;
    target.mToggleButton = null;
    target.mContentBg = null;
    target.mContent = null;

    // Removing the listeners cuts the link from the views back to the target, since each listener
    // holds it.
    toggle0ClickView.setOnClickListener(null);
    toggle0ClickView = null;
    toggle1ClickView.setOnClickListener(null);
    toggle1ClickView = null;
    toggle2ClickView.setOnClickListener(null);
    toggle2ClickView = null;
    toggleButtonClickView.setOnClickListener(null);
    toggleButtonClickView = null;
  }
}
