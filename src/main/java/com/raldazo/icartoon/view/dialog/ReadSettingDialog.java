/*
 * Shows the comic reader's settings as a bottom sheet. The constructor inflates and binds the
 * layout. It highlights the current reading mode, saved as `oldMode` 0–3, and sets up three
 * picture-definition radio buttons, which are enabled only for VIP users. Picking a definition
 * saves it for this comic, turns automatic switching off, notifies `onChangePicDefinition` and
 * closes the sheet. If a cached definition is given and differs from the pick,
 * `CacheHintSwitchDialog` decides whether to save it. Mode tiles and links report an event and
 * then pass the clicked view and `oldMode` to `onDialogListener`. Dismissing the sheet restores
 * the activity's navigation bar.
 */
package com.raldazo.icartoon.view.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.log.util.LogUtil;
import com.canyinghao.candialog.BaseBottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.read.ReadActivity;
import com.raldazo.icartoon.ui.read.helper.ReadInterface;
import com.raldazo.icartoon.utils.PreferenceUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.utils.screen.AutoLayoutConifg;
import com.raldazo.icartoon.view.other.PureSwitchView;

public class ReadSettingDialog extends BaseBottomSheetDialog {
    /**
     * The reader activity. It answers the mode queries, sends click events, receives preference
     * writes and gets its navigation bar restored on dismiss.
     */
    private ReadActivity mContext;
    private String comicId;
    /**
     * A negative value skips the mismatch hint in the definition listener, so every pick is saved
     * at once. A value from 0 to 2 is compared with the picked index.
     */
    private int cacheDefinition;//下载的默认的清晰度

    private View contentView;

    /**
     * 设置的监听
     */
    private ReadInterface.OnDialogListener onDialogListener;
    /**
     * Receives the picked index: 0, 1 or 2. It is read when the pick happens, so if it is still
     * null then, no one is notified.
     */
    private ReadInterface.OnChangePicDefinition onChangePicDefinition;

    /**
     * All fields below are filled by `ButterKnife.bind` in the constructor and are null before
     * that call.
     */
    @BindView(R.id.view_tr)
    View viewTr;
    @BindView(R.id.ll_p_right)
    FrameLayout llPRight;
    @BindView(R.id.ll_p_left)
    FrameLayout llPLeft;
    @BindView(R.id.ll_p_list)
    FrameLayout llPList;
    @BindView(R.id.ll_l_list)
    FrameLayout llLList;

    /**
     * The `no_select_*` views are made visible only for long comics, where they lie over the
     * left-hand and right-hand paging tiles.
     */
    @BindView(R.id.no_select_left)
    View no_select_left;
    @BindView(R.id.iv_no_select_left)
    View iv_no_select_left;
    @BindView(R.id.no_select_right)
    View no_select_right;
    @BindView(R.id.iv_no_select_right)
    View iv_no_select_right;
    @BindView(R.id.iv_select_right)
    View iv_select_right;
    @BindView(R.id.iv_select_left)
    View iv_select_left;
    @BindView(R.id.iv_select_list)
    View iv_select_list;
    @BindView(R.id.iv_select_l_list)
    View iv_select_l_list;
    @BindView(R.id.tv_help)
    TextView tvHelp;
    @BindView(R.id.tv_more_setting)
    TextView tvMoreSetting;
    @BindView(R.id.tv_p_right)
    TextView tvPRight;
    @BindView(R.id.tv_p_left)
    TextView tvPLeft;
    @BindView(R.id.tv_p_list)
    TextView tvPList;
    @BindView(R.id.tv_l_list)
    TextView tvLList;
    @BindView(R.id.rg_pic)
    RadioGroup rgPic;
    @BindView(R.id.ps_pic)
    PureSwitchView psPic;
    @BindView(R.id.rb_1)
    RadioButton rb1;
    @BindView(R.id.rb_2)
    RadioButton rb2;
    @BindView(R.id.rb_3)
    RadioButton rb3;
    @BindView(R.id.ll_pic_switch)
    LinearLayout llPicSwitch;

    /**
     * The mode at open time: 0 is portrait paging right-handed, 1 is portrait paging left-handed,
     * 2 is portrait list and 3 is landscape list. `onViewClicked` passes it on so the listener can
     * compare it with the tile that was clicked.
     */
    private int oldMode;


    /**
     * A negative `definition` means "use the default". VIP users get the value stored for this
     * comic, and other users get 1. After that step the value must be 0, 1 or 2, or indexing
     * `buttons` below throws `ArrayIndexOutOfBoundsException`.
     */
    public ReadSettingDialog(final ReadActivity context, String comicId, int definition,int cacheDefinition) {
        super(context, R.style.sheetDialog_Full);
        this.mContext = context;
        this.comicId = comicId;
        this.cacheDefinition = cacheDefinition ;

        // Inflated with no parent. The bind must follow so that the fields exist before the
        // highlighting code below uses them.
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_read_setting, null);
        setContentView(contentView);
        ButterKnife.bind(this, contentView);


        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The activity may be finishing when the sheet closes. In that case its navigation
                // bar is left alone.
                if (mContext != null && !mContext.isFinishing()) {
                    mContext.setNavigationBar();
                }
            }
        });

        // Landscape always gives mode 3, whatever the pager and hand settings are. For example,
        // portrait with a pager and no left-hand setting gives mode 0 and highlights the
        // right-hand tile.
        boolean portrit = SetConfigBean.isPortrit(context);
        boolean pager = mContext.isPager();
        boolean leftHand = SetConfigBean.isLeftHand(context);
        if (portrit) {
            if (pager) {
                if (leftHand) {
                    oldMode = 1;
                    tvPLeft.setBackgroundResource(R.drawable.shap_readmode_bg_white);
                    iv_select_left.setVisibility(View.VISIBLE);
                } else {
                    oldMode = 0;
                    tvPRight.setBackgroundResource(R.drawable.shap_readmode_bg_white);
                    iv_select_right.setVisibility(View.VISIBLE);
                }
            } else {
                oldMode = 2;
                tvPList.setBackgroundResource(R.drawable.shap_readmode_bg_white);
                iv_select_list.setVisibility(View.VISIBLE);
            }
        } else {
            oldMode = 3;
            tvLList.setBackgroundResource(R.drawable.shap_readmode_bg_white);
            iv_select_l_list.setVisibility(View.VISIBLE);
        }
        // For long comics both paging tiles are only covered here. `onViewClicked` also returns
        // early for them.
        if (context.isLongComic()) {
            no_select_left.setVisibility(View.VISIBLE);
            iv_no_select_left.setVisibility(View.VISIBLE);
            no_select_right.setVisibility(View.VISIBLE);
            iv_no_select_right.setVisibility(View.VISIBLE);
        }

        // A null user counts as non-VIP. The radio buttons and switch are then disabled and
        // greyed, and a tap on the row shows a VIP message instead.
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean != null && Utils.isVip(userBean.is_card_vip)) {
            rb1.setEnabled(true);
            rb2.setEnabled(true);
            rb3.setEnabled(true);
            rb1.setTextColor(getContext().getResources().getColor(R.color.colorWhite));
            rb2.setTextColor(getContext().getResources().getColor(R.color.colorWhite));
            rb3.setTextColor(getContext().getResources().getColor(R.color.colorWhite));
            rb1.setBackgroundResource(R.drawable.selector_radio_read_pic_switch);
            rb2.setBackgroundResource(R.drawable.selector_radio_read_pic_switch);
            rb3.setBackgroundResource(R.drawable.selector_radio_read_pic_switch);
            psPic.setEnabled(true);
            // The switch shows the automatic-definition flag stored for this comic.
            psPic.setOn(SetConfigBean.getPicAuto(context, this.comicId));
            if (definition < 0) {
                definition = SetConfigBean.getPicDefinition(context, this.comicId);
            }
        } else {
            rb1.setEnabled(false);
            rb2.setEnabled(false);
            rb3.setEnabled(false);
            psPic.setEnabled(false);
            rb1.setClickable(false);
            rb2.setClickable(false);
            rb3.setClickable(false);
            rb1.setTextColor(getContext().getResources().getColor(R.color.colorBlack6));
            rb2.setTextColor(getContext().getResources().getColor(R.color.colorBlack6));
            rb3.setTextColor(getContext().getResources().getColor(R.color.colorBlack6));
            rb1.setBackgroundResource(R.drawable.selector_radio_read_pic_switch_gray);
            rb2.setBackgroundResource(R.drawable.selector_radio_read_pic_switch_gray);
            rb3.setBackgroundResource(R.drawable.selector_radio_read_pic_switch_gray);

            // The listener sits on the row because the disabled buttons themselves do not react to
            // taps.
            llPicSwitch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PhoneHelper.getInstance().show(R.string.read_pic_switch_vip);
                }
            });
            // Non-VIP users default to index 1 and always see automatic switching as off.
            if (definition < 0) {
                definition = 1;
            }
            psPic.setOn(false);
        }
        // Index 0 maps to `rb1`, 1 to `rb2` and 2 to `rb3`, matching the listener below. The
        // current button is styled as selected even when it is disabled, so the value stays
        // visible.
        final RadioButton[] buttons = new RadioButton[]{rb1, rb2, rb3};
        LogUtil.e("definition" + definition);
        // The button is checked before the change listener is attached. This way the initial check
        // does not save a value or dismiss the sheet.
        buttons[definition].setChecked(true);
        buttons[definition].setTextColor(getContext().getResources().getColor(R.color.colorWhite));
        buttons[definition].setBackgroundResource(R.drawable.selector_radio_read_pic_switch);
        rgPic.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Stays 0 if `checkedId` matches none of the three ids.
                int definition = 0;

                // Without a network nothing is saved or reported. The sheet just closes, although
                // the radio button was already checked.
                if(!PhoneHelper.getInstance().isNetworkAvailable()){
                    PhoneHelper.getInstance().show(R.string.novel_msg_network_error);
                    dismiss();
                    return;
                }


                if (checkedId == R.id.rb_1) {
                    context.sendUmengOnEvent("流畅", group);
                    definition = 0;
                } else if (checkedId == R.id.rb_2) {
                    definition = 1;
                    context.sendUmengOnEvent("标清", group);
                } else if (checkedId == R.id.rb_3) {
                    definition = 2;
                    context.sendUmengOnEvent("高清", group);
                }

                /*
                 * 判断有下载的漫画
                 *   默认的清晰度为空的情况， 默认用户就选此清晰度
                 *   默认后清晰度不一样，弹窗提示
                 * */

                if (cacheDefinition >= 0 && cacheDefinition != definition) {
                    //                    弹出适用于下载好的清晰度的弹窗
                    LogUtil.e(  cacheDefinition + "  " + definition);
                    // Reached only when a cached definition exists and differs from the pick, for
                    // example cache 1 and pick 2. The pick is copied to a final variable so the
                    // click handler can use it later.
                    final int finalDefinition = definition;

                    // `tv_1` and `tv_2` both save the pick, notify the listener and clear the
                    // automatic flag. `tv_3` changes nothing. This sheet is dismissed straight
                    // after showing the hint, whatever the user chooses there.
                    new CacheHintSwitchDialog.Builder(context)
                            .setOnCustomClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    switch (v.getId()) {
                                        case R.id.tv_1:
                                        case R.id.tv_2:
                                            SetConfigBean.putPicDefinition(mContext, ReadSettingDialog.this.comicId, finalDefinition);

                                            if (onChangePicDefinition != null) {
                                                onChangePicDefinition.onChange(finalDefinition);
                                            }
                                            //不指定清晰度
                                            SetConfigBean.putPicAuto(mContext, false, ReadSettingDialog.this.comicId);
                                            break;
                                        case R.id.tv_3:
                                            break;
                                    }
                                }
                            }).show();

                    dismiss();
                } else {
                    // Direct path, for example cache -1 or cache equal to the pick. It saves the
                    // choice, notifies, turns automatic off, then closes.
                    SetConfigBean.putPicDefinition(mContext, ReadSettingDialog.this.comicId, definition);
                    if (onChangePicDefinition != null) {
                        onChangePicDefinition.onChange(definition);
                    }

                    //不指定清晰度
                    SetConfigBean.putPicAuto(mContext, false, ReadSettingDialog.this.comicId);


                    dismiss();

                }

            }
        });
        // The switch changes only the stored automatic flag for this comic. It leaves the radio
        // selection and `onChangePicDefinition` untouched.
        psPic.setOnSwitchStateChangeListener(new PureSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onStateSwitched(View view, boolean isOn) {
                context.sendUmengOnEvent("智能切换", view);
                SetConfigBean.putPicAuto(mContext, isOn, ReadSettingDialog.this.comicId);
                dismiss();


            }
        });

    }


    private void setMaskView(int alpha) {
        PreferenceUtil.putInt("SAVE_MASK_BRIGHTNESS", alpha, mContext);
        App.getInstance().getAppCallBack().changeNightView((Activity) getContext(), alpha);
    }

    /**
     * 显示折叠和展开
     */
    @Override
    public void show() {
        try {
            // After `setContentView` the parent is the sheet container. A peek height equal to the
            // screen height opens the sheet fully in the collapsed state.
            View parent = (View) contentView.getParent();
            if (parent != null) {
                parent.setBackgroundResource(R.color.colorTransparent);
                BottomSheetBehavior behaviour = BottomSheetBehavior.from(parent);
                behaviour.setState(BottomSheetBehavior.STATE_COLLAPSED);
                behaviour.setPeekHeight(AutoLayoutConifg.getInstance().getScreenHeight());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Runs last so the behavior is set before the sheet appears.
        super.show();
    }

    /**
     * The binding class attaches debounced click listeners to these seven ids, and each one calls
     * this method.
     */
    @OnClick({R.id.view_tr, R.id.tv_help, R.id.tv_more_setting, R.id.ll_p_left, R.id.ll_p_right, R.id.ll_p_list, R.id.ll_l_list})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.view_tr:

                break;
            case R.id.tv_help:
                mContext.sendUmengOnEvent("帮助", view);
                break;
            case R.id.tv_more_setting:
                mContext.sendUmengOnEvent("更多设置", view);
                break;
            case R.id.ll_p_left:
                // Paging tiles do nothing for long comics. No event is sent, no listener is called
                // and the sheet stays open.
                if (mContext.isLongComic()) {
                    return;
                }
                mContext.sendUmengOnEvent("左手翻页", view);
                break;
            case R.id.ll_p_right:
                if (mContext.isLongComic()) {
                    return;
                }
                mContext.sendUmengOnEvent("右手翻页", view);
                break;
            case R.id.ll_p_list:
                mContext.sendUmengOnEvent("竖屏卷轴", view);
                break;
            case R.id.ll_l_list:
                mContext.sendUmengOnEvent("横屏卷轴", view);
                break;
        }
        // Every other click, including `view_tr`, reaches this point and then closes the sheet.
        if (onDialogListener != null) {
            onDialogListener.onSettingClick(view, oldMode);
        }
        dismiss();

    }

    /**
     * Must be set before the user clicks a tile, since it is read at click time.
     */
    public void setOnDialogListener(ReadInterface.OnDialogListener onDialogListener) {
        this.onDialogListener = onDialogListener;
    }

    /**
     * Returns this dialog so the call can be chained after construction.
     */
    public ReadSettingDialog setOnChangePicDefinition(ReadInterface.OnChangePicDefinition changePicDefinition) {
        this.onChangePicDefinition = changePicDefinition;
        return this;
    }

}
