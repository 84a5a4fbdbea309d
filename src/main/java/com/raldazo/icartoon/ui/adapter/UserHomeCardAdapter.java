/*
 * Binds a user's home-page post cards in a RecyclerView: each item wraps an article bean
 * (satellite) whose time, elite or top flag, coloured title, rich content, reply and praise
 * counts, up to three circle names and up to three images are written into the item_user_home_card
 * layout. The constructor reads the image domain from the user's community data and records the
 * screen width and a 200dp height. setItemImageStyle and getImageUrlResize use these to build and
 * size image URLs. Praise and more taps go to an ItemCallBack registered through setItemCallBack,
 * while comment, card and content taps open CircleArticleActivity directly. Items without a
 * satellite are hidden, not removed.
 */
package com.raldazo.icartoon.ui.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.CircleArticleBean;
import com.raldazo.icartoon.model.CircleInfoBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.UserHomeCardBean;
import com.raldazo.icartoon.ui.circle.CircleArticleActivity;
import com.raldazo.icartoon.utils.CommunityUtils;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.utils.screen.AutoLayoutConifg;
import com.raldazo.icartoon.view.draweetextview.CustomLinkMovementMethod;

import java.util.ArrayList;
import java.util.List;

public class UserHomeCardAdapter extends CanRVAdapter<UserHomeCardBean> {

    /**
     * Prefixed to every resized image URL; it stays empty when the constructor returns early.
     */
    private String imageDomain = "";
    private String imageLimit = "";
    /**
     * Together with imageHeight, this is the requested size for every setDraweeImage call; both
     * remain 0 when the user or its community data is missing.
     */
    private int    screenWidth;  //屏幕宽度
    private int   imageHeight;
    /**
     * May be null; praise and more taps then only log their analytics event and return.
     */
    private ItemCallBack callBack;

    /**
     * The adapter is bound to the given RecyclerView and always inflates
     * R.layout.item_user_home_card for each item.
     */
    public UserHomeCardAdapter(RecyclerView recyclerView, UserBean userBean){
        super(recyclerView, R.layout.item_user_home_card);
        // With no user or no community data, the image domain, limit and sizes keep their defaults
        // (empty and 0).
        if(userBean == null || userBean.community_data == null)
            return;
        imageDomain = userBean.community_data.imagedomain;
        imageLimit = userBean.community_data.imagelimit;
        screenWidth = AutoLayoutConifg.getInstance().getScreenWidth();
        imageHeight = PhoneHelper.getInstance().dp2Px(200f);
    }

    /**
     * Called for every bound position on recycled views, so each visibility, icon and listener is
     * set in both directions to clear state left by the previous bean.
     */
    @Override
    protected void setView(CanHolderHelper helper, final int position, final UserHomeCardBean bean) {
        //数据为null时不显示View
        boolean exits = bean.satellite != null;
        // Everything after this dereferences bean.satellite, so the early return for a missing
        // satellite is required, not just cosmetic.
        helper.getConvertView().setVisibility(exits ? View.VISIBLE : View.GONE);
        if(!exits){
            return;
        }

        // The top divider is hidden only for the first item and the footer line is shown only for
        // the last; with getItemCount() of 5, position 4 shows the footer.
        helper.setVisibility(R.id.line,position == 0 ? View.GONE : View.VISIBLE);
        helper.setVisibility(R.id.line_footer,(position + 1) == getItemCount() ? View.VISIBLE : View.GONE);

        setItemImageStyle(helper,bean);

        //设置时间
        helper.setText(R.id.tv_title_time, DateHelper.getInstance().getRencentTime(bean.satellite.createtime));

        //设置文章标签
        ImageView iv_article_flag = helper.getImageView(R.id.iv_article_flag);
        // Elite takes precedence over top, so a post with both flags set to 1 shows the essence
        // icon; the else branch clears any icon a recycled view still carries.
        if (1 == bean.satellite.iselite) {          //精华
            iv_article_flag.setImageResource(R.mipmap.icon_essence_red);
        } else if (1 == bean.satellite.istop) {     //置顶
            iv_article_flag.setImageResource(R.mipmap.icon_set_top);
        } else{
            iv_article_flag.setImageDrawable(null);
        }

        //标题颜色处理
        int titleColor = 0;
        // title_color is stored without the leading '#', so "FF3300" becomes "#FF3300"; a
        // malformed value makes parseColor throw IllegalArgumentException and the theme colour
        // themeBlack3 is used instead.
        try {
            titleColor = Color.parseColor("#" + bean.satellite.title_color);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            titleColor =  App.getInstance().getResources().getColor(R.color.themeBlack3);
        }

        //标题展示处理
        final TextView tv_article_title = helper.getTextView(R.id.tv_article_title);
        // The title is shown only when it is non-empty and show_title equals 1; any other
        // show_title value hides it.
        if(TextUtils.isEmpty(bean.satellite.title)){
            tv_article_title.setVisibility(View.GONE);
        } else{
            if(1 == bean.satellite.show_title){
                tv_article_title.setVisibility(View.VISIBLE);
                tv_article_title.setText(bean.satellite.title);
                 tv_article_title.setTextColor(titleColor);
            } else{
                tv_article_title.setVisibility(View.GONE);
            }
        }

        final TextView tv_article_content = helper.getTextView(R.id.tv_article_content);
        // contentSpan is already a styled span; CustomLinkMovementMethod is set so links inside it
        // can receive clicks.
        if(TextUtils.isEmpty(bean.satellite.contentSpan)){
            tv_article_content.setVisibility(View.GONE);
        } else{
            tv_article_content.setVisibility(View.VISIBLE);
            tv_article_content.setMovementMethod(CustomLinkMovementMethod.getInstance());
            tv_article_content.setText(bean.satellite.contentSpan);
        }

        //评论数量、点赞处理
        helper.setText(R.id.tv_comment_count,  Utils.getStringByLongNumber(bean.satellite.replynum));
        helper.setText(R.id.tv_praise_count,  Utils.getStringByLongNumber(bean.satellite.supportnum));
        helper.getImageView(R.id.iv_praise).setImageResource(1 == bean.satellite.issupport? R.mipmap.icon_dianzan_cat : R.mipmap.icon_weidianzan_cat);

        //隐藏三个
        helper.setVisibility(R.id.tv_location_1,View.GONE);
        helper.setVisibility(R.id.tv_location_2,View.GONE);
        helper.setVisibility(R.id.tv_location_3,View.GONE);
        //设置位置信息显示
        if(CommunityUtils.isNotEmpty(bean.satellite.stars)){
            int size = bean.satellite.stars.size();
            if(size >= 1){
                CircleInfoBean circleInfoBean = bean.satellite.stars.get(0);
                helper.setVisibility(R.id.tv_location_1,View.VISIBLE);
                helper.setText(R.id.tv_location_1,circleInfoBean.name);
            }
            if(size >= 2){
                CircleInfoBean circleInfoBean = bean.satellite.stars.get(1);
                helper.setVisibility(R.id.tv_location_2,View.VISIBLE);
                helper.setText(R.id.tv_location_2,circleInfoBean.name);
            }
            if(size >= 3){
                CircleInfoBean circleInfoBean = bean.satellite.stars.get(2);
                helper.setVisibility(R.id.tv_location_3,View.VISIBLE);
                helper.setText(R.id.tv_location_3,circleInfoBean.name);
            }
        }

        //点赞
        helper.getView(R.id.ll_praise).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The analytics event is sent before the callback check, so the tap is recorded
                // even when no callback is set.
                Utils.noMultiClick(view);
                UMengHelper.getInstance().onEventMyPageClick("我的帖子点赞",null,null,view);
                if(callBack == null)
                    return;
                callBack.praise(bean.satellite);
            }
        });
        //更多
        helper.getView(R.id.ll_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.noMultiClick(view);
                UMengHelper.getInstance().onEventMyPageClick("我的帖子更多",null,null,view);
                if(callBack == null)
                    return;
                // The callback receives the article bean, not the card wrapper.
                callBack.more(bean.satellite);
            }
        });
        //跳转评论详情
        helper.getView(R.id.ll_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.noMultiClick(view);
                UMengHelper.getInstance().onEventMyPageClick("我的帖子评论",null,null,view);
                // The comment entry passes true to CircleArticleActivity, while card and content
                // taps below pass false.
                CircleArticleActivity.startActivity(mContext, bean.satellite.id,true);
            }
        });

        //点击跳转到帖子详情
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.noMultiClick(view);
                CircleArticleActivity.startActivity(mContext, bean.satellite.id, false);
            }
        });
        // The content text has its own movement method and listener; a tap on it opens the post
        // the same way as a tap on the card.
        tv_article_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.noMultiClick(view);
                CircleArticleActivity.startActivity(mContext, bean.satellite.id, false);
            }
        });
    }


    //Item点击事件
    public void setItemCallBack(ItemCallBack itemCallBack) {
        // Listeners read the field at click time, so a callback set after binding still receives
        // later clicks.
        callBack = itemCallBack;
    }

    /**
     * Left empty because all listeners are attached per item in setView, where the bound bean is
     * in scope.
     */
    @Override
    protected void setItemListener(CanHolderHelper helper) {
    }

    //Item 回调方法
    public interface ItemCallBack {
        void praise(CircleArticleBean bean);
        void more(CircleArticleBean bean);
    }


    /**
     * Chooses one of three image layouts and returns the shown count: -1 when the bean or
     * satellite is null, 0 when imageList is null, otherwise the list size capped at 3. With 5
     * images, imageCount is 3 and imageTotal is 5.
     */
    private int setItemImageStyle(CanHolderHelper helper,UserHomeCardBean bean){
        int imageCount = -1;
        //图片总数，不受三张的显示上限影响
        int imageTotal = 0;
        if(bean != null && bean.satellite != null){
            if(bean.satellite.imageList != null){
                List<String> imageList  = bean.satellite.imageList;
                imageTotal = imageList.size();
                imageCount = imageTotal;
                if(imageCount >= 3){
                    imageCount = 3;
                }
            }else{
                imageCount = 0;
            }
        }else{
            imageCount = -1;
        }
        // Both -1 and 0 hide the whole image frame; an empty non-null list also lands here with a
        // count of 0.
        if(imageCount == -1 || imageCount == 0 ){
            helper.setVisibility(R.id.fl_image_style,View.GONE);
        } else if( imageCount == 1){
            helper.setVisibility(R.id.fl_image_style,View.VISIBLE);
            helper.setVisibility(R.id.iv_image_style1_1,View.VISIBLE);
            helper.setVisibility(R.id.ll_image_style2,View.GONE);
            helper.setVisibility(R.id.ll_image_style3,View.GONE);
            helper.setVisibility(R.id.rl_image_style3_picture_count,View.GONE);

            // Each branch resizes every URL in imageList, although only the first one to three
            // entries are displayed.
            SimpleDraweeView iv_image_style1_1 = (SimpleDraweeView)  helper.getView(R.id.iv_image_style1_1);
            List<String> imageList = new ArrayList<>();
            for (String oneImage: bean.satellite.imageList) {
                imageList.add(getImageUrlResize(oneImage));
            }
            // A single image is requested at full screen width and the 200dp height.
            Utils.setDraweeImage(iv_image_style1_1, imageList.get(0),screenWidth,imageHeight);//单张加载
        } else if( imageCount == 2){
            helper.setVisibility(R.id.fl_image_style,View.VISIBLE);
            helper.setVisibility(R.id.iv_image_style1_1,View.GONE);
            helper.setVisibility(R.id.ll_image_style2,View.VISIBLE);
            helper.setVisibility(R.id.ll_image_style3,View.GONE);
            helper.setVisibility(R.id.rl_image_style3_picture_count,View.GONE);

            //ll_image_style2
            SimpleDraweeView iv_image_style2_1 = (SimpleDraweeView)  helper.getView(R.id.iv_image_style2_1);
            SimpleDraweeView iv_image_style2_2 = (SimpleDraweeView)  helper.getView(R.id.iv_image_style2_2);
            List<String> imageList = new ArrayList<>();
            for (String oneImage: bean.satellite.imageList) {
                imageList.add(getImageUrlResize(oneImage));
            }
            Utils.setDraweeImage(iv_image_style2_1, imageList.get(0),screenWidth,imageHeight);
            Utils.setDraweeImage(iv_image_style2_2, imageList.get(1),screenWidth,imageHeight);
        } else if( imageCount >= 3){
            // The 3-image layout is the only one that can show the picture-count badge; the other
            // branches hide it.
            helper.setVisibility(R.id.fl_image_style,View.VISIBLE);
            helper.setVisibility(R.id.iv_image_style1_1,View.GONE);
            helper.setVisibility(R.id.ll_image_style2,View.GONE);
            helper.setVisibility(R.id.ll_image_style3,View.VISIBLE);

            //ll_image_style3
            SimpleDraweeView iv_image_style3_1 = (SimpleDraweeView)  helper.getView(R.id.iv_image_style3_1);
            SimpleDraweeView iv_image_style3_2 = (SimpleDraweeView)  helper.getView(R.id.iv_image_style3_2);
            SimpleDraweeView iv_image_style3_3 = (SimpleDraweeView)  helper.getView(R.id.iv_image_style3_3);
            List<String> imageList = new ArrayList<>();
            for (String oneImage: bean.satellite.imageList) {
                imageList.add(getImageUrlResize(oneImage));
            }
            Utils.setDraweeImage(iv_image_style3_1, imageList.get(0),screenWidth,imageHeight);
            Utils.setDraweeImage(iv_image_style3_2, imageList.get(1),screenWidth,imageHeight);
            Utils.setDraweeImage(iv_image_style3_3, imageList.get(2),screenWidth,imageHeight);
            // The badge text is the full total, not the capped count, and it is shown only when
            // there are more than three images; with exactly 3 it stays hidden.
            helper.setText(R.id.tv_pic_count,String.valueOf(imageTotal));
            helper.setVisibility(R.id.rl_image_style3_picture_count,imageTotal > 3 ? View.VISIBLE : View.GONE);
        }
        return imageCount;
    }


    /**
     * Cuts the URL right after the first "jpg" it contains, then adds imageDomain in front and
     * Constants.low_webp at the end. For example, "a/b.jpg?x=1" becomes imageDomain + "a/b.jpg" +
     * low_webp; URLs without "jpg" are kept whole.
     */
    private String getImageUrlResize(String url){
        int jpg_index = url.indexOf("jpg");
        if (jpg_index >= 0)
            url = url.substring(0,jpg_index + 3);
        return imageDomain + url + Constants.low_webp;
    }
}
