/*
 * Lets the user build a book of comics from a name typed into the adapter's header field and up to
 * 100 chosen comics, shown in a three-column grid. Comics arrive as EventBus intents from the
 * pickers, and onCanBus merges them into mList without duplicates. The adapter, the publish
 * request and the exit check all read that one mList. Publishing checks the name, disables the
 * button, and posts the name with the comma-joined comic ids. On success it broadcasts a list
 * refresh and finishes after a short delay. The back icon and the system back key both go through
 * giveUpPublish, which asks before discarding input.
 */
package com.raldazo.icartoon2.shelves;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.canadapter.CanSpanSizeLookup;
import com.canyinghao.candialog.CanBaseDialog;
import com.canyinghao.candialog.CanDialog;
import com.canyinghao.candialog.CanDialogInterface;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canrecyclerview.GridLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.BookComicInfoBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.book.BookInputActivity;
import com.raldazo.icartoon.utils.RxTimerUtil;
import com.raldazo.icartoon.utils.UncheckedUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.CustomDialog;
import com.raldazo.icartoon2.R;
import com.raldazo.icartoon2.adapter.KMHAddBookAdapter;
import com.raldazo.icartoon2.view.KMHAddComicDialog;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is the click listener for its own bound views, for the adapter's add tiles and for
 * the add-comic dialog, so all of these clicks meet in onClick.
 */
public class KMHCreateBookActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.can_content_view)
    RecyclerViewEmpty mRecyclerViewEmpty;
    @BindView(R.id.tv_publish)
    TextView mTvPublish;


    private KMHAddBookAdapter mAdapter;
    /**
     * Comics picked for the book, in the order they were added; the adapter, both picker screens
     * and the publish request all get this same list.
     */
    private List<BookComicInfoBean> mList;
    /**
     * Created on the first add request and reused after that.
     */
    private KMHAddComicDialog mAddComicDialog;
    /**
     * Progress dialog currently tracked, or null when none has been shown or the last one was
     * dismissed.
     */
    private CanDialog dialog;
    /**
     * Used to delay the success toast and finish after publishing.
     */
    private RxTimerUtil mTimerUtil;
    /**
     * Once true, executeTaskCreateBookMenu returns at once, so the marking happens at most once
     * per activity.
     */
    private boolean isExecuteTask = false;

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.kmh_activity_create_book);
        ButterKnife.bind(this);

        // Keeps a list that already exists instead of replacing it with an empty one.
        if (mList == null) {
            mList = new ArrayList<>();
        }
        initRecyclerView();

        mTimerUtil = new RxTimerUtil();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initListener(Bundle savedInstanceState) {

    }


    /**
     * Sets up a grid three columns wide, where the span lookup asks the adapter how many of the 3
     * columns each item takes and caches span indices. The header gets mList and the footer an
     * empty string.
     */
    private void initRecyclerView() {
        mAdapter = new KMHAddBookAdapter(mRecyclerViewEmpty);
        mAdapter.setOnAddBookListener(this);
        mAdapter.setFooter("");
        mAdapter.setHeader(mList);
        GridLayoutManagerFix linearLayoutManagerFix = new GridLayoutManagerFix(context, 3);
        mRecyclerViewEmpty.setLayoutManager(linearLayoutManagerFix);
        CanSpanSizeLookup spanSizeLookup = new CanSpanSizeLookup(mAdapter, 3);
        spanSizeLookup.setSpanIndexCacheEnabled(true);
        linearLayoutManagerFix.setSpanSizeLookup(spanSizeLookup);
        mRecyclerViewEmpty.setAdapter(mAdapter);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent bus) {
        String action = bus.getAction();
        // Actions other than these two cases change nothing.
        switch (action) {
            case "ACTION_ADD_COMIC_2_BOOK_MENU":
                PhoneHelper.getInstance().show(getString(R.string.has_add_2_book));
                List<BookComicInfoBean> otherList = UncheckedUtil.cast(bus.getSerializableExtra(BookComicInfoBean.class.getSimpleName()));
                // Comics added from another screen may already be in the list. Going through a
                // LinkedHashSet drops duplicates by the bean's equals and hashCode and keeps the
                // order in which comics were added.
                mList.addAll(otherList);

                Set<BookComicInfoBean> bookComicInfoBeanSet = new LinkedHashSet<>(mList);
                mList.clear();
                Iterator<BookComicInfoBean> iterator = bookComicInfoBeanSet.iterator();
                while (iterator.hasNext() ){
                    BookComicInfoBean bean = iterator.next();
                    mList.add(bean);
                }

                // List and header are both reset from the same mList after every change, so the
                // grid and the header stay in step.
                mAdapter.setList(mList);
                mAdapter.setHeader(mList);
                break;
            case "ACTION_DELETE_HAS_ADD_COMIC":
                BookComicInfoBean bookComicInfoBean = UncheckedUtil.cast(bus.getSerializableExtra(BookComicInfoBean.class.getSimpleName()));
                // Removes the first element equal to the sent bean; if nothing matches, the list
                // is unchanged but the adapter is still refreshed.
                mList.remove(bookComicInfoBean);
                mAdapter.setList(mList);
                mAdapter.setHeader(mList);
                break;
        }

    }


    @OnClick({R.id.iv_back, R.id.tv_publish})
    @Override
    public void onClick(View v) {
        // Ids arrive from three places: the back and publish views bound by annotation, the
        // adapter's add tiles and the buttons of the add-comic dialog.
        switch (v.getId()) {
            case R.id.iv_back:
                giveUpPublish();
                break;
            case R.id.tv_publish:
                try {
                    // The name field sits in the adapter's header; if reading it throws, the
                    // exception is only logged and the publish button stays enabled.
                    String bookName = mAdapter.getEtBookName().getText().toString().trim();
                    if (TextUtils.isEmpty(bookName)) {
                        PhoneHelper.getInstance().show(getString(R.string.book_name_hint));
                        return;
                    }

                    // Disabled to stop repeat posts; publish turns it back on after every outcome
                    // except a failure that arrives once the activity is finishing.
                    mTvPublish.setEnabled(false);
                    publish(bookName);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ll_add_comic:
            case R.id.tv_add_comic:
                // 100 is the cap. With 100 comics already listed a notice is shown and the dialog
                // stays closed; with 99 the dialog opens.
                if (mList.size() >= 100) {
                    PhoneHelper.getInstance().show(R.string.max_comic_in_book);
                } else {
                    initAddComic();
                }
                break;
            case R.id.tv_add_from_subscriber:
                // Hands the current list to the picker screen, then closes the dialog that offered
                // the choice.
                KMHSubscriberAddActivity.startActivity(this,mList);
                mAddComicDialog.dismiss();
                break;
            case R.id.tv_add_from_search:
                BookInputActivity.startActivity(this, 1, mList);
                mAddComicDialog.dismiss();
                break;
            // Same 100-comic cap as the add tiles above.
            case R.id.tv_add:
                if (mList.size() >= 100) {
                    PhoneHelper.getInstance().show(R.string.max_comic_in_book);
                } else {
                    initAddComic();
                }
                break;
        }
    }

    /**
     * 添加漫画
     */
    private void initAddComic() {
        if (mAddComicDialog == null) {
            mAddComicDialog = new KMHAddComicDialog(this);
        }
        // The listener is set again on every call, including when the dialog is reused.
        mAddComicDialog.setAddOnclick(this);
        mAddComicDialog.showManager();
    }

    /**
     * 发表
     */
    private void publish(final String bookName) {
        // Without a logged-in user nothing is sent: the button is re-enabled and no message is
        // shown.
        final UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null) {
            mTvPublish.setEnabled(true);
            return;
        }

        showProgressDialog(); //网络请求进度框
        // Posts the user's type, openid and id, the trimmed title and the joined comic ids; the
        // request is tagged with this activity.
        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("book_create"))
                .add("type", userBean.type)
                .add("openid", userBean.openid)
                .add("myuid", Utils.getUserId(userBean))
                .add("book_title", bookName)
                .add("comic_id_list", joinComicIds())
                .setTag(context)
                .setCacheType(0)
                .post()
                .setCallBack(new CanSimpleCallBack() {

                    @Override
                    public void onResponse(Object o) {
                        // The dialog and button are restored before the result is checked, so they
                        // recover even when the response gives no ResultBean.
                        ResultBean ret = Utils.getResultBean(o);
                        cancelProgressDialog();
                        mTvPublish.setEnabled(true);

                        // Status 0 means success; any other status shows the server's msg, and a
                        // null result shows nothing.
                        if (ret != null && ret.status == 0) {
                            EventBus.getDefault().post(new Intent("ACTION_PUBLISH_SUCCESS_REFRESH_LIST"));
                            executeTaskCreateBookMenu(userBean);

                            // The success toast and finish come 500 ms after the response rather
                            // than at once.
                            mTimerUtil.timer(500L, new RxTimerUtil.IRxNext() {
                                @Override
                                public void doNext(long number) {
                                    PhoneHelper.getInstance().show(getString(R.string.create_book_success));
                                    Utils.finish(KMHCreateBookActivity.this);
                                }
                            });
                        } else if (ret != null) {
                            PhoneHelper.getInstance().show(ret.msg);
                        }
                    }

                    @Override
                    public void onFailure(int i, int i1, String errorMsg) {
                        super.onFailure(i, i1, errorMsg);
                        // Once the activity is finishing, the dialog and button are left as they
                        // are and no toast is shown.
                        if (context == null || context.isFinishing()) {
                            return;
                        }

                        cancelProgressDialog();
                        mTvPublish.setEnabled(true);
                        PhoneHelper.getInstance().show(R.string.msg_network_error);
                    }
                });

    }


    /**
     * Joins comic_id values with commas and no trailing comma. For example, ids 7, 12 and 30 give
     * "7,12,30", a single id gives just that id, and an empty list gives an empty string.
     */
    private String joinComicIds() {
        StringBuilder builder = new StringBuilder();
        int length = mList.size();
        for (int i = 0; i < length; i++) {
            builder.append((mList.size() - 1 == i) ? mList.get(i).comic_id : mList.get(i).comic_id + ",");
        }
        return builder.toString();
    }


    /**
     * Hides the keyboard, then asks only when something would be lost: at least one comic or a
     * non-blank name. Confirm finishes the activity, cancel just closes the dialog, and with
     * nothing entered it finishes at once. Any exception is logged and the activity stays open.
     */
    private void giveUpPublish() {
        try {
            EditText mEtBookName = mAdapter.getEtBookName();
            if (mEtBookName != null) {
                hideKeyBoard(mEtBookName);
            }
            if ((mList != null && mList.size() > 0) || ((mEtBookName != null) &&!TextUtils.isEmpty(mEtBookName.getText().toString().trim()))) {
                new CustomDialog.Builder(context)
                        .setMessage(R.string.kmh_give_up_create_tip_up)
                        .setMessageTextBold(true)
                        .setPositiveButton(R.string.opr_confirm, true, new CanDialogInterface.OnClickListener() {
                            @Override
                            public void onClick(CanBaseDialog dialog, int which, CharSequence text, boolean[] isChecks) {
                                Utils.finish(context);
                            }
                        })
                        .setPositiveButtonTextBold(true)
                        .setPositiveButtonTextColor(getResources().getColor(R.color.colorBlack3))
                        .setNegativeButton(R.string.opr_cancel, true, null)
                        .setNegativeButtonTextColor(getResources().getColor(R.color.colorBlack3))
                        .show();
            } else {
                Utils.finish(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showProgressDialog() {
        // Does nothing once the activity is finishing; otherwise any visible dialog is closed
        // first, so the field tracks only one.
        if (context == null || context.isFinishing()) {
            return;
        }

        try {
            cancelProgressDialog();
            dialog = new CanDialog.Builder(context).setProgress(getString(R.string.msg_trying_loading)).show();
            dialog.setOnKeyListener(new CanDialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(CanBaseDialog dialog, int keyCode, KeyEvent event) {
                    // Returning false leaves every key event unconsumed by this listener.
                    return false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void cancelProgressDialog() {
        if (context == null || context.isFinishing()) {
            return;
        }
        // The reference is cleared only after a dialog that was showing has been dismissed.
        if (dialog != null) {
            if (dialog.isShow()) {
                dialog.dismiss();
                dialog = null;
            }
        }
    }

    /**
     * The system back key takes the same confirmation path as the back icon.
     */
    @Override
    public void onBackPressed() {
        giveUpPublish();
    }

    /**
     * 上一个页面是 BaseActivity 时，标记创建书单任务已执行（只执行一次）
     */
    private void executeTaskCreateBookMenu(UserBean userBean) {
        if (isExecuteTask) {
            return;
        }
        // Only when the activity second from the top, as reported by the app callback, is a
        // BaseActivity is the flag set; otherwise a later success can try again.
        Activity secondActivity = App.getInstance().getAppCallBack().getTopSecondActivity();
        if (secondActivity != null && secondActivity instanceof BaseActivity) {
            isExecuteTask = true;
        }
    }
}
