/*
 * Binds MyBadgeShareDialog's fields and click handlers by view id and can undo that binding. The
 * constructor looks up each required view in the given source view and stores it in the dialog's
 * fields. It then attaches debouncing click listeners that send the six share and save buttons to
 * clickShare and the cancel view to clickCancel. The button views are kept here so unbind() can
 * remove their listeners and clear every reference to the dialog.
 */
package com.raldazo.icartoon.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;

public class MyBadgeShareDialog_ViewBinding implements Unbinder {
    private MyBadgeShareDialog target;

    /**
     * Held only so unbind() can detach each listener later.
     */
    private View viewSina;
    private View viewQq;
    private View viewQqZone;
    private View viewWchat;
    private View viewWchatCircle;
    private View viewSavePic;
    private View viewCancel;

    /**
     * Without an explicit source, the dialog window's decor view is searched for the ids.
     */
    public MyBadgeShareDialog_ViewBinding(MyBadgeShareDialog target){
        this(target,target.getWindow().getDecorView());
    }

    public MyBadgeShareDialog_ViewBinding(final MyBadgeShareDialog target, View source) {
        this.target = target;
        // A required lookup throws if the id is missing from the layout, so a layout lacking any
        // of these views fails at bind time, not at first use.
        target.llQr = Utils.findRequiredView(source,R.id.ll_qr,"field 'llQr'");
        target.ivQr = Utils.findRequiredViewAsType(source, R.id.iv_qr,"field 'ivQr'",ImageView.class);
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head,"field 'ivHead'",SimpleDraweeView.class);
        target.tvName = Utils.findRequiredViewAsType(source,R.id.tv_name,"field 'tvName'",TextView.class);
        target.ivBadge = Utils.findRequiredViewAsType(source,R.id.iv_badge,"field 'ivBadge'",SimpleDraweeView.class);
        target.tvBadgeName = Utils.findRequiredViewAsType(source,R.id.tv_badge_name,"field 'tvBadgeName'",TextView.class);
        target.tvBadgeDesc = Utils.findRequiredViewAsType(source,R.id.tv_badge_desc,"field 'tvBadgeDesc'",TextView.class);
        target.tvBadgeNum = Utils.findRequiredViewAsType(source,R.id.tv_badge_num,"field 'tvBadgeNum'",TextView.class);

        // Every share button uses the same handler, which tells them apart by the clicked view's
        // id; the debouncing listener drops rapid repeat clicks.
        viewSina = Utils.findRequiredView(source, R.id.btn_sina, "method 'clickShare'");
        viewSina.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickShare(v);
            }
        });

        viewQq = Utils.findRequiredView(source,R.id.btn_qq, "method 'clickShare'");
        viewQq.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickShare(v);
            }
        });

        viewQqZone = Utils.findRequiredView(source,R.id.btn_qq_zone, "method 'clickShare'");
        viewQqZone.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickShare(v);
            }
        });

        viewWchat = Utils.findRequiredView(source,R.id.btn_wchat, "method 'clickShare'");
        viewWchat.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickShare(v);
            }
        });

        viewWchatCircle = Utils.findRequiredView(source,R.id.btn_wchat_circle, "method 'clickShare'");
        viewWchatCircle.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickShare(v);
            }
        });

        viewSavePic=Utils.findRequiredView(source,R.id.btn_save_pic, "method 'clickShare'");
        viewSavePic.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickShare(v);
            }
        });

        // The cancel view has its own handler, which only dismisses the dialog.
        viewCancel = Utils.findRequiredView(source,R.id.tv_cancel,"method 'clickCancel'");
        viewCancel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickCancel(v);
            }
        });
    }


    @Override
    public void unbind() {
        MyBadgeShareDialog target = this.target;
        // A second unbind() call throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared first so the state check above catches any later call.
        this.target = null;
        target.llQr=null;
        target.ivQr=null;
        target.ivHead=null;
        target.tvName=null;
        target.ivBadge=null;
        target.tvBadgeName=null;
        target.tvBadgeDesc=null;
        target.tvBadgeNum=null;

        // Removing the listeners drops the views' references to the dialog through the click
        // callbacks.
        viewSina.setOnClickListener(null);
        viewSina = null;
        viewQq.setOnClickListener(null);
        viewQq = null;
        viewQqZone.setOnClickListener(null);
        viewQqZone = null;
        viewWchat.setOnClickListener(null);
        viewWchat = null;
        viewWchatCircle.setOnClickListener(null);
        viewWchatCircle = null;

        viewSavePic.setOnClickListener(null);
        viewSavePic=null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;

    }
}
