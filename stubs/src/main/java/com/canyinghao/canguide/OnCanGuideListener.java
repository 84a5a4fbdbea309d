// Stand-in for canguide's OnCanGuideListener (library not served).
package com.canyinghao.canguide;

public interface OnCanGuideListener {

    void onShow(CanGuide canGuide);

    void onDismiss(CanGuide canGuide);
}
