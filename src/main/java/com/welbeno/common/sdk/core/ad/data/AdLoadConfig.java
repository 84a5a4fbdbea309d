package com.welbeno.common.sdk.core.ad.data;

/**
 * Settings a handler factory gets with the request it builds a handler for.
 */
public class AdLoadConfig {
}
