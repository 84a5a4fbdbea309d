/*
 * Unchecked exception that carries a message and no cause.
 */
package com.welbeno.common.sdk.exception;

public class AdSdkRuntimeException extends RuntimeException {

    public AdSdkRuntimeException(String message) {
        super(message);
    }
}
