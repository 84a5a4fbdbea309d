/*
 * Looks up the comic detail popup's header, list container, create button, scroll view and collect
 * indicator by resource id, and stores them in the popup's fields. There are no click bindings, so
 * unbind only nulls those eight fields, and it may be called once. Only a constructor that takes
 * an explicit source view is provided.
 */
package com.raldazo.icartoon.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

public class KMHComicDetailPopup_ViewBinding implements Unbinder {
  private KMHComicDetailPopup target;

  public KMHComicDetailPopup_ViewBinding(KMHComicDetailPopup target, View source) {
    this.target = target;

    target.tvCollection = Utils.findRequiredViewAsType(source, R.id.tv_collection, "field 'tvCollection'", TextView.class);
    // Uses the untyped lookup because the field is a plain View; a missing id still throws.
    target.mLlMySubscriber = Utils.findRequiredView(source, R.id.ll_my_subscriber, "field 'mLlMySubscriber'");
    target.mLlRootView = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'mLlRootView'", LinearLayout.class);
    target.mTvCreateBook = Utils.findRequiredViewAsType(source, R.id.tv_create_book, "field 'mTvCreateBook'", TextView.class);
    target.mRlDialogRoot = Utils.findRequiredViewAsType(source, R.id.rl_dialog_root, "field 'mRlDialogRoot'", LinearLayout.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mNestedScrollView'", NestedScrollView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tvCollect'", TextView.class);
  }

  @Override
  public void unbind() {
    KMHComicDetailPopup target = this.target;
    // A second unbind call throws here, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCollection = null;
    target.mLlMySubscriber = null;
    target.mLlRootView = null;
    target.mTvCreateBook = null;
    target.mRlDialogRoot = null;
    target.mNestedScrollView = null;
    target.ivIcon = null;
    target.tvCollect = null;
  }
}
