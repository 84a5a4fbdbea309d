/*
 * Pages a list of books as a full-screen, shelf-like view with no header layout. Each row is a
 * list of up to nine books drawn on a shared background bitmap, with a cover and update-time label
 * in slots 1 to 9. The footer is another list of books, and its length decides whether the last
 * row is shortened and whether the footer panel shows. Clicks on a cover go to a listener that the
 * caller sets, which receives that slot's label view, its book, and whether the slot ends a row of
 * three.
 */
package com.raldazo.icartoon.ui.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVHeaderFooterAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.model.BookInfoBean;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.utils.screen.AutoLayoutConifg;

import java.util.List;

/**
 * Backgrounds decoded once and shared by all rows: the full image for normal pages, and a top crop
 * two-thirds of the screen tall for a short last page.
 */
public class RecommendMoreNewDAdapter extends CanRVHeaderFooterAdapter<List<BookInfoBean.BookListBean>, Object, List<BookInfoBean.BookListBean>> {
    private int screenHeight;
    private int screenWidth;
    private Bitmap bitmap, smallBitmap;
    private ItemClickListener itemClickListener;
    private int[] ivBooks = {R.id.iv_book1, R.id.iv_book2, R.id.iv_book3, R.id.iv_book4, R.id.iv_book5, R.id.iv_book6, R.id.iv_book7, R.id.iv_book8, R.id.iv_book9};
    private int[] tvBooks = {R.id.tv_book1, R.id.tv_book2, R.id.tv_book3, R.id.tv_book4, R.id.tv_book5, R.id.tv_book6, R.id.tv_book7, R.id.tv_book8, R.id.tv_book9};

    public RecommendMoreNewDAdapter(RecyclerView rv) {
        super(rv, R.layout.item_recommend_more_new_d, 0, R.layout.item_recommend_more_new_d_footer);
        this.screenHeight = AutoLayoutConifg.getInstance().getScreenHeight();
        this.screenWidth = AutoLayoutConifg.getInstance().getScreenWidth();
        bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.icon_bg_c_treexunhuan);
        // The crop keeps the top (int)(screenHeight * 2 / 3f) pixels of the image, for example
        // 1280 of 1920. The decoded image must be at least that tall, since createBitmap rejects
        // an area outside its bounds.
        smallBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), (int) (screenHeight * 2 / 3f));
    }

    @Override
    protected void setHeaderView(CanHolderHelper helper, int position, Object item) {

    }

    @Override
    protected void setChildView(final CanHolderHelper helper, int position, List<BookInfoBean.BookListBean> item) {
        if (item == null || item.size() == 0) {
            return;
        }
        //小区域的绑定
        View convertView = helper.getConvertView();
        View rlBox = helper.getView(R.id.rl_box);
        SimpleDraweeView sdvBg = helper.getView(R.id.sdv_bg_img);

        //设置显示区域大小
        convertView.setLayoutParams(new RecyclerView.LayoutParams(screenWidth, screenHeight));
        rlBox.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, screenHeight));
        sdvBg.setImageBitmap(bitmap);

        List<BookInfoBean.BookListBean> footer = getFooter();
        // The last row shrinks to two-thirds height and uses the cropped background only when
        // there are at least two rows and the footer is non-null with three or fewer books. For
        // example, with 4 rows and a 2-book footer, position 3 is shortened.
        if (getList().size() > 1 && position == getList().size() - 1 && footer != null && footer.size() <= 3) {
            convertView.setLayoutParams(new RecyclerView.LayoutParams(screenWidth, (int) (screenHeight * 2 / 3f)));
            sdvBg.setImageBitmap(smallBitmap);
        }
        //书刊内容显示
        for (int i = 0; i < item.size(); i++) {
            boolean isEndRow = (i == 2 || i == 5 || i == 8);
            updateOneItem(helper, ivBooks[i], tvBooks[i], item.get(i), isEndRow);
        }
        // Slots from item.size() up to 8 become INVISIBLE rather than GONE, so a partial page
        // keeps the grid's layout.
        hideBookView(helper, item.size());
    }

    @Override
    protected void setFooterView(CanHolderHelper helper, int position, List<BookInfoBean.BookListBean> item) {
        int height = AutoLayoutConifg.getInstance().getScreenHeight();
        View footImage = helper.getView(R.id.sdv_footer_image);
        // The footer image spans the parent's width (-1 is MATCH_PARENT) and one full screen
        // height.
        footImage.setLayoutParams(new LinearLayout.LayoutParams(-1, height));
        // The footer panel shows only for more than six books; a null or smaller footer list hides
        // it.
        if (item != null && item.size() > 6) {
            helper.setVisibility(R.id.ll_footer, View.VISIBLE);
        } else {
            helper.setVisibility(R.id.ll_footer, View.GONE);
        }
    }

    private void updateOneItem(final CanHolderHelper helper, final int ivId, final int tvId, final BookInfoBean.BookListBean bean, final boolean isEndRow) {
        SimpleDraweeView sdv = helper.getView(ivId);
        String img_url = !TextUtils.isEmpty(bean.img_url) ? (Constants.book_cover_comic + bean.img_url) : Utils.replaceFrontUrl_1_1(String.valueOf(bean.comic_id));
        Utils.setDraweeImage(sdv, img_url);
        // The label is the update time formatted by DateHelper, followed by the "update" suffix
        // string.
        helper.setText(tvId, DateHelper.getInstance().getTimeString9(String.valueOf(bean.update_time)) + mContext.getResources().getString(R.string.recommend_update));

        // This sets the gravity of tv_book4 whichever slot is being bound. It is centred when
        // Utils.isMaxLOLLIPOP() is true and right-aligned otherwise.
        TextView tv = helper.getView(R.id.tv_book4);
        if (Utils.isMaxLOLLIPOP()) {
            tv.setGravity(Gravity.CENTER);
        } else {
            tv.setGravity(Gravity.RIGHT);
        }

        helper.getView(ivId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at click time, so one set after binding still gets
                // clicks. While it is null, taps do nothing.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(helper.getView(tvId), bean, isEndRow);
                }
            }
        });
    }


    private void hideBookView(CanHolderHelper helper, int size) {
        for (int i = 0; i < 9; i++) {
            if (i < size) {
                helper.setVisibility(ivBooks[i], View.VISIBLE);
                helper.setVisibility(tvBooks[i], View.VISIBLE);
            } else {
                helper.setVisibility(ivBooks[i], View.INVISIBLE);
                helper.setVisibility(tvBooks[i], View.INVISIBLE);
            }

        }
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, BookInfoBean.BookListBean bean, boolean isEndRow);
    }

}
