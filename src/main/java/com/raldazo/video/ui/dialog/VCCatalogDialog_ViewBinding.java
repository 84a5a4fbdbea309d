/*
 * Binds the title, close icon and recycler of a VCCatalogDialog, which wires the close click
 * itself; unbind nulls the three fields and may run only once.
 */
package com.raldazo.video.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.raldazo.icartoon.R;

public class VCCatalogDialog_ViewBinding implements Unbinder {
    private VCCatalogDialog target;


    public VCCatalogDialog_ViewBinding(VCCatalogDialog target) {
        // Searches the window's decor view, which needs the content view to be set already.
        this(target, target.getWindow().getDecorView());
    }

    public VCCatalogDialog_ViewBinding(VCCatalogDialog target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
        // Each lookup fails if its id is missing from the layout.
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerViewEmpty.class);
    }

    @Override
    public void unbind() {
        VCCatalogDialog target = this.target;
        if (target == null) {
            // A second unbind throws instead of doing nothing.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTitle = null;
        target.ivClose = null;
        target.recycler = null;
    }
}
