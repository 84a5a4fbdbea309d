/*
 * Parameter bean of the paged comment list call, extending BaseRequest: the target (ssid,
 * ssidType, relateId), the numeric options fatherId, isWater, sortType and userRelationId, and the
 * paging pair page and pageSize. The caller fills it through the setters before handing it on; any
 * field left unset keeps its Java default, 0 for the numbers and null for relateId.
 */
package com.raldazo.icartoon.ui.comment.request;

/**
 * 获取评论列表
 */
public class GetCommentsRequest extends BaseRequest {

    private long ssid;
    private int ssidType;
    private int fatherId;
    private int isWater;
    /**
     * page and pageSize are stored as given; nothing here checks them against zero or negative
     * values.
     */
    private int page;
    private int pageSize;
    private String relateId;
    private int sortType;
    private int userRelationId;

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

    public int getIsWater() {
        return isWater;
    }

    public void setIsWater(int isWater) {
        this.isWater = isWater;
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

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public int getUserRelationId() {
        return userRelationId;
    }

    public void setUserRelationId(int userRelationId) {
        this.userRelationId = userRelationId;
    }
}
