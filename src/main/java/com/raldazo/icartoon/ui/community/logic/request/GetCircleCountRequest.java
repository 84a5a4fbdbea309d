/*
 * Query fields for the circle count call; only isSelf has a setter here, so the other ints read 0
 * and keyword reads the empty string.
 */
package com.raldazo.icartoon.ui.community.logic.request;

import com.raldazo.icartoon.ui.comment.request.BaseRequest;

/**
 * 获取星球数
 */
public class GetCircleCountRequest extends BaseRequest {

    private int isHot;
    private int isSelf;
    private int universeId;
    private String keyword = "";

    public int getIsHot() {
        return isHot;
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

    public String getKeyword() {
        return keyword;
    }
}
