/*
 * Serializable wrapper around the rankData list of NovelFansRankBean rows.
 */
package com.raldazo.novel.model;

import java.io.Serializable;
import java.util.List;

/**
 * 粉丝榜
 */
public class NovelFansRankDataBean implements Serializable {
    public List<NovelFansRankBean> rankData;
}
