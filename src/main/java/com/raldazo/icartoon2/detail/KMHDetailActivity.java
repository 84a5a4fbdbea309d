/*
 * Specializes the shared comic detail screen with its own layout and adapter, and with hooks that
 * fill this layout's title, newest-chapter label, read button and collect toggle. Downloading goes
 * to one KMHDetailDownLoadUpHelper created in initDownLoad. Each purchase and VIP callback is
 * forwarded to that helper and does nothing while it is null. The four bottom-bar buttons are
 * dispatched in onClick, while the download-all button is caught in click before the base handler.
 * The helper is torn down in onDestroy before the base class.
 */
package com.raldazo.icartoon2.detail;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.model.ComicBean;
import com.raldazo.icartoon.model.DetailReBean;
import com.raldazo.icartoon.ui.adapter.DetailAdapter;
import com.raldazo.icartoon.ui.detail.DetailActivity;
import com.raldazo.icartoon2.R;
import com.raldazo.icartoon2.adapter.KMHDetailUpAdapter;
import com.raldazo.icartoon2.detail.DetailHeaper.KMHDetailCatalogDialog;
import com.raldazo.icartoon2.detail.DetailHeaper.KMHDetailDownLoadUpHelper;

/**
 * 漫画详情页 (kmh)：the data, chapter list, collection, reading and comments come from
 * DetailActivity; this page has its own layout with a bottom bar (collect, share, more, read),
 * downloads through KMHDetailDownLoadUpHelper and picks chapters in KMHDetailCatalogDialog.
 */
public class KMHDetailActivity extends DetailActivity {

    /**
     * These views are used without null checks in setComicView, setReadText and setCollectView, so
     * they must be bound before those hooks run.
     */
    ImageView ivCollectNew;
    TextView tvCollectNew;
    LinearLayout llCollectNew;
    LinearLayout llShareNew;
    LinearLayout llMoreNew;
    TextView tvChapterNew;
    RelativeLayout llReadNew;
    TextView tvReadNew;
    TextView tvComicTitle;
    View rootView;
    View llBottomCollectRead;
    SimpleDraweeView mSdCountdown;
    TextView tvCountdown;
    FrameLayout flCountdown;

    /**
     * Null until initDownLoad runs; every method that delegates to it checks for null first, so
     * calls that come earlier are dropped.
     */
    private KMHDetailDownLoadUpHelper downLoadUpHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.kmh_activity_detail;
    }

    @Override
    protected DetailAdapter createAdapter(RecyclerView recyclerView) {
        return new KMHDetailUpAdapter(recyclerView);
    }

    @Override
    protected void initDownLoad() {
        // startService is called after setView and setAdapter, so the label, refresh view and
        // adapter are attached before the service starts.
        downLoadUpHelper = new KMHDetailDownLoadUpHelper(this, comicId);
        downLoadUpHelper.setView(tvDowningComic, null, refresh);
        // This cast only works because createAdapter returns a KMHDetailUpAdapter; returning
        // another adapter type there would make it throw ClassCastException.
        downLoadUpHelper.setAdapter((KMHDetailUpAdapter) adapter);
        downLoadUpHelper.startService();
    }

    @Override
    protected void setDownLoadComicBean(ComicBean comicBean) {
        // If initDownLoad has not run yet, the bean is dropped rather than kept for later.
        if (downLoadUpHelper != null) {
            downLoadUpHelper.setComicBean(comicBean);
        }
    }

    @Override
    protected void setComicView(ComicBean bean, DetailReBean reBean) {
        toolBar.setTextCenter(bean.comic_name);
        tvComicTitle.setText(bean.comic_name);
        if (loading_tv_name != null) {
            loading_tv_name.setText(bean.comic_name);
        }
        // Only element 0 of comic_chapter is shown; a null or empty list clears the label so no
        // stale name from an earlier bind remains.
        if (bean.comic_chapter != null && !bean.comic_chapter.isEmpty()) {
            tvChapterNew.setText(bean.comic_chapter.get(0).chapter_name);
        } else {
            tvChapterNew.setText("");
        }
        // The countdown block is hidden on every bind of the comic.
        flCountdown.setVisibility(View.GONE);
        setReadText();
    }

    @Override
    protected void setReadText() {
        // A null or empty last-read record for this comic gives "start reading"; any stored value
        // switches the label to "continue reading".
        tvReadNew.setText(TextUtils.isEmpty(detailDBHelper.getLastRead(comicId)) ? R.string.detail_start_read : R.string.detail_continue_read);
    }

    @Override
    protected void setCollectView(boolean isCollect) {
        // The base view is updated first; then the icon's selected state picks its drawable, and
        // the label switches between collected and collect.
        super.setCollectView(isCollect);
        ivCollectNew.setSelected(isCollect);
        tvCollectNew.setText(isCollect ? R.string.msg_collected : R.string.msg_collection);
    }

    @Override
    public void click(View v) {
        // The download-all button is handled here and returns early, so the base click never sees
        // it; every other id goes on to the base handler.
        if (v.getId() == R.id.tv_download_all) {
            sendUmengOnEvent(getString(R.string.opr_download), v);
            startManageDownLoad();
            return;
        }
        super.click(v);
    }

    /**
     * Handles the four bottom-bar buttons, each reporting an event with its label first; any other
     * id falls through the switch and does nothing.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_collect_new:
                sendUmengOnEvent(getString(R.string.msg_collection), v);
                if (detailSupportHelper != null) {
                    detailSupportHelper.collectionComic(v);
                }
                break;
            case R.id.ll_share_new:
                sendUmengOnEvent(getString(R.string.opr_share), v);
                // Sharing also needs the loaded comic, so it is skipped until mComicBean is set.
                if (detailSupportHelper != null && mComicBean != null) {
                    detailSupportHelper.showShareDialog();
                }
                break;
            case R.id.ll_more_new:
                sendUmengOnEvent(getString(R.string.word_more), v);
                if (detailSupportHelper != null) {
                    detailSupportHelper.initBookMenuDialogKMH(v);
                }
                break;
            case R.id.ll_read_new:
                sendUmengOnEvent(getString(R.string.detail_start_read), v);
                readComic(v);
                break;
        }
    }

    /**
     * The catalog dialog opens in download mode and reports queued chapters to the helper.
     */
    @Override
    protected void startManageDownLoad() {
        // Nothing opens until the comic is loaded and the helper exists.
        if (mComicBean == null || downLoadUpHelper == null) {
            return;
        }
        KMHDetailCatalogDialog catalogDialog = new KMHDetailCatalogDialog(this, true);
        catalogDialog.setData(mComicBean);
        // The helper is linked to the dialog before show, so it is wired up by the time the user
        // first picks chapters.
        downLoadUpHelper.setManagerDownload(catalogDialog);
        catalogDialog.show();
    }

    /**
     * The comic's background colour, passed on to the author page.
     */
    public String getBackGround() {
        // Returns null while the comic is not loaded.
        return mComicBean == null ? null : mComicBean.background_color;
    }

    /**
     * Called by the download helper when a whole comic finished: the status bar is drawn again.
     */
    public void setStatusBar() {
        // SYSTEM_UI_FLAG_VISIBLE clears any hide or fullscreen flags set on the decor view.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }

    @Override
    protected void onDestroy() {
        // The helper is released before super.onDestroy, while the activity is still intact.
        if (downLoadUpHelper != null) {
            downLoadUpHelper.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void isVipDownComicAction() {
        if (downLoadUpHelper != null) {
            downLoadUpHelper.isVipDownComicAction();
        }
    }

    @Override
    public void buyAllChapterComplete(boolean isAllBuy, boolean isFast) {
        if (downLoadUpHelper != null) {
            downLoadUpHelper.buyAllChapterComplete(isAllBuy, isFast);
        }
    }

    @Override
    public void buyDiscountPackChapters(int price, boolean isFast) {
        if (downLoadUpHelper != null) {
            downLoadUpHelper.buyDiscountPackChapters(price, isFast);
        }
    }

    @Override
    public void go2BuyChapter(int bookShelf_id, int hasChapterId) {
        if (downLoadUpHelper != null) {
            downLoadUpHelper.go2BuyChapter(bookShelf_id, hasChapterId);
        }
    }

    @Override
    public void go2BuyChapter(int bookShelf_id, int hasChapterId, int price, int position, boolean isDownBtn) {
        if (downLoadUpHelper != null) {
            downLoadUpHelper.go2BuyChapter(bookShelf_id, hasChapterId, price, position, isDownBtn);
        }
    }

    @Override
    public void go2FCouponBuyChapter(long chapterId, boolean isfClickPay) {
        if (downLoadUpHelper != null) {
            // The coupon purchase uses the eight-argument go2BuyChapter with zero ids, a null
            // argument and fixed values; only the chapter id and the click flag come from the
            // caller.
            downLoadUpHelper.go2BuyChapter(0, 0, 10, 0, null, true, isfClickPay, chapterId);
        }
    }
}
