/*
 * Wires UserAccountEdtActivity's views and text handlers by id. The constructor finds each
 * required view in the source view, casts it and assigns it to the activity's field. It also
 * attaches TextWatchers to the nickname and signature fields that forward only afterTextChanged to
 * onNickNameTextChanged and onSignedTextChanged. unbind clears those fields and detaches the
 * watchers, and a second call throws.
 */
package com.raldazo.icartoon.ui.mine;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

public class UserAccountEdtActivity_ViewBinding implements Unbinder {
  private UserAccountEdtActivity target;

  /**
   * Kept apart from the target's field because unbind nulls that field before removing the
   * watcher.
   */
  private View nicknameView;

  private TextWatcher nicknameTextWatcher;

  private View signedView;

  private TextWatcher signedTextWatcher;

  public UserAccountEdtActivity_ViewBinding(UserAccountEdtActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public UserAccountEdtActivity_ViewBinding(final UserAccountEdtActivity target, View source) {
    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", MyToolBar.class);
    View view;
    // A missing view throws with this description, naming the field and the handler that needed
    // it.
    view = Utils.findRequiredView(source, R.id.et_nickname, "field 'mEtNickname' and method 'onNickNameTextChanged'");
    target.mEtNickname = Utils.castView(view, R.id.et_nickname, "field 'mEtNickname'", EditText.class);
    nicknameView = view;
    // beforeTextChanged and onTextChanged are left empty; the handlers therefore only see the
    // final Editable.
    nicknameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onNickNameTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(nicknameTextWatcher);

    target.rlEtNickname = Utils.findRequiredViewAsType(source, R.id.rl_et_nickname, "field 'rlEtNickname'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.et_signed, "field 'etSigned' and method 'onSignedTextChanged'");
    target.etSigned = Utils.castView(view, R.id.et_signed, "field 'etSigned'", EditText.class);
    signedView = view;
    signedTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onSignedTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(signedTextWatcher);

    target.tvSignedNum = Utils.findRequiredViewAsType(source, R.id.tv_signed_num, "field 'tvSignedNum'", TextView.class);
    target.rlEtSigned = Utils.findRequiredViewAsType(source, R.id.rl_et_signed, "field 'rlEtSigned'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    UserAccountEdtActivity target = this.target;
    // target doubles as the bound flag: it is null after unbind, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.mEtNickname = null;
    target.rlEtNickname = null;
    target.etSigned = null;
    target.tvSignedNum = null;
    target.rlEtSigned = null;

    ((TextView) nicknameView).removeTextChangedListener(nicknameTextWatcher);
    nicknameTextWatcher = null;
    nicknameView = null;
    ((TextView) signedView).removeTextChangedListener(signedTextWatcher);
    signedTextWatcher = null;
    signedView = null;
  }
}
