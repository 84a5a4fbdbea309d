/*
 * Binds the activity's five annotated view fields by looking up each id inside a source view,
 * which defaults to the window's decor view, and nulls them again on unbind.
 */
package com.raldazo.video.ui.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

/**
 * package: com.raldazo.video.ui.main
 * describe: 书籍详情 View与ViewBinding
 */
public class ComicVideoBookDetail1Activity_ViewBinding implements Unbinder {
    private ComicVideoBookDetail1Activity target;

    public ComicVideoBookDetail1Activity_ViewBinding(ComicVideoBookDetail1Activity target) {
        this(target , target.getWindow().getDecorView());
    }

    public ComicVideoBookDetail1Activity_ViewBinding(ComicVideoBookDetail1Activity target , View source) {
        this.target = target;
        // Butter Knife's findRequiredViewAsType throws if the id is missing or the view has a
        // different type, and the quoted field name appears in that error.
        target.toolBar = Utils.findRequiredViewAsType(source , R.id.tool_bar , "field 'toolBar'" , MyToolBar.class);
        target.canRefreshHeader = Utils.findRequiredViewAsType(source , R.id.can_refresh_header , "field 'canRefreshHeader'" , ProgressRefreshView.class);
        target.recycler = Utils.findRequiredViewAsType(source , R.id.can_content_view , "field 'recycler'" , RecyclerViewEmpty.class);
        target.refresh = Utils.findRequiredViewAsType(source , R.id.refresh , "field 'refresh'" , CanRefreshLayout.class);
        target.loadingView = Utils.findRequiredViewAsType(source , R.id.loadingView , "field 'loadingView'" , ProgressLoadingView.class);
    }

    @Override
    public void unbind() {
        ComicVideoBookDetail1Activity target = this.target;
        // Unbinding twice throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        target.toolBar = null;
        target.canRefreshHeader = null;
        target.recycler = null;
        target.refresh = null;
        target.loadingView = null;
    }
}
