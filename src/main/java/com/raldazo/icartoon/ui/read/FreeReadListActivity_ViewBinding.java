/*
 * Looks up every view the free-read screen's activity needs inside one root view, writes each into
 * a field of the activity, and attaches a click listener to the buttons and help icons. Every one
 * of those listeners forwards to the activity's single onViewClicked(View) handler. The
 * constructor does all the work in one pass, so the layout must already be inflated under the
 * given root; a missing id or a view of the wrong class makes the lookup throw rather than leave a
 * null field. References to the clickable views are kept here so that unbind() can later detach
 * their listeners and null the activity's fields, after which the binding cannot be used again.
 */
package com.raldazo.icartoon.ui.read;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

/**
 * Holds the activity and every view that received a listener; unbind() clears both.
 */
public class FreeReadListActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind(); a null value marks the bindings as released,
   * which is what makes a second unbind() throw.
   */
  private FreeReadListActivity target;

  /**
   * Each View field below is kept only so unbind() can remove the listener set in the constructor;
   * the listeners capture the activity, so leaving them attached would keep it reachable from the
   * view tree.
   */
  private View openMemberBtnView;

  private View doTaskActionView;

  private View doTaskBtnView;

  private View doTaskWaitReceiveCoinView;

  private View qqBtnView;

  private View qqZoneBtnView;

  private View wchatBtnView;

  private View wchatCircleBtnView;

  private View sinaBtnView;

  private View timingBtnView;

  private View adBtnView;

  private View limitlineBtnView;

  private View limittimeBtnView;

  /**
   * The help icons from here down are bound only for clicks and have no field on the activity, so
   * these references are the only handle unbind() has on them.
   */
  private View limittimeWenhaoView;

  private View limitlineWenhaoView;

  private View timingWenhaoView;

  private View taskWenhaoView;

  private View advWenhaoView;

  private View shareWenhaoView;

  /**
   * Uses the window's decor view as the search root, so it only works once the activity's content
   * view is set; every id below is looked up anywhere under that root.
   */
  public FreeReadListActivity_ViewBinding(FreeReadListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because each anonymous listener below captures it. Lookups run in order, and
   * the first missing id or wrong view class throws, leaving earlier fields already assigned and
   * earlier listeners already attached.
   */
  public FreeReadListActivity_ViewBinding(final FreeReadListActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: found once, cast into the activity's field, kept in this
    // binding and given its listener, so the field and the listener are on the same instance.
    View view;
    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given class; the quoted text only names the field in that error message.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", MyToolBar.class);
    target.tvRemember = Utils.findRequiredViewAsType(source, R.id.tv_remember, "field 'tvRemember'", TextView.class);
    target.ivSelecterRemember = Utils.findRequiredViewAsType(source, R.id.iv_selecter_remember, "field 'ivSelecterRemember'", AppCompatCheckBox.class);
    target.tvOpenmemberDes = Utils.findRequiredViewAsType(source, R.id.tv_openmember_des, "field 'tvOpenmemberDes'", TextView.class);
    // findRequiredView followed by castView is used here instead of one typed lookup because the
    // untyped View is needed afterwards for the listener and for unbind().
    view = Utils.findRequiredView(source, R.id.tv_openmember_btn, "field 'tvOpenmemberBtn' and method 'onViewClicked'");
    target.tvOpenmemberBtn = Utils.castView(view, R.id.tv_openmember_btn, "field 'tvOpenmemberBtn'", TextView.class);
    openMemberBtnView = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has run the
    // re-enable posted after the previous one, so a fast double tap reaches onViewClicked once;
    // the flag is shared by all such listeners, so a tap on another bound button in that window is
    // dropped too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view routes to this one method, so onViewClicked has to tell them apart
        // by the view it receives, for example by its id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dotask_action, "field 'tvDotaskAction' and method 'onViewClicked'");
    target.tvDotaskAction = Utils.castView(view, R.id.tv_dotask_action, "field 'tvDotaskAction'", TextView.class);
    doTaskActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only a field is bound here; this price label sits between the clickable task views but gets
    // no listener and no entry for unbind() to clear.
    target.tvDotaskPrice = Utils.findRequiredViewAsType(source, R.id.tv_dotask_price, "field 'tvDotaskPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_dotask_btn, "field 'tvDotaskBtn' and method 'onViewClicked'");
    target.tvDotaskBtn = Utils.castView(view, R.id.tv_dotask_btn, "field 'tvDotaskBtn'", TextView.class);
    doTaskBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dotask_wait_receive_coin, "field 'tvDotaskWaitReceiveCoin' and method 'onViewClicked'");
    target.tvDotaskWaitReceiveCoin = Utils.castView(view, R.id.tv_dotask_wait_receive_coin, "field 'tvDotaskWaitReceiveCoin'", TextView.class);
    doTaskWaitReceiveCoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The four sharing buttons are bound as LinearLayout containers, and the listener is set on
    // the container itself rather than on any child inside it.
    view = Utils.findRequiredView(source, R.id.btn_qq, "field 'btnQq' and method 'onViewClicked'");
    target.btnQq = Utils.castView(view, R.id.btn_qq, "field 'btnQq'", LinearLayout.class);
    qqBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_qq_zone, "field 'btnQqZone' and method 'onViewClicked'");
    target.btnQqZone = Utils.castView(view, R.id.btn_qq_zone, "field 'btnQqZone'", LinearLayout.class);
    qqZoneBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wchat, "field 'btnWchat' and method 'onViewClicked'");
    target.btnWchat = Utils.castView(view, R.id.btn_wchat, "field 'btnWchat'", LinearLayout.class);
    wchatBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wchat_circle, "field 'btnWchatCircle' and method 'onViewClicked'");
    target.btnWchatCircle = Utils.castView(view, R.id.btn_wchat_circle, "field 'btnWchatCircle'", LinearLayout.class);
    wchatCircleBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sina, "field 'btnSina' and method 'onViewClicked'");
    target.btnSina = Utils.castView(view, R.id.btn_sina, "field 'btnSina'", LinearLayout.class);
    sinaBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTimingDes = Utils.findRequiredViewAsType(source, R.id.tv_timing_des, "field 'tvTimingDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_timing_btn, "field 'tvTimingBtn' and method 'onViewClicked'");
    target.tvTimingBtn = Utils.castView(view, R.id.tv_timing_btn, "field 'tvTimingBtn'", TextView.class);
    timingBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ad_btn, "field 'tvAdBtn' and method 'onViewClicked'");
    target.tvAdBtn = Utils.castView(view, R.id.tv_ad_btn, "field 'tvAdBtn'", TextView.class);
    adBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The containers and labels from here on get no listener, so unbind() only has to null their
    // fields on the activity.
    target.canContentView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'canContentView'", NestedScrollView.class);
    target.llTimingRoot = Utils.findRequiredViewAsType(source, R.id.ll_timing_root, "field 'llTimingRoot'", FrameLayout.class);
    target.llShareRoot = Utils.findRequiredViewAsType(source, R.id.ll_share_root, "field 'llShareRoot'", FrameLayout.class);
    target.llAdRoot = Utils.findRequiredViewAsType(source, R.id.ll_ad_root, "field 'llAdRoot'", FrameLayout.class);
    target.llOpenVipRoot = Utils.findRequiredViewAsType(source, R.id.ll_open_vip_root, "field 'llOpenVipRoot'", FrameLayout.class);
    target.llDoTaskRoot = Utils.findRequiredViewAsType(source, R.id.ll_do_task_root, "field 'llDoTaskRoot'", FrameLayout.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'", ProgressLoadingView.class);
    // tvMore is taken as a plain View with no cast, so any view class under this id is accepted.
    target.tvMore = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore'");
    target.tvShareLimit = Utils.findRequiredViewAsType(source, R.id.tv_share_limit, "field 'tvShareLimit'", TextView.class);
    target.tvAdvLimit = Utils.findRequiredViewAsType(source, R.id.tv_adv_limit, "field 'tvAdvLimit'", TextView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", CanRefreshLayout.class);
    target.canRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'canRefreshHeader'", ProgressRefreshView.class);
    // These ids and fields are spelled limlitline while the buttons nearby use limittime; renaming
    // one side without the layout and the activity field breaks the lookup.
    target.tvLimlitlineDes = Utils.findRequiredViewAsType(source, R.id.tv_limlitline_des, "field 'tvLimlitlineDes'", TextView.class);
    target.tvLimlitlineLimitUserNum = Utils.findRequiredViewAsType(source, R.id.tv_limlitline_limit_user_num, "field 'tvLimlitlineLimitUserNum'", TextView.class);
    target.tvLimlitlineLimitAllNum = Utils.findRequiredViewAsType(source, R.id.tv_limlitline_limit_all_num, "field 'tvLimlitlineLimitAllNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_limlitline_btn, "field 'tvLimlitlineBtn' and method 'onViewClicked'");
    target.tvLimlitlineBtn = Utils.castView(view, R.id.tv_limlitline_btn, "field 'tvLimlitlineBtn'", TextView.class);
    limitlineBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_limittime_btn, "field 'tvLimittimeBtn' and method 'onViewClicked'");
    target.tvLimittimeBtn = Utils.castView(view, R.id.tv_limittime_btn, "field 'tvLimittimeBtn'", TextView.class);
    limittimeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llLimitlineRoot = Utils.findRequiredViewAsType(source, R.id.ll_limitline_root, "field 'llLimitlineRoot'", FrameLayout.class);
    target.llLimitTimeroot = Utils.findRequiredViewAsType(source, R.id.ll_limittime_root, "field 'llLimitTimeroot'", FrameLayout.class);
    target.tvLimittimeLimitUserNum = Utils.findRequiredViewAsType(source, R.id.tv_limittime_limit_user_num, "field 'tvLimittimeLimitUserNum'", TextView.class);
    target.tvBalanceCoin = Utils.findRequiredViewAsType(source, R.id.tv_balance_coin, "field 'tvBalanceCoin'", TextView.class);
    target.tvDotaskSubsidyPriceDes = Utils.findRequiredViewAsType(source, R.id.tv_dotask_subsidy_price_des, "field 'tvDotaskSubsidyPriceDes'", TextView.class);
    target.tvAdvDes = Utils.findRequiredViewAsType(source, R.id.tv_adv_des, "field 'tvAdvDes'", TextView.class);
    target.tvShareDes = Utils.findRequiredViewAsType(source, R.id.tv_share_des, "field 'tvShareDes'", TextView.class);
    target.tvTimingLimit = Utils.findRequiredViewAsType(source, R.id.tv_timing_limit, "field 'tvTimingLimit'", TextView.class);
    target.tvLimittimeDes = Utils.findRequiredViewAsType(source, R.id.tv_limittime_des, "field 'tvLimittimeDes'", TextView.class);
    // Only the method is named in the error text because these help icons are not stored on the
    // activity; they exist here solely as click sources.
    view = Utils.findRequiredView(source, R.id.iv_limittime_wenhao, "method 'onViewClicked'");
    limittimeWenhaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_limlitline_wenhao, "method 'onViewClicked'");
    limitlineWenhaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_timing_wenhao, "method 'onViewClicked'");
    timingWenhaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_task_wenhao, "method 'onViewClicked'");
    taskWenhaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_adv_wenhao, "method 'onViewClicked'");
    advWenhaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_wenhao, "method 'onViewClicked'");
    shareWenhaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is cleared so the lines below can still null the
    // activity's fields.
    FreeReadListActivity target = this.target;
    // A second call finds target already null and throws, so the owner must call unbind() exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the old views be released even while the activity object
    // lives on; the activity must not use these fields after this point.
    target.mToolBar = null;
    target.tvRemember = null;
    target.ivSelecterRemember = null;
    target.tvOpenmemberDes = null;
    target.tvOpenmemberBtn = null;
    target.tvDotaskAction = null;
    target.tvDotaskPrice = null;
    target.tvDotaskBtn = null;
    target.tvDotaskWaitReceiveCoin = null;
    target.btnQq = null;
    target.btnQqZone = null;
    target.btnWchat = null;
    target.btnWchatCircle = null;
    target.btnSina = null;
    target.tvTimingDes = null;
    target.tvTimingBtn = null;
    target.tvAdBtn = null;
    target.canContentView = null;
    target.llTimingRoot = null;
    target.llShareRoot = null;
    target.llAdRoot = null;
    target.llOpenVipRoot = null;
    target.llDoTaskRoot = null;
    target.mLoadingView = null;
    target.tvMore = null;
    target.tvShareLimit = null;
    target.tvAdvLimit = null;
    target.refresh = null;
    target.canRefreshHeader = null;
    target.tvLimlitlineDes = null;
    target.tvLimlitlineLimitUserNum = null;
    target.tvLimlitlineLimitAllNum = null;
    target.tvLimlitlineBtn = null;
    target.tvLimittimeBtn = null;
    target.llLimitlineRoot = null;
    target.llLimitTimeroot = null;
    target.tvLimittimeLimitUserNum = null;
    target.tvBalanceCoin = null;
    target.tvDotaskSubsidyPriceDes = null;
    target.tvAdvDes = null;
    target.tvShareDes = null;
    target.tvTimingLimit = null;
    target.tvLimittimeDes = null;

    // Each listener holds the activity, so detaching it before dropping the reference breaks the
    // link from the view tree back to the activity; the help icons are included even though the
    // activity has no field for them.
    openMemberBtnView.setOnClickListener(null);
    openMemberBtnView = null;
    doTaskActionView.setOnClickListener(null);
    doTaskActionView = null;
    doTaskBtnView.setOnClickListener(null);
    doTaskBtnView = null;
    doTaskWaitReceiveCoinView.setOnClickListener(null);
    doTaskWaitReceiveCoinView = null;
    qqBtnView.setOnClickListener(null);
    qqBtnView = null;
    qqZoneBtnView.setOnClickListener(null);
    qqZoneBtnView = null;
    wchatBtnView.setOnClickListener(null);
    wchatBtnView = null;
    wchatCircleBtnView.setOnClickListener(null);
    wchatCircleBtnView = null;
    sinaBtnView.setOnClickListener(null);
    sinaBtnView = null;
    timingBtnView.setOnClickListener(null);
    timingBtnView = null;
    adBtnView.setOnClickListener(null);
    adBtnView = null;
    limitlineBtnView.setOnClickListener(null);
    limitlineBtnView = null;
    limittimeBtnView.setOnClickListener(null);
    limittimeBtnView = null;
    limittimeWenhaoView.setOnClickListener(null);
    limittimeWenhaoView = null;
    limitlineWenhaoView.setOnClickListener(null);
    limitlineWenhaoView = null;
    timingWenhaoView.setOnClickListener(null);
    timingWenhaoView = null;
    taskWenhaoView.setOnClickListener(null);
    taskWenhaoView = null;
    advWenhaoView.setOnClickListener(null);
    advWenhaoView = null;
    shareWenhaoView.setOnClickListener(null);
    shareWenhaoView = null;
  }
}
