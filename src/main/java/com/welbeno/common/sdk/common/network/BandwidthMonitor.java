/*
 * Static entry points over the bandwidth trackers. resetTracking clears the connection tracker.
 * measure takes a TrackResult snapshot of the bandwidth tracker's quality band and smoothed rate.
 * It then resets the bandwidth tracker and finishes the connection tracker, so the next
 * measurement starts from a clean state.
 */
package com.welbeno.common.sdk.common.network;

public class BandwidthMonitor {
    /**
     * 清空带宽统计状态
     */
    public static void resetTracking() {
        com.welbeno.common.sdk.common.network.bandwidth.ConnectionTracker.getInstance().reset();
    }

    /**
     * 拿到测量结果，然后清空带宽统计状态
     */
    public static TrackResult measure() {
        TrackResult result = new TrackResult();
        result.quality = com.welbeno.common.sdk.common.network.bandwidth.BandwidthTracker.getInstance().getMeasuredQuality();
        // The cast to int drops the fractional part of the smoothed kbit/s value.
        result.downloadKbps = (int)com.welbeno.common.sdk.common.network.bandwidth.BandwidthTracker.getInstance().getAverageBandwidth();

        // Both values must be read above, because this reset clears the average and sets the
        // quality back to UNKNOWN.
        com.welbeno.common.sdk.common.network.bandwidth.BandwidthTracker.getInstance().reset();
        com.welbeno.common.sdk.common.network.bandwidth.ConnectionTracker.getInstance().finish();

        return result;
    }

    public static class TrackResult {
        public com.welbeno.common.sdk.common.network.bandwidth.BandwidthQuality quality;
        public int downloadKbps;

        @Override
        public String toString() {
            return "TrackResult{" +
                    "currentBandwidthQuality=" + this.quality +
                    ", downloadKBitsPerSecond=" + this.downloadKbps + "}";
        }
    }
}
