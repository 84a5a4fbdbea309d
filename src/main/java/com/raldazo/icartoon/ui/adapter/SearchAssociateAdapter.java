/*
 * Shows search suggestions under the input of a BookInputActivity and marks the typed keyword
 * inside each comic name. Binding reads the current input from the activity. A tap writes the
 * chosen name back into the input and starts a search with it. Then, by mType, it opens the search
 * results screen, opens the add-to-shelf search for the current platform, or returns the picked
 * comic to the caller.
 */
package com.raldazo.icartoon.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.model.BookComicInfoBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.RecommendItemBean;
import com.raldazo.icartoon.ui.book.BookInputActivity;
import com.raldazo.icartoon.ui.book.KindSearchNewActivity;
import com.raldazo.icartoon.ui.shelves.SearchAddActivity;

import java.io.Serializable;

/**
 * 搜索结果展示
 */

public class SearchAssociateAdapter extends CanRVAdapter<RecommendItemBean> {
    /**
     * 输入框
     */
    private BookInputActivity mInputActivity;
    /**
     * 是加入书架还是去搜索页面
     * 1、加入书架
     * 2、搜索页面
     * 3、返回选中的结果
     */
    private int mType = 2;

    public SearchAssociateAdapter(RecyclerView recyclerView, BookInputActivity activity, int type) {
        super(recyclerView, R.layout.item_search_associate);
        this.mInputActivity = activity;
        // The passed type replaces the default of 2.
        this.mType = type;
    }

    @Override
    protected void setView(CanHolderHelper holder, int position, final RecommendItemBean bean) {
        // A null suggestion is skipped and the row keeps its previous content.
        if (bean == null) {
            return;
        }

        SpannableStringBuilder builder = new SpannableStringBuilder(bean.comic_name);
        String keyword = mInputActivity.getEtInput();
        // When the keyword or the name is empty, the name is shown without highlighting.
        if (!TextUtils.isEmpty(keyword) && !TextUtils.isEmpty(bean.comic_name)) {
            // Both sides are lowercased so the match ignores case, and only the first occurrence
            // is marked. Example: keyword "Ab" in name "xaBc" matches at index 1 and spans
            // characters 1 to 3 of the original-case name.
            keyword = keyword.toLowerCase();
            String comicName = bean.comic_name.toLowerCase();
            if (comicName.contains(keyword)) {
                int start = comicName.indexOf(keyword);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(mInputActivity.getResources().getColor(R.color.themePrimary));
                // The two spans cover the same range. The color span is exclusive at both ends
                // while the bold span is inclusive at its start, so text inserted exactly there
                // would take bold but not the color.
                builder.setSpan(colorSpan, start, start + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                StyleSpan boldStyle = new StyleSpan(Typeface.BOLD);
                builder.setSpan(boldStyle, start, start + keyword.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                // The animated-video suffix is appended after the spans are set, so it is not
                // highlighted.
                holder.setText(R.id.tv_comic_name, builder
                        .append(bean.isn_anim_video ? "(动态漫)" : ""));
            } else {
                holder.setText(R.id.tv_comic_name, bean.comic_name + (bean.isn_anim_video ? "(动态漫)" : ""));
            }
        } else {
            holder.setText(R.id.tv_comic_name, bean.comic_name + (bean.isn_anim_video ? "(动态漫)" : ""));
        }
        holder.getView(R.id.ll_root_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The input and search state are updated before the type switch, so every
                    // route starts from the chosen name.
                    mInputActivity.setEtInput(bean.comic_name);
                    mInputActivity.startSearch(bean.comic_name, true);
                    if (mType == 2) {
                        KindSearchNewActivity.startActivity(mInputActivity, bean.comic_name, bean.isn_anim_video);
                    } else if (1 == mType) {
                        // For adding to the shelf, the platform picks one of two routed screens or
                        // SearchAddActivity; all three receive the name and the activity's list of
                        // already added comics.
                        if (PlatformBean.isKmh()) {
                            ARouter.getInstance().build("/kmh/KMHSearchAddActivity")
                                    .withString("key", bean.comic_name)
                                    .withSerializable(BookComicInfoBean.class.getSimpleName(), (Serializable) mInputActivity.mHasAddInfoBeanList)
                                    .navigation();
                        } else if (PlatformBean.isIym()) {
                            ARouter.getInstance().build("/iym/IYMSearchAddActivity")
                                    .withString("key", bean.comic_name)
                                    .withSerializable(BookComicInfoBean.class.getSimpleName(), (Serializable) mInputActivity.mHasAddInfoBeanList)
                                    .navigation();
                        } else {
                            SearchAddActivity.startActivity(mInputActivity, bean.comic_name, mInputActivity.mHasAddInfoBeanList);
                        }
                    } else {
                        // Type 3 hands the comic id and name back as the activity result under
                        // intent_id and intent_title, then closes the input screen.
                        if (3 == mType) {
                            Intent data = new Intent();
                            data.putExtra("intent_id", bean.comic_id);
                            data.putExtra("intent_title", bean.comic_name);
                            mInputActivity.setResult(Activity.RESULT_OK, data);
                            mInputActivity.finish();
                        } else {
                            // Any type other than 1, 2 or 3 falls back to the same results screen
                            // as type 2.
                            KindSearchNewActivity.startActivity(mInputActivity, bean.comic_name, bean.isn_anim_video);
                        }
                    }
                } catch (Throwable throwable) {
                    // A failure in any route is printed and the tap is otherwise ignored.
                    throwable.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void setItemListener(CanHolderHelper holder) {

    }
}
