/*
 * Wires the views of BookInputActivity's layout into its fields and hooks up its editor-action and
 * click handlers, then undoes both in unbind. The constructor looks up each id under the source
 * view, and the lookup throws if a required view is absent. Views that carry listeners are also
 * kept in this binding's own fields, so unbind can detach those listeners after it has cleared the
 * target's fields. A binding can be unbound only once.
 */
package com.raldazo.icartoon.ui.book;

import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.other.TagCloudView;

public class BookInputActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled. unbind sets this to null, and that null is what marks the
   * binding as cleared.
   */
  private BookInputActivity target;

  /**
   * These views hold listeners and are kept here so unbind can still reach them after the matching
   * target fields are set to null.
   */
  private View etView;

  private View btnClearView;

  private View btnClear2View;

  private View tvBackView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set
   * before this runs.
   */
  public BookInputActivity_ViewBinding(BookInputActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BookInputActivity_ViewBinding(final BookInputActivity target, View source) {
    this.target = target;

    View view;
    // The description string is what shows up in the exception that findRequiredView throws when
    // the id is not in the layout.
    view = Utils.findRequiredView(source, R.id.et, "field 'et' and method 'onEditorAction'");
    target.et = Utils.castView(view, R.id.et, "field 'et'", AppCompatEditText.class);
    etView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        return target.onEditorAction(textView, actionId, event);
      }
    });
    target.tagCloud = Utils.findRequiredViewAsType(source, R.id.tag_cloud, "field 'tagCloud'", TagCloudView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerViewEmpty.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.llHot = Utils.findRequiredViewAsType(source, R.id.ll_hot, "field 'llHot'", LinearLayout.class);
    target.llHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
    target.tvHotTitle = Utils.findRequiredViewAsType(source, R.id.tv_hot_title, "field 'tvHotTitle'", TextView.class);
    // lineHot and lineHistroy are bound as plain View with no cast, so any view type with these
    // ids is accepted.
    target.lineHot = Utils.findRequiredView(source, R.id.line_hot, "field 'lineHot'");
    target.tvHistoryTitle = Utils.findRequiredViewAsType(source, R.id.tv_history_title, "field 'tvHistoryTitle'", TextView.class);
    target.lineHistroy = Utils.findRequiredView(source, R.id.line_histroy, "field 'lineHistroy'");
    view = Utils.findRequiredView(source, R.id.btn_clear, "field 'btnClear' and method 'click'");
    target.btnClear = Utils.castView(view, R.id.btn_clear, "field 'btnClear'", TextView.class);
    btnClearView = view;
    // Butterknife's DebouncingOnClickListener filters out repeated rapid clicks before forwarding
    // to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three clickable views call the same target.click, so that method has to tell them
        // apart by the view it receives.
        target.click(v);
      }
    });
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.nsv_content, "field 'mScrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.btn_clear2, "field 'mBtnClear2' and method 'click'");
    target.mBtnClear2 = Utils.castView(view, R.id.btn_clear2, "field 'mBtnClear2'", ImageView.class);
    btnClear2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mHistoryHeader = Utils.findRequiredViewAsType(source, R.id.fr_history_header, "field 'mHistoryHeader'", FrameLayout.class);
    target.mRvSearchInput = Utils.findRequiredViewAsType(source, R.id.rv_search_input, "field 'mRvSearchInput'", RecyclerViewEmpty.class);
    target.flAd = Utils.findRequiredViewAsType(source, R.id.fl_ad, "field 'flAd'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'click'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.ivInput = Utils.findRequiredViewAsType(source, R.id.iv_input, "field 'ivInput'", ImageView.class);
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", ImageView.class);
  }

  @Override
  public void unbind() {
    BookInputActivity target = this.target;
    // A second call to unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et = null;
    target.tagCloud = null;
    target.recycler = null;
    target.llMain = null;
    target.llTop = null;
    target.llHot = null;
    target.llHistory = null;
    target.tvHotTitle = null;
    target.lineHot = null;
    target.tvHistoryTitle = null;
    target.lineHistroy = null;
    target.btnClear = null;
    target.mScrollView = null;
    target.mBtnClear2 = null;
    target.mHistoryHeader = null;
    target.mRvSearchInput = null;
    target.flAd = null;
    target.tvBack = null;
    target.ivInput = null;
    target.ivClear = null;

    ((TextView) etView).setOnEditorActionListener(null);
    etView = null;
    btnClearView.setOnClickListener(null);
    btnClearView = null;
    btnClear2View.setOnClickListener(null);
    btnClear2View = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
