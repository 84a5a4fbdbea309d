/*
 * Serializable chat row wrapping an ImMsgBodyBean with type, time, tips and a float progress. The
 * transient span is dropped by serialization.
 */
package com.raldazo.icartoon.model;

import android.text.SpannableStringBuilder;
import com.raldazo.icartoon.model.db.ImMsgBodyBean;

import java.io.Serializable;

public class IMMessageItemBean implements Serializable {
    public transient SpannableStringBuilder contentSpan;
    public long createTime;
    public ImMsgBodyBean message;
    public String tips;
    public int type;
    public float uplaodProgress;
}
