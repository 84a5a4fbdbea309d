/*
 * Shows a full-screen, non-cancelable privacy prompt whose layout and link color depend on the
 * platform flags, with two clickable links that open web pages in WebActivity. OK runs the
 * caller's OK listener and dismisses. Cancel does not call the cancel listener itself; it opens
 * PrivacyPolicyConfirmDialog with both listeners, then dismisses this dialog. The back key is
 * ignored, so these two buttons are the only user way out.
 */
package com.raldazo.icartoon.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.canyinghao.candialog.CanAppCompatDialog;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.ui.WebActivity;

public class PrivacyPolicyDialog extends CanAppCompatDialog {

    private TextView tvOk;
    private TextView tvCancel;
    private TextView tvPrivacy;
    private View.OnClickListener onOkClickListener;
    private View.OnClickListener onCancelClickListener;
    private Context activity;

    public PrivacyPolicyDialog(Context context) {
        super(context, R.style.privacyDialog);
        this.activity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // The default layout is replaced when isSmh is true, otherwise when isKmh is true; isSmh
        // wins if both hold.
        int res = R.layout.dialog_privacy_policy;
        if (PlatformBean.isSmh()) {
            res = R.layout.dialog_privacy_policy_smh;
        } else if (PlatformBean.isKmh()) {
            res = R.layout.dialog_privacy_policy_kmh;
        }
        setContentView(res);
        Window window = getWindow();
        if (null != window) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);//控制dialog宽度
            window.setBackgroundDrawableResource(R.drawable.transparent_bg);
        }


        tvOk = (TextView) findViewById(R.id.tv_ok);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onOkClickListener != null)
                    onOkClickListener.onClick(v);

                dismiss();
            }
        });

        tvPrivacy = (TextView) findViewById(R.id.tv_privacy);
        // The 16-character text splits into 4 leading characters, the 6-character privacy policy
        // title at 4..10 and the 6-character user agreement title at 10..16; this split is where
        // the length - 6 offsets come from.
        SpannableString spannableString = new SpannableString("点击查看《隐私政策》《用户协议》");
        ForegroundColorSpan ss = new ForegroundColorSpan(Color.parseColor("#FC6976"));
        ForegroundColorSpan ss1 = new ForegroundColorSpan(Color.parseColor("#FC6976"));
        if (PlatformBean.isSmh()) {
            ss = new ForegroundColorSpan(Color.parseColor("#8866DD"));
            ss1 = new ForegroundColorSpan(Color.parseColor("#8866DD"));
        }
        spannableString.setSpan(ss1, "点击查看《隐私政策》《用户协议》".length() - 6, "点击查看《隐私政策》《用户协议》".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(ss, 4, "点击查看《隐私政策》《用户协议》".length() - 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Each title gets a color span and a clickable span over the same range. A click opens the
        // matching Constants URL only when that URL is non-empty; otherwise the tap does nothing.
        ClickableSpan clickableSpan1 = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                if (!TextUtils.isEmpty(Constants.user_agreement)) {
                    //用户协议
                    WebActivity.startActivity(activity, widget, Constants.user_agreement, false, false, true);
                }

            }

            // Overriding without calling super drops ClickableSpan's default link color and
            // underline, so the color comes only from the ForegroundColorSpan on the same range.
            @Override
            public void updateDrawState(TextPaint ds) {
                //去除下划线
                ds.setUnderlineText(false);
            }
        };
        spannableString.setSpan(clickableSpan1, "点击查看《隐私政策》《用户协议》".length() - 6, "点击查看《隐私政策》《用户协议》".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan clickableSpan = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                if (!TextUtils.isEmpty(Constants.user_ysxy)) {
                    WebActivity.startActivity(activity, widget, Constants.user_ysxy, false, false, true);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                //去除下划线
                ds.setUnderlineText(false);
            }
        };
        spannableString.setSpan(clickableSpan, 4, "点击查看《隐私政策》《用户协议》".length() - 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod makes the ClickableSpans respond to taps; the highlight color tints a
        // link while it is pressed.
        tvPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
        tvPrivacy.setHighlightColor(Color.parseColor("#36969696"));
        tvPrivacy.setText(spannableString);

        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The follow-up dialog gets the OK and cancel listeners as they stand at tap time,
                // so setting them after Cancel is tapped does not reach it.
                PrivacyPolicyConfirmDialog dialog = new PrivacyPolicyConfirmDialog(activity);
                dialog.setOnOkClickListener(onOkClickListener);
                dialog.setOnCancelClickListener(onCancelClickListener);
                dialog.showManager();

                dismiss();
            }
        });
    }

    public void setOnOkClickListener(View.OnClickListener onOkClickListener) {
        this.onOkClickListener = onOkClickListener;
    }

    public void setOnCancelClickListener(View.OnClickListener onCancelClickListener) {
        this.onCancelClickListener = onCancelClickListener;
    }

    @Override
    public void onBackPressed() {

    }
}
