package com.raldazo.icartoon.model.db;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

/**
 * A notice pushed over the IM connection (KMHornMessage MsgNoticeBody), kept until it has been
 * shown. goods_list is the JSON text of a MsgNoticeGoodsBean list.
 */
public class MsgNoticeBodyBean extends BaseModel implements Serializable {
    public static final String NAME = "MsgNoticeBodyBean";
    public long id;
    public String btn_title;
    public String content;
    public long created_time;
    public long expired_time;
    public long from_uid;
    public String goods_list;
    public String h5_title;
    public String h5_url;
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
