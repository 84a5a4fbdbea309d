/*
 * Bottom sheet in the reader that lists the current comic's bookmarks, with a button to bookmark
 * the current place and a delete action on each item. It must be built from a ReadActivity, which
 * supplies the bookmark helper, the comic id, scroll control and navigation bar handling. Each
 * show hides the empty guide and reloads the list. It either asks the helper to sync and waits for
 * its callback, or queries stored bookmarks on a thread pool. A delete goes through a confirmation
 * dialog and removes the item from the adapter only when the helper reports success.
 */
package com.raldazo.icartoon.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.candialog.BaseBottomSheetDialog;
import com.canyinghao.candialog.CanBaseDialog;
import com.canyinghao.candialog.CanDialogInterface;
import com.canyinghao.canokhttp.threadpool.FutureListener;
import com.canyinghao.canokhttp.threadpool.Job;
import com.canyinghao.canokhttp.threadpool.ThreadPool;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.db.BookMarkBean;
import com.raldazo.icartoon.ui.adapter.ReadBookMarkAdapter;
import com.raldazo.icartoon.ui.read.ReadActivity;
import com.raldazo.icartoon.ui.read.helper.ReadBookMarkHelper;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.utils.screen.AutoLayoutConifg;

import java.util.List;

public class ReadBookMarkSheetDialog extends BaseBottomSheetDialog implements ReadBookMarkAdapter.onClickBookMarkListener {
    /**
     * Set at construction and chooses which branch getData takes.
     */
    private boolean isSync = false;
    private ReadActivity activity;
    private View view;
    @BindView(R.id.iv_add_book_mark)
    ImageView ivAddBookMark;
    @BindView(R.id.rl_add_bookmark_guide)
    RelativeLayout rlAddBookmarkGuide;
    @BindView(R.id.recycler_bookmark)
    RecyclerViewEmpty recyclerBookmark;
    private ReadBookMarkAdapter bookMarkAdapter;

    /**
     * The cast below throws ClassCastException unless the context is a ReadActivity.
     */
    public ReadBookMarkSheetDialog(Context context, boolean isSync) {
        super(context, R.style.sheetDialog_Full);
        this.isSync = isSync;
        activity = (ReadActivity) context;
        view = LayoutInflater.from(context).inflate(R.layout.view_read_book_mark, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        // Restores the reader's navigation bar after the sheet closes, unless the activity is
        // already finishing.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (activity != null && !activity.isFinishing()) {
                    activity.setNavigationBar();
                }
            }
        });
        recyclerBookmark.setLayoutManager(new LinearLayoutManagerFix(context));
        bookMarkAdapter = new ReadBookMarkAdapter(recyclerBookmark, activity);
        bookMarkAdapter.setItemListener(this);
        recyclerBookmark.setAdapter(bookMarkAdapter);
        bookMarkAdapter.setItemListener(this);
    }

    public void getData() {
        if (!isSync) {
            // The callback is registered before syncingUpData starts so its result is delivered
            // here. Null or empty data shows the add-bookmark guide, whether or not isSuccess is
            // set.
            activity.getBookMarkHelper().setOnSyncBookMarkDataCallback(new ReadBookMarkHelper.OnSyncBookMarkDataCallback() {
                @Override
                public void onCallback(List<BookMarkBean> data, boolean isSuccess) {
                    if (data != null && !data.isEmpty()) {
                        bookMarkAdapter.setList(data);
                    } else {
                        rlAddBookmarkGuide.setVisibility(View.VISIBLE);
                    }
                }
            });
            activity.getBookMarkHelper().syncingUpData();
        } else {
            // Queries bookmarks for the current comic_id off the calling thread. The done handler
            // checks the activity again before touching views, because it may finish during the
            // query.
            ThreadPool.getInstance().submit(new Job<List<BookMarkBean>>() {
                @Override
                public List<BookMarkBean> run() {
                    return activity.getBookMarkHelper().QueryBookmarks(activity.getComicBean().comic_id);
                }
            }, new FutureListener<List<BookMarkBean>>() {
                @Override
                public void onFutureDone(List<BookMarkBean> bookMarkBeans) {
                    if (activity != null && !activity.isFinishing()) {
                        if (bookMarkBeans != null && !bookMarkBeans.isEmpty()) {
                            bookMarkAdapter.setList(bookMarkBeans);
                        } else {
                            rlAddBookmarkGuide.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        }
    }

    /**
     * The guide is hidden before each reload so a result that has bookmarks does not leave an
     * earlier guide on screen.
     */
    @Override
    public void show() {
        if (rlAddBookmarkGuide != null) {
            rlAddBookmarkGuide.setVisibility(View.GONE);
        }
        getData();
        try {
            // The content's parent is the sheet container. A transparent background, the collapsed
            // state and a peek height equal to the screen height make the collapsed sheet open at
            // full height. Any error here is swallowed so the sheet still shows.
            View parent = (View) view.getParent();
            if (parent != null) {
                parent.setBackgroundResource(R.color.colorTransparent);
                BottomSheetBehavior behavior = BottomSheetBehavior.from(parent);
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);//设置状态
                behavior.setPeekHeight(AutoLayoutConifg.getInstance().getScreenHeight());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        super.show();
    }

    /**
     * Both targets stop reader scrolling and close the sheet. Only the add button logs an event,
     * blocks repeat clicks through Utils.noMultiClick and saves the current bookmark, while
     * view_tr just closes.
     */
    @OnClick({R.id.iv_add_book_mark, R.id.view_tr})
    public void onViewClicked(View view) {
        if (activity != null && !activity.isFinishing()) {
            activity.stopScroll();
        }
        if (view.getId() == R.id.iv_add_book_mark) {
            activity.sendUmengOnEvent("添加书签", view);
            Utils.noMultiClick(view);
            activity.saveCurrentBookMark();
        } else if (view.getId() == R.id.view_tr) {

        }
        dismiss();
    }

    /**
     * A delete closes the sheet first and then asks for confirmation. On success the item leaves
     * the adapter and a toast appears. On failure the list is left as it was, with no message. A
     * tap on root_view only stops scrolling and closes the sheet.
     */
    @Override
    public void onClickBookMark(int position, final BookMarkBean bookMarkBean, View view) {
        int id = view.getId();
        if (id == R.id.iv_del_book_mark) {
            // Skipped when the activity is gone or finishing or has no bookmark helper, because
            // the delete depends on all three.
            if (activity == null || activity.isFinishing() || activity.getBookMarkHelper() == null) {
                return;
            }
            activity.stopScroll();
            dismiss();
            new CustomDialog.Builder(activity)
                    .setImage(R.mipmap.pic_dialog_cartoon3)
                    .setMessage(R.string.dialog_book_mark_del_title)
                    .setPositiveButton(R.string.dialog_book_mark_del_confirm, true, new CanDialogInterface.OnClickListener() {
                        @Override
                        public void onClick(CanBaseDialog dialog, int whichButton, CharSequence text, boolean[] isCheck) {
                            activity.getBookMarkHelper().deleteItem(bookMarkBean, new ReadBookMarkHelper.OnSyncBookMarkDataCallback() {
                                @Override
                                public void onCallback(List<BookMarkBean> data, boolean isSuccess) {
                                    if (isSuccess) {
                                        bookMarkAdapter.removeItem(bookMarkBean);
                                        PhoneHelper.getInstance().show(R.string.dialog_book_mark_del_success);
                                    }
                                }
                            });
                        }
                    }).setNegativeButton(R.string.dialog_book_mark_del_cancel, true, null).show();
        } else if (id == R.id.root_view) {
            activity.stopScroll();
            dismiss();
        }
    }
}
