/*
 * Holds the query for a page of comments: the target (ssid, related id, parent id), the page
 * number and size, the sort and the comment type, plus the inherited identity fields. ssidType and
 * isWater have getters only.
 */
package com.raldazo.novel.ui.comment.logic.request;

/**
 * 获取评论列表
 */
public class NovelGetCommentsRequest extends NovelBaseRequest {

    private long ssid;
    /**
     * No setter, so it reads 0.
     */
    private int ssidType;
    private int fatherId;
    /**
     * No setter, so it reads 0.
     */
    private int isWater;
    private int page;
    private int pageSize;
    private String relateId;
    private int sortType;
    private int commentType;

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

    public int getIsWater() {
        return isWater;
    }

    /**
     * Set by the caller for each page; nothing here advances it.
     */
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

    public int getSortType() {
        return sortType;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public int getCommentType() {
        return commentType;
    }

    public void setCommentType(int commentType) {
        this.commentType = commentType;
    }
}
