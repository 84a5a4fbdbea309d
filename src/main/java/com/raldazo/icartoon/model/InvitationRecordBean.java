/*
 * Serializable invitation log: an activity name plus a list of entries, each with a status, a
 * failure reason, both user ids and its creation and update times.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;
import java.util.List;

public class InvitationRecordBean implements Serializable{
    public String act_name;
    public List<LogList> log_list;

    /**
     * This is an inner, non-static class, so each LogList keeps a hidden reference to its
     * enclosing bean and serializes it along with itself.
     */
    public class LogList implements Serializable{
        public String name;
        public int act_id;
        public int status; //1:失败 2：成功
        public String mobile;
        public String failure_reason;
        public int to_user_id;
        public int user_id;
        public long created_time;
        public long updated_time;
    }
}
