package com.raldazo.icartoon.view.pickerview;

/** Told which item a wheel stopped on. */
public interface LoopScrollListener {
    void onItemSelect(int item);
}
