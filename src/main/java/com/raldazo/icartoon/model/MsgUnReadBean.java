package com.raldazo.icartoon.model;

import java.io.Serializable;

//    notic 系统消息上面的数字    horn 喇叭来了上面的红点  comment 评论上面的红点  follow 粉丝上面的红点
public class MsgUnReadBean implements Serializable{
    public int unread;
    public int notic;
    public int horn;
    public int comment;
    public int follow;
    public int feedback;
    public int inform;

    /**
     * Sums only notic, horn, comment and follow; unread, feedback and inform are left out. For
     * example, 2+1+0+3 gives 6.
     */
    public int getAllUnRead(){
        return notic+horn+comment+follow;
    }
}
