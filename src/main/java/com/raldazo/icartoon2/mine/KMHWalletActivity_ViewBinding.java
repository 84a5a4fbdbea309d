/*
 * Wires the wallet activity's layout to its fields and click handler, and undoes that on unbind.
 * Each constructor looks up every id in the source view, casts it to the field's type and stores
 * it on the target; a missing id or wrong type throws, with the quoted field text used in the
 * message. The eight clickable views also get a DebouncingOnClickListener that forwards to
 * target.onClick, and each is kept in a *Click field so unbind can detach it. unbind clears the
 * target first, so a second call throws, then nulls every field and removes each listener.
 */
package com.raldazo.icartoon2.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon.view.toolbar.MyToolBar;
import com.raldazo.icartoon2.R;

public class KMHWalletActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how unbind detects a repeated call.
   */
  private KMHWalletActivity target;

  /**
   * Kept apart from the target's fields because unbind nulls those first and still needs these
   * views to remove their listeners.
   */
  private View rlPanel1Click;
  private View tExtra1Click;
  private View rlPanel2Click;
  private View tExtra2Click;
  private View rlPanel3Click;
  private View rlPanel4Click;
  private View tExtra4Click;
  private View rlPanel5Click;

  /**
   * Searches the whole window through its decor view, so the activity's content view must be set
   * before this runs.
   */
  public KMHWalletActivity_ViewBinding(KMHWalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners capture it; clicks keep reaching the
   * activity's onClick until unbind removes the listeners.
   */
  public KMHWalletActivity_ViewBinding(final KMHWalletActivity target, View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", MyToolBar.class);
    target.ivLogo1 = Utils.findRequiredViewAsType(source, R.id.iv_logo1, "field 'ivLogo1'", ImageView.class);
    target.tvBalanceTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_balance_title1, "field 'tvBalanceTitle1'", TextView.class);
    // Lookup and cast are split so the same View can also be kept in rlPanel1Click; the
    // description names both the field and the method for error messages.
    view = Utils.findRequiredView(source, R.id.rl_panel1, "field 'rlPanel1' and method 'onClick'");
    target.rlPanel1 = Utils.castView(view, R.id.rl_panel1, "field 'rlPanel1'", RelativeLayout.class);
    rlPanel1Click = view;
    // DebouncingOnClickListener filters rapid repeat clicks before doClick runs; the activity's
    // onClick additionally calls Utils.noMultiClick on the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_extra1, "field 'tExtra1' and method 'onClick'");
    target.tExtra1 = Utils.castView(view, R.id.tv_extra1, "field 'tExtra1'", TextView.class);
    tExtra1Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_balance1 lands in tvCycoin, whose tag the activity uses as its refresh flag.
    target.tvCycoin = Utils.findRequiredViewAsType(source, R.id.tv_balance1, "field 'tvCycoin'", TextView.class);
    target.shadow1 = Utils.findRequiredView(source, R.id.shadow1, "field 'shadow1'");
    target.ivLogo2 = Utils.findRequiredViewAsType(source, R.id.iv_logo2, "field 'ivLogo2'", ImageView.class);
    target.tvBalanceTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_balance_title2, "field 'tvBalanceTitle2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_panel2, "field 'rlPanel2' and method 'onClick'");
    target.rlPanel2 = Utils.castView(view, R.id.rl_panel2, "field 'rlPanel2'", RelativeLayout.class);
    rlPanel2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_extra2, "field 'tExtra2' and method 'onClick'");
    target.tExtra2 = Utils.castView(view, R.id.tv_extra2, "field 'tExtra2'", TextView.class);
    tExtra2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDiamond = Utils.findRequiredViewAsType(source, R.id.tv_balance2, "field 'tvDiamond'", TextView.class);
    target.shadow2 = Utils.findRequiredView(source, R.id.shadow2, "field 'shadow2'");
    target.ivLogo3 = Utils.findRequiredViewAsType(source, R.id.iv_logo3, "field 'ivLogo3'", ImageView.class);
    target.tvBalanceTitle3 = Utils.findRequiredViewAsType(source, R.id.tv_balance_title3, "field 'tvBalanceTitle3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_panel3, "field 'rlPanel3' and method 'onClick'");
    target.rlPanel3 = Utils.castView(view, R.id.rl_panel3, "field 'rlPanel3'", RelativeLayout.class);
    rlPanel3Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_extra3 and, further down, tv_extra5 are bound as plain fields with no listener and no
    // *Click field, so clicking them does nothing here.
    target.tExtra3 = Utils.findRequiredViewAsType(source, R.id.tv_extra3, "field 'tExtra3'", TextView.class);
    target.tvGoldCoin = Utils.findRequiredViewAsType(source, R.id.tv_balance3, "field 'tvGoldCoin'", TextView.class);
    target.shadow3 = Utils.findRequiredView(source, R.id.shadow3, "field 'shadow3'");
    target.ivLogo4 = Utils.findRequiredViewAsType(source, R.id.iv_logo4, "field 'ivLogo4'", ImageView.class);
    target.tvBalanceTitle4 = Utils.findRequiredViewAsType(source, R.id.tv_balance_title4, "field 'tvBalanceTitle4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_panel4, "field 'rlPanel4' and method 'onClick'");
    target.rlPanel4 = Utils.castView(view, R.id.rl_panel4, "field 'rlPanel4'", RelativeLayout.class);
    rlPanel4Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_extra4, "field 'tExtra4' and method 'onClick'");
    target.tExtra4 = Utils.castView(view, R.id.tv_extra4, "field 'tExtra4'", TextView.class);
    tExtra4Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMonthTicket = Utils.findRequiredViewAsType(source, R.id.tv_balance4, "field 'tvMonthTicket'", TextView.class);
    target.shadow4 = Utils.findRequiredView(source, R.id.shadow4, "field 'shadow4'");
    target.ivLogo5 = Utils.findRequiredViewAsType(source, R.id.iv_logo5, "field 'ivLogo5'", ImageView.class);
    target.tvBalanceTitle5 = Utils.findRequiredViewAsType(source, R.id.tv_balance_title5, "field 'tvBalanceTitle5'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_panel5, "field 'rlPanel5' and method 'onClick'");
    target.rlPanel5 = Utils.castView(view, R.id.rl_panel5, "field 'rlPanel5'", RelativeLayout.class);
    rlPanel5Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tExtra5 = Utils.findRequiredViewAsType(source, R.id.tv_extra5, "field 'tExtra5'", TextView.class);
    target.tvRecommendTicket = Utils.findRequiredViewAsType(source, R.id.tv_balance5, "field 'tvRecommendTicket'", TextView.class);
    target.shadow5 = Utils.findRequiredView(source, R.id.shadow5, "field 'shadow5'");
  }

  @Override
  public void unbind() {
    KMHWalletActivity target = this.target;
    // Guards against a second unbind; target is cleared before the fields are, so the check holds
    // on any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views; any use of them afterwards,
    // such as tvCycoin in onResume, would fail with a NullPointerException.
    target.toolBar = null;
    target.ivLogo1 = null;
    target.tvBalanceTitle1 = null;
    target.rlPanel1 = null;
    target.tExtra1 = null;
    target.tvCycoin = null;
    target.shadow1 = null;
    target.ivLogo2 = null;
    target.tvBalanceTitle2 = null;
    target.rlPanel2 = null;
    target.tExtra2 = null;
    target.tvDiamond = null;
    target.shadow2 = null;
    target.ivLogo3 = null;
    target.tvBalanceTitle3 = null;
    target.rlPanel3 = null;
    target.tExtra3 = null;
    target.tvGoldCoin = null;
    target.shadow3 = null;
    target.ivLogo4 = null;
    target.tvBalanceTitle4 = null;
    target.rlPanel4 = null;
    target.tExtra4 = null;
    target.tvMonthTicket = null;
    target.shadow4 = null;
    target.ivLogo5 = null;
    target.tvBalanceTitle5 = null;
    target.rlPanel5 = null;
    target.tExtra5 = null;
    target.tvRecommendTicket = null;
    target.shadow5 = null;

    // Listeners are removed through the saved views because the target's fields were nulled above;
    // this also releases each listener's captured target.
    rlPanel1Click.setOnClickListener(null);
    rlPanel1Click = null;
    tExtra1Click.setOnClickListener(null);
    tExtra1Click = null;
    rlPanel2Click.setOnClickListener(null);
    rlPanel2Click = null;
    tExtra2Click.setOnClickListener(null);
    tExtra2Click = null;
    rlPanel3Click.setOnClickListener(null);
    rlPanel3Click = null;
    rlPanel4Click.setOnClickListener(null);
    rlPanel4Click = null;
    tExtra4Click.setOnClickListener(null);
    tExtra4Click = null;
    rlPanel5Click.setOnClickListener(null);
    rlPanel5Click = null;
  }
}
