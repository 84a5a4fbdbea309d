// Stand-in for candialog's CanDialog (library not served): the plain alert of CanBaseDialog with a
// builder.
package com.canyinghao.candialog;

import android.app.Activity;

public class CanDialog extends CanBaseDialog {

    public CanDialog(Activity activity) {
        super(activity);
    }

    public static class Builder {
        private final CanDialog dialog;

        public Builder(Activity activity) {
            dialog = new CanDialog(activity);
        }

        public Builder setTitle(CharSequence title) {
            dialog.setTitle(title);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            dialog.setMessage(message);
            return this;
        }

        /** A spinner with the text; a tap outside does not close it. */
        public Builder setProgress(CharSequence text) {
            dialog.setProgress(text);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            dialog.setCancelable(cancelable);
            return this;
        }

        public CanDialog show() {
            dialog.show();
            return dialog;
        }
    }
}
