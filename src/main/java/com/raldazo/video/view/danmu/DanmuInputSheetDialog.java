/*
 * Shows a bottom sheet with a text field for danmu text of at most 20 trimmed characters, a live
 * counter and a send button. Each edit updates the counter and the send label colour, and removes
 * input typed past the limit. The send button and the keyboard's action or Enter key pass the
 * trimmed text to the registered OnSendDanmuListener. The dialog does not clear the field after
 * sending; clearInputContent does that.
 */
package com.raldazo.video.view.danmu;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import com.canyinghao.candialog.BaseBottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.utils.screen.AutoLayoutConifg;
import com.raldazo.icartoon.view.keyboard.util.KeyboardUtil;

public class DanmuInputSheetDialog extends BaseBottomSheetDialog {


    private final View view;
    @BindView(R.id.et_content)
    AppCompatEditText etContent;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_send)
    TextView tvSend;
    private BaseActivity context;
    private OnSendDanmuListener mOnSendDanmuListener;

    public DanmuInputSheetDialog(Context context) {
        super(context, R.style.sheetDialog_Edit_Comment);
        this.context = (BaseActivity) context;
        view = LayoutInflater.from(context).inflate(R.layout.dialog_video_danmu_input, null);
        setContentView(view);
        ButterKnife.bind(this, view);

    }


    @Override
    public void show() {
        try {
            // The parent is the container of the content view. Setting the collapsed state with a
            // peek height of the full screen height opens the sheet at full height. If the parent
            // is null the setup is skipped; if it has no BottomSheetBehavior, the exception is
            // caught and printed, and super.show() still runs.
            View view = (View) this.view.getParent();
            if (view != null) {
                BottomSheetBehavior mBehavior = BottomSheetBehavior.from(view);
                mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                mBehavior.setPeekHeight(AutoLayoutConifg.getInstance().getScreenHeight());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        super.show();
    }


    public void showKeyboard() {
        if (context != null && !context.isFinishing()) {
            // Waits 200 ms and shows the dialog first if needed, so the keyboard is requested for
            // an EditText that is on screen. isFinishing is checked again when the task runs.
            etContent.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (context == null || context.isFinishing()) {
                        return;
                    }
                    if (!isShowing()) {
                        show();
                    }
                    KeyboardUtil.showKeyboard(etContent);
                }
            }, 200);
        }
    }

    /**
     * Does nothing once the activity is finishing or while etContent is unbound.
     */
    public void hideKeyboard() {
        if (context != null && !context.isFinishing() && etContent != null) {
            KeyboardUtil.hideKeyboard(etContent);
        }
    }


    @OnTextChanged(R.id.et_content)
    public void onTextChanged(CharSequence content, int start, int before, int count) {
        // Counting uses the trimmed text, so leading and trailing spaces neither count toward the
        // limit nor turn the send label to the primary colour: "  ab " counts as 2.
        String contentStr = content.toString().trim();

        if (TextUtils.isEmpty(contentStr)) {
            tvSend.setTextColor(context.getResources().getColor(R.color.colorBlack9));
        } else {
            tvSend.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        }
        // Input is limited to 20 characters; drop the text just entered beyond that
        if (contentStr.length() > 20) {
            PhoneHelper.getInstance().show(R.string.video_title_edt_hint);
            // Removes only the newly inserted characters beyond the ones that replaced old text.
            // Typing one character after 20 gives start=20, before=0, count=1, so delete(20,21).
            // The deletion makes this listener run again for the shorter text.
            Editable s = etContent.getText().delete(start + Math.min(before, count), start + count);
            setEdtTextSelection(etContent, s.length());

            tvCount.setText("20/20");
        } else {
            tvCount.setText(contentStr.length() + "/20");
        }
    }

    /**
     * On IndexOutOfBoundsException it retries one position earlier and stops once length - 1 is no
     * longer above 0. For example, length 3 tries 3, then 2, then 1.
     */
    private void setEdtTextSelection(EditText etContent, int length) {
        try {
            etContent.setSelection(length);
        } catch (IndexOutOfBoundsException e) {
            if ((length - 1) > 0) {
                setEdtTextSelection(etContent, length - 1);
            }
            e.printStackTrace();
        }


    }


    @OnEditorAction(R.id.et_content)
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        String content = v.getText().toString().trim();
        // A hardware Enter key delivers both a key-down and a key-up event, and only key-down
        // sends, so one press sends once. IME actions arrive with a null event and send directly.
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || actionId == EditorInfo.IME_ACTION_DONE
                || actionId == EditorInfo.IME_ACTION_SEND
                || actionId == EditorInfo.IME_ACTION_GO
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            if (!TextUtils.isEmpty(content)
                    && (event == null || event.getAction() == KeyEvent.ACTION_DOWN)) {
                if (mOnSendDanmuListener != null) {
                    mOnSendDanmuListener.onSend(content);
                }

            }

            // Returns true for every matched action, even with empty input, so the key or action
            // is consumed instead of getting its default handling.
            return true;
        }
        return false;
    }


    /**
     * Empty or whitespace-only text is ignored, and the field is left as it is after sending.
     */
    @OnClick(R.id.tv_send)
    public void click(View view) {
        Utils.noMultiClick(view);
        String content = etContent.getText().toString().trim();
        if (!TextUtils.isEmpty(content)) {
            if (mOnSendDanmuListener != null) {
                mOnSendDanmuListener.onSend(content);
            }
        }

    }

    public void clearInputContent() {
        etContent.setText("");
    }

    /**
     * The caller implements this to receive the trimmed, non-empty text from either the send
     * button or the keyboard.
     */
    public interface OnSendDanmuListener {
        void onSend(String danmuContent);
    }

    public void setOnSendDanmuListener(OnSendDanmuListener mOnSendDanmuListener) {
        this.mOnSendDanmuListener = mOnSendDanmuListener;
    }
}
