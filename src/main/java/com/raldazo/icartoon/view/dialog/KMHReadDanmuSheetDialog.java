/*
 * A bottom sheet shown over ReadActivity, where the user types a danmu message, picks a font
 * colour and posts it to the server. The constructor inflates and binds the layout, restores the
 * saved colour index for VIP users and wires the colour swatches. show() opens the sheet and
 * raises the keyboard. Typing updates the counter and the send label. Both the keyboard action and
 * the send button go through sendbarrage(), which checks several gates before send() posts the
 * request. send() dismisses the dialog first, so the dismiss listener hands the danmu layer back
 * to the activity while the request runs, and on success the new danmu is added locally.
 */
package com.raldazo.icartoon.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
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
import com.canyinghao.caneffect.CanShadowDrawable;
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

public class KMHReadDanmuSheetDialog extends BaseBottomSheetDialog {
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
    @BindView(R.id.iv_1)
    View iv1;
    @BindView(R.id.iv_2)
    View iv2;
    @BindView(R.id.iv_3)
    View iv3;
    @BindView(R.id.iv_4)
    View iv4;
    @BindView(R.id.iv_5)
    View iv5;
    @BindView(R.id.iv_6)
    View iv6;
    @BindView(R.id.iv_7)
    View iv7;
    @BindView(R.id.iv_8)
    View iv8;

    /**
     * Swatch containers; index i pairs with ivs[i] and DANMU_FONT_COLORS[i], so all three arrays
     * must keep the same order and length.
     */
    private View[] views;
    /**
     * Selection markers; exactly one is made visible at a time to mark the chosen swatch.
     */
    private View[] ivs;
    /**
     * Hex colours without a leading '#', sent as-is in the fontColor parameter and stored on the
     * local DanmuInfo.
     */
    public static String[] DANMU_FONT_COLORS = {"ffffff", "ff3246", "fc7669", "ffc323", "7ed321", "31dde9", "3bafff", "ff84fc"};
    /**
     * Hex of the colour that send() will use; set in the constructor and changed by swatch taps.
     */
    private String currentStr;
    private ReadActivity activity;
    private View view;

    public KMHReadDanmuSheetDialog(Context context) {
        super(context, R.style.sheetDialog_Edit);
        // The cast requires the dialog to be created with a ReadActivity, otherwise the
        // constructor throws ClassCastException.
        this.activity = (ReadActivity) context;
        view = LayoutInflater.from(context).inflate(R.layout.kmh_view_read_danmu_send, null);
        setContentView(view);
        ButterKnife.bind(this, view);

        CanShadowDrawable.Builder.on(view)
                .radius(PhoneHelper.getInstance().dp2Px(10))
                .corners(3)
                .shadowColor(Color.parseColor("#33000000"))
                .bgColor(App.getInstance().getResources().getColor(R.color.themeWhite))
                .shadowRange(PhoneHelper.getInstance().dp2Px(2))
                .offsetTop(PhoneHelper.getInstance().dp2Px(2))
                .create();

        views = new View[]{fl1, fl2, fl3, fl4, fl5, fl6, fl7, fl8};
        ivs = new View[]{iv1, iv2, iv3, iv4, iv5, iv6, iv7, iv8};
        setCancelable(false);
        setCanceledOnTouchOutside(true);

        UserBean userBean = App.getInstance().getUserBean();
        // Only VIP users see the palette and get a restored choice.
        if (userBean != null && Utils.isVip(userBean.is_card_vip)) {
            llColor.setVisibility(View.VISIBLE);
            for (View iv : ivs) {
                iv.setVisibility(View.GONE);
            }
            // The stored value is an index, not a colour. A saved 3 selects "ffc323" and shows
            // iv4, while a saved 9 is out of range and falls back to index 0.
            int select = PreferenceUtil.getInt("SAVE_DANMU_COLOR", 0, context);
            if (select < views.length) {
                currentStr = DANMU_FONT_COLORS[select];
                ivs[select].setVisibility(View.VISIBLE);
            } else {
                currentStr = DANMU_FONT_COLORS[0];
                ivs[0].setVisibility(View.VISIBLE);
            }
            // Only the first swatch gets this shadow.
            CanShadowDrawable.Builder.on(fl1)
                    .radius(PhoneHelper.getInstance().dp2Px(20))
                    .shadowColor(Color.parseColor("#33000000"))
                    .shadowRange(PhoneHelper.getInstance().dp2Px(1))
                    .offsetTop(PhoneHelper.getInstance().dp2Px(1))
                    .offsetBottom(PhoneHelper.getInstance().dp2Px(1))
                    .offsetLeft(PhoneHelper.getInstance().dp2Px(1))
                    .offsetRight(PhoneHelper.getInstance().dp2Px(1))
                    .create();
        } else {
            // Non-VIP users always send the first colour, and any saved index is ignored.
            llColor.setVisibility(View.GONE);
            currentStr = DANMU_FONT_COLORS[0];
        }

        // Starts greyed because the input is empty; onTextChanged switches the colour once text
        // appears.
        tvSend.setTextColor(activity.getResources().getColor(R.color.colorBlack9));
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Dismissal happens both on user close and at the start of send(). Either way the
                // reader's danmu view and navigation bar come back, unless the activity is already
                // finishing.
                if (activity != null && !activity.isFinishing()) {
                    activity.getController().showDanmuView();
                    activity.setNavigationBar();
                }
            }
        });

        for (int i = 0; i < views.length; i++) {
            final int finalIndex = i;
            views[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // finalIndex runs 0..7 and the palette has 8 entries, so the modulo leaves the
                    // index unchanged.
                    currentStr = DANMU_FONT_COLORS[finalIndex % DANMU_FONT_COLORS.length];
                    for (View iv : ivs) {
                        iv.setVisibility(View.GONE);
                    }
                    ivs[finalIndex].setVisibility(View.VISIBLE);
                    // Persists the index that the constructor reads back the next time the dialog
                    // is built.
                    PreferenceUtil.putInt("SAVE_DANMU_COLOR", finalIndex, context);
                }
            });
        }
    }

    /**
     * Sets the peek height to the full screen height so the collapsed sheet shows the whole
     * layout. Any error in this setup is printed and the dialog still shows.
     */
    @Override
    public void show() {
        try {
            View parent = (View) view.getParent();
            if (parent != null) {
                parent.setBackgroundResource(R.color.colorTransparent);
                BottomSheetBehavior behavior = BottomSheetBehavior.from(parent);
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                behavior.setPeekHeight(AutoLayoutConifg.getInstance().getScreenHeight());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        super.show();
        // The 300 ms delay gives the window time to attach before focus is requested and the soft
        // keyboard is opened; etDanmu is null-checked in case the bindings are cleared by then.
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

    /**
     * Counts the trimmed text, so "  ab " shows "2 / 20". The counter only displays the number and
     * does not limit input.
     */
    @OnTextChanged(R.id.et_danmu)
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String str = s.toString().trim();
        tvNum.setText(str.length() + " / 20");
        // Blank or whitespace-only text greys the send label; sendbarrage ignores such text
        // anyway.
        if (TextUtils.isEmpty(str)) {
            tvSend.setTextColor(activity.getResources().getColor(R.color.colorBlack9));
        } else {
            tvSend.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
        }
    }

    /**
     * Treats search, done, go, send or a raw Enter key as submit. It returns true even when tvSend
     * is disabled during a pending request, so the key is consumed without a second send.
     */
    @OnEditorAction(R.id.et_danmu)
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        String danmuStr = v.getText().toString().trim();
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO
                || actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            if (tvSend.isEnabled()) {
                sendbarrage(v, danmuStr);
            }
            return true;
        }
        return false;
    }

    @OnClick(R.id.tv_send)
    public void click(View view) {
        Utils.noMultiClick(view);
        // Trimmed the same way as the keyboard path, so both entry points pass identical text to
        // sendbarrage.
        String danmuStr = etDanmu.getText().toString().trim();
        sendbarrage(view, danmuStr);
    }

    /**
     * Gates run in order: empty text is ignored silently, a missing user or a "device" user opens
     * the login screen with request code 101, a true result from verifyYoungModeComment stops, and
     * no network shows a toast. Only then is send() called.
     */
    public void sendbarrage(View v, String danmuStr) {
        if (TextUtils.isEmpty(danmuStr)) {
            return;
        }
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null || "device".equalsIgnoreCase(userBean.type)) {
            LoginAccountUpActivity.startActivity(v, activity, 101);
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
            send(danmuStr, userBean);
        }
    }

    /**
     * Needs the activity's current comic and read page; if either is null nothing is sent and the
     * dialog stays open.
     */
    private void send(final String danmuStr, final UserBean userBean) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final ComicBean comicBean = activity.getComicBean();
        final ReadBean readBean = activity.getCurrentReadBean();
        if (comicBean == null || readBean == null) {
            return;
        }

        // Disabling tvSend blocks keyboard resubmits until a callback re-enables it, and
        // dismissing before the post lets the reader resume while the request runs.
        tvSend.setEnabled(false);
        activity.showProgressDialog("");
        dismiss();
        // sourceId joins comic and chapter ids with "_", and pageId is 1-based, so itemPosition 0
        // is sent as "1". Tagging the request with the activity ties it to that activity.
        CanOkHttp.getInstance()
                .addHeader("access-token", userBean.access_token)
                .add("sourceId", comicBean.comic_id + "_" + readBean.chapter_id)
                .add("pageId", String.valueOf(readBean.itemPosition + 1))
                .add("timeStamp", "" + System.currentTimeMillis())
                .add("fontColor", currentStr)
                .add("uId", userBean.Uid)
                .add("isVIP", "" + userBean.is_card_vip)
                .add("msg", danmuStr)
                .url(Utils.getInterfaceApi("send_danmu"))
                .setTag(activity)
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        super.onResponse(response);
                        // Stops if the activity is gone or the bindings have been cleared, since
                        // the code below touches both.
                        if (activity == null || activity.isFinishing() || etDanmu == null) {
                            return;
                        }

                        // Runs for every response, success or not: re-enables send, clears the
                        // input and removes the progress dialog.
                        tvSend.setEnabled(true);
                        etDanmu.setText("");
                        activity.cancelProgressDialog();
                        if (isShowing()) {
                            dismiss();
                        }

                        String msg = "";
                        boolean isSuccess = false;
                        ResultBean resultBean = Utils.getResultBean(response);
                        if (resultBean != null) {
                            msg = resultBean.msg;
                            // Status 0 is success. If danmu display was off, it is turned on and
                            // the info is refreshed. The view is then reset and the sent message
                            // is added locally with the same text, uid, colour and VIP flag, so it
                            // appears without a refetch.
                            if (resultBean.status == 0) {
                                if (!SetConfigBean.isShowDanmu(activity)) {
                                    SetConfigBean.putShowDanmu(activity, true);
                                    activity.refreshDanmuInfo(true);
                                }
                                activity.getController().resetDanmuView(true);
                                DanmuInfo danmuInfo = new DanmuInfo();
                                danmuInfo.msg = danmuStr;
                                danmuInfo.uId = userBean.Uid;
                                danmuInfo.fontColor = currentStr;
                                danmuInfo.isVIP = userBean.is_card_vip;
                                activity.addDanmuInfo(readBean, danmuInfo, userBean);
                                isSuccess = true;
                            }
                        }
                        if (!isSuccess) {
                            // Shows the server's msg when present, otherwise the generic failure
                            // text.
                            PhoneHelper.getInstance().show(TextUtils.isEmpty(msg) ? activity.getString(R.string.danmu_send_fail) : msg);
                        } else {
                            PhoneHelper.getInstance().show(R.string.danmu_send_success);
                        }
                    }

                    @Override
                    public void onFailure(int status, int errorNo, String strMsg) {
                        super.onFailure(status, errorNo, strMsg);
                        if (activity == null || activity.isFinishing()) {
                            return;
                        }
                        tvSend.setEnabled(true);
                        activity.cancelProgressDialog();
                        // Status 2 is reported as a network error and keeps the typed text. Other
                        // failures clear it and close the dialog if it is still open.
                        if (status != 2) {
                            etDanmu.setText("");
                            if (isShowing()) {
                                dismiss();
                            }
                        }
                        PhoneHelper.getInstance().show(status == 2 ? R.string.msg_network_error : R.string.danmu_send_fail);
                    }
                });
    }
}
