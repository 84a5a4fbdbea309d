/*
 * Serializable data of one danmu message: the text, its sender, styling, speed and screen track,
 * plus fields for display position, size and showing state.
 */
package com.raldazo.icartoon.view.danmu;

import java.io.Serializable;

public class DanmuInfo implements Serializable {
    public int color_type;
    public int currentScrollX;
    public int currentScrollY;
    public String fontColor;
    public String id;
    public boolean isShowing;
    public int isVIP;
    public String msg;
    public int pageId;
    public int size_type;
    public int speed;
    public int text_height;
    public int text_width;
    public int trajectoryNum;
    public String uId;
}
