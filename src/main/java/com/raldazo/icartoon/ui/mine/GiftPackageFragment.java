/*
 * Shows a list of gift packages that is filled once from StoreLogicCenter. initView attaches a
 * linear layout manager, a GiftPackageAdapter and the loading view to the recycler view. initData
 * puts the loading view into its progress state and fetches the data. On success the result is
 * regrouped with Utils.splitList, padded with empty groups and handed to the adapter. On failure
 * the loading view shows a network error, and its try-again button fetches again after a 500 ms
 * delay.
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
import com.raldazo.icartoon.model.GiftPackageKindBean;
import com.raldazo.icartoon.ui.adapter.GiftPackageAdapter;
import com.raldazo.icartoon.ui.mine.logic.StoreCallback;
import com.raldazo.icartoon.ui.mine.logic.StoreLogicCenter;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;

import java.util.ArrayList;
import java.util.List;

public class GiftPackageFragment extends BaseFragment {

    @BindView(R.id.can_content_view)
    RecyclerViewEmpty mRecyclerViewEmpty;
    @BindView(R.id.loadingView)
    ProgressLoadingView mLoadingView;
    private GiftPackageAdapter mGiftPackageAdapter;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_gift_package);
        mRecyclerViewEmpty.setLayoutManager(new LinearLayoutManagerFix(context));
        mGiftPackageAdapter = new GiftPackageAdapter(mRecyclerViewEmpty);
        mRecyclerViewEmpty.setAdapter(mGiftPackageAdapter);
        // Registers the loading view as the list's empty view, so both the progress and the error
        // states appear through it.
        mRecyclerViewEmpty.setEmptyView(mLoadingView);
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        mLoadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns the loading view to its progress state before the delayed retry, so the
                // error is no longer shown while waiting.
                mLoadingView.setProgress(true, false, "");
                mLoadingView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getGiftPackageDate();
                    }
                }, 500);
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mLoadingView.setProgress(true, false, "");
        getGiftPackageDate();
    }

    /**
     * Jumps straight to the first item with no smooth scroll; it is public so callers outside the
     * fragment can reset the list.
     */
    public void scrollToTop() {
        mRecyclerViewEmpty.scrollToPosition(0);
    }

    private void getGiftPackageDate() {
        new StoreLogicCenter(context).getGiftPackageDate(new StoreCallback<List<GiftPackageKindBean>>() {
            @Override
            public void onSuccess(List<GiftPackageKindBean> list) {
                // Leaves the progress state before regrouping, so the spinner stops even if the
                // code below throws.
                mLoadingView.setProgress(false, false, "");

                try {
                    // The grouping is whatever Utils.splitList does with the list and 3; the
                    // adapter receives groups, not single beans.
                    List<List<GiftPackageKindBean>> lists = Utils.splitList(list, 3);
                    int size = lists.size();
                    if (lists == null) {
                        lists = new ArrayList<>();
                    }

                    // pad to at least three groups
                    if (lists.size() < 3) {
                        // The loop count uses the size read before any padding. For example, one
                        // group gives 3 - 1 = 2 added empty lists, for three in total.
                        for (int i = 0; i < (3 - size); i++) {
                            lists.add(new ArrayList<GiftPackageKindBean>());
                        }
                    }

                    mGiftPackageAdapter.setList(lists);
                } catch (Exception e) {
                    // Any exception while grouping is only logged, so the adapter keeps its
                    // previous list.
                    LogUtil.e(e);
                }

            }

            @Override
            public void onFailed(int error) {
                mLoadingView.setProgress(false, true, R.string.msg_network_error);
            }
        });
    }

}
