/*
 * Holds the fields of a new comment or reply, plus the identity and auth fields inherited from
 * NovelBaseRequest. Each field has a getter, and every field except ssidType has a setter.
 */
package com.raldazo.novel.ui.comment.logic.request;

/**
 * 发表评论，由 Utils.obj2Map 按 getter 转成 json 提交
 */
public class NovelCommentPublicRequest extends NovelBaseRequest {

    private long ssid;
    /**
     * No setter, so it reads 0.
     */
    private int ssidType;
    private int fatherId;
    private String title;
    private String content;
    private String url;
    private String relateId;
    private String relateInfo;
    private String replyName;
    /**
     * Defaults to an empty string rather than null, so it reads "" even when never set.
     */
    private String selfName = "";
    private int opreateId;
    private int starId;
    private long satelliteId;

    public long getSsid() {
        return ssid;
    }

    public void setSsid(long ssid) {
        this.ssid = ssid;
    }

    public int getSsidType() {
        return ssidType;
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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getRelateId() {
        return relateId;
    }

    public void setRelateId(String relateId) {
        this.relateId = relateId;
    }

    public String getRelateInfo() {
        return relateInfo;
    }

    public void setRelateInfo(String relateInfo) {
        this.relateInfo = relateInfo;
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
}
