/*
 * Connects KMHDownLoadingActivity to its layout. Eleven view fields are looked up from the root
 * view, and each lookup is required and all except line are type-checked. Taps on the fl_start and
 * fl_stop containers reach the activity's click method through debouncing listeners, which drop
 * rapid repeat taps. unbind sets every field back to null and removes both listeners.
 */
package com.raldazo.icartoon2.shelves;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;
import com.raldazo.icartoon2.R;

public class KMHDownLoadingActivity_ViewBinding implements Unbinder {
    private KMHDownLoadingActivity target;

    /**
     * Kept only so that unbind can detach the listeners of these two containers.
     */
    private View viewFlStart;
    private View viewFlStop;

    /**
     * Binds against the window's decor view, so the layout must be set before this constructor
     * runs.
     */
    public KMHDownLoadingActivity_ViewBinding(KMHDownLoadingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public KMHDownLoadingActivity_ViewBinding(final KMHDownLoadingActivity target, View source) {
        this.target = target;

        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", MyToolBar.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerViewEmpty.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", ProgressLoadingView.class);
        // line is stored as a plain View, with no type check.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        // btnLeft and btnRight are the text views btn_start and btn_stop; taps are taken on the
        // surrounding fl_start and fl_stop containers below, not on these texts.
        target.btnLeft = Utils.findRequiredViewAsType(source, R.id.btn_start, "field 'btnLeft'", TextView.class);
        target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_stop, "field 'btnRight'", TextView.class);
        target.llBottomButton = Utils.findRequiredViewAsType(source, R.id.ll_bottom_button, "field 'llBottomButton'", LinearLayout.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", FrameLayout.class);
        target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
        target.tvChapterCount = Utils.findRequiredViewAsType(source, R.id.tv_chapter_count, "field 'tvChapterCount'", TextView.class);
        target.tvDownloadSize = Utils.findRequiredViewAsType(source, R.id.tv_download_size, "field 'tvDownloadSize'", TextView.class);
        // Both containers call the same click method, which tells them apart by the view passed
        // in.
        View view = Utils.findRequiredView(source, R.id.fl_start, "method 'click'");
        viewFlStart = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_stop, "method 'click'");
        viewFlStop = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    public void unbind() {
        KMHDownLoadingActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.toolBar = null;
        target.recycler = null;
        target.loadingView = null;
        target.line = null;
        target.btnLeft = null;
        target.btnRight = null;
        target.llBottomButton = null;
        target.llBottom = null;
        target.llMain = null;
        target.tvChapterCount = null;
        target.tvDownloadSize = null;

        viewFlStart.setOnClickListener(null);
        viewFlStart = null;
        viewFlStop.setOnClickListener(null);
        viewFlStop = null;
    }
}
