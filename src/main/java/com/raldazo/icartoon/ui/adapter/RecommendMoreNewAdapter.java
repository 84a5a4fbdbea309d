/*
 * Binds a book list screen that has a header with the list's cover and name, then one row per
 * book, plus a footer that shows no data. Each row shows a cover, name, update line, description
 * and a free tag. Books without a web url also get a collect button. Tapping that button adds the
 * book to the user's collection over the network and then calls syncCollection, which marks the
 * matching books as collected and redraws the list. Tapping the row or its read button opens the
 * book's url or detail page and logs a click event that names the header BookInfoBean.
 */
package com.raldazo.icartoon.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVHeaderFooterAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.BookInfoBean;
import com.raldazo.icartoon.model.ChapterListItemBean;
import com.raldazo.icartoon.model.db.CollectionBean;
import com.raldazo.icartoon.model.db.DownLoadItemBean;
import com.raldazo.icartoon.service.CollectionSync;
import com.raldazo.icartoon.ui.WebActivity;
import com.raldazo.icartoon.ui.detail.DetailHelper.DetailSupportHelper;
import com.raldazo.icartoon.ui.detail.DetailHelper.OnDataCompleteListener;
import com.raldazo.icartoon.utils.PreferenceUtil;
import com.raldazo.icartoon.utils.Utils;

import java.util.List;

/**
 * 漫画单
 */
public class RecommendMoreNewAdapter extends CanRVHeaderFooterAdapter<BookInfoBean.BookListBean, BookInfoBean, Object> {

    /**
     * Cover size in pixels for child rows, from 210dp by 280dp.
     */
    private final int w, h;
    private int type;
    private int heightView;

    public RecommendMoreNewAdapter(RecyclerView rv, int type) {
        super(rv, R.layout.item_recommend_more_new_list, R.layout.item_recommend_more_new_list_header, R.layout.item_recommend_more_list_footer);
        this.type = type;
        this.w = PhoneHelper.getInstance().dp2Px(210);
        this.h = PhoneHelper.getInstance().dp2Px(280);
    }

    @Override
    protected void setChildView(CanHolderHelper helper, final int position, final BookInfoBean.BookListBean bean) {
        //封面图片
        SimpleDraweeView sdv = helper.getView(R.id.dv_icon);
        String img_url = !TextUtils.isEmpty(bean.img_url) ? (Constants.book_cover_comic + bean.img_url) : Utils.replaceFrontUrl_3_4(String.valueOf(bean.comic_id));
        Utils.setDraweeImage(sdv, img_url, w, h);

        //漫画名字
        helper.setText(R.id.tv_name, bean.cartoon_name);

        //更新状态
        if (bean.cartoon_status == 2) {
            helper.setText(R.id.tv_update, mContext.getString(R.string.book_recommend_more_status_done, bean.new_cartoon_name));
        } else {
            helper.setText(R.id.tv_update, mContext.getString(R.string.book_recommend_more_status_update, bean.new_cartoon_name));

        }
        //描述文字
        if (TextUtils.isEmpty(bean.comic_feature) && TextUtils.isEmpty(bean.content)) {
            helper.setVisibility(R.id.ll_desc, View.INVISIBLE);
        } else {
            helper.setVisibility(R.id.ll_desc, View.VISIBLE);
            String text = bean.comic_feature;
            if (!TextUtils.isEmpty(bean.content)) {
                text = bean.content;
            }
            helper.setText(R.id.tv_comment, text);
        }
        //是否为免费漫画
        ((ImageView) helper.getView(R.id.iv_free)).setVisibility(App.getInstance().isShowFreeTag(bean.comic_id) ? View.VISIBLE : View.GONE);

        //收藏状态
        if (TextUtils.isEmpty(bean.url)) {
            helper.setVisibility(R.id.iv_collect, View.VISIBLE);
            helper.setVisibility(R.id.tv_update, View.VISIBLE);
            if (bean.isCollected) {
                helper.setImageResource(R.id.iv_collect, R.mipmap.icon_heart_dianzan);
                // Clearing the listener matters because the view may be recycled from a row that
                // was not collected, and it would otherwise keep that row's collect action.
                helper.getView(R.id.iv_collect).setOnClickListener(null);
            } else {
                helper.setImageResource(R.id.iv_collect, R.mipmap.icon_heart_notdianzan);
                helper.getView(R.id.iv_collect).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click is logged before the capacity check, so refused attempts are
                        // counted as well.
                        UMengHelper.getInstance().onEventComicBookDetailClick(getHeader(), bean, mContext, mContext.getString(R.string.book_info_to_collect), position);
                        if (!CollectionSync.isCollectionAvailable()) {
                            PhoneHelper.getInstance().show(R.string.msg_comic_full);
                            return;
                        }

                        // This cast requires the adapter's context to be a BaseActivity.
                        DetailSupportHelper mDetailSupportHelper = new DetailSupportHelper((BaseActivity) mContext, bean.comic_id);
                        mDetailSupportHelper.collectionByNet(bean.comic_id, bean.cartoon_name, bean.latest_cartoon_topic_id, bean.new_cartoon_name, bean.update_time, new OnDataCompleteListener() {
                            @Override
                            public void onCollectionAdd(String comic, boolean success) {
                                PhoneHelper.getInstance().show(success ? mContext.getString(R.string.msg_collection_add_success) : mContext.getString(R.string.book_info_collect_fail_comic, bean.cartoon_name));
                                // The list is synced whether or not the add succeeded;
                                // syncCollection only sets the flag for comics found in the
                                // collection.
                                syncCollection();
                            }

                            @Override
                            public void onCommentNum(long num) {

                            }

                            @Override
                            public void onBuyChapter(List<String> topicIds) {

                            }

                            @Override
                            public void onDownload(ChapterListItemBean chapterListItemBean, DownLoadItemBean downLoadItemBean, View views) {

                            }

                        });
                    }
                });
            }
        } else {
            helper.setVisibility(R.id.iv_collect, View.INVISIBLE);
            helper.setVisibility(R.id.tv_update, View.GONE);
        }
        //事件监听
        View.OnClickListener onClickListener = v -> {
            if (!TextUtils.isEmpty(bean.url)) {
                WebActivity.startActivity((Activity) mContext, v, bean.url);
            } else if (!bean.comic_id.equals("0")) {
                Utils.startDetailActivity(v, mContext, bean.comic_id, bean.cartoon_name, "book_list");
            }
            if (v.getId() == R.id.tv_goto_read) {
                UMengHelper.getInstance().onEventComicBookDetailClick(getHeader(), bean, mContext, mContext.getString(R.string.book_info_goto_read), position);
            } else {
                UMengHelper.getInstance().onEventComicBookDetailClick(getHeader(), bean, mContext, bean.cartoon_name, position);
            }
        };
        helper.getConvertView().setOnClickListener(onClickListener);
        helper.getView(R.id.tv_goto_read).setOnClickListener(onClickListener);
    }

    @Override
    protected void setHeaderView(CanHolderHelper helper, final int position, final BookInfoBean item) {
        long bookId = item.book_id;
        SimpleDraweeView header = helper.getView(R.id.header);
        try {
            // The failure image follows the saved gender preference, so a cover that fails to load
            // falls back to the girl or boy background. Any error while setting it is printed and
            // binding goes on.
            boolean isGirl = PreferenceUtil.getBoolean("SAVE_CURRENT_SEX_GRIL", false, App.getInstance().getApplicationContext());
            int resId = isGirl ? R.mipmap.pic_book_detail_bg_girl : R.mipmap.pic_book_detail_bg_boy;
            header.getHierarchy().setFailureImage(resId);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        // A header img_url is loaded at 400dp by 300dp. Without one, the address is derived from
        // book_id and passed with zero sizes.
        if (!TextUtils.isEmpty(item.img_url)) {
            Utils.setDraweeImage(header, item.img_url, PhoneHelper.getInstance().dp2Px(400), PhoneHelper.getInstance().dp2Px(300));
        } else {
            Utils.setDraweeImage(header, Utils.replaceBookUrl(Utils.getUrlById("" + bookId)), 0, 0);
        }
        helper.setText(R.id.tv_book_name, item.book_name);
    }

    /**
     * For each book this checks every shown collection by comic_id and sets isCollected on a
     * match. It never clears the flag, so a book marked earlier stays marked. The full redraw then
     * replaces the collect listener with a filled heart.
     */
    public void syncCollection() {

        List<CollectionBean> colls = CollectionSync.getShowCollections();

        for (BookInfoBean.BookListBean bean : getList()) {
            for (CollectionBean collection : colls) {
                if (bean.comic_id.equals(collection.comic_id)) {
                    bean.isCollected = true;
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    protected void setFooterView(CanHolderHelper helper, int position, Object item) {

    }

    /**
     * Replaces the type given to the constructor.
     */
    public void setType(int type) {
        this.type = type;
    }
}
