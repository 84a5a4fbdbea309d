/*
 * Shows a list of comics passed in through the intent in a three-column grid and lets the user
 * select some or all of them for removal from one book. The adapter reports the current selection
 * through OnSelectListener, and setSelectStatus stores it and refreshes the delete counter and the
 * select-all label. Delete asks for confirmation, joins the selected comic ids into one
 * comma-separated string, and posts it with the user's credentials to the setbookinfo endpoint. On
 * status 0 it posts an EventBus intent and closes the screen after a 500 ms timer; other outcomes
 * show a message and keep the screen open.
 */
package com.raldazo.icartoon2.shelves;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.candialog.CanBaseDialog;
import com.canyinghao.candialog.CanDialogInterface;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canrecyclerview.GridLayoutManagerFix;
import com.canyinghao.canrecyclerview.HorizontalDividerItemDecoration;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.BookComicInfoBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.utils.RxTimerUtil;
import com.raldazo.icartoon.utils.UncheckedUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.CustomDialog;
import com.raldazo.icartoon2.R;
import com.raldazo.icartoon2.adapter.KMHBookDetailManagerAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 管理
 **/
public class KMHBookDetailManagerActivity extends SwipeBackActivity {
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

    private GridLayoutManagerFix mGridLayoutManagerFix;

    private KMHBookDetailManagerAdapter mAdapter;

    /**
     * All comics shown on the grid; it is replaced by the intent list in initView and stays empty
     * if that extra is absent.
     */
    private List<BookComicInfoBean> mList=new ArrayList<>();

    /**
     * The latest selection from the adapter, replaced on each callback; onViewClicked compares its
     * size with mList to choose between select all and cancel all.
     */
    private List<BookComicInfoBean> mSelectList=new ArrayList<>();

    /**
     * Drives the delayed finish after a successful delete.
     */
    private RxTimerUtil mTimerUtil;
    private String bookId;

    /**
     * The list is cast to Serializable, so the caller must pass a List type that implements it
     * (such as ArrayList) or the cast throws ClassCastException; the extra keys must match those
     * read in initView.
     */
    public static void startActivity(Activity activity, List<BookComicInfoBean> list,String comic_id){
        Intent intent=new Intent(activity,KMHBookDetailManagerActivity.class);
        intent.putExtra("intent_bean",(Serializable) list);
        intent.putExtra("intent_id",comic_id);
        Utils.startActivity(null,activity,intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.kmh_activity_book_collect_manager);
        ButterKnife.bind(this);
        // Starts with a count of zero and a dimmed delete button before any selection is reported.
        mTvDelete.setText(getString(R.string.kmh_book_collect_delete_num,0));
        mTvDelete.setAlpha(0.4f);
        // A failure while reading the extras is only printed, leaving mList empty and bookId null.
        try {
            Intent intent=getIntent();
            if (intent.hasExtra("intent_bean")){
                mList = UncheckedUtil.cast(intent.getSerializableExtra("intent_bean"));
            }
            if (intent.hasExtra("intent_id")){
                bookId=intent.getStringExtra("intent_id");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        mTimerUtil=new RxTimerUtil();
        // This must run before setList because it creates mAdapter; reversing the two calls would
        // throw NullPointerException.
        initRecyclerView();
        mAdapter.setList(mList);
    }

    private void initRecyclerView() {
        mGridLayoutManagerFix = new GridLayoutManagerFix(context, 3);
        setLayout();
    }

    private void setLayout() {
        mRecyclerView.setLayoutManager(mGridLayoutManagerFix);
        mAdapter =new KMHBookDetailManagerAdapter(mRecyclerView);
        mAdapter.setOnSelectListener(new OnSelectListener() {
            @Override
            public void onSelect(List<BookComicInfoBean> list) {
                setSelectStatus(list);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // A color of 0 is fully transparent, so the divider only adds a gap of dimen_1 between
        // rows.
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context)
                .color(0)
                .size((int) getResources().getDimension(R.dimen.dimen_1))
                .build());
    }

    /**
     * Example: with 5 comics, selecting 2 shows a count of 2, enables the button at full alpha and
     * labels the toggle select all; selecting all 5 switches the label to cancel.
     */
    private void setSelectStatus(List<BookComicInfoBean> selectList) {
        mSelectList=selectList;
        int size=selectList.size();
        mTvDelete.setText(getString(R.string.kmh_book_collect_delete_num,size));
        if (size>0) {
            mTvDelete.setAlpha(1);
            mTvDelete.setClickable(true);
        }else {
            mTvDelete.setAlpha(0.4f);
            mTvDelete.setClickable(false);
        }
        // With an empty mList and no selection both sizes are 0, so the label reads cancel.
        if (size==mList.size()){
            mTvSelect.setText(R.string.kmh_book_collect_cancel);
        }else {
            mTvSelect.setText(R.string.kmh_book_collect_select_all);
        }
    }

    @OnClick({R.id.tv_cancel, R.id.tv_select,R.id.fl_select,R.id.tv_delete,R.id.fl_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                Utils.finish(context);
                break;
            case R.id.tv_select:
            case R.id.fl_select:
                // The toggle compares counts only, not the items themselves.
                if (mList.size()==mSelectList.size()){
                    mAdapter.selectAllCancel();
                }else {
                    mAdapter.selectAll();
                }
                break;
            case R.id.fl_delete:
            case R.id.tv_delete:
                // The confirmation dialog appears only when at least one comic is selected.
                if (mSelectList!=null && !mSelectList.isEmpty()) {
                    new CustomDialog.Builder(context)
                            .setMessage(R.string.kmh_book_delete_tips_title_up)
                            .setMessageTextBold(true)
                            .setNegativeButton(R.string.kmh_book_delete_cancel, true, null)
                            .setNegativeButtonTextColor(getResources().getColor(R.color.colorBlack3))
                            .setPositiveButton(R.string.kmh_book_collect_delete, true, new CanDialogInterface.OnClickListener() {
                                @Override
                                public void onClick(CanBaseDialog dialog, int which, CharSequence text, boolean[] isChecked) {
                                    deleteSelected();
                                }
                            })
                            .setPositiveButtonTextBold(true)
                            .show();
                }
                break;
        }

    }

    /**
     * 删除已选择的漫画
     */
    private void deleteSelected() {
        // The non-cancelable progress dialog stays up until the request ends; each path in
        // deleteBookComic closes it.
        showNoCancelDialog(false, getString(R.string.deleting));
        deleteBookComic(joinComicIds(mSelectList));
    }

    /**
     *  拼接comic_id_list
     */
    private String joinComicIds(List<BookComicInfoBean> list) {
        StringBuilder stringBuilder=new StringBuilder();
        int size=list.size();
        for (int i = 0; i <size ; i++) {
            stringBuilder.append(i==size-1 ? list.get(i).comic_id : (list.get(i).comic_id+","));
        }
        return stringBuilder.toString();
    }

    /**
     * 删除漫画
     */
    private void deleteBookComic(String comic_ids) {
        // Without a logged-in user the progress dialog is closed and nothing is sent.
        final UserBean userBean= App.getInstance().getUserBean();
        if (userBean==null){
            closeNoCancelDialog();
            return;
        }
        CanOkHttp okHttp= CanOkHttp.getInstance()
                .add("type", userBean.type)
                .add("openid", userBean.openid)
                .add("myuid", Utils.getUserId(userBean))
                .add("book_id", bookId)
                .add("action", "delcomic");
        // An empty id string leaves the comic_id_list parameter out of the request.
        if (!TextUtils.isEmpty(comic_ids)) {
            okHttp.add("comic_id_list", comic_ids);
        }
        okHttp.setTag(context)
                .setCacheType(0)
                .url(Utils.getInterfaceApi("setbookinfo"))
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object o) {
                        // Results arriving after the activity has finished are ignored.
                        if (context!=null && !context.isFinishing()){
                            closeNoCancelDialog();
                            ResultBean resultBean=Utils.getResultBean(o);
                            // Only status 0 counts as success; a null result or any other status
                            // takes the failure branch.
                            if (resultBean!=null && resultBean.status==0){
                                PhoneHelper.getInstance().show(R.string.msg_delete_success);
                                EventBus.getDefault().post(new Intent("DELETE_COMIC_UPDATE_MENU"));
                                // The success toast shows first, then after 500 ms a second
                                // message appears and the activity finishes.
                                mTimerUtil.timer(500, new RxTimerUtil.IRxNext() {
                                    @Override
                                    public void doNext(long number) {
                                        closeNoCancelDialog();
                                        PhoneHelper.getInstance().show(R.string.kmh_book_delete_success);
                                        Utils.finish(KMHBookDetailManagerActivity.this);
                                    }
                                });
                            }else {
                                closeNoCancelDialog();
                                // The server's message is preferred when present; otherwise a
                                // generic delete-failed string is shown.
                                if (resultBean!=null && !TextUtils.isEmpty(resultBean.msg)){
                                    PhoneHelper.getInstance().show(resultBean.msg);
                                }else {
                                    PhoneHelper.getInstance().show(R.string.msg_delete_failed);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(int type, int error, String message) {
                        if (context!=null && !context.isFinishing()){
                            closeNoCancelDialog();
                            // Failure type 2 shows the network error string; any other type shows
                            // the clear_fail string.
                            PhoneHelper.getInstance().show(type==2? R.string.msg_network_error:R.string.clear_fail);
                        }
                    }
                });
    }

    /**
     * Callback through which the adapter hands the activity the comics currently selected.
     */
    public interface OnSelectListener{
        void onSelect(List<BookComicInfoBean> list);
    }

}
