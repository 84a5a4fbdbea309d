/*
 * Shows the sub-categories of one novel category in a two-column grid. newInstance stores the
 * category in the fragment arguments, and initView reads it back and fills the adapter with its
 * child list. A pull-to-refresh asks the host NovelClassifyActivity to refetch the index, and the
 * host later calls refreshTaskUpBeans with the new list. A loading view doubles as the grid's
 * empty view, and load-more stays switched off.
 */
package com.raldazo.novel.ui.bookmall;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.canyinghao.canrecyclerview.CanItemDecoration;
import com.canyinghao.canrecyclerview.GridLayoutManagerFix;
import com.canyinghao.canrecyclerview.HorizontalDividerItemDecoration;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrecyclerview.VerticalDividerItemDecoration;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseFragment;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.novel.model.NovelClassifyData;
import com.raldazo.novel.ui.adapter.NovelClassifyAdapter;
import com.raldazo.novel.view.progress.NovelProgressLoadingView;
import com.raldazo.novel.view.progress.NovelProgressRefreshView;

import java.util.List;

public class NovelClassifyFragment extends BaseFragment implements CanRefreshLayout.OnRefreshListener {


    @BindView(R.id.can_refresh_header)
    NovelProgressRefreshView canRefreshHeader;

    @BindView(R.id.can_content_view)
    RecyclerViewEmpty recyclerViewEmpty;
    @BindView(R.id.footer)
    LoadMoreView footer;
    @BindView(R.id.refresh)
    CanRefreshLayout refresh;

    @BindView(R.id.loadingView)
    NovelProgressLoadingView loadingView;


    private NovelClassifyAdapter adapter;
    /**
     * The category this page shows. It starts as the argument passed to newInstance and is
     * replaced by the matching entry on each refresh. It stays null if the arguments lack the
     * intent_bean key.
     */
    private NovelClassifyData classifyData;

    public static NovelClassifyFragment newInstance(NovelClassifyData novelClassifyData){
        NovelClassifyFragment classifyFragment=new NovelClassifyFragment();
        Bundle bundle =new Bundle();
        // The category travels as a Serializable in the arguments, so it is still there when the
        // framework recreates the fragment.
        bundle.putSerializable("intent_bean",novelClassifyData);
        classifyFragment.setArguments(bundle);
        return classifyFragment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        setContentView(R.layout.novel_fragment_classify);
        Bundle bundle=getArguments();
        if(bundle!=null&&bundle.containsKey("intent_bean")){
            classifyData=(NovelClassifyData)bundle.getSerializable("intent_bean");
        }

        refresh.setRefreshEnabled(true);
        refresh.setOnRefreshListener(this);
        refresh.setLoadMoreEnabled(false);
        adapter = new NovelClassifyAdapter(recyclerViewEmpty);
        adapter.setClassifyData(classifyData);
        // Two columns per row.
        GridLayoutManagerFix gridLayoutManagerFix=new GridLayoutManagerFix(context,2);
        recyclerViewEmpty.setLayoutManager(gridLayoutManagerFix);
        int dimen_20 = (int) getResources().getDimension(R.dimen.dimen_20);
        // Colour 0 makes both 20-dimen dividers transparent, so they act only as gaps. The
        // matching left padding gives the first column the same gap on its outer edge.
        CanItemDecoration canItemDecoration = new CanItemDecoration()
                .setIsHeader(true)
                .setHeight((int) getResources().getDimension(R.dimen.dimen_48));
        VerticalDividerItemDecoration verticalDividerItemDecoration = new VerticalDividerItemDecoration.Builder(context)
                .color(0)
                .size(dimen_20).build();
        HorizontalDividerItemDecoration horizontalDividerItemDecoration = new HorizontalDividerItemDecoration.Builder(context)
                .color(0)
                .size(dimen_20).build();
        recyclerViewEmpty.addItemDecoration(canItemDecoration);
        recyclerViewEmpty.addItemDecoration(verticalDividerItemDecoration);
        recyclerViewEmpty.addItemDecoration(horizontalDividerItemDecoration);
        recyclerViewEmpty.setPadding(dimen_20,0,0,0);
        recyclerViewEmpty.setAdapter(adapter);
        loadingView.setMessage("没有更多分类");
        loadingView.setProgress(true, false, "");
        loadingView.setVisibility(View.VISIBLE);
        // The loading view stands in whenever the adapter is empty, so a category with no children
        // keeps showing it.
        recyclerViewEmpty.setEmptyView(loadingView);
        // Only a non-empty child list is set. A null or empty list leaves the adapter empty and
        // the empty view visible.
        if(classifyData!=null&&classifyData.child!=null&&classifyData.child.size()!=0){
            adapter.setList(classifyData.child);
        }
    }


    public void refreshTaskUpBeans(List<NovelClassifyData> newList){
        // Ends the pull-to-refresh animation first, whether or not the new list contains this
        // page's category.
        refresh.refreshComplete();
        if(newList!=null&&newList.size()!=0){
            for (NovelClassifyData data : newList) {
                // Matches by class_id and keeps the first hit. For example, on a page holding
                // class_id 5, the list entry with class_id 5 replaces classifyData, while a list
                // without id 5 leaves the old data in place.
                if(data!=null&&classifyData!=null&&data.class_id==classifyData.class_id){
                    classifyData=data;
                    break;
                }
            }
        }
        // If the new data has an empty child list, the items already shown stay as they are.
        if(classifyData!=null&&classifyData.child!=null&&classifyData.child.size()!=0){
            adapter.setList(classifyData.child);
        }
    }

    @Override
    public void onRefresh() {
        // Works only when the host is NovelClassifyActivity. The refetch there refreshes every
        // page, not just this one.
        if (context instanceof NovelClassifyActivity) {
            NovelClassifyActivity mActivity = (NovelClassifyActivity) context;
            mActivity.refreshClassifyData();
        }
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }
}
