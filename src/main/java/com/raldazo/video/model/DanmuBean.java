/*
 * Public-field record of one message with its video position, font size, font color, ids and
 * is_vip flag.
 */
package com.raldazo.video.model;

import java.io.Serializable;

public class DanmuBean implements Serializable {
    public String msg;
    public int video_loaction;
    public int font_size;
    public String font_color;
    public int id;
    public int is_vip;
    public int user_id;

}
