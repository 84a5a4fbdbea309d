/*
 * Binds the dialog's input field, counter and send button by id. It forwards editor actions, text
 * changes and send clicks to the dialog's onEditorAction, onTextChanged and click methods. The
 * TextWatcher instance is kept so that unbind can remove exactly that watcher. unbind may run only
 * once.
 */
package com.raldazo.video.view.danmu;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

public class DanmuInputSheetDialog_ViewBinding implements Unbinder {
  private DanmuInputSheetDialog target;

  private View etContentView;

  private TextWatcher etContentTextWatcher;

  private View tvSendView;

  /**
   * Searches the decor view of the dialog's window, so the content view must already be set on the
   * dialog.
   */
  public DanmuInputSheetDialog_ViewBinding(DanmuInputSheetDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public DanmuInputSheetDialog_ViewBinding(final DanmuInputSheetDialog target, View source) {
    this.target = target;

    View view;
    // One lookup serves the field and both listeners; if et_content is missing, the error message
    // names all three.
    view = Utils.findRequiredView(source, R.id.et_content, "field 'etContent', method 'onEditorAction', and method 'onTextChanged'");
    target.etContent = Utils.castView(view, R.id.et_content, "field 'etContent'", AppCompatEditText.class);
    etContentView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returns the dialog's own result, so the dialog decides whether the action is consumed or
        // gets its default handling.
        return target.onEditorAction(v, actionId, event);
      }
    });
    // Only onTextChanged is forwarded; the other two callbacks do nothing.
    etContentTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged(s, start, before, count);
      }

      @Override
      public void afterTextChanged(Editable s) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }
    };
    ((TextView) view).addTextChangedListener(etContentTextWatcher);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'click'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The stored watcher instance is removed later, because TextView finds watchers to remove by
    // identity. A second call throws because target is already null.
    DanmuInputSheetDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.tvCount = null;
    target.tvSend = null;

    ((TextView) etContentView).setOnEditorActionListener(null);
    ((TextView) etContentView).removeTextChangedListener(etContentTextWatcher);
    etContentTextWatcher = null;
    etContentView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;
  }
}
