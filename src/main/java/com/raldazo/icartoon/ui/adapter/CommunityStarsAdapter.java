/*
 * Binds community entries to rows with name, introduction, follower and article counts, a cover
 * image and a follow button, plus one header row whose content depends on the page type. mPageType
 * and the search key decide whether names are highlighted and how the header looks. In edit mode a
 * row tap toggles selection through OperateCallback and redraws the row; otherwise a tap opens the
 * circle detail page. The selection list is shared with the caller and is filled by the callback,
 * while the adapter only clears it and reads it.
 */
package com.raldazo.icartoon.ui.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVHeaderFooterAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.model.CommunityStarBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.circle.CircleDetailActivity;
import com.raldazo.icartoon.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Header data is an Integer count; the footer layout id is 0.
 */
public class CommunityStarsAdapter extends CanRVHeaderFooterAdapter<CommunityStarBean, Integer, Object> {
    /**
     * Both parts start empty and are filled from the user's community data when present, so a
     * cover URL is imageDomin + Image + imageLimit, or just Image when that data is missing.
     */
    private String imageLimit = "";
    private String imageDomin = "";
    private boolean isEditing;
    private boolean isNewSearch;
    private OperateCallback callback;
    private String mPageType;
    private String searchKey;
    private List<CommunityStarBean> selectStars = new ArrayList<>();

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    /**
     * The header layout is chosen once here by isNewSearch, and setHeaderView skips all binding
     * for the new-search layout.
     */
    public CommunityStarsAdapter(RecyclerView recyclerView, String mPageType,boolean isNewSearch) {
        super(recyclerView, R.layout.item_community_star, isNewSearch ? R.layout.view_stars_newsearch_list_header : R.layout.view_stars_list_header, 0);
        this.mPageType = mPageType;
        this.isNewSearch = isNewSearch;
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean != null && userBean.community_data != null) {
            imageDomin = userBean.community_data.imagedomain;
            imageLimit = userBean.community_data.imagelimit;
        }
    }

    /**
     * Keeps the caller's list itself and empties it, so from now on adapter and caller see the
     * same list; the checkmarks then show whatever the callback puts into it.
     */
    public void setEditStatus(boolean isEditing, List<CommunityStarBean> stars) {
        this.isEditing = isEditing;
        this.selectStars = stars;
        selectStars.clear();
        notifyDataSetChanged();
    }

    public void setOperateCallback(OperateCallback callback) {
        this.callback = callback;
    }

    /**
     * Acts only in edit mode with a callback set: it empties the list, hands every child to
     * selectStar, then redraws all rows; nothing is added to the list directly here.
     */
    public void selectAll() {
        List<CommunityStarBean> stars = getChildList();
        if (callback != null && isEditing) {
            selectStars.clear();
            for (CommunityStarBean star : stars) {
                callback.selectStar(star);
            }
            notifyDataSetChanged();
        }
    }

    @Override
    protected void setChildView(final CanHolderHelper helper, final int position, final CommunityStarBean bean) {
        final ImageView btnSelect = helper.getView(R.id.btn_select);
        // 勾选操作
        if (isEditing) {
            btnSelect.setVisibility(View.VISIBLE);
            // The checked icon depends on contains, which uses the bean's equals.
            btnSelect.setImageResource(selectStars.contains(bean) ? R.mipmap.icon_newsc_gzqzy2 : R.mipmap.icon_newsc_gzqzw1);
        } else {
            btnSelect.setVisibility(View.GONE);
        }
        // 明星名称
        if ("TYPE_SEARCH".equals(mPageType) && !TextUtils.isEmpty(searchKey)) {
            SpannableString spannableString = new SpannableString(bean.Name);
            spannableString = hightSearchKey(spannableString);
            helper.setText(R.id.tv_star_name,spannableString);
        } else {
            helper.setText(R.id.tv_star_name, bean.Name);
        }
        // 简介
        helper.setText(R.id.tv_star_introduction, bean.Intro);
        // 用户数
        String arrayNum = Utils.getStringByLongNumber(bean.FocusNum);
        final String DoujinshiNum = Utils.getStringByLongNumber(bean.SatelliteNum);
        helper.setText(R.id.tv_user_count, mContext.getString(R.string.community_user_count_up, arrayNum));
        helper.setText(R.id.tv_article_count, mContext.getString(R.string.community_article_count1, DoujinshiNum));

        Button btnJoinStar = helper.getView(R.id.btn_join_star);
        // 在我加入的/参加/TA加入的列表不显示 “加入”按钮
        if ("TYPE_MINE".equals(mPageType) || "TYPE_OTHERS".equals(mPageType)) {
            btnJoinStar.setVisibility(View.GONE);
        } else {
            btnJoinStar.setVisibility(View.GONE);
            // IsFocus 1 gives the selected state with follow text in the primary color; any other
            // value gives the remind text in white.
            if (1 == bean.IsFocus){
                btnJoinStar.setSelected(true);
                btnJoinStar.setText(R.string.msg_community_follow);
                btnJoinStar.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            }else {
                btnJoinStar.setSelected(false);
                btnJoinStar.setText(R.string.msg_community_follow_remind);
                btnJoinStar.setTextColor(mContext.getResources().getColor(R.color.themeWhite));
            }
        }

        // The button opens CircleDetailActivity for bean.Id in every mode, while the row tap below
        // does so only outside edit mode.
        btnJoinStar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.noMultiClick(v);
                CircleDetailActivity.startActivity(mContext,bean.Id);
            }
        });
        SimpleDraweeView ivStarCover = helper.getView(R.id.iv_star_cover);
        Utils.setDraweeImage(ivStarCover, imageDomin + bean.Image + imageLimit,0,0,true);

        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.noMultiClick(v);
                // In edit mode the tap only asks the callback to add or remove the bean and then
                // redraws this position, so the icon changes only if the callback changed the
                // shared list.
                if (isEditing) {
                    if (selectStars.contains(bean)) {
                        if (callback != null) {
                            callback.unSelectStar(bean);
                        }
                    } else {
                        if (callback != null) {
                            callback.selectStar(bean);
                        }
                    }
                    notifyItemChanged(position);
                } else {
                    CircleDetailActivity.startActivity(mContext, bean.Id);
                }
            }
        });
    }

    @Override
    protected void setHeaderView(CanHolderHelper helper, int position, Integer num) {
        if(isNewSearch){
            return;
        }
        // Hot and mine pages hide the inner header view, search pages show it with the result
        // count, and all other types hide the whole header row.
        if ("TYPE_HOT".equals(mPageType) || "TYPE_MINE".equals(mPageType)) {
            helper.getView(R.id.header).setVisibility(View.GONE);
        } else if ("TYPE_SEARCH".equals(mPageType)) {
            helper.getView(R.id.header).setVisibility(View.VISIBLE);
            // The count is formatted into search_stars_count, e.g. num 12 fills the string's
            // placeholder with 12.
            helper.setText(R.id.tv_header_title, mContext.getString(R.string.search_stars_count,num));
        } else {
            helper.getConvertView().setVisibility(View.GONE);
        }
    }


    @Override
    protected void setFooterView(CanHolderHelper helper, int position, Object o) {

    }

    /**
     * 关键字高亮显示
     *
     * @param text    文本内容
     * @return spannable 处理完后的结果，记得不要toString()，否则没效果
     */
    private SpannableString hightSearchKey(SpannableString text){
        String str = text.toString();
        // Pattern.quote makes the key literal and matching ignores case, e.g. key "ab" on name
        // "Abcab" finds 0..2 and 3..5, and key "a.b" matches only the text "a.b".
        Pattern p = Pattern.compile(Pattern.quote(searchKey), Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(str);
        while (m.find()) {
            int start = m.start();
            int end = m.end();
            // Spans are set on the passed SpannableString itself, which is then returned; each
            // matched range is colored in the primary color.
            text.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.colorPrimary)), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return text;
    }

    /**
     * Of these methods, this adapter itself calls only selectStar and unSelectStar.
     */
    public interface OperateCallback {

        void joinStar(CommunityStarBean star);

        void exitStar(CommunityStarBean star);

        void selectStar(CommunityStarBean star);

        void unSelectStar(CommunityStarBean star);

    }
}
