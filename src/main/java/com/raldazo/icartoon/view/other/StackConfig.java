package com.raldazo.icartoon.view.other;

/**
 * StackLayoutManager的参数
 */
public class StackConfig {
    //最外侧一项的缩放比例
    public float endScaleRatio = 0.5f;
    //初始居中的位置
    public int initialStackCount;
    //同时显示的项数（含居中项）
    public int showCount = 5;
    //相邻两项露出的间距
    public int space;
}
