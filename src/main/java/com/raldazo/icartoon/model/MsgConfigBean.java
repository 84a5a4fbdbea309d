/*
 * Serializable notification settings held as five int flags, one for each notice or receive
 * setting.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;

public class MsgConfigBean implements Serializable {
    public int is_comment_notice;
    public int is_follow_notice;
    public int is_msg_notice;
    public int is_receive_at;
    public int is_receive_stranger;
}
