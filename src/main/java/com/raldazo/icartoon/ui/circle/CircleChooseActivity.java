/*
 * Lets the user pick up to three community circles, either by browsing tabs built from the
 * universe list or by typing a keyword that switches to a searchable result list. The selection
 * lives in `selectList`, which tab fragments and the search adapter both report into through
 * `onChoose`; `updateSelect` then redraws the thumbnail strip and the OK label and posts an update
 * event. `initData` must create `communityLogicCenter` before any keyword search runs, because
 * `requestData` calls it unconditionally. Pressing OK returns the selection as a JSON string with
 * result code 103.
 */
package com.raldazo.icartoon.ui.circle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canrecyclerview.HorizontalDividerItemDecoration;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseFragment;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.CircleUniverseBean;
import com.raldazo.icartoon.model.CircleUniverseDiscuzBean;
import com.raldazo.icartoon.model.CommunityStarBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.adapter.CircleChooseAdapter;
import com.raldazo.icartoon.ui.adapter.VPAdapter;
import com.raldazo.icartoon.ui.adapter.listener.OnChooseCircleListener;
import com.raldazo.icartoon.ui.community.logic.CommunityCallBack;
import com.raldazo.icartoon.ui.community.logic.CommunityLogicCenter;
import com.raldazo.icartoon.ui.community.logic.request.GetCircleRequest;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.other.ViewPagerFixed;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon.view.tab.TabPagerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CircleChooseActivity extends SwipeBackActivity implements CanRefreshLayout.OnRefreshListener, OnChooseCircleListener {
    @BindView(R.id.llTabPager)
    LinearLayout llTabPager;
    @BindView(R.id.llPager)
    LinearLayout llPager;
    @BindView(R.id.viewPager)
    ViewPagerFixed viewPager;
    @BindView(R.id.tabWidget)
    TabPagerView tabWidget;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.mRefreshHeader)
    ProgressRefreshView mCanRefreshHeader;
    @BindView(R.id.mLoadMoreFooter)
    LoadMoreView mFooter;
    @BindView(R.id.mRecyclerView)
    RecyclerViewEmpty mRecyclerView;
    @BindView(R.id.mRefresh)
    CanRefreshLayout mRefresh;
    @BindView(R.id.mLoadingView)
    ProgressLoadingView mLoadingView;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.btn_ok)
    TextView btnOk;
    @BindView(R.id.tv_choose_done)
    TextView tvChooseDone;
    @BindView(R.id.fl_image1)
    FrameLayout flImage1;
    @BindView(R.id.fl_image2)
    FrameLayout flImage2;
    @BindView(R.id.fl_image3)
    FrameLayout flImage3;
    @BindView(R.id.iv_image1)
    SimpleDraweeView ivImage1;
    @BindView(R.id.iv_image2)
    SimpleDraweeView ivImage2;
    @BindView(R.id.iv_image3)
    SimpleDraweeView ivImage3;
    /**
     * Suffix appended to each selected circle's `Image` path when building a thumbnail URL; taken
     * from the user's community data in `initView`.
     */
    private String imageLimit = "";
    /**
     * Prefix placed before each selected circle's `Image` path in the thumbnail URL, so a URL is
     * domain + image + limit.
     */
    private String imageDomin = "";
    /**
     * Current selection, capped at three entries by `onChoose`; fragments read it through
     * `getSelectList` and it is returned to the caller on OK.
     */
    private List<CommunityStarBean> selectList;
    private CommunityLogicCenter communityLogicCenter;
    private GetCircleRequest searchStarsRequest;
    private CircleChooseAdapter mAdapter;
    private VPAdapter vpAdapter;
    private List<CircleClassChooseFragment> circleClassFragments;
    /**
     * True while the search box shows the larger delete icon, so the icon and its size are swapped
     * only when the text changes between empty and non-empty, not on every keystroke.
     */
    private boolean isDelete = false;
    /**
     * The delete icon's own layout params, resized in place between 16dp (search icon) and 24dp
     * (delete icon) and reapplied with `setLayoutParams`.
     */
    private RelativeLayout.LayoutParams ivParams;
    /**
     * Latest text in the search box; search responses whose keyword no longer matches it are
     * dropped, and `updateSelect` uses it to decide whether the search list is showing.
     */
    private String keyWords;

    /**
     * Opens the chooser with no preselected circles and without expecting a result.
     */
    public static void startActivity(Activity activity) {
        Utils.startActivity(null, activity, new Intent(activity, CircleChooseActivity.class));
    }

    /**
     * Opens the chooser for a result, passing the current selection as a serializable extra under
     * "intent_bean"; the answer comes back under the same key but as a JSON string, with result
     * code 103.
     */
    public static void startActivity(Activity activity, int reqCode, List<CommunityStarBean> list) {
        Intent intent = new Intent(activity, CircleChooseActivity.class);
        intent.putExtra("intent_bean", (Serializable) list);
        Utils.startActivityForResult(null, activity, intent, reqCode);
    }


    /**
     * Binds views, reads image URL settings from the signed-in user and wires the search box; if
     * there is no user or no community data it returns early, leaving the watcher, preselection
     * and recycler view unset.
     */
    @Override
    public void initView(Bundle bundle) {
        super.initView(bundle);
        setContentView(R.layout.activity_circle_choose);
        ButterKnife.bind(this);
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null || userBean.community_data == null) {
            return;
        }
        this.imageDomin = userBean.community_data.imagedomain;
        this.imageLimit = userBean.community_data.imagelimit;
        mLoadingView.setVisibility(View.VISIBLE);
        // Shows the loading state until the universe list arrives, which hides it again on
        // success.
        mLoadingView.setProgress(true, false, "");
        mCanRefreshHeader.setTimeId("CircleChooseActivity");
        // Keeps the delete icon's params so the watcher can resize the same object without
        // allocating new ones.
        ivParams = (RelativeLayout.LayoutParams) ivDelete.getLayoutParams();
        etContent.clearFocus();
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Stored before the request starts so that `requestData`'s callback can compare
                // its own keyword with the newest text and discard stale results.
                keyWords = charSequence.toString();
                // Empty text means browsing mode: reload the universe tabs, restore the 16dp
                // search icon and hide the search list. Non-empty text starts a keyword search and
                // shows the list.
                if (TextUtils.isEmpty(charSequence)) {
                    getUniverse();
                    isDelete = false;
                    ivParams.width = PhoneHelper.getInstance().dp2Px(16);
                    ivParams.height = PhoneHelper.getInstance().dp2Px(16);
                    ivDelete.setLayoutParams(ivParams);
                    ivDelete.setImageResource(R.mipmap.icon_16_search);
                    mRefresh.setVisibility(View.GONE);
                } else {
                    requestData(charSequence.toString());
                    // Guarded by `isDelete` so that typing "a" then "ab" swaps the icon once, on
                    // "a", and leaves it alone afterwards.
                    if (!isDelete) {
                        ivParams.width = PhoneHelper.getInstance().dp2Px(24);
                        ivParams.height = PhoneHelper.getInstance().dp2Px(24);
                        ivDelete.setLayoutParams(ivParams);
                        ivDelete.setImageResource(R.mipmap.icon_search_delete_new);
                        isDelete = true;
                    }
                    mRefresh.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        selectList = new ArrayList<>();
        // Restores a selection passed by the caller; `updateSelect` runs before
        // `initRecyclerView`, so `mAdapter` is still null here and only the thumbnail strip and
        // button text change.
        if (getIntent() != null && getIntent().hasExtra("intent_bean")) {
            try {
                selectList = (List<CommunityStarBean>) getIntent().getSerializableExtra("intent_bean");
                updateSelect();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        initRecyclerView();
    }

    /**
     * Prepares the search result list; it starts hidden and becomes visible only while the search
     * box has text.
     */
    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManagerFix(context));
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context)
                .color(0x00000000)
                .size((int) getResources().getDimension(R.dimen.dimen_1))
                .build());
        // The loading view doubles as the empty view, so an empty result list shows the loading or
        // error state instead.
        mRecyclerView.setEmptyView(mLoadingView);
        mFooter.attachTo(mRecyclerView, false);
        mRefresh.setOnRefreshListener(this);
        mRefresh.setRefreshEnabled(true);
        // The adapter reports taps back through `onChoose`, the same path the tab fragments use,
        // so both share one selection.
        mAdapter = new CircleChooseAdapter(mRecyclerView, this);
        mAdapter.setOnChooseCircleListener(this);
        mRecyclerView.setAdapter(mAdapter);
        mRefresh.setVisibility(View.GONE);
    }

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        communityLogicCenter = new CommunityLogicCenter(context);
        getUniverse();
    }

    /**
     * Loads the universe list used to build the tabs, choosing one of two endpoints by
     * `Constants.IS_DISCUZ_API`; both paths end in `initViewPager` on success, or in the network
     * error state on failure or an empty list.
     */
    private void getUniverse() {
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null || userBean.community_data == null) {
            return;
        }
        if (Constants.IS_DISCUZ_API) {
            // This endpoint authenticates with a Bearer Authorization header and returns items
            // already in `CircleUniverseBean` form.
            CanOkHttp.getInstance()
                    .url(Utils.getInterfaceApi("discuz_forum_list_group"))
                    .addHeader("Authorization", "Bearer " + userBean.community_data.authcode)
                    .setTag(context)
                    .setCacheType(0)
                    .get()
                    .setCallBack(new CanSimpleCallBack() {
                        @Override
                        public void onResponse(Object o) {
                            // The response can arrive after the activity finishes or before views
                            // are bound, so UI work is skipped in those cases.
                            if (context == null || context.isFinishing() || mLoadingView == null) {
                                return;
                            }
                            mLoadingView.setProgress(false, false, "");
                            mLoadingView.setVisibility(View.GONE);
                            mRefresh.refreshComplete();
                            mFooter.loadMoreComplete();
                            ResultBean resultBean = Utils.getResultBean(o);
                            if (resultBean != null && resultBean.status == 0) {
                                try {
                                    List<CircleUniverseBean> data = JSON.parseArray(resultBean.data, CircleUniverseBean.class);
                                    // An empty or missing list is treated as a failure, so the
                                    // error state with retry shows instead of an empty tab bar.
                                    if (data == null || data.size() == 0) {
                                        onFailure(0, 0, null);
                                        return;
                                    }
                                    initViewPager(data);
                                } catch (Throwable th) {
                                    th.printStackTrace();
                                }
                            } else {
                                this.onFailure(0, 0, null);
                            }
                        }

                        @Override
                        public void onFailure(int code, int id, String errorMsg) {
                            if (context != null && !context.isFinishing() && mLoadingView != null) {
                                mLoadingView.setVisibility(View.VISIBLE);
                                mLoadingView.setProgress(false, true, R.string.msg_network_error);
                                mRefresh.refreshComplete();
                                mFooter.loadMoreComplete();
                            }
                        }
                    });
            return;
        }
        // This endpoint sends the auth code as an `auth_token` header plus an app id, and returns
        // `CircleUniverseDiscuzBean` items that are converted with `getOldBean` into the common
        // bean type.
        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("comt_getuniversenames"))
                .addHeader("auth_token", userBean.community_data.authcode + "")
                .add("appid", Constants.comment_appid + "")
                .setTag(context)
                .setCacheType(0)
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object o) {
                        if (context == null || context.isFinishing() || mLoadingView == null) {
                            return;
                        }
                        mLoadingView.setProgress(false, false, "");
                        mLoadingView.setVisibility(View.GONE);
                        mRefresh.refreshComplete();
                        mFooter.loadMoreComplete();
                        ResultBean resultBean = Utils.getResultBean(o);
                        if (resultBean != null && resultBean.status == 0) {
                            try {
                                List<CircleUniverseDiscuzBean> data = JSON.parseArray(resultBean.data, CircleUniverseDiscuzBean.class);
                                List<CircleUniverseBean> list = new ArrayList<>();
                                for (CircleUniverseDiscuzBean circleUniverseDiscuzBean : data) {
                                    list.add(circleUniverseDiscuzBean.getOldBean());
                                }
                                if (list.size() == 0) {
                                    onFailure(0, 0, null);
                                    return;
                                }
                                initViewPager(list);
                            } catch (Throwable th) {
                                th.printStackTrace();
                                onFailure(0, 0, null);
                            }
                        } else {
                            this.onFailure(0, 0, null);
                        }
                    }

                    @Override
                    public void onFailure(int code, int id, String errorMsg) {
                        // The error is shown through the loading view with its retry handler, and
                        // both refresh and load-more spinners are stopped.
                        if (context != null && !context.isFinishing() && mLoadingView != null) {
                            mLoadingView.setVisibility(View.VISIBLE);
                            mLoadingView.setProgress(false, true, R.string.msg_network_error);
                            mRefresh.refreshComplete();
                            mFooter.loadMoreComplete();
                        }
                    }
                });
    }

    // The first tab is the "hot" circles, followed by one tab per universe.
    private void initViewPager(List<CircleUniverseBean> data) {
        // With nothing to show, the tab bar keeps its previous state.
        if (data == null || data.size() == 0) {
            return;
        }
        circleClassFragments = new ArrayList<>();
        llTabPager.setVisibility(View.VISIBLE);
        vpAdapter = new VPAdapter(getSupportFragmentManager());
        // One slot more than the universe count because slot 0 holds the synthetic hot tab. For
        // example, 3 universes give 4 tabs: tabs[0] is hot and the loop fills tabs[1] to tabs[3]
        // from data[0] to data[2].
        String[] tabs = new String[data.size() + 1];
        int i = 0;
        // A local bean marked `isHot` stands in for the hot tab, so its fragment can tell it apart
        // from a real universe.
        CircleUniverseBean circleUniverseBean = new CircleUniverseBean();
        circleUniverseBean.Name = getString(R.string.circle_hot);
        circleUniverseBean.isHot = true;
        tabs[i] = circleUniverseBean.Name;
        CircleClassChooseFragment circleClassChooseFragment = CircleClassChooseFragment.newInstance(circleUniverseBean);
        circleClassChooseFragment.setOnChooseCircleListener(this);
        vpAdapter.addFragment(circleClassChooseFragment, tabs[i]);
        circleClassFragments.add(circleClassChooseFragment);
        while (i < data.size()) {
            CircleUniverseBean circleStarBean = data.get(i);
            tabs[i + 1] = circleStarBean.Name;
            circleClassChooseFragment = CircleClassChooseFragment.newInstance(circleStarBean);
            circleClassChooseFragment.setOnChooseCircleListener(this);
            vpAdapter.addFragment(circleClassChooseFragment, tabs[i + 1]);
            circleClassFragments.add(circleClassChooseFragment);
            i++;
        }
        viewPager.setAdapter(vpAdapter);
        // Keeps two pages on each side of the current one alive, so nearby tabs are not rebuilt
        // when the user swipes back.
        viewPager.setOffscreenPageLimit(2);
        tabWidget.setTabMode(1);
        tabWidget.setTabGravity(1);
        tabWidget.setTabMinWidth(PhoneHelper.getInstance().dp2Px(80));
        tabWidget.setShapeHeight(0);
        tabWidget.setSelectIsbold(true);
        tabWidget.setSelectChangeSize(true, 16, 12);
        tabWidget.setTabs(viewPager, tabs, App.getInstance().getResources().getColor(R.color.themeBlackB6), App.getInstance().getResources().getColor(R.color.themePrimary), 16);
        tabWidget.create();
    }

    /**
     * Shows the network error state for a failed search; `code` is not used.
     */
    private void failure(int code) {
        if (context != null && !context.isFinishing() && mLoadingView != null) {
            mLoadingView.setProgress(false, true, R.string.msg_network_error);
            mRefresh.refreshComplete();
            mFooter.loadMoreComplete();
        }
    }

    /**
     * Runs a keyword search through the shared, lazily created request object. The adapter
     * receives the keyword before the result arrives, and the callback hops to the UI thread
     * before touching views.
     */
    private void requestData(final String wd) {
        if (searchStarsRequest == null) {
            searchStarsRequest = new GetCircleRequest();
        }
        this.searchStarsRequest.setKeyword(wd);
        mAdapter.setSearchKey(wd);

        this.communityLogicCenter.getStars(this.searchStarsRequest, new CommunityCallBack() {
            @Override
            public void onSuccess(final Object obj) {
                if (context == null || context.isFinishing()) {
                    return;
                }
                CircleChooseActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        // Responses can return out of order: if "a" and then "ab" are typed, a
                        // late reply for "a" is ignored because `keyWords` is already "ab".
                        if (!wd.equals(keyWords)) {
                            return;
                        }
                        List list = new ArrayList();
                        list = (List) obj;
                        mLoadingView.setProgress(false, false, "");
                        mRefresh.refreshComplete();
                        mFooter.loadMoreComplete();
                        mCanRefreshHeader.putRefreshTime();
                        mAdapter.setList(list);
                        // Search returns a single page, so load-more is turned off after each
                        // result.
                        mFooter.setNoMore(true);
                    }
                });
            }

            @Override
            public void onFailed(int code) {
                if (context == null || context.isFinishing()) {
                    return;
                }
                CircleChooseActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        failure(0);
                    }
                });
            }
        }, false);
    }

    @Override
    public void initListener(Bundle bundle) {
        super.initListener(bundle);
        // Retry shows progress, waits 500 ms and then clears the search text and reloads
        // universes; the finish check covers the activity closing during that delay.
        mLoadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mLoadingView.setProgress(true, false, "");
                mLoadingView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        etContent.setText("");
                        getUniverse();
                    }
                }, 500);

            }
        });
        // Resets the header's last-refresh time label each time the pull-to-refresh layout resets.
        mRefresh.setOnStartUpListener(new CanRefreshLayout.OnStartUpListener() {
            @Override
            public void onReset() {
                if (mCanRefreshHeader != null) {
                    mCanRefreshHeader.reSetRefreshTime();
                }
            }

            @Override
            public void onUp() {

            }
        });
    }

    @Override
    public void onRefresh() {
        etContent.setText("");
        getUniverse();
    }

    /**
     * The live list itself is returned, so callers such as fragments see every later change and
     * any edit they make affects this activity's selection.
     */
    public List<CommunityStarBean> getSelectList() {
        return selectList;
    }

    @OnClick({R.id.iv_delete, R.id.tv_cancel, R.id.btn_ok, R.id.fl_image1, R.id.fl_image2, R.id.fl_image3})
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_delete) {
            if (etContent != null) {
                etContent.setText("");
            }
        } else if (i == R.id.tv_cancel) {
            onBackPressed();
        } else if (i == R.id.btn_ok) {
            // The selection goes back as a JSON string under "intent_bean", with result code 103.
            Intent intent = new Intent();
            intent.putExtra("intent_bean", JSON.toJSONString(getSelectList()));
            setResult(103, intent);
            finish();
        } else if (i == R.id.fl_image1) {
            // Each thumbnail frame removes the entry at its own position; the size check makes a
            // tap on an empty slot do nothing. Removing index 0 shifts the others left, and
            // `updateSelect` redraws them.
            if (selectList.size() >= 1) {
                selectList.remove(0);
                updateSelect();
            }
        } else if (i == R.id.fl_image2) {
            if (selectList.size() >= 2) {
                selectList.remove(1);
                updateSelect();
            }
        } else if (i == R.id.fl_image3) {
            if (selectList.size() >= 3) {
                selectList.remove(2);
                updateSelect();
            }
        }
    }

    private void updateSelect() {
        // The search adapter is refreshed only while a keyword is active, because the list is
        // hidden otherwise; tab fragments are reached through the posted EventBus intent instead.
        if (mAdapter != null && !TextUtils.isEmpty(keyWords)) {
            mAdapter.notifyDataSetChanged();
        }
        EventBus.getDefault().post(new Intent("ACTION_CIRCLE_CHOOSE_UPDATE"));
        // All three slots and the done label are hidden first, then shown again only for existing
        // entries; with two selected, slots 1 and 2 show and slot 3 stays hidden.
        flImage1.setVisibility(View.GONE);
        flImage2.setVisibility(View.GONE);
        flImage3.setVisibility(View.GONE);
        tvChooseDone.setVisibility(View.GONE);
        // The button label is formatted with the current count and the fixed maximum of 3, and is
        // updated even when the selection is empty.
        btnOk.setText(getString(R.string.circle_choose_ok, selectList.size(), 3));
        if (getSelectList() == null || getSelectList().isEmpty()) {
            return;
        }
        tvChooseDone.setVisibility(View.VISIBLE);
        if (getSelectList().size() > 0) {
            flImage1.setVisibility(View.VISIBLE);
            String url = imageDomin + getSelectList().get(0).Image + imageLimit;
            Utils.setDraweeImage(ivImage1, url, 0, 0, true);
        }
        if (getSelectList().size() > 1) {
            flImage2.setVisibility(View.VISIBLE);
            String url = imageDomin + getSelectList().get(1).Image + imageLimit;
            Utils.setDraweeImage(ivImage2, url, 0, 0, true);
        }
        if (getSelectList().size() > 2) {
            flImage3.setVisibility(View.VISIBLE);
            String url = imageDomin + getSelectList().get(2).Image + imageLimit;
            Utils.setDraweeImage(ivImage3, url, 0, 0, true);
        }

    }

    // Toggles the circle in the selection, which holds at most three entries.
    @Override
    public void onChoose(CommunityStarBean data) {
        // Matches by `Id`, so a circle chosen from a tab and the same circle found in search count
        // as one entry. With three already selected, choosing one of them removes it, while
        // choosing a fourth shows the limit message and leaves the list unchanged.
        boolean isSame = false;
        for (int i = 0; i < getSelectList().size(); i++) {
            CommunityStarBean bean = getSelectList().get(i);
            if (data.Id == bean.Id) {
                isSame = true;
                getSelectList().remove(i);
                break;
            }
        }
        if (!isSame) {
            if (selectList.size() < 3) {
                selectList.add(data);
            } else {
                PhoneHelper.getInstance().show(R.string.circle_choose_max);
            }
        }
        updateSelect();
    }

    @Override
    public BaseFragment getCurrentFragment() {
        // While the pager exists, the current fragment is the page at the pager's current index;
        // before the universe list loads, the base class decides.
        if (vpAdapter != null && viewPager != null) {
            int current = viewPager.getCurrentItem();
            return vpAdapter.getItem(current);
        }
        return super.getCurrentFragment();
    }

    @Override
    public boolean isNeedClearMemory() {
        // Always true for this screen.
        return true;
    }

    @Override
    public String getClassName() {
        // Before the tabs are built it reports the fragment class name; once the pager and adapter
        // exist it defers to the base class.
        if (vpAdapter == null || viewPager == null) {
            return CircleClassChooseFragment.class.getName();
        }
        return super.getClassName();
    }
}
