/*
 * Shows the user's collected animated comics in a pull-to-refresh list and lets the user delete
 * several at once. Data comes either from the local store, read on a background thread in
 * getLocalList, or from a network sync through CollectionSync that reports back via videoUpdate,
 * which then rereads the local store. EventBus intents drive reloads, error handling, scrolling
 * and manager mode; manager mode wires the host activity's select-all and delete buttons to the
 * adapter's selection. A confirmed delete posts the ids to the server, removes the matching local
 * rows and broadcasts ACTION_COLLECTION, which this fragment also receives and answers by
 * reloading its list.
 */
package com.raldazo.icartoon.ui.shelves;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.log.util.LogUtil;
import com.canyinghao.candialog.CanBaseDialog;
import com.canyinghao.candialog.CanDialogInterface;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canokhttp.threadpool.FutureListener;
import com.canyinghao.canokhttp.threadpool.Job;
import com.canyinghao.canokhttp.threadpool.ThreadPool;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseFragment;
import com.raldazo.icartoon.helper.DBHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.service.CollectionSync;
import com.raldazo.icartoon.service.OnVideoUpdateListener;
import com.raldazo.icartoon.ui.MainActivity;
import com.raldazo.icartoon.ui.adapter.BookCollectVideoAdapter;
import com.raldazo.icartoon.ui.adapter.listener.OnCheckAllListener;
import com.raldazo.icartoon.ui.listener.BookCollectDataChangeListener;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.CustomDialog;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.video.model.db.VCCollectionModel;
import com.raldazo.video.model.db.VCCollectionModel_Table;
import com.raldazo.video.ui.main.ComicVideoBookActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BookCollectVideoFragment extends BaseFragment implements CanRefreshLayout.OnRefreshListener, OnVideoUpdateListener {
    @BindView(R.id.can_content_view)
    RecyclerViewEmpty mRecyclerViewEmpty; //recycle view
    @BindView(R.id.can_refresh_header)
    ProgressRefreshView mCanRefreshHeader; //定义刷新的头部
    /**
     * Replaced as a whole by each local load; hasCreateBook reports on whatever the last load
     * returned.
     */
    private List<VCCollectionModel> mComicList; //本地的漫画
    protected BookCollectVideoAdapter mAdapter; //适配器
    @BindView(R.id.refresh)
    CanRefreshLayout mRefresh; //canrefreshlayout布局
    @BindView(R.id.loading_view)
    ProgressLoadingView mLoadingView;
    /**
     * Set from the mIsShowDelete extra of manager broadcasts, defaulting to true when the extra is
     * absent.
     */
    private boolean mIsShowDelete; //是否显示删除漫画
    private MainActivity mMainActivity;
    /**
     * Becomes true only through setVisible, called by the parent pager when this tab is selected;
     * while false, manager broadcasts are ignored.
     */
    private boolean isVisible = false;
    private BookCollectDataChangeListener dataChangeListener;

    public static BookCollectVideoFragment newInstance() {
        return new BookCollectVideoFragment();
    }

    public void setMainActivity(MainActivity mainActivity) {
        this.mMainActivity = mainActivity;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_refresh_no_footer);
        if (getContext() instanceof MainActivity) {
            mMainActivity = (MainActivity) getContext();
        }

        // The listener must exist before initRecyclerView, because setLayout hands it to the new
        // adapter; swapping these two calls would give the adapter a null listener.
        initDataChangeListener();
        initRecyclerView();
        mComicList = new ArrayList<>();
    }

    private void initDataChangeListener() {
        dataChangeListener = new BookCollectDataChangeListener() {
            @Override
            public void onBookCollectDataChangeListener(boolean isEmpty) {
                // Called by the adapter with whether its list is empty. An empty list turns the
                // loading view into an empty-state message with the spinner and retry button
                // hidden; a non-empty list hides it and reattaches a fresh layout manager and the
                // adapter after removing item decorations. Any exception is printed and swallowed.
                try {
                    if (isEmpty) {
                        mLoadingView.setVisibility(View.VISIBLE);
                        mLoadingView.setMessage("还木有收藏动态漫呢");
                        mLoadingView.setProgress(false, false, "");
                        mLoadingView.getBtnTryAgain().setVisibility(View.GONE);
                        mLoadingView.getBtnTryAgain().setText("去动态漫频道看看");
                        mLoadingView.getBtnTryAgain().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ComicVideoBookActivity.startActivity(context);
                            }
                        });
                    } else {
                        mLoadingView.setVisibility(View.GONE);
                        mRecyclerViewEmpty.setHasFixedSize(false);
                        Utils.delRecyclerViewItemDecoration(mRecyclerViewEmpty);
                        mRecyclerViewEmpty.setLayoutManager(getLayoutManager());
                        mRecyclerViewEmpty.setAdapter(mAdapter);
                        mRecyclerViewEmpty.setHasFixedSize(false);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        };
    }

    private void initRecyclerView() {
        mRefresh.setOnRefreshListener(this);
        mRefresh.setRefreshEnabled(true);
        mRefresh.setDuration(0);
        setLayout();
        // The loading view shows a spinner until the data change listener either hides it or
        // replaces it with the empty message.
        mLoadingView.setProgress(true, false, "");
        mLoadingView.setVisibility(View.VISIBLE);
        mRecyclerViewEmpty.postDelayed(new Runnable() {
            @Override
            public void run() {
                getLocalList(false);
            }
        }, 300);

    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        // Relies on mAdapter having been created by setLayout during initView. Mirrors the
        // adapter's selection in the host activity: the selected count, plus a select-all label
        // and tag where a non-null tag marks that everything is selected; leaving select mode
        // resets the count to 0 and restores the label.
        mAdapter.setOnCheckAllListener(new OnCheckAllListener() {
            @Override
            public void onCheckAll(int count, boolean isAll, boolean isSelectMode) {
                if (mMainActivity != null) {
                    if (isSelectMode) {
                        mMainActivity.setSelectNum(count);
                        LogUtil.log("aaa", "count:" + count);
                        if (isAll) {
                            mMainActivity.mTvSelectAll.setTag("");
                            mMainActivity.mTvSelectAll.setText(getString(R.string.opr_cancel));
                        } else {
                            mMainActivity.mTvSelectAll.setTag(null);
                            mMainActivity.mTvSelectAll.setText(getString(R.string.down_select));
                        }
                    } else {
                        mMainActivity.setSelectNum(0);
                        mMainActivity.mTvSelectAll.setTag(null);
                        mMainActivity.mTvSelectAll.setText(getString(R.string.down_select));
                    }
                }
            }
        });
    }

    private void setLayout() {
        mAdapter = new BookCollectVideoAdapter(mRecyclerViewEmpty);
        mAdapter.setDataChangeListener(dataChangeListener);
        mRecyclerViewEmpty.setLayoutManager(getLayoutManager());
        mRecyclerViewEmpty.setAdapter(mAdapter);
    }

    /**
     * Returns a new manager on each call; subclasses may override it to change how the list is
     * laid out.
     */
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManagerFix(context);
    }

    private void setDrawableLeft(TextView textView, int drawable) {
        Drawable drawable_left = getResources().getDrawable(drawable);
        drawable_left.setBounds(0, 0, drawable_left.getMinimumWidth(), drawable_left.getMinimumHeight());
        textView.setCompoundDrawables(drawable_left, null, null, null);
    }

    /***
     * 从网络同步收藏，或从本地数据获取数据，将漫画数据显示到本地的recycle view中
     *
     * @param fromNet
     */
    protected void getLocalList(final boolean fromNet) {
        // With fromNet, the sync receives this fragment as its update listener and the display
        // refreshes when videoUpdate fires; otherwise the local collection is read on the thread
        // pool.
        if (fromNet) {
            CollectionSync.getNetCollectionVideo(this);
        } else {
            ThreadPool.getInstance().submit(new Job<Object>() {
                @Override
                public Object run() {
                    // Only assigns the field here; all view work waits for onFutureDone.
                    mComicList = CollectionSync.getShowCollectionsVideo();
                    return null;
                }
                //处理handlemessage一样
            }, new FutureListener<Object>() {
                @Override
                public void onFutureDone(Object future) {
                    try {
                        // Stops the pull-to-refresh indicator however the load was started, and
                        // substitutes an empty list for a null result so the adapter always
                        // receives a list.
                        mRefresh.refreshComplete();
                        if (mComicList == null) {
                            mComicList = new ArrayList<>();
                        }
                        mAdapter.setList(mComicList);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {
        // These five actions start a full network sync, which ends in a local reload through
        // videoUpdate.
        if ("DELETE_COMIC_UPDATE_MENU".equals(intent.getAction())
                || "ACTION_DELETE_BOOK_REFRESH_LIST".equals(intent.getAction())
                || "ACTION_PUBLISH_SUCCESS_REFRESH_LIST".equals(intent.getAction())
                || "ACTION_ADD_COMIC_SUCCESS".equals(intent.getAction())
                || "RECHARGE_VIP_SUCCESS".equals(intent.getAction())) {
            getLocalList(true);
        } else if ("ACTION_HISTORY_COLLECTION".equals(intent.getAction())
                || "ACTION_COLLECTION".equals(intent.getAction())) {
            // These two actions, including the ACTION_COLLECTION posted after a delete here,
            // reload only from the local store.
            refreshFirstPage();
        } else if ("ACTION_HISTORY_COLLECTION_FAIL".equals(intent.getAction())) {
            // Only the pull indicator is stopped; the network error toast appears only when the
            // IsRefresh extra is true.
            if (context != null && !context.isFinishing() && mRefresh != null) {
                mRefresh.refreshComplete();
                if (intent.getBooleanExtra("IsRefresh", false)) {
                    PhoneHelper.getInstance().show(R.string.msg_network_error);
                }
            }
        } else if ("ACTION_GOTO_MAIN".equals(intent.getAction())) {
            ((MainActivity) getActivity()).gotoMainFragmentAndScrollToTop();
        } else if ("ACTION_MAIN_TAB_SCROLL_TO_TOP".equals(intent.getAction())) {
            // Scrolls to the top only when the intent_type extra is present and equals 41; other
            // values are ignored.
            if (intent.hasExtra("intent_type") && intent.getIntExtra("intent_type", 0) == 41) {
                mRecyclerViewEmpty.smoothScrollToPosition(0);
            }
        } else if ("ACTION_MANAGER_MY_BOOK".equals(intent.getAction())
                || "ACTION_COMPLETE_MY_BOOK".equals(intent.getAction())) {
            // The manage and complete actions take the same path; the extra decides whether delete
            // mode turns on or off.
            if (isVisible) {
                mIsShowDelete = intent.getBooleanExtra("mIsShowDelete", true);
                setManagerStatus();
            }
        }
    }

    /***
     * 设置管理模式的状态
     */
    private void setManagerStatus() {
        // Each call resets the selection and label first, then installs new click handlers on the
        // host's select-all and delete buttons, bound to this fragment's adapter.
        mMainActivity.mTvSelectAll.setTag(null);
        mAdapter.clearSelect();
        mMainActivity.mTvSelectAll.setText(getString(R.string.down_select));
        mMainActivity.selectAllListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles between selecting all and clearing; with an empty list a tap does
                // nothing.
                if (mAdapter.getItemCount() > 0) {
                    if (mAdapter.isSelectAll()) {
                        mMainActivity.mTvSelectAll.setTag(null);
                        mAdapter.clearSelect();
                        mMainActivity.mTvSelectAll.setText(getString(R.string.down_select));
                    } else {
                        mMainActivity.mTvSelectAll.setTag("");
                        mAdapter.selectorAll();
                        mMainActivity.mTvSelectAll.setText(getString(R.string.opr_cancel));
                    }
                }
            }
        });

        mMainActivity.setDeleteListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mAdapter.getSelectorAll().isEmpty()) {
                    //如果选中了至少一个要删除的漫画，就弹出dialog对话框并执行删除操作
                    new CustomDialog.Builder(context).setMessage("( ⊙ o ⊙ )！确定要删除动态漫吗？")
                            .setPositiveButton(R.string.opr_confirm, true, new CanDialogInterface.OnClickListener() {
                                @Override
                                public void onClick(CanBaseDialog dialog, int which, CharSequence selectText, boolean[] isCheck) {
                                    patchDeleteBook(); //执行删除操作
                                }
                            }).setNegativeButton(R.string.opr_cancel, true, null)
                            .show();
                }
            }
        });
        // The adapter is told the new mode and redrawn in full so every row is rebound under it.
        mAdapter.clearSelect();
        mAdapter.setManagerBook(mIsShowDelete);
        mAdapter.notifyDataSetChanged();

        if (mMainActivity != null) {
            mMainActivity.showHideDelete(mIsShowDelete);
        }
        showHideFooter(mIsShowDelete);

    }

    /***
     * 设置是否显示布局底部
     *
     * @param isShow
     */
    private void showHideFooter(boolean isShow) {
        if (isShow) {
            // Reserves 40 dp of bottom padding while delete mode is on, converted to pixels for
            // the device density.
            mRecyclerViewEmpty.setPadding(0, 0, 0, PhoneHelper.getInstance().dp2Px(40.0F));
        } else {
            mRecyclerViewEmpty.setPadding(0, 0, 0, 0);
        }
    }

    /***
     * 执行刷新
     */
    private void refreshFirstPage() {
        // Does nothing before initView has created the adapter, so broadcasts arriving earlier are
        // dropped.
        if (mAdapter == null) {
            return;
        }
        getLocalList(false);
    }

    @Override
    public void onRefresh() {
        // A pull starts a network sync; the indicator is stopped by the local load that follows or
        // by the failure broadcast.
        CollectionSync.getNetCollectionVideo(this);
    }


    public void refreshList(boolean isUpdate){
        getLocalList(isUpdate);
    }

    @Override
    public void videoUpdate(List<VCCollectionModel> list) {
        // The list passed in is not shown directly; the local store is reread so the display
        // matches what the sync saved.
        refreshList(false);
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    private String joinComicIds(List<VCCollectionModel> modelList) {
        // Joins anim_id values with commas and no trailing comma; for example ids "12", "34" and
        // "56" give "12,34,56", a single id gives just that id, and an empty list produces an
        // empty result.
        StringBuilder ids = new StringBuilder();
        int count = modelList.size();
        int lastIndex = count - 1;
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                String id = i == lastIndex ? modelList.get(i).anim_id : modelList.get(i).anim_id + ",";
                ids.append(id);
            }
        }
        return ids.toString();
    }

    /***
     * patch删除
     */
    public void patchDeleteBook() {
        // The progress dialog appears before the login check, so the no-user path must close it
        // before returning.
        showNoCancelDialog(false, getString(R.string.deleting));
        List<VCCollectionModel> selectorAll = mAdapter.getSelectorAll();
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null) {
            closeNoCancelDialog();
            return;
        }
        String ids = joinComicIds(selectorAll);
        // Posts the comma-joined ids with action remove and the user's token as a header, tagged
        // with the activity context.
        CanOkHttp.getInstance().addHeader("access-token", userBean.access_token).add("type", userBean.type).add("openid", userBean.openid).add("myuid", Utils.getUserId(userBean)).add("anim_ids", ids).add("action", "remove").setTag(context).setCacheType(0).url(Utils.getInterfaceApi("animation_setcollect")).post().setCallBack(new CanSimpleCallBack() {
            @Override
            public void onResponse(Object object) {
                // Results are ignored once the activity is gone or finishing. Status 0 removes
                // each selected row from the local store, posts ACTION_COLLECTION (whose handler
                // here reloads the list), and clears the selection and count; any other status
                // shows the server's message, and a null result only closes the dialog.
                if (context != null && !context.isFinishing()) {
                    ResultBean resultBean = Utils.getResultBean(object);
                    closeNoCancelDialog();
                    if (resultBean != null) {
                        if (resultBean.status == 0) {
                            for (VCCollectionModel model : selectorAll) {
                                delLocal(model);
                            }
                            EventBus.getDefault().post(new Intent("ACTION_COLLECTION"));
                            PhoneHelper.getInstance().show("动态漫已被删除啦~");
                            mAdapter.getSelectorAll().clear();
                            if (mMainActivity != null) {
                                mMainActivity.setSelectNum(0);
                            }
                        } else {
                            PhoneHelper.getInstance().show(resultBean.msg);
                        }
                    }
                }

            }

            @Override
            public void onFailure(int type, int errorCode, String info) {
                if (context != null && !context.isFinishing()) {
                    closeNoCancelDialog();
                    // Failure type 2 shows the network error message; every other type shows the
                    // generic failure text.
                    PhoneHelper.getInstance().show(type == 2 ? R.string.msg_network_error : R.string.clear_fail);
                }
            }
        });
    }

    /***
     * 本地数据库 执行删除操作，删除对应id的漫画
     */
    private void delLocal(VCCollectionModel model) {
        // Deletes every local row whose anim_id equals the model's, so duplicate rows for the same
        // id are removed together.
        DBHelper.getInstance(true, VCCollectionModel.class).is(false, VCCollectionModel_Table.anim_id.eq(model.anim_id)).execute();
    }


    public boolean hasCreateBook(){
        // True when the last loaded list is not empty.
        return Utils.isNotEmpty(mComicList);
    }
}
