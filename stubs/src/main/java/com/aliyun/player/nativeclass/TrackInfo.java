/* Stand-in for the Aliyun player SDK (com.aliyun.player): no network, no decoder; a prepared source reports prepared, then completion, with no picture. */
package com.aliyun.player.nativeclass;

/** One stream of a source (a definition of the video). The stand-in never has any. */
public class TrackInfo {
    public enum Type {
        TYPE_VIDEO,
        TYPE_AUDIO,
        TYPE_SUBTITLE,
        TYPE_VOD
    }

    private int index;
    private String vodDefinition;
    private String vodFormat;
    private int vodFileSize;

    public int getIndex() {
        return index;
    }

    public String getVodDefinition() {
        return vodDefinition;
    }

    public String getVodFormat() {
        return vodFormat;
    }

    public int getVodFileSize() {
        return vodFileSize;
    }
}
