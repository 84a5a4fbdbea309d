/*
 * Lists the stack direction values, and RIGHT is the only one.
 */
package com.raldazo.novel.view.layoutmanager;

/**
 * 层叠方向：RIGHT 表示后面的卡片从最上层卡片的右侧露出
 */
public enum Align {
    RIGHT
}
