/*
 * update seeds the value with the first measurement and blends each later one in; reset returns it
 * to the empty -1 state.
 */
package com.welbeno.common.sdk.common.network.bandwidth;

/**
 * Moving average where each new sample weighs decayConstant; -1 until the first sample.
 */
public class ExponentialMovingAverage {
    private final double decayConstant;
    private double value = -1.0D;

    public ExponentialMovingAverage(double decayConstant) {
        this.decayConstant = decayConstant;
    }

    public void update(double measurement) {
        if (value == -1.0D) {
            value = measurement;
        } else {
            // For decay 0.25, value 100 and measurement 200: 0.75·100 + 0.25·200 = 125.
            value = (1.0D - decayConstant) * value + decayConstant * measurement;
        }
    }

    public double getValue() {
        return value;
    }

    public void reset() {
        value = -1.0D;
    }
}
