/*
 * Shows the new-user reward image in a translucent, swipe-back activity. initView loads the "img"
 * extra, reports a popup-view event and draws the image as a square the width of the screen. A
 * missing or empty extra finishes the activity at once. A tap on the root layout goes through
 * onBackPressed, which reports a popup click and shows the gift message.
 */
package com.raldazo.icartoon.view.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.canyinghao.candialog.manager.DialogManager;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.utils.screen.AutoLayoutConifg;

/**
 * 新用户奖励弹窗
 */
public class NewUserHintActivity extends SwipeBackActivity {


    /**
     * Image address from the intent; stays null when the extra is absent, and onBackPressed still
     * passes it to the click event.
     */
    private String img;//图片


    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.pop_new_user_hint_img);
        try {

            // The whole root area acts as a close button by routing taps to the same path as the
            // back key.
            findViewById(R.id.rl_main).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            Intent mIntent = getIntent();
            // Both a missing extra and an empty value end in finish(), so the popup never shows
            // without an image.
            if (mIntent.hasExtra("img")) {

                img = mIntent.getStringExtra("img");
                if (!TextUtils.isEmpty(img)) {
                    //友盟统计数据收集--弹窗事件
                    UMengHelper.getInstance().onEventPopupView("新用户奖励弹窗", getClassName(), img);

                    //加载图片
                    Utils.setDraweeImage((SimpleDraweeView) findViewById(R.id.sdv), img, AutoLayoutConifg.getInstance().getScreenWidth(), AutoLayoutConifg.getInstance().getScreenWidth());
                } else {
                    finish();
                }
            } else {
                finish();
            }

        } catch (Exception e) {
            // Any exception during setup is only printed, and the activity is left as it is.
            e.printStackTrace();
        }
    }


    @Override
    public void onBackPressed() {
        // The default back handling is not called; closing is left to Utils.finishFabin.
        Utils.finishFabin(context);
        try {
            UMengHelper.getInstance().onEventPopupClick("新用户奖励弹窗", getClassName(), "", "", img);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The gift message is shown on every back or tap, whether or not the click event was
        // reported.
        PhoneHelper.getInstance().show(R.string.msg_new_user_gift);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after the activity's own teardown so the dialog manager learns that this activity
        // is gone.
        DialogManager.activityDestroy();
    }

    @Override
    protected boolean isThemeMain() {
        return true;
    }

    @Override
    protected boolean isTranslucentActivity() {
        return true;
    }


}
