package com.raldazo.video.model.db;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**视频章节本地缓存*/
public class VCChapterModel extends BaseModel {
    /**
     * Must stay equal to the table name in VCChapterModel_Table's SQL, which uses it in backticks.
     */
    public static final String NAME = "VideoEpisodeTable";//视频章节的表

    /**
     * Autoincrement primary key. It is 0 until the row is first saved, and exists() treats 0 as
     * not stored.
     */
    public int id;

    public String Uid;//用户ID

    public int anim_id;//漫画aid

    public String anim_name;//漫画名

    public long chapter_id;//cid

    public String chapter_name;//章节名

    public String chapter_title;//章节title

    public String chapter_newid;//章节new_id

    public String chapter_desc;//章节描述

    public String chapter_feature;//特色图

    public int chapter_type;//收费分类

    public int chapter_charge_type;//收费标识

    public double chapter_price;//章节价格

    public int order_num;//章节编号

    public int free_time;//免费time

    public int total_duration;//视频总时长

    public int op_time;//op片头时长

    public int ed_time;//ed片尾时长

    public String chapter_covers;//章节封面

    //下载相关字段
    public String path;//下载路径

    public String format;//文件后缀

    public int status;//下载状态

    public int progress;//下载进度

    public String quality;//清晰度

    public int qualityIndex;//清晰度

    public String video_addr;//视频地址

    public long size;//文件大小

    public int is_encrypt;//是否加密

    public boolean isAlreadyBuy;//是否已经购买
}
