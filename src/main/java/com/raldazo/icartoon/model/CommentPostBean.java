/*
 * Serializable payload for posting a comment or reply: content, parent and relation ids, reply and
 * sender names, images, and ids typed int or long.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;
import java.util.List;

public class CommentPostBean implements Serializable {
    public String content;
    public String device_tail;
    public int fatherid;
    /**
     * A list of strings here, unlike the single images string that CommentBean holds.
     */
    public List<String> images;
    public int is_friendid;
    public int opreateId;
    public String relateId;
    public String relateInfo;
    public String replyName;
    public long satelliteId;
    public String selfName;
    public long ssid;
    public int ssidType;
    public int starId;
    public String title;
    public String url;
    public String userid;
}
