/*
 * Stores a list of liked article ids together with a time value.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;
import java.util.List;

public class CacheDelMyLikeArticleIdBean implements Serializable{
    public List<Long> ids;
    public long time;
}
