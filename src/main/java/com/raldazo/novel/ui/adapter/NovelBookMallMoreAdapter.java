/*
 * Lists novels from a book list, with a summary header and a footer. The constructor decodes the
 * bg_booklist image once and crops its top 78 dp into smallBitmap, which every footer bind uses as
 * its background placeholder. The header measures its summary text after layout and sizes a top
 * background strip to fit. Rows open the novel detail screen, and when isLimitFreeStatistics is
 * set the footer links to LimitExemptionVoteActivity for bookId.
 */
package com.raldazo.novel.ui.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVHeaderFooterAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.novel.model.NovelBookMoreBean;
import com.raldazo.novel.model.NovelBookMoreDataBean;
import com.raldazo.novel.ui.detail.NovelDetailActivity;
import com.raldazo.novel.ui.main.LimitExemptionVoteActivity;

public class NovelBookMallMoreAdapter extends CanRVHeaderFooterAdapter<NovelBookMoreBean, NovelBookMoreDataBean, Object> {
    private boolean isLimitFreeStatistics;
    private int bookId;
    private Bitmap bitmap;
    private Bitmap smallBitmap;

    public NovelBookMallMoreAdapter(RecyclerView recyclerView, boolean isLimitFreeStatistics, int bookId) {
        super(recyclerView, R.layout.novel_item_book_mall_more, R.layout.novel_view_book_mall_more_header, R.layout.novel_view_book_more_footer);
        this.isLimitFreeStatistics = isLimitFreeStatistics;
        this.bookId = bookId;
        bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.bg_booklist);
        // Precondition: bg_booklist must be at least 78 dp tall in device pixels, since
        // Bitmap.createBitmap throws IllegalArgumentException when the requested rectangle runs
        // past the source.
        smallBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), PhoneHelper.getInstance().dp2Px(78));
    }

    @Override
    protected void setChildView(CanHolderHelper helper, int i, final NovelBookMoreBean bean) {
        Utils.setDraweeImage((SimpleDraweeView) helper.getView(R.id.iv_icon), bean.novel_coverimg_addr);
        helper.setText(R.id.tv_name, bean.novel_name);
        // The tag line joins category, status text and formatted word count with middle dots.
        String stringBuilder = bean.class_name + "·" +
                bean.stuatus + "·" +
                Utils.getStringByLongNumber(bean.novel_wordscount);
        helper.setText(R.id.tv_tag, stringBuilder);
        helper.setText(R.id.tv_desc, bean.novel_desc);
        helper.setText(R.id.tv_author, bean.novel_author_name);
        helper.setText(R.id.tv_hot, mContext.getString(R.string.novel_book_mall_more_hot, Utils.getStringByLongNumber(bean.novel_renqi)));
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NovelDetailActivity.startActivity(v, mContext, bean.novel_id);
            }
        });

        // The free tag shows only when is_free is exactly 1.
        if (bean.is_free == 1) {
            helper.setVisibility(R.id.tv_is_free, View.VISIBLE);
        } else {
            helper.setVisibility(R.id.tv_is_free, View.GONE);
        }
    }

    @Override
    protected void setFooterView(CanHolderHelper helper, int i, Object t) {
        ((SimpleDraweeView)helper.getView(R.id.sdv_bg_img)).getHierarchy().setPlaceholderImage(new BitmapDrawable(smallBitmap));
        // The next area shows only for limit-free statistics lists, though the tv_next click
        // listener is set either way.
        if (isLimitFreeStatistics) {
            helper.setVisibility(R.id.rl_next_area, View.VISIBLE);
        } else {
            helper.setVisibility(R.id.rl_next_area, View.GONE);
        }
        helper.getTextView(R.id.tv_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LimitExemptionVoteActivity.startActivity(mContext, bookId);
            }
        });

    }

    @Override
    protected void setHeaderView(final CanHolderHelper helper, int i, final NovelBookMoreDataBean bean) {
        final TextView tvDesc = (TextView) helper.getView(R.id.tv_top_desc);
        tvDesc.setText(bean.novel_book_summary);
        final ImageView ivTop = (ImageView) helper.getView(R.id.iv_top_bg);
        final RelativeLayout.LayoutParams layoutIvTop = (RelativeLayout.LayoutParams) ivTop.getLayoutParams();
        RelativeLayout rlTop = (RelativeLayout) helper.getView(R.id.rl_top);
        final RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) rlTop.getLayoutParams();
        final Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.bg_booklist_top);
        final View view1 = helper.getView(R.id.view1);
        final View view2 = helper.getView(R.id.view2);
        // Sizing waits for a pre-draw pass because tvDesc has no height before layout. The
        // listener removes itself first, so it runs once per bind rather than on every frame.
        tvDesc.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                tvDesc.getViewTreeObserver().removeOnPreDrawListener(this);
                int height;
                // An empty summary keeps a 30 dp strip and hides the text and the view1 and view2
                // pieces. Otherwise the strip is the measured text height plus 30 dp, measured
                // before any visibility change.
                if (TextUtils.isEmpty(bean.novel_book_summary)) {
                    height = PhoneHelper.getInstance().dp2Px(30);
                    tvDesc.setVisibility(View.GONE);
                    view1.setVisibility(View.GONE);
                    view2.setVisibility(View.GONE);
                } else {
                    height = tvDesc.getHeight() + PhoneHelper.getInstance().dp2Px(30);
                    tvDesc.setVisibility(View.VISIBLE);
                    view1.setVisibility(View.VISIBLE);
                    view2.setVisibility(View.VISIBLE);
                }

                // When the strip is shorter than the image, only the image's bottom rows are
                // shown, e.g. a 400 px image and a 150 px strip keeps rows 250 to 399. A taller
                // strip leaves the view's current image and only resizes the view.
                if (height < bitmap.getHeight()) {
                    Bitmap bitmap1 = Bitmap.createBitmap(bitmap, 0, bitmap.getHeight() - height, bitmap.getWidth(), height);
                    ivTop.setImageBitmap(bitmap1);
                }
                layoutIvTop.height = height;
                ivTop.setLayoutParams(layoutIvTop);
                // Returning true lets the current draw go ahead with the new sizes.
                return true;
            }
        });
    }
}
