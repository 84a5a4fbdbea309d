/*
 * Parameters for following or unfollowing a topic: the topic id and an action value, on top of the
 * user fields from CircleBaseRequest.
 */
package com.raldazo.icartoon.ui.circle.logic.request;

/**
 * 关注/取消关注话题
 */
public class FocusTopicRequest extends CircleBaseRequest {

    private int topicId;
    private int action;

    public int getTopicId() {
        return topicId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }
}
