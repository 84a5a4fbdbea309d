/*
 * Connects the mine fragment's profile, wallet, badge, skin and menu views to its fields, and
 * sends every bound click to one handler, onViewClicked, which receives the clicked view. Seven
 * clickable views are also stored as fragment fields, while ten others, such as the setting,
 * feedback and scanner entries, exist only as click targets. Each clickable view is kept in a
 * binder field so unbind can remove its listener. unbind may run once, and afterwards the
 * fragment's view fields are null.
 */
package com.raldazo.icartoon2.mine;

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
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon2.R;

import skin.support.widget.SkinCompatFrameLayout;

public class KMHMineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; its null state is what makes a second unbind throw.
   */
  private KMHMineFragment target;

  /**
   * Kept only for unbind, which clears this view's listener. The sixteen ClickView fields after it
   * serve the same purpose for their views.
   */
  private View tvUserLevelClickView;

  private View ivAvatarClickView;

  private View llContractClickView;

  private View llActivityClickView;

  private View llExtensionClickView;

  private View llMallClickView;

  private View rlStoreClickView;

  private View llSettingClickView;

  private View llRecommendClickView;

  private View llScoreClickView;

  private View llLocalReadClickView;

  private View llFeedbackClickView;

  private View llUserInfo1ClickView;

  private View rlWalletClickView;

  private View ivSkinClickView;

  private View llScannerClickView;

  private View ivEditClickView;

  /**
   * target is final because each anonymous listener below captures it. Every listener forwards to
   * onViewClicked, so that method has to tell the views apart from the View it receives. A failed
   * lookup throws IllegalStateException with the quoted description and stops binding there,
   * leaving the earlier fields and listeners set.
   */
  public KMHMineFragment_ViewBinding(final KMHMineFragment target, View source) {
    this.target = target;

    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    // For a view that is both a field and a click target, the view is found once, cast to the
    // field type with castView, and that same instance gets the listener.
    View viewtvUserLevel = Utils.findRequiredView(source, R.id.tv_user_level, "field 'tvUserLevel' and method 'onViewClicked'");
    target.tvUserLevel = Utils.castView(viewtvUserLevel, R.id.tv_user_level, "field 'tvUserLevel'", TextView.class);
    tvUserLevelClickView = viewtvUserLevel;
    // The debouncing listener drops clicks that come too quickly after a previous one before
    // calling doClick.
    viewtvUserLevel.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
            target.onViewClicked(view);
        }
    });
    View viewivAvatar = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onViewClicked'");
    target.ivAvatar = Utils.castView(viewivAvatar, R.id.iv_avatar, "field 'ivAvatar'", SimpleDraweeView.class);
    ivAvatarClickView = viewivAvatar;
    viewivAvatar.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
            target.onViewClicked(view);
        }
    });
    target.iv_avatar_shadow = Utils.findRequiredViewAsType(source, R.id.iv_avatar_shadow, "field 'iv_avatar_shadow'", SimpleDraweeView.class);
    target.tvCYCoinsCount = Utils.findRequiredViewAsType(source, R.id.tv_cy_count, "field 'tvCYCoinsCount'", TextView.class);
    target.tvGuestId = Utils.findRequiredViewAsType(source, R.id.tv_guest_id, "field 'tvGuestId'", TextView.class);
    // refresh, refreshView and scrollview are bound to the ids refresh, can_refresh_header and
    // can_content_view, typed as CanRefreshLayout, ProgressRefreshView and NestedScrollView.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", CanRefreshLayout.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'refreshView'", ProgressRefreshView.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'scrollview'", NestedScrollView.class);
    // customFunctionView is only stored here; this binder sets no adapter or layout manager on it.
    target.customFunctionView = Utils.findRequiredViewAsType(source, R.id.rv_custom_function, "field 'customFunctionView'", RecyclerView.class);
    View viewllContract = Utils.findRequiredView(source, R.id.ll_contract, "field 'llContract' and method 'onViewClicked'");
    target.llContract = Utils.castView(viewllContract, R.id.ll_contract, "field 'llContract'", LinearLayout.class);
    llContractClickView = viewllContract;
    viewllContract.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
            target.onViewClicked(view);
        }
    });
    // llSkinVeiw is typed as the skin library's SkinCompatFrameLayout, so the view under
    // ll_skin_veiw must be that class or the type check throws.
    target.llSkinVeiw = Utils.findRequiredViewAsType(source, R.id.ll_skin_veiw, "field 'llSkinVeiw'", SkinCompatFrameLayout.class);
    target.ivWallet = Utils.findRequiredViewAsType(source, R.id.iv_wallet, "field 'ivWallet'", ImageView.class);
    target.imageBg = Utils.findRequiredViewAsType(source, R.id.image_bg, "field 'imageBg'", ImageView.class);
    target.llBadge = Utils.findRequiredViewAsType(source, R.id.ll_badge, "field 'llBadge'", LinearLayout.class);
    // The four badge views are separate ids, bound in order from 1 to 4; none of them gets a
    // listener.
    target.sdvBadge1 = Utils.findRequiredViewAsType(source, R.id.sdv_badge_1, "field 'sdvBadge1'", SimpleDraweeView.class);
    target.sdvBadge2 = Utils.findRequiredViewAsType(source, R.id.sdv_badge_2, "field 'sdvBadge2'", SimpleDraweeView.class);
    target.sdvBadge3 = Utils.findRequiredViewAsType(source, R.id.sdv_badge_3, "field 'sdvBadge3'", SimpleDraweeView.class);
    target.sdvBadge4 = Utils.findRequiredViewAsType(source, R.id.sdv_badge_4, "field 'sdvBadge4'", SimpleDraweeView.class);
    target.llIvSkin = Utils.findRequiredViewAsType(source, R.id.ll_iv_skin, "field 'llIvSkin'", LinearLayout.class);
    View viewllActivity = Utils.findRequiredView(source, R.id.ll_activity, "field 'llActivity' and method 'onViewClicked'");
    target.llActivity = Utils.castView(viewllActivity, R.id.ll_activity, "field 'llActivity'", LinearLayout.class);
    llActivityClickView = viewllActivity;
    viewllActivity.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
            target.onViewClicked(view);
        }
    });
    target.viewSetDot = Utils.findRequiredView(source, R.id.view_set_dot, "field 'viewSetDot'");
    View viewllExtension = Utils.findRequiredView(source, R.id.ll_extension, "field 'llExtension' and method 'onViewClicked'");
    // Unlike the other clickable fields, llExtension is assigned the raw View without castView, so
    // no type check is made for it.
    target.llExtension = viewllExtension;
    llExtensionClickView = viewllExtension;
    viewllExtension.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
            target.onViewClicked(view);
        }
    });
    // tvActivitySubscript, tvMallSubscript and tvExtensionSubscript are display fields with no
    // listener, unlike the clickable llActivity, llMall and llExtension.
    target.tvActivitySubscript = Utils.findRequiredViewAsType(source, R.id.tv_activity_subscript, "field 'tvActivitySubscript'", TextView.class);
    target.tvMallSubscript = Utils.findRequiredViewAsType(source, R.id.tv_mall_subscript, "field 'tvMallSubscript'", TextView.class);
    target.tvExtensionSubscript = Utils.findRequiredViewAsType(source, R.id.tv_extension_subscript, "field 'tvExtensionSubscript'", TextView.class);
    target.tvStoreDes = Utils.findRequiredViewAsType(source, R.id.tv_store_des, "field 'tvStoreDes'", TextView.class);
    View viewllMall = Utils.findRequiredView(source, R.id.ll_mall, "field 'llMall' and method 'onViewClicked'");
    target.llMall = Utils.castView(viewllMall, R.id.ll_mall, "field 'llMall'", LinearLayout.class);
    llMallClickView = viewllMall;
    viewllMall.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
            target.onViewClicked(view);
        }
    });
    // llIsFeedback is display only; the clickable ll_feedback is bound further down, without a
    // field.
    target.llIsFeedback = Utils.findRequiredViewAsType(source, R.id.ll_is_feedback, "field 'llIsFeedback'", LinearLayout.class);
    View viewrlStore = Utils.findRequiredView(source, R.id.rl_store, "field 'rlStore' and method 'onViewClicked'");
    target.rlStore = Utils.castView(viewrlStore, R.id.rl_store, "field 'rlStore'", RelativeLayout.class);
    rlStoreClickView = viewrlStore;
    viewrlStore.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
            target.onViewClicked(view);
        }
    });
    // From here on the clickable views have no fragment field. Only the binder holds them, and
    // unbind detaches their listeners without a matching field to null.
    View viewllSetting = Utils.findRequiredView(source, R.id.ll_setting, "method 'onViewClicked'");
    llSettingClickView = viewllSetting;
    viewllSetting.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
            target.onViewClicked(view);
        }
    });
    View viewllRecommend = Utils.findRequiredView(source, R.id.ll_recommend, "method 'onViewClicked'");
    llRecommendClickView = viewllRecommend;
    viewllRecommend.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
            target.onViewClicked(view);
        }
    });
    View viewllScore = Utils.findRequiredView(source, R.id.ll_score, "method 'onViewClicked'");
    llScoreClickView = viewllScore;
    viewllScore.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
            target.onViewClicked(view);
        }
    });
    View viewllLocalRead = Utils.findRequiredView(source, R.id.ll_local_read, "method 'onViewClicked'");
    llLocalReadClickView = viewllLocalRead;
    viewllLocalRead.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
            target.onViewClicked(view);
        }
    });
    View viewllFeedback = Utils.findRequiredView(source, R.id.ll_feedback, "method 'onViewClicked'");
    llFeedbackClickView = viewllFeedback;
    viewllFeedback.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
            target.onViewClicked(view);
        }
    });
    View viewllUserInfo1 = Utils.findRequiredView(source, R.id.ll_user_info1, "method 'onViewClicked'");
    llUserInfo1ClickView = viewllUserInfo1;
    viewllUserInfo1.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
            target.onViewClicked(view);
        }
    });
    View viewrlWallet = Utils.findRequiredView(source, R.id.rl_wallet, "method 'onViewClicked'");
    rlWalletClickView = viewrlWallet;
    viewrlWallet.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
            target.onViewClicked(view);
        }
    });
    View viewivSkin = Utils.findRequiredView(source, R.id.iv_skin, "method 'onViewClicked'");
    ivSkinClickView = viewivSkin;
    viewivSkin.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
            target.onViewClicked(view);
        }
    });
    View viewllScanner = Utils.findRequiredView(source, R.id.ll_scanner, "method 'onViewClicked'");
    llScannerClickView = viewllScanner;
    viewllScanner.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
            target.onViewClicked(view);
        }
    });
    // ivEdit is the last binding; once its lookup succeeds, all seventeen listeners are attached.
    View viewivEdit = Utils.findRequiredView(source, R.id.iv_edit, "method 'onViewClicked'");
    ivEditClickView = viewivEdit;
    viewivEdit.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
            target.onViewClicked(view);
        }
    });
  }

  @Override
  public void unbind() {
    KMHMineFragment target = this.target;
    // A second unbind finds target null and throws instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Thirty fields are nulled, one for each field assigned in the constructor, so the fragment no
    // longer holds views after unbind.
    target.tvUserName = null;
    target.tvUserLevel = null;
    target.ivAvatar = null;
    target.iv_avatar_shadow = null;
    target.tvCYCoinsCount = null;
    target.tvGuestId = null;
    target.refresh = null;
    target.refreshView = null;
    target.scrollview = null;
    target.customFunctionView = null;
    target.llContract = null;
    target.llSkinVeiw = null;
    target.ivWallet = null;
    target.imageBg = null;
    target.llBadge = null;
    target.sdvBadge1 = null;
    target.sdvBadge2 = null;
    target.sdvBadge3 = null;
    target.sdvBadge4 = null;
    target.llIvSkin = null;
    target.llActivity = null;
    target.viewSetDot = null;
    target.llExtension = null;
    target.tvActivitySubscript = null;
    target.tvMallSubscript = null;
    target.tvExtensionSubscript = null;
    target.tvStoreDes = null;
    target.llMall = null;
    target.llIsFeedback = null;
    target.rlStore = null;

    // Removing each listener drops the fragment reference that listener captured. Without these
    // calls the views would keep the fragment reachable through their listeners.
    tvUserLevelClickView.setOnClickListener(null);
    tvUserLevelClickView = null;
    ivAvatarClickView.setOnClickListener(null);
    ivAvatarClickView = null;
    llContractClickView.setOnClickListener(null);
    llContractClickView = null;
    llActivityClickView.setOnClickListener(null);
    llActivityClickView = null;
    llExtensionClickView.setOnClickListener(null);
    llExtensionClickView = null;
    llMallClickView.setOnClickListener(null);
    llMallClickView = null;
    rlStoreClickView.setOnClickListener(null);
    rlStoreClickView = null;
    // llSetting and the views after it have no fragment field, so clearing the listener and the
    // binder field is all unbind does for them.
    llSettingClickView.setOnClickListener(null);
    llSettingClickView = null;
    llRecommendClickView.setOnClickListener(null);
    llRecommendClickView = null;
    llScoreClickView.setOnClickListener(null);
    llScoreClickView = null;
    llLocalReadClickView.setOnClickListener(null);
    llLocalReadClickView = null;
    llFeedbackClickView.setOnClickListener(null);
    llFeedbackClickView = null;
    llUserInfo1ClickView.setOnClickListener(null);
    llUserInfo1ClickView = null;
    rlWalletClickView.setOnClickListener(null);
    rlWalletClickView = null;
    ivSkinClickView.setOnClickListener(null);
    ivSkinClickView = null;
    llScannerClickView.setOnClickListener(null);
    llScannerClickView = null;
    ivEditClickView.setOnClickListener(null);
    ivEditClickView = null;
  }
}
