package com.raldazo.icartoon.view.groupchannel;

/** An adapter whose items can be dragged to another place. */
public interface OnItemMoveListener {
    void onItemMove(int fromPosition, int toPosition);
}
