/*
 * Serializable holder for a user string and that user's list of award log entries.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;
import java.util.List;

public class ActAwardLogListBean implements Serializable {

    public String user;
    public List<AwardLogBean> list;

    /**
     * Non-static inner class, so each entry holds a reference to an enclosing ActAwardLogListBean
     * and needs one to be created.
     */
    public class AwardLogBean implements Serializable {
        public String award_name;
        public String award_icon;
        public long got_time;
    }
}
