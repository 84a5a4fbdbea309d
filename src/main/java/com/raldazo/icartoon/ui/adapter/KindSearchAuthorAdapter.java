/*
 * Binds each author search result to a row with an avatar loaded from the author id and a name
 * whose case-insensitive matches of the search key are colored with the primary color. Tapping a
 * row opens the user home screen for that same id. The key is fixed when the adapter is built, and
 * highlighting is recomputed on every bind, so recycled rows never keep stale spans.
 */
package com.raldazo.icartoon.ui.adapter;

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
import com.raldazo.icartoon.model.AuthorSearchBean;
import com.raldazo.icartoon.ui.mine.UserHomeUpActivity;
import com.raldazo.icartoon.utils.Utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 剧作家-adapter
 */
public class KindSearchAuthorAdapter extends CanRVAdapter<AuthorSearchBean> {

    private String searchKey = "";
    // never assigned, so the cover is loaded with a 0 x 0 size hint
    private int coverWidth;
    private int coverHeight;

    /**
     * searchKey may be null or empty; either way names stay unhighlighted, because hightSearchKey
     * checks TextUtils.isEmpty before building a pattern.
     */
    public KindSearchAuthorAdapter(RecyclerView recyclerView, String searchKey) {
        super(recyclerView, R.layout.item_kind_search_author);
        PhoneHelper.getInstance().dp2Px(106);
        PhoneHelper.getInstance().dp2Px(106);
        this.searchKey = searchKey;
    }

    @Override
    protected void setView(final CanHolderHelper helper, int position, final AuthorSearchBean t) {

        final SimpleDraweeView iv_cover = (SimpleDraweeView) helper.getView(R.id.iv_author_cover_0);
        TextView tv_name = (TextView) helper.getView(R.id.tv_author_name_0);

        // The avatar URL is derived from t.id, the same id the click handler later passes to the
        // user home screen.
        String imgUrl = Utils.replaceHeaderUrl(t.id);
        Utils.setDraweeImage(iv_cover, imgUrl, coverWidth, coverHeight);

        tv_name.setText(hightSearchKey(new SpannableString(t.name)));

        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserHomeUpActivity.startActivity(mContext, t.id);
            }
        });
    }

    @Override
    protected void setItemListener(final CanHolderHelper helper) {
    }

    //关键字高亮显示
    private SpannableString hightSearchKey(SpannableString item_name) {
        if (TextUtils.isEmpty(searchKey)) return item_name;
        String itemString = item_name.toString();
        // Pattern.quote makes regex characters in the key match literally, e.g. key "ab" over
        // "AbcAB" colors [0,2) and [3,5); without UNICODE_CASE only ASCII letters fold case.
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
