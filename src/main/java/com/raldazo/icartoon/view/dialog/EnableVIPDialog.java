/*
 * Shows a centered, wrap-content prompt with an action button and a cancel button over a
 * transparent window. The constructor inflates the layout, binds the annotated views, styles the
 * window and fills default button texts, so callers only override texts and the action listener
 * afterwards. The context must be an Activity, since it is cast and kept for the cancel path.
 * Tapping cancel dismisses the dialog and, when that Activity is a BaseActivity, also passes it to
 * Utils.finishUp.
 */
package com.raldazo.icartoon.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.candialog.BaseAppCompatDialog;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.utils.Utils;

public class EnableVIPDialog extends BaseAppCompatDialog {


    @BindView(R.id.tv_message)
    TextView mTvMessage;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_action)
    TextView mTvAction;
    @BindView(R.id.tv_sub_message)
    TextView mTvSubMessage;
    @BindView(R.id.tv_sub_child_message_0)
    TextView mTvSubChildMessage0;
    @BindView(R.id.tv_sub_child_message_1)
    TextView mTvSubChildMessage1;
    @BindView(R.id.tv_single)
    TextView mTvSingle;
    @BindView(R.id.iv_comic_people)
    ImageView mIvComicPeople;

    private Activity mReadActivity;

    public EnableVIPDialog(Context context) {
        super(context);
        // The cast throws ClassCastException for a context that is not an Activity, such as the
        // application context.
        this.mReadActivity = (Activity) context;
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_custom, null, false);
        setContentView(v);
        // Binding has to come before the setters at the end of the constructor, which write to the
        // bound views; before it those fields are null.
        ButterKnife.bind(this, v);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            // With zero decor padding and WRAP_CONTENT on both axes, the window's size follows the
            // inflated layout alone.
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setBackgroundDrawableResource(R.color.colorTransparent);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.windowAnimations = R.style.DialogAnimation;
            window.setAttributes(lp);
        }
        // Back cancels the dialog but outside taps do not. Cancelling through back does not run
        // onClick, so the activity is not finished on that path.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        setAction(context.getString(R.string.go_recharge_vip));
        setCancelMsg(context.getString(R.string.cancel));
    }


    public void setAction(String action) {
        mTvAction.setText(action);
    }

    /**
     * No listener is set on the action button by default, so it does nothing until this is called.
     */
    public void setActionListener(View.OnClickListener listener) {
        mTvAction.setOnClickListener(listener);
    }

    public void setMessage(String message) {
        mTvMessage.setText(message);
    }


    public void setCancelMsg(String cancelMsg) {
        mTvCancel.setText(cancelMsg);
    }

    @Override
    public void show() {
        // The guard keeps a second show call from re-showing a dialog that is already visible.
        if (!isShowing()) {
            super.show();
        }
    }

    @OnClick({R.id.tv_cancel,})
    public void onClick(View view) {
        // Dismissal comes first, so the dialog window is closed while its activity is still
        // running.
        if (view.getId() == R.id.tv_cancel) {
            dismiss();
            if (mReadActivity instanceof BaseActivity) {
                Utils.finishUp(mReadActivity);
            }
        }

    }
}
