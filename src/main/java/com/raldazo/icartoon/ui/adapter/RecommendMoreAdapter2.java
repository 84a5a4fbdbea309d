/*
 * RecyclerView adapter for a recommended book list, with one header, child rows and one footer,
 * each bound through the base adapter's setHeaderView, setChildView and setFooterView hooks. The
 * header shows a book image, title and summary over a gradient band whose height follows the
 * summary's measured text. Each row shows a comic cover, a rank badge, view count, update info, a
 * collect button and a styled feature caption. A collect tap goes through DetailSupportHelper,
 * then syncCollection reloads collections on a thread pool, marks matching items collected and
 * rebinds every row. The constructor's font loading sets mTypeface and isBold, which decide how
 * dealChapterDesc styles captions.
 */
package com.raldazo.icartoon.ui.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.log.util.LogUtil;
import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVHeaderFooterAdapter;
import com.canyinghao.canokhttp.threadpool.FutureListener;
import com.canyinghao.canokhttp.threadpool.Job;
import com.canyinghao.canokhttp.threadpool.ThreadPool;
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
import com.raldazo.icartoon.utils.MD5Util;
import com.raldazo.icartoon.utils.PreferenceUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.other.StrokeTextView;

import java.io.File;
import java.util.List;

public class RecommendMoreAdapter2 extends CanRVHeaderFooterAdapter<BookInfoBean.BookListBean, BookInfoBean, Object> {
    /**
     * Row mode read in setChildView: 14, 15 and 17 show the rank badge. setType changes it without
     * rebinding, so only rows bound afterwards follow the new value.
     */
    private int type;
    /**
     * Cover decode size for child rows, 300 by 150 dp converted to pixels once at construction.
     */
    private final int w;
    private final int h;
    private SparseIntArray status;
    private Drawable[] tagDrawables;
    private Integer[] tagColors;

    /**
     * Typeface loaded from a cached font file; stays null when no usable file is found or loading
     * throws.
     */
    private Typeface mTypeface;
    /**
     * True only after the font loads; when true, dealChapterDesc ignores the server's font_size
     * and border_size.
     */
    private boolean isBold = false;

    /**
     * Header band height in pixels, written by setHeaderView either at once or later in a pre-draw
     * callback, and used to crop the gradient bitmap.
     */
    private int heightView;

    public RecommendMoreAdapter2(RecyclerView view, int type) {
        // Layouts passed in order: child row, header, footer.
        super(view, R.layout.item_recommend_more_list2, R.layout.item_recommend_more_list_header2, R.layout.item_recommend_more_list_footer);
        this.type = type;
        w = PhoneHelper.getInstance().dp2Px(300);
        h = PhoneHelper.getInstance().dp2Px(150);
        status = new SparseIntArray();
        tagDrawables = new Drawable[]{
                App.getInstance().getResources().getDrawable(R.drawable.drawable_comic_tag_bg0),
                App.getInstance().getResources().getDrawable(R.drawable.drawable_comic_tag_bg1),
                App.getInstance().getResources().getDrawable(R.drawable.drawable_comic_tag_bg2),
                App.getInstance().getResources().getDrawable(R.drawable.drawable_comic_tag_bg3),
                App.getInstance().getResources().getDrawable(R.drawable.drawable_comic_tag_bg4),
                App.getInstance().getResources().getDrawable(R.drawable.drawable_comic_tag_bg5)
        };
        tagColors = new Integer[]{
                App.getInstance().getResources().getColor(R.color.colorTag0),
                App.getInstance().getResources().getColor(R.color.colorTag1),
                App.getInstance().getResources().getColor(R.color.colorTag2),
                App.getInstance().getResources().getColor(R.color.colorTag3),
                App.getInstance().getResources().getColor(R.color.colorTag4),
                App.getInstance().getResources().getColor(R.color.colorTag5)
        };

        // The font path is kept in preferences under the 16-character MD5 of Constants.simyou_font
        // and is used only if the file exists. A Throwable from createFromFile leaves mTypeface
        // null and isBold false, so captions fall back to server sizes.
        try {
            if(!TextUtils.isEmpty(Constants.simyou_font)){
                String path = PreferenceUtil.getString(MD5Util.getMD5_16(Constants.simyou_font), "", mContext);
                if(!TextUtils.isEmpty(path) && new File(path).exists()) {
                    mTypeface = Typeface.createFromFile(path);
                    isBold =true;
                    LogUtil.info("ccc","UpdateComicDay: set font success");
                }
            }
        } catch(Throwable tt) {
            tt.printStackTrace();
            isBold = false;
            LogUtil.e("ccc","UpdateComicDay: set font fail");
        }
    }

    @Override
    protected void setChildView(CanHolderHelper helper, final int position, final BookInfoBean.BookListBean bean) {
        // Only tv_rank keeps this type-based visibility in the end, because the url branch below
        // sets ll_hot again for every row.
        if (type == 14 || type == 15 || type == 17) {
            helper.getView(R.id.tv_rank).setVisibility(View.VISIBLE);
            helper.getView(R.id.ll_hot).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_rank).setVisibility(View.INVISIBLE);
            helper.getView(R.id.ll_hot).setVisibility(View.INVISIBLE);
        }

        // A non-empty img_url is appended to the cover base URL; otherwise
        // Utils.replaceFrontUrl_2_1 builds the image URL from comic_id.
        String icon = !TextUtils.isEmpty(bean.img_url) ? Constants.book_cover_comic + bean.img_url : Utils.replaceFrontUrl_2_1(String.valueOf(bean.comic_id));
        Utils.setDraweeImage((SimpleDraweeView) helper.getView(R.id.dv_icon), icon, w, h);
        helper.getView(R.id.iv_free).setVisibility(App.getInstance().isShowFreeTag(bean.comic_id) ? View.VISIBLE : View.GONE);

        // An empty url marks a comic row, which shows collect, hot, author and update views. A
        // non-empty url marks a link row, which hides them; INVISIBLE keeps their space so the
        // layout does not shift.
        if (TextUtils.isEmpty(bean.url)) {
            helper.setVisibility(R.id.tv_collect, View.VISIBLE);
            helper.setVisibility(R.id.view_collect_goto_read_space, View.VISIBLE);
            helper.setVisibility(R.id.ll_hot, View.VISIBLE);
            helper.setVisibility(R.id.tv_author, View.VISIBLE);
            helper.setVisibility(R.id.ll_update, View.VISIBLE);
            TextView tvCollect = (TextView) helper.getView(R.id.tv_collect);
            // Collected rows get a grey button and a null listener; the null clears any listener
            // left from a recycled holder bound to an uncollected item.
            if (bean.isCollected) {
                tvCollect.setBackgroundResource(R.mipmap.ico_button_collection_gray2);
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
                        // The analytics event is logged before the capacity check, so taps are
                        // counted even when collecting is refused.
                        UMengHelper.getInstance().onEventComicBookDetailClick(getHeader(), bean, mContext, mContext.getString(R.string.book_info_to_collect), position);

                        if (!CollectionSync.isCollectionAvailable()) {
                            PhoneHelper.getInstance().show(R.string.msg_comic_full);
                        } else {
                            // This local helper shadows the method's CanHolderHelper parameter
                            // inside the click handler.
                            DetailSupportHelper helper = new DetailSupportHelper((BaseActivity) mContext, bean.comic_id);
                            helper.collectionByNet(bean.comic_id, bean.cartoon_name, bean.latest_cartoon_topic_id, bean.new_cartoon_name, bean.update_time, new OnDataCompleteListener() {
                                @Override
                                public void onCollectionAdd(String msg, boolean b) {
                                    // Whether or not the add succeeded, syncCollection runs, so
                                    // isCollected is refreshed from stored collections rather than
                                    // set from b.
                                    PhoneHelper.getInstance().show(b ? mContext.getString(R.string.msg_collection_add_success) : mContext.getString(R.string.book_info_collect_fail_comic, bean.cartoon_name));
                                    syncCollection();
                                }

                                // Of the listener callbacks, only onCollectionAdd acts here; the
                                // remaining three have empty bodies.
                                @Override
                                public void onDownload(ChapterListItemBean item, DownLoadItemBean bean, View view) {

                                }

                                @Override
                                public void onCommentNum(long totalNum) {

                                }

                                @Override
                                public void onBuyChapter(List<String> chapters) {

                                }
                            });
                        }
                    }
                });
            }
        } else {
            helper.setVisibility(R.id.tv_collect, View.GONE);
            helper.setVisibility(R.id.view_collect_goto_read_space, View.GONE);
            helper.setVisibility(R.id.ll_hot, View.INVISIBLE);
            helper.setVisibility(R.id.tv_author, View.INVISIBLE);
            helper.setVisibility(R.id.ll_update, View.INVISIBLE);
        }
        // If setText throws, the name is set again directly as a single ellipsized line.
        try {
            helper.setText(R.id.tv_name, bean.cartoon_name);
        } catch (Exception e) {
            e.printStackTrace();
            TextView t = (TextView) helper.getView(R.id.tv_name);
            t.setSingleLine(true);
            t.setEllipsize(TextUtils.TruncateAt.END);
            t.setText(bean.cartoon_name);
        }
        helper.setText(R.id.tv_author, bean.author_name);
        // cartoon_status 2 selects the finished label; every other value shows the updating label.
        if (bean.cartoon_status == 2) {
            helper.setText(R.id.tv_update_to, R.string.book_info_update_done);
        } else {
            helper.setText(R.id.tv_update_to, R.string.book_info_update);
        }
        helper.setText(R.id.tv_update, bean.new_cartoon_name);
        // Rank is 1-based, so position 0 shows "1"; positions 0 to 2 get the highlighted badge and
        // later ones the grey badge.
        String rank = String.valueOf(position + 1);
        helper.setText(R.id.tv_rank, rank);
        if (position < 3) {
            helper.getView(R.id.tv_rank).setBackgroundResource(R.mipmap.ico_corner_mark2);
        } else {
            helper.getView(R.id.tv_rank).setBackgroundResource(R.mipmap.ico_corner_mark_gray2);
        }
        // A positive view count is shown formatted with the hot icon; zero or negative shows the
        // "new" text and hides the icon.
        if (bean.total_view_num > 0) {
            helper.setText(R.id.tv_hot, Utils.getStringByLongNumber(bean.total_view_num));
            helper.setVisibility(R.id.iv_hot, View.VISIBLE);
        } else {
            helper.setText(R.id.tv_hot, R.string.comic_new);
            helper.setVisibility(R.id.iv_hot, View.GONE);
        }
        final TextView tvDesc = (TextView) helper.getView(R.id.tv_comment);
        final RelativeLayout rlRoot = (RelativeLayout) helper.getView(R.id.rl_root);
        tvDesc.setText(bean.cartoon_desc);
        // The listener removes itself first, so it runs once per bind after the description is
        // measured. Row height becomes description height plus 360 dp. For example, at density 3 a
        // 120 px description gives 120 + 1080 = 1200 px. Returning true lets the frame draw.
        tvDesc.getViewTreeObserver().
                addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        try {
                            tvDesc.getViewTreeObserver().removeOnPreDrawListener(this);
                            int hh = tvDesc.getHeight();
                            int height = hh + PhoneHelper.getInstance().dp2Px(360);
                            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) rlRoot.getLayoutParams();
                            params.height = height;
                            rlRoot.setLayoutParams(params);
                        } catch (Throwable tt) {
                            tt.printStackTrace();
                        }
                        return true;
                    }
                });

        StrokeTextView desc = (StrokeTextView) helper.getView(R.id.tv_desc);
        // The custom typeface and bold stroke are applied only when the font loaded at
        // construction.
        if(mTypeface != null) {
            desc.setTypeface(mTypeface);
            desc.setBold(true);
        }
        dealChapterDesc(desc, bean);


        // One listener serves both the whole card and the read button. A link row opens the web
        // page; a comic row opens detail unless comic_id is "0". The view id picks the analytics
        // label: the read-button text or the comic name.
        final View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(bean.url)) {
                    WebActivity.startActivity(mContext, v, bean.url);
                } else {
                    if (!bean.comic_id.equals("0")) {
                        Utils.startDetailActivity(v, mContext, String.valueOf(bean.comic_id), bean.cartoon_name, "book_list");
                    }
                }
                if (v.getId() == R.id.tv_goto_read) {
                    UMengHelper.getInstance().onEventComicBookDetailClick(getHeader(), bean, mContext, mContext.getString(R.string.book_info_goto_read), position);
                } else {
                    UMengHelper.getInstance().onEventComicBookDetailClick(getHeader(), bean, mContext, bean.cartoon_name, position);
                }
            }
        };
        helper.getConvertView().

                setOnClickListener(listener);

        helper.getView(R.id.tv_goto_read).

                setOnClickListener(listener);
    }

    @Override
    protected void setHeaderView(CanHolderHelper helper, final int position, BookInfoBean bean) {
        // Setup runs once per header view: rl_top's tag is set at the end, and any later bind of
        // that view returns here without refreshing its content.
        long id = bean.book_id;
        RelativeLayout rl = (RelativeLayout) helper.getView(R.id.rl_top);
        if (rl.getTag() != null) {
            return;
        }
        SimpleDraweeView draweeView = (SimpleDraweeView) helper.getView(R.id.header);
        try {
            // The failure placeholder follows the saved gender preference; a Throwable from
            // reading it leaves the default placeholder.
            boolean sex = PreferenceUtil.getBoolean("SAVE_CURRENT_SEX_GRIL", false, App.getInstance().getApplicationContext());
            if (sex) {
                draweeView.getHierarchy().setFailureImage(R.mipmap.pic_book_detail_bg_girl);
            } else {
                draweeView.getHierarchy().setFailureImage(R.mipmap.pic_book_detail_bg_boy);
            }
        }catch (Throwable tt) {
            tt.printStackTrace();
        }

        // img_url is used as a full URL at 400 by 300 dp; without it the URL is derived from
        // book_id and passed with 0 by 0 size.
        if (!TextUtils.isEmpty(bean.img_url)) {
            Utils.setDraweeImage(draweeView, bean.img_url, PhoneHelper.getInstance().dp2Px(400), PhoneHelper.getInstance().dp2Px(300));
        } else {
            Utils.setDraweeImage(draweeView, Utils.replaceBookUrl(Utils.getUrlById(id + "")), 0, 0);
        }
        helper.setText(R.id.tv_book_name, bean.book_name);
        final TextView tvDesc = (TextView) helper.getView(R.id.tv_top_desc);
        final ImageView iv = (ImageView) helper.getView(R.id.view_top_bg);
        final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rl.getLayoutParams();
        // The gradient is cropped from its top to heightView rows, so heightView must not exceed
        // the bitmap's height.
        final Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.bg_gradient_top2);
        // No summary hides the text and fixes the band at 116 dp, applied immediately.
        if (TextUtils.isEmpty(bean.summary)) {
            tvDesc.setVisibility((View.GONE));
            heightView = PhoneHelper.getInstance().dp2Px(116);
            iv.setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), heightView));
            params.height = heightView;
            rl.setLayoutParams(params);
        } else {
            tvDesc.setVisibility(View.VISIBLE);
            tvDesc.setText(bean.summary);
            tvDesc.getViewTreeObserver().
                    addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            try {
                                tvDesc.getViewTreeObserver().removeOnPreDrawListener(this);
                                // Exactly two lines adds 92 dp to the text height; any other line
                                // count adds 96 dp. For example, at density 2 a two-line text 80
                                // px tall gives 184 + 80 = 264 px.
                                if (tvDesc.getLineCount() == 2) {
                                    heightView = PhoneHelper.getInstance().dp2Px(92) + tvDesc.getHeight();
                                } else {
                                    heightView = PhoneHelper.getInstance().dp2Px(96) + tvDesc.getHeight();
                                }
                                Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), heightView);
                                iv.setImageBitmap(newBitmap);
                                params.height = heightView;
                                rl.setLayoutParams(params);
                            } catch (Throwable tt) {
                                tt.printStackTrace();
                            }
                            return true;
                        }
                    });
        }
        // The empty tag is what later binds check to skip setup.
        rl.setTag("");
    }

    @Override
    protected void setFooterView(CanHolderHelper helper, int position, Object o) {
        // setTextSize(float) takes scaled-pixel units, so this is 12 sp.
        helper.getTextView(R.id.tv_footer).setTextSize(12);
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The collection list is read on the thread pool, and the result is handed to onFutureDone.
     */
    private void syncCollection() {
        ThreadPool.getInstance().submit(new Job<List<CollectionBean>>() {
            @Override
            public List<CollectionBean> run() {
                return CollectionSync.getShowCollections();
            }
        }, new FutureListener<List<CollectionBean>>() {
            @Override
            public void onFutureDone(List<CollectionBean> list) {
                List<BookInfoBean.BookListBean> mList = getList();
                // An empty or null result changes no flags; items are only ever set to collected
                // here, never cleared, and the list is still redrawn.
                if (list == null || list.isEmpty()) {
                    //array为空则当前都没有收藏
                } else {
                    for (BookInfoBean.BookListBean collectionBean : mList) {
                        for (CollectionBean bean : list) {
                            // Each list item is compared against every stored collection by
                            // comic_id.
                            if (collectionBean.comic_id.equals(bean.comic_id)) {
                                collectionBean.isCollected = true;
                            }
                        }
                    }
                }
                notifyDataSetChanged();
            }
        });
    }

    /**
     * The caption stays visible only when both colors are non-empty and a feature text exists,
     * and, when isBold is false, font_size is above zero and border_size is at least zero. delete
     * is cleared only by the font color branch; every later failed check sets it back.
     */
    private void dealChapterDesc(StrokeTextView tv, BookInfoBean.BookListBean bean) {
        /**
         * 对后台推荐漫画章节的描述特殊处理
         */
        boolean delete = true;
        if (bean.font_color != null && !bean.font_color.isEmpty()) {
            String colorStr = bean.font_color;
            // Colors without a leading "#" get one, so "ff0000" becomes "#ff0000". A parse failure
            // is caught and leaves the color unchanged, and the caption is still shown.
            if (!colorStr.startsWith("#")) {
                colorStr = "#" + colorStr;
            }
            try {
                tv.setTextColor(Color.parseColor(colorStr));
            } catch (Exception e) {
                e.printStackTrace();
            }
            delete = false;
        } else {
            delete = true;
        }

        if (bean.border_color != null && !bean.border_color.isEmpty()) {
            String colorStr = bean.border_color;
            if (!colorStr.startsWith("#")) {
                colorStr = "#" + colorStr;
            }
            try {
                tv.setStrokeColor(Color.parseColor(colorStr));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            delete = true;
        }
        if(!isBold) {
            if (bean.font_size > 0) {
                // Half of font_size is taken as dp and converted to pixels, so 28 gives 14 dp.
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, PhoneHelper.getInstance().dp2Px((float) (bean.font_size / 2)));
            } else {
                delete = true;
            }
            if (bean.border_size >= 0) {
                // A border_size of zero is accepted and gives a zero-width stroke.
                tv.setStrokeWidth(PhoneHelper.getInstance().dp2Px(bean.border_size / 2));
            } else {
                delete = true;
            }
        }
        // comic_feature takes priority over chapter_feature; either one is formatted into the same
        // string resource.
        if (bean.comic_feature != null && !bean.comic_feature.isEmpty()) {
            tv.setText(mContext.getString(R.string.update_comic_day_feature, bean.comic_feature));
        } else if (bean.chapter_feature != null && !bean.chapter_feature.isEmpty()) {
            tv.setText(mContext.getString(R.string.update_comic_day_feature, bean.chapter_feature));
        } else {
            delete = true;
        }

        if (delete) {
            tv.setVisibility(View.GONE);
        } else {
            //处理位置
            switch (bean.feature_position) {
                case 0:
                    tv.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                    break;
                case 1:
                    tv.setGravity(Gravity.CENTER);
                    break;
                case 2:
                    tv.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                    break;
                default:
                    tv.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            }
            tv.setVisibility(View.VISIBLE);
        }
    }

}
