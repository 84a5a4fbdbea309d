package com.raldazo.icartoon.view.groupchannel;

/** Where a channel moved out of "my channels" landed: the first slot of its group, and whether that group is folded. */
public class MoveResultBean {
    /** The adapter position of the group's first item, or -1 when the item may not move. */
    public int groupFirstIndex;
    public boolean isClose;

    public MoveResultBean(int groupFirstIndex, boolean isClose) {
        this.groupFirstIndex = groupFirstIndex;
        this.isClose = isClose;
    }
}
