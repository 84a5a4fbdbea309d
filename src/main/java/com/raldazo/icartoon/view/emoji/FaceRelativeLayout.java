package com.raldazo.icartoon.view.emoji;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.raldazo.icartoon.base.BaseActivity;

/**
 * 表情面板：点选的表情插入页面当前获得焦点的输入框，删除键删去光标前的内容
 */
public class FaceRelativeLayout extends RelativeLayout {

    private final BaseActivity activity;

    public FaceRelativeLayout(BaseActivity activity) {
        super(activity);
        this.activity = activity;
        CyEmojiLayout emojiLayout = new CyEmojiLayout(activity);
        emojiLayout.setEmojiCallback(new PanelEmojiLayout.EmojiCallback() {
            @Override
            public void onEmojiSelected(CharSequence emojiname) {
                EditText editText = getFocusedEditText();
                if (editText != null) {
                    editText.getText().insert(Math.max(0, editText.getSelectionStart()), emojiname);
                }
            }

            @Override
            public void onDeleteClick() {
                EditText editText = getFocusedEditText();
                if (editText != null) {
                    editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                    editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
                }
            }
        });
        addView(emojiLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private EditText getFocusedEditText() {
        View focus = activity.getCurrentFocus();
        return focus instanceof EditText ? (EditText) focus : null;
    }
}
