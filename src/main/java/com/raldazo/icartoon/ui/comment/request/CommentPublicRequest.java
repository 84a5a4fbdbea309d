/*
 * Collects the fields of a comment post: the target ssid and its type, the parent comment in
 * fatherId, title, content, images, reply and author names, and related ids. It is a plain holder
 * with no logic beyond the image list. CommentPublicDiscuzApiRequest reads it through its getters
 * and through the public images list. Images are kept as a list and handed out as a JSON string.
 */
package com.raldazo.icartoon.ui.comment.request;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

public class CommentPublicRequest extends BaseRequest {
    private long ssid;
    private int fatherId;
    private String title;
    private String content;
    private int ssidType;
    /**
     * Public and created once; setImages refills this same list, so a reference taken from it, as
     * CommentPublicDiscuzApiRequest takes one, also sees later changes.
     */
    public  List<String> images = new ArrayList<>();
    private String Url;
    private String RelateId;
    private String replyName;//被回复人名称
    private String selfName = "";//评论人名称
    private int opreateId = 0;//op
    public int starId = 0;//评论归属
    private String device_tail;
    // 卫星ID
    private long satelliteId = 0;

    //@用户uid
    private String atuids;

    private int is_friendid;//是否关注

    public long getSsid() {
        return ssid;
    }

    public void setSsid(long ssid) {
        this.ssid = ssid;
    }

    public int getSsidType() {
        return ssidType;
    }

    public void setSsidType(int ssidType) {
        this.ssidType = ssidType;
    }

    public int getFatherId() {
        return fatherId;
    }

    public void setFatherId(int fatherId) {
        this.fatherId = fatherId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Returns fastjson's JSON array text for the list, "[]" when it is empty.
     */
    public String getImages() {
        return JSON.toJSONString(images);
    }

    /**
     * Clears and refills the existing list instead of replacing it, so the list object never
     * changes.
     */
    public void setImages(List<String> images) {
        this.images.clear();
        this.images.addAll(images);
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public String getReplyName() {
        return replyName;
    }

    public void setReplyName(String replyName) {
        this.replyName = replyName;
    }

    public String getSelfName() {
        return selfName;
    }

    public void setSelfName(String selfName) {
        this.selfName = selfName;
    }

    public int getOpreateId() {
        return opreateId;
    }

    public void setOpreateId(int opreateId) {
        this.opreateId = opreateId;
    }

    public int getStarId() {
        return starId;
    }

    public void setStarId(int starId) {
        this.starId = starId;
    }

    public long getSatelliteId() {
        return satelliteId;
    }

    public void setSatelliteId(long satelliteId) {
        this.satelliteId = satelliteId;
    }

    public String getRelateId() {
        return RelateId;
    }

    public void setRelateId(String relateId) {
        RelateId = relateId;
    }
    public String getDevice_tail() {
        return device_tail;
    }

    public void setDevice_tail(String device_tail) {
        this.device_tail = device_tail;
    }

    /**
     * May be null or empty; CommentPublicDiscuzApiRequest sends "0" in either case.
     */
    public String getAtuids() {
        return atuids;
    }

    public void setAtuids(String atuids) {
        this.atuids = atuids;
    }

    public int getIs_friendid() {
        return is_friendid;
    }

    public void setIs_friendid(int is_friendid) {
        this.is_friendid = is_friendid;
    }
}
