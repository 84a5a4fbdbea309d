/*
 * Shows a tabbed ranking screen in which each ranking list of a RankBean becomes one child page in
 * the view pager, with a matching tab. initViewPager first tries the bean already held, then the
 * "ranklist" ACache entry, and calls getData when nothing is found or the data is too old;
 * getData's callbacks feed their result back into initViewPager. The viewPager tag is the shared
 * marker: it stays null until pages are built and is then set to "", after which fresh network
 * data only refreshes the cache and is posted on EventBus instead of rebuilding the tabs.
 * isGetData keeps requests from overlapping, and loading starts from initData if the fragment is
 * already visible, otherwise from setUserVisibleHint.
 */
package com.raldazo.icartoon.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.cache.ACache;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseFragment;
import com.raldazo.icartoon.base.BaseRefreshFragment;
import com.raldazo.icartoon.model.RankBean;
import com.raldazo.icartoon.ui.adapter.VPSAdapter;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.utils.screen.AutoLayoutConifg;
import com.raldazo.icartoon.view.other.ViewPagerFixed;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.tab.TabPagerUpdateDay;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RankFragment extends BaseRefreshFragment {

    /**
     * Filled by RankFragment_ViewBinding from the layout set in initView and set back to null on
     * unbind, which is why the callbacks below check viewPager for null.
     */
    @BindView(R.id.tab_pager)
    TabPagerUpdateDay tabPager;
    @BindView(R.id.fl_top)
    FrameLayout flTop;
    @BindView(R.id.viewPager)
    ViewPagerFixed viewPager;
    @BindView(R.id.loadingView)
    ProgressLoadingView loadingView;
    /**
     * Last value passed to setUserVisibleHint; initData reads it to decide whether to start
     * loading at once.
     */
    private boolean isVisible;
    /**
     * Latest ranking data from the cache or the network; once it is non-null, initViewPager writes
     * it to the cache instead of reading the cache.
     */
    private RankBean bean;
    private VPSAdapter adapter;
    /**
     * True while a request is in flight; both callbacks clear it, so a new request can start after
     * either a response or a failure.
     */
    private boolean isGetData;


    public static RankFragment newInstance() {
        RankFragment fragment = new RankFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", App.getInstance().getString(R.string.msg_rank));
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void initView(Bundle saveInstance) {
        setContentView(R.layout.fragment_rank);
    }


    @Override
    public void initListener(Bundle saveInstance) {
        // Retry shows progress and waits 300 ms before fetching, and skips the fetch if the
        // hosting activity is already finishing.
        loadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingView.setProgress(true, false, "");
                loadingView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (context != null && !context.isFinishing()) {
                            getData();
                        }
                    }
                }, 300);
            }
        });
    }


    @Override
    public void initData(Bundle saveInstance) {

        // Created before any initViewPager call, because that method reads the adapter's fragments
        // and count.
        adapter = new VPSAdapter(getChildFragmentManager());

        // When not yet visible, the first load is left to setUserVisibleHint.
        if (isVisible) {

            loadingView.setProgress(true, false, "");

            initViewPager(true);
        }

    }


    /**
     * fromCache true means no network attempt has been made yet, so missing data triggers getData;
     * false means a request has just ended, so missing data leaves the loading view in its error
     * state instead of requesting again.
     */
    private void initViewPager(boolean fromCache) {


        ACache aCache = Utils.getACache(context);
        if (aCache != null) {
            // A bean already in memory is saved to the cache; otherwise the cached copy is loaded.
            // If no ACache is available, bean keeps whatever value it had.
            if (bean != null) {
                Utils.saveObject("ranklist", bean);
            } else {
                bean = (RankBean) aCache.getAsObject("ranklist");
            }
        }


        if (bean != null) {

            loadingView.setProgress(false, false, "");
            loadingView.setVisibility(View.GONE);

            // An empty ranking list builds no tabs and leaves the tag null, so a later visibility
            // change tries again; the loading view reappears only if no pages exist.
            if(bean.rankinglist == null || bean.rankinglist.size() == 0){
                if (adapter.getFragments() == null || adapter.getFragments().isEmpty()) {
                    loadingView.setVisibility(View.VISIBLE);
                }
                return;
            }

            int size = bean.rankinglist.size();
            String[] titles = new String[size];
            // One child page per ranking list, in the order received; titles[i] labels page i.
            for (int i = 0; i < bean.rankinglist.size(); i++) {

                titles[i] = bean.rankinglist.get(i).title;
                adapter.addFragment(RankChildFragment.newInstance(bean.rankinglist.get(i)), titles[i]);
            }
            viewPager.setAdapter(adapter);
            // A limit equal to the page count keeps every page alive while switching tabs.
            viewPager.setOffscreenPageLimit(size);
            tabPager.setTabs(viewPager, titles, getResources().getColor(R.color.colorBlack6), getResources().getColor(R.color.colorWhite), R.drawable.drawable_rank_tab_bg, R.drawable.transparent_bg);
            tabPager.setTabMode(1);
            tabPager.setTabGravity(0);

            tabPager.setTabMinWidth(AutoLayoutConifg.getInstance().getScreenWidth());
            tabPager.setTabMaxWidth(AutoLayoutConifg.getInstance().getScreenWidth());
            viewPager.setCurrentItem(0);
            // Marks the pages as built; getData, its failure callback and setUserVisibleHint all
            // test this tag.
            viewPager.setTag("");
            flTop.setVisibility(View.VISIBLE);

            // Stale data is still shown, but a refresh is started; for example, with a 600000 ms
            // limit, a bean saved 11 minutes earlier triggers getData, whose response then only
            // updates the cache because the tag is now set.
            if ((System.currentTimeMillis() - bean.lastTime) > Utils.getConfigCacheTime()) {
                getData();
            }


        } else {
            // A finished request with no data: the loading view stays visible only when the
            // adapter has no pages.
            if (!fromCache) {
                loadingView.setProgress(false, true, "");
                if (adapter.getCount() == 0) {
                    loadingView.setVisibility(View.VISIBLE);
                } else {
                    loadingView.setVisibility(View.GONE);
                }
            } else {
                // Nothing cached, so fetch from the network.
                getData();
            }
        }


    }


    /**
     * 请求网络
     */
    private void getData() {
        // Ignores calls while a request is already running.
        if (isGetData){
            return;
        }
        isGetData = true;

        CanOkHttp.getInstance().url(Utils.getInterfaceApi("rankinglist")).setTag(context).setCacheType(0).get(1).setCallBack(new CanSimpleCallBack() {
            @Override
            public void onResponse(Object response) {

                isGetData = false;

                try {
                    // If parsing fails, bean keeps its previous value, so the branches below act
                    // on the older data.
                    bean = JSON.parseObject(response.toString(), RankBean.class);
                } catch (Throwable ex) {
                    ex.printStackTrace();
                }

                // The views were unbound while the request ran.
                if (viewPager == null) {
                    return;
                }

                // Pages already exist: the new data is broadcast as an Intent and cached, and the
                // tabs are not rebuilt.
                if (viewPager.getTag() != null) {

                    if (bean != null) {

                        EventBus.getDefault().post(new Intent("ACTION_RECOMMEND_RANK").putExtra("intent_bean", bean));
                        Utils.saveObject("ranklist", bean);
                    }

                } else {
                    // No pages yet: build them from the fresh data, or show the error state if
                    // bean is still null.
                    initViewPager(false);
                }

            }

            @Override
            public void onFailure(int type, int errType, String errMsg) {
                isGetData = false;
                // Failure only updates the screen when no pages exist; pages that are already
                // built stay as they are.
                if (viewPager != null && viewPager.getTag() == null) {
                    initViewPager(false);
                }

            }
        });


    }

    @Override
    public void setUserVisibleHint(boolean isVisible) {
        super.setUserVisibleHint(isVisible);
        this.isVisible = isVisible;

        if (isVisible) {

            // viewPager is null before the views are bound, and a non-null tag means pages already
            // exist, so only a first visible showing with views in place loads from the cache.
            if (viewPager != null && viewPager.getTag() == null) {

                initViewPager(true);

                loadingView.setProgress(true, false, "");
            }


        }
    }

    /**
     * Passes the enabled flag to the refresh control of the current page when that page is a
     * BaseRefreshFragment; the size check keeps currentItem within the adapter's fragment list.
     */
    public void refreshEnabled(boolean enabled) {
        if (viewPager == null) return;
        int currentItem = viewPager.getCurrentItem();
        List<BaseFragment> baseFragments = adapter.getFragments();
        if (baseFragments != null && baseFragments.size() > currentItem) {
            BaseFragment baseFragment = baseFragments.get(currentItem);
            if (baseFragment instanceof BaseRefreshFragment) {
                BaseRefreshFragment baseRefreshFragment = (BaseRefreshFragment) baseFragment;
                if (baseRefreshFragment.refresh != null) {
                    baseRefreshFragment.refresh.setRefreshEnabled(enabled);
                }
            }
        }
    }
}
