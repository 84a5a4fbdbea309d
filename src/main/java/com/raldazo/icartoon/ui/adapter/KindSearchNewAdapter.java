/*
 * Binds a search results list with one header and a feed of community posts that can include ad
 * slots, all tied to a single search key. setHeaderView hands each part of the BookSearchNewBean
 * to its own section binder (comics, circles, users, matching posts). Each binder hides its
 * section when it has no data and shows a "more" link once the list passes that section's size
 * threshold. setChildView draws either a post row or, for ad rows, an ad taken from advList, a
 * list shared by all ad rows until reSet clears it. Follow and unfollow actions in the circle
 * section go through mCircleLogicCenter; their callbacks change the bean on the UI thread and then
 * rebind the whole list.
 */
package com.raldazo.icartoon.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVHeaderFooterAdapter;
import com.canyinghao.candialog.CanBaseDialog;
import com.canyinghao.candialog.CanDialogInterface;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.VerticalDividerItemDecoration;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.AdvUpHelper;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.adsdk.gdt.GdtNativeHelper;
import com.raldazo.icartoon.helper.adsdk.toutiao.AddViewUtils;
import com.raldazo.icartoon.helper.adsdk.toutiao.FeedCallBack;
import com.raldazo.icartoon.model.AuthorSearchBean;
import com.raldazo.icartoon.model.AuthorSearchData;
import com.raldazo.icartoon.model.BookSearchBean;
import com.raldazo.icartoon.model.BookSearchNewBean;
import com.raldazo.icartoon.model.CommunityArticleBean;
import com.raldazo.icartoon.model.CommunityStarBean;
import com.raldazo.icartoon.model.OpenAdvBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.RecommendItemBean;
import com.raldazo.icartoon.model.SdkTypeBean;
import com.raldazo.icartoon.model.SearchUserBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.book.KindSearchAuthorActivity;
import com.raldazo.icartoon.ui.book.KindSearchCircleActivity;
import com.raldazo.icartoon.ui.book.KindSearchComicActivity;
import com.raldazo.icartoon.ui.book.KindSearchPostActivity;
import com.raldazo.icartoon.ui.book.KindSearchUserActivity;
import com.raldazo.icartoon.ui.circle.CircleArticleActivity;
import com.raldazo.icartoon.ui.circle.CircleDetailActivity;
import com.raldazo.icartoon.ui.circle.logic.CircleCallBack;
import com.raldazo.icartoon.ui.circle.logic.CircleLogicCenter;
import com.raldazo.icartoon.ui.community.logic.request.ExitCircleRequest;
import com.raldazo.icartoon.ui.community.logic.request.JoinCircleRequest;
import com.raldazo.icartoon.ui.mine.UserHomeUpActivity;
import com.raldazo.icartoon.ui.preview.PreViewImageActivity;
import com.raldazo.icartoon.utils.FaceConversionUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.CustomDialog;
import com.raldazo.icartoon.view.draweetextview.CustomMovementMethod;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Child rows are CommunityArticleBean posts, the header is a BookSearchNewBean, and the footer
 * type is Object because no footer is ever drawn.
 */
public class KindSearchNewAdapter extends CanRVHeaderFooterAdapter<CommunityArticleBean, BookSearchNewBean, Object> {

    /**
     * Activity used to post circle callbacks back to the UI thread and passed to the nested user
     * adapter; callbacks are dropped when it is null or finishing.
     */
    private BaseActivity baseAct;
    /**
     * Every highlight uses this key, and it is passed to each "more" search page, so the header
     * and rows always match the same query.
     */
    private String searchKey = "";
    /**
     * Side length in pixels for post thumbnails; setComicData uses its own local 105x140 dp size
     * instead.
     */
    private int width = PhoneHelper.getInstance().dp2Px(120);

    private String imagedomain = ""; //图片拼接
    /**
     * Appended after the path in getImageUrl and in circle cover URLs; it stays empty when the
     * user has no community data.
     */
    private String imagelimit = "";

    /**
     * One instance serves both this adapter's join and leave calls and the nested
     * KindSearchUserAdapter.
     */
    private CircleLogicCenter mCircleLogicCenter;


    /**
     * Footer layout 0 means no footer view. Without userBean.community_data the constructor
     * returns early. Then imagedomain and imagelimit stay empty, while the circle logic center and
     * the activity are already set before that check. Joining, leaving and the user section
     * depend on those two being set.
     */
    public KindSearchNewAdapter(RecyclerView recyclerView, String searchKey, UserBean userBean, BaseActivity baseActivity) {
        super(recyclerView, R.layout.item_community_articel, R.layout.view_kind_search_new_header,0);

        this.searchKey = searchKey;

        mCircleLogicCenter=new CircleLogicCenter(mContext);
        baseAct=baseActivity;

        if (userBean == null || userBean.community_data==null) {
            return;
        }
        imagedomain = userBean.community_data.imagedomain;
        imagelimit = userBean.community_data.imagelimit;
    }


    /**
     * Keeps the path only up to and including the first "jpg", then wraps it with the image domain
     * and limit. For example, "a/b.jpg?x=1" becomes imagedomain + "a/b.jpg" + imagelimit. A
     * path without "jpg" is used whole.
     */
    private String getImageUrl(String imageUrl) {
        int idx = imageUrl.indexOf("jpg");
        imageUrl = idx < 0 ? imageUrl : imageUrl.substring(0, idx + 3);
        return imagedomain + imageUrl + imagelimit;
    }
    /**
     * Trims the path after the first "jpg" in the same way as getImageUrl, but appends
     * Constants.low_webp instead of imagelimit. These smaller URLs feed the row thumbnails, while
     * the full imagelimit URLs go to the preview screen.
     */
    private String getImageUrlResize(String imageUrl) {
        int idx = imageUrl.indexOf("jpg");
        imageUrl = idx < 0 ? imageUrl : imageUrl.substring(0, idx + 3);
        return imagedomain + imageUrl + com.raldazo.icartoon.constant.Constants.low_webp;
    }
    /*获取标题Span*/
    private SpannableString getTitleSpan(CommunityArticleBean bean) {
        return FaceConversionUtil.getExpressionString(bean.Title, mContext);
    }

    /**
     * Colours every case-insensitive match of searchKey and returns the same SpannableString it
     * was given, now carrying the spans. For example, the key "ab" in "xAbyab" gets spans on [1,3)
     * and [4,6). An empty key returns the text unchanged.
     */
    private SpannableString hightSearchKey(SpannableString valueStr) {

        if (TextUtils.isEmpty(searchKey)) {
            return valueStr;
        }

        String vString = valueStr.toString();
        // Pattern.quote makes characters such as "." or "(" in the user's key match literally
        // instead of acting as regex syntax.
        Pattern pattern = Pattern.compile(Pattern.quote(searchKey), Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(vString);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            valueStr.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.colorPrimary)), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        return valueStr;
    }

    @Override
    protected void setChildView(CanHolderHelper helper, int position, CommunityArticleBean bean) {
        //处理广告显示
        helper.getConvertView().setVisibility(View.VISIBLE);
        // Rows with sdkType 1 or 2 are ad slots; every visibility this method sets is reset here
        // first because recycled rows may have been ads or posts before.
        if (bean.sdkType == 1 || bean.sdkType == 2) {
            // When the card ad lock is on, the whole ad row is hidden rather than left as an empty
            // slot.
            if (AdvUpHelper.getInstance().isCardAdbLock()) {
                helper.getConvertView().setVisibility(View.GONE);
                return;
            }
            helper.setVisibility(R.id.ll_content, View.GONE);
            helper.setVisibility(R.id.ll_ad, View.VISIBLE);

            ViewGroup adContainer = helper.getView(R.id.ll_ad);
            // The ad is placed into ll_ad while the post content is hidden, and the method returns
            // before any post binding.
            addAdv(new OpenAdvBean(bean), adContainer);
            return;
        }

        helper.setVisibility(R.id.ll_content, View.VISIBLE);
        helper.setVisibility(R.id.ll_ad, View.GONE);

        SimpleDraweeView sdv_header = helper.getView(R.id.iv_user_avatar);

        // The existing rounding params are reused when present so that only the border colour
        // changes, shown as a VIP yellow border or the plain line colour.
        RoundingParams roundingParams = sdv_header.getHierarchy().getRoundingParams();
        if (roundingParams == null) {
            roundingParams = new RoundingParams();
        }
        int border = PhoneHelper.getInstance().dp2Px(1);
        Utils.setDraweeImage(sdv_header, Utils.replaceHeaderUrl(String.valueOf(bean.UserIdentifier)));
        if (bean.userBean != null) {
            helper.setText(R.id.tv_user_name, bean.userBean.Uname);
            if (bean.userBean.IsVip) {
                helper.setTextColor(R.id.tv_user_name, App.getInstance().getResources().getColor(R.color.colorPrimary));
                helper.setVisibility(R.id.iv_user_vip_flag, View.VISIBLE);
                sdv_header.getHierarchy().setRoundingParams(roundingParams.setBorder(App.getInstance().getResources().getColor(R.color.colorYellowVip), border));
            } else {
                helper.setTextColor(R.id.tv_user_name, App.getInstance().getResources().getColor(R.color.themeBlack3));
                helper.setVisibility(R.id.iv_user_vip_flag, View.GONE);
                sdv_header.getHierarchy().setRoundingParams(roundingParams.setBorder(App.getInstance().getResources().getColor(R.color.colorLine), border));
            }
        } else {
            helper.setVisibility(R.id.iv_user_vip_flag, View.GONE);
            helper.setText(R.id.tv_user_name, "");
            sdv_header.getHierarchy().setRoundingParams(roundingParams.setBorder(App.getInstance().getResources().getColor(R.color.colorLine), border));
        }
        helper.setText(R.id.tv_article_info1, DateHelper.getInstance().getRencentTime(bean.CreateTime));


        TextView tv_title = helper.getView(R.id.tv_article_title);
        if (TextUtils.isEmpty(bean.Title)) {
            tv_title.setVisibility(View.GONE);
        } else {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(hightSearchKey(new SpannableString(bean.Title)));
        }

        ImageView iv_flag = helper.getImageView(R.id.iv_article_flag);
        // The elite flag wins over the top flag; with neither set, the drawable is cleared so a
        // recycled icon does not remain.
        if (bean.IsElite == 1) {
            iv_flag.setImageResource(R.mipmap.icon_essence_red);
        } else if (bean.IsTop == 1) {
            iv_flag.setImageResource(R.mipmap.icon_set_top);
        } else {
            iv_flag.setImageDrawable(null);
        }


        TextView textView = helper.getTextView(R.id.tv_article_content);
        // Content that is empty or only whitespace hides the view, but the span is still set so
        // the view's text always matches the bean.
        boolean visiable = !TextUtils.isEmpty(bean.contentSpan) && !TextUtils.isEmpty(bean.contentSpan.toString().trim());
        textView.setVisibility(visiable?View.VISIBLE:View.GONE);
        textView.setMovementMethod(CustomMovementMethod.getInstance());
        textView.setText(bean.contentSpan);
        helper.setText(R.id.tv_location_1,bean.StarName);
        helper.setText(R.id.tv_praise_count, Utils.getStringByLongNumber(bean.SupportNum));
        helper.setText(R.id.tv_comment_count, Utils.getStringByLongNumber(bean.ReplyNum));

        ImageView iv_praise = helper.getImageView(R.id.iv_article_praise);
        TextView tv_praise = helper.getTextView(R.id.tv_praise_count);

        // IsSupport equal to 1 means the user has already liked the post, which shows the filled
        // icon and the primary colour; any other value shows the outline style.
        if (1 == bean.IsSupport) {
            iv_praise.setImageResource(R.mipmap.icon_dianzan_cat);
            tv_praise.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        } else {
            iv_praise.setImageResource(R.mipmap.icon_weidianzan_cat);
            tv_praise.setTextColor(mContext.getResources().getColor(R.color.themeBlack9));
        }

        //处理正文图片展示
        RelativeLayout rl_images = (RelativeLayout) helper.getView(R.id.rl_images);
        if (bean.Images != null && !bean.Images.isEmpty()) {
            rl_images.setVisibility(View.VISIBLE);
        } else {
            rl_images.setVisibility(View.GONE);
        }
        // Images is a JSON array string. A parse failure is swallowed and leaves images null,
        // which hides the image block below and overrides the earlier non-empty check.
        List<String> images = null;
        try {
            images = JSON.parseArray(bean.Images, String.class);
        } catch (Exception e) {
        }
        if (images == null || images.isEmpty()) {
            rl_images.setVisibility(View.GONE);
        } else {
            rl_images.setVisibility(View.VISIBLE);

            View rl_picture_count = helper.getView(R.id.rl_picture_count);

            int picSize = images.size();
            // More than three images shows a count badge. For example, five images show the badge
            // "5" while only the first three thumbnails are drawn.
            if (picSize > 3) {
                rl_picture_count.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_pic_count, String.valueOf(images.size()));
            } else {
                rl_picture_count.setVisibility(View.GONE);
            }

            View iv_image1_0 = helper.getView(R.id.iv_image1_0);
            View ll_image2 = helper.getView(R.id.ll_image2);
            View rl_image3 = helper.getView(R.id.rl_image3);

            // One image uses the single view, two use the pair layout, and three or more use the
            // triple layout; the other two layouts are hidden.
            if (picSize ==1){
                iv_image1_0.setVisibility(View.VISIBLE);
                ll_image2.setVisibility(View.GONE);
                rl_image3.setVisibility(View.GONE);
            }else if (picSize ==2){
                iv_image1_0.setVisibility(View.GONE);
                ll_image2.setVisibility(View.VISIBLE);
                rl_image3.setVisibility(View.GONE);
            }else if (picSize > 2){
                iv_image1_0.setVisibility(View.GONE);
                ll_image2.setVisibility(View.GONE);
                rl_image3.setVisibility(View.VISIBLE);
            }

            // Full-size URLs for every image, not just the ones shown, are handed to the preview
            // so the user can page through all of them.
            final ArrayList<String> imageUrls = new ArrayList<>();
            for (String image : images) {
                imageUrls.add(getImageUrl(image));
            }

            if (picSize ==1){
                SimpleDraweeView simpleDraweeView = helper.getView(R.id.iv_image1_0);
                String imageUrl0 = getImageUrlResize(images.get(0));
                Utils.setDraweeImage(simpleDraweeView, imageUrl0, width, width);

                iv_image1_0.setOnClickListener(new View.OnClickListener(){
                    public void onClick(View v) {
                        Utils.startActivityScale(null, mContext, new Intent(mContext, PreViewImageActivity.class)
                                .putExtra("ARRAY_LIST", imageUrls)
                                .putExtra("POSITION_KEY", 0));
                    }
                });
            }
            if (picSize ==2){
                SimpleDraweeView simpleDraweeView = helper.getView(R.id.iv_image2_0);
                String imageUrl0 = getImageUrlResize(images.get(0));
                Utils.setDraweeImage(simpleDraweeView, imageUrl0, width, width);

                simpleDraweeView.setOnClickListener(new View.OnClickListener(){
                    public void onClick(View v) {
                        Utils.startActivityScale(null, mContext, new Intent(mContext, PreViewImageActivity.class)
                                .putExtra("ARRAY_LIST", imageUrls)
                                .putExtra("POSITION_KEY", 0));
                    }
                });

                SimpleDraweeView sdv1 = helper.getView(R.id.iv_image2_1);
                String imageUrl1 = getImageUrlResize(images.get(1));
                Utils.setDraweeImage(sdv1, imageUrl1, width, width);

                // The index 1 preview is attached to the ll_image2 container, not to the second
                // image view, so taps inside the pair layout outside the first image open the
                // second picture.
                ll_image2.setOnClickListener(new View.OnClickListener(){
                    public void onClick(View v) {
                        Utils.startActivityScale(null, mContext, new Intent(mContext, PreViewImageActivity.class)
                                .putExtra("ARRAY_LIST", imageUrls)
                                .putExtra("POSITION_KEY", 1));
                    }
                });
            }
            if (picSize > 2){
                SimpleDraweeView simpleDraweeView = helper.getView(R.id.iv_image3_0);
                String imageUrl0 = getImageUrlResize(images.get(0));
                Utils.setDraweeImage(simpleDraweeView, imageUrl0, width, width);

                simpleDraweeView.setOnClickListener(new View.OnClickListener(){
                    public void onClick(View v) {
                        Utils.startActivityScale(null, mContext, new Intent(mContext, PreViewImageActivity.class)
                                .putExtra("ARRAY_LIST", imageUrls)
                                .putExtra("POSITION_KEY", 0));
                    }
                });

                SimpleDraweeView sdv1 = helper.getView(R.id.iv_image3_1);
                String imageUrl1 = getImageUrlResize(images.get(1));
                Utils.setDraweeImage(sdv1, imageUrl1, width, width);

                sdv1.setOnClickListener(new View.OnClickListener(){
                    public void onClick(View v) {
                        Utils.startActivityScale(null, mContext, new Intent(mContext, PreViewImageActivity.class)
                                .putExtra("ARRAY_LIST", imageUrls)
                                .putExtra("POSITION_KEY", 1));
                    }
                });

                SimpleDraweeView simpleDraweeView3 = helper.getView(R.id.iv_image3_2);
                String imageUrl3 = getImageUrlResize(images.get(2));
                Utils.setDraweeImage(simpleDraweeView3, imageUrl3, width, width);
                // The index 2 preview is attached to the rl_image3 container, which also holds the
                // count badge, so taps that the first two thumbnails do not take open the third
                // picture.
                rl_image3.setOnClickListener(new View.OnClickListener(){
                    public void onClick(View v) {
                        Utils.startActivityScale(null, mContext, new Intent(mContext, PreViewImageActivity.class)
                                .putExtra("ARRAY_LIST", imageUrls)
                                .putExtra("POSITION_KEY", 2));
                    }
                });
            }

        }
        //文章详情
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole row opens the post's detail page, without the option that the final
                // false argument controls.
                CircleArticleActivity.startActivity(mContext,bean.Id,false);
            }
        });

        //正文详情
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CircleArticleActivity.startActivity(mContext,bean.Id,false);
            }
        });
    }


    @Override
    protected void setHeaderView(CanHolderHelper helper, int position, BookSearchNewBean bookSearchNewBean) {

        // Each section binder hides or shows its own block, so the header works with any mix of
        // empty and filled result types.
        setComicData(helper, bookSearchNewBean.comicList);
        setStarData(helper, bookSearchNewBean.starsList);
        setUserData(helper,bookSearchNewBean.searchUserList);
        setStarChildData(helper, bookSearchNewBean.starsChildList);

        //只有有漫画结果时候才显示
        if(bookSearchNewBean.isOnlyComic()){
            helper.setVisibility(R.id.space_comic,View.VISIBLE);
        }else {
            helper.setVisibility(R.id.space_comic,View.GONE);
        }
    }


    /**
     * Empty because the constructor passes 0 as the footer layout.
     */
    @Override
    protected void setFooterView(CanHolderHelper canHolderHelper, int i, Object o) {

    }

    /**
     * Fills a grid of up to six comic covers in two rows of three; the second row (ll_comic_2)
     * appears only when there are at least four results.
     */
    private void setComicData(CanHolderHelper canViewHelper, BookSearchBean boolKeySearch) {

        // Both a null bean and a null or empty data list hide the whole comic section.
        List<RecommendItemBean> bookList = boolKeySearch == null ? null : boolKeySearch.data;

        if (bookList == null || bookList.size() == 0) {
            canViewHelper.setVisibility(R.id.ll_comic, View.GONE);
            return;
        }

        // These local sizes hide the 120 dp width field, so comic covers are requested at 105x140
        // dp.
        int width = PhoneHelper.getInstance().dp2Px(105);
        int height = PhoneHelper.getInstance().dp2Px(140);

        canViewHelper.setVisibility(R.id.ll_comic, View.VISIBLE);
        int count = bookList.size();

        // The title shows the server's total from page.count when it is positive; otherwise it
        // falls back to the title without a number.
        long totalCount = boolKeySearch == null || boolKeySearch.page == null ? 0 : boolKeySearch.page.count;

        if (totalCount > 0) {
            canViewHelper.setText(R.id.tv_comic_title, mContext.getString(R.string.search_comic_title_num, String.valueOf(totalCount)));
        } else {
            canViewHelper.setText(R.id.tv_comic_title, mContext.getString(R.string.search_comic_title));
        }

        RecommendItemBean item1 = null;
        RecommendItemBean item2 = null;
        RecommendItemBean item3 = null;
        RecommendItemBean item4 = null;
        RecommendItemBean item5 = null;
        RecommendItemBean item6 = null;

        if (count == 1) {
            item1 = bookList.get(0);
            canViewHelper.setVisibility(R.id.item1, View.VISIBLE);
            // Unused slots in a visible row are INVISIBLE rather than GONE so they keep their
            // space and the filled items stay aligned to the three-column grid.
            canViewHelper.setVisibility(R.id.item2, View.INVISIBLE);
            canViewHelper.setVisibility(R.id.item3, View.INVISIBLE);
            canViewHelper.setVisibility(R.id.ll_comic_2, View.GONE);
        } else if (count == 2) {
            item1 = bookList.get(0);
            item2 = bookList.get(1);

            canViewHelper.setVisibility(R.id.item1, View.VISIBLE);
            canViewHelper.setVisibility(R.id.item2, View.VISIBLE);
            canViewHelper.setVisibility(R.id.item3, View.INVISIBLE);
            canViewHelper.setVisibility(R.id.ll_comic_2, View.GONE);
        } else if (count == 3) {
            item1 = bookList.get(0);
            item2 = bookList.get(1);
            item3 = bookList.get(2);

            canViewHelper.setVisibility(R.id.item1, View.VISIBLE);
            canViewHelper.setVisibility(R.id.item2, View.VISIBLE);
            canViewHelper.setVisibility(R.id.item3, View.VISIBLE);
            canViewHelper.setVisibility(R.id.ll_comic_2, View.GONE);
        } else if (count == 4) {
            item1 = bookList.get(0);
            item2 = bookList.get(1);
            item3 = bookList.get(2);
            item4 = bookList.get(3);

            canViewHelper.setVisibility(R.id.item1, View.VISIBLE);
            canViewHelper.setVisibility(R.id.item2, View.VISIBLE);
            canViewHelper.setVisibility(R.id.item3, View.VISIBLE);
            canViewHelper.setVisibility(R.id.ll_comic_2, View.VISIBLE);
            canViewHelper.setVisibility(R.id.item4, View.VISIBLE);
            canViewHelper.setVisibility(R.id.item5, View.INVISIBLE);
            canViewHelper.setVisibility(R.id.item6, View.INVISIBLE);
        } else if (count == 5) {
            item1 = bookList.get(0);
            item2 = bookList.get(1);
            item3 = bookList.get(2);
            item4 = bookList.get(3);
            item5 = bookList.get(4);

            canViewHelper.setVisibility(R.id.item1, View.VISIBLE);
            canViewHelper.setVisibility(R.id.item2, View.VISIBLE);
            canViewHelper.setVisibility(R.id.item3, View.VISIBLE);
            canViewHelper.setVisibility(R.id.ll_comic_2, View.VISIBLE);
            canViewHelper.setVisibility(R.id.item4, View.VISIBLE);
            canViewHelper.setVisibility(R.id.item5, View.VISIBLE);
            canViewHelper.setVisibility(R.id.item6, View.INVISIBLE);
        } else if (count > 5) {
            item1 = bookList.get(0);
            item2 = bookList.get(1);
            item3 = bookList.get(2);
            item4 = bookList.get(3);
            item5 = bookList.get(4);
            item6 = bookList.get(5);

            canViewHelper.setVisibility(R.id.item1, View.VISIBLE);
            canViewHelper.setVisibility(R.id.item2, View.VISIBLE);
            canViewHelper.setVisibility(R.id.item3, View.VISIBLE);
            canViewHelper.setVisibility(R.id.ll_comic_2, View.VISIBLE);
            canViewHelper.setVisibility(R.id.item4, View.VISIBLE);
            canViewHelper.setVisibility(R.id.item5, View.VISIBLE);
            canViewHelper.setVisibility(R.id.item6, View.VISIBLE);
        }

        // Each filled slot gets its cover from the comic id, a highlighted name, and a click that
        // opens the comic detail page with the source "search".
        if (item1 != null) {

            Utils.setDraweeImage((SimpleDraweeView) canViewHelper.getView(R.id.iv_comic_cover1), Utils.replaceFrontUrl_3_4(item1.comic_id), width, height);

            canViewHelper.setText(R.id.tv_comic_name1, hightSearchKey(new SpannableString(item1.comic_name)));

            final RecommendItemBean finalItemBean = item1;
            canViewHelper.getView(R.id.item1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.startDetailActivity(v,mContext,finalItemBean.comic_id,
                            finalItemBean.comic_name,false,"search");
                }
            });

        }

        if (item2 != null) {

            Utils.setDraweeImage((SimpleDraweeView) canViewHelper.getView(R.id.iv_comic_cover2), Utils.replaceFrontUrl_3_4(item2.comic_id), width, height);

            canViewHelper.setText(R.id.tv_comic_name2, hightSearchKey(new SpannableString(item2.comic_name)));

            final RecommendItemBean finalItemBean = item2;
            canViewHelper.getView(R.id.item2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.startDetailActivity(v,mContext,finalItemBean.comic_id,
                            finalItemBean.comic_name,false,"search");
                }
            });
        }

        if (item3 != null) {

            Utils.setDraweeImage((SimpleDraweeView) canViewHelper.getView(R.id.iv_comic_cover3), Utils.replaceFrontUrl_3_4(item3.comic_id), width, height);

            canViewHelper.setText(R.id.tv_comic_name3, hightSearchKey(new SpannableString(item3.comic_name)));

            final RecommendItemBean finalItemBean = item3;
            canViewHelper.getView(R.id.item3).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.startDetailActivity(v,mContext,finalItemBean.comic_id,
                            finalItemBean.comic_name,false,"search");
                }
            });
        }

        if (item4 != null) {

            Utils.setDraweeImage((SimpleDraweeView) canViewHelper.getView(R.id.iv_comic_cover4), Utils.replaceFrontUrl_3_4(item4.comic_id), width, height);

            canViewHelper.setText(R.id.tv_comic_name4, hightSearchKey(new SpannableString(item4.comic_name)));

            final RecommendItemBean finalItemBean = item4;
            canViewHelper.getView(R.id.item4).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.startDetailActivity(v,mContext,finalItemBean.comic_id,
                            finalItemBean.comic_name,false,"search");
                }
            });

        }

        if (item5 != null) {

            Utils.setDraweeImage((SimpleDraweeView) canViewHelper.getView(R.id.iv_comic_cover5), Utils.replaceFrontUrl_3_4(item5.comic_id), width, height);

            canViewHelper.setText(R.id.tv_comic_name5, hightSearchKey(new SpannableString(item5.comic_name)));

            final RecommendItemBean finalItemBean = item5;

            canViewHelper.getView(R.id.item5).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.startDetailActivity(v,mContext,finalItemBean.comic_id,
                            finalItemBean.comic_name,false,"search");
                }
            });
        }

        if (item6 != null) {

            Utils.setDraweeImage((SimpleDraweeView) canViewHelper.getView(R.id.iv_comic_cover6), Utils.replaceFrontUrl_3_4(item6.comic_id), width, height);

            canViewHelper.setText(R.id.tv_comic_name6, hightSearchKey(new SpannableString(item6.comic_name)));

            final RecommendItemBean finalItemBean = item6;
            canViewHelper.getView(R.id.item6).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.startDetailActivity(v,mContext,finalItemBean.comic_id,
                            finalItemBean.comic_name,false,"search");
                }
            });

        }

        canViewHelper.getView(R.id.tv_momic_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KindSearchComicActivity.startActivity(view,mContext,searchKey);
            }
        });

        // The "more" link depends on the returned list size, not page.count. For example, seven
        // returned comics show six covers plus the link, while six show no link whatever the
        // total.
        if (count <= 6) {
            canViewHelper.setVisibility(R.id.tv_momic_more, View.INVISIBLE);
        } else {
            canViewHelper.setVisibility(R.id.tv_momic_more, View.VISIBLE);
        }
    }

    /**
     * Shows at most two circles. The title count is the list size, and the "more" link appears
     * only when more than two were returned.
     */
    private void setStarData(CanHolderHelper canViewHelper, List<CommunityStarBean> starList) {
        if (starList == null || starList.size() == 0) {
            canViewHelper.setVisibility(R.id.ll_star, View.GONE);
            return;
        }

        CommunityStarBean item1 = null;
        CommunityStarBean item2 = null;

        canViewHelper.setVisibility(R.id.ll_star, View.VISIBLE);

        final int count = starList.size();
        if (count == 1) {
            canViewHelper.setVisibility(R.id.ll_star_item_1, View.VISIBLE);
            canViewHelper.setVisibility(R.id.ll_star_item_2, View.GONE);
            item1 = starList.get(0);
        } else if (count > 1) {
            canViewHelper.setVisibility(R.id.ll_star_item_1, View.VISIBLE);
            canViewHelper.setVisibility(R.id.ll_star_item_2, View.VISIBLE);

            item1 = starList.get(0);
            item2 = starList.get(1);
        }

        if (count > 0) {
            canViewHelper.setText(R.id.tv_star_title, mContext.getString(R.string.search_star_title_num, String.valueOf(count)));
        } else {
            canViewHelper.setText(R.id.tv_star_title, mContext.getString(R.string.search_star_title));
        }

        canViewHelper.getView(R.id.tv_star_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.noMultiClick(view);
                KindSearchCircleActivity.startActivity(mContext, searchKey);
            }
        });

        if (count <= 2) {
            canViewHelper.setVisibility(R.id.tv_star_more, View.INVISIBLE);
        } else {
            canViewHelper.setVisibility(R.id.tv_star_more, View.VISIBLE);
        }

        if (item1 != null) {
            if (!TextUtils.isEmpty(searchKey)) {

                SpannableString valueStr = new SpannableString(item1.Name);
                valueStr = hightSearchKey(valueStr);
                canViewHelper.setText(R.id.tv_star_name_0, valueStr);
            } else {
                canViewHelper.setText(R.id.tv_star_name_0, item1.Name);
            }
            canViewHelper.setText(R.id.tv_star_introduction_0, item1.Intro);
            canViewHelper.setText(R.id.tv_user_count_0, mContext.getString(R.string.search_star_follow_count, Utils.getStringByLongNumber(item1.FocusNum)));
            canViewHelper.setText(R.id.tv_article_count_0, mContext.getString(R.string.community_article_count1, Utils.getStringByLongNumber(item1.SatelliteNum)));

            final TextView tvJoin = (TextView) canViewHelper.getView(R.id.btn_join_star_0);
            tvJoin.setVisibility(View.VISIBLE);
            // A followed circle shows the "followed" style only when the follow happened in this
            // session (isLocalState); a follow already known from the server hides the button
            // while keeping its space.
            if (1 == item1.IsFocus) {
                if (item1.isLocalState) {
                    tvJoin.setBackgroundResource(R.drawable.shape_followed_action_btn);
                    tvJoin.setText(R.string.my_follow_already);
                    tvJoin.setTextColor(App.getInstance().getResources().getColor(R.color.colorBlack9));
                } else {
                    tvJoin.setVisibility(View.INVISIBLE);
                }
            } else {
                tvJoin.setBackgroundResource(R.drawable.shape_follow_action_btn);
                // The label is hard-coded instead of taken from a string resource.
                tvJoin.setText("+关注");
                tvJoin.setTextColor(App.getInstance().getResources().getColor(R.color.colorWhite));
            }

            final CommunityStarBean finalBean1 = item1;
            tvJoin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.noMultiClick(v);
                    // On the first circle the button toggles: a followed circle goes through the
                    // unfollow confirmation dialog, and any other goes straight to joinCircle.
                    if (finalBean1.IsFocus == 1) {
                        exitCircleConfirm(finalBean1);
                    } else {
                        joinCircle(finalBean1);
                    }
                }
            });

            // Circle covers join imagedomain, Image and imagelimit directly, without the "jpg"
            // trimming that post images get.
            Utils.setDraweeImage((SimpleDraweeView) canViewHelper.getView(R.id.iv_star_cover_0), imagedomain
                    + item1.Image + imagelimit, 0, 0, true);


            canViewHelper.getView(R.id.ll_star_item_1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.noMultiClick(v);
                    CircleDetailActivity.startActivity(mContext,finalBean1.Id);
                }
            });

        }

        if (item2 != null) {
            if (!TextUtils.isEmpty(searchKey)) {
                SpannableString valueStr = new SpannableString(item2.Name);
                valueStr = hightSearchKey(valueStr);
                canViewHelper.setText(R.id.tv_star_name_1, valueStr);
            } else {
                canViewHelper.setText(R.id.tv_star_name_1, item2.Name);
            }

            canViewHelper.setText(R.id.tv_star_introduction_1, item2.Intro);
            canViewHelper.setText(R.id.tv_user_count_1, mContext.getString(R.string.search_star_follow_count, Utils.getStringByLongNumber(item2.FocusNum)));
            canViewHelper.setText(R.id.tv_article_count_1, mContext.getString(R.string.community_article_count1, Utils.getStringByLongNumber(item2.SatelliteNum)));

            final TextView tvJoin = (TextView) canViewHelper.getView(R.id.btn_join_star_1);

            tvJoin.setVisibility(View.VISIBLE);
            if (1 == item2.IsFocus) {
                if (item2.isLocalState) {
                    tvJoin.setBackgroundResource(R.drawable.shape_followed_action_btn);
                    tvJoin.setText(R.string.my_follow_already);
                    tvJoin.setTextColor(App.getInstance().getResources().getColor(R.color.colorBlack9));
                } else {
                    tvJoin.setVisibility(View.INVISIBLE);
                }
            } else {
                tvJoin.setBackgroundResource(R.drawable.shape_follow_action_btn);
                tvJoin.setText("+关注");
                tvJoin.setTextColor(App.getInstance().getResources().getColor(R.color.colorWhite));
            }

            final CommunityStarBean finalBean2 = item2;
            tvJoin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // On the second circle the button only joins; when already following, the tap
                    // does nothing.
                    if (finalBean2.IsFocus == 1) {
                        return;
                    }
                    Utils.noMultiClick(v);
                    joinCircle(finalBean2);
                }
            });


            Utils.setDraweeImage((SimpleDraweeView) canViewHelper.getView(R.id.iv_star_cover_1),
                    imagedomain + item2.Image + imagelimit, 0, 0, true);

            canViewHelper.getView(R.id.ll_star_item_2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.noMultiClick(v);
                    CircleDetailActivity.startActivity(mContext,finalBean2.Id);
                }
            });
        }
    }

    /**
     * Shows matching users in a horizontal nested list whose adapter is created once and then
     * kept, with only its data swapped on later binds.
     */
    private void setUserData(CanHolderHelper canViewHelper, SearchUserBean searchUserBean) {
        if (searchUserBean == null || searchUserBean.list == null || searchUserBean.list.size() == 0) {
            canViewHelper.setVisibility(R.id.ll_author, View.GONE);
            return;
        }

        canViewHelper.setVisibility(R.id.ll_author, View.VISIBLE);

        // The title uses the server count when it is positive; the "more" link below uses the size
        // of the returned list.
        if (searchUserBean.count > 0) {
            canViewHelper.setText(R.id.tv_author_title, mContext.getString(R.string.search_author_title_num, String.valueOf(searchUserBean.count)));
        } else {
            canViewHelper.setText(R.id.tv_author_title, mContext.getString(R.string.search_author_title));
        }
        RecyclerView rvAuthor = (RecyclerView) canViewHelper.getView(R.id.rv_search_user);

        // The tag marks one-time setup; without it every rebind would add another divider
        // decoration, because addItemDecoration adds to the existing ones.
        if (rvAuthor.getTag()==null) {
            rvAuthor.setLayoutManager(new LinearLayoutManagerFix(mContext, LinearLayoutManager.HORIZONTAL, false));
            rvAuthor.addItemDecoration(new VerticalDividerItemDecoration.Builder(mContext).color(Color.TRANSPARENT).size(PhoneHelper.getInstance().dp2Px(16)).newStyle().build());
            rvAuthor.requestDisallowInterceptTouchEvent(true);
            rvAuthor.setTag(true);
        }

        if (rvAuthor.getAdapter() instanceof KindSearchUserAdapter) {
            KindSearchUserAdapter mStarRecommentAdapter = (KindSearchUserAdapter) rvAuthor.getAdapter();
            // The list is replaced only when it is a different list object, so rebinding the same
            // header does not reset the nested adapter.
            if (mStarRecommentAdapter.getList() != searchUserBean.list) {
                mStarRecommentAdapter.setList(searchUserBean.list);
            }
        } else {
            KindSearchUserAdapter adapter = new KindSearchUserAdapter(rvAuthor, searchKey, baseAct,mCircleLogicCenter);
            adapter.setList(searchUserBean.list);

            rvAuthor.setAdapter(adapter);
        }


        canViewHelper.getView(R.id.tv_author_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KindSearchUserActivity.startActivity(view,mContext, searchKey);
            }
        });

        // More than three users shows the "more" link, which opens the full user search with the
        // same key.
        if (searchUserBean.list.size() <= 3) {
            canViewHelper.setVisibility(R.id.tv_author_more, View.INVISIBLE);
        } else {
            canViewHelper.setVisibility(R.id.tv_author_more, View.VISIBLE);
        }


    }

    /**
     * Fills the same ll_author section as setUserData, but with two fixed author slots; it
     * highlights names and opens the author's home page on tap. The "more" link appears only when
     * more than two are returned.
     */
    private void setAuthorData(CanHolderHelper canViewHelper, AuthorSearchData authorSearchData) {
        List<AuthorSearchBean> authorList = authorSearchData == null ? null : authorSearchData.list;
        if (authorList == null || authorList.size() == 0) {
            canViewHelper.setVisibility(R.id.ll_author, View.GONE);
            return;
        }

        canViewHelper.setVisibility(R.id.ll_author, View.VISIBLE);

        int count = authorList.size();

        // The total in the title comes from authorSearchData.count when it is positive; otherwise
        // the plain title is shown.
        if (authorSearchData != null && authorSearchData.count > 0) {
            canViewHelper.setText(R.id.tv_author_title, mContext.getString(R.string.search_author_title_num, String.valueOf(authorSearchData.count)));
        } else {
            canViewHelper.setText(R.id.tv_author_title, mContext.getString(R.string.search_author_title));
        }

        AuthorSearchBean item1 = null;
        AuthorSearchBean item2 = null;
        if (count == 1) {
            canViewHelper.setVisibility(R.id.item_author0, View.VISIBLE);
            canViewHelper.setVisibility(R.id.item_author1, View.GONE);
            item1 = authorList.get(0);
        } else if (count > 1) {
            canViewHelper.setVisibility(R.id.item_author0, View.VISIBLE);
            canViewHelper.setVisibility(R.id.item_author1, View.VISIBLE);

            item1 = authorList.get(0);
            item2 = authorList.get(1);
        }

        int realWidth = PhoneHelper.getInstance().dp2Px(105);
        int rewHeight = PhoneHelper.getInstance().dp2Px(140);

        if (item1 != null) {
            Utils.setDraweeImage((SimpleDraweeView) canViewHelper.getView(R.id.iv_author_cover_0), Utils.replaceHeaderUrl(item1.id), realWidth, rewHeight);
            canViewHelper.setText(R.id.tv_author_name_0, hightSearchKey(new SpannableString(item1.name)));

            final AuthorSearchBean finalItemBean = item1;
            canViewHelper.getView(R.id.item_author0).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserHomeUpActivity.startActivity(mContext,finalItemBean.id);
                }
            });
        }

        if (item2 != null) {
            Utils.setDraweeImage((SimpleDraweeView) canViewHelper.getView(R.id.iv_author_cover_1), Utils.replaceHeaderUrl(item2.id), realWidth, rewHeight);
            canViewHelper.setText(R.id.tv_author_name_1, hightSearchKey(new SpannableString(item2.name)));

            final AuthorSearchBean finalItemBean = item2;
            canViewHelper.getView(R.id.item_author1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserHomeUpActivity.startActivity(mContext,finalItemBean.id);
                }
            });
        }
        canViewHelper.getView(R.id.tv_author_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.noMultiClick(view);
                KindSearchAuthorActivity.startActivity(mContext, searchKey);
            }
        });

        if (count <= 2) {
            canViewHelper.setVisibility(R.id.tv_author_more, View.INVISIBLE);
        } else {
            canViewHelper.setVisibility(R.id.tv_author_more, View.VISIBLE);
        }

    }

    /**
     * Matching posts are not drawn here: only the section title with the list size and the "more"
     * link, which appears past three posts, are set.
     */
    private void setStarChildData(CanHolderHelper canViewHelper, List<CommunityArticleBean> starChildList) {
        if (starChildList == null || starChildList.size() == 0) {
            canViewHelper.setVisibility(R.id.rl_star_child, View.GONE);
            return;
        }

        canViewHelper.setVisibility(R.id.rl_star_child, View.VISIBLE);

        int count = starChildList.size();

        if (count > 0) {
            canViewHelper.setText(R.id.tv_star_child_title, mContext.getString(R.string.search_star_child_title_num, String.valueOf(count)));
        } else {
            canViewHelper.setText(R.id.tv_star_child_title, mContext.getString(R.string.search_star_child_title));
        }

        canViewHelper.getView(R.id.tv_star_child_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KindSearchPostActivity.startActivity(mContext, searchKey);
            }
        });

        if (starChildList.size() <= 3) {
            canViewHelper.setVisibility(R.id.tv_star_child_more, View.INVISIBLE);
        } else {
            canViewHelper.setVisibility(R.id.tv_star_child_more, View.VISIBLE);
        }
    }

    /**
     * Frees the ad objects through AddViewUtils and clears the list, so the next ad row requests
     * fresh ads. Any Throwable from the destroy step is only printed so the reset always finishes.
     */
    public void reSet() {
        try {
            AddViewUtils.destroy(advList);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        advList = null;
    }


    /**
     * Raw list of ad objects from the native ad callback, shared by every ad row; it is null until
     * the first callback and after reSet.
     */
    private List advList;

    /**
     * 添加广告
     */
    private void addAdv(OpenAdvBean openAdvBean, ViewGroup container) {

        // With no cached ads, each ad row starts its own request, so several rows bound before the
        // first reply each ask for ads, and each reply replaces advList.
        if (advList == null || advList.isEmpty()) {
            refreshAdv(openAdvBean, container);
        } else {
            // The row's ad position picks an ad by wrapping around the cached list. For example,
            // position 5 with three ads uses index 2.
            Object ad = advList.get(openAdvBean.sdkAdvPosition % advList.size());
            AddViewUtils.addView(mContext, ad, container, openAdvBean);
        }
    }

    private void refreshAdv(final OpenAdvBean openAdvBean, final ViewGroup viewGroup) {
        // Casts mContext to Activity, so this adapter must be built with an Activity context.
        GdtNativeHelper.setGDTFeedAdv((Activity) mContext, new FeedCallBack() {
            @Override
            public void onCallBack(List list, SdkTypeBean sdk) {
                // The reply is stored even when it is null or empty, which leaves this container
                // blank and makes the next ad row ask again.
                advList = list;
                if (advList == null || advList.isEmpty()) {
                    return;
                }

                Object ad = list.get(openAdvBean.sdkAdvPosition % advList.size());
                AddViewUtils.addView(mContext, ad, viewGroup, openAdvBean);
            }
        }, openAdvBean);
    }


    /**
     * 取消关注确认
     */
    private void exitCircleConfirm(final CommunityStarBean bean) {
        // The two dialog variants differ only in message text, positive button colour and negative
        // button label; both confirm by calling exitCircle.
        if (PlatformBean.isKmh()) {
            // Casts mContext to BaseActivity for the dialog, which needs the context to be that
            // type.
            new CustomDialog.Builder((BaseActivity) mContext)
                    .setMessage(mContext.getString(R.string.msg_cancel_follow))
                    .setPositiveButtonTextColor(mContext.getResources().getColor(R.color.colorBlack3))
                    .setPositiveButton(R.string.opr_confirm_cancel_follow, true,  new CanDialogInterface.OnClickListener() {
                        @Override
                        public void onClick(CanBaseDialog dialog, int which, CharSequence charSequence, boolean[] booleen) {
                            exitCircle(bean);
                        }
                    }).setNegativeButton(R.string.user_info_think_more, true, null).show();
        } else {
            new CustomDialog.Builder((BaseActivity) mContext)
                    .setMessage(mContext.getString(R.string.cancel_follow))
                    .setPositiveButton(R.string.opr_confirm_cancel_follow, true, new CanDialogInterface.OnClickListener() {
                        @Override
                        public void onClick(CanBaseDialog dialog, int which, CharSequence charSequence, boolean[] booleen) {
                            exitCircle(bean);
                        }
                    }).setNegativeButton(R.string.opr_cancel, true, null).show();
        }
    }

    /**
     * 取消关注
     */
    private void exitCircle(final CommunityStarBean bean) {
        // The request carries the circle id and name.
        ExitCircleRequest request = new ExitCircleRequest();
        request.addStarId(bean.Id);
        request.addName(bean.Name);
        // On success the bean's follow state is cleared, the list is rebound and a toast is shown.
        mCircleLogicCenter.exitCircle(request, new CircleCallBack() {
            @Override
            public void onSuccess(Object o) {

                if (baseAct!=null&&!baseAct.isFinishing()) {
                    baseAct.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            bean.IsFocus = 0;
                            bean.isLocalState = false;
                            notifyDataSetChanged();
                            PhoneHelper.getInstance().show(R.string.new_circle_canal_follow);
                        }
                    });
                }
            }

            @Override
            public void onFailed(int msgId) {
                // On failure a network error toast is shown, and the bean keeps its follow state.
                if (baseAct!=null&&!baseAct.isFinishing()) {
                    baseAct.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            PhoneHelper.getInstance().show(R.string.msg_network_error);
                        }
                    });
                }
            }
        });
    }

    /**
     * 加入圈子
     */
    private void joinCircle(final CommunityStarBean bean) {
        // Builds the join request from the circle id and name, the same way exitCircle builds its
        // request.
        JoinCircleRequest request = new JoinCircleRequest();
        request.addStarId(bean.Id);
        request.addName(bean.Name);
        mCircleLogicCenter.joinCircle(request, new CircleCallBack() {
            @Override
            public void onSuccess(Object o) {

                if (baseAct!=null&&!baseAct.isFinishing()) {
                    baseAct.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // isLocalState true makes the first-slot button show the "followed"
                            // style after the rebind instead of being hidden.
                            bean.IsFocus = 1;
                            bean.isLocalState = true;
                            // No toast is shown on a successful join; the refreshed button is the
                            // only feedback.
                            notifyDataSetChanged();
                        }
                    });
                }

            }

            @Override
            public void onFailed(int msgId) {
                // As in exitCircle, a failure only shows the network error toast, leaving the
                // button ready for another attempt.
                if (baseAct!=null&&!baseAct.isFinishing()) {
                    baseAct.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            PhoneHelper.getInstance().show(R.string.msg_network_error);
                        }
                    });
                }
            }
        });
    }

}
