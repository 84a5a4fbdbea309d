/*
 * Shows a notice dialog built from a MsgNoticeBodyBean: the title and content are rendered from
 * HTML, an optional button opens target_url in WebActivity, and a close icon dismisses it. The
 * constructor reports a popup view event through UMengHelper, and the button and close icon each
 * report a click event through the same helper before acting.
 */
package com.raldazo.icartoon.view.dialog;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.candialog.BaseAppCompatDialog;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.db.MsgNoticeBodyBean;
import com.raldazo.icartoon.ui.WebActivity;
import com.raldazo.icartoon.view.draweetextview.CustomMovementMethod;

/**
 * Extends BaseAppCompatDialog and is styled with R.style.book_dialog; the four annotated view
 * fields stay null until ButterKnife.bind runs in the constructor.
 */
public class IMContentDialog extends BaseAppCompatDialog {
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_sure)
    TextView tvSure;

    /**
     * The notice is kept so that umengClick, which has no parameter for it, can read its title and
     * target_url.
     */
    MsgNoticeBodyBean mNoticeBody;

    public IMContentDialog(final Context context, MsgNoticeBodyBean noticeBody) {
        super(context, R.style.book_dialog);
        mNoticeBody = noticeBody;
        // The layout is inflated with no parent, then set as content; ButterKnife.bind must come
        // after this and before any of the view fields are touched.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_im_content, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        // Taps outside the dialog do not close it; only the close icon, or the button when
        // target_url is set, dismiss it.
        setCanceledOnTouchOutside(false);
        tvTitle.setText(Html.fromHtml(noticeBody.title));
        // The movement method is installed before the HTML content is set on tvContent.
        tvContent.setMovementMethod(CustomMovementMethod.getInstance());
        tvContent.setText(Html.fromHtml(noticeBody.content));

        // A null or empty btn_title hides the button with GONE, so it also takes no layout space.
        if (TextUtils.isEmpty(noticeBody.btn_title)) {
            tvSure.setVisibility(View.GONE);
        } else {
            tvSure.setVisibility(View.VISIBLE);
            tvSure.setText(noticeBody.btn_title);
            // The click event is reported every time, but WebActivity opens and the dialog closes
            // only when target_url is non-empty; otherwise the tap has no further effect.
            tvSure.setOnClickListener(v -> {
                umengClick("跳转按钮点击", false);
                if (!TextUtils.isEmpty(noticeBody.target_url)) {
                    WebActivity.startActivity(context, v, noticeBody.target_url);
                    dismiss();
                }
            });
        }

        // The view event is sent once per construction, not on each show.
        umengClick("", true);
    }

    /**
     * Logs the close click before dismissing, so the event is sent while the dialog is still
     * showing.
     */
    @OnClick(R.id.iv_close)
    public void click(View view) {
        umengClick("关闭按钮点击", false);
        dismiss();
    }

    //数据埋点
    private void umengClick(String eventName, boolean isShow) {
        // With isShow true, eventName is ignored and onEventPopupView is called; otherwise
        // onEventPopupClick gets eventName. An empty title falls back to a fixed label for the
        // first argument, while the raw title is still passed last. Any Throwable is caught and
        // printed, so a reporting failure never reaches the constructor or click handlers.
        try {
            if (mNoticeBody != null) {
                String title = !TextUtils.isEmpty(mNoticeBody.title) ? mNoticeBody.title : "文字弹窗";
                if (isShow) {
                    UMengHelper.getInstance().onEventPopupView(title, IMContentDialog.class.getName(), "", mNoticeBody.target_url, mNoticeBody.title);
                } else {
                    UMengHelper.getInstance().onEventPopupClick(title, IMContentDialog.class.getName(), eventName, mNoticeBody.target_url, "", mNoticeBody.title);
                }
            }
        }catch (Throwable thr){
            thr.printStackTrace();
        }
    }
}
