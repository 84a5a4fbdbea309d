/*
 * Binds AboutActivity's annotated fields to views found under a source view and routes taps on the
 * new-version button to its click method. unbind reverses all of this and may run only once.
 */
package com.raldazo.icartoon.ui.set;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View btnNewVersionView;

  public AboutActivity_ViewBinding(AboutActivity target) {
    // The one-argument form searches the window's decor view, so it must run after the activity's
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", MyToolBar.class);
    target.btnVersion = Utils.findRequiredViewAsType(source, R.id.btn_version, "field 'btnVersion'", AppCompatButton.class);
    target.btnVersionCode = Utils.findRequiredViewAsType(source, R.id.btn_version_code, "field 'btnVersionCode'", AppCompatButton.class);
    target.btnChannel = Utils.findRequiredViewAsType(source, R.id.btn_channel, "field 'btnChannel'", AppCompatButton.class);
    // The button is first fetched as a plain View so that the same reference can carry the click
    // listener and be kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_new_version, "field 'btnNewVersion' and method 'click'");
    target.btnNewVersion = Utils.castView(view, R.id.btn_new_version, "field 'btnNewVersion'", AppCompatButton.class);
    btnNewVersionView = view;
    // DebouncingOnClickListener drops rapid repeat taps before forwarding to target.click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.btn_user = Utils.findRequiredViewAsType(source, R.id.btn_user, "field 'btn_user'", TextView.class);
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // A second call throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.btnVersion = null;
    target.btnVersionCode = null;
    target.btnChannel = null;
    target.btnNewVersion = null;
    target.btn_user = null;

    // The listener is detached from the kept view so the button no longer calls into the unbound
    // activity.
    btnNewVersionView.setOnClickListener(null);
    btnNewVersionView = null;
  }
}
