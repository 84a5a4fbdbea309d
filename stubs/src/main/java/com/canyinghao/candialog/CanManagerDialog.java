// Stand-in for candialog's CanManagerDialog (library not served): something DialogManager shows one
// at a time: showManager() queues it, show() shows it now.
package com.canyinghao.candialog;

public interface CanManagerDialog {

    void showManager();

    void show();
}
