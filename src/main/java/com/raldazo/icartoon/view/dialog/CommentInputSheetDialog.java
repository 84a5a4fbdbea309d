/*
 * Runs a bottom-sheet comment composer: an emoji-aware editor with emoji and image-preview panels
 * and buttons for @-mentions, comic links, photo upload and send. The constructor binds the views,
 * adds the emoji grid and installs the listeners. Showing the dialog registers it with EventBus
 * and dismissing it unregisters it, then hands the current text to InputCallback. Keyboard
 * visibility reported through onKeyBoardShow drives onLayoutChange, which hides the panel when the
 * keyboard opens and dismisses the dialog when the keyboard closes. That dismissal is skipped
 * while isPanelShowing or isKeyboradIglor is set, so every panel transition sets one of those
 * flags first.
 */
package com.raldazo.icartoon.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.log.util.LogUtil;
import com.canyinghao.candialog.BaseBottomSheetDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.ui.book.BookInputActivity;
import com.raldazo.icartoon.ui.circle.CircleContactsActivity;
import com.raldazo.icartoon.ui.set.PremissionsActivity;
import com.raldazo.icartoon.utils.CommunityUtils;
import com.raldazo.icartoon.utils.FaceConversionUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.utils.screen.AutoLayoutConifg;
import com.raldazo.icartoon.view.draweetextview.EmojiEditText;
import com.raldazo.icartoon.view.emoji.PanelEmojiLayout;
import com.raldazo.icartoon.view.keyboard.util.KeyboardUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

/**
 * 弹窗评论输入框
 */
public class CommentInputSheetDialog extends BaseBottomSheetDialog {
    private final View view;
    @BindView(R.id.cyan_edit)
    EmojiEditText cyanEdit;
    @BindView(R.id.iv_user)
    ImageView ivUserInsert;
    @BindView(R.id.iv_emoji)
    ImageView ivEmojiInsert;
    @BindView(R.id.iv_upload)
    ImageView ivImageInsert;
    @BindView(R.id.iv_insert)
    ImageView ivComicnsert;
    @BindView(R.id.comment_send)
    TextView commentSend;
    @BindView(R.id.image)
    SimpleDraweeView imageSelected;
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.panel_image)
    FrameLayout panelImage;
    @BindView(R.id.panel_emoji)
    FrameLayout panelEmoji;
    @BindView(R.id.panel_root)
    FrameLayout panelRoot;
    private InputCallback inputCallback;
    /**
     * True while the emoji or image panel is meant to stay open; while it is set, a
     * keyboard-hidden report does not dismiss the dialog.
     */
    private boolean isPanelShowing;
    /**
     * Last keyboard visibility passed to onKeyBoardShow, not whether the dialog itself is showing.
     */
    private boolean isShowing;
    /**
     * The constructor casts its Context to BaseActivity, so it must be given one, or the cast
     * throws ClassCastException.
     */
    private BaseActivity context;
    private final PanelEmojiLayout panelEmojiLayout;
    private final int FROM_SEARCH_USER = 33;//搜索当前圈子用户
    private final int FROM_SEARCH = 32;//搜索插入漫画
    private final int FROM_CAMERA = 0;//来自拍照
    private final int FROM_PHOTO = 1;//来自相册
    /**
     * Empty or null means no image is attached; onCanBus only starts a new image pick in that
     * case.
     */
    private String picPath;
    private int inputimit = Integer.MAX_VALUE;
    /**
     * Set for 500 ms by onImageInsert so that keyboard changes during the image-preview transition
     * are ignored by onLayoutChange.
     */
    private boolean isKeyboradIglor = false;//键盘监听忽略
    /**
     * True only right after a trailing '@' typed in the editor opened the contact picker;
     * onAtUserInsert then removes that '@' before inserting the mention.
     */
    private boolean isInputAt = false;//是否需要输入at

    public CommentInputSheetDialog(Context context) {
        super(context, R.style.sheetDialog_Edit_Comment);
        this.context = (BaseActivity) context;
        view = LayoutInflater.from(context).inflate(R.layout.dialog_comment_input, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        // design_bottom_sheet is the Material container that wraps the content, so clearing its
        // background leaves only the inflated layout's own background visible.
        getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        panelEmojiLayout = new PanelEmojiLayout(context);
        // -1 is MATCH_PARENT for both dimensions, so the emoji grid fills the emoji panel.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(-1, -1);
        panelEmoji.addView(panelEmojiLayout, lp);
        // The image button's enabled state is decided once, here, and is not re-checked when the
        // dialog is shown again.
        if (CommunityUtils.checkCommentImageLimit()) {
            ivImageInsert.setAlpha(1);
            ivImageInsert.setEnabled(true);
        } else {
            ivImageInsert.setAlpha(0.5f);
            ivImageInsert.setEnabled(false);
        }
        initListener();

        try {
            // Posted so that the behavior lookup runs after the current message.
            view.post(new Runnable() {
                @Override
                public void run() {
                    BottomSheetBehavior behavior = BottomSheetBehavior.from(findViewById(R.id.design_bottom_sheet));
                    behavior.setHideable(false);// 是否允许下拉隐藏该dialog
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Registration happens on each show and is paired with the unregister in the dismiss
        // listener, so events arrive only while the dialog is up; failures are printed rather than
        // thrown.
        setOnShowListener(dialogInterface -> {
            try {
                EventBus.getDefault().register(this);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        });
    }

    private void initListener() {
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                try {
                    EventBus.getDefault().unregister(CommentInputSheetDialog.this);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                // Runs on every dismissal, including one caused by the keyboard closing, so the
                // caller always receives the latest text.
                if (inputCallback != null) {
                    Editable edit = cyanEdit.getText();
                    inputCallback.onContentLoad(edit);
                }
            }
        });

        cyanEdit.addTextChangedListener(new TextWatcher() {//添加评论文本变化监听
            // These lengths are captured around each edit so that afterTextChanged can tell growth
            // from deletion.
            int beforeLength = 0, afterLength = 0;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                try {
                    beforeLength = (cyanEdit.getText() != null ? cyanEdit.getText().toString() : "").length();
                } catch (Exception e) {
                    LogUtil.e(e);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    if (s.length() > 0) {
                        commentSend.setBackgroundResource(R.drawable.shape_input_sended_bg);
                    } else {
                        commentSend.setBackgroundResource(R.drawable.shape_input_send_bg);
                    }
                    // Hard limit of 500 characters. Past it, a toast is shown and the chars the
                    // change added are removed from the end of the inserted text.
                    if (s.length() > 500) {
                        //超过500字
                        PhoneHelper.getInstance().show(context.getResources().getString(R.string.comment_input_limit, 500));
                        // Example: with 498 chars, pasting 5 at start 498 (before 0, count 5)
                        // gives 503, and delete(498, 503) drops all 5; replacing 2 selected chars
                        // with 5 at start 10 gives delete(12, 15), which keeps 2 of them.
                        cyanEdit.getText().delete(start + Math.min(before, count), start + count);
                    }
                } catch (Exception e) {
                    LogUtil.e(e);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Cleared on every change, so the flag is only true for the edit that ends the
                    // text with '@'.
                    isInputAt = false;
                    String value = cyanEdit.getText() != null ? cyanEdit.getText().toString() : "";
                    afterLength = value.length();
                    if (afterLength > beforeLength) {
                        // The check looks at the last character of the whole text, not the
                        // character at the cursor, and runs only when the text grew.
                        if (value.length() > 0 && "@".equals(value.substring(value.length() - 1))) {
                            isInputAt = true;
                            insertUser();
                        }
                    }
                } catch (Exception e) {
                    LogUtil.e(e);
                }
            }
        });

        cyanEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // The panel is hidden after 20 ms and the emoji icon is reset; returning false
                // lets the touch still reach the editor for focus and cursor placement.
                panelRoot.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        panelRoot.setVisibility(View.GONE);
                        ivEmojiInsert.setImageResource(R.mipmap.icon_samllface_line);
                    }
                }, 20);
                // Cleared at once, so a later keyboard-hidden report will dismiss the dialog.
                isPanelShowing = false;
                return false;
            }
        });

        panelEmojiLayout.setEmojiCallback(new PanelEmojiLayout.EmojiCallback() {
            @Override
            public void onDeleteClick() {
                int editIndex = cyanEdit.getSelectionStart();
                String value = cyanEdit.getText().toString();
                if (editIndex > 0) {
                    // A "]" just before the cursor is treated as the end of a bracketed token, which
                    // is removed in one step.
                    if ("]".equals(value.substring(editIndex - 1, editIndex))) {
                        // Searches backwards from the ']' for '['. Example: "ab[smile]" with the
                        // cursor at 9 finds '[' at 2, so delete(2, 9) leaves "ab". With no '['
                        // present, only the ']' is removed.
                        int end = value.lastIndexOf("[", editIndex - 1);
                        cyanEdit.getText().delete(end < 0 ? editIndex - 1 : end, editIndex);
                    } else {
                        cyanEdit.getText().delete(editIndex - 1, editIndex);
                    }
                }
            }

            @Override
            public void onEmojiSelected(CharSequence edit) {
                // An emoji that would push the text past 500 chars is refused whole rather than
                // truncated; otherwise it is inserted at the selection start.
                if (cyanEdit.getText().toString().length() + edit.length() > 500) {
                    //超过500字
                    PhoneHelper.getInstance().show(context.getResources().getString(R.string.comment_input_limit, 500));
                    return;
                }
                cyanEdit.getText().insert(cyanEdit.getSelectionStart(), edit);
            }
        });
    }

    /**
     * 重新显示弹窗并弹出键盘
     */
    public void resume() {
        // Set before show() so that a keyboard-hidden report during showing does not dismiss the
        // dialog; it is cleared 20 ms later, once the keyboard has been requested.
        isPanelShowing = true;
        show();
        panelRoot.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtil.showKeyboard(cyanEdit);
                isPanelShowing = false;
            }
        }, 20);
    }

    /**
     * 更改提示文字
     */
    public void changeHint(String text) {
        cyanEdit.setHint(text);
    }

    /**
     * 清空数据
     */
    public void clear() {
        // The text watcher fires for this reset; the dismiss() at the end then passes the
        // now-empty text to the callback through the dismiss listener.
        cyanEdit.setText("");
        picPath = "";
        imageSelected.setVisibility(View.INVISIBLE);
        ivCancel.setVisibility(View.INVISIBLE);
        panelImage.setVisibility(View.GONE);
        this.dismiss();
    }

    /**
     * 评论链接漫画插入
     */
    public void onComicInsert(String chapterTitle, String chapterId, boolean isAutoInsert) {
        // The length estimate counts only the title plus the two 《》 brackets, not the full span
        // returned below.
        if ((cyanEdit.getText().toString() + "《" + chapterTitle + "》").length() > 500) {
            //超过500字
            PhoneHelper.getInstance().show(context.getResources().getString(R.string.comment_input_limit, 500));
            return;
        }
        SpannableString spannableString;
        if (isAutoInsert) {
            spannableString = FaceConversionUtil.insertAutoComic(context, chapterId, chapterTitle);
        } else {
            spannableString = FaceConversionUtil.insertComic(context, chapterId, chapterTitle);
        }
        Editable editable = cyanEdit.getText();
        //遍历，判断插入位置是否在链接中间，如果在链接中则插入到其后面
        Pattern pattern = Pattern.compile("\\[url:[\\S]+?\\]《\\S+?\\》");
        int selectIndex = cyanEdit.getSelectionStart();
        Matcher matcher = pattern.matcher(editable);
        while (matcher.find()) {
            int start = matcher.start();
            int endIndex = matcher.end();
            if (start < selectIndex && endIndex > selectIndex) {
                //在链接中
                selectIndex = endIndex;
            }
        }
        editable.insert(selectIndex, spannableString);
    }

    /**
     * 插入一个@用户
     */
    public void onAtUserInsert(String nickName, String id) {
        try {
            Editable edit = cyanEdit.getText();
            if (edit == null) {
                return;
            }
            // Only the '@' at the very end of the text is removed, and only when isInputAt shows
            // that it opened the picker.
            if (isInputAt) {
                int selectIndex = edit.length();
                if (selectIndex > 0 && edit.charAt(selectIndex - 1) == '@') {//如果最后是以@结尾
                    edit.delete(selectIndex - 1, selectIndex);
                }
            }
            SpannableString spannableString = FaceConversionUtil.insertAtUser(context, id, nickName);
            int selectIndex = cyanEdit.getSelectionStart();
            // Both inserts use the same index, so the space lands before the mention. Example:
            // cursor 3 in "abc" gives "abc @name", not "abc@name ".
            edit.insert(selectIndex, spannableString);
            edit.insert(selectIndex, " ");
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    /**
     * 图片插入
     */
    public void onImageInsert(String path) {
        // An empty or null path only hides the preview; it leaves picPath unchanged.
        if (TextUtils.isEmpty(path)) {
            imageSelected.setVisibility(View.INVISIBLE);
            ivCancel.setVisibility(View.INVISIBLE);
            panelImage.setVisibility(View.GONE);
        } else {
            picPath = path;
            Utils.setCommentReplyImageUpdate(imageSelected, "file://" + picPath);
            show();
            // The preview is revealed 30 ms after show(), and isPanelShowing is set so that the
            // keyboard closing does not dismiss the dialog.
            panelRoot.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isPanelShowing = true;
                    imageSelected.setVisibility(View.VISIBLE);
                    ivCancel.setVisibility(View.VISIBLE);
                    panelImage.setVisibility(View.VISIBLE);
                }
            }, 30);
            isKeyboradIglor = true;
            panelRoot.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isKeyboradIglor = false;
                }
            }, 500);
        }
    }

    /**
     * 切换处理
     */
    public void onKeyBoardShow(boolean show) {
        // Records the new visibility first, because onLayoutChange reads isShowing.
        isShowing = show;
        onLayoutChange();
    }

    /**
     * 弹出关闭处理
     */
    private void onLayoutChange() {
        // While the image transition window is open, neither the panel nor the dialog reacts to
        // keyboard changes.
        if (isKeyboradIglor) {
            return;
        }
        if (isShowing) {
            panelRoot.setVisibility(View.GONE);
            ivEmojiInsert.setImageResource(R.mipmap.icon_samllface_line);
            isPanelShowing = false;
        } else {
            // The keyboard closed with no panel requested, so the composer closes with it.
            if (!isPanelShowing) {
                dismiss();
            }
        }
    }

    /**
     * 弹窗默认不会铺满屏幕
     */
    @Override
    public void show() {
        try {
            // The parent of the inflated view is the sheet container; collapsing it with a peek
            // height equal to the screen height makes the sheet open at full height.
            View parent = (View) view.getParent();
            if (parent != null) {
                BottomSheetBehavior behavior = BottomSheetBehavior.from(parent);
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                behavior.setPeekHeight(AutoLayoutConifg.getInstance().getScreenHeight());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        super.show();
    }


    @OnClick({R.id.iv_user, R.id.iv_emoji, R.id.iv_upload, R.id.iv_insert, R.id.comment_send, R.id.iv_cancel, R.id.view_empty})
    public void onViewClicked(View view) {
        // The switch is keyed on the clicked view's id and must match the ids listed in @OnClick
        // and wired by the binding.
        Utils.noMultiClick(view);
        switch (view.getId()) {
            case R.id.iv_user://@用户
                // Cleared so that a mention started from the button never removes a trailing '@'
                // the user typed.
                isInputAt = false;
                insertUser();
                break;
            case R.id.iv_emoji://表情开关
                // Opens the emoji panel if either it or its root is hidden; otherwise it switches
                // back to the keyboard.
                if (panelEmoji.getVisibility() == View.GONE || panelRoot.getVisibility() == View.GONE) {
                    // Set before the keyboard is hidden, so the resulting keyboard-hidden report
                    // does not dismiss the dialog.
                    isPanelShowing = true;
                    KeyboardUtil.hideKeyboard(cyanEdit);
                    panelRoot.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            panelEmoji.setVisibility(View.VISIBLE);
                            panelRoot.setVisibility(View.VISIBLE);
                            ivEmojiInsert.setImageResource(R.mipmap.icon_keyboardbutton);
                        }
                    }, 30);
                } else {
                    isPanelShowing = false;
                    KeyboardUtil.showKeyboard(cyanEdit);
                    panelRoot.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            panelRoot.setVisibility(View.GONE);
                        }
                    }, 20);
                }
                break;
            case R.id.iv_upload://上传照片
                Utils.startActivityFabIn(null, context, new Intent(context, PremissionsActivity.class));
                break;
            case R.id.iv_insert://漫画链接插入
                insertComic();
                break;
            case R.id.comment_send://发送
                // Only the image path is cleared here; the text is left for the callback to
                // handle.
                picPath = "";
                if (inputCallback != null) {
                    Editable edit = cyanEdit.getText();
                    inputCallback.onContentLoad(edit);
                    inputCallback.doSend();
                }
                break;
            case R.id.iv_cancel:
                panelImage.setVisibility(View.GONE);
                picPath = "";
                if (inputCallback != null) {
                    inputCallback.deleteImage();
                    // The dialog is dismissed only when a callback is set.
                    dismiss();
                }
                break;
            case R.id.view_empty:
                // Hiding the keyboard leads, through onLayoutChange, to dismissal unless a panel
                // is open.
                KeyboardUtil.hideKeyboard(cyanEdit);
                break;
        }
    }

    /**
     * 显示键盘弹窗,200毫秒延迟
     */
    public void showKeyboard() {
        // Skipped once the activity is finishing. After 200 ms the dialog is shown unless the
        // keyboard is already reported visible, and then the keyboard is requested.
        if (context != null && !context.isFinishing()) {
            panelRoot.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isShowing) {
                        show();
                    }
                    KeyboardUtil.showKeyboard(cyanEdit);
                }
            }, 200);
        }
    }

    /**
     * 插入@用户
     */
    private void insertUser() {
        Intent intent = new Intent(context, CircleContactsActivity.class);
        // Request code 33 (FROM_SEARCH_USER) identifies the contact-picker result.
        Utils.startActivityForResult(null, context, intent, FROM_SEARCH_USER);
    }

    /**
     * 搜索插入漫画
     */
    private void insertComic() {
        String comment = cyanEdit.getText().toString();
        if (!TextUtils.isEmpty(comment)) {
            Pattern pattern = Pattern.compile("\\[url:[\\S]+?\\]《\\S+?\\》");
            Matcher matcher = pattern.matcher(comment);
            int i = 0;
            // Counts the existing comic links with the same pattern that onComicInsert uses; at 10
            // or more, no picker is opened.
            while (matcher.find()) {
                i++;
            }
            if (i >= 10) {
                //超过10个
                PhoneHelper.getInstance().show(R.string.insert_comic_limit);
                return;
            }
        }
        Intent intent = new Intent(context, BookInputActivity.class);
        // The picker is started with type 3 and request code 32 (FROM_SEARCH).
        intent.putExtra("type", 3);
        Utils.startActivityForResult(null, context, intent, FROM_SEARCH);
    }

    public void setInputCallback(InputCallback inputCallback) {
        this.inputCallback = inputCallback;
    }

    public EmojiEditText getCyanEdit() {
        return cyanEdit;
    }

    /**
     * The host supplies it: onContentLoad receives the text on dismiss and on send, doSend follows
     * onContentLoad on send, deleteImage follows the cancel button, and insertImage follows a
     * "ReadQRSavePic" event when no image is attached.
     */
    public interface InputCallback {
        /**
         * 数据回调
         */
        void onContentLoad(CharSequence text);

        /**
         * 发送处理
         */
        void doSend();

        /**
         * 删除图片
         */
        void deleteImage();

        /**
         * 插入图片
         */
        void insertImage();
    }

    /**
     * Delivered on the main thread, and only while the dialog is registered (between show and
     * dismiss). Only Intents whose action is "ReadQRSavePic" are handled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {
        if ("ReadQRSavePic".equals(intent.getAction())) {
            // Setting the flag keeps a keyboard-hidden report from dismissing the dialog before
            // the posted block decides what to do.
            isPanelShowing = true;
            panelRoot.postDelayed(new Runnable() {
                @Override
                public void run() {
                    panelEmoji.setVisibility(View.GONE);
                    panelRoot.setVisibility(View.VISIBLE);
                    ivEmojiInsert.setImageResource(R.mipmap.icon_samllface_line);
                    // A new image is requested only when none is attached; the dialog is dismissed
                    // first, before insertImage is called.
                    if (TextUtils.isEmpty(picPath) && inputCallback != null) {
                        dismiss();
                        inputCallback.insertImage();
                    } else {
                        PhoneHelper.getInstance().show("只能添加一张图片哟");
                    }
                }
            }, 30);
        }
    }
}
