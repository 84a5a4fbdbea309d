/*
 * Plain mutable settings that NovelStackLayoutManager reads while laying out; setInitialStackCount
 * writes back into this same object.
 */
package com.raldazo.novel.view.layoutmanager;

/**
 * NovelStackLayoutManager 的参数
 */
public class Config {
    //相邻两层卡片露出的宽度
    public int space;
    //最多同时显示的层数（含最上层）
    public int maxStackCount = 3;
    //初始时位于最上层的位置
    public int initialStackCount;
    //每往后一层的缩放比例
    public float secondaryScale = 0.8f;
    //最上层卡片滑出时缩小的比例
    public float scaleRatio = 0.4f;
    public Align align = Align.RIGHT;
}
