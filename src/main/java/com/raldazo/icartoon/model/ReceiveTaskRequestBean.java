/*
 * Serializable task request carrying client and product fields, a task id, a type, a list of award
 * ids, and a map from string keys to limitBean id and value pairs.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class ReceiveTaskRequestBean implements Serializable {
    public String client_channel;
    public String client_type;
    public String client_version;
    public String openid;
    public String platformname;
    public String productname;
    /**
     * Declared as HashMap, so only a HashMap or a subclass of it can be assigned here.
     */
    public HashMap<String, ReceiveTaskRequestBean.limitBean> targets;
    public List<Integer> task_award_ids;
    public int taskid;
    public String type;

    public static class limitBean implements Serializable {
        public String id;
        public long value;
    }
}
