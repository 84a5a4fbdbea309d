/*
 * Serializable ranking row: user id and name, level, VIP flag and a long count.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;

public class FansRankNewBean implements Serializable {
    public long count;
    public int isvip;
    public int level;
    public String uname;
    public String user_id;
}
