/*
 * Serializable record of a receiving user's id and name with a string creation time; each field
 * has its own getter.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;

public class FreeReadingHistoryGetPersonBean implements Serializable {
    public String create_time;
    public String recv_userid;
    public String uname;

    public String getCreate_time() {
        return create_time;
    }

    public String getRecv_userid() {
        return recv_userid;
    }

    public String getUname() {
        return uname;
    }
}
