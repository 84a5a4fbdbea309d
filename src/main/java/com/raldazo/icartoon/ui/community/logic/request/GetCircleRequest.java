/*
 * Query fields for the paged circle list call, with setters for isHot, isSelf, userId, keyword,
 * page and pagesize; universeId and starId are only read in this class and stay 0.
 */
package com.raldazo.icartoon.ui.community.logic.request;

import com.raldazo.icartoon.ui.comment.request.BaseRequest;

/**
 * 获取星球列表
 */
public class GetCircleRequest extends BaseRequest {

    private int isHot;
    private int isSelf;
    private int universeId;
    private int starId;
    private int userId;
    /**
     * keyword starts as "", so getKeyword returns an empty string rather than null when it was
     * never set.
     */
    private String keyword = "";
    /**
     * page and pagesize are kept as given, with no check for zero or negative values.
     */
    private int page;
    private int pagesize;

    public int getIsHot() {
        return isHot;
    }

    public void setIsHot(int isHot) {
        this.isHot = isHot;
    }

    public int getIsSelf() {
        return isSelf;
    }

    public void setIsSelf(int isSelf) {
        this.isSelf = isSelf;
    }

    public int getUniverseId() {
        return universeId;
    }

    public int getStarId() {
        return starId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPagesize() {
        return pagesize;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }
}
