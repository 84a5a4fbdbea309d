/*
 * Lets the user select novels from a bookcase and delete them, in either a list or a three-column
 * grid. The collection list and the layout flag arrive as intent extras. The adapter matching the
 * flag reports every selection change to setSelectStatus, which keeps mSelectList and the delete
 * and select-all labels in step. A delete click flags recommended items through
 * saveCollectionDeleted and joins the selected novelIds into one comma-separated string for
 * NovelCollectionSync.deleteBookCase. On success the screen waits one second, shows a message and
 * finishes; on failure it shows an error and stays open.
 */
package com.raldazo.novel.ui.bookcase;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.canadapter.CanRVAdapter;
import com.canyinghao.canrecyclerview.GridLayoutManagerFix;
import com.canyinghao.canrecyclerview.HorizontalDividerItemDecoration;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.utils.RxTimerUtil;
import com.raldazo.icartoon.utils.UncheckedUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.novel.model.db.NovelCollection;
import com.raldazo.novel.service.NovelCollectionSync;
import com.raldazo.novel.service.OnNovelCollectionListener;
import com.raldazo.novel.ui.adapter.NovelBookCaseGridManagerAdapter;
import com.raldazo.novel.ui.adapter.NovelBookCaseListManagerAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NovelBookCaseManagerActivity extends SwipeBackActivity {

    @BindView(R.id.recycler_view)
    RecyclerViewEmpty mRecyclerView;
    @BindView(R.id.tv_delete)
    TextView mTvDelete;
    @BindView(R.id.tv_select)
    TextView mTvSelect;

    /**
     * Every collection on screen, replaced by the intent list when one is passed; its size is
     * compared with the selection to choose between select all and cancel.
     */
    private List<NovelCollection> mList;
    /**
     * Replaced wholesale by whatever list the adapter hands to setSelectStatus; until then it is
     * empty, so a delete click does nothing.
     */
    private List<NovelCollection> mSelectList;
    private CanRVAdapter<NovelCollection> mAdapter;
    private LinearLayoutManagerFix mLinearLayoutManagerFix;
    private GridLayoutManagerFix mGridLayoutManagerFix;
    private RxTimerUtil mTimerUtil;

    /**
     * Stays false when the intent has no flag, so the grid layout is the default.
     */
    private boolean mIsListMode;

    public NovelBookCaseManagerActivity() {
        mList = new ArrayList<>();
        mSelectList = new ArrayList<>();
    }

    /**
     * The list is cast to Serializable, so the caller must pass a serializable implementation such
     * as ArrayList or the cast throws; both keys must match the ones read in initView.
     */
    public static void startActivity(Activity context, List<NovelCollection> list, boolean isListMode) {
        Intent intent = new Intent(context, NovelBookCaseManagerActivity.class);
        intent.putExtra("intent_bean", (Serializable) list);
        intent.putExtra("intent_other", isListMode);
        Utils.startActivity(null, context, intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.novel_activity_book_case_manager);
        ButterKnife.bind(this);
        // Starts with a count of 0 and dimmed, the same state setSelectStatus sets for an empty
        // selection.
        mTvDelete.setText(getString(R.string.novel_bookcase_delete, 0));
        mTvDelete.setAlpha(0.4f);
        // Any failure reading the extras is only printed, leaving an empty list and grid mode.
        try {
            Intent intent = getIntent();
            if (intent.hasExtra("intent_bean")) {
                mList = UncheckedUtil.cast(intent.getSerializableExtra("intent_bean"));
            }
            if (intent.hasExtra("intent_other")) {
                mIsListMode = intent.getBooleanExtra("intent_other", true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        mTimerUtil = new RxTimerUtil();

        // Must come before setList, because this call is what creates mAdapter.
        initRecyclerView();
        mAdapter.setList(mList);
    }

    private void initRecyclerView() {
        mLinearLayoutManagerFix = new LinearLayoutManagerFix(context);
        mGridLayoutManagerFix = new GridLayoutManagerFix(context, 3);
        setLayout();
    }

    /**
     * Both layout managers already exist, but only the one matching mIsListMode is attached; the
     * adapter class chosen here is the one onViewClicked casts to, so the two must stay in step.
     */
    private void setLayout() {
        if (mIsListMode) {
            mRecyclerView.setLayoutManager(mLinearLayoutManagerFix);
            mAdapter = new NovelBookCaseListManagerAdapter(mRecyclerView);
            ((NovelBookCaseListManagerAdapter) mAdapter).setOnSelectListener(new NovelBookCaseFragment.OnSelectListener() {
                @Override
                public void onSelect(List<NovelCollection> list) {
                    setSelectStatus(list);
                }
            });
        } else {
            mRecyclerView.setLayoutManager(mGridLayoutManagerFix);
            mAdapter = new NovelBookCaseGridManagerAdapter(mRecyclerView);
            ((NovelBookCaseGridManagerAdapter) mAdapter).setOnSelectListener(new NovelBookCaseFragment.OnSelectListener() {
                @Override
                public void onSelect(List<NovelCollection> list) {
                    setSelectStatus(list);
                }
            });
        }

        mRecyclerView.setAdapter(mAdapter);
        // A transparent divider one dimen_1 high acts only as spacing between rows.
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context)
                .color(Color.TRANSPARENT)
                .size((int) getResources().getDimension(R.dimen.dimen_1))
                .build());
    }

    /**
     * Example: with 5 books and 2 selected, the label shows 2, becomes opaque and clickable, and
     * the select button reads select all; with 5 of 5 it reads cancel; with 0 it is dimmed and not
     * clickable.
     */
    private void setSelectStatus(List<NovelCollection> list) {
        mSelectList = list;
        int size = list.size();
        //设置文字
        mTvDelete.setText(getString(R.string.novel_bookcase_delete, size));
        //设置alpha值和可点击性
        if (size > 0) {
            mTvDelete.setAlpha(1.0f);
            mTvDelete.setClickable(true);
        } else {
            mTvDelete.setAlpha(0.4f);
            mTvDelete.setClickable(false);
        }
        //设置全选或全选取消
        if (size == mList.size()) {
            mTvSelect.setText(R.string.novel_bookcase_select_all_cancel);
        } else {
            mTvSelect.setText(R.string.novel_bookcase_select_all);
        }
    }

    /**
     * Takes comma-separated novel ids; on success a 1000 ms timer delays the message, dialog
     * dismissal and finish, while on failure the dialog is dismissed and the screen stays open for
     * another try.
     */
    private void deleteCollections(String ids) {
        NovelCollectionSync.deleteBookCase(ids, true, new OnNovelCollectionListener() {
            @Override
            public void onSuccess() {
                mTimerUtil.timer(1000L, new RxTimerUtil.IRxNext() {
                    @Override
                    public void doNext(long number) {
                        PhoneHelper.getInstance().show(R.string.novel_detail_do_delete_success);
                        cancelProgressDialog();
                        Utils.finish(context);
                    }
                });
            }

            @Override
            public void onFail(int errorCode, String message) {
                PhoneHelper.getInstance().show(R.string.novel_detail_net_error);
                cancelProgressDialog();
            }
        });
    }

    @OnClick({R.id.tv_cancel, R.id.tv_select, R.id.fl_delete, R.id.tv_delete})
    public void onViewClicked(View view) {
        // All four bound views land here: cancel finishes, select toggles, and both delete views
        // share one branch.
        int id = view.getId();
        if (id == R.id.tv_cancel) {
            Utils.finish(context);
        } else if (id == R.id.tv_select) {
            if (mIsListMode) {
                // When everything is selected the button clears the selection, otherwise it
                // selects all; the adapter then calls back through onSelect, which refreshes
                // mSelectList and the labels.
                if (mList.size() == mSelectList.size()) {
                    ((NovelBookCaseListManagerAdapter) mAdapter).selectAllCancel();
                } else {
                    ((NovelBookCaseListManagerAdapter) mAdapter).selectAll();
                }
            } else {
                if (mList.size() == mSelectList.size()) {
                    ((NovelBookCaseGridManagerAdapter) mAdapter).selectAllCancel();
                } else {
                    ((NovelBookCaseGridManagerAdapter) mAdapter).selectAll();
                }
            }
        } else if (id == R.id.fl_delete || id == R.id.tv_delete) {
            // With nothing selected it returns before the progress dialog is shown.
            if (mSelectList == null || mSelectList.isEmpty()) return;
            showProgressDialog(getString(R.string.novel_loading));
            for (NovelCollection collection : mSelectList) {
                // Items whose isRecommend is 1 are also recorded through saveCollectionDeleted
                // before the server call.
                if (collection.isRecommend == 1) {
                    NovelCollectionSync.saveCollectionDeleted(collection);
                }
            }
            // Concatenating with an empty string turns the first novelId into text; example: ids
            // 12, 7 and 30 give "12,7,30".
            StringBuilder builder = new StringBuilder(mSelectList.get(0).novelId + "");
            if (mSelectList.size() > 1) {
                for (int i = 1; i < mSelectList.size(); i++) {
                    builder.append(",");
                    builder.append(mSelectList.get(i).novelId);
                }
            }
            deleteCollections(builder.toString());
        }
    }
}
