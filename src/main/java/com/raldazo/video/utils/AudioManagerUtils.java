/*
 * Converts the music stream volume to and from a 0 to 100 scale, using the stream maximum read
 * once at construction.
 */
package com.raldazo.video.utils;

import android.content.Context;
import android.media.AudioManager;

/**
 * 媒体音量，按 0~100 换算
 */
public class AudioManagerUtils {

    private final AudioManager mAudioManager;

    private final int mMaxVolume;

    public AudioManagerUtils(Context context) {
        mAudioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        mMaxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * 当前音量（0~100）
     */
    public int get100CurrentVolume() {
        if (mMaxVolume <= 0) {
            return 0;
        }
        // Integer division truncates; with a maximum of 15 and a level of 7, 700 / 15 gives 46.
        return mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 100 / mMaxVolume;
    }

    /**
     * 设置音量（0~100）
     */
    public void setVoice100(int volume) {
        volume = Math.max(0, Math.min(100, volume));
        // The input is clamped to 0..100, then scaled and rounded; e.g. 50 with a maximum of 15
        // gives 7.5, rounded to 8. Flags of 0 show no system volume UI.
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, Math.round(volume * mMaxVolume / 100f), 0);
    }
}
