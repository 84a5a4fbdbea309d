/*
 * Wires the create-book screen's views into CreateBookActivity fields and routes clicks on four of
 * them to the activity's single onClick(View) handler. The one-argument constructor binds against
 * the activity window's decor view, and the two-argument one looks up each id under the given
 * root, so the activity's layout must already be set. unbind() reverses everything once: it nulls
 * the activity fields, detaches the four click listeners and then refuses a second call.
 */
package com.raldazo.icartoon.ui.shelves;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.raldazo.icartoon.R;

public class CreateBookActivity_ViewBinding implements Unbinder {
    private CreateBookActivity target;

    /**
     * These references stay set after unbind() nulls the target's fields, which is what lets
     * unbind() still reach the views to remove their listeners.
     */
    private View viewTvPublish;
    private View viewLlAddComic;
    private View viewTvAddComic;
    private View viewIvBack;

    public CreateBookActivity_ViewBinding(CreateBookActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CreateBookActivity_ViewBinding(final CreateBookActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing under source or the view is not of the requested
        // type; the quoted text only names the field and method in that error.
        target.mTvComicNum = Utils.findRequiredViewAsType(source, R.id.tv_comic_num, "field 'mTvComicNum'", TextView.class);
        target.mRecyclerViewEmpty = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'mRecyclerViewEmpty'", RecyclerViewEmpty.class);
        view = Utils.findRequiredView(source, R.id.tv_publish, "field 'mTvPublish' and method 'onClick'");
        target.mTvPublish = Utils.castView(view, R.id.tv_publish, "field 'mTvPublish'", TextView.class);
        viewTvPublish = view;
        // DebouncingOnClickListener drops further clicks until the main thread re-enables it, so a
        // fast double tap reaches onClick once; every bound view shares onClick, which has to tell
        // them apart by the id of v.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_add_comic, "field 'mLlAddComic' and method 'onClick'");
        target.mLlAddComic = view;
        viewLlAddComic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_add_comic, "field 'mTvAddComic' and method 'onClick'");
        target.mTvAddComic = Utils.castView(view, R.id.tv_add_comic, "field 'mTvAddComic'", TextView.class);
        viewTvAddComic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mEdtBookName = Utils.findRequiredViewAsType(source, R.id.edt_book_name, "field 'mEdtBookName'", EditText.class);
        target.mTvBookNameLength = Utils.findRequiredViewAsType(source, R.id.tv_book_name_length, "field 'mTvBookNameLength'", TextView.class);
        target.rlToolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rlToolbar'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        CreateBookActivity target = this.target;
        // A second unbind() fails here instead of running into the null fields below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvComicNum = null;
        target.mRecyclerViewEmpty = null;
        target.mTvPublish = null;
        target.mLlAddComic = null;
        target.mTvAddComic = null;
        target.mEdtBookName = null;
        target.mTvBookNameLength = null;
        target.rlToolbar = null;
        target.ivBack = null;
        target.tvTitle = null;

        // Listeners are removed through the saved views, not the target's fields, because those
        // fields were nulled just above.
        viewTvPublish.setOnClickListener(null);
        viewTvPublish = null;
        viewLlAddComic.setOnClickListener(null);
        viewLlAddComic = null;
        viewTvAddComic.setOnClickListener(null);
        viewTvAddComic = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
