/* Stand-in for the Aliyun player SDK (com.aliyun.player): no network, no decoder; a prepared source reports prepared, then completion, with no picture. */
package com.aliyun.player;

import android.content.Context;

public final class AliPlayerFactory {
    private AliPlayerFactory() {
    }

    public static AliPlayer createAliPlayer(Context context) {
        return new AliPlayer();
    }
}
