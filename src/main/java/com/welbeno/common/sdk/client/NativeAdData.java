package com.welbeno.common.sdk.client;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

/**
 * One native ad: its texts and images, and the binding of the app's own view to it.
 */
public interface NativeAdData {
    String getTitle();

    String getDesc();

    String getIconUrl();

    String getImageUrl();

    void attach(Activity activity);

    /**
     * Binds the ad to view; clicks on clickViews are reported to listener. Returns the view to
     * add to the layout.
     */
    View bindView(View view, View adChoicesView, FrameLayout.LayoutParams params, List<View> clickViews, NativeAdListener listener);

    void recycle();
}
