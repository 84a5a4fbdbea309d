// Stand-in for the PayPal Android SDK's ProofOfPayment (PayPal is a billing service; see
// PayPalConfiguration): the PayPal id of a confirmed payment.
package com.paypal.android.sdk.payments;

public final class ProofOfPayment {

    private final String paymentId;

    ProofOfPayment(String paymentId) {
        this.paymentId = paymentId;
    }

    public String getPaymentId() {
        return paymentId;
    }
}
