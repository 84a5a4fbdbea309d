package com.raldazo.icartoon.ui.drag;

import android.content.Context;

/**
 * What a ScrollRunner moves: it is told each step and the end. The view methods let the runner
 * post its frames on the carrier.
 */
public interface ICarrier {

    void onMove(int prevX, int prevY, int nextX, int nextY);

    void onDone();

    Context getContext();

    boolean post(Runnable action);

    boolean removeCallbacks(Runnable action);
}
