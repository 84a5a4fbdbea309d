/*
 * Binds a book detail list: a header with the book's name and summary, an empty footer, and one
 * row per cartoon. Each row shows a cover, a view count, up to two genre tags, and a collect
 * button. The collect button updates the row's look at once and then calls
 * CollectionSync.collectVideo. On success the item is saved locally through
 * ComicVideoDetailHelper; on failure the row is put back to its uncollected look. Tapping anywhere
 * else on a row opens ComicVideoDetailsActivity for that cartoon's id.
 */
package com.raldazo.video.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVHeaderFooterAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.model.BookInfoBean;
import com.raldazo.icartoon.service.CollectionSync;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.video.ui.detail.ComicVideoDetailsActivity;
import com.raldazo.video.ui.detail.helper.ComicVideoDetailHelper;

public class ComicVideoBookDetail2Adapter extends CanRVHeaderFooterAdapter<BookInfoBean.BookListBean, BookInfoBean, Object> {

    public ComicVideoBookDetail2Adapter(RecyclerView view) {
        // Passes the layouts in the order the base adapter expects: item row, header, footer.
        super(view, R.layout.item_comic_video_book_detail2, R.layout.view_comic_video_book_detail1_header, R.layout.view_comic_video_book_detail1_footer);
    }

    @Override
    protected void setHeaderView(CanHolderHelper helper, int i, BookInfoBean bookInfoBean) {
        // Header fields come from the BookInfoBean group object, not from a list item, so they are
        // bound once per header bind.
        helper.setText(R.id.tv_title, bookInfoBean.book_name);
        helper.setText(R.id.tv_desc, bookInfoBean.summary);
    }

    /**
     * The footer layout has no fields to fill, so nothing is bound here.
     */
    @Override
    protected void setFooterView(CanHolderHelper helper, int i, Object o) {
    }

    @Override
    protected void setChildView(CanHolderHelper helper, int i, BookInfoBean.BookListBean bean) {
        Utils.setDraweeImage((SimpleDraweeView) helper.getView(R.id.iv_icon), bean.img_url);

        helper.setText(R.id.tv_title, bean.cartoon_name);
        // The raw total_view_num is first shortened by Utils.getStringByLongNumber, and a fixed
        // suffix is then appended.
        helper.setText(R.id.tv_num, Utils.getStringByLongNumber(bean.total_view_num)+"热度");

        StringBuilder sb = new StringBuilder();
        if (Utils.isNotEmpty(bean.comic_type)) {
            // Replaces the bean's own list with a two-item view of it, so the cut persists across
            // rebinds. For example, ["A","B","C"] becomes ["A","B"].
            if (bean.comic_type.size() > 2) {
                bean.comic_type = bean.comic_type.subList(0, 2);
            }
            for (String name : bean.comic_type) {
                sb.append(name).append("·");
            }
        }
        // Strips the one trailing separator. For example, "A·B·" becomes "A·B". When there are no
        // types the builder stays empty and the text view gets "".
        if (sb.length() > 0) {
            sb = new StringBuilder(sb.substring(0, sb.length() - 1));
        }
        helper.setText(R.id.tv_type, sb.toString());

        TextView tvCollect = (TextView) helper.getView(R.id.tv_collect);
        ImageView ivCollect = (ImageView) helper.getView(R.id.iv_collect);
        // The row's look is set from this value at bind time; the click listener reads the bean.
        boolean isCollect = bean.isCollected;
        LinearLayout llCollect = (LinearLayout) helper.getView(R.id.ll_collect);
        if (isCollect) {
            llCollect.setBackgroundResource(R.drawable.shape_radius16dp_f5_bg);
            tvCollect.setTextColor(mContext.getResources().getColor(R.color.colorBlack9));
            tvCollect.setText("已收藏");
            ivCollect.setImageResource(R.mipmap.icon_book_yishoucang_16);
        } else {
            llCollect.setBackgroundResource(R.drawable.shape_radius16dp_f2_bg);
            tvCollect.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            tvCollect.setText("收藏");
            ivCollect.setImageResource(R.mipmap.icon_book_shoucang_16);
        }
        llCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a row whose item is not yet collected reacts to the tap. The view
                // switches to the collected look before the request returns.
                if (!bean.isCollected) {
                    bean.isCollected = true;
                    llCollect.setBackgroundResource(R.drawable.shape_radius16dp_f5_bg);
                    tvCollect.setTextColor(mContext.getResources().getColor(R.color.colorBlack9));
                    tvCollect.setText("已收藏");
                    ivCollect.setImageResource(R.mipmap.icon_book_yishoucang_16);
                    // The request runs only after the optimistic update, so a tap during the
                    // request sees isCollected already true and is ignored.
                    CollectionSync.collectVideo(bean.comic_id, new ComicVideoDetailHelper.VideoCallback<Integer>() {
                        @Override
                        public void onSuccess(Integer integer) {
                            super.onSuccess(integer);
                            // The cast requires the adapter's context to be an Activity. The local
                            // copy is written only after the server call succeeds.
                            ComicVideoDetailHelper comicVideoDetailHelper = new ComicVideoDetailHelper((Activity) mContext, String.valueOf(bean.comic_id));
                            comicVideoDetailHelper.saveCollection(bean.comic_id, bean.cartoon_name,
                                    bean.img_url, bean.latest_cartoon_topic_id, bean.anim_last_chapter_name, bean.update_time);
                        }

                        @Override
                        public void onFailed(int error) {
                            super.onFailed(error);
                            // Restores both the flag and every visual the tap changed, so the row
                            // matches the bind-time uncollected look again.
                            bean.isCollected = false;
                            llCollect.setBackgroundResource(R.drawable.shape_radius16dp_f2_bg);
                            tvCollect.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                            tvCollect.setText("收藏");
                            ivCollect.setImageResource(R.mipmap.icon_book_shoucang_16);
                        }
                    });
                }
            }
        });

        // The collect area has its own click listener, so taps on it are handled there and do not
        // open the detail screen.
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ComicVideoDetailsActivity.startActivity(mContext, String.valueOf(bean.comic_id));
            }
        });
    }
}
