/*
 * Shows the locally stored collection entries in a three-column grid, lets the user pick several,
 * and hands them back as a list of BookComicInfoBean. Callers enter through startActivity with the
 * comics already added, and these are used only to cap the combined total at 100. Confirming posts
 * an Intent on the default EventBus carrying the converted list and then finishes. A select-all
 * label's tag is shared state between the adapter callback and the click handler: a null tag means
 * the next tap selects everything, a non-null tag means it clears. The grid reloads from
 * CollectionSync on collection EventBus intents and on comic update callbacks.
 */
package com.raldazo.icartoon.ui.shelves;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.canrecyclerview.CanItemDecoration;
import com.canyinghao.canrecyclerview.GridLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrecyclerview.VerticalDividerItemDecoration;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.R2;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.BookComicInfoBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.db.CollectionBean;
import com.raldazo.icartoon.service.CollectionSync;
import com.raldazo.icartoon.service.OnComicUpdateListener;
import com.raldazo.icartoon.ui.adapter.MineCollectGridAdapter;
import com.raldazo.icartoon.ui.adapter.listener.OnCheckAllListener;
import com.raldazo.icartoon.utils.UncheckedUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SubscriberAddActivity extends SwipeBackActivity implements View.OnClickListener,
        OnComicUpdateListener {

    @BindView(R2.id.iv_back)
    ImageView ivBack;
    @BindView(R2.id.rl_toolbar)
    RelativeLayout rlToolbar;
    @BindView(R2.id.tv_title)
    public TextView mTvTitle;
    @BindView(R2.id.can_content_view)
    public RecyclerViewEmpty mRecyclerViewEmpty;

    @BindView(R2.id.tv_select_num)
    public TextView mTvSelectNum;
    @BindView(R2.id.tv_select_all)
    public TextView mTvSelectAll;
    @BindView(R2.id.ll_select_delete)
    public View mLlSelectDelete;

    @BindView(R2.id.loadingView)
    public ProgressLoadingView mLoadingView;

    protected MineCollectGridAdapter mCollectionAdapter;
    /**
     * Comics already in the target list; never null after initView, so maxComicNumber can iterate
     * it safely.
     */
    private List<BookComicInfoBean> mHasAddComicList;

    public static void startActivity(Activity activity, List<BookComicInfoBean> hasAddComicList) {
        Intent intent = new Intent(activity, SubscriberAddActivity.class);
        // The list travels under BookComicInfoBean's simple class name, the same key initView
        // reads and the key used for the result intent.
        intent.putExtra(BookComicInfoBean.class.getSimpleName(), (Serializable) hasAddComicList);
        Utils.startActivity(null, activity, intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_subscriber_add);
        ButterKnife.bind(this);
        // A missing extra yields null here, which is replaced by an empty list so the later count
        // treats it as zero comics already added.
        mHasAddComicList = UncheckedUtil.cast(getIntent().getSerializableExtra(BookComicInfoBean.class.getSimpleName()));
        if (mHasAddComicList == null) {
            mHasAddComicList = new ArrayList<>();
        }
        mTvTitle.setText(getString(R.string.my_subscriber));
        initRecyclerView();
        if (PlatformBean.isWhiteApp()) {
            rlToolbar.setBackgroundColor(App.getInstance().getResources().getColor(R.color.themeWhite));
            mTvTitle.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack3));
        }
    }

    private void initRecyclerView() {
        mCollectionAdapter = new MineCollectGridAdapter(mRecyclerViewEmpty);
        mCollectionAdapter.setManagerBook(true);
        // Three columns; the left padding and vertical divider below share the same dimen_20 size
        // so the gutters match.
        mRecyclerViewEmpty.setLayoutManager(new GridLayoutManagerFix(context, 3));
        int dimen = (int) getResources().getDimension(R.dimen.dimen_20);
        CanItemDecoration canItemDecoration = new CanItemDecoration().setIsHeader(true).setHeight(dimen);
        // Colour 0 is fully transparent, so this divider only adds spacing.
        VerticalDividerItemDecoration decoration = new VerticalDividerItemDecoration.Builder(context).color(0).size(dimen).build();
        mRecyclerViewEmpty.addItemDecoration(canItemDecoration);
        mRecyclerViewEmpty.addItemDecoration(decoration);
        mRecyclerViewEmpty.setPadding(dimen, 0, 0, 0);
        mRecyclerViewEmpty.setAdapter(mCollectionAdapter);
        mLoadingView.setMessage(getString(R.string.empty_subscriber_add));
        mLoadingView.setProgress(true, false, "");
        mLoadingView.setVisibility(View.VISIBLE);
        // The loading view doubles as the recycler's empty view, so its empty-subscription message
        // appears whenever the adapter has no entries.
        mRecyclerViewEmpty.setEmptyView(mLoadingView);
        // Loads synchronously, so the grid is filled before initView returns.
        getLocalList();
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
        // Keeps the count label and select-all text in step with the adapter; the tag set here is
        // what onClick later reads to decide between selecting all and clearing.
        mCollectionAdapter.setOnCheckAllListener(new OnCheckAllListener() {
            @Override
            public void onCheckAll(int checkNum, boolean checkAll, boolean isMultiState) {
                if (isMultiState) {
                    mTvSelectNum.setVisibility(View.VISIBLE);
                    mTvSelectNum.setText(String.valueOf(checkNum));
                    if (checkAll) {
                        mTvSelectAll.setTag("");
                        mTvSelectAll.setText(getString(R.string.opr_cancel));
                    } else {
                        mTvSelectAll.setTag(null);
                        mTvSelectAll.setText(getString(R.string.down_select));
                    }
                } else {
                    mTvSelectAll.setTag(null);
                    mTvSelectNum.setVisibility(View.INVISIBLE);
                    mTvSelectAll.setText(getString(R.string.down_select));
                }
            }
        });
    }

    @OnClick({R2.id.iv_back, R2.id.tv_select_all, R2.id.ll_delete})
    @Override
    public void onClick(View view) {
        int vId = view.getId();
        if (vId == R.id.iv_back) {
            Utils.finish(this);
        } else if (vId == R.id.tv_select_all) {
            if (mCollectionAdapter.getItemCount() > 0) {
                // A null tag means not everything is selected yet, so this tap selects all;
                // otherwise it clears the selection.
                if (mTvSelectAll.getTag() == null) {
                    mTvSelectAll.setTag("");
                    mCollectionAdapter.selectorAll();
                } else {
                    mTvSelectAll.setTag(null);
                    mCollectionAdapter.clearSelect();
                }
            }
        } else if (vId == R.id.ll_delete) {
            // A total above 100 is refused with a message naming the excess, e.g. 95 already added
            // plus 8 selected, 2 of them duplicates, gives 101 and reports 1.
            int num = maxComicNumber();
            if (num > 100) {
                PhoneHelper.getInstance().show(getString(R.string.book_menu_number_is_over, num - 100));
            } else {
                // With nothing selected the tap does nothing and the screen stays open.
                if (mCollectionAdapter.getSelectorAll().size() > 0) {
                    // Receivers identify this post by the action string and read the list under
                    // the same simple-name key used by startActivity.
                    Intent intent = new Intent("ACTION_ADD_COMIC_2_BOOK_MENU");
                    List<BookComicInfoBean> comicBeans = new ArrayList<>();
                    for (CollectionBean bean : mCollectionAdapter.getSelectorAll()) {
                        BookComicInfoBean comicBean = new BookComicInfoBean();
                        comicBean.comic_id = bean.comic_id;
                        comicBean.comic_name = bean.comic_name;
                        // The collection's newest chapter name becomes the book entry's last
                        // chapter name; other fields of the new bean are left at their defaults.
                        comicBean.last_chapter_name = bean.newest_chapter_name;
                        comicBeans.add(comicBean);
                    }
                    intent.putExtra(BookComicInfoBean.class.getSimpleName(), (Serializable) comicBeans);
                    EventBus.getDefault().post(intent);
                    Utils.finish(SubscriberAddActivity.this);
                }
            }
        }
    }

    /**
     * Counts the combined size after adding the selection, subtracting each selected comic whose
     * id matches an already added one so it is not counted twice.
     */
    private int maxComicNumber() {
        int repeatNum = 0;
        for (int i = 0; i < mCollectionAdapter.getSelectorAll().size(); i++) {
            CollectionBean comicBean = mCollectionAdapter.getSelectorAll().get(i);
            for (int j = 0; j < mHasAddComicList.size(); j++) {
                BookComicInfoBean bookComicInfoBean = mHasAddComicList.get(j);
                if (comicBean.comic_id.equals(bookComicInfoBean.comic_id)) {
                    repeatNum++;
                }
            }
        }
        return mHasAddComicList.size() + mCollectionAdapter.getSelectorAll().size() - repeatNum;
    }

    /**
     * Reloads the full list each time; the select-and-delete bar is hidden when there is nothing
     * to pick.
     */
    protected void getLocalList() {
        final List<CollectionBean> beans = CollectionSync.getShowCollections();
        // Management mode is set again because setList is applied to the same adapter on every
        // refresh.
        mCollectionAdapter.setManagerBook(true);
        mCollectionAdapter.setList(beans);
        if (mCollectionAdapter.getItemCount() == 0) {
            mLlSelectDelete.setVisibility(View.GONE);
        } else {
            mLlSelectDelete.setVisibility(View.VISIBLE);
        }
        mLoadingView.setProgress(false, false, "");
    }

    /**
     * Delivered on the main thread, so the adapter and views can be touched directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {
        String action = intent.getAction();
        if ("ACTION_HISTORY_COLLECTION".equals(action)) {
            //收藏更新
            refreshFirstPage();
        } else if ("ACTION_COLLECTION".equals(action)) {
            refreshFirstPage();
        }
    }

    private void refreshFirstPage() {
        // A post can arrive before initRecyclerView has created the adapter; skipping avoids a
        // null dereference.
        if (mCollectionAdapter == null) {
            return;
        }
        getLocalList();
    }

    public void refreshList() {
        getLocalList();
    }

    @Override
    public void comicUpdateListener(List<CollectionBean> addBean, List<CollectionBean> deleteList) {
        refreshList();
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }
}
