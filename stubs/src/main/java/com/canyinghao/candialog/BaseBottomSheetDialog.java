// Stand-in for candialog's BaseBottomSheetDialog (library not served): the base of the app's own
// bottom sheet dialogs.
package com.canyinghao.candialog;

import android.content.Context;
import android.content.DialogInterface;

public class BaseBottomSheetDialog extends CanBottomSheetDialog {

    public BaseBottomSheetDialog(Context context) {
        super(context);
    }

    public BaseBottomSheetDialog(Context context, int theme) {
        super(context, theme);
    }

    protected BaseBottomSheetDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
}
