/*
 * Shows the user's chosen circles as a wrapping row of tags that can be reordered by dragging,
 * above a tabbed pager of circle categories, and limits the selection to nine circles. The
 * selection arrives in a RecommendStartsNativeBean extra, and its navtiveRSBeans list holds the
 * real state: setTagCloudTag rebuilds the displayed dataBeans from it plus placeholder tags,
 * selectIds mirrors its ids, and tvSelectNum shows its size. addCircle and removeCircle change the
 * list and refresh every category fragment through notifyAdapter. Leaving edit mode writes the
 * selection to the user cache and posts it on EventBus. The category tabs come from one of two
 * network endpoints, requested at the end of initData.
 */
package com.raldazo.icartoon.ui.circle;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.cache.ACache;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseFragment;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.CircleInfoBean;
import com.raldazo.icartoon.model.CircleUniverseBean;
import com.raldazo.icartoon.model.CircleUniverseDiscuzBean;
import com.raldazo.icartoon.model.RecommendStarsBean;
import com.raldazo.icartoon.model.RecommendStartsNativeBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.umeng.UmengCircleClickBean;
import com.raldazo.icartoon.ui.adapter.CircleAllCircleTagAdapter;
import com.raldazo.icartoon.ui.adapter.VPAdapter;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.other.ViewPagerFixed;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon.view.tab.TabPagerView;
import com.raldazo.icartoon.view.tagview.BaseTagViewBean;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class CircleAllCircleActivity extends SwipeBackActivity {

    @BindView(R.id.canContentView)
    CoordinatorLayout canContentView;
    @BindView(R.id.toolBar)
    MyToolBar toolBar;
    @BindView(R.id.refresh)
    CanRefreshLayout refresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_select_num)
    TextView tvSelectNum;
    @BindView(R.id.viewPager)
    ViewPagerFixed viewPager;
    @BindView(R.id.appbarLayout)
    AppBarLayout appbarLayout;
    @BindView(R.id.tabWidget)
    TabPagerView tabWidget;
    @BindView(R.id.canRefreshHeader)
    ProgressRefreshView canRefreshHeader;
    @BindView(R.id.mLoadingView)
    ProgressLoadingView mLoadingView;
    @BindView(R.id.ll_tab_pager)
    LinearLayout llTabPager;
    private VPAdapter vpAdapter;
    private List<CircleClassFragment> circleClassFragments;
    private CircleAllCircleTagAdapter circleTagAdapter;
    /**
     * Turned on and off by the toolbar button, and forced on when a drag starts; setEditStatus
     * pushes the value to every selected tag, the toolbar label and the fragments.
     */
    public boolean isEdit = false;
    /**
     * Ids of the circles now in the selection (target_id or CircleInfoBean.id); addCircle checks
     * it to reject duplicates and both removeCircle overloads check it before removing. It is
     * public, so code outside this class can read it.
     */
    public Set<Integer> selectIds = new HashSet<Integer>();
    /**
     * Filled in initData with the ids of incoming beans whose is_compel equals 1.
     */
    public Set<Integer> compelIds = new HashSet<Integer>(); //必选圈子
    /**
     * After initData runs, this and its navtiveRSBeans list are never null, so later methods use
     * the list without null checks.
     */
    private RecommendStartsNativeBean nativeStarts;

    /**
     * Index of the last selected tab, updated in onPageSelected.
     */
    private int indexPosition = 0;

    /**
     * Stores the bean under "intent_bean", the same key initData reads back with
     * getSerializableExtra.
     */
    public static void startActivity(View view, Context activity, RecommendStartsNativeBean nativeStarts) {
        Intent intent = new Intent(activity, CircleAllCircleActivity.class);
        intent.putExtra("intent_bean", nativeStarts);
        Utils.startActivity(view, activity, intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_circle_all_circle);
        // Binding must follow setContentView, because the annotated views are looked up in the
        // layout that was just inflated.
        ButterKnife.bind(this);
        toolBar.setTextCenter(R.string.new_circle_all_circle);
        // The screen always starts in view mode, so the right toolbar text starts as the edit
        // label.
        isEdit = false;
        toolBar.tv_right.setVisibility(View.VISIBLE);
        toolBar.tv_right.setText(R.string.new_circle_all_circle_edit);
        int p = PhoneHelper.getInstance().dp2Px(16);
        toolBar.tv_right.setPadding(p, 0, p, 0);
        toolBar.tv_right.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack3));
        toolBar.tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap flips between view and edit mode; setEditStatus saves the selection
                // when the tap leaves edit mode.
                isEdit = !isEdit;
                setEditStatus();
            }
        });
        // Pull-to-refresh is turned off; data loads once in initData and again only through the
        // loading view's retry button.
        refresh.setRefreshEnabled(false);
        // A flexbox with row direction and wrapping lets tags of different widths flow left to
        // right and start a new line when a row is full.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW); //横向
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);//换行
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);//对齐 左
        recyclerView.setLayoutManager(flexboxLayoutManager);
        circleTagAdapter = new CircleAllCircleTagAdapter(recyclerView);
        recyclerView.setAdapter(circleTagAdapter);

        // Attaching the helper enables drag by long press (see isLongPressDragEnabled), with the
        // drag rules set in MyItemTouchHelper.
        ItemTouchHelper.Callback callback = new MyItemTouchHelper();
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(recyclerView);
    }

    /**
     * Drag rules for the tag list. Positions index into dataBeans, which holds the selected
     * circles first and any placeholder tags (tagType 2) after them.
     */
    public class MyItemTouchHelper extends ItemTouchHelper.Callback {
        //得到当拖拽的viewHolder的Flags,通过ItemTouchHelper.Callback.makeMovementFlags()获取Flags
        //比如makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.END)表示上下拖拽和向右滑动。
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {

            try {
                // Compulsory tags (is_compel 1) and placeholders get zero flags and cannot be
                // picked up. An invalid position such as -1 (NO_POSITION) makes dataBeans.get
                // throw; the catch turns that into zero flags as well.
                int position = viewHolder.getAdapterPosition();
                if (dataBeans.get(position).is_compel != 1 && dataBeans.get(position).tagType != 2) {
                    // The flexbox manager matches here, so normal tags can move in all four
                    // directions; the swipe flags are 0, so swiping is never allowed.
                    if (recyclerView.getLayoutManager() instanceof GridLayoutManager || recyclerView.getLayoutManager() instanceof FlexboxLayoutManager) {    //网格或流式布局可四向拖拽
                        return makeMovementFlags(ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT | ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
                    } else {
                        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return makeMovementFlags(0, 0);
        }

        //当拖拽一个ViewHolder到另一个ViewHolder的位置时的返回值，返回true表示服务可以执行Adapter的刷新
        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder srcViewHolder, RecyclerView.ViewHolder targetViewHolder) {
            int fromPosition = srcViewHolder.getAdapterPosition();
            int targetPosition = targetViewHolder.getAdapterPosition();

            try {
                // Dropping onto a compulsory tag or a placeholder is refused, so placeholders stay
                // after the real tags.
                if (dataBeans.get(targetPosition).is_compel == 1 || dataBeans.get(targetPosition).tagType == 2) {
                    return false;
                }

                //否则进行交换位置
                if (fromPosition < targetPosition) {
                    for (int i = fromPosition; i < targetPosition; i++) {
                        if (Utils.isNotEmpty(dataBeans))
                            Collections.swap(dataBeans, i, i + 1);
                    }
                } else {
                    if (Utils.isNotEmpty(dataBeans)) {
                        for (int i = fromPosition; i > targetPosition; i--) {
                            Collections.swap(dataBeans, i, i - 1);
                        }
                    }
                }

                try {
                    // Copies the new order back into the selection list with the placeholders
                    // removed, so the order is what setEditStatus later caches and posts.
                    List<RecommendStarsBean> lists = new ArrayList<>();
                    lists.addAll(dataBeans);
                    if (addLabeBeans.size() > 0) {
                        lists.removeAll(addLabeBeans);
                    }
                    if (nativeStarts != null && nativeStarts.navtiveRSBeans != null) {
                        nativeStarts.navtiveRSBeans.clear();
                        nativeStarts.navtiveRSBeans.addAll(lists);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A single move from fromPosition to targetPosition matches the chain of swaps
                // above.
                circleTagAdapter.notifyItemMoved(fromPosition, targetPosition);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        //当长按选中Item的时候（拖拽开始的时候）调用
        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            // Any non-idle state (a drag starting) switches the screen into edit mode if it is not
            // already there, so the tags show their edit state and placeholders fill the free
            // slots.
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                if (!isEdit) {
                    isEdit = true;
                    setEditStatus();
                }
            }
            super.onSelectedChanged(viewHolder, actionState);
        }

        //手指松开的时候（拖拽完成的时候）调用
        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
        }


        // 禁止上下拖出边界
        @Override
        public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
            try {
                // Keeps the dragged item inside the RecyclerView vertically. For example, top 20
                // and dY -50 give -30, which is below 0, so dY becomes -20 and the item stops at
                // the top edge. A bottom overshoot is clamped the same way against the view
                // height.
                float top = viewHolder.itemView.getTop() + dY;
                float bottom = top + viewHolder.itemView.getHeight();
                if (top < 0) {
                    dY = -viewHolder.itemView.getTop();
                } else if (bottom > recyclerView.getHeight()) {
                    dY = recyclerView.getHeight() - viewHolder.itemView.getHeight() - viewHolder.itemView.getTop();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            try {
                // Draws with the clamped dY; the horizontal offset dX is not limited.
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Empty, because getMovementFlags never grants swipe directions.
         */
        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

        }

        /**
         * A long press starts a drag by itself, so the adapter does not need to call startDrag.
         */
        public boolean isLongPressDragEnabled() {//是否开启长按拖动

            return true;

        }
    }

    private ItemTouchHelper mItemTouchHelper;


    @Override
    public void initListener(Bundle savedInstanceState) {

        // Retry shows the progress state again and repeats the request after 500 ms, using the
        // same endpoint choice as initData.
        mLoadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mLoadingView.setProgress(true, false, "");

                mLoadingView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getUniverse(Constants.IS_DISCUZ_API);
                    }
                }, 500);
            }
        });

        circleTagAdapter.setOnTagClickListener(new CircleAllCircleTagAdapter.OnTagClickListener() {
            @Override
            public void onTagClick(int item, BaseTagViewBean tagViewBean) {
                // In edit mode a tap removes the tag only when the tag is a normal circle (tagType
                // 0) in edit state and is still in the selection. Placeholders have tagType 2, so
                // tapping them does nothing.
                if (isEdit) {
                    if (tagViewBean != null
                            && tagViewBean.isEdtState()
                            && tagViewBean.tagType == 0
                            && nativeStarts != null
                            && nativeStarts.navtiveRSBeans != null
                            && nativeStarts.navtiveRSBeans.contains(tagViewBean)) {
                        // The bean leaves the list first and the tags are rebuilt. removeCircle
                        // then no longer finds the bean in the list, so it only drops the id from
                        // selectIds and refreshes the counter and fragments.
                        nativeStarts.navtiveRSBeans.remove(tagViewBean);
                        setTagCloudTag();
                        removeCircle((RecommendStarsBean) tagViewBean);
                    }

                } else {
                    // In view mode a tap opens the circle's detail page and reports the click with
                    // the tag's 1-based position and the circle's name and id.
                    if (tagViewBean instanceof RecommendStarsBean) {
                        RecommendStarsBean bean = (RecommendStarsBean) tagViewBean;
                        CircleDetailActivity.startActivity(context, bean.target_id);

                        UmengCircleClickBean umengCircleClickBean = new UmengCircleClickBean("顶部标签" + DateHelper.getInstance().cvt(item + 1, true));
                        umengCircleClickBean.setElementPosition(recyclerView);
                        umengCircleClickBean.community_name = bean.target_name;
                        umengCircleClickBean.community_id = String.valueOf(bean.target_id);
                        UMengHelper.getInstance().onEventCircleClick(umengCircleClickBean);

                    }
                }
            }
        });

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mLoadingView.setProgress(true, false, "");
        // The incoming beans are prepared as tags and their ids recorded before setTagCloudTag
        // draws them. If there is no extra, the tag list is not drawn here.
        if (getIntent() != null && getIntent().hasExtra("intent_bean")) {
            nativeStarts = (RecommendStartsNativeBean) getIntent().getSerializableExtra("intent_bean");
            if (nativeStarts == null) {
                nativeStarts = new RecommendStartsNativeBean();
            }
            if (nativeStarts.navtiveRSBeans == null) {
                nativeStarts.navtiveRSBeans = new ArrayList<>();
            }
            if (nativeStarts != null && nativeStarts.navtiveRSBeans != null && nativeStarts.navtiveRSBeans.size() > 0) {
                for (RecommendStarsBean bean : nativeStarts.navtiveRSBeans) {
                    bean.initTagViewBean();
                    selectIds.add(bean.target_id);
                    if (bean.is_compel == 1) {
                        compelIds.add(bean.target_id);
                    }
                }
            }
            setTagCloudTag();
        }
        // These repeat the guards above for the case where the intent had no "intent_bean" extra.
        if (nativeStarts == null) {
            nativeStarts = new RecommendStartsNativeBean();
        }
        if (nativeStarts.navtiveRSBeans == null) {
            nativeStarts.navtiveRSBeans = new ArrayList<>();
        }
        // The counter starts at the size of the incoming selection; addCircle and both
        // removeCircle overloads update it.
        tvSelectNum.setText(getString(R.string.new_circle_all_circle_select_num, nativeStarts.navtiveRSBeans.size()));
        getUniverse(Constants.IS_DISCUZ_API);
    }


    /**
     * Builds a synthetic hot tab at index 0 and then one tab per universe at index i + 1, so the
     * title array is one longer than the list. For example, 3 universes give 4 tabs. An empty or
     * null list leaves the tab area hidden.
     */
    private void initViewPager(List<CircleUniverseBean> universeBeans) {
        if (universeBeans == null || universeBeans.size() == 0) {

            return;
        }
        circleClassFragments = new ArrayList<>();
        llTabPager.setVisibility(View.VISIBLE);
        vpAdapter = new VPAdapter(getSupportFragmentManager());
        String[] mTabTitleList = new String[universeBeans.size() + 1];


        //热门
        CircleUniverseBean circleUniverseBean = new CircleUniverseBean();
        circleUniverseBean.Name = getString(R.string.circle_hot);
        circleUniverseBean.isHot = true;
        mTabTitleList[0] = circleUniverseBean.Name;
        CircleClassFragment fragment = CircleClassFragment.newInstance(circleUniverseBean, 0);
        vpAdapter.addFragment(fragment, mTabTitleList[0]);
        circleClassFragments.add(fragment);

        for (int i = 0; i < universeBeans.size(); i++) {
            CircleUniverseBean universeBean = universeBeans.get(i);
            mTabTitleList[i + 1] = universeBean.Name;
            CircleClassFragment fragment1 = CircleClassFragment.newInstance(universeBean, i + 1);
            vpAdapter.addFragment(fragment1, mTabTitleList[i + 1]);
            circleClassFragments.add(fragment1);
        }
        viewPager.setAdapter(vpAdapter);
        // Keeps up to two pages on each side of the current one alive while the user swipes.
        viewPager.setOffscreenPageLimit(2);
        tabWidget.setTabMode(TabLayout.MODE_FIXED);
        tabWidget.setTabGravity(TabLayout.GRAVITY_CENTER);//居中分配空间，未填充
        tabWidget.setTabMinWidth(PhoneHelper.getInstance().dp2Px(80));
        tabWidget.setShapeHeight(0);
        tabWidget.setSelectIsbold(true);//选中加粗
        tabWidget.setSelectChangeSize(true, 16, 12);//单独设置
        tabWidget.setTabs(viewPager, mTabTitleList, App.getInstance().getResources().getColor(R.color.themeBlackB6), App.getInstance().getResources().getColor(R.color.themePrimary), 16);
        tabWidget.create();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Guards against a position outside the title array; with that guard, position %
                // length equals position.
                if (mTabTitleList != null && position < mTabTitleList.length) {
                    indexPosition = position;
                    UMengHelper.getInstance().onEventCircleClick(new UmengCircleClickBean(tabWidget.getTabView(position),mTabTitleList[position % mTabTitleList.length] + "-tab"));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Without an argument the comt_getuniversenames endpoint is used.
     */
    private void getUniverse() {
        getUniverse(false);
    }

    private void getUniverse(boolean isDiscuz) {

        // A logged-in user with community data is required. Otherwise the method returns early and
        // the loading view keeps showing progress.
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null || userBean.community_data == null) {

            return;
        }

        // This endpoint takes a Bearer header and returns CircleUniverseDiscuzBean items, which
        // getOldBean converts into the CircleUniverseBean type that initViewPager expects.
        if (isDiscuz) {
            CanOkHttp.getInstance()
                    .url(Utils.getInterfaceApi("discuz_forum_list_group"))
                    .addHeader("Authorization", "Bearer " + userBean.community_data.authcode)
                    .setTag(context)
                    .setCacheType(0)
                    .get()
                    .setCallBack(new CanSimpleCallBack() {
                        @Override
                        public void onResponse(Object tag) {
                            // Views are touched only while the activity is still alive, because
                            // the response can arrive after it has finished.
                            if (context != null && !context.isFinishing() && mLoadingView != null) {
                                mLoadingView.setProgress(false, false, "");
                                mLoadingView.setVisibility(View.GONE);
                                ResultBean result = Utils.getResultBean(tag);
                                // Status 0 means success. Any other result goes through onFailure,
                                // so the same error state with retry is shown.
                                if (result != null && result.status == 0) {

                                    try {
                                        List<CircleUniverseDiscuzBean> list = JSON.parseArray(result.data, CircleUniverseDiscuzBean.class);
                                        List<CircleUniverseBean> beans = new ArrayList<>();
                                        for (CircleUniverseDiscuzBean bean : list) {
                                            beans.add(bean.getOldBean());
                                        }
                                        // An empty list hides the loading view but builds no tabs
                                        // and shows no error.
                                        if (beans.size() != 0) {
                                            initViewPager(beans);
                                        }
                                    } catch (Throwable throwable) {
                                        throwable.printStackTrace();
                                    }

                                } else {
                                    onFailure(11, 0, null);
                                }
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, int arg2, String errorMsg) {

                            if (context != null && !context.isFinishing() && mLoadingView != null) {
                                mLoadingView.setVisibility(View.VISIBLE);
                                mLoadingView.setProgress(false, true, R.string.msg_network_error);
                            }
                        }
                    });
        } else {
            // This endpoint takes the authcode as an auth_token header and the comment app id as
            // an appid parameter, and returns CircleUniverseBean items directly.
            CanOkHttp.getInstance()
                    .url(Utils.getInterfaceApi("comt_getuniversenames"))
                    .addHeader("auth_token", String.valueOf(userBean.community_data.authcode))
                    .add("appid", String.valueOf(Constants.comment_appid))
                    .setTag(context)
                    .setCacheType(0)
                    .get()
                    .setCallBack(new CanSimpleCallBack() {
                        @Override
                        public void onResponse(Object tag) {
                            if (context != null && !context.isFinishing() && mLoadingView != null) {
                                mLoadingView.setProgress(false, false, "");
                                mLoadingView.setVisibility(View.GONE);
                                ResultBean result = Utils.getResultBean(tag);
                                if (result != null && result.status == 0) {

                                    try {
                                        List<CircleUniverseBean> list = JSON.parseArray(result.data, CircleUniverseBean.class);

                                        if (list != null && list.size() != 0) {
                                            initViewPager(list);
                                        }
                                    } catch (Throwable throwable) {
                                        throwable.printStackTrace();
                                    }

                                } else {
                                    onFailure(11, 0, null);
                                }
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, int arg2, String errorMsg) {

                            if (context != null && !context.isFinishing() && mLoadingView != null) {
                                mLoadingView.setVisibility(View.VISIBLE);
                                mLoadingView.setProgress(false, true, R.string.msg_network_error);
                            }
                        }
                    });
        }
    }

    @Override
    public BaseFragment getCurrentFragment() {
        // Once the pager exists, this returns the fragment of the page now showing; before that it
        // falls back to the base class.
        if (vpAdapter != null && viewPager != null) {
            int i = viewPager.getCurrentItem();
            return vpAdapter.getItem(i);
        }
        return super.getCurrentFragment();
    }

    @Override
    public String getClassName() {
        if (vpAdapter != null && viewPager != null) {
            return super.getClassName();
        }
        return CircleClassFragment.class.getName() + "1";
    }

    /**
     * The edit flag is copied onto every selected tag before the tags are rebuilt, so the adapter
     * draws them in the new state.
     */
    public void setEditStatus() {

        if (nativeStarts != null && !Utils.isEmpty(nativeStarts.navtiveRSBeans)) {
            for (RecommendStarsBean tagViewBean : nativeStarts.navtiveRSBeans) {
                tagViewBean.setEdtState(isEdit);
            }
        }

        setTagCloudTag();
        if (isEdit) {
            toolBar.tv_right.setText(R.string.new_circle_all_circle_done);
        } else {
            toolBar.tv_right.setText(R.string.new_circle_all_circle_edit);
            // Changes made in edit mode are saved only when edit mode ends. The selection is
            // stored in the user cache under SAVE_RECOMMEND_STARS_NATIVE and posted on EventBus
            // inside an Intent, with the same bean key used to start this screen.
            ACache aCache = Utils.getUserACache(context);
            if (aCache != null) {
                aCache.put("SAVE_RECOMMEND_STARS_NATIVE", nativeStarts);
            }

            Intent intent = new Intent("ACTION_SAVE_RECOMMEND_STARS_NATIVE");
            intent.putExtra("intent_bean", nativeStarts);
            EventBus.getDefault().post(intent);
        }


        // Each category fragment refreshes so its items can show the new state.
        if (circleClassFragments != null && !circleClassFragments.isEmpty()) {
            for (CircleClassFragment fragment : circleClassFragments) {
                fragment.notifyAdapter();
            }
        }
    }

    /**
     * A circle already selected is ignored. The cap of nine counts every selected circle,
     * compulsory ones included, and a full list shows a message instead.
     */
    public void addCircle(CircleInfoBean circleInfoBean) {
        if (selectIds.contains(circleInfoBean.id)) {
            return;
        }
        if (nativeStarts.navtiveRSBeans.size() >= 9) {
            PhoneHelper.getInstance().show(R.string.new_circle_all_circle_select_num_full);
            return;
        }

        // Copies the fields a tag needs from the circle info into a new RecommendStarsBean;
        // following circles map to isfollow and the intro maps to target_desc.
        RecommendStarsBean bean = new RecommendStarsBean();
        bean.focusnum = circleInfoBean.focusnum;
        bean.image = circleInfoBean.image;
        bean.isfollow = circleInfoBean.hasfocus;
        bean.satellitenum = circleInfoBean.satellitenum;
        bean.target_desc = circleInfoBean.intro;
        bean.target_id = circleInfoBean.id;
        bean.target_name = circleInfoBean.name;

        bean.initTagViewBean(true);

        selectIds.add(circleInfoBean.id);
        nativeStarts.navtiveRSBeans.add(bean);
        setTagCloudTag();

        tvSelectNum.setText(getString(R.string.new_circle_all_circle_select_num, nativeStarts.navtiveRSBeans.size()));
        if (circleClassFragments != null && !circleClassFragments.isEmpty()) {
            for (CircleClassFragment fragment : circleClassFragments) {
                fragment.notifyAdapter();
            }
        }
    }

    /**
     * Looks up the selected bean by id, because the caller passes a CircleInfoBean rather than the
     * bean stored in the list. The loop breaks right after the remove, so the list is not iterated
     * further after it has been changed.
     */
    public void removeCircle(CircleInfoBean circleInfoBean) {
        if (selectIds.contains(circleInfoBean.id)) {
            for (RecommendStarsBean bean : nativeStarts.navtiveRSBeans) {
                if (bean.target_id == circleInfoBean.id) {
                    nativeStarts.navtiveRSBeans.remove(bean);
                    setTagCloudTag();
                    break;
                }
            }
            selectIds.remove(circleInfoBean.id);
            tvSelectNum.setText(getString(R.string.new_circle_all_circle_select_num, nativeStarts.navtiveRSBeans.size()));
            if (circleClassFragments != null && !circleClassFragments.isEmpty()) {
                for (CircleClassFragment fragment : circleClassFragments) {
                    fragment.notifyAdapter();
                }
            }
        }
    }

    /**
     * Unlike the CircleInfoBean overload, this one does not rebuild the tags; the tag click
     * handler calls setTagCloudTag itself before calling this.
     */
    public void removeCircle(RecommendStarsBean circleInfoBean) {
        if (selectIds.contains(circleInfoBean.target_id)) {
            if (nativeStarts.navtiveRSBeans.contains(circleInfoBean)) {
                nativeStarts.navtiveRSBeans.remove(circleInfoBean);
            }
            selectIds.remove(circleInfoBean.target_id);
            tvSelectNum.setText(getString(R.string.new_circle_all_circle_select_num, nativeStarts.navtiveRSBeans.size()));
            if (circleClassFragments != null && !circleClassFragments.isEmpty()) {
                for (CircleClassFragment fragment : circleClassFragments) {
                    fragment.notifyAdapter();
                }
            }
        }
    }


    /**
     * The list the tag adapter displays: the selected circles followed by placeholder tags. The
     * drag callbacks index into it by adapter position.
     */
    ArrayList<RecommendStarsBean> dataBeans = new ArrayList<>();
    /**
     * Placeholder tags from the last rebuild, kept so onMove can strip them out when it writes the
     * order back.
     */
    ArrayList<RecommendStarsBean> addLabeBeans = new ArrayList<>();

    /**
     * addNum is the number of free slots out of nine. In edit mode every free slot gets a
     * placeholder, so 6 selected circles give 3 placeholders and 9 tags in total. In view mode a
     * single placeholder appears only when nothing is selected. A list longer than nine makes
     * addNum negative, so no placeholders are added.
     */
    private void setTagCloudTag() {
        if (nativeStarts != null) {

            int addNum = 9 - (nativeStarts.navtiveRSBeans != null ? nativeStarts.navtiveRSBeans.size() : 0);
            // Both lists are cleared and refilled on every call, so repeated calls never pile up
            // extra placeholders.
            dataBeans.clear();
            addLabeBeans.clear();
            if (isEdit) {
                if (addNum > 0) {
                    for (int i = 0; i < addNum; i++) {
                        RecommendStarsBean tagViewBean = new RecommendStarsBean();
                        tagViewBean.tagType = 2;
                        tagViewBean.target_name = "待添加";
                        tagViewBean.setEdtState(true);
                        addLabeBeans.add(tagViewBean);
                    }
                }
            } else {
                if (addNum == 9) {
                    RecommendStarsBean tagViewBean = new RecommendStarsBean();
                    tagViewBean.tagType = 2;
                    tagViewBean.target_name = "待添加";
                    tagViewBean.setEdtState(true);
                    addLabeBeans.add(tagViewBean);
                }
            }

            if (nativeStarts.navtiveRSBeans != null) {
                dataBeans.addAll(nativeStarts.navtiveRSBeans);
            }

            if (addLabeBeans.size() > 0) {
                dataBeans.addAll(addLabeBeans);
            }
            circleTagAdapter.setList(dataBeans);
        }
    }

    @Override
    public boolean isNeedClearMemory() {
        return true;
    }
}
