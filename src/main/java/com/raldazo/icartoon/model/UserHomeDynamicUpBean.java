/*
 * Serializable activity entry: action, text, image, target id, name and number, a statistic count
 * and a creation time, with fields only.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;

public class UserHomeDynamicUpBean implements Serializable {
    public int action;
    public String content;
    public long create_time;
    public String image;
    public int isvip;
    public String show_text;
    public int statistic_number;
    public long target_id;
    public String target_name;
    public long target_number;
}
