/*
 * Plain serializable holder for one comment or @-mention notice: its sender, text and time, the
 * content item it points to with that item's title and image, and the comment involved. Every
 * field is public and set directly, and the class has no logic.
 */
package com.raldazo.icartoon.ui.im.model;

import java.io.Serializable;

/**
 * 评论与@通知model
 */
public class CommentAndAtNoteBean implements Serializable{

    public UserBean user;                       //评论或@消息发送者
    public String content;                      //通知文案
    public long create_time;                    //通知时间

    public int fatherid;                        //内容id
    public String title;                        //标题
    public String image;                        //图片
    public int type;
    public int ssidtype;
    public int ssid;
    public int status;
    public int satellite_status;

    public int comment_id;                      //评论id
    public int comment_status;
    public int subtype;

    /**
     * The sender of the notice, nested in it; uid and level are held as strings.
     */
    public static class UserBean implements Serializable{
        public String uname;                    //用户昵称
        public String uid;                      //用户uid
        public String ulevel;                   //用户等级
    }
}
