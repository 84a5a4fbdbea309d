/*
 * Checked exception that carries the cause of unreadable danmaku data.
 */
package com.raldazo.video.danmu.danmaku.danmaku.loader;

/**
 * 弹幕数据无法读取
 */
public class IllegalDataException extends Exception {

    public IllegalDataException(Throwable cause) {
        super(cause);
    }
}
