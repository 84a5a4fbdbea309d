/*
 * Looks up the brightness dialog's seek bar, two check boxes, their labels and the content row
 * under a root view, and stores them in the dialog's fields; unbind clears them again. No
 * listeners are attached here, because the dialog sets its own.
 */
package com.raldazo.icartoon.view.dialog;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

public class ReadBrightnessDialog_ViewBinding implements Unbinder {
  private ReadBrightnessDialog target;

  public ReadBrightnessDialog_ViewBinding(ReadBrightnessDialog target) {
    // Without an explicit root, the lookup starts from the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ReadBrightnessDialog_ViewBinding(ReadBrightnessDialog target, View source) {
    this.target = target;

    target.sbBrightness = Utils.findRequiredViewAsType(source, R.id.sb_brightness, "field 'sbBrightness'", SeekBar.class);
    target.cbBrightness = Utils.findRequiredViewAsType(source, R.id.cb_brightness, "field 'cbBrightness'", AppCompatCheckBox.class);
    target.tvBrightness = Utils.findRequiredViewAsType(source, R.id.tv_brightness, "field 'tvBrightness'", TextView.class);
    target.cbBrightnessNight = Utils.findRequiredViewAsType(source, R.id.cb_brightness_night, "field 'cbBrightnessNight'", AppCompatCheckBox.class);
    target.tvBrightnessNight = Utils.findRequiredViewAsType(source, R.id.tv_brightness_night, "field 'tvBrightnessNight'", TextView.class);
    // This view is stored as a plain View, so no type check is made for it.
    target.llContent = Utils.findRequiredView(source, R.id.ll_content, "field 'llContent'");
  }

  @Override
  public void unbind() {
    ReadBrightnessDialog target = this.target;
    // A second call throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sbBrightness = null;
    target.cbBrightness = null;
    target.tvBrightness = null;
    target.cbBrightnessNight = null;
    target.tvBrightnessNight = null;
    target.llContent = null;
  }
}
