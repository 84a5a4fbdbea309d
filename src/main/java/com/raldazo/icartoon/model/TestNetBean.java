/*
 * Serializable holder of two flags and five text fields (error, messages, picture URL, title),
 * with no logic.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;

public class TestNetBean implements Serializable {
    public String err;
    public boolean isOpen;
    public boolean isSuccess;
    public String msg;
    public String msgList;
    public String picUrl;
    public String title;
}
