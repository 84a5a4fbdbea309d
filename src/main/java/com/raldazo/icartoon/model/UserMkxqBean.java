/*
 * Serializable result with two token strings and a nested UserBean holding uid, username, mobile,
 * email and a needPwd flag.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;

public class UserMkxqBean implements Serializable {
    public String appToken;
    public String token;
    public UserMkxqBean.UserBean user;

    public static class UserBean implements Serializable {
        public long uid;
        public String username;
        public String mobile;
        public String email;
        public boolean needPwd;
    }
}
