package com.raldazo.icartoon.view.groupchannel;

/** A view holder that shows when it is picked up and put down by a drag. */
public interface OnDragVHListener {
    void onItemSelected();

    void onItemFinish();
}
