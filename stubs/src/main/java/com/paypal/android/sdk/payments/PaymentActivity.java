// Stand-in for the PayPal Android SDK's PaymentActivity (PayPal is a billing service; see
// PayPalConfiguration): no PayPal account or card can be charged here, so the pay screen ends at
// once as cancelled (RESULT_CANCELED, no confirmation), the same every time; nothing is paid.
package com.paypal.android.sdk.payments;

import android.app.Activity;
import android.os.Bundle;

public class PaymentActivity extends Activity {

    public static final String EXTRA_PAYMENT = "com.paypal.android.sdk.payment";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
