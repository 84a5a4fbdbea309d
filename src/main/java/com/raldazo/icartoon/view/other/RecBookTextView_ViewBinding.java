/*
 * Fills RecBookTextView's three @BindView fields with views found by id under a source view,
 * failing if one is missing or of the wrong type; unbind nulls them again.
 */
package com.raldazo.icartoon.view.other;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

public class RecBookTextView_ViewBinding implements Unbinder {
  private RecBookTextView target;

  public RecBookTextView_ViewBinding(RecBookTextView target) {
    // The view is its own search root.
    this(target, target);
  }

  public RecBookTextView_ViewBinding(RecBookTextView target, View source) {
    this.target = target;

    target.tvRecTag = Utils.findRequiredViewAsType(source,R.id.tv_rec_tag, "field 'tvRecTag'", TextView.class);
    target.ivCover = Utils.findRequiredViewAsType(source,R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.ivFreeComic = Utils.findRequiredViewAsType(source,R.id.iv_free_comic, "field 'ivFreeComic'", ImageView.class);
  }

  @Override
  public void unbind() {
    RecBookTextView target = this.target;
    // Unbinding works only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRecTag = null;
    target.ivCover = null;
    target.ivFreeComic = null;
  }
}
