// Stand-in for the PayPal Android SDK's PayPalConfiguration (PayPal is a billing service: the served
// SDK, with the card.io scanner inside it, fails the JVM's bytecode verifier on this host). Holds the
// environment and client id that PayPalUtil hands to the service and the pay screen.
package com.paypal.android.sdk.payments;

import java.io.Serializable;

public final class PayPalConfiguration implements Serializable {

    public static final String ENVIRONMENT_NO_NETWORK = "no_network";
    public static final String ENVIRONMENT_PRODUCTION = "production";

    private String environment = ENVIRONMENT_NO_NETWORK;
    private String clientId;

    public PayPalConfiguration environment(String environment) {
        this.environment = environment;
        return this;
    }

    public PayPalConfiguration clientId(String clientId) {
        this.clientId = clientId;
        return this;
    }
}
