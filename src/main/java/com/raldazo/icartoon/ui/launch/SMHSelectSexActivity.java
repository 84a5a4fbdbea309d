/*
 * First-launch screen where the user picks boy or girl. The choice is saved to preferences, and
 * the next screen depends on the logged-in user's numeric uid. An odd uid opens
 * SMHSelectLikeContentActivity with a gender type, and any other value opens
 * SelectLikeComicActivity. The screen then closes.
 */
package com.raldazo.icartoon.ui.launch;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.SelectLikeComicActivity;
import com.raldazo.icartoon.utils.PreferenceUtil;

public class SMHSelectSexActivity extends BaseActivity {

    private UserBean userBean;
    private boolean isGirl;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the full-screen theme applies to the window.
        setTheme(R.style.AppTheme_Full_Back);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_smh_select_sex);
        ButterKnife.bind(this);
    }

    @Override
    public void initListener(Bundle savedInstanceState) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Read once here, and onClick relies on it.
        userBean = App.getInstance().getUserBean();
    }

    @OnClick({R.id.rl_boy, R.id.rl_girl})
    public void onClick(View view) {
        if(view.getId() == R.id.rl_boy){
            isGirl = false;
        }else if(view.getId() == R.id.rl_girl){
            isGirl = true;
        }
        // Saving false for SAVE_NEED_SELECT_SEX records that the choice has been made.
        PreferenceUtil.putBoolean("SAVE_CURRENT_SEX_GRIL",isGirl,context);
        PreferenceUtil.putBoolean("SAVE_NEED_SELECT_SEX",false,context);
        int id = 0;
        // If userBean or its Uid is null or not a number, the exception is caught and id stays 0,
        // which is even.
        try{
            id = Integer.parseInt(userBean.Uid);
        }catch (Exception e){
            e.printStackTrace();
        }
        // Example: Uid "13" is odd, so a girl gets manType 2 and a boy 1; Uid "14" opens
        // SelectLikeComicActivity instead.
        if(id % 2 == 1){
            int manType = isGirl?2:1;
            SMHSelectLikeContentActivity.startActivity(context, manType);
        }else{
            SelectLikeComicActivity.startActivity(context);
        }
        finish();
    }

    @Override
    protected boolean isThemeFull() {
        return true;
    }
}
