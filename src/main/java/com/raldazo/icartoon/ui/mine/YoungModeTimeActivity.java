/*
 * Holds the app behind the young-mode password. The user types into an EditText whose progress is
 * mirrored in four TextView boxes, and the OK button is enabled only once at least four characters
 * are entered. A matching password shows a tip, updates one of two stored time values depending on
 * the launch type, and closes the screen; a wrong one clears the input. The back key is overridden
 * to do nothing.
 */
package com.raldazo.icartoon.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.ui.WebActivity;
import com.raldazo.icartoon.utils.PreferenceUtil;
import com.raldazo.icartoon.utils.Utils;

public class YoungModeTimeActivity extends BaseActivity {
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.tv_pwd1)
    TextView tvPwd1;
    @BindView(R.id.tv_pwd2)
    TextView tvPwd2;
    @BindView(R.id.tv_pwd3)
    TextView tvPwd3;
    @BindView(R.id.tv_pwd4)
    TextView tvPwd4;
    private TextView[] tvPwds;
    private int type;
    private String tips;

    /**
     * Launch helper: type 2 selects the second description and records the current time on
     * success, and any other value takes the first path.
     */
    public static void startActivity(Context context,int type){
        Intent intent = new Intent(context, YoungModeTimeActivity.class);
        intent.putExtra("intent_type",type);
        Utils.startActivity(null, context,intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_young_mode_time);
        ButterKnife.bind(this);
        tvPwds = new TextView[4];
        tvPwds[0] = tvPwd1;
        tvPwds[1] = tvPwd2;
        tvPwds[2] = tvPwd3;
        tvPwds[3] = tvPwd4;
        // Without the extra, type keeps its field default 0, which, like 1, falls to the else
        // branch below.
        if(getIntent()!=null&&getIntent().hasExtra("intent_type")){
            type = getIntent().getIntExtra("intent_type",1);
        }
        if(type==2){
            tvDesc.setText(R.string.young_mode_time_desc2);
            tips = "可继续使用40分钟，青少年模式可在设置内关闭";
        }else{
            tvDesc.setText(R.string.young_mode_time_desc1);
            tips = "欢迎继续使用";
        }
        etPwd.requestFocus();
        // afterTextChanged runs on every edit, including the programmatic clear after a wrong
        // password, so the boxes and the OK button reset together with the text.
        etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setTvPwd(s.length());
                if(s.length()>=4){
                    tvOk.setBackgroundResource(R.drawable.shape_radius20dp_primary_bg);
                    tvOk.setTextColor(getResources().getColor(R.color.colorWhite));
                    tvOk.setEnabled(true);
                }else{
                    tvOk.setBackgroundResource(R.drawable.shape_radius20dp_f6_bg);
                    tvOk.setTextColor(getResources().getColor(R.color.colorBlack9));
                    tvOk.setEnabled(false);
                }
            }
        });
        setTvPwd(0);
    }

    /**
     * Fills the first length boxes with the mask string and enables only the box at index length,
     * marking the next position. Example: length 2 fills boxes 0 and 1, enables box 2, and leaves
     * box 3 disabled and empty; length 4 or more fills all four and enables none.
     */
    private void setTvPwd(int length){
        for(int i = 0;i<tvPwds.length;i++){
            if(i==length){
                tvPwds[i].setEnabled(true);
            }else{
                tvPwds[i].setEnabled(false);
            }
            if(i<length){
                tvPwds[i].setText(R.string.young_mode_pwd_display);
            }else{
                tvPwds[i].setText("");
            }
        }
    }

    @OnClick({R.id.tv_ok,R.id.ll_forget})
    public void onClick(View v) {
        int i = v.getId();
        if (i ==R.id.tv_ok) {
            // Compares the whole input with the password saved when young mode was switched on in
            // YoungModeSettingActivity; a null stored password never matches.
            String pwd = SetConfigBean.getYoungModePwd(context);
            if(etPwd.getText().toString().equals(pwd)){
                PhoneHelper.getInstance().show(tips);
                // Type 2 stores the moment of unlocking under SAVE_YOUNG_MODE_TIME_DIALOG_TIME,
                // while every other type resets YOUNG_MODE_ONLINE_TIME to 0.
                if(type==2){
                    PreferenceUtil.putLong("SAVE_YOUNG_MODE_TIME_DIALOG_TIME",System.currentTimeMillis(),context);
                }else{
                    PreferenceUtil.putLong("YOUNG_MODE_ONLINE_TIME", 0L, context);
                }
                finish();
            }else{
                PhoneHelper.getInstance().show("密码输入错误");
                // Clearing the text fires afterTextChanged, which empties the boxes and disables
                // OK again.
                etPwd.setText("");
            }
        }else if (i ==R.id.ll_forget){
            WebActivity.startActivity(context,null, Constants.contactus);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initListener(Bundle savedInstanceState) {

    }

    /**
     * This empty override swallows the back key, so in this class the screen closes only through
     * finish after a correct password.
     */
    @Override
    public void onBackPressed() {

    }
}
