/*
 * Shows search results in groups, where an Integer group value picks the heading and the children
 * are comics or animated comics. Each child shows the last chapter, a title with every
 * case-insensitive match of searchKey colored, and a cover sized to a third of the screen width
 * less 40dp at 3:4. Tapping a child returns its id, title and isn_anim_video type as an OK result
 * to the hosting BaseActivity and finishes it, so this adapter serves a screen opened for a
 * result.
 */
package com.raldazo.icartoon.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVHFAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.RecommendItemBean;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.utils.screen.AutoLayoutConifg;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BookVideoSearchAdapter extends CanRVHFAdapter<RecommendItemBean, Integer, Object, Object> {

    private String searchKey = "";
    private final int coverWidth = PhoneHelper.getInstance().dp2Px(105);
    private final int coverHeight = PhoneHelper.getInstance().dp2Px(140);
    /**
     * For example, if the screen minus 40dp is 960 pixels, width is 320 and height is 320 / 3 * 4
     * = 426 after truncation.
     */
    private final int width = (int) ((AutoLayoutConifg.getInstance().getScreenWidth() - PhoneHelper.getInstance().dp2Px(40)) / 3.0F);
    private final int height = (int) (width / 3.0F * 4.0F);

    public BookVideoSearchAdapter(RecyclerView rv,String searchKey) {
        super(rv, R.layout.item_book_video_search, R.layout.item_book_video_search_group, 0, 0);
        this.searchKey = searchKey;
    }

    @Override
    protected void setChildView(CanHolderHelper helper, int groupPosition, int position, final RecommendItemBean bean) {
        helper.setText(R.id.tv_sum, bean.last_chapter_name);
        try {
            // If setting the highlighted title throws, the catch makes the title single-line with
            // a trailing ellipsis and sets the same spans directly on the TextView.
            helper.setText(R.id.tv_title, hightSearchKey(new SpannableStringBuilder(bean.comic_name)));
        }catch (Exception e){
            e.printStackTrace();
            TextView tvTitle = (TextView) helper.getView(R.id.tv_title);
            tvTitle.setSingleLine(true);
            tvTitle.setEllipsize(TextUtils.TruncateAt.END);//超出显示"..."
            tvTitle.setText(hightSearchKey(new SpannableStringBuilder(bean.comic_name)));

        }
        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) helper.getView(R.id.iv_item);
        ViewGroup.LayoutParams layoutParams = simpleDraweeView.getLayoutParams();
        layoutParams.height = height;
        layoutParams.width = width;
        simpleDraweeView.setLayoutParams(layoutParams);//布局的宽高改变
        helper.getTextView(R.id.tv_title).setMaxWidth(width);
        // A non-empty anim_cover_image is used as given; otherwise the cover URL is derived from
        // comic_id in the 3:4 form.
        if (TextUtils.isEmpty(bean.anim_cover_image)){
            Utils.setDraweeImage(simpleDraweeView, Utils.replaceFrontUrl_3_4(bean.comic_id), coverWidth, coverHeight);
        }else{
            Utils.setDraweeImage(simpleDraweeView, bean.anim_cover_image, coverWidth, coverHeight);

        }
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a BaseActivity host receives the result; with any other context the tap
                // does nothing.
                if ( mContext instanceof BaseActivity){
                    Intent intent = new Intent();
                    intent.putExtra("intent_id",bean.comic_id);
                    intent.putExtra("intent_title",bean.comic_name);
                    intent.putExtra("intent_type",bean.isn_anim_video);
                    ( (BaseActivity) mContext).setResult(Activity.RESULT_OK, intent);
                    ( (BaseActivity) mContext).finish();
                }
            }
        });
    }

    @Override
    protected void setGroupView(CanHolderHelper helper, int groupPosition, int position, Integer integer) {

        // Group value 2 shows the spacer and the "related animated comics" heading, and every
        // other value hides it and shows "related comics".
        if (integer != 2) {
            helper.setVisibility(R.id.space, View.GONE);
            helper.setText(R.id.tv_group_title, "相关漫画");
        } else {
            helper.setVisibility(R.id.space, View.VISIBLE);
            helper.setText(R.id.tv_group_title, "相关动态漫");
        }
    }

    @Override
    protected void setHeaderView(CanHolderHelper helper, int groupPosition, Object o) {

    }

    @Override
    protected void setFooterView(CanHolderHelper helper, int groupPosition, Object o) {

    }
    /*搜索关键字高亮显示*/
    private SpannableStringBuilder hightSearchKey(SpannableStringBuilder stringBuilder){
        try {
            // An empty key returns the text with no spans.
            if(TextUtils.isEmpty(this.searchKey))
                return stringBuilder;
            String nm = stringBuilder.toString();
            // Quoting makes the key match literally, so characters such as "." or "(" are not
            // treated as regex syntax. For example, key "one" in "One Piece" colors characters 0
            // to 3.
            Pattern highlightWord = Pattern.compile(Pattern.quote(this.searchKey), Pattern.CASE_INSENSITIVE);
            Matcher match = highlightWord.matcher(nm);// 获取matcher对象
            int start = 0;
            while (match.find()) {
                start = match.start();
                int end = match.end();
                // Each match gets its own color span, so all occurrences are highlighted, not just
                // the first.
                stringBuilder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.colorPrimary)),
                        start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }catch (Throwable ignored){
            // Any failure is swallowed, and the builder comes back with whatever spans were set
            // before it.
            ignored.printStackTrace();
        }
        return stringBuilder;
    }

}
