/*
 * Binds the avatar, name and signature views of a MyContactsDialog and sends clicks on the home
 * and message views to its onClick, which branches on view id. Only the two clickable views are
 * kept, so unbind can detach their listeners after nulling the three fields; a second unbind
 * throws.
 */
package com.raldazo.icartoon.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;

public class MyContactsDialog_ViewBinding implements Unbinder {
  private MyContactsDialog target;

  private View homeView;
  private View messageView;

  public MyContactsDialog_ViewBinding(MyContactsDialog target) {
    this(target, target);
  }

  public MyContactsDialog_ViewBinding(final MyContactsDialog target, View source) {
    this.target = target;

    View view;
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", SimpleDraweeView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    // These two views have no target field, so the kept reference is the only handle unbind has on
    // them.
    view = Utils.findRequiredView(source, R.id.tv_home, "method 'onClick'");
    homeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_message, "method 'onClick'");
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyContactsDialog target = this.target;
    // Guards against a repeated unbind, which would otherwise call methods on the nulled view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvName = null;
    target.tvDesc = null;

    homeView.setOnClickListener(null);
    homeView = null;
    messageView.setOnClickListener(null);
    messageView = null;
  }
}
