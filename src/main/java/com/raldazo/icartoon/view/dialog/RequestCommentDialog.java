/*
 * Offers three buttons: one that calls gotoMarket, one that opens UserFeedBackNewActivity, and
 * close. Each choice updates a stored request-comment count. The constructor picks a Kmh, Iym or
 * default layout, binds it, and makes the dialog closable only through those buttons. Every button
 * dismisses the dialog first and then updates the stored value.
 */
package com.raldazo.icartoon.view.dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.candialog.CanAppCompatDialog;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.ui.mine.UserFeedBackNewActivity;
import com.raldazo.icartoon.utils.Utils;

public class RequestCommentDialog extends CanAppCompatDialog {

    @BindView(R.id.btn_good)
    Button mBtnGood;
    @BindView(R.id.btn_suggest)
    Button mBtnSuggest;
    @BindView(R.id.btn_close)
    Button mBtnClose;
    @BindView(R.id.ll_content)
    LinearLayout mLlContent;
    /**
     * Holds the Activity passed in; it serves as the context for the stored settings, the
     * gotoMarket call and the feedback screen.
     */
    private Activity mContext;


    public RequestCommentDialog(Activity context) {
        super(context, R.style.CustomDialog);
        mContext = context;
        int layoutId = R.layout.dialog_request_comment;
        if (PlatformBean.isKmh()) {
            layoutId = R.layout.dialog_request_comment_kmh;
        } else if(PlatformBean.isIym()){
            layoutId = R.layout.dialog_request_comment_iym;
        }
        View mView = LayoutInflater.from(mContext).inflate(layoutId, null);
        setContentView(mView);
        ButterKnife.bind(this, mView);

        // With both flags off, the back key and outside taps do nothing, so one of the buttons
        // must be used to close the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // The same background drawables are applied over whichever layout variant was chosen.
        mLlContent.setBackgroundDrawable(App.getInstance().getResources().getDrawable(R.drawable.shape_sign_success_dialog_bg));
        mBtnGood.setBackgroundDrawable(App.getInstance().getResources().getDrawable(R.drawable.selector_button_request_comment));
        mBtnSuggest.setBackgroundDrawable(App.getInstance().getResources().getDrawable(R.drawable.selector_button_request_comment));
        mBtnClose.setBackgroundDrawable(App.getInstance().getResources().getDrawable(R.drawable.selector_button_request_comment));

    }

    @OnClick({R.id.btn_good, R.id.btn_suggest, R.id.btn_close})
    public void onClick(View view) {
        dismiss();
        if (view.getId() == R.id.btn_good) {
            // Both the first and second buttons store 700, the same value the close button ends
            // on.
            SetConfigBean.putShowRequestCommentTimes(mContext, 700);
            PhoneHelper.getInstance().gotoMarket(mContext);
        } else if (view.getId() == R.id.btn_suggest) {
            SetConfigBean.putShowRequestCommentTimes(mContext, 700);
            Utils.startActivity(view, mContext, new Intent(mContext, UserFeedBackNewActivity.class));
        } else if (view.getId() == R.id.btn_close) {
            // Close steps the stored value through a fixed sequence: 50 becomes 150, 150 becomes
            // 300, and any other value, including 300 or 700, becomes 700.
            int times = SetConfigBean.getShowRequestCommentTimes(mContext);
            switch (times) {
                case 50: {
                    SetConfigBean.putShowRequestCommentTimes(mContext, 150);
                    break;
                }
                case 150: {
                    SetConfigBean.putShowRequestCommentTimes(mContext, 300);
                    break;
                }
                default: {
                    SetConfigBean.putShowRequestCommentTimes(mContext, 700);
                    break;
                }
            }
        }
    }
}
