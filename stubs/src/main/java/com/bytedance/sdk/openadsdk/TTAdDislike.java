/* Stand-in for the Pangle (CSJ) ad SDK, com.bytedance.sdk.openadsdk: no network, every load reports "no ad". */
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onSelected(int position, String value);

        void onCancel();

        void onRefuse();
    }
}
