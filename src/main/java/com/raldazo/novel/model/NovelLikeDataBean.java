/*
 * Serializable result carrying only an int status code.
 */
package com.raldazo.novel.model;

import java.io.Serializable;

/**
 * 点赞结果
 */
public class NovelLikeDataBean implements Serializable {
    public int status;
}
