/*
 * Query fields for the paged article list call. Within this class only keyword has a setter; the
 * other fields keep their initial 0.
 */
package com.raldazo.icartoon.ui.community.logic.request;

import com.raldazo.icartoon.ui.comment.request.BaseRequest;

/**
 * 获取文章列表
 */
public class GetArticleRequest extends BaseRequest {

    private int satelliteId;
    private int satelliteType;
    private int starId;
    private int isJoin;
    private int isWater;
    /**
     * keyword starts as the empty string rather than null, so getKeyword gives "" until setKeyword
     * is called; passing null to the setter still stores null.
     */
    private String keyword = "";
    private int page;
    private int pagesize;

    public int getSatelliteId() {
        return satelliteId;
    }

    public int getSatelliteType() {
        return satelliteType;
    }

    public int getStarId() {
        return starId;
    }

    public int getIsJoin() {
        return isJoin;
    }

    public int getIsWater() {
        return isWater;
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

    public int getPagesize() {
        return pagesize;
    }
}
