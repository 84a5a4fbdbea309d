/*
 * Query fields for the article count call; within this class only the initializers assign them, so
 * the ints read 0 and keyword reads the empty string.
 */
package com.raldazo.icartoon.ui.community.logic.request;

import com.raldazo.icartoon.ui.comment.request.BaseRequest;

/**
 * 获取文章数
 */
public class GetArticleCountRequest extends BaseRequest {

    private int satelliteType;
    private int starId;
    private int isJoin;
    private String keyword = "";

    public int getSatelliteType() {
        return satelliteType;
    }

    public int getStarId() {
        return starId;
    }

    public int getIsJoin() {
        return isJoin;
    }

    public String getKeyword() {
        return keyword;
    }
}
