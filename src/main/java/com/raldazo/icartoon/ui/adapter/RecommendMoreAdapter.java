/*
 * Adapter for a book-list screen that binds one header with the book cover, name and summary, one
 * row per comic, and a footer with a small label. Each row shows a cover, a rank badge, a view
 * count, update status and an optional feature text, and sizes its own layout from that text. A
 * row's collect button calls DetailSupportHelper.collectionByNet, and the callback runs
 * syncCollection, which re-reads CollectionSync's collections, flags the matching rows and rebinds
 * the whole list. The header is bound only once per header view, and `type` decides whether rows
 * show ranking decorations.
 */
package com.raldazo.icartoon.ui.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.log.util.LogUtil;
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
 * Generic arguments are the row bean, the header bean and an untyped footer bean, matching the
 * three setXxxView callbacks below.
 */
public class RecommendMoreAdapter extends CanRVHeaderFooterAdapter<BookInfoBean.BookListBean, BookInfoBean, Object> {

    /**
     * Cover decode size in pixels (210x280 dp, a 3:4 ratio), computed once in the constructor and
     * passed to every row's setDraweeImage call.
     */
    private final int coverWidth;
    private final int coverHeight;
    /**
     * Header strip height in pixels: 116 dp when there is no summary, otherwise measured from the
     * laid-out summary text in the pre-draw callback.
     */
    private int heightView;

    /**
     * List mode; 14, 15 and 17 turn on the rank badge and hot counter for every row.
     */
    private int type;

    /**
     * Registers the row, header and footer layouts with the base adapter.
     */
    public RecommendMoreAdapter(RecyclerView recyclerView, int type) {
        super(recyclerView, R.layout.item_recommend_more_list, R.layout.item_recommend_more_list_header, R.layout.item_recommend_more_list_footer);
        this.type = type;
        coverWidth = PhoneHelper.getInstance().dp2Px(210);
        coverHeight = PhoneHelper.getInstance().dp2Px(280);
    }

    @Override
    protected void setChildView(CanHolderHelper holder, int position, BookInfoBean.BookListBean bean) {
        // INVISIBLE rather than GONE keeps the badge space, so rows keep the same layout in every
        // mode. ll_hot is set again below from bean.url, so for comic rows (empty url) it ends up
        // VISIBLE whatever the type.
        if (type == 14 || type == 15 || type == 17) {
            holder.getView(R.id.tv_rank).setVisibility(View.VISIBLE);
            holder.getView(R.id.ll_hot).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.tv_rank).setVisibility(View.INVISIBLE);
            holder.getView(R.id.ll_hot).setVisibility(View.INVISIBLE);
        }
        SimpleDraweeView dv_icon = (SimpleDraweeView) holder.getView(R.id.dv_icon);

        String url;
        // A relative img_url is appended to the cover host prefix; otherwise the cover URL is
        // derived from comic_id alone.
        if (!TextUtils.isEmpty(bean.img_url)) {
            url = Constants.book_cover_comic + bean.img_url;
        } else {
            url = Utils.replaceFrontUrl_3_4(String.valueOf(bean.comic_id));
        }

        ImageView iv_free = (ImageView) holder.getView(R.id.iv_free);

        iv_free.setVisibility(App.getInstance().isShowFreeTag(bean.comic_id) ? View.VISIBLE : View.GONE);
        Utils.setDraweeImage(dv_icon, url, coverWidth, coverHeight);

        // An empty url marks a comic row with collect button and metadata; a non-empty url marks a
        // web-link row, whose collect button and spacer collapse while the metadata slots stay
        // invisible but keep their space.
        if (TextUtils.isEmpty(bean.url)) {
            holder.setVisibility(R.id.tv_collect, View.VISIBLE);
            holder.setVisibility(R.id.view_collect_goto_read_space, View.VISIBLE);
            holder.setVisibility(R.id.ll_hot, View.VISIBLE);
            holder.setVisibility(R.id.tv_author, View.VISIBLE);
            holder.setVisibility(R.id.ll_update, View.VISIBLE);

            TextView tvCollect = (TextView) holder.getView(R.id.tv_collect);

            // Rows are recycled, so the listener must be cleared here; otherwise a collected row
            // could keep the click handler of an earlier uncollected item.
            if (bean.isCollected) {
                tvCollect.setBackgroundResource(R.mipmap.ico_button_collection_gray);
                tvCollect.setText(mContext.getString(R.string.book_info_has_collect));
                tvCollect.setTextColor(mContext.getResources().getColor(R.color.colorBlack6));
                tvCollect.setOnClickListener(null);
            } else {
                tvCollect.setBackgroundResource(R.mipmap.ico_button_collection);
                tvCollect.setText(mContext.getString(R.string.book_info_to_collect));
                tvCollect.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
                tvCollect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The analytics event fires on every tap, before the availability check
                        // and whether or not the request succeeds.
                        UMengHelper.getInstance().onEventComicBookDetailClick(getHeader(), bean, mContext, mContext.getString(R.string.book_info_to_collect),position);
                        // When collecting is not available, only the 'full' message is shown and
                        // no request is sent.
                        if (CollectionSync.isCollectionAvailable()) {
                            DetailSupportHelper helper = new DetailSupportHelper(
                                    (BaseActivity) mContext, bean.comic_id);
                            helper.collectionByNet(bean.comic_id, bean.cartoon_name, bean.latest_cartoon_topic_id, bean.new_cartoon_name, bean.update_time, new OnDataCompleteListener() {
                                @Override
                                public void onCommentNum(long count) {

                                }

                                @Override
                                public void onCollectionAdd(String comic_id, boolean isSuccess) {
                                    PhoneHelper.getInstance().show(isSuccess ? mContext.getString(R.string.msg_collection_add_success) : mContext.getString(R.string.book_info_collect_fail_comic, bean.cartoon_name));
                                    syncCollection();
                                }

                                @Override
                                public void onBuyChapter(List<String> cartoonIds) {

                                }

                                @Override
                                public void onDownload(ChapterListItemBean comicChapterBean, DownLoadItemBean downLoadItemBean, View btn_download) {

                                }
                            });
                        } else {
                            PhoneHelper.getInstance().show(R.string.msg_comic_full);
                        }
                    }
                });
            }

        } else {
            holder.setVisibility(R.id.tv_collect, View.GONE);
            holder.setVisibility(R.id.view_collect_goto_read_space, View.GONE);
            holder.setVisibility(R.id.ll_hot, View.INVISIBLE);
            holder.setVisibility(R.id.tv_author, View.INVISIBLE);
            holder.setVisibility(R.id.ll_update, View.INVISIBLE);
        }

        // If the helper's setText throws, the title is set directly on the TextView, forced to a
        // single line with an end ellipsis.
        try {
            holder.setText(R.id.tv_name, bean.cartoon_name);
        } catch (Exception e) {
            e.printStackTrace();
            TextView textView = (TextView) holder.getView(R.id.tv_name);
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setText(bean.cartoon_name);
        }

        holder.setText(R.id.tv_author, bean.author_name);

        // Status 2 shows the finished label; any other value shows the updating label.
        if (bean.cartoon_status == 2) {
            holder.setText(R.id.tv_update_to, R.string.book_info_update_done);
        } else {
            holder.setText(R.id.tv_update_to, R.string.book_info_update);
        }
        holder.setText(R.id.tv_update, bean.new_cartoon_name);

        // The rank is 1-based: position 0 shows '1'. Positions 0 to 2 get the highlighted corner
        // mark, and all later ones get the gray mark.
        String showCount = String.valueOf(position + 1);
        holder.setText(R.id.tv_rank, showCount);

        if (position < 3) {
            holder.getView(R.id.tv_rank).setBackgroundResource(R.mipmap.ico_corner_mark);
        } else {
            holder.getView(R.id.tv_rank).setBackgroundResource(R.mipmap.ico_corner_mark_gray);
        }

        // A positive count is formatted with getStringByLongNumber; zero or a negative count shows
        // the 'new' label and removes the icon.
        if (bean.total_view_num > 0) {
            holder.setText(R.id.tv_hot, Utils.getStringByLongNumber(bean.total_view_num));
            holder.setVisibility(R.id.iv_hot, View.VISIBLE);
        } else {
            holder.setText(R.id.tv_hot, R.string.comic_new);
            holder.setVisibility(R.id.iv_hot, View.GONE);
        }

        // 设置点评高度
        LinearLayout ll_desc = (LinearLayout) holder.getView(R.id.ll_desc);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.getView(R.id.rl_content).getLayoutParams();
        RelativeLayout.LayoutParams bgLayoutParams = (RelativeLayout.LayoutParams) holder.getView(R.id.iv_content_bg).getLayoutParams();
        RecyclerView.LayoutParams rootLayoutParams = (RecyclerView.LayoutParams) holder.getView(R.id.rl_root).getLayoutParams();

        int rlParams;
        int bgParams;
        int rootParams;
        // Without feature text, content and background are 430 dp and the root is 500 dp; with it,
        // they are 468 and 538. The 38 dp difference makes room for the description block, and the
        // root always stays 70 dp taller than the content.
        if (TextUtils.isEmpty(bean.comic_feature)) {
            ll_desc.setVisibility(View.GONE);
            rlParams = PhoneHelper.getInstance().dp2Px(430);
            bgParams = PhoneHelper.getInstance().dp2Px(430);
            rootParams = PhoneHelper.getInstance().dp2Px(500);
        } else {
            ll_desc.setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_comment, bean.comic_feature);
            rlParams = PhoneHelper.getInstance().dp2Px(468);
            bgParams = PhoneHelper.getInstance().dp2Px(468);
            rootParams = PhoneHelper.getInstance().dp2Px(538);
        }

        layoutParams.height = bgParams;
        bgLayoutParams.height = rlParams;
        rootLayoutParams.height = rootParams;

        // Setting the params back on the views requests a new layout, so the changed heights take
        // effect.
        holder.getView(R.id.rl_content).setLayoutParams(layoutParams);
        holder.getView(R.id.iv_content_bg).setLayoutParams(bgLayoutParams);
        holder.getView(R.id.rl_root).setLayoutParams(rootLayoutParams);


        // One listener serves both the whole row and the go-to-read button. A web url opens
        // WebActivity; otherwise the detail screen opens unless comic_id is "0". In either case
        // the analytics label tells the button apart from the row.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!TextUtils.isEmpty(bean.url)) {
                    WebActivity.startActivity((Activity) mContext, v, bean.url);
                } else {
                    // A comic_id of "0" opens nothing, but the analytics event below is still
                    // sent.
                    if (!bean.comic_id.equals("0")) {
                        Utils.startDetailActivity(v, mContext, bean.comic_id, bean.cartoon_name, "book_list");
                    }
                }

                if (v.getId() == R.id.tv_goto_read) {
                    UMengHelper.getInstance().onEventComicBookDetailClick(getHeader(), bean, mContext, mContext.getString(R.string.book_info_goto_read),position);
                } else {
                    UMengHelper.getInstance().onEventComicBookDetailClick(getHeader(), bean, mContext, bean.cartoon_name,position);
                }
            }
        };

        holder.getConvertView().setOnClickListener(listener);
        holder.getView(R.id.tv_goto_read).setOnClickListener(listener);

    }

    @Override
    protected void setHeaderView(CanHolderHelper holder, int i, BookInfoBean bean) {

        long book_id = bean.book_id;

        RelativeLayout rlTop = (RelativeLayout) holder.getView(R.id.rl_top);
        // The tag set at the end of this method marks the header as bound. Later calls return
        // here, so changes to the header bean after the first bind are not shown.
        if (rlTop.getTag() != null) {
            return;
        }

        final SimpleDraweeView header = (SimpleDraweeView) holder.getView(R.id.header);

        try {
            // The fallback image depends on a saved preference, and any error while setting it is
            // only logged.
            boolean sex = PreferenceUtil.getBoolean("SAVE_CURRENT_SEX_GRIL", false, App.getInstance().getApplicationContext());
            header.getHierarchy().setFailureImage(sex ? R.mipmap.pic_book_detail_bg_girl : R.mipmap.pic_book_detail_bg_boy);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        String imgUrl = bean.img_url;
        // An explicit img_url is loaded at 400x300 dp; otherwise the URL is built from book_id and
        // passed with a 0x0 size.
        if (!TextUtils.isEmpty(imgUrl)) {
            Utils.setDraweeImage(header, imgUrl, PhoneHelper.getInstance().dp2Px(400), PhoneHelper.getInstance().dp2Px(300));
        } else {
            Utils.setDraweeImage(header, Utils.replaceBookUrl(Utils.getUrlById(book_id + "")), 0, 0);
        }

        holder.setText(R.id.tv_book_name, bean.book_name);
        final TextView tvDesc = (TextView) holder.getView(R.id.tv_top_desc);
        final ImageView imageView = (ImageView) holder.getView(R.id.view_top_bg);
        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlTop.getLayoutParams();

        // The gradient is decoded on each first bind and then cropped from its top to the header
        // height, so the strip and its background always match.
        final Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.bg_gradient_top);


        if (TextUtils.isEmpty(bean.summary)) {
            tvDesc.setVisibility(View.GONE);
            holder.setVisibility(R.id.iv_top_desc_cat, View.GONE);

            // With no summary the header has a fixed height, so no measuring pass is needed.
            heightView = PhoneHelper.getInstance().dp2Px(116);

            imageView.setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), heightView));
            layoutParams.height = heightView;
            rlTop.setLayoutParams(layoutParams);
        } else {
            tvDesc.setVisibility(View.VISIBLE);
            holder.setVisibility(R.id.iv_top_desc_cat, View.VISIBLE);
            tvDesc.setText(bean.summary);
            // The header height depends on the measured summary, so wait for the first layout pass
            tvDesc.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // The listener removes itself first so that it runs once, not before every
                    // frame.
                    tvDesc.getViewTreeObserver().removeOnPreDrawListener(this);
                    try {
                        int h = 0;
                        // A two-line summary adds 92 dp and any other line count adds 96 dp to the
                        // measured text height; for example, if dp2Px(92) returns 276 and the text
                        // is 120 px tall, h is 396.
                        if (tvDesc.getLineCount() == 2) {
                            h = PhoneHelper.getInstance().dp2Px(92) + tvDesc.getHeight();
                        } else {
                            h = PhoneHelper.getInstance().dp2Px(96) + tvDesc.getHeight();
                        }

                       heightView = h;
                        LogUtil.log("heightView:" + heightView);
                        Bitmap bm = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), h);
                        imageView.setImageBitmap(bm);
                        layoutParams.height = h;
                        rlTop.setLayoutParams(layoutParams);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    // Returning true lets the current frame draw, now with the updated params.
                    return true;
                }
            });
        }
        // Any non-null tag works, because the guard above only tests for null.
        rlTop.setTag("");
    }
    /**
     * Each listed comic whose comic_id matches a shown collection gets isCollected set to true.
     * Rows are never reset to false, so a comic removed from the collections stays marked until
     * the list data is replaced. The work grows with rows times collections, and the whole list is
     * rebound afterwards.
     */
    public void syncCollection() {
        List<CollectionBean> beans = CollectionSync.getShowCollections();
        for (BookInfoBean.BookListBean b : getList()) {
            for (CollectionBean c : beans
                    ) {
                if (b.comic_id.equals(c.comic_id))
                    b.isCollected = true;
            }

        }
        notifyDataSetChanged();
    }
    @Override
    protected void setFooterView(CanHolderHelper holder, int i, Object o) {
        // Uses the single-argument setTextSize, so 12 is in sp.
        holder.getTextView(R.id.tv_footer).setTextSize(12);
    }

    /**
     * This does not refresh the list; rows already on screen keep their old decorations until they
     * are bound again.
     */
    public void setType(int type) {
        this.type = type;
    }
}
