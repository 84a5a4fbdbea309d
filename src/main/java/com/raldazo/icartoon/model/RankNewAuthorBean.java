package com.raldazo.icartoon.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class RankNewAuthorBean implements Serializable {

    public String bookCover;//漫画封面 本地字段
    public int isvip;//本地字段，区分是白天黑夜，超级用户，金币用户
    /**
     * Each JSONField maps the JSON key on the left onto the renamed Java field. bookCover and
     * isvip have no mapping and are filled locally.
     */
    @JSONField(name = "level")
    public int userLv;//用户等级

    @JSONField(name = "comic_name")
    public String bookName;//漫画名

    @JSONField(name = "sort_rank")
    public int rank;//排名

    @JSONField(name = "comic_id")
    public String comic_id;//漫画id

    @JSONField(name = "user_id")
    public String userId;//用户id

    @JSONField(name = "uname")
    public String userName;//用户名

    @JSONField(name = "sort_type")
    public int type;//类型 1：新作品热度；2：新作品收藏；3 新作品打赏；4 新作者热度；5 新作者订阅 6新作者打赏

    public String productlineid;//渠道id

    @JSONField(name = "sort_cnt")
    public long count;//数量

    public String date_flag;

    public int id;
}
