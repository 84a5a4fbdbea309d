/*
 * Builds the bottom-sheet reading-settings panel for ReadActivity. The constructor inflates the
 * layout, highlights the reading mode currently in use, and enables the three image-quality radio
 * buttons and the auto-switch only for VIP users, then wires their listeners. Reading-mode taps go
 * through onViewClicked, which passes the tapped view and the mode recorded at construction to the
 * OnDialogListener and closes the sheet. Quality choices are saved per comic through SetConfigBean
 * and reported to OnChangePicDefinition, so that callback has to be set before the user picks a
 * quality. show() adjusts the sheet container before the base class displays it.
 */
package com.raldazo.icartoon.view.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.log.util.LogUtil;
import com.canyinghao.candialog.BaseBottomSheetDialog;
import com.canyinghao.candialog.CanBaseDialog;
import com.canyinghao.candialog.CanDialogInterface;
import com.canyinghao.caneffect.CanShadowDrawable;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.read.ReadActivity;
import com.raldazo.icartoon.ui.read.helper.ReadInterface;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.utils.screen.AutoLayoutConifg;
import com.raldazo.icartoon.view.other.PureSwitchView;

public class KMHReadSettingDialog extends BaseBottomSheetDialog {
    private ReadActivity mContext;
    /**
     * Reading mode in effect when the dialog opened: 0 is right-hand paging, 1 left-hand paging, 2
     * portrait list and 3 landscape list. It is set once in the constructor and passed to the
     * listener on every forwarded click.
     */
    private int oldMode;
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
    @BindView(R.id.iv_no_select_left)
    View iv_no_select_left;
    @BindView(R.id.iv_no_select_right)
    View iv_no_select_right;

    @BindView(R.id.tv_p_right)
    ImageView tvPRight;
    @BindView(R.id.tv_p_left)
    ImageView tvPLeft;
    @BindView(R.id.tv_p_list)
    ImageView tvPList;
    @BindView(R.id.tv_l_list)
    ImageView tvLList;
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

    private View contentView;
    /**
     * Key for the per-comic quality and auto-switch values read and written through SetConfigBean.
     */
    private String comicId;
    private int cacheDefinition;// 已缓存的清晰度

    /**
     * definition is an index 0..2 into rb1..rb3. A negative value means load the saved value for
     * VIP users or default to 1 for others. cacheDefinition is negative when nothing is cached;
     * otherwise it is the quality index already cached.
     */
    public KMHReadSettingDialog(final ReadActivity context, String comicId, int definition, int cacheDefinition) {
        super(context, R.style.sheetDialog_Full);
        mContext = context;
        this.comicId = comicId;
        this.cacheDefinition = cacheDefinition;
        contentView = LayoutInflater.from(context).inflate(R.layout.kmh_dialog_read_setting, null);
        setContentView(contentView);
        // Binding must follow setContentView because views are looked up inside contentView, and
        // every @BindView field is null before this line.
        ButterKnife.bind(this, contentView);

        // The rounded, shadowed background depends on orientation: portrait uses one corner set
        // with the shadow offset at the top, and landscape uses another with the offset at the
        // left.
        if (context.isPortrait()) {
            CanShadowDrawable.Builder.on(contentView.findViewById(R.id.ll_content))
                    .radius(PhoneHelper.getInstance().dp2Px(10.0F))
                    .shadowColor(Color.parseColor("#33000000"))
                    .corners(3)
                    .bgColor(App.getInstance().getResources().getColor(R.color.themeWhite))
                    .shadowRange(PhoneHelper.getInstance().dp2Px(2.0F))
                    .offsetTop(PhoneHelper.getInstance().dp2Px(2.0F))
                    .create();
        } else {
            CanShadowDrawable.Builder.on(contentView.findViewById(R.id.ll_content))
                    .radius(PhoneHelper.getInstance().dp2Px(10.0F))
                    .shadowColor(Color.parseColor("#33000000"))
                    .corners(5)
                    .bgColor(App.getInstance().getResources().getColor(R.color.themeWhite))
                    .shadowRange(PhoneHelper.getInstance().dp2Px(2.0F))
                    .offsetLeft(PhoneHelper.getInstance().dp2Px(2.0F))
                    .create();
        }
        // Every dismissal, including a back press, asks the reading activity to restore its
        // navigation bar, except once the activity is finishing.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (mContext != null && !mContext.isFinishing()) {
                    //更新导航栏
                    mContext.setNavigationBar();
                }
            }
        });
        boolean portrit = SetConfigBean.isPortrit(context);
        boolean pager = mContext.isPager();
        boolean leftHand = SetConfigBean.isLeftHand(context);

        // Mode precedence: landscape always gives 3. In portrait, list reading gives 2, and paging
        // gives 1 or 0 depending on the left-hand setting. The matching tile gets the highlighted
        // background and red icon.
        if (portrit) {
            if (pager) {
                if (leftHand) {
                    oldMode = 1;
                    llPLeft.setBackgroundResource(R.drawable.kmh_drawable_readed_chapter);
                    tvPLeft.setImageResource(R.mipmap.pic_zuo_red);
                } else {
                    oldMode = 0;
                    llPRight.setBackgroundResource(R.drawable.kmh_drawable_readed_chapter);
                    tvPRight.setImageResource(R.mipmap.pic_you_red);
                }
            } else {
                oldMode = 2;
                llPList.setBackgroundResource(R.drawable.kmh_drawable_readed_chapter);
                tvPList.setImageResource(R.mipmap.pic_red_s);
            }
        } else {
            oldMode = 3;
            llLList.setBackgroundResource(R.drawable.kmh_drawable_readed_chapter);
            tvLList.setImageResource(R.mipmap.pic_hui_hong);
        }
        // Long comics cannot be paged, so both paging tiles are hidden and their placeholders
        // shown; onViewClicked also ignores taps on these tiles.
        if (context.isLongComic()) {
            llPRight.setVisibility(View.INVISIBLE);
            llPLeft.setVisibility(View.INVISIBLE);
            iv_no_select_left.setVisibility(View.VISIBLE);
            iv_no_select_right.setVisibility(View.VISIBLE);
        }

        UserBean userBean = App.getInstance().getUserBean();
        // VIP users get live quality controls and their saved auto-switch state. A negative
        // definition is replaced by the stored per-comic value.
        if (userBean != null && Utils.isVip(userBean.is_card_vip)) {
            rb1.setEnabled(true);
            rb2.setEnabled(true);
            rb3.setEnabled(true);
            psPic.setEnabled(true);
            psPic.setOn(SetConfigBean.getPicAuto(context, comicId));
            if (definition < 0) {
                definition = SetConfigBean.getPicDefinition(context, comicId);
            }
        } else {
            // Non-VIP users see disabled, non-clickable buttons with the middle one coloured as
            // the fixed choice. Tapping the row instead closes this sheet and opens a guide dialog
            // whose positive button jumps to the card detail page.
            rb1.setEnabled(false);
            rb2.setEnabled(false);
            rb3.setEnabled(false);
            psPic.setEnabled(false);
            rb1.setClickable(false);
            rb2.setClickable(false);
            rb3.setClickable(false);
            rb1.setTextColor(getContext().getResources().getColor(R.color.colorBlack6));
            rb2.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
            rb3.setTextColor(getContext().getResources().getColor(R.color.colorBlack6));
            llPicSwitch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                    new CachePicGuideDialog.Builder(context)
                            .setCancelable(true)
                            .setPositiveButton(context.getText(R.string.pay_buy_comic_btn_opening), new CanDialogInterface.OnClickListener() {
                                @Override
                                public void onClick(CanBaseDialog cbd, int pos, CharSequence charSequence, boolean[] fromUser) {
                                    cbd.dismiss();
                                    Utils.jumpToCardDetail(context, 0, null, 4);

                                }
                            }).show();
                }
            });
            if (definition < 0) {
                definition = 1;
            }
            // Auto switching is always shown off for non-VIP users, whatever value is stored.
            psPic.setOn(false);
        }
        // definition indexes this array directly, so it must be 0, 1 or 2 here. For example, a
        // non-VIP caller passing -1 ends up with rb2 checked.
        RadioButton[] rbs = {rb1, rb2, rb3};
        LogUtil.e("definition" + definition);
        // Checking the button before the change listener is attached keeps this initial selection
        // from being saved or reported as a user change.
        rbs[definition].setChecked(true);
        rgPic.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                //判断网络
                if (!PhoneHelper.getInstance().isNetworkAvailable()) {
                    PhoneHelper.getInstance().show(R.string.msg_network_error);
                    dismiss();
                    return;
                }
                // Maps the checked button to a quality index 0..2 matching rbs. An unrecognised id
                // leaves the index at 0.
                int selectedDefinition = 0;
                if (checkedId == R.id.rb_1) {
                    context.sendUmengOnEvent("流畅", group);
                    selectedDefinition = 0;
                } else if (checkedId == R.id.rb_2) {
                    selectedDefinition = 1;
                    context.sendUmengOnEvent("标清", group);
                } else if (checkedId == R.id.rb_3) {
                    selectedDefinition = 2;
                    context.sendUmengOnEvent("高清", group);
                }
                //在有缓存情况下先判断缓存的清晰度与当前选择的清晰度是否相同。没得缓存或者相同清晰度直接更改
                if (cacheDefinition < 0 || cacheDefinition == selectedDefinition) {
                    SetConfigBean.putPicDefinition(mContext, comicId, selectedDefinition);
                    if (onChangePicDefinition != null) {
                        onChangePicDefinition.onChange(selectedDefinition);
                    }
                    // A manual quality choice always turns automatic switching off for this comic.
                    SetConfigBean.putPicAuto(mContext, false, comicId);
                    dismiss();
                } else {
                    LogUtil.e("" + cacheDefinition + "  " + selectedDefinition);
                    // Reached only when the chosen quality differs from the cached one. On this
                    // platform the change is applied at once after a second network check.
                    // Otherwise a confirmation dialog applies it only if tv_1 or tv_2 is tapped,
                    // and any other button leaves the setting unchanged.
                    if (PlatformBean.isKmh()) {
                        if (!PhoneHelper.getInstance().isNetworkAvailable()) {
                            PhoneHelper.getInstance().show(R.string.msg_network_error);
                        } else {
                            SetConfigBean.putPicDefinition(mContext, comicId, selectedDefinition);
                            if (onChangePicDefinition != null) {
                                onChangePicDefinition.onChange(selectedDefinition);
                            }
                            SetConfigBean.putPicAuto(mContext, false, comicId);
                        }
                    } else {
                        // Copied into a final local so the anonymous listener can capture it.
                        final int finalDefinition = selectedDefinition;
                        new CacheHintSwitchDialog.Builder(context).setOnCustomClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                int resourceId = view.getId();
                                if (resourceId == R.id.tv_1 || resourceId == R.id.tv_2) {
                                    SetConfigBean.putPicDefinition(mContext, comicId, finalDefinition);
                                    if (onChangePicDefinition != null) {
                                        onChangePicDefinition.onChange(finalDefinition);
                                    }
                                    SetConfigBean.putPicAuto(mContext, false, comicId);
                                }
                            }
                        }).show();
                    }

                    // The sheet closes right away in both branches, without waiting for the
                    // confirmation dialog.
                    dismiss();
                }
            }
        });
        // Toggling auto mode stores the new state for this comic and closes the sheet, leaving the
        // stored quality untouched.
        psPic.setOnSwitchStateChangeListener(new PureSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onStateSwitched(View view, boolean isOn) {
                context.sendUmengOnEvent("智能切换", view);
                SetConfigBean.putPicAuto(mContext, isOn, comicId);
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        try {
            View parentView = (View) contentView.getParent();
            if (parentView != null) {
                parentView.setBackgroundResource(R.color.colorTransparent);
                BottomSheetBehavior behavior = BottomSheetBehavior.from(parentView);
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                behavior.setPeekHeight(AutoLayoutConifg.getInstance().getScreenHeight());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        super.show();
    }

    @OnClick({R.id.view_tr, R.id.tv_more_setting, R.id.ll_p_left, R.id.ll_p_right, R.id.ll_p_list, R.id.ll_l_list})
    public void onViewClicked(View view) {
        int resourceId = view.getId();
        if (resourceId == R.id.ll_p_right || resourceId == R.id.ll_p_left) {
            if (mContext.isLongComic()) {
                return;
            }
        }
        // Reports an analytics event naming the tapped option; view_tr is forwarded without an
        // event.
        if (resourceId == R.id.ll_p_right) {
            mContext.sendUmengOnEvent("右手翻页", view);
        } else if (resourceId == R.id.ll_p_left) {
            mContext.sendUmengOnEvent("左手翻页", view);
        } else if (resourceId == R.id.ll_p_list) {
            mContext.sendUmengOnEvent("竖屏卷轴", view);
        } else if (resourceId == R.id.ll_l_list) {
            mContext.sendUmengOnEvent("横屏卷轴", view);
        } else if (resourceId == R.id.tv_help) {
            mContext.sendUmengOnEvent("帮助", view);
        } else if (resourceId == R.id.tv_more_setting) {
            mContext.sendUmengOnEvent("更多设置", view);
        }
        if (onDialogListener != null) {
            onDialogListener.onSettingClick(view, oldMode);
        }
        dismiss();
    }

    private ReadInterface.OnDialogListener onDialogListener;

    public void setOnDialogListener(ReadInterface.OnDialogListener onDialogListener) {
        this.onDialogListener = onDialogListener;
    }

    /*↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓客户端实现接口及将实现的链式编程方法↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓*/
    private ReadInterface.OnChangePicDefinition onChangePicDefinition;

    /**
     * Returns this so the call can be chained onto construction.
     */
    public KMHReadSettingDialog setOnChangePicDefinition(ReadInterface.OnChangePicDefinition onChangePicDefinition) {
        this.onChangePicDefinition = onChangePicDefinition;
        return this;
    }
}
