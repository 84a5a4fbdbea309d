/*
 * Serializable comment data. contentSpan is transient, so Java serialization skips it and a
 * deserialized copy holds null there until it is built again from content.
 */
package com.raldazo.icartoon.model;

import android.text.SpannableStringBuilder;

import java.io.Serializable;
import java.util.List;

public class TimeLineCommentBean implements Serializable {
    public String content;
    public transient SpannableStringBuilder contentSpan;
    public List<String> imageList;
    public String images;
    public int istop;
    public int supportcount;
    public long uid;
    public String uname;
    public int view_keywords;
}
