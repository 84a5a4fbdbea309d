/*
 * Binds MarkTitleUseNewDialog's ten views by id into its fields. It attaches debounced click
 * listeners to the close icon, buy button and root layout, each calling the dialog's single
 * onClick with the tapped view. The raw views holding listeners are kept in private fields, so
 * unbind can detach them after the dialog's fields are nulled.
 */
package com.raldazo.icartoon.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;

public class MarkTitleUseNewDialog_ViewBinding implements Unbinder {
    private MarkTitleUseNewDialog target;

    private View ivCloseView;
    private View tvBuyView;
    private View llRootView;

    /**
     * Searches the window's decor view, which needs the content view already set; the dialog's
     * ButterKnife.bind(this, view) uses the two-argument form with its inflated layout instead.
     */
    public MarkTitleUseNewDialog_ViewBinding(MarkTitleUseNewDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public MarkTitleUseNewDialog_ViewBinding(final MarkTitleUseNewDialog target, View source) {
        this.target = target;

        View view;
        target.sdvBgImg = Utils.findRequiredViewAsType(source, R.id.sdv_bg_img, "field 'sdvBgImg'", SimpleDraweeView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.ivHelp = Utils.findRequiredViewAsType(source, R.id.iv_help, "field 'ivHelp'", ImageView.class);
        target.llName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'llName'", LinearLayout.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        // findRequiredView throws if the id is absent, and castView throws if the view is not an
        // ImageView; keeping the uncast view lets unbind remove its listener.
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        ivCloseView = view;
        // The debouncing listener ignores further taps until the main thread has handled the
        // first, so a quick double tap on close or buy runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvUse = Utils.findRequiredViewAsType(source, R.id.tv_use, "field 'tvUse'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onClick'");
        target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
        tvBuyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llContentAll = Utils.findRequiredViewAsType(source, R.id.ll_content_all, "field 'llContentAll'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_root, "field 'llRoot' and method 'onClick'");
        target.llRoot = Utils.castView(view, R.id.ll_root, "field 'llRoot'", RelativeLayout.class);
        llRootView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        MarkTitleUseNewDialog target = this.target;
        // A second unbind throws, because target is cleared on the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.sdvBgImg = null;
        target.tvName = null;
        target.ivHelp = null;
        target.llName = null;
        target.tvDesc = null;
        target.ivClose = null;
        target.tvUse = null;
        target.tvBuy = null;
        target.llContentAll = null;
        target.llRoot = null;

        // Listeners are removed from the kept views, since each one holds a reference to the
        // dialog.
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
        tvBuyView.setOnClickListener(null);
        tvBuyView = null;
        llRootView.setOnClickListener(null);
        llRootView = null;
    }
}
