/*
 * Binds MyExtensionDialog's title, content texts, content image, picture and container views by
 * id, and sends debounced taps on the single button to the dialog's no-argument onClick. Only that
 * one view gets a listener, and it is kept in a field so unbind can remove it. unbind clears every
 * bound field and can succeed only once.
 */
package com.raldazo.icartoon.view.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

public class MyExtensionDialog_ViewBinding implements Unbinder {
    private MyExtensionDialog target;

    private View tvSingleView;

    public MyExtensionDialog_ViewBinding(MyExtensionDialog target) {
        // The dialog itself is passed as the search root, so every id below must be found among
        // its own child views.
        this(target, target);
    }

    public MyExtensionDialog_ViewBinding(final MyExtensionDialog target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.tvContent2 = Utils.findRequiredViewAsType(source, R.id.tv_content2, "field 'tvContent2'", TextView.class);
        target.ivContent = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'ivContent'", ImageView.class);
        // Looked up as a plain View first so the same object is cast into the field and given the
        // listener.
        View view = Utils.findRequiredView(source, R.id.tv_single, "field 'tvSingle' and method 'onClick'");
        target.tvSingle = Utils.castView(view, R.id.tv_single, "field 'tvSingle'", TextView.class);
        tvSingleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        target.ivComicPeople = Utils.findRequiredViewAsType(source, R.id.iv_comic_people, "field 'ivComicPeople'", ImageView.class);
        target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        MyExtensionDialog target = this.target;
        if (target == null) {
            // Reached on a second unbind call, since the target is nulled on the first.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTitle = null;
        target.tvContent = null;
        target.tvContent2 = null;
        target.ivContent = null;
        target.tvSingle = null;
        target.ivComicPeople = null;
        target.flContent = null;

        // Removing the listener drops the anonymous listener, which refers to the dialog, from the
        // button.
        tvSingleView.setOnClickListener(null);
        tvSingleView = null;
    }
}
