/*
 * Shows a dialog where the user enters or renames a book-list name, with layout and styling chosen
 * by which platform PlatformBean reports. The constructor inflates and binds the layout and
 * installs delayed dismiss handlers for close and cancel. It also adds a text watcher that calls
 * limitNameLength to cap the name's weighted length and then recolors the save and action buttons.
 * Callers pick a mode with setType, attach listeners through the set*Listener methods and prefill
 * with setEdtBookName, which also sets bookName. For smh and kmh, bookName is the baseline the
 * watcher compares against to detect changes. show then focuses the field and opens the keyboard
 * after a short delay.
 */
package com.raldazo.icartoon.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.Selection;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.candialog.BaseAppCompatDialog;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.listener.TextWatcherImp;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.utils.PreferenceUtil;
import com.raldazo.icartoon.utils.Utils;

public class CreateMyBookDialog extends BaseAppCompatDialog {
    /**
     * Used to inflate the layout, read resources, store preferences and open the soft keyboard.
     */
    private Context mContext;
    @BindView(R.id.tv_create_book)
    TextView mTvCreateBook;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_action)
    TextView mTvAction;
    @BindView(R.id.fl_action)
    FrameLayout mFlAction;
    @BindView(R.id.edt_book_name)
    public EditText mEdtBookName;
    @BindView(R.id.tv_save)
    TextView mTvSave;
    @BindView(R.id.iv_comic_people)
    ImageView mIvComicPeople;
    @BindView(R.id.tv_book_name_length)
    TextView mTvBookNameLength;
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    /**
     * Prefilled name. The watcher keeps the smh/kmh action disabled while the trimmed text equals
     * it. It stays "" unless setEdtBookName receives a non-empty name.
     */
    private String bookName = "";

    /**
     * The last name this dialog accepted within its length limit. It stays "" until then.
     */
    private String lastAcceptedName = "";

    @BindView(R.id.view_line2)
    View viewLine;

    public CreateMyBookDialog(Context context) {
        super(context, R.style.book_dialog);
        this.mContext = context;

        int layout = R.layout.dialog_create_my_book;
        // Checks run in order: kmh, then iym, then smh. If none matches, the default layout is
        // kept.
        if (PlatformBean.isKmh()) {
            layout = R.layout.dialog_create_my_book_kmh;
        } else if (PlatformBean.isIym()) {
            layout = R.layout.dialog_create_book_iym;
        } else if (PlatformBean.isSmh()) {
            layout = R.layout.dialog_create_my_book_smh;
        }
        View view = LayoutInflater.from(mContext).inflate(layout, null);

        setContentView(view);
        // Binding must follow setContentView and use the inflated view, because every bound field
        // is looked up inside it.
        ButterKnife.bind(this, view);

        mTvBookNameLength.setText(mContext.getString(R.string.book_name_length, 0));


        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissal happens 300 ms after the tap rather than at once.
                mIvClose.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                }, 300);
            }
        });

        // kmh and smh hide the close icon with INVISIBLE, which keeps its layout space. smh also
        // stops outside taps from cancelling.
        if (PlatformBean.isKmh()) {
            mIvClose.setVisibility(View.INVISIBLE);
        }

        if (PlatformBean.isSmh()) {
            mIvClose.setVisibility(View.INVISIBLE);
            setCanceledOnTouchOutside(false);
        }

        mEdtBookName.addTextChangedListener(new TextWatcherImp() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (PlatformBean.isKmh() || PlatformBean.isSmh()) {
                    // The limit is 10 on kmh/smh and 20 elsewhere. An over-limit edit makes
                    // limitNameLength call setText, which re-enters this watcher with the restored
                    // text. That nested call accepts it, and the outer call then styles the
                    // buttons for the restored text.
                    limitNameLength("bookTitle", 10, mEdtBookName);
                } else {
                    limitNameLength("bookTitle", 20, mEdtBookName);
                }
                // Empty after trimming: limitNameLength's loop never runs and leaves the counter
                // unchanged, so the counter is reset to 0 here.
                if (mEdtBookName.getText().toString().trim().length() == 0) {
                    mTvSave.setBackgroundResource(R.drawable.drawable_button_stroke_gray);
                    mTvSave.setTextColor(mContext.getResources().getColor(R.color.colorBlack9));
                    mTvBookNameLength.setText(mContext.getString(R.string.book_name_length, 0));
                    if (PlatformBean.isSmh()) {
                        mTvAction.setEnabled(true);
                        mTvAction.setTextColor(Color.parseColor("#CFBCFF"));
                    }
                    if (PlatformBean.isKmh()) {
                        mTvAction.setEnabled(true);
                        mTvAction.setTextColor(mContext.getResources().getColor(R.color.colorBlack9));
                    }

                } else {
                    // 编辑状态
                    mTvSave.setBackgroundResource(R.drawable.selector_button_trace_red);
                    mTvSave.setTextColor(mContext.getResources().getColor(R.color.colorWhite));

                    //bookName是弹窗默认值
                    if (PlatformBean.isSmh()) {
                        // Action is disabled only when the trimmed text matches bookName. For
                        // example, with bookName "ab", typing "abc" enables it and deleting back
                        // to "ab" disables it again.
                        if (bookName.equals(mEdtBookName.getText().toString().trim())) {
                            mTvAction.setEnabled(false);
                            mTvAction.setTextColor(Color.parseColor("#CFBCFF"));
                        } else {
                            mTvAction.setEnabled(true);
                            mTvAction.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                        }
                    } else if (PlatformBean.isKmh()) {
                        if (bookName.equals(mEdtBookName.getText().toString().trim())) {
                            mTvAction.setEnabled(false);
                            mTvAction.setTextColor(mContext.getResources().getColor(R.color.colorBlack9));
                        } else {
                            mTvAction.setEnabled(true);
                            mTvAction.setTextColor(mContext.getResources().getColor(R.color.colorBlack3));
                        }
                    }

                }
            }
        });

        // This is the default cancel behaviour. A caller's setCancelListener replaces it, because
        // the view holds one listener.
        setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTvCancel.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                }, 300);
            }
        });
    }

    public void setImage(int res) {
        mIvComicPeople.setImageResource(res);
    }

    /**
     * true selects the rename mode. On the default and iym layouts it shows only the standalone
     * save button. smh and kmh instead keep the header with a disabled save action that the
     * watcher enables once the text differs from bookName. false shows the header with cancel and
     * action.
     */
    public void setType(boolean b) {
        if (b) {
            mTvSave.setVisibility(View.VISIBLE);
            mTvAction.setVisibility(View.GONE);
            mFlAction.setVisibility(View.GONE);
            mTvCancel.setVisibility(View.GONE);
            mTvCreateBook.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
            // Overrides the visibilities just set above, so order matters.
            if (PlatformBean.isSmh()) {
                mTvSave.setVisibility(View.GONE);
                mTvAction.setVisibility(View.VISIBLE);
                mFlAction.setVisibility(View.VISIBLE);
                mTvCancel.setVisibility(View.VISIBLE);
                mTvCreateBook.setVisibility(View.VISIBLE);
                mTvCreateBook.setText("修改书单名");
                mIvClose.setVisibility(View.INVISIBLE);
                mTvAction.setText(R.string.save);
                // Starts disabled because nothing has been edited yet.
                mTvAction.setEnabled(false);
                mTvAction.setTextColor(Color.parseColor("#CFBCFF"));
                viewLine.setVisibility(View.VISIBLE);
                mEdtBookName.setHint("输入书单名");
            } else if (PlatformBean.isKmh()) {
                mTvSave.setVisibility(View.GONE);
                mTvAction.setVisibility(View.VISIBLE);
                mFlAction.setVisibility(View.VISIBLE);
                mTvCancel.setVisibility(View.VISIBLE);
                mTvCreateBook.setVisibility(View.VISIBLE);
                mTvCreateBook.setText("修改书单名");
                mIvClose.setVisibility(View.INVISIBLE);
                mTvAction.setText(R.string.save);
                mTvAction.setEnabled(false);
                mTvAction.setTextColor(mContext.getResources().getColor(R.color.colorBlack9));
                viewLine.setVisibility(View.VISIBLE);
            }
        } else {
            mTvSave.setVisibility(View.GONE);
            mTvAction.setVisibility(View.VISIBLE);
            mFlAction.setVisibility(View.VISIBLE);
            mTvCancel.setVisibility(View.VISIBLE);
            mTvCreateBook.setVisibility(View.VISIBLE);
            if (PlatformBean.isKmh()) {
                mTvAction.setTextColor(mContext.getResources().getColor(R.color.colorBlack9));
                viewLine.setVisibility(View.VISIBLE);
            } else if (PlatformBean.isSmh()) {
                mTvAction.setTextColor(Color.parseColor("#CFBCFF"));
                viewLine.setVisibility(View.VISIBLE);
            } else {
                viewLine.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Same as setType(true).
     */
    public void setKMHSaveType() {
        setType(true);
    }

    /**
     * Targets the same view as setActionListener, so whichever is called last wins. On kmh,
     * setType(true) hides mTvSave, so this is the listener that reaches the visible button.
     */
    public void setKMHSaveListener(View.OnClickListener listener) {
        mTvAction.setOnClickListener(listener);
    }

    public void setCancelListener(View.OnClickListener listener) {
        mTvCancel.setOnClickListener(listener);
    }

    public void setActionListener(View.OnClickListener listener) {
        mTvAction.setOnClickListener(listener);
    }

    /**
     * On smh the save role belongs to mTvAction. Elsewhere it belongs to mTvSave.
     */
    public void setSaveListener(View.OnClickListener listener) {
        if (PlatformBean.isSmh()) {
            mTvAction.setOnClickListener(listener);
        } else {
            mTvSave.setOnClickListener(listener);
        }
    }

    /**
     * Trimmed, so edge spaces never reach the caller.
     */
    public String getEditText() {
        return mEdtBookName.getText().toString().trim();
    }

    /**
     * bookName is assigned before setText because setText fires the watcher, which compares the
     * text against bookName. A null or empty name leaves both untouched.
     */
    public void setEdtBookName(String name) {
        if (!TextUtils.isEmpty(name)) {
            bookName = name;
            mEdtBookName.setText(name);
            mEdtBookName.setSelection(name.length());
        }

    }

    /**
     * Weighs the trimmed text and updates the counter. Text over the limit is replaced by the last
     * value this dialog accepted, and accepted text is also stored under key. Trimming means edge
     * spaces are not counted. Example on a default platform: "ab漫画" weighs 1+1+2+2 = 6 against a
     * limit of 20.
     */
    private void limitNameLength(String key, int length, EditText edt) {
        Editable editable = edt.getText();
        String inputString = editable.toString().trim();
        // Captured before any setText so the cursor can be put back after the text is reverted.
        int selEndIndex = Selection.getSelectionEnd(editable);
        int charLength = 0;
        for (int i = 0; i < inputString.length(); i++) {
            char c = inputString.charAt(i);
            // Characters below 32 or above 122 count as wide. That range includes non-ASCII
            // characters and also the ASCII characters { | } ~. On kmh and smh every character
            // weighs 1, so "ab漫画" weighs 4 against a limit of 10.
            if (c < 32 || c > 122) {

                if (PlatformBean.isKmh() || PlatformBean.isSmh()) {
                    charLength++;
                } else {
                    charLength += 2;
                }

                if (PlatformBean.isKmh()) {
                    // The counter is rewritten on every pass, so it ends showing the total weight.
                    // kmh renders an HTML-formatted string.
                    mTvBookNameLength.setText(Html.fromHtml(mContext.getResources().getString(R.string.book_name_length_black3, charLength)));
                } else {
                    mTvBookNameLength.setText(mContext.getString(R.string.book_name_length, charLength));
                }
            } else {
                charLength++;
                if (PlatformBean.isKmh()) {
                    mTvBookNameLength.setText(Html.fromHtml(mContext.getResources().getString(R.string.book_name_length_black3, charLength)));
                } else {
                    mTvBookNameLength.setText(mContext.getString(R.string.book_name_length, charLength));
                }
            }
        }
        // On a default platform, ten wide characters weigh 20 and are accepted; an eleventh makes
        // 22, so the text reverts.
        if (charLength > length) {
            edt.setText(lastAcceptedName);
            editable = edt.getText();
            // The cursor is clamped because the restored text can be shorter than the cursor
            // position taken before the revert.
            edt.setSelection(selEndIndex > editable.length() ? editable.length() : selEndIndex);
        } else {
            lastAcceptedName = inputString;
            // Every accepted change is written to preferences under key.
            PreferenceUtil.putString(key, inputString, mContext);
        }
    }

    @Override
    public void show() {
        super.show();
        // The 100 ms delay runs focus and keyboard after the window has begun showing.
        mEdtBookName.postDelayed(new Runnable() {
            @Override
            public void run() {
                mEdtBookName.setFocusable(true);
                mEdtBookName.setFocusableInTouchMode(true);
                mEdtBookName.requestFocus();
                Utils.showSoftInput(mContext);
            }
        }, 100);
    }
}
