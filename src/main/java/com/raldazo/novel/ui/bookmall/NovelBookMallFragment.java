/*
 * Hosts the novel book-mall screen: a three-page pager of NovelBookMallChildFragment tabs under a
 * toolbar whose colours follow the selected page. initView sizes the status-bar spacer and reads
 * the start tab from the arguments. initData then builds the pager at once if a cached interface
 * API bean is present, and it always requests a fresh one from the server. The request sets
 * NovelConstants.interfaceapi when it succeeds and calls initVpPager whether it succeeds or fails,
 * and the isInitVpPager flag limits initVpPager to a single run. After that, page changes drive
 * switchBar, and getCurrentFragment and getClassName report on the page shown.
 */
package com.raldazo.novel.ui.bookmall;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.R2;
import com.raldazo.icartoon.base.BaseFragment;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.ui.adapter.VPAdapter;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.other.ViewPagerFixed;
import com.raldazo.novel.constant.NovelConstants;
import com.raldazo.novel.model.NovelInterfaceApiBean;
import com.raldazo.novel.ui.main.NovelMainActivity;
import com.raldazo.novel.view.TaggleBookMallPagerView;

import java.util.ArrayList;
import java.util.List;

public class NovelBookMallFragment extends BaseFragment {

    @BindView(R2.id.vp_pager)
    ViewPagerFixed vpPager;
    @BindView(R2.id.view_state_bar)
    View viewStateBar;
    @BindView(R2.id.iv_back)
    ImageView ivBack;
    @BindView(R2.id.iv_back_bg)
    ImageView ivBackBg;
    @BindView(R2.id.tab_pager)
    TaggleBookMallPagerView tabPager;
    @BindView(R2.id.iv_search)
    ImageView ivSearch;
    @BindView(R2.id.ll_main_bookmall_tool_bar)
    LinearLayout llMainBookmallToolBar;

    private VPAdapter vpAdapter;

    /**
     * Set once initVpPager has built the pager. The cached path in initData and both network
     * callbacks all call initVpPager, so this flag keeps the adapter and child fragments from
     * being created twice.
     */
    private boolean isInitVpPager = false;//是否已初始化ViewPager

    /**
     * 默认展示 0-精选 1-女生 2-男生
     */
    int tabTypeIndex = 0;

    /**
     * 子父类的通讯管道
     */
    private List<NovelBookMallChildFragment> novelBookMallChildFragments;

    /**
     * Stores the start tab under "intent_tab_index". initView reads it back with 0 as the default,
     * so a fragment made without arguments opens on the first tab.
     */
    public static NovelBookMallFragment newInstance(int tabTypeIndex) {
        NovelBookMallFragment fragment = new NovelBookMallFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("intent_tab_index", tabTypeIndex);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.novel_fragment_book_mall);
        // When Utils.isMaxLOLLIPOP() is true, the spacer is shown with the status-bar height as
        // its own height. Otherwise it is GONE and takes no space.
        if (Utils.isMaxLOLLIPOP()) {
            viewStateBar.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getStatusBarHeight());
            viewStateBar.setLayoutParams(params);
        } else {
            viewStateBar.setVisibility(View.GONE);
        }
        Bundle intent = getArguments();
        if (intent != null) {
            tabTypeIndex = intent.getInt("intent_tab_index", 0);
        }


    }


    @Override
    public void initListener(Bundle savedInstanceState) {


    }

    @Override
    public void initData(Bundle savedInstanceState) {
        //初始化缓存的目录url
        NovelInterfaceApiBean novelInterfaceApiBean = NovelInterfaceApiBean.getNovelInterfaceApiBean();
        // A cached bean with a non-null interfaceapi lets the pager be built before the network
        // reply arrives. The request below still runs to refresh the value.
        if (novelInterfaceApiBean != null && novelInterfaceApiBean.interfaceapi != null) {
            NovelConstants.interfaceapi = novelInterfaceApiBean.interfaceapi;
            initVpPager();
        }
        getnovelInterfaceapi();

    }

    private void initVpPager() {

        // The pager is built at most once per fragment instance, by whichever of the cached path,
        // the success callback or the failure callback comes first.
        if (isInitVpPager) {
            return;
        }

        // When the host is NovelMainActivity, its requestMainActApi runs once, together with the
        // first and only build of the pager.
        if (context instanceof NovelMainActivity) {
            ((NovelMainActivity) context).requestMainActApi();
        }


        isInitVpPager = true;

        vpAdapter = new VPAdapter(getChildFragmentManager());


        String[] nameType = new String[]{"精选", "女生", "男生"};


        novelBookMallChildFragments = new ArrayList<>();
        // Each child gets a string argument and its page index. List order matches both the
        // adapter order and the tab titles, so list position equals pager position, and
        // onPageSelected relies on that.
        novelBookMallChildFragments.add(NovelBookMallChildFragment.newInstance("3", 0));
        novelBookMallChildFragments.add(NovelBookMallChildFragment.newInstance("2", 1));
        novelBookMallChildFragments.add(NovelBookMallChildFragment.newInstance("1", 2));
        vpAdapter.addFragment(novelBookMallChildFragments.get(0), nameType[0]);
        vpAdapter.addFragment(novelBookMallChildFragments.get(1), nameType[1]);
        vpAdapter.addFragment(novelBookMallChildFragments.get(2), nameType[2]);

        vpPager.setAdapter(vpAdapter);
        // With three pages, a limit of 3 keeps every page alive, so the child fragments are not
        // destroyed while the user switches tabs.
        vpPager.setOffscreenPageLimit(3);
        tabPager.setTabs(vpPager, nameType);
        vpPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The toolbar style changes only once the selected child reports isLoadSuccess;
                // until then the previous style stays. The child's two header checks decide the
                // style: if either returns true the bar gets the white style (switchBar(true)),
                // and otherwise it gets the transparent one.
                if (novelBookMallChildFragments != null) {
                    if (novelBookMallChildFragments.size() > position) {
                        NovelBookMallChildFragment novelBookMallChildFragment = novelBookMallChildFragments.get(position);
                        if (!novelBookMallChildFragment.isLoadSuccess()) {
                            return;
                        }
                        if (novelBookMallChildFragment.headerStateBarIsVisible()) {
                            switchBar(true);
                        } else {
                            if (novelBookMallChildFragment.headerStateBarRvBgIsVisible()) {
                                switchBar(true);
                            } else {
                                switchBar(false);
                            }
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Only indexes 1 and 2 move the pager. A value of 0, or any other value, leaves the first
        // page showing.
        if (tabTypeIndex == 1) {
            vpPager.setCurrentItem(1);
        } else if (tabTypeIndex == 2) {
            vpPager.setCurrentItem(2);
        }
    }


    /**
     * Handler shared by both bound views. The fl_back view finishes the host activity through
     * Utils.finish, and the search icon opens the search screen. Any other id does nothing.
     */
    @OnClick({R2.id.fl_back, R2.id.iv_search})
    public void OnClickView(View v) {

        int i = v.getId();
        if (i == R.id.fl_back) {
            Utils.finish(getActivity());

        } else if (i == R.id.iv_search) {
            NovelSearchKeyWordResultActivity.startActivity(context);

        }

    }


    /**
     * true gives an opaque themeWhite bar with black icons, hides the back-button backdrop and
     * calls tabPager.changeColor(false). false gives a transparent bar with white icons, shows the
     * backdrop, sets the novel_radius_black_alpha5 background on the search icon and calls
     * changeColor(true). The flag passed to the tab view is the inverse of changeColor.
     */
    public void switchBar(boolean changeColor) {
        if (changeColor) {
            llMainBookmallToolBar.setBackgroundResource(R.color.themeWhite);
            ivBack.setImageResource(R.mipmap.ico_return_black);
            ivSearch.setImageResource(R.mipmap.ico_search_black);
            ivBackBg.setVisibility(View.INVISIBLE);
            ivSearch.setBackgroundDrawable(getResources().getDrawable(R.drawable.transparent_bg));
            tabPager.changeColor(false);

        } else {
            llMainBookmallToolBar.setBackgroundResource(R.color.colorTransparent);
            ivBack.setImageResource(R.mipmap.ico_return_white);
            ivSearch.setImageResource(R.mipmap.ico_search_white);
            ivBackBg.setVisibility(View.VISIBLE);
            ivSearch.setBackgroundDrawable(getResources().getDrawable(R.drawable.novel_radius_black_alpha5));
            tabPager.changeColor(true);
        }
    }




    /**
     * 获取小说接口的服务器url
     */
    public void getnovelInterfaceapi() {
        // GET request to the URL that Utils.getInterfaceApi gives for "novel_interfaceapi",
        // carrying the shared novel query map and tagged with the context.
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("novel_interfaceapi"))
                .addMap(App.getInstance().getNovelGetMap())
                .setTag(context).setCacheType(0).get(2)
                .setCallBack(new CanSimpleCallBack() {


                    @Override
                    public void onResponse(Object response) {
                        // Drops the reply if the host is gone or finishing, so no views are
                        // touched after teardown. initVpPager is skipped in that case too.
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        ResultBean resultBean = Utils.getResultBean(response);
                        if (resultBean != null) {
                            try {
                                // Only status 0 replaces the stored bean and
                                // NovelConstants.interfaceapi. Any other status, a null result or
                                // a thrown parse error keeps the cached value, and the pager is
                                // still built just below.
                                if (resultBean.status == 0) {
                                    NovelInterfaceApiBean novelInterfaceApiBean = NovelInterfaceApiBean.setNovelInterfaceApiBean(resultBean.data);
                                    if (novelInterfaceApiBean != null && novelInterfaceApiBean.interfaceapi != null) {
                                        NovelConstants.interfaceapi = novelInterfaceApiBean.interfaceapi;
                                    }
                                }
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }
                        initVpPager();

                    }


                    @Override
                    public void onFailure(int code, int errorCode, String msg) {
                        super.onFailure(code, errorCode, msg);
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        // A failed request still builds the pager, which then works with whatever
                        // NovelConstants.interfaceapi already holds.
                        initVpPager();
                    }
                });
    }


    /**
     * 获取当前展示的fragment
     */
    @Override
    public BaseFragment getCurrentFragment() {
        // Once the pager exists, returns the adapter's fragment at the current page index; for
        // example, page 1 gives the second child. Before that, it falls back to BaseFragment's
        // result.
        if (vpAdapter != null && vpPager != null) {
            int currentItem = vpPager.getCurrentItem();
            return vpAdapter.getItem(currentItem);

        }
        return super.getCurrentFragment();
    }

    @Override
    public String getClassName() {
        // Until the pager exists, this returns the child class name plus "1", e.g.
        // "com.raldazo.novel.ui.bookmall.NovelBookMallChildFragment1".
        if (vpAdapter != null && vpPager != null) {
            return super.getClassName();
        }
        return NovelBookMallChildFragment.class.getName() + "1";
    }
}
