/*
 * Request for a circle's details; it holds only the circle id beyond the inherited user fields.
 */
package com.raldazo.icartoon.ui.circle.logic.request;

/**
 * 获取星球详情
 */
public class GetCircleDetailRequest extends CircleBaseRequest {

    private int circleId;

    public int getCircleId() {
        return circleId;
    }

    public void setCircleId(int circleId) {
        this.circleId = circleId;
    }
}
