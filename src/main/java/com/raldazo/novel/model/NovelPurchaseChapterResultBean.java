/*
 * Serializable result holding a single int, Cdiamonds.
 */
package com.raldazo.novel.model;

import java.io.Serializable;

/**
 * 购买章节结果
 */
public class NovelPurchaseChapterResultBean implements Serializable {
    public int Cdiamonds;
}
