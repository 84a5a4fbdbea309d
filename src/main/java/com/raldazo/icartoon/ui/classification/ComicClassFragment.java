/*
 * Shows one category group's entries in a two-column grid. The parent activity creates it through
 * newInstance with a ComicSortBean. initView reads that bean back from the arguments and prepares
 * the grid and its empty view, then initData hands the bean's dataList to ComicClassAdapter. No
 * network request is made; all data comes from the bean.
 */
package com.raldazo.icartoon.ui.classification;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.canyinghao.canrecyclerview.CanItemDecoration;
import com.canyinghao.canrecyclerview.GridLayoutManagerFix;
import com.canyinghao.canrecyclerview.HorizontalDividerItemDecoration;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrecyclerview.VerticalDividerItemDecoration;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseFragment;
import com.raldazo.icartoon.model.ComicSortBean;
import com.raldazo.icartoon.ui.adapter.ComicClassAdapter;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;

/**
 * 漫画分类
 */

public class ComicClassFragment extends BaseFragment {

    @BindView(R.id.can_content_view)
    RecyclerViewEmpty recyclerViewEmpty;
    @BindView(R.id.loadingView)
    ProgressLoadingView loadingView;
    private ComicClassAdapter adapter;
    private ComicSortBean comicSortBean;

    /**
     * The bean travels through the arguments rather than a field, so it can be read again when the
     * fragment is recreated; it must therefore be Serializable.
     */
    public static ComicClassFragment newInstance( ComicSortBean comicSortBean ) {
        ComicClassFragment classicsComicSubscribeFragment = new ComicClassFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("intent_bean", comicSortBean);
        classicsComicSubscribeFragment.setArguments(bundle);
        return classicsComicSubscribeFragment;
    }

    @Override
    public void initView( Bundle savedInstanceState ) {
        setContentView(R.layout.fragment_comic_class);
        Bundle bundle = getArguments();
        if(bundle != null && bundle.containsKey("intent_bean")){
            comicSortBean = (ComicSortBean)bundle.getSerializable("intent_bean");
        }

        adapter = new ComicClassAdapter(recyclerViewEmpty);
        recyclerViewEmpty.setLayoutManager(new GridLayoutManagerFix(context, 2));
        int common = (int) getResources().getDimension(R.dimen.dimen_20);
        // Adds a header gap of dimen_48 height, then transparent dividers of dimen_20 between
        // columns and rows. The matching left padding gives the first column the same gap as the
        // space between columns.
        CanItemDecoration headercanItemDecoration = new CanItemDecoration().setIsHeader(true).setHeight((int) getResources().getDimension(R.dimen.dimen_48));
        VerticalDividerItemDecoration verticalDividerItemDecoration = new VerticalDividerItemDecoration.Builder(context).color(Color.TRANSPARENT).size(common).build();
        HorizontalDividerItemDecoration horizontalDividerItemDecoration = new HorizontalDividerItemDecoration.Builder(context).color(Color.TRANSPARENT).size(common).build();
        recyclerViewEmpty.addItemDecoration(headercanItemDecoration);
        recyclerViewEmpty.addItemDecoration(verticalDividerItemDecoration);
        recyclerViewEmpty.addItemDecoration(horizontalDividerItemDecoration);
        recyclerViewEmpty.setPadding(common, 0, 0, 0);
        recyclerViewEmpty.setAdapter(adapter);

        loadingView.setMessage("没有更多分类");
        loadingView.setProgress(true, false, "");
        loadingView.setVisibility(View.VISIBLE);
        // The loading view is shown whenever the adapter has no items, including when initData
        // skipped a missing or empty dataList.
        recyclerViewEmpty.setEmptyView(loadingView);
    }

    @Override
    public void initData( Bundle savedInstanceState ) {
        // Without a bean or entries, the list stays empty and the loading view remains visible.
        if(comicSortBean == null || comicSortBean.dataList == null || comicSortBean.dataList.size() == 0){
            return;
        }
        adapter.setList(comicSortBean.dataList);
    }

    @Override
    public void initListener( Bundle savedInstanceState ) {

    }
}
