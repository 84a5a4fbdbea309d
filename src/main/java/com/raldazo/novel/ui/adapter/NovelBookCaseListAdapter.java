/*
 * Binds bookshelf rows for saved novels, plus one optional ad header and an empty footer.
 * setChildView fills each row from a NovelCollection and routes a click either to the reader or,
 * when the entry carries a recommendUrl, to a web page. setHeaderView decides whether the header
 * shows and hands its container to addAdv. addAdv reuses the cached advList or asks
 * GdtNativeHelper for ads through refreshAdv. The cached list lasts until reSet passes it to
 * AddViewUtils.destroy and clears it, so the next header bind fetches again.
 */
package com.raldazo.novel.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVHeaderFooterAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.AdvUpHelper;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.adsdk.gdt.GdtNativeHelper;
import com.raldazo.icartoon.helper.adsdk.toutiao.AddViewUtils;
import com.raldazo.icartoon.helper.adsdk.toutiao.FeedCallBack;
import com.raldazo.icartoon.model.OpenAdvBean;
import com.raldazo.icartoon.model.SdkTypeBean;
import com.raldazo.icartoon.ui.WebActivity;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.novel.model.db.NovelCollection;
import com.raldazo.novel.service.NovelCollectionSync;

import java.util.List;

public class NovelBookCaseListAdapter extends CanRVHeaderFooterAdapter<NovelCollection, NovelCollection, Object> {
    public NovelBookCaseListAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.novel_item_bookcase_list,
                R.layout.novel_item_bookcase_header,
                R.layout.novel_item_bookcase_footer);
    }

    @Override
    protected void setChildView(CanHolderHelper helper, int i, final NovelCollection bean) {
        helper.getConvertView().setVisibility(View.VISIBLE);
        // The name width is capped at 210 dp, converted to pixels for the device; the manage-mode
        // adapter uses 190 dp instead.
        helper.getTextView(R.id.tv_name).setMaxWidth(PhoneHelper.getInstance().dp2Px(210));
        helper.setText(R.id.tv_name, bean.novelName);
        // The plain unread label is the default and stays when the novel has never been opened
        // (isRead false).
        String unread = mContext.getString(R.string.novel_bookcase_unread);
        if (bean.isRead) {
            // Remaining chapters are total minus last read position, e.g. 120 chapters with
            // position 100 gives 20 in the count string. A result of 0 or below falls back to the
            // unread_0 text.
            int num = bean.totalChapterSize - bean.lastReadChapterPosition;
            if (num > 0) {
                unread = mContext.getString(R.string.novel_bookcase_unread_num, num);
            } else {
                unread = mContext.getString(R.string.novel_bookcase_unread_0);
            }
        }
        helper.setText(R.id.tv_desc, bean.novelAuthor + "·" + unread);
        // The tv_circle marker shows only when the novel was updated after it was last read; equal
        // times hide it.
        if (bean.updateTime > bean.lastReadTime) {
            helper.setVisibility(R.id.tv_circle, View.VISIBLE);
        } else {
            helper.setVisibility(R.id.tv_circle, View.GONE);
        }
        // Recommended entries (isRecommend 1) show their feature line in the bright colour. Others
        // show the done text for novelStatus 3, otherwise the relative update time plus the latest
        // chapter name. The colour is set in both branches because RecyclerView reuses row views,
        // which would otherwise keep the previous row's colour.
        if (bean.isRecommend == 1) {
            helper.setVisibility(R.id.iv_recommend, View.VISIBLE);
            helper.setText(R.id.tv_update, bean.novelFeature);
            helper.getTextView(R.id.tv_update).setTextColor(mContext.getResources().getColor(R.color.novelColorBright));
        } else {
            helper.setVisibility(R.id.iv_recommend, View.GONE);
            helper.getTextView(R.id.tv_update).setTextColor(App.getInstance().getResources().getColor(R.color.themeBlackB6));
            if (bean.novelStatus == 3) {
                helper.setText(R.id.tv_update, mContext.getString(R.string.novel_bookcase_status_done));
            } else {
                helper.setText(R.id.tv_update, mContext.getString(R.string.novel_detail_catalog_update, DateHelper.getInstance().getRencentTime(bean.updateTime), bean.latestChpaterName));
            }
        }
        Utils.setDraweeImage((SimpleDraweeView) helper.getView(R.id.iv_icon), bean.novelCover);

        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.noMultiClick(v);
                // An entry without a recommendUrl opens in the reader at its saved chapter and
                // page, and a recommended one is first added to the bookcase. With a URL only the
                // web page opens and nothing is added. The cast requires the RecyclerView's
                // context to be an Activity, or a ClassCastException is thrown at click time.
                if (TextUtils.isEmpty(bean.recommendUrl)) {
                    if (bean.isRecommend == 1)
                        NovelCollectionSync.addToBookCase(String.valueOf(bean.novelId), true, null);
                    NovelCollectionSync.readNovel((Activity) mContext, bean.novelId, bean.lastReadChapterId, bean.lastReadPage);
                } else {
                    WebActivity.startActivity(mContext, v, bean.recommendUrl);
                }
            }
        });
    }

    @Override
    protected void setFooterView(CanHolderHelper helper, int i, Object bean) {
    }

    /**
     * Raw list of ad objects shared by every header bind; null or empty means nothing is cached,
     * so the next header bind requests ads.
     */
    private List advList;

    @Override
    protected void setHeaderView(CanHolderHelper helper, int i, final NovelCollection bean) {
        // The header shows only for a non-null bean whose sdkTypeBean has sdkType 1 or 2, and only
        // while AdvUpHelper's card lock is off; every other case hides it.
        if (bean != null&&bean.sdkTypeBean!=null&&(bean.sdkTypeBean.sdkType==1||bean.sdkTypeBean.sdkType==2)) {
            if (AdvUpHelper.getInstance().isCardAdbLock()){
                helper.getConvertView().setVisibility(View.GONE);
            }else {
                helper.getConvertView().setVisibility(View.VISIBLE);
                ViewGroup fl = (ViewGroup) helper.getView(R.id.fl_adv_header);
                fl.setPadding(PhoneHelper.getInstance().dp2Px(5), 0, 0, 0);
                addAdv(bean.sdkTypeBean, fl);
            }
        } else {
            helper.getConvertView().setVisibility(View.GONE);
        }
    }

    /**
     * The try/catch stops a failure inside AddViewUtils.destroy from propagating, and advList is
     * cleared either way, so the next header bind triggers a new request.
     */
    public void reSet() {
        try {
            AddViewUtils.destroy(advList);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        advList = null;
    }

    private void addAdv(final OpenAdvBean bean, ViewGroup fl) {
        if (advList != null && !advList.isEmpty()) {
            // One cached ad is picked by sdkAdvPosition modulo the list size, e.g. position 5 with
            // 3 cached ads uses index 2.
            Object obj = advList.get(bean.sdkAdvPosition % advList.size());
            AddViewUtils.addView(mContext, obj, fl, bean);

        } else {
            refreshAdv(bean, fl);
        }
    }

    private void refreshAdv(final OpenAdvBean bean, final ViewGroup viewGroup) {
        GdtNativeHelper.setGDTFeedAdv((Activity) mContext, new FeedCallBack() {
            @Override
            public void onCallBack(List list, SdkTypeBean sdkTypeBean) {
                // The callback stores whatever list arrives, even an empty one; then nothing is
                // added and the next addAdv call requests again. Otherwise the same modulo pick as
                // in addAdv chooses the ad for this container.
                advList = list;
                if (advList == null || advList.isEmpty()) {
                    return;
                }
                Object obj = list.get(bean.sdkAdvPosition % advList.size());
                AddViewUtils.addView(mContext, obj, viewGroup, bean);
            }
        }, bean);

    }
}
