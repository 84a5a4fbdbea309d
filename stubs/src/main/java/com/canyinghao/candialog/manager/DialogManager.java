// Stand-in for candialog's manager.DialogManager (library not served): shows queued dialogs one
// after another.
package com.canyinghao.candialog.manager;

import android.app.Dialog;

import com.canyinghao.candialog.CanBaseDialog;
import com.canyinghao.candialog.CanManagerDialog;

import java.util.ArrayList;
import java.util.List;

public class DialogManager {

    private static final List<CanManagerDialog> QUEUE = new ArrayList<>();
    private static CanManagerDialog current;

    /** Shows the dialog now, or after the ones queued before it. */
    public static synchronized void show(CanManagerDialog dialog) {
        if (dialog == null || dialog == current || QUEUE.contains(dialog)) {
            return;
        }
        if (current != null && isGone(current)) {
            current = null;
        }
        if (current == null) {
            current = dialog;
            dialog.show();
        } else {
            QUEUE.add(dialog);
        }
    }

    /** A dialog that closed without telling the manager (e.g. its activity went away). */
    private static boolean isGone(CanManagerDialog dialog) {
        if (dialog instanceof CanBaseDialog) {
            return !((CanBaseDialog) dialog).isShow();
        }
        if (dialog instanceof Dialog) {
            return !((Dialog) dialog).isShowing();
        }
        return false;
    }

    /** The given dialog is gone: the next queued one is shown. */
    public static void showNext(CanManagerDialog dialog) {
        CanManagerDialog next;
        synchronized (DialogManager.class) {
            QUEUE.remove(dialog);
            if (dialog != current && current != null) {
                return;
            }
            current = QUEUE.isEmpty() ? null : QUEUE.remove(0);
            next = current;
        }
        if (next != null) {
            next.show();
        }
    }

    /** An activity shown through DialogActivityAgent was closed. */
    public static void activityDestroy() {
        CanManagerDialog agent;
        synchronized (DialogManager.class) {
            agent = current instanceof DialogActivityAgent ? current : null;
        }
        if (agent != null) {
            showNext(agent);
        }
    }
}
