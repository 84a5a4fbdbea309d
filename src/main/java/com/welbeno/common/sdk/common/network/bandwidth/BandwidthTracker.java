/*
 * Process-wide singleton that smooths throughput samples with an ExponentialMovingAverage and
 * sorts the average into bands split at 150, 550 and 2000 kbit/s. A band change is not published
 * at once. addSample first records a candidate band, then counts further samples. It switches
 * currentQuality and notifies listeners only after enough samples stay in the candidate band and
 * the average has left the current band by a margin. Sampling, reset and queries synchronize on
 * the instance.
 */
package com.welbeno.common.sdk.common.network.bandwidth;

import com.welbeno.common.sdk.common.log.Logger;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

public class BandwidthTracker {
    public interface BandwidthListener {
        void onQualityChanged(BandwidthQuality quality);
    }
    private ArrayList<BandwidthListener> listeners = new ArrayList();
    private AtomicReference<BandwidthQuality> currentQuality = new AtomicReference(BandwidthQuality.UNKNOWN);
    private AtomicReference<BandwidthQuality> candidateQuality;
    private ExponentialMovingAverage smoothedBandwidth = new ExponentialMovingAverage(0.05D);
    /**
     * Samples counted while a switch is pending; set to 1 after a switch or a cancelled candidate.
     */
    private int stableSamples;
    private volatile boolean switchPending = false;

    private static class SingletonHolder {
        public static final BandwidthTracker INSTANCE = new BandwidthTracker();

        private SingletonHolder() {
        }
    }

    public static BandwidthTracker getInstance() {
        return BandwidthTracker.SingletonHolder.INSTANCE;
    }

    private BandwidthTracker() {
    }

    public void addSample(long bytes, long speedUpDurationMs) {
        synchronized (this) {
            if (speedUpDurationMs == 0L) {
                Logger.d("networkTrace", "addBandwidth return");
                return;
            }

            // Bytes per millisecond times 8 gives kbit/s: 125,000 bytes over 1000 ms is 1000
            // kbit/s. Samples under 10 kbit/s are ignored.
            double bandwidth = (double)bytes * 1.0D / (double)speedUpDurationMs * 8.0D;
            if (bandwidth < 10.0D) {
                Logger.d("networkTrace", "addBandwidth return");
                return;
            }

            this.smoothedBandwidth.update(bandwidth);
            Logger.d("networkTrace", "addBandwidth bandwidth = "+bandwidth + " , mValue = " + this.smoothedBandwidth.getValue());

            if (this.switchPending) {
                ++this.stableSamples;
                BandwidthQuality measuredQuality = this.getMeasuredQuality();
                // A sample whose band differs from the candidate cancels the pending switch; a
                // later sample may start a new candidate.
                if (measuredQuality != this.candidateQuality.get()) {
                    this.switchPending = false;
                    this.stableSamples = 1;
                }

                // At five or more counted samples the switch happens only if isOutOfQualityRange
                // agrees. Otherwise the switch stays pending and counting continues.
                if ((double)this.stableSamples >= 5.0D) {
                    if (this.isOutOfQualityRange()) {
                        this.switchPending = false;
                        this.stableSamples = 1;
                        this.currentQuality.set(this.candidateQuality.get());
                        this.notifyListeners();
                    }
                }
            } else {
                if (this.currentQuality.get() != this.getMeasuredQuality()) {
                    this.switchPending = true;
                    this.candidateQuality = new AtomicReference(this.getMeasuredQuality());
                }
            }

        }
    }

    /**
     * downloadKbps and uploadKbps hold the lower and upper bounds of the current band. Leaving the
     * band needs more than 1.25 times the upper bound or less than 0.8 times the lower one. For
     * SLOW (150–550), 600 stays in and 700 leaves (above 687.5), while 110 leaves (below 120).
     * VERY_FAST has no practical upper limit, and any other current band always counts as out.
     */
    private boolean isOutOfQualityRange() {
        if (this.smoothedBandwidth == null) {
            return false;
        } else {
            double currentValue = this.smoothedBandwidth.getValue();
            double downloadKbps = 0.0D;
            double uploadKbps = 0.0D;
            if (this.currentQuality.get() == BandwidthQuality.VERY_SLOW) {
                downloadKbps = 0.0D;
                uploadKbps = 150.0D;
            } else if (this.currentQuality.get() == BandwidthQuality.SLOW) {
                downloadKbps = 150.0D;
                uploadKbps = 550.0D;
            } else if (this.currentQuality.get() == BandwidthQuality.FAST) {
                downloadKbps = 550.0D;
                uploadKbps = 2000.0D;
            } else {
                if (this.currentQuality.get() != BandwidthQuality.VERY_FAST) {
                    return true;
                }

                downloadKbps = 2000.0D;
                uploadKbps = 3.4028234663852886E38D;
            }

            if (currentValue > uploadKbps) {
                if (currentValue > 1.25D * uploadKbps) {
                    return true;
                }
            } else if (currentValue < 0.8D * downloadKbps) {
                return true;
            }

            return false;
        }
    }

    /**
     * Pending-switch fields are not touched; the next differing sample is compared against
     * UNKNOWN.
     */
    public synchronized void reset() {
        if (this.smoothedBandwidth != null) {
            this.smoothedBandwidth.reset();
        }
        this.currentQuality.set(BandwidthQuality.UNKNOWN);
    }

    public synchronized BandwidthQuality getMeasuredQuality() {
        return this.smoothedBandwidth == null ? BandwidthQuality.UNKNOWN : this.qualityForBandwidth(this.smoothedBandwidth.getValue());
    }

    /**
     * Lower bounds are inclusive: 549.9 is SLOW and 550 is FAST. A negative value gives UNKNOWN.
     */
    private BandwidthQuality qualityForBandwidth(double kbits) {
        if (kbits < 0.0D) {
            return BandwidthQuality.UNKNOWN;
        } else if (kbits < 150.0D) {
            return BandwidthQuality.VERY_SLOW;
        } else if (kbits < 550.0D) {
            return BandwidthQuality.SLOW;
        } else {
            return kbits < 2000.0D ? BandwidthQuality.FAST : BandwidthQuality.VERY_FAST;
        }
    }

    public synchronized double getAverageBandwidth() {
        return this.smoothedBandwidth == null ? -1.0D : this.smoothedBandwidth.getValue();
    }

    /**
     * Runs under the instance lock from addSample, and passes every listener the newly set current
     * quality.
     */
    private void notifyListeners() {
        int count = this.listeners.size();

        for(int i = 0; i < count; ++i) {
            BandwidthListener listener = this.listeners.get(i);
            listener.onQualityChanged(this.currentQuality.get());
        }

    }
}
