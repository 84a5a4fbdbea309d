/* Stand-in for the Aliyun player SDK (com.aliyun.player): no network, no decoder; a prepared source reports prepared, then completion, with no picture. */
package com.aliyun.player.nativeclass;

import java.util.ArrayList;
import java.util.List;

/** What a prepared source holds: here no tracks and no length. */
public class MediaInfo {
    private final String videoId;
    private final List<TrackInfo> trackInfos = new ArrayList<>();

    public MediaInfo(String videoId) {
        this.videoId = videoId;
    }

    public List<TrackInfo> getTrackInfos() {
        return trackInfos;
    }

    public String getVideoId() {
        return videoId;
    }

    public int getDuration() {
        return 0;
    }
}
