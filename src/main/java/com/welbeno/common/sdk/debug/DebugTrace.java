package com.welbeno.common.sdk.debug;

import com.welbeno.common.sdk.common.log.Logger;

/**
 * Where debug collectors and the proxy write their findings.
 */
public class DebugTrace {
    public static final DebugTrace instance = new DebugTrace();

    private DebugTrace() {
    }

    public void log(String message) {
        Logger.d("DebugTrace", message);
    }
}
