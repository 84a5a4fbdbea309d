/*
 * Bottom-sheet dialog in the reader that shows the current comic's chapters in a four-column grid.
 * The constructor draws a shadowed background that depends on orientation and builds the grid and
 * its adapter around the current chapter id. It then feeds the adapter a single tab that wraps all
 * of the comic's chapters. show() makes the container transparent and sets a peek height chosen by
 * orientation, and closing the sheet restores the activity's navigation bar.
 */
package com.raldazo.icartoon.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.canadapter.CanSpanSizeLookup;
import com.canyinghao.candialog.BaseBottomSheetDialog;
import com.canyinghao.caneffect.CanShadowDrawable;
import com.canyinghao.canrecyclerview.CanItemDecoration;
import com.canyinghao.canrecyclerview.GridLayoutManagerFix;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.ChapterListItemBean;
import com.raldazo.icartoon.model.ComicBean;
import com.raldazo.icartoon.model.ComicChapterBean;
import com.raldazo.icartoon.ui.adapter.ReadChapterAdapter;
import com.raldazo.icartoon.ui.read.ReadActivity;
import com.raldazo.icartoon.utils.screen.AutoLayoutConifg;

import java.util.ArrayList;
import java.util.List;

public class KMHReadChapterSheetDialog extends BaseBottomSheetDialog {
    @BindView(R.id.recycler)
    RecyclerView recycler;
    private ReadActivity activity;

    @BindView(R.id.view_tr)
    View view_tr;

    View view;

    /**
     * The context must be a ReadActivity because it is cast directly. chapter_id goes to the
     * adapter, and comicBean supplies both the chapter list and the status label.
     */
    public KMHReadChapterSheetDialog(Context context, ComicBean comicBean, String chapter_id) {
        super(context, R.style.sheetDialog_Full);
        this.activity = (ReadActivity) context;
        view = LayoutInflater.from(context).inflate(R.layout.kmh_view_read_chapter, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        // Portrait offsets the shadow toward the top with corners(3); landscape offsets it toward
        // the left with corners(5).
        if (activity.isPortrait()) {
            CanShadowDrawable.Builder.on(recycler)
                    .radius(PhoneHelper.getInstance().dp2Px(10.0F))
                    .corners(3)
                    .shadowColor(Color.parseColor("#33000000"))
                    .bgColor(App.getInstance().getResources().getColor(R.color.themeWhite))
                    .shadowRange(PhoneHelper.getInstance().dp2Px(2.0F))
                    .offsetTop(PhoneHelper.getInstance().dp2Px(2.0F))
                    .create();
        } else {
            CanShadowDrawable.Builder.on(recycler)
                    .radius(PhoneHelper.getInstance().dp2Px(10.0F))
                    .shadowColor(Color.parseColor("#33000000"))
                    .corners(5)
                    .bgColor(App.getInstance().getResources().getColor(R.color.themeWhite))
                    .shadowRange(PhoneHelper.getInstance().dp2Px(2.0F))
                    .offsetLeft(PhoneHelper.getInstance().dp2Px(2.0F))
                    .create();
        }
        // Everything from here on sits in one try, so an exception is only logged and skips the
        // remaining steps. For example, a null comicBean fails when comic_chapter is read, after
        // the dismiss listener is set but before the view_tr handler is attached.
        try {
            GridLayoutManager gridLayoutManager = new GridLayoutManagerFix(context, 4);
            final ReadChapterAdapter adapter = new ReadChapterAdapter(recycler);
            adapter.setChapter_id(chapter_id);
            adapter.setComicBean(comicBean);
            adapter.setSheetDialog(this);
            // The lookup is given the same span count of 4 as the grid manager, and the two must
            // agree for item spans to fit the rows. Caching span indexes saves recomputing them on
            // every layout.
            CanSpanSizeLookup spanSizeLookup = new CanSpanSizeLookup(adapter, 4);
            spanSizeLookup.setSpanIndexCacheEnabled(true);
            gridLayoutManager.setSpanSizeLookup(spanSizeLookup);
            recycler.setLayoutManager(gridLayoutManager);
            recycler.setPadding(PhoneHelper.getInstance().dp2Px(7.0F), 0, PhoneHelper.getInstance().dp2Px(7.0F), 0);
            recycler.setHasFixedSize(true);
            recycler.setAdapter(adapter);
            // Adds 17dp of spacing between items, with no header handling, on top of the 7dp side
            // padding set above.
            recycler.addItemDecoration(new CanItemDecoration()
                    .setIsHeader(false)
                    .setHeight(PhoneHelper.getInstance().dp2Px(17.0F))
            );
            recycler.setNestedScrollingEnabled(true);
            setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    if (activity != null && !activity.isFinishing()) {
                        activity.setNavigationBar();
                    }
                }
            });
            // tabList stays null when the comic has no chapter list, and the adapter is then left
            // without data. The single tab wraps all chapters and is labelled by comic_status: 1
            // gives the serializing label, and any other value gives the completed one.
            List<ComicChapterBean> tabList = null;
            if (comicBean.comic_chapter != null) {
                tabList = new ArrayList<>();
                ComicChapterBean chapterBean = new ComicChapterBean();
                chapterBean.chapter_list = comicBean.comic_chapter;
                chapterBean.chapter_type = comicBean.comic_status == 1 ? "连载中" : "已完结";
                tabList.add(chapterBean);
            }
            // listOrdinary holds one copied chapter list per tab, so its index 0 pairs with the
            // single tab. The adapter then resets its state, takes both lists, and has its
            // ascending flag turned off.
            List<List<ChapterListItemBean>> listOrdinary = new ArrayList<>();
            if (tabList != null && !tabList.isEmpty()) {
                List<ChapterListItemBean> ordinaryObj = new ArrayList<>();
                ordinaryObj.addAll(comicBean.comic_chapter);
                listOrdinary.add(ordinaryObj);
                adapter.resetStatus();
                adapter.setList(tabList, listOrdinary);
                adapter.setAsc(false);
                adapter.changeOrder(false);
            }
            view_tr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show() {
        // In portrait the peek height is a third of the screen height, so a 1920px screen gives
        // 640px; in landscape it is the full screen width. Any failure is only logged, and the
        // sheet still opens.
        try {
            View parent = (View) view.getParent();
            if (parent != null) {
                parent.setBackgroundResource(R.color.colorTransparent);
                BottomSheetBehavior behavior = BottomSheetBehavior.from(parent);
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                behavior.setPeekHeight(activity.isPortrait() ? (AutoLayoutConifg.getInstance().getScreenHeight() / 3) : AutoLayoutConifg.getInstance().getScreenWidth());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        super.show();
    }
}
