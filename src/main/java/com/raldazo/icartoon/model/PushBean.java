package com.raldazo.icartoon.model;

import java.io.Serializable;

public class PushBean implements Serializable {
    public String comic_id;
    public String comic_name;
    public String commentId;
    public String last_chapter;
    public long satelliteId;
    public String type;
    public String uid;
    public String update_time;
    public String url;
}
