/*
 * Builds a chat-contact settings screen whose clear-history and blacklist rows each open a
 * confirmation dialog. initView binds the views and creates both dialogs once, with their question
 * text tinted. onViewClicked then shows the matching dialog through showManager. Nothing is shown
 * until initView has run, since both dialog fields are set only there.
 */
package com.raldazo.icartoon.ui.set;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.candialog.CanBaseDialog;
import com.canyinghao.candialog.CanDialogInterface;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.view.dialog.CustomDialog;
import com.raldazo.icartoon.view.other.PureSwitchView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

/**
 * 聊天详细资料编辑
 */
public class ChatObjSettingActivity extends SwipeBackActivity implements PureSwitchView.OnSwitchStateChangeListener {

    @BindView(R.id.scrollview)
    NestedScrollView scrollview;
    @BindView(R.id.tool_bar)
    MyToolBar toolBar;
    @BindView(R.id.iv_user_icon)
    SimpleDraweeView ivUserIcon;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_sign)
    TextView tvUserSign;
    @BindView(R.id.ll_user_info)
    LinearLayout llUserInfo;
    @BindView(R.id.ps_set_stranger_msg)
    PureSwitchView psSetStrangerMsg;
    @BindView(R.id.rl_not_disturb_msg)
    RelativeLayout rlNotDisturbMsg;
    @BindView(R.id.rl_black_list)
    RelativeLayout rlBlackList;
    @BindView(R.id.rl_clear_msg)
    RelativeLayout rlClearMsg;

    /**
     * Both dialogs are created once in initView and reused on every click, so onViewClicked relies
     * on initView having run first.
     */
    CustomDialog clearMsgdialog;
    CustomDialog blackListdialog;


    @Override
    public void initView(Bundle savedInstanceState) {


        setContentView(R.layout.activity_chat_obj_setting);
        ButterKnife.bind(this);
        toolBar.setTextCenter("用户名");
        SpannableString clearMsg = new SpannableString("确定要清空聊天记录？");
        // The span runs from 0 to 10, which is the full length of this message, so the whole
        // question takes the color. The blacklist span's end of 13 likewise matches the length of
        // its own message.
        clearMsg.setSpan(new ForegroundColorSpan(Color.parseColor("#FC6976")), 0, 10, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // create() only builds the dialog here; it is shown later from onViewClicked through
        // showManager.
        clearMsgdialog = new CustomDialog.Builder(context)
                .setMessage(clearMsg)
                .setSystemDialog(false)
                .setPositiveButton(getString(R.string.account_confirm), true, new CanDialogInterface.OnClickListener() {
                    @Override
                    public void onClick(CanBaseDialog dialog, int which, CharSequence text, boolean[] checkState) {

                    }
                }).setNegativeButton(getString(R.string.cancel), true, new CanDialogInterface.OnClickListener() {
                    @Override
                    public void onClick(CanBaseDialog dialog, int which, CharSequence text, boolean[] checkState) {

                    }
                }).create();
        SpannableString blackList = new SpannableString("确定要将该用户拉入黑名单？");
        blackList.setSpan(new ForegroundColorSpan(Color.parseColor("#FC6976")), 0, 13, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Unlike the clear-history dialog, this one adds a sub-message with an explicit line break
        // under the tinted question.
        blackListdialog = new CustomDialog.Builder(context)
                .setMessage(blackList)
                .setSystemDialog(false)
                .setSubMessage("拉入黑名单后，将禁止该用\n户关注你及给你发送消息")
                .setPositiveButton(getString(R.string.account_confirm), true, new CanDialogInterface.OnClickListener() {
                    @Override
                    public void onClick(CanBaseDialog dialog, int which, CharSequence text, boolean[] checkState) {

                    }
                }).setNegativeButton(getString(R.string.cancel), true, new CanDialogInterface.OnClickListener() {
                    @Override
                    public void onClick(CanBaseDialog dialog, int which, CharSequence text, boolean[] checkState) {

                    }
                }).create();

    }


    @Override
    public void onStateSwitched(View view, boolean isOn) {
    }


    /**
     * Only these three ids are routed here, and the user-info case breaks without opening
     * anything.
     */
    @OnClick({R.id.rl_clear_msg, R.id.rl_black_list, R.id.ll_user_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_clear_msg:
                clearMsgdialog.showManager();
                break;
            case R.id.rl_black_list:
                blackListdialog.showManager();
                break;
            case R.id.ll_user_info:
                break;
        }
    }


}
