package com.raldazo.icartoon.model;

import java.io.Serializable;

public class UserFeedBackNewBean implements Serializable {

    /**
     * title : 标题
     * status : 状态    1待处理, 2处理中, 3已完成
     * isroll : 是否有新消息 0没有 1有
     * create_time : 创建时间    可能是时间戳
     * update_time : 更新时间    可能是时间戳
     */

    public int id;
    public String title;
    public String content;// 附加信息
    /**
     * Only 1 means there is a new message.
     */
    public int isroll;
    public int status;
    public String type;
    /**
     * Both times are kept as strings, so parse them before comparing.
     */
    public String create_time;
    public String update_time;

}
