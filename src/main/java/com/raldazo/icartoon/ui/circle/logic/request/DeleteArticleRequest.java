/*
 * Parameters for deleting a circle article: the article id plus a list of star ids, with user
 * fields from CircleBaseRequest.
 */
package com.raldazo.icartoon.ui.circle.logic.request;

import java.util.ArrayList;
import java.util.List;

/**
 * 删除文章
 */
public class DeleteArticleRequest extends CircleBaseRequest {

    private long articleId;
    /**
     * Starts as an empty list; setStarIds keeps the list it is given rather than copying it.
     */
    private List<Integer> starIds = new ArrayList<>();

    public long getArticleId() {
        return articleId;
    }

    public void setArticleId(long articleId) {
        this.articleId = articleId;
    }

    public List<Integer> getStarIds() {
        return starIds;
    }

    public void setStarIds(List<Integer> starIds) {
        this.starIds = starIds;
    }
}
