package com.raldazo.icartoon.ui.im.model;

/**
 * Operation codes of the IM packets (the 4-byte operation field of the header, big endian).
 * OP_SEND_SMS and OP_SEND_SMS_REPLY are the usual message-send pair (4 and 5); the other codes
 * are this service's own and must match the server.
 */
public class OperationCode {
    /*发送消息*/
    public static final int OP_SEND_SMS = 4;
    /*发送消息的回复*/
    public static final int OP_SEND_SMS_REPLY = 5;
    /*新消息通知（服务端 -> 客户端）*/
    public static final int OP_NOTIFY = 1000;
    /*拉取消息*/
    public static final int OP_PULL_SMS = 1001;
    /*拉取消息的回复*/
    public static final int OP_PULL_REPLY = 1002;
    /*收到消息的确认*/
    public static final int OP_ACK = 1003;
    /*系统消息*/
    public static final int OP_SYSTEM = 1004;
    /*广播消息*/
    public static final int OP_BROADCAST_PROD = 1005;
    /*用户通知*/
    public static final int OP_USER_NOTICE = 1006;
}
