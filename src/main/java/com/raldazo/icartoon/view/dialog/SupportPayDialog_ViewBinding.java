/*
 * Finds each view of the pay dialog by id and stores it in the dialog's field. It attaches click
 * listeners to the close, description, auto-support, confirm and rank views, and every listener
 * calls the dialog's single onClick, which tells them apart by view id. It keeps its own
 * references to those clickable views so unbind can detach the listeners and clear both its fields
 * and the dialog's.
 */
package com.raldazo.icartoon.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;

public class SupportPayDialog_ViewBinding implements Unbinder {
    private SupportPayDialog target;

    private View viewIvClose;
    private View viewTvSupport;
    private View viewIvAutoSupport;
    private View viewTvOk;
    private View viewLlSupportRank;

    /**
     * Uses the window's decor view as the search root, so the dialog's content must already be
     * set.
     */
    public SupportPayDialog_ViewBinding(SupportPayDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public SupportPayDialog_ViewBinding(final SupportPayDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the description string when the id is absent from the
        // layout; castView then checks the view's type.
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        viewIvClose = view;
        // DebouncingOnClickListener drops rapid repeated clicks, so a quick double tap on a button
        // reaches onClick once.
        viewIvClose.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);

        view = Utils.findRequiredView(source, R.id.tv_support, "field 'tvSupport' and method 'onClick'");
        target.tvSupport = Utils.castView(view, R.id.tv_support, "field 'tvSupport'", TextView.class);
        viewTvSupport = view;
        viewTvSupport.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_auto_support, "field 'ivAutoSupport' and method 'onClick'");
        target.ivAutoSupport = Utils.castView(view, R.id.iv_auto_support, "field 'ivAutoSupport'", ImageView.class);
        viewIvAutoSupport = view;
        viewIvAutoSupport.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        target.ivUser1 = Utils.findRequiredViewAsType(source, R.id.iv_user1, "field 'ivUser1'", SimpleDraweeView.class);
        target.ivUser2 = Utils.findRequiredViewAsType(source, R.id.iv_user2, "field 'ivUser2'", SimpleDraweeView.class);
        target.ivUser3 = Utils.findRequiredViewAsType(source, R.id.iv_user3, "field 'ivUser3'", SimpleDraweeView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvPriceDesc = Utils.findRequiredViewAsType(source, R.id.tv_price_desc, "field 'tvPriceDesc'", TextView.class);

        view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onClick'");
        target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
        viewTvOk = view;
        viewTvOk.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        target.llSupportDesc = Utils.findRequiredViewAsType(source, R.id.ll_support_desc, "field 'llSupportDesc'", LinearLayout.class);
        // viewLine1 is only switched between visible and gone, so it is bound as a plain View
        // without a type check.
        target.viewLine1 = Utils.findRequiredView(source, R.id.view_line1, "field 'viewLine1'");
        target.tvPeople = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'tvPeople'", TextView.class);
        target.tvAutoSupport = Utils.findRequiredViewAsType(source, R.id.tv_auto_support, "field 'tvAutoSupport'", TextView.class);

        // The rank row has no field in the dialog; only its listener is bound, and the view is
        // kept here for unbind.
        view = Utils.findRequiredView(source, R.id.ll_support_rank, "method 'onClick'");
        viewLlSupportRank = view;
        viewLlSupportRank.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        SupportPayDialog target = this.target;
        // A second call throws because target was already cleared, so listeners are never detached
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivClose = null;
        target.recycler = null;
        target.tvSupport = null;
        target.ivAutoSupport = null;
        target.ivUser1 = null;
        target.ivUser2 = null;
        target.ivUser3 = null;
        target.tvPrice = null;
        target.tvPriceDesc = null;
        target.tvOk = null;
        target.llSupportDesc = null;
        target.viewLine1 = null;
        target.tvPeople = null;
        target.tvAutoSupport = null;

        // Clearing the listeners stops later clicks from reaching onClick on a dialog whose view
        // fields are now null.
        viewIvClose.setOnClickListener(null);
        viewIvClose = null;
        viewTvSupport.setOnClickListener(null);
        viewTvSupport = null;
        viewIvAutoSupport.setOnClickListener(null);
        viewIvAutoSupport = null;
        viewTvOk.setOnClickListener(null);
        viewTvOk = null;
        viewLlSupportRank.setOnClickListener(null);
        viewLlSupportRank = null;
    }
}
