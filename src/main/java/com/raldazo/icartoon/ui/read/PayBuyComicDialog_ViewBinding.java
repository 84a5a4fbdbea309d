/*
 * Connects views found in the dialog's layout to fields of PayBuyComicDialog and routes their
 * clicks back to it, following ButterKnife's Unbinder contract. The constructor looks each view up
 * by resource id inside a source view, stores it into the dialog's matching field, and gives
 * fifteen of them a debouncing listener that forwards to the dialog's single onViewClicked(View)
 * handler. Those fifteen views are also kept here so unbind can later detach their listeners.
 * Binding must happen after the dialog's content exists, and unbind may run only once.
 */
package com.raldazo.icartoon.ui.read;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;

/**
 * Binds the views and click handlers of {@link PayBuyComicDialog}.
 */
public class PayBuyComicDialog_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, so it doubles as the flag that tells unbind whether
   * the bindings are already cleared.
   */
  private PayBuyComicDialog target;

  /**
   * Each field below holds a view that got a click listener, kept only so unbind can remove that
   * listener without searching the layout again.
   */
  private View moreDesRightView;
  private View btnQqView;
  private View btnQqZoneView;
  private View btnWchatView;
  private View btnWchatCircleView;
  private View btnSinaView;
  private View flPayBtnView;
  private View llAutoBuyView;
  private View llDiamondsBalanceView;
  private View llCoinBalanceView;
  private View payGuideView;
  private View buyAllChapterView;
  private View payBtnAdvotherView;
  private View flAutoBuyExplainView;
  /**
   * Unlike most clickable views, this one and the auto-buy explain view are never stored on the
   * dialog; these fields are the only references this class holds to them.
   */
  private View llPayTypeView;

  /**
   * Uses the window's decor view as the search root, so every view in the dialog window can be
   * found; getWindow() must return a window whose content is already set, or every required lookup
   * below fails.
   */
  public PayBuyComicDialog_ViewBinding(PayBuyComicDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Runs the lookups in a fixed sequence and stops at the first one that fails, because each
   * ButterKnife required lookup throws when the id is absent, leaving the dialog partly bound.
   */
  public PayBuyComicDialog_ViewBinding(final PayBuyComicDialog target, View source) {
    this.target = target;

    // Reused for every view that needs both a field assignment and a listener, so each clickable
    // view is found once and then cast and wired from the same reference.
    View view;
    // The quoted description is used only to build the error message if the id is missing or the
    // view is not a TextView, which helps tell which field broke the binding.
    target.payTitle = Utils.findRequiredViewAsType(source, R.id.pay_title, "field 'payTitle'", TextView.class);
    target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tvOriginalPrice'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPriceUnit = Utils.findRequiredViewAsType(source, R.id.tv_price_unit, "field 'tvPriceUnit'", TextView.class);
    target.tvPayDiscount = Utils.findRequiredViewAsType(source, R.id.tv_pay_discount, "field 'tvPayDiscount'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.tvMoreDesLeft = Utils.findRequiredViewAsType(source, R.id.tv_more_des_left, "field 'tvMoreDesLeft'", TextView.class);
    target.tvMoreDesCenter = Utils.findRequiredViewAsType(source, R.id.tv_more_des_center, "field 'tvMoreDesCenter'", TextView.class);
    // Found as a plain View first, then cast separately, because the same view must be both
    // assigned as a typed field and given a click listener.
    view = Utils.findRequiredView(source, R.id.tv_more_des_right, "field 'tvMoreDesRight' and method 'onViewClicked'");
    target.tvMoreDesRight = Utils.castView(view, R.id.tv_more_des_right, "field 'tvMoreDesRight'", TextView.class);
    // Saved before the listener is attached so unbind can reach this exact view even after the
    // dialog's field has been set to null.
    moreDesRightView = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous debounced
    // click has been reset on the main thread, and that gate is shared by all such listeners, so
    // quick double taps across different buttons reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view forwards to the same handler with the clicked view, so the dialog
        // must tell the cases apart by the view's id.
        target.onViewClicked(v);
      }
    });
    target.llMoreDes = Utils.findRequiredViewAsType(source, R.id.ll_more_des, "field 'llMoreDes'", RelativeLayout.class);
    // The five share buttons that follow are each bound with the same find, cast, save and listen
    // sequence, differing only in id and field.
    view = Utils.findRequiredView(source, R.id.btn_qq, "field 'btnQq' and method 'onViewClicked'");
    target.btnQq = Utils.castView(view, R.id.btn_qq, "field 'btnQq'", LinearLayout.class);
    btnQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_qq_zone, "field 'btnQqZone' and method 'onViewClicked'");
    target.btnQqZone = Utils.castView(view, R.id.btn_qq_zone, "field 'btnQqZone'", LinearLayout.class);
    btnQqZoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wchat, "field 'btnWchat' and method 'onViewClicked'");
    target.btnWchat = Utils.castView(view, R.id.btn_wchat, "field 'btnWchat'", LinearLayout.class);
    btnWchatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wchat_circle, "field 'btnWchatCircle' and method 'onViewClicked'");
    target.btnWchatCircle = Utils.castView(view, R.id.btn_wchat_circle, "field 'btnWchatCircle'", LinearLayout.class);
    btnWchatCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sina, "field 'btnSina' and method 'onViewClicked'");
    target.btnSina = Utils.castView(view, R.id.btn_sina, "field 'btnSina'", LinearLayout.class);
    btnSinaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Plain lookups like this one carry no listener, so nothing for them is kept in this class and
    // unbind only needs to null the dialog's field.
    target.llBuyShare = Utils.findRequiredViewAsType(source, R.id.ll_buy_share, "field 'llBuyShare'", LinearLayout.class);
    target.tvPayBtn = Utils.findRequiredViewAsType(source, R.id.tv_pay_btn, "field 'tvPayBtn'", TextView.class);
    // The pay button's text view is bound separately above, while the click is taken on this
    // enclosing frame, so taps anywhere in the frame reach the handler.
    view = Utils.findRequiredView(source, R.id.fl_pay_btn, "field 'flPayBtn' and method 'onViewClicked'");
    target.flPayBtn = Utils.castView(view, R.id.fl_pay_btn, "field 'flPayBtn'", FrameLayout.class);
    flPayBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The checkbox itself has no listener here; clicks on its surrounding row are what reach the
    // dialog.
    target.cbAutoBuy = Utils.findRequiredViewAsType(source, R.id.cb_auto_buy, "field 'cbAutoBuy'", AppCompatCheckBox.class);
    view = Utils.findRequiredView(source, R.id.ll_auto_buy, "field 'llAutoBuy' and method 'onViewClicked'");
    target.llAutoBuy = Utils.castView(view, R.id.ll_auto_buy, "field 'llAutoBuy'", RelativeLayout.class);
    llAutoBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Each balance text is bound without a listener, while its enclosing row is clickable.
    target.tvDiamondsBalance = Utils.findRequiredViewAsType(source, R.id.tv_diamonds_balance, "field 'tvDiamondsBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_diamonds_balance, "field 'llDiamondsBalance' and method 'onViewClicked'");
    target.llDiamondsBalance = Utils.castView(view, R.id.ll_diamonds_balance, "field 'llDiamondsBalance'", LinearLayout.class);
    llDiamondsBalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCoinBalance = Utils.findRequiredViewAsType(source, R.id.tv_coin_balance, "field 'tvCoinBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_coin_balance, "field 'llCoinBalance' and method 'onViewClicked'");
    target.llCoinBalance = Utils.castView(view, R.id.ll_coin_balance, "field 'llCoinBalance'", LinearLayout.class);
    llCoinBalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", ProgressLoadingView.class);
    target.ivCloseDialog = Utils.findRequiredViewAsType(source, R.id.iv_close_dialog, "field 'ivCloseDialog'", ImageView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivDetail = Utils.findRequiredViewAsType(source, R.id.iv_detail, "field 'ivDetail'", ImageView.class);
    target.tvReceiveCoin = Utils.findRequiredViewAsType(source, R.id.tv_receive_coin, "field 'tvReceiveCoin'", TextView.class);
    target.tvPayGuide = Utils.findRequiredViewAsType(source, R.id.tv_pay_guide, "field 'tvPayGuide'", TextView.class);
    // Assigned with no cast because the dialog field accepts any View type, so any view kind with
    // this id is accepted.
    view = Utils.findRequiredView(source, R.id.view_pay_guide, "field 'viewPayGuide' and method 'onViewClicked'");
    target.viewPayGuide = view;
    payGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These lookups also skip the type check, so the layout may use any view class for these ids.
    target.flRootView = Utils.findRequiredView(source, R.id.fl_root_view, "field 'flRootView'");
    target.llAutoBuySpace = Utils.findRequiredView(source, R.id.ll_auto_buy_space, "field 'llAutoBuySpace'");
    // Bound as a plain View and made clickable, following the same save-for-unbind step as the
    // typed clickable views.
    view = Utils.findRequiredView(source, R.id.fl_buy_all_chapter, "field 'flBuyAllChapter' and method 'onViewClicked'");
    target.flBuyAllChapter = view;
    buyAllChapterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivBuyAllChapterBg = Utils.findRequiredViewAsType(source, R.id.iv_buy_all_chapter_bg, "field 'ivBuyAllChapterBg'", ImageView.class);
    target.ivBuyAllChapterBook = Utils.findRequiredViewAsType(source, R.id.iv_buy_all_chapter_book, "field 'ivBuyAllChapterBook'", ImageView.class);
    target.tvPayBuyTag = Utils.findRequiredViewAsType(source, R.id.tv_pay_buy_tag, "field 'tvPayBuyTag'", TextView.class);
    target.tvPayBuyTagBtn = Utils.findRequiredViewAsType(source, R.id.tv_pay_buy_tag_btn, "field 'tvPayBuyTagBtn'", TextView.class);
    target.flPayBuyTag = Utils.findRequiredView(source, R.id.fl_pay_buy_tag, "field 'flPayBuyTag'");
    target.flCardUp = Utils.findRequiredView(source, R.id.fl_card_up, "field 'flCardUp'");
    target.tvFreePayBuyNum = Utils.findRequiredViewAsType(source, R.id.tv_free_pay_buy_num, "field 'tvFreePayBuyNum'", TextView.class);
    target.llPriceDes = Utils.findRequiredViewAsType(source, R.id.ll_price_des, "field 'llPriceDes'", LinearLayout.class);
    target.llPriceUnit = Utils.findRequiredViewAsType(source, R.id.ll_price_unit, "field 'llPriceUnit'", LinearLayout.class);
    // Starts the group whose text views show an alternative price line; only the button at the top
    // of it takes clicks.
    view = Utils.findRequiredView(source, R.id.tv_pay_btn_advother, "field 'tvPayBtnAdvother' and method 'onViewClicked'");
    target.tvPayBtnAdvother = Utils.castView(view, R.id.tv_pay_btn_advother, "field 'tvPayBtnAdvother'", TextView.class);
    payBtnAdvotherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining plain lookups here cover tag, borrow and pack hint views, none of which gets a
    // listener.
    target.llAdvPriceDes = Utils.findRequiredViewAsType(source, R.id.ll_adv_price_des, "field 'llAdvPriceDes'", LinearLayout.class);
    target.tvAdvPrice = Utils.findRequiredViewAsType(source, R.id.tv_adv_price, "field 'tvAdvPrice'", TextView.class);
    target.tvAdvAutoUnlock = Utils.findRequiredViewAsType(source, R.id.tv_adv_auto_unlock, "field 'tvAdvAutoUnlock'", TextView.class);
    // Type checks still apply to these later views, so a layout change to another class makes
    // binding throw.
    target.flPayBuyBorrowTag = Utils.findRequiredViewAsType(source, R.id.fl_pay_buy_borrow_tag, "field 'flPayBuyBorrowTag'", FrameLayout.class);
    target.tvPayBuyBorrowTag = Utils.findRequiredViewAsType(source, R.id.tv_pay_buy_borrow_tag, "field 'tvPayBuyBorrowTag'", TextView.class);
    target.tvPayBuyTagBorrowBtn = Utils.findRequiredViewAsType(source, R.id.tv_pay_buy_tag_borrow_btn, "field 'tvPayBuyTagBorrowBtn'", TextView.class);
    target.flBuyPack = Utils.findRequiredViewAsType(source, R.id.fl_buy_pack, "field 'flBuyPack'", LinearLayout.class);
    target.ivBuyPackAct = Utils.findRequiredViewAsType(source, R.id.iv_buy_pack_act, "field 'ivBuyPackAct'", ImageView.class);
    target.ivBuyPackDef = Utils.findRequiredViewAsType(source, R.id.iv_buy_pack_def, "field 'ivBuyPackDef'", ImageView.class);
    target.tvBuyPackHint = Utils.findRequiredViewAsType(source, R.id.tv_buy_pack_hint, "field 'tvBuyPackHint'", TextView.class);
    target.tvPayBuyPackHint = Utils.findRequiredViewAsType(source, R.id.tv_pay_buy_pack_hint, "field 'tvPayBuyPackHint'", TextView.class);
    // The description names only the method because no dialog field receives this view; a missing
    // id still throws.
    view = Utils.findRequiredView(source, R.id.fl_auto_buy_explain, "method 'onViewClicked'");
    flAutoBuyExplainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Last listener wired; if any lookup above had thrown, this view would have no listener and no
    // saved reference.
    view = Utils.findRequiredView(source, R.id.ll_pay_type, "method 'onViewClicked'");
    llPayTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Must be called at most once per binding; after it returns, the dialog's bound fields are null
   * and any code that reads them must check first.
   */
  @Override
  public void unbind() {
    PayBuyComicDialog target = this.target;
    // A second call finds the target already cleared and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a later repeated call is rejected even if something below throws partway
    // through.
    this.target = null;

    // Only fields that the constructor set are nulled; the two views held only here have no dialog
    // field to clear.
    target.payTitle = null;
    target.tvOriginalPrice = null;
    target.tvPrice = null;
    target.tvPriceUnit = null;
    target.tvPayDiscount = null;
    target.tvPayType = null;
    target.tvMoreDesLeft = null;
    target.tvMoreDesCenter = null;
    target.tvMoreDesRight = null;
    target.llMoreDes = null;
    target.btnQq = null;
    target.btnQqZone = null;
    target.btnWchat = null;
    target.btnWchatCircle = null;
    target.btnSina = null;
    target.llBuyShare = null;
    target.tvPayBtn = null;
    target.flPayBtn = null;
    target.cbAutoBuy = null;
    target.llAutoBuy = null;
    target.tvDiamondsBalance = null;
    target.llDiamondsBalance = null;
    target.tvCoinBalance = null;
    target.llCoinBalance = null;
    target.rootView = null;
    target.loadingView = null;
    target.ivCloseDialog = null;
    target.ivBack = null;
    target.ivDetail = null;
    target.tvReceiveCoin = null;
    target.tvPayGuide = null;
    target.viewPayGuide = null;
    target.flRootView = null;
    target.llAutoBuySpace = null;
    target.flBuyAllChapter = null;
    target.ivBuyAllChapterBg = null;
    target.ivBuyAllChapterBook = null;
    target.tvPayBuyTag = null;
    target.tvPayBuyTagBtn = null;
    target.flPayBuyTag = null;
    target.flCardUp = null;
    target.tvFreePayBuyNum = null;
    target.llPriceDes = null;
    target.llPriceUnit = null;
    target.tvPayBtnAdvother = null;
    target.llAdvPriceDes = null;
    target.tvAdvPrice = null;
    target.tvAdvAutoUnlock = null;
    target.flPayBuyBorrowTag = null;
    target.tvPayBuyBorrowTag = null;
    target.tvPayBuyTagBorrowBtn = null;
    target.flBuyPack = null;
    target.ivBuyPackAct = null;
    target.ivBuyPackDef = null;
    target.tvBuyPackHint = null;
    target.tvPayBuyPackHint = null;

    // Removing each listener drops the anonymous listener's link to the dialog, then the saved
    // view reference is dropped as well.
    moreDesRightView.setOnClickListener(null);
    moreDesRightView = null;
    btnQqView.setOnClickListener(null);
    btnQqView = null;
    btnQqZoneView.setOnClickListener(null);
    btnQqZoneView = null;
    btnWchatView.setOnClickListener(null);
    btnWchatView = null;
    btnWchatCircleView.setOnClickListener(null);
    btnWchatCircleView = null;
    btnSinaView.setOnClickListener(null);
    btnSinaView = null;
    flPayBtnView.setOnClickListener(null);
    flPayBtnView = null;
    llAutoBuyView.setOnClickListener(null);
    llAutoBuyView = null;
    llDiamondsBalanceView.setOnClickListener(null);
    llDiamondsBalanceView = null;
    llCoinBalanceView.setOnClickListener(null);
    llCoinBalanceView = null;
    payGuideView.setOnClickListener(null);
    payGuideView = null;
    buyAllChapterView.setOnClickListener(null);
    buyAllChapterView = null;
    payBtnAdvotherView.setOnClickListener(null);
    payBtnAdvotherView = null;
    // These last two views were never stored on the dialog, so clearing them here removes the
    // binder's only hold on them.
    flAutoBuyExplainView.setOnClickListener(null);
    flAutoBuyExplainView = null;
    llPayTypeView.setOnClickListener(null);
    llPayTypeView = null;
  }
}
