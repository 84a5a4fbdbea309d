/*
 * Serializable generic response with a status, two message fields, data kept as a string and two
 * server time fields.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;

public class ResultBean implements Serializable {
    public String data;
    public String message;
    public String msg;
    public long server_time;
    public long servicetime;
    public int status;
}
