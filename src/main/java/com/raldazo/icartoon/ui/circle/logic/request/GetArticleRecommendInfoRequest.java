/*
 * Parameters for an article's related recommendations. It carries the article id, the user id and
 * the circle ids, and the circle ids go out as a JSON array string.
 */
package com.raldazo.icartoon.ui.circle.logic.request;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取文章相关推荐
 */
public class GetArticleRecommendInfoRequest extends CircleBaseRequest {

    private long articleId;
    private int userId;
    /**
     * Owned by this request: setCircles copies into it and addCircle appends to it, so the
     * caller's list stays unchanged.
     */
    private List<Integer> circles = new ArrayList<>();

    public long getArticleId() {
        return articleId;
    }

    public void setArticleId(long articleId) {
        this.articleId = articleId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * 关联的圈子id，JSON数组，如[3,7]
     */
    public String getCircles() {
        // Example: after addCircle(3), addCircle(7) and addCircle(3), this returns [3,7].
        return JSON.toJSONString(circles);
    }

    /**
     * 复制一份，之后addCircle不改动调用方的列表
     */
    public void setCircles(List<Integer> circles) {
        this.circles = new ArrayList<>(circles);
    }

    /**
     * 重复的星球id忽略
     */
    public void addCircle(int circleId) {
        if (!circles.contains(circleId)) {
            circles.add(circleId);
        }
    }
}
