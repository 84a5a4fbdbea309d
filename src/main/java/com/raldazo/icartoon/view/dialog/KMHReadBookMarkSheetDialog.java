/*
 * Bottom-sheet dialog in the reader that lists the current comic's bookmarks and lets the user add
 * or delete one. The constructor inflates the layout, binds the views, wires the adapter and draws
 * a shadowed background that depends on orientation. show() loads the list through getData() and
 * then opens the sheet at full screen height. Loading either waits for a sync callback from the
 * activity's bookmark helper or queries stored bookmarks on a pool thread. Deletions go through
 * the same helper, and closing the sheet restores the activity's navigation bar.
 */
package com.raldazo.icartoon.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.candialog.BaseBottomSheetDialog;
import com.canyinghao.caneffect.CanShadowDrawable;
import com.canyinghao.canokhttp.threadpool.FutureListener;
import com.canyinghao.canokhttp.threadpool.Job;
import com.canyinghao.canokhttp.threadpool.ThreadPool;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.ReadBean;
import com.raldazo.icartoon.model.db.BookMarkBean;
import com.raldazo.icartoon.ui.adapter.ReadBookMarkAdapter;
import com.raldazo.icartoon.ui.read.ReadActivity;
import com.raldazo.icartoon.ui.read.helper.ReadBookMarkHelper;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.utils.screen.AutoLayoutConifg;

import java.util.List;

public class KMHReadBookMarkSheetDialog extends BaseBottomSheetDialog implements ReadBookMarkAdapter.onClickBookMarkListener {

    @BindView(R.id.iv_add_book_mark)
    View ivAddBookMark;
    @BindView(R.id.recycler_bookmark)
    RecyclerViewEmpty recyclerBookmark;
    @BindView(R.id.ll_content)
    View ll_content;
    private ReadActivity activity;
    private ReadBookMarkAdapter bookMarkAdapter;
    private View view;
    /**
     * Chooses the loading path in getData(): false waits for a sync through the bookmark helper,
     * true reads the stored bookmarks directly.
     */
    private boolean isSync = false;


    public KMHReadBookMarkSheetDialog(Context context, boolean syncData) {
        super(context, R.style.sheetDialog_Full);
        this.isSync = syncData;
        // The context must be a ReadActivity, or this cast throws ClassCastException; all data
        // access below goes through that activity.
        this.activity = (ReadActivity) context;
        view = LayoutInflater.from(context).inflate(R.layout.kmh_view_read_book_mark, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        // Every way of closing the sheet hands control back to the reader, which re-applies its
        // navigation bar; the finishing check avoids touching an activity that is being torn down.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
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
        // Both branches share a 10dp radius and a 2dp shadow range. Portrait offsets the shadow
        // toward the top with corners(3), and landscape offsets it toward the left with
        // corners(5).
        if (activity.isPortrait()) {
            CanShadowDrawable.Builder.on(ll_content)
                    .radius(PhoneHelper.getInstance().dp2Px(10.0F))
                    .shadowColor(Color.parseColor("#33000000"))
                    .corners(3)
                    .bgColor(App.getInstance().getResources().getColor(R.color.themeWhite))
                    .shadowRange(PhoneHelper.getInstance().dp2Px(2.0F))
                    .offsetTop(PhoneHelper.getInstance().dp2Px(2.0F))
                    .create();
        } else {
            CanShadowDrawable.Builder.on(ll_content)
                    .radius(PhoneHelper.getInstance().dp2Px(10.0F))
                    .shadowColor(Color.parseColor("#33000000"))
                    .corners(5)
                    .bgColor(App.getInstance().getResources().getColor(R.color.themeWhite))
                    .shadowRange(PhoneHelper.getInstance().dp2Px(2.0F))
                    .offsetLeft(PhoneHelper.getInstance().dp2Px(2.0F))
                    .create();
        }
    }


    /**
     * 获取数据
     */
    public void getData() {
        // The callback is registered before syncingUpData() starts, so it is in place when results
        // come back. It fills the list only when a non-empty list arrives, so an empty result
        // leaves the adapter's current rows as they are.
        if (!isSync) {// 需要同步更新
            activity.getBookMarkHelper().setOnSyncBookMarkDataCallback(new ReadBookMarkHelper.OnSyncBookMarkDataCallback() {
                @Override
                public void onCallback(List<BookMarkBean> bookMarkList, boolean isSaveLocation) {
                    if (bookMarkList != null && !bookMarkList.isEmpty()) {
                        bookMarkAdapter.setList(bookMarkList);
                    }
                }
            });
            activity.getBookMarkHelper().syncingUpData();
        } else {
            // Queries the bookmarks for the current comic id on a pool thread. The result is
            // applied only while the activity is alive and the result is non-empty.
            ThreadPool.getInstance().submit(new Job<List<BookMarkBean>>() {
                @Override
                public List<BookMarkBean> run() {
                    return activity.getBookMarkHelper().QueryBookmarks(activity.getComicBean().comic_id);
                }
            }, new FutureListener<List<BookMarkBean>>() {
                @Override
                public void onFutureDone(List<BookMarkBean> data) {
                    if (activity != null && !activity.isFinishing() && data != null && !data.isEmpty()) {
                        bookMarkAdapter.setList(data);
                    }
                }
            });
        }

    }

    @Override
    public void show() {
        // Loading starts on every show, so reopening the sheet reloads the bookmarks.
        getData();
        try {
            // The content view's parent is the bottom-sheet container. Making it transparent lets
            // the rounded shadow drawable show, and a peek height equal to the screen height makes
            // the collapsed state display the whole sheet. Any failure, such as a parent with no
            // BottomSheetBehavior, is only logged, and the sheet still opens with its defaults.
            View parent = (View) view.getParent();
            if (parent != null) {
                parent.setBackgroundResource(R.color.colorTransparent);
                BottomSheetBehavior behavior = BottomSheetBehavior.from(parent);
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                behavior.setPeekHeight(AutoLayoutConifg.getInstance().getScreenHeight());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        super.show();
    }

    @Override
    public void onClickBookMark(int position, BookMarkBean data, View view) {
        int id = view.getId();
        // A delete is ignored when the activity or its helper is gone. The row is removed from the
        // adapter only when the helper's callback reports isSaveLocation true; otherwise it stays
        // in the list.
        if (id == R.id.iv_del_book_mark) {
            if (activity == null || activity.isFinishing() || activity.getBookMarkHelper() == null) {
                return;
            }
            activity.stopScroll();
            activity.getBookMarkHelper().deleteItem(data, new ReadBookMarkHelper.OnSyncBookMarkDataCallback() {
                @Override
                public void onCallback(List<BookMarkBean> bookMarkList, boolean isSaveLocation) {
                    if (isSaveLocation) {
                        bookMarkAdapter.removeItem(data);
                    }
                }
            });
        } else if (id == R.id.root_view) {
            activity.stopScroll();
            dismiss();
        }
    }

    /**
     * Handles both the add button and the view_tr area; any click that is not on the add button
     * simply closes the sheet.
     */
    @OnClick({R.id.iv_add_book_mark, R.id.view_tr})
    public void onViewClicked(final View view) {
        if (view.getId() == R.id.iv_add_book_mark) {
            if (activity != null && !activity.isFinishing()) {
                activity.stopScroll();
            }
            activity.sendUmengOnEvent("添加书签", view);
            Utils.noMultiClick(view);
            ReadBean readBean = activity.getCurrentReadBean();
            List<BookMarkBean> bookMarkList = bookMarkAdapter.getList();
            // Refuses to add a duplicate. A bookmark matches when its chapter id, turned into a
            // string, equals the current chapter_topic_id and its page equals the current item
            // position. For example, chapter_topic_id "42" with itemPosition 3 matches
            // read_chapter_id 42 with readPage 3, so a toast is shown and the method returns
            // before dismiss(), leaving the sheet open.
            if (bookMarkList != null && !bookMarkList.isEmpty()) {
                for (BookMarkBean book : bookMarkList) {
                    if (book != null && readBean != null &&
                            readBean.chapter_topic_id.equals(String.valueOf(book.read_chapter_id)) && book.readPage == readBean.itemPosition) {// 该页面已经添加过书签
                        PhoneHelper.getInstance().show("已经添加过该书签啦");
                        return;
                    }
                }
            }
            // With no match, the activity saves the current page as a bookmark, and the sheet is
            // closed below.
            activity.saveCurrentBookMark();
        }
        dismiss();

    }
}
