package com.raldazo.icartoon.view.danmu;

/**
 * 弹幕播放状态
 */
public enum DanmuState {HOLD, PAUSE, RUNNING, STOP}
