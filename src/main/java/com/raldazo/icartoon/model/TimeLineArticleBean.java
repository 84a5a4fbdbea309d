/*
 * Serializable timeline entry: a creation time, the CircleArticleBean in satellite, and source,
 * target and type numbers.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;

public class TimeLineArticleBean implements Serializable {
    public long create_time;
    public CircleArticleBean satellite;
    public int source_id;
    public long target_id;
    public int target_user_id;
    public int type;
}
