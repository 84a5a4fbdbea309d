package com.raldazo.icartoon.model;

import android.text.SpannableStringBuilder;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable without a fixed serialVersionUID, so changing the fields breaks reading older
 * serialized copies.
 */
public class CircleArticleBean implements Serializable {

    public long id;//（通过app.comment_id）该id为发布时返回的id，主要用于截取功能，可忽略
    public String content;// 内容
    public String title;// 标题
    public String title_color;// 标题颜色
    public String images;// 图片
    public int ulevel;//玩家等级
    public int isvip;// 会员信息
    public String device_tail;// 手机型号
    public String location;// 发布位置
    public int iselite;// 是否加精
    public int ishot;// 是否热门
    public int action;// 行动
    public int issupport;//1喜欢0不喜欢
    public long supportnum;// 喜欢数
    public long replynum;// 评论数
    public int noticetype;// 是否设置提醒
    public int isfollow;// 是否关注1关注0未关注
    /**
     * Local-only flag that is never taken from the server. It keeps a like on an unfollowed post
     * from adding 2 to the count.
     */
    public boolean isCurtfollowAct;// 防止未关注，点了喜欢后，喜欢数+2的问题 只做本地处理
    public String username;// 用户昵称
    public int useridentifier;// 用户id
    public long createtime;//时间
    public long updatetime;//更新时间
    public int istop;//是否置顶
    public int iswater;// 是否是灌水帖子
    public String share_url;//分享链接
    public List<String> imageList;//图片list
    public List<CircleInfoBean> stars;// 圈子
    public List<TimeLineCommentBean> comments;// 评论
    public List<Object> commentsUp;// 评论
    public TimeLineCommentBean topComment;//置顶消息
    public UserWearBadgeBean circleUserBadge;//佩戴的圈子级别徽章 后面可能会替换
    public List<CircleTopicBean> topics;//圈子话题 新增
    public List<Integer> starid_list;//绑定的圈子id
    public String satellite_label;//运营编辑员添加的帖子标签
    public boolean isHideLine;//是否要左右布局
    public VoteDetailBean voteDetail;//投票信息
    public CircleUserRoleInfoBean roleInfo;//用户圈子角色信息
    public int starid;//运营帖顶置圈子
    public int show_title;//显示标题0不显示 1显示
    public long support_createtime;//支持日期
    public int post_index;//帖子位置
    @JSONField(name = "device_tail")
    public String userPhoneName;//手机型号
    public int status;//payload推送时默认值是0,当点击屏蔽时会修改为1
    public boolean isCancelPraiseHide;//用来在取消点赞的时候控制是否自动隐藏的副指示变量
    /**
     * Transient, so Java serialization skips it and a restored copy has it null.
     */
    public transient SpannableStringBuilder contentSpan;
    public String support_createtime_show;
    public boolean nextShowTime;//下一条是否时间显示，true 时间，false 换行，此字段因在关注和动态中有数据隔离,必须分开加
    public int view_count;//总访问量
    public int view_keywords;//访问量（含关键字）
}
