/*
 * Turns the four definition codes FD, LD, SD and HD of Aliyun player tracks into display strings,
 * and reduces a track list to an ordered set that can be played. filterQualityType keeps only
 * tracks that carry those codes and passes lists of two or more to sortQuality, which orders them
 * from FD up to HD. getHighestQuality expects such a list and scans it from the end to pick the
 * best track allowed for a given code. Null or unknown codes fall back to the FD strings.
 */
package com.raldazo.video.utils;

import android.content.Context;

import com.aliyun.player.nativeclass.TrackInfo;
import com.raldazo.icartoon.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class QualityUtil {
    /**
     * The order FD, LD, SD, HD is read as rising quality by both sortQuality and
     * getHighestQuality.
     */
    public static final String QUALITY_FLUENT = "FD";
    public static final String QUALITY_LOW = "LD";
    public static final String QUALITY_STAND = "SD";
    public static final String QUALITY_HIGH = "HD";
    /**
     * Returns the pixel label resource for a code; a null or unrecognized code gets the FD label.
     */
    public static String getSaasPx(Context context,String definition) {
        if (QUALITY_FLUENT.equals(definition)) {
            return context.getString(R.string.video_fd_px);
        } else if (QUALITY_LOW.equals(definition)) {
            return context.getString(R.string.video_ld_px);
        } else if (QUALITY_STAND.equals(definition)) {
            return context.getString(R.string.video_sd_px);
        } else if (QUALITY_HIGH.equals(definition)) {
            return context.getString(R.string.video_hd_px);
        } else {
            return context.getString(R.string.video_fd_px);
        }
    }

    /**
     * 获取saas清晰度中文描述
     * @param context
     * @param definition
     * @return
     */
    public static String getSaasLanguage(Context context,String definition) {
        // A null or unrecognized code gets the FD description, the same fallback getSaasPx uses.
        if (QUALITY_FLUENT.equals(definition)) {
            return context.getString(R.string.video_fd_definition);
        } else if (QUALITY_LOW.equals(definition)) {
            return context.getString(R.string.video_ld_definition);
        } else if (QUALITY_STAND.equals(definition)) {
            return context.getString(R.string.video_sd_definition);
        } else if (QUALITY_HIGH.equals(definition)) {
            return context.getString(R.string.video_hd_definition);
        } else {
            return context.getString(R.string.video_fd_definition);
        }
    }

    /**
     * Only HD counts; a null type throws NullPointerException because equals is called on it.
     */
    public static boolean isVipRight(String type) {
        if(type.equals(QUALITY_HIGH)){
            return true;
        }
        return false;
    }

    /**
     * Returns an empty list for null or empty input. If no track carries one of the four codes,
     * the first original track is returned alone, whatever its definition.
     */
    public static List<TrackInfo> filterQualityType(List<TrackInfo> oldList) {
        ArrayList<TrackInfo> list = new ArrayList<>();
        if (oldList == null || oldList.isEmpty()) {
            return list;
        }
        for (TrackInfo trackInfo : oldList) {
            if (QUALITY_FLUENT.equals(trackInfo.getVodDefinition())
                    || QUALITY_LOW.equals(trackInfo.getVodDefinition())
                    || QUALITY_STAND.equals(trackInfo.getVodDefinition())
                    || QUALITY_HIGH.equals(trackInfo.getVodDefinition())) {
                list.add(trackInfo);
            }
        }
        if (list.isEmpty()) {
            list.add(oldList.get(0));
        }
        // Only lists of two or more tracks are reordered, and sorting also collapses tracks that
        // share a code into one.
        if (list.size() > 1) {
            return sortQuality(list);
        }
        return list;
    }

    /**
     * A single-track list returns that track without looking at type. A null or empty list throws
     * inside the try, so the stack trace is printed and null is returned.
     */
    public static TrackInfo getHighestQuality(String type,List<TrackInfo> oldList) {
        try {
            if (oldList.size() == 1) {
                return oldList.get(0);
            }
            List<String> qns = new ArrayList<>();
            qns.add(QUALITY_FLUENT);
            qns.add(QUALITY_LOW);
            qns.add(QUALITY_STAND);
            qns.add(QUALITY_HIGH);
            int index = qns.indexOf(type);
            // Walking from the end finds the highest track at or below type first: with type SD
            // and [FD, LD, HD], HD matches neither SD nor LD, then LD matches and is returned.
            for (int i = oldList.size() - 1; i >= 0; i--) {
                TrackInfo trackInfo = oldList.get(i);
                // The inner loop stops before FD at position 0. An FD type, or a type outside the
                // four codes (index -1), therefore matches nothing and falls through to the first
                // track.
                for (int j = index; j > 0; j--) {
                    if (trackInfo.getVodDefinition().equals(qns.get(j))) {
                        return trackInfo;
                    }
                }
            }
            return oldList.get(0);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Keeps one track per code, the last one met, and rebuilds the list in FD, LD, SD, HD order;
     * [HD, FD, SD] becomes [FD, SD, HD]. Tracks with other codes are dropped.
     */
    private static List<TrackInfo> sortQuality(List<TrackInfo> data) {
        TrackInfo fluentTrackInfo = null;
        TrackInfo lowTrackInfo = null;
        TrackInfo standTrackInfo = null;
        TrackInfo heightTrackInfo = null;
        for (TrackInfo trackInfo : data) {
            if (QUALITY_FLUENT.equals(trackInfo.getVodDefinition())) {
                fluentTrackInfo = trackInfo;
            } else if (QUALITY_LOW.equals(trackInfo.getVodDefinition())) {
                lowTrackInfo = trackInfo;
            } else if (QUALITY_STAND.equals(trackInfo.getVodDefinition())) {
                standTrackInfo = trackInfo;
            } else if (QUALITY_HIGH.equals(trackInfo.getVodDefinition())) {
                heightTrackInfo = trackInfo;
            }

        }
        List<TrackInfo> list = new LinkedList<>();
        if (fluentTrackInfo != null) {
            list.add(fluentTrackInfo);
        }
        if (lowTrackInfo != null) {
            list.add(lowTrackInfo);
        }
        if (standTrackInfo != null) {
            list.add(standTrackInfo);
        }
        if (heightTrackInfo != null) {
            list.add(heightTrackInfo);
        }
        return list;
    }
}
