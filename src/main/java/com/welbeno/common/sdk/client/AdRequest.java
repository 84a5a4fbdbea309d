/*
 * Builder collects settings and build passes them to the private constructor, which stores them in
 * final fields; only adType can change afterwards. Each load method stamps adType with its own
 * kind and wraps the listener call for deliverNoAd, which logs it and posts it to the main looper.
 * ExtParameters is the name-keyed map of extra values that appendParameter fills.
 */
package com.welbeno.common.sdk.client;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.welbeno.common.sdk.client.banner.BannerAdListener;
import com.welbeno.common.sdk.client.splash.SplashAdExtListener;
import com.welbeno.common.sdk.client.video.RewardVideoAdListener2;
import com.welbeno.common.sdk.common.lifecycle.AbstractRecyclable;
import com.welbeno.common.sdk.common.log.Logger;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * One ad request, built with Builder and started with one of the load methods. The ad server is
 * not part of this build, so every load ends on the main thread in the listener's onAdError with
 * AdError.ERROR_NO_AD.
 */
public class AdRequest extends AbstractRecyclable {
    static final String TAG = "AdRequest";

    /**
     * Held weakly so a request does not keep the activity alive; get() yields null once the
     * activity is collected.
     */
    private final WeakReference<Activity> activity;
    private final String codeId;
    private final String rewardName;
    private final int rewardAmount;
    private final String userID;
    private final boolean volumnOn;
    private final int adRequestCount;
    private final ViewGroup adContainer;
    private final ExtParameters extParameters;
    /**
     * Not final, because each load method overwrites it, so getAdType reports the type of the last
     * load.
     */
    private AdType adType;

    private AdRequest(Builder builder) {
        this.activity = new WeakReference<>(builder.activity);
        this.codeId = builder.codeId;
        this.rewardName = builder.rewardName;
        this.rewardAmount = builder.rewardAmount;
        this.userID = builder.userID;
        this.volumnOn = builder.volumnOn;
        this.adRequestCount = builder.adRequestCount;
        this.adContainer = builder.adContainer;
        this.extParameters = builder.extParameters;
        this.adType = builder.adType;
    }

    public String getCodeId() {
        return codeId;
    }

    public AdType getAdType() {
        return adType;
    }

    public ExtParameters getExtParameters() {
        return extParameters;
    }

    /**
     * adType is set first so that deliverNoAd's log line shows it; listener is dereferenced only
     * when the posted task runs on the main thread.
     */
    public void loadSplashAd(final SplashAdExtListener listener) {
        adType = AdType.SPLASH;
        deliverNoAd(new Runnable() {
            @Override
            public void run() {
                listener.onAdError(noAd());
            }
        });
    }

    public void loadBannerAd(final BannerAdListener listener) {
        adType = AdType.BANNER;
        deliverNoAd(new Runnable() {
            @Override
            public void run() {
                listener.onAdError(noAd());
            }
        });
    }

    public void loadRewardVideoAd(final RewardVideoAdListener2 listener) {
        adType = AdType.REWARD_VIDEO;
        deliverNoAd(new Runnable() {
            @Override
            public void run() {
                listener.onAdError(noAd());
            }
        });
    }

    private AdError noAd() {
        return new AdError(AdError.ERROR_NO_AD, "暂无广告");
    }

    /**
     * Posts the answer, as a network reply would arrive later; a recycled request answers nothing.
     */
    private void deliverNoAd(final Runnable answer) {
        Logger.d(TAG, "load enter , codeId = " + codeId + " , adType = " + adType);
        // Posted even when called on the main thread, so the listener never runs inside the load
        // call itself but on a later turn of the main loop.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Checked when the task runs, so recycling after load but before that turn still
                // suppresses the answer.
                if (!isRecycled()) {
                    answer.run();
                }
            }
        });
    }

    /**
     * Extra values carried by a request, keyed by name.
     */
    public static final class ExtParameters {
        private final Map<String, Object> values = new HashMap<>();

        ExtParameters() {
        }

        /**
         * putAll copies the entries into this map; the value objects are shared with the source.
         */
        ExtParameters(ExtParameters source) {
            values.putAll(source.values);
        }

        public boolean containsKey(String key) {
            return values.containsKey(key);
        }

        public void putString(String key, String value) {
            values.put(key, value);
        }

        public void putLong(String key, long value) {
            values.put(key, value);
        }

        public void putObject(String key, Object value) {
            values.put(key, value);
        }

        public String getString(String key, String defaultValue) {
            Object value = values.get(key);
            // Absent keys, stored nulls and non-String values all give defaultValue.
            return value instanceof String ? (String) value : defaultValue;
        }

        public long getLong(String key, long defaultValue) {
            Object value = values.get(key);
            // Only a Long matches: an int added through appendParameter is stored as an Integer,
            // so getLong returns defaultValue for it.
            return value instanceof Long ? (Long) value : defaultValue;
        }

        public Object getObject(String key) {
            return values.get(key);
        }
    }

    public static class Builder {
        private Activity activity;
        private String codeId;
        private String rewardName;
        private int rewardAmount;
        private String userID;
        /**
         * volumnOn defaults to true and adRequestCount to 1 unless a setter changes them.
         */
        private boolean volumnOn = true;
        private int adRequestCount = 1;
        private ViewGroup adContainer;
        private ExtParameters extParameters = new ExtParameters();
        private AdType adType;

        public Builder(Activity activity) {
            this.activity = activity;
            // init does nothing once a context is set or for a null activity, so only the first
            // builder with an activity supplies the application context and display size.
            AdClientContext.init(activity);
        }

        /**
         * Starts from a copy of an existing request; its extra values are copied, not shared.
         */
        public Builder(AdRequest request) {
            // This is null if the original activity was collected; this constructor does not call
            // AdClientContext.init.
            this.activity = request.activity.get();
            this.codeId = request.codeId;
            this.rewardName = request.rewardName;
            this.rewardAmount = request.rewardAmount;
            this.userID = request.userID;
            this.volumnOn = request.volumnOn;
            this.adRequestCount = request.adRequestCount;
            this.adContainer = request.adContainer;
            this.extParameters = new ExtParameters(request.extParameters);
            // adType has no setter, so this copy is the only way a builder carries one into build.
            this.adType = request.adType;
        }

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder setRewardName(String rewardName) {
            this.rewardName = rewardName;
            return this;
        }

        public Builder setRewardAmount(int rewardAmount) {
            this.rewardAmount = rewardAmount;
            return this;
        }

        public Builder setUserID(String userID) {
            this.userID = userID;
            return this;
        }

        public Builder setVolumnOn(boolean volumnOn) {
            this.volumnOn = volumnOn;
            return this;
        }

        public Builder setAdRequestCount(int adRequestCount) {
            this.adRequestCount = adRequestCount;
            return this;
        }

        public Builder setAdContainer(ViewGroup adContainer) {
            this.adContainer = adContainer;
            return this;
        }

        /**
         * The int and boolean are boxed by putObject; a repeated key replaces the earlier value.
         */
        public Builder appendParameter(String key, boolean value) {
            extParameters.putObject(key, value);
            return this;
        }

        public Builder appendParameter(String key, int value) {
            extParameters.putObject(key, value);
            return this;
        }

        public AdRequest build() {
            // extParameters is handed over by reference, so parameters appended to this builder
            // later also appear in requests it already built.
            return new AdRequest(this);
        }
    }
}
