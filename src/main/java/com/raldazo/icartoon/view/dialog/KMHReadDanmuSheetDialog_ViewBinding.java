/*
 * Connects KMHReadDanmuSheetDialog's annotated fields and handlers to views found under a root
 * view. The constructor looks up each required view, assigns it to the dialog's field, and
 * attaches the editor-action, text-change and debounced click listeners that forward to the
 * dialog's methods. unbind() reverses this by nulling every field and detaching those listeners,
 * and it may only be called once per binding.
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

public class KMHReadDanmuSheetDialog_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(); unbind() uses null to detect a second call.
     */
    private KMHReadDanmuSheetDialog target;

    /**
     * The input view and its watcher are kept so unbind() can remove exactly the listeners added
     * here.
     */
    private View etDanmuView;
    private TextWatcher etDanmuTextWatcher;
    private View sendClickView;

    public KMHReadDanmuSheetDialog_ViewBinding(KMHReadDanmuSheetDialog target) {
        // Uses the window's decor view as the root, so the dialog's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public KMHReadDanmuSheetDialog_ViewBinding(final KMHReadDanmuSheetDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from the layout. The description string
        // names the field and both handlers in that error.
        view = Utils.findRequiredView(source, R.id.et_danmu, "field 'etDanmu', method 'onEditorAction', and method 'onTextChanged'");
        target.etDanmu = Utils.castView(view, R.id.et_danmu, "field 'etDanmu'", AppCompatEditText.class);
        etDanmuView = view;
        ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return target.onEditorAction(v, actionId, event);
            }
        });
        // Only onTextChanged is forwarded; the before and after callbacks are intentionally empty.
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
        sendClickView = view;
        // The debouncing listener drops clicks that arrive too soon after a previous one, on top
        // of the dialog's own noMultiClick call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });

        target.llColor = Utils.findRequiredViewAsType(source, R.id.ll_color, "field 'llColor'", LinearLayout.class);

        target.fl1 = Utils.findRequiredViewAsType(source, R.id.fl_1, "field 'fl1'", FrameLayout.class);
        target.fl2 = Utils.findRequiredViewAsType(source, R.id.fl_2, "field 'fl2'", FrameLayout.class);
        target.fl3 = Utils.findRequiredViewAsType(source, R.id.fl_3, "field 'fl3'", FrameLayout.class);
        target.fl4 = Utils.findRequiredViewAsType(source, R.id.fl_4, "field 'fl4'", FrameLayout.class);
        target.fl5 = Utils.findRequiredViewAsType(source, R.id.fl_5, "field 'fl5'", FrameLayout.class);
        target.fl6 = Utils.findRequiredViewAsType(source, R.id.fl_6, "field 'fl6'", FrameLayout.class);
        target.fl7 = Utils.findRequiredViewAsType(source, R.id.fl_7, "field 'fl7'", FrameLayout.class);
        target.fl8 = Utils.findRequiredViewAsType(source, R.id.fl_8, "field 'fl8'", FrameLayout.class);

        // Looked up as plain View, matching the View-typed fields on the dialog.
        target.iv1 = Utils.findRequiredView(source, R.id.iv_1, "field 'iv1'");
        target.iv2 = Utils.findRequiredView(source, R.id.iv_2, "field 'iv2'");
        target.iv3 = Utils.findRequiredView(source, R.id.iv_3, "field 'iv3'");
        target.iv4 = Utils.findRequiredView(source, R.id.iv_4, "field 'iv4'");
        target.iv5 = Utils.findRequiredView(source, R.id.iv_5, "field 'iv5'");
        target.iv6 = Utils.findRequiredView(source, R.id.iv_6, "field 'iv6'");
        target.iv7 = Utils.findRequiredView(source, R.id.iv_7, "field 'iv7'");
        target.iv8 = Utils.findRequiredView(source, R.id.iv_8, "field 'iv8'");
    }

    /**
     * A second call throws IllegalStateException, because target is cleared first.
     */
    @Override
    public void unbind() {
        KMHReadDanmuSheetDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields means late async callbacks see etDanmu as null, which is what the
        // dialog's onResponse guard checks.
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
        target.iv1 = null;
        target.iv2 = null;
        target.iv3 = null;
        target.iv4 = null;
        target.iv5 = null;
        target.iv6 = null;
        target.iv7 = null;
        target.iv8 = null;

        ((TextView) etDanmuView).setOnEditorActionListener(null);
        ((TextView) etDanmuView).removeTextChangedListener(etDanmuTextWatcher);
        // The listeners are detached before the references are dropped, so the views no longer
        // call back into the dialog.
        etDanmuTextWatcher = null;
        etDanmuView = null;
        sendClickView.setOnClickListener(null);
        sendClickView = null;
    }
}
