package com.raldazo.icartoon.ui.adapter;

import androidx.fragment.app.FragmentManager;

/**
 * The fragment pager of the rank page; VPAdapter does the work.
 */
public class VPSAdapter extends VPAdapter {

    public VPSAdapter(FragmentManager fm) {
        super(fm);
    }
}
