/*
 * Links the seven @BindView fields of SkinDetailsActivity to their views by id, and unbind sets
 * them all back to null.
 */
package com.raldazo.icartoon.ui.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;
import com.raldazo.icartoon.view.ultraviewpager.UltraViewPager;

public class SkinDetailsActivity_ViewBinding implements Unbinder {
    private SkinDetailsActivity target;

    /**
     * Uses the window's decor view as the lookup root, so it only finds views once setContentView
     * has run.
     */
    public SkinDetailsActivity_ViewBinding(SkinDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SkinDetailsActivity_ViewBinding(SkinDetailsActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, naming the field
        // in the message.
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", MyToolBar.class);
        target.ultraViewPager = Utils.findRequiredViewAsType(source, R.id.ultra_review, "field 'ultraViewPager'", UltraViewPager.class);
        target.mSkinTitle = Utils.findRequiredViewAsType(source, R.id.skin_title, "field 'mSkinTitle'", TextView.class);
        target.mSkinButton = Utils.findRequiredViewAsType(source, R.id.tv_skin_button, "field 'mSkinButton'", TextView.class);
        target.mSkinPrice = Utils.findRequiredViewAsType(source, R.id.skin_price, "field 'mSkinPrice'", TextView.class);
        target.mLlSkinPrice = Utils.findRequiredViewAsType(source, R.id.ll_skin_price, "field 'mLlSkinPrice'", LinearLayout.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'", ProgressLoadingView.class);
    }

    @Override
    public void unbind() {
        SkinDetailsActivity target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolBar = null;
        target.ultraViewPager = null;
        target.mSkinTitle = null;
        target.mSkinButton = null;
        target.mSkinPrice = null;
        target.mLlSkinPrice = null;
        target.mLoadingView = null;
    }
}
