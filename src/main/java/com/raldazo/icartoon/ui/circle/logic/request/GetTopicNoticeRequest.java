/*
 * Request for a topic's notice, keyed by topic id, with the user fields from CircleBaseRequest.
 */
package com.raldazo.icartoon.ui.circle.logic.request;

/**
 * 获取话题公告
 */
public class GetTopicNoticeRequest extends CircleBaseRequest {

    private int topicId;

    public int getTopicId() {
        return topicId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }
}
