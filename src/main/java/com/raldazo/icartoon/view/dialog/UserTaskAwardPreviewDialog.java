/*
 * Shows a centered preview of task rewards as a grid, with a title line and one button that closes
 * the dialog. The constructor picks a layout by platform and binds the views with ButterKnife. It
 * then makes the window transparent and sized to its content, and attaches the adapter. The
 * Builder creates the dialog up front, forwards the title, button text, list and cancelable flag
 * to it, and returns that same dialog from show.
 */
package com.raldazo.icartoon.view.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.candialog.BaseAppCompatDialog;
import com.canyinghao.canrecyclerview.GridLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.TaskDataBean;
import com.raldazo.icartoon.ui.adapter.UserTaskAwardPreviewAdapter;

import java.util.List;

public class UserTaskAwardPreviewDialog extends BaseAppCompatDialog {


    @BindView(R.id.fl_content)
    FrameLayout flContent;

    @BindView(R.id.tv_message)
    TextView mTvMessage;

    @BindView(R.id.tv_single)
    TextView tvSingle;

    @BindView(R.id.recycler)
    RecyclerViewEmpty recycler;

    private final Activity mContext;

    private UserTaskAwardPreviewAdapter previewAdapter;

    public UserTaskAwardPreviewDialog(Activity context) {
        super(context);
        this.mContext = context;

        int layout = R.layout.dialog_user_task_award_preview;
        // isKmh is checked before isIym, so if both were true the kmh layout would win. Each of
        // the three layouts must contain all four bound ids.
        if (PlatformBean.isKmh()) {
            layout = R.layout.dialog_user_task_award_preview_kmh;
        } else if (PlatformBean.isIym()) {
            layout = R.layout.dialog_user_task_award_preview_iym;
        }

        final View view = LayoutInflater.from(mContext).inflate(layout, null);
        this.setContentView(view);
        // Binding has to follow setContentView and happen before recycler, tvSingle and mTvMessage
        // are used below.
        ButterKnife.bind(this, view);

        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.getDecorView().setPadding(0, 0, 0, 0);
            // The transparent background and zero decor padding leave only the inflated layout's
            // own drawing visible.
            window.setBackgroundDrawableResource(R.color.colorTransparent);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
        }

        previewAdapter = new UserTaskAwardPreviewAdapter(recycler);
        recycler.setAdapter(previewAdapter);

        initListener();
    }

    private void initListener() {
        tvSingle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing()) {
                    dismiss();
                }
            }
        });
    }

    /**
     * Overrides Dialog.setTitle so the text goes into the message TextView instead of the window
     * title.
     */
    @Override
    public void setTitle(CharSequence msg) {
        mTvMessage.setText(msg);
    }

    public void setBtnMessage(CharSequence msg) {
        tvSingle.setText(msg);
    }

    public void setList(List<TaskDataBean.AwardBean> list) {
        // The layout manager is replaced before the adapter receives the data, so the column count
        // matches the new list.
        setLayoutManager(recycler,list);
        previewAdapter.setList(list);
    }

    private void setLayoutManager(RecyclerView recyclerView, List list) {
        if (list != null) {
            int size = list.size();
            // Clamps the column count to 1..3. For example, 5 awards give 3 columns, 2 give 2, and
            // an empty list still gives 1, because GridLayoutManager rejects a span count below 1.
            // A null list leaves the current layout manager in place.
            size = size > 3 ? 3 : Math.max(size, 1);
            recyclerView.setLayoutManager(new GridLayoutManagerFix(mContext, size));
        }
    }

    public static class Builder {
        private UserTaskAwardPreviewDialog mDialog;

        /**
         * The dialog is built here, so the Activity must be usable when the Builder is created,
         * not only when show is called.
         */
        public Builder(Activity context) {
            mDialog = new UserTaskAwardPreviewDialog(context);
        }

        public Builder setTitle(String title) {
            mDialog.setTitle(title);
            return this;
        }

        public Builder setBtnMessage(String message) {
            mDialog.setBtnMessage(message);
            return this;
        }

        public Builder setList(List<TaskDataBean.AwardBean> list) {
            mDialog.setList(list);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            mDialog.setCancelable(cancelable);
            return this;
        }

        public UserTaskAwardPreviewDialog show() {
            mDialog.show();
            return mDialog;
        }
    }
}
