/*
 * Shows an app-update prompt with new and current version lines, a message, an update button, a
 * second button and a close icon. The constructor inflates one of two layouts, looks up the views
 * and sizes the close icon. Callers then chain the setters, each of which returns the dialog, and
 * call show. The back key and outside taps cannot close it, so closing depends entirely on the
 * listeners the caller attaches.
 */
package com.raldazo.icartoon.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.canyinghao.candialog.CanAppCompatDialog;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.utils.Utils;

public class UpdateDialog extends CanAppCompatDialog {

    private Activity activity;
    private TextView tvVersionNew;
    private TextView tvVersionCurrent;
    private TextView tvMsg;

    private ImageView ivCancel;
    private TextView tvUpdate;
    private TextView tvOther;


    public UpdateDialog(Context context) {
        super(context, R.style.Transparent);

        // The context must be an Activity; any other Context fails this cast with a
        // ClassCastException.
        activity = (Activity) context;
        setOwnerActivity(activity);

        initView();
    }

    public void initView() {
        int layout = R.layout.view_update_new;
        // Uses the alternate layout when PlatformBean.isKmh() is true. Both layouts must contain
        // every id looked up below, or the later calls on those views fail.
        if (PlatformBean.isKmh()) {
            layout = R.layout.view_update_new_kmh;
        }
        View view = LayoutInflater.from(getContext()).inflate(layout, null);
        setContentView(view);

        tvVersionNew = findViewById(R.id.tv_version_new);
        tvVersionCurrent = findViewById(R.id.tv_version_current);
        tvMsg = findViewById(R.id.tv_msg);

        ivCancel = findViewById(R.id.iv_cancel);
        tvUpdate = findViewById(R.id.tv_update);
        tvOther = findViewById(R.id.tv_other);

        TextView tvWifi = findViewById(R.id.tv_wifi_hint);
        // An error while parsing or setting the hint text is caught and printed, so the rest of
        // the setup still runs.
        try {
            tvWifi.setText(Html.fromHtml(getContext().getString(R.string.update_hint_wifi)));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // The cast assumes the close icon sits directly inside a FrameLayout in both layouts.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivCancel.getLayoutParams();
        if (Utils.isMaxLOLLIPOP()) {
            // The icon is pushed down by the status bar height plus 16 dp only when
            // Utils.isMaxLOLLIPOP() returns true. The 24 dp square size below applies in every
            // case.
            layoutParams.topMargin = PhoneHelper.getInstance().getStatusBarHeight() + PhoneHelper.getInstance().dp2Px(16);
        }
        layoutParams.width = PhoneHelper.getInstance().dp2Px(24);
        layoutParams.height = PhoneHelper.getInstance().dp2Px(24);
        ivCancel.setLayoutParams(layoutParams);

        // With both flags off, neither the back key nor a tap outside dismisses the dialog, and no
        // button here dismisses it by itself.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

    }

    /**
     * 设置关闭按钮是否可见
     */
    public UpdateDialog setImageCancelVisibility(boolean visibility) {
        ivCancel.setVisibility(visibility ? View.VISIBLE : View.GONE);
        return this;
    }


    /**
     * 设置关闭按钮监听事件
     */
    public UpdateDialog setImageCancelListener(View.OnClickListener listener) {
        ivCancel.setOnClickListener(listener);
        return this;
    }

    public UpdateDialog setMessage(CharSequence msg) {
        tvMsg.setText(msg);
        return this;
    }

    public UpdateDialog setVersion(String versionNew, String versionCurrent) {
        tvVersionNew.setText(getContext().getString(R.string.update_new_version, versionNew));
        tvVersionCurrent.setText(getContext().getString(R.string.update_current_version, versionCurrent));
        return this;
    }

    /**
     * Takes a string resource id, not literal text.
     */
    public UpdateDialog setNegativeButtonText(int txt) {
        tvOther.setText(txt);
        return this;
    }

    /**
     * Takes a color resource id, which is resolved through the context's resources before it is
     * applied.
     */
    public UpdateDialog setNegativeButtonTextColor(int color) {
        tvOther.setTextColor(getContext().getResources().getColor(color));
        return this;
    }

    public UpdateDialog setNegativeButtonListener(View.OnClickListener listener) {
        tvOther.setOnClickListener(listener);
        return this;
    }

    public UpdateDialog setNegativeButton(CharSequence text, final View.OnClickListener listener) {

        tvOther.setText(text);
        tvOther.setOnClickListener(listener);

        return this;
    }

    public UpdateDialog setNegativeButton(int textId, final View.OnClickListener listener) {

        tvOther.setText(textId);
        tvOther.setOnClickListener(listener);

        return this;
    }

    public UpdateDialog setPositiveButton(CharSequence text, final View.OnClickListener listener) {

        tvUpdate.setText(text);
        tvUpdate.setOnClickListener(listener);

        return this;
    }

    public UpdateDialog setPositiveButton(int textId, final View.OnClickListener listener) {

        tvUpdate.setText(textId);
        tvUpdate.setOnClickListener(listener);

        return this;
    }

    /**
     * Any Throwable from showing the window is printed and swallowed, so callers get no signal
     * that the dialog did not appear.
     */
    @Override
    public void show() {
        try {
            super.show();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

}
