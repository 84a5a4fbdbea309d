/*
 * Holds one badge record and picks which icon path to show from two optional icon sets, the newer
 * badge_level_images and the older badge_icon. The choice depends on whether the badge is worn:
 * has_badge of 1 gives the lit img_on path, and any other value gives the img_off path.
 */
package com.raldazo.icartoon.model;

import android.text.TextUtils;

import java.io.Serializable;

public class BadgeBean implements Serializable{
    public String user_id;//用户id
    public String name;//name
    public String description;//介绍
    public int badge_level;//唯一等级id
    public String badge_level_icon;
    public String badge_name;//徽章名称
    public int badge_id;//徽章一级id
    public int badge_level_id;//徽章二级id
    public int badge_group;//所属徽章组
    public int status=0;//状态 0未达成1已达成
    public int has_badge=0;//是否佩戴  0未佩戴 1佩戴 默认0
    public long overdue_time=0;//过期时间
    public long created_time=0;//创建时间
    public long last_gottime;//最后获得时间
    public int badge_level_incr;//徽章类型 0无档次 1有档次(有多少级)
    public int badge_type;//1.手机号绑定 2.微信绑定 3.qq绑定 4.微博绑定 5.成为分贝会员 6.益智大赛冠军 7.充值金额 8.累计购买章数
    public BadgeIcon badge_icon;//旧图标路径
    public BadgeIcon badge_level_images;//新图标路径
    public String card_field;
    public int selceterPostion;//选中的位置
    public boolean isWearBadge;//是否是佩戴的徽章 如果是Api查询person/badge/下的返回不需要设置
    //获取徽章图片 on是解锁图标  off是未解锁图标
    public String getBadgeIcon(){
        // Level images are used only when both img_on and img_off are non-empty. A set with just
        // one path is skipped whole, so img_on set with img_off empty falls through to badge_icon.
        if (badge_level_images!=null&&!TextUtils.isEmpty(badge_level_images.img_on)&& !TextUtils.isEmpty(badge_level_images.img_off))
            return has_badge==1?badge_level_images.img_on:badge_level_images.img_off;
        else if (badge_icon!=null&&!TextUtils.isEmpty(badge_icon.img_on)&& !TextUtils.isEmpty(badge_icon.img_off))
            return has_badge==1?badge_icon.img_on:badge_icon.img_off;
        // Returns an empty string, never null, when neither set has both paths.
        return "";
    }

    //获取徽章图片2 优先会取内置的 如果不在这里会取外置的图片
    public String getBadgeIcon2(){
        // Makes the same choice as getBadgeIcon with the order reversed, so the old badge_icon is
        // tried first.
        if (badge_icon!=null && !TextUtils.isEmpty(badge_icon.img_on)&& !TextUtils.isEmpty(badge_icon.img_off))
            return has_badge==1?badge_icon.img_on:badge_icon.img_off;
        else if (badge_level_images!=null&&!TextUtils.isEmpty(badge_level_images.img_on)&& !TextUtils.isEmpty(badge_level_images.img_off))
            return has_badge==1?badge_level_images.img_on:badge_level_images.img_off;
        else
            return "";
    }
    //获取徽章点亮状况下的图片
    public String getBadgeOnIcon(){
        // Unlike the two methods above, only img_on has to be present here, and has_badge is
        // ignored.
        if (badge_level_images!=null&&!TextUtils.isEmpty(badge_level_images.img_on))
            return badge_level_images.img_on;
        else if (badge_icon!=null&&!TextUtils.isEmpty(badge_icon.img_on))
            return badge_icon.img_on;
        else
            return "";
    }
    public static class BadgeIcon implements Serializable{
        public String img_on;
        public String img_off;
    }
}
