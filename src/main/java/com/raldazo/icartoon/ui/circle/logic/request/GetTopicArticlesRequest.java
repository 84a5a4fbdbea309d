/*
 * Paging parameters for a topic's article list: topic id, page, size, the isElite and isWater
 * values and an order type string, plus the inherited user fields. Numbers start at 0 and nothing
 * here checks their ranges.
 */
package com.raldazo.icartoon.ui.circle.logic.request;

/**
 * 获取话题文章列表
 */
public class GetTopicArticlesRequest extends CircleBaseRequest {

    private int topicId;
    private int page;
    private int size;
    private int isElite;
    private int isWater;
    /**
     * Null until setOrderType is called.
     */
    private String orderType;

    public int getTopicId() {
        return topicId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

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

    public int getIsElite() {
        return isElite;
    }

    public void setIsElite(int isElite) {
        this.isElite = isElite;
    }

    public int getIsWater() {
        return isWater;
    }

    public void setIsWater(int isWater) {
        this.isWater = isWater;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }
}
