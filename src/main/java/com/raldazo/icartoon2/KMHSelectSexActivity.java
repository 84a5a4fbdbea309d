package com.raldazo.icartoon2;

import com.alibaba.android.arouter.launcher.ARouter;
import com.raldazo.icartoon.ui.SelectSexActivity;
import com.raldazo.icartoon.utils.Utils;

/**
 * The first-launch sex choice of this flavour, opened as "/kmh/KMHSelectSexActivity". It works as
 * SelectSexActivity, but this flavour picks no liked comics, so the choice leads to the main page.
 */
public class KMHSelectSexActivity extends SelectSexActivity {

    @Override
    protected void gotoNext() {
        ARouter.getInstance().build(Utils.getMainActivityString()).greenChannel()
                .withTransition(R.anim.activity_switch_push_left_in, R.anim.activity_switch_push_left_out).navigation();
    }
}
