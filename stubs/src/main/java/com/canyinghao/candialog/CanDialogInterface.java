// Stand-in for candialog's CanDialogInterface (library not served): the listeners of the can dialogs.
package com.canyinghao.candialog;

import android.view.KeyEvent;

public interface CanDialogInterface {

    interface OnClickListener {
        /** which: the button (-1 positive, -2 negative, -3 neutral) or the list row. */
        void onClick(CanBaseDialog dialog, int which, CharSequence text, boolean[] checkedItems);
    }

    interface OnMultiChoiceClickListener {
        void onClick(CanBaseDialog dialog, int which, boolean isChecked);
    }

    interface OnDismissListener {
        void onDismiss(CanManagerDialog dialog);
    }

    interface OnKeyListener {
        boolean onKey(CanBaseDialog dialog, int keyCode, KeyEvent event);
    }
}
