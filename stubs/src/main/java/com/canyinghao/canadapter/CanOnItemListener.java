// Stand-in for canadapter's CanOnItemListener (library not served): clicks on the child views an
// adapter registered through CanHolderHelper.setItemChildClickListener / ...LongClickListener.
package com.canyinghao.canadapter;

import android.view.View;

public class CanOnItemListener {

    public void onItemChildClick(View view, int position) {
    }

    public boolean onItemChildLongClick(View view, int position) {
        return false;
    }
}
