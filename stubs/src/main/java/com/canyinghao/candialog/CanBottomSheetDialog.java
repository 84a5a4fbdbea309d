// Stand-in for candialog's CanBottomSheetDialog (library not served): a material BottomSheetDialog
// that DialogManager can queue (showManager) and that lets the queue go on when it is dismissed.
package com.canyinghao.candialog;

import android.content.Context;
import android.content.DialogInterface;

import com.canyinghao.candialog.manager.DialogManager;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class CanBottomSheetDialog extends BottomSheetDialog implements CanManagerDialog {

    public CanBottomSheetDialog(Context context) {
        super(context);
    }

    public CanBottomSheetDialog(Context context, int theme) {
        super(context, theme);
    }

    protected CanBottomSheetDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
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
