/*
 * Binds CreateBookGuideDialog's four views from a source view. Three of them get debounced click
 * listeners that all call onViewClicked, and the fourth is a plain text field. The clickable views
 * are also held here so unbind can remove their listeners after the dialog's fields are nulled.
 * The one-argument constructor searches the window's decor view, so the content must already be
 * set; the dialog itself binds with its inflated view instead.
 */
package com.raldazo.icartoon.view.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

public class CreateBookGuideDialog_ViewBinding implements Unbinder {

    private CreateBookGuideDialog target;

    /**
     * These views are held here so unbind can clear their listeners after the target's fields are
     * nulled.
     */
    private View viewLlCreateBook;
    private View viewRlCreateBook;
    private View viewRlItemRoot;

    public CreateBookGuideDialog_ViewBinding(CreateBookGuideDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public CreateBookGuideDialog_ViewBinding(final CreateBookGuideDialog target, View source) {
        this.target = target;

        // findRequiredView throws when the id is missing; the description names the field and
        // method for that error.
        View llCreateBook = Utils.findRequiredView(source, R.id.ll_create_book, "field 'llCreateBook' and method 'onViewClicked'");
        target.llCreateBook = Utils.castView(llCreateBook, R.id.ll_create_book, "field 'llCreateBook'", LinearLayout.class);
        viewLlCreateBook = llCreateBook;
        // Debouncing drops quick repeat taps, so onViewClicked, and so dismiss, is not run twice
        // from one double tap.
        llCreateBook.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View rlCreateBook = Utils.findRequiredView(source, R.id.rl_create_book, "field 'rlCreateBook' and method 'onViewClicked'");
        target.rlCreateBook = Utils.castView(rlCreateBook, R.id.rl_create_book, "field 'rlCreateBook'", RelativeLayout.class);
        viewRlCreateBook = rlCreateBook;
        // This view is bound the same way as the others; visibility does not matter here, but a
        // view that is not visible never receives taps.
        rlCreateBook.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View rlItemRoot = Utils.findRequiredView(source, R.id.rl_item_root, "field 'rlItemRoot' and method 'onViewClicked'");
        target.rlItemRoot = Utils.castView(rlItemRoot, R.id.rl_item_root, "field 'rlItemRoot'", RelativeLayout.class);
        viewRlItemRoot = rlItemRoot;
        rlItemRoot.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The guide text view is bound as a field only and gets no click listener.
        target.tvCreateBookGuide = Utils.findRequiredViewAsType(source, R.id.tv_create_book_guide, "field 'tvCreateBookGuide'", TextView.class);
    }

    @Override
    public void unbind() {
        CreateBookGuideDialog target = this.target;
        // The target is nulled first, so a second unbind throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llCreateBook = null;
        target.rlCreateBook = null;
        target.rlItemRoot = null;
        target.tvCreateBookGuide = null;

        // Removing the listeners drops their references to the target dialog held by the anonymous
        // classes.
        viewLlCreateBook.setOnClickListener(null);
        viewLlCreateBook = null;
        viewRlCreateBook.setOnClickListener(null);
        viewRlCreateBook = null;
        viewRlItemRoot.setOnClickListener(null);
        viewRlItemRoot = null;
    }
}
