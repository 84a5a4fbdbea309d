package com.raldazo.icartoon.model.db;

import java.io.Serializable;

public class MsgNoticeBodyBean implements Serializable {
    public String btn_title;
    public String content;
    public long created_time;
    public long expired_time;
    public long from_uid;
    public String goods_list;
    public String h5_title;
    public String h5_url;
    public long id;
    public String image;
    public int notice_type;
    public int platform;
    public int send_type;
    public String show_page;
    public int show_type;
    public int target_type;
    public String target_url;
    public String title;
    public long to_uid;
    public int version;
}
