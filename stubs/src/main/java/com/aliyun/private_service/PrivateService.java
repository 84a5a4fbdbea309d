/* Stand-in for the Aliyun private service (com.aliyun.private_service): no encrypted playback service; init does nothing. */
package com.aliyun.private_service;

import android.content.Context;

public final class PrivateService {
    private PrivateService() {
    }

    public static void initService(Context context, String encryptedFilePath) {
    }
}
