/*
 * Binds the catalog dialog's views into its fields and sends their clicks to its two handlers,
 * finding each view by id under a source view. The tv_cancel and tv_ok views call onClick, while
 * tv_down, iv_down, rl_title and iv_back call onClick2, each through a debouncing listener that
 * drops clicks coming too quickly after a previous one. The binder keeps each clickable view in
 * its own field so unbind can detach the listeners later. unbind may run only once, and afterwards
 * the dialog's view fields are null.
 */
package com.raldazo.icartoon2.detail.DetailHeaper;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon2.R;

public class KMHDetailCatalogDialog_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private KMHDetailCatalogDialog target;

  /**
   * Holds the tv_cancel view only so unbind can remove its listener; the other ClickView fields
   * below do the same for their own views.
   */
  private View tvCancelClickView;

  private View tvOkClickView;

  private View tvDownClickView;

  private View ivDownClickView;

  private View rlTitleClickView;

  private View ivBackClickView;

  /**
   * Uses the decor view from target.getWindow() as the lookup root, so the dialog's views must
   * already be in that window or the required lookups throw.
   */
  public KMHDetailCatalogDialog_ViewBinding(KMHDetailCatalogDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException quoting the field or method when the id is
   * absent. The AsType and castView calls also throw when the view is of another class. A failure
   * partway stops binding and leaves the earlier fields and listeners in place.
   */
  public KMHDetailCatalogDialog_ViewBinding(final KMHDetailCatalogDialog target, View source) {
    this.target = target;

    target.llContentAll = Utils.findRequiredViewAsType(source, R.id.ll_content_all, "field 'llContentAll'", LinearLayout.class);
    target.rlToolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rlToolbar'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    View viewtvCancel = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(viewtvCancel, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelClickView = viewtvCancel;
    // The anonymous listener captures target, so this view keeps the dialog reachable until unbind
    // clears the listener.
    viewtvCancel.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
            target.onClick(view);
        }
    });
    View viewtvOk = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onClick'");
    target.tvOk = Utils.castView(viewtvOk, R.id.tv_ok, "field 'tvOk'", TextView.class);
    tvOkClickView = viewtvOk;
    viewtvOk.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
            target.onClick(view);
        }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    View viewtvDown = Utils.findRequiredView(source, R.id.tv_down, "field 'tvDown' and method 'onClick2'");
    target.tvDown = Utils.castView(viewtvDown, R.id.tv_down, "field 'tvDown'", TextView.class);
    tvDownClickView = viewtvDown;
    viewtvDown.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
            target.onClick2(view);
        }
    });
    View viewivDown = Utils.findRequiredView(source, R.id.iv_down, "field 'ivDown' and method 'onClick2'");
    target.ivDown = Utils.castView(viewivDown, R.id.iv_down, "field 'ivDown'", ImageView.class);
    ivDownClickView = viewivDown;
    viewivDown.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
            target.onClick2(view);
        }
    });
    View viewrlTitle = Utils.findRequiredView(source, R.id.rl_title, "field 'rlTitle' and method 'onClick2'");
    target.rlTitle = Utils.castView(viewrlTitle, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    rlTitleClickView = viewrlTitle;
    viewrlTitle.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
            target.onClick2(view);
        }
    });
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    target.tvSupportNum = Utils.findRequiredViewAsType(source, R.id.tv_support_num, "field 'tvSupportNum'", TextView.class);
    target.viewSupportNum = Utils.findRequiredViewAsType(source, R.id.view_support_num, "field 'viewSupportNum'", RelativeLayout.class);
    // iv_back has no dialog field, only a click route to onClick2, so unbind detaches its listener
    // but has no dialog field to null.
    View viewivBack = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick2'");
    ivBackClickView = viewivBack;
    viewivBack.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
            target.onClick2(view);
        }
    });
  }

  @Override
  public void unbind() {
    KMHDetailCatalogDialog target = this.target;
    // A second call finds target null and throws, rather than acting on views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContentAll = null;
    target.rlToolbar = null;
    target.recyclerView = null;
    target.tvCancel = null;
    target.tvOk = null;
    target.llBottom = null;
    target.tvDown = null;
    target.ivDown = null;
    target.rlTitle = null;
    target.ivTitle = null;
    target.tvSupportNum = null;
    target.viewSupportNum = null;

    // Clearing each listener drops the dialog reference that listener captured. Every ClickView
    // field is set in the constructor, and the check above rules out an earlier unbind, so none of
    // them is null here.
    tvCancelClickView.setOnClickListener(null);
    tvCancelClickView = null;
    tvOkClickView.setOnClickListener(null);
    tvOkClickView = null;
    tvDownClickView.setOnClickListener(null);
    tvDownClickView = null;
    ivDownClickView.setOnClickListener(null);
    ivDownClickView = null;
    rlTitleClickView.setOnClickListener(null);
    rlTitleClickView = null;
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
  }
}
