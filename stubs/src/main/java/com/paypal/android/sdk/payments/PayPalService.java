// Stand-in for the PayPal Android SDK's PayPalService (PayPal is a billing service; see
// PayPalConfiguration): started and stopped with the pay screens, it talks to no server.
package com.paypal.android.sdk.payments;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PayPalService extends Service {

    public static final String EXTRA_PAYPAL_CONFIGURATION = "com.paypal.android.sdk.paypalConfiguration";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
