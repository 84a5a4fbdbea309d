/*
 * Shows one day's list of updated comics inside a parent UpdateFragment. On the today page, ads
 * are merged into that list, and a recommendation list is shown when the day has no comics.
 * initView reads the arguments that newInstance packed. The list is built only once the page is
 * visible, through initData or setUserVisibleHint, after a 200 ms delay. Pull-to-refresh fetches
 * the update list, keeps whichever copy has the newer service time, saves it and posts it on
 * EventBus. An ACTION_RECOMMEND_UPDATE event swaps in the matching day and rebuilds the adapter.
 * Load-more fetches nothing: it marks the footer as finished, and tapping the footer asks the
 * parent for the previous day.
 */
package com.raldazo.icartoon.ui.update;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.log.util.LogUtil;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canrecyclerview.CanRecyclerViewHeaderFooter;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseFragment;
import com.raldazo.icartoon.helper.AdvUpHelper;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.ComparatorUpdateComicSortBean;
import com.raldazo.icartoon.model.OpenAdvBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.model.UpdateBean;
import com.raldazo.icartoon.model.UpdateComicDayBean;
import com.raldazo.icartoon.ui.adapter.UpdateComicDayAdater;
import com.raldazo.icartoon.ui.adapter.UpdateRecommendAdapter;
import com.raldazo.icartoon.utils.UncheckedUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon.view.progress.UpdateLoadMoreView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 漫画最近更新日期
 */
public class UpdateComicDayFragmet extends BaseFragment implements  CanRecyclerViewHeaderFooter.OnLoadMoreListener, CanRefreshLayout.OnRefreshListener{


    @BindView(R.id.can_refresh_header)
    ProgressRefreshView canRefreshHeader;
    @BindView(R.id.can_content_view)
    RecyclerViewEmpty recycler;
    @BindView(R.id.footer)
    UpdateLoadMoreView footer;
    @BindView(R.id.refresh)
    CanRefreshLayout refresh;
    @BindView(R.id.loadingView)
    ProgressLoadingView loadingView;

    /**
     * Day being shown; it is replaced by the entry with the same date when an
     * ACTION_RECOMMEND_UPDATE event arrives.
     */
    private UpdateComicDayBean bean;
    /**
     * Full update list. It supplies the recommendation rows for an empty day, and setList replaces
     * it only with a response whose servicetime is not older.
     */
    private UpdateBean currentUpdateBean;
    /**
     * Day-list adapter. It is not set for an empty day, because setAdapter keeps the
     * recommendation adapter in a local variable.
     */
    private UpdateComicDayAdater adapter;
    /**
     * Last value given to setUserVisibleHint; it gates the first load and the scroll-to-top event.
     */
    private boolean isVisible;
    /**
     * Copied from the day's comicUpdateDate_new; the today page is detected by this text
     * containing R.string.today.
     */
    private String title;
    /**
     * Tab index: 0 changes the footer text, and getClassName appends it plus one.
     */
    private int position;
    //广告对象
    private OpenAdvBean openAdvBean;
    /**
     * Ads from the list-form callback; setAdvBean uses them ahead of the single openAdvBean.
     */
    private List<OpenAdvBean> openAdvBeans;

    /**
     * bean must be non-null, because its date is read for the title argument.
     */
    public static UpdateComicDayFragmet newInstance(UpdateComicDayBean bean,UpdateBean updateBean, int position) {
        UpdateComicDayFragmet fragmet = new UpdateComicDayFragmet();
        Bundle bundle = new Bundle();
        bundle.putSerializable("intent_bean",bean);
        bundle.putSerializable("currentUpdateBean",updateBean);
        bundle.putString("title",bean.comicUpdateDate_new );
        bundle.putInt("intent_other",position);
        fragmet.setArguments(bundle);
        return fragmet;
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }
    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_update_comic_day);
        // Arguments are read before any view setup, because title and position steer the footer
        // and ad logic below.
        Bundle bundle  = getArguments();
        if(bundle!=null){
            bean = (UpdateComicDayBean) bundle.getSerializable("intent_bean");
            currentUpdateBean = (UpdateBean) bundle.getSerializable("currentUpdateBean");
            title = bundle.getString("title");
            position = bundle.getInt("intent_other",0);
        }
        refresh.setOnRefreshListener(this);
        refresh.setRefreshEnabled(true);

        recycler.setLayoutManager(new LinearLayoutManagerFix(context));
        canRefreshHeader.setTimeId("grid");
        SpannableString span1 = new SpannableString(getString(R.string.master));
        // Enlarges the first two characters by 1.2x; the master string must have at least two
        // characters or setSpan throws.
        span1.setSpan(new RelativeSizeSpan(1.2f), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableString span2 = new SpannableString(getString(R.string.msg_update_comic_wait));
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(span1).append("\r\n").append(span2);
        loadingView.setMessage(ssb);
        loadingView.setVisibility(View.VISIBLE);
        // The loading view serves as the empty view, so it stays on screen until an adapter
        // supplies rows.
        recycler.setEmptyView(loadingView);

        footer.attachTo(recycler, false);
        footer.setLoadMoreListener(this);
        footer.setOnClickListener(null);
        // The first tab changes the footer text.
        if(position ==0){
            footer.changeText();
        }
        if(PlatformBean.isMht()){
            // On the Mht platform, the footer gets 70 dp of bottom padding and the theme
            // background.
            footer.setPadding(0,0,0,PhoneHelper.getInstance().dp2Px(70));
            footer.setBackgroundColor(App.getInstance().getResources().getColor(R.color.themeBg));
        }

        if(!TextUtils.isEmpty(title) && title.contains(getString(R.string.today))){//今日更新
            // Ads are fetched in two nested steps. The inner result picks the source: a non-empty
            // list fills openAdvBeans, a single OpenAdvBean fills openAdvBean, and otherwise the
            // outer result is used if it is an OpenAdvBean.
            AdvUpHelper.getInstance().getSDKUpdateAdv(new AdvUpHelper.AdvCallBack() {
                @Override
                public void onResponseAdvCallBack(Object advBean) {
                    AdvUpHelper.getInstance().getUpdateUpImageDwonTextAdvBeans(new AdvUpHelper.AdvCallBack() {
                        @Override
                        public void onResponseAdvCallBack(Object advBean2) {

                            if (advBean2 instanceof List) {
                                List<OpenAdvBean> openAdvBeanList = (List<OpenAdvBean>) advBean2;
                                if (openAdvBeanList != null && !openAdvBeanList.isEmpty()) {
                                    openAdvBeans = new ArrayList<>();
                                    for (OpenAdvBean bean : openAdvBeanList) {
                                        openAdvBeans.add(bean);
                                    }
                                }
                            } else if (advBean2 instanceof OpenAdvBean) {
                                openAdvBean = UncheckedUtil.cast(advBean2);
                            } else if (advBean instanceof OpenAdvBean) {
                                openAdvBean = (OpenAdvBean) advBean;
                            }
                            // If the list is already built, it is rebuilt with ads. If not,
                            // setAdapter merges the ads itself later, because the title still
                            // marks today.
                            if (((openAdvBeans != null && !openAdvBeans.isEmpty()) || openAdvBean != null) && adapter != null && bean != null && bean.info != null) {
                                adapter.setList(setAdvBean());
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Returns a copy of bean.info with ad rows inserted at their 1-based positions. bean.info must
     * be non-null, which both callers check first.
     */
    private ArrayList<UpdateComicDayBean.InfoBean> setAdvBean(){
        List<UpdateComicDayBean.InfoBean> infoBeanList = bean.info;
        ArrayList<UpdateComicDayBean.InfoBean> newInfoBeanList = new ArrayList<>();
        newInfoBeanList.addAll(infoBeanList);
        if ((openAdvBeans != null && !openAdvBeans.isEmpty()) && infoBeanList != null) {//设置第三方广告
            // getIndexList sorts openAdvBeans in place by position, so positionList.get(i) and
            // openAdvBeans.get(i) refer to the same ad.
            List<Integer> positionList = getIndexList(openAdvBeans);
            if (positionList != null && !positionList.isEmpty()) {
                int num = 0;
                for (int i = 0; i < positionList.size(); i++) {
                    Integer index = positionList.get(i);
                    //判断广告位置是否有效
                    if (index > 0 && infoBeanList.size() >= index) {
                        OpenAdvBean openAdvBean = openAdvBeans.get(i);
                        //转换数据模型
                        UpdateComicDayBean.InfoBean infoBean = new UpdateComicDayBean.InfoBean();
                        infoBean.sdkType = openAdvBean.sdkType;
                        infoBean.advertiseSdkPlaceId = openAdvBean.advertiseSdkPlaceId;
                        // sdkAdvPosition counts only accepted ads, while sdkAdvNum counts every
                        // position, skipped ones included.
                        infoBean.sdkAdvPosition = num;
                        infoBean.sdkAdvNum = (positionList.size());
                        infoBean.tempImageUrl = (openAdvBean.image_url);
                        infoBean.tempImageLink = (openAdvBean.sourceurl);
                        infoBean.tempImageIsInner = (openAdvBean.tempImageIsInner);
                        infoBean.tempImageContent = (openAdvBean.tempImageContent);
                        infoBean.umengAdvId = openAdvBean.getAdvID();
                        infoBean.umengAdvType = openAdvBean.umengAdvType;
                        infoBean.umengAdvPostion = openAdvBean.umengAdvPostion;
                        // Inserts into the growing merged list. With positions 3 and 6, the first
                        // ad lands at index 2 and the second at index 5, so the second ad sits
                        // after the fourth original row.
                        newInfoBeanList.add(index - 1, infoBean);
                        num++;
                    }
                }
            }
        } else if (openAdvBean != null && infoBeanList != null) {//设置单个广告
            // Single ad: every position parsed from its outAdvertisePlace gets its own row built
            // from the same ad, inserted the same way.
            List<Integer> outAdvPositionList = AdvUpHelper.splitOutAdvertise(openAdvBean.outAdvertisePlace);
            if (outAdvPositionList != null && !outAdvPositionList.isEmpty()) {
                int num = 0;
                for (Integer i : outAdvPositionList) {
                    //判断广告位置是否有效
                    if (i > 0 && infoBeanList.size() >= i) {
                        //转换数据模型
                        UpdateComicDayBean.InfoBean infoBean = new UpdateComicDayBean.InfoBean();
                        infoBean.sdkType = openAdvBean.sdkType;
                        infoBean.advertiseSdkPlaceId = openAdvBean.advertiseSdkPlaceId;
                        infoBean.sdkAdvPosition = num;
                        infoBean.sdkAdvNum = (outAdvPositionList.size());
                        infoBean.tempImageUrl = (openAdvBean.image_url);
                        infoBean.tempImageLink = (openAdvBean.sourceurl);
                        infoBean.tempImageIsInner = (openAdvBean.tempImageIsInner);
                        infoBean.tempImageContent = (openAdvBean.tempImageContent);
                        infoBean.umengAdvId = openAdvBean.getAdvID();
                        infoBean.umengAdvType = openAdvBean.umengAdvType;
                        infoBean.umengAdvPostion = openAdvBean.umengAdvPostion;
                        newInfoBeanList.add(i - 1, infoBean);
                        num++;
                    }
                }
            }
        }
        return newInfoBeanList;
    }

    private void inItData(){
        loadingView.setProgress(true,false,"");
        // The spinner shows for 200 ms before the list is built. The guards skip the work if the
        // activity is finishing or the views are gone.
        loadingView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(context==null||context.isFinishing()){
                    return;
                }
                if(recycler==null||loadingView==null){
                    return;
                }
                loadingView.setProgress(false,false,"");
                if(bean!=null){
                    setAdapter();
                    footer.loadMoreComplete();
                    refresh.loadMoreComplete();
                    // A day with no info or fewer than seven rows puts the footer straight into
                    // its no-more state, whose tap goes to the previous day.
                    if(bean.info==null||bean.info.size() <7){
                        footer.setNoMore(true);
                    }
                }else{
                    //没有数据
                    footer.loadMoreComplete();
                    refresh.loadMoreComplete();
                }
            }
        },200);
    }

    private void setAdapter(){
        if(bean ==null||bean.info==null){
            return;
        }
        // Empty day: a recommendation adapter fills the list from currentUpdateBean, or from the
        // parent's bean when this page has none.
        if(bean.info.isEmpty()){//显示推荐
            UpdateRecommendAdapter adapter = new UpdateRecommendAdapter(recycler);
            recycler.setAdapter(adapter);
            if(currentUpdateBean!=null){
                adapter.setList(currentUpdateBean.today);
            }else if(getParentFragment() instanceof  UpdateFragment){
                UpdateFragment  fragment =((UpdateFragment) getParentFragment());
                if(fragment.getBean()!=null){
                    adapter.setList(fragment.getBean().today);
                }
            }
        }else{
            // Each call builds a fresh day adapter and replaces the field.
            adapter = new UpdateComicDayAdater(recycler,context);
            if(!TextUtils.isEmpty(title) && title.contains(getString(R.string.today))) {//今日更新
                adapter.setToday(true);
                List<UpdateComicDayBean.InfoBean> infoBeanList = new ArrayList<>();
                // On the today page, rows come from setAdvBean, which merges any ads already
                // received.
                infoBeanList = setAdvBean();
                recycler.setAdapter(adapter);
                adapter.setList(infoBeanList);
            }else{
                recycler.setAdapter(adapter);
                adapter.setList(bean.info);
            }
        }
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        Utils.addOnScrollListener(recycler,context);
        // onReset refreshes the header's last-refresh time.
        refresh.setOnStartUpListener(new CanRefreshLayout.OnStartUpListener() {
            @Override
            public void onUp() {
            }

            @Override
            public void onReset() {
                if(canRefreshHeader !=null){
                    canRefreshHeader.reSetRefreshTime();
                }
            }
        });

        // Tapping the no-more footer asks the parent UpdateFragment to move to the previous day.
        footer.setNoMoreClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getParentFragment() instanceof UpdateFragment) {
                    ((UpdateFragment) getParentFragment()).goPreviousDay();
                }
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Loads only when the page is already visible; otherwise setUserVisibleHint performs the
        // first load later.
        if(isVisible){
            LogUtil.e(title);
            inItData();
        }
    }

    @Override
    public void onDestroy() {
        if(adapter!=null){
            adapter.reSet();
        }
        super.onDestroy();
    }

    /**
     * Runs on the main thread; any error inside is caught and printed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {
        try {
            if("ACTION_RECOMMEND_UPDATE".equals(intent.getAction())){
                if (intent.hasExtra("intent_bean")) {//刷新推荐
                    UpdateBean updateBean = UncheckedUtil.cast(intent.getSerializableExtra("intent_bean"));
                    if(updateBean!=null&&updateBean.update!=null&&!updateBean.update.isEmpty()&&bean!=null){
                        // Swaps only when the stored day index is inside the new list; the
                        // matching itself is done by date string.
                        if(bean.position < updateBean.update.size()){
                            for(UpdateComicDayBean bean1:updateBean.update){
                                if(!TextUtils.isEmpty(bean.comicUpdateDate_new)&&bean.comicUpdateDate_new.equals(bean1.comicUpdateDate_new)){//重新赋值
                                    bean = bean1;
                                    break;
                                }
                            }
                            // Rebuilds only if the page is visible or already shows a list, so
                            // hidden pages that were never loaded wait for their first load.
                            if(recycler!=null&&(isVisible||recycler.getAdapter()!=null)){
                                LogUtil.e(title);
                                setAdapter();
                            }
                        }
                    }
                }
            }else if("ACTION_MAIN_TAB_SCROLL_TO_TOP".equals(intent.getAction())){
                if(isVisible&&intent.hasExtra("intent_type")){
                    // Only the scroll-to-top event whose type extra is 21 and that reaches the
                    // visible page scrolls this list.
                    if(intent.getIntExtra("intent_type",0)==21) {
                        recycler.scrollToPosition(0);
                    }
                }
            }
        }catch (Throwable throwable){
            throwable.printStackTrace();
        }
    }

    @Override
    public void onRefresh() {
        // Resets the adapter before the new request is made.
        if(adapter!=null){
            adapter.reSet();
        }
        refreshReCommend();
    }

    private void refreshReCommend(){
        // Fetches the update list with the host context as tag. Both callbacks return early once
        // loadingView is null, meaning the views are unbound.
        CanOkHttp.getInstance()
                .add("refreshTime", DateHelper.getInstance().getMinLong())
                .url(Utils.getInterfaceApi("updatelist"))
                .add("young_mode", String.valueOf(SetConfigBean.isYoungModeParam()))
                .setTag(context)
                .setCacheType(0)
                .get(1)
                .setCallBack(new CanSimpleCallBack() {

                    @Override
                    public void onResponse(Object response) {
                        if(loadingView ==null){
                            return;
                        }
                        // Ends the refresh animation before the response is parsed.
                        refresh.refreshComplete();
                        setList(response,true);
                    }

                    @Override
                    public void onFailure(int what, int code, String error) {
                        if(loadingView ==null){
                            return;
                        }
                        if(what ==2){//没有网络
                            PhoneHelper.getInstance().show(R.string.msg_network_error);
                        }else{
                            PhoneHelper.getInstance().show(R.string.msg_refresh_failed);
                        }
                        refresh.refreshComplete();
                    }
                });

    }

    /**
     * Parses a response and keeps the newer update list. isSave controls whether it is persisted
     * under "updatelistnew".
     */
    private void setList(final Object response ,boolean isSave){
        if(loadingView ==null){
            return;
        }

        UpdateBean updateBean =null;
        try {
            // A parse failure is caught and leaves updateBean null, so nothing is stored, saved or
            // posted.
            updateBean = JSON.parseObject(response.toString(), UpdateBean.class);
            canRefreshHeader.putRefreshTime();
            // On the Smh platform, every day's rows are sorted with ComparatorUpdateComicSortBean
            // before use.
            if (PlatformBean.isSmh() && updateBean != null && !Utils.isEmpty(updateBean.update)) {
                for (UpdateComicDayBean updateComicDayBean : updateBean.update) {
                    if (!Utils.isEmpty(updateComicDayBean.info))
                        Collections.sort(updateComicDayBean.info, new ComparatorUpdateComicSortBean());
                }
            }
        }catch (Throwable throwable){
            throwable.printStackTrace();
        }
        if(updateBean!=null){
            if(currentUpdateBean ==null){
                currentUpdateBean = updateBean;
            }else if(updateBean.servicetime >= currentUpdateBean.servicetime) {//服务器新
                currentUpdateBean = updateBean;
            }else{
                currentUpdateBean = currentUpdateBean;
            }

            // Stamps the local time of this refresh on whichever copy is kept.
            currentUpdateBean.lastTime = System.currentTimeMillis();
            if(isSave){//是否要保存
                Utils.saveObject("updatelistnew",currentUpdateBean);
            }
            // This fragment subscribes to ACTION_RECOMMEND_UPDATE, not to this action, so posting
            // here does not rebuild its own list.
            EventBus.getDefault().post(new Intent("ACTION_RECOMMEND_UPDATE_REFRESH").putExtra("intent_bean",currentUpdateBean));
        }
    }

    @Override
    public void onLoadMore() {
        // After 500 ms, load-more ends in the no-more state without requesting anything.
        recycler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(context==null||context.isFinishing()){
                    return;
                }
                if(recycler==null){
                    return;
                }
                footer.loadMoreComplete();
                footer.setNoMore(true);
            }
        },500);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The flag is stored even before the views exist. If recycler is still null, initData
        // performs the load instead.
        this.isVisible = isVisibleToUser;
        if(isVisibleToUser){
            if(recycler!=null&&recycler.getAdapter()==null){
                LogUtil.e(title);
                inItData();
            }
        }
    }

    private boolean isToday(){
        return getString(R.string.today).equals(title);
    }

    @Override
    public String getClassName() {
        // Adds the 1-based tab number; position 0 gives a suffix of 1.
        return super.getClassName()+(position+1);
    }


    /**
     * 根据outAdvertisePlace计算出广告位置
     */
    public List<Integer> getIndexList(List<OpenAdvBean> advBeanList) {
        // Sets each ad's position from the first entry of its outAdvertisePlace, for example "3,8"
        // gives 3. A missing or non-numeric entry gives 0, which setAdvBean skips.
        List<Integer> indexList = new ArrayList<>();
        try {
            for (OpenAdvBean advBean : advBeanList) {
                try {
                    String[] outAdvs = advBean.outAdvertisePlace.split(",");
                    advBean.position = Integer.parseInt(outAdvs[0]);
                } catch (Throwable e) {
                    e.printStackTrace();
                    advBean.position = 0;
                }
            }
            // Sorts the caller's list in place in ascending position order, so the returned
            // positions line up with it index by index.
            Collections.sort(advBeanList, (o1, o2) -> o1.position - o2.position);
            for (OpenAdvBean advBean: advBeanList) {
                indexList.add(advBean.position);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return indexList;
    }
}
