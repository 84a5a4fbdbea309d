package com.raldazo.video.constant;

/**
 * 视频播放的运行时状态
 */
public class VideoConstants {

    /** 是否竖屏 */
    public static boolean isPortrait = true;

    /** 是否锁屏 */
    public static boolean isLockedScreen = false;

    /** 是否正在播放 */
    public static boolean isPlaying = false;

    /** 4G 下是否允许自动下载 */
    public static boolean isAutoDownloadOn4G = false;
}
