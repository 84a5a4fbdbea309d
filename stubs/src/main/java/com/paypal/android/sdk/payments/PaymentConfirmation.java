// Stand-in for the PayPal Android SDK's PaymentConfirmation (PayPal is a billing service; see
// PayPalConfiguration): what a confirmed payment hands back. The stand-in PaymentActivity never
// confirms one, so only the members the result handlers read are here.
package com.paypal.android.sdk.payments;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public final class PaymentConfirmation implements Parcelable {

    private final PayPalPayment payment;
    private final ProofOfPayment proofOfPayment;

    PaymentConfirmation(PayPalPayment payment, ProofOfPayment proofOfPayment) {
        this.payment = payment;
        this.proofOfPayment = proofOfPayment;
    }

    public PayPalPayment getPayment() {
        return payment;
    }

    public ProofOfPayment getProofOfPayment() {
        return proofOfPayment;
    }

    public JSONObject toJSONObject() throws JSONException {
        return new JSONObject().put("response", new JSONObject().put("id", proofOfPayment.getPaymentId()));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(payment);
        dest.writeString(proofOfPayment.getPaymentId());
    }
}
