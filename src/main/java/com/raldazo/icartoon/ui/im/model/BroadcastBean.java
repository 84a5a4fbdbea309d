/*
 * Plain serializable data holder whose public fields are read and written directly. contentSpan is
 * transient, so Java serialization skips it and a deserialized copy has it null until code sets it
 * again.
 */
package com.raldazo.icartoon.ui.im.model;

import android.text.SpannableStringBuilder;

import java.io.Serializable;

public class BroadcastBean implements Serializable {
    public String action;
    public String color;
    public String content;
    public transient SpannableStringBuilder contentSpan;
    public int duration;
    public long from_user_id;
    public String from_user_name;
    public long id;
    public int if_offical;
    public int platform;
    public int productlineid;
    public int status;
    public int top_duration;
    public String type;
    public String url;
    public int version;
}
