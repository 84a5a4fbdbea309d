/*
 * Request recording a topic view, keyed by topic id, with the user fields from CircleBaseRequest.
 */
package com.raldazo.icartoon.ui.circle.logic.request;

/**
 * 浏览话题
 */
public class ViewTopicRequest extends CircleBaseRequest {

    private int topicId;

    public int getTopicId() {
        return topicId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }
}
