/*
 * Binds a recommended book list with a header image, a footer and one child row per book. Each row
 * shows a cover, title, description, popularity and up to three type tags, plus collect controls
 * whose form depends on the bookType given at construction. A collect tap checks the collection
 * limit and adds the comic through DetailSupportHelper.collectionByNet. Its callback then calls
 * syncCollection, which marks matching rows as collected from CollectionSync and redraws the list.
 * Row taps open the comic detail or a web page, and every tap listener reports an analytics event
 * through UMengHelper.
 */
package com.raldazo.icartoon.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.raldazo.icartoon.ui.read.CustomComicPackBuyActivity;
import com.raldazo.icartoon.utils.PreferenceUtil;
import com.raldazo.icartoon.utils.Utils;

import java.util.List;

public class RecommendMore10Adapter extends CanRVHeaderFooterAdapter<BookInfoBean.BookListBean, BookInfoBean, Object> {

    /**
     * Cover size in pixels, passed with each cover URL to Utils.setDraweeImage; computed once per
     * adapter from 84dp by 112dp.
     */
    private final int w = PhoneHelper.getInstance().dp2Px(84);
    private final int h = PhoneHelper.getInstance().dp2Px(112);

    /**
     * Fixed per adapter. The value 11 switches rows to the buy-plus-icon layout and makes row taps
     * always open the detail screen.
     */
    private final int bookType;

    public RecommendMore10Adapter(RecyclerView recyclerView, int bookType) {
        super(recyclerView, R.layout.item_recommend_more_list10, R.layout.item_recommend_more_list_header10, R.layout.item_recommend_more_list_footer10);
        this.bookType = bookType;
    }

    @Override
    protected void setChildView(CanHolderHelper helper, final int position, final BookInfoBean.BookListBean bean) {
        // A non-empty img_url is appended to Constants.book_cover_comic; otherwise the cover URL
        // is derived from comic_id by Utils.replaceFrontUrl_3_4.
        Utils.setDraweeImage((SimpleDraweeView) helper.getView(R.id.iv_cover), (!TextUtils.isEmpty(bean.img_url))?(Constants.book_cover_comic + bean.img_url):Utils.replaceFrontUrl_3_4(String.valueOf(bean.comic_id)), w, h);

        //判断类型是不是漫画单面，漫画单行本的话，就显示 收藏+ 和购买按钮
        TextView tv_collect = (TextView) helper.getView(R.id.tv_collect);
        if (bookType == 11) {
            helper.setVisibility(R.id.iv_collect, View.VISIBLE);
            // In this branch tv_collect becomes the buy button, and the separate iv_collect icon
            // carries the collect state.
            tv_collect.setText("购买");
            tv_collect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UMengHelper.getInstance().onEventComicBookDetailClick(getHeader(), bean, mContext, "购买", position);
                    CustomComicPackBuyActivity.startActivity(mContext, bean.comic_id, true);
                }
            });
            ImageView iv_collect = helper.getImageView(R.id.iv_collect);
            // A collected book clears the icon's listener because the holder is recycled and may
            // still carry the collect listener of an earlier, uncollected book.
            if (bean.isCollected) {
                iv_collect.setImageResource(R.mipmap.icon_16_yishoucang);
                iv_collect.setOnClickListener(null);
            } else {
                iv_collect.setImageResource(R.mipmap.icon_16_shoucang);
                iv_collect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UMengHelper.getInstance().onEventComicBookDetailClick(getHeader(), bean, mContext, mContext.getString(R.string.book_info_to_collect), position);
                        if (!CollectionSync.isCollectionAvailable()) {//收藏数量最大值
                            PhoneHelper.getInstance().show(R.string.msg_comic_full);
                            return;
                        }
                        // A new DetailSupportHelper is created per tap, and only onCollectionAdd
                        // acts here. It shows a success message or a failure message naming the
                        // comic, then resyncs every row's collected flag whatever the outcome.
                        new DetailSupportHelper((BaseActivity) mContext, bean.comic_id).collectionByNet(bean.comic_id, bean.cartoon_name, bean
                                .latest_cartoon_topic_id, bean.new_cartoon_name, bean.update_time, new OnDataCompleteListener() {
                            @Override
                            public void onCollectionAdd(String msg, boolean isSuccess) {
                                PhoneHelper.getInstance().show(isSuccess ? mContext.getString(R.string.msg_collection_add_success) : mContext.getString(R.string.book_info_collect_fail_comic, bean.cartoon_name));
                                syncCollection();
                            }

                            @Override
                            public void onDownload(ChapterListItemBean bean, DownLoadItemBean downLoadItemBean, View view) {

                            }

                            @Override
                            public void onBuyChapter(List<String> list) {

                            }

                            @Override
                            public void onCommentNum(long num) {

                            }
                        });
                    }
                });
            }

        } else {
            //否则就是收藏按钮
            helper.setVisibility(R.id.iv_collect, View.GONE);
            // Background, text, colour and listener are all set in both branches, so a recycled
            // view never keeps the other state.
            if (bean.isCollected) {
                //已收藏
                tv_collect.setBackgroundResource(R.drawable.shape_radius12dp_f5_bg);
                tv_collect.setText("已收藏");
                tv_collect.setTextColor(mContext.getResources().getColor( R.color.colorBlack6));
                tv_collect.setOnClickListener(null);
            } else {
                //未收藏
                tv_collect.setBackgroundResource(R.drawable.shape_radius12dp_primary_bg);
                tv_collect.setText("+ 收藏");
                tv_collect.setTextColor(mContext.getResources().getColor( R.color.colorWhite));
                tv_collect.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Same flow as the icon tap above: the analytics event comes
                                // before the limit check, so it is recorded even when the
                                // collection is full.
                                UMengHelper.getInstance().onEventComicBookDetailClick(getHeader(), bean, mContext, mContext.getString(R.string.book_info_to_collect), position);
                                if (!CollectionSync.isCollectionAvailable()) {//收藏数量最大值
                                    PhoneHelper.getInstance().show(R.string.msg_comic_full);
                                    return;
                                }
                                new DetailSupportHelper((BaseActivity) mContext, bean.comic_id).collectionByNet(bean.comic_id, bean.cartoon_name, bean
                                        .latest_cartoon_topic_id, bean.new_cartoon_name, bean.update_time, new OnDataCompleteListener() {
                                    @Override
                                    public void onCollectionAdd(String msg, boolean isSuccess) {
                                        PhoneHelper.getInstance().show(isSuccess ? mContext.getString(R.string.msg_collection_add_success) : mContext.getString(R.string.book_info_collect_fail_comic, bean
                                                .cartoon_name));
                                        syncCollection();
                                    }

                                    @Override
                                    public void onDownload(ChapterListItemBean bean, DownLoadItemBean downLoadItemBean, View view) {

                                    }

                                    @Override
                                    public void onBuyChapter(List<String> list) {

                                    }

                                    @Override
                                    public void onCommentNum(long num) {
                                    }
                                });
                            }
                        });
            }
        }

        //标题
        try {
            // If setting the text through the helper throws, the exception is printed and the
            // title is set directly on the TextView, forced to one line with an end ellipsis.
            helper.setText(R.id.tv_name, bean.cartoon_name);
        } catch (Exception e) {
            e.printStackTrace();
            TextView tv_name = (TextView) helper.getView(R.id.tv_name);
            tv_name.setSingleLine(true);
            tv_name.setEllipsize(TextUtils.TruncateAt.END);
            tv_name.setText(bean.cartoon_name);
        }

        //描述
        helper.setText(R.id.tv_desc, bean.comic_feature);

        //人气
        helper.setText(R.id.tv_human, Utils.getStringByLongNumber(bean.total_view_num));

        //标签
        helper.setVisibility(R.id.tv_tag1, View.GONE);
        helper.setVisibility(R.id.tv_tag2, View.GONE);
        helper.setVisibility(R.id.tv_tag3, View.GONE);

        // Tags fill in list order up to three. For example, two types show tv_tag1 and tv_tag2
        // while tv_tag3 stays hidden from the reset above, and types beyond the third are not
        // shown.
        if (bean.comic_type != null && bean.comic_type.isEmpty() == false) {
            if (bean.comic_type.size() >= 1) {
                helper.setVisibility(R.id.tv_tag1, View.VISIBLE);
                helper.setText(R.id.tv_tag1, bean.comic_type.get(0));
            }
            if (bean.comic_type.size() >= 2) {
                helper.setVisibility(R.id.tv_tag2, View.VISIBLE);
                helper.setText(R.id.tv_tag2, bean.comic_type.get(1));
            }
            if (bean.comic_type.size() >= 3) {
                helper.setVisibility(R.id.tv_tag3, View.VISIBLE);
                helper.setText(R.id.tv_tag3, bean.comic_type.get(2));
            }
        }

        // Choice order: bookType 11 always opens the detail. Otherwise a non-empty url opens
        // WebActivity, or else a comic_id other than "0" opens the detail. A row with neither
        // opens nothing but still logs the click.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bookType == 11) {
                    Utils.startDetailActivity(v, mContext, bean.comic_id, bean.cartoon_name, "book_list");
                } else if (!TextUtils.isEmpty(bean.url)) {
                    WebActivity.startActivity((Activity) mContext, v, bean.url);
                } else if (!bean.comic_id.equals("0")) {
                    Utils.startDetailActivity(v, mContext, bean.comic_id, bean.cartoon_name, "book_list");
                }
                UMengHelper.getInstance().onEventComicBookDetailClick(getHeader(), bean, mContext, bean.cartoon_name, position);
            }
        };
        // Set on the whole row view; the collect and buy controls keep their own listeners.
        helper.getConvertView().setOnClickListener(listener);
    }

    /**
     * Header layout is decided once per header view: the empty-string tag marks it as set up, so
     * later binds only reload the image. With an img_url the header block is 180dp high and the
     * spacer view is hidden. Without one the block is gone, the spacer shows and the params height
     * is 48dp.
     */
    @Override
    protected void setHeaderView(CanHolderHelper helper, int viewType, BookInfoBean headerObj) {
        RelativeLayout rl_header = (RelativeLayout) helper.getView(R.id.rl_header);
        SimpleDraweeView header = (SimpleDraweeView) helper.getView(R.id.header);
        View view_head = helper.getView(R.id.view_head);
        String url = headerObj.img_url;

        if (rl_header.getTag() == null) {
            try {
                // The failure image follows the boolean saved under "SAVE_CURRENT_SEX_GRIL", read
                // with the application context. Any error here is printed and setup continues.
                boolean sex = PreferenceUtil.getBoolean("SAVE_CURRENT_SEX_GRIL", false, App.getInstance().getApplicationContext());
                header.getHierarchy().setFailureImage(sex ? R.mipmap.pic_book_detail_bg_girl : R.mipmap.pic_book_detail_bg_boy);
            } catch (Throwable error) {
                error.printStackTrace();
            }

            RelativeLayout.LayoutParams ps2 = (RelativeLayout.LayoutParams) rl_header.getLayoutParams();
            if (!TextUtils.isEmpty(url)) {
                view_head.setVisibility(View.GONE);
                rl_header.setVisibility(View.VISIBLE);
                ps2.height = PhoneHelper.getInstance().dp2Px(180);
            } else {
                view_head.setVisibility(View.VISIBLE);
                rl_header.setVisibility(View.GONE);
                ps2.height = PhoneHelper.getInstance().dp2Px(48);
            }
            rl_header.setLayoutParams(ps2);
            rl_header.setTag("");
        }

        // The image is requested on every bind at a 400dp by 300dp size, and only when the URL is
        // non-empty.
        if (!TextUtils.isEmpty(url)) {
            int w = PhoneHelper.getInstance().dp2Px(400);
            int h = PhoneHelper.getInstance().dp2Px(300);
            Utils.setDraweeImage(header, url, w, h);
        }

    }
    /**
     * Only ever sets isCollected to true. Each row is compared by comic_id against the shown
     * collections, stopping at the first match, then the whole list is redrawn. Rows with no match
     * keep whatever flag they already had.
     */
    public void syncCollection() {
        List<CollectionBean> collections = CollectionSync.getShowCollections();
        for (BookInfoBean.BookListBean bookListBean : getList()) {
            for (CollectionBean bean : collections) {
                if (bookListBean.comic_id.equals(bean.comic_id)) {
                    bookListBean.isCollected = true;
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    protected void setFooterView(CanHolderHelper helper, int viewType, Object footerObj) {
        // setTextSize(float) takes scaled pixels, so the footer text is 12sp.
        helper.getTextView(R.id.tv_footer).setTextSize(12);
    }
}
