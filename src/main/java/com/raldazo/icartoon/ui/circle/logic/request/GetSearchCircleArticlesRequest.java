/*
 * Search parameters for circle articles: a key, a page number and a fixed size.
 */
package com.raldazo.icartoon.ui.circle.logic.request;

/**
 * 搜索星球文章
 */
public class GetSearchCircleArticlesRequest extends CircleBaseRequest {

    /**
     * Null until setSearchKey is called.
     */
    private String searchKey;
    private int page;
    /**
     * Kept as a string with no setter, so every search asks for "20".
     */
    private String size = "20";

    public String getSearchKey() {
        return searchKey;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getSize() {
        return size;
    }
}
