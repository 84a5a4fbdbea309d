/*
 * Serializable user row: id, name, sign, level, sex, VIP and status ints, a follow-me flag, a
 * native type and role info.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;

public class MyFansBean implements Serializable {
    public String Uid;
    public int Ulevel;
    public String Uname;
    public int Usex;
    public String Usign;
    public boolean is_follow_me;
    public int isvip;
    public int nativeType;
    public int status;
    public CircleUserRoleInfoBean userRoleInfo;
}
