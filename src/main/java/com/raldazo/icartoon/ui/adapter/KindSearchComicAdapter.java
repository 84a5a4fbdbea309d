/*
 * Binds comic search results: the title with the search key highlighted, a 3:4 cover loaded from
 * the comic id, and a row click that opens the comic detail screen with the source "search". The
 * key comes from the constructor and can be replaced through setSearchKey, which affects only rows
 * bound after the change.
 */
package com.raldazo.icartoon.ui.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.RecommendItemBean;
import com.raldazo.icartoon.utils.Utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 *    搜索页面漫画适配器
 */
public class KindSearchComicAdapter extends CanRVAdapter<RecommendItemBean> {

    private String searchKey = "";
    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }
    /**
     * 105 x 140 dp keeps the 3:4 ratio named by replaceFrontUrl_3_4. Both are converted to pixels
     * once per adapter, as field initializers that run after the superclass constructor.
     */
    private final int coverWidth = PhoneHelper.getInstance().dp2Px(105);
    private final int coverHeight = PhoneHelper.getInstance().dp2Px(140);


    public KindSearchComicAdapter(RecyclerView recyclerView, Context mContext, String searchKey) {
        super(recyclerView, R.layout.item_kind_search_comic);
        this.searchKey = searchKey;
        // Replaces the context held by the base adapter with the one passed in; highlight colors
        // and the detail-screen launch both go through it.
        this.mContext = mContext;
    }

    @Override
    protected void setView(CanHolderHelper helper, int position, final RecommendItemBean bean) {
        // If building or highlighting the title throws, for example when comic_name is null, the
        // stack trace is printed and the plain name is shown on one line, ellipsized at the end.
        try {
            helper.setText(R.id.tv_title, hightSearchKey(new SpannableString(bean.comic_name)));
        } catch (Exception e) {
            e.printStackTrace();
            TextView textView = (TextView) helper.getView(R.id.tv_title);
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setText(bean.comic_name);
        }

        SimpleDraweeView traitImgView = (SimpleDraweeView) helper.getView(R.id.iv_item);
        Utils.setDraweeImage(traitImgView, Utils.replaceFrontUrl_3_4(bean.comic_id), coverWidth, coverHeight);

        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.startDetailActivity(v,mContext, bean.comic_id, bean.comic_name, false, "search");
            }
        });

    }


    @Override
    protected void setItemListener(CanHolderHelper helper) {

    }

    //关键字高亮显示
    private SpannableString hightSearchKey(SpannableString item_name) {
        if (TextUtils.isEmpty(searchKey)) return item_name;
        String itemString = item_name.toString();
        // The match is literal and case-insensitive, and each hit from find() gets its own span,
        // e.g. key "one" in "One Piece one" colors [0,3) and [10,13).
        Pattern pattern = Pattern.compile(Pattern.quote(searchKey), Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(itemString);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            item_name.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.colorPrimary)), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return item_name;
    }
}
