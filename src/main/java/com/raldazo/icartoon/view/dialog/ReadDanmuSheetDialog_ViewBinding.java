/*
 * Connects ReadDanmuSheetDialog's bound fields and handler methods to views found inside a source
 * view, and undoes that in unbind. The constructor looks up each view by id, stores it in the
 * dialog's package-visible fields, and forwards editor actions, text changes and send clicks to
 * the dialog's onEditorAction, onTextChanged and click. The edit text and send button are kept
 * here so unbind can detach their listeners; unbind may run only once.
 */
package com.raldazo.icartoon.view.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

public class ReadDanmuSheetDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private ReadDanmuSheetDialog target;

  private View etDanmuView;

  private TextWatcher etDanmuTextWatcher;

  private View tvSendView;

  public ReadDanmuSheetDialog_ViewBinding(ReadDanmuSheetDialog target) {
    // Uses the dialog window's decor view as the search root, whereas the dialog itself binds
    // against its inflated content view.
    this(target, target.getWindow().getDecorView());
  }

  public ReadDanmuSheetDialog_ViewBinding(final ReadDanmuSheetDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming this field and these methods, if the id is absent from the
    // source view.
    view = Utils.findRequiredView(source, R.id.et_danmu, "field 'etDanmu', method 'onEditorAction', and method 'onTextChanged'");
    target.etDanmu = Utils.castView(view, R.id.et_danmu, "field 'etDanmu'", AppCompatEditText.class);
    etDanmuView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        return target.onEditorAction(textView, actionId, event);
      }
    });
    // Only onTextChanged is forwarded; the other two callbacks are empty. The watcher is kept in a
    // field so unbind can remove this exact instance.
    etDanmuTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etDanmuTextWatcher);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'click'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    tvSendView = view;
    // The debouncing listener ignores clicks that arrive before the previous one has been handled,
    // in addition to the dialog's own Utils.noMultiClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.llColor = Utils.findRequiredViewAsType(source, R.id.ll_color, "field 'llColor'", LinearLayout.class);
    // The swatch frames get only field bindings; their click listeners are set in the dialog
    // constructor.
    target.fl1 = Utils.findRequiredViewAsType(source, R.id.fl_1, "field 'fl1'", FrameLayout.class);
    target.fl2 = Utils.findRequiredViewAsType(source, R.id.fl_2, "field 'fl2'", FrameLayout.class);
    target.fl3 = Utils.findRequiredViewAsType(source, R.id.fl_3, "field 'fl3'", FrameLayout.class);
    target.fl4 = Utils.findRequiredViewAsType(source, R.id.fl_4, "field 'fl4'", FrameLayout.class);
    target.fl5 = Utils.findRequiredViewAsType(source, R.id.fl_5, "field 'fl5'", FrameLayout.class);
    target.fl6 = Utils.findRequiredViewAsType(source, R.id.fl_6, "field 'fl6'", FrameLayout.class);
    target.fl7 = Utils.findRequiredViewAsType(source, R.id.fl_7, "field 'fl7'", FrameLayout.class);
    target.fl8 = Utils.findRequiredViewAsType(source, R.id.fl_8, "field 'fl8'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ReadDanmuSheetDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes any later unbind throw.
    this.target = null;

    // Nulling the fields drops the dialog's references to the views; the null checks on etDanmu in
    // the dialog's callbacks depend on this.
    target.etDanmu = null;
    target.tvNum = null;
    target.tvSend = null;
    target.llColor = null;
    target.fl1 = null;
    target.fl2 = null;
    target.fl3 = null;
    target.fl4 = null;
    target.fl5 = null;
    target.fl6 = null;
    target.fl7 = null;
    target.fl8 = null;

    ((TextView) etDanmuView).setOnEditorActionListener(null);
    ((TextView) etDanmuView).removeTextChangedListener(etDanmuTextWatcher);
    // Listeners are removed through the views saved here, since the dialog's own fields were
    // nulled above.
    etDanmuTextWatcher = null;
    etDanmuView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;
  }
}
