/*
 * Shows the bookcase as a grid of saved novels beneath a header slot that can host a native ad.
 * Each cell shows the novel's unread-chapter text, an update dot and a recommend badge. A tap
 * opens either the reader or, for entries that carry a recommend URL, a web page. For the header,
 * ad feed items are fetched through GdtNativeHelper, cached in advList and reused on later binds,
 * with one item picked by the bean's slot position. reSet releases the cached ads so that the next
 * header bind fetches again.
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
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.AdvUpHelper;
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

public class NovelBookCaseGridAdapter extends CanRVHeaderFooterAdapter<NovelCollection, NovelCollection, Object> {

    /**
     * Ad feed items from the last fetch; null or empty means the next header bind requests a new
     * feed.
     */
    private List advList;

    public NovelBookCaseGridAdapter(RecyclerView mRecyclerView) {
        super(mRecyclerView, R.layout.novel_item_bookcase_grid, R.layout.novel_item_bookcase_header, R.layout.novel_item_bookcase_footer);
    }


    @Override
    protected void setChildView(CanHolderHelper holder, final int position, final NovelCollection bean) {
        holder.setText(R.id.tv_name, bean.novelName);
        String desc = mContext.getString(R.string.novel_bookcase_unread);
        if (bean.isRead) {
            // Counts the chapters left after the last read position: 120 chapters with position
            // 100 gives 20. A count of 0 or less shows the none-left string, and unread books keep
            // the default text.
            int num = bean.totalChapterSize - bean.lastReadChapterPosition;
            desc = num > 0 ? mContext.getString(R.string.novel_bookcase_unread_num, num) : mContext.getString(R.string.novel_bookcase_unread_0);
        }
        holder.setText(R.id.tv_desc, desc);
        // The dot marks novels updated after they were last read.
        if (bean.updateTime > bean.lastReadTime) {
            holder.setVisibility(R.id.tv_circle, View.VISIBLE);
        } else {
            holder.setVisibility(R.id.tv_circle, View.GONE);
        }
        if (bean.isRecommend == 1) {
            holder.setVisibility(R.id.iv_recommend, View.VISIBLE);
        } else {
            holder.setVisibility(R.id.iv_recommend, View.GONE);
        }

        Utils.setDraweeImage((SimpleDraweeView) holder.getView(R.id.iv_icon), bean.novelCover);

        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.noMultiClick(v);
                // Entries without a recommend URL open in the reader, and a recommended entry is
                // first added to the bookcase. mContext must be an Activity for the cast.
                if (TextUtils.isEmpty(bean.recommendUrl)) {
                    if (bean.isRecommend == 1) {
                        NovelCollectionSync.addToBookCase(String.valueOf(bean.novelId), true, null);
                    }
                    NovelCollectionSync.readNovel((Activity) mContext, bean.novelId, bean.lastReadChapterId, bean.lastReadPage);
                } else {
                    WebActivity.startActivity(mContext, v, bean.recommendUrl);
                }
            }
        });
    }

    @Override
    protected void setHeaderView(CanHolderHelper holder, int position, NovelCollection headerItem) {
        // Only sdk types 1 and 2 show an ad here; any other type, or a missing bean, hides the
        // header. The header is also hidden while the ad lock is on.
        if (headerItem != null && headerItem.sdkTypeBean != null &&
                (headerItem.sdkTypeBean.sdkType == 1 || headerItem.sdkTypeBean.sdkType == 2)) {
            if (AdvUpHelper.getInstance().isCardAdbLock()) {
                holder.getConvertView().setVisibility(View.GONE);
                return;
            }

            holder.getConvertView().setVisibility(View.VISIBLE);
            ViewGroup relativeLayout = (ViewGroup) holder.getView(R.id.fl_adv_header);
            addAdv(headerItem.sdkTypeBean, relativeLayout);

        } else {
            holder.getConvertView().setVisibility(View.GONE);
        }
    }

    @Override
    protected void setFooterView(CanHolderHelper holder, int position, Object footerItem) {

    }


    public void reSet() {
        // Failures while destroying the ad views are caught and printed, so the cache is still
        // cleared below.
        try {
            AddViewUtils.destroy(advList);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        advList = null;
    }

    private void addAdv(final OpenAdvBean bean, final ViewGroup relativeLayout) {

        if (advList != null && !advList.isEmpty()) {
            // Wraps the slot position into the list: position 5 with 3 items picks index 2.
            Object o = advList.get(bean.sdkAdvPosition % advList.size());

            AddViewUtils.addView(mContext, o, relativeLayout, bean);

        } else {

            refreshAdv(bean, relativeLayout);
        }
    }

    private void refreshAdv(final OpenAdvBean bean, final ViewGroup relativeLayout) {

        GdtNativeHelper.setGDTFeedAdv((Activity) mContext, new FeedCallBack() {
            @Override
            public void onCallBack(List feedList, SdkTypeBean oadv) {
                // The list is stored even when empty; in that case nothing is added and the next
                // bind fetches again.
                advList = feedList;

                if (advList == null || advList.isEmpty()) {
                    return;
                }

                AddViewUtils.addView(mContext, feedList.get(bean.sdkAdvPosition % advList.size()), relativeLayout, bean);
            }
        }, bean);

    }
}
