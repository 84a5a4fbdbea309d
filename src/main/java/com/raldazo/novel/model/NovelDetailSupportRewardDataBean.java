/*
 * Flat result of four ints: influence, monthticket, reward and status.
 */
package com.raldazo.novel.model;

import java.io.Serializable;

/**
 * 打赏结果
 */
public class NovelDetailSupportRewardDataBean implements Serializable {
    public int influence;
    public int monthticket;
    public int reward;
    public int status;
}
