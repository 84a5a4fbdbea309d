/*
 * Parameters for the timeline article list: target id, create time, data type and page size,
 * beside the inherited user fields. Each field stays 0 until its setter is called, and nothing
 * here checks the values.
 */
package com.raldazo.icartoon.ui.circle.logic.request;

/**
 * 获取时光轴文章
 */
public class GetTimeLineArticlesRequest extends CircleBaseRequest {

    private long targetId;
    private long createTime;
    private long dataType;
    private int pageSize;

    public long getTargetId() {
        return targetId;
    }

    public void setTargetId(long targetId) {
        this.targetId = targetId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getDataType() {
        return dataType;
    }

    public void setDataType(long dataType) {
        this.dataType = dataType;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
