/*
 * Shows a three-column grid of related animations with a loading view over it, mirroring the
 * comics tab but holding VCRelatedBean items. Data or an empty signal can arrive before initView
 * creates the adapter, so setData and setEmpty store their input in fields that initView applies;
 * later calls go to the adapter and the loading view directly.
 */
package com.raldazo.icartoon.ui.detail;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.canyinghao.canrecyclerview.GridLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseFragment;
import com.raldazo.icartoon.ui.adapter.KMHAuthorRelativeVideoAdapter;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.video.model.VCRelatedBean;

import java.util.ArrayList;
import java.util.List;

public class AuthorRelativeVideoFragment extends BaseFragment {

    @BindView(R.id.rv_content)
    RecyclerViewEmpty rvContent;
    @BindView(R.id.loadingView)
    ProgressLoadingView loadingView;
    private List<VCRelatedBean> videoBeanList = new ArrayList<>();
    private boolean isEmpty = false;

    /**
     * Without an adapter yet, the list is kept for initView and the null loadingView makes the
     * hide step a no-op.
     */
    public void setData(List<VCRelatedBean> data) {
        if (adapter != null) {
            adapter.setList(data);
        } else {
            this.videoBeanList = data;
        }
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Records the empty state even before the view exists, so initView can show it once the layout
     * is inflated.
     */
    public void setEmpty() {
        if (loadingView != null) {
            loadingView.setProgress(false, false, "");
        }
        isEmpty = true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Reuses the comics fragment layout, so the rv_content and loadingView ids bound here come
        // from that same layout.
        setContentView(R.layout.fragment_author_relative_comics);
        loadingView.setVisibility(View.VISIBLE);
        adapter = new KMHAuthorRelativeVideoAdapter(rvContent);
        rvContent.setLayoutManager(new GridLayoutManagerFix(context, 3));
        rvContent.setAdapter(adapter);
        // A stored non-empty list takes precedence over the empty flag; if neither was set, the
        // loading view stays visible.
        if (!videoBeanList.isEmpty()) {
            adapter.setList(videoBeanList);
            loadingView.setVisibility(View.GONE);
        } else {
            if (isEmpty) {
                loadingView.setProgress(false, false, "");
            }
        }
    }

    private KMHAuthorRelativeVideoAdapter adapter;

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initListener(Bundle savedInstanceState) {

    }

}
