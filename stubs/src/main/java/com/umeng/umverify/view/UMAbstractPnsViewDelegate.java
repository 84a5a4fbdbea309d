/* Stand-in for Umeng one-click login (com.umeng.umverify): no carrier service is reached; one-click login reports it is not available. */
package com.umeng.umverify.view;

import android.view.View;

/** Fills in a custom layout of the login page once it is inflated. */
public abstract class UMAbstractPnsViewDelegate {
    private View rootView;

    public abstract void onViewCreated(View view);

    public void setRootView(View rootView) {
        this.rootView = rootView;
    }

    public View findViewById(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }
}
