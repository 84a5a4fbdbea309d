/*
 * A book-name dialog with two modes: save shows a single save button, while create shows the
 * title, an action button and a cancel button. onCrate picks a layout for the platform, binds the
 * views, and adds a watcher on the name field. The watcher enforces a unit-based length limit and
 * switches the save button between a grey empty look and a red filled look. Close and cancel hide
 * the keyboard, then dismiss after 300 ms. show opens only while the activity is alive and the
 * dialog is hidden, then focuses the field and raises the keyboard 400 ms later. The setters work
 * on bound views, so they must be called after onCrate.
 */
package com.raldazo.icartoon.view.dialog;

import android.app.Activity;
import android.text.Editable;
import android.text.Selection;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.candialog.CanBaseDialog;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.listener.TextWatcherImp;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.utils.PreferenceUtil;
import com.raldazo.icartoon.utils.Utils;

public class CreateBookDialog extends CanBaseDialog {

    @BindView(R.id.tv_create_book)
    TextView mTvCreateBook;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_action)
    TextView mTvAction;
    @BindView(R.id.tv_save)
    TextView mTvSave;
    @BindView(R.id.iv_comic_people)
    ImageView mIvComicPeople;
    @BindView(R.id.tv_book_name_length)
    TextView mTvBookNameLength;
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.edt_book_name)
    public EditText mEdtBookName;

    /**
     * The last name this dialog accepted within its length limit. It stays "" until then.
     */
    private String lastAcceptedName = "";

    public CreateBookDialog(Activity activity) {
        super(activity);
        
    }

    /**
     * mIvComicPeople is assigned only by ButterKnife.bind in onCrate, so calling this earlier
     * throws NullPointerException.
     */
    public void setImage(int resId) {
        mIvComicPeople.setImageResource(resId);
    }

    /**
     * true leaves only the save button visible; false hides save and shows the title, action and
     * cancel views.
     */
    public void setType(boolean isSave) {
        if (isSave) {
            mTvSave.setVisibility(View.VISIBLE);
            mTvAction.setVisibility(View.GONE);
            mTvCancel.setVisibility(View.GONE);
            mTvCreateBook.setVisibility(View.GONE);
        }else {
            mTvSave.setVisibility(View.GONE);
            mTvAction.setVisibility(View.VISIBLE);
            mTvCancel.setVisibility(View.VISIBLE);
            mTvCreateBook.setVisibility(View.VISIBLE);
        }
    }

    /**
     * onCrate installs its own cancel handler through this method, so a later call replaces it and
     * drops the keyboard hide and delayed dismiss.
     */
    public void setCancelListener(View.OnClickListener listener) {
        mTvCancel.setOnClickListener(listener);
    }

    public void setActionListener(View.OnClickListener listener) {
        mTvAction.setOnClickListener(listener);
    }

    public void setSaveListener(View.OnClickListener listener) {
        mTvSave.setOnClickListener(listener);
    }

    /**
     * Leading and trailing spaces are removed, so a field holding only spaces returns "".
     */
    public String getEditText() {
        return mEdtBookName.getText().toString().trim();
    }

    /**
     * setText fires the name watcher, so text over the limit is reverted to the last accepted name
     * instead of being shown.
     */
    public void setEdtBookName(String text) {
        mEdtBookName.setText(text);
    }

    @Override
    protected void onCrate() {
        setLeftRightMargin(0);
        // The default layout is overridden by the first platform check that matches, in the order
        // kmh, iym, smh; every layout must contain all the bound ids.
        int resId = R.layout.dialog_create_book;
        if (PlatformBean.isKmh()){
            resId = R.layout.dialog_create_book_kmh;
        } else if (PlatformBean.isIym()){
            resId = R.layout.dialog_create_book_iym;
        }else if(PlatformBean.isSmh()){
            resId = R.layout.dialog_create_book_smh;
        }
        View view = LayoutInflater.from(mContext).inflate(resId, null);
        setContentView(view);
        ButterKnife.bind(this, view);

        // The counter starts at 0 units; limitNameLength updates it only while it walks the
        // characters.
        mTvBookNameLength.setText(mContext.getString(R.string.book_name_length, 0));
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.hideSoftInput(mContext);
                // The dismiss runs 300 ms after the keyboard hide is requested; dismiss checks
                // isShow, so a second tap in that window is harmless.
                mIvClose.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                }, 300L);
            }
        });

        if (PlatformBean.isKmh()) {

            // INVISIBLE hides the close icon but keeps its space in the layout, unlike GONE.
            mIvClose.setVisibility(View.INVISIBLE);

        }
        mEdtBookName.addTextChangedListener(new TextWatcherImp() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The limit is 10 units on kmh and smh and 20 elsewhere. A revert calls setText,
                // which re-enters this method once with the last accepted name; that name is
                // within the limit, so the nesting stops there.
                if(PlatformBean.isKmh() || PlatformBean.isSmh()){
                    limitNameLength("bookTitle", 10, mEdtBookName);
                }else{
                    limitNameLength("bookTitle", 20, mEdtBookName);
                }
                // An empty name needs this branch to reset the counter, because limitNameLength's
                // loop never runs on an empty string and would leave the old count showing.
                if (mEdtBookName.getText().toString().trim().length() == 0) {
                    mTvSave.setBackgroundResource(R.drawable.drawable_button_stroke_gray);
                    mTvSave.setTextColor(mContext.getResources().getColor(R.color.colorBlack9));
                    mTvBookNameLength.setText(mContext.getString(R.string.book_name_length, 0));
                } else {
                    mTvSave.setBackgroundResource(R.drawable.selector_button_trace_red);
                    mTvSave.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
                }
            }
        });

        setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Utils.hideSoftInput(mContext);//隐藏键盘
                mTvCancel.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                }, 300L);
            }
        });
    }

    /**
     * Counts units over the trimmed text. Characters from ' ' to 'z' count 1; others count 2, or 1
     * on kmh. If the total is over limitCount, the text reverts to the last value this dialog
     * accepted. Otherwise the trimmed text becomes the new accepted value, also stored under key.
     * Example: limit 10, "abc" plus four other characters gives 3 + 8 = 11, so it reverts.
     */
    private void limitNameLength(String key, int limitCount, EditText tvResult) {
        // isTrue only records whether the unit count went over the limit; it is checked once after
        // the loop.
        boolean isTrue = true;
        Editable editable = tvResult.getText();
        String str = editable.toString().trim();
        int textLength = 0;

        // The cursor position is read from the untrimmed text before any revert, so it can be
        // restored afterwards.
        int selEndIndex = Selection.getSelectionEnd(editable);
        for (int j = 0; j < str.length(); j++) {
            char temp = str.charAt(j);
            // ' ' to 'z' covers ASCII codes 32 to 122; '{', '|', '}', '~' and every non-ASCII
            // character take the other branch.
            if (temp >= ' ' && temp <= 'z') {//中文是2个字符，英文是1个字符，数字和分隔符
                textLength += 1;
                // The counter is rewritten for each character with the running unit count, so after
                // the loop it shows the units of the trimmed text.
                mTvBookNameLength.setText(mContext.getString(R.string.book_name_length, textLength));
            } else {
                if (PlatformBean.isKmh()) {
                    textLength += 1;
                } else {
                    textLength += 2;
                }
                mTvBookNameLength.setText(mContext.getString(R.string.book_name_length, textLength));

            }
        }
        // A count equal to the limit is accepted. With limit 20, ten two-unit characters give 20
        // and are kept; eleven give 22 and revert.
        if (textLength > limitCount) {
            isTrue = false;
        }
        if (!isTrue) {//超出输入长度
            // This setText fires the watcher again, which recounts the restored name and redraws
            // the counter.
            tvResult.setText(lastAcceptedName);
            Editable editable2 = tvResult.getText();
            //避免光标显示在EditView前面
            if (selEndIndex > editable2.length()) {
                tvResult.setSelection(editable2.length());
            } else {
                tvResult.setSelection(selEndIndex);
            }
        } else {
            // The trimmed string is what gets stored, so a later revert drops any outer spaces the
            // field had shown.
            lastAcceptedName = str;
            // Each accepted change is written to preferences under the given key, so the stored
            // value follows the field on each keystroke.
            PreferenceUtil.putString(key, str, mContext);
        }
    }

    @Override
    public void show() {
        // The dialog is not shown when the context is null, the activity is finishing, or the
        // dialog is already showing.
        if (mContext != null && !mContext.isFinishing() && !isShow()) {
            super.show();
            setIsInput();
            // Focus and the keyboard are requested 400 ms after showing, which gives the window
            // time to appear first.
            mEdtBookName.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mEdtBookName.setFocusable(true);
                    mEdtBookName.setFocusableInTouchMode(true);
                    mEdtBookName.requestFocus();
                    Utils.showSoftInput(mContext);
                }
            }, 400L);
        }
    }

    @Override
    public void dismiss() {
        // This guard makes the delayed dismiss from close or cancel a no-op if the dialog is
        // already gone.
        if (mContext != null && isShow()) {
            super.dismiss();
        }
    }
}
