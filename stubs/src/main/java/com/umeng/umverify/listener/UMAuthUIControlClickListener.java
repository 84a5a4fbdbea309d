/* Stand-in for Umeng one-click login (com.umeng.umverify): no carrier service is reached; one-click login reports it is not available. */
package com.umeng.umverify.listener;

import android.content.Context;

public interface UMAuthUIControlClickListener {
    void onClick(String code, Context context, String jsonObj);
}
