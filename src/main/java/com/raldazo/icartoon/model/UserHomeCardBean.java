/*
 * Serializable card: creation time, target id, type and a CircleArticleBean.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;

public class UserHomeCardBean implements Serializable {
    public long create_time;
    public CircleArticleBean satellite;
    public long target_id;
    public int type;
}
