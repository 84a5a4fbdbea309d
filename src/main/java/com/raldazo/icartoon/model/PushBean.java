package com.raldazo.icartoon.model;

import android.text.TextUtils;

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

    /**
     * A push or a start intent may come without a type: one carrying a url opens the web page,
     * one carrying only a comic id opens that comic, anything else opens the home page.
     */
    public void initializeType() {
        if (!TextUtils.isEmpty(type)) {
            return;
        }
        if (!TextUtils.isEmpty(url)) {
            type = "open_web";
        } else if (!TextUtils.isEmpty(comic_id)) {
            type = "comic_update";
        } else {
            type = "default";
        }
    }
}
