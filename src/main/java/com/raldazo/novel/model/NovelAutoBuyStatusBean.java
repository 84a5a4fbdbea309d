/*
 * A single public flag, false until set.
 */
package com.raldazo.novel.model;

import java.io.Serializable;

/**
 * 单本小说的自动购买状态
 */
public class NovelAutoBuyStatusBean implements Serializable {
    public boolean isautobuy;
}
