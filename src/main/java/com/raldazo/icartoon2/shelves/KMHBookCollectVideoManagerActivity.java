/*
 * Lets the user pick saved video collection entries from a list or a three-column grid and delete
 * them. startActivity passes the entries and the mode as Intent extras, and initView reads them
 * back, builds the matching adapter and fills it. Each selection change from the adapter comes
 * back through OnSelectListener and updates the select-all and delete labels. The delete button
 * asks for confirmation before deleteSelected runs. With a signed-in user the removal is posted to
 * the server first, and local rows are deleted only after a success status. Without one, local
 * rows are deleted directly.
 */
package com.raldazo.icartoon2.shelves;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.canadapter.CanRVHeaderFooterAdapter;
import com.canyinghao.candialog.CanBaseDialog;
import com.canyinghao.candialog.CanDialogInterface;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canrecyclerview.GridLayoutManagerFix;
import com.canyinghao.canrecyclerview.HorizontalDividerItemDecoration;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.helper.DBHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.utils.RxTimerUtil;
import com.raldazo.icartoon.utils.UncheckedUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.CustomDialog;
import com.raldazo.icartoon2.R;
import com.raldazo.icartoon2.adapter.KMHMineCollectGridVideoManagerAdapter;
import com.raldazo.icartoon2.adapter.KMHMineCollectionListVideoManagerAdapter;
import com.raldazo.video.model.db.VCCollectionModel;
import com.raldazo.video.model.db.VCCollectionModel_Table;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class KMHBookCollectVideoManagerActivity extends SwipeBackActivity {

    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.recycler_view)
    RecyclerViewEmpty mRecyclerView;
    @BindView(R.id.tv_select)
    TextView mTvSelect;
    @BindView(R.id.fl_select)
    FrameLayout mFlSelect;
    @BindView(R.id.tv_delete)
    TextView mTvDelete;
    @BindView(R.id.fl_delete)
    FrameLayout mFlDelete;
    /**
     * Typed as the shared base so either the list or the grid adapter fits. Callers cast it back
     * according to mIsListMode.
     */
    private CanRVHeaderFooterAdapter<VCCollectionModel, Integer, Object> mAdapter;
    private RxTimerUtil mTimerUtil;
    /**
     * Holds the entries passed in through the Intent. It stays an empty list when the extra is
     * absent or cannot be read.
     */
    private List<VCCollectionModel> mList = new ArrayList<>();
    /**
     * Set from each selection callback. Its size is compared with mList to decide between
     * select-all and cancel.
     */
    private List<VCCollectionModel> mSelectList = new ArrayList<>();
    /**
     * Both layout managers are created up front, though setLayout attaches only the one that
     * mIsListMode selects.
     */
    private LinearLayoutManagerFix mLinearLayoutManagerFix;
    private GridLayoutManagerFix mGridLayoutManagerFix;
    /**
     * True picks the linear list and false the three-column grid. False is also what remains when
     * the mode extra is missing.
     */
    private boolean mIsListMode;

    /**
     * The list travels as a Serializable extra, so its runtime class must be serializable, as
     * ArrayList is. The "intent_bean" and "intent_other" keys must match those read in initView.
     */
    public static void startActivity(Activity activity, List<VCCollectionModel> mCollectionList,
                                     boolean isListMode) {
        Intent intent = new Intent(activity, KMHBookCollectVideoManagerActivity.class);
        intent.putExtra("intent_bean", (Serializable) mCollectionList);
        intent.putExtra("intent_other", isListMode);
        Utils.startActivity(null, activity, intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The layout has to be set before ButterKnife.bind, which looks the annotated views up in
        // it.
        setContentView(R.layout.kmh_activity_book_collect_manager);
        ButterKnife.bind(this);

        // The delete label starts at a count of zero, dimmed to 0.4 alpha, matching what
        // setSelectStatus shows for an empty selection.
        mTvDelete.setText(getString(R.string.kmh_book_collect_delete_num, 0));
        mTvDelete.setAlpha(0.4f);

        // A failure while reading the extras is only printed, which leaves mList empty and grid
        // mode in place.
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
        // initRecyclerView creates mAdapter through setLayout, so it must run before setList, or
        // setList would be called on a null adapter.
        initRecyclerView();
        mAdapter.setList(mList);
    }

    private void initRecyclerView() {
        mLinearLayoutManagerFix = new LinearLayoutManagerFix(context);
        mGridLayoutManagerFix = new GridLayoutManagerFix(context, 3);
        setLayout();
    }

    private void setLayout() {
        // Both branches register the same callback, so selection handling is the same in either
        // mode. Only the layout manager and the adapter class differ.
        if (mIsListMode) {
            mRecyclerView.setLayoutManager(mLinearLayoutManagerFix);
            mAdapter = new KMHMineCollectionListVideoManagerAdapter(mRecyclerView);
            ((KMHMineCollectionListVideoManagerAdapter) mAdapter).setOnSelectListener(
                    new OnSelectListener() {
                        @Override
                        public void onSelect(List<VCCollectionModel> selectList) {
                            setSelectStatus(selectList);
                        }
                    });
        } else {
            mRecyclerView.setLayoutManager(mGridLayoutManagerFix);
            mAdapter = new KMHMineCollectGridVideoManagerAdapter(mRecyclerView);
            ((KMHMineCollectGridVideoManagerAdapter) mAdapter).setOnSelectListener(
                    new OnSelectListener() {
                        @Override
                        public void onSelect(List<VCCollectionModel> selectList) {
                            setSelectStatus(selectList);
                        }
                    });
        }
        mRecyclerView.setAdapter(mAdapter);
        // Colour 0 is fully transparent ARGB, so this divider only adds a gap of dimen_1 between
        // items.
        mRecyclerView.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(context).color(0)
                        .size((int) getResources().getDimension(R.dimen.dimen_1)).build());
    }

    /**
     * Example: with 5 entries and 2 selected, the label shows 2, and delete is fully opaque and
     * clickable. The select label offers select-all until 5 of 5 are selected, when it offers
     * cancel. With an empty mList and nothing selected the sizes also match, so the cancel label
     * is shown.
     */
    private void setSelectStatus(List<VCCollectionModel> selectList) {
        mSelectList = selectList;
        int selectSize = selectList.size();
        mTvDelete.setText(getString(R.string.kmh_book_collect_delete_num, selectSize));
        if (selectSize > 0) {
            mTvDelete.setAlpha(1f);
            mTvDelete.setClickable(true);
        } else {
            mTvDelete.setAlpha(0.4f);
            mTvDelete.setClickable(false);
        }
        if (selectSize == mList.size()) {
            mTvSelect.setText(R.string.kmh_book_collect_cancel);
        } else {
            mTvSelect.setText(R.string.kmh_book_collect_select_all);
        }
    }

    @OnClick({R.id.tv_cancel, R.id.tv_select, R.id.fl_select, R.id.fl_delete, R.id.tv_delete})
    public void onViewClicked(View v) {
        int id = v.getId();
        // One handler serves all five bound views. Each text view and its surrounding frame share
        // an action, so a tap on either area responds.
        if (id == R.id.tv_cancel) {
            Utils.finish(context);
        } else if (id == R.id.tv_select || id == R.id.fl_select) {
            if (mIsListMode) {
                // The same size comparison as in setSelectStatus decides the toggle: when
                // everything is selected the tap clears the selection, and otherwise it selects
                // all. The adapter then reports back through OnSelectListener, which refreshes the
                // labels.
                if (mList.size() == mSelectList.size()) {
                    ((KMHMineCollectionListVideoManagerAdapter) mAdapter).selectAllCancel();
                } else {
                    ((KMHMineCollectionListVideoManagerAdapter) mAdapter).selectAll();
                }
            } else {
                if (mList.size() == mSelectList.size()) {
                    ((KMHMineCollectGridVideoManagerAdapter) mAdapter).selectAllCancel();
                } else {
                    ((KMHMineCollectGridVideoManagerAdapter) mAdapter).selectAll();
                }
            }
        } else if (id == R.id.fl_delete || id == R.id.tv_delete) {
            // tv_delete is made unclickable when nothing is selected, but fl_delete is not, so
            // this check keeps an empty selection from opening the dialog.
            if (mSelectList != null && !mSelectList.isEmpty()) {
                new CustomDialog.Builder(context).setMessage(
                        R.string.kmh_book_delete_tips_title_up).setMessageTextBold(true)
                        .setNegativeButton(R.string.kmh_book_delete_cancel, true, null)
                        .setNegativeButtonTextColor(
                                getResources().getColor(R.color.colorBlack3))
                        .setPositiveButton(R.string.kmh_book_collect_delete, true,
                                new CanDialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(CanBaseDialog canBaseDialog, int i,
                                                        CharSequence charSequence,
                                                        boolean[] booleans) {
                                        deleteSelected();
                                    }
                                }).setPositiveButtonTextBold(true).show();
            }
        }
    }

    private void deleteSelected() {
        // The progress dialog shown here cannot be dismissed by the user. The request callbacks
        // close it through closeNoCancelDialog.
        showNoCancelDialog(false, getString(R.string.deleting));
        // 删除网络
        delCollectionByNet(mSelectList);
    }

    /**
     * Joins the anim_id values with commas and no trailing separator. Ids 3, 7 and 12 give
     * "3,7,12", a single id gives just that id, and an empty list gives an empty string.
     */
    private String joinComicIds(List<VCCollectionModel> list) {
        StringBuilder comics = new StringBuilder();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            comics.append(i == size-1 ? list.get(i).anim_id : (list.get(i).anim_id + ","));
        }
        return comics.toString();
    }

    /**
     * 删除收藏夹数据 网络
     */
    public void delCollectionByNet(final List<VCCollectionModel> collectionBeen) {
        // A null list returns at once, without touching the server, the database or the progress
        // dialog.
        if (collectionBeen == null) {
            return;
        }
        UserBean userBean = App.getInstance().getUserBean();
        // For a signed-in user (a non-null UserBean), the removal is posted with the user's type,
        // openid, user id and access token. Otherwise only the local database is changed.
        if (userBean != null) {
            CanOkHttp.getInstance().add("type", userBean.type).add("openid", userBean.openid)
                    .add("myuid", Utils.getUserId(userBean))
                    // 收藏动漫的id，以逗号分隔
                    .add("anim_ids", joinComicIds(collectionBeen))
                    .add("action", "remove").setTag(context).setCacheType(0)
                    .url(Utils.getInterfaceApi("animation_setcollect")).addHeader("access-token",
                    userBean.access_token).post().setCallBack(new CanSimpleCallBack() {
                @Override
                public void onResponse(Object response) {
                    // The response can arrive after the screen has closed. This return then skips
                    // all UI and database work.
                    if (context == null || context.isFinishing()) return;
                    ResultBean resultBean = Utils.getResultBean(response);
                    // Only status 0 counts as success. Any other status, or a response that yields
                    // no ResultBean, just closes the dialog and leaves local rows untouched.
                    if (resultBean != null && resultBean.status == 0) {
                        for (VCCollectionModel collection : collectionBeen) {
                            delLocal(collection);
                        }
                        // Subscribers on the default EventBus learn of the deletion through an
                        // Intent whose action is "DELETE_COMIC_UPDATE_MENU".
                        EventBus.getDefault().post(new Intent("DELETE_COMIC_UPDATE_MENU"));
                        // The dialog stays up for 1000 ms before it closes, the screen finishes
                        // and the success message shows.
                        mTimerUtil.timer(1000L, new RxTimerUtil.IRxNext() {
                            @Override
                            public void doNext(long number) {
                                closeNoCancelDialog();
                                Utils.finish(KMHBookCollectVideoManagerActivity.this);
                                PhoneHelper.getInstance()
                                        .show(R.string.kmh_book_delete_success);
                            }
                        });
                    } else {
                        closeNoCancelDialog();
                    }
                }


                @Override
                public void onFailure(int status, int errorType, String errorMessage) {
                    if (context == null || context.isFinishing()) return;
                    closeNoCancelDialog();
                    // Only failure status 2 shows the network error message; other failures just
                    // close the dialog.
                    if (status == 2) {
                        PhoneHelper.getInstance().show(R.string.msg_network_error);
                    }
                }
            });
        } else {
            // Without a user, every passed entry is removed locally and the screen stays open.
            for (VCCollectionModel collection : collectionBeen) {
                delLocal(collection);
            }
            cancelProgressDialog();
        }

    }

    /**
     * 删除收藏夹数据 本地
     */
    private void delLocal(final VCCollectionModel collection) {
        // Builds a DBHelper statement on VCCollectionModel, filtered on an anim_id equal to this
        // entry's, and executes it. Every local row sharing that id is matched.
        DBHelper.getInstance(true, VCCollectionModel.class)
                .is(false, VCCollectionModel_Table.anim_id.eq(collection.anim_id))
                .execute();
    }

    /**
     * Implemented inline in setLayout. The adapters call onSelect with their current selection
     * after each change.
     */
    public interface OnSelectListener {
        void onSelect(List<VCCollectionModel> selectList);
    }
}
