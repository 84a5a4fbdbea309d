/*
 * Serializable pair of nested int groups, comment and satellite. SatellitePower has the same del,
 * elite/iselite and top/istop fields as CommentPower, and adds the hot/ishot and notice/isnotice
 * pairs.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;

public class UserPowerBean implements Serializable {
    public UserPowerBean.CommentPower comment;
    public UserPowerBean.SatellitePower satellite;

    public static class CommentPower implements Serializable {
        public int del;
        public int elite;
        public int iselite;
        public int top;
        public int istop;
    }

    public static class SatellitePower implements Serializable {
        public int del;
        public int elite;
        public int iselite;
        public int hot;
        public int ishot;
        public int notice;
        public int isnotice;
        public int top;
        public int istop;
    }
}
