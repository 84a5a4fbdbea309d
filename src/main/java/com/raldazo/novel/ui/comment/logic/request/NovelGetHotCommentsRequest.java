/*
 * Holds the query for a page of hot comments: the target, the content type, the page number and
 * size, and the related id, plus the inherited identity fields.
 */
package com.raldazo.novel.ui.comment.logic.request;

/**
 * 获取热门评论
 */
public class NovelGetHotCommentsRequest extends NovelBaseRequest {

    private long ssid;
    /**
     * No setter, so it reads 0.
     */
    private int ssidType;
    private int contentType;
    private int page;
    private int pageSize;
    private String relateId;

    public long getSsid() {
        return ssid;
    }

    public void setSsid(long ssid) {
        this.ssid = ssid;
    }

    public int getSsidType() {
        return ssidType;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getRelateId() {
        return relateId;
    }

    public void setRelateId(String relateId) {
        this.relateId = relateId;
    }
}
