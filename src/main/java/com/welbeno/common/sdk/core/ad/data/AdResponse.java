package com.welbeno.common.sdk.core.ad.data;

/**
 * The server's answer to an ad request.
 */
public class AdResponse {
}
