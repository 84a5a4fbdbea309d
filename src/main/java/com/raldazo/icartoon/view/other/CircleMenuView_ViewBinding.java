/*
 * Connects CircleMenuView's five child views to the view's fields and click handling. The
 * constructor finds each view by id in source, casts it to the field's type, stores it on the
 * target and keeps it in a private field. It then attaches a DebouncingOnClickListener that
 * forwards the tap to onViewClicked. unbind reverses these steps by nulling the target's fields
 * and detaching every listener through the kept references.
 */
package com.raldazo.icartoon.view.other;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

public class CircleMenuView_ViewBinding implements Unbinder {
  private CircleMenuView target;

  private View viewFrTypePicture;
  private View viewFrTypeArticle;
  private View viewIvStatusFold;
  private View viewIvStatusUnfold;
  private View viewMask;

  /**
   * With a single argument, the target's own view tree is searched for the ids.
   */
  public CircleMenuView_ViewBinding(CircleMenuView target) {
    this(target, target);
  }

  public CircleMenuView_ViewBinding(final CircleMenuView target, View source) {
    this.target = target;

    View view;
      // findRequiredView fails when the id is absent, and the description string names the field
      // and method in that error. castView then checks that the view found is a FrameLayout.
      view = Utils.findRequiredView(source, R.id.fr_type_picture, "field 'frTypePicture' and method 'onViewClicked'");
    target.frTypePicture = Utils.castView(view, R.id.fr_type_picture, "field 'frTypePicture'", FrameLayout.class);
    viewFrTypePicture = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
      view = Utils.findRequiredView(source, R.id.fr_type_article, "field 'frTypeArticle' and method 'onViewClicked'");
    target.frTypeArticle = Utils.castView(view, R.id.fr_type_article, "field 'frTypeArticle'", FrameLayout.class);
    viewFrTypeArticle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
      view = Utils.findRequiredView(source, R.id.iv_status_fold, "field 'ivStatusFold' and method 'onViewClicked'");
    target.ivStatusFold = Utils.castView(view, R.id.iv_status_fold, "field 'ivStatusFold'", ImageView.class);
    viewIvStatusFold = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
      view = Utils.findRequiredView(source, R.id.iv_status_unfold, "field 'ivStatusUnfold' and method 'onViewClicked'");
    target.ivStatusUnfold = Utils.castView(view, R.id.iv_status_unfold, "field 'ivStatusUnfold'", ImageView.class);
    viewIvStatusUnfold = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
      // Assigned without a cast because the target field is declared as a plain View.
      view = Utils.findRequiredView(source, R.id.view, "field 'view' and method 'onViewClicked'");
    target.view = view;
    viewMask = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CircleMenuView target = this.target;
    // A second unbind throws instead of running again, because target is nulled right after this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frTypePicture = null;
    target.frTypeArticle = null;
    target.ivStatusFold = null;
    target.ivStatusUnfold = null;
    target.view = null;

    // Listeners are removed through the kept references because the target's fields were already
    // nulled above.
    viewFrTypePicture.setOnClickListener(null);
    viewFrTypePicture = null;
    viewFrTypeArticle.setOnClickListener(null);
    viewFrTypeArticle = null;
    viewIvStatusFold.setOnClickListener(null);
    viewIvStatusFold = null;
    viewIvStatusUnfold.setOnClickListener(null);
    viewIvStatusUnfold = null;
    viewMask.setOnClickListener(null);
    viewMask = null;
  }
}
