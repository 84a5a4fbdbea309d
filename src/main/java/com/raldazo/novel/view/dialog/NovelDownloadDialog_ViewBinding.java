/*
 * Copies the views of a NovelDownloadDialog's layout into the dialog's fields, and clears them
 * again later, following the ButterKnife Unbinder contract. A binding is made from the dialog's
 * window decor view or from a root view the caller supplies, and every lookup must succeed or
 * construction fails. unbind may be called only once: it drops the reference to the dialog and
 * nulls each field it set, so the dialog no longer holds the views.
 */
package com.raldazo.novel.view.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

public class NovelDownloadDialog_ViewBinding implements Unbinder {
    /**
     * The dialog whose fields are filled. unbind sets it to null, which is how a second unbind
     * call is detected.
     */
    private NovelDownloadDialog target;

    /**
     * Searches from the window's decor view, so the dialog's content must already be set before
     * this runs or the ids below will not be found.
     */
    public NovelDownloadDialog_ViewBinding(NovelDownloadDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Finds each id under source and assigns the view to the matching field.
     * findRequiredViewAsType throws if an id is missing or the view is not of the stated class,
     * and the quoted field name appears in that error.
     */
    public NovelDownloadDialog_ViewBinding(NovelDownloadDialog target, View source) {
        this.target = target;

        target.btnDownloadAll = Utils.findRequiredViewAsType(source, R.id.btn_download_all, "field 'btnDownloadAll'", TextView.class);
        target.tvDownloadOtherBuy = Utils.findRequiredViewAsType(source, R.id.tv_download_other_buy, "field 'tvDownloadOtherBuy'", TextView.class);
        target.tvDownloadChapter = Utils.findRequiredViewAsType(source, R.id.tv_download_chapter, "field 'tvDownloadChapter'", TextView.class);
        target.tvDownloadMoney = Utils.findRequiredViewAsType(source, R.id.tv_down_money, "field 'tvDownloadMoney'", TextView.class);
        target.llDownloadArea = Utils.findRequiredViewAsType(source, R.id.ll_download_area, "field 'llDownloadArea'", LinearLayout.class);
        target.llDownload20 = Utils.findRequiredViewAsType(source, R.id.ll_download_20, "field 'llDownload20'", LinearLayout.class);
        target.llDownload100 = Utils.findRequiredViewAsType(source, R.id.ll_download_100, "field 'llDownload100'", LinearLayout.class);
        target.llDownloadLeft = Utils.findRequiredViewAsType(source, R.id.ll_download_left, "field 'llDownloadLeft'", LinearLayout.class);
        target.llDownloadCustom = Utils.findRequiredViewAsType(source, R.id.ll_download_custom, "field 'llDownloadCustom'", LinearLayout.class);
        target.btnDownloadImmediately = Utils.findRequiredViewAsType(source, R.id.btn_download, "field 'btnDownloadImmediately'", Button.class);
        // A plain View lookup: this field is only checked for presence and is not cast to a
        // narrower type.
        target.vDownloadBg = Utils.findRequiredView(source, R.id.view_download_bg, "field 'vDownloadBg'");
        target.tvChapter20 = Utils.findRequiredViewAsType(source, R.id.tv_chapter_20, "field 'tvChapter20'", TextView.class);
        target.tvMoney20 = Utils.findRequiredViewAsType(source, R.id.tv_money_20, "field 'tvMoney20'", TextView.class);
        target.tvChapter100 = Utils.findRequiredViewAsType(source, R.id.tv_chapter_100, "field 'tvChapter100'", TextView.class);
        target.tvMoney100 = Utils.findRequiredViewAsType(source, R.id.tv_money_100, "field 'tvMoney100'", TextView.class);
        target.tvChapterLeft = Utils.findRequiredViewAsType(source, R.id.tv_chapter_left, "field 'tvChapterLeft'", TextView.class);
        target.tvMoneyLeft = Utils.findRequiredViewAsType(source, R.id.tv_money_left, "field 'tvMoneyLeft'", TextView.class);
        target.tvCustom = Utils.findRequiredViewAsType(source, R.id.tv_custom, "field 'tvCustom'", TextView.class);
        target.rlDownloadBg = Utils.findRequiredViewAsType(source, R.id.rl_download_bg, "field 'rlDownloadBg'", RelativeLayout.class);
        target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        NovelDownloadDialog target = this.target;
        // A second call finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the same twenty fields the constructor assigned, so none of those views stays
        // referenced through the dialog after unbinding.
        target.btnDownloadAll = null;
        target.tvDownloadOtherBuy = null;
        target.tvDownloadChapter = null;
        target.tvDownloadMoney = null;
        target.llDownloadArea = null;
        target.llDownload20 = null;
        target.llDownload100 = null;
        target.llDownloadLeft = null;
        target.llDownloadCustom = null;
        target.btnDownloadImmediately = null;
        target.vDownloadBg = null;
        target.tvChapter20 = null;
        target.tvMoney20 = null;
        target.tvChapter100 = null;
        target.tvMoney100 = null;
        target.tvChapterLeft = null;
        target.tvMoneyLeft = null;
        target.tvCustom = null;
        target.rlDownloadBg = null;
        target.llRoot = null;
    }
}
