/*
 * Connects KMHCreateBookActivity to its layout. It fills mRecyclerViewEmpty and mTvPublish from
 * the root view and sends taps on the publish button and the back icon to the activity's onClick.
 * Debouncing listeners drop rapid repeat taps. unbind reverses this by clearing the fields and
 * both listeners.
 */
package com.raldazo.icartoon2.shelves;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.raldazo.icartoon2.R;

public class KMHCreateBookActivity_ViewBinding implements Unbinder {
    private KMHCreateBookActivity target;

    private View viewTvPublish;
    private View viewIvBack;

    /**
     * Uses the window's decor view as the root, so the layout must already be set; each required
     * lookup throws when its id is missing.
     */
    public KMHCreateBookActivity_ViewBinding(KMHCreateBookActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public KMHCreateBookActivity_ViewBinding(final KMHCreateBookActivity target, View source) {
        this.target = target;

        target.mRecyclerViewEmpty = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'mRecyclerViewEmpty'", RecyclerViewEmpty.class);
        View view = Utils.findRequiredView(source, R.id.tv_publish, "field 'mTvPublish' and method 'onClick'");
        target.mTvPublish = Utils.castView(view, R.id.tv_publish, "field 'mTvPublish'", TextView.class);
        viewTvPublish = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * A second call throws because target is cleared by the first; afterwards neither view keeps a
     * listener pointing at the activity.
     */
    @Override
    public void unbind() {
        KMHCreateBookActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRecyclerViewEmpty = null;
        target.mTvPublish = null;

        viewTvPublish.setOnClickListener(null);
        viewTvPublish = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
