/*
 * Binds the option rows of a vote editor, each an input box tied to one CommunityVoteBean, plus a
 * footer whose tap asks to add an option. Text changes are written straight into the bean and
 * capped at 14 characters; the first two rows also update recordList and report it through
 * OnClickCallBack. focusPosition and checkPosition, shared by all rows, decide which row takes
 * focus and opens the keyboard when it is bound. Holders are made non-recyclable once attached,
 * and deleting or adding rows is left to the callback.
 */
package com.raldazo.icartoon.ui.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.log.util.LogUtil;
import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVHeaderFooterAdapter;
import com.canyinghao.canadapter.CanRViewHolder;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.CommunityVoteBean;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.draweetextview.DraweeEditView;

public class CommunityVoteAdapter extends CanRVHeaderFooterAdapter<CommunityVoteBean, String, String> {
    private OnClickCallBack onClickCallBack;

    /**
     * Flags for whether rows 0 and 1 have text; setRecord must supply an array of at least two
     * entries before the user types in those rows.
     */
    private boolean[] recordList;
    /**
     * Twenty hint labels indexed by row position, so hint lookups need positions below 20.
     */
    private String[] numStr = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十", "十一", "十二", "十三", "十四", "十五", "十六", "十七", "十八", "十九", "二十"};
    //焦点 默认为0
    private int focusPosition = 0;
    //点击某一个获得焦点
    private int checkPosition = -1;

    public CommunityVoteAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_article_vote, 0, R.layout.item_article_vote_footer);
    }

    public void setRecord(boolean[] recordList) {
        this.recordList = recordList;
    }

    /**
     * Sets a pending focus target that the next focus change consumes and then resets to -1.
     */
    public void setCheckPosition(int checkPosition) {
        this.checkPosition = checkPosition;
    }

    @Override
    protected void setHeaderView(CanHolderHelper helper, int position, String item) {

    }

    @Override
    protected void setChildView(final CanHolderHelper helper, final int position, final CommunityVoteBean bean) {
        final DraweeEditView editView = helper.getView(R.id.et_content);
        // The previous watcher is kept in the tag and removed first, so a rebound box does not
        // keep writing into an earlier bean.
        if (editView.getTag() != null && editView.getTag() instanceof TextWatcher) {
            editView.removeTextChangedListener((TextWatcher) editView.getTag());
        }

        if (!TextUtils.isEmpty(bean.content))
            editView.setText(bean.content);
        else {
            editView.setText("");
            editView.setHint(mContext.getResources().getString(R.string.circle_vote_item_hint, numStr[position]));
        }
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // Above 14 characters the excess of the just-inserted text is deleted. For
                    // example, typing one character after 14 gives start 14, count 1, before 0,
                    // so 14..15 is deleted.
                    if (s.toString().length() > 14) {
                        PhoneHelper.getInstance().show("超出字数了哦");
                        // Pasting "abcde" at start 12 into 12 characters gives length 17, so
                        // 14..17 is deleted and "ab" stays; the deletion fires this method again
                        // at length 14, which deletes nothing more.
                        editView.getText().delete(Math.max(start, start + count - (s.length() - 14)), start + count);
                    }
                } catch (Exception e) {
                    LogUtil.e(e);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Content is saved on every change; an empty box also drops its outline, clears
                // hasContent and gets its hint back.
                bean.content = s.toString();
                if (TextUtils.isEmpty(s.toString())) {
                    editView.setBackgroundResource(R.drawable.shape_f5_r6_bg);
                    bean.hasContent = false;
                    editView.setHint(mContext.getResources().getString(R.string.circle_vote_item_hint, numStr[position]));
                }
                // Only the first two rows feed recordList and the callback.
                if (position == 0 || position == 1) {
                    recordList[position] = !TextUtils.isEmpty(s.toString());
                    if (onClickCallBack != null)
                        onClickCallBack.onItemInputCallBack(recordList);

                }
            }
        };
        editView.addTextChangedListener(textWatcher);
        editView.setTag(textWatcher);
        // The old listener is cleared before requestFocus, so a listener from an earlier bind,
        // holding its own position and bean, cannot run.
        editView.setOnFocusChangeListener(null);

        // Only the row at focusPosition takes focus, puts the cursor at the end of its text and
        // opens the keyboard 300 ms later.
        if (position == focusPosition) {
            editView.setFocusable(true);
            editView.setFocusableInTouchMode(true);
            editView.requestFocus();
            if (editView.getText() != null && !TextUtils.isEmpty(editView.getText().toString())) {
                editView.setSelection(editView.getText().toString().length());
            }
            editView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Utils.showSoftInput(editView);
                }
            }, 300);
        }
        if (bean.hasContent)
            editView.setBackgroundResource(R.drawable.shape_str_f5_r6_bg);
        else
            editView.setBackgroundResource(R.drawable.shape_f5_r6_bg);

        // Losing focus with text outlines the box and marks hasContent; a pending checkPosition
        // then becomes focusPosition. Otherwise the pending target wins if set, else this row
        // becomes focusPosition, e.g. row 2 gaining focus with checkPosition -1 sets focusPosition
        // to 2.
        editView.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus && !TextUtils.isEmpty(bean.content)) {
                editView.setBackgroundResource(R.drawable.shape_str_f5_r6_bg);
                bean.hasContent = true;
                if (checkPosition != -1) {
                    focusPosition = checkPosition;
                    checkPosition = -1;
                }
            } else {
                if (checkPosition == -1) {
                    focusPosition = position;
                } else {
                    focusPosition = checkPosition;
                    checkPosition = -1;
                }
            }
        });
        ImageView ivDelete = helper.getImageView(R.id.iv_delete);
        // Rows 0 and 1 have no delete icon; other rows pass their bean to onDeleteClick, which
        // does any removal.
        ivDelete.setVisibility(position <= 1 ? View.GONE : View.VISIBLE);
        ivDelete.setOnClickListener(v -> {
            if (onClickCallBack != null)
                onClickCallBack.onDeleteClick(bean);
        });
    }

    @Override
    public void onViewAttachedToWindow(CanRViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Marking every attached holder non-recyclable keeps each row's input box and watcher
        // bound to its own bean.
        holder.setIsRecyclable(false);
    }

    @Override
    protected void setFooterView(CanHolderHelper helper, int position, String item) {
        // The footer hides itself when its item string is empty; its text view asks for a new
        // option through onAddClick.
        helper.getConvertView().setVisibility(TextUtils.isEmpty(item) ? View.GONE : View.VISIBLE);
        TextView contentView = helper.getTextView(R.id.tv_content);
        contentView.setOnClickListener(v -> {
            if (onClickCallBack != null)
                onClickCallBack.onAddClick();
        });
    }

    public interface OnClickCallBack {
        void onItemInputCallBack(boolean[] recordList);

        void onAddClick();

        void onDeleteClick(CommunityVoteBean bean);
    }

    public void setOnClickCallBack(OnClickCallBack onClickCallBack) {
        this.onClickCallBack = onClickCallBack;
    }
}
