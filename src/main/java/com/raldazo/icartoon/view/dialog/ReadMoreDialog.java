/*
 * Bottom sheet menu opened from the reader screen, with actions for download, comic details, home,
 * feedback, favourite, comment, support and share. The constructor reads state from the hosting
 * ReadActivity once: the chapter list head, the current item and the favourite flag. It then
 * inflates the layout and binds views through ButterKnife, so the bound ImageView and TextView are
 * usable only after that bind call. show() stretches the sheet before displaying it, and
 * onViewClicked handles every tap by handing the work to helpers owned by the activity, then
 * dismissing the dialog.
 */
package com.raldazo.icartoon.view.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.service.DegradeService;
import com.alibaba.android.arouter.launcher.ARouter;
import com.canyinghao.candialog.BaseBottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.R2;
import com.raldazo.icartoon.model.ChapterListItemBean;
import com.raldazo.icartoon.model.ComicBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.ReadBean;
import com.raldazo.icartoon.ui.comment.NewCommentActivity;
import com.raldazo.icartoon.ui.detail.DetailActivity;
import com.raldazo.icartoon.ui.detail.DetailHelper.DetailSupportHelper;
import com.raldazo.icartoon.ui.mine.UserFeedBackNewActivity;
import com.raldazo.icartoon.ui.read.ReadActivity;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.utils.screen.AutoLayoutConifg;

/**
 * 阅读页更多
 */

public class ReadMoreDialog extends BaseBottomSheetDialog {
    /**
     * Favourite icon and label, set once in the constructor from the favourite flag.
     */
    @BindView(R2.id.iv_collect)
    ImageView ivCollect;
    @BindView(R2.id.tv_collect)
    TextView tvCollect;
    /**
     * Hosting reader activity; it supplies the current item, the favourite helper, the download
     * helper, the share controller and the analytics calls.
     */
    private ReadActivity mContext;
    private ChapterListItemBean readItemBean;
    /**
     * Element 0 of comic_chapter, treated here as the latest chapter; stays null when the list is
     * null or empty.
     */
    private ChapterListItemBean lastChapterItemBean;
    /**
     * Chapters left between the given position and the latest chapter; stays 0 when there is no
     * chapter list.
     */
    private int mLastReadPositionDesc;//距离最后一话剩余量
    private ComicBean comicBean;
    private View contentView;
    /**
     * Favourite flag read once at construction; 1 means already saved, and the same value is
     * handed to collectionByRead on the favourite tap.
     */
    private int collection;

    public ReadMoreDialog(ReadActivity context, ComicBean comicBean, int position) {
        super(context, R.style.sheetDialog_Full);
        mContext = context;
        this.comicBean = comicBean;
        if (comicBean.comic_chapter != null && comicBean.comic_chapter.size() > 0) {
            lastChapterItemBean = comicBean.comic_chapter.get(0);
            // Example: latest chapter position 120 and current position 100 give 20; the code
            // treats index 0 as the entry with the highest position.
            mLastReadPositionDesc = lastChapterItemBean.position - position;
        }
        readItemBean = mContext.getFirstItemBean();
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_read_more, null);
        setContentView(contentView);
        // Must run after setContentView and before the favourite views are touched below, since
        // ivCollect and tvCollect are null until this binds them.
        ButterKnife.bind(this, contentView);
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Restores the activity's navigation bar after the sheet closes, but skips this
                // when the activity is already finishing.
                if (mContext != null && !mContext.isFinishing()) {
                    mContext.setNavigationBar();
                }
            }
        });
        collection = mContext.getCollectionHelper().isCollection();
        // Any value other than 1 shows the not-saved icon and label.
        if (collection == 1) {
            //已收藏
            ivCollect.setImageResource(R.mipmap.icon_read_dmscs);
            tvCollect.setText(R.string.msg_collected);
        } else {
            //未收藏
            ivCollect.setImageResource(R.mipmap.icon_read_dmsc1);
            tvCollect.setText(R.string.detail_collection);
        }
    }

    @Override
    public void show() {
        try {
            // The content view's parent is the sheet container, and its BottomSheetBehavior
            // controls how far the sheet opens.
            View parentView = (View) contentView.getParent();
            if (parentView != null) {
                parentView.setBackgroundResource(R.color.colorTransparent);
                BottomSheetBehavior mBehavior = BottomSheetBehavior.from(parentView);

                mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                // A peek height equal to the screen height makes the collapsed state show the
                // whole sheet, so it opens fully without dragging.
                mBehavior.setPeekHeight(AutoLayoutConifg.getInstance().getScreenHeight());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        super.show();
    }

    /**
     * view_tr has no branch below, so tapping it only dismisses the sheet.
     */
    @OnClick({R2.id.view_tr, R2.id.ll_download, R2.id.ll_detail, R2.id.ll_main, R2.id.ll_feedback, R2.id.ll_collection, R2.id.ll_comment, R2.id.ll_call, R2.id.ll_share})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Every branch reports an analytics event first and then acts; all of them except the
        // early return in the detail branch fall through to dismiss().
        if (id == R.id.ll_download) {//下载

            mContext.sendUmengOnEvent("更多-下载",view);
            // When PlatformBean.isIym() is true, download goes through the ARouter path
            // "/iym/DegradeService" with greenChannel, which skips interceptors, and that
            // service's onLost handles the "read_down" action; otherwise the reader's download
            // helper receives the current item, the latest chapter and the remaining count.
            if(PlatformBean.isIym()){
                Postcard postcard = ARouter.getInstance().build("/iym/DegradeService").withString("action", "read_down");
                DegradeService degradeService = (DegradeService) postcard.greenChannel().navigation();
                if (degradeService != null) {
                    degradeService.onLost(mContext, postcard);
                }
            }else if(mContext.getReadDownLoadHelper()!=null){
                mContext.getReadDownLoadHelper().startManageDownLoad(readItemBean, lastChapterItemBean, mLastReadPositionDesc);
            }
        } else if (id == R.id.ll_detail) {//详情
            mContext.sendUmengOnEvent("更多-详情",view);
            // If the activity just below the reader is one of the named screens or a
            // DetailActivity, the reader only finishes to return to it rather than opening another
            // detail page; this path returns before dismiss().
            Activity activity = App.getInstance().getAppCallBack().getTopSecondActivity();
            if (activity != null) {
                String aName = activity.getLocalClassName();
                if (!TextUtils.isEmpty(aName) && (aName.endsWith("KMHDetailActivity") || aName.endsWith("MHTMainActivity")|| aName.endsWith("IYMMainActivity")|| activity instanceof DetailActivity)) {
                    Utils.finishUp(mContext);
                    return;
                }
            }
            // Otherwise a new detail page opens for this comic with source "other", and the reader
            // finishes.
            if (comicBean != null) {
                Utils.startDetailActivity(view, mContext, comicBean.comic_id, comicBean.comic_name, "other");
                Utils.finishUp(mContext);
            }
        } else if (id == R.id.ll_main) {//首页
            mContext.sendUmengOnEvent("更多-首页",view);
            App.getInstance().getAppCallBack().goToMainActivity(0);
        } else if (id == R.id.ll_feedback) {//反馈
            mContext.sendUmengOnEvent("更多-反馈",view);
            Utils.startActivity(view, mContext, new Intent(mContext, UserFeedBackNewActivity.class));
        } else if (id == R.id.ll_collection) {//收藏
            mContext.sendUmengOnEvent("更多-收藏",view);
            // Hands the helper the favourite state read at construction.
            mContext.getCollectionHelper().collectionByRead(collection, false);
        } else if (id == R.id.ll_comment) {//评论
            mContext.sendUmengOnEvent("更多-评论",view);
            // readBean is fetched at tap time, so the comment screen gets the chapter topic id and
            // name of the chapter currently shown, plus the comic id as a string and the share
            // URL.
            ReadBean readBean = mContext.getCurrentReadBean();
            NewCommentActivity.startActivity(mContext, 0L, comicBean.comic_name, 0, String.valueOf(comicBean.comic_id), String.valueOf(readBean.chapter_topic_id), readBean.chapter_name, comicBean.comic_share_url, 0);
        } else if (id == R.id.ll_call) {//打call
            mContext.sendUmengOnEvent("打call",view);
            // A fresh support helper is built on each tap; isshowdata equal to 1 becomes the
            // boolean flag, and initCollectionBean runs before showSupportDialog.
            DetailSupportHelper helper = new DetailSupportHelper(mContext,comicBean.comic_id);
            helper.setComicBean(comicBean, comicBean.isshowdata==1);
            helper.initCollectionBean();
            helper.showSupportDialog(comicBean);
        } else if (id == R.id.ll_share) {//分享
            mContext.sendUmengOnEvent("分享",view);
            mContext.getController().showShare();
        }
        // Closes the sheet once the chosen action has started.
        dismiss();
    }

}
