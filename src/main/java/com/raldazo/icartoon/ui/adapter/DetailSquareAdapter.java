/*
 * Binds a community post feed into rows whose layout is picked by each item's layoutId: an ad
 * slot, a notice, a static header, a collapsible group row, a full article card, and compact cards
 * with zero to three images. setView dispatches on the layout; setCommonContent fills the compact
 * cards, and setArticleContent fills the full card with badges, votes, circles and comments. Click
 * listeners open article, user, circle or image preview screens, log analytics events, or pass
 * like, more and collapse actions to the ItemCallBack the host sets. A follow tap runs
 * followUserAction, then followUSer, then response, which updates the post bean, restyles the
 * button and posts an EventBus intent after a delay. Feed ads are cached in advList, filled by the
 * GDT helper and released by reSet; the style setters are read on every bind, so they should be
 * called before the rows are bound.
 */
package com.raldazo.icartoon.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.much.CanRVMuchAdapter;
import com.canyinghao.canadapter.much.MuchItemBean;
import com.canyinghao.candialog.CanBaseDialog;
import com.canyinghao.candialog.CanDialogInterface;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.helper.adsdk.gdt.GdtNativeHelper;
import com.raldazo.icartoon.helper.adsdk.toutiao.AddViewUtils;
import com.raldazo.icartoon.helper.adsdk.toutiao.FeedCallBack;
import com.raldazo.icartoon.model.CircleArticleBean;
import com.raldazo.icartoon.model.CircleDetailItemBean;
import com.raldazo.icartoon.model.CircleInfoBean;
import com.raldazo.icartoon.model.CircleTopicBean;
import com.raldazo.icartoon.model.OpenAdvBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.SdkTypeBean;
import com.raldazo.icartoon.model.TimeLineCommentBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.UserWearBadgeBean;
import com.raldazo.icartoon.model.VoteDetailBean;
import com.raldazo.icartoon.model.umeng.UmengCircleClickBean;
import com.raldazo.icartoon.ui.circle.CircleArticleActivity;
import com.raldazo.icartoon.ui.circle.CircleDetailActivity;
import com.raldazo.icartoon.ui.im.ImNativeMsgHelper;
import com.raldazo.icartoon.ui.mine.LoginAccountUpActivity;
import com.raldazo.icartoon.ui.mine.UserBadgeActivity;
import com.raldazo.icartoon.ui.mine.UserHomeUpActivity;
import com.raldazo.icartoon.ui.preview.PreViewImageActivity;
import com.raldazo.icartoon.ui.task.TaskTriggerType;
import com.raldazo.icartoon.ui.task.UserTaskNewHelper;
import com.raldazo.icartoon.utils.CommunityUtils;
import com.raldazo.icartoon.utils.RxTimerUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.utils.screen.AutoLayoutConifg;
import com.raldazo.icartoon.view.dialog.CustomDialog;
import com.raldazo.icartoon.view.draweetextview.CenterImageSpan;
import com.raldazo.icartoon.view.draweetextview.CustomLinkMovementMethod;
import com.raldazo.icartoon.view.other.CircleOrderPop;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DetailSquareAdapter extends CanRVMuchAdapter {
    /**
     * Values for currentCommentStyle. The full article card reads them to choose between no
     * comment preview, the top comment, or up to two hot comments; an unset field stays 0, the
     * no-comment style.
     */
    public static final int COMMENT_STYLE = 0;//不显示评论
    public static final int COMMENT_STYLE_TOP = 1;//显示置顶评论
    public static final int COMMENT_STYLE_TOP_COMMON = 2;//显示普通热门评论
    /**
     * Values for currentHeaderStyle. Any value other than HEADER_STYLE_TIME_DEVICE gives the full
     * avatar, name, badge and follow header; HEADER_STYLE_TIME_DEVICE leaves only the time and
     * device line.
     */
    public static final int HEADER_STYLE = 0;//显示全部数据
    public static final int HEADER_STYLE_TIME_DEVICE = 1;//仅显示时间与机型
    private int currentCommentStyle;
    private int currentHeaderStyle;
    /**
     * Shared by every group row: it toggles on each tap of a group row and sets the arrow rotation
     * the next time that row is bound (180 when true, 0 when false).
     */
    private boolean spreadType = false;
    /**
     * Host-supplied receiver for the more, praise and collapse taps; each listener checks for
     * null, so those taps do nothing until setItemCallBack is called.
     */
    private ItemCallBack callBack;
    private CircleOrderPop circleOrderPop;
    private String name;
    /**
     * Prefix added before relative image paths by getImageUrl, getImageUrlResize and
     * setCommentImage; it is filled from the user's community data in the constructor.
     */
    private String imageDomain = "";

    /**
     * Suffix that getImageUrl and setCommentImage append to full-size image URLs. Thumbnails use
     * Constants.low_webp instead.
     */
    private String imageLimit = "";
    /**
     * Width and height hints passed to Utils.setDraweeImage when image rows load; they are set
     * only when the constructor finds community data, and otherwise stay 0.
     */
    private int screenWidth;
    private int imageHeight;
    /**
     * Article ids already bound by setArticleContent, each stored once as a string.
     */
    private ArrayList<String> circlesComposerArray = new ArrayList<>();
    /**
     * When true, the full article card shows a line saying whether the post came from a circle or
     * a topic; when false, that line is hidden.
     */
    private boolean isShowArticleSource = false;
    /**
     * Passed on to the article screen with typeId when an item is opened. An empty type makes the
     * full card use the shorter startActivity overload.
     */
    private String type;
    private int typeId;

    /**
     * The image domain, limit and screen sizes are filled only when a user with community data
     * exists. Otherwise they keep their defaults. The type and typeId are always stored.
     */
    public DetailSquareAdapter(RecyclerView recyclerView, String type,int typeId) {
        super(recyclerView);
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean != null && userBean.community_data != null) {
            this.imageDomain = userBean.community_data.imagedomain;
            this.imageLimit = userBean.community_data.imagelimit;
            // imageHeight is 200dp converted to pixels. The image rows use it and the screen width
            // as decode sizes, sometimes halved or divided by three.
            this.screenWidth = AutoLayoutConifg.getInstance().getScreenWidth() ;
            this.imageHeight = PhoneHelper.getInstance().dp2Px(200);
        }
        this.type = type;
        this.typeId =typeId;
    }

    public void setIsShowArticleSource(boolean showArticleSource) {
        isShowArticleSource = showArticleSource;
    }

    public void setCurrentCommentStyle(int currentCommentStyle) {
        this.currentCommentStyle = currentCommentStyle;
    }

    public void setCurrentHeaderStyle(int currentHeaderStyle) {
        this.currentHeaderStyle = currentHeaderStyle;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    protected void setView(final CanHolderHelper helper, int position, int type, final int index, final MuchItemBean muchItemBean) {
        // Any exception thrown while binding is printed and swallowed, so one bad item can leave
        // its row partly bound but does not crash the list.
        try {
            final CircleDetailItemBean bean = (CircleDetailItemBean) muchItemBean;
            //广告
            if (bean.layoutId == R.layout.item_main_adv) {
                // Ad rows show their divider, then wrap the item in an OpenAdvBean and hand the
                // row's content frame to addAdv, which either reuses a cached ad or fetches new
                // ones.
                helper.setVisibility(R.id.item_line,View.VISIBLE);
                addAdv(new OpenAdvBean(bean),(ViewGroup) helper.getView(R.id.fl_content));
            }//公告
            else if(bean.layoutId ==R.layout.item_circle_notice){
                // A notice item without an article is hidden instead of removed, so the recycled
                // view keeps its place but shows nothing; visibility is reset on every bind, so a
                // reused view becomes visible again for a valid item.
                helper.getConvertView().setVisibility(bean.circleArticle==null?View.GONE:View.VISIBLE);
                if(bean.circleArticle == null) return;
                helper.setText(R.id.notice_content,bean.circleArticle.title);
                // An article with istop equal to 1 gets the pinned tag text; every other value
                // gets the notice tag.
                helper.setText(R.id.notice_tag,1 == bean.circleArticle.istop ? R.string.msg_circle_top : R.string.msg_circle_notice);
                helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils.noMultiClick(v);
                        // Opens the article screen with false as the third argument, the same flag
                        // as a plain article tap; the comment-button listeners pass true.
                        CircleArticleActivity.startActivity(mContext,bean.circleArticle.id,false,DetailSquareAdapter.this.type,typeId);
                    }
                });
            }else if (bean.layoutId ==R.layout.item_circle_square_header){
                //头部无需绑定数据
            } //文章折叠布局
            else if(bean.layoutId == R.layout.item_article_group){
                //热门推荐收起控制
                helper.getImageView(R.id.iv_more).setRotation( spreadType ? 180:0);
                final RelativeLayout view = (RelativeLayout) helper.getView(R.id.rl_content);
                // The tap does nothing unless a callback is set. Otherwise it flips the shared
                // spreadType, tells the host the new state, and sets this row's height to 0 so the
                // group row itself disappears from the list.
                view.setOnClickListener((e)->{
                    if (callBack == null) {
                        return;
                    }
                    spreadType = !spreadType;
                    callBack.onWaterSpreadOr(spreadType);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                    layoutParams.height = 0;
                    view.setLayoutParams(layoutParams);
                });
            }//带标题的用户头部布局
            else if(bean.layoutId == R.layout.item_circle_articel_up){
                setArticleContent(helper,bean);
            }//最普通的瀑布流布局
            else if( bean.layoutId == R.layout.item_circle_articel_img_0){
                // The text-only waterfall card needs only the shared header, content and action
                // bar, so no image code runs.
                setCommonContent(helper, bean);
            }//一张图模式
            else if(bean.layoutId == R.layout.item_circle_articel_img_1){
                setCommonContent(helper, bean);
                if(bean.circleArticle != null && CommunityUtils.isNotEmpty(bean.circleArticle.imageList)){
                    final SimpleDraweeView view = (SimpleDraweeView) helper.getView(R.id.iv_image_0);
                    // list keeps the full-size URLs for the preview screen, and listStr keeps the
                    // webp thumbnails shown in the row; both are built in the same order, so
                    // preview positions match the thumbnail slots.
                    final ArrayList list = new ArrayList();
                    final ArrayList listStr = new ArrayList();

                    for (final String url : bean.circleArticle.imageList) {
                        list.add(getImageUrl(url));
                        listStr.add(getImageUrlResize(url));
                    }
                    // Only the first image is drawn, full width by imageHeight; the preview opened
                    // by the tap still gets the whole list, starting at position 0.
                    Utils.setDraweeImage(view, String.valueOf(listStr.get(0)),screenWidth,imageHeight);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Utils.startActivityScale(null, mContext,
                                    new Intent(mContext, PreViewImageActivity.class)
                                            .putExtra("ARRAY_LIST", list)
                                            .putExtra("POSITION_KEY", 0));
                        }
                    });
                }
            }//两张图模式
            else if(bean.layoutId == R.layout.item_circle_articel_img_2){
                setCommonContent(helper, bean);
                if(bean.circleArticle != null && CommunityUtils.isNotEmpty(bean.circleArticle.imageList)){
                    final ArrayList list = new ArrayList();
                    final ArrayList listStr = new ArrayList();
                    for (final String url : bean.circleArticle.imageList) {
                        list.add(getImageUrl(url));
                        listStr.add(getImageUrlResize(url));
                    }

                    final SimpleDraweeView view1 = (SimpleDraweeView) helper.getView(R.id.iv_image_0);
                    final SimpleDraweeView view2 = (SimpleDraweeView) helper.getView(R.id.iv_image_1);
                    // Each slot is filled only when that many images exist, so a post with one
                    // image in the two-image layout leaves the second view as it was last bound.
                    int size = bean.circleArticle.imageList.size();
                    if (size > 0) {
                        // Both thumbnails are decoded at half the screen width and half of
                        // imageHeight; for example, 1080 by 600 pixels gives 540 by 300.
                        Utils.setDraweeImage(view1, String.valueOf(listStr.get(0)),screenWidth/2,imageHeight/2);
                        view1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Utils.startActivityScale(null, mContext,
                                        new Intent(mContext, PreViewImageActivity.class)
                                                .putExtra("ARRAY_LIST", list)
                                                .putExtra("POSITION_KEY", 0));
                            }
                        });
                    }

                    if (size > 1) {
                        Utils.setDraweeImage(view2, String.valueOf(listStr.get(1)),screenWidth/2,imageHeight/2);
                        view2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Utils.startActivityScale(null, mContext,
                                        new Intent(mContext, PreViewImageActivity.class)
                                                .putExtra("ARRAY_LIST", list)
                                                .putExtra("POSITION_KEY", 1));
                            }
                        });
                    }

                }
            }//三张图模式
            else if(bean.layoutId == R.layout.item_circle_articel_img_3){
                setCommonContent(helper, bean);
                if(bean.circleArticle != null && CommunityUtils.isNotEmpty(bean.circleArticle.imageList)){
                    final ArrayList list = new ArrayList();
                    final ArrayList listStr = new ArrayList();
                    for (final String url : bean.circleArticle.imageList) {
                        list.add(getImageUrl(url));
                        listStr.add(getImageUrlResize(url));
                    }

                    final SimpleDraweeView view1 = (SimpleDraweeView) helper.getView(R.id.iv_image_0);
                    final SimpleDraweeView view2 = (SimpleDraweeView) helper.getView(R.id.iv_image_1);
                    final SimpleDraweeView view3 = (SimpleDraweeView) helper.getView(R.id.iv_image_2);
                    int size = bean.circleArticle.imageList.size();
                    if (size > 0) {
                        // The first slot is decoded as a square of imageHeight, while the other
                        // two use a third of the screen width; for example, 1080 pixels gives 360
                        // by 360.
                        Utils.setDraweeImage(view1, String.valueOf(listStr.get(0)),imageHeight,imageHeight);
                        view1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Utils.startActivityScale(null, mContext,
                                        new Intent(mContext, PreViewImageActivity.class)
                                                .putExtra("ARRAY_LIST", list)
                                                .putExtra("POSITION_KEY", 0));
                            }
                        });
                    }

                    if (size > 1) {
                        // Each tap opens the preview at the index of the tapped slot, so slot 1
                        // opens at position 1 of the full-size list.
                        Utils.setDraweeImage(view2, String.valueOf(listStr.get(1)),screenWidth/3,screenWidth/3);
                        view2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Utils.startActivityScale(null, mContext,
                                        new Intent(mContext, PreViewImageActivity.class)
                                                .putExtra("ARRAY_LIST", list)
                                                .putExtra("POSITION_KEY", 1));
                            }
                        });
                    }

                    if (size > 2) {
                        Utils.setDraweeImage(view3, String.valueOf(listStr.get(2)),screenWidth/3,screenWidth/3);
                        view3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Utils.startActivityScale(null, mContext,
                                        new Intent(mContext, PreViewImageActivity.class)
                                                .putExtra("ARRAY_LIST", list)
                                                .putExtra("POSITION_KEY", 2));
                            }
                        });
                    }

                    // The count shows the full number of images, but its container appears only
                    // when there are more than three; for example, five images show the badge with
                    // 5, and three images hide it.
                    helper.setText(R.id.tv_pic_count, String.valueOf(size));
                    helper.setVisibility(R.id.rl_picture_count, size <= 3 ? View.GONE : View.VISIBLE);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }


    }
    //设置公共数据
    private void setCommonContent(final CanHolderHelper helper, final CircleDetailItemBean bean) {
        //为空状态时不显示
        helper.getConvertView().setVisibility(bean.circleArticle==null?View.GONE:View.VISIBLE);
        if(bean.circleArticle == null) return;
        //解析标题颜色
        int titleColor = App.getInstance().getResources().getColor(R.color.themeBlack3);
        // title_color comes without a hash, so "FF0000" becomes "#FF0000"; an empty value keeps
        // the theme colour, and a value Color.parseColor rejects falls back to it in the catch.
        try {
            if ( !TextUtils.isEmpty(bean.circleArticle.title_color)) {
                titleColor = Color.parseColor("#" + bean.circleArticle.title_color);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            titleColor = App.getInstance().getResources().getColor(R.color.themeBlack3);
        }
        helper.setTextColor(R.id.tv_article_title, titleColor);
        //设置用户头像
        SimpleDraweeView     avatarView = (SimpleDraweeView) helper.getView(R.id.iv_user_avatar);
        // The avatar URL is built from the user identifier alone, so an avatar can be shown even
        // when the post carries no picture link.
        Utils.setDraweeImage(avatarView, Utils.replaceHeaderUrl(String.valueOf(bean.circleArticle.useridentifier)));
        //用户名
        if(TextUtils.isEmpty(bean.circleArticle.username)){//用户名为空时使用默认名称
            // The fallback name is written back into the bean, so later binds and the badge screen
            // see it too; for example, identifier 42 becomes "User_42".
            bean.circleArticle.username = "User_"+bean.circleArticle.useridentifier;
        }
        String userName = CommunityUtils.checkUserName(bean.circleArticle.username);
        helper.setText(R.id.tv_user_name, userName);
        //设置位置
        helper.setText(R.id.tv_article_location,bean.circleArticle.location);
        // The location text is hidden when empty, so the row collapses instead of leaving a blank
        // gap.
        helper.setVisibility(R.id.tv_article_location,TextUtils.isEmpty(bean.circleArticle.location)?View.GONE:View.VISIBLE);
        //设置时间
        helper.setText(R.id.tv_article_info1, DateHelper.getInstance().getRencentTime(bean.circleArticle.createtime));
        //设置标题
        helper.setText(R.id.tv_article_title,bean.circleArticle.title);
        //设置内容
        final TextView textView = helper.getTextView(R.id.tv_article_content);
        // 开启内容中的超链接点击
        textView.setMovementMethod(CustomLinkMovementMethod.getInstance());
        // contentSpan is set as given, with a custom link movement method so links inside the text
        // react to taps; the text view also gets the article click listener further down.
        textView.setText(bean.circleArticle.contentSpan);
        //设置标题隐藏
        helper.setVisibility(R.id.tv_article_title,!TextUtils.isEmpty(bean.circleArticle.title) && bean.circleArticle.show_title != 0 ? View.VISIBLE:View.GONE);
        //隐藏内容
        textView.setVisibility(TextUtils.isEmpty(bean.circleArticle.contentSpan) ? View.GONE : View.VISIBLE);
        //设置置顶
        ImageView flagImg = helper.getImageView(R.id.iv_article_flag);
        // Pinned takes priority over elite: a post with both flags shows only the pinned icon, and
        // a post with neither has its drawable cleared so recycled rows don't keep an old icon.
        if(bean.circleArticle.istop == 1){
            flagImg.setImageResource(R.mipmap.icon_set_top);
        }else if(bean.circleArticle.iselite == 1){//设置加精
            flagImg.setImageResource(R.mipmap.icon_essence_red);
        }else{
            flagImg.setImageDrawable(null);
        }

        // The existing rounding params are reused when present, so only the border changes and any
        // other rounding set on the view is kept; the border is 1dp wide.
        RoundingParams roundingParams = avatarView.getHierarchy().getRoundingParams();
        if (roundingParams == null) {
            roundingParams = new RoundingParams();
        }
        int borderWidthPx = PhoneHelper.getInstance().dp2Px(1);
        //设置头像信息
        if (1 == bean.circleArticle.isvip) {//如果用户VIP

            helper.setTextColor(R.id.tv_user_name, App.getInstance().getResources().getColor(R.color.colorPrimary));
            helper.setVisibility(R.id.iv_user_vip_flag, View.VISIBLE);
            avatarView.getHierarchy().setRoundingParams(roundingParams.setBorder(App.getInstance().getResources().getColor(R.color.colorYellowVip), borderWidthPx));
        } else {
            helper.setTextColor(R.id.tv_user_name, App.getInstance().getResources().getColor(R.color.themeBlack3));
            helper.setVisibility(R.id.iv_user_vip_flag, View.GONE);
            avatarView.getHierarchy().setRoundingParams(roundingParams.setBorder(App.getInstance().getResources().getColor(R.color.colorLine), borderWidthPx));
        }
        //设置关注
        helper.setImageResource(R.id.iv_user_focus,R.mipmap.icon_follow_ta);
        // The follow icon shows only while isfollow is 0, so after a follow its broadcast leaves
        // it hidden on the next bind.
        helper.setVisibility(R.id.iv_user_focus,bean.circleArticle.isfollow == 0 ? View.VISIBLE : View.GONE);
        //设置评论 数量
        helper.setText(R.id.tv_comment_count, Utils.getStringByLongNumber(bean.circleArticle.replynum) );
        //设置点赞数量
        helper.setText(R.id.tv_praise_count, Utils.getStringByLongNumber(bean.circleArticle.supportnum));
        //设置点赞颜色
        helper.setTextColor(R.id.tv_praise_count, 1 == bean.circleArticle.issupport ? App.getInstance().getResources().getColor(R.color.colorPrimary) : App.getInstance().getResources().getColor(R.color.themeBlackB6));
        //点赞图标
        helper.getImageView(R.id.iv_praise).setImageResource(1 == bean.circleArticle.issupport ? R.mipmap.icon_dianzan_cat : R.mipmap.icon_weidianzan_cat);
        //所属圈子
        helper.setVisibility(R.id.tv_location_1, View.GONE);
        helper.setVisibility(R.id.tv_location_2, View.GONE);
        helper.setVisibility(R.id.tv_location_3, View.GONE);
        if(CommunityUtils.isNotEmpty(bean.circleArticle.stars)){
            int starsCount = bean.circleArticle.stars.size();
            if(starsCount >= 1){
                final CircleInfoBean circle1 = bean.circleArticle.stars.get(0);
                helper.setVisibility(R.id.tv_location_1, View.VISIBLE);
                helper.setText(R.id.tv_location_1, circle1.name);
                helper.getView(R.id.tv_location_1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A circle tap opens that circle's page, then logs an analytics event
                        // naming the circle with the post id and the circle's name and id.
                        CircleDetailActivity.startActivity(mContext, circle1.id);
                        //友盟圈子点击
                        UmengCircleClickBean circleClickBean = new UmengCircleClickBean(circle1.name + "圈子");
                        circleClickBean.setElementPosition(v);
                        circleClickBean.post_id = (int) bean.circleArticle.id;
                        circleClickBean.community_name =circle1.name;
                        circleClickBean.community_id =String.valueOf(circle1.id);
                    UMengHelper.getInstance().onEventCircleClick(circleClickBean);
                    }
                });
            }

            if(starsCount >= 2){
                final CircleInfoBean circle2 = bean.circleArticle.stars.get(1);
                helper.setVisibility(R.id.tv_location_2, View.VISIBLE);
                helper.setText(R.id.tv_location_2, circle2.name);
                helper.getView(R.id.tv_location_2).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CircleDetailActivity.startActivity(mContext, circle2.id);
                        //友盟圈子点击
                        UmengCircleClickBean circleClickBean = new UmengCircleClickBean(circle2.name + "圈子");
                        circleClickBean.setElementPosition(v);
                        circleClickBean.post_id = (int) bean.circleArticle.id;
                        circleClickBean.community_name =circle2.name;
                        circleClickBean.community_id =String.valueOf(circle2.id);
                        UMengHelper.getInstance().onEventCircleClick(circleClickBean);
                    }
                });
            }

            if(starsCount >= 3){
                final CircleInfoBean circle3 = bean.circleArticle.stars.get(2);
                helper.setVisibility(R.id.tv_location_3, View.VISIBLE);
                helper.setText(R.id.tv_location_3, circle3.name);
                helper.getView(R.id.tv_location_3).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CircleDetailActivity.startActivity(mContext, circle3.id);
                        //友盟圈子点击
                        UmengCircleClickBean circleClickBean = new UmengCircleClickBean(circle3.name + "圈子");
                        circleClickBean.setElementPosition(v);
                        circleClickBean.post_id = (int) bean.circleArticle.id;
                        circleClickBean.community_name =circle3.name;
                        circleClickBean.community_id =String.valueOf(circle3.id);
                        UMengHelper.getInstance().onEventCircleClick(circleClickBean);
                    }
                });
            }
        }

        //设置角色
        final SimpleDraweeView roleImg = (SimpleDraweeView) helper.getView(R.id.iv_user_flag);
        // A role picture is used when roleInfo has a non-empty URL; it replaces the level text and
        // is decoded at 48 by 20dp.
        if(bean.circleArticle.roleInfo != null && !TextUtils.isEmpty(bean.circleArticle.roleInfo.role_img_url) ){
            roleImg.setVisibility(View.VISIBLE);
            helper.setVisibility(R.id.tv_user_level,View.GONE);
            int width = PhoneHelper.getInstance().dp2Px(48);
            int height = PhoneHelper.getInstance().dp2Px(20);
            Utils.setDraweeImage(roleImg,bean.circleArticle.roleInfo.role_img_url,width,height,new Utils.OnUpdateImageView() {
                @Override
                public void update(int width, int height, boolean isUrlFormat) {
                    //图片获取失败时显示等级
                    if(mContext!=null && mRecyclerView!=null && !isUrlFormat){
                        roleImg.setVisibility(View.GONE);
                        helper.setVisibility(R.id.tv_user_level,View.VISIBLE);
                    }
                }
            });
        }else{
            // Without a role picture the level text is shown; setCommonContent does not set that
            // text itself.
            roleImg.setVisibility(View.GONE);
            helper.setVisibility(R.id.tv_user_level,View.VISIBLE);
        }
        //点击更多
        helper.getView(R.id.ll_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.noMultiClick(v);
                //友盟圈子点击
                UmengCircleClickBean circleClickBean = new UmengCircleClickBean("更多");
                circleClickBean.setElementPosition(v);
                circleClickBean.post_id = (int) bean.circleArticle.id;
                for (CircleTopicBean topic : bean.circleArticle.topics) {
                    circleClickBean.addTopic(topic);
                }
                for (CircleInfoBean star : bean.circleArticle.stars) {
                    circleClickBean.addCommunity(star);
                }
                UMengHelper.getInstance().onEventCircleClick(circleClickBean);
                if (callBack == null) {
                    return;
                }
                callBack.more(bean.circleArticle);
            }
        });
        //点击评论
        helper.getView(R.id.ll_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.noMultiClick(v);
                // The third argument true marks a comment-button entry, unlike the false used by
                // plain article taps; type and typeId are always passed here, even when empty.
                CircleArticleActivity.startActivity(mContext, bean.circleArticle.id,true,type,typeId);
                //友盟圈子点击
                UmengCircleClickBean circleClickBean = new UmengCircleClickBean("圈子内帖子列表-评论");
                circleClickBean.setElementPosition(v);
                circleClickBean.post_id = (int) bean.circleArticle.id;
                for (CircleTopicBean topic : bean.circleArticle.topics) {
                    circleClickBean.addTopic(topic);
                }
                for (CircleInfoBean star : bean.circleArticle.stars) {
                    circleClickBean.addCommunity(star);
                }
                UMengHelper.getInstance().onEventCircleClick(circleClickBean);
            }
        });
        //点击点赞
        helper.getView(R.id.ll_praise).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.noMultiClick(v);
                // Liking is left to the host, which gets the article and the tapped view; the
                // adapter changes no counts or icons until the row is rebound.
                if (callBack == null) {
                    return;
                }
                callBack.praise(bean.circleArticle,v);
            }
        });
        //点击关注
        helper.getView(R.id.iv_user_focus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.noMultiClick(v);
                // A common row has no follow button, so none is passed.
                followUserAction(null, bean.circleArticle.useridentifier, bean.circleArticle);
                //友盟圈子点击
                UmengCircleClickBean circleClickBean = new UmengCircleClickBean("关注用户");
                circleClickBean.setElementPosition(v);
                circleClickBean.post_id = (int) bean.circleArticle.id;
                for (CircleTopicBean topic : bean.circleArticle.topics) {
                    circleClickBean.addTopic(topic);
                }
                for (CircleInfoBean star : bean.circleArticle.stars) {
                    circleClickBean.addCommunity(star);
                }
                UMengHelper.getInstance().onEventCircleClick(circleClickBean);
            }
        });
        //点击用户信息
        View.OnClickListener userInfoClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.noMultiClick(v);
                // Both the avatar block and the second user-info block open the same profile
                // screen, keyed by the identifier as a string.
                UserHomeUpActivity.startActivity(mContext, String.valueOf(bean.circleArticle.useridentifier));
            }
        };
        helper.getView(R.id.rl_user_info1).setOnClickListener(userInfoClick);
        helper.getView(R.id.ll_user_info2).setOnClickListener(userInfoClick);
        //点击 item
        View.OnClickListener articleClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.noMultiClick(v);
                CircleArticleActivity.startActivity(mContext, bean.circleArticle.id,false,type,typeId);
            }
        };

        // Content text gets its own copy of the article listener because the link movement method
        // makes the text view handle its own taps; the row root gets it too.
        textView.setOnClickListener(articleClick);
        helper.getConvertView().setOnClickListener(articleClick);
    }

    /**
     * Cuts the path right after the first "jpg" and wraps it in the domain and the size limit; for
     * example, "a/b.jpg?x=1" has "jpg" at index 4, so it becomes "a/b.jpg" before the domain and
     * limit are added. Paths without "jpg" are kept whole.
     */
    private String getImageUrl(String url) {
        int index = url.indexOf("jpg");
        url = index < 0 ? url : url.substring(0, index + 3);
        return imageDomain + url + imageLimit;
    }
    /**
     * Same cut as getImageUrl, but it appends the low-quality webp suffix instead of imageLimit,
     * giving the thumbnail shown inside rows.
     */
    private String getImageUrlResize(String url) {
        int index = url.indexOf("jpg");
        url = index < 0 ? url : url.substring(0, index + 3);
        return imageDomain + url+ Constants.low_webp;
    }

    //点击关注
    private void followUserAction(final TextView textView, final int targetId, final CircleArticleBean circleArticle) {
        if (circleArticle.isfollow == 0) {
            followUSer(textView,targetId,circleArticle,true);
        } else {

            if (mContext instanceof BaseActivity) {
                // The platform check only picks the dialog's message, confirm colour and cancel
                // label; on both platforms the confirm button runs followUSer with isFollow false,
                // and cancel just closes the dialog.
                if(PlatformBean.isKmh()){
                    new CustomDialog.Builder((BaseActivity) mContext)
                            .setMessage(mContext.getString(R.string.msg_cancel_follow))
                            .setPositiveButtonTextColor(mContext.getResources().getColor(R.color.colorBlack3))
                            .setPositiveButton(R.string.opr_confirm_cancel_follow, true, new CanDialogInterface.OnClickListener() {
                                @Override
                                public void onClick(CanBaseDialog dialog, int which, CharSequence str, boolean[] checkedItems) {
                                    followUSer(textView,targetId,circleArticle,false);
                                }
                            }).setNegativeButton(R.string.user_info_think_more, true, null)
                    .show();
                }else{
                    new CustomDialog.Builder((BaseActivity) mContext)
                            .setMessage(mContext.getString(R.string.cancel_follow))
                            .setPositiveButton(R.string.opr_confirm_cancel_follow, true, new CanDialogInterface.OnClickListener() {
                                @Override
                                public void onClick(CanBaseDialog dialog, int which, CharSequence str, boolean[] checkedItems) {
                                    followUSer(textView,targetId,circleArticle,false);
                                }
                            }).setNegativeButton(R.string.opr_cancel, true, null)
                            .show();
                }

            }
        }
    }

    private void followUSer(final TextView textView,final int targetId,final CircleArticleBean circleArticle,final boolean isFollow){
        // Without a logged-in user nothing happens. A user whose type is "device" is sent to the
        // login screen with request code 101 instead of making a request.
        final UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null) {
            return;
        }
        final String action = isFollow?"add":"del";
        if ("device".equalsIgnoreCase(userBean.type)) {
            LoginAccountUpActivity.startActivity(null, mContext, 101);
            return;
        }
        final CanOkHttp instance = CanOkHttp.getInstance();
        // The action picks the endpoint, add for follow and del for unfollow; the same action
        // string is also sent as a form field.
        if ("add".equals(action)) {
            instance.url(Utils.getInterfaceApi("adduserfans"));
        } else if ("del".equals(action)) {
            instance.url(Utils.getInterfaceApi("deluserfans"));
        }
        // The form carries the user's type, openid and id along with the target user id. The
        // request is tagged with the context and sent with cache type 0.
        instance.add("type", userBean.type)
                .add("action", action)
                .add("openid", userBean.openid)
                .add("myuid", Utils.getUserId(userBean))
                .add("userid", String.valueOf(targetId))
                .setTag(mContext)
                .setCacheType(0)
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onFailure(int statusCode, int responseCode, String responseMessage) {
                        // Both callbacks return early once the context or the list view is gone,
                        // so a late reply after the screen closes neither shows a toast nor
                        // touches views.
                        if(mContext!=null && mRecyclerView!=null){
                            super.onFailure(statusCode, responseCode, responseMessage);
                            PhoneHelper.getInstance().show(R.string.msg_network_error);
                        }
                    }

                    @Override
                    public void onResponse(Object response) {
                        if(mContext!=null && mRecyclerView!=null){
                            response(response,targetId,userBean,textView,circleArticle,isFollow);
                        }
                    }
                });
    }

    //返回数据
    private void response(Object response,int targetId,UserBean userBean,TextView textView,CircleArticleBean circleArticle,boolean isFollow){
        // An unparsable reply ends the flow with no toast and no state change, leaving the button
        // as it was.
        ResultBean resultBean = Utils.getResultBean(response);
        if (resultBean == null) {
            return;
        }
        // A message containing the blacklist text means the target has blocked the user; the
        // add-failed toast is shown and nothing is updated.
        if (resultBean != null && !TextUtils.isEmpty(resultBean.msg) && resultBean.msg.contains(mContext.getString(R.string.im_bean_black))) {
            //黑名单
            PhoneHelper.getInstance().show(R.string.im_add_fail);
            return;
        }
        // Success is status 0, or a message saying the user is already followed, so a repeated
        // follow still updates the local state. A BaseActivity context also runs the follow-user
        // task trigger, and the message centre entry for the target is updated.
        if (resultBean.status == 0 || (!TextUtils.isEmpty(resultBean.msg) && resultBean.msg.contains(mContext.getString(R.string.msg_focused)))){
            if(mContext instanceof BaseActivity)
            UserTaskNewHelper.getInstance().executeTask((BaseActivity)mContext,TaskTriggerType.FOLLOW_USER, String.valueOf(targetId));
            //更新消息中心的关注状态
            ImNativeMsgHelper.getInstance().updateNativeMsgActionState(targetId, false, null);
        } else {
            // Any other reply shows the server's message and stops before the bean or the button
            // changes.
            PhoneHelper.getInstance().show(resultBean.msg);
            return;
        }
        if(!isFollow){
            PhoneHelper.getInstance().show("取消关注成功");
        }
        // The bean itself is changed, so the next bind of any row holding the same article shows
        // the new state. isCurtfollowAct tells setArticleContent that a follow action already
        // happened here.
        circleArticle.isfollow = isFollow ? 1 : 0;
        circleArticle.isCurtfollowAct = true;
        if(textView == null){
            // A common row's follow icon has no button look: ACTION_FOLLOW_CHANGE below hides it.
        }else if(circleArticle.isfollow == 0){
            textView.setTextColor(App.getInstance().getResources().getColor(R.color.colorWhite));
            textView.setBackgroundResource(R.mipmap.icon_flow_bg_zhai);
            textView.setText(R.string.my_follow_status);
        }else{
            textView.setTextColor(App.getInstance().getResources().getColor(R.color.colorBlack9));
            textView.setBackgroundResource(R.mipmap.icon_flowing_gray_bg);
            textView.setText(R.string.my_follow_already);
        }
        //延时通知关注状态变化
        RxTimerUtil.getInstance().timer(1100, new RxTimerUtil.IRxNext() {
            @Override
            public void doNext(long number) {
                Intent intent = new Intent("ACTION_FOLLOW_CHANGE");
                intent.putExtra("intent_id", targetId);
                intent.putExtra("intent_type", isFollow);
                EventBus.getDefault().post(intent);
            }

        });
    }




    /**
     * Implemented by the host: more and praise receive the tapped article, and onWaterSpreadOr
     * receives the new spreadType after a group row is tapped.
     */
    public interface ItemCallBack {
        void order(String order);

        void more(CircleArticleBean circleArticle);
        void praise(CircleArticleBean circleArticle,View view);

        //热门推荐的收起与展开
        public void onWaterSpreadOr(boolean spread);

    }

    public void setItemCallBack(ItemCallBack callBack) {
        this.callBack = callBack;
    }


    /*****************************************
     *      广告相关
     ******************************************/
    private List advList;
    /**
     * Should be called before the host drops or reloads the feed. Each cached GDT native view is
     * detached from its parent and destroyed, errors are printed, and the cache is cleared so the
     * next ad row fetches a new batch.
     */
    public void reSet()
    {
        try
        {
            if(advList!=null && !advList.isEmpty())
            {
                for(Object obj : advList)
                {
                    if (obj instanceof NativeExpressADView) {// 广点通原生广告
                        NativeExpressADView nativeExpressADView = (NativeExpressADView) obj;
                        if (nativeExpressADView.getParent() != null) {
                            ((ViewGroup) nativeExpressADView.getParent()).removeView(nativeExpressADView);
                        }
                        nativeExpressADView.destroy();
                    }
                }
            }
        }
        catch (Throwable e)
        {
            e.printStackTrace();
        }
        advList = null;

    }
    private void addAdv(final OpenAdvBean adv, ViewGroup viewGroup) {
        // An empty or missing cache starts a fetch for this row. Otherwise the row picks a cached
        // ad by its position modulo the cache size; for example, position 5 with 3 ads uses index
        // 2, so ads repeat in turn down the feed.
        if(advList == null || advList.isEmpty()){
            //再次刷新新的广告
            refreshAdv(adv,viewGroup);
        }else {
            Object obj = advList.get(adv.sdkAdvPosition%advList.size());
            AddViewUtils.addView(mContext,obj,viewGroup,adv);
        }
    }
    //刷新广告
    private void refreshAdv(final OpenAdvBean adv,final ViewGroup viewGroup){
        // mContext is cast to Activity, so the adapter must be built from a view inside an
        // Activity. The callback replaces the whole cache with the new list and fills only the row
        // that asked; other rows take from the cache when they bind.
        GdtNativeHelper.setGDTFeedAdv((Activity) mContext, new FeedCallBack() {
            @Override
            public void onCallBack(List list, SdkTypeBean sdkTypeBean) {
                advList = list;
                if(advList!=null && !advList.isEmpty()){
                    //添加广告
                    Object obj = list.get(adv.sdkAdvPosition%advList.size());
                    AddViewUtils.addView(mContext,obj,viewGroup,adv);
                }
            }
        },adv);
    }


    //带标题的文章内容
    private void setArticleContent(final CanHolderHelper helper, final CircleDetailItemBean bean) {
        //为空状态时不显示
        if (bean.circleArticle == null) {
            helper.getConvertView().setVisibility(View.GONE);
            return;
        }
        helper.getConvertView().setVisibility(View.VISIBLE);
        // The full header shows the avatar, user info and the time and device line, and hides the
        // header-only time line; the time-device style does the opposite in the else branch.
        if(currentHeaderStyle != HEADER_STYLE_TIME_DEVICE){
            helper.setVisibility(R.id.ll_header_time_dev,View.GONE);
            helper.setVisibility(R.id.ll_time_dev,View.VISIBLE);
            helper.setVisibility(R.id.ll_user_info,View.VISIBLE);
            helper.setVisibility(R.id.fl_user_avatar,View.VISIBLE);
            SimpleDraweeView avatarView = (SimpleDraweeView) helper.getView(R.id.iv_user_avatar);
            Utils.setDraweeImage(avatarView, Utils.replaceHeaderUrl(String.valueOf(bean.circleArticle.useridentifier)));
            RoundingParams roundingParams = avatarView.getHierarchy().getRoundingParams();
            if (roundingParams == null) {
                roundingParams = new RoundingParams();
            }
            //设置头像信息
            if (1 == bean.circleArticle.isvip) {//如果用户VIP
                helper.setTextColor(R.id.tv_user_name, App.getInstance().getResources().getColor(R.color.colorPrimary));
                // Only the border colour changes here, so the border width comes from the view's
                // existing rounding params or the default of new ones.
                avatarView.getHierarchy().setRoundingParams(roundingParams.setBorderColor(App.getInstance().getResources().getColor(R.color.colorYellowVip)));
            } else {
                helper.setTextColor(R.id.tv_user_name, App.getInstance().getResources().getColor(R.color.themeBlack3));
                avatarView.getHierarchy().setRoundingParams(roundingParams.setBorderColor(App.getInstance().getResources().getColor(R.color.colorLine)));
            }
            // The level is always filled in, so it is ready when a missing or failed role picture
            // shows the level text instead.
            helper.setText(R.id.tv_user_level,""+ bean.circleArticle.ulevel);
            //设置角色
            final SimpleDraweeView roleImg = (SimpleDraweeView) helper.getView(R.id.iv_user_flag);
            boolean haveRoleImage;
            if(bean.circleArticle.roleInfo != null && !TextUtils.isEmpty(bean.circleArticle.roleInfo.role_img_url) ){
                haveRoleImage = true;
                roleImg.setVisibility(View.VISIBLE);
                helper.setVisibility(R.id.tv_user_level,View.GONE);
                // The role picture here is decoded at 30 by 16dp. A failed load swaps in the level
                // text, as in the compact cards, and the null checks guard against a detached
                // adapter.
                int width = PhoneHelper.getInstance().dp2Px(30);
                int height = PhoneHelper.getInstance().dp2Px(16);
                Utils.setDraweeImage(roleImg,bean.circleArticle.roleInfo.role_img_url,width,height,new Utils.OnUpdateImageView() {
                    @Override
                    public void update(int width, int height, boolean isUrlFormat) {
                        //图片获取失败时显示等级
                        if(mContext!=null && mRecyclerView!=null && !isUrlFormat){
                            helper.setVisibility(R.id.tv_user_level,View.VISIBLE);
                            roleImg.setVisibility(View.GONE);
                        }
                    }
                });
            }else{
                haveRoleImage = false;
                roleImg.setVisibility(View.GONE);
                helper.setVisibility(R.id.tv_user_level,View.VISIBLE);
            }
            int badgeCount = 0;
            // badgeCount is the size of the worn-badge list, or 0 when the badge object or its
            // list is empty; it drives both the badge slots and the name width below.
            if(bean.circleArticle.circleUserBadge!=null && !Utils.isEmpty(bean.circleArticle.circleUserBadge.list)){
                badgeCount = bean.circleArticle.circleUserBadge.list.size();
            }
            View.OnClickListener badgeClick = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Viewing badges needs a logged-in user; without one the login screen opens
                    // with request code 101. Otherwise the badge screen gets the author's id,
                    // checked name, avatar URL and the viewer.
                    UserBean userBean = App.getInstance().getUserBean();
                    if(userBean == null){
                        LoginAccountUpActivity.startActivity(null,mContext,101);
                        return;
                    }
                    UserBadgeActivity.startActivity(mContext, ""+bean.circleArticle.useridentifier,CommunityUtils.checkUserName(bean.circleArticle.username),Utils.replaceHeaderUrl(String.valueOf(bean.circleArticle.useridentifier)),userBean);
                }
            };
            helper.getView(R.id.ll_user_badge).setOnClickListener(badgeClick);
            // All four badge slots are hidden, then the first badges up to four are shown in
            // order, so a recycled card never keeps badges from an earlier post.
            helper.setVisibility(R.id.fl_user_badge1,View.GONE);
            helper.setVisibility(R.id.fl_user_badge2,View.GONE);
            helper.setVisibility(R.id.fl_user_badge3,View.GONE);
            helper.setVisibility(R.id.fl_user_badge4,View.GONE);
            if(badgeCount >= 1){
                helper.setVisibility(R.id.fl_user_badge1,View.VISIBLE);
                UserWearBadgeBean.ListBean badge = bean.circleArticle.circleUserBadge.list.get(0);
                final SimpleDraweeView img = (SimpleDraweeView) helper.getView(R.id.iv_user_badge1);
                Utils.setDraweeImage(img,badge.badge_image);
            }
            if(badgeCount >= 2){
                helper.setVisibility(R.id.fl_user_badge2,View.VISIBLE);
                UserWearBadgeBean.ListBean badge = bean.circleArticle.circleUserBadge.list.get(1);
                final SimpleDraweeView img = (SimpleDraweeView) helper.getView(R.id.iv_user_badge2);
                Utils.setDraweeImage(img,badge.badge_image);
            }
            if(badgeCount >= 3){
                helper.setVisibility(R.id.fl_user_badge3,View.VISIBLE);
                UserWearBadgeBean.ListBean badge = bean.circleArticle.circleUserBadge.list.get(2);
                final SimpleDraweeView img = (SimpleDraweeView) helper.getView(R.id.iv_user_badge3);
                Utils.setDraweeImage(img,badge.badge_image);
            }
            if(badgeCount >= 4){
                helper.setVisibility(R.id.fl_user_badge4,View.VISIBLE);
                UserWearBadgeBean.ListBean badge = bean.circleArticle.circleUserBadge.list.get(3);
                final SimpleDraweeView img = (SimpleDraweeView) helper.getView(R.id.iv_user_badge4);
                Utils.setDraweeImage(img,badge.badge_image);
            }
            //设置关注
            final TextView tvFlowAction = helper.getTextView(R.id.tv_flow_action);
            tvFlowAction.setVisibility(View.VISIBLE);
            // isCurtfollowAct is true once response has run for this article. In both branches the
            // button is visible only while isfollow is 0, so the grey already-followed look is set
            // but stays invisible, and INVISIBLE keeps the layout width.
            if(bean.circleArticle.isCurtfollowAct){
                if(bean.circleArticle.isfollow == 0){
                    tvFlowAction.setTextColor(App.getInstance().getResources().getColor(R.color.colorWhite));
                    tvFlowAction.setBackgroundResource(R.mipmap.icon_flow_bg_zhai_up);
                    tvFlowAction.setText("");
                }else{
                    tvFlowAction.setTextColor(App.getInstance().getResources().getColor(R.color.colorBlack9));
                    tvFlowAction.setBackgroundResource(R.mipmap.icon_flowing_gray_bg);
                    tvFlowAction.setText(R.string.my_follow_already);
                }
                tvFlowAction.setVisibility(bean.circleArticle.isfollow == 0 ? View.VISIBLE : View.INVISIBLE);
            }else{
                tvFlowAction.setTextColor(App.getInstance().getResources().getColor(R.color.colorWhite));
                tvFlowAction.setBackgroundResource(R.mipmap.icon_flow_bg_zhai_up);
                tvFlowAction.setText("");
                tvFlowAction.setVisibility(bean.circleArticle.isfollow == 0 ? View.VISIBLE : View.INVISIBLE);
            }
            tvFlowAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the button itself so response can restyle it directly after a
                    // successful follow or unfollow.
                    followUserAction(tvFlowAction,bean.circleArticle.useridentifier,bean.circleArticle);
                    //友盟圈子点击
                    UmengCircleClickBean circleClickBean = new UmengCircleClickBean("关注");
                    circleClickBean.setElementPosition(v);
                    circleClickBean.post_id = (int) bean.circleArticle.id;
                    for (CircleTopicBean topic : bean.circleArticle.topics) {
                        circleClickBean.addTopic(topic);
                    }
                    for (CircleInfoBean star : bean.circleArticle.stars) {
                        circleClickBean.addCommunity(star);
                    }
                    UMengHelper.getInstance().onEventCircleClick(circleClickBean);
                }
            });
            //用户名
            if (TextUtils.isEmpty(bean.circleArticle.username)) {//用户名为空时使用默认名称
                bean.circleArticle.username = "User_" + bean.circleArticle.useridentifier;
            }
            String userName = CommunityUtils.checkUserName(bean.circleArticle.username);
            // The name width is the sum of the space left beside the role picture and the badges:
            // no role picture adds 30dp, and the badge count adds 164, 134, 108, 82 or 56dp for 0
            // to 4 badges. For example, no role picture and 2 badges give 30 + 108 = 138dp.
            int maxSize = haveRoleImage ? 0 : PhoneHelper.getInstance().dp2Px(30);
            switch (badgeCount){
                case 0:
                    maxSize += PhoneHelper.getInstance().dp2Px(164);
                    break;
                case 1:
                    maxSize += PhoneHelper.getInstance().dp2Px(134);
                    break;
                case 2:
                    maxSize += PhoneHelper.getInstance().dp2Px(108);
                    break;
                case 3:
                    maxSize += PhoneHelper.getInstance().dp2Px(82);
                    break;
                case 4:
                    maxSize += PhoneHelper.getInstance().dp2Px(56);
                    break;
                default:
                    break;
            }
            final TextView tvUserName = helper.getTextView(R.id.tv_user_name);
            tvUserName.setMaxWidth(maxSize);
            tvUserName.setText(userName);
            //设置时间
            helper.setText(R.id.tv_article_time, DateHelper.getInstance().getRencentYearTime(bean.circleArticle.createtime));
            //设置手机信息
            helper.setText(R.id.tv_article_phone,bean.circleArticle.userPhoneName);
        }else{
            // The time-device header hides the avatar, user info and follow button, and shows only
            // the time and device name.
            helper.setVisibility(R.id.ll_header_time_dev,View.VISIBLE);
            helper.setVisibility(R.id.ll_time_dev,View.GONE);
            helper.setVisibility(R.id.ll_user_info,View.GONE);
            helper.setVisibility(R.id.fl_user_avatar,View.GONE);
            helper.setVisibility(R.id.tv_flow_action,View.GONE);
            //设置时间
            helper.setText(R.id.tv_header_article_time, DateHelper.getInstance().getRencentTime(bean.circleArticle.createtime));
            //设置手机信息
            helper.setText(R.id.tv_header_article_phone,bean.circleArticle.userPhoneName);
        }
        //文章标题栏 置顶 加精
        boolean istop = bean.circleArticle.istop == 1 ? true : false;
        boolean iselite = bean.circleArticle.iselite == 1 ? true : false;
        Boolean isShowTitle = !TextUtils.isEmpty(bean.circleArticle.title) && bean.circleArticle.show_title != 0;
        helper.setVisibility(R.id.ll_article_title,istop || iselite || isShowTitle ? View.VISIBLE : View.GONE);
        helper.setVisibility(R.id.tv_article_flag_top, View.GONE);
        helper.setVisibility(R.id.tv_article_flag_elite, View.GONE);
        helper.setVisibility(R.id.tv_article_title,istop || iselite || isShowTitle ? View.VISIBLE : View.GONE);
        if(istop || iselite || isShowTitle){
            //解析标题颜色
            int titleColor = App.getInstance().getResources().getColor(R.color.themeBlack3);
            try {
                if (!TextUtils.isEmpty(bean.circleArticle.title_color)) {
                    // An invalid colour is printed and the theme colour is kept, since titleColor
                    // already holds it before the try.
                    titleColor = Color.parseColor("#" + bean.circleArticle.title_color);
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            helper.setTextColor(R.id.tv_article_title, titleColor);
            // For example, a pinned post titled "Hi" gets a pinned image followed by a space and
            // then "Hi"; a pinned post with an empty title gets only the image and a space.
            helper.setText(R.id.tv_article_title,addTopEliteToTitle(istop,iselite,bean.circleArticle.title));
        }

        //设置内容
        final TextView textView = helper.getTextView(R.id.tv_article_content);
        // 开启内容中的超链接点击
        textView.setMovementMethod(CustomLinkMovementMethod.getInstance());
        textView.setText(bean.circleArticle.contentSpan);
        //隐藏内容
        textView.setVisibility(TextUtils.isEmpty(bean.circleArticle.contentSpan) ? View.GONE : View.VISIBLE);
        //处理组图 判断是否有图片
        int imageCount = CommunityUtils.isEmpty(bean.circleArticle.imageList) ? 0 : bean.circleArticle.imageList.size();
        //原图
        final ArrayList list = new ArrayList();
        //缩略图
        final ArrayList listStr = new ArrayList();
        //处理原图链接
        if(imageCount>0){
            for (String url : bean.circleArticle.imageList) {
                list.add(getImageUrl(url));
                listStr.add(getImageUrlResize(url));
            }
        }
        //设置图片有无
        switch (imageCount) {
            case 0://无图
                helper.setVisibility(R.id.fl_image_style, View.GONE);
                break;
            case 1://一张图
                helper.setVisibility(R.id.fl_image_style, View.VISIBLE);
                helper.setVisibility(R.id.rl_image_style1, View.VISIBLE);
                helper.setVisibility(R.id.ll_image_style2, View.GONE);
                helper.setVisibility(R.id.ll_image_style3, View.GONE);
                final SimpleDraweeView imageView1 = (SimpleDraweeView) helper.getView(R.id.iv_image_style1_1);
                // The long-image tag starts invisible and is shown only by the load callback for
                // very tall pictures, so recycled cards don't keep it.
                helper.setVisibility(R.id.tv_image_style1_1_tag, View.INVISIBLE);
                Utils.setDraweeImage(imageView1, String.valueOf(listStr.get(0)),screenWidth,imageHeight, new Utils.OnUpdateImageView() {
                    @Override
                    public void update(int width, int height, boolean isUrlFormat) {
                        //按图片宽高比调整显示区域
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) helper.getView(R.id.rl_image_style1).getLayoutParams();
                        if(isUrlFormat){
                            // The frame is sized from the loaded picture's aspect ratio. For
                            // example, 600 by 1500 gives 0.4, which is at most 0.8, so the frame
                            // is 172 by 230dp and the tag shows because 0.4 is below 0.5. 1200 by
                            // 800 gives 1.5, which is 1.2 or more, so the frame is 230 by 172dp;
                            // ratios in between give a 172dp square.
                            double scale = ((float)width)/height;
                            if(scale <= 0.8){
                                layoutParams.width = PhoneHelper.getInstance().dp2Px(172);
                                layoutParams.height = PhoneHelper.getInstance().dp2Px(230);
                                helper.setVisibility(R.id.tv_image_style1_1_tag, scale < 0.5 ? View.VISIBLE : View.GONE);
                            }else if(scale>=1.2){
                                layoutParams.width = PhoneHelper.getInstance().dp2Px(230);
                                layoutParams.height = PhoneHelper.getInstance().dp2Px(172);
                            }else{
                                layoutParams.width = PhoneHelper.getInstance().dp2Px(172);
                                layoutParams.height = PhoneHelper.getInstance().dp2Px(172);
                            }
                        }else{
                            // When the load reports an unusable URL, the frame takes the full
                            // width at 172dp high.
                            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                            layoutParams.height = PhoneHelper.getInstance().dp2Px(172);
                        }
                        helper.getView(R.id.rl_image_style1).setLayoutParams(layoutParams);
                    }
                });
                imageView1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils.startActivityScale(null, mContext,
                                new Intent(mContext, PreViewImageActivity.class)
                                        .putExtra("ARRAY_LIST", list)
                                        .putExtra("POSITION_KEY", 0));
                    }
                });
                break;
            case 2://两张图
                helper.setVisibility(R.id.fl_image_style, View.VISIBLE);
                helper.setVisibility(R.id.rl_image_style1, View.GONE);
                helper.setVisibility(R.id.ll_image_style2, View.VISIBLE);
                helper.setVisibility(R.id.ll_image_style3, View.GONE);
                final SimpleDraweeView imageView2_1 = (SimpleDraweeView) helper.getView(R.id.iv_image_style2_1);
                final SimpleDraweeView imageView2_2 = (SimpleDraweeView) helper.getView(R.id.iv_image_style2_2);
                Utils.setDraweeImage(imageView2_1, String.valueOf(listStr.get(0)),screenWidth,imageHeight);
                imageView2_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils.startActivityScale(null, mContext,
                                new Intent(mContext, PreViewImageActivity.class)
                                        .putExtra("ARRAY_LIST", list)
                                        .putExtra("POSITION_KEY", 0));
                    }
                });
                Utils.setDraweeImage(imageView2_2, String.valueOf(listStr.get(1)),screenWidth,imageHeight);
                imageView2_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils.startActivityScale(null, mContext,
                                new Intent(mContext, PreViewImageActivity.class)
                                        .putExtra("ARRAY_LIST", list)
                                        .putExtra("POSITION_KEY", 1));
                    }
                });
                break;
            // Three or more images fill only the first three slots. The preview still gets the
            // whole full-size list, so it can page past the third picture.
            default://三张图
                helper.setVisibility(R.id.fl_image_style, View.VISIBLE);
                helper.setVisibility(R.id.rl_image_style1, View.GONE);
                helper.setVisibility(R.id.ll_image_style2, View.GONE);
                helper.setVisibility(R.id.ll_image_style3, View.VISIBLE);
                final SimpleDraweeView imageView3_1 = (SimpleDraweeView) helper.getView(R.id.iv_image_style3_1);
                final SimpleDraweeView imageView3_2 = (SimpleDraweeView) helper.getView(R.id.iv_image_style3_2);
                final SimpleDraweeView imageView3_3 = (SimpleDraweeView) helper.getView(R.id.iv_image_style3_3);
                Utils.setDraweeImage(imageView3_1, String.valueOf(listStr.get(0)),screenWidth,imageHeight);
                imageView3_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils.startActivityScale(null, mContext,
                                new Intent(mContext, PreViewImageActivity.class)
                                        .putExtra("ARRAY_LIST", list)
                                        .putExtra("POSITION_KEY", 0));
                    }
                });
                Utils.setDraweeImage(imageView3_2, String.valueOf(listStr.get(1)),screenWidth,imageHeight);
                imageView3_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils.startActivityScale(null, mContext,
                                new Intent(mContext, PreViewImageActivity.class)
                                        .putExtra("ARRAY_LIST", list)
                                        .putExtra("POSITION_KEY", 1));
                    }
                });
                Utils.setDraweeImage(imageView3_3, String.valueOf(listStr.get(2)),screenWidth,imageHeight);
                imageView3_3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils.startActivityScale(null, mContext,
                                new Intent(mContext, PreViewImageActivity.class)
                                        .putExtra("ARRAY_LIST", list)
                                        .putExtra("POSITION_KEY", 2));
                    }
                });
                break;
        }

        View.OnClickListener articleClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.noMultiClick(v);
                //跳转详情
                if(TextUtils.isEmpty(type)){
                    CircleArticleActivity.startActivity(mContext, bean.circleArticle.id,false);
                }else{
                    CircleArticleActivity.startActivity(mContext, bean.circleArticle.id,false,type,typeId);
                }
            }
        };
        //设置投票
        VoteDetailBean voteDetailBean = bean.circleArticle.voteDetail;
        // The vote block shows only when there is vote data with a non-empty option list;
        // otherwise it is hidden so recycled cards don't keep an old vote.
        if(voteDetailBean!=null && !Utils.isEmpty(voteDetailBean.optionNum)){
            helper.setVisibility(R.id.ll_vote,View.VISIBLE);
            helper.setText(R.id.text_vote_total,mContext.getString(R.string.vote_total_user, Utils.getStringByLongNumber(voteDetailBean.voters)));
            // expiration is read as seconds and multiplied by 1000 for the date helper, for
            // example 60 becomes 60000 ms; an expired vote shows the ended text instead.
            String endTime = voteDetailBean.outdated ? mContext.getString(R.string.vote_end_timed) : mContext.getString(R.string.vote_end_time, DateHelper.getInstance().getVoteEndTimeString(voteDetailBean.expiration * 1000L));
            helper.setText(R.id.text_vote_end_time,endTime);
            RecyclerViewEmpty recyclerViewEmpty = (RecyclerViewEmpty) helper.getView(R.id.recycler_view);
            // The nested list keeps its layout manager and vote adapter across binds, so a
            // recycled card reuses them and only updates the data.
            if(recyclerViewEmpty.getLayoutManager() == null){
                recyclerViewEmpty.setLayoutManager(new LinearLayoutManagerFix(mContext));
            }
            CircleRecommendVoteAdapter adapter = null;
            if(recyclerViewEmpty.getAdapter() instanceof CircleRecommendVoteAdapter){
                adapter = (CircleRecommendVoteAdapter) recyclerViewEmpty.getAdapter();
            }else{
                adapter = new CircleRecommendVoteAdapter(recyclerViewEmpty,false);
                recyclerViewEmpty.setAdapter(adapter);
            }
            // The nested adapter gets the vote, the article id, 0 and the author id. It also gets
            // the total-voters text view it can update and the article listener for taps on
            // options.
            adapter.setDate(voteDetailBean,bean.circleArticle.id,0,bean.circleArticle.useridentifier);
            adapter.setTvTotalVoters(helper.getTextView(R.id.text_vote_total));
            adapter.setArticleClickListener(articleClick);
            //设置显示的选项
            int optionArraySize = voteDetailBean.optionNum.size();
            // The list reference is compared, not its contents, so setList runs only when the
            // adapter holds a different list object than the one getShowOptionNum returns.
            if(adapter.getList()!=voteDetailBean.getShowOptionNum()){
                adapter.setList(voteDetailBean.getShowOptionNum());
            }
            View line_vote_more = helper.getView(R.id.fl_line_vote_more);
            // More than four options shows the "more" line, which opens the article; for example,
            // 6 options show it and 4 hide it.
            if(optionArraySize>4){
                line_vote_more.setVisibility(View.VISIBLE);
            }else{
                line_vote_more.setVisibility(View.GONE);
            }
            line_vote_more.setOnClickListener(articleClick);
        }else{
            helper.setVisibility(R.id.ll_vote,View.GONE);
        }

        //显示来源
        if(isShowArticleSource){
            // A post in circles shows the circle source text, one with only topics shows the topic
            // text, and one with neither hides the line.
            boolean isShowIdCircle = CommunityUtils.isNotEmpty(bean.circleArticle.stars);
            boolean isShowIdTopic = CommunityUtils.isNotEmpty(bean.circleArticle.topics);
            if(isShowIdCircle){
                helper.setVisibility(R.id.tv_article_source,View.VISIBLE);
                helper.setText(R.id.tv_article_source,R.string.article_source_id_circle);
            }else if(isShowIdTopic){
                helper.setVisibility(R.id.tv_article_source,View.VISIBLE);
                helper.setText(R.id.tv_article_source,R.string.article_source_id_topic);
            }else{
                helper.setVisibility(R.id.tv_article_source,View.GONE);
            }
        }else{
            helper.setVisibility(R.id.tv_article_source,View.GONE);
        }

        //设置位置
        helper.setText(R.id.tv_article_location,bean.circleArticle.location);
        helper.setVisibility(R.id.tv_article_location,TextUtils.isEmpty(bean.circleArticle.location)?View.GONE:View.VISIBLE);
        //默认全部隐藏
        helper.setVisibility(R.id.tv_location_1, View.GONE);
        helper.setVisibility(R.id.tv_location_2, View.GONE);
        helper.setVisibility(R.id.tv_location_3, View.GONE);
        //所属圈子
        if(CommunityUtils.isNotEmpty(bean.circleArticle.stars)){
            helper.setVisibility(R.id.ll_location, View.VISIBLE);
            int starsCount = bean.circleArticle.stars.size();
            if(starsCount >= 1){
                final CircleInfoBean circle1 = bean.circleArticle.stars.get(0);
                helper.setVisibility(R.id.tv_location_1, View.VISIBLE);
                helper.setText(R.id.tv_location_1, circle1.name);
                helper.getView(R.id.tv_location_1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CircleDetailActivity.startActivity(mContext, circle1.id);
                        //友盟圈子点击
                        UmengCircleClickBean circleClickBean = new UmengCircleClickBean(circle1.name + "圈子");
                        circleClickBean.setElementPosition(v);
                        circleClickBean.post_id = (int) bean.circleArticle.id;
                        circleClickBean.community_name =circle1.name;
                        UMengHelper.getInstance().onEventCircleClick(circleClickBean);
                    }
                });
            }

            if(starsCount >= 2){
                final CircleInfoBean circle2 = bean.circleArticle.stars.get(1);
                helper.setVisibility(R.id.tv_location_2, View.VISIBLE);
                helper.setText(R.id.tv_location_2, circle2.name);
                helper.getView(R.id.tv_location_2).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CircleDetailActivity.startActivity(mContext, circle2.id);
                        //友盟圈子点击
                        UmengCircleClickBean circleClickBean = new UmengCircleClickBean(circle2.name + "圈子");
                        circleClickBean.setElementPosition(v);
                        circleClickBean.post_id = (int) bean.circleArticle.id;
                        circleClickBean.community_name =circle2.name;
                        UMengHelper.getInstance().onEventCircleClick(circleClickBean);
                    }
                });
            }

            if(starsCount >= 3){
                final CircleInfoBean circle3 = bean.circleArticle.stars.get(2);
                helper.setVisibility(R.id.tv_location_3, View.VISIBLE);
                helper.setText(R.id.tv_location_3, circle3.name);
                helper.getView(R.id.tv_location_3).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CircleDetailActivity.startActivity(mContext, circle3.id);
                        //友盟圈子点击
                        UmengCircleClickBean circleClickBean = new UmengCircleClickBean(circle3.name + "圈子");
                        circleClickBean.setElementPosition(v);
                        circleClickBean.post_id = (int) bean.circleArticle.id;
                        circleClickBean.community_name =circle3.name;
                        UMengHelper.getInstance().onEventCircleClick(circleClickBean);
                    }
                });
            }
        }else{
            helper.setVisibility(R.id.ll_location, View.GONE);
        }

        //根据来源和位置的显示情况设置圈子栏上边距
        try {
            // The circle bar's top margin is 16dp when neither the source line nor the location
            // line is visible and the post has images, and 8dp otherwise. The layout params are
            // reset only when the value changes, to avoid an extra layout pass.
            View locationView = helper.getView(R.id.tv_article_source);
            int visibility1 = locationView.getVisibility();
            int visibility2 = helper.getView(R.id.tv_article_location).getVisibility();
            boolean hasLoaction = visibility1 != View.VISIBLE && visibility2 != View.VISIBLE;
            int dp = PhoneHelper.getInstance().dp2Px(hasLoaction && imageCount != 0 ? 16 : 8);
            View lLLocationView = helper.getView(R.id.ll_location);
            LinearLayout.LayoutParams llLocationParams = (LinearLayout.LayoutParams) lLLocationView.getLayoutParams();
            if(llLocationParams.topMargin != dp){
                llLocationParams.topMargin = dp;
                lLLocationView.setLayoutParams(llLocationParams);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        //最底部设置评论
        if(CommunityUtils.isEmpty(bean.circleArticle.comments)){
            helper.setVisibility(R.id.rl_god_comment,View.GONE);
            helper.setVisibility(R.id.ll_hot_comment,View.GONE);
        }else{
            //评论显示逻辑 0不显示 1显示置顶评论 2显示普通热门评论
            int commentStyle = COMMENT_STYLE;
            switch (currentCommentStyle){
                case COMMENT_STYLE:
                    helper.setVisibility(R.id.rl_god_comment,View.GONE);
                    helper.setVisibility(R.id.ll_hot_comment,View.GONE);
                    commentStyle = COMMENT_STYLE;
                    break;
                case COMMENT_STYLE_TOP:
                    if(bean.circleArticle.topComment == null){
                        helper.setVisibility(R.id.rl_god_comment,View.GONE);
                        helper.setVisibility(R.id.ll_hot_comment,View.GONE);
                        commentStyle = COMMENT_STYLE;
                    }else{
                        helper.setVisibility(R.id.rl_god_comment,View.VISIBLE);
                        helper.setVisibility(R.id.ll_hot_comment,View.GONE);
                        commentStyle = COMMENT_STYLE_TOP;
                    }
                    break;
                case COMMENT_STYLE_TOP_COMMON:
                    if(bean.circleArticle.topComment == null){
                        helper.setVisibility(R.id.rl_god_comment,View.GONE);
                        helper.setVisibility(R.id.ll_hot_comment,View.VISIBLE);
                        commentStyle = COMMENT_STYLE_TOP_COMMON;
                    }else{
                        helper.setVisibility(R.id.rl_god_comment,View.VISIBLE);
                        helper.setVisibility(R.id.ll_hot_comment,View.GONE);
                        commentStyle = COMMENT_STYLE_TOP;
                    }
                    break;
                default:
                    commentStyle = COMMENT_STYLE;
                    break;
            }

            // Only the style actually chosen above fills its views, so a hidden preview keeps
            // whatever text the recycled view had.
            if(commentStyle == COMMENT_STYLE_TOP){
                TimeLineCommentBean topComment = bean.circleArticle.topComment;
                helper.setText(R.id.tv_god_comment,topComment.contentSpan);
                helper.setText(R.id.tv_god_comment_praise,""+topComment.supportcount);
                //设置图片
                SimpleDraweeView imageView = (SimpleDraweeView) helper.getView(R.id.iv_god_comment_style);
                // The top comment's first picture, if any, is shown beside it through
                // setCommentImage.
                setCommentImage(imageView, topComment);
            }else if(commentStyle == COMMENT_STYLE_TOP_COMMON){
                // Up to two hot comments are shown, each with standard link handling; a third
                // comment or more shows only the "more" hint, not its text.
                helper.setVisibility(R.id.tv_hot_comment_1,View.GONE);
                helper.setVisibility(R.id.tv_hot_comment_2,View.GONE);
                helper.setVisibility(R.id.tv_hot_comment_more,View.GONE);
                if(bean.circleArticle.comments.size() >= 1){
                    helper.setVisibility(R.id.tv_hot_comment_1,View.VISIBLE);
                    TimeLineCommentBean comment = bean.circleArticle.comments.get(0);
                    helper.setText(R.id.tv_hot_comment_1,comment.contentSpan);
                    helper.getTextView(R.id.tv_hot_comment_1).setMovementMethod(LinkMovementMethod.getInstance());
                }
                if(bean.circleArticle.comments.size() >= 2){
                    helper.setVisibility(R.id.tv_hot_comment_2,View.VISIBLE);
                    TimeLineCommentBean comment = bean.circleArticle.comments.get(1);
                    helper.setText(R.id.tv_hot_comment_2,comment.contentSpan);
                    helper.getTextView(R.id.tv_hot_comment_2).setMovementMethod(LinkMovementMethod.getInstance());
                }
                if(bean.circleArticle.comments.size() >= 3){
                    helper.setVisibility(R.id.tv_hot_comment_more,View.VISIBLE);
                }
            }
            // Both previews open the article at its recommended comments, passing type and typeId
            // as they are.
            View.OnClickListener recommendClick = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.noMultiClick(v);
                    CircleArticleActivity.startActivityToRecommend(mContext,bean.circleArticle.id,type,typeId);
                }
            };
            helper.getView(R.id.rl_god_comment).setOnClickListener(recommendClick);
            helper.getView(R.id.ll_hot_comment).setOnClickListener(recommendClick);
        }
        //设置底部评论数量
        helper.setText(R.id.tv_comment_count, bean.circleArticle.replynum == 0 ? "评论" : Utils.getStringByLongNumber(bean.circleArticle.replynum) );
        //设置点赞数量
        helper.setText(R.id.tv_praise_count, bean.circleArticle.supportnum == 0 ?"赞" : Utils.getStringByLongNumber(bean.circleArticle.supportnum));
        //点赞图标
        helper.getImageView(R.id.iv_praise).setImageResource(1 == bean.circleArticle.issupport ? R.mipmap.icon_pinglun_yidianzan_m : R.mipmap.icon_pinglun_weidianzan_m);
        //设置点赞颜色
        int textColor = (bean.circleArticle.issupport == 1 ? App.getInstance().getResources().getColor(R.color.colorPrimary) : App.getInstance().getResources().getColor(R.color.themeBlackB6));
        helper.setTextColor(R.id.tv_praise_count, textColor);
        //点击更多
        helper.getView(R.id.ll_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.noMultiClick(v);
                //友盟圈子点击
                UmengCircleClickBean circleClickBean = new UmengCircleClickBean("更多");
                circleClickBean.setElementPosition(v);
                circleClickBean.post_id = (int) bean.circleArticle.id;
                for (CircleTopicBean topic : bean.circleArticle.topics) {
                    circleClickBean.addTopic(topic);
                }
                for (CircleInfoBean star : bean.circleArticle.stars) {
                    circleClickBean.addCommunity(star);
                }
                UMengHelper.getInstance().onEventCircleClick(circleClickBean);
                if (callBack == null) {
                    return;
                }
                callBack.more(bean.circleArticle);
            }
        });

        //点击评论
        helper.getView(R.id.ll_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.noMultiClick(v);
                // Like the article tap, an empty type picks the overload without type and typeId;
                // true marks a comment-button entry. The analytics label differs from the compact
                // card's.
                if(TextUtils.isEmpty(type)){
                    CircleArticleActivity.startActivity(mContext, bean.circleArticle.id,true);
                }else{
                    CircleArticleActivity.startActivity(mContext, bean.circleArticle.id,true,type,typeId);
                }
                //友盟圈子点击
                UmengCircleClickBean circleClickBean = new UmengCircleClickBean("推荐帖子列表-评论");
                circleClickBean.setElementPosition(v);
                circleClickBean.post_id = (int) bean.circleArticle.id;
                for (CircleTopicBean topic : bean.circleArticle.topics) {
                    circleClickBean.addTopic(topic);
                }
                for (CircleInfoBean star : bean.circleArticle.stars) {
                    circleClickBean.addCommunity(star);
                }
                UMengHelper.getInstance().onEventCircleClick(circleClickBean);
            }
        });
        //点击点赞
        helper.getView(R.id.ll_praise).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.noMultiClick(v);
                if (callBack == null) {
                    return;
                }
                callBack.praise(bean.circleArticle,v);
            }
        });
        //点击用户信息
        View.OnClickListener userInfoClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.noMultiClick(v);
                UserHomeUpActivity.startActivity(mContext, String.valueOf(bean.circleArticle.useridentifier));
            }
        };
        // Only the user-info block opens the profile here; the content text and the card root open
        // the article.
        helper.getView(R.id.rl_user_info).setOnClickListener(userInfoClick);
        textView.setOnClickListener(articleClick);
        helper.getConvertView().setOnClickListener(articleClick);

        // Each article id is stored once; the contains check keeps repeated binds of the same card
        // from adding duplicates.
        if(circlesComposerArray != null && !circlesComposerArray.contains(String.valueOf(bean.circleArticle.id))){//添加到数组
            circlesComposerArray.add(String.valueOf(bean.circleArticle.id));
        }

    }

    //设置图片
    private void setCommentImage(SimpleDraweeView imageView, TimeLineCommentBean bean) {
        try {
            if (bean.imageList != null && bean.imageList.size() > 0) {
                String url = bean.imageList.get(0);
                // The URL is cut before the first "&"; for example, "p.png&w=1" becomes "p.png".
                // The domain and size limit are then added around it.
                int index = url.indexOf("&");
                if (index >= 0 && index < url.length()) {
                    url = url.substring(0, index);
                }
                final String imageUrl = imageDomain + url + imageLimit;
                imageView.setVisibility(View.VISIBLE);
                Utils.setCommentImageUpdate(imageView, imageUrl);
            } else {
                imageView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //设置标题加精加圖標
    public SpannableStringBuilder addTopEliteToTitle(boolean isTop,boolean isElite, String title) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        if(isTop){
            spannableStringBuilder.append("[置顶]");
            CenterImageSpan centerImageSpan = new CenterImageSpan(mContext,R.mipmap.icon_zhiding_bg_up);
            // Both spans get an offset of minus 2dp through setDy to line the icon up with the
            // title text.
            centerImageSpan.setDy(-PhoneHelper.getInstance().dp2Px(2));
            spannableStringBuilder.setSpan(centerImageSpan,0,4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(" ");
        }
        if(isElite){
            int start = spannableStringBuilder.length();
            spannableStringBuilder.append("[加精]");
            CenterImageSpan centerImageSpan = new CenterImageSpan(mContext,R.mipmap.icon_jiajing_bg_up);
            centerImageSpan.setDy(-PhoneHelper.getInstance().dp2Px(2));
            spannableStringBuilder.setSpan(centerImageSpan,start,start+4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(" ");
        }
        if(!TextUtils.isEmpty(title)){
            spannableStringBuilder.append(title);
        }
        return spannableStringBuilder;
    }



    /**
     * Empties the base class's child list, calls resetStatus from the base class, and refreshes
     * every row so the cleared feed is shown.
     */
    public void clearList() {
        mChildList.clear();
        resetStatus();
        notifyDataSetChanged();
    }


}
