/*
 * Shows exchange items from StoreLogicCenter.getDimensionDate in a list. The success callback
 * merges the inner lists of every CardClassBean, splits the result with Utils.splitList(..., 3)
 * and pads it to at least three groups before passing it to the adapter. The loading view is also
 * the recycler's empty view. It shows progress while loading and, after a failure or an error
 * while reshaping, a retry that refetches after 500 ms.
 */
package com.raldazo.icartoon.ui.mine;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.log.util.LogUtil;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseFragment;
import com.raldazo.icartoon.model.CardClassBean;
import com.raldazo.icartoon.ui.adapter.DimensionExchangeAdapter;
import com.raldazo.icartoon.ui.mine.logic.StoreCallback;
import com.raldazo.icartoon.ui.mine.logic.StoreLogicCenter;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;

import java.util.ArrayList;
import java.util.List;

public class DimensionExchangeFragment extends BaseFragment {

    @BindView(R.id.can_content_view)
    RecyclerViewEmpty mRecyclerViewEmpty;
    @BindView(R.id.loadingView)
    ProgressLoadingView mLoadingView;
    private DimensionExchangeAdapter mDimensionExchangeAdapter;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_dimension_exchange);
        mRecyclerViewEmpty.setLayoutManager(new LinearLayoutManagerFix(context));
        mDimensionExchangeAdapter = new DimensionExchangeAdapter(mRecyclerViewEmpty);
        mRecyclerViewEmpty.setAdapter(mDimensionExchangeAdapter);
        // The loading view is shown while the adapter holds no rows, which covers the first load
        // and the error state.
        mRecyclerViewEmpty.setEmptyView(mLoadingView);
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        mLoadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoadingView.setProgress(true, false, "");
                mLoadingView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getDimensionDate();
                    }
                }, 500);
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The spinner is shown before the first fetch; the success callback clears it.
        mLoadingView.setProgress(true, false, "");
        getDimensionDate();
    }

    private void getDimensionDate() {
        //维度兑换
        new StoreLogicCenter(context).getDimensionDate(new StoreCallback<List<CardClassBean>>() {

            @Override
            public void onSuccess(List<CardClassBean> list) {
                mLoadingView.setProgress(false, false, "");
                try {
                    List tempList = new ArrayList<>();
                    // A null or empty response leaves tempList empty, so only the padding below
                    // produces rows.
                    if (list != null && list.size() != 0) {
                        for (int in = 0; in < list.size(); in++) {
                            // An inner list that is null makes addAll throw; the catch below turns
                            // that into the error state.
                            tempList.addAll(list.get(in).list);
                        }
                    }
                    List tempListAll = Utils.splitList(tempList, 3);
                    List listAll = tempListAll;
                    int size = listAll.size();
                    if (listAll == null) {
                        listAll = new ArrayList<>();
                    }
                    // Empty groups pad the result to three, e.g. one group from splitList gets two
                    // empty lists added, giving three.
                    if (listAll.size() < 3) {
                        for (int i = 0; i < 3 - size; i++) {
                            listAll.add(new ArrayList());
                        }
                    }
                    mDimensionExchangeAdapter.setList(listAll);
                } catch (Exception e) {
                    // Any exception while reshaping is logged and shown as a network error with
                    // retry.
                    LogUtil.e(e);
                    mLoadingView.setProgress(false, true, R.string.msg_network_error);
                }
            }

            @Override
            public void onFailed(int resultCode) {
                mLoadingView.setProgress(false, true, R.string.msg_network_error);
            }
        });
    }
}
