/*
 * Carries the data for one row of a mixed list built on MuchItemBean. It has a slot for each kind
 * of content: banners, topics, followed users, stars, recommended users, an article in one of
 * three forms, or a search result.
 */
package com.raldazo.icartoon.model;

import com.canyinghao.canadapter.much.MuchItemBean;

import java.util.List;

public class CircleRecommendItemBean extends MuchItemBean {

    public boolean isHasArticle;

    public List<MainRecommendBean> circleBanners;
    public List<CircleTopicBean> circleTopics;
    public List<MyFansBean> myFollowUserBeans;
    public List<RecommendStarsBean> recommendStars;
    public List<CircleRecommendUserBean> recommendUserBeans;
    public TimeLineArticleBean timeLineArticleBean;
    public long postCount;
    public CircleArticleBean circleArticle;
    public CircleArticleDiscuzApiBean circleArticleUp;
    public BookSearchNewBean bookSearchNewBean;

    /**
     * The ad placement fields are transient, so Java serialization skips them and they come back
     * null or 0.
     */
    public transient String advertiseSdkPlaceId;
    public transient int sdkAdvPosition;
    public transient int sdkType;
    public transient int sdkAdvNum;
    public transient String umengAdvType;
    public transient String umengAdvId;
    public transient String umengAdvPostion;
    public transient String outAdvertisePlace;


}
