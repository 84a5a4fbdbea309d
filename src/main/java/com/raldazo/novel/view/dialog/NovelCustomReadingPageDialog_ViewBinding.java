/*
 * Connects NovelCustomReadingPageDialog's fields to views under a root view and sends clicks on
 * the root layout and the three element buttons to the dialog's click method, which tells them
 * apart by id. Each clickable view is also kept in a private field so unbind can remove its
 * listener. The preview view is bound by type only and gets no listener. Unbind may run once and
 * leaves the dialog's fields null.
 */
package com.raldazo.novel.view.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;
import com.raldazo.novel.view.CustomReadView;

/**   
 * 类描述:自定义阅读进度,显示元素
 */
public class NovelCustomReadingPageDialog_ViewBinding implements Unbinder {
    private NovelCustomReadingPageDialog target;

    /**
     * References used only by unbind to clear the click listeners installed on these four views.
     */
    private View viewRlRoot;
    private View viewBtnElement1;
    private View viewBtnElement2;
    private View viewBtnElement3;

    public NovelCustomReadingPageDialog_ViewBinding(NovelCustomReadingPageDialog target) {
        // Uses the dialog window's decor view as the search root, so the content view must already
        // be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public NovelCustomReadingPageDialog_ViewBinding(final NovelCustomReadingPageDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when an id is missing, and castView throws when the view is not
        // of the field's type; both name the field in the message.
        view = Utils.findRequiredView(source, R.id.rl_root, "field 'rlRoot' and method 'click'");
        target.rlRoot = Utils.castView(view, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
        viewRlRoot = view;
        // The same debounced listener is repeated for each button, and passing the tapped view
        // lets click pick its branch by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_element_1, "field 'btnElement1' and method 'click'");
        target.btnElement1 = Utils.castView(view, R.id.btn_element_1, "field 'btnElement1'", TextView.class);
        viewBtnElement1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_element_2, "field 'btnElement2' and method 'click'");
        target.btnElement2 = Utils.castView(view, R.id.btn_element_2, "field 'btnElement2'", TextView.class);
        viewBtnElement2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_element_3, "field 'btnElement3' and method 'click'");
        target.btnElement3 = Utils.castView(view, R.id.btn_element_3, "field 'btnElement3'", TextView.class);
        viewBtnElement3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
        target.crReadSelect = Utils.findRequiredViewAsType(source, R.id.cr_read_select, "field 'crReadSelect'", CustomReadView.class);
    }

    @Override
    public void unbind() {
        NovelCustomReadingPageDialog target = this.target;
        // Guards against a second unbind, which would otherwise fail on listener fields already
        // set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlRoot = null;
        target.btnElement1 = null;
        target.btnElement2 = null;
        target.btnElement3 = null;
        target.crReadSelect = null;

        viewRlRoot.setOnClickListener(null);
        viewRlRoot = null;
        viewBtnElement1.setOnClickListener(null);
        viewBtnElement1 = null;
        viewBtnElement2.setOnClickListener(null);
        viewBtnElement2 = null;
        viewBtnElement3.setOnClickListener(null);
        viewBtnElement3 = null;
    }
}
