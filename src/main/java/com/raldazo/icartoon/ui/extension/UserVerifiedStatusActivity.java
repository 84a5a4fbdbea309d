/*
 * Shows the result of an identity check: startActivity passes an int under the key "intent_goto",
 * and initView picks one status image and text for 0 and another for any other value. It also
 * turns the agreement text under the status into two tappable links that open web pages for
 * Constants.user_agreement and Constants.user_ysxy. Views are bound by ButterKnife after the
 * content view is set.
 */
package com.raldazo.icartoon.ui.extension;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.ui.WebActivity;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

/**
 * 实名认证状态
 */
@Deprecated
public class UserVerifiedStatusActivity extends SwipeBackActivity {

    @BindView(6537)
    MyToolBar myToolBar;
    @BindView(5481)
    ImageView ivStatus;
    @BindView(8929)
    TextView tvStatus;
    @BindView(8664)
    TextView tvPrivacy;

    /**
     * Status read from the intent; only zero versus non-zero matters.
     */
    private int status;

    public static void startActivity(Context context, int intent_goto) {
        Intent intent = new Intent(context, UserVerifiedStatusActivity.class);
        intent.putExtra("intent_goto", intent_goto);
        // The extra travels in the intent, so the status survives the activity being recreated
        // from it.
        Utils.startActivity(null, context, intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_user_verified_status);
        // Binding must follow setContentView, or the lookups would find no views.
        ButterKnife.bind(this);
        myToolBar.setTextCenter(R.string.extension_user_verified);

        // A missing extra gives 0, which selects the first branch below.
        status = getIntent().getIntExtra("intent_goto", 0);
        initAgreement();
        if (status == 0) {
            ivStatus.setImageResource(R.mipmap.pic_shop_chenggong);
            tvStatus.setText(getString(R.string.extension_verified_status));
        } else {
            ivStatus.setImageResource(R.mipmap.pic_shop_chenggong2);
            tvStatus.setText(getString(R.string.extension_verified_status2));
        }
    }

    @Override
    public void initListener(Bundle savedInstanceState) {

    }

    /**
     * The text must be at least 7 characters long: spans cover indices 0 to 5 and 7 to the end,
     * leaving index 6 unstyled as a separator, and a shorter string makes setSpan throw
     * IndexOutOfBoundsException.
     */
    private void initAgreement() {
        SpannableString spanString = new SpannableString(getString(R.string.extension_verified_deal2));
        // Two separate span objects are needed because setting the same span object a second time
        // moves it instead of adding a copy.
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FC6976"));
        ForegroundColorSpan span2 = new ForegroundColorSpan(Color.parseColor("#FC6976"));
        spanString.setSpan(span, 0, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spanString.setSpan(span2, 7, spanString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // With an empty or null address the tap does nothing.
                if (!TextUtils.isEmpty(Constants.user_agreement)) {
                    WebActivity.startActivity(context, widget, Constants.user_agreement, false, false, true);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Removes only the link underline; the colour comes from the ForegroundColorSpan
                // set on the same range.
                ds.setUnderlineText(false);
            }
        }, 0, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        spanString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (!TextUtils.isEmpty(Constants.user_ysxy)) {
                    WebActivity.startActivity(context, widget, Constants.user_ysxy, false, false, true);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false); //去掉下划线
            }
        }, 7, spanString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView does not deliver taps to the ClickableSpans.
        tvPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
        tvPrivacy.setHighlightColor(Color.parseColor("#36969696"));  //设置点击时的高亮颜色
        // The text is set last, after the spans and the movement method are in place.
        tvPrivacy.setText(spanString);
    }
}
