/*
 * Fills twelve view fields of a CreateBookGuideInDialog from a view tree and sends clicks on nine
 * of those views to the dialog's single onViewClicked method. The nine clickable views are also
 * kept in private fields so that unbind can take their listeners off. Call order is fixed:
 * construct once, after the dialog's content exists, then call unbind at most once. A second
 * unbind throws.
 */
package com.raldazo.icartoon.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

public class CreateBookGuideInDialog_ViewBinding implements Unbinder {
  /**
   * The dialog being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private CreateBookGuideInDialog target;

  /**
   * This field and the other private View fields exist only so unbind can clear the listeners it
   * attached. Views bound without a listener get no such field.
   */
  private View llCreateBookGuideinLine2View;

  private View ivCreateBookGuideinLine2View;

  private View tvCreateBookGuideinLine2View;

  private View rlBookNameGuideView;

  private View ivCreateBookGuideinLine1View;

  private View tvCreateBookGuideinLine1View;

  private View llAddComicGuideView;

  private View rootViewBookGuideView;

  private View tvBookNameGuideView;

  public CreateBookGuideInDialog_ViewBinding(CreateBookGuideInDialog target) {
    // Searches the dialog window's decor view, so the dialog's content view must already be set,
    // or each required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public CreateBookGuideInDialog_ViewBinding(final CreateBookGuideInDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the quoted text goes into that
    // error. The local variable view is reused for each bound view.
    view = Utils.findRequiredView(source, R.id.ll_create_book_guidein_line_2, "field 'llCreateBookGuideinLine2' and method 'onViewClicked'");
    target.llCreateBookGuideinLine2 = Utils.castView(view, R.id.ll_create_book_guidein_line_2, "field 'llCreateBookGuideinLine2'", LinearLayout.class);
    llCreateBookGuideinLine2View = view;
    // The debouncing listener drops rapid repeat clicks before forwarding one to the dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener here calls the same method, so onViewClicked must tell the views apart by
        // v, normally by its id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_create_book_guidein_line_2, "field 'ivCreateBookGuideinLine2' and method 'onViewClicked'");
    target.ivCreateBookGuideinLine2 = Utils.castView(view, R.id.iv_create_book_guidein_line_2, "field 'ivCreateBookGuideinLine2'", ImageView.class);
    ivCreateBookGuideinLine2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_create_book_guidein_line_2, "field 'tvCreateBookGuideinLine2' and method 'onViewClicked'");
    target.tvCreateBookGuideinLine2 = Utils.castView(view, R.id.tv_create_book_guidein_line_2, "field 'tvCreateBookGuideinLine2'", TextView.class);
    tvCreateBookGuideinLine2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_book_name_guide, "field 'rlBookNameGuide' and method 'onViewClicked'");
    target.rlBookNameGuide = Utils.castView(view, R.id.rl_book_name_guide, "field 'rlBookNameGuide'", RelativeLayout.class);
    rlBookNameGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_create_book_guidein_line_1, "field 'ivCreateBookGuideinLine1' and method 'onViewClicked'");
    target.ivCreateBookGuideinLine1 = Utils.castView(view, R.id.iv_create_book_guidein_line_1, "field 'ivCreateBookGuideinLine1'", ImageView.class);
    ivCreateBookGuideinLine1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_create_book_guidein_line_1, "field 'tvCreateBookGuideinLine1' and method 'onViewClicked'");
    target.tvCreateBookGuideinLine1 = Utils.castView(view, R.id.tv_create_book_guidein_line_1, "field 'tvCreateBookGuideinLine1'", TextView.class);
    tvCreateBookGuideinLine1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The line-3 views are only assigned, with no click listener, so unbind just nulls them and
    // has no listener to remove.
    target.ivCreateBookGuideinLine3 = Utils.findRequiredViewAsType(source, R.id.iv_create_book_guidein_line_3, "field 'ivCreateBookGuideinLine3'", ImageView.class);
    target.tvCreateBookGuideinLine3 = Utils.findRequiredViewAsType(source, R.id.tv_create_book_guidein_line_3, "field 'tvCreateBookGuideinLine3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_add_comic_guide, "field 'llAddComicGuide' and method 'onViewClicked'");
    // The view under ll_add_comic_guide is cast to RelativeLayout; castView throws if the inflated
    // view has another type.
    target.llAddComicGuide = Utils.castView(view, R.id.ll_add_comic_guide, "field 'llAddComicGuide'", RelativeLayout.class);
    llAddComicGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.root_view_book_guide, "field 'rootViewBookGuide' and method 'onViewClicked'");
    target.rootViewBookGuide = Utils.castView(view, R.id.root_view_book_guide, "field 'rootViewBookGuide'", RelativeLayout.class);
    rootViewBookGuideView = view;
    // The root view also gets a listener, so a tap on the guide's background reaches onViewClicked
    // too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_book_name_guide, "field 'tvBookNameGuide' and method 'onViewClicked'");
    target.tvBookNameGuide = Utils.castView(view, R.id.tv_book_name_guide, "field 'tvBookNameGuide'", TextView.class);
    tvBookNameGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound without a listener, like the line-3 views.
    target.tvPublishGuide = Utils.findRequiredViewAsType(source, R.id.tv_publish_guide, "field 'tvPublishGuide'", TextView.class);
  }

  @Override
  public void unbind() {
    CreateBookGuideInDialog target = this.target;
    // A second call finds target already null and fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so a repeat call is rejected even if a later
    // step throws.
    this.target = null;

    target.llCreateBookGuideinLine2 = null;
    target.ivCreateBookGuideinLine2 = null;
    target.tvCreateBookGuideinLine2 = null;
    target.rlBookNameGuide = null;
    target.ivCreateBookGuideinLine1 = null;
    target.tvCreateBookGuideinLine1 = null;
    target.ivCreateBookGuideinLine3 = null;
    target.tvCreateBookGuideinLine3 = null;
    target.llAddComicGuide = null;
    target.rootViewBookGuide = null;
    target.tvBookNameGuide = null;
    target.tvPublishGuide = null;

    // Removing each listener drops the anonymous listener, which holds a reference to the dialog,
    // from the view.
    llCreateBookGuideinLine2View.setOnClickListener(null);
    llCreateBookGuideinLine2View = null;
    ivCreateBookGuideinLine2View.setOnClickListener(null);
    ivCreateBookGuideinLine2View = null;
    tvCreateBookGuideinLine2View.setOnClickListener(null);
    tvCreateBookGuideinLine2View = null;
    rlBookNameGuideView.setOnClickListener(null);
    rlBookNameGuideView = null;
    ivCreateBookGuideinLine1View.setOnClickListener(null);
    ivCreateBookGuideinLine1View = null;
    tvCreateBookGuideinLine1View.setOnClickListener(null);
    tvCreateBookGuideinLine1View = null;
    llAddComicGuideView.setOnClickListener(null);
    llAddComicGuideView = null;
    rootViewBookGuideView.setOnClickListener(null);
    rootViewBookGuideView = null;
    tvBookNameGuideView.setOnClickListener(null);
    tvBookNameGuideView = null;
  }
}
