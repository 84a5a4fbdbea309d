// Stand-in for candialog's BaseAppCompatDialog (library not served): the base of the app's own
// AppCompat dialogs.
package com.canyinghao.candialog;

import android.content.Context;
import android.content.DialogInterface;

public class BaseAppCompatDialog extends CanAppCompatDialog {

    public BaseAppCompatDialog(Context context) {
        super(context);
    }

    public BaseAppCompatDialog(Context context, int theme) {
        super(context, theme);
    }

    protected BaseAppCompatDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
}
