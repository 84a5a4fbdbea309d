/* Stand-in for the Aliyun player SDK (com.aliyun.player): no network, no decoder; a prepared source reports prepared, then completion, with no picture. */
package com.aliyun.player;

public class VidPlayerConfigGen {
    private int previewTime;

    public void setPreviewTime(int previewTime) {
        this.previewTime = previewTime;
    }
}
