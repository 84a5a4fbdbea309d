/*
 * Shows the signed-in user's novels that have auto-buy turned on and lets the user remove them,
 * one at a time from an item's delete action or in bulk through an edit mode. initData and
 * onRefresh both call getAutoBuyNovels, which posts to the getuserautobuynovel endpoint and, on a
 * 200 status, refills the shared records list and hands it to the adapter. The manage button
 * toggles edit mode, which shows the bottom bar, disables pull-to-refresh and puts the adapter
 * into selection mode. Selection changes call back into handleSelectedChanged to update the button
 * labels. autoBuyDelete posts the chosen ids to setuserautobuynovel and, on success, removes them
 * locally and announces the count on EventBus.
 */
package com.raldazo.novel.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.utils.CommunityUtils;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.novel.model.NovelAutoBuyBean;
import com.raldazo.novel.model.NovelUserBean;
import com.raldazo.novel.ui.adapter.NovelAutoBuyAdapter;
import com.raldazo.novel.utils.NovelUtils;
import com.raldazo.novel.view.progress.NovelProgressLoadingView;
import com.raldazo.novel.view.toolbar.NovelMyToolBar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 小说自动购买管理页面。
 */
public class NovelAutoBuyManageActivity extends SwipeBackActivity implements CanRefreshLayout.OnRefreshListener {
    private final String TAG = "NovelRecentBrowseActivity";
    @BindView(R.id.toolbar)
    NovelMyToolBar mToolbar;
    @BindView(R.id.can_content_view)
    RecyclerViewEmpty mContentView;
    @BindView(R.id.footer)
    LoadMoreView mLoadMoreView;
    @BindView(R.id.header)
    CanRecyclerViewHeaderFooter header;
    @BindView(R.id.refresh)
    CanRefreshLayout mRefreshView;
    @BindView(R.id.tv_manage)
    TextView tvManage;
    @BindView(R.id.loadingView)
    NovelProgressLoadingView mLoadingView;
    @BindView(R.id.tv_select_all)
    TextView tvSelectAll;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.ll_bottom_button)
    LinearLayout llBottomButton;
    /**
     * One list instance kept by the activity: loads clear and refill it, deletes remove from it in
     * place, and each time it is passed back to the adapter through setList.
     */
    private List<NovelAutoBuyBean.Record> records = new ArrayList<>();
    private NovelAutoBuyAdapter novelAutoBuyAdapter;


    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.novel_activity_autobuy_manage);
        ButterKnife.bind(this);
        mRefreshView.setOnRefreshListener(this);

        mToolbar.setTextCenter(R.string.navel_auto_buy);

        mLoadingView.setProgress(true, false, "");
        LinearLayoutManagerFix layoutManager = new LinearLayoutManagerFix(this);
        mContentView.setLayoutManager(layoutManager);
        novelAutoBuyAdapter = new NovelAutoBuyAdapter(mContentView);
        mContentView.setAdapter(novelAutoBuyAdapter);
        mLoadMoreView.attachTo(mContentView, false);
        header.attachTo(mContentView, true);
        mContentView.setEmptyView(mLoadingView);

        mLoadMoreView.getTextView().setText(getString(R.string.novel_empty_no_more));
        // Manage stays hidden until a load returns at least one record.
        tvManage.setVisibility(View.GONE);
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
        // Selecting and unselecting both only refresh the bottom-bar labels. A per-item delete
        // acts on that one record and does not touch the selection.
        novelAutoBuyAdapter.setOnItemClickListener(new NovelAutoBuyAdapter.ItemClickListener() {
            @Override
            public void onItemSelected() {
                handleSelectedChanged();
            }

            @Override
            public void onItemUnSelected() {
                handleSelectedChanged();
            }

            @Override
            public void onItemDelete(int position, NovelAutoBuyBean.Record record) {
                // Passing the record's id makes autoBuyDelete send just this novel instead of
                // reading the adapter's selection.
                autoBuyDelete(record.novel_id);
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        getAutoBuyNovels();
    }

    @Override
    public void onRefresh() {
        LogUtil.log(TAG, "onRefresh start.");
        // Leaves the adapter's edit mode before reloading. Refresh is disabled while the bottom
        // bar is shown, so this normally runs outside edit mode anyway.
        novelAutoBuyAdapter.setEditStatus(false);
        getAutoBuyNovels();
    }

    @OnClick({R.id.tv_manage, R.id.ll_select_all, R.id.ll_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_manage:
                Utils.noMultiClick(view);
                // The flag is true when the bottom bar is visible, which means edit mode is
                // currently on and this click leaves it. The next lines set the label, bar,
                // adapter mode and refresh to the opposite state, and reset the delete count label
                // to 0 either way.
                boolean isNotEditing = llBottomButton.getVisibility() == View.VISIBLE;
                tvManage.setText(isNotEditing ? R.string.navel_opr_manage : R.string.novel_bookcase_select_cancel);
                llBottomButton.setVisibility(isNotEditing ? View.GONE : View.VISIBLE);
                novelAutoBuyAdapter.setEditStatus(!isNotEditing);
                mRefreshView.setRefreshEnabled(isNotEditing);
                tvDelete.setText(getString(R.string.novel_bookcase_delete, 0));
                break;
            case R.id.ll_select_all:
                // Toggle: if every item is already selected the selection is cleared, otherwise
                // everything is selected.
                if (novelAutoBuyAdapter.isSelectedAll()) {
                    novelAutoBuyAdapter.cancelSelect();
                } else {
                    novelAutoBuyAdapter.selectAll();
                }
                break;
            case R.id.ll_delete:
                // Null tells autoBuyDelete to delete whatever is selected in the adapter.
                autoBuyDelete(null);
                break;
        }
    }

    private void getAutoBuyNovels() {
        LogUtil.log(TAG, "getAutoBuyNovels start.");
        NovelUserBean novelUserBean = NovelUserBean.getUserBean();
        // With no user bean no request is made. The list is cleared so the empty view shows.
        if (novelUserBean == null) {
            records.clear();
            novelAutoBuyAdapter.setList(records);
            return;
        }
        // The request carries the user's openid and type plus the app-wide novel post parameters,
        // and is tagged with the activity context.
        CanOkHttp.getInstance().url(NovelUtils.getInterfaceApi("getuserautobuynovel"))
                .add("openid", novelUserBean.openid)
                .add("type", novelUserBean.type)
                .addMap(App.getInstance().getNovelPostMap())
                .setTag(context)
                .setCacheType(0)
                .post(2)
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        // Views are touched only while the activity is not finishing. The refresh,
                        // load-more and loading indicators are stopped before the status check, so
                        // a non-200 reply still ends the spinners and leaves the previous records
                        // in place.
                        if (context != null && !context.isFinishing()) {
                            mRefreshView.refreshComplete();
                            mLoadMoreView.loadMoreComplete();
                            mLoadingView.setProgress(false, false, R.string.navel_auto_buy_empty);
                            ResultBean resultBean = Utils.getResultBean(response);
                            if (resultBean == null || resultBean.status != 200) {
                                return;
                            }
                            NovelAutoBuyBean object = null;
                            // A parse failure is caught and logged; the resulting null object
                            // leaves the list unchanged.
                            try {
                                object = JSON.parseObject(resultBean.data, NovelAutoBuyBean.class);
                            } catch (Throwable throwable) {
                                throwable.printStackTrace();
                            }
                            if (object == null) {
                                return;
                            }
                            handleGetAutoBuyInfoSuccess(object);
                        }
                    }

                    @Override
                    public void onFailure(int code, int errorCode, String msg) {
                        super.onFailure(code, errorCode, msg);
                        if (context != null && !context.isFinishing()) {
                            // On failure the indicators stop and the empty view's text is cleared.
                            // The records keep their previous contents.
                            mRefreshView.refreshComplete();
                            mLoadMoreView.loadMoreComplete();
                            mLoadingView.setProgress(false, false, "");
                        }
                    }
                });
    }

    /**
     * Builds a comma-joined id string for the novel_ids parameter and a de-duplicated id list for
     * the local removal. Example: selection [3, 5, 3] gives ",3,5,3", trimmed to "3,5,3", and the
     * list [3, 5]. A single novelId 7 gives "7" and [7].
     */
    private void autoBuyDelete(Integer novelId) {
        LogUtil.log(TAG, "autoBuyDelete start.");
        String selectedNovelsStr;
        List<Integer> selectedNovelsList = new ArrayList<>();
        if (novelId == null) {
            List<Integer> selectedNovels = novelAutoBuyAdapter.getSelectedNovels();
            StringBuilder stringBuilder = new StringBuilder();
            for (Integer integer : selectedNovels) {
                stringBuilder.append(",");
                stringBuilder.append(integer);
                if (!selectedNovelsList.contains(integer)) {
                    selectedNovelsList.add(integer);
                }
            }
            selectedNovelsStr = stringBuilder.toString();
            // Every id is prefixed with a comma, so only the leading one is stripped. replaceFirst
            // treats "," as a regex, which matches a literal comma.
            if (selectedNovelsStr.startsWith(",")) {
                selectedNovelsStr = selectedNovelsStr.replaceFirst(",", "");
            }
        } else {
            selectedNovelsStr = String.valueOf(novelId);
            selectedNovelsList.add(novelId);
        }
        // An empty selection produces an empty string, and in that case nothing is sent.
        if (TextUtils.isEmpty(selectedNovelsStr)) {
            return;
        }
        NovelUserBean novelUserBean = NovelUserBean.getUserBean();
        if (novelUserBean == null) {
            return;
        }
        CanOkHttp.getInstance().url(NovelUtils.getInterfaceApi("setuserautobuynovel"))
                .add("openid", novelUserBean.openid)
                .add("type", novelUserBean.type)
                .add("action", "del")
                .add("novel_ids", selectedNovelsStr)
                .addMap(App.getInstance().getNovelPostMap())
                .setTag(context)
                .setCacheType(0)
                .post(2)
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        if (context != null && !context.isFinishing()) {
                            ResultBean resultBean = Utils.getResultBean(response);
                            if (resultBean == null || resultBean.status != 200) {
                                return;
                            }
                            // Local removal happens only after a 200 status, so the screen never
                            // drops items the server did not accept.
                            handleDeleteSuccess(selectedNovelsList);
                            PhoneHelper.getInstance().show(R.string.novel_detail_do_delete_success);
                        }
                    }

                    @Override
                    public void onFailure(int code, int errorCode, String msg) {
                        super.onFailure(code, errorCode, msg);
                        if (context != null && context.isFinishing()) {
                        }
                    }
                });
    }

    /**
     * The parameter shadows the records field, so the field is reached through this.records. All
     * items come in a single response, so the footer is set to no-more straight away.
     */
    private void handleGetAutoBuyInfoSuccess(NovelAutoBuyBean records) {
        LogUtil.log(TAG, "handleGetAutoBuyInfoSuccess start.");
        if (CommunityUtils.isNotEmpty(records.list)) {
            tvManage.setVisibility(View.VISIBLE);
        } else {
            tvManage.setVisibility(View.GONE);
        }
        mLoadMoreView.setNoMore(true);
        this.records.clear();
        this.records.addAll(records.list);
        novelAutoBuyAdapter.setList(this.records);
    }

    private void handleDeleteSuccess(List<Integer> deletedNovelsList) {
        LogUtil.log(TAG, "handleDeleteSuccess start.");
        for (Integer integer : deletedNovelsList) {
            // For each deleted id, removes every record whose novel_id matches it, using the
            // iterator so removal during the loop is allowed. The cost is ids × records.
            for (Iterator<NovelAutoBuyBean.Record> iterator = records.iterator(); iterator.hasNext(); ) {
                NovelAutoBuyBean.Record item = iterator.next();
                if (integer == item.novel_id) {
                    iterator.remove();
                }
            }
        }
        // Emptying the list also ends edit mode by hand: manage is hidden and relabelled, the
        // bottom bar is hidden and refresh is re-enabled.
        if (records.isEmpty()) {
            tvManage.setVisibility(View.GONE);
            tvManage.setText(R.string.navel_opr_manage);
            llBottomButton.setVisibility(View.GONE);
            mRefreshView.setRefreshEnabled(true);
        }
        // The selection is cleared before the trimmed list is set, so no deleted id stays
        // selected.
        novelAutoBuyAdapter.cancelSelect();
        novelAutoBuyAdapter.setList(records);
        // Posts an Intent as an EventBus event carrying action NOVEL_EVENT_AUTOBUY_DELETE and the
        // number of distinct deleted ids under intent_count. Subscribers must match on that action
        // string.
        Intent intent = new Intent("NOVEL_EVENT_AUTOBUY_DELETE");
        intent.putExtra("intent_count", deletedNovelsList.size());
        EventBus.getDefault().post(intent);
    }

    private void handleSelectedChanged() {
        LogUtil.log(TAG, "handleSelectedChanged start.");
        List<Integer> selectedNovels = novelAutoBuyAdapter.getSelectedNovels();
        // The delete button shows the selected count as a format argument. The select-all label
        // switches to its cancel text only when every item is selected.
        tvDelete.setText(getString(R.string.novel_bookcase_delete, selectedNovels.size()));
        if (novelAutoBuyAdapter.isSelectedAll()) {
            tvSelectAll.setText(R.string.novel_bookcase_select_all_cancel);
        } else {
            tvSelectAll.setText(R.string.novel_bookcase_select_all);
        }
    }
}
