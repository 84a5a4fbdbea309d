/*
 * Shows a three-column grid of related comics under a loading view. The activity may call setData
 * or setEmpty before initView has built the adapter, so both record their input in fields that
 * initView reads once the views exist. After that, setData passes the list straight to the
 * adapter.
 */
package com.raldazo.icartoon.ui.detail;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.canyinghao.canrecyclerview.GridLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseFragment;
import com.raldazo.icartoon.model.RelatedComicBean;
import com.raldazo.icartoon.ui.adapter.KMHAuthorRelativeAdapter;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;

import java.util.ArrayList;
import java.util.List;

public class AuthorRelativeComicsFragment extends BaseFragment {

    @BindView(R.id.rv_content)
    RecyclerViewEmpty rvContent;
    @BindView(R.id.loadingView)
    ProgressLoadingView loadingView;
    private List<RelatedComicBean> comicBeanList = new ArrayList<>();
    private boolean isEmpty = false;

    /**
     * Before the adapter exists the list is only stored, and loadingView is still null, so the
     * hide step is skipped; initView applies the stored list later.
     */
    public void setData(List<RelatedComicBean> data) {
        if (adapter != null) {
            adapter.setList(data);
        } else {
            this.comicBeanList = data;
        }
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * The flag lets initView show the empty state even when this was called before the view
     * existed.
     */
    public void setEmpty() {
        if (loadingView != null) {
            loadingView.setProgress(false, false, "");
        }
        isEmpty = true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_author_relative_comics);
        // The loading view starts visible and stays visible until data arrives or the empty state
        // is set.
        loadingView.setVisibility(View.VISIBLE);
        adapter = new KMHAuthorRelativeAdapter(rvContent);
        rvContent.setLayoutManager(new GridLayoutManagerFix(context, 3));
        rvContent.setAdapter(adapter);
        // Stored data wins over the empty flag, so setData after setEmpty still shows the list.
        if (!comicBeanList.isEmpty()) {
            adapter.setList(comicBeanList);
            loadingView.setVisibility(View.GONE);
        } else {
            if (isEmpty) {
                loadingView.setProgress(false, false, "");
            }
        }
    }

    private KMHAuthorRelativeAdapter adapter;

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initListener(Bundle savedInstanceState) {

    }

}
