package com.raldazo.icartoon.model;

import java.io.Serializable;

public class BeReplyCommentBean implements Serializable {
    public CommentUserBean commentUserBean;
    public String content;
    public int fatherid;
    public String id;
    public String images;
    public int iselite;
    public int istop;
    public String relateid;
    public int revertcount;
    public long ssid;
    public int ssidtype;
    public int status;
    public int supportcount;
    public String title;
    public String url;
    public int useridentifier;
}
