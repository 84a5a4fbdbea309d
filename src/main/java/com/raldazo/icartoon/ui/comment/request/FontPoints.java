/*
 * VerifyRequest carries a list of these pairs, each point kept as an int x and an int y.
 */
package com.raldazo.icartoon.ui.comment.request;

/**
 * 文字验证码的点击坐标
 */
public class FontPoints {

    private int x;
    private int y;

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }
}
