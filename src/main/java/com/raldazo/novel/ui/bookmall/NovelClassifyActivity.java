/*
 * Shows a swipe-back screen of novel categories. It fetches the category index over HTTP, and once
 * a non-empty list arrives it builds one NovelClassifyFragment per top-level category inside a
 * ViewPager, with a TabPagerView showing each category name as a tab. While the request runs, or
 * after it fails, loadingView covers the screen, and its retry button repeats the fetch. A
 * pull-to-refresh in any fragment calls refreshClassifyData, which fetches the same index again
 * and hands the whole list to every fragment so each can pick out its own category. The adapter
 * and fragment-list fields stay null until the first successful load builds the pager.
 */
package com.raldazo.novel.ui.bookmall;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseFragment;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.ui.adapter.VPAdapter;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.other.ViewPagerFixed;
import com.raldazo.icartoon.view.tab.TabPagerView;
import com.raldazo.novel.model.NovelClassifyData;
import com.raldazo.novel.utils.NovelUtils;
import com.raldazo.novel.view.progress.NovelProgressLoadingView;

import java.util.ArrayList;
import java.util.List;

public class NovelClassifyActivity extends SwipeBackActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tab_widget)
    TabPagerView tabWidget;
    @BindView(R.id.ll_tab_pager)
    LinearLayout llTabPager;
    @BindView(R.id.view_pager)
    ViewPagerFixed viewPager;
    @BindView(R.id.loadingView)
    NovelProgressLoadingView loadingView;

    /**
     * Null until initVpPager runs. getCurrentFragment and getClassName test it to tell whether the
     * pager has been built yet.
     */
    private VPAdapter vpAdapter;
    /**
     * Kept in tab order so refreshClassifyData can push new data to every page. It is null before
     * the first successful load, and while it is null a refresh changes nothing.
     */
    List<NovelClassifyFragment> novelClassifyFragments;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.novel_activity_classify);
        // Binding has to follow setContentView, because the binding looks views up from the
        // window's decor view. A required view that is missing from the layout makes the bind
        // throw.
        ButterKnife.bind(this);
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
        // Retry puts loadingView back into its progress state before refetching, so the earlier
        // failure message is replaced while the new request runs.
        loadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingView.setProgress(true, false, "");
                getClassifyData();
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The first fetch starts with the progress state showing. The callback later either hides
        // loadingView or switches it to an error state.
        loadingView.setProgress(true, false, "");
        getClassifyData();
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                Utils.finish(this);
                break;
        }
    }

    /**
     * Builds the pager from the category list. The i-th title and the i-th fragment come from the
     * same element, so tab labels and pages stay aligned. On null or empty input it returns
     * without touching any view. Each call creates a new adapter and a new fragment list,
     * replacing the old ones.
     */
    public void initVpPager(List<NovelClassifyData> beanData){
        if(beanData==null||beanData.size()==0){
            return;
        }

        novelClassifyFragments=new ArrayList<>();

        llTabPager.setVisibility(View.VISIBLE);
        vpAdapter = new VPAdapter(getSupportFragmentManager());
        String[] titles = new String[beanData.size()];
        for (int i = 0; i < beanData.size(); i++) {
            NovelClassifyData taskUpBeans = beanData.get(i);
            titles[i] = taskUpBeans.class_name;
            NovelClassifyFragment classifyFragment = NovelClassifyFragment.newInstance(taskUpBeans);
            vpAdapter.addFragment(classifyFragment, titles[i]);
            novelClassifyFragments.add(classifyFragment);
        }
        viewPager.setAdapter(vpAdapter);
        // Keeps up to two pages on each side of the current one alive. For example, with three
        // categories every fragment stays created while the user swipes between them.
        viewPager.setOffscreenPageLimit(2);
        tabWidget.setTabMode(1);
        tabWidget.setTabGravity(1);
        // The minimum and maximum are the same 120dp value, converted to pixels through
        // PhoneHelper, so every tab gets that fixed width.
        tabWidget.setTabMinWidth(PhoneHelper.getInstance().dp2Px(120.0f));
        tabWidget.setTabMaxWidth(PhoneHelper.getInstance().dp2Px(120.0f));
        tabWidget.setIndicatorShapeHeight(PhoneHelper.getInstance().dp2Px(4.0f));
        tabWidget.setSelectIsbold(true);
        // The two theme colours passed here are applied again in onResume through
        // changeTabTextColors.
        tabWidget.setTabs(viewPager, titles,  App.getInstance().getResources().getColor(R.color. themeBlack9),  App.getInstance().getResources().getColor(R.color. themeBlack3),14);
        tabWidget.setShapeSpace(PhoneHelper.getInstance().dp2Px(42.0f));
        tabWidget.setIndicatorShapeColor(getResources().getColor(R.color.novelColorPrimary));
        tabWidget.create();
    }

    //获取分类数据
    public void getClassifyData() {
        // The request carries the app's common novel query map and is tagged with this activity.
        CanOkHttp.getInstance().url(NovelUtils.getInterfaceApi("getnovelclassindex"))
                .addMap(App.getInstance().getNovelGetMap())
                .setTag(context)
                .setCacheType(0)
                .get(2)
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object o) {
                        // Drops the response once the activity is gone or finishing, or its views
                        // are unbound, so loadingView and the pager are not touched after
                        // teardown.
                        if (context == null || context.isFinishing() || loadingView == null) {
                            return;
                        }

                        ResultBean rb = Utils.getResultBean(o);
                        // Collects only the non-null entries. A null ResultBean, a status other
                        // than 200, or a null parsed list leaves this list empty and leads to the
                        // empty-state branch below.
                        List<NovelClassifyData> taskUpBeans = new ArrayList<>();
                        if (rb != null) {
                            if (rb.status == 200) {
                                List<NovelClassifyData> newList = JSON.parseArray(rb.data, NovelClassifyData.class);
                                if (newList != null) {
                                    for (NovelClassifyData data : newList) {
                                        if (data != null) {
                                            taskUpBeans.add(data);
                                        }
                                    }
                                }
                            }
                        }

                        // Example: a 200 response with three categories gives three entries here,
                        // hides loadingView and builds three tabs. A 200 response with an empty
                        // array instead shows the error state with the fixed no-categories
                        // message.
                        if (taskUpBeans.size() > 0) {
                            loadingView.setVisibility(View.GONE);
                            loadingView.setProgress(false, false, "");
                            initVpPager(taskUpBeans);
                        } else {
                            loadingView.setProgress(false, true, "暂时找不到分类");
                        }

                    }

                    @Override
                    public void onFailure(int statusCode, int subCode, String errorStr) {
                        if (context == null || context.isFinishing() || loadingView == null) {
                            return;
                        }
                        // Any request failure switches loadingView to its error state with the
                        // network-error string, and the retry button is then the way to refetch.
                        loadingView.setProgress(false, true, R.string.msg_network_error);
                    }
                });
    }

    //刷新分类数据
    public void refreshClassifyData() {
        // Sends the same request as getClassifyData, but never shows the loading view or rebuilds
        // the tabs. It only passes the parsed list to the fragments that already exist.
        CanOkHttp.getInstance().url(NovelUtils.getInterfaceApi("getnovelclassindex"))
                .addMap(App.getInstance().getNovelGetMap())
                .setTag(context)
                .setCacheType(0)
                .get(2)
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object o) {
                        if (context == null || context.isFinishing() || loadingView == null) {
                            return;
                        }

                        ResultBean rb = Utils.getResultBean(o);
                        if (rb != null) {
                            if (rb.status == 200) {
                                List<NovelClassifyData> newList = JSON.parseArray(rb.data, NovelClassifyData.class);
                                // The whole parsed list, which may be null, goes to every
                                // fragment, and each one finds its own category by class_id.
                                // Before initVpPager has built the fragments, this step does
                                // nothing.
                                if(novelClassifyFragments!=null&&novelClassifyFragments.size()!=0){
                                    for (int i = 0; i <novelClassifyFragments.size() ; i++) {
                                        novelClassifyFragments.get(i).refreshTaskUpBeans(newList);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, int subCode, String errorStr) {
                        // On failure the fragments are left as they were.
                        if (context == null || context.isFinishing() || loadingView == null) {
                            return;
                        }

                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies the tab text colours each time the screen returns to the foreground.
        tabWidget.changeTabTextColors(App.getInstance().getResources().getColor(R.color. themeBlack9),  App.getInstance().getResources().getColor(R.color. themeBlack3));
    }

    @Override
    public BaseFragment getCurrentFragment() {
        if (vpAdapter != null && viewPager != null) {
            int pos=viewPager.getCurrentItem();
            return vpAdapter.getItem(pos);
        }
        return super.getCurrentFragment();
    }

    @Override
    public String getClassName() {
        if (vpAdapter == null || viewPager == null) {
            return NovelClassifyFragment.class.getName();
        }
        return super.getClassName();
    }
}
