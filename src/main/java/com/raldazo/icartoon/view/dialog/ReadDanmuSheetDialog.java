/*
 * Lets a reader of a comic chapter type and post a danmu comment from a bottom sheet shown over
 * ReadActivity. The constructor inflates the layout, binds views through ButterKnife and picks the
 * font color. VIP users get a row of eight swatches whose choice is saved under SAVE_DANMU_COLOR;
 * other users always use the first color. Typing updates the remaining-characters counter and the
 * send button's look. The send button or a keyboard submit runs sendbarrage, which gates the
 * request before send posts it and, on success, adds the message to the activity's danmu view.
 */
package com.raldazo.icartoon.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import com.canyinghao.candialog.BaseBottomSheetDialog;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.ComicBean;
import com.raldazo.icartoon.model.ReadBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.mine.LoginAccountUpActivity;
import com.raldazo.icartoon.ui.read.ReadActivity;
import com.raldazo.icartoon.utils.PreferenceUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.utils.screen.AutoLayoutConifg;
import com.raldazo.icartoon.view.danmu.DanmuInfo;

public class ReadDanmuSheetDialog extends BaseBottomSheetDialog {
    /**
     * Color strings indexed in the same order as the swatch views fl1 to fl8; index 0 is used by
     * non-VIP users and when the saved index is too large.
     */
    public static String[] DANMU_FONT_COLORS = {"ffffff", "ff3246", "fc7669", "ffc323", "7ed321", "31dde9", "3bafff", "ff84fc"};
    /**
     * The constructor casts its context to this type, so the dialog must be created from a
     * ReadActivity.
     */
    private ReadActivity activity;
    /**
     * Chosen entry of DANMU_FONT_COLORS; it is sent as fontColor and copied into the DanmuInfo
     * added after a successful send.
     */
    private String currentStr;
    @BindView(R.id.et_danmu)
    AppCompatEditText etDanmu;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.ll_color)
    LinearLayout llColor;
    @BindView(R.id.fl_1)
    FrameLayout fl1;
    @BindView(R.id.fl_2)
    FrameLayout fl2;
    @BindView(R.id.fl_3)
    FrameLayout fl3;
    @BindView(R.id.fl_4)
    FrameLayout fl4;
    @BindView(R.id.fl_5)
    FrameLayout fl5;
    @BindView(R.id.fl_6)
    FrameLayout fl6;
    @BindView(R.id.fl_7)
    FrameLayout fl7;
    @BindView(R.id.fl_8)
    FrameLayout fl8;
    private View view;
    /**
     * Swatches in the same order as DANMU_FONT_COLORS, so a swatch's array index is its color
     * index.
     */
    private View[] views;

    public ReadDanmuSheetDialog(Context context) {
        super(context, R.style.sheetDialog_Edit);
        this.activity = (ReadActivity) context;
        view = LayoutInflater.from(context).inflate(R.layout.view_read_danmu_send, null);
        setContentView(view);

        ButterKnife.bind(this, view);
        // Built only after bind, because the swatch fields are null until ButterKnife fills them.
        views = new View[]{fl1, fl2, fl3, fl4, fl5, fl6, fl7, fl8};

        setCancelable(false);
        setCanceledOnTouchOutside(true);
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean != null && Utils.isVip(userBean.is_card_vip)) {
            llColor.setVisibility(View.VISIBLE);
            // The saved index defaults to 0; a stored 3, for example, borders fl4 and selects
            // DANMU_FONT_COLORS[3].
            int saveColor = PreferenceUtil.getInt("SAVE_DANMU_COLOR", 0, context);
            if (saveColor < views.length) {
                views[saveColor].setBackgroundResource(R.drawable.drawable_danmu_border_shape);
                currentStr = DANMU_FONT_COLORS[saveColor];
            } else {
                fl1.setBackgroundResource(R.drawable.drawable_danmu_border_shape);
                currentStr = DANMU_FONT_COLORS[0];
            }
        } else {
            llColor.setVisibility(View.GONE);
            currentStr = DANMU_FONT_COLORS[0];
        }
        // Starts in the inactive look because the edit text is empty; onTextChanged switches it as
        // text is typed.
        tvSend.setBackgroundResource(R.drawable.drawable_read_danmu_send_no);

        // Any dismissal, including the one made in send, brings back the activity's danmu view and
        // navigation bar unless the activity is finishing.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (activity != null && !activity.isFinishing()) {
                    activity.getController().showDanmuView();
                    activity.setNavigationBar();
                }
            }
        });
        for (int i = 0; i < views.length; i++) {
            final int finalI = i;
            views[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With eight swatches and eight colors the modulo leaves the index unchanged:
                    // tapping fl3 gives finalI 2, color index 2, and 2 is what gets saved.
                    currentStr = DANMU_FONT_COLORS[finalI % DANMU_FONT_COLORS.length];
                    // Clears the border from every swatch before drawing it on the tapped one, so
                    // only one swatch looks selected.
                    for (View colorView : views) {
                        colorView.setBackgroundColor(0);
                    }
                    PreferenceUtil.putInt("SAVE_DANMU_COLOR", finalI, context);
                    view.setBackgroundResource(R.drawable.drawable_danmu_border_shape);
                }
            });
        }


    }


    @Override
    public void show() {
        try {
            // The content view's parent is the sheet container. The catch covers
            // BottomSheetBehavior.from throwing when that parent carries no bottom sheet behavior;
            // the sheet then shows with its default settings.
            View coordinatorLayout = (View) view.getParent();
            if (coordinatorLayout != null) {
                coordinatorLayout.setBackgroundResource(R.color.colorTransparent);
                final BottomSheetBehavior behavior = BottomSheetBehavior.from(coordinatorLayout);
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                // A peek height equal to the screen height makes the collapsed state show the
                // whole sheet.
                behavior.setPeekHeight(AutoLayoutConifg.getInstance().getScreenHeight());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        super.show();
        // Focus and the soft keyboard are requested 300 ms after showing, once the window is up;
        // the null check guards against etDanmu having been cleared by unbind.
        etDanmu.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (etDanmu != null) {
                    etDanmu.requestFocus();
                }
                Utils.showSoftInput(activity);
            }
        }, 300);
    }

    @OnTextChanged(R.id.et_danmu)
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Counts trimmed text, so leading or trailing spaces don't use up the limit: " hi " trims
        // to "hi" and shows "18 / 20".
        String msg = s.toString().trim();
        tvNum.setText((20 - msg.length()) + " / 20");
        // Only the background changes here; tvSend stays clickable, and empty text is turned away
        // later in sendbarrage.
        if (!TextUtils.isEmpty(msg)) {
            tvSend.setBackgroundResource(R.drawable.drawable_read_danmu_send);
        } else {
            tvSend.setBackgroundResource(R.drawable.drawable_read_danmu_send_no);
        }
    }


    @OnEditorAction(R.id.et_danmu)
    public boolean onEditorAction(final TextView v, int actionId, KeyEvent event) {
        String msg = v.getText().toString().trim();
        // Send, done, go and search actions and a hardware Enter key all count as submit;
        // returning true consumes them.
        if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_SEARCH
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            // tvSend is disabled while a request is in flight, which blocks a second submit from
            // the keyboard.
            if (tvSend.isEnabled()) {
                sendbarrage(v, msg);
            }
            return true;
        }

        return false;
    }


    @OnClick(R.id.tv_send)
    public void click(final View view) {
        Utils.noMultiClick(view);
        sendbarrage(view, etDanmu.getText().toString().trim());
    }

    /**
     * Each check stops the send: empty text does nothing, a missing user or a "device" user is
     * sent to LoginAccountUpActivity, a true Utils.verifyYoungModeComment blocks it, and no
     * network shows an error.
     */
    public void sendbarrage(View view, String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null || "device".equalsIgnoreCase(userBean.type)) {
            LoginAccountUpActivity.startActivity(activity);
            return;
        }
        if (Utils.verifyYoungModeComment(activity)) {
            return;
        }
        if (!PhoneHelper.getInstance().isNetworkAvailable()) {
            PhoneHelper.getInstance().show(R.string.msg_network_error);
            return;
        }
        if (activity != null && !activity.isFinishing()) {
            send(msg, userBean);
        }
    }


    private void send(final String msg, final UserBean userBean) {
        if (activity != null && !activity.isFinishing()) {
            final ComicBean comicBean = activity.getComicBean();
            final ReadBean readBean = activity.getCurrentReadBean();
            // Both the comic and the current read position are needed; without either, nothing is
            // sent and the button stays enabled.
            if (comicBean == null || readBean == null) {
                return;
            }
            // The sheet is dismissed before the request starts, while the progress dialog stays up
            // until one of the callbacks cancels it.
            tvSend.setEnabled(false);
            activity.showProgressDialog("");
            dismiss();
            // sourceId joins comic and chapter ids with an underscore, and pageId turns the
            // 0-based itemPosition into a 1-based page: itemPosition 4 is sent as "5".
            CanOkHttp.getInstance().addHeader("access-token", userBean.access_token)
                    .add("sourceId", comicBean.comic_id + "_" + readBean.chapter_id)
                    .add("pageId", String.valueOf(readBean.itemPosition + 1))
                    .add("timeStamp", "" + System.currentTimeMillis())
                    .add("fontColor", currentStr)
                    .add("uId", userBean.Uid)
                    .add("isVIP", "" + userBean.is_card_vip)
                    .add("msg", msg)
                    .url(Utils.getInterfaceApi("send_danmu")).setTag(activity).post().setCallBack(new CanSimpleCallBack() {
                @Override
                public void onResponse(Object response) {
                    super.onResponse(response);
                    // etDanmu is checked because the reply can arrive after unbind has cleared the
                    // fields.
                    if (activity != null && !activity.isFinishing() && etDanmu != null) {
                        tvSend.setEnabled(true);

                        etDanmu.setText("");
                        activity.cancelProgressDialog();
                        if (isShowing()) {
                            dismiss();
                        }
                        String str = "";
                        boolean isSuccess = false;
                        ResultBean resultBean = Utils.getResultBean(response);
                        if (resultBean != null) {
                            str = resultBean.msg;
                            // Status 0 is the only success; any other status, or a null result,
                            // ends in the failure message.
                            if (resultBean.status == 0) {
                                isSuccess = true;
                                // If danmu display was off, a successful send turns it on so the
                                // new message can be seen.
                                if (!SetConfigBean.isShowDanmu(activity)) {
                                    SetConfigBean.putShowDanmu(activity, true);
                                    activity.refreshDanmuInfo(true);
                                }
                                activity.getController().resetDanmuView(true);
                                // Built from the values just sent and added for the current read
                                // position, so the message appears without reloading from the
                                // server.
                                DanmuInfo danmuInfo = new DanmuInfo();
                                danmuInfo.msg = msg;
                                danmuInfo.uId = userBean.Uid;
                                danmuInfo.fontColor = currentStr;
                                danmuInfo.isVIP = userBean.is_card_vip;
                                activity.addDanmuInfo(readBean, danmuInfo, userBean);

                            }
                        }
                        if (!isSuccess) {
                            // Shows the server's msg when present, otherwise the generic failure
                            // string.
                            PhoneHelper.getInstance().show(TextUtils.isEmpty(str) ? activity.getString(R.string.danmu_send_fail) : str);
                        } else {
                            PhoneHelper.getInstance().show(R.string.danmu_send_success);
                        }
                    }

                }

                @Override
                public void onFailure(int errorType, int statusCode, String errorMsg) {
                    super.onFailure(errorType, statusCode, errorMsg);
                    // Every failure re-enables the button and hides the progress dialog; only the
                    // typed text and the message shown depend on errorType.
                    if (activity != null && !activity.isFinishing()) {
                        tvSend.setEnabled(true);
                        activity.cancelProgressDialog();
                        // error type 2 is treated as a network failure: keep the typed text
                        if (errorType != 2) {
                            etDanmu.setText("");
                            if (isShowing()) {
                                dismiss();
                            }
                        }

                        PhoneHelper.getInstance().show(errorType == 2 ? R.string.msg_network_error : R.string.danmu_send_fail);


                    }

                }
            });
        }


    }
}
