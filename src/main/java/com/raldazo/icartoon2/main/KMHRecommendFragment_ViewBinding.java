/*
 * Finds the recommend fragment's refresh, list, loading, header, search, gift, mall and countdown
 * views by id under a given root, and stores each one in a fragment field. No click listeners are
 * attached here, so unbinding only nulls the fields. Every lookup is required: a missing id throws
 * before the fragment receives the remaining fields.
 */
package com.raldazo.icartoon2.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon2.R;

public class KMHRecommendFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; afterwards a null value marks the bindings as
   * released.
   */
  private KMHRecommendFragment target;

  /**
   * source is the root searched for the ids. Each findRequiredViewAsType both finds and casts, and
   * throws IllegalStateException naming the field when the id is absent or the view is of another
   * class.
   */
  public KMHRecommendFragment_ViewBinding(KMHRecommendFragment target, View source) {
    this.target = target;

    // Field names and ids need not match: mCanRefreshHeader, recycler and searchSly are bound to
    // can_refresh_header, can_content_view and item_shadow.
    target.mCanRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'mCanRefreshHeader'", ProgressRefreshView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", CanRefreshLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'recycler'", RecyclerViewEmpty.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", ProgressLoadingView.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", LoadMoreView.class);
    // flHeader, searchSly, itemSearch and guideView use findRequiredView without a type, so they
    // are stored as whatever view the layout holds, with no class check.
    target.flHeader = Utils.findRequiredView(source, R.id.fl_header, "field 'flHeader'");
    target.mIvSex1 = Utils.findRequiredViewAsType(source, R.id.iv_sex1, "field 'mIvSex1'", ImageView.class);
    target.mTvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'mTvSex'", TextView.class);
    target.searchSly = Utils.findRequiredView(source, R.id.item_shadow, "field 'searchSly'");
    target.itemSearch = Utils.findRequiredView(source, R.id.item_search, "field 'itemSearch'");
    target.guideView = Utils.findRequiredView(source, R.id.guide_view, "field 'guideView'");
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.ivGift = Utils.findRequiredViewAsType(source, R.id.iv_gift, "field 'ivGift'", ImageView.class);
    target.ivMall = Utils.findRequiredViewAsType(source, R.id.iv_mall, "field 'ivMall'", ImageView.class);
    // The second search, gift and mall icons are separate views from the first three, each bound
    // on its own id.
    target.ivSearch2 = Utils.findRequiredViewAsType(source, R.id.iv_search_2, "field 'ivSearch2'", ImageView.class);
    target.ivGift2 = Utils.findRequiredViewAsType(source, R.id.iv_gift_2, "field 'ivGift2'", ImageView.class);
    target.ivMall2 = Utils.findRequiredViewAsType(source, R.id.iv_mall_2, "field 'ivMall2'", ImageView.class);
    // mSdCountdown is a Fresco SimpleDraweeView bound on sd_countdown, next to the tv_countdown
    // text and the fl_countdown container.
    target.mSdCountdown = Utils.findRequiredViewAsType(source, R.id.sd_countdown, "field 'mSdCountdown'", SimpleDraweeView.class);
    target.tvCountdown = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'tvCountdown'", TextView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.flCountdown = Utils.findRequiredViewAsType(source, R.id.fl_countdown, "field 'flCountdown'", FrameLayout.class);
    target.llTopItem = Utils.findRequiredViewAsType(source, R.id.ll_top_item, "field 'llTopItem'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    KMHRecommendFragment target = this.target;
    // target is null only after an earlier unbind, so a repeated call fails here instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the fragment drop its views while the fragment itself lives on. The
    // assignments here match the constructor's twenty-two fields one for one.
    target.mCanRefreshHeader = null;
    target.mRefresh = null;
    target.recycler = null;
    target.loadingView = null;
    target.footer = null;
    target.flHeader = null;
    target.mIvSex1 = null;
    target.mTvSex = null;
    target.searchSly = null;
    target.itemSearch = null;
    target.guideView = null;
    target.ivSearch = null;
    target.ivGift = null;
    target.ivMall = null;
    target.ivSearch2 = null;
    target.ivGift2 = null;
    target.ivMall2 = null;
    target.mSdCountdown = null;
    target.tvCountdown = null;
    target.tvSearch = null;
    target.flCountdown = null;
    target.llTopItem = null;
  }
}
