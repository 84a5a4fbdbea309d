/*
 * Shows favorite comics as a three-column grid and lets the user select and remove them. initView
 * sets up the list, the refresh header and the loading view, and initData then fetches the list
 * through FavoriteComicsLogicCenter. Each successful fetch rebuilds the adapter with an "add
 * comic" placeholder at index 0, followed by the server entries. Edit mode drops the placeholder,
 * shows the bottom bar and disables pull-to-refresh; selection flags live on the FavoriteComicBean
 * items and drive the select-all and delete labels. Selected items are removed locally only after
 * the server answers the delete request with status 0.
 */
package com.raldazo.icartoon.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.log.util.LogUtil;
import com.canyinghao.canrecyclerview.GridLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.FavoriteComicBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.ui.adapter.FavoriteComicsAdapter;
import com.raldazo.icartoon.ui.mine.logic.FavoriteComicsLogicCenter;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 漫画收藏
 */

public class FavoriteComicsActivity extends SwipeBackActivity implements CanRefreshLayout.OnRefreshListener {

    @BindView(R.id.my_tool_bar)
    MyToolBar myToolBar;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.refresh)
    CanRefreshLayout refresh;
    @BindView(R.id.can_refresh_header)
    ProgressRefreshView mCanRefreshHeader;
    @BindView(R.id.can_content_view)
    RecyclerViewEmpty mRecyclerView;
    @BindView(R.id.footer)
    LoadMoreView mFooter;
    @BindView(R.id.loadingView)
    ProgressLoadingView mLoadingView;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_select_all)
    TextView tvSelectAll;
    @BindView(R.id.tv_del_favorite)
    TextView tvDelFavorite;
    /**
     * Holds the displayed items, including the placeholder outside edit mode; every selection
     * check and count reads from it.
     */
    private FavoriteComicsAdapter mAdapter;
    /**
     * Set in initData from getInstance; it must exist before getFavoriteComicsData runs.
     */
    private FavoriteComicsLogicCenter mLogicCenter;

    public static void startActivity(Context mContext) {
        // Passes null as the first argument of Utils.startActivity, with an explicit intent for
        // this screen.
        Utils.startActivity(null, mContext, new Intent(mContext, FavoriteComicsActivity.class));
    }

    @Override
    public boolean isRegisterEventBus() {
        // Returning true opts this activity in to event bus registration, which onCanBus's
        // @Subscribe relies on.
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_favorite_comics);
        ButterKnife.bind(this);

        myToolBar.setTextCenter(R.string.favorite_comics_title);
        mAdapter = new FavoriteComicsAdapter(mRecyclerView);
        mRecyclerView.setLayoutManager(new GridLayoutManagerFix(context, 3));
        mRecyclerView.setAdapter(mAdapter);
        // The loading view doubles as the empty view, so it appears whenever the adapter has no
        // items, with the "none" message set below.
        mRecyclerView.setEmptyView(mLoadingView);

        refresh.setOnRefreshListener(this);
        refresh.setRefreshEnabled(true);

        mLoadingView.setMessage(getString(R.string.favorite_comics_none));
        // Starts in the progress state until the first response arrives.
        mLoadingView.setProgress(true, false, "");
        mLoadingView.setVisibility(View.VISIBLE);

        // Marked no-more after every load, since the whole list comes from one request with no
        // paging.
        mFooter.attachTo(mRecyclerView, false);
        mFooter.setMessage("");

        // Platform flags pick the divider: a 6dp shadow drawable on two platforms, otherwise a 1dp
        // primary-color line; the height is changed on the existing layout params before the first
        // layout.
        if (PlatformBean.isKmh() || PlatformBean.isIym()) {
            viewLine.setBackgroundDrawable(getResources().getDrawable(R.mipmap.ico_favorite_yinying));
            ViewGroup.LayoutParams layoutParams = viewLine.getLayoutParams();
            layoutParams.height = PhoneHelper.getInstance().dp2Px(6.0F);
        } else {
            viewLine.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            ViewGroup.LayoutParams layoutParams = viewLine.getLayoutParams();
            layoutParams.height = PhoneHelper.getInstance().dp2Px(1.0F);
        }

        if (PlatformBean.isWhiteApp()) {
            // The edit label's color follows the app's light or dark theme flag.
            tvEdit.setTextColor(getResources().getColor(R.color.colorBlack3));
        } else {
            tvEdit.setTextColor(getResources().getColor(R.color.colorWhite));
        }
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        mLoadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoadingView.setProgress(true, false, "");
                // The 500 ms delay keeps the progress state visible before the retry request
                // starts.
                mLoadingView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getFavoriteComicsData();
                    }
                }, 500L);
            }
        });

        mAdapter.setSelectComicListener(new FavoriteComicsAdapter.SelectComicListener() {
            @Override
            public void onSelect(FavoriteComicBean comicBean) {
                // Runs after an item's selection toggles. When every item is selected, the label
                // offers "cancel all" and the delete count uses the full list; for example, 4 of 5
                // selected shows "select all" and a count of 4.
                if (isSelectAllComics()) {
                    setTvSelectAllStyle(false);
                    setTvDelFavoriteStyle(mAdapter.getList());
                } else {
                    setTvSelectAllStyle(true);
                    setTvDelFavoriteStyle(getSelectComic());
                }
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mLogicCenter = FavoriteComicsLogicCenter.getInstance();

        mLoadingView.setProgress(true, false, "");
        // This is the first fetch; later fetches come from pull-to-refresh, the retry button or
        // the delete event.
        getFavoriteComicsData();
    }

    @OnClick({R.id.tv_edit, R.id.tv_select_all, R.id.tv_del_favorite})
    public void OnClickButterKnife(View view) {
        switch (view.getId()) {
            case R.id.tv_edit:
                //编辑
                if (!mAdapter.isEditStatus()) {
                    startEdit();
                } else {
                    stopEdit();
                }
                break;
            case R.id.tv_select_all:
                //全选
                if (isSelectAllComics()) {
                    cancelSelectAllItem();
                } else {
                    selectAllItem();
                }
                break;
            case R.id.tv_del_favorite:
                //取消收藏
                postDelFavoriteComics();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {
        String action = intent.getAction();
        switch (action) {
            // Another screen's delete success triggers a refetch so this list stays in step.
            case "ACTION_DEL_USER_LIKES_SUCCESS":
                onRefresh();
                break;
        }
    }

    @Override
    public void onRefresh() {
        getFavoriteComicsData();
    }

    private void getFavoriteComicsData() {
        mLogicCenter.getFavoriteComics(new FavoriteComicsLogicCenter.FavoriteComicsCallback() {
            @Override
            public void onResponse(Object response) {
                // Skips the view updates when the activity is closing, since the callback can
                // arrive after that.
                if (context == null || context.isFinishing()) {
                    return;
                }
                // The spinners stop before the status check, so a non-zero status still ends them
                // and leaves the list unchanged.
                refresh.refreshComplete();
                mLoadingView.setProgress(false, false, "");
                ResultBean resultBean = Utils.getResultBean(response);
                if (resultBean != null && resultBean.status == 0) {
                    try {
                        tvEdit.setVisibility(View.VISIBLE);
                        // Clears the adapter's edit flag so a fresh list starts outside edit mode.
                        mAdapter.setEditStatus(false);
                        List<FavoriteComicBean> favoriteList = new ArrayList<>();

                        // Placeholder tile placed in front of the real favorites; for example,
                        // five parsed comics give a list of six with this tile at index 0.
                        FavoriteComicBean addComicBean = new FavoriteComicBean();
                        addComicBean.isAddComic = true;
                        addComicBean.comicName = getString(R.string.favorite_comics_add);
                        favoriteList.add(addComicBean);

                        favoriteList.addAll(JSONArray.parseArray(resultBean.data, FavoriteComicBean.class));
                        mAdapter.setList(favoriteList);
                    } catch (Exception e) {
                        LogUtil.e(e);
                    }
                }
                mFooter.setNoMore(true);
            }

            @Override
            public void onFailed(int status, int statusType, String msg) {
                if (context == null || context.isFinishing()) {
                    return;
                }

                // On failure the edit label hides and the loading view switches to its retry
                // state, which the try-again listener handles.
                tvEdit.setVisibility(View.GONE);
                mLoadingView.setProgress(false, true, "");
                refresh.refreshComplete();
            }
        });
    }

    private void postDelFavoriteComics() {
        // Only comicId values are sent; the bean list itself is kept for the local removal after
        // success.
        List<String> selectIds = new ArrayList<>();
        List<FavoriteComicBean> selectComic = getSelectComic();
        if (Utils.isEmpty(selectComic)) {
            return;
        }
        for (int i = 0; i < selectComic.size(); i++) {
            selectIds.add(selectComic.get(i).comicId);
        }

        showProgressDialog(getString(R.string.msg_waiting));
        mLogicCenter.delUserLikes(selectIds, new FavoriteComicsLogicCenter.FavoriteComicsCallback() {
            @Override
            public void onResponse(Object response) {
                if (context == null || context.isFinishing()) {
                    return;
                }

                cancelProgressDialog();
                ResultBean resultBean = Utils.getResultBean(response);
                if (resultBean != null && resultBean.status == 0) {
                    // Items leave the adapter only after the server confirms; stopEdit then
                    // restores the placeholder and clears the selection.
                    localRemoveSelectComics(selectComic);
                    stopEdit();
                    PhoneHelper.getInstance().show(R.string.favorite_comics_tips2);
                }
            }

            @Override
            public void onFailed(int status, int statusType, String msg) {
                if (context == null || context.isFinishing()) {
                    return;
                }
                // On failure only the dialog closes; edit mode and the selection stay, so the user
                // can try again.
                cancelProgressDialog();
            }
        });
    }

    private void addFirstItem() {
        FavoriteComicBean firstItem = mAdapter.getItem(0);
        // Adds the placeholder only if index 0 is not one already, so repeated calls do not stack
        // duplicates.
        if (firstItem == null || !firstItem.isAddComic) {
            FavoriteComicBean favoriteComicBean = new FavoriteComicBean();
            favoriteComicBean.isAddComic = true;
            favoriteComicBean.comicName = getString(R.string.favorite_comics_add);
            mAdapter.addFirstItem(favoriteComicBean);
        }
    }

    private void removeFirstItem() {
        FavoriteComicBean firstItem = mAdapter.getItem(0);
        // Removes index 0 only when it is the placeholder, so a real favorite is never dropped
        // here.
        if (firstItem != null && firstItem.isAddComic) {
            mAdapter.removeItem(0);
        }
    }


    /**
     * 开始编辑状态
     */
    private void startEdit() {
        myToolBar.hideBackBtn(true);
        showBottom(true);
        refresh.setRefreshEnabled(false);
        tvEdit.setText(R.string.favorite_comics_cancel);

        mAdapter.setEditStatus(true);
        mAdapter.notifyDataSetChanged();

        // The placeholder is removed in edit mode, so it can never be selected or counted toward a
        // delete.
        removeFirstItem();
    }

    /**
     * 停止编辑状态
     */
    private void stopEdit() {
        myToolBar.hideBackBtn(false);
        showBottom(false);
        refresh.setRefreshEnabled(true);
        tvEdit.setText(R.string.favorite_comics_edit);

        mAdapter.setEditStatus(false);
        mAdapter.notifyDataSetChanged();

        // The placeholder is restored before the selection is cleared, so cancelSelectAllItem also
        // resets its flag and the delete label returns to plain.
        addFirstItem();
        cancelSelectAllItem();
    }

    /***
     * 设置底布局显示隐藏
     */
    private void showBottom(boolean isShow) {
        if (isShow) {
            llBottom.setVisibility(View.VISIBLE);
            viewLine.setVisibility(View.VISIBLE);
        } else {
            llBottom.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
        }
    }

    /**
     * 全部选中
     */
    private void selectAllItem() {
        // Marks every adapter item, which in edit mode excludes the placeholder; the delete label
        // then counts the full list.
        if (mAdapter.getItemCount() <= 0) {
            return;
        }
        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            FavoriteComicBean favoriteComicBean = mAdapter.getItem(i);
            favoriteComicBean.isSelected = true;
        }
        mAdapter.notifyDataSetChanged();
        setTvSelectAllStyle(false);
        setTvDelFavoriteStyle(mAdapter.getList());
    }

    /**
     * 取消全选
     */
    private void cancelSelectAllItem() {
        if (mAdapter.getItemCount() <= 0) {
            return;
        }
        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            FavoriteComicBean favoriteComicBean = mAdapter.getItem(i);
            favoriteComicBean.isSelected = false;
        }
        mAdapter.notifyDataSetChanged();
        setTvSelectAllStyle(true);
        // Passing null shows the plain delete label in grey.
        setTvDelFavoriteStyle(null);
    }

    /**
     * 全部按钮的样式
     */
    private void setTvSelectAllStyle(boolean isSelectAll) {
        if (isSelectAll) {
            tvSelectAll.setText(getString(R.string.favorite_comics_select_all));
        } else {
            tvSelectAll.setText(getString(R.string.favorite_comics_select_all_cancel));
        }
    }

    /**
     * 删除按钮的样式
     */
    private void setTvDelFavoriteStyle(List<FavoriteComicBean> comicBeans) {
        // An empty or null list means there is nothing to delete, so the label shows plain grey
        // text; otherwise the count goes into the label, for example 3 selected shows 3 in the
        // primary color.
        if (Utils.isEmpty(comicBeans)) {
            tvDelFavorite.setText(getString(R.string.favorite_comics_del));
            tvDelFavorite.setTextColor(getResources().getColor(R.color.colorBlackB6));
        } else {
            tvDelFavorite.setText(getString(R.string.favorite_comics_del_num, comicBeans.size()));
            tvDelFavorite.setTextColor(getResources().getColor(R.color.colorPrimary));
        }
    }

    /**
     * 获取当前选中的收藏数据
     */
    private List<FavoriteComicBean> getSelectComic() {
        // Always returns a new list, which is empty when the adapter has no items and never null.
        List<FavoriteComicBean> comicBeans = new ArrayList<>();
        if (mAdapter.getItemCount() <= 0) {
            return comicBeans;
        }
        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            FavoriteComicBean favoriteComicBean = mAdapter.getItem(i);
            if (favoriteComicBean.isSelected) {
                comicBeans.add(favoriteComicBean);
            }
        }
        return comicBeans;
    }

    /**
     * 是否选择的是全部漫画
     */
    private boolean isSelectAllComics() {
        // An empty adapter counts as not all selected, so select-all then calls selectAllItem,
        // which returns at once.
        if (mAdapter.getItemCount() <= 0) {
            return false;
        }
        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            FavoriteComicBean favoriteComicBean = mAdapter.getItem(i);
            if (!favoriteComicBean.isSelected) {
                return false;
            }
        }
        return true;
    }

    /**
     * 本地删除已经选中的收藏漫画
     */
    private void localRemoveSelectComics(List<FavoriteComicBean> comicBeans) {
        // Skips when either list is empty; otherwise the adapter drops the given beans.
        if (Utils.isEmpty(comicBeans)) {
            return;
        }

        if (Utils.isEmpty(mAdapter.getList())) {
            return;
        }

        mAdapter.removeList(comicBeans);
    }
}
