/*
 * Plain serializable data with only public int fields and no behaviour; flags such as
 * is_comment_check are ints, not booleans.
 */
package com.raldazo.novel.model;

import java.io.Serializable;

/**
 * 用户等级特权（等级区间内赠送的阅币、月票、推荐票及评论、好友、卫星等限制）
 */
public class GradePrivilegeBean implements Serializable {
    public int end_level;
    public int give_coin;
    public int give_month_ticket;
    public int give_recommend_ticket;
    public int is_apply_audit_officer;
    public int is_comment_check;
    public int is_comment_picture;
    public int limit_comment;
    public int limit_friends;
    public int limit_satellite;
    public int start_level;
}
