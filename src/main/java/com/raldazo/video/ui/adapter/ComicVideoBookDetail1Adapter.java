/*
 * Binds a book page: a header with the book's name and summary, one row per listed video, and an
 * empty footer. Each row shows the cover, title, a view count with "热度", up to two type tags
 * joined by "·", the latest chapter, and a collect button. The collect button changes its look as
 * soon as it is clicked and sends the request through CollectionSync. A success also saves the
 * collection locally, and a failure restores the uncollected look. Clicking anywhere else on the
 * row opens ComicVideoDetailsActivity for that comic_id.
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

public class ComicVideoBookDetail1Adapter extends CanRVHeaderFooterAdapter<BookInfoBean.BookListBean, BookInfoBean, Object> {

    public ComicVideoBookDetail1Adapter(RecyclerView recyclerView) {
        // The three layouts are the row, header and footer in that order, matching the three type
        // parameters.
        super(recyclerView, R.layout.item_comic_video_book_detail1, R.layout.view_comic_video_book_detail1_header, R.layout.view_comic_video_book_detail1_footer);
    }

    @Override
    protected void setHeaderView(CanHolderHelper helper, int position, BookInfoBean bookInfoBean) {
        helper.setText(R.id.tv_title, bookInfoBean.book_name);
        helper.setText(R.id.tv_desc, bookInfoBean.summary);
    }

    @Override
    protected void setFooterView(CanHolderHelper helper, int position, Object o) {

    }

    @Override
    protected void setChildView(final CanHolderHelper helper, int position, final BookInfoBean.BookListBean bean) {
        //封面
        SimpleDraweeView iv = (SimpleDraweeView) helper.getView(R.id.iv_icon);
        // Assigns cover, title and view count in turn; the count goes through
        // getStringByLongNumber before the suffix is appended.
        Utils.setDraweeImage(iv, bean.img_url);
        //标题
        helper.setText(R.id.tv_title, bean.cartoon_name);
        //热度
        helper.setText(R.id.tv_num, Utils.getStringByLongNumber(bean.total_view_num) + "热度");
        //类型
        StringBuilder builder = new StringBuilder();
        if(Utils.isNotEmpty(bean.comic_type)){
            // This replaces the bean's own list with a view of its first two entries, so the
            // shortening persists for later binds. For example, ["a","b","c"] becomes ["a","b"].
            if(bean.comic_type.size() > 2){
                bean.comic_type = bean.comic_type.subList(0, 2);
            }
            for(String tag : bean.comic_type) {
                builder.append(tag).append("·");
            }
        }
        // Drops the trailing separator the loop always adds, so "a·b·" becomes "a·b"; an empty
        // builder stays "", leaving tv_type blank.
        if(builder.length() > 0){
            builder = new StringBuilder(builder.substring(0, builder.length() - 1));
        }
        helper.setText(R.id.tv_type, builder.toString());
        //更新
        helper.setText(R.id.tv_update, "更至 " + bean.anim_last_chapter_name);
        //收藏
        final TextView tvCollect = (TextView) helper.getView(R.id.tv_collect);
        final ImageView ivCollect = (ImageView) helper.getView(R.id.iv_collect);
        final LinearLayout llCollect = (LinearLayout) helper.getView(R.id.ll_collect);
        // This value captured at bind time only picks the look. The click handler reads the
        // current bean.isCollected.
        final boolean isCollect = bean.isCollected;
        // Both looks set background, text color, label and icon, so a recycled row never mixes the
        // two states.
        if(isCollect){
            llCollect.setBackgroundResource(R.drawable.shape_radius16dp_f5_bg);
            tvCollect.setTextColor(mContext.getResources().getColor(R.color.colorBlack9));
            tvCollect.setText("已收藏");
            ivCollect.setImageResource(R.mipmap.icon_book_yishoucang_16);
        }else{
            llCollect.setBackgroundResource(R.drawable.shape_radius16dp_f2_bg);
            tvCollect.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            tvCollect.setText("收藏");
            ivCollect.setImageResource(R.mipmap.icon_book_shoucang_16);
        }
        // The listener is rebound each time, so it always refers to the views and bean of the
        // current row.
        llCollect.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // Only a row that is not yet collected reacts to the click. The collected look is
                // shown before the request finishes, and onFailed restores the uncollected look.
                if(!bean.isCollected){
                    bean.isCollected = true;
                    llCollect.setBackgroundResource(R.drawable.shape_radius16dp_f5_bg);
                    tvCollect.setTextColor(mContext.getResources().getColor(R.color.colorBlack9));
                    tvCollect.setText("已收藏");
                    ivCollect.setImageResource(R.mipmap.icon_book_yishoucang_16);
                    // comic_id is the key sent for the collect request; the callback updates the
                    // same bean and views captured here.
                    CollectionSync.collectVideo(bean.comic_id, new ComicVideoDetailHelper.VideoCallback<Integer>(){
                        @Override
                        public void onSuccess(Integer integer){
                            super.onSuccess(integer);
                            // mContext is cast to Activity, so this adapter must be built on a
                            // RecyclerView whose context is an Activity. The local save receives
                            // the id, name, cover, latest topic id, chapter name and update time.
                            new ComicVideoDetailHelper((Activity) mContext, bean.comic_id + "").saveCollection(bean.comic_id, bean.cartoon_name, bean.img_url, bean.latest_cartoon_topic_id, bean.anim_last_chapter_name, bean.update_time);
                        }

                        @Override
                        public void onFailed(int reason){
                            super.onFailed(reason);
                            // Clearing the flag lets a later click try again, since the click
                            // handler ignores beans already marked collected.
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
        //点击
        helper.getConvertView().setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // comic_id is passed as a string by appending "".
                ComicVideoDetailsActivity.startActivity(mContext, bean.comic_id + "");
            }
        });
    }
}
