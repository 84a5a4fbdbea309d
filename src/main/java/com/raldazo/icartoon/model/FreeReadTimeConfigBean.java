/*
 * Plain holder for one comic's free window, the server time, record timestamps and an isConfigFree
 * flag. It contains no logic that compares them.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;

/**
 * 免费阅读时间配置
 */
public class FreeReadTimeConfigBean implements Serializable{

    /**
     * 漫画ID
     */
    public String comicId;

    /**
     * 漫画免费开始时间
     */
    public long free_begin;

    /**
     * 漫画免费结束时间
     */
    public long free_end;


    /**
     * 服务器当前时间
     */
    public long server_time;

    /**
     * 更新时间
     */
    public long updateTime;

    /**
     *创建时间
     */
    public long createTime;

    public boolean isConfigFree;
}
