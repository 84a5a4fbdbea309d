package com.welbeno.common.sdk.client;

/**
 * Why a request gave no ad: a code and a message.
 */
public class AdError {
    /**
     * No ad was returned for the request.
     */
    public static final int ERROR_NO_AD = 40000;

    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public String toString() {
        return "AdError{" + "errorCode=" + errorCode + ", errorMessage='" + errorMessage + '\'' + '}';
    }
}
