// Stand-in for canrefresh's CanRefresh (library not served): what a header or footer view of
// CanRefreshLayout hears while it is pulled. onPositionChange gets the pulled distance as a share of
// the view's height (1 = fully shown).
package com.canyinghao.canrefresh;

public interface CanRefresh {

    void onReset();

    void onPrepare();

    void onComplete();

    void onRelease();

    void onPositionChange(float currentPercent);

    void setIsHeaderOrFooter(boolean isHeader);

    void onReleaseNoEnough(float currentPercent);
}
