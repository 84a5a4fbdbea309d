/*
 * Serializable notification item with content, title, sender, image, target and H5 page fields;
 * created_time is a long and every other field is a string.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;

public class NotificationUpBean implements Serializable {
    public String content;
    public long created_time;
    public String from_user_id;
    public String from_user_name;
    public String h5_title;
    public String h5_url;
    public String id;
    public String image;
    public String new_notice;
    public String target_url;
    public String title;
}
