/*
 * Holds one forum thread as fastjson reads it from JSON. Each @JSONField maps a JSON key such as
 * "tid", "subject" or "dateline" onto a field named the way CircleArticleBean names it. Fields
 * without the annotation are matched by their own names or set later by app code.
 * getCircleArticleBean then moves the values into a CircleArticleBean, so code written for that
 * type can show the thread.
 */
package com.raldazo.icartoon.model;

import android.text.SpannableStringBuilder;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class CircleArticleDiscuzApiBean implements Serializable {
    /**
     * The "tid" key lands in id, a long, so ids beyond the int range still fit.
     */
    @JSONField(name = "tid")
    public long id;

    @JSONField(name = "message")
    public String content;

    @JSONField(name = "dateline")
    public long createtime;

    @Deprecated
    public long updatetime;

    @JSONField(name = "fid")
    public int starid;

    /**
     * starid holds the single "fid" value, while starid_list and stars hold the lists from
     * "forum_infos_ids" and "forum_infos".
     */
    @JSONField(name = "forum_infos_ids")
    public List<Integer> starid_list;

    @JSONField(name = "forum_infos")
    public List<CircleInfoBean> stars;

    @JSONField(name = "subject")
    public String title;

    @JSONField(name = "show_title")
    public int show_title;

    @JSONField(name = "title_color")
    public String title_color;

    @Deprecated
    public int isvip;

    @Deprecated
    public String satellite_label;

    /**
     * "digest" becomes iselite and "is_top" becomes istop; both stay raw ints.
     */
    @JSONField(name = "digest")
    public int iselite;

    @JSONField(name = "is_top")
    public int istop;

    @JSONField(name = "tag_infos")
    public List<CircleTopicBean> topics;

    @Deprecated
    public int ishot;

    @Deprecated
    public String location;

    @Deprecated
    public int action;

    @JSONField(name = "url")
    public String share_url;

    @JSONField(name = "authorid")
    public int useridentifier;

    @JSONField(name = "author")
    public String username;

    @JSONField(name = "is_water")
    public int iswater;

    @JSONField(name = "support")
    public int issupport;

    /**
     * isfollow comes from "authorid_attention" in the JSON, whereas isCurtfollowAct below has no
     * key and is set only by app code or a same-named key.
     */
    @JSONField(name = "authorid_attention")
    public int isfollow;

    @JSONField(name = "recommend_add")
    public long supportnum;

    @Deprecated
    public int view_keywords;

    @JSONField(name = "views")
    public int view_count;

    @JSONField(name = "replies")
    public long replynum;

    @JSONField(name = "authorid_level")
    public int ulevel;
    @JSONField(name = "images")
    public String images;

    /**
     * userPhoneName and device_tail both declare the key "device_tail", and getCircleArticleBean
     * copies both fields.
     */
    @JSONField(name = "device_tail")
    public String userPhoneName;

    @JSONField(name = "device_tail")
    public String device_tail;
    public int noticetype;
    public List<String> imageList;
    public boolean isHideLine;//是否隐藏分割线
    public CircleUserRoleInfoBean roleInfo;

    public boolean isCurtfollowAct;

    public List<TimeLineCommentBean> comments;
    //最新的评论
    public TimeLineCommentBean topComment;
    public UserWearBadgeBean circleUserBadge;

    /**
     * Marked transient, so Java serialization skips it and it comes back null after a round trip;
     * code that shows the content must rebuild it then.
     */
    public transient SpannableStringBuilder contentSpan;
    public List<Object> commentsUp;
    //点赞时间
    public long support_createtime;
    //点赞时间_网站上跟发文时间一样，只是显示的时候需要距离现在的时间
    public String support_createtime_show;
    public VoteDetailBean voteDetail;

    /**
     * Builds a new CircleArticleBean by plain assignment. Lists, nested beans and contentSpan are
     * shared by reference, not cloned, so changing a list through either bean changes it for both.
     * Nothing is null-checked, so null fields stay null in the copy.
     */
    public CircleArticleBean getCircleArticleBean() {
        CircleArticleBean circleArticleBean = new CircleArticleBean();
        circleArticleBean.id = id;
        circleArticleBean.starid_list = starid_list;
        circleArticleBean.title = title;
        circleArticleBean.show_title = show_title;
        circleArticleBean.title_color = title_color;
        circleArticleBean.content = content;
        circleArticleBean.istop = istop;
        circleArticleBean.noticetype = noticetype;
        circleArticleBean.iselite = iselite;
        circleArticleBean.iswater = iswater;
        circleArticleBean.ishot = ishot;
        circleArticleBean.images = images;
        circleArticleBean.createtime = createtime;
        circleArticleBean.topics = topics;
        circleArticleBean.starid = starid;
        circleArticleBean.stars = stars;
        circleArticleBean.replynum = replynum;
        circleArticleBean.updatetime = updatetime;
        circleArticleBean.supportnum = supportnum;
        circleArticleBean.location = location;
        circleArticleBean.satellite_label = satellite_label;
        circleArticleBean.useridentifier = useridentifier;
        circleArticleBean.username = username;
        circleArticleBean.share_url = share_url;
        circleArticleBean.isvip = isvip;
        circleArticleBean.isfollow = isfollow;
        circleArticleBean.isCurtfollowAct = isCurtfollowAct;
        circleArticleBean.issupport = issupport;
        circleArticleBean.view_keywords = view_keywords;
        circleArticleBean.ulevel = ulevel;
        circleArticleBean.view_count = view_count;
        circleArticleBean.device_tail = device_tail;
        circleArticleBean.comments = comments;
        circleArticleBean.topComment = topComment;
        circleArticleBean.imageList = imageList;
        circleArticleBean.roleInfo = roleInfo;
        circleArticleBean.contentSpan = contentSpan;
        circleArticleBean.action = action;
        circleArticleBean.commentsUp = commentsUp;
        circleArticleBean.circleUserBadge = circleUserBadge;
        circleArticleBean.userPhoneName = userPhoneName;
        circleArticleBean.support_createtime = support_createtime;
        circleArticleBean.support_createtime_show = support_createtime_show;
        circleArticleBean.isHideLine = isHideLine;
        circleArticleBean.voteDetail = voteDetail;
        return circleArticleBean;
    }
}
