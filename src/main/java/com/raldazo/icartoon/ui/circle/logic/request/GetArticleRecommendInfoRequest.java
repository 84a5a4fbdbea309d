package com.raldazo.icartoon.ui.circle.logic.request;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取文章相关推荐
 */
public class GetArticleRecommendInfoRequest extends CircleBaseRequest {

    private long articleId;
    private int userId;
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

    public List<Integer> getCircles() {
        return circles;
    }

    public void setCircles(List<Integer> circles) {
        this.circles = circles;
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
