package com.raldazo.icartoon.model.umeng;

import java.io.Serializable;

/**
 * One page-view report, filled by setting the public fields directly. An unset String stays null
 * and an unset number stays 0, so 0 in enter_time or quit_time looks the same as never set. No
 * serialVersionUID is declared. Adding, removing or retyping a field changes the computed value,
 * and copies serialized earlier then fail to deserialize.
 */
public class UmengCommonPvBean implements Serializable{

    /*当前上报的PV ID*/
    public String current_page_id;
    /*分类名称*/
    public String sort_name;
    /*上一个页面PV ID*/
    public String source_page_id;
    /*按钮控件点击去到的下一个页面PV ID*/
    public String goto_page_id;
    /*页面归属的渠道*/
    public String page_channel;
    /*漫画ID*/
    public String comic_id;
    /*进入时间*/
    public long enter_time;
    /*退出时间*/
    public long quit_time;
    /*总时长*/
    public double  view_duration;
    /*分类ID*/
    public String sort_id;
    /*漫画类型*/
    public String label_number;
    /*漫画名称*/
    public String comic_name;
    /*漫画来源*/
    public String copyright_type;
    /*上传者昵称或ID*/
    public String uploader_Uname;
    /*核心功能模块区域*/
    public String card_id;
    /*核心功能模块区域按钮名称*/
    public String card_name;
    /*道具ID*/
    public String prop_id;
    /*道具名称*/
    public String prop_name;
    /*礼包ID*/
    public String giftpack_id;
    /*礼包名称*/
    public String giftpack_name;
    /*话题id*/
    public String topic_id;
    /*话题名称*/
    public String topic_name;
    /*帖子ID*/
    public String  post_id;
    /*跳转链接*/
    public String goto_url;
    /*小说ID*/
    public String novel_id;
    /*小说名称*/
    public String novel_name;
    /*书籍ID*/
    public String book_id;
    //社区id
    public String community_id;
    //社区名称
    public String community_name;
    //兑换商品id
    public String exchange_id;
    //兑换商品名称
    public String exchange_name;
    //排行榜名称
    public String rank_name;
    //是否曝光退出
    public int exit_screen;
    //搜索关键字
    public String search_keyword;
    //归属用户ID
    public String userid_ascription;
}
