/*
 * Butter Knife binding for KMHMainActivity. The constructor finds each required view under the
 * source root, stores it in the activity's fields, and gives every tappable view a debouncing
 * listener that forwards to target.click(v). The tappable views are also kept in this object's own
 * fields, so unbind can later remove their listeners. unbind clears everything once; a second call
 * throws.
 */
package com.raldazo.icartoon2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import skin.support.widget.SkinCompatFrameLayout;

public class KMHMainActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, and that null is how a repeated unbind is detected.
   */
  private KMHMainActivity target;

  /**
   * The seven *View fields exist only so unbind can detach click listeners. Four of them, ll_tab2,
   * ll_tab3, ll_tab4 and rl_tab5, have no matching activity field.
   */
  private View llTab1View;

  private View ivTab3View;

  private View llBottomBgView;

  private View llTab2View;

  private View llTab3View;

  private View llTab4View;

  private View rlTab5View;

  public KMHMainActivity_ViewBinding(KMHMainActivity target) {
    // Searches the window's decor view, so this constructor only works after the activity has set
    // its content view.
    this(target, target.getWindow().getDecorView());
  }

  public KMHMainActivity_ViewBinding(final KMHMainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // text only names the field in that error message.
    target.subContent = Utils.findRequiredViewAsType(source, R.id.sub_content, "field 'subContent'", FrameLayout.class);
    View view;
    // llTab1 is stored as a plain View, so no cast is done here.
    view = Utils.findRequiredView(source, R.id.ll_tab1, "field 'llTab1' and method 'click'");
    target.llTab1 = view;
    llTab1View = view;
    // Butter Knife's debouncing listener filters rapid repeat taps before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.ivTab1 = Utils.findRequiredViewAsType(source, R.id.iv_tab1, "field 'ivTab1'", ImageView.class);
    target.tvTab1 = Utils.findRequiredViewAsType(source, R.id.tv_tab1, "field 'tvTab1'", TextView.class);
    target.ivTab2 = Utils.findRequiredViewAsType(source, R.id.iv_tab2, "field 'ivTab2'", ImageView.class);
    target.tvTab2 = Utils.findRequiredViewAsType(source, R.id.tv_tab2, "field 'tvTab2'", TextView.class);
    target.tvTab3 = Utils.findRequiredViewAsType(source, R.id.tv_tab3, "field 'tvTab3'", TextView.class);
    target.ivTab4 = Utils.findRequiredViewAsType(source, R.id.iv_tab4, "field 'ivTab4'", ImageView.class);
    target.tvTab4 = Utils.findRequiredViewAsType(source, R.id.tv_tab4, "field 'tvTab4'", TextView.class);
    target.ivTab5 = Utils.findRequiredViewAsType(source, R.id.iv_tab5, "field 'ivTab5'", ImageView.class);
    target.tvTab5 = Utils.findRequiredViewAsType(source, R.id.tv_tab5, "field 'tvTab5'", TextView.class);
    // The view is looked up first and cast afterwards, because the same instance must feed both
    // the typed field and the listener.
    view = Utils.findRequiredView(source, R.id.iv_tab3, "field 'ivTab3' and method 'click'");
    target.ivTab3 = Utils.castView(view, R.id.iv_tab3, "field 'ivTab3'", ImageView.class);
    ivTab3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mMineTabTip = Utils.findRequiredViewAsType(source, R.id.mTabTip, "field 'mMineTabTip'", SimpleDraweeView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", SkinCompatFrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_bottom_bg, "field 'llBottomBg' and method 'click'");
    target.llBottomBg = Utils.castView(view, R.id.ll_bottom_bg, "field 'llBottomBg'", LinearLayout.class);
    llBottomBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.ivTab3Bg = Utils.findRequiredViewAsType(source, R.id.iv_tab3_bg, "field 'ivTab3Bg'", ImageView.class);
    // This view and the next three are bound only for clicks. All seven listeners call the same
    // click(v), so the activity must tell taps apart by the id of v.
    view = Utils.findRequiredView(source, R.id.ll_tab2, "method 'click'");
    llTab2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tab3, "method 'click'");
    llTab3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tab4, "method 'click'");
    llTab4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tab5, "method 'click'");
    rlTab5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    KMHMainActivity target = this.target;
    // Calling unbind a second time fails here, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subContent = null;
    target.llTab1 = null;
    target.ivTab1 = null;
    target.tvTab1 = null;
    target.ivTab2 = null;
    target.tvTab2 = null;
    target.tvTab3 = null;
    target.ivTab4 = null;
    target.tvTab4 = null;
    target.ivTab5 = null;
    target.tvTab5 = null;
    target.ivTab3 = null;
    target.mMineTabTip = null;
    target.llBottom = null;
    target.llBottomBg = null;
    target.ivTab3Bg = null;

    // Removing the listeners drops the anonymous classes' reference to the activity. Nulling the
    // fields releases the views.
    llTab1View.setOnClickListener(null);
    llTab1View = null;
    ivTab3View.setOnClickListener(null);
    ivTab3View = null;
    llBottomBgView.setOnClickListener(null);
    llBottomBgView = null;
    llTab2View.setOnClickListener(null);
    llTab2View = null;
    llTab3View.setOnClickListener(null);
    llTab3View = null;
    llTab4View.setOnClickListener(null);
    llTab4View = null;
    rlTab5View.setOnClickListener(null);
    rlTab5View = null;
  }
}
