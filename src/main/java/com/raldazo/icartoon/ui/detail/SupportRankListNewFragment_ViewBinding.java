/*
 * Wires the fragment's view fields to the views under a given root and clears them again. The
 * constructor looks up each view by id and casts it to the field's type, failing with a message
 * naming the field when a view is absent. unbind nulls every field and may run only once.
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

/**
 * 用户排行的view
 */

public class SupportRankListNewFragment_ViewBinding  implements Unbinder {
    private SupportRankListNewFragment target;

    public SupportRankListNewFragment_ViewBinding(SupportRankListNewFragment target, View source) {
        this.target = target;
        target.mCanRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'mCanRefreshHeader'", ProgressRefreshView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'mRecyclerView'", RecyclerViewEmpty.class);
        target.mFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mFooter'", LoadMoreView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", CanRefreshLayout.class);

        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'", ProgressLoadingView.class);
        target.mLlMine = Utils.findRequiredViewAsType(source,R.id.ll_mine,"field 'mLlMine'",LinearLayout.class);


        target.mAvatar = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mAvatar'", SimpleDraweeView.class);
        target.mIvVIP = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'mIvVIP'", ImageView.class);

        target.mTvRankNum = Utils.findRequiredViewAsType(source, R.id.tv_rank_num, "field 'mTvRankNum'", TextView.class);
        target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
        target.mTvRankDes = Utils.findRequiredViewAsType(source, R.id.tv_rank_des, "field 'mTvRankDes'", TextView.class);

    }

    @Override
    public void unbind() {
        SupportRankListNewFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind fail. The fragment's null checks on
        // mCanRefreshHeader and mLoadingView guard against the fields nulled below.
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
