package com.raldazo.novel.ui.read;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;
import com.raldazo.novel.view.ToggleButton;
import com.raldazo.novel.view.toolbar.NovelMyToolBar;

/**
 * Connects NovelReadSettingActivity to its layout by storing the found views in the activity's
 * fields. It also gives the reading-page row a click listener that forwards to the activity's
 * onClick. unbind reverses this by clearing those fields and the listener, and it may be called
 * once per binding.
 */
public class NovelReadSettingActivity_ViewBinding implements Unbinder {
  private NovelReadSettingActivity target;

  private View llShowReadPageView;

  public NovelReadSettingActivity_ViewBinding(NovelReadSettingActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public NovelReadSettingActivity_ViewBinding(final NovelReadSettingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a layout mismatch fails at bind time instead of leaving a null field.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", NovelMyToolBar.class);
    target.psLandscapeSwitch = Utils.findRequiredViewAsType(source, R.id.ps_landscape_switch, "field 'psLandscapeSwitch'", ToggleButton.class);
    target.psFiltering = Utils.findRequiredViewAsType(source, R.id.ps_filtering, "field 'psFiltering'", ToggleButton.class);
    target.psScreenAlwaysOn = Utils.findRequiredViewAsType(source, R.id.ps_screen_always_on, "field 'psScreenAlwaysOn'", ToggleButton.class);
    target.psSingleHandModel = Utils.findRequiredViewAsType(source, R.id.ps_single_hand_model, "field 'psSingleHandModel'", ToggleButton.class);
    target.psNavelShowComments = Utils.findRequiredViewAsType(source, R.id.ps_navel_show_comments, "field 'psNavelShowComments'", ToggleButton.class);
    View view = Utils.findRequiredView(source, R.id.ll_show_read_page, "field 'llShowReadPage' and method 'onClick'");
    target.llShowReadPage = Utils.castView(view, R.id.ll_show_read_page, "field 'llShowReadPage'", LinearLayout.class);
    // The row is kept here so unbind can remove its listener after the activity's field has been
    // cleared.
    llShowReadPageView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before the current one finishes,
    // so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NovelReadSettingActivity target = this.target;
    // A second unbind throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.psLandscapeSwitch = null;
    target.psFiltering = null;
    target.psScreenAlwaysOn = null;
    target.psSingleHandModel = null;
    target.psNavelShowComments = null;
    target.llShowReadPage = null;

    // Removing the listener drops its reference to the activity, so the row no longer keeps the
    // unbound activity alive.
    llShowReadPageView.setOnClickListener(null);
    llShowReadPageView = null;
  }
}
