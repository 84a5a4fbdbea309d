/*
 * Serializable community article record. It holds title and content, counts as longs, flags as
 * ints, star id and name, and the author summary. Ad placement fields let articles and ad slots
 * share one list.
 */
package com.raldazo.icartoon.model;

import android.text.SpannableStringBuilder;

import java.io.Serializable;

public class CommunityArticleBean implements Serializable {
    public String Content;
    public long CreateTime;
    public int Id;
    public String Images;
    public int IsElite;
    public int IsFocus;
    public int IsSupport;
    public int IsTop;
    public long ReplyNum;
    public int StarId;
    public String StarName;
    public long SupportNum;
    public String Title;
    public long UserIdentifier;
    public String advertiseSdkPlaceId;
    /**
     * Transient, so serialization drops the span and a restored copy holds null until it is
     * rebuilt.
     */
    public transient SpannableStringBuilder contentSpan;
    public int sdkAdvNum;
    public int sdkAdvPosition;
    public int sdkType;
    public String umengAdvId;
    public String umengAdvPostion;
    public String umengAdvType;
    public CommentUserBean userBean;
}
