package com.raldazo.icartoon.base;

import android.os.Bundle;
import android.view.View;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.R;

/**
 * Fragment with a pull-to-refresh layout. setContentView looks up the layout's R.id.refresh view,
 * keeps it in refresh and makes this fragment its listener; a subclass may also assign refresh
 * itself. onWakeUp is called when the app comes back to the foreground on this page.
 */
public abstract class BaseRefreshFragment extends BaseFragment implements CanRefreshLayout.OnRefreshListener {

    public CanRefreshLayout refresh;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        View view = rootView != null ? rootView.findViewById(R.id.refresh) : null;
        if (view instanceof CanRefreshLayout) {
            refresh = (CanRefreshLayout) view;
            refresh.setOnRefreshListener(this);
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initListener(Bundle savedInstanceState) {

    }

    @Override
    public void onRefresh() {

    }

    /**
     * 应用回到前台
     */
    public void onWakeUp() {

    }
}
