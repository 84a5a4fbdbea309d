// Stand-in for the PayPal Android SDK's PayPalPayment (PayPal is a billing service; see
// PayPalConfiguration): the amount, currency, description and intent of one payment.
package com.paypal.android.sdk.payments;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.math.BigDecimal;

public final class PayPalPayment implements Serializable {

    public static final String PAYMENT_INTENT_SALE = "sale";

    private final BigDecimal amount;
    private final String currency;
    private final String shortDescription;
    private final String intent;

    public PayPalPayment(BigDecimal amount, String currency, String shortDescription, String intent) {
        this.amount = amount;
        this.currency = currency;
        this.shortDescription = shortDescription;
        this.intent = intent;
    }

    public JSONObject toJSONObject() throws JSONException {
        return new JSONObject().put("amount", amount.toPlainString()).put("currency_code", currency)
                .put("short_description", shortDescription).put("intent", intent);
    }
}
