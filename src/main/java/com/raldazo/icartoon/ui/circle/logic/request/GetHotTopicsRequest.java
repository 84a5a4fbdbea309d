/*
 * Request for hot topics with a page number and a page size, both 0 until set, plus the inherited
 * user fields.
 */
package com.raldazo.icartoon.ui.circle.logic.request;

/**
 * 获取热门话题
 */
public class GetHotTopicsRequest extends CircleBaseRequest {

    private int page;
    private int size;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
