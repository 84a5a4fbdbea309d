/*
 * Binds video search results into a RecyclerView list: each row shows a cover, a title with the
 * search key highlighted, the year, category names, a view count, an episode count and a collect
 * button. setView fills the row from a SearchVideoBean.Video and wires two clicks. The collect
 * click changes the row at once and then calls CollectionSync; on success it marks the bean
 * collected, saves the collection locally and rebinds. The search key is fixed at construction and
 * read by hightSearchKey on every bind.
 */
package com.raldazo.icartoon.ui.adapter;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.SearchVideoBean;
import com.raldazo.icartoon.service.CollectionSync;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.video.ui.detail.ComicVideoDetailsActivity;
import com.raldazo.video.ui.detail.helper.ComicVideoDetailHelper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 漫画视频栏搜索
 */

public class KindSearchVideoAdapter extends CanRVAdapter<SearchVideoBean.Video> {
    private String searchKey = "";
    /**
     * Cover size passed to the image loader: 105×140 dp converted to pixels, a 3:4 shape that
     * matches the cover_3_4 key read in setView.
     */
    private final int imageWidth = PhoneHelper.getInstance().dp2Px(105);
    private final int imageHeight = PhoneHelper.getInstance().dp2Px(140);
    private Object dataTag;

    public void setDataTag(Object dataTag) {
        this.dataTag = dataTag;
    }

    public Object getDataTag() {
        return dataTag;
    }

    public KindSearchVideoAdapter(RecyclerView mRecyclerView, String searchKey) {
        super(mRecyclerView, R.layout.item_kind_search_video);
        this.searchKey = searchKey;
    }

    @Override
    protected void setItemListener(CanHolderHelper helperItem) {
    }

    @Override
    protected void setView(CanHolderHelper helper, int position, SearchVideoBean.Video bean) {
        // Takes the cover URL stored under the cover_3_4 key, and falls back to an empty string
        // when the map is null or lacks that key.
        Utils.setDraweeImage((SimpleDraweeView) helper.getView(R.id.iv_icon), bean.anim_cover_image != null && bean.anim_cover_image.containsKey("cover_3_4") ? bean.anim_cover_image.get("cover_3_4") : "", imageWidth, imageHeight);
        helper.setText(R.id.tv_title, hightSearchKey(new SpannableStringBuilder(bean.anim_name)));
        helper.setText(R.id.tv_time, bean.publish_year);

        // Category text is built once per bean and cached in tv_show_classes, so later binds of
        // the same bean skip the loop; classes named A, B and C give A·B·C, with no trailing dot.
        if (TextUtils.isEmpty(bean.tv_show_classes) && !Utils.isEmpty(bean.classes)) {
            StringBuilder builder = new StringBuilder();
            int size = bean.classes.size();
            for (int i = 0; i < size; i++) {
                builder.append(bean.classes.get(i).class_name);
                if (i < size - 1) {
                    builder.append("·");
                }
            }
            bean.tv_show_classes = builder.toString();
        }
        if (!TextUtils.isEmpty(bean.tv_show_classes)) {
            helper.setText(R.id.tv_type, bean.tv_show_classes);
        }
        // The view count is formatted by Utils.getStringByLongNumber and followed by the heat
        // label.
        helper.setText(R.id.tv_num, Utils.getStringByLongNumber(bean.anim_view) + "热度");
        TextView tvCollect = helper.getView(R.id.tv_collect);
        ImageView ivCollect = helper.getView(R.id.iv_collect);
        LinearLayout llCollect = helper.getView(R.id.ll_collect);
        // Collected and not-collected rows differ in background, text color, label and icon; the
        // click handler below repeats the same four settings.
        if (bean.is_collect) {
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
            public void onClick(View view) {
                // Clicks on an already collected row do nothing. Otherwise the collected look is
                // shown before the request is sent, while only the bean flag decides what a later
                // rebind draws.
                if (!bean.is_collect) {
                    llCollect.setBackgroundResource(R.drawable.shape_radius16dp_f5_bg);
                    tvCollect.setTextColor(mContext.getResources().getColor(R.color.colorBlack9));
                    tvCollect.setText("已收藏");
                    ivCollect.setImageResource(R.mipmap.icon_book_yishoucang_16);
                    CollectionSync.collectVideo(bean.anim_id, new ComicVideoDetailHelper.VideoCallback<Integer>() {
                        @Override
                        public void onSuccess(Integer integer) {
                            super.onSuccess(integer);
                            // The flag is set only on success, so a rebind before the reply
                            // arrives still draws the not-collected look.
                            bean.is_collect = true;
                            try {
                                // mContext is cast to Activity for the helper; a failing cast or a
                                // null cover map ends in the catch below, which also skips the
                                // rebind.
                                ComicVideoDetailHelper collectHelper = new ComicVideoDetailHelper((Activity) mContext,String.valueOf(bean.anim_id));
                                collectHelper.saveCollection(bean.anim_id,bean.anim_name, bean.anim_cover_image.get("cover_3_4"), bean.last_chapter_id, bean.last_chapter_name, bean.anim_update_time);
                                notifyDataSetChanged();
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailed(int code) {
                            super.onFailed(code);
                            // Rebinds from bean state, so this row shows the not-collected look again.
                            notifyDataSetChanged();
                        }
                    });

                }
            }
        });
        helper.setText(R.id.tv_update, "共" + bean.chapters + "话");

        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the video details screen only when the adapter's context is a
                // BaseActivity.
                if (mContext instanceof BaseActivity) {
                    ComicVideoDetailsActivity.startActivity(mContext, bean.anim_id);
                }
            }
        });
    }

    /**
     * Colors every case-insensitive occurrence of searchKey in the given title with colorPrimary
     * and returns the same builder; for key ab and title AbcAB it colors ranges 0–2 and 3–5. An
     * empty key returns the text unstyled, and any exception is printed and the text is returned
     * as styled so far.
     */
    private SpannableStringBuilder hightSearchKey(SpannableStringBuilder span) {
        try {
            if (TextUtils.isEmpty(searchKey)) {
                return span;
            }
            String content = span.toString();
            // 搜索词按字面匹配，不作为正则表达式
            Pattern p = Pattern.compile(Pattern.quote(searchKey), Pattern.CASE_INSENSITIVE);
            Matcher m = p.matcher(content);
            while (m.find()) {
                int start = m.start();
                int end = m.end();
                span.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.colorPrimary)), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return span;
    }
}
