/*
 * Binds the view fields of StoreCardActivity by id and attaches click listeners to three of them:
 * the back icon, the OK text and the discount text. All three listeners call the activity's single
 * onClick with the clicked view, so onClick has to tell them apart by the view itself. The binding
 * keeps its own references to those three views, so unbind can first clear the activity's fields
 * and then still detach each listener. Each lookup is required, so a missing id or a wrong view
 * type throws during binding.
 */
package com.raldazo.icartoon.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon.view.ultraviewpager.UltraViewPager;

public class StoreCardActivity_ViewBinding implements Unbinder {
  private StoreCardActivity target;

  /**
   * Holds the back view separately from target.ivBack, so its listener can be removed after the
   * target fields are nulled; the next two fields do the same for the OK and discount views.
   */
  private View ivBackClickView;

  private View tvOkClickView;

  private View tvDiscountClickView;

  public StoreCardActivity_ViewBinding(StoreCardActivity target) {
    // Searches the window's decor view, so this constructor must run after the activity's content
    // view is set.
    this(target, target.getWindow().getDecorView());
  }

  public StoreCardActivity_ViewBinding(final StoreCardActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: found once, cast into the target field, kept in its own
    // field and given a listener.
    View view;
    target.canRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'canRefreshHeader'", ProgressRefreshView.class);
    target.ultraViewPager = Utils.findRequiredViewAsType(source, R.id.ultra_viewpager, "field 'ultraViewPager'", UltraViewPager.class);
    target.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", RelativeLayout.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvCardType = Utils.findRequiredViewAsType(source, R.id.tv_card_type, "field 'tvCardType'", TextView.class);
    target.recyclerViewCard = Utils.findRequiredViewAsType(source, R.id.recycler_view_card, "field 'recyclerViewCard'", RecyclerView.class);
    target.tvOpen = Utils.findRequiredViewAsType(source, R.id.tv_open, "field 'tvOpen'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.canContentView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'canContentView'", NestedScrollView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", CanRefreshLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", ProgressLoadingView.class);
    // The message names both the field and the onClick method, because this one view feeds both.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    // ButterKnife's debouncing listener ignores further clicks until a reset it posts to the main
    // thread has run, so a quick double tap leads to only one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlToolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rlToolbar'", RelativeLayout.class);
    target.recyclerViewOpen = Utils.findRequiredViewAsType(source, R.id.recycler_view_open, "field 'recyclerViewOpen'", RecyclerView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPriceDesc = Utils.findRequiredViewAsType(source, R.id.tv_price_desc, "field 'tvPriceDesc'", TextView.class);
    // The OK view is wired the same way as the back icon and also calls the shared onClick.
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onClick'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    tvOkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.tvSelectCard = Utils.findRequiredViewAsType(source, R.id.tv_select_card, "field 'tvSelectCard'", TextView.class);
    // The discount view is wired the same way as well, which makes three views sharing one onClick
    // handler.
    view = Utils.findRequiredView(source, R.id.tv_discount, "field 'tvDiscount' and method 'onClick'");
    target.tvDiscount = Utils.castView(view, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    tvDiscountClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvPriceDesc2 = Utils.findRequiredViewAsType(source, R.id.tv_price_desc2, "field 'tvPriceDesc2'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    target.llIntelligentPay = Utils.findRequiredViewAsType(source, R.id.ll_intelligent_pay, "field 'llIntelligentPay'", LinearLayout.class);
    target.tvPayDetail = Utils.findRequiredViewAsType(source, R.id.tv_pay_detail, "field 'tvPayDetail'", TextView.class);
    target.tvDeadline = Utils.findRequiredViewAsType(source, R.id.tv_deadline, "field 'tvDeadline'", TextView.class);
  }

  @Override
  public void unbind() {
    StoreCardActivity target = this.target;
    // Unbinding twice throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.canRefreshHeader = null;
    target.ultraViewPager = null;
    target.rlBg = null;
    target.tvDesc = null;
    target.tvCardType = null;
    target.recyclerViewCard = null;
    target.tvOpen = null;
    target.tvDate = null;
    target.canContentView = null;
    target.refresh = null;
    target.loadingView = null;
    target.ivBack = null;
    target.rlToolbar = null;
    target.recyclerViewOpen = null;
    target.tvPrice = null;
    target.tvPriceDesc = null;
    target.tvOk = null;
    target.llBottom = null;
    target.tvSelectCard = null;
    target.tvDiscount = null;
    target.tvPriceDesc2 = null;
    target.tvTips = null;
    target.ivArrow = null;
    target.llIntelligentPay = null;
    target.tvPayDetail = null;
    target.tvDeadline = null;

    // Listeners are detached through the binding's own view references, because the target's
    // matching fields were already set to null above; each reference is then dropped too.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    tvOkClickView.setOnClickListener(null);
    tvOkClickView = null;
    tvDiscountClickView.setOnClickListener(null);
    tvDiscountClickView = null;
  }
}
