/*
 * Lets the user select collected comics and books in a list or grid and delete them. The caller
 * passes the collection list and a layout flag through the intent. initView reads them and builds
 * the matching adapter. The adapter reports each selection change through OnSelectListener to
 * setSelectStatus, which keeps mSelectList and the select-all and delete buttons in step. Deleting
 * splits the selection into comics and books and sends one request per kind. Successes are counted
 * in deleteNum against selectType, so the screen closes only after the expected number of requests
 * have succeeded.
 */
package com.raldazo.icartoon2.shelves;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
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
import com.raldazo.icartoon.model.BookListBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.db.CollectionBean;
import com.raldazo.icartoon.model.db.CollectionBean_Table;
import com.raldazo.icartoon.utils.PushUtil;
import com.raldazo.icartoon.utils.RxTimerUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.CustomDialog;
import com.raldazo.icartoon2.R;
import com.raldazo.icartoon2.adapter.KMHMineCollectGridManagerAdapter;
import com.raldazo.icartoon2.adapter.KMHMineCollectionListManagerAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class KMHBookCollectManagerActivity extends SwipeBackActivity {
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
     * True picks the linear layout with the list adapter, false the 3-column grid; it also decides
     * which adapter type mAdapter is cast to in onViewClicked.
     */
    private boolean mIsListMode;
    private CanRVHeaderFooterAdapter<CollectionBean, Integer, Object> mAdapter;
    private LinearLayoutManagerFix mLinearLayoutManagerFix;
    private GridLayoutManagerFix mGridLayoutManagerFix;
    /**
     * Full collection from the intent; its size is compared with the selection size to tell
     * whether everything is selected.
     */
    private List<CollectionBean> mList = new ArrayList<>();
    /**
     * Replaced by the adapter's list on every selection callback, so it only changes through
     * OnSelectListener.
     */
    private List<CollectionBean> mSelectList = new ArrayList<>();
    /**
     * Delays closing the screen by one second after a delete run finishes.
     */
    private RxTimerUtil mTimerUtil;
    /**
     * Successful delete responses in the current run; it is reset to 0 in deleteSelected and
     * compared with selectType, the number of requests expected (1 or 2).
     */
    private int deleteNum = 0;
    private int selectType = 0;
    /**
     * The list is cast to Serializable, so the caller must pass a serializable list such as
     * ArrayList, or the cast throws.
     */
    public static void startActivity(Activity activity, List<CollectionBean> list, boolean isListMode) {
        Intent intent = new Intent(activity, KMHBookCollectManagerActivity.class);
        intent.putExtra("intent_bean", (Serializable) list);
        intent.putExtra("intent_other", isListMode);
        Utils.startActivity(null,activity, intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.kmh_activity_book_collect_manager);
        ButterKnife.bind(this);

        // The delete button starts with a count of 0 at 40% opacity, the same look setSelectStatus
        // gives an empty selection.
        mTvDelete.setText(getString(R.string.kmh_book_collect_delete_num,0));
        mTvDelete.setAlpha(0.4f);
        // If reading the extras fails, mList stays the empty list and mIsListMode stays false, so
        // the grid is shown.
        try {
            Intent intent = getIntent();
            if (intent.hasExtra("intent_bean")) {
                mList = (List<CollectionBean>) intent.getSerializableExtra("intent_bean");
            }
            if (intent.hasExtra("intent_other")) {
                mIsListMode = intent.getBooleanExtra("intent_other", true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        mTimerUtil = new RxTimerUtil();

        // This must come before setList, because it creates mAdapter.
        initRecyclerView();

        mAdapter.setList(mList);
    }
    private void initRecyclerView() {
        mLinearLayoutManagerFix = new LinearLayoutManagerFix(context);
        // Three items per row in grid mode.
        mGridLayoutManagerFix = new GridLayoutManagerFix(context, 3);
        setLayout();
    }

    private void setLayout() {
        if (mIsListMode) {
            mRecyclerView.setLayoutManager(mLinearLayoutManagerFix);
            // Both branches register the same callback, so selection handling is identical in
            // either layout.
            mAdapter = new KMHMineCollectionListManagerAdapter(mRecyclerView);
            ((KMHMineCollectionListManagerAdapter) mAdapter).setOnSelectListener(new OnSelectListener() {
                @Override
                public void onSelect(List<CollectionBean> list) {
                    setSelectStatus(list);
                }
            });
        } else {
            mRecyclerView.setLayoutManager(mGridLayoutManagerFix);
            mAdapter = new KMHMineCollectGridManagerAdapter(mRecyclerView);
            ((KMHMineCollectGridManagerAdapter) mAdapter).setOnSelectListener(new OnSelectListener() {
                @Override
                public void onSelect(List<CollectionBean> list) {
                    setSelectStatus(list);
                }
            });
        }
        mRecyclerView.setAdapter(mAdapter);

        // A transparent divider of height dimen_1 acts only as spacing between rows, in both
        // modes.
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context).color(Color.TRANSPARENT).size((int)getResources().getDimension(R.dimen.dimen_1)).build());
    }

    /**
     * Takes the adapter's current selection and relabels the buttons from its size. Delete shows
     * the count and becomes clickable at full opacity only when at least one item is selected. The
     * select button reads as cancel when the sizes match: 5 of 5 selected gives cancel, 4 of 5
     * gives select all.
     */
    private void setSelectStatus(List<CollectionBean> list) {
        mSelectList = list;
        int size = list.size();
        mTvDelete.setText(getString(R.string.kmh_book_collect_delete_num,size));
        if (size > 0) {
            mTvDelete.setAlpha(1f);
            mTvDelete.setClickable(true);
        }else {
            mTvDelete.setAlpha(0.4f);
            mTvDelete.setClickable(false);
        }

        if (size == mList.size()) {
            mTvSelect.setText(R.string.kmh_book_collect_cancel);
        }else {
            mTvSelect.setText(R.string.kmh_book_collect_select_all);
        }

    }

    /**
     * Adapters call this with the full current selection after each change.
     */
    public interface OnSelectListener {
        void onSelect(List<CollectionBean> list);
    }

    /**
     * Each text view and the frame around it map to the same action.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_select, R.id.fl_select, R.id.tv_delete, R.id.fl_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                Utils.finish(context);
                break;
            case R.id.tv_select:
            case R.id.fl_select:
                if (mIsListMode) {
                    // The same size test as in setSelectStatus picks between clearing everything
                    // and selecting everything.
                    if (mList.size() == mSelectList.size()) {
                        ((KMHMineCollectionListManagerAdapter) mAdapter).selectAllCancel();
                    } else {
                        ((KMHMineCollectionListManagerAdapter) mAdapter).selectAll();
                    }
                } else {
                    if (mList.size() == mSelectList.size()) {
                        ((KMHMineCollectGridManagerAdapter) mAdapter).selectAllCancel();
                    } else {
                        ((KMHMineCollectGridManagerAdapter) mAdapter).selectAll();
                    }
                }

                break;
            case R.id.tv_delete:
            case R.id.fl_delete:
                // An empty selection does nothing here, even when the click comes from fl_delete,
                // which is never made unclickable.
                if (mSelectList != null && !mSelectList.isEmpty()) {
                    // If any selected item is a book, a different warning message is shown; both
                    // confirm buttons lead to deleteSelected.
                    boolean isBook = false;
                    for (CollectionBean collectionBean : mSelectList) {
                        if (collectionBean.isBook) {
                            isBook = true;
                            break;
                        }
                    }
                    if (isBook) {
                        CustomDialog.Builder builder = new CustomDialog.Builder(context);
                        builder.setMessage(R.string.kmh_book_detail_delete_tips_up)
                                .setMessageTextBold(true)
                                .setNegativeButton(R.string.kmh_book_delete_cancel, true, null)
                                .setNegativeButtonTextColor(getResources().getColor(R.color.colorBlack3))
                                .setPositiveButton(R.string.kmh_book_collect_delete, true, new CanDialogInterface.OnClickListener(){
                                    @Override
                                    public void onClick(CanBaseDialog dialog, int which, CharSequence text, boolean[] checkBox_true_false) {
                                        deleteSelected();
                                    }
                                })
                                .setPositiveButtonTextBold(true)
                                .show();
                    }else {
                        CustomDialog.Builder builder = new CustomDialog.Builder(context);
                        builder.setMessage(R.string.kmh_book_delete_tips_title_up)
                                .setMessageTextBold(true)
                                .setNegativeButton(R.string.kmh_book_delete_cancel, true, null)
                                .setNegativeButtonTextColor(getResources().getColor(R.color.colorBlack3))
                                .setPositiveButton(R.string.kmh_book_collect_delete, true, new CanDialogInterface.OnClickListener(){
                                    @Override
                                    public void onClick(CanBaseDialog dialog, int which, CharSequence text, boolean[] checkBox_true_false) {
                                        deleteSelected();
                                    }
                                })
                                .setPositiveButtonTextBold(true)
                                .show();
                    }


                }

                break;
        }
    }

    private void deleteSelected() {
        //这里拿取漫画和漫剧IDs,分别请求删除
        showNoCancelDialog(false, getString(R.string.deleting));
        List<CollectionBean> cBeans = new ArrayList<>();
        List<BookListBean> bBeans = new ArrayList<>();
        // Books are sent by their bookBean and comics by the CollectionBean itself, since the two
        // requests take different ids.
        for (CollectionBean collectionBean : mSelectList) {
            if (collectionBean.isBook) {
                bBeans.add(collectionBean.bookBean);
            }else {
                cBeans.add(collectionBean);
            }
        }
        // Sets how many successful responses end the run: for example, 3 comics and 1 book give 2,
        // and comics only give 1.
        if (!cBeans.isEmpty() && !bBeans.isEmpty()) {
            selectType = 2;
        }else {
            selectType = 1;
        }
        // The counter is reset before any request is sent, so responses from this run start
        // counting from 0.
        deleteNum = 0;
        //请求删除漫画
        if (!cBeans.isEmpty() || App.getInstance().getUserBean() == null) {
            delCollectionByNet(cBeans);
        }
        //请求删除漫剧
        if (!bBeans.isEmpty()) {
            patchDeleteBook(bBeans);
        }
    }

    /**
     * Joins the ids with commas and no trailing comma: ids 12, 34 and 56 give "12,34,56", and an
     * empty list gives "".
     */
    private String joinComicIds(List<CollectionBean> list) {
        StringBuilder sb = new StringBuilder();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            sb.append(i == size - 1 ? list.get(i).comic_id : list.get(i).comic_id + ",");
        }
        return sb.toString();
    }

    /**
     * When signed in, posts all comic ids in one "dels" request; local rows are removed only after
     * the server reports success. When signed out, rows are removed locally at once and
     * cancelProgressDialog is called in place of the counting path.
     */
    public void delCollectionByNet(final List<CollectionBean> comic) {
        if (comic == null) {
            return;
        }

        UserBean userBean = App.getInstance().getUserBean();
        if (userBean != null) {
            CanOkHttp.getInstance()
                    .add("type", userBean.type)
                    .add("openid", userBean.openid)
                    .add("myuid", Utils.getUserId(userBean))
                    .add("comic_id_list", joinComicIds(comic))
                    .add("action", "dels")
                    .setTag(context)
                    .setCacheType(0)
                    .url(Utils.getInterfaceApi("setusercollect"))
                    .post()
                    .setCallBack(new CanSimpleCallBack() {

                        @Override
                        public void onResponse(Object o) {
                            // Responses that arrive after the activity has started finishing are
                            // ignored.
                            if (context != null && !context.isFinishing()) {
                                // On a failed status the dialog closes but deleteNum is not
                                // raised, so the screen stays open.
                                if (Utils.getHttpStatus(o)) {
                                    //这里需要主动及时删除用户缓存
                                    //删除成功->清除APP内数据数据
                                    for (CollectionBean collectionBean : comic) {
                                        delLocal(collectionBean);
                                    }
                                    deleteNum += 1;
                                    // Only the response that brings the count to selectType
                                    // finishes the run; when both kinds were sent, the first
                                    // success only increments.
                                    if (deleteNum == selectType) {
                                        // Other screens listen on EventBus for this Intent action
                                        // to refresh their comic lists.
                                        EventBus.getDefault().post(new Intent("DELETE_COMIC_UPDATE_MENU"));
                                        mTimerUtil.timer(1000L, new RxTimerUtil.IRxNext() {
                                            @Override
                                            public void doNext(long number) {
                                                closeNoCancelDialog();
                                                Utils.finish(KMHBookCollectManagerActivity.this);
                                                PhoneHelper.getInstance().show(R.string.kmh_book_delete_success);
                                            }
                                        });
                                    }

                                } else {
                                    closeNoCancelDialog();
                                }
                            }
                        }

                        @Override
                        public void onFailure(int errType, int errCode, String errMsg) {
                            if (context != null && !context.isFinishing()) {
                                closeNoCancelDialog();
                                // Only errType 2 shows a network error message; other failures
                                // just close the dialog.
                                if (errType == 2) {
                                    PhoneHelper.getInstance().show(R.string.msg_network_error);
                                }
                            }
                        }

                    });
        } else {
            //删除成功->清除APP内数据数据
            for (CollectionBean collectionBean : comic) {
                delLocal(collectionBean);
            }
            cancelProgressDialog();
        }

    }

    /**
     * Removes the rows with type 1 and this comic_id, then drops the push tag built from the id;
     * for example, comic_id 42 gives tag "comic42".
     */
    private void delLocal(CollectionBean collectionBean) {
        DBHelper.getInstance(true, CollectionBean.class)
                .is(false, CollectionBean_Table.type.eq(1))
                .is(false, CollectionBean_Table.comic_id.eq(collectionBean.comic_id))
                .execute();

        PushUtil.removeTag("comic"+collectionBean.comic_id);
    }

    //------删除漫剧

    private void patchDeleteBook(List<BookListBean> bBeans) {
        UserBean userBean = App.getInstance().getUserBean();
        // Without a user no request is made, so deleteNum never reaches selectType for books.
        if (userBean == null) return;
        CanOkHttp.getInstance()
                .add("openid", userBean.openid)
                .add("myuid", Utils.getUserId(userBean))
                .add("type", userBean.type)
                .add("book_id_list", joinBookIds(bBeans))
                .add("action", "delbook")
                .setTag(context)
                .setCacheType(0)
                .url(Utils.getInterfaceApi("setbookinfo"))
                .post()
                .setCallBack(new CanSimpleCallBack() {

                    @Override
                    public void onResponse(Object o) {
                        if (context != null && !context.isFinishing()) {
                            // If the response can't be read into a ResultBean, nothing happens and
                            // the dialog stays shown; status 0 means success.
                            ResultBean bean = Utils.getResultBean(o);
                            if (bean != null) {
                                if(bean.status == 0){
                                    //通知列表界面更新
                                    deleteNum += 1;
                                    if (deleteNum == selectType) {
                                        EventBus.getDefault().post(new Intent("ACTION_DELETE_BOOK_REFRESH_LIST"));
                                        mTimerUtil.timer(1000L, new RxTimerUtil.IRxNext() {
                                            @Override
                                            public void doNext(long number) {
                                                closeNoCancelDialog();
                                                Utils.finish(KMHBookCollectManagerActivity.this);
                                                PhoneHelper.getInstance().show(R.string.kmh_book_delete_success);
                                            }
                                        });
                                    }

                                }else {
                                    closeNoCancelDialog();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(int errType, int errCode, String errMsg) {
                        if (context != null && !context.isFinishing()) {
                            closeNoCancelDialog();
                            //如果失败
                            if (errType == 2) {
                                PhoneHelper.getInstance().show(R.string.msg_network_error);
                            }
                        }
                    }
                });
    }

    /**
     * Uses the same comma format as joinComicIds.
     */
    private String joinBookIds(List<BookListBean> bBeans) {
        StringBuilder sb = new StringBuilder();
        int size = bBeans.size();
        for (int i = 0; i < size; i++) {
            sb.append(i == size - 1 ? bBeans.get(i).book_id : bBeans.get(i).book_id + ",");
        }
        return sb.toString();
    }

}
