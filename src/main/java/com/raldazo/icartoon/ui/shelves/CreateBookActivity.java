/*
 * Lets the user create a comic book list with a name and a set of comics, then post it to the
 * server. The name field counts a weighted length as the user types. When the limit is exceeded,
 * it restores the last valid name, which is kept in preferences under "bookName". Comics arrive
 * through event-bus Intents sent by the add screens that the add dialog opens. Those events merge
 * into mComicInfoBeanList, and setBookInfo refreshes the list view and the counter. Publishing
 * sends the name and a comma-joined list of comic ids. The publish button stays disabled until the
 * request returns.
 */
package com.raldazo.icartoon.ui.shelves;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.candialog.CanBaseDialog;
import com.canyinghao.candialog.CanDialog;
import com.canyinghao.candialog.CanDialogInterface;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canrecyclerview.CanItemDecoration;
import com.canyinghao.canrecyclerview.GridLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrecyclerview.VerticalDividerItemDecoration;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.listener.TextWatcherImp;
import com.raldazo.icartoon.model.BookComicInfoBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.adapter.BookDetailAdapter;
import com.raldazo.icartoon.ui.book.BookInputActivity;
import com.raldazo.icartoon.utils.PreferenceUtil;
import com.raldazo.icartoon.utils.UncheckedUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.AddComicDialog;
import com.raldazo.icartoon.view.dialog.CreateBookGuideInDialog;
import com.raldazo.icartoon.view.dialog.CustomDialog;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

public class CreateBookActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_add_comic)
    View mLlAddComic;
    @BindView(R.id.rl_toolbar)
    RelativeLayout rlToolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_publish)
    TextView mTvPublish;
    @BindView(R.id.can_content_view)
    RecyclerViewEmpty mRecyclerViewEmpty;
    @BindView(R.id.edt_bookName)
    EditText mEdtBookName;
    @BindView(R.id.tv_add_comic)
    TextView mTvAddComic;
    @BindView(R.id.tv_book_name_length)
    TextView mTvBookNameLength;
    @BindView(R.id.tv_comic_num)
    TextView mTvComicNum;

    /**
     * Adapter for the grid; setList is called with mComicInfoBeanList after every change, so the
     * grid and setBookInfo both follow the list.
     */
    private BookDetailAdapter mBookDetailAdapter;
    /**
     * Holds the chosen comics in the order they were added, with duplicates removed; it is capped
     * at 100 when the add screens are opened and passed to them.
     */
    private List<BookComicInfoBean> mComicInfoBeanList;
    /**
     * Set once and never reset, so executeTaskCreateBookMenu takes effect at most once per
     * activity.
     */
    private boolean isExecuteTask = false;
    /**
     * Created lazily on the first add request and reused afterwards.
     */
    private AddComicDialog mAddComicDialog;

    /**
     * Runs the layout binding first, because every later step here uses the bound views.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_create_book);
        ButterKnife.bind(this);
        if (mComicInfoBeanList == null) {
            mComicInfoBeanList = new ArrayList<>();
        }
        // Starts the counter at 0, since the text watcher only reports counts once the user types.
        mTvBookNameLength.setText(getString(R.string.book_name_length, 0));
        // Clears the stored name, so the first over-long input is rolled back to an empty field
        // and not to a name typed on an earlier visit.
        PreferenceUtil.putString("bookName", "", this);
        initRecyclerView();
        // The add area stays hidden while the guide shows, and dismissing it saves the flag as
        // false, so the guide appears only until its first dismissal.
        if (SetConfigBean.getShowCreateBookGuideIn(context)) {
            mLlAddComic.setVisibility(View.INVISIBLE);
            CreateBookGuideInDialog createBookGuideInDialog = new CreateBookGuideInDialog(context);
            createBookGuideInDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    SetConfigBean.putSetCreateBookGuideIn(context, false);
                    mLlAddComic.setVisibility(View.VISIBLE);
                }
            });
            createBookGuideInDialog.show();
        }

        // Themed variant: recolors the toolbar and texts and tints the publish icon with the
        // primary color.
        if (PlatformBean.isWhiteApp()) {
            rlToolbar.setBackgroundColor(App.getInstance().getResources().getColor(R.color.themeWhite));
            tvTitle.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack3));
            mTvComicNum.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack3));
            mTvPublish.setTextColor(App.getInstance().getResources().getColor(R.color.colorPrimary));
            Drawable drawable = Utils.tintDrawable(getResources().getDrawable(R.mipmap.icon_publish),getResources().getColor(R.color.colorPrimary));
            mTvPublish.setBackgroundDrawable(drawable);
        }

        // Gives the publish button a shaped background with 5dp horizontal and 2dp vertical
        // padding, converted to pixels.
        if (PlatformBean.isMht()) {
            mTvPublish.setBackgroundResource(R.drawable.shape_complete_bg);
            int padding5px = PhoneHelper.getInstance().dp2Px(5);
            int padding2px = PhoneHelper.getInstance().dp2Px(2);
            mTvPublish.setPadding(padding5px, padding2px, padding5px, padding2px);
        }
    }

    /**
     * Three-column grid; the adapter gets the list view and the value 2, and spacing comes from
     * dimen_20.
     */
    private void initRecyclerView() {
        mBookDetailAdapter = new BookDetailAdapter(mRecyclerViewEmpty, 2);
        GridLayoutManagerFix gridLayoutManagerFix = new GridLayoutManagerFix(context, 3);
        mRecyclerViewEmpty.setLayoutManager(gridLayoutManagerFix);
        int itemSpace = (int) this.getResources().getDimension(R.dimen.dimen_20);

        CanItemDecoration decoration = new CanItemDecoration().setIsHeader(true).setHeight(itemSpace);

        VerticalDividerItemDecoration verticalDividerItemDecoration =
                new VerticalDividerItemDecoration.Builder(context)
                        .color(Color.TRANSPARENT)
                        .size(itemSpace)
                        .build();
        mRecyclerViewEmpty.addItemDecoration(decoration);
        mRecyclerViewEmpty.addItemDecoration(verticalDividerItemDecoration);
        // Left padding equal to the item gap gives the first column the same margin as the gaps
        // between columns.
        mRecyclerViewEmpty.setPadding(itemSpace, 0, 0, 0);

        mRecyclerViewEmpty.setAdapter(mBookDetailAdapter);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    /**
     * Re-checks the name after every change, with a limit of 10 on the Kmh platform and 20
     * elsewhere.
     */
    @Override
    public void initListener(Bundle saveInstanceState) {
        mEdtBookName.addTextChangedListener(new TextWatcherImp() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty or blank name makes limitNameLength's counting loop run zero times, so
                // the counter is reset here.
                if (mEdtBookName.getText().toString().trim().length() == 0) {
                    mTvBookNameLength.setText(getString(R.string.book_name_length, 0));
                }
                if (PlatformBean.isKmh()) {
                    limitNameLength("bookName", 10, mEdtBookName);
                } else {
                    limitNameLength("bookName", 20, mEdtBookName);
                }
            }
        });

    }

    /**
     * Counts the trimmed text with a weight per character, updates the counter label, and either
     * saves the text under key or restores the last saved text. Characters from space to 'z' count
     * 1; any other character counts 2, or 1 on Kmh. Example off Kmh with limit 20: "ab" plus nine
     * Chinese characters gives 2 + 18 = 20 and is saved, while a tenth gives 22 and triggers the
     * rollback.
     */
    private void limitNameLength(String key, int length, EditText editText) {
        Editable editable = editText.getText();
        String content = editable.toString().trim();
        int len = content.length();
        // The cursor position is taken before any rollback, so it can be put back afterwards.
        int selEndIndex = Selection.getSelectionEnd(editable);
        int contentLength = 0;
        for (int i = 0; i < len; i++) {
            char c = content.charAt(i);
            if (!(c >= ' ' && c <= 'z')) {
                if (PlatformBean.isKmh()) {
                    contentLength++;
                } else {
                    contentLength += 2;
                }
                mTvBookNameLength.setText(getString(R.string.book_name_length, contentLength));
                // 中文字符  
            } else {
                contentLength++;
                mTvBookNameLength.setText(getString(R.string.book_name_length, contentLength));

            }
        }
        // setText fires the text watcher again on the restored value, which recounts it and fixes
        // the label that showed the over-limit count.
        if (contentLength > length) {
            String preEditValue = PreferenceUtil.getString(key, "", this);
            editText.setText(preEditValue);
            editable = editText.getText();
            int newLen = editable.length();
            // The restored text can be shorter than where the cursor was, so the cursor is clamped
            // to its length to keep setSelection in range.
            if (selEndIndex > newLen) {
                selEndIndex = editable.length();
            }
            // 设置新光标所在的位置  
            editText.setSelection(selEndIndex);
        } else {
            // Saves the trimmed value, so a later rollback restores it without leading or trailing
            // spaces.
            PreferenceUtil.putString(key, content, this);
        }
    }

    /**
     * Receives Intents from the event bus on the main thread, so the list and views can be changed
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {
        String action = intent.getAction();
        switch (action) {
            case "ACTION_ADD_COMIC_2_BOOK_MENU":
                PhoneHelper.getInstance().show(getString(R.string.has_add_2_book));
                // The extra holds the comics to add under the bean's simple class name; after
                // appending, a comic already in the list keeps its first position.
                List<BookComicInfoBean> comicList = UncheckedUtil.cast(intent.getSerializableExtra(BookComicInfoBean.class.getSimpleName()));
                mComicInfoBeanList.addAll(comicList);
                // Duplicates are removed through a LinkedHashSet, which relies on
                // BookComicInfoBean's equals/hashCode and keeps the order the comics were added.
                Set<BookComicInfoBean> set = new LinkedHashSet<>();
                set.addAll(mComicInfoBeanList);
                mComicInfoBeanList.clear();
                for (BookComicInfoBean bookComicInfoBean : set) {
                    mComicInfoBeanList.add(bookComicInfoBean);
                }
                mBookDetailAdapter.setList(mComicInfoBeanList);
                setBookInfo();
                break;
            // remove uses equals and drops only the first matching comic.
            case "ACTION_DELETE_HAS_ADD_COMIC":
                BookComicInfoBean comicBean = UncheckedUtil.cast(intent.getSerializableExtra(BookComicInfoBean.class.getSimpleName()));
                mComicInfoBeanList.remove(comicBean);
                mBookDetailAdapter.setList(mComicInfoBeanList);
                setBookInfo();
                break;
        }
    }

    /**
     * Shows the add placeholder when the adapter is empty; otherwise it shows the grid, the add
     * button and the count, e.g. "3" for three comics.
     */
    private void setBookInfo() {
        if (mBookDetailAdapter.getItemCount() == 0) {
            mLlAddComic.setVisibility(View.VISIBLE);
            mRecyclerViewEmpty.setVisibility(View.GONE);
            mTvAddComic.setVisibility(View.GONE);
            mTvComicNum.setVisibility(View.GONE);
        } else {
            mLlAddComic.setVisibility(View.GONE);
            mRecyclerViewEmpty.setVisibility(View.VISIBLE);
            mTvAddComic.setVisibility(View.VISIBLE);
            mTvComicNum.setVisibility(View.VISIBLE);
            mTvComicNum.setText(getString(R.string.comic_number, mComicInfoBeanList.size()));
        }
    }

    /**
     * Also handles the two options inside the add dialog, because initAddComic registers this
     * activity as the dialog's click listener.
     */
    @OnClick(value = {R.id.iv_back, R.id.tv_publish, R.id.ll_add_comic, R.id.tv_add_comic})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                giveUpPublish();
                break;
            case R.id.tv_publish:
                if (TextUtils.isEmpty(mEdtBookName.getText().toString().trim())) {
                    PhoneHelper.getInstance().show(getString(R.string.book_name_hint));
                } else {
                    // Disabled before the request so repeated taps cannot post the book twice;
                    // publish and its callbacks turn it back on.
                    mTvPublish.setEnabled(false);
                    publish();
                }
                break;
            case R.id.ll_add_comic:
            case R.id.tv_add_comic:
                // Refuses to open the add dialog once 100 comics are listed.
                if (mComicInfoBeanList.size() >= 100) {
                    PhoneHelper.getInstance().show(R.string.max_comic_in_book);
                    return;
                }
                initAddComic();
                break;
            // Each option opens an add screen with the current list and closes the dialog; results
            // come back through onCanBus.
            case R.id.tv_add_from_subscriber:
                SubscriberAddActivity.startActivity(this, mComicInfoBeanList);
                mAddComicDialog.dismiss();
                break;
            case R.id.tv_add_from_search:
                BookInputActivity.startActivity(this, 1, mComicInfoBeanList);
                mAddComicDialog.dismiss();
                break;
        }
    }

    private void initAddComic() {
        if (mAddComicDialog == null) {
            mAddComicDialog = new AddComicDialog(this);
        }
        mAddComicDialog.setAddOnclick(CreateBookActivity.this);
        mAddComicDialog.showManager();
    }

    /**
     * Returns without a request when no user is logged in, turning the button back on first.
     */
    private void publish() {
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null) {
            mTvPublish.setEnabled(true);
            return;
        }
        showProgressDialog();
        // Sends type, openid, user id, the trimmed name and the comma-joined comic ids as a POST
        // with cache type 0, tagged with this context.
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("book_create"))
                .add("type", userBean.type)
                .add("openid", userBean.openid)
                .add("myuid", com.raldazo.icartoon.utils.Utils.getUserId(userBean))
                .add("book_title", mEdtBookName.getText().toString().trim())
                .add("comic_id_list", joinComicIds())
                .setTag(context).setCacheType(0).post().setCallBack(new CanSimpleCallBack() {
            @Override
            public void onResponse(Object response) {
                ResultBean resultBean = Utils.getResultBean(response);
                cancelProgressDialog();
                mTvPublish.setEnabled(true);
                // Only status 0 counts as success: it tells other screens to refresh, then
                // finishes this one. A non-zero status shows the server's message, and an
                // unparsable response shows nothing.
                if (resultBean != null && resultBean.status == 0) {
                    EventBus.getDefault().post(new Intent("ACTION_PUBLISH_SUCCESS_REFRESH_LIST"));
                    PhoneHelper.getInstance().show(getString(R.string.create_book_success));
                    executeTaskCreateBookMenu(userBean);
                    Utils.finish(CreateBookActivity.this);
                } else {
                    if (resultBean != null)
                        PhoneHelper.getInstance().show(resultBean.msg);
                }
            }

            @Override
            public void onFailure(int errorType, int errorCode, String errorMsg) {
                super.onFailure(errorType, errorCode, errorMsg);
                // Skips the UI updates when the activity is already gone or finishing.
                if (CreateBookActivity.this.context == null || CreateBookActivity.this.context.isFinishing()) {
                    return;
                }
                cancelProgressDialog();
                mTvPublish.setEnabled(true);
                PhoneHelper.getInstance().show(R.string.msg_network_error);
            }
        });
    }

    /**
     * Joins the ids with commas and no trailing separator, e.g. ids 12, 34, 56 give "12,34,56"; an
     * empty list gives "".
     */
    private String joinComicIds() {
        StringBuilder ids = new StringBuilder();
        int length = mComicInfoBeanList.size();
        for (int i = 0; i < length; i++) {
            if (i != length - 1) {
                ids.append(mComicInfoBeanList.get(i).comic_id + ",");
            } else {
                ids.append(mComicInfoBeanList.get(i).comic_id);
            }
        }
        return ids.toString();
    }

    /**
     * Same joining as joinComicIds but with '|', e.g. "12|34|56".
     */
    private String hanldComicIds() {
        StringBuilder ids = new StringBuilder();
        int length = mComicInfoBeanList.size();
        for (int i = 0; i < length; i++) {
            if (i != length - 1) {
                ids.append(mComicInfoBeanList.get(i).comic_id + "|");
            } else {
                ids.append(mComicInfoBeanList.get(i).comic_id);
            }
        }
        return ids.toString();
    }


    private void giveUpPublish() {
        // Asks before leaving; confirming finishes the activity, and the dialog can be dismissed
        // outside its buttons except on Smh.
        new CustomDialog.Builder(context)
                .setImage(R.mipmap.pic_dialog_cartoon3)
                .setMessage(R.string.give_up_create_tip)
                .setPositiveButton(R.string.opr_confirm, true, new CanDialogInterface.OnClickListener() {
                    @Override
                    public void onClick(CanBaseDialog dialog, int which, CharSequence charSequence, boolean[] isCheckBoxChecked) {
                        com.raldazo.icartoon.utils.Utils.finish(context);
                    }
                })
                .setNegativeButton(R.string.opr_cancel, true, null)
                .setCancelable(!PlatformBean.isSmh())
                .show();
    }

    /**
     * The one progress dialog currently tracked; replaced on each show and cleared on dismissal.
     */
    private CanDialog dialog;

    /**
     * Does nothing for a finishing activity, and catches exceptions, so a failed dialog only
     * prints its stack trace.
     */
    public void showProgressDialog() {
        if (context == null || context.isFinishing()) {
            return;
        }
        try {
            // Dismisses any earlier dialog first so only one is tracked at a time.
            cancelProgressDialog();
            dialog = new CanDialog.Builder(context).setProgress(getString(R.string.msg_trying_loading)).show();

            // Returning false leaves every key, including back, to the dialog's normal handling.
            dialog.setOnKeyListener(new CanDialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(CanBaseDialog dialog, int keyCode, KeyEvent event) {
                    return false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dismisses only a dialog that is showing; one that is not showing keeps its reference until
     * the next showProgressDialog.
     */
    @Override
    public void cancelProgressDialog() {
        if (context == null || context.isFinishing()) {
            return;
        }
        if (dialog != null && dialog.isShow()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Routes back through the same confirmation as the back icon instead of closing straight away.
     */
    @Override
    public void onBackPressed() {
        giveUpPublish();
    }

    /**
     * Returning true asks for event-bus delivery, which onCanBus needs to receive added or removed
     * comics.
     */
    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Sets isExecuteTask only when the second activity from the top is a BaseActivity.
     */
    private void executeTaskCreateBookMenu(UserBean userBean) {
        if (isExecuteTask) return;
        Activity activity = App.getInstance().getAppCallBack().getTopSecondActivity();
        if (activity != null && activity instanceof BaseActivity) {
            isExecuteTask = true;
        }
    }

}
