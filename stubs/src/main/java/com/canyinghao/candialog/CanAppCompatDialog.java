// Stand-in for candialog's CanAppCompatDialog (library not served): an AppCompatDialog that
// DialogManager can queue (showManager) and that lets the queue go on when it is dismissed.
package com.canyinghao.candialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatDialog;

import com.canyinghao.candialog.manager.DialogManager;

public class CanAppCompatDialog extends AppCompatDialog implements CanManagerDialog {

    public CanAppCompatDialog(Context context) {
        super(context);
    }

    public CanAppCompatDialog(Context context, int theme) {
        super(context, theme);
    }

    protected CanAppCompatDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void showManager() {
        DialogManager.show(this);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        DialogManager.showNext(this);
    }
}
