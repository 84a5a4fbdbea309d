/*
 * Request for hot articles by page number; all other fields come from CircleBaseRequest.
 */
package com.raldazo.icartoon.ui.circle.logic.request;

/**
 * 获取热门文章
 */
public class GetHotArticlesRequest extends CircleBaseRequest {

    private int page;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
