/*
 * Finds each of the fragment's eleven annotated views by id under the given root view and stores
 * it in the matching fragment field. The field name is passed along for the error message when a
 * view is missing or has the wrong type. unbind nulls every one of those fields and the stored
 * target. Because the target is cleared, unbind works once and a second call throws
 * IllegalStateException.
 */
package com.raldazo.icartoon.ui.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;

public class SupportRankListFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null marks the bindings as already cleared.
     */
    private SupportRankListFragment target;

    /**
     * source must be the inflated fragment layout that contains all eleven ids.
     */
    public SupportRankListFragment_ViewBinding(SupportRankListFragment target, View source) {
        this.target = target;

        target.mCanRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'mCanRefreshHeader'", ProgressRefreshView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'mRecyclerView'", RecyclerViewEmpty.class);
        target.mFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mFooter'", LoadMoreView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", CanRefreshLayout.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'", ProgressLoadingView.class);
        target.mLlMine = Utils.findRequiredViewAsType(source, R.id.ll_mine, "field 'mLlMine'", LinearLayout.class);
        target.mAvatar = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mAvatar'", SimpleDraweeView.class);
        target.mIvVIP = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'mIvVIP'", ImageView.class);
        target.mTvRankNum = Utils.findRequiredViewAsType(source, R.id.tv_rank_num, "field 'mTvRankNum'", TextView.class);
        target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
        target.mTvRankDes = Utils.findRequiredViewAsType(source, R.id.tv_rank_des, "field 'mTvRankDes'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local before the field is cleared, so the views can still be
        // released through it.
        SupportRankListFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mCanRefreshHeader = null;
        target.mRecyclerView = null;
        target.mFooter = null;
        target.mRefresh = null;
        target.mLoadingView = null;
        target.mLlMine = null;
        target.mAvatar = null;
        target.mIvVIP = null;
        target.mTvRankNum = null;
        target.mTvAmount = null;
        target.mTvRankDes = null;
    }
}
