/*
 * Flat result of three ints: influence, number and status.
 */
package com.raldazo.novel.model;

import java.io.Serializable;

/**
 * 投月票结果
 */
public class NovelDetailSupportMonthDataBean implements Serializable {
    public int influence;
    public int number;
    public int status;
}
