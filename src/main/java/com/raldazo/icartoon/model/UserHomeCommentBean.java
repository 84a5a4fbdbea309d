package com.raldazo.icartoon.model;

import android.text.SpannableStringBuilder;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * 我的评论 list
 */
public class UserHomeCommentBean implements Serializable {

    /**
     * Static nested classes, so instances carry no reference to an outer comment and can be
     * serialized on their own.
     */
    public static class ComicBean implements Serializable {
        public String comic_id;
        public String comic_feature;// 通用封面图片地址
        public String cartoon_name;// 番剧名称
        public int status;// 是否存在 0正常 1不存在
    }

    public static class AnimationBean implements Serializable {
        public String anim_id;
        public String anim_feature;// 封面
        /**
         * Declared as HashMap, which is Serializable; this lets the enclosing Serializable bean be
         * written out.
         */
        public HashMap<String, String> anim_cover_image;
        public String anim_name;// 名称
        public int status;// 状态 0正常 1不存在
    }

    public static class SatelliteBean implements Serializable {
        public int user_id;
        /**
         * A JSON-like text that must be parsed before use. It is not a list type.
         */
        public String images;//  卫星图格式为{'img1':'100x100','img2':'100x100'}
        public String imageUrl;// 使用ui的urll
        public String id;
        public String content;// 最新充电描述
        public int status;// 类型 0正常 1不存在
        public String title;// 备注
        /**
         * transient, so these caches are skipped by Java serialization and are null after a round
         * trip. Callers must rebuild them when null.
         */
        public transient SpannableStringBuilder contentSpan; // 用于缓存表情解析完成的SpannableStringBuilder 减少重复编译使用cpu
        public transient SpannableStringBuilder titleSpan; // 用于缓存表情解析完成的SpannableStringBuilder 减少重复编译使用cpu
        public CommentUserBean commentUserBean;
        public List<CircleInfoBean> stars;
    }

    /**
     * Many sources share one bean. Which of relateid, animation, comic and satellite is filled
     * depends on this value.
     */
    public int appid;// 评论来源 1小黑屋  2米卡星系 3斗图  4 番剧评论区 5细胞界评论  6淋宇宙 7内容 8作者圈  9发布 10配置
    public long createtime;// 创建时间
    public String id;
    public String place;// 地位 根据创建时间 在此条评论父id的排位
    public String relateid;// 清扫评论id/米卡星系Irecid字段/斗图演出id/ainfoid,thread_id
    public String title;// 备注
    public String content;// 评论内容
    /**
     * transient, so this cache is null after deserialization and must be rebuilt.
     */
    public transient SpannableStringBuilder contentSpan; // 用于缓存表情解析完成的SpannableStringBuilder 减少重复编译使用cpu
    public String ip;
    public int fatherid;// 父评论id
    public String device_tail;// 标准：设备名数字+最后的人_设备类型；举例说明：MIAM001_Android
    public int replyUserId;//回复用户id
    public int useridentifier;// 数据库myisam表中 user2星球的0001格式  取后面的数字
    public int supportcount;// 点赞数
    public int revertcount;// 回复数
    public int iswater;// 是否水贴
    public int istop;// 是否置顶
    /**
     * Stored as one raw string, so callers parse it into image entries.
     */
    public String images;//[{s:1,b:11,w:10000,h:100000,res:'..图片地址..'},{s:1,b:22,w:22222,h:222,res:'..图片地址..'}]
    public int ssid;// 甲方id a_id
    public int ssidtype;// 1是卫星 2是星球
    public int floor_num;// 楼层数
    public AnimationBean animation;
    public ComicBean comic;
    public BeReplyCommentBean beReplyCommentBean;
    public SatelliteBean satellite;
    public int iselite;//是否是优质评论 0 不是 1是
    public long updatetime;//更新时间
    public int haveimage;//0 没有 1 有
    public int contentlength;//文字数
    /**
     * Many codes besides 0 mean the comment should not show normally. Check for 0 rather than a
     * single error code.
     */
    public int status;// 是否存在 0状态正常， 1内容不存在，2 评论不存在，3评论已经被自己删除 6/9评论状态控制，评论为屏蔽中，或者被屏蔽，待处理，被自己删除7，物理删除8，直接显示为该评论不存在;10被mer删除 11系统删除 12系统屏蔽 13验证中  14系统取消屏蔽
    public String url;
}
