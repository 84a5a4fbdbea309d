/*
 * Shows the comic's chapters as a grid inside a bottom sheet over the reader. The constructor
 * builds the grid and its adapter from the ComicBean and passes in the current chapter id. All
 * chapters go into one group labelled by the comic's status, and the adapter's ordering is then
 * set through setAsc(false) and changeOrder(false). show() makes the sheet open collapsed at a
 * third of the screen height, and dismissing the sheet restores the activity's navigation bar.
 */
package com.raldazo.icartoon.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.canyinghao.canadapter.CanSpanSizeLookup;
import com.canyinghao.candialog.BaseBottomSheetDialog;
import com.canyinghao.caneffect.CanShadowDrawable;
import com.canyinghao.canrecyclerview.GridLayoutManagerFix;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.ChapterListItemBean;
import com.raldazo.icartoon.model.ComicBean;
import com.raldazo.icartoon.model.ComicChapterBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.ui.adapter.ReadChapterAdapter;
import com.raldazo.icartoon.ui.read.ReadActivity;
import com.raldazo.icartoon.utils.screen.AutoLayoutConifg;

import java.util.ArrayList;
import java.util.List;

public class ReadChapterSheetDialog extends BaseBottomSheetDialog {
    private RecyclerView recycler;
    /**
     * Set by a cast in the constructor, so the context must be a ReadActivity.
     */
    private ReadActivity activity;

    public ReadChapterSheetDialog(Context context, ComicBean comicBean, String chapter_id) {
        super(context, R.style.sheetDialog_Full);
        this.activity = (ReadActivity) context;
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // The inflated layout's root is the RecyclerView itself, and it is used directly as the
        // sheet's content.
        recycler = (RecyclerView) layoutInflater.inflate(R.layout.view_read_chapter, null);

        setContentView(recycler);
        ButterKnife.bind(this, recycler);

        // Draws a rounded white card with a soft shadow: 10 dp corners and a 2 dp shadow shifted 2
        // dp down.
        if (PlatformBean.isKmh()) {
            CanShadowDrawable.Builder.on(recycler)
                    .radius(PhoneHelper.getInstance().dp2Px(10))
                    .shadowColor(Color.parseColor("#33000000"))
                    .bgColor(Color.WHITE)
                    .shadowRange(PhoneHelper.getInstance().dp2Px(2))
                    .offsetTop(PhoneHelper.getInstance().dp2Px(2))
                    .create();
        }

        // Any failure during setup is caught and printed, and the sheet keeps whatever was set up
        // before it; if the failure comes before the dismiss listener is added, dismissing will
        // not restore the navigation bar.
        try {
            // Uses 4 columns in portrait and 7 in landscape; the same span count is given to the
            // span lookup so its sizes match the grid.
            int span = 4;
            if (!activity.isPortrait()) {
                span = 7;
            }
            GridLayoutManager gridLayoutManager = new GridLayoutManagerFix(context, span);

            ReadChapterAdapter chapterAdapter = new ReadChapterAdapter(recycler);
            chapterAdapter.setChapter_id(chapter_id);
            chapterAdapter.setComicBean(comicBean);
            chapterAdapter.setSheetDialog(this);

            CanSpanSizeLookup spanSizeLookup = new CanSpanSizeLookup(chapterAdapter, span);
            // Caching span indexes avoids recomputing them on every layout pass.
            spanSizeLookup.setSpanIndexCacheEnabled(true);
            gridLayoutManager.setSpanSizeLookup(spanSizeLookup);

            recycler.setLayoutManager(gridLayoutManager);
            recycler.setPadding(PhoneHelper.getInstance().dp2Px(7), 0, PhoneHelper.getInstance().dp2Px(7), 0);
            recycler.setHasFixedSize(true);
            recycler.setAdapter(chapterAdapter);
            recycler.setNestedScrollingEnabled(true);

            setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (activity != null && !activity.isFinishing()) {
                        activity.setNavigationBar();
                    }
                }
            });

            List<ComicChapterBean> chapterBeanList = null;
            // When comic_chapter is null, the list stays null and the adapter receives no data, so
            // the grid is empty.
            if (comicBean.comic_chapter != null) {
                chapterBeanList = new ArrayList<>();
                ComicChapterBean chapterBean = new ComicChapterBean();
                chapterBean.chapter_list = comicBean.comic_chapter;
                // A status of 1 picks one label; any other status picks the other.
                chapterBean.chapter_type = context.getString(comicBean.comic_status == 1 ? R.string.msg_comic_lianzai : R.string.msg_comic_complete);
                chapterBeanList.add(chapterBean);
            }

            List<List<ChapterListItemBean>> listList = new ArrayList<>();
            if (chapterBeanList != null && !chapterBeanList.isEmpty()) {
                List<ChapterListItemBean> list = new ArrayList<>();
                // The chapters are copied into a new list, so the adapter's group list is separate
                // from the comic's own list.
                list.addAll(comicBean.comic_chapter);

                listList.add(list);

                chapterAdapter.resetStatus();
                chapterAdapter.setList(chapterBeanList, listList);
                chapterAdapter.setAsc(false);
                chapterAdapter.changeOrder(false);
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    @Override
    public void show() {
        try {
            // setContentView in the constructor placed the recycler inside the bottom sheet
            // container, so its parent is the view the behavior attaches to.
            final View parent = (View) recycler.getParent();
            if (parent != null) {
                // The container is made transparent so that only the recycler's own background and
                // shadow show.
                parent.setBackgroundResource(R.color.colorTransparent);
                final BottomSheetBehavior behavior = BottomSheetBehavior.from(parent);
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                // Example: a screen 1920 px tall gives a peek height of 640 px.
                behavior.setPeekHeight(AutoLayoutConifg.getInstance().getScreenHeight() / 3);
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
        // super.show() still runs if configuring the behavior failed.
        super.show();


    }

}
