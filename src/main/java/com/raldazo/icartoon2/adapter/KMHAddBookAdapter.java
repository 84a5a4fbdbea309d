/*
 * Feeds a book-creation list with three parts: a header holding a name field and a comic count,
 * one row per selected comic showing its cover and name, and a footer whose add button runs a
 * caller-supplied listener. Long-pressing a row does not remove anything here. It posts an intent
 * carrying the comic to the EventBus default bus, and a subscriber handles the deletion. Typing in
 * the name field updates a length label. Once the name passes 10 characters, it restores the last
 * accepted name from preferences under the key bookName. setOnAddBookListener must be called
 * before the footer is bound, because the footer reads the listener only at bind time.
 */
package com.raldazo.icartoon2.adapter;

import android.content.Intent;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVHeaderFooterAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.listener.TextWatcherImp;
import com.raldazo.icartoon.model.BookComicInfoBean;
import com.raldazo.icartoon.utils.PreferenceUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon2.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class KMHAddBookAdapter extends CanRVHeaderFooterAdapter<BookComicInfoBean, List<BookComicInfoBean>, Object> {

    private EditText mEtBookName;
    private TextWatcherImp mBookNameWatcher;
    private View.OnClickListener mOnAddBookListener;

    /**
     * Cover size in pixels, computed once per adapter from 105 by 140 dp and passed to the image
     * loader as the target size.
     */
    private final int itemWidth = PhoneHelper.getInstance().dp2Px(105);
    private final int itemHeight = PhoneHelper.getInstance().dp2Px(140);

    public KMHAddBookAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.kmh_item_book_add_comic, R.layout.kmh_item_add_book_header, R.layout.kmh_item_add_book_footer);
    }

    @Override
    protected void setChildView(CanHolderHelper holder, int position, final BookComicInfoBean bean) {
        SimpleDraweeView sdvImage = (SimpleDraweeView) holder.getView(R.id.iv_icon);
        // The view's sdv_image tag is compared with the cover URL built from comic_id. A load is
        // started only when the tag is empty or differs, so a rebind of the same comic does not
        // reload its cover.
        String tag = (String) sdvImage.getTag(R.id.sdv_image);
        if (TextUtils.isEmpty(tag) || !Utils.replaceFrontUrl_3_4(bean.comic_id).equals(tag)) {
            Utils.setDraweeImage(sdvImage, Utils.replaceFrontUrl_3_4(bean.comic_id), itemWidth, itemHeight);
        }
        holder.setText(R.id.tv_name, bean.comic_name);
        // A new listener is set on every bind so it captures this row's bean. Returning true
        // consumes the long press so it isn't handled further.
        holder.getView(R.id.cv_icon).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                Intent intent = new Intent("ACTION_DELETE_HAS_ADD_COMIC");
                intent.putExtra(BookComicInfoBean.class.getSimpleName(), bean);
                EventBus.getDefault().post(intent);
                return true;
            }
        });
    }

    @Override
    protected void setHeaderView(CanHolderHelper holder, int position, List<BookComicInfoBean> beans) {
        // The header can be bound again. Removing the previous watcher first keeps a single
        // watcher per field, so one edit is never handled twice.
        if (mEtBookName != null && mBookNameWatcher != null) {
            mEtBookName.removeTextChangedListener(mBookNameWatcher);
        }
        mEtBookName = (EditText) holder.getView(R.id.edt_book_name);
        final TextView tvBookNameLength = (TextView) holder.getView(R.id.tv_book_name_length);
        TextView tvComicNum = (TextView) holder.getView(R.id.tv_comic_num);

        // The label starts at 0 on every header bind, even if the field already holds text. It is
        // corrected on the next text change.
        tvBookNameLength.setText(mContext.getString(R.string.book_name_length, 0));

        // A null list and an empty list both show a count of 0.
        if (beans == null || beans.isEmpty()) {
            tvComicNum.setText(mContext.getString(R.string.kmh_book_create_comic_num, 0));
        } else {
            tvComicNum.setText(mContext.getString(R.string.kmh_book_create_comic_num, beans.size()));
        }

        mBookNameWatcher = new TextWatcherImp(){
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This reset is needed because limitNameLength sets the label only inside its
                // counting loop. That loop never runs when the trimmed text is empty, so the label
                // would otherwise keep its old count.
                if (mEtBookName.getText().toString().trim().length() == 0) {
                    tvBookNameLength.setText(mContext.getString(R.string.book_name_length, 0));
                }
                limitNameLength("bookName", 10,  mEtBookName, tvBookNameLength);
            }
        };
        mEtBookName.addTextChangedListener(mBookNameWatcher);
    }

    @Override
    protected void setFooterView(CanHolderHelper holder, int position, Object data) {
        holder.getView(R.id.tv_add).setOnClickListener(mOnAddBookListener);
    }

    public void setOnAddBookListener(View.OnClickListener onAddBookListener) {
        this.mOnAddBookListener = onAddBookListener;
    }

    /**
     * 书名限制字符长度，超出时恢复本地保存的值
     */
    private void limitNameLength(String keyname, int maxlength, EditText editText, TextView tv_number) {
        Editable editable = editText.getText();
        String str = editable.toString().trim();
        // The cursor end is read before any setText, so it can be put back afterwards.
        int selEndIndex = Selection.getSelectionEnd(editable);

        int wordNum = 0;
        // Both branches count one per char, so wordNum ends equal to the trimmed length. For
        // example, "ab 漫画" counts 5. The label is rewritten on each step, and its final value is
        // that total.
        for (int index = 0; index < str.length(); ) {
            char c = str.charAt(index);
            if (c >= 32 && c <= 122) {
                wordNum++;
                index += 1;
                tv_number.setText(mContext.getString(R.string.book_name_length, wordNum));
            } else {
                wordNum++;
                index += 1;
                tv_number.setText(mContext.getString(R.string.book_name_length, wordNum));
            }
        }
        // For example, typing an 11th character gives 11 > 10, so the text reverts to the saved
        // name. Setting the text fires the watcher again. A value saved here is at most 10 long,
        // so that second pass takes the save branch and stops.
        if (wordNum > maxlength) {
            //取出本地的值
            editText.setText(PreferenceUtil.getString(keyname, "", mContext));
            Editable etext = editText.getText();
            // The cursor is clamped to the restored text. For example, with the cursor at 11 and a
            // restored name of length 4, it lands at 4.
            editText.setSelection(selEndIndex > etext.length() ? etext.length() : selEndIndex);
        } else {
            //保存历史值
            PreferenceUtil.putString(keyname, str, mContext);
        }
    }

    /**
     * Returns the field from the most recent header bind, or null if the header has not been bound
     * yet.
     */
    public EditText getEtBookName() {
        return mEtBookName;
    }
}
