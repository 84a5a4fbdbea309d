// Stand-in for candialog's manager.DialogActivityAgent (library not served): lets DialogManager
// queue an activity that looks like a dialog; the activity calls DialogManager.activityDestroy()
// when it closes.
package com.canyinghao.candialog.manager;

import android.app.Activity;
import android.content.Intent;

import com.canyinghao.candialog.CanManagerDialog;

public class DialogActivityAgent implements CanManagerDialog {

    private final Activity activity;
    private final Intent intent;
    private final int enterAnim;
    private final int exitAnim;

    public DialogActivityAgent(Activity activity, Intent intent, int enterAnim, int exitAnim) {
        this.activity = activity;
        this.intent = intent;
        this.enterAnim = enterAnim;
        this.exitAnim = exitAnim;
    }

    @Override
    public void showManager() {
        DialogManager.show(this);
    }

    @Override
    public void show() {
        if (activity == null || activity.isFinishing()) {
            DialogManager.showNext(this);
            return;
        }
        activity.startActivity(intent);
        activity.overridePendingTransition(enterAnim, exitAnim);
    }
}
