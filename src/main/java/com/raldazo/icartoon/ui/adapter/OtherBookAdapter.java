/*
 * Binds book lists as rows showing a title, a comic count and up to three comic cover slots taken
 * from the first three entries of the list's comic_info. All three slots are hidden first and each
 * is revealed only when its entry exists and is non-null, filling its free tag, update marker,
 * cover, chapter name and title. Tapping the book info area opens the book list detail screen for
 * the whole bean, while tapping a cover opens that comic's detail screen. A null or empty comic
 * list shows the empty-book text with a listener that does nothing.
 */
package com.raldazo.icartoon.ui.adapter;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.BookComicInfoBean;
import com.raldazo.icartoon.model.BookListBean;
import com.raldazo.icartoon.ui.shelves.OtherBookDetailActivity;
import com.raldazo.icartoon.utils.Utils;

import java.util.List;

public class OtherBookAdapter extends CanRVAdapter<BookListBean> {




    /**
     * Used to start the book detail screen and to read the empty-book string.
     */
    private Activity mActivity;
    private final int coverWidth;
    private final int coverHeight;
    
    public OtherBookAdapter(RecyclerView recyclerView, Activity activity) {
        super(recyclerView, R.layout.item_book_collect);
        mActivity = activity;
        // Covers are requested at 105 by 140 dp, a 3:4 ratio matching the 3:4 cover URL built for
        // each comic.
        coverWidth = PhoneHelper.getInstance().dp2Px(105.0f);
        coverHeight = PhoneHelper.getInstance().dp2Px(140.0f);
    }



    /**
     * 是否显示更新标记
     */
    private void isUpate(boolean update,View tvComicUpadte){
        // Both branches set visibility so a recycled slot never keeps an old update marker.
        if (update){
            tvComicUpadte.setVisibility(View.VISIBLE);
        }else {
            tvComicUpadte.setVisibility(View.GONE);
        }
    }


    /**
     * The listener does nothing, but setting it makes the view clickable, so taps on the empty
     * text are consumed there.
     */
    private void setEmptyListener(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }
    /**
     * The listener is set on the given view and captures the id and name, so each rebind replaces
     * the previous comic's target; isSelector is accepted but not read.
     */
    private void jump2Detail(View view,String comicId,String comicName,AppCompatCheckBox isSelector){
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               Utils.startDetailActivity(v,mContext,comicId,comicName,false,"collection_book");
            }
        });
    }

    /**
     * Resolves a theme attribute, following references, and returns the TypedValue's data field,
     * which holds a colour when the attribute resolves to one.
     */
    public int getThemeColor(int resId){
        TypedValue a = new TypedValue();
        mContext.getTheme().resolveAttribute(resId, a, true);
        return a.data;
    }

    @Override
    protected void setView(final CanHolderHelper helper, int position, final BookListBean bean) {

        helper.setText(R.id.tv_book_title,bean.title);
        SimpleDraweeView ivComicCover1 = (SimpleDraweeView) helper.getView(R.id.iv_comic_cover_1);
        SimpleDraweeView ivComicCover2 = (SimpleDraweeView) helper.getView(R.id.iv_comic_cover_2);
        SimpleDraweeView ivComicCover3 = (SimpleDraweeView) helper.getView(R.id.iv_comic_cover_3);

        ImageView iv_free_tag_1 = (ImageView) helper.getView(R.id.iv_free_tag_1);
        ImageView iv_free_tag_2 = (ImageView) helper.getView(R.id.iv_free_tag_2);
        ImageView iv_free_tag_3 = (ImageView) helper.getView(R.id.iv_free_tag_3);

        final List<BookComicInfoBean> comicInfo = bean.comic_info;
        AppCompatCheckBox isSelector = (AppCompatCheckBox) helper.getView(R.id.iv_selector_comic);

        // The whole bean is handed to the detail screen, not just an id.
        helper.getView(R.id.rl_book_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OtherBookDetailActivity.startActivity(mActivity,bean);
            }
        });

        helper.setText(R.id.tv_empty_book, mActivity.getString(R.string.empty_book_menu));
        // 先隐藏三个漫画位
        helper.setVisibility(R.id.rl_comic_1, View.INVISIBLE);
        helper.setVisibility(R.id.rl_comic_2, View.INVISIBLE);
        helper.setVisibility(R.id.rl_comic_3, View.INVISIBLE);
        // A null list shows a count of 0, while a non-null list shows bean.comic_num, so an empty
        // non-null list can still show a non-zero count.
        if (comicInfo == null) {
            helper.setVisibility(R.id.tv_empty_book, View.VISIBLE);
            helper.setText(R.id.tv_book_comic_num, String.valueOf(0));
            setEmptyListener(helper.getView(R.id.tv_empty_book));
        } else {// 漫画数目
            helper.setText(R.id.tv_book_comic_num, String.valueOf(bean.comic_num));
            if (comicInfo.isEmpty()) {
                helper.setVisibility(R.id.tv_empty_book, View.VISIBLE);
                setEmptyListener(helper.getView(R.id.tv_empty_book));
            } else {
                helper.setVisibility(R.id.tv_empty_book, View.GONE);


                // Each slot checks the list size first; a list of two fills slots 1 and 2 and
                // leaves slot 3 invisible, and a null entry leaves its slot invisible.
                if (1 <= comicInfo.size()) {
                    BookComicInfoBean comicInfo1 = comicInfo.get(0);
                    if (comicInfo1 != null) {
                        // The free tag is decided per comic by id through the app instance.
                        boolean showFreeTag = App.getInstance().isShowFreeTag(comicInfo1.comic_id);
                        if (showFreeTag){
                            iv_free_tag_1.setVisibility(View.VISIBLE);
                        }else {
                            iv_free_tag_1.setVisibility(View.GONE);
                        }
                        isUpate(comicInfo1.isUpdate,helper.getView(R.id.tv_comic_upadte1));
                        // The cover URL is derived from the comic id rather than read from the
                        // bean.
                        String cover1 = Utils.replaceFrontUrl_3_4(comicInfo1.comic_id);
                        Utils.setDraweeImage(ivComicCover1, cover1, coverWidth, coverHeight);
                        helper.setText(R.id.tv_chapter_name_1, comicInfo1.last_chapter_name);
                        helper.setText(R.id.tv_comic_title_1, comicInfo1.comic_name);
                        helper.setVisibility(R.id.rl_comic_1, View.VISIBLE);
                        // Only the cover image opens the comic detail screen; the slot's text does
                        // not.
                        jump2Detail(ivComicCover1,comicInfo1.comic_id,comicInfo1.comic_name,isSelector);
                    }
                }


                if (2 <= comicInfo.size()) {
                    BookComicInfoBean comicInfo2 = comicInfo.get(1);
                    if (comicInfo2 != null) {
                        boolean showFreeTag2 = App.getInstance().isShowFreeTag(comicInfo2.comic_id);
                        if (showFreeTag2){
                            iv_free_tag_2.setVisibility(View.VISIBLE);
                        }else {
                            iv_free_tag_2.setVisibility(View.GONE);
                        }

                        isUpate(comicInfo2.isUpdate,helper.getView(R.id.tv_comic_upadte2));
                        String cover2 = Utils.replaceFrontUrl_3_4(comicInfo2.comic_id);
                        Utils.setDraweeImage(ivComicCover2, cover2, coverWidth, coverHeight);
                        helper.setText(R.id.tv_chapter_name_2, comicInfo2.last_chapter_name);
                        helper.setText(R.id.tv_comic_title_2, comicInfo2.comic_name);
                        helper.setVisibility(R.id.rl_comic_2, View.VISIBLE);

                        // Same per-slot steps as slot 1, using the second list entry and the
                        // second set of views.
                        jump2Detail(ivComicCover2,comicInfo2.comic_id,comicInfo2.comic_name,isSelector);
                    }
                }
                if (3 <= comicInfo.size()) {
                    BookComicInfoBean comicInfo3 = comicInfo.get(2);
                    if (comicInfo3 != null) {

                        boolean showFreeTag3 = App.getInstance().isShowFreeTag(comicInfo3.comic_id);
                        if (showFreeTag3){
                            iv_free_tag_3.setVisibility(View.VISIBLE);
                        }else {
                            iv_free_tag_3.setVisibility(View.GONE);
                        }
                        isUpate(comicInfo3.isUpdate,helper.getView(R.id.tv_comic_upadte3));
                        String cover3 = Utils.replaceFrontUrl_3_4(comicInfo3.comic_id);
                        Utils.setDraweeImage(ivComicCover3, cover3,  coverWidth, coverHeight);
                        helper.setText(R.id.tv_chapter_name_3, comicInfo3.last_chapter_name);
                        helper.setText(R.id.tv_comic_title_3, comicInfo3.comic_name);
                        helper.setVisibility(R.id.rl_comic_3, View.VISIBLE);

                        // Same per-slot steps as slot 1, using the third list entry; entries
                        // beyond the third are never shown.
                        jump2Detail(ivComicCover3,comicInfo3.comic_id,comicInfo3.comic_name,isSelector);
                    }
                }

            }
        }
    }
    /**
     * No per-holder listeners are needed because every listener is set during setView.
     */
    @Override
    protected void setItemListener(CanHolderHelper helper) {
    }

}
