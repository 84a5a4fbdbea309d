/*
 * Serializable summary: cash as string and double, counts, a badge flag and increment, last
 * destination account and name, and a nested FatherBean holding one user name.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;

public class MyExtensionDetailBean implements Serializable {
    public int badge_incr_num;
    public String cash;
    public String ecy_count;
    public MyExtensionDetailBean.FatherBean father;
    public int isbadge;
    public String last_dest_account;
    public String last_dest_name;
    public int peoples;
    public double remain_cash;

    public static class FatherBean implements Serializable {
        public String uname;
    }
}
