/*
 * Builds a confirmation dialog for deleting a comment, reusing a shared custom dialog layout. Each
 * constructor stores the context and then runs initView, which inflates the layout, binds the
 * views and sets the fixed delete message. Callers then label the cancel and action buttons and
 * attach their handlers through setCancelText and setActionText, which only work after
 * construction has bound the views.
 */
package com.raldazo.icartoon.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.candialog.BaseAppCompatDialog;
import com.raldazo.icartoon.R;

public class CommentDeleteDialog extends BaseAppCompatDialog {

    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_action)
    TextView mTvAction;
    @BindView(R.id.tv_single)
    TextView tvSingle;
    @BindView(R.id.tv_message)
    TextView mTvMessage;
    @BindView(R.id.tv_sub_message)
    TextView mTvSubMessage;
    @BindView(R.id.tv_sub_child_message_0)
    TextView tvSubChildMessage0;
    @BindView(R.id.tv_sub_child_message_1)
    TextView tvSubChildMessage1;
    @BindView(R.id.iv_comic_people)
    ImageView mIvComicPeople;
    @BindView(R.id.fl_content)
    FrameLayout flContent;

    private Context mContext;

    public CommentDeleteDialog(Context context) {
        // The giftSuccessDialog style is used when no theme is given.
        super(context, R.style.giftSuccessDialog);
        this.mContext = context;
        initView();
    }

    public CommentDeleteDialog(Context context, int theme) {
        super(context, theme);
        this.mContext = context;
        initView();
    }

    protected CommentDeleteDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
        initView();
    }

    /**
     * Binding has to come before setting the message, since mTvMessage is null until bind fills
     * it.
     */
    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_custom, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        // Only the message is set here; the other bound views keep what the layout defines.
        mTvMessage.setText(R.string.comment_delete);
    }

    /**
     * The text is a string resource id. A null listener leaves any earlier listener in place, so
     * this method cannot clear one.
     */
    public void setCancelText(int text, View.OnClickListener listener) {
        mTvCancel.setText(text);
        if (listener != null) {
            mTvCancel.setOnClickListener(listener);
        }
    }

    /**
     * Works like setCancelText: a null listener leaves any earlier listener in place.
     */
    public void setActionText(int text, View.OnClickListener listener) {
        mTvAction.setText(text);
        if (listener != null) {
            mTvAction.setOnClickListener(listener);
        }
    }


}
