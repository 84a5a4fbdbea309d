package com.raldazo.icartoon.model;

import java.io.Serializable;

public class BorrowCouponBean implements Serializable {
    public int type;//type
    public String user_id;//用户id序列
    public int id;//暂为1
    public String target_name;//目标名称
    public int target_comic;//单次与儿童借阅允许被借阅漫画
    public int target_chapter;//单次与儿童借阅允许被借阅漫画章节数
    public int target_days;//单行与儿童借阅允许被借阅漫画天数
    public int get_num;//累计与儿童借阅总免费借阅次数
    /**
     * End of validity; status below holds the expiry state.
     */
    public long overdue_time;//超时时间(结束时间)
    /**
     * Only 1 and 2 have meaning, and the default 0 matches neither.
     */
    public int status;//是否超时(用此判断1已超时2未超时)
    public long created_time;//创建时间
    public int remain_num;//取得剩余与儿童借阅次数
    public int source_type;//来源类型
    public int source_id;//来源id
    public String target_subname;//与儿童借阅主文档名称(借阅次数)
}
