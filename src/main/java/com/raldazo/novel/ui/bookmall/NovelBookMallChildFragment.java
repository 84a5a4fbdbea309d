/*
 * Shows one novel category page of the book mall as a six-column grid with pull-to-refresh and
 * paged loading, and mixes ads into the list. When the page becomes visible, the cached copy of
 * the category is shown first and then the data is fetched from the network. Every change to the
 * data rebuilds the adapter contents through getMainRecommendBeans, which starts from allList and
 * inserts the banner ad and the list ads that the ad callback stored. A status-bar header is sized
 * in initView and shown or hidden from the first section's class id, and the parent fragment's bar
 * is switched to match it and to the scroll position.
 */
package com.raldazo.novel.ui.bookmall;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.canadapter.CanSpanSizeLookup;
import com.canyinghao.canokhttp.cache.ACache;
import com.canyinghao.canrecyclerview.CanRecyclerViewHeaderFooter;
import com.canyinghao.canrecyclerview.GridLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.R2;
import com.raldazo.icartoon.base.BaseFragment;
import com.raldazo.icartoon.helper.AdvUpHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.OpenAdvBean;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.novel.model.NovelBookBean;
import com.raldazo.novel.model.NovelBookMallAllBean;
import com.raldazo.novel.model.NovelBookMallBean;
import com.raldazo.novel.model.NovelBookMallOriginalBean;
import com.raldazo.novel.ui.adapter.NovelBookMallChildAdapter;
import com.raldazo.novel.utils.NovelUtils;
import com.raldazo.novel.view.progress.NovelProgressLoadingView;
import com.raldazo.novel.view.progress.NovelProgressRefreshView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NovelBookMallChildFragment extends BaseFragment implements CanRecyclerViewHeaderFooter.OnLoadMoreListener, CanRefreshLayout.OnRefreshListener {

    /**
     * Packs the category type string under "intent_bean" and the tab index under "position";
     * initView reads both keys back.
     */
    public static NovelBookMallChildFragment newInstance(String item,int position){
        NovelBookMallChildFragment fragment=new NovelBookMallChildFragment();
        Bundle bundle=new Bundle();
        bundle.putString("intent_bean",item);
        bundle.putInt("position",position);
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * Set only when the hosting parent is a NovelBookMallFragment; every switchBar call checks it
     * for null, so the page also works without that parent.
     */
    private NovelBookMallFragment parentFragment;

    /**
     * Height in pixels shared by the header bar and the header background that is shown while
     * scrolling.
     */
    int headerStateBarHight;

    private String novel_type;
    private int position;

    /**
     * One-based page number for the paged request; getDataByNet and onRefresh reset it to 1 and
     * onLoadMore increments it.
     */
    private int page = 1;
    NovelBookMallChildFragmentHelper fragmentHelper;

    @BindView(R2.id.can_refresh_header)
    NovelProgressRefreshView canRefreshHeader;

    @BindView(R2.id.mRefresh)
    CanRefreshLayout mRefresh;

    @BindView(R2.id.recycler)
    RecyclerViewEmpty recycler;

    @BindView(R2.id.loading_view)
    NovelProgressLoadingView loadingView;

    @BindView(R2.id.footer)
    LoadMoreView footer;

    @BindView(R2.id.header_state_bar)
    View headerStateBar;

    @BindView(R2.id.header_state_bar_rv_bg)
    View headerStateBarRvBg;

    NovelBookMallChildAdapter adapter;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.novel_fragment_book_mall_child);
        ButterKnife.bind(this,rootView);

        if(getParentFragment() instanceof NovelBookMallFragment){
            parentFragment= (NovelBookMallFragment) getParentFragment();
        }

        Bundle bundle=getArguments();
        if (bundle != null) {
            if (bundle.containsKey("intent_bean")){
                novel_type = bundle.getString("intent_bean","3");
            }
            if(bundle.containsKey("position")){
                position=bundle.getInt("position",0);
            }
        }

        // Covers both a missing argument and an empty string, so the cache key, refresh-time id
        // and requests always get a type, "3" by default.
        if (TextUtils.isEmpty(novel_type)){
            novel_type = "3";
        }


        // When Utils.isMaxLOLLIPOP() is true the header also covers the status bar: for example a
        // 24-pixel status bar plus 44dp (132 pixels at density 3) gives 156 pixels.
        if(Utils.isMaxLOLLIPOP()){
            headerStateBarHight = getStatusBarHeight()+ PhoneHelper.getInstance().dp2Px(44);//顶部状态栏
        }else{
            headerStateBarHight = PhoneHelper.getInstance().dp2Px(44);//顶部状态栏
        }

        LinearLayout.LayoutParams headerStateBarParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, headerStateBarHight);
        headerStateBar.setLayoutParams(headerStateBarParams);

        FrameLayout.LayoutParams headerStateBarRvBgLp = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, headerStateBarHight);
        headerStateBarRvBg.setLayoutParams(headerStateBarRvBgLp);

        fragmentHelper=new NovelBookMallChildFragmentHelper();

        mRefresh.setOnRefreshListener(this);
        mRefresh.setRefreshEnabled(true);

        // Keys the stored last-refresh time by category, so each tab shows its own time.
        canRefreshHeader.setTimeId("NovelBookMallChildFragmentType_"+novel_type);

        recycler.setHasFixedSize(true);
        adapter=new NovelBookMallChildAdapter(recycler,getActivity());

        // Six spans per row; CanSpanSizeLookup takes each item's span from the adapter, so an item
        // with spanSize 6 fills a whole row.
        GridLayoutManagerFix layoutManager=new GridLayoutManagerFix(getContext(),6);
        layoutManager.setSpanSizeLookup(new CanSpanSizeLookup(adapter,layoutManager.getSpanCount()));
        recycler.setLayoutManager(layoutManager);

       NovelUtils.addRecommendItemDecoration(recycler,adapter,context, PhoneHelper.getInstance().dp2Px(15),PhoneHelper.getInstance().dp2Px(15));

        // The loading view acts as the empty view, so it shows while the adapter holds no items.
        recycler.setEmptyView(loadingView);
        recycler.setAdapter(adapter);
        loadingView.setProgress(true,false,"");
        loadingView.setVisibility(View.VISIBLE);
        // Footer text for the no-more state; onLoadMore runs when the footer asks for the next
        // page.
        footer.getTextView().setText(R.string.novel_empty_no_more);
        footer.attachTo(recycler,false);
        footer.setLoadMoreListener(this);

        //广告位设置
        AdvUpHelper.getInstance().getSDKNovelChannelBookAdv(new AdvUpHelper.AdvCallBack() {
            @Override
            public void onResponseAdvCallBack(Object responseAdv) {
                 // Ad results can come back after data has loaded, so both ad fields are stored
                 // and the list is rebuilt only when allList already exists. Before that, the
                 // first data load picks the ads up.
                 if(responseAdv instanceof OpenAdvBean){
                     bookAdv= (OpenAdvBean) responseAdv;
                 }
                Map<String,OpenAdvBean> map=AdvUpHelper.getInstance().getSDKMap();
                // The banner ad is taken from the SDK map only when the card-ad lock is off;
                // otherwise bannerAdv keeps its earlier value.
                if(!AdvUpHelper.getInstance().isCardAdbLock()&&map.containsKey("8_27")){
                    bannerAdv=map.get("8_27");
                }
                if(adapter!=null&&allList!=null){
                    adapter.resetStatus();
                    adapter.setList(getMainRecommendBeans());
                }
            }
        },novel_type);
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        // On reset the refresh header reloads its stored refresh time; onUp does nothing.
        mRefresh.setOnStartUpListener(new CanRefreshLayout.OnStartUpListener() {
            @Override
            public void onReset() {
                if(canRefreshHeader!=null){
                    canRefreshHeader.reSetRefreshTime();
                }
            }

            @Override
            public void onUp() {
            }
        });

        loadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the progress state at once, then waits 300 ms before requesting, and skips
                // the request if the activity is gone or finishing by then.
                loadingView.setProgress(true, false, "");
                loadingView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (context != null && !context.isFinishing()) {
                            getDataByNet();
                        }
                    }
                }, 300);
            }
        });

        recycler.addOnScrollListener(new RecyclerView.OnScrollListener(){
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // canScrollVertically(-1) is true once the list has moved away from its top, so
                // the header background appears on scroll and hides again at the top.
                Boolean canScrollUp = recyclerView.canScrollVertically(-1);
                // This only applies while the fixed header bar is hidden; when it is visible,
                // setHeaderStateBar drives the parent bar instead.
                if (!headerStateBarIsVisible()){
                    if (canScrollUp){
                        // The visibility checks make switchBar run only when the state actually
                        // changes, not on every scroll event.
                        if (headerStateBarRvBg.getVisibility() != View.VISIBLE) {
                            headerStateBarRvBg.setVisibility(View.VISIBLE);
                            if(parentFragment!=null){
                                parentFragment.switchBar(true);
                            }
                        }
                    }else {
                        if ( headerStateBarRvBg.getVisibility() != View.GONE){
                            headerStateBarRvBg.setVisibility(View.GONE);
                            if(parentFragment!=null){
                                parentFragment.switchBar(false);
                            }
                        }
                    }
                }

            }
        });
    }

    /**
     * Last value passed to setUserVisibleHint. initData and setHeaderStateBar act only while it is
     * true.
     */
    private boolean isVisible;


    /**
     * Book sections loaded so far, with no ads in them. getMainRecommendBeans copies it before
     * inserting ads, and onLoadMore appends to it in place.
     */
    private List<NovelBookBean> allList;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Loads only for a page already marked visible. A page that becomes visible later is
        // loaded from setUserVisibleHint instead.
        if(isVisible){
            NovelBookMallAllBean novelBookallBean = null;
            ACache aCache=NovelUtils.getACache(context);
            if (aCache != null) {
                // The cached category is shown at once, and the network request below still always
                // runs to replace it.
                novelBookallBean= (NovelBookMallAllBean) aCache.getAsObject("NOVEL_SAVE_KIND_"+novel_type);
            }
            if(novelBookallBean!=null){
                setHeaderStateBar(novelBookallBean);
                allList=fragmentHelper.analyticNovelBookMallOriginalBeans(novelBookallBean);
                adapter.resetStatus();
                adapter.setList(getMainRecommendBeans());
                // A non-null tag marks the list as filled, which stops setUserVisibleHint from
                // loading the page again.
                recycler.setTag("");
                loadingView.setProgress(false,false,"");
            }
            getDataByNet();
        }
    }

    public void getDataByNet(){
        page = 1;
        fragmentHelper.getNovelBookMallData(novel_type,"" + page, false,new NovelBookMallChildFragmentHelper.OnDataCallBackListener() {
            @Override
            public void onDataCallBack(NovelBookMallAllBean novelBookallBean, List<NovelBookBean> novelBookMallBeans, String msg) {
                if (context != null && !context.isFinishing()) {
                    mRefresh.refreshComplete();
                    // A null list leaves the loading view up with setProgress(false, true, ""). A
                    // non-null empty list changes nothing, so cached content stays on screen.
                    if (novelBookMallBeans==null) {
                        loadingView.setProgress(false, true, "");
                    } else if (novelBookMallBeans.size() != 0) {
                        canRefreshHeader.putRefreshTime();
                        allList=novelBookMallBeans;
                        adapter.resetStatus();
                        adapter.setList(getMainRecommendBeans());
                        recycler.setTag("");
                        loadingView.setProgress(false, false, "");
                    }

                    if (novelBookallBean != null && novelBookallBean.novleBooks != null) {
                        setHeaderStateBar(novelBookallBean);
                        // Pages hold 40 books. Exactly 40 means another page may exist, while 23
                        // or any other count sets no-more.
                        footer.setNoMore(novelBookallBean.novleBooks.size() != 40);
                    } else {
                        footer.setNoMore(true);
                    }
                    // Set whenever the callback reaches a live activity, including when the list
                    // came back null.
                    isLoadSuccess=true;
                }
            }
        });
    }

    @Override
    public void onLoadMore() {
        // The page number is increased before the request, so the first load-more asks for page 2
        // after getDataByNet set page 1.
        page += 1;
        fragmentHelper.getNovelBookMallData(novel_type, "" + page, false,new NovelBookMallChildFragmentHelper.OnDataCallBackListener(){
            @Override
            public void onDataCallBack(NovelBookMallAllBean novelBookallBean, List<NovelBookBean> novelBookMallBeans, String msg) {
                if (context == null || context.isFinishing()) {
                    return;
                }
                footer.loadMoreComplete();
                if (novelBookMallBeans != null && novelBookMallBeans.size() != 0) {
                    // New books are appended to the existing sections. If allList is still null,
                    // they are dropped, but the list is still rebuilt.
                    if(allList!=null){
                        allList.addAll(novelBookMallBeans);
                    }
                    adapter.setList(getMainRecommendBeans());
                }
                if (novelBookallBean != null && novelBookallBean.novleBooks != null) {
                    footer.setNoMore(novelBookallBean.novleBooks.size() != 40);
                } else {
                    footer.setNoMore(true);
                }
            }
        });
    }

        /**
         * Pull-to-refresh reloads page 1 and passes true as the helper's third argument, where
         * getDataByNet and onLoadMore pass false. It does not set the recycler tag.
         */
        @Override
    public void onRefresh() {
        page = 1;
        fragmentHelper.getNovelBookMallData(novel_type,"" + page, true, new NovelBookMallChildFragmentHelper.OnDataCallBackListener() {
            @Override
            public void onDataCallBack(NovelBookMallAllBean novelBookallBean, List<NovelBookBean> novelBookMallBeans, String msg) {
                if(context == null || context.isFinishing()) {
                    return;
                }
                mRefresh.refreshComplete();
                    // An empty or failed refresh keeps the current list. The footer below still
                    // moves to no-more when the bean or its books are null.
                    if (novelBookMallBeans!=null&&novelBookMallBeans.size() != 0) {
                        canRefreshHeader.putRefreshTime();
                        allList=novelBookMallBeans;
                        adapter.resetStatus();
                        adapter.setList(getMainRecommendBeans());
                        loadingView.setProgress(false, false, "");
                    }

                if (novelBookallBean != null && novelBookallBean.novleBooks != null) {
                    setHeaderStateBar(novelBookallBean);
                    footer.setNoMore(novelBookallBean.novleBooks.size() != 40);
                } else {
                    footer.setNoMore(true);
                }
                isLoadSuccess=true;
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisible=isVisibleToUser;
        // recycler is null until initView has bound the views, and a non-null tag means the page
        // was already filled, so this loads only a visible, bound, not yet loaded page.
        if(isVisible&&recycler!=null&&recycler.getTag()==null){
            NovelBookMallAllBean novelBookallBean = null;
            ACache aCache=NovelUtils.getACache(context);
            if (aCache != null) {
                novelBookallBean= (NovelBookMallAllBean) aCache.getAsObject("NOVEL_SAVE_KIND_"+novel_type);
            }
            if(novelBookallBean!=null){
                setHeaderStateBar(novelBookallBean);
                allList=fragmentHelper.analyticNovelBookMallOriginalBeans(novelBookallBean);
                adapter.resetStatus();
                adapter.setList(getMainRecommendBeans());
                recycler.setTag("");
                loadingView.setProgress(false,false,"");
            }
            getDataByNet();
        }
    }

    @Override
    public String getClassName() {
        // Makes the name unique per tab: position 0 gives the base name followed by "1".
        return super.getClassName()+(position+1);
    }

    private OpenAdvBean bannerAdv;
    private OpenAdvBean bookAdv;

    private boolean isLoadSuccess;

    public boolean isLoadSuccess() {
        return isLoadSuccess;
    }


    public boolean headerStateBarIsVisible() {
        return headerStateBar.getVisibility() == View.VISIBLE;
    }

    public boolean headerStateBarRvBgIsVisible() {
        return headerStateBarRvBg.getVisibility() == View.VISIBLE;
    }

    /**
     * A first section with class id 4 or 11 hides the header bar, and any other id shows it. A
     * null bean or empty book list leaves the bar as it was, but the parent is still told its
     * current state.
     */
    public void setHeaderStateBar(NovelBookMallAllBean novelBookallBean) {
        if (novelBookallBean != null) {
            if (novelBookallBean.novleBooks != null && novelBookallBean.novleBooks.size() > 0) {
                NovelBookMallOriginalBean novleBook = novelBookallBean.novleBooks.get(0);
                if (novleBook.novel_book_class_id == 4||novleBook.novel_book_class_id == 11) {
                    headerStateBar.setVisibility(View.GONE);
                } else {
                    headerStateBar.setVisibility(View.VISIBLE);
                }
            }
        }
        // Only the visible page updates the parent's bar, so pages loading in the background don't
        // override it.
        if(isVisible&&parentFragment!=null){
            parentFragment.switchBar(headerStateBarIsVisible());
        }
    }

    /*
 *  组合新的书籍
 *  1、将分页请求的书加入到后面
 *  2、分析书店广告，是否将广告，加到书籍里面
 *  3、分析列表广告，是否将广告，加到书籍里面
 *
 * */
    private List<NovelBookBean> getMainRecommendBeans() {
        // A new outer list is built on every call, but the section objects are shared with
        // allList. The banner step below therefore changes the first section in place.
        List<NovelBookBean> allLists = new ArrayList<>();
        if (allList != null) {
            allLists.addAll(allList);
        }
        if (allList!= null && !allList.isEmpty() ) {
            //解析书城的banner
            if (bannerAdv != null && (bannerAdv.sdkType == 1 || bannerAdv.sdkType == 2)) {
                NovelBookBean bookMallBean = allList.get(0);
                if (bookMallBean.styleType == 4||bookMallBean.styleType == 11) {
                    //广告和运营banner位置，和此位置处于同一级别,广告位置还是按之前的顺序
                    List<NovelBookMallBean> bookMallBeanList = bookMallBean.list;
                    if (bookMallBeanList != null && bookMallBeanList.size() > 0) {
                        NovelBookMallBean sdkNovelBanner;
                        NovelBookMallBean novelBanner = bookMallBeanList.get(0);
                        List<NovelBookMallBean> list = new ArrayList<>();
                        //1.解析广告的资源
                        if (novelBanner.oldBanners == null) {
                            novelBanner.oldBanners = novelBanner.banners;
                            list.addAll(novelBanner.banners);
                        } else {
                            novelBanner.banners = novelBanner.oldBanners;
                            list.addAll(novelBanner.banners);
                        }
                        //2.解析广告的位置
                        List<Integer> userSplitOutAdvertise = AdvUpHelper.splitOutAdvertise(bannerAdv.outAdvertisePlace);
                        // 如果没有位置,则采用他自己的位置
                        if (userSplitOutAdvertise == null || userSplitOutAdvertise.isEmpty()) {
                           sdkNovelBanner= new NovelBookMallBean();
                           sdkNovelBanner.sdkType = bannerAdv.sdkType;
                           sdkNovelBanner.advertiseSdkPlaceId = bannerAdv.advertiseSdkPlaceId;
                           sdkNovelBanner.outAdvertisePlace = bannerAdv.outAdvertisePlace;
                           sdkNovelBanner.sdkAdvNum = bannerAdv.sdkAdvNum;
                           sdkNovelBanner.sdkAdvPosition = bannerAdv.sdkAdvPosition;
                           sdkNovelBanner.umengAdvId = bannerAdv.getAdvID();
                           sdkNovelBanner.umengAdvType =bannerAdv.umengAdvType;
                           sdkNovelBanner.umengAdvPostion = bannerAdv.umengAdvPostion;
                            list.add(0, sdkNovelBanner);
                        } else {
                            //判断是否有对应的位置
                            int sdkIndex = 0;
                            for (Integer integer : userSplitOutAdvertise) {
                                // A place p is used only if 1 ≤ p ≤ the original banner count, and
                                // the ad is inserted at p-1 in the growing list. For 3 banners and
                                // places [1,3], this gives A,b1,b2,b3 and then A,b1,A,b2,b3.
                                if (integer > 0 &&novelBanner.banners.size() >= integer) {
                                    sdkNovelBanner= new NovelBookMallBean();
                                    sdkNovelBanner.sdkType =bannerAdv.sdkType;
                                    sdkNovelBanner.advertiseSdkPlaceId = bannerAdv.advertiseSdkPlaceId;
                                    sdkNovelBanner.outAdvertisePlace = bannerAdv.outAdvertisePlace;
                                    sdkNovelBanner.sdkAdvNum = bannerAdv.sdkAdvNum;
                                    sdkNovelBanner.umengAdvId = bannerAdv.getAdvID();
                                    sdkNovelBanner.umengAdvType =bannerAdv.umengAdvType;
                                    sdkNovelBanner.umengAdvPostion = bannerAdv.umengAdvPostion;
                                    // Numbers only the ads actually inserted, 0, 1, and so on, in
                                    // the order of their places.
                                    sdkNovelBanner.sdkAdvPosition = sdkIndex;
                                    list.add(integer - 1, sdkNovelBanner);
                                    sdkIndex++;
                                }
                            }
                        }
                        //3.重新赋页面
                        novelBanner.banners = list;
                    }
                }
            }
        }
        //3.开始配置列表的广告
        if (bookAdv!= null && allList != null) {
            // Unlike the banner, list ads with no configured places are not shown at all.
            List<Integer> userSplitOutAdvertise = AdvUpHelper.splitOutAdvertise(bookAdv.outAdvertisePlace);
            //还是不设置位置，不去展示，针对解析页面的位置来判断是否可以显示,可以设置多个位置
            if (userSplitOutAdvertise != null && !userSplitOutAdvertise.isEmpty()) {
                //判断是否有对应的位置，进行展示
                int sdkIndex = 0;
                for (Integer integer : userSplitOutAdvertise) {
                    // Each place p is checked against the ad-free section count and inserted at
                    // p-1 in allLists, which grows as ads go in. For 5 sections and places [2,10],
                    // one ad lands at index 1 and 10 is skipped.
                    if (integer > 0 && allList.size() >= integer) {
                        NovelBookMallBean sdkNovelBook = new NovelBookMallBean();
                        // styleType -2, a full-row span of 6 and the ad layout make the adapter
                        // draw the ad as its own full-width row.
                        sdkNovelBook.styleType=-2;
                        sdkNovelBook.spanSize=6;
                        sdkNovelBook.layoutId= R.layout.item_main_adv;
                        sdkNovelBook.sdkType =bookAdv.sdkType;
                        sdkNovelBook.advertiseSdkPlaceId = bookAdv.advertiseSdkPlaceId;
                        sdkNovelBook.sdkAdvPosition = sdkIndex;
                        // Counts every configured place, including the ones skipped as out of
                        // range, so it can be larger than the number of ads inserted.
                        sdkNovelBook.sdkAdvNum = userSplitOutAdvertise.size();
                        sdkNovelBook.umengAdvId = bookAdv.getAdvID();
                        sdkNovelBook.umengAdvType =bookAdv.umengAdvType;
                        sdkNovelBook.umengAdvPostion = bookAdv.umengAdvPostion;
                        // Each ad is wrapped in a section bean whose list holds just the single ad
                        // item, matching the shape of the book sections.
                        NovelBookBean bookMallBean = new NovelBookBean();
                        bookMallBean.styleType = -2;
                        bookMallBean.list=new ArrayList<>();
                        bookMallBean.list.add(sdkNovelBook);
                        allLists.add(integer - 1, bookMallBean);
                        sdkIndex++;
                    }
                }
            }
        }
        return allLists;
    }

}
